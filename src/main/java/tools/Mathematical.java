package tools;

import ga.Ga;

import java.util.Random;

/**
 * This is a small class containing some mathematical solutions.
 */
public class Mathematical {
	
	/**
	 * "Ein Max-Entropie-Verteilter Zufallsgenerator mit fester Standardabweichung 
	 * kann durch die Differenz zweier stochastisch unabhängiger geometrischer Verteilungen 
	 * mit idesem p beschrieben werden. 
	 * Aus der Formel ergibt sich die Standardabweichung *_^ = p/(1-p)^2, 
	 * welche mit der Stepwidth gleichgesetzt wird."
	 * 
	 * @param rm -> The random-object (Ga.rm).
	 * @param stepWidth -> The Stepwidth.
	 * @return -> The tendency (stepwidth).
	 */	
	public static int nextMaxEntropy(Random rm, double stepWidth) {
		double n = 1;
		// Solves the quoted relation for p, with n as a scale factor kept at 1. Example: stepWidth
		// 1 gives p = 1 - 1/(sqrt(2)+1) ≈ 0.586. stepWidth 0 gives p = 1, so every draw is 0.
		double p = 1 - (stepWidth / n) / ((Math.sqrt(1 + Math.pow((stepWidth / n), 2))) + 1);
		int b1 = nextGeometric(rm, p);
		int b2 = nextGeometric(rm, p);
		// The difference of two independent draws is symmetric around 0.
		return b1 - b2;
	}
	
	public static int nextRoundedGaussToZ(Random rm, double stepwidth) {
		return (int)Math.round(Ga.rm.nextGaussian() * stepwidth);
	}
	
	public static int nextRoundedGaussToN(Random rm, double stepwidth) {
		// Absolute value, so the result is never negative.
		return Math.abs((int)Math.round(Ga.rm.nextGaussian() * stepwidth));
	}

	/**
	 * Inverse-transform sampling, giving floor(log(1-U)/log(1-p)). Example: p = 0.5 and U = 0.8
	 * give log(0.2)/log(0.5) ≈ 2.32, so 2. A larger p gives smaller values.
	 */
	public static int nextGeometric(Random rm, double p) {
		double d1;
		// U = 1 is excluded so that log(1-U) stays finite.
		do {
			d1 = rm.nextDouble();
		} while (d1 == 1);
		return (int) (Math.floor(Math.log10(1 - d1) / Math.log10(1 - p)));
	}
}

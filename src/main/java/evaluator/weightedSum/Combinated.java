/*
 * Combines several evaluators into one fitness. Each sub-evaluator's classify result is multiplied
 * by the weight at the same index, the products are summed, and the sum is optionally rescaled to
 * 0..10.
 */
package evaluator.weightedSum;

import evaluator.Evaluator;

import ga.Individual;

import java.io.Serializable;
import java.util.Vector;

public class Combinated implements Evaluator, Serializable {

	private static final long serialVersionUID = 1L;
	
	String name;
	Vector<Evaluator> evas;
	Vector<Double> weights;
	
	/**
	 * if fitness should be scaled between 0 and 10
	 */
	boolean scale;
	double pos;
	double neg;
	
	public Combinated(String name, Vector<Evaluator> evas, Vector<Double> weights, boolean scale) {
		this.name = name;
		this.evas = evas;
		this.weights = weights;
		this.scale = scale;
	}
	
	public String toString() {
		return name;
	}
	
	public double classify(Individual ind){
		// A length mismatch is only reported; the loop still indexes weights by evaluator count.
		if(evas.size() != weights.size()){
			System.err.println("The number of weights and evaluators is not equal!");
		}
		double f = 0;
		for(int i = 0; i < evas.size(); i++){
			f = f + evas.get(i).classify(ind)*weights.get(i);
		}
		System.out.print("combinated ("+name+"): "+f);

		if (scale) {
			f = scale(f);
		}
		return f;
	}

	/**
	 * Maps the sum onto 0..10 assuming each sub-evaluator returns 0..10, so the lowest reachable
	 * sum is -neg and the highest is pos. With weights 1 and -0.5, pos is 10 and neg is 5, so sums
	 * 10 and -5 become 10 and 0. If all weights are zero, the divisor is zero.
	 */
	private double scale(double unscaledFitness) {
		neg = 0;
		pos = 0;
		for(double d : weights){
			if(d < 0){
				neg = neg + Math.abs(d)*10;
			}else if(d > 0){
				pos = pos + d*10;
			}
		}
		double fitness = unscaledFitness;
		fitness = fitness+neg;
		fitness = fitness/(neg+pos);
		fitness = fitness*10;
		return fitness;
	}	
	
	public Vector<Double> getWeights() {
		return weights;
	}

	public Vector<Evaluator> getEvas() {
		return evas;
	}

	public void setEvas(Vector<Evaluator> evas) {
		this.evas = evas;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScale(boolean scale) {
		this.scale = scale;
	}

	public void setWeights(Vector<Double> weights) {
		this.weights = weights;
	}
	
	public boolean isScale() {
		return scale;
	}
}

package evaluator;

import ga.Individual;

import java.io.Serializable;

/**
 * A fitness function: rates an individual. Evaluators are saved to files,
 * so every evaluator is serializable.
 */
public interface Evaluator extends Serializable {

	/**
	 * Rates the given individual.
	 * 
	 * @param ind the individual to rate
	 * @return its fitness
	 */
	public double classify(Individual ind);
}

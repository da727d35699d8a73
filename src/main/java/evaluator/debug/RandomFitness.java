package evaluator.debug;

import evaluator.Evaluator;

import ga.Ga;
import ga.Individual;

import java.io.Serializable;

/**
 * This evaluator returns a random fitness value
 * 
 *
 */
public class RandomFitness implements Evaluator, Serializable {

	private static final long serialVersionUID = 1L;

	
	public RandomFitness(){
		super();
	}
	
	/**
	 * Ignores the individual and draws from the shared generator Ga.rm.
	 */
	public double classify(Individual ind) {
		return getRandomFitness(ind);
	}
	
	/**
	 * Returns a random fitness between 0 and 10
	 * @param ind
	 * @return
	 */
	public double getRandomFitness(Individual ind) {
		// nextDouble lies in [0,1), so the result is in [0,10) and 10 itself never occurs.
		return Ga.rm.nextDouble()*10;
	}
	
	@Override
	public String toString(){
		return "Random Fitness [0;10]";
	}
}

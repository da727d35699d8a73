/*
 * Debug evaluator whose fitness grows by 0.1 on every classify call, whatever the individual.
 */
package evaluator.debug;

import evaluator.Evaluator;

import ga.Individual;

import java.io.Serializable;

/**
 * This evaluator returns an increasing value for each call
 * 
 *
 */
public class StrictlyIncreasing implements Evaluator, Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so it is shared by all instances and not written when an instance is serialized;
	 * from 0, calls return 0.1, 0.2, 0.3 and so on until setLastFitness resets the base.
	 */
	private static double lastFitness = 0;

	
	public StrictlyIncreasing(){
		super();
	}
	
	public double classify(Individual ind) {
		return getIncreasedFitness(ind);
	}
	
	public double getIncreasedFitness(Individual ind) {
		double fitness = lastFitness + 0.1;
		lastFitness = fitness;
		System.out.println("increasing fitness: "+fitness);
		return fitness;
	}
	
	@Override
	public String toString(){
		return "Strictly Increasing";
	}

	public static void setLastFitness(double lastFitness) {
		StrictlyIncreasing.lastFitness = lastFitness;
	}
}

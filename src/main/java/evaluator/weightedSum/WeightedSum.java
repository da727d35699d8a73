/*
 * Scores an individual as the dot product of a configurable weight array with the feature vector
 * from Characterize.characterize. The result is then either rescaled to 0..10 or multiplied by 10.
 */
package evaluator.weightedSum;

import evaluator.Characterize;
import evaluator.Evaluator;

import ga.Individual;

import java.io.Serializable;

/**
 * This evaluator function calculates features of an individual
 * 
 *
 */
public class WeightedSum implements Serializable, Evaluator {

	private static final long serialVersionUID = 1L;
	
	String name;
	double[] weights;
	
	/**
	 * if fitness should be scaled between 0 and 10
	 */
	boolean scale;
	double pos;
	double neg;
	
	public WeightedSum(String name, double[] weights, boolean scale) {
		this.name = name;
		this.weights = weights;
		this.scale = scale;
	}
	
	public String toString() {
		return name;
	}
	
	public double classify(Individual ind){
		double[] c = Characterize.characterize(ind);
		double fitness = 0;
		// Runs over weights.length, so the feature array must be at least that long; extra
		// features are ignored.
		for(int i = 0; i < weights.length; i++){
			fitness = fitness+c[i]*weights[i];
		}

		if (scale) {
			fitness = scale(fitness);
		} else {
			fitness = fitness*10;
		}
		return fitness;
	}

	/**
	 * Unlike Combinated, the weights are not multiplied by 10 here. With weights 2 and -1, pos is
	 * 2 and neg is 1, so features (1, 0) give (2 + 1) / 3 * 10 = 10 and features (0, 1) give 0.
	 */
	private double scale(double unscaledFitness) {
		neg = 0;
		pos = 0;
		for(double d : weights){
			if(d < 0){
				neg = neg + Math.abs(d);
			}else if(d > 0){
				pos = pos + d;
			}
		}
		double fitness = unscaledFitness;
		fitness = fitness+neg;
		fitness = fitness/(neg+pos);
		fitness = fitness*10;
		return fitness;
	}	
	
	public double[] getWeights() {
		return weights;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScale(boolean scale) {
		this.scale = scale;
	}
	
	public boolean isScale() {
		return scale;
	}
}

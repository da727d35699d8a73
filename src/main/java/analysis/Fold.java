/*
 * Holds one cross-validation split as a testing vector and a training vector of individuals, which
 * callers read and replace through the getters and setters.
 */
package analysis;

import ga.Individual;

import java.util.Vector;

/**
 * A class containing training and testing objects used by crossvalidation methods.
 */
public class Fold {
	
	public Fold()
	{
		this.testing = new Vector<Individual>();
		this.training = new Vector<Individual>();
	}
	
	/**
	 * Keeps the passed vectors themselves rather than copies, so changes made through either
	 * reference show in both.
	 */
	public Fold(Vector<Individual> testing, Vector<Individual> training)
	{
		this.testing = testing;
		this.training = training;
	}
	
	public Vector<Individual> getTesting() {
		return testing;
	}
	
	public void setTesting(Vector<Individual> testing) {
		this.testing = testing;
	}
	
	public Vector<Individual> getTraining() {
		return training;
	}

	public void setTraining(Vector<Individual> training) {
		this.training = training;
	}

	Vector<Individual> testing;
	Vector<Individual> training;
	
}

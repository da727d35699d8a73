package evaluator.interactive;

import evaluator.Evaluator;

import ga.Individual;

import java.io.Serializable;

/**
 * This evaluator does not rate individuals itself and always returns 0
 * 
 *
 */
public class Interactive implements Evaluator, Serializable {

	private static final long serialVersionUID = 1L;

	
	public Interactive(){
		super();
	}
	
	/**
	 * Never rates the individual. The constant 0 adds nothing when this evaluator is part of a
	 * weighted sum.
	 */
	public double classify(Individual ind) {
		return 0;
	}
	
	@Override
	public String toString(){
		return "Interactive";
	}
}

package evaluator.ann;

import evaluator.Evaluator;

/**
 * A neural net that is used as a fitness function.
 */
public abstract class ANN implements Evaluator {

	private static final long serialVersionUID = 1L;

	/**
	 * @return the net in the dot-language, or "" if it can't be shown
	 */
	public abstract String toGraph();

	/**
	 * @return the names of the features the net uses
	 */
	public abstract String usedFeatures();

	/**
	 * @return the number of neurons in each layer
	 */
	public int[] getStructure() {
		return new int[0];
	}
}

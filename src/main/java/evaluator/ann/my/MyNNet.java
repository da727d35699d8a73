/*
 * Builds and trains a fully connected layered feed-forward network, kept as one flat vector of
 * neurons in layer order. Each non-input neuron links to every neuron of the previous layer plus a
 * shared bias neuron fixed at -1, and it holds per-weight training state keyed by predecessor.
 * Every training routine runs epochs of setInput, calculate and a step method. Each step computes
 * deltas from the last neuron backwards before changing weights, using fixed-rate backpropagation,
 * delta-bar-delta or resilient propagation.
 */
package evaluator.ann.my;

import java.io.Serializable;
import java.util.Random;
import java.util.Vector;

import velvotia.musicomp;

public class MyNNet implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances; supplies initial weights in [0, 1) here and in initAgain.
	 */
	public static	Random rm = new Random();
	
	/**
	 * Bias input: its output is set to -1 once and it is never stored in neurons, so calculate
	 * never overwrites it.
	 */
	private MyNeuron minusOneNeuron;
	
	/**
	 * Indices 0 to netStructure[0]-1 are the input layer and the last entries are the outputs;
	 * each neuron's predecessors sit at lower indices.
	 */
	private Vector<MyNeuron> neurons;
	private int[] netStructure;

	private MyNeuron[] outputNeurons;

	/**
	 * Example with layers {2, 3, 1}: ids 1-2 go to layer 0, ids 3-5 to layer 1 and id 6 to layer
	 * 2, and neuron 6 gets three predecessors plus the bias.
	 */
	public MyNNet(int[] layers) {

		netStructure = new int[layers.length];
		for (int i = 0; i < layers.length; i++) {
			netStructure[i] = layers[i];
		}
		minusOneNeuron = new MyNeuron(-1, -1, false);
		minusOneNeuron.setOutput(-1);

		neurons = new Vector<MyNeuron>();
		int startid = 1;
		if (layers.length == 0)
			System.err.println("There where no layers given!");
		for (int i = 0; i < layers[0]; i++) {
			MyNeuron temp = new MyNeuron(0, startid++, true);
			System.out.println(temp.getId() + " on Layer " + temp.layer);

			neurons.add(temp);
		}

		for (int i = 1; i < layers.length; i++) {
			for (int j = 0; j < layers[i]; j++) {
				MyNeuron temp = new MyNeuron(i, startid++, false);
				System.out.println(temp.getId() + " on Layer " + temp.layer);

				neurons.add(temp);
				// Scans every neuron added so far, including temp itself, but only layer i - 1
				// qualifies, which links temp to the whole previous layer.
				for (int k = 0; k < neurons.size(); k++) {

					if (neurons.get(k).getLayer() == i - 1) {
						temp.addPredecessor(neurons.get(k));
						neurons.get(k).addSuccessor(temp);

						temp.addWeight(neurons.get(k), rm.nextDouble());
						temp.addS(neurons.get(k), 0);
						temp.addOldS(neurons.get(k), 0);
						temp.addLastWeightChange(neurons.get(k), 0.5);
						temp.addLastAbsWeightChange(neurons.get(k), 0.5);
						temp.addLearnrate(neurons.get(k), 0.);
					}

				}
				temp.addPredecessor(minusOneNeuron);
				// Inserts the bias weight at the bias neuron's position in the predecessor list,
				// so the weight list stays parallel to it.
				temp.getInputWeights().add(temp.getPredecessors().indexOf(minusOneNeuron), new Double(rm.nextDouble()));
				temp.addS(minusOneNeuron, 0);
				temp.addOldS(minusOneNeuron, 0);
				temp.addLastWeightChange(minusOneNeuron, 0.5);
				temp.addLastAbsWeightChange(minusOneNeuron, 0.5);
				temp.addLearnrate(minusOneNeuron, 0.);
			}
		}
		outputNeurons = getOutputNeurons();

	}

	/**
	 * Input neurons are the first entries of neurons, so inputs[i] becomes the output of input
	 * neuron i.
	 */
	public void setInput(double[] inputs) throws Exception {
		if (getInputCount() != inputs.length) {
			throw new Exception("The Number of given input values is not the same as the number of input neurons!");
		}
		for (int i = 0; i < inputs.length; i++) {
			neurons.get(i).setOutput(inputs[i]);
		}
	}

	/**
	 * Copies the last netStructure[last] neurons, filling from the back so array order matches
	 * network order; with {2, 3, 1} the loop runs only for i = 5.
	 */
	private MyNeuron[] getOutputNeurons() {
		if (netStructure.length > 1) {
			MyNeuron[] neuronArray = new MyNeuron[netStructure[netStructure.length - 1]];
			int index = neuronArray.length - 1;

			for (int i = neurons.size() - 1; i > neurons.size() - netStructure[netStructure.length - 1] - 1; i--) {
				neuronArray[index--] = neurons.get(i);
			}

			return neuronArray;
		}
		return new MyNeuron[0];
	}

	public double[] getOutput() {
		double[] outputArray = new double[outputNeurons.length];
		for (int i = 0; i < outputArray.length; i++) {
			outputArray[i] = outputNeurons[i].getOutput();
		}
		return outputArray;
	}

	/**
	 * Index order works as a forward pass because every predecessor is computed first; input
	 * neurons are skipped to keep the setInput values.
	 */
	public void calculate() {
		for (int i = getInputCount(); i < neurons.size(); i++) {
			neurons.get(i).calculate();
		}
	}

	/**
	 * Online training: weights change after each pair, and the break flag is checked only after a
	 * full epoch and its error report.
	 */
	public void backpropagation(double[][] input, double[][] output, int steps, double learnRate) throws Exception {
		for (int step = 0; step < steps; step++) {

			double perr = 0;

			for (int i = 0; i < input.length; i++) {
				// for each input / output pair
				setInput(input[i]);
				calculate();

				// perr sums the square of each pair's mean absolute error, so PME values 0.2 and
				// 0.4 give TSSE (0.04 + 0.16) / 2 = 0.1.
				perr += (getPME(output[i]) * getPME(output[i]));

				backpropagationStep(output[i], learnRate);
			}
			double TSSE = perr / input.length;
			if (musicomp.getGuiInteracter() != null)
				musicomp.getGuiInteracter().visualizeAnnError(step, TSSE);
			if (musicomp.getGuiInteracter() != null && musicomp.getGuiInteracter().getLearnThread() != null
					&& musicomp.getGuiInteracter().getLearnThread().isPleaseBreak())
				return;
		}
	}

	/**
	 * Throws before any delta changes if the setpoint count differs from the output count.
	 */
	public void backpropagationStep(double[] setpoints, double learnrate) throws Exception {
		if (setpoints.length != outputNeurons.length) {
			throw new Exception("You did not specify the correct number of expected output values!");
		}
		int index = setpoints.length - 1;
		// Going backwards ensures every successor's delta is already set for this sample when a
		// hidden neuron reads it; output neurons take setpoints from the end, matching
		// outputNeurons order.
		for (int i = neurons.size() - 1; i >= netStructure[0]; i--) {
			// compute the delta of every non-input neuron, from the output layer backwards
			MyNeuron aktNeuron = neurons.get(i);
			if (!aktNeuron.isOutputNeuron()) {
				double sum = 0;
				for (int j = 0; j < neurons.get(i).getSuccessors().size(); j++) {
					sum += aktNeuron.getSuccessors().get(j).getDelta()
							* aktNeuron.getSuccessors().get(j).getWeight(neurons.get(i));
				}
				aktNeuron.setDelta(sum * aktNeuron.activationFunctionDerivation());
			} else {
				aktNeuron.setDelta((setpoints[index--] - aktNeuron.getOutput())
						* aktNeuron.activationFunctionDerivation());
			}
		}
		// Weights change only after all deltas exist, so hidden deltas use the weights from the
		// forward pass.
		for (int i = neurons.size() - 1; i >= netStructure[0]; i--) {
			// then adjust the incoming weights of every non-input neuron
			MyNeuron aktNeuron = neurons.get(i);
			for (int j = 0; j < aktNeuron.getPredecessors().size(); j++) {
				MyNeuron predNeuron = aktNeuron.getPredecessors().get(j);
				aktNeuron.setWeight(predNeuron,
						aktNeuron.getWeight(predNeuron) + learnrate * aktNeuron.getDelta() * (predNeuron.getOutput()));
			}

		}
	}

	public void backpropagationDeltaBarDelta(double[][] input, double[][] output, int steps,
			double initiallearnRate, double kappa, double beta, double delta) throws Exception {
		// Input neurons have no predecessors, so this sets a starting rate for every weight, bias
		// weights included.
		for (MyNeuron n : neurons) {
			for (MyNeuron p : n.getPredecessors()) {
				n.setLearnrate(p, initiallearnRate);
			}
		}
		for (int step = 0; step < steps; step++) {

			double perr = 0;

			for (int i = 0; i < input.length; i++) {
				// for each input / output pair
				setInput(input[i]);
				calculate();

				perr += (getPME(output[i]) * getPME(output[i]));

				backpropagationDeltaBarDeltaStep(output[i], kappa, beta, delta);
			}
			double TSSE = perr / input.length;
			if (musicomp.getGuiInteracter() != null)
				musicomp.getGuiInteracter().visualizeAnnError(step, TSSE);
			if (musicomp.getGuiInteracter() != null && musicomp.getGuiInteracter().getLearnThread().isPleaseBreak())
				return;
		}
	}

	public void backpropagationDeltaBarDeltaStep(double[] setpoints, double kappa, double beta, double delta)
			throws Exception {
		if (setpoints.length != outputNeurons.length) {
			throw new Exception("You did not specify the correct number of expected output values!");
		}
		int index = setpoints.length - 1;
		for (int i = neurons.size() - 1; i >= netStructure[0]; i--) {
			// compute the delta of every non-input neuron, from the output layer backwards
			MyNeuron aktNeuron = neurons.get(i);
			if (!aktNeuron.isOutputNeuron()) {
				double sum = 0;
				for (int j = 0; j < neurons.get(i).getSuccessors().size(); j++) {
					sum += aktNeuron.getSuccessors().get(j).getDelta()
							* aktNeuron.getSuccessors().get(j).getWeight(neurons.get(i));
				}
				aktNeuron.setDelta(sum * aktNeuron.activationFunctionDerivation());
			} else {
				aktNeuron.setDelta((setpoints[index--] - aktNeuron.getOutput())
						* aktNeuron.activationFunctionDerivation());
			}
		}
		for (int i = neurons.size() - 1; i >= netStructure[0]; i--) {
			// then adjust the incoming weights of every non-input neuron
			MyNeuron aktNeuron = neurons.get(i);
			for (int j = 0; j < aktNeuron.getPredecessors().size(); j++) {
				MyNeuron predNeuron = aktNeuron.getPredecessors().get(j);

				// D1 is this sample's gradient term, and S is its exponential average with factor
				// delta: delta 0.7, old S 0.2 and D1 0.5 give 0.14 + 0.15 = 0.29.
				double D1 = aktNeuron.getDelta() * predNeuron.getOutput();

				double S = delta * aktNeuron.getS(predNeuron) + (1. - delta) * D1;

				double delta_learnrate;
				// Tests the old S, since setS runs below. With rate 0.1, kappa 0.01 and beta 0.2,
				// the same sign gives 0.11, the opposite sign 0.08, and a zero product leaves the
				// rate unchanged.
				if (aktNeuron.getS(predNeuron) * D1 > 0) // consistent sign
				{
					delta_learnrate = kappa;
				} else if (aktNeuron.getS(predNeuron) * D1 < 0) // alternating
																// sign
				{
					delta_learnrate = -1 * aktNeuron.getLearnrate(predNeuron) * beta;
				} else {
					delta_learnrate = 0;
				}
				aktNeuron.setS(predNeuron, S);
				aktNeuron.setLearnrate(predNeuron, aktNeuron.getLearnrate(predNeuron) + delta_learnrate);

				// The weight moves with the rate just updated.
				aktNeuron.setWeight(predNeuron, aktNeuron.getWeight(predNeuron) + aktNeuron.getLearnrate(predNeuron)
						* aktNeuron.getDelta() * (predNeuron.getOutput()));
			}
		}
	}

	public void resilientpropagation(double[][] input, double[][] output, int steps, double eta1, double eta2)
			throws Exception {
		for (int step = 0; step < steps; step++) {

			double perr = 0;

			for (int i = 0; i < input.length; i++) {
				// for each input / output pair
				setInput(input[i]);
				calculate();

				perr += (getPME(output[i]) * getPME(output[i]));

				resilientStep(output[i], eta1, eta2);
			}
			double TSSE = perr / input.length;
			if (musicomp.getGuiInteracter() != null)
				musicomp.getGuiInteracter().visualizeAnnError(step, TSSE);
			if (musicomp.getGuiInteracter() != null && musicomp.getGuiInteracter().getLearnThread().isPleaseBreak())
				return;
		}
	}

	/**
	 * Stores S = -predOutput * delta for each weight while computing deltas, so the second loop
	 * can compare it with the previous sample's S.
	 */
	public void resilientStep(double[] output, double eta1, double eta2) throws Exception {
		if (output.length != outputNeurons.length) {
			throw new Exception("You did not specify the correct number of expected output values!");
		}
		int index = output.length - 1;
		for (int i = neurons.size() - 1; i >= netStructure[0]; i--) {
			// compute the delta of every non-input neuron, from the output layer backwards
			MyNeuron aktNeuron = neurons.get(i);
			if (aktNeuron.isOutputNeuron()) {
				aktNeuron.setDelta((output[index--] - aktNeuron.getOutput()) * aktNeuron.activationFunctionDerivation());
				for (int j = 0; j < aktNeuron.getPredecessors().size(); j++) {
					aktNeuron.setS(aktNeuron.getPredecessors().get(j),
							-1 * aktNeuron.getPredecessors().get(j).getOutput() * aktNeuron.getDelta());
				}
			} else {
				double sum = 0;
				for (int j = 0; j < aktNeuron.getSuccessors().size(); j++) {
					sum += aktNeuron.getSuccessors().get(j).getDelta()
							* aktNeuron.getSuccessors().get(j).getWeight(aktNeuron);
				}
				aktNeuron.setDelta(sum * aktNeuron.activationFunctionDerivation());

				for (int j = 0; j < aktNeuron.getPredecessors().size(); j++) {
					aktNeuron.setS(aktNeuron.getPredecessors().get(j),
							-1 * aktNeuron.getPredecessors().get(j).getOutput() * aktNeuron.getDelta());
				}
			}
		}
		for (int i = neurons.size() - 1; i >= netStructure[0]; i--) {
			// then adjust the incoming weights of every non-input neuron
			MyNeuron aktNeuron = neurons.get(i);
			double tempAbsWeightChange;
			double temp_delta_w;
			for (int j = 0; j < aktNeuron.getPredecessors().size(); j++) {
				MyNeuron predNeuron = aktNeuron.getPredecessors().get(j);

				// Same sign: the step grows by eta2 up to 50 and the weight moves against the sign
				// of S; last size 0.5 with eta2 1.2 gives 0.6, so a positive S lowers the weight
				// by 0.6.
				if (aktNeuron.getS(predNeuron) * aktNeuron.getOldS(predNeuron) > 0) {
					tempAbsWeightChange = Math.min(aktNeuron.getLastAbsWeightChange(predNeuron) * eta2, 50);
					temp_delta_w = -1 * Math.signum(aktNeuron.getS(predNeuron)) * tempAbsWeightChange;

					aktNeuron.setWeight(predNeuron, aktNeuron.getWeight(predNeuron) + temp_delta_w);
				} else if (aktNeuron.getS(predNeuron) * aktNeuron.getOldS(predNeuron) < 0) {
					tempAbsWeightChange = Math.max(aktNeuron.getLastAbsWeightChange(predNeuron) * eta1, 0.000001);
					temp_delta_w = -1 * aktNeuron.getLastWeightChange(predNeuron);
					aktNeuron.setWeight(predNeuron, aktNeuron.getWeight(predNeuron) + temp_delta_w);
				} else {
					tempAbsWeightChange = aktNeuron.getLastAbsWeightChange(predNeuron);
					temp_delta_w = -1 * Math.signum(aktNeuron.getS(predNeuron)) * tempAbsWeightChange;
					aktNeuron.setWeight(predNeuron, aktNeuron.getWeight(predNeuron) + temp_delta_w);
				}
				aktNeuron.setOldS(predNeuron, aktNeuron.getS(predNeuron));
				aktNeuron.setLastAbsWeightChange(predNeuron, tempAbsWeightChange);
				aktNeuron.setLastWeightChange(predNeuron, temp_delta_w);
			}
		}
	}

	/**
	 * Mean absolute error over outputs: {0.8, 0.1} against {1, 0} gives (0.2 + 0.1) / 2 = 0.15; it
	 * reads current outputs, so calculate must run first.
	 */
	public double getPME(double[] setpoints) {
		double perr = 0;
		for (int i = 0; i < setpoints.length; i++) {
			perr += Math.abs(getOutput()[i] - setpoints[i]);
		}
		return perr / setpoints.length;
	}

	public void printTestCalculation(double[][] input) throws Exception {
		for (int i = 0; i < input.length; i++) {
			setInput(input[i]);
			System.out.print("IN ");
			for (int j = 0; j < input[i].length; j++) {
				System.out.print(input[i][j] + " ");
			}
			System.out.println();
			calculate();
			System.out.print("OUT ");
			for (int j = 0; j < getOutput().length; j++) {
				System.out.print(getOutput()[j]);
			}
			System.out.println();
		}
	}

	/**
	 * Resets every weight and its training state to the constructor's starting values, bias
	 * weights included, and keeps the structure.
	 */
	public void initAgain() {
		for (MyNeuron n : neurons) {
			for (MyNeuron pred : n.getPredecessors()) {
				n.setWeight(pred, rm.nextDouble());
				n.setS(pred, 0.);
				n.setOldS(pred, 0.);
				n.setLastWeightChange(pred, 0.5);
				n.setLastAbsWeightChange(pred, 0.5);
				n.setLearnrate(pred, 0.);
			}
		}
	}

	public void printAllNeurons() {
		for (int i = 0; i < neurons.size(); i++) {
			System.out.println("-----------------------------");
			neurons.get(i).printme();
		}
		System.out.println("-----------------------------");
	}

	public int getInputCount() {
		if (netStructure.length > 0) {
			return netStructure[0];
		}
		return -1;
	}

	public Vector<MyNeuron> getNeurons() {
		return neurons;
	}

	public int[] getNetStructure() {
		return netStructure;
	}

	public MyNeuron getMinusOneNeuron() {
		return minusOneNeuron;
	}

}

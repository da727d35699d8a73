/*
 * Models one node of a feed-forward network graph. Each neuron keeps its own links to predecessor
 * and successor neurons. For each incoming link it keeps parallel lists of weight, learning rate
 * and training values, looked up by the predecessor's position in the predecessors list. calculate
 * reads the current outputs of the predecessors, so predecessors must be calculated before their
 * successors. Serializing a neuron also writes every neuron reachable through its links.
 */
package evaluator.ann.my;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Vector;

public class MyNeuron implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int id;
	/**
	 * Parallel to predecessors: the weight at index i belongs to the link from
	 * predecessors.get(i).
	 */
	private Vector<Double> inputWeights = new Vector<Double>();
	private Vector<MyNeuron> predecessors = new Vector<MyNeuron>();
	private Vector<MyNeuron> successors = new Vector<MyNeuron>();
	private double output;
	private double internalState = 0;
	private double delta;
	private boolean inputNeuron;
	/**
	 * s, oldS, lastWeightChange, lastAbsWeightChange and learnRates are further per-link lists
	 * indexed the same way as inputWeights; each starts empty and grows only through its add
	 * method.
	 */
	private Vector<Double> s;
	private Vector<Double> oldS;
	private Vector<Double> lastWeightChange;
	private Vector<Double> lastAbsWeightChange;
	private Vector<Double> learnRates;
	/**
	 * Package-private, so classes in the same package can read and write it directly as well as
	 * through getLayer and setLayer.
	 */
	int layer;
	
	MyNeuron(int layer, int id, boolean inputNeuron){
		output = 0;
		delta = 0;
		this.id = id;
		this.layer = layer;
		this.inputNeuron = inputNeuron;
		this.s = new Vector<Double>();
		this.oldS = new Vector<Double>();
		this.lastWeightChange = new Vector<Double>();
		this.lastAbsWeightChange = new Vector<Double>();
		this.learnRates = new Vector<Double>();
	}
	

	/**
	 * Recomputes internalState as the dot product of predecessor outputs and inputWeights; e.g.
	 * outputs 1.0 and 0.5 with weights 0.2 and -0.4 give 0.2 - 0.2 = 0. The loop indexes
	 * inputWeights by predecessor count, so every predecessor needs a weight first.
	 */
	public void calculate(){
		internalState = 0;
		
		for(int i=0 ; i<predecessors.size() ; i++){
			internalState = internalState + predecessors.get(i).getOutput()*inputWeights.get(i);
		}	
		
		// Neurons with id -1 or 0 and input neurons keep whatever output was last assigned through
		// setOutput (0 initially); only their internalState is refreshed.
		if(id != -1 && id != 0 && !isInputNeuron()){
			output = outputFunction();
		}
	}
	
	public double activationFunction(){
		return Math.tanh(internalState);
	}
	
	/**
	 * The tanh derivative 1 - tanh(x)^2 is taken from internalState, so it reflects the latest
	 * calculate or setInternalState; at internalState 0 it is 1.
	 */
	public double activationFunctionDerivation(){
		return 1 - activationFunction()*activationFunction();
	}
	
	public double outputFunction(){
		return activationFunction();
	}
	
	public void printme(){		
		System.out.println("Layer: "+layer);
		System.out.println("id: "+id);
		// The counts appear in the order inputWeights, predecessors, s, oldS, lastWeightChange,
		// lastAbsWeightChange, learnRates, so any list out of step with the predecessor count
		// shows up here.
		System.out.println("Predecessors (ID, Weights, Output, S, oldS, lastWeightChange, lastAbsWeightChange, learningRate) ("
				+inputWeights.size()+"; "
				+predecessors.size()+"; "
				+s.size()+"; "
				+oldS.size()+"; "
				+lastWeightChange.size()+"; "
				+lastAbsWeightChange.size()+"; "
				+learnRates.size()+"):");
		// Each per-link lookup below throws if its list is shorter than the predecessor list.
		for(int i=0 ; i<predecessors.size() ; i++){
			MyNeuron pred = predecessors.get(i);
			
			DecimalFormat df = new DecimalFormat("#0.000");
			
			System.out.println(
					+pred.getId()
					+" ("
					+df.format(getWeight(pred))
					+"; "
					+df.format(pred.getOutput())
					+"; "
					+df.format(getS(pred))
					+"; "
					+df.format(getOldS(pred))
					+"; "
					+df.format(getLastWeightChange(pred))
					+"; "
					+df.format(getLastAbsWeightChange(pred))
					+"; "
					+df.format(getLearnrate(pred))
					+")"
			);
		}		
		System.out.println("Successors ("+successors.size()+"):");
		for(int i=0 ; i<successors.size() ; i++){
			System.out.println(successors.get(i).getId());
		}		
		System.out.println("InputNeuron: "+inputNeuron);
		System.out.println("Delta: "+delta);
		System.out.println("Internal State: "+internalState);
		System.out.println("Output: "+output);	
	}
	
	/**
	 * Appends without a duplicate check; a neuron added twice is always resolved by indexOf to its
	 * first slot.
	 */
	public void addPredecessor(MyNeuron pred){
		predecessors.add(pred);		
	}
	
	public void addSuccessor(MyNeuron succ){
		successors.add(succ);
	}
	
	/**
	 * Like every per-link setter and getter here, this fails with ArrayIndexOutOfBoundsException
	 * if pred is not a predecessor, because indexOf then returns -1.
	 */
	public void setLearnrate(MyNeuron pred, double rate){
		learnRates.set(predecessors.indexOf(pred), rate);
	}
	
	/**
	 * Inserts at pred's position and shifts later entries, so adds must follow predecessor order;
	 * e.g. with three predecessors and one stored rate, adding for the third throws because index
	 * 2 exceeds size 1.
	 */
	public void addLearnrate(MyNeuron pred, double rate){
		learnRates.add(predecessors.indexOf(pred), rate);
	}
	
	public double getLearnrate(MyNeuron pred){
		return learnRates.get(predecessors.indexOf(pred));
	}
	
	public void setWeight(MyNeuron pred, double weight){
		inputWeights.set(predecessors.indexOf(pred), weight);		
	}
	
	public void addWeight(MyNeuron pred, double weight){
		inputWeights.add(predecessors.indexOf(pred), weight);		
	}
	
	public double getWeight(MyNeuron pred){
		return inputWeights.get(predecessors.indexOf(pred));
	}
	
	public void setLastWeightChange(MyNeuron pred, double weightChange){
		lastWeightChange.set(predecessors.indexOf(pred), weightChange);
	}
	
	public void addLastWeightChange(MyNeuron pred, double weightChange){
		lastWeightChange.add(predecessors.indexOf(pred), weightChange);
	}
	
	public double getLastWeightChange(MyNeuron pred){
		return lastWeightChange.get(predecessors.indexOf(pred));
	}
	
	public void setLastAbsWeightChange(MyNeuron pred, double absWeightChange){
		lastAbsWeightChange.set(predecessors.indexOf(pred), new Double(absWeightChange));
	}
	
	public void addLastAbsWeightChange(MyNeuron pred, double absWeightChange){
		lastAbsWeightChange.add(predecessors.indexOf(pred), new Double(absWeightChange));
	}
	
	public double getLastAbsWeightChange(MyNeuron pred){
		return lastAbsWeightChange.get(predecessors.indexOf(pred));
	}
	
	public void setS(MyNeuron pred, double s){
		this.s.set(predecessors.indexOf(pred), s);		
	}
	
	public void addS(MyNeuron pred, double s){
		this.s.add(predecessors.indexOf(pred), s);
	}
	
	public double getS(MyNeuron pred){
		return s.get(predecessors.indexOf(pred));
	}
	
	public void setOldS(MyNeuron pred, double oldS){
		this.oldS.set(predecessors.indexOf(pred), oldS);
	}
	
	public void addOldS(MyNeuron pred, double oldS){
		this.oldS.add(predecessors.indexOf(pred), oldS);
	}
	
	public double getOldS(MyNeuron pred){
		return this.oldS.get(predecessors.indexOf(pred));
	}
	
	/**
	 * A neuron with no successors counts as an output neuron, including one not yet linked.
	 */
	public boolean isOutputNeuron(){
		if (successors.size() == 0){
			return true;
		}else{
			return false;
		}
	}

	public boolean isInputNeuron() {
		return inputNeuron;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect calculate directly.
	 */
	public Vector<Double> getInputWeights() {
		return inputWeights;
	}

	public void setInputWeights(Vector<Double> inputWeights) {
		this.inputWeights = inputWeights;
	}

	public double getInternalState() {
		return internalState;
	}

	public void setInternalState(double internalState) {
		this.internalState = internalState;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public double getOutput() {
		return output;
	}

	public void setOutput(double output) {
		this.output = output;
	}

	public Vector<MyNeuron> getPredecessors() {
		return predecessors;
	}

	public void setPredecessors(Vector<MyNeuron> predecessors) {
		this.predecessors = predecessors;
	}

	public Vector<MyNeuron> getSuccessors() {
		return successors;
	}

	public void setSuccessors(Vector<MyNeuron> successors) {
		this.successors = successors;
	}

	public double getDelta() {
		return delta;
	}

	public void setDelta(double delta) {
		this.delta = delta;
	}
	
	/**
	 * id -1 is checked before the input flag, so an input neuron with id -1 still gives "M"; an
	 * input with id 3 gives "E3".
	 */
	public String node(){
		if(id == -1){
			return "M";
		}else if(isInputNeuron()){
			return "E"+id;
		}else if(isOutputNeuron()){
			return "O"+id;
		}else{
			return "N"+id;
		}
	}
	
	/**
	 * Formats output with three decimals, e.g. 0.12345 becomes 0.123; the decimal separator
	 * follows the default locale.
	 */
	public String label(){
		String b = "";
		b = b + new DecimalFormat("#0.000").format(output);
		
		return b;
	}
}

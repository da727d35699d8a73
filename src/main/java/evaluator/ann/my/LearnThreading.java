/*
 * Trains a MyNNWrap on its own thread with one of three methods, picked by which constructor is
 * used. Each constructor stores its parameters, records the method and starts the thread. run
 * dispatches on that record and then tells the GUI interacter, if one exists, that training ended.
 */
package evaluator.ann.my;

import ga.Individual;

import velvotia.musicomp;

public class LearnThreading extends Thread {

	boolean pleaseBreak;
	double learnRate;
	int steps;
	MyNNWrap net;
	Individual[] inds;
	int maxNoGenerations;

	boolean withWeightedFeatures;
	int learnMethod;
	double eta1, eta2, initialLearnRate, kappa, beta, delta;

	/**
	 * start() comes last, so run sees every field already assigned.
	 */
	public LearnThreading(Individual[] inds, double learnRate, int steps, MyNNWrap net) {
		setName("Threading the Training of the Neural Net...");
		this.net = net;
		this.learnRate = learnRate;
		this.steps = steps;
		pleaseBreak = false;
		this.inds = inds;
		learnMethod = MyNNWrap.BACKPROP;
		start();
	}
	
	public LearnThreading(Individual[] inds, double eta1, double eta2, int steps, MyNNWrap net) {
		setName("Threading the Training of the Neural Net...");
		this.net = net;
		this.eta1 = eta1;
		this.eta2 = eta2;
		this.steps = steps;
		pleaseBreak = false;
		this.inds = inds;
		learnMethod = MyNNWrap.RESILIENT;
		start();
	}

	/**
	 * steps comes before the four doubles here, which separates this signature from the resilient
	 * one.
	 */
	public LearnThreading(Individual[] inds, int steps, double initialLearnRate, double kappa, double beta, double delta,
			MyNNWrap net) {
		setName("Threading the Training of the Neural Net...");
		this.net = net;
		this.steps = steps;
		pleaseBreak = false;
		this.inds = inds;
		learnMethod = MyNNWrap.DELTABARDELTA;
		this.initialLearnRate = initialLearnRate;
		this.kappa = kappa;
		this.beta = beta;
		this.delta = delta;
		start();
	}

	@Override
	public void run() {
		if (learnMethod == MyNNWrap.BACKPROP) {
			net.backpropagation(inds, learnRate, steps);
		}else if (learnMethod == MyNNWrap.RESILIENT) {
			net.resilientpropagation(inds, eta1, eta2, steps);
		} else if (learnMethod == MyNNWrap.DELTABARDELTA) {
			net.backpropagationDeltaBarDelta(inds, steps, initialLearnRate, kappa, beta, delta);
		}
		// Runs after the chosen training call returns, and is skipped when no GUI interacter
		// exists.
		if (musicomp.getGuiInteracter() != null)
			musicomp.getGuiInteracter().endOfAnnTraining();
	}

	public boolean isPleaseBreak() {
		return pleaseBreak;
	}

	public void setPleaseBreak(boolean pleaseBreak) {
		this.pleaseBreak = pleaseBreak;
	}

}

/*
 * Wraps a trained Weka J48 tree as an evaluator. An individual is turned into a Weka instance
 * shaped like the stored instances. The tree predicts a class index, and that index selects a
 * fitness from a table built for the given number of classes.
 */
package evaluator.decisionTree;

import evaluator.Evaluator;

import ga.Individual;

import java.io.Serializable;

import javax.swing.JOptionPane;

import velvotia.musicomp;

import tools.WekaInterface;

import weka.classifiers.trees.J48;
import weka.core.Instance;
import weka.core.Instances;

/**
 * This class represents a Decision Tree Wrapper
 * 
 *
 */
public class DecisionTree implements Serializable, Evaluator{

	private static final long serialVersionUID = 6339465562090956453L;
	
	J48 tree;
	String name;
	int numOfClasses;
	Instances instances;
	double[] fitnessValues;
	
	public DecisionTree (String name, J48 j48, int numOfClasses, Instances instances){
		this.tree = j48;
		this.name = name;
		this.numOfClasses = numOfClasses;
		this.instances = instances;
		// Lookup table indexed by predicted class index.
		this.fitnessValues = WekaInterface.possibleFitnessValues(numOfClasses);
	}

	public String toString() {
		return name;
	}
	
	public double classify(Individual ind){
		double back = 0;
		Instance instance = WekaInterface.computeInstance(ind, instances, numOfClasses);
		try {
			back = tree.classifyInstance(instance);
			// classifyInstance returns the class index as a double, so it is rounded first; a
			// prediction of 2.0 yields fitnessValues[2].
			back = fitnessValues[(int)Math.round(back)];
		} catch (Exception e) {
			JOptionPane.showMessageDialog(musicomp.getGuiInteracter().getMainWindow(), "Could not classify an Individual:\n"+ind);
			e.printStackTrace();
		}
		return back;
	}

	public J48 getTree() {
		return tree;
	}
	
	
	
	
}

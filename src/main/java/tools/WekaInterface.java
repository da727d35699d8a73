package tools;

import evaluator.Characterize;

import ga.Individual;

import gui.MyTreeVisualizer;

import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import weka.classifiers.trees.J48;
import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.ProtectedProperties;
import weka.gui.graphvisualizer.GraphVisualizer;

public class WekaInterface {
	/**
	 * The fitness classes span this range. descreteFitness, possibleFitnessValues and getClasses
	 * all depend on it.
	 */
	private static final double minimalFitness = 0;
	private static final double maximalFitness = 10;
	
	public static Instances computeInstances(Individual[] inds, int numOfClasses) {
		Attribute[] attribute = getAttributes(numOfClasses);
		FastVector fastVector = new FastVector();
		for (Attribute attr : attribute) {
			fastVector.addElement(attr);
		}
		Instances instances = new Instances("Music", fastVector, 0);
		
		for (Individual ind : inds) {
			instances.add(computeInstance(ind, instances, numOfClasses));
		}
		// Make the last attribute be the class
		instances.setClassIndex(instances.numAttributes() - 1);
		return instances;
	}
	
	public static Instance computeInstance(Individual ind, Instances instances, int numOfClasses) {
		double[] characteristics = getCharacteristicsArray(ind, numOfClasses);
		Instance instance = new Instance(1.0, characteristics);
		// The dataset must be set before the nominal class can be set by its label.
		instance.setDataset(instances);
		// The class label is the text of the discretized fitness, such as "2.5". It must equal one
		// of the labels from getClasses.
		instance.setValue(characteristics.length - 1, "" + characteristics[characteristics.length - 1]);
		return instance;
	}
	
	/**
	 * Returns an array with all Attributes for the WEKA training data.
	 * 
	 * @param numOfClasses Number of classes for the fitness
	 * @return An array with all Attributes for the WEKA training data.
	 */
	private static Attribute[] getAttributes(int numOfClasses) {
		Attribute[] attributes = new Attribute[Characterize.characterNames.length + 1];
		for (int i = 0; i < Characterize.characterNames.length; i++) {
			// There is one numeric attribute per characteristic, named by column 1 of
			// characterNames.
			attributes[i] = new Attribute(Characterize.characterNames[i][1], new ProtectedProperties(new Properties()));
		}
		System.out.println();
		
		attributes[attributes.length - 1] = new Attribute("Fitness", getClasses(numOfClasses));
		
		return attributes;
	}
	
	/**
	 * Use all characterize methods
	 * 
	 * @param ind The {@link Individual} to characterize.
	 * @param numOfClasses Number of classes for the fitness
	 * @return The characteristics of the {@link Individual}, followed by its descritized fitness.
	 */
	private static double[] getCharacteristicsArray(Individual ind, int numOfClasses) {
		double[] back = new double[Characterize.characterNames.length + 1];
		for (int i = 0; i < Characterize.characterNames.length; i++) {
			// The array starts at zero, so += acts as an assignment.
			back[i] += Characterize.characterize(i, ind);
		}
		back[back.length - 1] += descreteFitness(ind.getFitness(), numOfClasses);
		return back;
	}
	
	/**
	 * The values in {@link #possibleFitnessValues} must be from the same set as the values of this function.
	 * 
	 * @param fitness The fitness of the individual
	 * @param numOfClasses Number of classes for the fitness
	 * @return The descritised fitness of the {@link Individual} with <code>numOfClasses</code> possible outcomes.
	 */
	private static double descreteFitness(double fitness, int numOfClasses) {
		return descreteFitness(fitness, numOfClasses, minimalFitness, maximalFitness);
	}
	
	/**
	 * The outcomes of this method must be from the same set as the values in {@link #possibleFitnessValues}
	 * 
	 * @param fitness The fitness of the individual
	 * @param numOfClasses Number of classes for the fitness
	 * @param minimalFitness The minimal fitness value
	 * @param maximalFitness The maximal fitness value
	 * @return The class value nearest to the given fitness
	 */
	private static double descreteFitness(double fitness, int numOfClasses, double minimalFitness, double maximalFitness) {				
		double amount = maximalFitness - minimalFitness;
		double counter = minimalFitness;
		// numOfClasses must be at least 2. bounds then holds the class values above the minimum.
		double delta = amount / (numOfClasses - 1.0);
	     double[] bounds = new double[numOfClasses - 1];
	     for (int i = 0; i < bounds.length; i++) {
	          counter += delta;
	          // Rounding to three decimals keeps the values equal to the labels in getClasses.
	          // With 4 classes the bounds are 3.333, 6.667 and 10.0.
	          bounds[i] = Math.round(counter * 1000.0) / 1000.0;
	     }
		// With 5 classes the bounds are {2.5, 5.0, 7.5, 10.0}. Fitness 3.6 is nearer 2.5 than 5.0,
		// so it returns 2.5. Values below 0 return the minimum.
		if (fitness < bounds[0]) { // below the first bound
			// A tie here goes to bounds[0]; in the loop below, ties go to the upper bound.
			if (Math.abs(bounds[0] - fitness) <= Math.abs(minimalFitness - fitness)) {
				return bounds[0];
			} else {
				return minimalFitness;
			}
		}
		for (int i = 1; i < bounds.length; i++) {
			if (fitness < bounds[i]) { // between bounds[i - 1] and bounds[i]
				if (Math.abs(bounds[i - 1] - fitness) >= Math.abs(bounds[i] - fitness)) {
					return bounds[i];
				} else {
					return bounds[i - 1];
				}
			}
		}
		// The last bound equals the maximum after rounding, so values at or above it, including
		// those above 10, return the maximum.
		return maximalFitness; // at or above the last bound
	}
	
	/**
	 * See how we have to discrete the fitness values here.
	 * 
	 * @param classes Number of classes for the fitness
	 * @return The possible descritised fitness values with <code>classes</code> Values.
	 */
	public static double[] possibleFitnessValues(int classes) {
	     // This starts at 0, which equals minimalFitness. 5 classes give {0.0, 2.5, 5.0, 7.5,
	     // 10.0}.
	     double amount = maximalFitness;
	     double counter = 0.0;
	     double delta = amount / (classes - 1.0);
	     double[] values = new double[classes];
	     for (int i = 0; i < values.length; i++) {
	          values[i] = Math.round(counter * 1000.0) / 1000.0;
	          counter += delta;
	     }
	     return values;
	}
	
	private static FastVector getClasses(int numOfClasses) {
		return getClasses(numOfClasses, minimalFitness, maximalFitness);
	}
	
	private static FastVector getClasses(int classes, double minimalFitness, double maximalFitness) {
		FastVector f = new FastVector();
		double amount = maximalFitness - minimalFitness;
		double counter = minimalFitness;
		double delta = amount / (classes - 1.0);
		double[] bounds = new double[classes - 1];
		for (int i = 0; i < bounds.length; i++) {
			counter += delta;
			bounds[i] = Math.round(counter * 1000.0) / 1000.0;
		}
		f.addElement("" + minimalFitness);
		// The last bound is skipped because it equals maximalFitness, which is added next. 5
		// classes give labels "0.0", "2.5", "5.0", "7.5", "10.0".
		for (int i = 0; i < bounds.length - 1; i++) {
			f.addElement("" + bounds[i]);
		}
		f.addElement("" + maximalFitness);
		return f;
	}
	
	/**
	 * Displays the decision tree in a suitable window.
	 * 
	 * @param j48 
	 *            The {@link J48} to display
	 */
	public static void showGraph(J48 j48) {
		JFrame jf = null;
		try {
			// J48.graph() yields the tree in DOT form, which GraphVisualizer reads.
			Reader reader = new StringReader(j48.graph());
			jf = new JFrame("Decision Tree for Features");
			GraphVisualizer g = new GraphVisualizer();
			g.readDOT(reader);
			jf.getContentPane().add(g);
			jf.setSize(800, 600);
			jf.setVisible(true);
		} catch (Exception e) {
			// If the frame was not created, jf is still null and the dialog has no parent.
			JOptionPane.showMessageDialog(jf, "Cannot draw graph!");
			e.printStackTrace();
		}
	}
	
	/**
	 * Displays the decision tree in a suitable window.
	 * 
	 * @param j48 
	 *            The {@link J48} to display
	 */
	public static void showTree(J48 j48) {
		new MyTreeVisualizer(j48).setVisible(true);
	}
	
	/**
	 * Makes a decision tree of the given {@link Individual}s.
	 * 
	 * @param inds
	 *            The {@link Individual}s to analyse
	 * @param numOfClasses
	 *            The number of classes for the fitness field.
	 * @param pruned
	 *            True if the tree will be pruned
	 * @return The decision tree for the analysed {@link Individual}s.
	 */
	public static J48 makeTree(Individual[] inds, int numOfClasses, boolean pruned) {
		Instances instances = computeInstances(inds, numOfClasses);
		J48 j48 = new J48();
		// When pruned is false, the tree is built unpruned.
		j48.setUnpruned(!pruned);
		try {
			// If building fails, a dialog is shown and the unbuilt classifier is still returned.
			j48.buildClassifier(instances);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(new JFrame(), "Cannot build the tree!");
			e.printStackTrace();
		}
		return j48;
	}
}

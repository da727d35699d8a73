/*
 * Keeps the program's shared data in five vectors: rhythmic pattern groups, melodic and rhythmic
 * markov chains, GAs and evaluators. Each add method builds its object from the arguments, appends
 * it and returns it. Evaluators of every kind share one list, and the constructor fills its first
 * three entries. addGa either configures a new GA and appends it, or reconfigures an existing one
 * in place. The isUsed overloads report whether an object is still referenced: patterns and chains
 * through a GA's init, and evaluators by being built-in or a member of a Combinated.
 */
package data;

import evaluator.Evaluator;
import evaluator.ann.ANN;
import evaluator.ann.joone.JooneNNWrap;
import evaluator.ann.my.MyNNWrap;
import evaluator.debug.RandomFitness;
import evaluator.decisionTree.DecisionTree;
import evaluator.interactive.Interactive;
import evaluator.weightedSum.Combinated;
import evaluator.weightedSum.StaticWeightedSum;
import evaluator.weightedSum.WeightedSum;

import ga.Ga;
import ga.ops.init;

import java.io.Serializable;
import java.util.Vector;

import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;

import weka.classifiers.trees.J48;
import weka.core.Instances;

/**
 * Holds all the data of the program: the rhythmic patterns, the melodic and
 * rhythmic markov chains, the genetic algorithms and the evaluators. It is
 * saved and loaded as a whole (environment).
 */
public class DataHolder implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector<Patterns> patterns = new Vector<Patterns>();

	private Vector<MelodyChain> melodic_mc = new Vector<MelodyChain>();

	private Vector<RhythmChain> rhythmic_mc = new Vector<RhythmChain>();

	/**
	 * Only addGa appends here, and only for a new GA; an edited GA keeps its place in the list.
	 */
	private Vector<Ga> ga = new Vector<Ga>();

	/**
	 * Indices 0 to 2 hold the built-ins in constructor order, so index 2 is the RandomFitness.
	 * Each evaluator add method appends after them, so an index only shifts when something is
	 * removed.
	 */
	private Vector<Evaluator> evaluators = new Vector<Evaluator>();

	/**
	 * A new holder already holds the built-in evaluators.
	 */
	public DataHolder() {
		evaluators.add(new Interactive());
		evaluators.add(new StaticWeightedSum());
		evaluators.add(new RandomFitness());
	}

	public Patterns addPattern(String name, String[] filenames, double patternLength) {
		Patterns pat = new Patterns(name, filenames, patternLength);
		patterns.add(pat);
		return pat;
	}

	public MelodyChain addMelodicMc(String name, String[] filenames, int comparePitches, int order) {
		MelodyChain mc = new MelodyChain(name, filenames, comparePitches, order);
		melodic_mc.add(mc);
		return mc;
	}

	public RhythmChain addRhythmicMc(String name, String[] filenames, int order) {
		RhythmChain rc = new RhythmChain(name, filenames, order);
		rhythmic_mc.add(rc);
		return rc;
	}

	public ANN addAnn(String name, int[] structure, boolean useJoone, boolean[] used) {
		ANN ann;
		// useJoone picks the JOONE-backed wrapper, otherwise the own net. Either way the net joins
		// the shared evaluator list.
		if (useJoone) {
			ann = new JooneNNWrap(name, structure, used);
		} else {
			ann = new MyNNWrap(name, structure, used);
		}
		evaluators.add(ann);
		return ann;
	}

	public DecisionTree addDecisionTree(String name, J48 j48, int numOfClasses, Instances instances) {
		DecisionTree dt = new DecisionTree(name, j48, numOfClasses, instances);
		evaluators.add(dt);
		return dt;
	}

	public WeightedSum addWeightedSum(String name, double[] weights, boolean scale) {
		WeightedSum ws = new WeightedSum(name, weights, scale);
		evaluators.add(ws);
		return ws;
	}

	public Combinated addCombinated(String name, Vector<Evaluator> evas, Vector<Double> weights, boolean scale) {
		Combinated c = new Combinated(name, evas, weights, scale);
		evaluators.add(c);
		return c;
	}

	/**
	 * Sets the given values onto a new GA, or onto the edited one, and
	 * initialises its population.
	 * 
	 * @return the new or edited GA
	 */
	public Ga addGa(String name, int melodyRandomPref, double deviation, int melodyMarkovChainPref,
			MelodyChain mc, int randomWalkPref, int rhythmMarkovChainPref, RhythmChain rc,
			int randomPatternsPref, Patterns pat, int randomPref, double minVal, double maxVal,
			double restProb, int trochaeusPref, int jambusPref, int daktylusPref, int anapaestPref,
			int popSize, int childPopSize, boolean withCrowding, boolean pointMutation, double mutationProb,
			boolean sortRangeAccordingToPitchsUpwards, boolean sortRangeAccordingToPitchsDownwards,
			boolean reversePitchSequence, boolean reverseRhythmSequence, boolean rotateNotes,
			boolean invertPitches, boolean transposePitches, boolean moveBeginningOfaNote,
			double moveNoteMutationProb, boolean substituteNote, double substituteNoteMutationProb,
			boolean mergeNotes, double mergeNotesMutationProb, double standardDeviationFactor,
			boolean withFitnessSharing, int selectionMethod, boolean onePointCrossover, boolean intermediate,
			boolean editing, Ga toEdit, int[][] chords, int numberOfChordsPerBar) {
		// When editing is true, toEdit must be non-null, because setGAName is called on it at
		// once. The object keeps its identity, so any reference to it, including the one in the ga
		// list, sees the new settings.
		Ga theGa;
		if (editing) {
			theGa = toEdit;
			theGa.setGAName(name);
		} else {
			theGa = new Ga(name);
		}
		theGa.setInit(melodyRandomPref, deviation, melodyMarkovChainPref, mc, randomWalkPref,
				rhythmMarkovChainPref, rc, randomPatternsPref, pat, randomPref, minVal, maxVal, restProb,
				trochaeusPref, jambusPref, daktylusPref, anapaestPref);
		theGa.setPopSize(popSize);
		theGa.setChildPopSize(childPopSize);
		theGa.setWithCrowding(withCrowding);
		theGa.setMutator(pointMutation, mutationProb, sortRangeAccordingToPitchsUpwards,
				sortRangeAccordingToPitchsDownwards, reversePitchSequence, reverseRhythmSequence, rotateNotes,
				invertPitches, transposePitches, moveBeginningOfaNote, moveNoteMutationProb, substituteNote,
				substituteNoteMutationProb, mergeNotes, mergeNotesMutationProb, standardDeviationFactor);
		theGa.setEvaluator(withFitnessSharing);
		theGa.setSelector(selectionMethod);
		theGa.setRecombinator(onePointCrossover, intermediate);
		theGa.setChords(chords);
		theGa.setNumberOfChordsPerBar(numberOfChordsPerBar);
		// initPopulation is called last, after every setter of this call, for an edited GA as well
		// as for a new one.
		theGa.initPopulation();
		// An edited GA is already in the list; appending it again would list it twice.
		if (!editing) {
			ga.add(theGa);
		}
		return theGa;
	}

	/**
	 * @return whether the init of a GA uses the given patterns
	 */
	public boolean isUsed(Patterns pat) {
		return isUsedByAnInit(pat);
	}

	/**
	 * @return whether the init of a GA uses the given melodic markov chain
	 */
	public boolean isUsed(MelodyChain mc) {
		return isUsedByAnInit(mc);
	}

	/**
	 * @return whether the init of a GA uses the given rhythmic markov chain
	 */
	public boolean isUsed(RhythmChain rc) {
		return isUsedByAnInit(rc);
	}

	/**
	 * Compares by identity (==) against the patterns and the melodic and rhythmic chain of each
	 * GA's init, so a separate but equal object doesn't count. GAs without an init are skipped.
	 * The loop returns on the first match, and with no GAs the result is false.
	 */
	private boolean isUsedByAnInit(Object o) {
		for (Ga g : ga) {
			init i = g.getTheInit();
			if (i != null && (i.getPat() == o || i.getMc() == o || i.getRc() == o)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return whether the evaluator is a built-in one or is used by a
	 *         combinated fitness function
	 */
	public boolean isUsed(Evaluator ev) {
		// The test is by type, so every instance of the three built-in classes counts as used, not
		// only the ones the constructor added.
		if ((ev instanceof Interactive) || (ev instanceof StaticWeightedSum) || (ev instanceof RandomFitness)) {
			return true;
		}
		// Only the member lists of Combinated evaluators are searched, using Vector.contains,
		// which compares with equals. Example: a new WeightedSum counts as unused until a
		// Combinated that lists it is added.
		for (Evaluator e : evaluators) {
			if ((e instanceof Combinated) && ((Combinated) e).getEvas().contains(ev)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each getter returns the live vector, not a copy, so removing from it changes the holder
	 * itself.
	 */
	public Vector<Patterns> getPatterns() {
		return patterns;
	}

	public Vector<MelodyChain> getMelodic_mc() {
		return melodic_mc;
	}

	public Vector<RhythmChain> getRhythmic_mc() {
		return rhythmic_mc;
	}

	public Vector<Ga> getGa() {
		return ga;
	}

	public Vector<Evaluator> getEvaluators() {
		return evaluators;
	}
}

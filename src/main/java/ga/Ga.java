/*
 * Runs a genetic algorithm over melody individuals and reports its progress to the GUI reached
 * through musicomp. The setters build the initializer, evaluator, mutator, recombinator and
 * selector from GUI settings, and they must run before initPopulation and evolve, which use those
 * fields. initPopulation fills thePopulation; evolve then runs generations until a generation
 * limit or a break request. In crowding mode, shuffled parent pairs are replaced in place by
 * better children; otherwise mutated children are merged with the parents and the selector keeps
 * popSize of them. The counter and ranAlready fields let repeated evolve calls continue one run
 * until initPopulation starts a new one.
 */
package ga;

import evaluator.Evaluator;

import ga.ops.Evaluate;
import ga.ops.Mutate;
import ga.ops.Recombine;
import ga.ops.Selection;
import ga.ops.init;

import java.io.Serializable;
import java.util.Random;

import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;

import velvotia.musicomp;

import tools.Musical;

/**Represents a Genetic Algorithm.
 * It "holds" the <code>init</code>ializer <code>theInit</code>, the <code>evolve</code> method which makes the GA run,
 * the <code>evaluator</code> which evaluates the individuums, a <code>mutator</code> which <code>mutate</code>s the individuums,
 * a <code>selector</code> which <code>select</code>s the fittest of the newly created population,
 * the <code>thePopulation</code>, some "hyperparameters" like the popSize (population-size) and the chords that are 
 * set by <code>setChords()</code>, and the <code>name</code> under which it is accessible
 * in the GUI. <code>getIndividualsArray()</code> returns the individuums shown in the GUI's individuals list. 
 * */
public class Ga extends Thread implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * Shared by every Ga; Population.shuffle draws its random positions from it.
	 */
	public static Random rm = new Random();

	init theInit;

	/**
	 * Size of a freshly initialized population and the number of individuals the selector keeps
	 * each non-crowding generation.
	 */
	int popSize;

	/**
	 * Number of children requested from recombinate in the non-crowding branch.
	 */
	int childPopSize;

	boolean withCrowding;

	int[][] chords;

	int numberOfChordsPerBar;

	/**
	 * Current generation: replaced by the selector's result in non-crowding mode, changed slot by
	 * slot in crowding mode.
	 */
	Population thePopulation;

	/**
	 * Children of the latest non-crowding generation, before they are merged with the parents.
	 */
	Population tempPopulation;

	Evaluate evaluator;

	Recombine recombinator;

	Mutate mutator;

	Selection selector;

	/**
	 * Generation number passed to the evaluator; it keeps counting across evolve calls until
	 * ranAlready is reset.
	 */
	int counter;
	
	/**
	 * False after construction and after initPopulation; the first evolve call then resets counter
	 * and evaluates the initial population.
	 */
	boolean ranAlready;

	public Ga(String name) {
		this.name = name;
		// An empty population lets getIndividualsArray return an empty array before initPopulation
		// has run.
		this.thePopulation = new Population(new Individual[0]);
		ranAlready = false;
	}

	public void setInit(int pref_melody_random_normal, double deviation, int pref_melody_mc, MelodyChain mc,
			int pref_melody_randomWalk, int pref_rhythm_mc, RhythmChain rc, int pref_rhythm_randomPatterns, Patterns pat,
			int pref_rhythm_random, double minLength, double maxLength, double restProbability,
			int pref_rhythm_Trochaeus, int pref_rhythm_Jambus, int pref_rhythm_Daktylus, int pref_rhythm_Anapaest) {
		// If the init constructor throws, the error is printed and theInit keeps its earlier
		// value, which may be null.
		try {
			theInit = new init(pref_melody_random_normal, deviation, pref_melody_mc, mc, pref_melody_randomWalk,
					pref_rhythm_mc, rc, pref_rhythm_randomPatterns, pat, pref_rhythm_random, minLength, maxLength,
					restProbability, pref_rhythm_Trochaeus, pref_rhythm_Jambus, pref_rhythm_Daktylus,
					pref_rhythm_Anapaest);
		} catch (Exception e) {
			System.err.println("There was an error in initializing the Initializer!");
			e.printStackTrace();
		}
	}

	public void setPopSize(int popSize) {
		this.popSize = popSize;
	}

	public int getChildPopSize() {
		return childPopSize;
	}

	public void setChildPopSize(int childPopSize) {
		this.childPopSize = childPopSize;
	}

	/**Sets the array "chords" by copying the given array. This is an array of numbers representing the chords.*/
	public void setChords(int[][] chords) {
		// Every row gets the length of the first row, so chords must be non-empty and no row may
		// be longer than chords[0].
		this.chords = new int[chords.length][chords[0].length];
		for (int i = 0; i < chords.length; i++) {
			for (int j = 0; j < chords[i].length; j++) {
				this.chords[i][j] = chords[i][j];
			}
		}
	}

	public void setEvaluator(boolean withFitnessSharing) {
		evaluator = new Evaluate(withFitnessSharing);
	}

	public void setMutator(boolean pointMutation, double mutationProb, boolean sortRangeAccordingToPitchsUpwards,
			boolean sortRangeAccordingToPitchsDownwards, boolean reversePitchSequence, boolean reverseRhythmSequence,
			boolean rotateNotes, boolean invertPitches, boolean transposePitches, boolean moveBeginningOfaNote,
			double moveNoteMutationProb, boolean substituteNote, double substituteNoteMutationProb,
			boolean mergeNotes, double mergeNotesMutationProb, double standardDeviationFactor) {
		mutator = new Mutate(pointMutation, mutationProb, sortRangeAccordingToPitchsUpwards,
				sortRangeAccordingToPitchsDownwards, reversePitchSequence, reverseRhythmSequence, rotateNotes,
				invertPitches, transposePitches, moveBeginningOfaNote, moveNoteMutationProb, substituteNote,
				substituteNoteMutationProb, mergeNotes, mergeNotesMutationProb, standardDeviationFactor);
	}

	public void setRecombinator(boolean onePointCrossover, boolean intermediate) {
		recombinator = new Recombine(onePointCrossover, intermediate);
	}

	public void setSelector(int selectionMethod) {
		selector = new Selection(selectionMethod);
	}

	/**Inits the Population, calls initAll() in the <code>theInit</code>, which in turn inits the individuums.*/
	public void initPopulation() {
		// Makes the next evolve call restart counter at zero and evaluate the new population.
		ranAlready = false;
		try {
			// Individual(chords) throws when the chord count differs from
			// MidiArray.numberOfArrayPos(); the exception is caught below and thePopulation keeps
			// its previous value.
			this.thePopulation = new Population(popSize, chords);
			theInit.initAll(thePopulation);
		} catch (Exception e) {
			System.err.println("There was an error initializing the Population!");
			e.printStackTrace();
		}
	}

	public Population getThePopulation() {
		return thePopulation;
	}

	/**The evolution of the population.
	 * Consists of an if-statement which decides whether to proceed with crowding, and the else-statement (for not-crowding). 
	 * */
	public void evolve(Evaluator ev, int maxNoGenerations, boolean withRecombination, int method) throws Exception {

		if (!ranAlready)
			counter = 0;

		// maxGenerationsCountingNow is the generation counter value at which this run stops
		int maxGenerationsCountingNow = maxNoGenerations;
		// On a first call with maxNoGenerations 10, the initial evaluation uses counter 0 and the
		// loop runs counters 1 to 9; a later call with 10 from counter 10 runs counters 10 to 19.
		if (ranAlready)
			maxGenerationsCountingNow = counter + maxNoGenerations;

		// The initial population is evaluated only once per run, so a continued run reuses the
		// fitness values already stored.
		if (!ranAlready) {
			evaluator.evaluatePopulation(thePopulation, counter, ev, method);
			counter++;
		}
		ranAlready = true;

		// A break requested before any generation leaves the individuals list as it is.
		if (musicomp.getGuiInteracter().getEvolutionThread().isPleaseBreak())
			return;

		if (withCrowding) {
				
			// The list is cleared while crowding replaces individuals in place; it is refilled at
			// the end of evolve.
			musicomp.getGuiInteracter().getMainWindow().getIndividualsList().setListData(new Object[] {});	

			while (counter < maxGenerationsCountingNow) {
				musicomp.getGuiInteracter().showGenerationNumber(counter + 1);

				// A new shuffle each generation gives each individual a different partner.
				thePopulation.shuffle();
				
				// Pairs occupy slots 2i and 2i+1; with popSize 5, i takes the values 0 and 1, so
				// slot 4 takes no part in this generation.
				for (int i = 0; i <= popSize / 2 - 1; i++) {
					Individual parent1 = thePopulation.getIndividual(2 * i + 0);
					Individual parent2 = thePopulation.getIndividual(2 * i + 1);
					// Crowding always uses one-point crossover; withRecombination is not consulted
					// in this branch.
					Individual[] childs = recombinator.onePointCrossover(parent1, parent2);
					Individual child1 = childs[0];
					Individual child2 = childs[1];
					mutator.mutate(child1);
					mutator.mutate(child2);
					// Children are evaluated before they compete; a child replaces a parent only
					// with strictly higher fitness, so on a tie the parent stays.
					evaluator.evaluateIndividuum(child1, counter, ev, method);
					evaluator.evaluateIndividuum(child2, counter, ev, method);
					
					// is the child more similar to the parent?
					if (Musical.similarity(parent1, child1) + Musical.similarity(parent2, child2) > Musical.similarity(
							parent1, child2) + Musical.similarity(parent2, child1)) {
						// child1 competes with parent1, child2 with parent2
						if (child1.getFitness() > parent1.getFitness())
							thePopulation.setIndividual(2 * i + 0, child1);
						if (child2.getFitness() > parent2.getFitness())
							thePopulation.setIndividual(2 * i + 1, child2);
						
					}
					
					// child2 competes with parent1, child1 with parent2
					else {
						// Also chosen when both pairings have the same total similarity.
						if (child2.getFitness() > parent1.getFitness())
							thePopulation.setIndividual(2 * i + 0, child2);
						if (child1.getFitness() > parent2.getFitness())
							thePopulation.setIndividual(2 * i + 1, child1);
					}

				}
				// Mean and best fitness are recorded once per generation, after all pairs have
				// competed.
				if (musicomp.getGuiInteracter().isWithFitnessDevelopmentVisualization())
					musicomp.getGuiInteracter().getFitnessDevelopmentVisualizer().addData(
							thePopulation.getMeanFitness(), thePopulation.getMaxFitness(), counter);
				// The break skips the increment, so counter keeps the number of the generation
				// just finished.
				if (musicomp.getGuiInteracter().getEvolutionThread().isPleaseBreak())
					break;

				counter++;
			}
			
			
		}

		else if (!withCrowding) {
			while (counter < maxGenerationsCountingNow) {
				musicomp.getGuiInteracter().showGenerationNumber(counter + 1);

				// recombination (implicitly) produces a new Population (the child population)
				if (withRecombination)
					tempPopulation = recombinator.recombinate(thePopulation, childPopSize);
				else
					tempPopulation = new Population(thePopulation);

				for (int i = 0; i < tempPopulation.getPopSize(); i++) // mutates the children
					mutator.mutate(tempPopulation.getIndividual(i));
				
				// Only the children are evaluated; the parents keep the fitness they already had.
				evaluator.evaluatePopulation(tempPopulation, counter, ev, method);
				// Parents and children compete together: the merged population holds references to
				// both, and the selector returns popSize of them as the next generation.
				thePopulation = selector.select(new Population(thePopulation, tempPopulation), popSize);

				if (musicomp.getGuiInteracter().isWithFitnessDevelopmentVisualization())
					musicomp.getGuiInteracter().getFitnessDevelopmentVisualizer().addData(
							thePopulation.getMeanFitness(), thePopulation.getMaxFitness(), counter);
				if (musicomp.getGuiInteracter().getEvolutionThread().isPleaseBreak())
					break;

				counter++;
			}
		}

		// The list is refilled from whichever Ga is selected in the combo box, which need not be
		// this one.
		musicomp.getGuiInteracter().getMainWindow().getIndividualsList().setListData(
				((Ga) musicomp.getGuiInteracter().getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem())
						.getIndividualsArray());
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Returns the population's own array, so changes to it change the population.
	 */
	public Individual[] getIndividualsArray() {
		return thePopulation.getIndividuums();
	}

	public init getTheInit() {
		return this.theInit;
	}

	public void setTheInit(init theInit) {
		this.theInit = theInit;
	}

	public int[][] getChords() {
		return chords;
	}

	public double getMutationProbability() {
		return mutator.getMutationProbability();
	}

	public int getPopSize() {
		return popSize;
	}

	public int getNumberOfChordsPerBar() {
		return numberOfChordsPerBar;
	}

	public void setNumberOfChordsPerBar(int numberOfChordsPerBar) {
		this.numberOfChordsPerBar = numberOfChordsPerBar;
	}

	public void setGAName(String name) {
		this.name = name;
	}

	public Mutate getMutator() {
		return mutator;
	}

	public Recombine getRecombinator() {
		return recombinator;
	}

	public static Random getRm() {
		return rm;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getCounter() {
		return counter;
	}

	public Evaluate getEvaluator() {
		return evaluator;
	}

	public boolean isRanAlready() {
		return ranAlready;
	}

	public Population getTempPopulation() {
		return tempPopulation;
	}
	public Selection getSelector()
	{
		return selector;
	}

	public boolean isWithCrowding() {
		return withCrowding;
	}

	public void setWithCrowding(boolean withCrowding) {
		this.withCrowding = withCrowding;
	}
}

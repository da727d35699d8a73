/*
 * Wraps a MyNNet network so that it can be trained on, and can score, Individual objects using
 * musical features computed by Characterize. The constructor reads 42 flags from the used array
 * and counts the enabled ones. It then builds the net with one input per enabled feature, the
 * hidden layer sizes from structure, and a single output. Training and classify both build feature
 * vectors by calling Characterize for each enabled flag in one fixed order, then map each value v
 * to 2v-1. Fitness f is mapped to f/10*2-1 for training targets, and classify reverses that
 * mapping. The flag order is shared by constructInputs, classify, usedFeatures and
 * usedFeaturesNames, and input slot positions and graph labels depend on it, so all four must
 * change together.
 */
package evaluator.ann.my;

import evaluator.Characterize;
import evaluator.ann.ANN;

import ga.Individual;

import java.io.Serializable;

/**
 * Extends ANN, so classify, toGraph and usedFeatures are the overrides that the rest of the
 * evaluator calls.
 */
public class MyNNWrap extends ANN implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Selector values whose names match the three training methods of this class: backpropagation,
	 * resilientpropagation and backpropagationDeltaBarDelta.
	 */
	public static final int BACKPROP = 1;
	public static final int RESILIENT = 2;
	public static final int DELTABARDELTA = 3;

	/**
	 * Built once in the constructor and never replaced; its input count equals count, and classify
	 * and both builders size their vectors from it.
	 */
	MyNNet nn;
	String name;
	/**
	 * Number of enabled feature flags. It equals the network's input layer size and the length of
	 * the array returned by usedFeaturesNames.
	 */
	int count;
	/**
	 * Each flag from here down enables one feature. Its position in this list is both its index in
	 * the constructor's used array and its row in Characterize.characterNames.
	 */
	boolean pitchVariety;
	boolean pitchRange;
	boolean keyCentering;
	boolean keyCenteringQuanta;
	boolean nonScaleNotes;
	boolean nonScaleNotesQuanta;
	boolean dissonantIntervals;
	boolean contourDirection;
	boolean contourStability;
	boolean movementByStep;
	boolean leapReturn;
	boolean climaxStrength;
	boolean noteDensity;
	boolean restDensity;
	boolean rhythmicVariety;
	boolean rhythmicRange;
	boolean syncopation;
	boolean syncopationQuarterBeat;
	boolean repeatedPitch;
	boolean repeatedRhythmicValue;
	boolean repeatedPitchPatternsOfThreeNotes;
	boolean repeatedPitchPatternsOfFourNotes;
	boolean globallyRepeatedRhythmPatternsOfThreeNotes;
	boolean globallyRepeatedRhythmPatternsOfFourNotes;
	boolean repeatedRhythmPatternsOfThreeNotes;
	boolean repeatedRhythmPatternsOfFourNotes;
	boolean harmonicity;
	boolean largeIntervals;
	boolean holdingNotesFittingOverChordChange;
	boolean holdingNotesNotFittingOverChordChange;
	boolean NotHoldingNoteOverChordChange;
	boolean restHoldingOverChordChange;
	boolean downbeatNotesInChord;
	boolean downbeatNotesAreRests;
	boolean downbeatNotesInScale;
	boolean downbeatNotesNotInScaleOrChord;
	boolean halfDownbeatNotesInChord;
	boolean halfDownbeatNotesAreRests;
	boolean halfDownbeatNotesInScale;
	boolean halfDownbeatNotesNotInScaleOrChord;
	boolean longNotesInChord;
	boolean longNotesNotInScale;

	/**
	 * used must hold at least 42 entries, or the reads below throw ArrayIndexOutOfBoundsException;
	 * extra entries are ignored. structure holds only the hidden layer sizes, because the input
	 * and output layer sizes are added here.
	 */
	public MyNNWrap(String name, int[] structure, boolean[] used) {
		pitchVariety = used[0];
		pitchRange = used[1];
		keyCentering = used[2];
		keyCenteringQuanta = used[3];
		nonScaleNotes = used[4];
		nonScaleNotesQuanta = used[5];
		dissonantIntervals = used[6];
		contourDirection = used[7];
		contourStability = used[8];
		movementByStep = used[9];
		leapReturn = used[10];
		climaxStrength = used[11];
		noteDensity = used[12];
		restDensity = used[13];
		rhythmicVariety = used[14];
		rhythmicRange = used[15];
		syncopation = used[16];
		syncopationQuarterBeat = used[17];
		repeatedPitch = used[18];
		repeatedRhythmicValue = used[19];
		repeatedPitchPatternsOfThreeNotes = used[20];
		repeatedPitchPatternsOfFourNotes = used[21];
		globallyRepeatedRhythmPatternsOfThreeNotes = used[22];
		globallyRepeatedRhythmPatternsOfFourNotes = used[23];
		repeatedRhythmPatternsOfThreeNotes = used[24];
		repeatedRhythmPatternsOfFourNotes = used[25];
		harmonicity = used[26];
		largeIntervals = used[27];
		holdingNotesFittingOverChordChange = used[28];
		holdingNotesNotFittingOverChordChange = used[29];
		NotHoldingNoteOverChordChange = used[30];
		restHoldingOverChordChange = used[31];
		downbeatNotesInChord = used[32];
		downbeatNotesAreRests = used[33];
		downbeatNotesInScale = used[34];
		downbeatNotesNotInScaleOrChord = used[35];
		halfDownbeatNotesInChord = used[36];
		halfDownbeatNotesAreRests = used[37];
		halfDownbeatNotesInScale = used[38];
		halfDownbeatNotesNotInScaleOrChord = used[39];
		longNotesInChord = used[40];
		longNotesNotInScale = used[41];

		// This local shadows the field of the same name. The field only receives the total at the
		// end of the constructor.
		int count = 0;
		if (pitchVariety)
			count++;
		if (pitchRange)
			count++;
		if (keyCentering)
			count++;
		if (keyCenteringQuanta)
			count++;
		if (nonScaleNotes)
			count++;
		if (nonScaleNotesQuanta)
			count++;
		if (dissonantIntervals)
			count++;
		if (contourDirection)
			count++;
		if (contourStability)
			count++;
		if (movementByStep)
			count++;
		if (leapReturn)
			count++;
		if (climaxStrength)
			count++;
		if (noteDensity)
			count++;
		if (restDensity)
			count++;
		if (rhythmicVariety)
			count++;
		if (rhythmicRange)
			count++;
		if (syncopation)
			count++;
		if (syncopationQuarterBeat)
			count++;
		if (repeatedPitch)
			count++;
		if (repeatedRhythmicValue)
			count++;
		if (repeatedPitchPatternsOfThreeNotes)
			count++;
		if (repeatedPitchPatternsOfFourNotes)
			count++;
		if (globallyRepeatedRhythmPatternsOfThreeNotes)
			count++;
		if (globallyRepeatedRhythmPatternsOfFourNotes)
			count++;
		if (repeatedRhythmPatternsOfThreeNotes)
			count++;
		if (repeatedRhythmPatternsOfFourNotes)
			count++;
		if (harmonicity)
			count++;
		if (largeIntervals)
			count++;
		if (holdingNotesFittingOverChordChange)
			count++;
		if (holdingNotesNotFittingOverChordChange)
			count++;
		if (NotHoldingNoteOverChordChange)
			count++;
		if (restHoldingOverChordChange)
			count++;
		if (downbeatNotesInChord)
			count++;
		if (downbeatNotesAreRests)
			count++;
		if (downbeatNotesInScale)
			count++;
		if (downbeatNotesNotInScaleOrChord)
			count++;
		if (halfDownbeatNotesInChord)
			count++;
		if (halfDownbeatNotesAreRests)
			count++;
		if (halfDownbeatNotesInScale)
			count++;
		if (halfDownbeatNotesNotInScaleOrChord)
			count++;
		if (longNotesInChord)
			count++;
		if (longNotesNotInScale)
			count++;

		// Layer sizes are input, then the hidden layers, then output. With 12 flags set and
		// structure {10, 5}, temp becomes {12, 10, 5, 1}. An empty structure gives {count, 1},
		// which is inputs wired straight to the output.
		int[] temp = new int[structure.length + 2];
		temp[0] = count;
		for (int i = 0; i < structure.length; i++) {
			temp[i + 1] = structure[i];
		}
		// One output neuron, which carries the scaled fitness score read back in classify.
		temp[temp.length - 1] = 1;

		nn = new MyNNet(temp);
		this.name = name;
		this.count = count;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Builds the inputs and targets from the individuals and runs nn.backpropagation with the
	 * given step count and learning rate. Any exception from the net is printed to stderr and
	 * swallowed, so the caller gets no signal that training stopped, and the net keeps whatever
	 * weights it had reached.
	 */
	public void backpropagation(Individual[] inds, double learnrate, int steps) {
		double[][] input = constructInputs(inds);
		double[][] output = constructOutputs(inds);
		try {
			nn.backpropagation(input, output, steps, learnrate);
		} catch (Exception e) {
			System.err.println("There was an error while backpropagating...");
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as backpropagation, with eta1 and eta2 passed through to nn.resilientpropagation
	 * in that order after the step count. Errors are printed and swallowed in the same way.
	 */
	public void resilientpropagation(Individual[] inds, double eta1, double eta2, int steps) {
		double[][] input = constructInputs(inds);
		double[][] output = constructOutputs(inds);
		try {
			nn.resilientpropagation(input, output, steps, eta1, eta2);
		} catch (Exception e) {
			System.err.println("There was an error while resilientpropagating...");
			e.printStackTrace();
		}
	}

	/**
	 * The parameter order here puts steps before the learning rate, unlike backpropagation. The
	 * values reach nn.backpropagationDeltaBarDelta as input, output, steps, initialLearnRate,
	 * kappa, beta, delta, and errors are printed and swallowed.
	 */
	public void backpropagationDeltaBarDelta(Individual[] inds, int steps, double initialLearnRate, double kappa, double beta, double delta) {
		double[][] input = constructInputs(inds);
		double[][] output = constructOutputs(inds);
		try {
			nn.backpropagationDeltaBarDelta(input, output, steps, initialLearnRate, kappa, beta, delta);
		} catch (Exception e) {
			System.err.println("There was an error while resilientpropagating...");
			e.printStackTrace();
		}
	}

	/**
	 * Returns one row per individual, each as wide as the network's input layer. An empty inds
	 * array yields a zero-row matrix. The network itself is not touched here.
	 */
	private double[][] constructInputs(Individual[] inds) {
		// construct the inputs for this training set...
		double[][] input = new double[inds.length][nn.getInputCount()];
		for (int i = 0; i < input.length; i++) {
			// a is the next free slot in the current row and restarts at zero for each individual.
			// Because slots fill in flag order, slot k holds the k-th enabled feature, which is
			// the same layout classify builds.
			int a = 0;
			if (pitchVariety)
				input[i][a++] = Characterize.pitchVariety(inds[i]);
			if (pitchRange)
				input[i][a++] = Characterize.pitchRange(inds[i]);
			if (keyCentering)
				input[i][a++] = Characterize.keyCentering(inds[i]);
			if (keyCenteringQuanta)
				input[i][a++] = Characterize.keyCenteringQuanta(inds[i]);
			if (nonScaleNotes)
				input[i][a++] = Characterize.nonScaleNotes(inds[i]);
			if (nonScaleNotesQuanta)
				input[i][a++] = Characterize.nonScaleNotesQuanta(inds[i]);
			if (dissonantIntervals)
				input[i][a++] = Characterize.dissonantIntervals(inds[i]);
			if (contourDirection)
				input[i][a++] = Characterize.contourDirection(inds[i]);
			if (contourStability)
				input[i][a++] = Characterize.contourStability(inds[i]);
			if (movementByStep)
				input[i][a++] = Characterize.movementByStep(inds[i]);
			if (leapReturn)
				input[i][a++] = Characterize.leapReturn(inds[i]);
			if (climaxStrength)
				input[i][a++] = Characterize.climaxStrength(inds[i]);
			if (noteDensity)
				input[i][a++] = Characterize.noteDensity(inds[i]);
			if (restDensity)
				input[i][a++] = Characterize.restDensity(inds[i]);
			if (rhythmicVariety)
				input[i][a++] = Characterize.rhythmicVariety(inds[i]);
			if (rhythmicRange)
				input[i][a++] = Characterize.rhythmicRange(inds[i]);
			if (syncopation)
				input[i][a++] = Characterize.syncopation(inds[i]);
			if (syncopationQuarterBeat)
				input[i][a++] = Characterize.syncopationQuarterBeat(inds[i]);
			if (repeatedPitch)
				input[i][a++] = Characterize.repeatedPitch(inds[i]);
			if (repeatedRhythmicValue)
				input[i][a++] = Characterize.repeatedRhythmicValue(inds[i]);
			if (repeatedPitchPatternsOfThreeNotes)
				input[i][a++] = Characterize.repeatedPitchPatternsOfThreeNotes(inds[i]);
			if (repeatedPitchPatternsOfFourNotes)
				input[i][a++] = Characterize.repeatedPitchPatternsOfFourNotes(inds[i]);
			if (globallyRepeatedRhythmPatternsOfThreeNotes)
				input[i][a++] = Characterize.globallyRepeatedRhythmPatternsOfThreeNotes(inds[i]);
			if (globallyRepeatedRhythmPatternsOfFourNotes)
				input[i][a++] = Characterize.globallyRepeatedRhythmPatternsOfFourNotes(inds[i]);
			if (repeatedRhythmPatternsOfThreeNotes)
				input[i][a++] = Characterize.repeatedRhythmPatternsOfThreeNotes(inds[i]);
			if (repeatedRhythmPatternsOfFourNotes)
				input[i][a++] = Characterize.repeatedRhythmPatternsOfFourNotes(inds[i]);
			if (harmonicity)
				input[i][a++] = Characterize.harmonicity(inds[i]);
			// The largeIntervals flag is fed by Characterize.largeIntervalls, as that method is
			// spelled.
			if (largeIntervals)
				input[i][a++] = Characterize.largeIntervalls(inds[i]);
			if (holdingNotesFittingOverChordChange)
				input[i][a++] = Characterize.holdingNotesFittingOverChordChange(inds[i]);
			if (holdingNotesNotFittingOverChordChange)
				input[i][a++] = Characterize.holdingNotesNotFittingOverChordChange(inds[i]);
			if (NotHoldingNoteOverChordChange)
				input[i][a++] = Characterize.NotHoldingNoteOverChordChange(inds[i]);
			if (restHoldingOverChordChange)
				input[i][a++] = Characterize.restHoldingOverChordChange(inds[i]);
			if (downbeatNotesInChord)
				input[i][a++] = Characterize.downbeatNotesInChord(inds[i]);
			if (downbeatNotesAreRests)
				input[i][a++] = Characterize.downbeatNotesAreRests(inds[i]);
			if (downbeatNotesInScale)
				input[i][a++] = Characterize.downbeatNotesInScale(inds[i]);
			if (downbeatNotesNotInScaleOrChord)
				input[i][a++] = Characterize.downbeatNotesNotInScaleOrChord(inds[i]);
			if (halfDownbeatNotesInChord)
				input[i][a++] = Characterize.halfDownbeatNotesInChord(inds[i]);
			if (halfDownbeatNotesAreRests)
				input[i][a++] = Characterize.halfDownbeatNotesAreRests(inds[i]);
			if (halfDownbeatNotesInScale)
				input[i][a++] = Characterize.halfDownbeatNotesInScale(inds[i]);
			if (halfDownbeatNotesNotInScaleOrChord)
				input[i][a++] = Characterize.halfDownbeatNotesNotInScaleOrChord(inds[i]);
			if (longNotesInChord)
				input[i][a++] = Characterize.longNotesInChord(inds[i]);
			if (longNotesNotInScale)
				input[i][a++] = Characterize.longNotesNotInScale(inds[i]);
		}

		// This second pass runs after every row is filled and applies v*2-1 to each entry. For
		// example, 0.25 becomes -0.5, 0 becomes -1 and 1 becomes 1. classify applies the identical
		// map, so the net sees the same scale at training and at scoring time.
		for (int i = 0; i < input.length; i++) {
			for (int j = 0; j < input[i].length; j++) {
				input[i][j] *= 2.0;
				input[i][j] -= 1.0;
			}
		}

		return input;
	}

	/**
	 * Builds training targets as an n-by-1 matrix, one row per individual in the same order as
	 * constructInputs, to match the single output neuron.
	 */
	private double[][] constructOutputs(Individual[] inds) {
		double[] output = new double[inds.length];
		for (int i = 0; i < output.length; i++) {
			output[i] = inds[i].getFitness();
		}

		double[][] desiredOutputs = new double[output.length][1];
		for (int i = 0; i < desiredOutputs.length; i++) {
			// The fitness is scaled as f/10*2-1. Fitness 7.5 gives 0.75*2-1 = 0.5, 0 gives -1 and
			// 10 gives 1; fitness above 10 gives a target above 1.
			desiredOutputs[i][0] = output[i] / 10.0 * 2.0 - 1.0;
		}

		return desiredOutputs;
	}

	@Override
	public double classify(Individual ind) {
		double[] input = new double[nn.getInputCount()];
		int a = 0;
		if (pitchVariety)
			input[a++] = Characterize.pitchVariety(ind);
		if (pitchRange)
			input[a++] = Characterize.pitchRange(ind);
		if (keyCentering)
			input[a++] = Characterize.keyCentering(ind);
		if (keyCenteringQuanta)
			input[a++] = Characterize.keyCenteringQuanta(ind);
		if (nonScaleNotes)
			input[a++] = Characterize.nonScaleNotes(ind);
		if (nonScaleNotesQuanta)
			input[a++] = Characterize.nonScaleNotesQuanta(ind);
		if (dissonantIntervals)
			input[a++] = Characterize.dissonantIntervals(ind);
		if (contourDirection)
			input[a++] = Characterize.contourDirection(ind);
		if (contourStability)
			input[a++] = Characterize.contourStability(ind);
		if (movementByStep)
			input[a++] = Characterize.movementByStep(ind);
		if (leapReturn)
			input[a++] = Characterize.leapReturn(ind);
		if (climaxStrength)
			input[a++] = Characterize.climaxStrength(ind);
		if (noteDensity)
			input[a++] = Characterize.noteDensity(ind);
		if (restDensity)
			input[a++] = Characterize.restDensity(ind);
		if (rhythmicVariety)
			input[a++] = Characterize.rhythmicVariety(ind);
		if (rhythmicRange)
			input[a++] = Characterize.rhythmicRange(ind);
		if (syncopation)
			input[a++] = Characterize.syncopation(ind);
		if (syncopationQuarterBeat)
			input[a++] = Characterize.syncopationQuarterBeat(ind);
		if (repeatedPitch)
			input[a++] = Characterize.repeatedPitch(ind);
		if (repeatedRhythmicValue)
			input[a++] = Characterize.repeatedRhythmicValue(ind);
		if (repeatedPitchPatternsOfThreeNotes)
			input[a++] = Characterize.repeatedPitchPatternsOfThreeNotes(ind);
		if (repeatedPitchPatternsOfFourNotes)
			input[a++] = Characterize.repeatedPitchPatternsOfFourNotes(ind);
		if (globallyRepeatedRhythmPatternsOfThreeNotes)
			input[a++] = Characterize.globallyRepeatedRhythmPatternsOfThreeNotes(ind);
		if (globallyRepeatedRhythmPatternsOfFourNotes)
			input[a++] = Characterize.globallyRepeatedRhythmPatternsOfFourNotes(ind);
		if (repeatedRhythmPatternsOfThreeNotes)
			input[a++] = Characterize.repeatedRhythmPatternsOfThreeNotes(ind);
		if (repeatedRhythmPatternsOfFourNotes)
			input[a++] = Characterize.repeatedRhythmPatternsOfFourNotes(ind);
		if (harmonicity)
			input[a++] = Characterize.harmonicity(ind);
		if (largeIntervals)
			input[a++] = Characterize.largeIntervalls(ind);
		if (holdingNotesFittingOverChordChange)
			input[a++] = Characterize.holdingNotesFittingOverChordChange(ind);
		if (holdingNotesNotFittingOverChordChange)
			input[a++] = Characterize.holdingNotesNotFittingOverChordChange(ind);
		if (NotHoldingNoteOverChordChange)
			input[a++] = Characterize.NotHoldingNoteOverChordChange(ind);
		if (restHoldingOverChordChange)
			input[a++] = Characterize.restHoldingOverChordChange(ind);
		if (downbeatNotesInChord)
			input[a++] = Characterize.downbeatNotesInChord(ind);
		if (downbeatNotesAreRests)
			input[a++] = Characterize.downbeatNotesAreRests(ind);
		if (downbeatNotesInScale)
			input[a++] = Characterize.downbeatNotesInScale(ind);
		if (downbeatNotesNotInScaleOrChord)
			input[a++] = Characterize.downbeatNotesNotInScaleOrChord(ind);
		if (halfDownbeatNotesInChord)
			input[a++] = Characterize.halfDownbeatNotesInChord(ind);
		if (halfDownbeatNotesAreRests)
			input[a++] = Characterize.halfDownbeatNotesAreRests(ind);
		if (halfDownbeatNotesInScale)
			input[a++] = Characterize.halfDownbeatNotesInScale(ind);
		if (halfDownbeatNotesNotInScaleOrChord)
			input[a++] = Characterize.halfDownbeatNotesNotInScaleOrChord(ind);
		if (longNotesInChord)
			input[a++] = Characterize.longNotesInChord(ind);
		if (longNotesNotInScale)
			input[a++] = Characterize.longNotesNotInScale(ind);

		// Same v*2-1 rescale as in constructInputs, applied after all slots are filled.
		for (int i = 0; i < input.length; i++) {
			input[i] *= 2.0;
			input[i] -= 1.0;
		}

		// If setInput throws, the error is only printed. calculate below still runs, on whatever
		// input the net held before.
		try {
			nn.setInput(input);
		} catch (Exception e) {
			System.err.println("There was an error computing the output of the Neural Net!");
			e.printStackTrace();
		}
		// Forward pass; it must follow setInput so that getOutput reflects this individual.
		nn.calculate();

		// Inverse of the mapping in constructOutputs: o becomes (o+1)/2*10. An output of 0.5 gives
		// 1.5/2*10 = 7.5, -1 gives 0 and 1 gives 10.
		double output = nn.getOutput()[0];
		output += 1.0;
		output /= 2.0;
		output *= 10.0;

		return output;
	}

	@Override
	public String toGraph() {
		String b = "";
		b += "digraph NeuralNet {\n";
		b += nn.getMinusOneNeuron().node() + " [label=\"" + nn.getMinusOneNeuron().getId() + "\"]" + "\n";
		for (MyNeuron n : nn.getNeurons()) {
			if (n.isInputNeuron()) {
				// Input neurons are labelled with feature names rather than neuron labels. The
				// lookup uses getId() - 1, so an input neuron with id 1 gets the first enabled
				// feature's name. This relies on input ids running from 1 to count, and an id
				// outside that range throws ArrayIndexOutOfBoundsException.
				b += n.node() + " [label=\"" + usedFeaturesNames()[n.getId() - 1] + "\"]" + "\n";
			} else {
				b += n.node() + " [label=\"" + n.label() + "\"]" + "\n";
			}

			// Each predecessor p of n becomes one directed edge "p -> n", so the DOT edges point
			// the way data flows through the net.
			for (MyNeuron p : n.getPredecessors()) {

				b += p.node() + "->" + n.node() + "\n";
			}
		}
		b += "}\n";
		return b;
	}

	@Override
	public String usedFeatures() {
		String b = "";
		if (pitchVariety)
			b += Characterize.characterNames[0][1] + "\n";
		if (pitchRange)
			b += Characterize.characterNames[1][1] + "\n";
		if (keyCentering)
			b += Characterize.characterNames[2][1] + "\n";
		if (keyCenteringQuanta)
			b += Characterize.characterNames[3][1] + "\n";
		if (nonScaleNotes)
			b += Characterize.characterNames[4][1] + "\n";
		if (nonScaleNotesQuanta)
			b += Characterize.characterNames[5][1] + "\n";
		if (dissonantIntervals)
			b += Characterize.characterNames[6][1] + "\n";
		if (contourDirection)
			b += Characterize.characterNames[7][1] + "\n";
		if (contourStability)
			b += Characterize.characterNames[8][1] + "\n";
		if (movementByStep)
			b += Characterize.characterNames[9][1] + "\n";
		if (leapReturn)
			b += Characterize.characterNames[10][1] + "\n";
		if (climaxStrength)
			b += Characterize.characterNames[11][1] + "\n";
		if (noteDensity)
			b += Characterize.characterNames[12][1] + "\n";
		if (restDensity)
			b += Characterize.characterNames[13][1] + "\n";
		if (rhythmicVariety)
			b += Characterize.characterNames[14][1] + "\n";
		if (rhythmicRange)
			b += Characterize.characterNames[15][1] + "\n";
		if (syncopation)
			b += Characterize.characterNames[16][1] + "\n";
		if (syncopationQuarterBeat)
			b += Characterize.characterNames[17][1] + "\n";
		if (repeatedPitch)
			b += Characterize.characterNames[18][1] + "\n";
		if (repeatedRhythmicValue)
			b += Characterize.characterNames[19][1] + "\n";
		if (repeatedPitchPatternsOfThreeNotes)
			b += Characterize.characterNames[20][1] + "\n";
		if (repeatedPitchPatternsOfFourNotes)
			b += Characterize.characterNames[21][1] + "\n";
		if (globallyRepeatedRhythmPatternsOfThreeNotes)
			b += Characterize.characterNames[22][1] + "\n";
		if (globallyRepeatedRhythmPatternsOfFourNotes)
			b += Characterize.characterNames[23][1] + "\n";
		if (repeatedRhythmPatternsOfThreeNotes)
			b += Characterize.characterNames[24][1] + "\n";
		if (repeatedRhythmPatternsOfFourNotes)
			b += Characterize.characterNames[25][1] + "\n";
		if (harmonicity)
			b += Characterize.characterNames[26][1] + "\n";
		if (largeIntervals)
			b += Characterize.characterNames[27][1] + "\n";
		if (holdingNotesFittingOverChordChange)
			b += Characterize.characterNames[28][1] + "\n";
		if (holdingNotesNotFittingOverChordChange)
			b += Characterize.characterNames[29][1] + "\n";
		if (NotHoldingNoteOverChordChange)
			b += Characterize.characterNames[30][1] + "\n";
		if (restHoldingOverChordChange)
			b += Characterize.characterNames[31][1] + "\n";
		if (downbeatNotesInChord)
			b += Characterize.characterNames[32][1] + "\n";
		if (downbeatNotesAreRests)
			b += Characterize.characterNames[33][1] + "\n";
		if (downbeatNotesInScale)
			b += Characterize.characterNames[34][1] + "\n";
		if (downbeatNotesNotInScaleOrChord)
			b += Characterize.characterNames[35][1] + "\n";
		if (halfDownbeatNotesInChord)
			b += Characterize.characterNames[36][1] + "\n";
		if (halfDownbeatNotesAreRests)
			b += Characterize.characterNames[37][1] + "\n";
		if (halfDownbeatNotesInScale)
			b += Characterize.characterNames[38][1] + "\n";
		if (halfDownbeatNotesNotInScaleOrChord)
			b += Characterize.characterNames[39][1] + "\n";
		if (longNotesInChord)
			b += Characterize.characterNames[40][1] + "\n";
		if (longNotesNotInScale)
			b += Characterize.characterNames[41][1] + "\n";
		return b;
	}

	public String[] usedFeaturesNames() {
		// The array has count entries and is filled in slot order, so entry k names input slot k.
		// toGraph relies on this when it labels input neurons.
		String[] b = new String[count];
		int i = 0;
		if (pitchVariety)
			b[i++] = Characterize.characterNames[0][1];
		if (pitchRange)
			b[i++] = Characterize.characterNames[1][1];
		if (keyCentering)
			b[i++] = Characterize.characterNames[2][1];
		if (keyCenteringQuanta)
			b[i++] = Characterize.characterNames[3][1];
		if (nonScaleNotes)
			b[i++] = Characterize.characterNames[4][1];
		if (nonScaleNotesQuanta)
			b[i++] = Characterize.characterNames[5][1];
		if (dissonantIntervals)
			b[i++] = Characterize.characterNames[6][1];
		if (contourDirection)
			b[i++] = Characterize.characterNames[7][1];
		if (contourStability)
			b[i++] = Characterize.characterNames[8][1];
		if (movementByStep)
			b[i++] = Characterize.characterNames[9][1];
		if (leapReturn)
			b[i++] = Characterize.characterNames[10][1];
		if (climaxStrength)
			b[i++] = Characterize.characterNames[11][1];
		if (noteDensity)
			b[i++] = Characterize.characterNames[12][1];
		if (restDensity)
			b[i++] = Characterize.characterNames[13][1];
		if (rhythmicVariety)
			b[i++] = Characterize.characterNames[14][1];
		if (rhythmicRange)
			b[i++] = Characterize.characterNames[15][1];
		if (syncopation)
			b[i++] = Characterize.characterNames[16][1];
		if (syncopationQuarterBeat)
			b[i++] = Characterize.characterNames[17][1];
		if (repeatedPitch)
			b[i++] = Characterize.characterNames[18][1];
		if (repeatedRhythmicValue)
			b[i++] = Characterize.characterNames[19][1];
		if (repeatedPitchPatternsOfThreeNotes)
			b[i++] = Characterize.characterNames[20][1];
		if (repeatedPitchPatternsOfFourNotes)
			b[i++] = Characterize.characterNames[21][1];
		if (globallyRepeatedRhythmPatternsOfThreeNotes)
			b[i++] = Characterize.characterNames[22][1];
		if (globallyRepeatedRhythmPatternsOfFourNotes)
			b[i++] = Characterize.characterNames[23][1];
		if (repeatedRhythmPatternsOfThreeNotes)
			b[i++] = Characterize.characterNames[24][1];
		if (repeatedRhythmPatternsOfFourNotes)
			b[i++] = Characterize.characterNames[25][1];
		if (harmonicity)
			b[i++] = Characterize.characterNames[26][1];
		if (largeIntervals)
			b[i++] = Characterize.characterNames[27][1];
		if (holdingNotesFittingOverChordChange)
			b[i++] = Characterize.characterNames[28][1];
		if (holdingNotesNotFittingOverChordChange)
			b[i++] = Characterize.characterNames[29][1];
		if (NotHoldingNoteOverChordChange)
			b[i++] = Characterize.characterNames[30][1];
		if (restHoldingOverChordChange)
			b[i++] = Characterize.characterNames[31][1];
		if (downbeatNotesInChord)
			b[i++] = Characterize.characterNames[32][1];
		if (downbeatNotesAreRests)
			b[i++] = Characterize.characterNames[33][1];
		if (downbeatNotesInScale)
			b[i++] = Characterize.characterNames[34][1];
		if (downbeatNotesNotInScaleOrChord)
			b[i++] = Characterize.characterNames[35][1];
		if (halfDownbeatNotesInChord)
			b[i++] = Characterize.characterNames[36][1];
		if (halfDownbeatNotesAreRests)
			b[i++] = Characterize.characterNames[37][1];
		if (halfDownbeatNotesInScale)
			b[i++] = Characterize.characterNames[38][1];
		if (halfDownbeatNotesNotInScaleOrChord)
			b[i++] = Characterize.characterNames[39][1];
		if (longNotesInChord)
			b[i++] = Characterize.characterNames[40][1];
		if (longNotesNotInScale)
			b[i++] = Characterize.characterNames[41][1];
		return b;
	}

	/**
	 * Returns the wrapped network itself rather than a copy, so training or input set through this
	 * reference changes what classify sees.
	 */
	public MyNNet getNn() {
		return nn;
	}
}

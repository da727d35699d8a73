package analysis;

import evaluator.ann.joone.JooneNNWrap;
import evaluator.decisionTree.DecisionTree;

import ga.Individual;
import ga.Population;

import java.io.File;
import java.io.FileFilter;
import java.io.PrintStream;
import java.util.Vector;

import tools.Fileio;
import tools.WekaInterface;

import weka.classifiers.trees.J48;
import weka.core.Instances;

/**
 * Runs k-fold crossvalidation over a population, with each individual's fitness as the target a
 * model must predict.
 */
public class Crossvalidation {

	/** Method to calculate the mean error of a decision tree per crossvalidation with a given dataset.
	 */
	public double validateDecisionTree(Population pop, int folds, int numOfClasses, float confidenceFactor, int minNumObj, boolean unpruned, PrintStream out)
	{
		Vector<Individual> individuals = new Vector<Individual>();
		
		for (Individual i : pop.getIndividuums())
		{
			individuals.add(i);
		}
		
		Vector<Fold> fold = new Vector<Fold>();
		
		for (int i = 0; i < folds; i++)
		{
			Vector<Individual> testing = new Vector<Individual>();
			Vector<Individual> training = new Vector<Individual>();
			for (int j = 0; j < individuals.size(); j++)
			{
				// Splits the individuals into contiguous blocks in population order, with no
				// shuffling. For example, 25 individuals and 10 folds give fold 0 indices 0..2 and
				// fold 1 indices 3..4. Block sizes differ by at most one. If folds exceeds the
				// population size, some testing blocks are empty.
				if (j * folds / individuals.size() == i)
				{
					testing.add(individuals.get(j));
				}
				else
				{
					training.add(individuals.get(j));
				}
			}
			fold.add(new Fold(testing,training));
		}
		
		double meantreesize = 0;
		double meannumleaves = 0;
		Vector<Double> errors = new Vector<Double>();
		Vector<Double> distances = new Vector<Double>();
		
		for (int i = 0; i < folds; i++)
		{
			Individual[] inds = fold.get(i).getTraining().toArray(new Individual[0]);
			Instances instances = WekaInterface.computeInstances(inds, numOfClasses);
			
			J48 j48 = new J48();
			j48.setUnpruned(unpruned);
			j48.setSaveInstanceData(false);
			j48.setBinarySplits(false);
			// Pruning parameters are only set for a pruned tree. For an unpruned tree,
			// confidenceFactor and minNumObj have no effect.
			if (!j48.getUnpruned()) {
				j48.setNumFolds(10);
				j48.setConfidenceFactor(confidenceFactor);
				j48.setMinNumObj(minNumObj);
				j48.setReducedErrorPruning(false);
			}
			
			try {
				j48.buildClassifier(instances);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// train a decision tree on these examples
			DecisionTree dt = new DecisionTree("Testtree", j48, numOfClasses, instances);
			meannumleaves = meannumleaves + dt.getTree().measureNumLeaves();
			meantreesize = meantreesize + dt.getTree().measureTreeSize();
			double sumOfErrors = 0;
			double sumOfDistances = 0;
			
			// evaluate on the testing examples
			for (int j = 0; j < fold.get(i).getTesting().size(); j++)
			{
				double is = dt.classify(fold.get(i).getTesting().get(j));
				double should = fold.get(i).getTesting().get(j).getFitness();
				sumOfDistances = sumOfDistances + Math.abs(should-is);
				is = is / 10.0;
				should = should / 10.0;
				sumOfErrors = sumOfErrors + Math.pow(should-is,2);
			}
			// An empty testing fold makes both means 0.0/0, which is NaN, and that NaN spreads
			// into every total below.
			double meanError = sumOfErrors / fold.get(i).getTesting().size();
			double meanDistance = sumOfDistances / fold.get(i).getTesting().size();
			distances.add(meanDistance);
			errors.add(meanError);
		}
		
		double meandistance = 0;
		for (double d : distances)
		{
			meandistance = meandistance + d;
		}
		// Dividing by folds matches the entry count, since exactly one value is added per fold.
		meandistance = meandistance / folds;

		double meanerror = 0;
		for (double d : errors)
		{
			meanerror = meanerror + d;
		}
		meanerror = meanerror / folds;
		
		// calculate std deviation (variance has higher weight on extreme numbers)
		// std deviation = sqrt(variance)
		double stddev = 0;
		for (double d : errors)
		{
			stddev = stddev + Math.pow(d - meanerror, 2);
		}
		// Sample standard deviation over the per-fold errors, dividing by folds-1. With folds of 1
		// this is 0.0/0, which is NaN.
		stddev = stddev / (folds - 1.0);
		stddev = Math.sqrt(stddev);
		
		System.out.println("Mean of all folds " + meanerror);
		// Column order follows the header written in main: numLeaves, treeSize, distance, error,
		// stddev.
		out.print(meannumleaves/folds + "\t");
		out.print(meantreesize/folds + "\t");
		out.print(meandistance + "\t");
		out.print(meanerror + "\t");
		out.print(stddev + "\t");
		out.println();
		return meanerror;
	}

	/** Method to calculate the mean error of a neural net per crossvalidation with a given dataset.
	 */
	public double validateNeuralNet(Population pop, int folds, PrintStream out)
	{
		Vector<Individual> individuals = new Vector<Individual>();
		
		for (Individual i : pop.getIndividuums())
		{
			individuals.add(i);
		}
		
		Vector<Fold> fold = new Vector<Fold>();
		
		for (int i = 0; i < folds; i++)
		{
			Vector<Individual> testing = new Vector<Individual>();
			Vector<Individual> training = new Vector<Individual>();
			for (int j = 0; j < individuals.size(); j++)
			{
				if (j * folds / individuals.size() == i)
				{
					testing.add(individuals.get(j));
				}
				else
				{
					training.add(individuals.get(j));
				}
			}
			fold.add(new Fold(testing,training));
		}
		
		double sumOfFoldingErrors = 0;
		double sumOfFoldingDistances = 0;
		double meantreesize = 0;
		double meannumleaves = 0;
		
		for (int i = 0; i < folds; i++)
		{
			Individual[] inds = fold.get(i).getTraining().toArray(new Individual[0]);

			// All flags are passed by position in the array below, so reordering them changes what
			// the net is given.
			boolean pitchVariety = true;
			boolean pitchRange = true;
			boolean keyCentering = true;
			boolean keyCenteringQuanta = true;
			boolean nonScaleNotes = true;
			boolean nonScaleNotesQuanta = true;
			boolean dissonantIntervals = true;
			boolean contourDirection = true;
			boolean contourStability = true;
			boolean movementByStep = true;
			boolean leapReturn = true;
			boolean climaxStrength = true;
			boolean noteDensity = true;
			boolean restDensity = true;
			boolean rhythmicVariety = true;
			boolean rhythmicRange = true;
			boolean syncopation = true;
			boolean syncopationQuarterBeat = true;
			boolean repeatedPitch = true;
			boolean repeatedRhythmicValue = true;
			boolean repeatedPitchPatternsOfThreeNotes = true;
			boolean repeatedPitchPatternsOfFourNotes = true;
			boolean globallyRepeatedRhythmPatternsOfThreeNotes = true;
			boolean globallyRepeatedRhythmPatternsOfFourNotes = true;
			boolean repeatedRhythmPatternsOfThreeNotes = true;
			boolean repeatedRhythmPatternsOfFourNotes = true;
			boolean harmonicity = true;
			boolean largeIntervals = true;
			boolean holdingNotesFittingOverChordChange = true;
			boolean holdingNotesNotFittingOverChordChange = true;
			boolean NotHoldingNoteOverChordChange = true;
			boolean restHoldingOverChordChange = true;
			boolean downbeatNotesInChord = true;
			boolean downbeatNotesAreRests = true;
			boolean downbeatNotesInScale = true;
			boolean downbeatNotesNotInScaleOrChord = true;
			boolean halfDownbeatNotesInChord = true;
			boolean halfDownbeatNotesAreRests = true;
			boolean halfDownbeatNotesInScale = true;
			boolean halfDownbeatNotesNotInScaleOrChord = true;
			boolean longNotesInChord = true;
			boolean longNotesNotInScale = true;
			
			JooneNNWrap nn = new JooneNNWrap("Testnet",
			new int[] { 30 }, 
			new boolean[] {
			pitchVariety, pitchRange, 
			keyCentering, keyCenteringQuanta, 
			nonScaleNotes, nonScaleNotesQuanta, 
			dissonantIntervals,
			contourDirection, contourStability, 
			movementByStep, leapReturn, 
			climaxStrength,
			noteDensity, restDensity, 
			rhythmicVariety, rhythmicRange,
			syncopation, 
			syncopationQuarterBeat,
			repeatedPitch, 
			repeatedRhythmicValue, 
			repeatedPitchPatternsOfThreeNotes,	
			repeatedPitchPatternsOfFourNotes, 
			globallyRepeatedRhythmPatternsOfThreeNotes,
			globallyRepeatedRhythmPatternsOfFourNotes, 
			repeatedRhythmPatternsOfThreeNotes,
			repeatedRhythmPatternsOfFourNotes,
			harmonicity, 
			largeIntervals, 
			holdingNotesFittingOverChordChange,
			holdingNotesNotFittingOverChordChange,
			NotHoldingNoteOverChordChange,
			restHoldingOverChordChange,
			downbeatNotesInChord, 
			downbeatNotesAreRests,
			downbeatNotesInScale,
			downbeatNotesNotInScaleOrChord,
			halfDownbeatNotesInChord, 
			halfDownbeatNotesAreRests,
			halfDownbeatNotesInScale,
			halfDownbeatNotesNotInScaleOrChord,
			longNotesInChord,
			longNotesNotInScale
			});
			// A new net is built and initialised for every fold, so no weights carry over from
			// another fold's training.
			nn.getNn().initNN();
			
			// train the neural net on these examples
			nn.resilientpropagation(inds, 5000);
			
			System.out.println("End of training");
			
			double sumOfErrors = 0;
			double sumOfDistances = 0;
			// evaluate on the testing examples
			for (int j = 0; j < fold.get(i).getTesting().size(); j++)
			{
				double is = nn.classify(fold.get(i).getTesting().get(j));
				double should = fold.get(i).getTesting().get(j).getFitness();
				sumOfDistances = sumOfDistances + Math.abs(should-is);
				is = is / 10.0;
				should = should / 10.0;
				sumOfErrors = sumOfErrors + Math.pow(should-is,2);
			}
			double meanError = sumOfErrors / fold.get(i).getTesting().size();
			System.out.println(meanError);
			double meanDistance = sumOfDistances / fold.get(i).getTesting().size();
			sumOfFoldingDistances += meanDistance;
			sumOfFoldingErrors += meanError;
		}
		System.out.println("Mean of all folds " + (sumOfFoldingErrors/folds));
		// These keep the numLeaves and treeSize columns of the nn.out header.
		out.print(meannumleaves/folds + "\t");
		out.print(meantreesize/folds + "\t");
		out.print((sumOfFoldingDistances/folds) + "\t");
		// The line is not ended here. The caller prints the returned error and the line break.
		return (sumOfFoldingErrors/folds);
	}
	
	public static void main(String[] args) {

		// Selects which of the two evaluations main runs.
		boolean testdt = true;
		boolean testnn = false;
	
		Crossvalidation c = new Crossvalidation();

		// load the midifiles
		Vector<Individual> inds = new Vector<Individual>();

		File d = new File("/home/user/work/DA/material/midis/trainers");
		// listFiles returns null if the directory cannot be read, and then the loop below throws.
		File[] individualfiles = d.listFiles(new FileFilter() {
			public boolean accept(File f) {
				return f.getName().toLowerCase().endsWith(".mid");
			}
		});

		for (File f : individualfiles)
		{
			// A file that fails to load is reported and left out of the population.
			try {
				inds.add(Fileio.loadIndividualFromFile(f.getAbsolutePath(), true,false));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Population pop = new Population(inds.toArray(new Individual[0]));
		
		if(testdt)
		{
			try {
				PrintStream out = new PrintStream("/home/user/work/DA/material/statistics/10foldCrossValidation/classes.out");
				// main writes the first four columns of each row, and validateDecisionTree appends
				// the rest.
				out.println("numOfClasses\tpruned\tconfidenceFactor\tminNumObj\tnumLeaves\ttreeSize\tdistance\terror\tstddev");
				// Every combination runs two 10-fold validations, one unpruned and one pruned.
				// confidenceFactor grows by float addition from 0.1 in steps of 0.05 while below
				// 0.5, so printed values may carry rounding digits.
				for (int numOfClasses = 2; numOfClasses < 1002; numOfClasses++)
				{
					for (int minNumObj = 2; minNumObj < 8; minNumObj++)
					{
						for (float confidenceFactor = 0.1f; confidenceFactor < 0.5; confidenceFactor+=0.05)
						{
							// don't prune
							out.print(numOfClasses + "\t0\t" + confidenceFactor + "\t" + minNumObj + "\t");
							c.validateDecisionTree(pop, 10, numOfClasses, confidenceFactor, minNumObj, true,out);
							// prune
							out.print(numOfClasses + "\t1\t" + confidenceFactor + "\t" + minNumObj + "\t");
							c.validateDecisionTree(pop, 10, numOfClasses, confidenceFactor, minNumObj, false,out);
						}
					}
				}
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(testnn)
		{
			try {
				PrintStream out = new PrintStream("/home/user/work/DA/material/statistics/10foldCrossValidation/nn.out");
				out.println("numLeaves\ttreeSize\tdistance\terror");
				out.println(c.validateNeuralNet(pop, 10, out));
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

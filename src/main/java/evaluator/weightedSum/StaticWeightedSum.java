/*
 * Scores an individual with a fixed linear combination of melody features from Characterize. It
 * then rescales that sum with fixed constants and takes no configuration.
 */
package evaluator.weightedSum;

import evaluator.Characterize;
import evaluator.Evaluator;

import ga.Individual;

import java.io.Serializable;

/**
 * This evaluator function calculates features of an individual
 * 
 *
 */
public class StaticWeightedSum implements Evaluator, Serializable {

	private static final long serialVersionUID = 1L;

	
	public StaticWeightedSum(){
		super();
	}
	
	public double classify(Individual ind) {
		return getWeightedFeaturesFitness(ind);
	}
	
	/**
	 * Returns a normalized weighted sum of features
	 * @param ind
	 * @return
	 */
	public double getWeightedFeaturesFitness(Individual ind) {
		double fitness = 0;
		// syncopation and syncopationQuarterBeat each appear twice, so their effective
		// coefficients are -120 and -1060.
		fitness = fitness - (20 * Characterize.largeIntervalls(ind)) + (5 * Characterize.repeatedPitchPatternsOfFourNotes(ind)) 
			+ (5 * Characterize.repeatedPitchPatternsOfThreeNotes(ind)) + (10 * Characterize.holdingNotesFittingOverChordChange(ind)) 
			- (20 * Characterize.holdingNotesNotFittingOverChordChange(ind)) + (5 * Characterize.NotHoldingNoteOverChordChange(ind)) 
			+ (5 * Characterize.restHoldingOverChordChange(ind)) + (30 * Characterize.downbeatNotesInChord(ind)) 
			+ (5 * Characterize.halfDownbeatNotesInChord(ind)) + (10 * Characterize.downbeatNotesAreRests(ind)) 
			+ (5 * Characterize.halfDownbeatNotesAreRests(ind)) - (10 * Characterize.downbeatNotesInScale(ind)) 
			+ (5 * Characterize.halfDownbeatNotesInScale(ind)) - (20 * Characterize.downbeatNotesNotInScaleOrChord(ind)) 
			- (20 * Characterize.halfDownbeatNotesNotInScaleOrChord(ind)) + (10 * Characterize.longNotesInChord(ind)) 
			- (20 * Characterize.longNotesNotInScale(ind)) - (20 * Characterize.syncopation(ind)) 
			- (60 * Characterize.syncopationQuarterBeat(ind)) - (1000 * Characterize.syncopationQuarterBeat(ind)) 
			- (100 * Characterize.syncopation(ind)) - (10 * Characterize.restDensity(ind)) + (10 * Characterize.climaxStrength(ind)) 
			+ (10 * Characterize.harmonicity(ind)) + (10 * Characterize.keyCenteringQuanta(ind)) - (30 * Characterize.pitchVariety(ind)) 
			- (15 * Characterize.repeatedPitch(ind)) + (10 * Characterize.movementByStep(ind)) + (20 * Characterize.noteDensity(ind));
		// minus equals the sum of all negative coefficients above (1345) and plus the sum of the
		// positive ones (155), so if every feature lies in 0..1 the result lies in 0..10.
		double minus = 1345;
		double plus = 155;
		fitness = fitness + minus;
		fitness = fitness/(minus+plus);
		// Example: a raw sum of 0 gives (0 + 1345) / 1500 * 10 ≈ 8.97; a raw sum of -1345 gives 0
		// and one of 155 gives 10.
		fitness = fitness * 10;
		return fitness;
	}
	
	@Override
	public String toString(){
		return "Static Weighted Sum";
	}
}

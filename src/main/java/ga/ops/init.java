package ga.ops;

import ga.Ga;
import ga.Individual;
import ga.Population;

import java.io.Serializable;
import java.util.Vector;

import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;

import tools.Mathematical;
import tools.MidiArray;
import tools.Musical;
import tools.Options;
import tools.Scales;

/**
 * Picks and applies initialization operators for rhythm and melody, with each operator chosen in
 * proportion to its integer preference.
 */
public class init implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Cumulative shares in the same order as the switch cases in initIndividual, so reordering one
	 * without the other swaps operators.
	 */
	double[] summed_melodydist;
	double[] summed_rhythmdist;
	RhythmChain rc;
	MelodyChain mc;
	Patterns pat;
	double minLength, maxLength, restProbability, deviation;
	int pref_melody_random_normal;
	int pref_melody_mc;
	int pref_melody_randomWalk;
	int pref_rhythm_mc;
	int pref_rhythm_randomPatterns;
	int pref_rhythm_random;
	int pref_rhythm_Trochaeus;
	int pref_rhythm_Jambus;
	int pref_rhythm_Daktylus;
	int pref_rhythm_Anapaest;

	/**
	 * Ops for Initialization, chosen by their preferences
	 * 
	 * @param pref_melody_random_normal
	 * @param deviation
	 *            standard dev for melody_rand (e.g.5)
	 * @param pref_melody_mc
	 * @param mc
	 *            Melodychain
	 * @param pref_melody_randomWalk
	 * @param pref_rhythm_mc
	 * @param rc
	 *            Rhythmchain
	 * @param pref_rhythm_randomPatterns
	 * @param pat
	 *            Patternlist
	 * @param pref_rhythm_random
	 * @param minLength
	 *            shortest possible noteLength (0.25)
	 * @param maxLength
	 *            longest possible noteLength (4)
	 * @param restProbability
	 *            (0.3)
	 * @param pref_rhythm_Trochaeus
	 * @param pref_rhythm_Jambus
	 * @param pref_rhythm_Daktylus
	 * @param pref_rhythm_Anapaest
	 * @throws Exception
	 */
	public init(int pref_melody_random_normal, double deviation, int pref_melody_mc, MelodyChain mc, int pref_melody_randomWalk, int pref_rhythm_mc, RhythmChain rc,
			int pref_rhythm_randomPatterns, Patterns pat, int pref_rhythm_random, double minLength, double maxLength, double restProbability, int pref_rhythm_Trochaeus,
			int pref_rhythm_Jambus, int pref_rhythm_Daktylus, int pref_rhythm_Anapaest) throws Exception {

		int summelody = pref_melody_random_normal + pref_melody_mc + pref_melody_randomWalk;
		int sumrhythm = pref_rhythm_mc + pref_rhythm_randomPatterns + pref_rhythm_random + pref_rhythm_Trochaeus + pref_rhythm_Jambus + pref_rhythm_Daktylus
				+ pref_rhythm_Anapaest;

		// If all preferences of a group are 0, every share is 0/0.0 = NaN, no comparison succeeds,
		// and that part of an individual is never initialized.
		double[] melodydist = new double[] { (pref_melody_random_normal / (double) summelody), (pref_melody_mc / (double) summelody), (pref_melody_randomWalk / (double) summelody) };

		double[] rhythmdist = new double[] { (pref_rhythm_mc / (double) sumrhythm), (pref_rhythm_randomPatterns / (double) sumrhythm),
				(pref_rhythm_random / (double) sumrhythm), (pref_rhythm_Trochaeus / (double) sumrhythm), (pref_rhythm_Jambus / (double) sumrhythm),
				(pref_rhythm_Daktylus / (double) sumrhythm), (pref_rhythm_Anapaest / (double) sumrhythm) };

		// Running sum of the shares. For example, preferences 1, 2, 1 give 0.25, 0.5, 0.25 and
		// then 0.25, 0.75, 1.0.
		summed_melodydist = new double[melodydist.length];
		double summedVal = 0;
		for (int i = 0; i < summed_melodydist.length; i++) {
			summed_melodydist[i] = summedVal = melodydist[i] + summedVal;
		}

		summed_rhythmdist = new double[rhythmdist.length];
		summedVal = 0;
		for (int i = 0; i < summed_rhythmdist.length; i++) {
			summed_rhythmdist[i] = summedVal = rhythmdist[i] + summedVal;
		}

		this.rc = rc;
		this.mc = mc;
		this.pat = pat;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.restProbability = restProbability;
		this.deviation = deviation;

		this.pref_melody_random_normal = pref_melody_random_normal;
		this.pref_melody_mc = pref_melody_mc;
		this.pref_melody_randomWalk = pref_melody_randomWalk;
		this.pref_rhythm_mc = pref_rhythm_mc;
		this.pref_rhythm_randomPatterns = pref_rhythm_randomPatterns;
		this.pref_rhythm_random = pref_rhythm_random;
		this.pref_rhythm_Trochaeus = pref_rhythm_Trochaeus;
		this.pref_rhythm_Jambus = pref_rhythm_Jambus;
		this.pref_rhythm_Daktylus = pref_rhythm_Daktylus;
		this.pref_rhythm_Anapaest = pref_rhythm_Anapaest;
	}

	/**
	 * Initializes rhythm and melody of the individual with randomly chosen ops
	 * 
	 * @param ind
	 * @throws Exception
	 */
	public void initIndividual(Individual ind) throws Exception {
		double rhythmrand = Ga.rm.nextDouble();
		double melodyrand = Ga.rm.nextDouble();

		// rhythm
		for (int rhythmIndex = 0; rhythmIndex < summed_rhythmdist.length; rhythmIndex++) {
			// Takes the first cumulative entry at or above the draw. An operator with preference 0
			// repeats the previous entry, which is hit first, so it is never picked. A draw above
			// the last entry picks nothing.
			if (summed_rhythmdist[rhythmIndex] >= rhythmrand) {
				switch (rhythmIndex) {
				case 0:
					rhythm_mc(ind, rc);
					break;
				case 1:
					rhythm_randomPatterns(ind, pat);
					break;
				case 2:
					rhythm_random(ind, minLength, maxLength, restProbability);
					break;
				case 3:
					rhythm_Trochaeus(ind);
					break;
				case 4:
					rhythm_Jambus(ind);
					break;
				case 5:
					rhythm_Daktylus(ind);
					break;
				case 6:
					rhythm_Anapaest(ind);
					break;
				}
				break;
			}
		}

		// melody
		for (int melodyIndex = 0; melodyIndex < summed_melodydist.length; melodyIndex++) {
			if (summed_melodydist[melodyIndex] >= melodyrand) {
				switch (melodyIndex) {
				case 0:
					melody_random_normal(ind, deviation);
					break;
				case 1:
					melody_mc(ind, mc);
					break;
				case 2:
					melody_randomWalk(ind);
					break;
				}
				break;
			}
		}
	}

	// MELODY
	/**
	 * initialisiere Melodie gaußverteilt um die jeweiligen zugeordneten Chords. Je nach Chord wird eine andere Skala benutzt
	 * 
	 * @param ind
	 * @param deviation
	 *            wenn 0: easy enough, to use it for the croossover: every note after a accord will be an identical partner.
	 * @throws Exception
	 */
	public static void melody_random_normal(Individual ind, double deviation) throws Exception {
		// Deviations beyond ±10 are refused with an exception instead of being clamped.
		if (Math.abs(deviation) > 10) {
			System.err.println("\nAttention: Your values are very critical. This could end up in terrible errors...");
			throw new Exception("Attention: Your values are very critical. This could end up in terrible errors...");
		}
		for (int position = 0; position < ind.getLength(); position++) {
			if (ind.getNote(position) == -1 || ind.getNote(position) == -2) continue; // only note onsets get a pitch
			// The offset is counted in scale steps from the chord root, so 0 keeps the root and a
			// deviation of 0 gives every onset its chord root.
			int rand = Mathematical.nextRoundedGaussToZ(Ga.rm, deviation);
			// rand = 0 means ind.getChord
			ind.setNote(position, Musical.getIntervallStepPitch(Scales.getScale(ind.getChord(position)[1]), ind.getChord(position)[0], ind.getChord(position)[0], rand));
		}
	}

	/**
	 * initialize the Individual from midi chain<br>
	 * Absolute chains use orders 1 to 3, relative chains orders 1 to 5
	 * 
	 * @param ind
	 * @param mc
	 */
	public static void melody_mc(Individual ind, MelodyChain mc) throws Exception {
		// The history holds the last getOrder() pitches, oldest first. -9999 marks that there is
		// no earlier pitch yet.
		Vector<Integer> lastValues = new Vector<Integer>(mc.getOrder());
		for (int i = 0; i < mc.getOrder(); i++) {
			lastValues.add(-9999);
		}

		// In this branch any order other than 1 or 2 is handled as order 3. The relative branch
		// treats any order other than 1 to 4 as order 5.
		if (mc.getType() == MelodyChain.ABSOLUT) {
			for (int i = 0; i < ind.getMelody().length; i++) {
				if (ind.getNote(i) == -1 || ind.getNote(i) == -2) continue; // only note onsets get a pitch

				int newValue;
				if (mc.getOrder() == 1) {
					newValue = mc.getNextPitchAbsolut1st(lastValues.get(0));
				} else if (mc.getOrder() == 2) {
					int[] temp = mc.getNextPitchAbsolut2nd(lastValues.get(0), lastValues.get(1));
					if (temp.length == 1) {
						newValue = temp[0];
					} else {
						lastValues.set(1, temp[0]);
						newValue = temp[1];
					}
				} else { // order 3
					int[] temp = mc.getNextPitchAbsolut3rd(lastValues.get(0), lastValues.get(1), lastValues.get(2));
					if (temp.length == 1) {
						newValue = temp[0];
					} else {
						lastValues.set(1, temp[0]);
						lastValues.set(2, temp[1]);
						newValue = temp[2];
					}
				}

				// setting everything
				for (int j = 0; j < lastValues.size() - 1; j++) {
					lastValues.set(j, lastValues.get(j + 1));
				}
				lastValues.set(lastValues.size() - 1, newValue);
				ind.setNote(i, newValue);
			}

		} else {
			Vector<Integer> lastIntervalls = new Vector<Integer>(mc.getOrder());
			for (int i = 0; i < mc.getOrder(); i++) {
				lastIntervalls.add(-9999);
			}
			// Intervals are added to this running pitch. For example, root 60 with intervals +2
			// and -1 gives 62 and then 61.
			int lastNote = ind.getChords()[0][0]; // start at the root of the first chord

			for (int i = 0; i < ind.getMelody().length; i++) {

				if (ind.getNote(i) == -1 || ind.getNote(i) == -2) continue; // only note onsets get a pitch

				int newIntervall;
				if (mc.getOrder() == 1) {
					newIntervall = mc.getNextPitchRelative1st(lastIntervalls.get(0));
				} else if (mc.getOrder() == 2) {
					int[] temp = mc.getNextPitchRelative2nd(lastIntervalls.get(0), lastIntervalls.get(1));
					if (temp.length == 1) {
						newIntervall = temp[0];
					} else {
						lastIntervalls.set(1, temp[0]);
						newIntervall = temp[1];
					}
				} else if (mc.getOrder() == 3) {
					int[] temp = mc.getNextPitchRelative3rd(lastIntervalls.get(0), lastIntervalls.get(1), lastIntervalls.get(2));
					if (temp.length == 1) {
						newIntervall = temp[0];
					} else {
						lastIntervalls.set(1, temp[0]);
						lastIntervalls.set(2, temp[1]);
						newIntervall = temp[2];
					}
				} else if (mc.getOrder() == 4) {
					int[] temp = mc.getNextPitchRelative4th(lastIntervalls.get(0), lastIntervalls.get(1), lastIntervalls.get(2), lastIntervalls.get(3));
					if (temp.length == 1) {
						newIntervall = temp[0];
					} else {
						lastIntervalls.set(1, temp[0]);
						lastIntervalls.set(2, temp[1]);
						lastIntervalls.set(3, temp[2]);
						newIntervall = temp[3];
					}
				} else { // order 5
					int[] temp = mc.getNextPitchRelative5th(lastIntervalls.get(0), lastIntervalls.get(1), lastIntervalls.get(2), lastIntervalls.get(3), lastIntervalls.get(4));
					if (temp.length == 1) {
						newIntervall = temp[0];
					} else {
						lastIntervalls.set(1, temp[0]);
						lastIntervalls.set(2, temp[1]);
						lastIntervalls.set(3, temp[2]);
						lastIntervalls.set(4, temp[3]);
						newIntervall = temp[4];
					}
				}

				int newNote = lastNote + newIntervall;
				ind.setNote(i, newNote);

				// Change the internal Values
				lastNote = newNote;

				// resetting lastIntervalls
				for (int j = 0; j < lastIntervalls.size() - 1; j++) {
					lastIntervalls.set(j, lastIntervalls.get(j + 1));
				}
				lastIntervalls.set(lastIntervalls.size() - 1, newIntervall);
			}
		}
		// Runs after both branches, so chain output that is off the scale is corrected once the
		// whole melody is set.
		Mutate.moveAllPitchesToScale(ind);
	}

	/**
	 * random walk over every position, starting at the root of the first chord
	 */
	public static void melody_rhythm_randomWalk(Individual ind) throws Exception {
		// Chord type -1 at position 0 is taken to mean that no chords are present.
		if (ind.getChords()[0][1] == -1) throw new Exception("There are no chords findable!");

		int startpitch = ind.getChords()[0][0];
		int lastpitch = startpitch;
		// Unlike melody_randomWalk, this writes every position, including rests and holds, and
		// starts exactly on the root.
		ind.getMelody()[0] = startpitch;
		for (int i = 1; i < ind.getMelody().length; i++) {
			int down = 50;
			int up = 70;
			// A sign test on nextInt() goes up or down with roughly equal chance.
			if (Ga.rm.nextInt() < 0) { // nach oben
				lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, 1);
				if (lastpitch > up) {
					// A step above 70 is pulled back 7 scale steps, and a step below 50 is pushed
					// up 7, which keeps the walk near these bounds.
					lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, -7);
				}
				ind.getMelody()[i] = lastpitch;
				if (Ga.rm.nextDouble() < 0.0) ind.setNote(i, -2);
			} else { // nach unten
				lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, -1);
				if (lastpitch < down) {
					lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, 7);
				}
				ind.getMelody()[i] = lastpitch;
				if (Ga.rm.nextDouble() < 0.0) ind.setNote(i, -2);
			}
		}
	}

	/**
	 * random walk over the note onsets, starting at the root of the first chord
	 */
	public static void melody_randomWalk(Individual ind) throws Exception {
		if (ind.getChords()[0][1] == -1) throw new Exception("There are no chords findable!");
		int startpitch = ind.getChords()[0][0];
		int lastpitch = startpitch;
		for (int i = 0; i < ind.getMelody().length; i++) {
			int down = 30;
			int up = 90;
			// The coin is drawn before the onset check, so one random number is used at every
			// position, including skipped ones.
			if (Ga.rm.nextInt() < 0) { // nach oben
				if (ind.getNote(i) == -1 || ind.getNote(i) == -2) continue; // only note onsets get a pitch
				lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, 1);
				if (lastpitch > up) {
					lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, -7);
				}
				ind.setNote(i, lastpitch);

			} else { // nach unten
				if (ind.getNote(i) == -1 || ind.getNote(i) == -2) continue; // only note onsets get a pitch
				lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, -1);
				if (lastpitch < down) {
					lastpitch = Musical.getIntervallStepPitch(Scales.getScale(ind.getChords()[i][1]), ind.getChords()[i][0], lastpitch, 7);
				}
				ind.setNote(i, lastpitch);
			}
		}
	}

	// RHYTHM
	/**
	 * makes an Individual out of a rhythmic Markov-Chain<br>
	 * Works for orders 1 to 5 and returns negative rhythm-Values to be interpreted as rests ( * (-1))
	 * 
	 * @param ind
	 * @param rc
	 * @throws Exception
	 */
	public static void rhythm_mc(Individual ind, RhythmChain rc) throws Exception {
		int position = 0;

		// Index 0 holds the new value and indices 1 to getOrder() hold the history, newest first.
		// The negative start value marks that there is no history yet.
		double[] lastValue = new double[rc.getOrder() + 1];
		for (int i = 0; i < lastValue.length; i++) {
			lastValue[i] = -1 * Options.getIndividualResolution() * MidiArray.numberOfDifferentNoteLengthsPossible();
		}

		while (position < ind.getMelody().length) {
			// getting the next rhythm value
			if (rc.getOrder() == 1) {
				lastValue[0] = rc.getNextRhythmValue1st(lastValue[1]);
			}
			if (rc.getOrder() == 2) {
				lastValue[0] = rc.getNextRhythmValue2nd(lastValue[1], lastValue[2]);
			}
			if (rc.getOrder() == 3) {
				lastValue[0] = rc.getNextRhythmValue3rd(lastValue[1], lastValue[2], lastValue[3]);
			}
			if (rc.getOrder() == 4) {
				lastValue[0] = rc.getNextRhythmValue4th(lastValue[1], lastValue[2], lastValue[3], lastValue[4]);
			}
			if (rc.getOrder() == 5) {
				lastValue[0] = rc.getNextRhythmValue5th(lastValue[1], lastValue[2], lastValue[3], lastValue[4], lastValue[5]);
			}

			// A negative chain value is a rest of that length. 64 is only a placeholder pitch for
			// an onset until a melody operator overwrites it.
			if (lastValue[0] < 0) {
				ind.setNote(position, -2); // the value converted back later (*(-1))
			} else {
				ind.setNote(position, 64);
			}

			// Only the onset position is written. The positions skipped over keep their old
			// content.
			position = position + MidiArray.rhythmValueToArraySteps(Math.abs(lastValue[0])); // converting the "negative rhytm-Values" back to positive ones

			// setting the last values
			for (int i = lastValue.length - 1; i > 0; i--) {
				lastValue[i] = lastValue[i - 1];
			}
		}
	}

	/**
	 * cuts the Rhythm into piecies and assigns every piece a new rhythm-Pattern
	 */
	public static void rhythm_randomPatterns(Individual ind, Patterns pat) throws Exception {
		int position = 0;
		int[] pattern;
		while (position < ind.getMelody().length) {
			// nextInt throws if the pattern list is empty. Each pattern must be non-empty, or
			// position never advances.
			int rand = Ga.rm.nextInt(pat.getTotalNumberOfPatterns());
			pattern = pat.getPattern(rand);

			// The last pattern is cut off at the end of the melody.
			for (int i = 0; i < pattern.length && position + i < ind.getMelody().length; i++) {
				ind.getMelody()[position + i] = pattern[i];
			}
			position = position + pattern.length;
		}
	}

	/**
	 * initalize the Rhythm randomly from minLength to maxLength<br>
	 * every note becomes a rest with restProbability
	 */
	public static void rhythm_random(Individual ind, double minLength, double maxLength, double restProbability) {
		// If either bound is not a legal value, both are rounded.
		if (minLength != MidiArray.roundRhythmValueToLegalValue(minLength) || maxLength != MidiArray.roundRhythmValueToLegalValue(maxLength)) {
			minLength = MidiArray.roundRhythmValueToLegalValue(minLength);
			maxLength = MidiArray.roundRhythmValueToLegalValue(maxLength);
		}
		int position = 0;
		// Number of lengths from min to max in resolution steps. For example, 0.25 to 4 at
		// resolution 0.25 gives 3.75 × 4 + 1 = 16 lengths. The int cast truncates, so rounding
		// error can drop the top length.
		double[] lengthes = new double[(int) ((maxLength - minLength) * (1 / Options.getIndividualResolution()) + 1)];
		double start = minLength;
		for (int i = 0; i < lengthes.length; i++) {
			lengthes[i] = start;
			start += Options.getIndividualResolution();
		}

		while (position < ind.getMelody().length) {
			int rand = Ga.rm.nextInt(lengthes.length);
			double newLength = lengthes[rand];
			// The pitch placeholder is written first and is replaced by the rest marker with
			// probability restProbability.
			ind.setNote(position, 64);

			if (Ga.rm.nextDouble() < restProbability) {
				ind.setNote(position, -2);
			}

			position = position + MidiArray.rhythmValueToArraySteps(newLength);
		}
	}

	/**
	 * creates a normaldistribution ( expectancy, deviation) for rhythm values (a Double can be set)
	 * 
	 * @param ind
	 * @param expectancy
	 * @param deviation
	 * @param restProbability
	 */
	public static void rhythm_random_normal(Individual ind, double expectancy, double deviation, double restProbability) throws Exception {
		// Expectancy below one resolution step is refused with an exception.
		if (expectancy < Options.getIndividualResolution()) {
			System.err.println("\nAttention: You want to have smaller rhythm Values than possible. \nThis could end in endlessness...");
			throw new Exception("Attention: You want to have smaller rhythm Values than possible. \nThis could end in endlessness...");
		}
		int position = 0;
		while (position < ind.getMelody().length) {
			// Negative draws are mirrored to positive lengths by abs.
			double rand = Math.abs((Ga.rm.nextGaussian() * deviation) + expectancy);
			double newDuration = MidiArray.roundRhythmValueToLegalValue(rand);
			ind.setNote(position, 64);
			if (Ga.rm.nextDouble() < restProbability) {
				ind.setNote(position, -2);
			}
			position = position + MidiArray.rhythmValueToArraySteps(newDuration);
		}
	}

	/**
	 * fills the rhythm with Trochaeus patterns and holds the last note
	 * 
	 * @param ind
	 */
	public static void rhythm_Trochaeus(Individual ind) throws Exception {
		rhythm_randomPatterns(ind, Patterns.getTrochaeus());
		// This scans from the end for the last position that is not already a hold and turns it
		// into a hold. The scan stops before 0, so position 0 is never changed. It uses
		// numberOfArrayPos(), not the melody length, so the two are assumed equal.
		for (int i = MidiArray.numberOfArrayPos() - 1; i > 0; i--) {
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -1);
				break;
			}
		}
	}

	/**
	 * fills the rhythm with Jambus patterns, holds the last note and rests up to the first note
	 * 
	 * @param ind
	 */
	public static void rhythm_Jambus(Individual ind) throws Exception {
		rhythm_randomPatterns(ind, Patterns.getJambus());
		for (int i = MidiArray.numberOfArrayPos() - 1; i > 0; i--) {
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -1);
				break;
			}
		}
		for (int i = 0; i < MidiArray.numberOfArrayPos(); i++) {
			ind.setNote(i, -2);
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -2);
				break;
			}
		}
	}

	/**
	 * fills the rhythm with Daktylus patterns and holds the last note
	 * 
	 * @param ind
	 */
	public static void rhythm_Daktylus(Individual ind) throws Exception {
		rhythm_randomPatterns(ind, Patterns.getDaktylus());
		for (int i = MidiArray.numberOfArrayPos() - 1; i > 0; i--) {
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -1);
				break;
			}
		}
	}

	/**
	 * fills the rhythm with Anapaest patterns, holds the last two notes and rests up to the first note
	 * 
	 * @param ind
	 */
	public static void rhythm_Anapaest(Individual ind) throws Exception {
		rhythm_randomPatterns(ind, Patterns.getAnapaest());
		for (int i = MidiArray.numberOfArrayPos() - 1; i > 0; i--) {
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -1);
				break;
			}
		}

		// The first pass already turned its hit into -1, so this identical pass reaches the next
		// earlier position and makes a second held note.
		for (int i = MidiArray.numberOfArrayPos() - 1; i > 0; i--) {
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -1);
				break;
			}
		}

		for (int i = 0; i < MidiArray.numberOfArrayPos(); i++) {
			ind.setNote(i, -2);
			if (ind.getMelody()[i] != -1) {
				ind.setNote(i, -2);
				break;
			}
		}
	}

	/**
	 * Initializes all individual of the population
	 * 
	 * @param thePopulation
	 * @throws Exception
	 */
	public void initAll(Population thePopulation) throws Exception {
		// Each individual draws its own operators independently.
		for (int i = 0; i < thePopulation.getPopSize(); i++) {
			initIndividual(thePopulation.getIndividual(i));
		}
	}

	public double getDeviation() {
		return deviation;
	}

	public double getMaxLength() {
		return maxLength;
	}

	public MelodyChain getMc() {
		return mc;
	}

	public double getMinLength() {
		return minLength;
	}

	public Patterns getPat() {
		return pat;
	}

	public RhythmChain getRc() {
		return rc;
	}

	public double getRestProbability() {
		return restProbability;
	}

	public int getPref_melody_mc() {
		return pref_melody_mc;
	}

	public int getPref_melody_random_normal() {
		return pref_melody_random_normal;
	}

	public int getPref_melody_randomWalk() {
		return pref_melody_randomWalk;
	}

	public int getPref_rhythm_Anapaest() {
		return pref_rhythm_Anapaest;
	}

	public int getPref_rhythm_Daktylus() {
		return pref_rhythm_Daktylus;
	}

	public int getPref_rhythm_Jambus() {
		return pref_rhythm_Jambus;
	}

	public int getPref_rhythm_mc() {
		return pref_rhythm_mc;
	}

	public int getPref_rhythm_random() {
		return pref_rhythm_random;
	}

	public int getPref_rhythm_randomPatterns() {
		return pref_rhythm_randomPatterns;
	}

	public int getPref_rhythm_Trochaeus() {
		return pref_rhythm_Trochaeus;
	}

	/**
	 * The stored preferences and cumulative shares are not recomputed here. Only the chain used by
	 * later draws changes.
	 */
	public void setMc(MelodyChain mc) {
		this.mc = mc;
	}

	public void setRc(RhythmChain rc) {
		this.rc = rc;
	}

	public void setPat(Patterns pat) {
		this.pat = pat;
	}
}

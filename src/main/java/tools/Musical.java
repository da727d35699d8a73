package tools;

import ga.Individual;

import jm.music.data.Note;
import jm.music.data.Phrase;

/**
 * This class contains the definitions of many musically oriented methods like
 * the computing of the next possible pitch within a given scale.
 */
public class Musical {

	/**
	 * This method returns <code>true</code>, if the given pitch is
	 * inside the given <code>scale</code> (by given <code>startPitch</code>). 
	 * A <code>startPitch</code> of -1 accepts every pitch.
	 * @param scale Tonleiter als Halbtonabstand zum Start in einem Array.
	 * @param startPitch Anfangston der Tonleiter. 
	 * @param aktPitch Ton, der überprüft werden soll.
	 * @return true, wenn der Ton in der Tonleiter ist
	 */
	public static boolean isInScale(int[] scale, int startPitch, int aktPitch) {
		// A startPitch of -1 skips the scale, so every pitch counts as in the scale.
		if(startPitch==-1) return true;
		// Pitches are compared as pitch classes, so the octaves of startPitch and aktPitch do not
		// matter. For example, 62 and 78 reduce to 2 and 6.
		int relStartPitch = startPitch % 12;
		int relAktPitch = aktPitch % 12;
		for (int i = 0; i < scale.length; i++) {
			// An offset matches once it is shifted by the start class. With major {0,2,4,5,7,9,11}
			// from 62, offset 4 gives (4+2)%12 = 6, so 66 and 78 are both in the scale.
			if (relAktPitch == (scale[i] + relStartPitch) % 12) {
				return true;
			}
		}
		// An empty scale accepts nothing.
		return false;
	}
	
	/**
	 * This method returns the next pitch, which is 
	 *  <code>stepwidth</code> steps in the <code>scale</code> higher 
	 *  (or lower if <code>stepwidth</code> is smaller than 0) than the
	 *  <code>aktPitch</code>.
	 *  
	 *  If <code>aktPitch</code> lies outside of 1..126, the 
	 *  <code>aktPitch</code> is returned itself. It is possible to call
	 *  this method with an <code>aktPitch</code>, which is not inside the 
	 *  <code>scale</code>. In this case, the nearest pitch just above or
	 *  below (depends on the sign of the <code>stepwith</code>) the 
	 *  <code>aktPitch</code> counts as the first step.
	 *  
	 * @param scale A scale given as a int-array with some values between 0 and 11: the
	 * 	position of the intervals within the scale (for example major {0,2,4,5,7,9,11})
	 * @param startPitch The pitch, from which on the intervals will be counted.
	 *  This works also, if the <code>startPitch</code> is not inside the scale or not 
	 *  inside the same octave as the <code>aktPitch</code>. 
	 *   
	 * @param aktPitch the pitch, from which on the next interval-step will be calculated
	 * @param stepwidth number of steps to go (>0: higher pitch; <0: lower pitch)
	 * 
	 * @return The next pitch, which has a distance of <code>stepwidth</code> in the 
	 * <code>scale</code> from <code>aktPitch</code>. If <code>aktPitch</code> is out of range,
	 * <code>aktPitch</code> is returned unchanged.
	 */
	public static int getIntervallStepPitch(int[] scale, int startPitch, int aktPitch, int stepwidth) {
		// Only the starting pitch is range-checked. The returned pitch is not clamped, so a large
		// stepwidth can go beyond 1..126.
		if(aktPitch <1 || aktPitch>126) {
			System.err.println("Not Possible to compute the next scale-step: Borders REACHED!");
			return aktPitch;
		}
		int reachedPitch = aktPitch; // Endton, den wir erreichen wollen
		int counter = 0; // bisher schon erreichter Zählstand
		// A stepwidth of 0 skips both loops and returns aktPitch, even if it is not in the scale.
		if (stepwidth >= 0) { // Bewegen nach oben
			// The start pitch itself is never counted; each in-scale pitch passed adds one step.
			// In C major from 60 with stepwidth 2: 61 no, 62 (1), 63 no, 64 (2), so the result is
			// 64. With startPitch -1 every pitch counts, so the step is stepwidth semitones.
			while (counter != stepwidth) { // counter != stepwidth bedeutet,dass
				// wir noch nicht fertig sind mit dem Intervall
				reachedPitch++;
				if (isInScale(scale, startPitch, reachedPitch)) {
					counter++; // zähle den Schritt nur, wenn
					// der Ton auch Teil der Tonleiter ist
				}
			}
		} else { // Bewegen nach unten
			// This mirrors the upward loop, with counter running down to the negative stepwidth.
			// From 60 with -1 in C major the result is 59.
			while (counter != stepwidth) {
				reachedPitch--;
				if (isInScale(scale, startPitch, reachedPitch)) {
					counter--; // zähle den Schritt nur, wenn
					// der Ton auch Teil der Tonleiter ist
				}
			}
		}
		return reachedPitch;
	}
	
	/**
	 * Both bounds are inclusive in hasTolerablePitches.
	 */
	public static final int LOWEST_TOLERABLE = 50; //~E2
	public static final int HIGHEST_TOLERABLE = 110; //~D6
	
	/**
	 * Determines, if all pitches of the given <code>Individual</code> are tolerable.
	 * This is true, if all pitches lie between <code>LOWEST_TOLERABLE</code> and 
	 * <code>HIGHEST_TOLERABLE</code>.<br>
	 * @param ind the <code>Individual</code> which is to be checked
	 * @param from first element in the pitch-array of <code>Individual</code> 
	 * @param to end (exclusive) in the pitch-array of <code>Individual</code> 
	 * @return true, if all pitches are tolerable
	 */
	public static boolean hasTolerablePitches(Individual ind, int from, int to) {
		boolean allGood = true;
		// The whole range is checked without stopping at the first failure. An empty range gives
		// true.
		for (int i = from; i < to; i++) {
			// Only values above -1 are checked. A range holding only negative values counts as
			// tolerable.
			if(ind.getNote(i) >-1) {
				if(ind.getNote(i) < LOWEST_TOLERABLE || ind.getNote(i) > HIGHEST_TOLERABLE){
					allGood = false;}
			}
		}
		return allGood;
	}
	
	/**
	 * Determines, if all pitches of the given array are tolerable.
	 * This is true, if all pitches lie between <code>LOWEST_TOLERABLE</code> and 
	 * <code>HIGHEST_TOLERABLE</code>.<br>
	 * @param melody the <code>int</code>-array which is to be checked for tolerated pitches
	 * @param from first element in the pitch-array which is to be checked
	 * @param to end (exclusive) in the pitch-array which is to be checked  
	 * @return true, if all pitches are tolerable
	 */
	public static boolean hasTolerablePitches(int[] melody, int from, int to) {
		boolean allGood = true;
		for (int i = from; i < to; i++) {
			// The same rule as the Individual version applies: negative entries are skipped, and
			// from..to must lie within the array.
			if(melody[i] >-1) {
				if(melody[i] < LOWEST_TOLERABLE || melody[i] > HIGHEST_TOLERABLE){
					allGood = false;}
			}
		}
		return allGood;
	}
	
	/**
	 * Determines, if all pitches of the given array are tolerable.
	 * This is true, if all pitches lie between <code>LOWEST_TOLERABLE</code> and 
	 * <code>HIGHEST_TOLERABLE</code>.<br>
	 * @param melody the <code>int</code>-array which is to be checked for tolerated pitches
	 * @return true, if all pitches are tolerable
	 */
	public static boolean hasTolerablePitches(int[] melody) {
		return hasTolerablePitches(melody, 0, melody.length);
	}
	/**
	 * Determines, if all pitches of the given <code>Individual</code> are tolerable.
	 * This is true, if all pitches lie between <code>LOWEST_TOLERABLE</code> and 
	 * <code>HIGHEST_TOLERABLE</code>.<br>
	 * Full length of the individual is considered in this method.
	 * @param ind the <code>Individual</code> which is to be checked
	 * @return true, if all pitches are tolerable
	 */
	public static boolean hasTolerablePitches(Individual ind) {
		return hasTolerablePitches(ind, 0, ind.getLength());
	}
	
	/**
	 * Returns a similarity rate between two <code>Individuals</code>.<br>
	 * This method ist optimized for speed.
	 *  
	 * @param ind1 <code>Individual</code> which should be checked for similarity
	 * @param ind2 <code>Individual</code> which should be checked for similarity
	 * @return A value between 0 (totally different) and 1 (the same notes and all bars)
	 */
	public static double similarity(Individual ind1, Individual ind2) {
		// This delegates to similaritySelfmade, so the result lies in [0,1].
		return similaritySelfmade(ind1, ind2);
	}
	
	/**
	 * Returns a distance between the melodies of two <code>Individuals</code>.<br>
	 * This method uses a recursive edit-distance approach,
	 * it is somehow more exact than the other one, but much
	 * more complex.
	 * 
	 * @param ind1 <code>Individual</code> which should be checked for similarity
	 * @param ind2 <code>Individual</code> which should be checked for similarity
	 * @return The weighted edit distance (0 means the same notes)
	 */
	public static double similarityD(Individual ind1, Individual ind2) {
		Phrase phrase1 = ind1.getMelodyPhrase();
		Phrase phrase2 = ind2.getMelodyPhrase();
		return similarityD(phrase1.getNoteArray(), phrase2.getNoteArray(), 
				phrase1.getNoteArray().length-1, phrase2.getNoteArray().length-1, 0);
	}
	
	/**
	 * Recursive <code>Individual</code>-Similariy-Check. Removed, added or
	 * changed notes are all weighted and summed up to the minimal total weight.
	 * 
	 * @param notes1 Array of <code>Note</code> from the 1st <code>Individual</code> 
	 * @param notes2 Array of <code>Note</code> from the 2nd <code>Individual</code> 
	 * @param i current location in notes1
	 * @param j current location in notes2
	 * @param depth current depth in the recursion-tree
	 * @return the weighted edit distance of those two note arrays
	 */
	public static double similarityD(Note[] notes1, Note[] notes2, int i, int j, int depth) {
		// Indices count down from the last note, and -1 means that array is used up. Two empty
		// phrases give 0.
		if(i==-1 && j==-1) {
			return 0;
		}	else if(j==-1) {
			// Only notes1 has notes left, so each remaining note costs its duration as a removal.
			return similarityD(notes1, notes2, i-1, j, ++depth) + weightBetweenNotes(notes1[i], null);
		} else if(i==-1) {
			return similarityD(notes1, notes2, i, j-1, ++depth) + weightBetweenNotes(null, notes2[j]);
		}
		// The three branches are removal, insertion and substitution. No results are cached, so
		// the number of calls grows exponentially with the note counts.
		double q1 = similarityD(notes1, notes2, i-1, j, ++depth) + weightBetweenNotes(notes1[i], null);
		double q2 = similarityD(notes1, notes2, i, j-1, ++depth) + weightBetweenNotes(null, notes2[j]);
		double q3 = similarityD(notes1, notes2, i-1, j-1, ++depth) + weightBetweenNotes(notes1[i], notes2[j]);
		double temp = Math.min(q1, q2);
		temp = Math.min(temp, q3);
		return temp;
	}
	
	/**
	 * Calculates the difference-weight between two <code>Note</code> objects. 
	 * @param noteA first <code>Note</code>. If this <code>Note</code> is <code>null</code> this means, the note was eliminated.
	 * @param noteB second <code>Note</code>. If this <code>Note</code> is <code>null</code> this means, the note was added. 
	 * @return The difference between those two notes. If one of them is <code>null</code>,
	 * the duriation of the remaining note is returned. 
	 */
	private static double weightBetweenNotes(Note noteA, Note noteB) {
		if(noteA==null) return noteB.getDuration();
		if(noteB==null) return noteA.getDuration();
		// Duration and pitch differences are added unscaled. Durations 1.0 and 0.5 with pitches 60
		// and 62 give 0.5 + 2 = 2.5. At most one argument may be null.
		return Math.abs(noteA.getDuration()-noteB.getDuration())+Math.abs(noteA.getPitch()-noteB.getPitch());
	}
	
	
	/**
	 * This is a method to calculate the similarity of two <code>Individual</code>'s.
	 * It compares every position, where at least one of them has a value above -2,
	 * with the corresponding position of the other <code>Individual</code>. The
	 * difference per position is capped at "4".
	 * @param ind1 <code>Individual</code> which should be checked
	 * @param ind2 <code>Individual</code> which should be checked
	 * @return A <code>double</code>-value in the interval [0,1]
	 */
	public static double similaritySelfmade(Individual ind1, Individual ind2) {
		double count = 0; double all = 0.0;
		// Only the common prefix is compared; extra positions of the longer Individual do not
		// affect the result.
		int length = (ind1.getLength()<ind2.getLength()) ? ind1.getLength() : ind2.getLength();

		for (int i = 0; i < length; i++) {
			// A position is skipped only when both values are -2 or lower.
			if(ind1.getNote(i)>-2 || ind2.getNote(i)>-2)  {
				// Each counted position adds at most 4 out of a possible 4. Values 60 and 62 add
				// 2, while 60 and 70 add 4. One such pair alone gives 1 - 2/4 = 0.5.
				count += Math.min(Math.abs(ind1.getNote(i)-ind2.getNote(i)),4);
				all+=4.0;
			}
			
		}

		return (all == 0) ? 1 : 1- (count / all); // no notes in either: the same
	}

}

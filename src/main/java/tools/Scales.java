/*
 * Holds tables of pitch offsets for scales and chords, and integer codes 1 to 47 that select them.
 * getScale and getChord take the same code and return a scale and its matching chord. Codes 1–26
 * pair a scale with a chord, 27–33 pair a scale with a root-only chord, and 34–47 make both
 * methods return the same chord. The two abbreviation methods convert between short text tokens
 * and codes, falling back to decimal digits, so every int code survives a round trip through them.
 * The arrays are public, static and mutable, and both getters hand out the shared instances, so
 * writing into a returned array changes it for every later caller.
 */
package tools;

public class Scales {
	/**
	 * Each scale lists offsets from the root in steps of a twelve-step octave, starting at 0 for
	 * the root, with every value between 0 and 11.
	 */
	public static int[] MAJOR_SCALE = {0,2,4,5,7,9,11};
	/**
	 * Each AVOID variant is its base scale with one degree removed; here the 5 of MAJOR_SCALE is
	 * dropped, and the minor AVOID_SIX arrays drop 8.
	 */
	public static int[] MAJOR_AVOID_FOUR = {0,2,4,7,9,11};
	public static int[] MIXOLYDIAN_SCALE = {0,2,4,5,7,9,10};
	public static int[] MIXOLYDIAN_AVOID_FOUR = {0,2,4,7,9,10};
	public static int[] NATURAL_MINOR_SCALE = {0,2,3,5,7,8,10};
	public static int[] NATURAL_MINOR_SCALE_AVOID_SIX = {0,2,3,5,7,10};
	public static int[] HARMONIC_MINOR_SCALE = {0,2,3,5,7,8,11};
	public static int[] HARMONIC_MINOR_SCALE_AVOID_SIX = {0,2,3,5,7,11};
	/**
	 * This array has nine entries, because it keeps both 8 and 9 and both 10 and 11.
	 */
	public static int[] MELODIC_MINOR_SCALE = {0,2,3,5,7,8,9,10,11};
	public static int[] LOCRIAN_SCALE = {0,1,3,5,6,8,10};
	public static int[] LOCRIAN_SCALE_AVOID_TWO = {0,3,5,6,8,10};
	public static int[] W_H_DIMINISHED = {0,2,3,5,6,8,9,11};
	public static int[] LYDIAN_AUGMENTED = {0,2,4,6,8,9,11};
	public static int[] WHOLE_TONE = {0,2,4,6,8,10};
	public static int[] LYDIAN_DOMINANT_SCALE = {0,2,4,6,7,9,10};
	public static int[] ALTERED_SCALE_A = {0,3,4,7,9,10};
	public static int[] ALTERED_SCALE_B = {0,1,3,4,6,8,10};
	public static int[] H_W_DIMINISHED_A = {0,1,4,5,7,8,10};
	public static int[] H_W_DIMINISHED_A_AVOID_SIX = {0,1,4,5,7,10};
	public static int[] H_W_DIMINISHED_B = {0,1,3,4,6,7,9,10};
	public static int[] UNNAMED_A = {0,2,3,5,7,9,11};
	public static int[] UNNAMED_B = {0,2,3,5,7,9};
	public static int[] PHRYGIAN = {0,1,3,5,7,9,10};
	public static int[] LYDIAN_SCALE = {0,2,4,6,7,9,11};
	public static int[] AEOLIAN_SCALE = {0,2,3,5,7,8,10};
	public static int[] DORIAN_SCALE = {0,2,3,5,7,9,10};
	public static int[] BLUES_SCALE = {0,2,3,4,5,7,9,10,11};
	public static int[] TURKISH_SCALE = {0,1,3,5,7,10,11};
	public static int[] INDIAN_SCALE = {0,1,1,4,5,8,10};
	public static int[] PENTATONIC_SCALE = {0,2,4,7,9};
	public static int[] CHROMATIC_SCALE = {0,1,2,3,4,5,6,7,8,9,10,11};
	
	/*Chords*/
	
	public static int[] MAJ = {0,4,7};
	/**
	 * Unlike the scales, chord offsets can exceed 11 and reach into the next octave; for example,
	 * 13 is 12 + 1 and 18 is 12 + 6.
	 */
	public static int[] MAJ_7 = {0,4,7,10};
	public static int[] MIN = {0,3,7};
	public static int[] MIN_7 = {0,3,7,10};
	public static int[] MIN_7_B_5 = {0,3,6,10};
	public static int[] DIM = {0,3,6};
	public static int[] AUGM = {0,4,8};
	public static int[] MAJ_7_AUGM = {0,4,8,10};
	public static int[] MAJ_7_K_11 = {0,4,7,10,18};
	public static int[] MAJ_7_K_9 = {0,4,7,10,15};
	public static int[] MAJ_7_B_9 = {0,4,7,10,13};
	public static int[] MIN_MAJ_7 = {0,3,7,11};
	public static int[] MIN_6 = {0,3,7,9};
	public static int[] MIN_7_B_9 = {0,3,7,13};
	public static int[] MAJ_MAJ_7_K_11 = {0,4,7,11,18};
	/**
	 * A fresh int array of length one holds a single 0, so it stands for the root alone; getChord
	 * returns it for codes 27–33.
	 */
	public static int[] GROUNDTONE = new int[1];
	/**
	 * These codes name the case labels in getScale and getChord, but the switches use literal
	 * numbers, so changing a value here does not change what those methods return for it.
	 */
	public static int MAJOR = 1;
	public static int MAJOR_AV_4 = 2;
	public static int SEVEN = 3;
	public static int SEVEN_AV_4 = 4;
	public static int MINOR_NATURAL = 5;
	public static int MINOR_NATURAL_SEVEN = 6;
	public static int MINOR_NATURAL_AV_6 = 7;
	public static int MINOR_NATURAL_SEVEN_AV_6 = 8;
	public static int MINOR_HARMONIC = 9;
	public static int MINOR_HARMONIC_AV_6 = 10;
	public static int MINOR_MELODIC = 11;
	public static int MINOR_SEVEN_FLAT_FIVE = 12;
	public static int MINOR_SEVEN_FLAT_FIVE_AV_2 = 13;
	public static int DIMINISHED = 14;
	public static int AUGMENTED = 15;
	public static int AUGMENTED_SEVEN = 16;
	public static int SEVEN_AD_ELEVEN = 17;
	public static int SEVEN_AD_NINE_a = 18;
	public static int SEVEN_AD_NINE_b = 19;
	public static int SEVEN_FLAT_NINE_a = 20;
	public static int SEVEN_FLAT_NINE_a_AV_6 = 21;
	public static int SEVEN_FLAT_NINE_b = 22;
	public static int MINOR_MAJ_SEVEN = 23;
	public static int MINOR_SIX = 24;
	public static int MINOR_SEVEN_FLAT_NINE = 25;
	public static int MAJOR_MAJ_SEVEN_AD_ELEVEN = 26;
	/**
	 * Codes 27–33 select a scale whose chord in getChord is only the root.
	 */
	public static int GROUND_AEOLIAN = 27;
	public static int GROUND_DORIAN = 28;
	public static int GROUND_BLUES = 29;
	public static int GROUND_TURKISH = 30;
	public static int GROUND_INDIAN = 31;
	public static int GROUND_PENTATONIC = 32;
	public static int GROUND_CHROMATIC = 33;
	/**
	 * Codes 34–47 select a bare chord: getScale and getChord both return the same chord array for
	 * each of them.
	 */
	public static int CHORD_MAJOR = 34;
	public static int CHORD_SEVEN = 35;
	public static int CHORD_MINOR = 36;
	public static int CHORD_MINOR_SEVEN = 37;
	public static int CHORD_MINOR_SEVEN_FLAT_FIVE = 38;
	public static int CHORD_DIMINISHED = 39;
	public static int CHORD_AUGMENTED = 40;
	public static int CHORD_SEVEN_AUGMENTED = 41;
	public static int CHORD_SEVEN_AD_ELEVEN = 42;
	public static int CHORD_SEVEN_FLAT_NINE = 43;
	public static int CHORD_MINOR_MAJ_SEVEN = 44;
	public static int CHORD_MINOR_SIX = 45;
	public static int CHORD_MINOR_SEVEN_FLAT_NINE = 46;
	public static int CHORD_MAJ_SEVEN_AD_ELEVEN = 47;
	
	/**
	 * Returns the shared static array for the code, so callers must not modify it. A code outside
	 * 1–47 yields a new empty array rather than null. Codes 5 and 6 both give the natural minor
	 * scale, and so do 7 and 8 for its avoid form; getChord is what tells those codes apart.
	 */
	public static int[] getScale(int characteristicInteger){
		switch(characteristicInteger){
		case 1: 
			return MAJOR_SCALE;
		case 2:
			return MAJOR_AVOID_FOUR;
		case 3: 
			return MIXOLYDIAN_SCALE;
		case 4: 
			return MIXOLYDIAN_AVOID_FOUR;
		case 5:
			return NATURAL_MINOR_SCALE;
		case 6:
			return NATURAL_MINOR_SCALE;
		case 7:
			return NATURAL_MINOR_SCALE_AVOID_SIX;
		case 8:
			return NATURAL_MINOR_SCALE_AVOID_SIX;
		case 9: 
			return HARMONIC_MINOR_SCALE;
		case 10: 
			return HARMONIC_MINOR_SCALE_AVOID_SIX;
		case 11: 
			return MELODIC_MINOR_SCALE;
		case 12:
			return LOCRIAN_SCALE;
		case 13:
			return LOCRIAN_SCALE_AVOID_TWO;
		case 14: 
			return W_H_DIMINISHED;
		case 15: 
			return LYDIAN_AUGMENTED;
		case 16:
			return WHOLE_TONE;
		case 17:
			return LYDIAN_DOMINANT_SCALE;
		case 18: 
			return ALTERED_SCALE_A;
		case 19: 
			return ALTERED_SCALE_B;
		case 20:
			return H_W_DIMINISHED_A;
		case 21:
			return H_W_DIMINISHED_A_AVOID_SIX;
		case 22:
			return H_W_DIMINISHED_B;
		case 23:
			return UNNAMED_A;
		case 24: 
			return UNNAMED_B;
		case 25:
			return PHRYGIAN;
		case 26:
			return LYDIAN_SCALE;
		case 27:
			return AEOLIAN_SCALE;
		case 28:
			return DORIAN_SCALE;
		case 29:
			return BLUES_SCALE;
		case 30: 
			return TURKISH_SCALE;
		case 31:
			return INDIAN_SCALE;
		case 32:
			return PENTATONIC_SCALE;
		case 33:
			return CHROMATIC_SCALE;
		case 34:
			return MAJ;
		case 35:
			return MAJ_7;
		case 36:
			return MIN;
		case 37:
			return MIN_7;
		case 38:
			return MIN_7_B_5;
		case 39:
			return DIM;
		case 40:
			return AUGM;
		case 41:
			return MAJ_7_AUGM;
		case 42:
			return MAJ_7_K_11;
		case 43:
			return MAJ_7_B_9;
		case 44:
			return MIN_MAJ_7;
		case 45:
			return MIN_6;
		case 46:
			return MIN_7_B_9;
		case 47:
			return MAJ_MAJ_7_K_11;
		}
		return new int[0];
	}
	
	/**
	 * Uses the same codes as getScale but returns the chord belonging to that scale. For example,
	 * code 6 gives MIN_7 here while getScale(6) gives NATURAL_MINOR_SCALE, and code 18 gives
	 * MAJ_7_K_9, an array that getScale never returns. An unknown code gives a new empty array.
	 */
	public static int[] getChord(int characteristicInteger){
		switch(characteristicInteger){
		case 1: 
			return MAJ;
		case 2:
			return MAJ;
		case 3: 
			return MAJ_7;
		case 4: 
			return MAJ_7;
		case 5:
			return MIN;
		case 6:
			return MIN_7;
		case 7:
			return MIN;
		case 8:
			return MIN_7;
		case 9: 
			return MIN;
		case 10: 
			return MIN;
		case 11:
			return MIN;
		case 12:
			return MIN_7_B_5;
		case 13:
			return MIN_7_B_5;
		case 14: 
			return DIM;
		case 15: 
			return AUGM;
		case 16:
			return MAJ_7_AUGM;
		case 17:
			return MAJ_7_K_11;
		case 18: 
			return MAJ_7_K_9;
		case 19: 
			return MAJ_7_K_9;
		case 20:
			return MAJ_7_B_9;
		case 21:
			return MAJ_7_B_9;
		case 22:
			return MAJ_7_B_9;
		case 23:
			return MIN_MAJ_7;
		case 24: 
			return MIN_6;
		case 25:
			return MIN_7_B_9;
		case 26:
			return MAJ_MAJ_7_K_11;
		case 27:
			return GROUNDTONE;
		case 28:
			return GROUNDTONE;
		case 29:
			return GROUNDTONE;
		case 30: 
			return GROUNDTONE;
		case 31:
			return GROUNDTONE;
		case 32:
			return GROUNDTONE;
		case 33:
			return GROUNDTONE;
		case 34:
			return MAJ;
		case 35:
			return MAJ_7;
		case 36:
			return MIN;
		case 37:
			return MIN_7;
		case 38:
			return MIN_7_B_5;
		case 39:
			return DIM;
		case 40:
			return AUGM;
		case 41:
			return MAJ_7_AUGM;
		case 42:
			return MAJ_7_K_11;
		case 43:
			return MAJ_7_B_9;
		case 44:
			return MIN_MAJ_7;
		case 45:
			return MIN_6;
		case 46:
			return MIN_7_B_9;
		case 47:
			return MAJ_MAJ_7_K_11;
		}
		return new int[0];
	}
	
	/*Chord Abbreviations*/
	
	public static int getCharacteristicIntegerFromChordAbbreviation(String in){
		// Matching is exact and case-sensitive. A null argument throws NullPointerException on the
		// first equals call. Several tokens map to one code: "+" and "#5" both give 15, and "7+"
		// and "7#5" both give 16.
		if (in.equals("d")) return MAJOR;
		if (in.equals("+7")) return SEVEN;
		if (in.equals("m")) return MINOR_NATURAL;
		if (in.equals("m7")) return MINOR_NATURAL_SEVEN;
		if (in.equals("m7b5")) return MINOR_SEVEN_FLAT_FIVE;
		if (in.equals("dim")) return DIMINISHED;
		if (in.equals("+")) return AUGMENTED;
		if (in.equals("#5")) return AUGMENTED;
		if (in.equals("7+")) return AUGMENTED_SEVEN;
		if (in.equals("7#5")) return AUGMENTED_SEVEN;
		if (in.equals("7#11")) return SEVEN_AD_ELEVEN;
		if (in.equals("7#9")) return SEVEN_AD_NINE_a;
		if (in.equals("7b9")) return SEVEN_FLAT_NINE_a;
		if (in.equals("mMaj7")) return MINOR_MAJ_SEVEN;
		if (in.equals("m6")) return MINOR_SIX;
		if (in.equals("m7b9")) return MINOR_SEVEN_FLAT_NINE;
		if (in.equals("Maj7#11")) return MAJOR_MAJ_SEVEN_AD_ELEVEN;
		// Any token not listed above is parsed as a decimal integer and unboxed, so "12" returns
		// 12. Non-numeric text such as "maj" throws NumberFormatException.
		return new Integer(in);
	}
	
	/**
	 * Reverses the abbreviation mapping. When two abbreviations share a code, the first matching
	 * check wins, so 15 becomes "+" and 16 becomes "7+".
	 */
	public static String getChordAbbreviationFromCharacteristicInteger(int characteristicInteger){
		if (characteristicInteger == MAJOR) return "d";
		if (characteristicInteger == SEVEN) return "+7";
		if (characteristicInteger == MINOR_NATURAL) return "m";
		if (characteristicInteger == MINOR_NATURAL_SEVEN) return "m7";
		if (characteristicInteger == MINOR_SEVEN_FLAT_FIVE) return "m7b5";
		if (characteristicInteger == DIMINISHED) return "dim";
		if (characteristicInteger == AUGMENTED) return "+";
		if (characteristicInteger == AUGMENTED) return "#5";
		if (characteristicInteger == AUGMENTED_SEVEN) return "7+";
		if (characteristicInteger == AUGMENTED_SEVEN) return "7#5";
		if (characteristicInteger == SEVEN_AD_ELEVEN) return "7#11";
		if (characteristicInteger == SEVEN_AD_NINE_a) return "7#9";
		if (characteristicInteger == SEVEN_FLAT_NINE_a) return "7b9";
		if (characteristicInteger == MINOR_MAJ_SEVEN) return "mMaj7";
		if (characteristicInteger == MINOR_SIX) return "m6";
		if (characteristicInteger == MINOR_SEVEN_FLAT_NINE) return "m7b9";
		if (characteristicInteger == MAJOR_MAJ_SEVEN_AD_ELEVEN) return "Maj7#11";
		// Codes without an abbreviation become their decimal digits; for example, 2 becomes "2",
		// which getCharacteristicIntegerFromChordAbbreviation parses back to 2.
		return characteristicInteger+"";
	}
}

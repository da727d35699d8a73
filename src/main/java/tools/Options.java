package tools;

/**
 * This class hosts some static values which may be changed at runtime.
 */

public class Options {
	/**
	 * These values match the "outputmethod" cases 1 to 3 in Player.play(Score).
	 */
	public static int TIMIDITY = 1;
	public static int PMIDI = 2;
	public static int JMUSIC = 3;

	private static int BeatsPerBar = 4;
	private static int sequenceLength = 4; // in Anzahl Takte
	/**
	 * This is in beats: 0.25 gives four positions per quarter-note beat.
	 */
	private static double individualResolution = 0.25;
	// Auflösung, mit der Individuals berechnet werden. Standardmäßig 16tel

	public static double getIndividualResolution() {
		return individualResolution;
	}

	public static void setIndividualResolution(double individualResolution) {
		Options.individualResolution = individualResolution;
	}

	public static int getSequenceLength() {
		return sequenceLength;
	}

	public static void setSequenceLength(int sequenceLength) {
		Options.sequenceLength = sequenceLength;
	}

	public static int getBeatsPerBar() {
		return BeatsPerBar;
	}

	public static void setBeatsPerBar(int beatsPerBar) {
		BeatsPerBar = beatsPerBar;
	}
}

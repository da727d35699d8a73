package valleBex;

import java.io.Serializable;

import tools.Fileio;
import tools.MidiArray;
import tools.Options;

public class Patterns implements Serializable {

	private static final long serialVersionUID = 1L;

	// name of this Patterns object:
	String name;
	String representation;

	// static methods to create some default-patterns:
	public static Patterns getTrochaeus() {
		// Every position is -1 except the marked ones. With 16 positions per bar the marks land at
		// 0 and 12. Division comes first, so 18 positions also give 12.
		final int temp[][] = new int[1][MidiArray.numberOfArrayPosPerBar()];
		for (int i = 0; i < temp[0].length; i++) {
			temp[0][i] = -1;
		}
		temp[0][0] = 64;
		temp[0][(MidiArray.numberOfArrayPosPerBar() / 4) * 3] = 64;
		return new Patterns("Trochaeus", temp);
	}

	public static Patterns getJambus() {
		final int temp[][] = new int[1][MidiArray.numberOfArrayPosPerBar()];
		for (int i = 0; i < temp[0].length; i++) {
			temp[0][i] = -1;
		}
		temp[0][0] = 64;
		temp[0][(MidiArray.numberOfArrayPosPerBar() / 4) * 3] = 64;
		return new Patterns("Jambus", temp);
	}

	public static Patterns getDaktylus() {
		final int temp[][] = new int[1][MidiArray.numberOfArrayPosPerBar()];
		for (int i = 0; i < temp[0].length; i++) {
			temp[0][i] = -1;
		}
		temp[0][0] = 64;
		// With 16 positions per bar the marks are at 0, 8 and 12.
		temp[0][(MidiArray.numberOfArrayPosPerBar() / 4) * 2] = 64;
		temp[0][(MidiArray.numberOfArrayPosPerBar() / 4) * 3] = 64;
		return new Patterns("Daktylus", temp);
	}

	public static Patterns getAnapaest() {
		final int temp[][] = new int[1][MidiArray.numberOfArrayPosPerBar()];
		for (int i = 0; i < temp[0].length; i++) {
			temp[0][i] = -1;
		}
		temp[0][0] = 64;
		temp[0][(MidiArray.numberOfArrayPosPerBar() / 4) * 2] = 64;
		temp[0][(MidiArray.numberOfArrayPosPerBar() / 4) * 3] = 64;
		return new Patterns("Anapaest", temp);
	}

	// 2dimensional array of patterns (organisation: all patterns in row)
	private int[][] patterns;

	// describes how many patterns are saved
	public int totalNumberOfPatterns;

	// default constructor
	public Patterns() {
		name = "emptyPat";
	}

	// constructor which creates Patterns based on files
	public Patterns(String name, String[] filenames, double patternlengthInQuarters) {
		this.name = name;
		// buildRepresentation appends, so this must start empty, otherwise the text would begin
		// with "null".
		representation = "";
		// Only a warning; construction goes on.
		if (patternlengthInQuarters >=
				Options.getSequenceLength() * Options.getBeatsPerBar()) {
			System.err.println("The Pattern is longer or as long as the melody. \nPerhaps this is not correct.");
		}
		int[] temp;

		System.out.println("Generating Rhythmic Patterns...");

		// set dimensions of array
		totalNumberOfPatterns = filenames.length;
		// Row length is positions per quarter times quarters. For example, a resolution of 0.25
		// and 4 quarters give 16 positions. The cast truncates.
		patterns = new int[totalNumberOfPatterns][(int) ((1 / Options.getIndividualResolution()) *
				patternlengthInQuarters)];

		for (int i = 0; i < totalNumberOfPatterns; i++) {
			try {
				// read file to array
				temp = MidiArray.getArrayFromScore(Fileio.getScoreFromFile(filenames[i]), false);

				for (int j = 0; j < patterns[i].length; j++) {
					// If reading fails or the score is shorter than the row, the exception is
					// caught. The rest of the row stays 0, and the file still counts in
					// totalNumberOfPatterns.
					patterns[i][j] = temp[j];
				}

			} catch (Exception e) {
				System.err
						.println("There was an Error reading a File for the rhythmic patterns...");
			}
		}

		buildRepresentation();
		System.out.println(representation);
	}

	// constructor which creates from a given array of integers...
	public Patterns(String name, int[][] patterns) {
		totalNumberOfPatterns = patterns.length;
		this.name = name;
		representation = "";
		// The length check here always assumes one bar per pattern.
		final double patternlengthInQuarters = Options.getBeatsPerBar();
		if (patternlengthInQuarters >=
				Options.getSequenceLength() * Options.getBeatsPerBar()) {
			System.err.println("The Pattern is longer or as long as the melody. \nPerhaps this is not correct.");
		}
		System.out.println("Generating Rhythmic Patterns...");
		if (patterns.length != 0) {
			// Every row gets the length of the first, so no row may be longer than the first.
			this.patterns = new int[patterns.length][patterns[0].length];
		}
		for (int i = 0; i < patterns.length; i++) {
			for (int j = 0; j < patterns[i].length; j++) {
				this.patterns[i][j] = patterns[i][j];
			}
		}
		buildRepresentation();
		System.out.println(representation);

	}

	// copy-constructor
	public Patterns(Patterns pat) {
		if (pat != null) {
			this.name = pat.name;
			this.representation = pat.getRepresentation();
			// Rows are copied, so later changes to pat's arrays do not reach this object. A null
			// pat leaves every field unset.
			this.patterns = new int[pat.getPatterns().length][pat.getPatterns()[0].length];
			for (int i = 0; i < patterns.length; i++) {
				System.arraycopy(pat.getPatterns()[i], 0, this.patterns[i], 0, patterns[i].length);
			}
			this.totalNumberOfPatterns = pat.getTotalNumberOfPatterns();
		}
	}

	// getters & setters
	public int getTotalNumberOfPatterns() {
		return totalNumberOfPatterns;
	}

	public void setTotalNumberOfPatterns(int totalNumberOfPatterns) {
		this.totalNumberOfPatterns = totalNumberOfPatterns;
	}

	/**
	 * Returns the internal array; changes made through it affect this object.
	 */
	public int[][] getPatterns() {
		return patterns;
	}

	public void setPatterns(int[][] patterns) {
		this.patterns = patterns;
	}

	public int[] getPattern(int i) {
		return patterns[i];
	}

	public String toString(int i) {
		String back = "";
		for (int j = 0; j < patterns[i].length; j++) {
			back += patterns[i][j] + " ";
		}
		return back;
	}

	public String toStringDebug() {
		String back = "";
		for (int i = 0; i < patterns.length; i++) {
			for (int j = 0; j < patterns[i].length; j++) {
				back += patterns[i][j] + " ";
			}
			back += "\n";
		}
		return back;
	}

	/**
	 * Returns only the name; toStringDebug and getRepresentation give the values.
	 */
	public String toString() {
		return name;
	}

	private void buildRepresentation() {
		representation += "Patterns:\n";
		for (int i = 0; i < patterns.length; i++) {
			for (int j = 0; j < patterns[i].length; j++) {
				representation += patterns[i][j] + " ";
			}
			representation += "\n";
		}
	}

	public String getRepresentation() {
		return representation;
	}
}

/*
 * Learns a rhythm Markov chain of order one to five from the notes of MIDI files and draws new
 * rhythm values from it. The constructor builds the names table of signed rhythm values and counts
 * value sequences in the one matrix chosen by order. It then divides each row into probabilities,
 * records a text listing and a DOT graph, and finally rewrites each row as running sums in place.
 * The getNextRhythmValue methods return the names entry at the first index whose running sum
 * exceeds a draw from Ga.rm. Every matrix dimension is indexed through getMCArrayPos, so names
 * must exist before any learning or sampling.
 */
package valleBex;

import ga.Ga;

import java.io.Serializable;
import java.text.DecimalFormat;

import jm.music.data.Phrase;

import tools.Fileio;
import tools.MidiArray;
import tools.Options;

/**
 * An instance from the four-argument constructor fills only the matrix field that matches its
 * order; the other matrix fields stay null.
 */
public class RhythmChain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Selects which matrix is built and which branch normalize, makeSummedMatrix,
	 * buildRepresentation and buildGraph take; only 1 to 5 have branches.
	 */
	private int order;
	/**
	 * In each matrix the leading indices are the preceding values, oldest first, and the last
	 * index is the following value; after construction each row holds running sums, not plain
	 * probabilities.
	 */
	private double[][] matrix1st;
	private double[][][] matrix2nd;
	private double[][][][] matrix3rd;
	private double[][][][][] matrix4th;
	private double[][][][][][] matrix5th;

	/**
	 * Index i in every matrix dimension stands for names[i]; the same table serves learning,
	 * sampling and printing.
	 */
	private double[] names; // The Values of every component of the MC

	private String name;
	/**
	 * Text listing of every non-zero probability, built by appending to the empty string set in
	 * the constructor.
	 */
	private String representation;
	private String graph;

	/**
	 * Gives an instance with order 0 and no names, matrices, representation or graph; sampling
	 * needs the other constructor.
	 */
	public RhythmChain() {
		this.name ="emptyRc";
	}

	/**
	 * Generates a rhythm markovchain of the given order out of an array of midifiles.
	 * 
	 * @param filenames
	 */
	public RhythmChain(String name, String[] filenames, int order) {
		System.out
				.println("Building the Rhythm chain " + name + " out of files...");
		this.order=order;
		this.name=name;
		representation="";

		try {
			Phrase[] phrases = Fileio.getPhrasesFromFiles(filenames);

			// Most negative entry of the table, for example -1.0 when the resolution is 0.25 and
			// four note lengths are possible.
			double start = -1.0 * (Options.getIndividualResolution() * (MidiArray.numberOfDifferentNoteLengthsPossible()));

			// With N possible lengths the table has N negative and N positive entries; with N=4
			// and resolution 0.25 it holds -1.0, -0.75, -0.5, -0.25, 0.25, 0.5, 0.75, 1.0.
			names = new double[2 * MidiArray.numberOfDifferentNoteLengthsPossible()];
			for (int i = 0; i < (2 * MidiArray.numberOfDifferentNoteLengthsPossible()); i++) {
				names[i] = start;
				start += Options.getIndividualResolution();
				// Zero is stepped over, so the table holds no 0.0 and getMCArrayPos can keep -1
				// for a zero value.
				if (start == 0.0) {
					start += Options.getIndividualResolution();
				}
			}
			// Exactly one learn method runs for orders 1 to 5; any other order leaves every matrix
			// null.
			if(order==1)
			matrix1st = learnMC1st(phrases);
			if(order==2)
			matrix2nd = learnMC2nd(phrases);
			if(order==3)
			matrix3rd = learnMC3rd(phrases);
			if(order==4)
			matrix4th = learnMC4th(phrases);
			if(order==5)
			matrix5th = learnMC5th(phrases);
			
			System.out.println("DEBUGGING");
			System.out.println(matrix1st+" "+matrix2nd+" "+matrix3rd+" "+matrix4th+" "+matrix5th);
			// Turns the raw counts into per-row probabilities before they are printed or summed.
			normalize();
			
			// Both texts read the matrix while it still holds probabilities; they must stay before
			// makeSummedMatrix, which overwrites those values with running sums.
			buildRepresentation();
			buildGraph();
			System.out.println(representation);
			// Must come last: the sampling methods compare against running sums, not
			// probabilities.
			makeSummedMatrix();
		} catch (Exception e) {
			// The exception is only reported, so the object keeps whatever fields were set before
			// the failure.
			System.err.println("Error while reading a File.");
			e.printStackTrace();
		}
	}

	/**
	 * Generates a rhythmvalue after the first-oder rhythm markovchain.
	 * 
	 * @param r
	 *            The rhythmvalue before.
	 * @return The next rhythmvalue.
	 */
	public double getNextRhythmValue1st(double r) {
		// The draw is compared with the running sums of the row for r; for a row 0.5, 0.5, 0.75,
		// 1.0 a draw of 0.6 first passes at index 2, so names[2] is returned.
		double rand = Ga.rm.nextDouble();
		int pos = getMCArrayPos(r);
		for (int i = 0; i < matrix1st.length; i++) {
			// The test is strict, so an entry with zero probability repeats the previous running
			// sum and is never the first to pass.
			if (matrix1st[pos][i] > rand) {
				System.out.println("Next Value: " + r + "; " + names[i]);
				return names[i];
			}
		}

		// Reached when no running sum in the row exceeds the draw, as with a row that had no
		// counts.
		System.out.println("Behaving as there would have been a long break, perhaps the Markov Chain is not good.");
		// This value equals names[0], so the retry uses row 0, which learnMC1st fills from every
		// phrase start; recursion continues until a row-0 sum exceeds a draw.
		return getNextRhythmValue1st(Options.getIndividualResolution() * (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0);
	}

	/**
	 * Generates a rhythmvalue after the second-oder rhythm markovchain.
	 * 
	 * @return The next rhythmvalue.
	 */
	public double getNextRhythmValue2nd(double r1, double r2) {
		// r1 is the most recent value and r2 the one before it, because learnMC2nd stores the
		// oldest value first and the lookup is matrix2nd[pos(r2)][pos(r1)].
		double rand = Ga.rm.nextDouble();
		int pos2 = getMCArrayPos(r2);
		int pos1 = getMCArrayPos(r1);
		// The outer length equals the row length, both twice the number of note lengths.
		for (int i = 0; i < matrix2nd.length; i++) {
			if (matrix2nd[pos2][pos1][i] > rand) {
				return names[i];
			}
		}
		System.out.println("Behaving as there would have been a long break, perhaps the Markov Chain is not good.");
		// All arguments map to index 0, the cell [0][0] that every phrase start fills during
		// learning.
		return getNextRhythmValue2nd(Options.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0);
	}

	/**
	 * Generates a rhythmvalue after the third-oder rhythm markovchain.
	 * 
	 * @return The next rhythmvalue.
	 */
	public double getNextRhythmValue3rd(double r1, double r2, double r3) {
		// Same sampling as the lower orders; r3 is the oldest of the three preceding values and r1
		// the most recent.
		double rand = Ga.rm.nextDouble();
		int pos3 = getMCArrayPos(r3);
		int pos2 = getMCArrayPos(r2);
		int pos1 = getMCArrayPos(r1);
		for (int i = 0; i < matrix3rd.length; i++) {
			if (matrix3rd[pos3][pos2][pos1][i] > rand) {
				return names[i];
			}
		}
		System.out.println("Behaving as there would have been a long break, perhaps the Markov Chain is not good.");
		return getNextRhythmValue3rd(Options.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0);
	}

	/**
	 * Generates a rhythmvalue after the fourth-oder rhythm markovchain.
	 * 
	 * @return The next rhythmvalue.
	 */
	public double getNextRhythmValue4th(double r1, double r2, double r3, double r4) {
		// r4 is the oldest preceding value and r1 the most recent; the fallback restarts from the
		// all-zero index cell.
		double rand = Ga.rm.nextDouble();
		int pos4 = getMCArrayPos(r4);
		int pos3 = getMCArrayPos(r3);
		int pos2 = getMCArrayPos(r2);
		int pos1 = getMCArrayPos(r1);
		for (int i = 0; i < matrix4th.length; i++) {
			if (matrix4th[pos4][pos3][pos2][pos1][i] > rand) {
				return names[i];
			}
		}
		System.out.println("Behaving as there would have been a long break, perhaps the Markov Chain is not good.");
		return getNextRhythmValue4th(Options.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0);
	}

	/**
	 * Generates a rhythmvalue after the fifth-oder rhythm markovchain.
	 * 
	 * @return The next rhythmvalue.
	 */
	public double getNextRhythmValue5th(double r1, double r2, double r3, double r4,
			double r5) {
		// r5 is the oldest preceding value and r1 the most recent; the fallback restarts from the
		// all-zero index cell.
		double rand = Ga.rm.nextDouble();
		int pos5 = getMCArrayPos(r5);
		int pos4 = getMCArrayPos(r4);
		int pos3 = getMCArrayPos(r3);
		int pos2 = getMCArrayPos(r2);
		int pos1 = getMCArrayPos(r1);
		for (int i = 0; i < matrix5th.length; i++) {
			if (matrix5th[pos5][pos4][pos3][pos2][pos1][i] > rand) {
				return names[i];
			}
		}
		System.out.println("Behaving as there would have been a long break, perhaps the Markov Chain is not good.");
		return getNextRhythmValue5th(Options.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0, Options
				.getIndividualResolution()
				* (MidiArray.numberOfDifferentNoteLengthsPossible()) * -1.0);
	}

	/**
	 * Divides each last-dimension row by its own sum, e.g. counts 2, 0, 1, 1 become 0.5, 0, 0.25,
	 * 0.25; a row whose sum is 0 is left as all zeros.
	 */
	private void normalize() {
		if (order == 1) {
			for (int i = 0; i < matrix1st.length; i++) {
				double sum = 0;
				for (int j = 0; j < matrix1st[i].length; j++) {
					sum += matrix1st[i][j];
				}
				for (int j = 0; j < matrix1st[i].length; j++) {
					if (sum != 0) {
						matrix1st[i][j] /= sum;
					}
				}
			}
		}

		if (order == 2) {
			for (int i = 0; i < matrix2nd.length; i++) {
				for (int j = 0; j < matrix2nd[i].length; j++) {
					double sum = 0;
					for (int k = 0; k < matrix2nd[i][j].length; k++) {
						sum += matrix2nd[i][j][k];
					}
					for (int k = 0; k < matrix2nd[i][j].length; k++) {
						if (sum != 0) {
							matrix2nd[i][j][k] /= sum;
						}
					}
				}
			}
		}

		if (order == 3) {
			for (int i = 0; i < matrix3rd.length; i++) {
				for (int j = 0; j < matrix3rd[i].length; j++) {
					for (int h = 0; h < matrix3rd[i][j].length; h++) {
						double sum = 0;
						for (int k = 0; k < matrix3rd[i][j][h].length; k++) {
							sum += matrix3rd[i][j][h][k];
						}
						for (int k = 0; k < matrix3rd[i][j][h].length; k++) {
							if (sum != 0) {
								matrix3rd[i][j][h][k] /= sum;
							}
						}
					}
				}
			}
		}

		if (order == 4) {
			for (int i = 0; i < matrix4th.length; i++) {
				for (int j = 0; j < matrix4th[i].length; j++) {
					for (int h = 0; h < matrix4th[i][j].length; h++) {
						for (int l = 0; l < matrix4th[i][j][h].length; l++) {
							double sum = 0;
							for (int k = 0; k < matrix4th[i][j][h][l].length; k++) {
								sum += matrix4th[i][j][h][l][k];
							}
							for (int k = 0; k < matrix4th[i][j][h][l].length; k++) {
								if (sum != 0) {
									matrix4th[i][j][h][l][k] /= sum;
								}
							}

						}
					}
				}
			}
		}

		if (order == 5) {
			for (int i = 0; i < matrix5th.length; i++) {
				for (int j = 0; j < matrix5th[i].length; j++) {
					for (int h = 0; h < matrix5th[i][j].length; h++) {
						for (int l = 0; l < matrix5th[i][j][h].length; l++) {
							for (int m = 0; m < matrix5th[i][j][h][l].length; m++) {
								double sum = 0;
								for (int k = 0; k < matrix5th[i][j][h][l][m].length; k++) {
									sum += matrix5th[i][j][h][l][m][k];
								}
								for (int k = 0; k < matrix5th[i][j][h][l][m].length; k++) {
									if (sum != 0) {
										matrix5th[i][j][h][l][m][k] /= sum;
									}
								}

							}
						}
					}
				}
			}
		}

	}

	/**
	 * Replaces each row by its running sums, e.g. 0.5, 0, 0.25, 0.25 becomes 0.5, 0.5, 0.75, 1.0;
	 * a row that had counts ends near 1.0 and an empty row stays zero.
	 */
	private void makeSummedMatrix() {
		double summedVal = 0;

		if (order == 1) {
			for (int i = 0; i < matrix1st.length; i++) {
				// Reset per row so sums never carry from one row into the next.
				summedVal = 0.0;
				for (int j = 0; j < matrix1st[i].length; j++) {
					summedVal = matrix1st[i][j] + summedVal;
					matrix1st[i][j] = summedVal;
				}
			}
			// Each branch returns, since only the matrix of the current order exists.
			return;
		}

		if (order == 2) {
			for (int i = 0; i < matrix2nd.length; i++) {
				for (int j = 0; j < matrix2nd[i].length; j++) {
					summedVal = 0.0;
					for (int k = 0; k < matrix2nd[i][j].length; k++) {
						summedVal = matrix2nd[i][j][k] + summedVal;
						matrix2nd[i][j][k] = summedVal;
					}
				}
			}
			return;
		}

		if (order == 3) {
			for (int i = 0; i < matrix3rd.length; i++) {
				for (int j = 0; j < matrix3rd[i].length; j++) {
					for (int h = 0; h < matrix3rd[i][j].length; h++) {
						summedVal = 0.0;
						for (int k = 0; k < matrix3rd[i][j][h].length; k++) {
							summedVal = matrix3rd[i][j][h][k] + summedVal;
							matrix3rd[i][j][h][k] = summedVal;
						}
					}
				}
			}
			return;
		}

		if (order == 4) {
			for (int i = 0; i < matrix4th.length; i++) {
				for (int j = 0; j < matrix4th[i].length; j++) {
					for (int h = 0; h < matrix4th[i][j].length; h++) {
						for (int l = 0; l < matrix4th[i][j][h].length; l++) {
							summedVal = 0.0;
							for (int k = 0; k < matrix4th[i][j][h][l].length; k++) {
								summedVal = matrix4th[i][j][h][l][k] + summedVal;
								matrix4th[i][j][h][l][k] = summedVal;
							}
						}
					}
				}
			}
			return;
		}

		if (order == 5) {
			for (int i = 0; i < matrix5th.length; i++) {
				for (int j = 0; j < matrix5th[i].length; j++) {
					for (int h = 0; h < matrix5th[i][j].length; h++) {
						for (int l = 0; l < matrix5th[i][j][h].length; l++) {
							for (int m = 0; m < matrix5th[i][j][h][l].length; m++) {
								summedVal = 0.0;
								for (int k = 0; k < matrix5th[i][j][h][l][m].length; k++) {
									summedVal = matrix5th[i][j][h][l][m][k] + summedVal;
									matrix5th[i][j][h][l][m][k] = summedVal;
								}
							}
						}
					}
				}
			}
			return;
		}

	}

	/**
	 * Reads the Rhythmvalues from the given phrases and
	 * generates a first-order Markov-Chain to reproduce deeply similar rhythms
	 * like found in them.
	 * 
	 * @param phrases
	 * @return The first-order markov-chain.
	 */
	private double[][] learnMC1st(Phrase[] phrases) {
		// Counts how often each signed rhythm value follows another, with back[previous][current];
		// the counts are raw and normalize turns them into probabilities later.
		System.out.println("Learning the Rhythm-Markov-Chain (1st Order)...");

		double[][] back = new double[2 * MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()];

		for (int i = 0; i < phrases.length; i++) {
			// Quantizing happens before any value is read, so counted values line up with the
			// resolution steps in names.
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());

			System.out.println("Rhythm Values of phrase " + i);
			// Debug listing of the quantized rhythm values of this phrase.
			for (int j = 0; j < phrases[i].getSize(); j++) {
				System.out.print(phrases[i].getNote(j).getRhythmValue() + " ");
			}
			System.out.println();

			for (int j = 0; j < phrases[i].getSize(); j++) {

				// The Values needed for the Matrixpositions
				int pos1, pos2;
				// The first note of a phrase is counted as following index 0, the longest rest,
				// which is what gives the fallback row its data.
				if (j - 1 < 0) {
					pos1 = 0;
				} else {
					// The rhythm value takes the sign of the pitch, so a negative pitch gives a
					// negative value; pitch 0 gives 0.0, which maps to -1.
					pos1 = getMCArrayPos(phrases[i].getNote(j - 1)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 1).getPitch()));
				}

				if (j < 0) {
					pos2 = 0;
				} else {
					pos2 = getMCArrayPos(phrases[i].getNote(j).getRhythmValue()
							* Math.signum(phrases[i].getNote(j).getPitch()));
				}

				// A pair that includes an unmapped value is dropped rather than counted.
				if (pos1 != -1 && pos2 != -1)
					back[pos1][pos2] += 1;
			}
		}

		// Row 0 is the row the sampler retries from, so an empty row 0 is reported.
		boolean nothingThereForTheLongRest = true;
		for (int i = 0; i < back[0].length; i++) {
			if (back[0][i] != 0) {
				nothingThereForTheLongRest = false;
				break;
			}
		}

		if (nothingThereForTheLongRest) {
			System.err
					.println("No data for the initialisation of the rhythm markov-chain found!");
		}

		return back;
	}

	/**
	 * Reads the Rhythmvalues from the given phrases and
	 * generates a second-order Markov-Chain to reproduce deeply similar rhythms
	 * like found in them.
	 * 
	 * @param phrases
	 * @return The second-order markov-chain.
	 */
	public double[][][] learnMC2nd(Phrase[] phrases) {
		// Counts triples as back[note j-2][note j-1][note j]; for values 0.5, 0.25, -0.5 it adds
		// [0][pos(0.5)][pos(0.25)] at j=1 and [pos(0.5)][pos(0.25)][pos(-0.5)] at j=2.
		System.out.println("Learning the Rhythm-Markov-Chain (2nd Order)...");

		double[][][] back = new double[2 * MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()];

		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());

			for (int j = 0; j < phrases[i].getSize(); j++) {

				// The Values needed for the Matrixpositions
				int pos1, pos2, pos3;

				// For the first two notes the missing predecessors are index 0, so phrase starts
				// fill cell [0][0].
				if (j - 2 < 0) {
					pos1 = 0;
				} else {
					pos1 = getMCArrayPos(phrases[i].getNote(j - 2)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 2).getPitch()));
				}

				if (j - 1 < 0) {
					pos2 = 0;
				} else {
					pos2 = getMCArrayPos(phrases[i].getNote(j - 1)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 1).getPitch()));
				}

				if (j < 0) {
					pos3 = 0;
				} else {
					pos3 = getMCArrayPos(phrases[i].getNote(j).getRhythmValue()
							* Math.signum(phrases[i].getNote(j).getPitch()));
				}

				// Any unmapped value drops the whole triple.
				if (pos1 != -1 && pos2 != -1 && pos3 != -1)
					back[pos1][pos2][pos3] += 1;
			}
		}

		// Checks the [0][0] row, the one getNextRhythmValue2nd retries from.
		boolean nothingThereForTheLongRest = true;
		for (int i = 0; i < back[0][0].length; i++) {
			if (back[0][0][i] != 0) {
				nothingThereForTheLongRest = false;
				break;
			}
		}

		if (nothingThereForTheLongRest) {
			System.err
					.println("No data for the initialisation of the rhythm markov-chain found!");
		}

		return back;
	}

	/**
	 * Reads the Rhythmvalues from the given phrases and
	 * generates a third-order Markov-Chain to reproduce deeply similar rhythms
	 * like found in them.
	 * 
	 * @param phrases
	 * @return The third-order markov-chain.
	 */
	public double[][][][] learnMC3rd(Phrase[] phrases) {
		// Same counting with three predecessors; the array has (2N)^4 cells for N note lengths.
		System.out.println("Learning the Rhythm-Markov-Chain (3rd Order)...");

		double[][][][] back = new double[2 * MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()];

		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());

			for (int j = 0; j < phrases[i].getSize(); j++) {

				// The Values needed for the Matrixpositions
				int pos1, pos2, pos3, pos4;

				// Missing predecessors before the fourth note are index 0.
				if (j - 3 < 0) {
					pos1 = 0;
				} else {
					pos1 = getMCArrayPos(phrases[i].getNote(j - 3)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 3).getPitch()));
				}

				if (j - 2 < 0) {
					pos2 = 0;
				} else {
					pos2 = getMCArrayPos(phrases[i].getNote(j - 2)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 2).getPitch()));
				}

				if (j - 1 < 0) {
					pos3 = 0;
				} else {
					pos3 = getMCArrayPos(phrases[i].getNote(j - 1)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 1).getPitch()));
				}

				if (j < 0) {
					pos4 = 0;
				} else {
					pos4 = getMCArrayPos(phrases[i].getNote(j).getRhythmValue()
							* Math.signum(phrases[i].getNote(j).getPitch()));
				}

				if (pos1 != -1 && pos2 != -1 && pos3 != -1 && pos4 != -1)
					back[pos1][pos2][pos3][pos4] += 1;
			}
		}

		// Checks the [0][0][0] row that the third-order fallback uses.
		boolean nothingThereForTheLongRest = true;
		for (int i = 0; i < back[0][0].length; i++) {
			if (back[0][0][0][i] != 0) {
				nothingThereForTheLongRest = false;
				break;
			}
		}

		if (nothingThereForTheLongRest) {
			System.err
					.println("No data for the initialisation of the rhythm markov-chain found!");
		}

		return back;
	}

	/**
	 * Reads the Rhythmvalues from the given phrases and
	 * generates a fourth-order Markov-Chain to reproduce deeply similar rhythms
	 * like found in them.
	 * 
	 * @param phrases
	 * @return The fourth-order markov-chain.
	 */
	public double[][][][][] learnMC4th(Phrase[] phrases) {
		// Same counting with four predecessors; the array has (2N)^5 cells.
		System.out.println("Learning the Rhythm-Markov-Chain (4th Order)...");

		double[][][][][] back = new double[2 * MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()];

		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());

			for (int j = 0; j < phrases[i].getSize(); j++) {

				// The Values needed for the Matrixpositions
				int pos1, pos2, pos3, pos4, pos5;

				if (j - 4 < 0) {
					pos1 = 0;
				} else {
					pos1 = getMCArrayPos(phrases[i].getNote(j - 4)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 4).getPitch()));
				}

				if (j - 3 < 0) {
					pos2 = 0;
				} else {
					pos2 = getMCArrayPos(phrases[i].getNote(j - 3)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 3).getPitch()));
				}

				if (j - 2 < 0) {
					pos3 = 0;
				} else {
					pos3 = getMCArrayPos(phrases[i].getNote(j - 2)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 2).getPitch()));
				}

				if (j - 1 < 0) {
					pos4 = 0;
				} else {
					pos4 = getMCArrayPos(phrases[i].getNote(j - 1)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 1).getPitch()));
				}

				if (j < 0) {
					pos5 = 0;
				} else {
					pos5 = getMCArrayPos(phrases[i].getNote(j).getRhythmValue()
							* Math.signum(phrases[i].getNote(j).getPitch()));
				}

				if (pos1 != -1 && pos2 != -1 && pos3 != -1 && pos4 != -1
						&& pos5 != -1)
					back[pos1][pos2][pos3][pos4][pos5] += 1;
			}
		}

		// Checks the [0][0][0][0] row that the fourth-order fallback uses.
		boolean nothingThereForTheLongRest = true;
		for (int i = 0; i < back[0][0].length; i++) {
			if (back[0][0][0][0][i] != 0) {
				nothingThereForTheLongRest = false;
				break;
			}
		}

		if (nothingThereForTheLongRest) {
			System.err
					.println("No data for the initialisation of the rhythm markov-chain found!");
		}

		return back;
	}

	/**
	 * Reads the Rhythmvalues from the given phrases and
	 * generates a fith-order Markov-Chain to reproduce deeply similar rhythms
	 * like found in them.
	 * 
	 * @param phrases
	 * @return The fifth-order markov-chain.
	 */
	public double[][][][][][] learnMC5th(Phrase[] phrases) {
		// Same counting with five predecessors; the array has (2N)^6 cells, e.g. N=8 gives
		// 16,777,216 doubles, about 128 MiB.
		System.out.println("Learning the Rhythm-Markov-Chain (5th Order)...");

		double[][][][][][] back = new double[2 * MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()][2
				* MidiArray.numberOfDifferentNoteLengthsPossible()];

		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());

			for (int j = 0; j < phrases[i].getSize(); j++) {

				// The Values needed for the Matrixpositions
				int pos1, pos2, pos3, pos4, pos5, pos6;

				if (j - 5 < 0) {
					pos1 = 0;
				} else {
					pos1 = getMCArrayPos(phrases[i].getNote(j - 5)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 5).getPitch()));
				}

				if (j - 4 < 0) {
					pos2 = 0;
				} else {
					pos2 = getMCArrayPos(phrases[i].getNote(j - 4)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 4).getPitch()));
				}

				if (j - 3 < 0) {
					pos3 = 0;
				} else {
					pos3 = getMCArrayPos(phrases[i].getNote(j - 3)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 3).getPitch()));
				}

				if (j - 2 < 0) {
					pos4 = 0;
				} else {
					pos4 = getMCArrayPos(phrases[i].getNote(j - 2)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 2).getPitch()));
				}

				if (j - 1 < 0) {
					pos5 = 0;
				} else {
					pos5 = getMCArrayPos(phrases[i].getNote(j - 1)
							.getRhythmValue()
							* Math.signum(phrases[i].getNote(j - 1).getPitch()));
				}

				if (j < 0) {
					pos6 = 0;
				} else {
					pos6 = getMCArrayPos(phrases[i].getNote(j).getRhythmValue()
							* Math.signum(phrases[i].getNote(j).getPitch()));
				}

				if (pos1 != -1 && pos2 != -1 && pos3 != -1 && pos4 != -1
						&& pos5 != -1 && pos6 != -1)
					back[pos1][pos2][pos3][pos4][pos5][pos6] += 1;
			}
		}

		// Checks the [0][0][0][0][0] row that the fifth-order fallback uses.
		boolean nothingThereForTheLongRest = true;
		for (int i = 0; i < back[0][0].length; i++) {
			if (back[0][0][0][0][0][i] != 0) {
				nothingThereForTheLongRest = false;
				break;
			}
		}

		if (nothingThereForTheLongRest) {
			System.err
					.println("No data for the initialisation of the rhythm markov-chain found!");
		}

		return back;
	}

	/**
	 * Exact match first, then clamping: with the table above, 0.6 is absent and positive so it
	 * maps to the last index (1.0), -0.1 maps to 0 (-1.0), and 0.0 gives -1.
	 */
	private int getMCArrayPos(double rhythmValue) {
		for (int i = 0; i < names.length; i++) {
			if (names[i] == rhythmValue) {
				return i;
			}
		}

		if (rhythmValue < 0.0) {
			return 0;
		}
		if (rhythmValue > 0.0) {
			return names.length -1;
		}
		
		return -1;
	}

	@Override
	public String toString() {
		return name;
	}

	public int getOrder() {
		return order;
	}
	
	/**
	 * Writes the order-1 chain as a Graphviz DOT digraph whose edges carry probabilities; for
	 * other orders graph stays empty.
	 */
	private String buildGraph(){
		graph = "";
		if (order == 1) {
			
			graph += "digraph MarkovChain1stOrder {"+"\n";			
			
			for (int i = 0; i < matrix1st.length; i++) {
				for (int j = 0; j < matrix1st[i].length; j++) {
					if (matrix1st[i][j] > 0) {
						// Node lines repeat for each edge touching the node.
						graph+="N"+i+" [label=\""+names[i]+"\"]"+"\n";
						graph+="N"+j+" [label=\""+names[j]+"\"]"+"\n";
						graph+="N"+i+"->"+"N"+j+" [label=\""+matrix1st[i][j]+"\"]"+"\n";
					}
				}
			}
			
			graph+="}";
		}
		return graph;
	}
	
	/**
	 * Appends to representation, so a later call adds another block, and after construction it
	 * reads running sums; " 00.0000;-00.0000" prints 0.25 as " 00.2500" and -0.25 as "-00.2500".
	 */
	public void buildRepresentation() {
		DecimalFormat df = new DecimalFormat(" 00.0000;-00.0000");
		DecimalFormat ef = new DecimalFormat("0.0000");

		if (order == 1) {
			representation += "1st-Order Rhythmchain:\n";
			for (int i = 0; i < matrix1st.length; i++) {
				for (int j = 0; j < matrix1st[i].length; j++) {
					if (matrix1st[i][j] > 0) {
						representation += "(" + df.format(names[i]) + " " + df.format(names[j])
								+ ") " + ef.format(matrix1st[i][j]) + "\n";
					}
				}
			}
		}

		if (order == 2) {
			representation += "2nd-Order Rhythmchain:\n";
			for (int i = 0; i < matrix2nd.length; i++) {
				for (int j = 0; j < matrix2nd[i].length; j++) {
					for (int k = 0; k < matrix2nd[i][j].length; k++) {
						if (matrix2nd[i][j][k] > 0) {
							representation += "(" + df.format(names[i]) + " " + df.format(names[j])
									+ " " + df.format(names[k]) + ")" + " " + ef.format(matrix2nd[i][j][k])
									+ "\n";
						}
					}
				}
			}
		}

		if (order == 3) {
			representation += "3rd-Order Rhythmchain:\n";
			for (int i = 0; i < matrix3rd.length; i++) {
				for (int j = 0; j < matrix3rd[i].length; j++) {
					for (int k = 0; k < matrix3rd[i][j].length; k++) {
						for (int l = 0; l < matrix3rd[i][j][k].length; l++) {
							if (matrix3rd[i][j][k][l] > 0) {
								representation += "(" + df.format(names[i]) + " " + df.format(names[j])
										+ " " + df.format(names[k]) + " " + df.format(names[l]) + ") "
										+ ef.format(matrix3rd[i][j][k][l]) + "\n";
							}
						}
					}
				}
			}
		}

		if (order == 4) {
			representation += "4th-Order Rhythmchain:\n";
			for (int i = 0; i < matrix4th.length; i++) {
				for (int j = 0; j < matrix4th[i].length; j++) {
					for (int k = 0; k < matrix4th[i][j].length; k++) {
						for (int l = 0; l < matrix4th[i][j][k].length; l++) {
							for (int m = 0; m < matrix4th[i][j][k][l].length; m++) {
								if (matrix4th[i][j][k][l][m] > 0) {
									representation += "(" + df.format(names[i]) + " " + df.format(names[j])
											+ " " + df.format(names[k]) + " " + df.format(names[l])
											+ " "+ df.format(names[m]) + ") "
											+ ef.format(matrix4th[i][j][k][l][m]) + "\n";
								}
							}
						}
					}
				}
			}
		}

		if (order == 5) {
			representation += "5th-Order Rhythmchain:\n";
			for (int i = 0; i < matrix5th.length; i++) {
				for (int j = 0; j < matrix5th[i].length; j++) {
					for (int k = 0; k < matrix5th[i][j].length; k++) {
						for (int l = 0; l < matrix5th[i][j][k].length; l++) {
							for (int m = 0; m < matrix5th[i][j][k][l].length; m++) {
								for (int n = 0; n < matrix5th[i][j][k][l][m].length; n++) {
									if (matrix5th[i][j][k][l][m][n] > 0) {
										representation += "(" + df.format(names[i]) + " "
												+ df.format(names[j]) + " " + df.format(names[k])
												+ " " + df.format(names[l]) + " "
												+ df.format(names[m]) + " " + " "
												+ df.format(names[n]) + ") "
												+ ef.format(matrix5th[i][j][k][l][m][n]) + "\n";
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Prints each non-zero entry with raw doubles to standard output, reading whatever the matrix
	 * holds when it is called.
	 */
	private void printTestOutput() {
		if (order == 1) {
			for (int i = 0; i < matrix1st.length; i++) {
				for (int j = 0; j < matrix1st[i].length; j++) {
					if (matrix1st[i][j] > 0) {
						System.out.println(names[i] + " " + names[j] + " "
								+ matrix1st[i][j]);
					}
				}
			}
		}

		if (order == 2) {
			for (int i = 0; i < matrix2nd.length; i++) {
				for (int j = 0; j < matrix2nd[i].length; j++) {
					for (int k = 0; k < matrix2nd[i][j].length; k++) {
						if (matrix2nd[i][j][k] > 0) {
							System.out.println(names[i] + " " + names[j] + " "
									+ names[k] + " " + matrix2nd[i][j][k]);
						}
					}
				}
			}
		}

		if (order == 3) {
			for (int i = 0; i < matrix3rd.length; i++) {
				for (int j = 0; j < matrix3rd[i].length; j++) {
					for (int k = 0; k < matrix3rd[i][j].length; k++) {
						for (int l = 0; l < matrix3rd[i][j][k].length; l++) {
							if (matrix3rd[i][j][k][l] > 0) {
								System.out.println(names[i] + " " + names[j]
										+ " " + names[k] + " " + names[l] + " "
										+ matrix3rd[i][j][k][l]);
							}
						}
					}
				}
			}
		}

		if (order == 4) {

			for (int i = 0; i < matrix4th.length; i++) {
				for (int j = 0; j < matrix4th[i].length; j++) {
					for (int k = 0; k < matrix4th[i][j].length; k++) {
						for (int l = 0; l < matrix4th[i][j][k].length; l++) {
							for (int m = 0; m < matrix4th[i][j][k][l].length; m++) {
								if (matrix4th[i][j][k][l][m] > 0) {
									System.out.println(names[i] + " "
											+ names[j] + " " + names[k] + " "
											+ names[l] + " " + names[m] + " "
											+ matrix4th[i][j][k][l][m]);
								}
							}
						}
					}
				}
			}
		}

		if (order == 5) {

			for (int i = 0; i < matrix5th.length; i++) {
				for (int j = 0; j < matrix5th[i].length; j++) {
					for (int k = 0; k < matrix5th[i][j].length; k++) {
						for (int l = 0; l < matrix5th[i][j][k].length; l++) {
							for (int m = 0; m < matrix5th[i][j][k][l].length; m++) {
								for (int n = 0; n < matrix5th[i][j][k][l][m].length; n++) {
									if (matrix5th[i][j][k][l][m][n] > 0) {
										System.out.println(names[i] + " "
												+ names[j] + " " + names[k]
												+ " " + names[l] + " "
												+ names[m] + " " + " "
												+ names[n]
												+ matrix5th[i][j][k][l][m][n]);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Null for an instance made with the no-argument constructor.
	 */
	public String getRepresentation(){
		return representation;
	}
	/**
	 * Empty for orders other than 1 and null for an instance made with the no-argument
	 * constructor.
	 */
	public String getGraph(){
		return graph;
	}
}

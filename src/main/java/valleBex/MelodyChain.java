/*
 * Learns a melody Markov chain from the notes in a set of files and samples next notes from it.
 * The constructor reads phrases through Fileio and counts transitions of the chosen order, either
 * between absolute pitches (128 states, orders 1 to 3) or between intervals clamped to ±12
 * semitones (25 states, orders 1 to 5). It records every context that had a successor, scales each
 * row to probabilities, builds text and graph listings from those probabilities, and then turns
 * every row into running totals. The getNextPitch methods rely on that last step: they return the
 * first successor whose running total exceeds a random draw. When the row yields nothing, they
 * fall back to a random recorded context. Only the matrix for the chosen order is filled and the
 * others stay null, so callers must use the sampler that matches getOrder() and getType().
 */
package valleBex;

import ga.Ga;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Vector;

import jm.music.data.Phrase;
import tools.MidiArray;

import tools.Fileio;
import tools.Options;
import tools.Output;


/**
 * Implements Serializable, and no field is transient, so the learnt tables, the context lists and
 * both listings are all part of the serialized state.
 */
public class MelodyChain implements Serializable{
	

	private static final long serialVersionUID = 1L;
	/**
	 * Largest interval kept in relative mode; larger leaps are clamped to ±12, which gives 2*12+1
	 * = 25 states per dimension.
	 */
	private static final int MAXPITCHDISTANCE = 12;
	/**
	 * Value of type under which states are MIDI pitch numbers 0..127, used directly as array
	 * indices.
	 */
	public final static int ABSOLUT = 0;	
	/**
	 * Value of type under which states are intervals between consecutive tones, stored as
	 * positions through intervall2pos.
	 */
	public final static int RELATIVE = 1;	
	/**
	 * Either ABSOLUT or RELATIVE; every learning branch tests for one of these two, so any other
	 * value leaves every matrix null.
	 */
	int type;
	/**
	 * Number of previous states a lookup uses; it selects which matrix field gets filled, and
	 * normalize, makeSummedMatrix and buildRepresentation all branch on it.
	 */
	int order;
	/**
	 * Order-1 table indexed [previous][next]; it holds counts while learning, row probabilities
	 * after normalize and running totals after makeSummedMatrix.
	 */
	double [][] matrix1st;
	/**
	 * Higher-order tables follow the same scheme: the leading indices are the context, oldest
	 * first, and the last index is the successor.
	 */
	double [][][] matrix2nd;
	double [][][][] matrix3rd;
	double [][][][][] matrix4th;
	/**
	 * For a relative order-5 chain this is 25^6 = 244,140,625 doubles, about 1.95 GB, allocated in
	 * one go.
	 */
	double [][][][][][] matrix5th;
	String name;
	/**
	 * Text listing of the nonzero probabilities, filled by buildRepresentation before the rows
	 * become running totals.
	 */
	String representation;
	/**
	 * DOT digraph text; it is built only for order 1 and is an empty string otherwise.
	 */
	String graph;
	
	/**
	 * Used for order 1: row index j is added once per distinct successor seen after it, so the
	 * fallback favours states with more varied continuations.
	 */
	Vector<Integer> possibleValues1;
	/**
	 * Used for orders 2 and up: each context tuple of array positions is added once per distinct
	 * successor, and its length equals the order.
	 */
	Vector<Vector<Integer>> possibleValues2;
	
	/**
	 * Only name is set; order stays 0 and every table and context list stays null.
	 */
	public MelodyChain(){
		name = "emptyMc";
	}
	
	/**
	 * comparePitchesType must be ABSOLUT or RELATIVE, and order selects which learner runs.
	 */
	public MelodyChain(String name, String[] filenames, int comparePitchesType, int order ){
		type = comparePitchesType;
		this.name = name;
		representation = "";
		this.order = order;
		// Any Exception raised while reading or learning, including an index outside 0..127 for a
		// pitch, is only printed below and leaves the object partly built. An OutOfMemoryError
		// from the large tables is an Error, so it isn't caught here.
		try{
			Phrase[] phraseTracks = Fileio.getPhrasesFromFiles(filenames);
			if(order==1){
				if(type == ABSOLUT){
					matrix1st = learnMC1stAbsolut(phraseTracks);
					// Scanning the count table before normalization gives the same nonzero cells
					// as scanning afterwards, because normalize keeps zeros as zeros.
					possibleValues1 = new Vector<Integer>();
					for (int j = 0; j < 128; j++) {
						for (int k = 0; k < 128; k++) {
							// Added once per nonzero successor k, so a pitch that was followed by
							// 3 distinct pitches appears 3 times.
							if(matrix1st[j][k] != 0){
								possibleValues1.addElement(j);
							}
						}
					}
				}
				if(type == RELATIVE ){
					matrix1st = learnMC1stRelative(phraseTracks);				
					possibleValues1 = new Vector<Integer>();
					// 25 is the number of interval positions; j stays a position here and is
					// converted back to an interval only when it is drawn.
					for (int j = 0; j < 25; j++) {
						for (int k = 0; k < 25; k++) {
							if(matrix1st[j][k] != 0){
								possibleValues1.addElement(j);
							}
						}
					}				
				}
			}
			else if(order==2){
				if(type == ABSOLUT){
					matrix2nd = learnMC2ndAbsolut(phraseTracks);				
					possibleValues2 = new Vector<Vector<Integer>>();
					for (int j = 0; j < 128; j++) {
						for (int k = 0; k < 128; k++) {
							for (int l = 0; l < 128; l++) {
								// Context (j,k) is stored once for each distinct successor l; the
								// repeats weight the later random pick.
								if(matrix2nd[j][k][l] != 0){
									Vector<Integer> v= new  Vector<Integer>();
									v.add(j);
									v.add(k);
									possibleValues2.addElement(v);							
								}
							}
						}
					}				
				}
				if(type == RELATIVE ){
					matrix2nd = learnMC2ndRelative(phraseTracks);					
					possibleValues2 = new Vector<Vector<Integer>>();
					for (int j = 0; j < 25; j++) {
						for (int k = 0; k < 25; k++) {
							for (int l = 0; l < 25; l++) {
								if(matrix2nd[j][k][l] != 0){
									Vector<Integer> v= new  Vector<Integer>();
									v.add(j);
									v.add(k);
									possibleValues2.addElement(v);
								}
							}
						}
					}				
				}
			}
			else if(order==3){
					if(type == ABSOLUT){
						matrix3rd = learnMC3rdAbsolut(phraseTracks);
						possibleValues2 = new Vector<Vector<Integer>>();
						// This scan visits 128^4 = 268,435,456 cells.
						for (int j = 0; j < 128; j++) {
							for (int k = 0; k < 128; k++) {
								for (int l = 0; l < 128; l++) {
									for (int m = 0; m < 128; m++) {
										if(matrix3rd[j][k][l][m] != 0){
											Vector<Integer> v= new  Vector<Integer>();
											v.add(j);
											v.add(k);
											v.add(l);
											possibleValues2.addElement(v);
										}
									}
								}
							}
						}				
					}
					if(type == RELATIVE ){
						matrix3rd = learnMC3rdRelative(phraseTracks);
						possibleValues2 = new Vector<Vector<Integer>>();
						for (int j = 0; j < 25; j++) {
							for (int k = 0; k < 25; k++) {
								for (int l = 0; l < 25; l++) {
									for (int m = 0; m < 25; m++) {
										if(matrix3rd[j][k][l][m] != 0){
											Vector<Integer> v= new  Vector<Integer>();
											v.add(j);
											v.add(k);
											v.add(l);
											possibleValues2.addElement(v);
										}
									}
								}
							}
						}				
					}				
			}
			else if(order==4){
				if(type == ABSOLUT){
					System.err.println("Not implemented!");
					
				}
				if(type == RELATIVE ){
					matrix4th = learnMC4thRelative(phraseTracks); 
					possibleValues2 = new Vector<Vector<Integer>>();
					for (int j = 0; j < 25; j++) {
						for (int k = 0; k < 25; k++) {
							for (int l = 0; l < 25; l++) {
								for (int m = 0; m < 25; m++) {
									for (int n = 0; n < 25; n++) {
										if(matrix4th[j][k][l][m][n] != 0){
											Vector<Integer> v= new  Vector<Integer>();
											v.add(j);
											v.add(k);
											v.add(l);
											v.add(m);
											possibleValues2.addElement(v);
										}
									}
								}
							}
						}
					}				
				}												
			}
			else if(order==5){
				if(type == ABSOLUT){
					System.err.println("Not implemented!");					
				}
				if(type == RELATIVE ){
					matrix5th = learnMC5thRelative(phraseTracks);
					possibleValues2 = new Vector<Vector<Integer>>();
					for (int j = 0; j < 25; j++) {
						for (int k = 0; k < 25; k++) {
							for (int l = 0; l < 25; l++) {
								for (int m = 0; m < 25; m++) {
									for (int n = 0; n < 25; n++) {
										for (int o = 0; o < 25; o++) {
											if(matrix5th[j][k][l][m][n][o] != 0){
												Vector<Integer> v= new  Vector<Integer>();
												v.add(j);
												v.add(k);
												v.add(l);
												v.add(m);
												v.add(n);
												possibleValues2.addElement(v);
											}
										}
									}
								}
							}
						}
					}				
				}												
			}	
			
			// Order matters: normalize runs first so the listings show probabilities.
			// makeSummedMatrix runs last because the samplers need running totals, and the
			// listings would otherwise show sums.
			normalize();
			buildRepresentation();
			buildGraph();
			System.out.println(representation);
			// Afterwards every row that had counts ends near 1.0, and every unseen context keeps a
			// row of zeros.
			makeSummedMatrix();
		}
		catch(Exception e){
			System.err.println("Error while reading a file for making a melody MC.");
			e.printStackTrace();
		}
	}	
	
	// -9999 marks a missing predecessor; a random known state is used instead
	public int getNextPitchAbsolut1st(int r) {
		if(r == -9999){
			return noPossiblePitchFoundAbsolut1st();
		}
		double rand = Ga.rm.nextDouble();
		// Only an order-1 chain is searched; for any other order the method goes straight to the
		// fallback.
		if (order == 1) {
			for (int i = 0; i < matrix1st.length; i++) {
					// The first successor whose running total exceeds rand wins. Example:
					// probabilities 0.25 for pitch 60 and 0.75 for 62 give totals of 0.25 at 60
					// and 61 and 1.0 from 62 on; rand 0.1 returns 60 and rand 0.5 returns 62. An
					// all-zero row never matches.
					if(matrix1st[r][i] > rand){
						return i;
					}
				}
			}		
		// Reached when row r is all zeros, meaning r never had a successor in training, or when no
		// total exceeds rand.
		return noPossiblePitchFoundAbsolut1st();
		}

	/**
	 * r1 is the older pitch and r2 the latest. A hit returns a one-element array holding the next
	 * pitch, while the fallback returns a whole two-pitch context, so callers can tell the two
	 * cases apart by length.
	 */
	public int[] getNextPitchAbsolut2nd(int r1, int r2) {
		if(r1 == -9999){
			return noPossiblePitchFoundAbsolut2nd();
		}
		double rand = Ga.rm.nextDouble();
		
		// The loop bound matrix2nd.length is 128, which equals the successor dimension because the
		// table is cubic.
		for (int i = 0; i < matrix2nd.length; i++) {
					if(matrix2nd[r1][r2][i] > rand){
						return new int[]{i};
			}
		}
	return noPossiblePitchFoundAbsolut2nd();
	}
	
	/**
	 * Same scheme with three prior pitches, r1 oldest; the fallback returns three pitches.
	 */
	public int[] getNextPitchAbsolut3rd(int r1, int r2, int r3) {
		if(r1 == -9999){
			return noPossiblePitchFoundAbsolut3rd();
		}
		double rand = Ga.rm.nextDouble();
		
		for (int i = 0; i < matrix3rd.length; i++) {
					if(matrix3rd[r1][r2][r3][i] > rand){
						return new int[]{i};
				
			}
		}
	return noPossiblePitchFoundAbsolut3rd();
	}

	/**
	 * Picks uniformly among the entries of possibleValues1. Because entries repeat once per
	 * distinct successor, a pitch with 4 successors is 4 times as likely as a pitch with 1.
	 */
	private int noPossiblePitchFoundAbsolut1st() {
		System.out.println("No possible Pitch found: Gambling... ");
		return possibleValues1.get(Ga.rm.nextInt(possibleValues1.size()));
}
	
	/**
	 * Unboxes a stored context into an int[] of length 2, unlike the one-element result of a
	 * successful draw.
	 */
	private int[] noPossiblePitchFoundAbsolut2nd() {
		System.out.println("No possible Pitch found: Gambling... ");
		Object[] tmp = possibleValues2.get(Ga.rm.nextInt(possibleValues2.size())).toArray();
		int[] back = new int[tmp.length];
		for (int i=0; i<tmp.length; i++) {
			back[i] = (Integer)tmp[i];
		}
		return back;
	}
	
	/**
	 * Same as the order-2 fallback, but the context holds three pitches.
	 */
	private int[] noPossiblePitchFoundAbsolut3rd() {
		System.out.println("No possible Pitch found: Gambling... ");
		Object[] tmp = possibleValues2.get(Ga.rm.nextInt(possibleValues2.size())).toArray();
		int[] back = new int[tmp.length];
		for (int i=0; i<tmp.length; i++) {
			back[i] = (Integer)tmp[i];
		}
		return back;
}
	
	/**
	 * r is the last interval in semitones and is clamped by intervall2pos, so +15 looks up the +12
	 * row. The result is converted back from a position, so position 14 returns +2.
	 */
	public int getNextPitchRelative1st(int r) {
		if(r == -9999){
			return  noPossiblePitchFoundRelative1st();
		}
		double rand = Ga.rm.nextDouble();
		// In relative mode matrix1st.length is 25, which is the number of interval positions.
		for (int i = 0; i < matrix1st.length; i++) {
					if(matrix1st[intervall2pos(r)][i] > rand){
						return pos2intervall(i);
					}
				}
		return noPossiblePitchFoundRelative1st();
		}
	
	/**
	 * r1 is the older interval. A hit returns one interval, while the fallback returns a full
	 * two-interval context.
	 */
	public int[] getNextPitchRelative2nd(int r1, int r2) {
		if(r1 == -9999){
			return noPossiblePitchFoundRelative2ndAndMore();
		}
		double rand = Ga.rm.nextDouble();
		for (int i = 0; i < matrix2nd.length; i++) {
					if(matrix2nd[intervall2pos(r1)][intervall2pos(r2)][i] > rand){
						return new int[]{pos2intervall(i)};
				
			}
		}
	return noPossiblePitchFoundRelative2ndAndMore();
	}
	
	/**
	 * Three prior intervals, oldest first; the fallback returns three intervals.
	 */
	public int[] getNextPitchRelative3rd(int r1, int r2, int r3) {
		if(r1 == -9999){
			return noPossiblePitchFoundRelative2ndAndMore();
		}
		double rand = Ga.rm.nextDouble();
		
		for (int i = 0; i < matrix3rd.length; i++) {
					if(matrix3rd[intervall2pos(r1)][intervall2pos(r2)][intervall2pos(r3)][i] > rand){
						return new int[]{pos2intervall(i)};			
			}
		}
	return noPossiblePitchFoundRelative2ndAndMore();
	}
	
	/**
	 * Four prior intervals, oldest first; the matrix4th table must have been filled, which happens
	 * only for a relative order-4 chain.
	 */
	public int[] getNextPitchRelative4th(int r1, int r2, int r3, int r4) {
		if(r1 == -9999){
			return noPossiblePitchFoundRelative2ndAndMore();
		}
		double rand = Ga.rm.nextDouble();
		
		for (int i = 0; i < matrix4th.length; i++) {
					if(matrix4th[intervall2pos(r1)][intervall2pos(r2)][intervall2pos(r3)][intervall2pos(r4)][i] > rand){
						return new int[]{pos2intervall(i)};			
			}
		}
		return noPossiblePitchFoundRelative2ndAndMore();
	}

	/**
	 * Five prior intervals, oldest first; this needs the relative order-5 table.
	 */
	public int[] getNextPitchRelative5th(int r1, int r2, int r3, int r4, int r5) {
		if(r1 == -9999){
			return noPossiblePitchFoundRelative2ndAndMore();
		}
		double rand = Ga.rm.nextDouble();
		
		for (int i = 0; i < matrix5th.length; i++) {
					if(matrix5th[intervall2pos(r1)][intervall2pos(r2)][intervall2pos(r3)][intervall2pos(r4)][intervall2pos(r5)][i] > rand){
						return new int[]{pos2intervall(i)};			
			}
		}
		return noPossiblePitchFoundRelative2ndAndMore();
	}

	/**
	 * Draws a stored position and converts it to an interval; entries repeat per distinct
	 * successor, as in the absolute case.
	 */
	private int noPossiblePitchFoundRelative1st() {
		System.out.println("No possible Pitch found: Gambling... ");
		return pos2intervall(possibleValues1.get(Ga.rm.nextInt(possibleValues1.size())));
}
	
	/**
	 * Shared by orders 2 to 5: the tuple length is the order, and each element is converted from a
	 * position to an interval.
	 */
	private int[] noPossiblePitchFoundRelative2ndAndMore() {
		System.out.println("No possible Pitch found: Gambling... ");
		Object[] tmp = possibleValues2.get(Ga.rm.nextInt(possibleValues2.size())).toArray();
		int[] back = new int[tmp.length];		
		for (int i=0; i<tmp.length; i++) {
			back[i] = pos2intervall((Integer)tmp[i]);			
		}
		return back;
	}

	/**
	 * Divides each row (context fixed, last index varying) by its sum, so counts become
	 * probabilities; for example, counts [2,0,6] become [0.25,0,0.75].
	 */
	private void normalize() {
		if (order == 1) {
			for (int i = 0; i < matrix1st.length; i++) {
				double sum=0;
				for (int j = 0; j < matrix1st[i].length; j++) {
					sum+=matrix1st[i][j];
				}
				for (int j = 0; j < matrix1st[i].length; j++) {
					// A row summing to 0 is left as all zeros rather than becoming 0/0 = NaN; the
					// samplers treat such a row as having no known successor.
					if(sum!=0){
						matrix1st[i][j]=matrix1st[i][j]/sum;
					}
				}
			}
		}
		if (order == 2) {
			for (int i = 0; i < matrix2nd.length; i++) {
				for (int k = 0; k < matrix2nd[i].length; k++) {
					double sum=0;
					for (int j = 0; j < matrix2nd[i][k].length; j++) {
						sum+=matrix2nd[i][k][j];
					}
					for (int j = 0; j < matrix2nd[i][k].length; j++) {
						if(sum!=0){
							matrix2nd[i][k][j]=matrix2nd[i][k][j]/sum;
						}
					}
				}
			}
		}
		if (order == 3) {
			for (int i = 0; i < matrix3rd.length; i++) {
				for (int k = 0; k < matrix3rd[i].length; k++) {
					for (int l = 0; l < matrix3rd[i][k].length; l++) {
						double sum=0;
						for (int j = 0; j < matrix3rd[i][k][l].length; j++) {
							sum+=matrix3rd[i][k][l][j];
						}
						for (int j = 0; j < matrix3rd[i][k][l].length; j++) {
							if(sum!=0){
								matrix3rd[i][k][l][j]=matrix3rd[i][k][l][j]/sum;
							}
						}
					}
				}
			}
		}	
		if (order == 4) {
			for (int i = 0; i < matrix4th.length; i++) {
				for (int k = 0; k < matrix4th[i].length; k++) {
					for (int l = 0; l < matrix4th[i][k].length; l++) {
						for (int m = 0; m < matrix4th[i][k][l].length; m++) {
							double sum=0;
							for (int j = 0; j < matrix4th[i][k][l][m].length; j++) {
								sum+=matrix4th[i][k][l][m][j];
							}
							for (int j = 0; j < matrix4th[i][k][l][m].length; j++) {
								if(sum!=0){
									matrix4th[i][k][l][m][j]=matrix4th[i][k][l][m][j]/sum;
								}
							}
						}
					}
				}
			}
		}
		if (order == 5) {
			for (int i = 0; i < matrix5th.length; i++) {
				for (int k = 0; k < matrix5th[i].length; k++) {
					for (int l = 0; l < matrix5th[i][k].length; l++) {
						for (int m = 0; m < matrix5th[i][k][l].length; m++) {
							for (int n = 0; n < matrix5th[i][k][l][m].length; n++) {
								double sum=0;
								for (int j = 0; j < matrix5th[i][k][l][m][n].length; j++) {
									sum+=matrix5th[i][k][l][m][n][j];
								}
								for (int j = 0; j < matrix5th[i][k][l][m][n].length; j++) {
									if(sum!=0){
										matrix5th[i][k][l][m][n][j]=matrix5th[i][k][l][m][n][j]/sum;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	// turns each row of probabilities into a cumulative distribution for sampling
	private void makeSummedMatrix() {
		// summedVal is reset for each row, so totals never carry over from one context into the
		// next. An all-zero row stays all zeros, and [0.25,0,0.75] becomes [0.25,0.25,1.0].
		double summedVal=0;
		if (order == 1) {
			for (int i = 0; i < matrix1st.length; i++) {
				summedVal=0;
				for (int j = 0; j < matrix1st[i].length; j++) {
					// Each cell ends up holding its own value plus all earlier cells in its row.
					matrix1st[i][j]+=summedVal;
					summedVal=matrix1st[i][j];
				}
			}
		}
		if (order == 2) {
			for (int i = 0; i < matrix2nd.length; i++) {
				for (int k = 0; k < matrix2nd[i].length; k++) {
					summedVal=0;
					for (int j = 0; j < matrix2nd[i][k].length; j++) {
						matrix2nd[i][k][j]+=summedVal;
						summedVal=matrix2nd[i][k][j];
					}
				}
			}
		}
		if (order == 3) {
			for (int i = 0; i < matrix3rd.length; i++) {
				for (int k = 0; k < matrix3rd[i].length; k++) {
					for (int l = 0; l < matrix3rd[i][k].length; l++) {
						summedVal=0;
						for (int j = 0; j < matrix3rd[i][k][l].length; j++) {
							matrix3rd[i][k][l][j]+=summedVal;
							summedVal=matrix3rd[i][k][l][j];
						}
					}
				}
			}
		}
		if (order == 4) {
			for (int i = 0; i < matrix4th.length; i++) {
				for (int k = 0; k < matrix4th[i].length; k++) {
					for (int l = 0; l < matrix4th[i][k].length; l++) {
						for (int m = 0; m < matrix4th[i][k][l].length; m++) {
							summedVal=0;
							for (int j = 0; j < matrix4th[i][k][l][m].length; j++) {
								matrix4th[i][k][l][m][j]+=summedVal;
								summedVal=matrix4th[i][k][l][m][j];
							}
						}
					}
				}
			}
		}
		if (order == 5) {
			for (int i = 0; i < matrix5th.length; i++) {
				for (int k = 0; k < matrix5th[i].length; k++) {
					for (int l = 0; l < matrix5th[i][k].length; l++) {
						for (int m = 0; m < matrix5th[i][k][l].length; m++) {
							for (int n = 0; n < matrix5th[i][k][l][m].length; n++) {
								summedVal=0;
								for (int j = 0; j < matrix5th[i][k][l][m][n].length; j++) {
									matrix5th[i][k][l][m][n][j]+=summedVal;
									summedVal=matrix5th[i][k][l][m][n][j];
								}
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Counts transitions from each pitch to the next sounding pitch in a 128x128 table, after each
	 * phrase has been passed to MidiArray.quantize.
	 */
	private double[][] learnMC1stAbsolut(Phrase[] phrases) {
		System.out.println("Learning the Melody-Markov-Chain (1st Order, absolut pitches)...");
		double [][] back = new double[128][128];
		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());
			// The last note is skipped because it can't start a pair. The start note is filtered
			// by the pitch value Integer.MIN_VALUE, while successors are filtered by isRest().
			for (int j = 0; j < phrases[i].getSize()-1; j++) {
				if(phrases[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					int pos1 = phrases[i].getNote(j).getPitch();
					// Searches forward past any rests and counts at most one transition per start
					// note; for example, 60, rest, 64 adds one at [60][64].
					for (int p = j+1; p < phrases[i].size() ; p++) {
						if(!phrases[i].getNote(p).isRest()){	
							int pos2 = phrases[i].getNote(p).getPitch();
							// A pitch outside 0..127 throws an index exception here, which the
							// constructor catches.
							back[pos1][pos2]+=1;
							break;
						}
					}
				}
			}
		}	
		return back;
	}
	
	/**
	 * Counts triples of successive sounding pitches. Each inner break keeps only the nearest
	 * following note, so each start note adds at most one triple, and a phrase with fewer than
	 * three notes adds nothing.
	 */
	private double[][][] learnMC2ndAbsolut(Phrase[] phrases) {
		System.out.println("Learning the Melody-Markov-Chain (2nd Order, absolut pitches)...");
		double [][][] back = new double[128][128][128];
		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());
			for (int j = 0; j < phrases[i].getSize()-1; j++) {
				if(phrases[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					int pos1 = phrases[i].getNote(j).getPitch();
					for (int p = j+1; p < phrases[i].size() ; p++) {
						if(!phrases[i].getNote(p).isRest()){	
							int pos2 = phrases[i].getNote(p).getPitch();
							for (int q = p+1; q < phrases[i].size() ; q++) {  
								if(!phrases[i].getNote(q).isRest()){	
									int pos3 = phrases[i].getNote(q).getPitch();
									back[pos1][pos2][pos3]+=1;
									break;		
								}								
							}	
							break;
						}
					}
				}
			}
		}	
		return back;
	}
	
	/**
	 * Counts quadruples the same way in a 128^4 table, about 2.1 GB of doubles.
	 */
	private double[][][][] learnMC3rdAbsolut(Phrase[] phrases) {
		System.out.println("Learning the Melody-Markov-Chain (3rd Order, absolut pitches)...");
		double [][][][] back = new double[128][128][128][128];
		for (int i = 0; i < phrases.length; i++) {
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());
			for (int j = 0; j < phrases[i].getSize()-1; j++) {
				if(phrases[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					int pos1 = phrases[i].getNote(j).getPitch();
					for (int p = j+1; p < phrases[i].size() ; p++) {
						if(!phrases[i].getNote(p).isRest()){	
							int pos2 = phrases[i].getNote(p).getPitch();
							for (int q = p+1; q < phrases[i].size() ; q++) {  
								if(!phrases[i].getNote(q).isRest()){
									int pos3 = phrases[i].getNote(q).getPitch();
									for (int r = q+1; r < phrases[i].size() ; r++) {
										if(!phrases[i].getNote(r).isRest()){
											int pos4 = phrases[i].getNote(r).getPitch();
											back[pos1][pos2][pos3][pos4]+=1;
											break;
										}
									}
									break;
								}								
							}	
							break;
						}
					}
				}
			}
		}	
		return back;
	}
	
	/**
	 * Collects the pitches that aren't Integer.MIN_VALUE into a list, then counts the pair of
	 * consecutive intervals in every window of three tones. Example: tones 60, 62, 59 give +2 and
	 * -3, adding one at [14][9]. With fewer than three tones the loop bound is 0 or less, so
	 * nothing is counted.
	 */
	private double[][] learnMC1stRelative(Phrase[] phrases) {
		System.out.println("Learning the Melody-Markov-Chain (1st Order, relative pitches)...");
		double [][] back = new double[25][25];
		int[] pitches; 
		// Reused as a scratch buffer for each window, so values never carry between windows.
		pitches = new int[3];
		for (int i = 0; i < phrases.length; i++) {    
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());		
			Vector<Integer> tones = new Vector<Integer>();
			for (int j = 0; j < phrases[i].getSize(); j++) {
				if(phrases[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					tones.add(phrases[i].getNote(j).getPitch());
				}
			}	
			for (int j = 0; j < tones.size()-2; j++) {
				pitches[0] = tones.get(j);
				pitches[1] = tones.get(j+1);
				pitches[2] = tones.get(j+2);
				
				back[intervall2pos(pitches[1]-pitches[0])][intervall2pos(pitches[2]-pitches[1])]+=1;
			}
		}	
		return back;
	}
	
	/**
	 * Each window of four tones yields three intervals, which index the 25^3 table.
	 */
	private double[][][] learnMC2ndRelative(Phrase[] phrases) {
		System.out.println("Learning the Melody-Markov-Chain (2nd Order, relative pitches)...");
		double [][][] back = new double[25][25][25];
		int[] pitches; 
		pitches = new int[4];
		for (int i = 0; i < phrases.length; i++) {    
			MidiArray.quantize(phrases[i], Options.getIndividualResolution());		
			Vector<Integer> tones = new Vector<Integer>();
			for (int j = 0; j < phrases[i].getSize(); j++) {
				if(phrases[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					tones.add(phrases[i].getNote(j).getPitch());
				}
			}	
			for (int j = 0; j < tones.size()-3; j++) {
				pitches[0] = tones.get(j);
				pitches[1] = tones.get(j+1);
				pitches[2] = tones.get(j+2);
				pitches[3] = tones.get(j+3);
				back[intervall2pos(pitches[1]-pitches[0])][intervall2pos(pitches[2]-pitches[1])][intervall2pos(pitches[3]-pitches[2])]+=1;
			}
		}	
		return back;
	}

	

	/**
	 * Each window of five tones yields four intervals, which index the 25^4 table.
	 */
	private double[][][][] learnMC3rdRelative(Phrase[] phraseTracks) {
		System.out.println("Learning the Melody-Markov-Chain (3rd Order, relative pitches)...");
		double [][][][] back = new double[25][25][25][25];
		int[] pitches; 
		pitches = new int[5];	
		for (int i = 0; i < phraseTracks.length; i++) {    
			MidiArray.quantize(phraseTracks[i], Options.getIndividualResolution());		
			Vector<Integer> tones = new Vector<Integer>();
			for (int j = 0; j < phraseTracks[i].getSize(); j++) {
				if(phraseTracks[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					tones.add(phraseTracks[i].getNote(j).getPitch());
				}
			}	
			for (int j = 0; j < tones.size()-4; j++) {
				pitches[0] = tones.get(j);
				pitches[1] = tones.get(j+1);
				pitches[2] = tones.get(j+2);
				pitches[3] = tones.get(j+3);
				pitches[4] = tones.get(j+4);
				back[intervall2pos(pitches[1]-pitches[0])][intervall2pos(pitches[2]-pitches[1])][intervall2pos(pitches[3]-pitches[2])][intervall2pos(pitches[4]-pitches[3])]+=1;
			}
		}	
		return back;
	}
	
	/**
	 * Each window of six tones yields five intervals; the table holds 25^5 = 9,765,625 doubles,
	 * about 78 MB.
	 */
	private double[][][][][] learnMC4thRelative(Phrase[] phraseTracks) {
		System.out.println("Learning the Melody-Markov-Chain (4th Order, relative pitches)...");
		double [][][][][] back = new double[25][25][25][25][25];
		System.out.println("Allocated memory.");
		int[] pitches; 
		pitches = new int[6];
		for (int i = 0; i < phraseTracks.length; i++) {    
			MidiArray.quantize(phraseTracks[i], Options.getIndividualResolution());		
			Vector<Integer> tones = new Vector<Integer>();
			for (int j = 0; j < phraseTracks[i].getSize(); j++) {
				if(phraseTracks[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					tones.add(phraseTracks[i].getNote(j).getPitch());
				}
			}	
			for (int j = 0; j < tones.size()-5; j++) {
				pitches[0] = tones.get(j);
				pitches[1] = tones.get(j+1);
				pitches[2] = tones.get(j+2);
				pitches[3] = tones.get(j+3);
				pitches[4] = tones.get(j+4);
				pitches[5] = tones.get(j+5);
				back[intervall2pos(pitches[1]-pitches[0])][intervall2pos(pitches[2]-pitches[1])][intervall2pos(pitches[3]-pitches[2])][intervall2pos(pitches[4]-pitches[3])][intervall2pos(pitches[5]-pitches[4])]+=1;
			}
		}	
		return back;
	}

	/**
	 * Each window of seven tones yields six intervals; the table holds 25^6 doubles, about 1.95
	 * GB.
	 */
	private double[][][][][][] learnMC5thRelative(Phrase[] phraseTracks) {
		System.out.println("Learning the Melody-Markov-Chain (5th Order, relative pitches)...");
		double [][][][][][] back = new double[25][25][25][25][25][25];
		System.out.println("Allocated memory.");
		int[] pitches; 
		pitches = new int[7];
		for (int i = 0; i < phraseTracks.length; i++) {    
			MidiArray.quantize(phraseTracks[i], Options.getIndividualResolution());		
			Vector<Integer> tones = new Vector<Integer>();
			for (int j = 0; j < phraseTracks[i].getSize(); j++) {
				if(phraseTracks[i].getNote(j).getPitch() != Integer.MIN_VALUE){
					tones.add(phraseTracks[i].getNote(j).getPitch());
				}
			}	
			for (int j = 0; j < tones.size()-6; j++) {
				pitches[0] = tones.get(j);
				pitches[1] = tones.get(j+1);
				pitches[2] = tones.get(j+2);
				pitches[3] = tones.get(j+3);
				pitches[4] = tones.get(j+4);
				pitches[5] = tones.get(j+5);
				pitches[6] = tones.get(j+6);
				back[intervall2pos(pitches[1]-pitches[0])][intervall2pos(pitches[2]-pitches[1])][intervall2pos(pitches[3]-pitches[2])][intervall2pos(pitches[4]-pitches[3])][intervall2pos(pitches[5]-pitches[4])][intervall2pos(pitches[6]-pitches[5])]+=1;
			}
		}	
		return back;
	}
	
	// maps an interval of -12..12 semitones (clamped) to an array index 0..24
	private int intervall2pos(int intervall) {
		// Shifts the interval by 12 and clamps the result into 0..24: -3 gives 9, 0 gives 12, +15
		// gives 27 and then 24, and -20 gives 0.
		int back = intervall+MAXPITCHDISTANCE;
		back = Math.min(2*MAXPITCHDISTANCE, back);
		back = Math.max(back, 0);		
		return back;
	}	
	
	/**
	 * Inverse of intervall2pos within range, so any clamped value comes back as ±12.
	 */
	private int pos2intervall(int arrayPos) {
		return arrayPos-MAXPITCHDISTANCE;
	}	

	/**
	 * Returns the live table, so changes to it affect sampling; after construction it holds
	 * running totals, not probabilities.
	 */
	public double[][] getMatrix1st() {
		return matrix1st;
	}

	/**
	 * Replaces the reference without any checks, and possibleValues1 isn't rebuilt. The samplers
	 * expect every row to hold running totals.
	 */
	public void setMatrix1st(double[][] matrix1st) {
		this.matrix1st = matrix1st;
	}
	
	@Override
	public String toString(){	
		return name;
	}
	
	public int getType(){
		return type;
	}
	/**
	 * Runs before makeSummedMatrix, so edge labels are probabilities. Node ids are "N" plus the
	 * array index, and a node statement is repeated for every edge, which DOT accepts. The text is
	 * both stored in graph and returned.
	 */
	private String buildGraph() {
		graph = "";
		if(order==1&&type==RELATIVE){
			graph += "digraph RelativeMarkovChain1stOrder {\n";
			for (int i = 0; i < matrix1st.length; i++) {
				for (int j = 0; j < matrix1st[i].length; j++) {
					if(matrix1st[i][j]>0){
						graph += "N"+i+" [label=\"" + pos2intervall(i) +"\"]\n";
						graph += "N"+j+" [label=\"" + pos2intervall(j) +"\"]\n";
						graph += "N"+i+"->N"+j+" [label=\"" + matrix1st[i][j] + "\"]\n";
					}
				}
			}
			graph += "}";
		}
		if(order==1&&type==ABSOLUT){
			graph += "digraph AbsoluteMarkovChain1stOrder {\n";
			for (int i = 0; i < matrix1st.length; i++) {
				for (int j = 0; j < matrix1st[i].length; j++) {
					if(matrix1st[i][j]>0){
						graph += "N"+i+" [label=\"" + Output.pitchToString(i) +"\"]\n";
						graph += "N"+j+" [label=\"" + Output.pitchToString(j) +"\"]\n";
						graph += "N"+i+"->N"+j+" [label=\"" + matrix1st[i][j] + "\"]\n";
					}
				}
			}
			graph += "}";
		}
		return graph;
	}
	
	/**
	 * Appends to representation instead of resetting it. The constructor calls it after normalize,
	 * so a later call appends a second listing that shows running totals.
	 */
	public void buildRepresentation() {
		// df prints at least two digits, with a leading space for non-negative values: 5 gives "
		// 05" and -3 gives "-03". ef fixes four decimals, so 0.25 gives "0.2500".
		DecimalFormat df = new DecimalFormat(" 00;-00"); 
		DecimalFormat ef = new DecimalFormat("0.0000"); 
		if(type==RELATIVE){
			if(order==1){
				representation += "1st-order relative markov chain:\n";
				for (int i = 0; i < matrix1st.length; i++) {
					for (int j = 0; j < matrix1st[i].length; j++) {
						if(matrix1st[i][j] != 0){
							// Each line lists the context and the successor as intervals, then the
							// probability, for example "( 02,-03) 0.2500".
							representation += "("+df.format(pos2intervall(i))+","+df.format(pos2intervall(j))+") "+ef.format(matrix1st[i][j])+" \n";
						}
					}
				}
			}
			if(order==2){
				representation += "2nd-order relative markov chain:\n";
				for (int i = 0; i < matrix2nd.length; i++) {
					for (int j = 0; j < matrix2nd[i].length; j++) {
						for (int k = 0; k < matrix2nd[i][j].length; k++) {
							if(matrix2nd[i][j][k] != 0){
								representation += "("+df.format(pos2intervall(i))+","+df.format(pos2intervall(j))+","+df.format(pos2intervall(k))+") "+ef.format(matrix2nd[i][j][k])+" \n";
							}
						}
					}
				}
			}
			if(order==3){
				representation += "3rd-order relative markov chain:\n";
				for (int i = 0; i < matrix3rd.length; i++) {
					for (int j = 0; j < matrix3rd[i].length; j++) {
						for (int k = 0; k < matrix3rd[i][j].length; k++) {
							for (int l = 0; l < matrix3rd[i][j][k].length; l++) {
								if(matrix3rd[i][j][k][l] != 0){
									representation += "("+df.format(pos2intervall(i))+","+df.format(pos2intervall(j))+","+df.format(pos2intervall(k))+","+df.format(pos2intervall(l))+") "+ef.format(matrix3rd[i][j][k][l])+" \n";
								}
							}
						}
					}
				}
			}
			if(order==4){
				representation += "4th-order relative markov chain:\n";
				for (int i = 0; i < matrix4th.length; i++) {
					for (int j = 0; j < matrix4th[i].length; j++) {
						for (int k = 0; k < matrix4th[i][j].length; k++) {
							for (int l = 0; l < matrix4th[i][j][k].length; l++) {
								for (int m = 0; m < matrix4th[i][j][k][l].length; m++) {
									if(matrix4th[i][j][k][l][m] != 0){
										representation += "("+df.format(pos2intervall(i))+","+df.format(pos2intervall(j))+","+df.format(pos2intervall(k))+","+df.format(pos2intervall(l))+","+df.format(pos2intervall(m))+") "+ef.format(matrix4th[i][j][k][l][m])+" \n";
									}
								}
							}
						}
					}
				}
			}
			if(order==5){
				representation += "5th-order relative markov chain:\n";
				for (int i = 0; i < matrix5th.length; i++) {
					for (int j = 0; j < matrix5th[i].length; j++) {
						for (int k = 0; k < matrix5th[i][j].length; k++) {
							for (int l = 0; l < matrix5th[i][j][k].length; l++) {
								for (int m = 0; m < matrix5th[i][j][k][l].length; m++) {
									for (int n = 0; n < matrix5th[i][j][k][l][m].length; n++) {
										if(matrix5th[i][j][k][l][m][n] != 0){
											representation += "("+df.format(pos2intervall(i))+","+df.format(pos2intervall(j))+","+df.format(pos2intervall(k))+","+df.format(pos2intervall(l))+","+df.format(pos2intervall(m))+","+df.format(pos2intervall(n))+") "+ef.format(matrix5th[i][j][k][l][m][n])+" \n";
										}
									}
								}
							}
						}
					}
				}
			}
		}		
		else{
			// The absolute listing prints the raw pitch numbers instead of intervals.
			if(order==1){
				representation += "1st-order absolut markov chain:\n";
				for (int i = 0; i < matrix1st.length; i++) {
					for (int j = 0; j < matrix1st[i].length; j++) {
						if(matrix1st[i][j] != 0){
							// For example, "( 60, 62) 0.7500"; three-digit pitches such as 127
							// print as " 127".
							representation += "("+df.format(i)+","+df.format(j)+") "+ef.format(matrix1st[i][j])+" \n";
						}
					}
				}
			}
			if(order==2){
				representation += "2nd-order absolut markov chain:\n";
				for (int i = 0; i < matrix2nd.length; i++) {
					for (int j = 0; j < matrix2nd[i].length; j++) {
						for (int k = 0; k < matrix2nd[i][j].length; k++) {
							if(matrix2nd[i][j][k] != 0){
								representation += "("+df.format(i)+","+df.format(j)+","+df.format(k)+") "+ef.format(matrix2nd[i][j][k])+" \n";
							}
						}
					}
				}
			}
			if(order==3){
				representation += "3rd-order absolut markov chain:\n";
				for (int i = 0; i < matrix3rd.length; i++) {
					for (int j = 0; j < matrix3rd[i].length; j++) {
						for (int k = 0; k < matrix3rd[i][j].length; k++) {
							for (int l = 0; l < matrix3rd[i][j][k].length; l++) {
								if(matrix3rd[i][j][k][l] != 0){
									representation += "("+df.format(i)+","+df.format(j)+","+df.format(k)+","+df.format(l)+") "+ef.format(matrix3rd[i][j][k][l])+" \n";
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Prints the same listings as buildRepresentation, but straight to standard output with
	 * unformatted doubles, reflecting whatever stage the tables are in at the time of the call.
	 */
	private void printTestOutput() {
		if(type==RELATIVE){
			if(order==1){
				System.out.println("1st-order markov chain:");
				for (int i = 0; i < matrix1st.length; i++) {
					for (int j = 0; j < matrix1st[i].length; j++) {
						if(matrix1st[i][j] != 0){
							System.out.print("("+pos2intervall(i)+","+pos2intervall(j)+") "+matrix1st[i][j]+" \n");
						}
					}
				}
			}
			if(order==2){
				System.out.println("2nd-order markov chain:");
				for (int i = 0; i < matrix2nd.length; i++) {
					for (int j = 0; j < matrix2nd[i].length; j++) {
						for (int k = 0; k < matrix2nd[i][j].length; k++) {
							if(matrix2nd[i][j][k] != 0){
								System.out.print("("+pos2intervall(i)+","+pos2intervall(j)+","+pos2intervall(k)+") "+matrix2nd[i][j][k]+" \n");
							}
						}
					}
				}
			}
			if(order==3){
				System.out.println("3rd-order markov chain:");
				for (int i = 0; i < matrix3rd.length; i++) {
					for (int j = 0; j < matrix3rd[i].length; j++) {
						for (int k = 0; k < matrix3rd[i][j].length; k++) {
							for (int l = 0; l < matrix3rd[i][j][k].length; l++) {
								if(matrix3rd[i][j][k][l] != 0){
									System.out.print("("+pos2intervall(i)+","+pos2intervall(j)+","+pos2intervall(k)+","+pos2intervall(l)+") "+matrix3rd[i][j][k][l]+" \n");
								}
							}
						}
					}
				}
			}
			if(order==4){
				System.out.println("4th-order markov chain:");
				for (int i = 0; i < matrix4th.length; i++) {
					for (int j = 0; j < matrix4th[i].length; j++) {
						for (int k = 0; k < matrix4th[i][j].length; k++) {
							for (int l = 0; l < matrix4th[i][j][k].length; l++) {
								for (int m = 0; m < matrix4th[i][j][k][l].length; m++) {
									if(matrix4th[i][j][k][l][m] != 0){
										System.out.print("("+pos2intervall(i)+","+pos2intervall(j)+","+pos2intervall(k)+","+pos2intervall(l)+","+pos2intervall(m)+") "+matrix4th[i][j][k][l][m]+" \n");
									}
								}
							}
						}
					}
				}
			}
			if(order==5){
				System.out.println("5th-order markov chain:");
				for (int i = 0; i < matrix5th.length; i++) {
					for (int j = 0; j < matrix5th[i].length; j++) {
						for (int k = 0; k < matrix5th[i][j].length; k++) {
							for (int l = 0; l < matrix5th[i][j][k].length; l++) {
								for (int m = 0; m < matrix5th[i][j][k][l].length; m++) {
									for (int n = 0; n < matrix5th[i][j][k][l][m].length; n++) {
										if(matrix5th[i][j][k][l][m][n] != 0){
											System.out.print("("+pos2intervall(i)+","+pos2intervall(j)+","+pos2intervall(k)+","+pos2intervall(l)+","+pos2intervall(m)+","+pos2intervall(n)+") "+matrix5th[i][j][k][l][m][n]+" \n");
										}
									}
								}
							}
						}
					}
				}
			}
		}		
		else{
			if(order==1){
				System.out.println("1st-order markov chain:");
				for (int i = 0; i < matrix1st.length; i++) {
					for (int j = 0; j < matrix1st[i].length; j++) {
						if(matrix1st[i][j] != 0){
							System.out.print("("+i+","+j+") "+matrix1st[i][j]+" \n");
						}
					}
				}
			}
			if(order==2){
				System.out.println("2nd-order markov chain:");
				for (int i = 0; i < matrix2nd.length; i++) {
					for (int j = 0; j < matrix2nd[i].length; j++) {
						for (int k = 0; k < matrix2nd[i][j].length; k++) {
							if(matrix2nd[i][j][k] != 0){
								System.out.print("("+i+","+j+","+k+") "+matrix2nd[i][j][k]+" \n");
							}
						}
					}
				}
			}
			if(order==3){
				System.out.println("3rd-order markov chain:");
				for (int i = 0; i < matrix3rd.length; i++) {
					for (int j = 0; j < matrix3rd[i].length; j++) {
						for (int k = 0; k < matrix3rd[i][j].length; k++) {
							for (int l = 0; l < matrix3rd[i][j][k].length; l++) {
								if(matrix3rd[i][j][k][l] != 0){
									System.out.print("("+i+","+j+","+k+","+l+") "+matrix3rd[i][j][k][l]+" \n");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Tells callers which getNextPitch method's arity matches the filled table.
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * Holds the listing text appended by buildRepresentation.
	 */
	public String getRepresentation() {
		return representation;
	}

	/**
	 * Returns the DOT text; for orders above 1 it is an empty string.
	 */
	public String getGraph() {
		return graph;
	}
}

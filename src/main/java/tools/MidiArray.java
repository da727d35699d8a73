package tools;

import ga.Individual;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import jm.JMC;
import jm.music.data.CPhrase;
import jm.music.data.Note;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;

/**
 * The MidiArray class contains all the "bridges" between the individuals and
 * midi objects as {@link Phrase}, {@link Track} and {@link Sequence}.
 * </p>
 * It contains also function to add the needed additional information to the
 * individual as needed.
 * </p>
 * See the comments for the individual class for further explanations how an
 * individual works.
 */
public class MidiArray implements JMC {

	/**
	 * Gets a theScore-object and returns an array with the information the
	 * theScore contains.
	 * </p>
	 * The theScore can contain several parts and phrases, but in this method
	 * always the first phrase containing notes is used to generate the
	 * array.
	 * 
	 * @param theScore
	 *            -> The score with the information.
	 * @param longIndividual
	 *            -> Whether an individual with the default-length or a longer
	 *            one should be used.
	 * @return -> The generated array.
	 * @throws Exception
	 */
	public static int[] getArrayFromScore(Score theScore, boolean longIndividual)
			throws Exception {
		// Parts are searched in order, and within each part its phrases in order.
		Part[] theParts = theScore.getPartArray();
		for (int pa = 0; pa < theParts.length; pa++) {
			Phrase[] thePhrases = theParts[pa].getPhraseArray();
			for (int ph = 0; ph < thePhrases.length; ph++) {
				if (thePhrases[ph].getNoteArray().length != 0) {
					// there is a phrase with a length>0, use this!
					if (longIndividual)
						return MidiArray.phraseToLongArray(thePhrases[ph]);
					else
						return MidiArray.phraseToArray(thePhrases[ph]);
				}
			}
		}
		// no notes have been found -> return an empty array
		return new int[0];
	}
	
	
	/**
	 * Gets a theScore-object and returns the first {@link Phrase} the theScore contains.
	 * </p>
	 * The theScore can contain several parts and phrases, but in this method always the first phrase containing notes is returned.
	 * </p>
	 * 
	 * @param theScore -> The score with the information.
	 * @return -> The first not emtpy phrase in the score.
	 */
	public static Phrase getPhraseFromScore(Score theScore) {
		Part[] theParts = theScore.getPartArray();
		for (int pa = 0; pa < theParts.length; pa++) {
			Phrase[] thePhrases = theParts[pa].getPhraseArray();
			for (int ph = 0; ph < thePhrases.length; ph++) {
				if (thePhrases[ph].getNoteArray().length != 0) {
					// there is a phrase with a length>0, use this!
					return thePhrases[ph];
				}
			}
		}
		// no notes have been found -> return an empty phrase
		return new Phrase();
	}
	
	
	/**
	 * Quantizes the rhythm values of a phrase. jMusic's Mod.quantize (1.6.4.1)
	 * also moves the pitch of a rest into the scale, turning it into a note.
	 * 
	 * @param ph The phrase to quantize.
	 * @param resolution The smallest rhythm value.
	 */
	public static void quantize(Phrase ph, double resolution) {
		// Changes the given phrase in place. Example: with resolution 0.25, a value of 0.3 becomes
		// round(1.2)*0.25 = 0.25. Values under half a step become 0.
		for (Note n : ph.getNoteArray()) {
			n.setRhythmValue(Math.round(n.getRhythmValue() / resolution) * resolution);
		}
	}

	/**
	 * Here is the point where an beat position (time) gets translated
	 * to the corresponding position in the individual array.
	 * 
	 * @param beat -> The beat (time).
	 * @return -> The position in the associated array.
	 */
	public static int beatToArraypos(double beat) {
		// Truncates. Example: resolution 0.25 and beat 1.5 give position 6.
		return (int) (1 / Options.getIndividualResolution() * beat);
	}
	
	
	/**
	 * Translates a phrase to an individual array of the default length.
	 * 
	 * <p>
	 * melody[i] -> The pitch of a note starting at position i, -2 for a rest
	 * and -1 where the previous element continues.
	 * </p>
	 * @param ph The phrase to get translated to an array.
	 * @return -> melody the array.
	 */
	public static int[] phraseToArray(Phrase ph) {
		// Quantizing first puts note starts on whole array positions. It also changes the caller's
		// phrase.
		MidiArray.quantize(ph, Options.getIndividualResolution());
		double beat = ph.getStartTime();
		int[] melody = new int[numberOfArrayPos()];
		// Position 0 starts as a rest and every other position continues it, so any stretch
		// without notes reads as a held rest. An empty phrase yields exactly that.
		melody[0] = -2;
		for (int i = 1; i < melody.length; i++) {
			melody[i] = -1;
		}
		Note[] theNotes = ph.getNoteArray();
		for (int n = 0; n < theNotes.length; n++) {
			int pitch = theNotes[n].getPitch();
			double rhythmVal = theNotes[n].getRhythmValue();

			int pos = beatToArraypos(beat);

			// A later note written at the same position overwrites the earlier one.
			if (!theNotes[n].isRest())
				melody[pos] = pitch;
			if (theNotes[n].isRest())
				melody[pos] = -2; // Rest-value

			beat += rhythmVal;
			// if the note extends beyond the end, break the loop, so no
			// ArrayIndexOutOfBoundsExcaption is thrown
			if ((beat > numberOfArrayPos())
					|| (beatToArraypos(beat) >= numberOfArrayPos()))
				break;
		}
		return melody;
	}

	/**
	 * Translates a phrase to an individual array as long as the phrase itself.
	 * 
	 * @param ph The phrase to get translated to an array.
	 * @return -> melody the array.
	 */
	public static int[] phraseToLongArray(Phrase ph) {
		MidiArray.quantize(ph, Options.getIndividualResolution());
		// The length comes from the phrase's beat length rounded to the resolution. Example: beat
		// length 7.9 at 0.25 gives 8.0, so 32 slots. A length that rounds to 0 gives an empty
		// array, and writing melody[0] then throws.
		int lengthInArraySlots = rhythmValueToArraySteps(roundRhythmValueToLegalValue(ph.getBeatLength()));
		double beat = ph.getStartTime();
		int[] melody = new int[lengthInArraySlots];
		melody[0] = -2;
		for (int i = 1; i < melody.length; i++) {
			melody[i] = -1;
		}
		Note[] theNotes = ph.getNoteArray();
		for (int n = 0; n < theNotes.length; n++) {
			int pitch = theNotes[n].getPitch();
			double rhythmVal = theNotes[n].getRhythmValue();

			int pos = beatToArraypos(beat);
			if (!theNotes[n].isRest())
				melody[pos] = pitch;
			if (theNotes[n].isRest())
				melody[pos] = -2; // Rest-value

			beat += rhythmVal;
			// if the note extends beyond the end, break the loop, so no
			// ArrayIndexOutOfBoundsExcaption is thrown
			if ((beat > lengthInArraySlots)
					|| (beatToArraypos(beat) >= lengthInArraySlots))
				break;
		}
		return melody;
	}

	/**
	 * Translates a phrase to an individual array with the given number of
	 * array positions.
	 * 
	 * @param ph The phrase to get translated to an array.
	 * @param lengthInArraySlots The number of array positions.
	 * @return -> melody the array.
	 */
	public static int[] phraseToLongArray(Phrase ph, int lengthInArraySlots) {
		// lengthInArraySlots must be at least 1, otherwise writing melody[0] throws.
		MidiArray.quantize(ph, Options.getIndividualResolution());
		double beat = ph.getStartTime();
		int[] melody = new int[lengthInArraySlots];
		melody[0] = -2;
		for (int i = 1; i < melody.length; i++) {
			melody[i] = -1;
		}
		Note[] theNotes = ph.getNoteArray();
		for (int n = 0; n < theNotes.length; n++) {
			int pitch = theNotes[n].getPitch();
			double rhythmVal = theNotes[n].getRhythmValue();

			int pos = beatToArraypos(beat);
			if (!theNotes[n].isRest())
				melody[pos] = pitch;
			if (theNotes[n].isRest())
				melody[pos] = -2; // Rest-value

			beat += rhythmVal;
			// if the note extends beyond the end, break the loop, so no
			// ArrayIndexOutOfBoundsExcaption is thrown
			if ((beat > lengthInArraySlots)
					|| (beatToArraypos(beat) >= lengthInArraySlots))
				break;
		}
		return melody;
	}

	/**
	 * Represents the individual array more explicitly.
	 * 
	 * ar[0][i] -> Pitch of an element (elements with the value -1 are skipped). ar[1][i] ->
	 * Rhythm or note-length.
	 * 
	 * @param ar
	 *            -> The array to get translated to a {@link Phrase}-object.
	 * @return -> The generated phrase object.
	 */
	public static Phrase ArrayToPhraseWithDurations(double[][] ar) {
		// The first pass counts elements that are not -1 so the note array can be sized before it
		// is filled.
		int noteNumber = 0;
		for (int i = 0; i < ar[0].length; i++) {
			if (ar[0][i] != -1) {
				noteNumber++;
			}
		}
		System.out.println("Notenanzahl: " + noteNumber);
		Note[] theNotes = new Note[noteNumber];
		for (int i = 0; i < theNotes.length; i++) {
			theNotes[i] = new Note();
		}
		int notecounter = 0;
		for (int i = 0; i < ar[0].length; i++) {
			if (ar[0][i] != -1) {
				theNotes[notecounter].setPitch((int) ar[0][i]);
				theNotes[notecounter].setRhythmValue(ar[1][i], true);
				notecounter++;
			}
		}
		return new Phrase(theNotes);
	}

	/**
	 * Represents the individual array in the rather simplistic way like the real
	 * ar[i] -> Contains the pitch of an element, the usual range is 0-127 as
	 * midi value (middle c equals 60). The value -2 represents a rest, -1 continues
	 * the previous element.
	 * 
	 * @param ar -> The individual array to get converted to a Phrase.
	 * @return -> The generated phrase.
	 */	
	public static Phrase ArrayToPhrase(int[] ar) {
		// Each element that is not -1 becomes one note whose length covers itself plus the -1
		// positions after it. Leading -1 positions before the first element are dropped, since a
		// phrase has no start offset.
		Phrase phr = new Phrase();
		for (int i = 0; i < ar.length; i++) {
			if (ar[i] != -1) {
				int dist = 0;
				for (int a = i; a < ar.length; a++) {
					dist++;
					if (a + 1 < ar.length) { // Here I check that the present
												// note doesnt go beyond the end
												// of the array
						if (ar[a + 1] != -1) {
							break;
						}
					}
				}
				if (ar[i] != -2) {
					phr.addNote(ar[i], dist * Options.getIndividualResolution());
				} else {
					// Integer.MIN_VALUE is the pitch jMusic uses for a rest.
					phr.addNote(Integer.MIN_VALUE, dist * Options.getIndividualResolution());
				}
			}
		}
		phr.setNumerator(Options.getBeatsPerBar());
		phr.setDenominator(4);
		return phr;
	}

	
	/**
	 * @return -> The number of array positions.
	 */
	public static int numberOfArrayPos() {
		// 1/resolution is truncated before multiplying. Example: resolution 0.25, 4 bars and 4
		// beats per bar give 4*4*4 = 64.
		return (int) (1 / Options.getIndividualResolution())
				* Options.getSequenceLength() * Options.getBeatsPerBar();
	}

	public static int numberOfArrayPosPerBar() {
		return (int) (1 / Options.getIndividualResolution()) * Options.getBeatsPerBar();
	}
	

	/**
	 * @return -> The position of the 'half' downbeat in the individuals array.
	 */
	public static int arrayPosOfHalfDownbeat() {
		// Bars of three beats or fewer have no half downbeat, so 0 is returned. With 16 positions
		// per bar it is 8.
		if (Options.getBeatsPerBar() > 3) {
			return (int) Math.floor(numberOfArrayPosPerBar() / 2);
		} else {
			return 0;
		}
	}

	/**
	 * Translates a chord-array.
	 * </p>
	 * <b>Syntax for chords</b><br>
	 * If a new chord 'happens' the pitch AND the chord(number) have to be
	 * entered.<br>
	 * chords[i][0] -> Root pitch for the chord (position i as array-position,
	 * pitch is a midi note number). <br>
	 * chords[i][1] -> Chord constant number (int) In the following lists I place
	 * a '_' for each added whole note to make it clearer: <br>
	 * <b>Examples for chord syntax</b> <br>
	 * <i>Length is 1, beats per bar is 4, <br>
	 * resolution is 0.25 (16th)</i><br>
	 * <ul>
	 * <li>{{-1,-1},{-1,-1},{-1,-1},{-1,-1}} -> No chord in the first bar</li>
	 * <li>{{60,0},{-1,-1},{-1,-1},{-1,-1}} -> C-Dur chord for four beats.<br>
	 * <i>{{60,0},{-1,-1}_})</i></li>
	 * <li>{{60,0},{-1,-1},{60,0},{-1,-1}} -> C-Dur chord for the first two beats
	 * and C-Dur chord for the third and fourth
	 * beat.<br>
	 * <i>{{60,0}_{60,0}_}</i></li>
	 * </ul>
	 * 
	 * @param chords
	 *            -> The chord array to get converted.
	 * @return -> The generated chord phrase.
	 * @throws Exception if the chord array starts without a chord.
	 */
	public static CPhrase chordsArrayToPhrase(int[][] chords) throws Exception {
		CPhrase cphr = new CPhrase();
		int dist = 0;

		// The inner loop walks on to the end of the array, moving i to each chord change. So the
		// outer loop only starts at i = 0, and only a -1 at position 0 throws. An empty array
		// gives an empty phrase.
		for (int i = 0; i < chords.length; i++) {
			if (chords[i][0] == -1) {
				 throw new Exception("No Chords are given!");
			} else if (chords[i][0] != -1) {
				// if there is a chord
				for (int j = i; j <= chords.length; j++) {
					// Here I check when the chord has finished
					if ((j == chords.length) || // the end of the array
							((chords[j][0] != -1) // or there is a chord
							&& ((chords[j][0] != chords[i][0]) || (chords[j][1] != chords[i][1]))) // and
																										// the
																										// chord
																										// has
																										// changed
					) {
						// now write the chord and declare the new beginning for
						// i

						dist = j - i;
						// Chord intervals from Scales are added to the root pitch. A repeated
						// identical entry does not end the chord, so the chord is held on.
						int[] theChord = new int[Scales.getChord(chords[i][1]).length];
						for (int k = 0; k < theChord.length; k++) {
							theChord[k] = (Scales.getChord(chords[i][1])[k]) + chords[i][0];
						}
						cphr.addChord(theChord,
								(dist * Options.getIndividualResolution()));
						i = j;
					}
				}
			}
		}
		return cphr;
	}
	
	
	/**
	 * @return -> The default number of allowed different notes as 
	 * integer numbers to represent the rhythm, per bar.
	 */
	public static int numberOfDifferentNoteLengthsPossible() {
		return numberOfArrayPosPerBar();
	}
	
	/**
	 * Converts a rhythm value to how many places it needs in the array.
	 * @param rl The rhythm value.
	 * @return -> The number of spots in the array needed for the note.
	 */
	public static int rhythmValueToArraySteps(double rl) {
		// 1/resolution is truncated first, then the result is rounded. Example: 1.5 at resolution
		// 0.25 gives 6.
		float back = (float) ((int) (1 / Options.getIndividualResolution()) * rl);
		return Math.round(back);
	}

	/**
	 * Rounds a rhythm value to the nearest multiple of the individual resolution.
	 * @param in The rhythm value.
	 * @return The rhythm value.
	 */
	public static double roundRhythmValueToLegalValue(double in) {
		// Example: 1.3 at resolution 0.25 gives round(5.2) = 5, so 1.25.
		return Math.round((1 / Options.getIndividualResolution()) * in)
				* Options.getIndividualResolution();
	}

	/**
	 * @param str -> The pitch as case insensitive string (e.g. A, C#, Bb; B and H both mean 71)
	 * @return -> Its midi value (a=69; b=71), or -87 for "null".
	 */
	public static int getMidiNumberFromString(String str) {
		// The empty string returns -99 at once, without the octave shift. Matching is exact, so
		// text that matches no name ends as -1 + 12 = 11.
		int back = -1;
		if ("".equals(str)) {
			back = -99;
			return back;
		}
		if ((str.equals("C") || str.equals("c")))
			back = 48;
		if ((str.equals("C#")) || (str.equals("c#")) || (str.equals("Db"))
				|| (str.equals("db")))
			back = 49;
		if ((str.equals("D")) || (str.equals("d")))
			back = 50;
		if ((str.equals("D#")) || (str.equals("d#")) || (str.equals("Eb"))
				|| (str.equals("eb")))
			back = 51;
		if ((str.equals("E")) || (str.equals("e")))
			back = 52;
		if ((str.equals("F")) || (str.equals("f")))
			back = 53;
		if ((str.equals("F#")) || (str.equals("f#")) || (str.equals("Gb"))
				|| (str.equals("gb")))
			back = 54;
		if ((str.equals("G")) || (str.equals("g")))
			back = 55;
		if ((str.equals("G#")) || (str.equals("g#")) || (str.equals("Ab"))
				|| (str.equals("ab")))
			back = 56;
		if ((str.equals("A")) || (str.equals("a")))
			back = 57;
		if ((str.equals("A#")) || (str.equals("a#")) || (str.equals("Bb"))
				|| (str.equals("bb")) || (str.equals("Hb")) || (str.equals("hb")))
			back = 58;
		if ((str.equals("B")) || (str.equals("b")) || (str.equals("H"))
				|| (str.equals("h")))
			back = 59;
		// "null" gives -99 + 12 = -87.
		if (str.equals("null") || str.equals(null))
			back = -99;
		// Moves all names up one octave, so "C" gives 60 and "A" gives 69.
		back += 12; // one octave up
		return back;
	}

	/**
	 * Translates a chord-array to {@link Track}.
	 * 
	 * In the following lists I place a '_' for each added whole note to make it clearer
	 * <p>
	 * <b>Examples</b><br>
	 * {{-1,-1},{-1,-1},{-1,-1},{-1,-1}} -> No chord in the first bar<br>
	 * {{60,0},{-1,-1},{-1,-1},{-1,-1}} -> C-Dur chord for four beats.<br>
	 * <i>{{60,0},{-1,-1}_});</i><br>
	 * {{60,0},{-1,-1},{60,0},{-1,-1}} ->C-Dur chord for the first two beats and C-Dur chord for the third/fourth beat.<br>
	 * <i>{{60,0}_{60,0}_});</i>
	 * </p>
	 * @param chords
	 *            -> The chord array to get converted.
	 * @param volume
	 *            -> The velocity (loudness) of the chords.
	 * @return The generated Track.
	 * @throws Exception
	 */
	public static Track chordArrayToTrack(int[][] chords, int volume)
			throws Exception {
		// Channel 1 is the one InternalPlayer sets to the chord instrument.
		int channel = 1;
		int PPQS = 384;
		Sequence seq = new Sequence(Sequence.PPQ, PPQS);
		Track tr = seq.createTrack();
		int dist = 0;

		for (int i = 0; i < chords.length; i++) {
			if (chords[i][0] == -1) {
				 throw new Exception("No Chords are given!");
			} else if (chords[i][0] != -1) {
				// if there is a chord
				for (int j = i; j <= chords.length; j++) {
					// Here I check when the chord has finished
					if ((j == chords.length) || // the end of the array
							((chords[j][0] != -1) // or there is a chord
							&& ((chords[j][0] != chords[i][0]) || (chords[j][1] != chords[i][1]))) // and
																										// the
																										// chord
																										// has
																										// changed
					) {
						// now write the chord and declare the new beginning for
						// i

						dist = j - i;

						// Example: resolution 0.25 at 384 PPQ gives 96 ticks per position, so a
						// chord at position 4 lasting 8 positions runs from tick 384 to tick 1152.
						long ticksPerPos = Math.round((PPQS * Options.getIndividualResolution()));
						long pos = Math.round((i * ticksPerPos));
						long distInTicks = Math.round((dist * ticksPerPos));

						for (int sc = 0; sc < Scales.getChord(chords[i][1]).length; sc++) {
							int t = (Scales.getChord(chords[i][1])[sc])
									+ chords[i][0];
							ShortMessage msg = new ShortMessage();
							msg.setMessage(ShortMessage.NOTE_ON, channel, t,
									volume);
							tr.add(new MidiEvent(msg, pos));
						}

						for (int sc = 0; sc < Scales.getChord(chords[i][1]).length; sc++) {
							int t = (Scales.getChord(chords[i][1])[sc])
									+ chords[i][0];
							ShortMessage msg = new ShortMessage();
							// Note-offs use a fixed release velocity of 60.
							msg.setMessage(ShortMessage.NOTE_OFF, channel, t, 60);
							tr.add(new MidiEvent(msg, pos + distInTicks));
						}
						i = j;
					}
				}
			}
		}
		return tr;
	}

	
	/**
	 * Translate an individual-array to a midi-{@link Track}.
	 * 
	 * @param ar
	 *            The individual-array.
	 * @return The generated Track.
	 */	
	public static Track ArrayToTrack(int[] ar) throws Exception {
		// Channel 0 is the one InternalPlayer sets to the main instrument. Notes use a fixed
		// velocity of 85.
		int channel = 0;
		int PPQS = 384;
		Sequence seq = new Sequence(Sequence.PPQ, PPQS);
		Track tr = seq.createTrack();

		for (int i = 0; i < ar.length; i++) {
			if (ar[i] != -1) {
				int dist = 0;
				// dist counts this position plus the -1 positions that follow it, stopping before
				// the next element or at the end of the array.
				for (int a = i; a < ar.length; a++) {
					dist++;
					if (a + 1 < ar.length) { // Here I check that the present
												// note doesnt go beyond the end
												// of the array
						if (ar[a + 1] != -1) {
							break;
						}
					}
				}

				// Rests (-2) add no events. Their time is kept because each note's tick comes from
				// its index. Example: {60,-1,-2,-1} at resolution 0.25 plays 60 from tick 0 to
				// tick 192.
				if (ar[i] != -2) {
					long ticksPerPos = Math.round((PPQS * Options.getIndividualResolution()));
					long pos = Math.round((i * ticksPerPos));
					long distInTicks = Math.round((dist * ticksPerPos));

					ShortMessage msg = new ShortMessage();
					msg.setMessage(ShortMessage.NOTE_ON, channel, ar[i], 85);
					tr.add(new MidiEvent(msg, pos));
					msg = new ShortMessage();
					msg.setMessage(ShortMessage.NOTE_OFF, channel, ar[i], 85);
					tr.add(new MidiEvent(msg, pos + distInTicks));
				}
			}
		}

		return tr;
	}

	/**
	 * @param ar
	 *            The individual-array.
	 * @return The generated Sequence.
	 * @throws Exception
	 */	
	public static Sequence ArrayToSequence(int[] ar) throws Exception {
		Track tr = ArrayToTrack(ar);

		// The events are copied into a fresh sequence at the same 384 PPQ, so their ticks keep
		// their meaning.
		Sequence seq = new Sequence(Sequence.PPQ, 384);
		Track temptr = seq.createTrack();
		for (int i = 0; i < tr.size(); i++) {
			temptr.add(tr.get(i));
		}
		return seq;
	}

	/**
	 * Here happens that additional information about an individual is parsed as xml string. 
	 * @param ind The individual.
	 * @return The additional information.
	 */	
	public static String additionalInformationToXML(Individual ind) {
		// chords: elide duplicate chords
		int[][] impChords = new int[ind.getChords().length][2];
		// -100 matches no real chord, so the first entry is always written. Later entries equal to
		// the one before them are marked -99/-99 and left out. fillChordArray reverses this.
		int lastPitch = -100;
		int lastChord = -100;
		for (int i = 0; i < impChords.length; i++) {
			if ((ind.getChords()[i][0] == lastPitch)
					&& (ind.getChords()[i][1] == lastChord)) {
				impChords[i][0] = -99;
				impChords[i][1] = -99;
			} else {
				lastPitch = ind.getChords()[i][0];
				lastChord = ind.getChords()[i][1];
				impChords[i][0] = lastPitch;
				impChords[i][1] = lastChord;
			}
		}

		String back = "";
		back += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		back += "<addinfo>\n";
		back += "  <chords>\n";
		// Iterates up to ind.getLength(), so the chord array must have at least that many rows.
		for (int i = 0; i < ind.getLength(); i++) {
			if (!(impChords[i][0] == -99)) {
				back += "    <chord pos=\"" + i + "\">\n";
				back += "      <pitch>" + Output.pitchToString(impChords[i][0]) + "</pitch>\n";
				back += "      <scale>" + impChords[i][1] + "</scale>\n";
				back += "    </chord>\n";
			}
		}
		back += "  </chords>\n";
		// fitness
		back += "  <fitness>";
		back += ind.getFitness();
		back += "</fitness>\n";
		// the length
		back += " <length>";
		back += ind.getLength();
		back += "</length>\n";
		back += "</addinfo>";

		return back;
	}

	/**
	 * Fills the elided duplicate chords.
	 * </p>
	 * Each entry marked with -99/-99 gets the last preceding chord
	 * (pitch 64 and chord 32 if there is none).
	 * 
	 * @param chordArray
	 *            The array with empty chords.
	 * @return The chordArray filled up with the preceding chords.
	 * 
	 */
	public static int[][] fillChordArray(int[][] chordArray) {
		// These defaults are used when the array starts with an elided entry. The array is changed
		// in place and returned.
		int lastPitch = 64;
		int lastChord = 32;
		for (int i = 0; i < chordArray.length; i++) {
			if ((chordArray[i][0] == -99)
					&& (chordArray[i][1] == -99)) {
				chordArray[i][0] = lastPitch;
				chordArray[i][1] = lastChord;
			} else {
				lastPitch = chordArray[i][0];
				lastChord = chordArray[i][1];
			}
		}
		return chordArray;
	}

	public static Sequence ind2seq(Individual ind) throws Exception {
		Sequence seq = new Sequence(Sequence.PPQ,384);
		Track meltr = seq.createTrack();
		Track tempmeltr = MidiArray.ArrayToTrack(ind.getMelody());
		// Same merge as InternalPlayer.play, but with chord velocity 30 instead of 60.
		Track tempchotr = MidiArray.chordArrayToTrack(ind.getChords(),30);
		for (int i=0; i<tempmeltr.size(); i++) {
			meltr.add(tempmeltr.get(i));
		}
		for (int i=0; i<tempchotr.size(); i++) {
			meltr.add(tempchotr.get(i));
		}
		return seq;
	}


}

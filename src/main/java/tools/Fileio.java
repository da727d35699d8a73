package tools;

import ga.Individual;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import jm.music.data.Note;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.util.Read;
import jm.util.Write;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import velvotia.musicomp;

/**
 * Reads and writes MIDI files and individuals. An individual is saved as a
 * MIDI file with its melody and an XML file beside it with the additional
 * information (chords, fitness, length).
 */
public class Fileio {

	/**
	 * Reads a MIDI file.
	 * 
	 * @param filename the file to read
	 * @return the score of the file
	 * @throws IOException if the file can't be read
	 */
	public static Score getScoreFromFile(String filename) throws IOException {
		// A null score becomes an IOException, so callers only have to handle exceptions.
		Score scr = Read.midiOrJmWithNoMessaging(new File(filename));
		if (scr == null) {
			throw new IOException("The file " + filename + " could not be read!");
		}
		return scr;
	}

	/**
	 * @return the first phrase with notes of each file
	 */
	public static Phrase[] getPhrasesFromFiles(String[] filenames) throws IOException {
		// One phrase per file, in the same order. The first file that fails aborts the whole call.
		Phrase[] back = new Phrase[filenames.length];
		for (int i = 0; i < filenames.length; i++) {
			back[i] = MidiArray.getPhraseFromScore(getScoreFromFile(filenames[i]));
		}
		return back;
	}

	/**
	 * @return the name of the xml file beside the given midi file
	 */
	private static String xmlFileName(String midiFilename) {
		// The suffix test ignores case and keeps the base as written: "Song.MID" gives "Song.xml",
		// "song" gives "song.xml", "a.midi" gives "a.midi.xml".
		if (midiFilename.toLowerCase().endsWith(".mid")) {
			return midiFilename.substring(0, midiFilename.length() - 4) + ".xml";
		}
		return midiFilename + ".xml";
	}

	/**
	 * Saves the melody as a MIDI file and the additional information as an
	 * XML file beside it.
	 */
	public static void saveIndividualToFile(Individual ind, String filename) throws IOException {
		Phrase ph = ind.getMelodyPhrase();
		for (Note n : ph.getNoteArray()) {
			// held to the next note: a shorter duration is read back as a rest
			n.setDuration(n.getRhythmValue());
		}
		Write.midi(new Score(new Part(ph)), filename);
		// The stream is closed in the finally even if writing fails. The XML text is written as
		// UTF-8.
		FileOutputStream writer = new FileOutputStream(xmlFileName(filename));
		try {
			writer.write(MidiArray.additionalInformationToXML(ind).getBytes("UTF-8"));
		} finally {
			writer.close();
		}
	}

	/**
	 * Loads an individual: its melody from the MIDI file and the chords,
	 * fitness and length from the XML file beside it.
	 * 
	 * @param filename the MIDI file
	 * @param longIndividualPossible whether the individual may be longer than the default length
	 * @param allowToLoadWithoutXML whether a MIDI file without an XML file may be loaded
	 * @return the individual
	 * @throws Exception if a file can't be read, or the XML file is missing and that is not allowed
	 */
	public static Individual loadIndividualFromFile(String filename, boolean longIndividualPossible,
			boolean allowToLoadWithoutXML) throws Exception {
		Phrase ph = MidiArray.getPhraseFromScore(getScoreFromFile(filename));
		File xml = new File(xmlFileName(filename));
		if (!xml.exists()) {
			if (!allowToLoadWithoutXML) {
				throw new IOException("There is no file " + xml + " with the chords of the individual!");
			}
			// Without an XML file, every position gets the default chord (-1, 20), and the fitness
			// stays as the constructor sets it.
			int[] melody = longIndividualPossible ? MidiArray.phraseToLongArray(ph) : MidiArray.phraseToArray(ph);
			int[][] chords = new int[melody.length][2];
			for (int i = 0; i < chords.length; i++) {
				chords[i][0] = -1;
				chords[i][1] = 20;
			}
			return new Individual(melody, chords);
		}
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		// The length element must be present: item(0) gives null otherwise, which fails here. The
		// length is read for both kinds of individual but used only for long ones.
		int length = new Integer(doc.getElementsByTagName("length").item(0).getTextContent().trim()).intValue();
		int[] melody = longIndividualPossible ? MidiArray.phraseToLongArray(ph, length) : MidiArray.phraseToArray(ph);
		int[][] chords = new int[melody.length][2];
		for (int i = 0; i < chords.length; i++) {
			// -99 marks the positions the XML gives no chord for, and the mark is passed on to
			// fillChordArray.
			chords[i][0] = -99;
			chords[i][1] = -99;
		}
		NodeList chordList = doc.getElementsByTagName("chord");
		for (int i = 0; i < chordList.getLength(); i++) {
			Element chord = (Element) chordList.item(i);
			int pos = new Integer(chord.getAttribute("pos")).intValue();
			// A chord past the end of the melody is skipped silently. A negative pos throws
			// ArrayIndexOutOfBoundsException.
			if (pos < chords.length) {
				String pitch = chord.getElementsByTagName("pitch").item(0).getTextContent().trim();
				// "X" is written for the pitch -1 of the default chord
				chords[pos][0] = pitch.equals("X") ? -1 : MidiArray.getMidiNumberFromString(pitch);
				chords[pos][1] = new Integer(chord.getElementsByTagName("scale").item(0).getTextContent().trim()).intValue();
			}
		}
		Individual ind = new Individual(melody, MidiArray.fillChordArray(chords));
		// The fitness element must be present as well.
		ind.setFitness(new Double(doc.getElementsByTagName("fitness").item(0).getTextContent().trim()).doubleValue());
		return ind;
	}

	/**
	 * @see Fileio#loadIndividualFromFile(String, boolean, boolean)
	 */
	public static Individual[] loadIndividualsFromFiles(String[] filenames, boolean longIndividualPossible,
			boolean allowToLoadWithoutXML) throws Exception {
		Individual[] back = new Individual[filenames.length];
		for (int i = 0; i < filenames.length; i++) {
			back[i] = loadIndividualFromFile(filenames[i], longIndividualPossible, allowToLoadWithoutXML);
		}
		return back;
	}

	/**
	 * Writes the melody and the chords as two parts to a MIDI file, the way
	 * {@link Player} plays them with chords.
	 */
	public static void exportMidiWithChords(Individual ind, String filename) throws Exception {
		Score tempscore = Player.scoreWithChords(ind);
		// Without a "bpm" option, new Double(null) throws a NullPointerException.
		tempscore.setTempo(new Double(musicomp.getGeneralOptions().getProperty("bpm")).doubleValue());
		Write.midi(tempscore, filename);
	}
}

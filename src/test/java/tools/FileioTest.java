/*
 * Tests the MIDI export and provides individual(), a fixed individual that the interaction tests
 * also save and load.
 */
package tools;

import static org.junit.Assert.assertEquals;

import ga.Individual;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvotia.Desktop;

public class FileioTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A melody of 64 sixteenths: four notes a bar and a rest, then a held note. */
	public static Individual individual() {
		// There is one slot per array position, 64 of them. Each chord pair holds a root pitch and
		// a scale.
		int[] melody = new int[MidiArray.numberOfArrayPos()];
		int[][] chords = new int[melody.length][2];
		for (int i = 0; i < melody.length; i++) {
			// Every fourth slot takes a pitch that rises by one and wraps after twelve: slot 4
			// gets 61, and slot 48 gets 60 again. All other slots hold -1.
			melody[i] = (i % 4 == 0) ? 60 + (i / 4) % 12 : -1;
			chords[i][0] = i < 32 ? 60 : 67;
			chords[i][1] = i < 32 ? Scales.CHORD_MAJOR : Scales.CHORD_MINOR;
		}
		// Slot 8 gets -2, and slots 20, 24 and 28 lose their pitches to -1.
		melody[8] = -2;
		melody[20] = melody[24] = melody[28] = -1;
		Individual ind = new Individual(melody, chords);
		ind.setFitness(7.5);
		return ind;
	}

	@Test
	public void theExportHoldsMelodyAndChordsAsTwoParts() throws Exception {
		Desktop.start();
		String file = new File(tmp.getRoot(), "export.mid").getPath();
		Fileio.exportMidiWithChords(individual(), file);
		assertEquals(2, Fileio.getScoreFromFile(file).size());
	}

	/** The added tones of 7#11, 7#9, 7b9 and m7b9 on C: F#, D#, C# and C#. */
	@Test
	public void theExportedChordsHoldTheirAddedTones() throws Exception {
		Desktop.start();
		Individual ind = individual();
		int[] types = { Scales.SEVEN_AD_ELEVEN, Scales.SEVEN_AD_NINE_a, Scales.SEVEN_FLAT_NINE_a,
				Scales.MINOR_SEVEN_FLAT_NINE };
		for (int i = 0; i < ind.getLength(); i++) {
			ind.getChords()[i][0] = 60;
			// i / 16 gives each of the four chord types sixteen slots.
			ind.getChords()[i][1] = types[i / 16];
		}
		File file = new File(tmp.getRoot(), "export.mid");
		Fileio.exportMidiWithChords(ind, file.getPath());
		Set<Integer> high = new TreeSet<Integer>(); // above the melody's octave
		for (Track tr : MidiSystem.getSequence(file).getTracks()) {
			for (int i = 0; i < tr.size(); i++) {
				byte[] m = tr.get(i).getMessage().getMessage();
				// Masking with 0xf0 drops the channel from the status byte. Pitches above 72 are
				// taken as the added tones, and the two C#s collapse into one set entry.
				if ((m[0] & 0xf0) == ShortMessage.NOTE_ON && m[1] > 72) {
					high.add(Integer.valueOf(m[1]));
				}
			}
		}
		assertEquals(new TreeSet<Integer>(Arrays.asList(73, 75, 78)), high);
	}
}

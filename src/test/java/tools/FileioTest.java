package tools;

import static org.junit.Assert.assertEquals;

import ga.Individual;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvotia.Desktop;

public class FileioTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A melody of 64 sixteenths: four notes a bar and a rest, then a held note. */
	public static Individual individual() {
		int[] melody = new int[MidiArray.numberOfArrayPos()];
		int[][] chords = new int[melody.length][2];
		for (int i = 0; i < melody.length; i++) {
			melody[i] = (i % 4 == 0) ? 60 + (i / 4) % 12 : -1;
			chords[i][0] = i < 32 ? 60 : 67;
			chords[i][1] = i < 32 ? Scales.CHORD_MAJOR : Scales.CHORD_MINOR;
		}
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
}

package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ga.Individual;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
	public void withoutItsXmlAnIndividualLoadsOnlyWhenAllowed() throws Exception {
		Desktop.start();
		Individual ind = individual();
		File file = new File(tmp.getRoot(), "ind.mid");
		Fileio.saveIndividualToFile(ind, file.getPath());
		new File(tmp.getRoot(), "ind.xml").delete();
		try {
			Fileio.loadIndividualFromFile(file.getPath(), false, false);
			fail("loaded without its xml");
		} catch (IOException expected) {
		}
		Individual back = Fileio.loadIndividualFromFile(file.getPath(), false, true);
		assertArrayEquals(ind.getMelody(), back.getMelody());
		assertEquals(back.getLength(), back.getChords().length);
	}

	@Test(expected = IOException.class)
	public void anUnreadableFileThrows() throws Exception {
		File file = tmp.newFile("broken.mid");
		FileOutputStream out = new FileOutputStream(file);
		out.write("no midi".getBytes());
		out.close();
		Fileio.getScoreFromFile(file.getPath());
	}

	@Test
	public void theExportHoldsMelodyAndChordsAsTwoParts() throws Exception {
		Desktop.start();
		String file = new File(tmp.getRoot(), "export.mid").getPath();
		Fileio.exportMidiWithChords(individual(), file);
		assertEquals(2, Fileio.getScoreFromFile(file).size());
	}
}

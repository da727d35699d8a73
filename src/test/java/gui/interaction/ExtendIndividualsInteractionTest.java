package gui.interaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ga.Individual;
import gui.ExtendIndividuals;

import java.io.File;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.Fileio;
import tools.FileioTest;
import tools.Scales;

import velvotia.Desktop;

public class ExtendIndividualsInteractionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Opens Extend Individuals on the MIDI file given, as its menu and its Open button do; the caller disposes of it. */
	public static ExtendIndividuals openOn(GuiInteraction gi, File midi) {
		// The window is looked up only after it is shown, since showing() skips windows that are
		// not showing.
		gi.showExtendMIDIFilesToIndividuals();
		ExtendIndividuals extend = Desktop.showing(ExtendIndividuals.class);
		// The file is queued before the click, since the chooser the click opens is answered from
		// that queue.
		Desktop.choose(midi);
		Desktop.click(extend, "Open MIDI Files");
		return extend;
	}

	/** A MIDI file without an .xml gets chords and a rating and is saved as an individual. */
	@Test
	public void aMidiFileGetsChordsAndARatingAndIsSavedAsAnIndividual() throws Exception {
		GuiInteraction gi = Desktop.start();
		Individual ind = FileioTest.individual();
		File midi = new File(tmp.getRoot(), "tune.mid");
		Fileio.saveIndividualToFile(ind, midi.getPath());
		// The test is about a MIDI file with no .xml, so any .xml the save left beside it is
		// removed.
		new File(tmp.getRoot(), "tune.xml").delete();
		File out = tmp.newFolder("out");
		ExtendIndividuals extend = openOn(gi, midi);
		try {
			extend.getIndividualsJList().setSelectedIndex(0);
			JTable chords = extend.getChordsTable(); // a column pair a bar, a row a sixteenth
			chords.setValueAt("C", 0, 0);
			chords.setValueAt("d", 0, 1);
			chords.setValueAt("G", 0, 2);
			chords.setValueAt("m", 0, 3);
			extend.getFitnessTextField().setText("8.5");
			Desktop.click(extend, "Apply");
			// No file is queued here, so Desktop cancels this chooser and the next queued file
			// goes to Save.
			Desktop.click(extend, "Open MIDI Files"); // cancelled: the list and its files stay
			Desktop.choose(out);
			Desktop.click(extend, "Save Individuals");
		} finally {
			extend.dispose();
		}
		Individual back = Fileio.loadIndividualFromFile(new File(out, "tune.mid").getPath(), true, false);
		assertArrayEquals(ind.getMelody(), back.getMelody());
		// The test expects a chord to hold until the next one entered: bar 1's C reaches sixteenth
		// 15, and bar 2's G reaches the last one, 63.
		assertArrayEquals(new int[] { 60, Scales.MAJOR }, back.getChords()[15]);
		assertArrayEquals(new int[] { 67, Scales.MINOR_NATURAL }, back.getChords()[63]);
		assertEquals(8.5, back.getFitness(), 0);
	}

	/** With 3 beats a bar the table has cells past the melody's 64 sixteenths; a pitch there without a scale is refused and the chords stay. */
	@Test
	public void anApplyTheChordCheckRefusesKeepsTheChords() throws Exception {
		GuiInteraction gi = Desktop.start();
		Individual ind = FileioTest.individual();
		File midi = new File(tmp.getRoot(), "tune.mid");
		Fileio.saveIndividualToFile(ind, midi.getPath());
		ExtendIndividuals extend = openOn(gi, midi);
		try {
			extend.getBeatsBarTextField().setText("3");
			extend.getIndividualsJList().setSelectedIndex(0);
			extend.getChordsTable().setValueAt("C", 10, 10); // 6 bars of 11 rows: bar 6 ends with 2 empty rows
			// Earlier messages are cleared, since waitForMessage matches any message kept so far.
			Desktop.messages.clear();
			Desktop.click(extend, "Apply");
			assertTrue(Desktop.waitForMessage("pairs of pitches and scales", 5000));
			// The refused Apply leaves the selected individual's chords as they were loaded.
			assertArrayEquals(ind.getChords(), ((Individual) extend.getIndividualsJList().getSelectedValue()).getChords());
		} finally {
			extend.dispose();
		}
	}
}

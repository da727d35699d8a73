/*
 * Shows individuals through GuiInteraction and checks the stave and characterization windows. A
 * pitch changed on the stave's phrase must reach the individual through Accept changes. The
 * characterization text must list features under their names, with values formatted to four
 * decimals. The main window must return the very phrase object the stave shows.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import evaluator.Characterize;
import ga.Individual;
import gui.interaction.GuiInteraction;

import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import tools.FileioTest;
import tools.MidiArray;
import tools.Scales;
import velvotia.Desktop;

public class ShowStaveTest {

	@Test
	public void aNoteChangedOnTheStaveIsKeptInTheIndividualByAcceptChanges() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final Individual ind = FileioTest.individual();
		// A copy of the melody, taken before the change, serves as the expected array once its
		// first note is set to 72.
		int[] melody = ind.getMelody().clone();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.showIndividualInMainWindow(ind);
				gi.getShowStave().getMainShowedPhrase().getNote(0).setPitch(72);
				Desktop.click(gi.getMainWindow(), "Accept changes");
			}
		});
		melody[0] = 72;
		assertArrayEquals(melody, ind.getMelody());
	}

	/**
	 * The characterization window shows each rhythm pattern feature under its name, the upward leap of
	 * an octave as returned, and counts the chord changes of only the root (C to F, F to G) or the type
	 * (major to minor): over the first a fitting note is held, over the second one not, at the third a note starts.
	 */
	@Test
	public void theCharacterizationWindowShowsEachFeatureUnderItsName() throws Exception {
		final GuiInteraction gi = Desktop.start();
		int[] melody = new int[MidiArray.numberOfArrayPos()];
		int[][] chords = new int[melody.length][2];
		// Pairs of array position and pitch; every other position keeps -1.
		int[] notes = { 0, 60, 4, 72, 6, 70, 8, 72, 20, 65, 24, 69, 36, 67, 40, 65, 44, 64, 48, 67, 52, 62, 56, 65, 60, 67 };
		Arrays.fill(melody, -1);
		for (int k = 0; k < notes.length; k += 2) {
			melody[notes[k]] = notes[k + 1];
		}
		for (int i = 0; i < melody.length; i++) {
			// Roots are 60 for positions 0-15, 65 for 16-47 and 67 from 48, and the type is major
			// below 32 and minor from 32. That gives one change at 16, one at 32 and one at 48.
			chords[i][0] = i < 16 ? 60 : i < 48 ? 65 : 67;
			chords[i][1] = i < 32 ? Scales.CHORD_MAJOR : Scales.CHORD_MINOR;
		}
		final Individual ind = new Individual(melody, chords);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.showCharacterizationWindow();
				gi.showIndividualInMainWindow(ind);
			}
		});
		String shown = gi.getShowCharacter().getCharacterizationTextArea().getText();
		// The same pattern as the window uses, so each value is expected exactly as shown, and
		// each line ends with "\n".
		DecimalFormat df = new DecimalFormat("#0.0000");
		double[] expected = { Characterize.globallyRepeatedRhythmPatternsOfThreeNotes(ind),
				Characterize.globallyRepeatedRhythmPatternsOfFourNotes(ind), Characterize.repeatedRhythmPatternsOfThreeNotes(ind),
				Characterize.repeatedRhythmPatternsOfFourNotes(ind) };
		for (int i = 0; i < expected.length; i++) {
			// Names 22 to 25 belong to the four rhythm pattern features, whose values come from
			// Characterize itself; passing shown prints the whole text if the check fails.
			assertTrue(shown, shown.contains(Characterize.characterNames[22 + i][0] + " " + df.format(expected[i]) + "\n"));
		}
		// Feature 10 must show 0.0000 for this melody.
		assertTrue(shown, shown.contains(Characterize.characterNames[10][0] + " " + df.format(0) + "\n"));
		for (int i = 28; i <= 30; i++) {
			// Features 28 to 30 must each show 1/3, formatted as 0.3333.
			assertTrue(shown, shown.contains(Characterize.characterNames[i][0] + " " + df.format(1 / 3.0) + "\n"));
		}
	}

	@Test
	public void theMainWindowGivesThePhraseShownInTheStave() throws Exception {
		final GuiInteraction gi = Desktop.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.showIndividualInMainWindow(FileioTest.individual());
			}
		});
		// assertSame requires the identical phrase object, not an equal one.
		assertSame(gi.getShowStave().getMainShowedPhrase(), gi.getMainWindow().getMainShowedPhrase());
	}
}

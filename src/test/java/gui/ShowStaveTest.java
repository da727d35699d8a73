package gui;

import static org.junit.Assert.assertArrayEquals;

import ga.Individual;
import gui.interaction.GuiInteraction;

import javax.swing.SwingUtilities;

import org.junit.Test;

import tools.FileioTest;
import velvotia.Desktop;

public class ShowStaveTest {

	@Test
	public void aNoteChangedOnTheStaveIsKeptInTheIndividualByAcceptChanges() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final Individual ind = FileioTest.individual();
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
}

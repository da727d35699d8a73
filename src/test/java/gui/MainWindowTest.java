/*
 * Calls GuiInteraction's menu actions directly and checks what they show: the text of the about
 * and license dialogs, where orderTheWindows puts the stave and characterization windows, and the
 * similarity value of two selected individuals as recorded in the last message.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ga.Individual;
import gui.interaction.GuiInteraction;

import java.awt.Point;
import java.awt.event.WindowEvent;

import javax.swing.JTextArea;

import org.junit.Test;

import tools.FileioTest;

import velvotia.Desktop;

/** The main window's menus Info, Windows and Debug. */
public class MainWindowTest {

	@Test
	public void aboutAndLicenseShowTheirText() {
		GuiInteraction gi = Desktop.start();
		gi.showAbout();
		AboutDialog about = Desktop.showing(AboutDialog.class);
		// The about dialog is closed first; its text area is still read afterwards.
		about.dispatchEvent(new WindowEvent(about, WindowEvent.WINDOW_CLOSING));
		assertTrue(Desktop.find(about, JTextArea.class).getText().contains("licensed under the GPL"));
		gi.showLicense();
		License license = Desktop.showing(License.class);
		Desktop.click(license, "Close");
		assertTrue(Desktop.find(license, JTextArea.class).getText().contains("GNU General Public License"));
	}

	@Test
	public void orderWindowsPutsTheStaveBelowAndTheCharacterizationRightOfTheMainWindow() throws Exception {
		GuiInteraction gi = Desktop.start();
		MainWindow main = gi.getMainWindow();
		// Both windows are first moved away, so the positions checked below cannot be ones they
		// already had.
		gi.getShowStave().setLocation(300, 300);
		gi.getShowCharacter().setLocation(300, 300);
		gi.orderTheWindows();
		Point stave = new Point(main.getX(), main.getY() + main.getHeight());
		Point character = new Point(main.getX() + main.getWidth(), main.getY());
		long end = System.currentTimeMillis() + 2000; // the X server may report the move to (300, 300) after
		// Polls every 20 ms until both windows are in place or two seconds have passed, then
		// asserts either way.
		while (!(stave.equals(gi.getShowStave().getLocation()) && character.equals(gi.getShowCharacter().getLocation()))
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(stave, gi.getShowStave().getLocation());
		assertEquals(character, gi.getShowCharacter().getLocation());
	}

	/** 1 less the notes' differences (each at most 4) over 4 a position that is not a rest in both. */
	@Test
	public void similarityOfTwoSelectedIndividualsComparesTheirNotes() throws Exception {
		GuiInteraction gi = Desktop.start();
		Individual[] inds = Desktop.newGa().getIndividualsArray();
		// Two copies of the fixture individual are made, and two of the second copy's notes are
		// changed.
		inds[0] = FileioTest.individual();
		inds[1] = FileioTest.individual();
		inds[1].getMelody()[0] = 61; // 1 apart
		inds[1].getMelody()[4] = 70; // 9 apart, counts 4
		gi.reloadIndividualsInList();
		gi.getMainWindow().getIndividualsList().setSelectedIndices(new int[] { 0, 1 });
		try {
			gi.showSimilaritiesBetweenTwoSelectedIndividuals();
			// The similarity is read from the last message that Desktop recorded.
			String shown = Desktop.messages.get(Desktop.messages.size() - 1);
			// 5 is the capped difference sum (1 + 4), and 63 * 4 is the largest possible sum over
			// the compared positions.
			assertEquals(1 - 5 / (63 * 4.0), new Double(shown).doubleValue(), 1e-9); // one rest in both
		} finally {
			gi.deleteGA();
		}
	}
}

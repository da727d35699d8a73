/*
 * Checks the save and load actions against files in a temporary folder. Desktop.choose is called
 * before each SaveAndLoad step to supply its file. The loaded result is then compared with what
 * was saved: a whole environment, one individual put into the selected GA, and a set of
 * individuals shown in their own window.
 */
package gui.interaction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ga.Ga;
import ga.Individual;
import gui.ShowSetOfIndividuals;

import java.io.File;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.Fileio;
import tools.FileioTest;

import velvotia.Desktop;
import velvotia.musicomp;

public class SaveAndLoadTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void anEnvironmentIsSavedAndLoadedWhole() throws Exception {
		GuiInteraction gi = Desktop.start();
		gi.newEnvironment();
		Ga ga = Desktop.newGa();
		File env = new File(tmp.getRoot(), "all.env");
		Desktop.choose(env);
		SaveAndLoad.saveEnvironment();

		// A fresh environment drops the GA, so the GA found after loading can only come from the
		// file.
		gi.newEnvironment();
		assertEquals(0, musicomp.getDh().getGa().size());
		Desktop.choose(env);
		SaveAndLoad.loadEnvironment();
		Ga back = musicomp.getDh().getGa().get(0);
		assertNotSame(ga, back);
		assertEquals(ga.toString(), back.toString());
		assertArrayEquals(ga.getIndividualsArray()[0].getMelody(), back.getIndividualsArray()[0].getMelody());
		assertEquals(3, musicomp.getDh().getEvaluators().size());
	}

	@Test
	public void aSavedIndividualLoadsIntoTheSelectedGaWithChordsAndFitness() throws Exception {
		GuiInteraction gi = Desktop.start();
		Ga ga = Desktop.newGa();
		Individual ind = FileioTest.individual();
		gi.showIndividualInMainWindow(ind);
		File file = new File(tmp.getRoot(), "ind.mid");
		Desktop.choose(file);
		SaveAndLoad.saveIndividual();
		assertTrue(new File(tmp.getRoot(), "ind.xml").exists());

		Individual kept = ga.getIndividualsArray()[1];
		gi.getMainWindow().getIndividualsList().setSelectedIndex(1);
		SaveAndLoad.loadIndividualToSelectedGA(); // cancelled
		assertSame(kept, ga.getIndividualsArray()[1]);
		// The selection is set again before the real load, which replaces the GA's second
		// individual.
		gi.getMainWindow().getIndividualsList().setSelectedIndex(1);
		Desktop.choose(file);
		SaveAndLoad.loadIndividualToSelectedGA();
		Individual back = ga.getIndividualsArray()[1];
		assertArrayEquals(ind.getMelody(), back.getMelody());
		assertArrayEquals(ind.getChords(), back.getChords());
		// 7.5 is the fitness that FileioTest.individual gives.
		assertEquals(7.5, back.getFitness(), 0);
	}

	@Test
	public void shownIndividualsAreListedAndShownOnTheStave() throws Exception {
		final GuiInteraction gi = Desktop.start();
		Individual[] inds = { FileioTest.individual(), FileioTest.individual() };
		// The second individual differs only in its first note, 72 against 60, so the melodies
		// tell the two apart.
		inds[1].getMelody()[0] = 72;
		File[] files = { new File(tmp.getRoot(), "a.mid"), new File(tmp.getRoot(), "b.mid") };
		for (int i = 0; i < files.length; i++) {
			Fileio.saveIndividualToFile(inds[i], files[i].getPath());
		}
		Desktop.choose(files);
		// A one-element array carries the list out of the anonymous Runnable, which can only
		// capture final locals.
		final JList<?>[] list = new JList<?>[1];
		// Opening the window, picking an entry and disposing of it all run in one Swing task, so
		// the selection is made before the checks.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.loadAndShowIndividuals();
				ShowSetOfIndividuals shown = Desktop.showing(ShowSetOfIndividuals.class);
				list[0] = Desktop.find(shown, JList.class);
				list[0].setSelectedIndex(1);
				shown.dispose();
			}
		});
		assertEquals(2, list[0].getModel().getSize());
		assertSame(list[0].getSelectedValue(), gi.getShowStave().getShowedIndividual());
		assertArrayEquals(inds[1].getMelody(), gi.getShowStave().getShowedIndividual().getMelody());
	}
}

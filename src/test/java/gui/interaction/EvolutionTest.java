/*
 * Drives a running main window through evolution from the test thread. Every Swing change goes
 * through SwingUtilities.invokeAndWait, while the test polls the evolution thread every 20 ms
 * until a deadline. The rating test answers each fitness request with the slider and the button,
 * then checks the individuals' fitness and the auto-saved MIDI files. The cancel test stops an
 * open-ended run. Both tests end in deleteGA.
 */
package gui.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import evaluator.Evaluator;
import ga.Ga;
import ga.Individual;
import gui.MainWindow;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.Fileio;
import velvotia.Desktop;
import velvotia.musicomp;

public class EvolutionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eachRatingSetWithTheSliderBecomesTheFitnessAndIsAutoSaved() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final MainWindow mw = gi.getMainWindow();
		String autoSavePath = musicomp.getGeneralOptions().getProperty("autoSavePath");
		musicomp.getGeneralOptions().setProperty("autoSavePath", tmp.getRoot().getPath());
		Ga ga = Desktop.newGa();
		Map<Double, Individual> rated = new HashMap<Double, Individual>();
		try {
			evolve(gi, musicomp.getDh().getEvaluators().get(0), "1", true);
			long end = System.currentTimeMillis() + 60000;
			Individual last = null;
			while (gi.getEvolutionThread() != null && System.currentTimeMillis() < end) {
				Individual shown = gi.getShowStave().getShowedIndividual();
				Thread evolution = gi.getEvolutionThread();
				// An individual is rated only once the evolution thread blocks in getFitness.
				// Comparing it with the last one rated keeps the same individual from being rated
				// twice before the thread moves on.
				if (shown != last && evolution != null && waitsForARating(evolution)) {
					// Ratings run 1, 2, 3 and so on, so each one is a distinct map key. Rating 3
					// sets the slider to 30 and must come back as fitness 3.0.
					final int rating = rated.size() + 1;
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							mw.getFitnessSlider().setValue(rating * 10);
							mw.getSetFitnessButton().doClick();
						}
					});
					rated.put((double) rating, shown);
					last = shown;
				}
				Thread.sleep(20);
			}
		} finally {
			musicomp.getGeneralOptions().setProperty("autoSavePath", autoSavePath);
			mw.getSaveEveryIndividualDuringEvolutionMenuItem().setSelected(false);
			gi.deleteGA();
		}
		assertNull(gi.getEvolutionThread());
		// With one generation, each individual of the GA was rated once, and its fitness finds
		// that very object in the map.
		assertEquals(ga.getIndividualsArray().length, rated.size());
		for (Individual ind : ga.getIndividualsArray()) {
			assertSame(ind, rated.get(ind.getFitness()));
		}
		Set<Double> saved = new HashSet<Double>();
		for (File f : tmp.getRoot().listFiles()) {
			if (f.getName().endsWith(".mid")) {
				saved.add(Fileio.loadIndividualFromFile(f.getPath(), false, false).getFitness());
			}
		}
		// The folder must hold two files for each rated individual. Only the .mid ones are read
		// back for their fitness.
		assertEquals(2 * rated.size(), tmp.getRoot().listFiles().length);
		assertEquals(rated.keySet(), saved);
	}

	@Test
	public void cancelEndsAnAutomaticRunBeforeTheAskedGenerations() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final MainWindow mw = gi.getMainWindow();
		Ga ga = Desktop.newGa();
		try {
			// Nothing rates in this test and the generation count is out of reach, so only the
			// cancel can end the run.
			evolve(gi, musicomp.getDh().getEvaluators().get(2), "2000000000", false);
			long end = System.currentTimeMillis() + 30000;
			while (ga.getCounter() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					mw.getCancelEvolutionButton().doClick();
				}
			});
			while (gi.getEvolutionThread() != null && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			assertNull(gi.getEvolutionThread());
			assertTrue(ga.getCounter() >= 2 && ga.getCounter() < 2000000000);
		} finally {
			gi.deleteGA();
		}
	}

	/** Evolves the selected GA with the evaluator, as the Evolve button does; the generations field is restored. */
	private static void evolve(final GuiInteraction gi, final Evaluator ev, final String generations, final boolean autoSave) throws Exception {
		// doClick runs the Evolve action at once on this thread, so the field holds the asked
		// count while the action reads it. The field is reset right after.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MainWindow mw = gi.getMainWindow();
				String before = mw.getMaxNoOfGenerationsTextField().getText();
				mw.getEvaluatorComboBox().setSelectedItem(ev);
				mw.getSaveEveryIndividualDuringEvolutionMenuItem().setSelected(autoSave);
				mw.getMaxNoOfGenerationsTextField().setText(generations);
				mw.getEvolveButton().doClick();
				mw.getMaxNoOfGenerationsTextField().setText(before);
			}
		});
	}

	/** Whether the evolution waits in GuiInteraction.getFitness for the user's rating. */
	private static boolean waitsForARating(Thread evolution) {
		// The stack is read from its top, skipping java.lang.Object frames such as wait; the first
		// other frame decides. A thread that has ended has an empty stack and gives false.
		for (StackTraceElement e : evolution.getStackTrace()) {
			if (!e.getClassName().equals("java.lang.Object")) {
				return e.getMethodName().equals("getFitness") && evolution.getState() == Thread.State.WAITING;
			}
		}
		return false;
	}
}

/*
 * Tests the dialog for making and editing GAs, the main window's buttons for the selected GA, and
 * the dialog for swapping individuals between two GAs. Each test works on the shared DataHolder of
 * the running application. keepTheSizes stores the sizes of the GA, melodic chain, rhythmic chain
 * and pattern lists before each test. removeWhatTheTestAdded disposes the GA dialog, cuts each
 * list back to its stored size and reloads the GUI. That cleanup only removes what a test appended
 * at the end of a list. Widget work runs on the event thread through invokeAndWait, and results
 * are checked afterwards on the test thread.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import data.DataHolder;
import ga.Ga;
import ga.Individual;
import gui.interaction.GuiInteraction;

import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.Fileio;
import tools.FileioTest;
import tools.MidiArray;
import tools.Scales;
import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;
import velvotia.Desktop;
import velvotia.musicomp;

public class GaOptionsDialogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GuiInteraction gi;
	private DataHolder dh;
	/**
	 * List sizes before the test; items added beyond them are dropped after it.
	 */
	private int gas, mcs, rcs, pats;

	@Before
	public void keepTheSizes() {
		gi = Desktop.start();
		dh = musicomp.getDh();
		gas = dh.getGa().size();
		mcs = dh.getMelodic_mc().size();
		rcs = dh.getRhythmic_mc().size();
		pats = dh.getPatterns().size();
	}

	@After
	public void removeWhatTheTestAdded() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The dialog exists only if the test opened it through makeNewGA or
				// editSelectedGA.
				if (gi.getGaOptionsDialog() != null) {
					gi.getGaOptionsDialog().dispose();
				}
				// setSize cuts off everything appended after the stored size, which removes the
				// GAs, chains and patterns made by the test.
				dh.getGa().setSize(gas);
				dh.getMelodic_mc().setSize(mcs);
				dh.getRhythmic_mc().setSize(rcs);
				dh.getPatterns().setSize(pats);
				gi.reloadGuiFromData();
			}
		});
	}

	@Test
	public void newGaThroughTheDialogTakesTheEnlargedChordTable() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.makeNewGA();
				GaOptionsDialog d = gi.getGaOptionsDialog();
				d.getNameTextField().setText("dialogGA");
				d.getPopulationSizeTextField().setText("6");
				// Enlarging the table adds a second chord row, which gives the two chords per bar
				// asserted below.
				Desktop.click(d, "Enlarge Table");
				d.getChordsTable().setValueAt("d", 1, 1);
				d.getChordsTable().editCellAt(1, 0);
				((JTextField) d.getChordsTable().getEditorComponent()).setText("C");
				Desktop.click(d, "OK");
			}
		});
		assertEquals(gas + 1, dh.getGa().size());
		Ga ga = dh.getGa().lastElement();
		assertEquals("dialogGA", ga.toString());
		assertEquals(6, ga.getIndividualsArray().length);
		assertEquals(2, ga.getNumberOfChordsPerBar());
		// With two chords per bar, the second chord starts half a bar in. Position halfBar - 1
		// still holds the first row's chord (A, natural minor), and halfBar holds the second row's
		// chord (C, major).
		int halfBar = MidiArray.numberOfArrayPosPerBar() / 2;
		assertArrayEquals(new int[] { MidiArray.getMidiNumberFromString("A"), Scales.MINOR_NATURAL }, ga.getChords()[halfBar - 1]);
		assertArrayEquals(new int[] { MidiArray.getMidiNumberFromString("C"), Scales.MAJOR }, ga.getChords()[halfBar]);
		// After OK the new GA is selected in the main window and the dialog is disposed, so it is
		// no longer displayable.
		assertTrue(gi.getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem() == ga);
		assertFalse(gi.getGaOptionsDialog().isDisplayable());
	}

	@Test
	public void wrongValuesGiveTheirMessagesAndKeepTheDialogOpen() throws Exception {
		// Clearing the recorded messages means the waits below can only match messages from this
		// test.
		Desktop.messages.clear();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.makeNewGA();
				GaOptionsDialog d = gi.getGaOptionsDialog();
				// A minimum of 4 above a maximum of 1 should give the parameter message.
				d.getMinValueTextField().setText("4");
				d.getMaxValueTextField().setText("1");
				// A preference of 1 with no chain selected (index -1) should give the melody and
				// rhythm chain messages.
				d.getMarkovChainPrefTextField().setText("1");
				d.getMarkovChainSelectionComboBox().setSelectedIndex(-1);
				d.getRhythmMarkovChainPrefTextfield().setText("1");
				d.getRhythmMarkovChainComboBox().setSelectedIndex(-1);
				Desktop.click(d, "OK");
			}
		});
		// Each wait allows up to 5000 ms for the message to be recorded.
		assertTrue(Desktop.waitForMessage("specify the Parameters correctly", 5000));
		assertTrue(Desktop.waitForMessage("melodies, you need a markov chain!", 5000));
		assertTrue(Desktop.waitForMessage("rhythms, you need a markov chain!", 5000));
		assertTrue(gi.getGaOptionsDialog().isShowing());
		// No GA may be added while the dialog rejects its values.
		assertEquals(gas, dh.getGa().size());
	}

	@Test
	public void editKeepsTheChangedValuesInitMakesNewIndividualsDeleteRemovesTheGa() throws Exception {
		// Desktop.newGa adds one GA, which is also the one edited below.
		final Ga ga = Desktop.newGa();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.editSelectedGA();
				gi.getGaOptionsDialog().getNameTextField().setText("edited");
				gi.getGaOptionsDialog().getPopulationSizeTextField().setText("4");
				Desktop.click(gi.getGaOptionsDialog(), "OK");
			}
		});
		assertEquals(gas + 1, dh.getGa().size());
		// Edit changes the same GA object in place rather than adding another one.
		assertEquals("edited", ga.toString());
		assertEquals(4, ga.getIndividualsArray().length);

		// The array is cloned so the old references survive once Init replaces the GA's
		// individuals.
		Individual[] old = ga.getIndividualsArray().clone();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.getMainWindow().getInitButton().doClick();
			}
		});
		for (int i = 0; i < old.length; i++) {
			// assertNotSame requires every position to hold a new Individual object after Init.
			assertNotSame(old[i], ga.getIndividualsArray()[i]);
		}

		gi.deleteGA();
		assertFalse(dh.getGa().contains(ga));
	}

	@Test
	public void chainsAndPatternsAppliedToTheSelectedGaAreUsedByItsInit() throws Exception {
		// One MIDI file, saved from the fixture individual, feeds every chain and pattern below.
		String[] file = { new File(tmp.getRoot(), "ind.mid").getPath() };
		Fileio.saveIndividualToFile(FileioTest.individual(), file[0]);
		final MelodyChain mc = dh.addMelodicMc("mc", file, MelodyChain.ABSOLUT, 1);
		final RhythmChain rc = dh.addRhythmicMc("rc", file, 1);
		final Patterns pat = dh.addPattern("pat", file, 4.0);
		final MelodyChain mc2 = dh.addMelodicMc("mc2", file, MelodyChain.ABSOLUT, 1);
		final RhythmChain rc2 = dh.addRhythmicMc("rc2", file, 1);
		final Patterns pat2 = dh.addPattern("pat2", file, 4.0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.makeNewGA();
				GaOptionsDialog d = gi.getGaOptionsDialog();
				d.getMarkovChainPrefTextField().setText("1");
				d.getMarkovChainSelectionComboBox().setSelectedItem(mc);
				d.getRhythmMarkovChainPrefTextfield().setText("1");
				d.getRhythmMarkovChainComboBox().setSelectedItem(rc);
				d.getRandomPatternsPrefTextField().setText("1");
				d.getPatternsSelectionComboBox().setSelectedItem(pat);
				Desktop.click(d, "OK");
				MainWindow mw = gi.getMainWindow();
				// The dialog's choices are then replaced from the main window's combos, so the
				// GA's init must end up holding the second chain and pattern.
				mw.getMelMCComboBox().setSelectedItem(mc2);
				gi.setSelectedMelodyMarkovChainForSelectedGa();
				mw.getRhythMCComboxBox().setSelectedItem(rc2);
				gi.setSelectedRhythmMarkovChainForSelectedGa();
				mw.getPatternsComboBox().setSelectedItem(pat2);
				gi.setSelectedPattersForSelectedGa();
			}
		});
		Ga ga = dh.getGa().lastElement();
		assertSame(mc2, ga.getTheInit().getMc());
		assertSame(rc2, ga.getTheInit().getRc());
		assertSame(pat2, ga.getTheInit().getPat());
	}

	@Test
	public void patternsOfThreeQuartersGiveEveryIndividualTheirRhythm() throws Exception {
		String[] file = { new File(tmp.getRoot(), "ind.mid").getPath() };
		Fileio.saveIndividualToFile(FileioTest.individual(), file[0]);
		// A pattern set made with 3.0 instead of the 4.0 used in the other test.
		final Patterns pat = dh.addPattern("pat3", file, 3.0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.makeNewGA();
				GaOptionsDialog d = gi.getGaOptionsDialog();
				// The random rhythm preference 0 and the pattern preference 1 leave the pattern
				// set as the only source of rhythm.
				d.getRhythmRandomPrefTextField().setText("0");
				d.getRandomPatternsPrefTextField().setText("1");
				d.getPatternsSelectionComboBox().setSelectedItem(pat);
				Desktop.click(d, "OK");
			}
		});
		int[] p = pat.getPattern(0);
		for (Individual ind : dh.getGa().lastElement().getIndividualsArray()) {
			for (int i = 0; i < ind.getLength(); i++) {
				// Math.min(x, 0) turns every pitch of 0 or more into 0 and keeps negative codes,
				// so only the negative values are compared. For example, with a pattern of 12
				// positions, note 13 is checked against p[1].
				assertEquals(Math.min(p[i % p.length], 0), Math.min(ind.getNote(i), 0));
			}
		}
	}

	@Test
	public void swapIndividualsMovesAnIndividualFromOneGaToTheOther() throws Exception {
		final Ga one = Desktop.newGa();
		final Ga two = Desktop.newGa();
		Individual moved = one.getIndividualsArray()[0];
		// A one-element array lets the anonymous Runnable hand the dialog to the code after it.
		final SwapIndividuals[] dialog = new SwapIndividuals[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.swapIndividuals();
				dialog[0] = Desktop.showing(SwapIndividuals.class);
				dialog[0].getGAOneComboBox().setSelectedItem(one);
				dialog[0].getGATwoComboBox().setSelectedItem(two);
				dialog[0].getIndividualsOneList().setSelectedIndex(0);
				dialog[0].getIndividualsTwoList().setSelectedIndex(0);
				// "<-->" swaps the two selected individuals in the dialog, and OK writes the
				// result back to both GAs.
				Desktop.click(dialog[0], "<-->");
				Desktop.click(dialog[0], "OK");
			}
		});
		assertFalse(Arrays.asList(one.getIndividualsArray()).contains(moved));
		assertTrue(Arrays.asList(two.getIndividualsArray()).contains(moved));
	}

	@Test
	public void swapIndividualsScrollsToTheLastIndividualAndDropsAPendingSwapWhenAGaIsChanged() throws Exception {
		final Ga one = Desktop.newGa();
		final Ga two = Desktop.newGa();
		final Ga three = Desktop.newGa();
		List<Individual> oneBefore = Arrays.asList(one.getIndividualsArray().clone());
		List<Individual> twoBefore = Arrays.asList(two.getIndividualsArray().clone());
		final SwapIndividuals[] dialog = new SwapIndividuals[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.swapIndividuals();
				dialog[0] = Desktop.showing(SwapIndividuals.class);
				dialog[0].getGAOneComboBox().setSelectedItem(one);
				dialog[0].getGATwoComboBox().setSelectedItem(two);
			}
		});
		// The list of the second GA is scrolled to its last row to check that ensureIndexIsVisible
		// reaches it.
		final JList list = dialog[0].getIndividualsTwoList();
		final Rectangle[] lastAndShown = new Rectangle[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// getSize() - 1 is the last row's index; its cell bounds are compared with the
				// visible rectangle.
				int last = list.getModel().getSize() - 1;
				list.ensureIndexIsVisible(last);
				lastAndShown[0] = list.getCellBounds(last, last);
				lastAndShown[1] = list.getVisibleRect();
				dialog[0].getIndividualsOneList().setSelectedIndex(0);
				list.setSelectedIndex(0);
				// A swap is set up and then GA one is changed to three before OK, so the pending
				// swap must not be applied.
				Desktop.click(dialog[0], "<-->");
				dialog[0].getGAOneComboBox().setSelectedItem(three);
				Desktop.click(dialog[0], "OK");
			}
		});
		assertTrue(lastAndShown[1].getMaxY() >= lastAndShown[0].getMaxY()); // the last row scrolled into view
		// Both GAs must still hold their old individuals in the same order.
		assertEquals(oneBefore, Arrays.asList(one.getIndividualsArray()));
		assertEquals(twoBefore, Arrays.asList(two.getIndividualsArray()));
	}
}

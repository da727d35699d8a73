/*
 * Tests DataHolder against MIDI files written to a temporary folder. The tests cover chains and
 * pattern groups built from those files and the text form of higher-order chains. They check that
 * a chain a GA still uses cannot be deleted, and the isUsed rules for evaluators. They also cover
 * the dot export of a melodic chain and a decision tree made from saved, rated individuals. Most
 * tests drive a GuiInteraction returned by Desktop.start() and work on the holder reached through
 * musicomp.getDh(), so some of them remove what they add or restore the options they change.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import evaluator.Evaluator;
import evaluator.debug.RandomFitness;
import evaluator.decisionTree.DecisionTree;
import evaluator.weightedSum.WeightedSum;

import ga.Individual;

import gui.GaOptionsDialog;
import gui.ImageViewer;
import gui.MakeDecisionTree;
import gui.interaction.GuiInteraction;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.util.Write;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tools.Fileio;
import tools.FileioTest;
import tools.MidiArray;
import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;
import velvotia.Desktop;
import velvotia.musicomp;

public class DataHolderTest {

	/**
	 * Each test gets a new folder, deleted afterwards, so the MIDI, dot and saved-individual files
	 * don't outlive it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes a melody of quarter notes, with a rest after the first, to a MIDI file. */
	private String midiFile(String name, int... pitches) {
		Phrase ph = new Phrase();
		for (int i = 0; i < pitches.length; i++) {
			ph.addNote(pitches[i], 1.0);
			// Integer.MIN_VALUE is jMusic's rest pitch. Example: pitches 60, 62, 64 give 60, rest,
			// 62, 64, each one beat long.
			if (i == 0) {
				ph.addNote(Integer.MIN_VALUE, 1.0);
			}
		}
		String file = new File(tmp.getRoot(), name).getPath();
		Write.midi(new Score(new Part(ph)), file);
		return file;
	}

	@Test
	public void chainsAndPatternGroupsAreBuiltFromMidiFiles() throws Exception {
		Desktop.start();
		String[] files = { midiFile("a.mid", 60, 62, 64, 62, 60), midiFile("b.mid", 67, 65, 64, 62, 60) };
		DataHolder dh = new DataHolder();

		// Order 1 on absolute pitches: file a yields the step 60 to 62 and file b the step 67 to
		// 65, so both cells must have a weight.
		MelodyChain mc = dh.addMelodicMc("mel", files, MelodyChain.ABSOLUT, 1);
		assertTrue(mc.getMatrix1st()[60][62] > 0);
		assertTrue(mc.getMatrix1st()[67][65] > 0);
		// Neither file holds pitch 127, so row 127 must sum to 0. The assertion message names the
		// case where a rest was read as a note.
		double fromRests = 0;
		for (double d : mc.getMatrix1st()[127]) {
			fromRests += d;
		}
		assertEquals("a rest became a note", 0, fromRests, 0);

		RhythmChain rc = dh.addRhythmicMc("rhy", files, 1);
		assertTrue(rc.getRepresentation().length() > 0);

		// The first pattern is compared with the first 16 positions of file a's own array, read by
		// getArrayFromScore with false.
		Patterns pat = dh.addPattern("pat", files, 4.0);
		int[] first = MidiArray.getArrayFromScore(Fileio.getScoreFromFile(files[0]), false);
		for (int i = 0; i < 16; i++) {
			assertEquals(first[i], pat.getPatterns()[0][i]);
		}
		assertEquals(-2, pat.getPatterns()[0][4]);
		// Each add call appends exactly one entry to its own vector.
		assertEquals(1, dh.getMelodic_mc().size());
		assertEquals(1, dh.getRhythmic_mc().size());
		assertEquals(1, dh.getPatterns().size());
	}

	@Test
	public void higherOrderAbsoluteChainsCountOnlyTheNextNotes() throws Exception {
		Desktop.start();
		String[] files = { midiFile("h.mid", 60, 62, 64, 65, 67) };
		DataHolder dh = new DataHolder();
		// The rest after 60 does not break the chain. The five pitches give three order-2 windows
		// of three notes and two order-3 windows of four notes, each seen once, so every weight is
		// 1.0000.
		assertEquals("2nd-order absolut markov chain:\n( 60, 62, 64) 1.0000 \n( 62, 64, 65) 1.0000 \n( 64, 65, 67) 1.0000 \n",
				dh.addMelodicMc("2nd", files, MelodyChain.ABSOLUT, 2).getRepresentation());
		assertEquals("3rd-order absolut markov chain:\n( 60, 62, 64, 65) 1.0000 \n( 62, 64, 65, 67) 1.0000 \n",
				dh.addMelodicMc("3rd", files, MelodyChain.ABSOLUT, 3).getRepresentation());
	}

	@Test
	public void whatAGaOrACombinatedUsesIsNotDeleted() throws Exception {
		final GuiInteraction gi = Desktop.start();
		gi.newEnvironment();
		// The chain is added to the shared holder directly, and the GUI is reloaded so that the GA
		// dialog can offer it.
		final MelodyChain mc = musicomp.getDh().addMelodicMc("used", new String[] { midiFile("c.mid", 60, 62, 64, 65, 67) }, MelodyChain.ABSOLUT, 1);
		gi.reloadGuiFromData();
		// Swing components are changed only on the event thread, and invokeAndWait makes sure the
		// GA exists before the size check below.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.makeNewGA();
				GaOptionsDialog d = gi.getGaOptionsDialog();
				d.getMarkovChainPrefTextField().setText("1");
				d.getMarkovChainSelectionComboBox().setSelectedItem(mc);
				gi.gaOptionsOKButtonPressed();
			}
		});
		assertEquals(1, musicomp.getDh().getGa().size());
		gi.getMainWindow().getMelMCComboBox().setSelectedItem(mc);
		// Cleared so that the wait below only sees a message from this deletion.
		Desktop.messages.clear();
		gi.deleteMelMC();
		// While the GA's init uses the chain, the delete is refused and the chain stays.
		assertTrue(Desktop.waitForMessage("still in use", 5000));
		assertTrue(musicomp.getDh().getMelodic_mc().contains(mc));

		// With the GA gone nothing uses the chain, so the same delete now removes it.
		gi.deleteGA();
		gi.getMainWindow().getMelMCComboBox().setSelectedItem(mc);
		gi.deleteMelMC();
		assertFalse(musicomp.getDh().getMelodic_mc().contains(mc));

		DataHolder dh = musicomp.getDh();
		// Index 2 relies on the constructor adding RandomFitness third; as a built-in type it
		// always counts as used.
		RandomFitness random = (RandomFitness) dh.getEvaluators().get(2);
		assertTrue(dh.isUsed(random));
		// A new WeightedSum is unused until a Combinated lists it; after that, isUsed finds it
		// through getEvas().
		WeightedSum ws = dh.addWeightedSum("ws", new double[42], false);
		assertFalse(dh.isUsed(ws));
		Vector<Evaluator> evas = new Vector<Evaluator>();
		evas.add(ws);
		Vector<Double> weights = new Vector<Double>();
		weights.add(1.0);
		dh.addCombinated("c", evas, weights, false);
		assertTrue(dh.isUsed(ws));
	}

	/** The graph is saved as .dot, and shown with GraphViz from a temporary folder whose path holds a space. */
	@Test
	public void aMelodyChainIsSavedAsDotWithItsEdges() throws Exception {
		GuiInteraction gi = Desktop.start();
		MelodyChain mc = musicomp.getDh().addMelodicMc("dot", new String[] { midiFile("d.mid", 60, 62, 64, 62, 60) }, MelodyChain.ABSOLUT, 1);
		gi.reloadGuiFromData();
		gi.getMainWindow().getMelMCComboBox().setSelectedItem(mc);
		File dot = new File(tmp.getRoot(), "mc.dot");
		Desktop.choose(dot);
		gi.saveMelMCGraphAsDot();
		String tempdir = musicomp.getGeneralOptions().getProperty("tempdir");
		// The temp dir is swapped for one whose path holds a space, and the finally block restores
		// it so later tests see the shared options unchanged.
		musicomp.getGeneralOptions().setProperty("tempdir", tmp.newFolder("temp dir").getPath());
		try {
			gi.showMelMCGraphWithGraphViz();
			ImageViewer viewer = Desktop.showing(ImageViewer.class);
			assertNotNull(Desktop.find(viewer, JLabel.class).getIcon());
			viewer.dispose();
		} finally {
			musicomp.getGeneralOptions().setProperty("tempdir", tempdir);
		}
		// Removed again so the chain doesn't stay in the shared holder for later tests.
		musicomp.getDh().getMelodic_mc().remove(mc);
		gi.reloadGuiFromData();
		List<String> edges = new ArrayList<String>();
		// Only edge lines hold "->", and the text before the first space is the edge itself.
		for (String line : Files.readAllLines(dot.toPath())) {
			if (line.contains("->")) {
				edges.add(line.substring(0, line.indexOf(' ')));
			}
		}
		// Melody 60, 62, 64, 62, 60 has the steps 60->62, 62->64, 64->62 and 62->60. Each edge is
		// expected once, in the order listed.
		assertEquals(Arrays.asList("N60->N62", "N62->N60", "N62->N64", "N64->N62"), edges);
	}

	@Test
	public void aDecisionTreeIsBuiltFromRatedIndividuals() throws Exception {
		GuiInteraction gi = Desktop.start();
		File[] files = new File[6];
		Individual[] inds = new Individual[files.length];
		// Even individuals get pitch 72 at position 16 and fitness 9, odd ones get -2 and fitness
		// 1, so position 16 alone separates the two fitness values.
		for (int i = 0; i < files.length; i++) {
			inds[i] = FileioTest.individual();
			inds[i].getMelody()[16] = (i % 2 == 0) ? 72 : -2;
			inds[i].setFitness(i % 2 == 0 ? 9 : 1);
			files[i] = new File(tmp.getRoot(), "rated" + i + ".mid");
			// Saving writes the fitness into the XML file beside each MIDI file, and loading reads
			// it back from there.
			Fileio.saveIndividualToFile(inds[i], files[i].getPath());
		}
		MakeDecisionTree sdt = new MakeDecisionTree(new JFrame(), true);
		sdt.getPatternFileChooser().setSelectedFiles(files);
		sdt.getNumberOfClassesTextField().setText("2");
		// Two classes are asked for; the asserts below expect the individual rated 9 to be
		// classified as 10 and the one rated 1 as 0.
		gi.makeDecisionTree(sdt, true);

		// The test reads the new tree from the evaluator box's selection and checks that it was
		// also added to the holder's evaluators.
		DecisionTree dt = (DecisionTree) gi.getMainWindow().getEvaluatorComboBox().getSelectedItem();
		assertTrue(musicomp.getDh().getEvaluators().contains(dt));
		assertEquals(10, dt.classify(inds[0]), 0);
		assertEquals(0, dt.classify(inds[1]), 0);
	}
}

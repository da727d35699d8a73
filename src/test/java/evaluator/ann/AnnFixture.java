package evaluator.ann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import evaluator.Evaluator;
import ga.Individual;
import gui.interaction.GuiInteraction;

import javax.swing.DefaultComboBoxModel;

import tools.MidiArray;
import velvotia.musicomp;

/**
 * Test helper: rated individuals, and nets made and selected in the main window as New Ann does.
 */
public class AnnFixture {

	/** Ticks pitch variety, pitch range and note density. */
	public static boolean[] features() {
		boolean[] used = new boolean[42];
		used[0] = used[1] = used[12] = true;
		return used;
	}

	/** Four melodies, the denser the better rated (2, 4, 6, 8). */
	public static Individual[] rated() {
		Individual[] inds = new Individual[4];
		for (int k = 0; k < inds.length; k++) {
			int[] melody = new int[MidiArray.numberOfArrayPos()];
			// every is 8, 6, 4, 2 for k = 0..3. Pitches cycle through 60, 60+3k, 60+6k, so k = 0
			// is all 60 and k = 3 gives 60, 69, 78: denser melodies also have more pitch variety
			// and range.
			int every = 8 - 2 * k;
			for (int i = 0; i < melody.length; i++) {
				melody[i] = i % every == 0 ? 60 + 3 * k * (i / every % 3) : -1;
			}
			inds[k] = new Individual(melody);
			inds[k].setFitness(2 + 2 * k);
		}
		return inds;
	}

	/** Makes a net as New Ann does and selects it. */
	public static ANN newAnn(GuiInteraction gi, boolean useJoone) {
		ANN ann = musicomp.getDh().addAnn(useJoone ? "joone test" : "own test", new int[] { 4 }, useJoone, features());
		// The model is rebuilt from the evaluators vector so the combo box holds the new net
		// before it is selected.
		gi.getMainWindow().getEvaluatorComboBox().setModel(new DefaultComboBoxModel<Evaluator>(musicomp.getDh().getEvaluators()));
		gi.getMainWindow().getEvaluatorComboBox().setSelectedItem(ann);
		return ann;
	}

	/** Deletes the net and closes the training windows. */
	public static void delete(GuiInteraction gi, ANN ann) {
		musicomp.getDh().getEvaluators().remove(ann);
		gi.getMainWindow().getEvaluatorComboBox().setModel(new DefaultComboBoxModel<Evaluator>(musicomp.getDh().getEvaluators()));
		// The training window exists only if trainAnn opened it.
		if (gi.getPrepareANNTraining() != null) {
			gi.getPrepareANNTraining().getCloseButton().doClick();
		}
	}

	/** Waits until the Learn button is back (endOfAnnTraining). */
	public static boolean awaitEndOfTraining(GuiInteraction gi, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Polls every 20 ms and returns false at the deadline instead of failing, so the caller
		// chooses the assertion.
		while (!gi.getPrepareANNTraining().getLearnButton().isEnabled()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	/** Trains as the Learn button does: 300 steps are plotted, and the ratings come at least twice as close to the fitness. */
	public static void trainHalvesTheDistance(GuiInteraction gi, ANN ann, Individual[] inds, String label) throws InterruptedException {
		double before = distance(ann, inds);
		gi.startTrainingTheAnn(inds, ann);
		assertTrue(awaitEndOfTraining(gi, 10000));
		// The text area holds one line per step.
		assertEquals(300, gi.getFunctionVisualizer().getTextareaContent().toString().split("\n").length);
		double after = distance(ann, inds);
		assertTrue(label + ": " + before + " -> " + after, after < before / 2);
	}

	/** The summed distance of the net's ratings to the fitness. */
	public static double distance(ANN ann, Individual[] inds) {
		double sum = 0;
		for (Individual ind : inds) {
			// Example: ratings 3 and 5 for fitness 2 and 8 give 1 + 3 = 4.
			sum += Math.abs(ann.classify(ind) - ind.getFitness());
		}
		return sum;
	}
}

/*
 * Makes a weighted sum through MakeWeightedSum with weight 1 on the first feature and scaling to
 * 0..10 selected, then reads it back as the evaluator selected in the main window. It then edits
 * that sum's first weight to 0.1 and compares its rating with a WeightedSum built directly. The
 * finally block removes the evaluator and reloads the GUI.
 */
package gui;

import static org.junit.Assert.assertEquals;

import evaluator.Characterize;
import evaluator.weightedSum.WeightedSum;
import ga.Individual;
import gui.interaction.GuiInteraction;

import javax.swing.SwingUtilities;

import org.junit.Test;

import tools.FileioTest;
import velvotia.Desktop;
import velvotia.musicomp;

public class MakeWeightedSumTest {

	/** New rates from the weights; after Edit, it rates as a new weighted sum with the new weights does. */
	@Test
	public void newAndEditedWeightedSumsRateFromTheirWeights() throws Exception {
		final GuiInteraction gi = Desktop.start();
		// A one-element array lets the anonymous Runnable hand the new evaluator to the test
		// thread.
		final WeightedSum[] made = new WeightedSum[1];
		// One weight per feature name, all 0 except the first, which matches the edited dialog's
		// weights.
		double[] weights = new double[Characterize.longNames().length];
		weights[0] = 0.1;
		Individual ind = FileioTest.individual();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					MakeWeightedSum dialog = new MakeWeightedSum(gi.getMainWindow(), null);
					dialog.getNameTextField().setText("ws");
					dialog.getWfp().getWeightPanels()[0].setWeight(1);
					dialog.getScaleTo0to10CheckBox().setSelected(true);
					Desktop.click(dialog, "OK");
					// The new weighted sum becomes the selected evaluator, so it is read from the
					// combo.
					made[0] = (WeightedSum) gi.getMainWindow().getEvaluatorComboBox().getSelectedItem();
				}
			});
			// With weight 1 on feature 0 only and scaling on, the expected rating is feature 0
			// times 10.
			assertEquals(Characterize.characterize(ind)[0] * 10, made[0].classify(ind), 1e-9);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// The dialog is opened on the existing sum, so OK changes made[0] itself.
					MakeWeightedSum dialog = new MakeWeightedSum(gi.getMainWindow(), made[0]);
					dialog.getWfp().getWeightPanels()[0].setWeight(0.1);
					Desktop.click(dialog, "OK");
				}
			});
			assertEquals(new WeightedSum("new", weights, true).classify(ind), made[0].classify(ind), 1e-9);
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					musicomp.getDh().getEvaluators().remove(made[0]);
					gi.reloadGuiFromData();
				}
			});
		}
	}
}

/*
 * Makes and edits combinated evaluators through the MakeCombinated dialog. The first test builds
 * one over evaluators 1 and 2 of the data holder, with weights 1 and 2, and checks its name,
 * parts, weights, selection and that the dialog is disposed. The second test edits a combinated's
 * weight from 1 to 2, then checks that it rates the fixture individual as a newly built combinated
 * with weight 2 does. Each test removes the evaluator it added in its finally block.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import evaluator.Evaluator;
import evaluator.debug.RandomFitness;
import evaluator.weightedSum.Combinated;
import evaluator.weightedSum.StaticWeightedSum;
import ga.Individual;
import gui.interaction.GuiInteraction;
import gui.parts.WeightWithSelectableEvaluator;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tools.FileioTest;
import velvotia.Desktop;
import velvotia.musicomp;

public class MakeCombinatedTest {

	@Test
	public void newCombinatedThroughTheDialogOverTwoEvaluators() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final Vector<Evaluator> evaluators = musicomp.getDh().getEvaluators();
		final int before = evaluators.size();
		final Evaluator sws = evaluators.get(1);
		final Evaluator random = evaluators.get(2);
		// The test depends on the order of the data holder's evaluators, and stops here if
		// positions 1 and 2 are not of these types.
		assertTrue(sws instanceof StaticWeightedSum && random instanceof RandomFitness);
		// The dialog is kept in a list so the finally block disposes it; the list stays empty if
		// the dialog never appears.
		final List<MakeCombinated> dialog = new ArrayList<MakeCombinated>();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					gi.callMakeCombinated();
					dialog.add(Desktop.showing(MakeCombinated.class));
					dialog.get(0).getNameTextField().setText("comb");
					// After one Add the dialog has the two weight rows filled below.
					Desktop.click(dialog.get(0), "Add");
					List<WeightWithSelectableEvaluator> rows = rows(dialog.get(0), new ArrayList<WeightWithSelectableEvaluator>());
					enter(rows.get(0), "1", sws);
					enter(rows.get(1), "2", random);
					Desktop.click(dialog.get(0), "OK");
				}
			});
			assertEquals(before + 1, evaluators.size());
			Combinated comb = (Combinated) evaluators.lastElement();
			assertEquals("comb", comb.toString());
			assertEquals(Arrays.asList(sws, random), comb.getEvas());
			// The texts "1" and "2" must arrive as the weights 1.0 and 2.0, in the order of the
			// rows.
			assertEquals(Arrays.asList(1.0, 2.0), comb.getWeights());
			assertTrue(gi.getMainWindow().getEvaluatorComboBox().getSelectedItem() == comb);
			assertFalse(dialog.get(0).isDisplayable());
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (MakeCombinated d : dialog) {
						d.dispose();
					}
					// setSize drops the combinated appended by OK.
					evaluators.setSize(before);
					gi.reloadGuiFromData();
				}
			});
		}
	}

	/** After Edit, it rates as a new combinated with the new weights does. */
	@Test
	public void anEditedCombinatedRatesFromItsNewWeights() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final Vector<Evaluator> evas = new Vector<Evaluator>();
		evas.add(musicomp.getDh().getEvaluators().get(1));
		// A combinated over only evaluator 1 with weight 1.0, which the dialog then edits.
		final Combinated comb = musicomp.getDh().addCombinated("c", evas, new Vector<Double>(Arrays.asList(1.0)), true);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// The dialog is opened on the existing combinated, and OK changes that object,
					// which is then rated below.
					MakeCombinated dialog = new MakeCombinated(gi.getMainWindow(), comb);
					enter(rows(dialog, new ArrayList<WeightWithSelectableEvaluator>()).get(0), "2", evas.get(0));
					Desktop.click(dialog, "OK");
				}
			});
			Individual ind = FileioTest.individual();
			// Both must rate the same individual within 1e-9.
			assertEquals(new Combinated("new", evas, new Vector<Double>(Arrays.asList(2.0)), true).classify(ind), comb.classify(ind), 1e-9);
		} finally {
			musicomp.getDh().getEvaluators().remove(comb);
		}
	}

	/**
	 * Depends on the row's child order: component 0 is the weight field and component 1 the
	 * evaluator combo.
	 */
	private static void enter(WeightWithSelectableEvaluator row, String weight, Evaluator eva) {
		((JTextField) row.getComponent(0)).setText(weight);
		((JComboBox<?>) row.getComponent(1)).setSelectedItem(eva);
	}

	/**
	 * Walks the component tree depth first and collects rows in component order; it does not look
	 * inside a row it has found.
	 */
	private static List<WeightWithSelectableEvaluator> rows(Container c, List<WeightWithSelectableEvaluator> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof WeightWithSelectableEvaluator) {
				found.add((WeightWithSelectableEvaluator) child);
			} else if (child instanceof Container) {
				rows((Container) child, found);
			}
		}
		return found;
	}
}

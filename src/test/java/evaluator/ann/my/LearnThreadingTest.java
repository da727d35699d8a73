package evaluator.ann.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import evaluator.ann.AnnFixture;
import ga.Individual;
import gui.PrepareANNTraining;
import gui.interaction.GuiInteraction;

import org.junit.Test;

import velvotia.Desktop;

public class LearnThreadingTest {

	/**
	 * Train Ann on the own net: backpropagation, resilient propagation, delta-bar-delta, each plotting its error.
	 * The weights are seeded: the own resilient propagation gets stuck on a few random starts.
	 */
	@Test
	public void eachMethodLowersTheError() throws Exception {
		GuiInteraction gi = Desktop.start();
		MyNNet.rm.setSeed(0);
		Individual[] inds = AnnFixture.rated();
		for (int method = 1; method <= 3; method++) {
			MyNNWrap ann = (MyNNWrap) AnnFixture.newAnn(gi, false);
			try {
				gi.trainAnn();
				PrepareANNTraining dialog = gi.getPrepareANNTraining();
				dialog.getStepsTextField().setText("300");
				dialog.getBackpropagationRadioButton().setSelected(method == 1);
				dialog.getResilientPropagationRadioButton().setSelected(method == 2);
				dialog.getDeltaBarDeltaRadioButton().setSelected(method == 3);
				double before = AnnFixture.distance(ann, inds);
				gi.startTrainingTheAnn(inds, ann);
				assertTrue(AnnFixture.awaitEndOfTraining(gi, 10000));
				assertEquals(300, gi.getFunctionVisualizer().getTextareaContent().toString().split("\n").length);
				double after = AnnFixture.distance(ann, inds);
				assertTrue("method " + method + ": " + before + " -> " + after, after < before / 2);
			} finally {
				AnnFixture.delete(gi, ann);
			}
		}
	}
}

package evaluator.ann.my;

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
		// Seeded before any net is made, so every run starts from the same weights.
		MyNNet.rm.setSeed(0);
		Individual[] inds = AnnFixture.rated();
		// method 1 is backpropagation, 2 is resilient propagation, 3 is delta-bar-delta; exactly
		// one radio button is selected.
		for (int method = 1; method <= 3; method++) {
			MyNNWrap ann = (MyNNWrap) AnnFixture.newAnn(gi, false);
			try {
				gi.trainAnn();
				PrepareANNTraining dialog = gi.getPrepareANNTraining();
				dialog.getStepsTextField().setText("300");
				dialog.getBackpropagationRadioButton().setSelected(method == 1);
				dialog.getResilientPropagationRadioButton().setSelected(method == 2);
				dialog.getDeltaBarDeltaRadioButton().setSelected(method == 3);
				AnnFixture.trainHalvesTheDistance(gi, ann, inds, "method " + method);
			} finally {
				AnnFixture.delete(gi, ann);
			}
		}
	}

	/** One step of resilient propagation on a melody rated 0, which the new net rates near 0: the rating comes closer. */
	@Test
	public void theFirstResilientStepBringsTheRatingCloser() throws Exception {
		GuiInteraction gi = Desktop.start();
		MyNNet.rm.setSeed(0);
		// A single melody rated 0, so the distance is just the absolute rating.
		Individual[] inds = { AnnFixture.rated()[0] };
		inds[0].setFitness(0);
		MyNNWrap ann = (MyNNWrap) AnnFixture.newAnn(gi, false);
		try {
			gi.trainAnn();
			gi.getPrepareANNTraining().getStepsTextField().setText("1");
			gi.getPrepareANNTraining().getResilientPropagationRadioButton().setSelected(true);
			// Measured after the dialog is set up and before training starts.
			double before = AnnFixture.distance(ann, inds);
			gi.startTrainingTheAnn(inds, ann);
			assertTrue(AnnFixture.awaitEndOfTraining(gi, 10000));
			double after = AnnFixture.distance(ann, inds);
			assertTrue(before + " -> " + after, after < before);
		} finally {
			AnnFixture.delete(gi, ann);
		}
	}
}

package evaluator.ann.joone;

import evaluator.ann.AnnFixture;
import ga.Individual;
import gui.PrepareANNTraining;
import gui.interaction.GuiInteraction;

import org.junit.Test;

import velvotia.Desktop;

public class JooneNNWrapTest {

	/** Train Ann on a JOONE net: resilient propagation, backpropagation batch and online, each plotting its error. */
	@Test
	public void trainedNetRatesCloserToTheFitness() throws Exception {
		GuiInteraction gi = Desktop.start();
		Individual[] inds = AnnFixture.rated();
		for (int method = 0; method < 3; method++) {
			JooneNNWrap ann = (JooneNNWrap) AnnFixture.newAnn(gi, true);
			try {
				gi.trainAnn();
				PrepareANNTraining dialog = gi.getPrepareANNTraining();
				dialog.getJooneStepsTextField().setText("300");
				// method 0 is resilient propagation, 1 is backpropagation batch, 2 is
				// backpropagation online.
				dialog.getJooneResilientPropagationRadioButton().setSelected(method == 0);
				dialog.getJooneBackPropagationRadioButton().setSelected(method > 0);
				dialog.getJooneBatchCheckBox().setSelected(method == 1);
				ann.trained = true; // to rate with the untrained net
				AnnFixture.trainHalvesTheDistance(gi, ann, inds, "method " + method);
			} finally {
				// Each net is deleted, even when an assertion fails, so the next method starts
				// without it.
				AnnFixture.delete(gi, ann);
			}
		}
	}
}

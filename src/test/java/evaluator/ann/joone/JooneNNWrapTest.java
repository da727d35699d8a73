package evaluator.ann.joone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
				dialog.getJooneResilientPropagationRadioButton().setSelected(method == 0);
				dialog.getJooneBackPropagationRadioButton().setSelected(method > 0);
				dialog.getJooneBatchCheckBox().setSelected(method == 1);
				ann.trained = true; // to rate with the untrained net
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

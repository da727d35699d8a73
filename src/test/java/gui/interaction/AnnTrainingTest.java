/*
 * Exercises GuiInteraction's ANN actions on own nets (MyNNWrap) and JOONE nets (JooneNNWrap), with
 * AnnFixture giving rated individuals, the feature set, new nets and their deletion. It checks
 * that training can be broken off, that init gives new weights, and that the net's graph and
 * feature list are shown. Each net made through the fixture is deleted in a finally block.
 */
package gui.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import evaluator.ann.ANN;
import evaluator.ann.AnnFixture;
import evaluator.ann.joone.JooneNNWrap;
import evaluator.ann.my.MyNNWrap;
import ga.Individual;
import gui.parts.ScrollableInfoDialog;

import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.Test;

import velvotia.Desktop;

import weka.core.FastVector;
import weka.gui.graphvisualizer.GraphNode;
import weka.gui.graphvisualizer.GraphVisualizer;

public class AnnTrainingTest {

	/** Break ends a JOONE net's training early, also after an own net was trained, and the buttons come back. */
	@Test
	public void breakStopsTheJooneTraining() throws Exception {
		GuiInteraction gi = Desktop.start();
		Individual[] inds = AnnFixture.rated();
		MyNNWrap own = (MyNNWrap) AnnFixture.newAnn(gi, false);
		try {
			gi.trainAnn();
			// Ten steps are few enough for the own net's training to end inside the 10 s wait.
			gi.getPrepareANNTraining().getStepsTextField().setText("10");
			gi.startTrainingTheAnn(inds, own);
			assertTrue(AnnFixture.awaitEndOfTraining(gi, 10000));
		} finally {
			AnnFixture.delete(gi, own);
		}
		JooneNNWrap joone = (JooneNNWrap) AnnFixture.newAnn(gi, true);
		try {
			gi.trainAnn();
			// This step count keeps JOONE training going, so an end within 5 s can only come from
			// the break.
			gi.getPrepareANNTraining().getJooneStepsTextField().setText("100000000");
			gi.startTrainingTheAnn(inds, joone);
			gi.breakANNTraining();
			assertTrue(AnnFixture.awaitEndOfTraining(gi, 5000));
		} finally {
			// The JOONE net is also stopped directly, so it does not keep training if the
			// assertion fails.
			joone.getNn().stop();
			AnnFixture.delete(gi, joone);
		}
	}

	/** Init again gives both kinds of net new weights. */
	@Test
	public void initAnnAgainChangesTheWeights() {
		GuiInteraction gi = Desktop.start();
		Individual ind = AnnFixture.rated()[0];
		MyNNWrap own = new MyNNWrap("own", new int[] { 4 }, AnnFixture.features());
		// The rating before init again; assertNotEquals with delta 0 passes on any difference.
		double before = own.classify(ind);
		gi.initAnnAgain(own);
		assertNotEquals(before, own.classify(ind), 0);
		JooneNNWrap joone = new JooneNNWrap("joone", new int[] { 4 }, AnnFixture.features());
		// Three inputs, one for each of the fixture's three features.
		double[] input = { 0.5, -0.5, 0.2 };
		before = joone.getNn().calculate(input);
		gi.initAnnAgain(joone);
		assertNotEquals(before, joone.getNn().calculate(input), 0);
	}

	/** Show Ann draws the own net's graph, a node a neuron (3 features, 4 hidden, the output) and the bias; Show used Features lists its features. */
	@Test
	public void showAnnDrawsTheNetAndShowUsedFeaturesListsItsFeatures() throws Exception {
		GuiInteraction gi = Desktop.start();
		ANN own = AnnFixture.newAnn(gi, false);
		try {
			gi.showAnn();
			GraphVisualizer graph = Desktop.showing(GraphVisualizer.class);
			// The graph's window is closed right away; the graph object is still read afterwards.
			SwingUtilities.getWindowAncestor(graph).dispose();
			// m_nodes is a private field of Weka's GraphVisualizer and is read through reflection,
			// so a renamed field breaks this test.
			Field nodes = GraphVisualizer.class.getDeclaredField("m_nodes");
			nodes.setAccessible(true);
			FastVector all = (FastVector) nodes.get(graph);
			int neurons = 0;
			for (int i = 0; i < all.size(); i++) {
				neurons += ((GraphNode) all.elementAt(i)).nodeType == GraphNode.NORMAL ? 1 : 0; // not the layout's dummies
			}
			assertEquals(1 + 3 + 4 + 1, neurons);
			gi.showUsedFeaturesOfAnn();
			ScrollableInfoDialog features = Desktop.showing(ScrollableInfoDialog.class);
			features.dispose();
			// The fixture's three features must be listed by name, each followed by "\n".
			assertEquals("Pitch Variety\nPitch Range\nNote Density\n", features.getInfoTextArea().getText());
		} finally {
			AnnFixture.delete(gi, own);
		}
	}
}

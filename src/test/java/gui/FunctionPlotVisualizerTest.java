/*
 * Trains an ANN evaluator through the GUI on three individuals rated 2, 5 and 8, and checks the
 * error chart and its text. The first run plots x = 0, 1, 2, and the second field of the third
 * text line equals the last plotted error. A second run brings the x values to 0..4 and the text
 * to six lines. Save writes the text area content to the chosen file byte for byte. After init the
 * error text area is empty and the next run starts again at x = 0. The finally block closes the
 * training dialog, removes the net from the evaluators and deletes the GA.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import evaluator.Evaluator;
import evaluator.ann.ANN;
import ga.Ga;
import ga.Individual;
import gui.interaction.GuiInteraction;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvotia.Desktop;
import velvotia.musicomp;

public class FunctionPlotVisualizerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theErrorOfEachStepIsPlottedTheNextRunContinuesTheXAxisSaveDataWritesItAndInitClearsIt() throws Exception {
		final GuiInteraction gi = Desktop.start();
		// Every one of the 42 feature flags is switched on for the net.
		boolean[] allFeatures = new boolean[42];
		Arrays.fill(allFeatures, true);
		final ANN net = musicomp.getDh().addAnn("plotTestNet", new int[] { 2 }, false, allFeatures);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// A GA is made and accepted with the dialog's defaults; it becomes the selected GA
				// that is read below.
				gi.makeNewGA();
				gi.gaOptionsOKButtonPressed();
				// The combo gets a new model built from the data holder's evaluators, so the net
				// added above can be selected in it.
				gi.getMainWindow().getEvaluatorComboBox()
						.setModel(new DefaultComboBoxModel<Evaluator>(musicomp.getDh().getEvaluators()));
				gi.getMainWindow().getEvaluatorComboBox().setSelectedItem(net);
				gi.trainAnn();
				// Three training steps per run give the three points of the first run.
				gi.getPrepareANNTraining().getStepsTextField().setText("3");
			}
		});
		Ga ga = (Ga) gi.getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem();
		// Arrays.copyOf copies references, so setFitness also rates the first three individuals of
		// the GA: i = 0, 1, 2 gives 2, 5, 8.
		Individual[] rated = Arrays.copyOf(ga.getIndividualsArray(), 3);
		for (int i = 0; i < rated.length; i++)
			rated[i].setFitness(2 + 3 * i);
		final FunctionPlotVisualizer plot = gi.getFunctionVisualizer();
		try {
			double[] firstRun = train(gi, rated, net);
			assertArrayEquals(new double[] { 0, 1, 2 }, firstRun, 0);
			XYSeries errors = plot.data.getDataset().getSeries(0);
			// Line index 2 is the last line of the first three-step run; its second
			// space-separated field is the error value.
			String[] lastLine = lines(plot)[2].split(" ");
			assertEquals(Double.parseDouble(lastLine[1]), errors.getY(errors.getItemCount() - 1).doubleValue(), 0);

			assertArrayEquals(new double[] { 0, 1, 2, 3, 4 }, train(gi, rated, net), 0);
			assertEquals(6, lines(plot).length);

			File saved = new File(folder.getRoot(), "error.dat");
			// The file passed to Desktop.choose is where saveGnuPlotData writes, as the comparison
			// below checks.
			Desktop.choose(saved);
			gi.saveGnuPlotData(plot);
			assertEquals(plot.getTextareaContent().toString(), new String(Files.readAllBytes(saved.toPath())));

			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					plot.init();
				}
			});
			// init must empty the error text area.
			assertEquals("", plot.getErrorTextArea().getText());
			// After init the x axis restarts, so a new run again gives 0, 1, 2.
			assertArrayEquals(new double[] { 0, 1, 2 }, train(gi, rated, net), 0);
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					gi.getPrepareANNTraining().getCloseButton().doClick();
					musicomp.getDh().getEvaluators().remove(net);
					gi.deleteGA();
				}
			});
		}
	}

	/** Trains as the Learn button does and returns the x values of the chart's points. */
	private static double[] train(final GuiInteraction gi, final Individual[] rated, final ANN net) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Learning runs on its own thread; GuiInteraction exposes it through
				// getLearnThread.
				gi.startTrainingTheAnn(rated, net);
			}
		});
		// join waits for learning to end, and the empty invokeAndWait then lets chart updates
		// queued on the event thread run.
		gi.getLearnThread().join();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		XYSeries errors = gi.getFunctionVisualizer().data.getDataset().getSeries(0);
		double[] x = new double[errors.getItemCount()];
		for (int i = 0; i < x.length; i++)
			x[i] = errors.getX(i).doubleValue();
		return x;
	}

	private static String[] lines(FunctionPlotVisualizer plot) {
		// String.split drops trailing empty strings, so a final newline does not add an extra line
		// to the count.
		return plot.getTextareaContent().toString().split("\n");
	}
}

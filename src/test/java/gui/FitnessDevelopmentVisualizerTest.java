/*
 * Drives the GUI through GuiInteraction to evolve a GA rated by a RandomFitness evaluator for
 * three generations, twice. It checks that the fitness development chart gets one point per
 * generation in its mean series (0) and its max series (1). It checks that the second run
 * continues the x axis where the first stopped, and that the last points equal the population's
 * mean and max fitness. Widgets are only touched inside invokeAndWait, and the finally block
 * clicks the window button again, restores the generation limit and deletes the GA.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import evaluator.debug.RandomFitness;
import ga.Ga;
import ga.Population;
import gui.interaction.GuiInteraction;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;
import org.junit.Test;

import velvotia.Desktop;

public class FitnessDevelopmentVisualizerTest {

	@Test
	public void evolvingPlotsMeanAndMaxOfEachGenerationAndTheNextRunContinuesTheXAxis() throws Exception {
		final GuiInteraction gi = Desktop.start();
		final MainWindow mw = gi.getMainWindow();
		// The current generation limit is kept as text so the finally block can put it back after
		// the test sets it to 3.
		final String generations = mw.getMaxNoOfGenerationsTextField().getText();
		Desktop.newGa();
		// invokeAndWait runs the widget changes on the event dispatch thread and blocks the test
		// until they are done.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JComboBox evaluators = mw.getEvaluatorComboBox();
				// The loop does not break, so if several entries are RandomFitness the last one
				// stays selected.
				for (int i = 0; i < evaluators.getItemCount(); i++)
					if (evaluators.getItemAt(i) instanceof RandomFitness)
						evaluators.setSelectedIndex(i);
				// The same button is clicked again in the finally block.
				mw.getShowFitnessDevelopmentWindow().doClick();
				// init is called before any run because the assertions below expect the x values
				// to start at 0.
				gi.getFitnessDevelopmentVisualizer().init();
				mw.getMaxNoOfGenerationsTextField().setText("3");
			}
		});
		try {
			Population population = evolve(gi);
			XYSeries mean = gi.getFitnessDevelopmentVisualizer().data.getDataset().getSeries(0);
			XYSeries max = gi.getFitnessDevelopmentVisualizer().data.getDataset().getSeries(1);
			// Three generations give the x values 0, 1 and 2; a delta of 0 demands exact values.
			assertArrayEquals(new double[] { 0, 1, 2 }, xs(mean), 0);
			assertArrayEquals(new double[] { 0, 1, 2 }, xs(max), 0);
			assertEquals(population.getMeanFitness(), mean.getY(mean.getItemCount() - 1).doubleValue(), 0);
			assertEquals(population.getMaxFitness(), max.getY(max.getItemCount() - 1).doubleValue(), 0);

			population = evolve(gi);
			// The second run of three generations appends x = 3, 4, 5 instead of starting again at
			// 0.
			assertArrayEquals(new double[] { 0, 1, 2, 3, 4, 5 }, xs(mean), 0);
			assertArrayEquals(new double[] { 0, 1, 2, 3, 4, 5 }, xs(max), 0);
			assertEquals(population.getMaxFitness(), max.getY(max.getItemCount() - 1).doubleValue(), 0);
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					mw.getShowFitnessDevelopmentWindow().doClick();
					mw.getMaxNoOfGenerationsTextField().setText(generations);
					gi.deleteGA();
				}
			});
		}
	}

	/**
	 * Copies the x values of the series in item order, so they can be compared as one array.
	 */
	private static double[] xs(XYSeries series) {
		double[] x = new double[series.getItemCount()];
		for (int i = 0; i < x.length; i++)
			x[i] = series.getX(i).doubleValue();
		return x;
	}

	/** Evolves the selected GA as the Evolve button does and returns its population when done. */
	private static Population evolve(final GuiInteraction gi) throws Exception {
		// The GA is read before evolving so its population can be returned once the evolution
		// thread has finished.
		Ga ga = (Ga) gi.getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.evolveButtonPressed();
			}
		});
		// Polls every 50 ms until GuiInteraction drops its evolution thread; there is no timeout,
		// so a run that never ends blocks the test.
		while (gi.getEvolutionThread() != null) {
			Thread.sleep(50);
		}
		// The empty task waits until chart updates queued on the event thread during evolution
		// have run, before the series are read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		return ga.getThePopulation();
	}
}

// A small replacement of JOpenChart (de.progra.charting), which no registry serves; the drawing is handed to JFreeChart.
// A Swing component showing the model's data sets in a JFreeChart plot with linear axes; lines appear once a
// renderer is added.
package de.progra.charting.swing;

import de.progra.charting.model.EditableChartDataModel;
import de.progra.charting.render.LineChartRenderer;

import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;

public class ChartPanel extends org.jfree.chart.ChartPanel
{
	private static final long serialVersionUID = 1L;

	// coordSystem: only DefaultChart.LINEAR_X_LINEAR_Y is used
	public ChartPanel(EditableChartDataModel model, String title, int coordSystem)
	{
		super(makeChart(model, title));
	}

	private static JFreeChart makeChart(EditableChartDataModel model, String title)
	{
		XYPlot plot = new XYPlot(model.getDataset(), new NumberAxis(), new NumberAxis(), null);
		JFreeChart chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
		ChartUtils.applyCurrentTheme(chart);
		return chart;
	}

	// z (the drawing order) is not needed: the one renderer draws all data sets
	public void addChartRenderer(LineChartRenderer renderer, int z)
	{
		getChart().getXYPlot().setRenderer(renderer);
	}

	public XYPlot getCoordSystem()
	{
		return getChart().getXYPlot();
	}
}

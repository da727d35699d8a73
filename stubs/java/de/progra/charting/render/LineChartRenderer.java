// A small replacement of JOpenChart (de.progra.charting), which no registry serves; the drawing is handed to JFreeChart.
// Draws each data set of the chart as one line, by JFreeChart's line renderer.
package de.progra.charting.render;

import de.progra.charting.model.EditableChartDataModel;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

public class LineChartRenderer extends XYLineAndShapeRenderer
{
	private static final long serialVersionUID = 1L;

	// the plot already holds the model's data, so neither argument is needed here
	public LineChartRenderer(XYPlot coordSystem, EditableChartDataModel model)
	{
		super(true, false);
	}
}

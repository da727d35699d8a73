// A small replacement of JOpenChart (de.progra.charting), which no registry serves; the drawing is handed to JFreeChart.
package de.progra.charting.event;

import java.util.EventListener;

public interface ChartDataModelListener extends EventListener
{
	public void chartDataChanged(ChartDataModelEvent evt);
}

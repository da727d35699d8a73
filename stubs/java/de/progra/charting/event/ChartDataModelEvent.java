// A small replacement of JOpenChart (de.progra.charting), which no registry serves; the drawing is handed to JFreeChart.
// Tells listeners that the data of a chart model changed; its source is the model.
package de.progra.charting.event;

import java.util.EventObject;

public class ChartDataModelEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public ChartDataModelEvent(Object source)
	{
		super(source);
	}
}

// A small replacement of JOpenChart (de.progra.charting), which no registry serves; the drawing is handed to JFreeChart.
// Only the coordinate system constant the callers use.
package de.progra.charting;

public class DefaultChart
{
	public static final int LINEAR_X_LINEAR_Y = 0;
}

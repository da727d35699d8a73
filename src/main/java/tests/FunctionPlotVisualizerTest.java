/*
 * Opens a plot window and appends one random value to it about once a second in an endless loop.
 */
package tests;

import gui.FunctionPlotVisualizer;

import javax.swing.JDialog;

public class FunctionPlotVisualizerTest
{
	FunctionPlotVisualizer inst;

	public static void main ( String[] args )
	{
		new FunctionPlotVisualizerTest().init();
	}

	public void init ()
	{
		this.inst = new FunctionPlotVisualizer(new JDialog());
		this.inst.setVisible(true);
		// s starts at 1 and rises by 10 per point, giving 1, 11, 21 and so on.
		int s = 1;
		while (true)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (Exception e)
			{
			}
			this.inst.addData(Math.random(), s);
			s += 10;
		}
	}
}

// A small replacement of JOpenChart (de.progra.charting), which no registry serves; the drawing is handed to JFreeChart.
// Each data set is one JFreeChart series, named by its row name, with the points in the order of x; a value inserted
// at an x that the data set holds replaces the point there.
// The data sets are fed from worker threads: the lengths change at once, the series change on the Swing thread.
package de.progra.charting.model;

import de.progra.charting.event.ChartDataModelEvent;
import de.progra.charting.event.ChartDataModelListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class EditableChartDataModel
{
	private XYSeriesCollection dataset = new XYSeriesCollection();
	private List<Set<Double>> xs = new ArrayList<Set<Double>>();
	private List<ChartDataModelListener> listeners = new CopyOnWriteArrayList<ChartDataModelListener>();

	// data[set][i] is the value of the data set at the x value columns[i]; rows[set] names the data set
	public EditableChartDataModel(double[][] data, double[] columns, String[] rows)
	{
		for( int set = 0; set < data.length; set++ )
		{
			XYSeries series = new XYSeries(rows[set], true, false);
			xs.add(new HashSet<Double>());
			for( int i = 0; i < data[set].length; i++ )
			{
				series.add(columns[i], data[set][i]);
				xs.get(set).add(columns[i]);
			}
			dataset.addSeries(series);
		}
	}

	public void insertValue(int set, final Double value, final Double x)
	{
		synchronized( this )
		{
			xs.get(set).add(x);
		}
		final XYSeries series = dataset.getSeries(set);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				series.addOrUpdate(x, value);
			}
		});
		ChartDataModelEvent evt = new ChartDataModelEvent(this);
		for( ChartDataModelListener listener : listeners )
			listener.chartDataChanged(evt);
	}

	public synchronized int getDataSetLength(int set)
	{
		return xs.get(set).size();
	}

	public void addChartDataModelListener(ChartDataModelListener listener)
	{
		listeners.add(listener);
	}

	// the JFreeChart data the chart panel draws; change it only on the Swing thread
	public XYSeriesCollection getDataset()
	{
		return dataset;
	}
}

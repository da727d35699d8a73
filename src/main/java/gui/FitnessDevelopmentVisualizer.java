/*
 * Shows a live line chart with two series, labelled Mean and Max, above a read-only text log of
 * the same numbers. Each call of addData adds one point per series and appends a line of text.
 * atStop records an x offset so that a later run continues the curve after the points already
 * plotted. init, which also runs from the Init button, discards the chart and log and starts
 * again. Closing the frame clears a toggle in the main window. Save Data passes this frame to the
 * GUI interacter, which does the saving.
 */
package gui;

import de.progra.charting.DefaultChart;
import de.progra.charting.event.ChartDataModelEvent;
import de.progra.charting.event.ChartDataModelListener;
import de.progra.charting.model.EditableChartDataModel;
import de.progra.charting.render.LineChartRenderer;
import de.progra.charting.swing.ChartPanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import velvotia.musicomp;

public class FitnessDevelopmentVisualizer
	extends javax.swing.JFrame
	implements ChartDataModelListener, Visualizer
{

	/**
	 * Chart model in which data set 0 is Mean and data set 1 is Max; each init call replaces it,
	 * together with the chart panel that draws it.
	 */
	EditableChartDataModel data;
	private JToolBar mainToolbar;
	private JButton saveAsGnuPlotDataButton;
	private JScrollPane fitnessTextAreaScrollPane;
	private JTextArea fitnessTextArea;
	private ChartPanel graphPanel;
	/**
	 * Text copy of every plotted point, one line per addData call: the step followed by the
	 * values. getTextareaContent returns it and init resets it.
	 */
	private StringBuffer textareaContent = new StringBuffer(100);
	private JPanel fillPanel;
	private JPanel topPanel;
	private JSplitPane mainSplitPane;
	private JButton initButton;
	/**
	 * Tells addData whether the first value of a run still has to be copied to x = 0; init clears
	 * it.
	 */
	boolean firstValueSet = false;
	/**
	 * Offset added to incoming step numbers so that a later run continues after the points already
	 * plotted; atStop sets it and init resets it to 0.
	 */
	int step = 0;
	private static final long serialVersionUID = 1L;

	
	public FitnessDevelopmentVisualizer(Window window)
	{
		super();
		initGUI();
		// Puts the frame's top-left corner at the centre of the given window, so window must not
		// be null.
		setLocation(window.getX() + window.getWidth() / 2, window.getY() + window.getHeight() / 2);
	}
	
	private void initGUI()
	{
		try
		{
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			this.setTitle("Fitness Development");
			addWindowListener(new WindowAdapter()
		    {
		      public void windowClosing(WindowEvent evt)
		      {
		        FitnessDevelopmentVisualizer.this.rootWindowClosing(evt);
		      }
		    });
			{
				mainToolbar = new JToolBar();
				getContentPane().add(mainToolbar, BorderLayout.NORTH);
				{
					initButton = new JButton();
					mainToolbar.add(initButton);
					initButton.setText("Init");
					initButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							FitnessDevelopmentVisualizer.this.initButtonActionPerformed(evt);
						}
					});
				}
				{
					fillPanel = new JPanel();
					mainToolbar.add(fillPanel);
				}
				{
					saveAsGnuPlotDataButton = new JButton();
					mainToolbar.add(saveAsGnuPlotDataButton);
					saveAsGnuPlotDataButton.setText("Save Data...");
					saveAsGnuPlotDataButton.setBounds(-3, 13, 94, 22);
					saveAsGnuPlotDataButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							saveAsGnuPlotDataButtonActionPerformed(evt);
						}
					});
				}
				
			}
			{
				mainSplitPane = new JSplitPane();
				getContentPane().add(mainSplitPane, BorderLayout.CENTER);
				mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
				{
					fitnessTextAreaScrollPane = new JScrollPane();
					// In a vertical split the "right" constraint makes the text area the lower
					// component, under the chart.
					mainSplitPane.add(fitnessTextAreaScrollPane, "right");
					fitnessTextAreaScrollPane.setPreferredSize(new java.awt.Dimension(394, 100));
					{
						fitnessTextArea = new JTextArea();
						fitnessTextAreaScrollPane.setViewportView(getFitnessTextArea());
						fitnessTextArea.setEditable(false);
					}
				}
				{
					topPanel = new JPanel();
					BorderLayout topPanelLayout = new BorderLayout();
					topPanel.setLayout(topPanelLayout);
					mainSplitPane.add(topPanel, "top");
					topPanel.setPreferredSize(new java.awt.Dimension(10, 220));
				}
			}
			// init uses topPanel and fitnessTextArea, so it must run after both are created above.
			init();
			pack();
			// The fixed size set after pack overrides the packed size.
			this.setSize(538, 396);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void chartDataChanged(ChartDataModelEvent evt)
	{
		// The chart model calls this after each change, because init registers this frame as its
		// listener.
		graphPanel.revalidate();
		repaint();
	}
	
	/**
	 * Plots value in data set 0 at x = step + this.step and logs that line. Example: right after
	 * init, addData(0.5, 1) first stores 0.5 at x = 0, then stores it at x = 1 and logs "1 0.5".
	 */
	public void addData(double value, int step)
	{
		if( !firstValueSet )
		{
			data.insertValue(0, new Double(value), new Double(0));
			firstValueSet = true;
		}
		// After the block above has run the flag is always true, so the offset is applied on every
		// call; the parameter step hides the field, which is read as this.step.
		if( firstValueSet )
			step = step + this.step;
		data.insertValue(0, new Double(value), new Double(step));
		
		textareaContent.append(step + " " + value + "\n");
		
		fitnessTextArea.setText(textareaContent.toString());
		// Moving the caret to the end keeps the newest line scrolled into view.
		fitnessTextArea.setCaretPosition(fitnessTextArea.getDocument().getLength());
	}
	
	/**
	 * Works like the single-value form, with value1 going to data set 0 (Mean) and value2 to data
	 * set 1 (Max) at the same x.
	 */
	public void addData(double value1, double value2, int step)
	{
		if( !firstValueSet )
		{
			data.insertValue(0, new Double(value1), new Double(0));
			data.insertValue(1, new Double(value2), new Double(0));
			firstValueSet = true;
		}
		if( firstValueSet )
			step = step + this.step;
		data.insertValue(0, new Double(value1), new Double(step));
		data.insertValue(1, new Double(value2), new Double(step));
		
		textareaContent.append(step + " " + value1 + " " + value2 + "\n");
		
		fitnessTextArea.setText(textareaContent.toString());
		fitnessTextArea.setCaretPosition(fitnessTextArea.getDocument().getLength());
	}

	public JTextArea getFitnessTextArea()
	{
		return fitnessTextArea;
	}

	/**
	 * Builds a fresh two-series model and chart, seeds each series with a point at x = 0 and
	 * empties the log.
	 */
	public void init()
	{
		// graphPanel is null only on the first call, from initGUI; later calls take the old panel
		// out so it does not stay in topPanel beside the new one.
		if( graphPanel != null )
			topPanel.remove(graphPanel);
		step = 0;
		double[][] model =
		{
			{
				1.0, 0
			},
			{
				1.0, 0
			}
		};
		double[] columns =
		{
			0, 1
		};
		String[] rows =
		{
			"Mean", "Max"
		};
		data = new EditableChartDataModel(model, columns, rows);
		graphPanel = new ChartPanel(data, " ", DefaultChart.LINEAR_X_LINEAR_Y);
		topPanel.add(graphPanel, BorderLayout.CENTER);
		// add chart renderer and register as observer
		graphPanel.addChartRenderer(new LineChartRenderer(graphPanel.getCoordSystem(), data), 1);
		data.addChartDataModelListener(this);
		data.insertValue(0, new Double(0), new Double(0));
		data.insertValue(1, new Double(0), new Double(0));
		textareaContent = new StringBuffer(100);
		fitnessTextArea.setText(textareaContent.toString());
		firstValueSet = false;
	}

	private void initButtonActionPerformed(ActionEvent evt)
	{
		init();
	}
	
	private void rootWindowClosing(WindowEvent evt)
	{
		// The null check lets the frame close when there is no GUI interacter; otherwise the main
		// window's toggle for this frame is cleared to match.
		if( musicomp.getGuiInteracter() != null )
			musicomp.getGuiInteracter().getMainWindow().getShowFitnessDevelopmentWindow().setSelected(false);
	}

	public void atStop()
	{
		// Sets the offset to the length of data set 0 minus one. Example: with 21 entries step
		// becomes 20, so a later addData(v, 1) is plotted at x = 21.
		step = data.getDataSetLength(0) - 1;
	}
	
	public StringBuffer getTextareaContent()
	{
		return textareaContent;
	}

	private void saveAsGnuPlotDataButtonActionPerformed(ActionEvent evt)
	{
		// Hands this visualizer to the GUI interacter, which writes the data.
		musicomp.getGuiInteracter().saveGnuPlotData(this);
	}

}

/*
 * Shows a scrollable column of WeightWithNamePanel rows, one for each feature name. All rows start
 * at weight 0. initGUI builds the scroll pane and its vertical inner panel first. addWeightPanels
 * then creates the rows and passes innerPanel to each one, so a focused row scrolls into view
 * inside the viewport. getWeights reads the rows in the same order as featureNames; the first row
 * that cannot be read shows its own error and aborts the whole read.
 */
package gui.parts;

import evaluator.Characterize;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WeightingFeaturesPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	private String[] featureNames;
	/**
	 * Index i holds the row for featureNames[i]. The field is package-visible and is also returned
	 * as-is by getWeightPanels.
	 */
	WeightWithNamePanel[] weightPanels;
	private JScrollPane mainScrollPane;
	private JPanel innerPanel;

	/**
	 * Displays this JPanel inside a new JFrame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add( new WeightingFeaturesPanel( Characterize.longNames() ) );
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public WeightingFeaturesPanel( final String[] featureNames ) {
		super();
		this.featureNames = featureNames;
		this.initGUI();
		addWeightPanels();
	}

	private void addWeightPanels() {
		// An empty featureNames gives no rows, and getWeights then returns an empty array.
		weightPanels = new WeightWithNamePanel[featureNames.length];
		for( int i = 0; i < weightPanels.length; i++ ) {
			// innerPanel must already exist, which is why the constructor calls initGUI before
			// this method.
			weightPanels[i] = new WeightWithNamePanel( 0, featureNames[i], innerPanel );
			weightPanels[i].setPreferredSize( new Dimension( 300, 26 ) );
			weightPanels[i].setSize( 300, 26 );
		}
		for( int i = 0; i < weightPanels.length; i++ ) {
			innerPanel.add( weightPanels[i] );
		}
	}

	private void initGUI() {
		try {
			{
				GridBagLayout thisLayout = new GridBagLayout();
				// The layout is a 4-row by 3-column grid, and the scroll pane spans all of it with
				// fill BOTH. The 0.1 row and column weights let the scroll pane grow with this
				// panel, even though its own constraint weights are 0.0.
				thisLayout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1 };
				thisLayout.rowHeights = new int[] { 7, 7, 7, 7 };
				thisLayout.columnWeights = new double[] { 0.1, 0.1, 0.1 };
				thisLayout.columnWidths = new int[] { 7, 7, 7 };
				this.setLayout(thisLayout);
				this.setPreferredSize( new java.awt.Dimension(400, 300) );
				{
					mainScrollPane = new JScrollPane();
					this.add(
						mainScrollPane,
						new GridBagConstraints(
							0,
							0,
							3,
							4,
							0.0,
							0.0,
							GridBagConstraints.CENTER,
							GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0),
							0,
							0) );
					{
						innerPanel = new JPanel();
						BoxLayout innerPanelLayout = new BoxLayout(
							innerPanel,
							javax.swing.BoxLayout.Y_AXIS);
						mainScrollPane.setViewportView(innerPanel);
						innerPanel.setLayout(innerPanelLayout);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public double[] getWeights() throws Exception {
		final double[] d = new double[weightPanels.length];
		for( int i = 0; i < weightPanels.length; i++ ) {
			// An exception from any row leaves the loop, so the caller gets no partly filled
			// array.
			d[i] = weightPanels[i].getWeight();
		}
		return d;
	}

	/**
	 * This is the internal array itself, so callers can call setWeight on the displayed rows
	 * directly.
	 */
	public WeightWithNamePanel[] getWeightPanels() {
		return weightPanels;
	}

}

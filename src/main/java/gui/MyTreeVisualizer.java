/*
 * Window that draws a trained Weka J48 decision tree with TreeVisualizer and PlaceNode1 node
 * placement, and shows the tree's size and pruning settings in read-only text fields above it. The
 * constructor stores the classifier, lets initGUI build the widgets and the drawing from
 * j48.graph(), then fills the fields from the classifier's getters. The toolbar button passes the
 * same graph text to SaveAndLoad.saveText and reports any failure in a message box. Closing the
 * window only disposes it.
 */
package gui;

import gui.interaction.SaveAndLoad;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import weka.classifiers.trees.J48;
import weka.gui.treevisualizer.PlaceNode1;
import weka.gui.treevisualizer.TreeVisualizer;

public class MyTreeVisualizer extends javax.swing.JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;
	private JButton saveDotfileButton;
	private JPanel infoPanel2;
	private JToolBar toolbar;
	private JPanel infoPanels;
	private JLabel numOfNodesLabel;
	private JTextField numOfNodesTextField;
	private JTextField numOfLeavesTextField;
	private JPanel infoPanel1;
	private JLabel numOfLeavesLabel;
	private JLabel binaryTreeLabel;
	private JTextField binaryTreeTextField;
	private JLabel prunedLabel;
	private JTextField prunedTextField;
	private JLabel confidenceFactorLabel;
	private JTextField confidenceFactorTextField;
	private JLabel minNumObjLabel;
	private JTextField minNumObjTextField;
	private JLabel numFoldsLabel;
	private JTextField numFoldsTextField;

	/**
	 * Drawing component built from j48.graph(), the dot-format description of the tree.
	 */
	TreeVisualizer tree;
	/**
	 * Classifier whose tree is shown; read by initGUI, the constructor and the save action.
	 */
	J48 j48;
	
	public MyTreeVisualizer(J48 j48) {
		super();
		// Must be set before initGUI, which calls j48.graph() to build the drawing.
		this.j48 = j48;
		initGUI();
		// The measure methods return doubles, so they are rounded to whole numbers for display,
		// e.g. 7.0 shows as 7.
		numOfLeavesTextField.setText(""+(int)Math.round(j48.measureNumLeaves()));
		numOfNodesTextField.setText(""+(int)Math.round(j48.measureTreeSize()));
		binaryTreeTextField.setText(j48.getBinarySplits()?"Yes":"No");
		// Three cases: unpruned shows No; otherwise reduced-error pruning shows Yes (Reduced
		// Error) and anything else Yes (Standard).
		prunedTextField.setText(j48.getUnpruned()?"No":(j48.getReducedErrorPruning()?"Yes (Reduced Error)":"Yes (Standard)"));
		confidenceFactorTextField.setText(""+j48.getConfidenceFactor());
		minNumObjTextField.setText(""+j48.getMinNumObj());
		numFoldsTextField.setText(""+j48.getNumFolds());
		// The second row lists pruning parameters, so it is hidden when the tree is unpruned.
		if(j48.getUnpruned()) infoPanel2.setVisible(false);
	}
	
	private void initGUI() {
		try {
			{
				// Closing disposes only this window rather than exiting the application.
				this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				this.setTitle("Decision Tree for Features");
				{
					mainPanel = new JPanel();
					BorderLayout mainPanelLayout = new BorderLayout();
					mainPanel.setLayout(mainPanelLayout);
					getContentPane().add(mainPanel, BorderLayout.CENTER);
					{
						// No display listener is passed, so the drawing is built just from the dot
						// text and the PlaceNode1 placement.
						tree = new TreeVisualizer(null,j48.graph(),new PlaceNode1());
						mainPanel.add(tree, BorderLayout.CENTER);
						{
							infoPanels = new JPanel();
							// Stacks the two info rows vertically; each row lays its labels and
							// fields out left to right.
							BoxLayout infoPanelsLayout = new BoxLayout(infoPanels,javax.swing.BoxLayout.Y_AXIS);
							mainPanel.add(infoPanels, BorderLayout.NORTH);
							infoPanels.setLayout(infoPanelsLayout);
							{
								infoPanel1 = new JPanel();
								infoPanels.add(infoPanel1);
								BoxLayout infoPanelLayout = new BoxLayout(infoPanel1,javax.swing.BoxLayout.X_AXIS);
								infoPanel1.setLayout(infoPanelLayout);
								{
									numOfNodesLabel = new JLabel();
									infoPanel1.add(numOfNodesLabel);
									numOfNodesLabel.setText("Number Of Nodes");
								}
								{
									
									numOfNodesTextField = new JTextField();
									infoPanel1.add(numOfNodesTextField);
									// Every info field is read-only; the constructor fills them
									// after initGUI returns.
									numOfNodesTextField.setEditable(false);
								}
								{
									numOfLeavesLabel = new JLabel();
									infoPanel1.add(numOfLeavesLabel);
									numOfLeavesLabel.setText("  Number of Leaves:");
								}
								{
									numOfLeavesTextField = new JTextField();
									infoPanel1.add(numOfLeavesTextField);
									numOfLeavesTextField.setEditable(false);
								}
								{
									binaryTreeLabel = new JLabel();
									infoPanel1.add(binaryTreeLabel);
									binaryTreeLabel.setText("  Binary Tree:");
								}
								{
									binaryTreeTextField = new JTextField();
									infoPanel1.add(binaryTreeTextField);
									binaryTreeTextField.setEditable(false);
								}
								{
									prunedLabel = new JLabel();
									infoPanel1.add(prunedLabel);
									prunedLabel.setText("  Pruned:");
								}
								{
									prunedTextField = new JTextField();
									infoPanel1.add(prunedTextField);
									prunedTextField.setEditable(false);
								}
							}
							{
								// Second row: confidence factor, minimum instances per leaf and
								// number of folds, shown only for pruned trees.
								infoPanel2 = new JPanel();
								BoxLayout infoPanel2Layout = new BoxLayout(infoPanel2,javax.swing.BoxLayout.X_AXIS);
								infoPanel2.setLayout(infoPanel2Layout);
								infoPanels.add(infoPanel2);
								{
									confidenceFactorLabel = new JLabel();
									infoPanel2.add(confidenceFactorLabel);
									confidenceFactorLabel.setText("Confidence Factor:");
								}
								{
									confidenceFactorTextField = new JTextField();
									infoPanel2.add(confidenceFactorTextField);
									confidenceFactorTextField.setEditable(false);
								}
								{
									minNumObjLabel = new JLabel();
									infoPanel2.add(minNumObjLabel);
									minNumObjLabel.setText("  Min. Num. of Inst. p. Leaf:");
								}
								{
									minNumObjTextField = new JTextField();
									infoPanel2.add(minNumObjTextField);
									minNumObjTextField.setEditable(false);
								}
								{
									numFoldsLabel = new JLabel();
									infoPanel2.add(numFoldsLabel);
									numFoldsLabel.setText("  Size of Pruning Set:");
								}
								{
									numFoldsTextField = new JTextField();
									infoPanel2.add(numFoldsTextField);
									numFoldsTextField.setEditable(false);
								}
								{
									numFoldsLabel.setText("  Size of Pruning Set:");
								}
							}
						}
					}
				}
				{
					toolbar = new JToolBar();
					// The toolbar takes the content pane's NORTH, while the info rows sit at
					// mainPanel's NORTH, directly above the tree.
					getContentPane().add(toolbar, BorderLayout.NORTH);
					{
						saveDotfileButton = new JButton();
						toolbar.add(saveDotfileButton);
						saveDotfileButton.setText("Save as .dot...");
						saveDotfileButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								saveDotfileButtonActionPerformed(evt);
							}
						});
					}
				}
			}
			// pack lays out the frame first; setSize then fixes the final window at 712 by 564
			// regardless of the packed size.
			pack();
			this.setSize(712, 564);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveDotfileButtonActionPerformed(ActionEvent evt) {
		try {
			// Regenerates the dot text from the classifier rather than reading it from the
			// visualizer; any exception from graph() or the save shows one generic error message.
			SaveAndLoad.saveText(j48.graph());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "There was an error saving the tree!");
		}
	}

}

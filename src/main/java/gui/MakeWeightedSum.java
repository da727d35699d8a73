/*
 * Shows a dialog that creates a new weighted sum or edits an existing one. It has a name field at
 * the top, a WeightingFeaturesPanel built from Characterize.longNames() in the middle, and a
 * "Scale to Values 0 - 10" checkbox with OK and Cancel at the bottom. If a WeightedSum is given to
 * the constructor, readInData fills the controls from it, and OK sends it to editWeightedSum;
 * otherwise OK calls makeWeightedSum. Either way the dialog itself is passed, so the callee reads
 * its values through the getters.
 */
package gui;

import evaluator.Characterize;
import evaluator.weightedSum.WeightedSum;

import gui.parts.WeightingFeaturesPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import velvotia.musicomp;

public class MakeWeightedSum extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;
	private JToolBar topToolBar;
	private JTextField nameTextField;
	private JLabel nameLabel;
	private JPanel fillPanel1;
	private JCheckBox scaleTo0to10CheckBox;
	private JPanel weightingPanel;
	private JButton cancelButton;
	private JButton okButton;
	private JPanel fillPanel;
	private JToolBar bottomButtons;
	private WeightingFeaturesPanel wfp;
	private WeightedSum toEdit;

	/**
	* Main method to display this JDialog
	*/
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// Passing null for toEdit opens the dialog to create a new weighted sum.
		MakeWeightedSum inst = new MakeWeightedSum(frame, null);
		inst.setVisible(true);
	}

	public MakeWeightedSum(JFrame frame, WeightedSum toEdit) {
		super(frame);
		// initGUI must come first: it creates weightingPanel, which the feature panel is added to
		// below.
		initGUI();
		// Places the dialog 20 pixels right of and below the owner frame's top-left corner, so a
		// non-null frame is required.
		this.setLocation(frame.getX() + 20, frame.getY() + 20);
		this.setTitle("Weighted Sum");
		
		this.toEdit = toEdit;
		
		// Builds the weighting panel from the feature names returned by Characterize.longNames().
		wfp = new WeightingFeaturesPanel(Characterize.longNames());
		weightingPanel.add(wfp);
		
		if(this.toEdit != null){
			// Runs after wfp exists, because readInData writes each weight into wfp's weight
			// panels.
			readInData();
		}
	}
	
	private void initGUI() {
		try {
			{
				mainPanel = new JPanel();
				BorderLayout mainPanelLayout = new BorderLayout();
				getContentPane().add(mainPanel, BorderLayout.CENTER);
				mainPanel.setLayout(mainPanelLayout);
				{
					bottomButtons = new JToolBar();
					mainPanel.add(bottomButtons, BorderLayout.SOUTH);
					// Both toolbars are non-floatable so they stay fixed at the top and bottom
					// edges.
					bottomButtons.setFloatable(false);
					{
						scaleTo0to10CheckBox = new JCheckBox();
						bottomButtons.add(getScaleTo0to10CheckBox());
						scaleTo0to10CheckBox.setText("Scale to Values 0 - 10");
						// Scaling is on by default for a new weighted sum; readInData overwrites
						// it when editing.
						scaleTo0to10CheckBox.setSelected(true);
					}
					{
						fillPanel = new JPanel();
						// Empty filler that takes up the space between the checkbox and the OK and
						// Cancel buttons.
						bottomButtons.add(fillPanel);
					}
					{
						okButton = new JButton();
						bottomButtons.add(okButton);
						okButton.setText("OK");
						okButton.setPreferredSize(new java.awt.Dimension(50, 26));
						okButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								okButtonActionPerformed(evt);
							}
						});
					}
					{
						cancelButton = new JButton();
						bottomButtons.add(cancelButton);
						cancelButton.setText("Cancel");
						cancelButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								cancelButtonActionPerformed(evt);
							}
						});
					}
				}
				{
					weightingPanel = new JPanel();
					BoxLayout weightingPanelLayout = new BoxLayout(weightingPanel, javax.swing.BoxLayout.X_AXIS);
					mainPanel.add(weightingPanel, BorderLayout.CENTER);
					weightingPanel.setLayout(weightingPanelLayout);
				}
				{
					topToolBar = new JToolBar();
					mainPanel.add(topToolBar, BorderLayout.NORTH);
					topToolBar.setFloatable(false);
					{
						nameLabel = new JLabel();
						topToolBar.add(nameLabel);
						nameLabel.setText("Name:");
					}
					{
						nameTextField = new JTextField();
						topToolBar.add(getNameTextField());
						nameTextField.setText("newWeightedSum");
						nameTextField.setPreferredSize(new java.awt.Dimension(118, 20));
					}
					{
						fillPanel1 = new JPanel();
						topToolBar.add(fillPanel1);
						fillPanel1.setPreferredSize(new java.awt.Dimension(308, 20));
					}
				}
			}
			this.setSize(474, 460);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JCheckBox getScaleTo0to10CheckBox() {
		return scaleTo0to10CheckBox;
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		// A null toEdit means creation mode. Otherwise the edited weighted sum goes to the
		// interacter along with this dialog.
		if(this.toEdit == null){
			musicomp.getGuiInteracter().makeWeightedSum(this);
		}
		else{
			musicomp.getGuiInteracter().editWeightedSum(this.toEdit, this);
		}
	}

	private void cancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}

	public JTextField getNameTextField() {
		return nameTextField;
	}
	
	public WeightingFeaturesPanel getWfp() {
		return wfp;
	}
	
	/**
	 * Fills the dialog with the values of the weighted sum being edited.
	 */
	private void readInData(){
		// Copies weight i into weight panel i, so wfp must have at least as many weight panels as
		// toEdit has weights. For example, three weights set panels 0, 1 and 2.
		for(int i = 0; i < this.toEdit.getWeights().length; i++){
			this.wfp.getWeightPanels()[i].setWeight(this.toEdit.getWeights()[i]);
		}
		// The name field is filled from toEdit.toString().
		this.nameTextField.setText(this.toEdit.toString());
		this.scaleTo0to10CheckBox.setSelected(this.toEdit.isScale());
	}

}

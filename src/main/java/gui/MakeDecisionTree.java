/*
 * Builds and shows a modal dialog where the user sets options for building a decision tree and
 * picks MIDI files to build it from. initGUI stacks four parts top to bottom: a "General" panel
 * (name, number of fitness classes, binary tree), a "Pruning" panel, an embedded file chooser, and
 * an OK/Cancel row. The dialog does no building itself: OK passes the whole dialog and the
 * alsoSaveTree flag to musicomp's GUI interacter, which reads the settings through the public
 * getters. Unchecking "Prune Decision Tree" disables every pruning control, and checking it
 * enables them again.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import velvotia.musicomp;

public class MakeDecisionTree extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel GiveAttributPanel;
	private JFileChooser PatternFileChooser;
	private JTextField numberOfClassesTextField;
	private JButton OKButton;
	private JButton CancelButton;
	private JPanel ButtonPanel;
	private JLabel numberOfClassesLabel;
	private JPanel pruningSubPabel;
	private JRadioButton standardPruningRadioButton;
	private ButtonGroup pruningtypeRadioGroup;
	private JPanel generalSubPanel;
	private JTextField nameTextField;
	private JLabel nameLabel;
	private JCheckBox saveInstanceDataCheckBox;
	private JRadioButton reducedErrorPruningRadioButton;
	private JTextField numFoldsTextField;
	private JLabel numFoldsLabel;
	private JTextField minNumObjTextField;
	private JLabel minNumObjLabel;
	private JTextField confidenceFactorTextField;
	private JLabel confidenceFactorLabel;
	private JCheckBox binaryTreeCheckBox;
	private JCheckBox prunedCheckBox;
	private JPanel internalButtonPanel;
	/**
	 * Set once by the constructor: when false the name row is hidden, and the value is passed on
	 * unchanged when OK is pressed.
	 */
	private boolean alsoSaveTree;

	/**
	 * Opens the dialog with no owner frame and alsoSaveTree true, so the name row stays visible;
	 * because initGUI makes the dialog modal, setVisible blocks until the dialog is closed.
	 */
	public static void showMe(){
		MakeDecisionTree inst = new MakeDecisionTree(null, true);
		inst.setVisible(true);
	}
	
	
	public JLabel getNumberOfClassesLabel() {
		return numberOfClassesLabel;
	}

	public MakeDecisionTree(JFrame frame, boolean alsoSaveTree) {
		super(frame);
		this.alsoSaveTree = alsoSaveTree;
		// initGUI must run before the visibility change below, since nameLabel and nameTextField
		// are created there and are still null until then.
		initGUI();
		if(!alsoSaveTree){
			this.nameLabel.setVisible(false);
			this.nameTextField.setVisible(false);
		}
	}
	
	/**
	 * Builds every component and wires the listeners. Any exception is only printed, so a failure
	 * part way through leaves a half-built dialog rather than a failed constructor.
	 */
	private void initGUI() {
		try {
			BoxLayout thisLayout = new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS);
			getContentPane().setLayout(thisLayout);
			this.setModal(true);
			this.setLocationByPlatform(true);
			{
				generalSubPanel = new JPanel();
				getContentPane().add(generalSubPanel);
				GridBagLayout generalSubPanelLayout = new GridBagLayout();
				// Each of the four columns has a minimum width of 7 pixels and an equal weight of
				// 0.1, so spare width is shared evenly among them.
				generalSubPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
				generalSubPanelLayout.rowHeights = new int[] {7, 7, 7, 20, -1};
				generalSubPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				generalSubPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.0};
				generalSubPanel.setLayout(generalSubPanelLayout);
				generalSubPanel
						.setBorder(BorderFactory.createTitledBorder("General"));
				{
					nameLabel = new JLabel();
					generalSubPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					nameLabel.setText("Name:");
				}
				{
					nameTextField = new JTextField();
					// gridwidth 3 lets the name field span columns 1 to 3, to the right of its
					// label in column 0; the class-count field below uses the same span.
					generalSubPanel.add(nameTextField, new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					nameTextField.setText("newDecisionTree");
				}
				{
					numberOfClassesLabel = new JLabel();
					generalSubPanel.add(numberOfClassesLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					numberOfClassesLabel.setText("Number of fitness classes:");
				}
				{
					numberOfClassesTextField = new JTextField();
					generalSubPanel.add(numberOfClassesTextField, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					// Default shown to the user; the text is handed over as typed and is not
					// checked as a number here.
					numberOfClassesTextField.setText("11");
				}
				{
					binaryTreeCheckBox = new JCheckBox();
					generalSubPanel.add(binaryTreeCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					binaryTreeCheckBox.setText("Binary Tree");
				}
				{
					saveInstanceDataCheckBox = new JCheckBox();
					generalSubPanel.add(saveInstanceDataCheckBox, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					saveInstanceDataCheckBox.setText("Save Instance-Data");
					saveInstanceDataCheckBox.setEnabled(false);
				}
			}
			
			// Holds the two pruning-type radio buttons so that selecting one deselects the other.
			pruningtypeRadioGroup = new ButtonGroup();
			
			GiveAttributPanel = new JPanel();
			getContentPane().add(GiveAttributPanel);
			BoxLayout GiveAttributPanelLayout = new BoxLayout(GiveAttributPanel, javax.swing.BoxLayout.Y_AXIS);
			GiveAttributPanel.setLayout(GiveAttributPanelLayout);
			GiveAttributPanel.setPreferredSize(new java.awt.Dimension(573, 119));
			{
				pruningSubPabel = new JPanel();
				GridBagLayout pruningSubPabelLayout = new GridBagLayout();
				pruningSubPabelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				pruningSubPabelLayout.rowHeights = new int[] {7, 7, 7, 7};
				pruningSubPabelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				pruningSubPabelLayout.columnWidths = new int[] {7, 7, 7, 7};
				pruningSubPabel.setLayout(pruningSubPabelLayout);
				GiveAttributPanel.add(pruningSubPabel);
				pruningSubPabel.setBorder(BorderFactory.createTitledBorder("Pruning"));
				{
					prunedCheckBox = new JCheckBox();
					pruningSubPabel.add(prunedCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					prunedCheckBox.setText("Prune Decision Tree");
					// The box is selected before the listener is attached, so
					// prunedCheckBoxItemStateChanged does not fire now, while the pruning controls
					// it touches are still null.
					prunedCheckBox.setSelected(true);
					prunedCheckBox.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent evt) {
							prunedCheckBoxItemStateChanged(evt);
						}
					});
				}
				{
					standardPruningRadioButton = new JRadioButton();
					pruningSubPabel.add(standardPruningRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					standardPruningRadioButton.setText("Standard C4.5 Pruning");
					// Standard pruning is the starting choice, so one pruning type is selected
					// from the start.
					standardPruningRadioButton.setSelected(true);
					pruningtypeRadioGroup.add(standardPruningRadioButton);
				}
				{
					reducedErrorPruningRadioButton = new JRadioButton();
					pruningSubPabel.add(reducedErrorPruningRadioButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					reducedErrorPruningRadioButton.setText("Reduced Error Pruning");
					pruningtypeRadioGroup.add(reducedErrorPruningRadioButton);
				}
				{
					confidenceFactorLabel = new JLabel();
					pruningSubPabel.add(confidenceFactorLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					confidenceFactorLabel.setText("Confidence Factor:");
				}
				{
					confidenceFactorTextField = new JTextField();
					// The three pruning text fields sit in column 3, each beside its label in
					// column 2 of the same row.
					pruningSubPabel.add(confidenceFactorTextField, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					confidenceFactorTextField.setText("0.25");
					confidenceFactorTextField.setToolTipText("Confidence Threshold for Pruning");
				}
				{
					minNumObjLabel = new JLabel();
					pruningSubPabel.add(minNumObjLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					minNumObjLabel.setText("Min. Num. of Inst. p. Leaf:");
					minNumObjLabel.setText("Min. Num. of Inst. p. Leaf");
				}
				{
					minNumObjTextField = new JTextField();
					pruningSubPabel.add(minNumObjTextField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					minNumObjTextField.setText("2");
					minNumObjTextField.setToolTipText("Minimal number of instances permissible at a leaf");
				}
				{
					numFoldsLabel = new JLabel();
					pruningSubPabel.add(numFoldsLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					numFoldsLabel.setText("Size of pruning set:");
				}
				{
					numFoldsTextField = new JTextField();
					pruningSubPabel.add(numFoldsTextField, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					numFoldsTextField.setText("3");
					numFoldsTextField.setToolTipText("Size of the pruning set: The data ist devided equally into that number of parts and the last one used for pruning");
				}
			}
			
			PatternFileChooser = new JFileChooser();
			// The chooser starts in the directory named by the "pathToData" entry of musicomp's
			// general options.
			PatternFileChooser.setCurrentDirectory(
					new File(musicomp.getGeneralOptions().getProperty("pathToData")));
			// The chooser's own approve and cancel buttons are hidden because the dialog's OK and
			// Cancel buttons take their place; callers read the chosen files through
			// getPatternFileChooser.
			PatternFileChooser.setControlButtonsAreShown(false);
			// Directories are always accepted so the user can move through folders; files match
			// when their lowercased name ends in ".mid", so "Song.MID" is listed but "song.midi"
			// is not.
			PatternFileChooser.addChoosableFileFilter(new FileFilter() {
	            public boolean accept(File f) {
	                if (f.isDirectory()) {
	                    return true;
	                }
	                return f.getName().toLowerCase().endsWith("." + "mid");
	            }

	            public String getDescription() {
	                return "Standard-Midi-Files";
	            }
	      });
			getContentPane().add(PatternFileChooser);
			PatternFileChooser.setPreferredSize(new java.awt.Dimension(571, 236));
			// Several pattern files may be selected together.
			PatternFileChooser.setMultiSelectionEnabled(true);
			PatternFileChooser.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					PatternFileChooserActionPerformed(evt);
				}
			});
			
			{
				ButtonPanel = new JPanel();
				BorderLayout ButtonPanelLayout = new BorderLayout();
				ButtonPanel.setLayout(ButtonPanelLayout);
				getContentPane().add(ButtonPanel);
				ButtonPanel.setPreferredSize(new java.awt.Dimension(164, 30));
				
				{
					internalButtonPanel = new JPanel();
					BoxLayout internalButtonPanelLayout = new BoxLayout(internalButtonPanel, javax.swing.BoxLayout.X_AXIS);
					// Placing the inner row at EAST in a BorderLayout keeps OK and Cancel at the
					// right edge of the dialog.
					ButtonPanel.add(internalButtonPanel, BorderLayout.EAST);
					internalButtonPanel.setLayout(internalButtonPanelLayout);
					{
						OKButton = new JButton();
						internalButtonPanel.add(OKButton);
						
						OKButton.setText("OK");
						OKButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								OKButtonActionPerformed(evt);
							}
						});
					}
					{
						CancelButton = new JButton();
						internalButtonPanel.add(CancelButton);
						
						CancelButton.setText("Cancel");
						CancelButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								CancelButtonActionPerformed(evt);
							}
						});
					}
				}
			}
			// Fixed starting size of the whole dialog.
			this.setSize(579, 568);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void PatternFileChooserActionPerformed(ActionEvent evt) {
		
	}
	
	/**
	 * Returns the embedded chooser, whose current selection holds the MIDI files chosen.
	 */
	public JFileChooser getPatternFileChooser() {
		return PatternFileChooser;
	}
	
	/**
	 * The dialog is not disposed here; it is passed as a whole so the interacter can read all
	 * fields and the file selection through the getters.
	 */
	private void OKButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().makeDecisionTree(this, this.alsoSaveTree);
	}
	
	/**
	 * Closes the dialog without handing anything to the interacter.
	 */
	private void CancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	public JTextField getNumberOfClassesTextField() {
		return numberOfClassesTextField;
	}

	public JTextField getNameTextField() {
		return nameTextField;
	}
	
	public JCheckBox getPrunedCheckBox() {
		return prunedCheckBox;
	}

	public JTextField getConfidenceFactorTextField() {
		return confidenceFactorTextField;
	}

	/**
	 * Returns the same field as getNameTextField.
	 */
	public JTextField getNameTextFieldx() {
		return nameTextField;
	}

	public JTextField getMinNumObjTextField() {
		return minNumObjTextField;
	}

	public JTextField getNumFoldsTextField() {
		return numFoldsTextField;
	}

	public JRadioButton getStandardPruningRadioButton() {
		return standardPruningRadioButton;
	}
	public JRadioButton getReducedErrorPruningRadioButton() {
		return reducedErrorPruningRadioButton;
	}


	public JCheckBox getSaveInstanceDataCheckBox() {
		return saveInstanceDataCheckBox;
	}


	/**
	 * Returns the same field as getNameTextField.
	 */
	public JTextField getNameTextFieldxx() {
		return nameTextField;
	}
	
	/**
	 * Reads the checkbox's current state rather than the event, and sets the enabled state of both
	 * radio buttons and of the three pruning labels and fields to match. Checking the box enables
	 * all eight, and unchecking it disables all eight.
	 */
	private void prunedCheckBoxItemStateChanged(ItemEvent evt) {
		if(prunedCheckBox.isSelected()){
			standardPruningRadioButton.setEnabled(true);
			reducedErrorPruningRadioButton.setEnabled(true);
			confidenceFactorLabel.setEnabled(true);
			confidenceFactorTextField.setEnabled(true);
			numFoldsLabel.setEnabled(true);
			numFoldsTextField.setEnabled(true);
			minNumObjLabel.setEnabled(true);
			minNumObjTextField.setEnabled(true);
		}
		else{
			standardPruningRadioButton.setEnabled(false);
			reducedErrorPruningRadioButton.setEnabled(false);
			confidenceFactorLabel.setEnabled(false);
			confidenceFactorTextField.setEnabled(false);
			numFoldsLabel.setEnabled(false);
			numFoldsTextField.setEnabled(false);
			minNumObjLabel.setEnabled(false);
			minNumObjTextField.setEnabled(false);
		}
	}


	public JCheckBox getBinaryTreeCheckBox() {
		return binaryTreeCheckBox;
	}
}

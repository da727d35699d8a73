/*
 * Builds a modal dialog for creating a rhythm MC from MIDI files: a name field and an order choice
 * sit above an embedded file chooser, with OK and Cancel in a toolbar below. The dialog does
 * nothing with the input itself. Both OK and approving a selection in the chooser hand control to
 * the shared GUI interacter, and the public getters expose the name field, the order box and the
 * chooser. Cancel only disposes the dialog.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;

import velvotia.musicomp;

public class RhythmMcMaker extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel GiveAttributPanel;
	private JFileChooser PatternFileChooser;
	private JTextField NameTextField;
	private JButton OKButton;
	private JPanel fillPanel;
	private JToolBar buttonBar;
	private JComboBox orderComboBox;
	private JLabel orderLabel;
	private JButton CancelButton;
	private JLabel NameLabel;

	/**
	 * Opens this dialog with the shared hidden parent frame
	 */
	public static void showMe() {
		RhythmMcMaker inst = new RhythmMcMaker(null);
		// Because the dialog is modal, this call blocks the caller until the dialog is disposed.
		inst.setVisible(true);
	}

	public JLabel getNameLabel() {
		return NameLabel;
	}
	public RhythmMcMaker(JFrame frame) {
		super(frame);
		initGUI();
	}

	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			// Modality is set before the dialog is first shown, so the setVisible call in showMe
			// already blocks.
			this.setModal(true);
			{
				this.setLocationByPlatform(true);
			}
			{
				GiveAttributPanel = new JPanel();
				GridBagLayout GiveAttributPanelLayout = new GridBagLayout();
				// Column 1 holds the name field and has by far the largest weight, so extra width
				// goes mostly to the text field rather than to the labels or the order box.
				GiveAttributPanelLayout.columnWeights = new double[] {1.0, 5.0, 0.1, 0.1};
				GiveAttributPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
				GiveAttributPanelLayout.rowWeights = new double[] {0.1};
				GiveAttributPanelLayout.rowHeights = new int[] {7};
				GiveAttributPanel.setLayout(GiveAttributPanelLayout);
				getContentPane().add(GiveAttributPanel, BorderLayout.NORTH);
				GiveAttributPanel.setPreferredSize(new java.awt.Dimension(538, 55));
				GiveAttributPanel.setBorder(BorderFactory.createTitledBorder("Options"));
				{
					NameLabel = new JLabel();
					GiveAttributPanel.add(NameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					NameLabel.setText("Rhythm MC Name:");
				}
				{
					NameTextField = new JTextField();
					GiveAttributPanel.add(NameTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					NameTextField.setText("newRhythmMC");
				}
				{
					orderLabel = new JLabel();
					GiveAttributPanel.add(orderLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					orderLabel.setText("Order:");
				}
				{
					// The orders are the strings "1" to "5", so a reader of the combo box gets a
					// String and must parse it to use it as a number.
					ComboBoxModel orderComboBoxModel = 
						new DefaultComboBoxModel(
								new String[] { "1", "2", "3", "4", "5" });
					orderComboBox = new JComboBox();
					GiveAttributPanel.add(orderComboBox, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					orderComboBox.setModel(orderComboBoxModel);
				}
			}
			{
				PatternFileChooser = new JFileChooser();
				getContentPane().add(PatternFileChooser, BorderLayout.CENTER);
				// The chooser opens in the directory stored under the pathToData general option.
				// Any exception during setup jumps to the catch at the end of initGUI, and the
				// components after that point are then not added.
				PatternFileChooser.setCurrentDirectory(new File(musicomp.getGeneralOptions().getProperty("pathToData")));
				// The chooser's own approve and cancel buttons are hidden, and the toolbar's OK
				// and Cancel buttons take their place.
				PatternFileChooser.setControlButtonsAreShown(false);
				PatternFileChooser.addChoosableFileFilter(new FileFilter(){

					public boolean accept(File f) {
						// Directories are accepted so the user can still move through folders
						// while this filter is active.
						if (f.isDirectory()) {
							return true;
						}
						// The check ignores case, so both song.mid and SONG.MID pass, while a name
						// ending in .midi is rejected.
						return f.getName().toLowerCase().endsWith(".mid");
					}

					public String getDescription() {
						return "Standard-Midi-Files";
					}
				});
				PatternFileChooser.setPreferredSize(new java.awt.Dimension(517, 227));
				// Several files can be chosen at once, so the selection should be read as an array
				// of files.
				PatternFileChooser.setMultiSelectionEnabled(true);
				PatternFileChooser.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						PatternFileChooserActionPerformed(evt);
					}
				});
			}
			{
				buttonBar = new JToolBar();
				getContentPane().add(buttonBar, BorderLayout.SOUTH);
				buttonBar.setFloatable(false);
				{
					// The empty panel takes up the toolbar's spare width, which pushes OK and
					// Cancel to the right.
					fillPanel = new JPanel();
					buttonBar.add(fillPanel);
				}
				{
					OKButton = new JButton();
					buttonBar.add(OKButton);
					OKButton.setText("OK");
					OKButton.setPreferredSize(new java.awt.Dimension(52, 26));
					OKButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							OKButtonActionPerformed(evt);
						}
					});
				}
				{
					CancelButton = new JButton();
					buttonBar.add(CancelButton);
					CancelButton.setText("Cancel");
					CancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							CancelButtonActionPerformed(evt);
						}
					});
				}
			}
			this.setSize(544, 346);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void PatternFileChooserActionPerformed(ActionEvent evt) {
		// Approving inside the chooser, for example by double-clicking a file, sends the
		// ApproveSelection command and runs the same action as OK. Other commands are ignored.
		if(evt.getActionCommand().equals("ApproveSelection")){
			musicomp.getGuiInteracter().MakeRhythmMcOKButton();
		}
	}

	public JFileChooser getPatternFileChooser() {
		return PatternFileChooser;
	}

	private void OKButtonActionPerformed(ActionEvent evt) {
		// The dialog is not disposed here, so it stays open unless the called code closes it.
		musicomp.getGuiInteracter().MakeRhythmMcOKButton();
	}

	private void CancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}

	public JTextField getNameTextField() {
		return NameTextField;
	}

	public JComboBox getOrderComboBox() {
		return orderComboBox;
	}

}

/*
 * Modal dialog that gathers the settings for a new melody Markov chain: a name, relative or
 * absolute pitches, a chain order, and one or more MIDI files picked in an embedded file chooser.
 * initGUI builds every widget once from the constructor and wires its listeners, and the public
 * getters hand those widgets to outside code. Both the OK button and an approve action inside the
 * chooser call musicomp's GUI interacter, while Cancel only disposes the dialog. Choosing absolute
 * pitches shrinks the order list from 1–5 to 1–3, and switching back restores it.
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
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;

import velvotia.musicomp;

public class MelodyMcMaker extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel GiveAttributPanel;
	private JFileChooser PatternFileChooser;
	private JTextField NameTextField;
	private JButton OKButton;
	private JToolBar buttonsBar;
	private ButtonGroup pitchesGroup;
	private JLabel orderLabel;
	private JComboBox orderComboBox;
	private JRadioButton relativeRadioButton;
	private JRadioButton absolutRadioButton;
	private JButton CancelButton;
	private JPanel ButtonPanel;
	private JLabel NameLabel;


	/**
	 * Builds the dialog on a fresh, never-shown JFrame as owner; because the dialog is modal,
	 * setVisible(true) blocks the caller until the dialog is hidden or disposed.
	 */
	public static void showMe(){
		JFrame frame = new JFrame();
		MelodyMcMaker inst = new MelodyMcMaker(frame);
		inst.setVisible(true);

	}
	public JLabel getNameLabel(){
		return NameLabel;
	}
	/**
	 * All widget construction happens in initGUI; any exception there is printed, and widgets not
	 * yet built by then stay null for the getters.
	 */
	public MelodyMcMaker(JFrame frame) {
		super(frame);
		initGUI();
	}


	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setModal(true);
			this.setLocationByPlatform(true);
			this.setTitle("New Markov Chain for Melody Initialization");

			{
				pitchesGroup = new ButtonGroup();
			}
			{
				GiveAttributPanel = new JPanel();
				GridBagLayout GiveAttributPanelLayout = new GridBagLayout();
				// Four columns: the 5.0 weight gives most spare width to column 1, where the name
				// field starts and the absolute button sits; the 7-pixel widths and heights act
				// only as minimums.
				GiveAttributPanelLayout.columnWeights = new double[] {1.0, 5.0, 0.1, 0.1};
				GiveAttributPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
				GiveAttributPanelLayout.rowWeights = new double[] {0.1, 0.1};
				GiveAttributPanelLayout.rowHeights = new int[] {7, 7};
				GiveAttributPanel.setLayout(GiveAttributPanelLayout);
				getContentPane().add(GiveAttributPanel, BorderLayout.NORTH);
				GiveAttributPanel.setPreferredSize(new java.awt.Dimension(541, 74));
				GiveAttributPanel.setBorder(BorderFactory.createTitledBorder("Options"));
				{
					NameLabel = new JLabel();
					// Row 0 holds this label in column 0 and the name field spanning columns 1–3;
					// row 1 holds relative, absolute, the order label and the combo box in columns
					// 0–3.
					GiveAttributPanel.add(NameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					NameLabel.setText("Melody MC Name:");
				}
				{
					NameTextField = new JTextField();
					GiveAttributPanel.add(NameTextField, new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					NameTextField.setText("newMelodyMC");
				}
				{
					absolutRadioButton = new JRadioButton();
					GiveAttributPanel.add(absolutRadioButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					absolutRadioButton.setText("absolut Pitches");
					pitchesGroup.add(absolutRadioButton);
					// Only the absolute button has a listener: both buttons share pitchesGroup, so
					// selecting relative deselects absolute and fires this same listener, and both
					// switches are handled here.
					absolutRadioButton.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent evt) {
							absolutRadioButtonItemStateChanged(evt);
						}
					});
				}
				{
					relativeRadioButton = new JRadioButton();
					GiveAttributPanel.add(relativeRadioButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					relativeRadioButton.setText("relative Pitches");
					// Relative starts selected, which is why the combo box below starts with
					// orders 1 to 5.
					relativeRadioButton.setSelected(true);
					pitchesGroup.add(relativeRadioButton);
				}
				{
					ComboBoxModel orderComboBoxModel = 
						new DefaultComboBoxModel(
								new String[] { "1", "2", "3", "4", "5" });
					orderComboBox = new JComboBox(orderComboBoxModel);
					GiveAttributPanel.add(orderComboBox, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				}
				{
					orderLabel = new JLabel();
					GiveAttributPanel.add(orderLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					orderLabel.setText("Order:");
				}
			}
			{
				PatternFileChooser = new JFileChooser();
				// Starts browsing in the directory named by the general option pathToData.
				PatternFileChooser.setCurrentDirectory(new File(musicomp.getGeneralOptions().getProperty("pathToData")));
				// With the chooser's own buttons hidden, the dialog's OK button is the usual way
				// to confirm; the chooser can still fire ApproveSelection, for example on a
				// double-click on a file, handled in PatternFileChooserActionPerformed.
				PatternFileChooser.setControlButtonsAreShown(false);
				PatternFileChooser.addChoosableFileFilter(new FileFilter() {
					@Override
					public boolean accept(File f) {
						// Directories are accepted so the user can navigate into them; files match
						// only when the lower-cased name ends in .mid, so song.MID passes but
						// song.midi does not.
						if(f.isDirectory())return true;
						else{
							return f.getName().toLowerCase().endsWith(".mid");
						}	
					}
					@Override
					public String getDescription() {
						return "Standard-Midi-Files";
					}

				});
				getContentPane().add(PatternFileChooser, BorderLayout.CENTER);

				PatternFileChooser.setPreferredSize(new java.awt.Dimension(541, 253));
				// Several MIDI files may be chosen at once.
				PatternFileChooser.setMultiSelectionEnabled(true);
				PatternFileChooser.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						PatternFileChooserActionPerformed(evt);
					}
				});
			}
			{
				buttonsBar = new JToolBar();
				getContentPane().add(buttonsBar, BorderLayout.SOUTH);
				buttonsBar.setFloatable(false);
				{
					// Empty fixed-width panel that acts as a spacer ahead of the OK and Cancel
					// buttons in the toolbar.
					ButtonPanel = new JPanel();
					buttonsBar.add(ButtonPanel);
					ButtonPanel.setPreferredSize(new java.awt.Dimension(164, 30));
				}
				{
					OKButton = new JButton();
					buttonsBar.add(OKButton);
					OKButton.setText("OK");
					OKButton.setPreferredSize(new java.awt.Dimension(56, 26));
					OKButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							OKButtonActionPerformed(evt);
						}
					});
				}
				{
					CancelButton = new JButton();
					buttonsBar.add(CancelButton);
					CancelButton.setText("Cancel");
					CancelButton.setPreferredSize(new java.awt.Dimension(62, 26));
					CancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							CancelButtonActionPerformed(evt);
						}
					});
				}
			}
			this.setSize(547, 396);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void PatternFileChooserActionPerformed(ActionEvent evt) {
		// Reacts only to approval; any other command, such as CancelSelection, is ignored and
		// leaves the dialog open.
		if (evt.getActionCommand().equals("ApproveSelection")){
			// Same call as the OK button, so approving inside the chooser and pressing OK follow
			// one path.
			musicomp.getGuiInteracter().MakeMelodyMcOKButton();
		}	
	}

	public JFileChooser getPatternFileChooser() {
		return PatternFileChooser;
	}

	private void OKButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().MakeMelodyMcOKButton();
	}
	/**
	 * Closes the dialog without calling the interacter.
	 */
	private void CancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}

	public JTextField getNameTextField() {
		return NameTextField;
	}
	public JRadioButton getAbsolutRadioButton() {
		return absolutRadioButton;
	}
	public JRadioButton getRelativeRadioButton() {
		return relativeRadioButton;
	}
	public JComboBox getOrderComboBox() {
		return orderComboBox;
	}
	
	
	/**
	 * Rebuilds the order list on every selection change: absolute fills 1–3, otherwise 1–5.
	 * removeAllItems drops the previous pick and the first added item becomes selected, so an
	 * order of 5 chosen under relative becomes 1 after switching to absolute, and stays 1 after
	 * switching back.
	 */
	private void absolutRadioButtonItemStateChanged(ItemEvent evt) {
		
		if (absolutRadioButton.isSelected()){
			orderComboBox.removeAllItems();
			int i;
			for (i=1;i<=3;i++) orderComboBox.addItem(""+i);
		}else{
			orderComboBox.removeAllItems();
			int i;
			for (i=1;i<=5;i++) orderComboBox.addItem(""+i);
		}
		
	}

}

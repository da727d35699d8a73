/*
 * Shows a modal dialog for building a pattern group: a name (default "newPG"), a pattern length
 * (default "4") and one or more MIDI files picked in an embedded file chooser that opens in the
 * "pathToData" directory from the general options. Either the OK button or approving a selection
 * inside the chooser calls MakePatternOKButton on the shared interacter, and Cancel disposes the
 * dialog. Callers read the entries back through the getters.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import velvotia.musicomp;

public class PatternMaker extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private javax.swing.JPanel GiveAttributPanel;
	private javax.swing.JFileChooser PatternFileChooser;
	private javax.swing.JTextField NameTextField;
	private javax.swing.JButton OKButton;
	private JTextField PatternLengthTextField;
	private JToolBar buttonToolBar;
	private JPanel fillPanel;
	private javax.swing.JLabel PatternLengthLabel;
	private javax.swing.JButton CancelButton;
	private javax.swing.JLabel NameLabel;
	
	/**
	 * Makes a Dialog to make a Pattern
	 */
	public static void showMe(){
		// A new, never-shown JFrame serves as the owner, and because the dialog is modal,
		// setVisible blocks here until it closes.
		JFrame frame = new JFrame();
		PatternMaker inst = new PatternMaker(frame);
		inst.setVisible(true);
	}
	
	public JLabel getNameLabel(){
		return NameLabel;
	}
	
	public PatternMaker(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	/**
	 * Any exception while building is printed and swallowed, leaving the dialog partly built.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setModal(true);
			this.setLocationByPlatform(true);
			{
				GiveAttributPanel = new JPanel();
				GridBagLayout GiveAttributPanelLayout = new GridBagLayout();
				// The components have zero weight, so these column weights split any extra width
				// 1:5. For example, 60 extra pixels give 10 to the label column and 50 to the
				// fields, which stretch because they fill HORIZONTAL.
				GiveAttributPanelLayout.columnWeights = new double[] {1.0, 5.0};
				GiveAttributPanelLayout.columnWidths = new int[] {7, 7};
				GiveAttributPanel.setLayout(GiveAttributPanelLayout);
				this.getContentPane().add(GiveAttributPanel, BorderLayout.NORTH);
				GiveAttributPanel.setPreferredSize(new java.awt.Dimension(538, 73));
				GiveAttributPanel.setBorder(BorderFactory.createTitledBorder("Options"));
				{
					NameLabel = new JLabel();
					GiveAttributPanel.add(NameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					NameLabel.setText("Pattergroupname");
				}
				{
					NameTextField = new JTextField();
					GiveAttributPanel.add(NameTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					NameTextField.setText("newPG");
				}
				{
					PatternLengthLabel = new JLabel();
					GiveAttributPanel.add(PatternLengthLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					PatternLengthLabel.setText("Length of Patterns");
				}
				{
					PatternLengthTextField = new JTextField();
					GiveAttributPanel.add(PatternLengthTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					PatternLengthTextField.setText("4");
				}
			}
			{
				PatternFileChooser = new JFileChooser();
				PatternFileChooser.setCurrentDirectory( new File( musicomp.getGeneralOptions().getProperty("pathToData") ) );
				// With the chooser's own approve and cancel buttons hidden, approval comes only
				// from the chooser's action event, for example double-clicking a file or pressing
				// Enter. The dialog's OK button is the other path.
				PatternFileChooser.setControlButtonsAreShown(false);
				// addChoosableFileFilter also makes this filter the active one, while the
				// chooser's default accept-all filter stays selectable.
				PatternFileChooser.addChoosableFileFilter(new javax.swing.filechooser.FileFilter(){
					@Override
					public boolean accept(File f) {
						// Directories are accepted so the user can navigate into them.
						if(f.isDirectory())
							return true;
						// The extension match ignores case, so "Song.MID" passes while "song.midi"
						// does not.
						return f.getName().toLowerCase().endsWith(".mid");
					}

					@Override
					public String getDescription() {
						return "Standard-Midi-Files";
					}
				});
				this.getContentPane().add(PatternFileChooser, BorderLayout.CENTER);
				PatternFileChooser.setPreferredSize(new java.awt.Dimension(538, 256));
				// With multi-selection on, the chosen files come from getSelectedFiles() as an
				// array.
				PatternFileChooser.setMultiSelectionEnabled(true);
				PatternFileChooser.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						PatternFileChooserActionPerformed(evt);
					}
				});
			}
			{
				buttonToolBar = new JToolBar();
				getContentPane().add(buttonToolBar, BorderLayout.SOUTH);
				buttonToolBar.setFloatable(false);
				{
					// Empty filler that takes up the toolbar's spare width so the OK and Cancel
					// buttons sit at the right.
					fillPanel = new JPanel();
					buttonToolBar.add(fillPanel);
				}
				{
					OKButton = new JButton();
					buttonToolBar.add(OKButton);
					OKButton.setText("OK");
					OKButton.setPreferredSize(new java.awt.Dimension(56, 26));
					OKButton.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent evt) {
							OKButtonActionPerformed(evt);
						}
					});
				}
				{
					CancelButton = new JButton();
					buttonToolBar.add(CancelButton);
					CancelButton.setText("Cancel");
					CancelButton.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent evt) {
							CancelButtonActionPerformed(evt);
						}
					});
				}
			}
			this.setSize(544, 362);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void PatternFileChooserActionPerformed(java.awt.event.ActionEvent evt) {
		// Only "ApproveSelection" (JFileChooser.APPROVE_SELECTION) triggers the OK action. Cancel
		// events from the chooser, such as Escape, are ignored and leave the dialog open.
		if(evt.getActionCommand().equals("ApproveSelection"))
			musicomp.getGuiInteracter().MakePatternOKButton();
	}
	
	public javax.swing.JFileChooser getPatternFileChooser() {
		return PatternFileChooser;
	}
	
	/**
	 * Calls the same interacter method as approving in the chooser, so both paths behave alike.
	 * The dialog is not disposed here.
	 */
	private void OKButtonActionPerformed(java.awt.event.ActionEvent evt) {
		musicomp.getGuiInteracter().MakePatternOKButton();
	}
	
	private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}
	
	public javax.swing.JTextField getNameTextField() {
		return NameTextField;
	}
	public JTextField getPatternLengthTextField(){
		return PatternLengthTextField;
	}

}

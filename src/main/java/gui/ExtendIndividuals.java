/*
 * Shows a dialog for inspecting and editing individuals: a list of individuals sits above a chord
 * table in a vertical split, with toolbars for loading, saving, enhancing, shortening, playing and
 * applying chords and fitness. Each button and key handler only forwards to the extend-individuals
 * interaction object reached through musicomp's GUI interacter. Public getters expose the table,
 * list, text fields, check box and the files vector to other code. The files vector is indexed by
 * list position, so it must stay aligned with the list model and be at least as long as it.
 */
package gui;

import ga.Individual;

import gui.parts.ChordsSelectorPopUp;
import gui.parts.ScrollableInfoDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import velvotia.musicomp;

public class ExtendIndividuals extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;
	private JPopupMenu scaleChooserPopupMenu;
	private JButton shortenIndividual;
	private JList individualsJList;
	private JTextField beatsBarTextField;
	private JLabel beatsBarLabel;
	private JButton playButton;
	private JTable chordsTable;
	private JScrollPane chordstableScrollPane;
	private JButton saveIndividualsButton;
	private JButton openMidiFilesButton;
	private JPanel subToolBar2;
	private JPanel subPanel1;
	private JToolBar playToolBar;
	private JButton closeButton;
	private JToolBar buttons1ToolBar;
	private JSplitPane individualsAndTableSplitPane;
	private JCheckBox withchordsCheckBox;
	private JButton enhanceIndividualButton;
	private JButton ApplyChordsAndFitness;
	private JTextField fitnessTextField;
	private JLabel fitnessLabel;
	private JScrollPane individualsScrollPane;
	private ChordsSelectorPopUp chordsSelectorPopUp;
	/**
	 * File names parallel to the list entries; read by index in the key handler and set from
	 * outside through setFiles.
	 */
	private Vector<String> files;

	/**
	 * The frame passed in is never made visible; it only serves as the dialog's owner.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		ExtendIndividuals inst = new ExtendIndividuals(frame);
		inst.setVisible(true);
	}
	
	public ExtendIndividuals(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			{
				mainPanel = new JPanel();
				BorderLayout mainPanelLayout = new BorderLayout();
				mainPanel.setLayout(mainPanelLayout);
				getContentPane().add(mainPanel, BorderLayout.CENTER);
				{
					individualsAndTableSplitPane = new JSplitPane();
					{
						chordstableScrollPane = new JScrollPane();
						// The table goes in the lower half of the split pane; the individuals list
						// is added to the upper half further down.
						individualsAndTableSplitPane.add(chordstableScrollPane, JSplitPane.BOTTOM);
						chordstableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
						chordstableScrollPane.setPreferredSize(new java.awt.Dimension(50, 50));
						{
							// The identifier array is empty, so DefaultTableModel trims every row
							// to zero columns and the table starts with no visible columns.
							TableModel chordsTableModel = 
								new DefaultTableModel(
										new String[][] { { "One", "Two" }, { "Three", "Four" } },
										new String[0]);
							chordsTable = new JTable();
							chordstableScrollPane.setViewportView(chordsTable);
							chordsTable.setModel(chordsTableModel);
							// With auto-resize off, columns keep their own widths and the
							// always-on horizontal scroll bar is needed to reach columns that do
							// not fit.
							chordsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
							chordsTable.setCellSelectionEnabled(true);
							chordsSelectorPopUp = new ChordsSelectorPopUp(chordsTable);
							scaleChooserPopupMenu = chordsSelectorPopUp.getScaleChooserPopup();
							// Calls the private two-argument helper below, not JComponent's
							// one-argument method, to attach the chord-selector popup menu to the
							// table.
							this.setComponentPopupMenu(chordsTable, scaleChooserPopupMenu);
						}
					}
					mainPanel.add(individualsAndTableSplitPane, BorderLayout.CENTER);
					individualsAndTableSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
				}
				{
					buttons1ToolBar = new JToolBar();
					mainPanel.add(buttons1ToolBar, BorderLayout.NORTH);
					{
						openMidiFilesButton = new JButton();
						buttons1ToolBar.add(openMidiFilesButton);
						openMidiFilesButton.setText("Open MIDI Files");
						openMidiFilesButton.setToolTipText("Open MIDI Files. If there is an XML-File in the same directory, it will be tried to open it...");
						openMidiFilesButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								openMidiFilesButtonActionPerformed(evt);
							}
						});
					}
					{
						saveIndividualsButton = new JButton();
						buttons1ToolBar.add(saveIndividualsButton);
						BoxLayout saveIndividualsButtonLayout = new BoxLayout(saveIndividualsButton, javax.swing.BoxLayout.X_AXIS);
						saveIndividualsButton.setLayout(saveIndividualsButtonLayout);
						saveIndividualsButton.setText("Save Individuals");
						saveIndividualsButton.setToolTipText("Save selected Individuals...");
						saveIndividualsButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								saveIndividualsButtonActionPerformed(evt);
							}
						});
					}
					{
						subToolBar2 = new JPanel();
						buttons1ToolBar.add(subToolBar2);
						{
							beatsBarLabel = new JLabel();
							subToolBar2.add(beatsBarLabel);
							beatsBarLabel.setText("Beats/Bar:");
						}
						{
							beatsBarTextField = new JTextField();
							subToolBar2.add(beatsBarTextField);
							beatsBarTextField.setText("4");
							beatsBarTextField.setToolTipText("<html>This only changes the view of the chords! Press <em>Return</em> to Apply.</html>");
							beatsBarTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							// A key listener rather than an action listener, so the handler itself
							// has to filter for the Enter character.
							beatsBarTextField.addKeyListener(new KeyAdapter() {
								public void keyTyped(KeyEvent evt) {
									beatsBarTextFieldKeyTyped(evt);
								}
							});
						}
					}
					{
						enhanceIndividualButton = new JButton();
						buttons1ToolBar.add(enhanceIndividualButton);
						enhanceIndividualButton.setText("Enhance");
						enhanceIndividualButton.setToolTipText("Enhance Individual. This is applied at once.");
						enhanceIndividualButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								enhanceIndividualButtonActionPerformed(evt);
							}
						});
					}
					{
						shortenIndividual = new JButton();
						buttons1ToolBar.add(shortenIndividual);
						shortenIndividual.setText("Shorten");
						shortenIndividual.setToolTipText("Shorten individual. This is applied at once.");
						shortenIndividual.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								shortenIndividualActionPerformed(evt);
							}
						});
					}
					
				}
				{
					playToolBar = new JToolBar();
					mainPanel.add(playToolBar, BorderLayout.SOUTH);
					playToolBar.setFloatable(false);
					{
						playButton = new JButton();
						playToolBar.add(playButton);
						playButton.setToolTipText("Play selected Individual");
						playButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/play.gif")));
						playButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								playButtonActionPerformed(evt);
							}
						});
					}
					{
						withchordsCheckBox = new JCheckBox();
						playToolBar.add(withchordsCheckBox);
						withchordsCheckBox.setText("with chords");
						withchordsCheckBox.setSelected(true);
						withchordsCheckBox.setToolTipText("Play with or without chords");
					}
					{
						subPanel1 = new JPanel();
						GridBagLayout subPanel1Layout = new GridBagLayout();
						// Three rows and three columns with equal weights; the label at column 0
						// and the field at column 1 share the middle row, with the label aligned
						// to its end and the field to its start, so the two meet.
						subPanel1Layout.rowWeights = new double[] {0.1, 0.1, 0.1};
						subPanel1Layout.rowHeights = new int[] {7, 7, 7};
						subPanel1Layout.columnWeights = new double[] {0.1, 0.1, 0.1};
						subPanel1Layout.columnWidths = new int[] {7, 7, 11};
						subPanel1.setLayout(subPanel1Layout);
						playToolBar.add(subPanel1);
						{
							fitnessTextField = new JTextField();
							subPanel1.add(fitnessTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
							fitnessTextField.setText("0");
							fitnessTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							fitnessTextField.setToolTipText("<html>Set Fitness of selected Individual.<br>\nThis is applied by pressing the button <em>Apply</em>\n</html>");
						}
						{
							fitnessLabel = new JLabel();
							subPanel1.add(fitnessLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
							fitnessLabel.setText("Fitness:");
						}
					}
					{
						ApplyChordsAndFitness = new JButton();
						playToolBar.add(ApplyChordsAndFitness);
						ApplyChordsAndFitness.setText("Apply");
						ApplyChordsAndFitness.setToolTipText("Apply Chords, Fitness to Individual and melody");
						ApplyChordsAndFitness.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								ApplyChordsAndFitnessActionPerformed(evt);
							}
						});
					}
					{
						closeButton = new JButton();
						playToolBar.add(closeButton);
						closeButton.setText("Close");
						closeButton.setToolTipText("Close Window");
						closeButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								closeButtonActionPerformed(evt);
							}
						});
					}
				}
				{
					individualsScrollPane = new JScrollPane();
					individualsAndTableSplitPane.add(individualsScrollPane, JSplitPane.TOP);
					individualsScrollPane.setPreferredSize(new java.awt.Dimension(50, 100));
					{
						ListModel individualsJListModel = 
							new DefaultComboBoxModel<String>();
						// The model starts empty and holds Strings here; the 'a' key handler
						// requires it to contain Individual objects by the time that key is
						// pressed.
						individualsJList = new JList<String>();
						individualsScrollPane.setViewportView(individualsJList);
						individualsJList.setModel(individualsJListModel);
						individualsJList.addKeyListener(new KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								individualsJListKeyTyped(evt);
							}
						});
						// There is no check for getValueIsAdjusting, so one mouse drag across the
						// list can trigger several refreshes of the shown individual.
						individualsJList.addListSelectionListener(new ListSelectionListener() {
							public void valueChanged(ListSelectionEvent evt) {
								individualsJListValueChanged(evt);
							}
						});
					}
				}
			}
			// The size is set after the whole tree is built, so it overrides any preferred sizes
			// of the parts.
			this.setSize(768, 420);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JTable getChordsTable() {
		return chordsTable;
	}

	private void closeButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	private void openMidiFilesButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().loadMidiFiles();
	}
	
	public JList getIndividualsJList() {
		return individualsJList;
	}
	
	private void individualsJListValueChanged(ListSelectionEvent evt) {
		System.out.println("individualsJList.valueChanged, event="+evt);
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().showSelectedIndividual();
	}
	
	private void playButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().play();
	}
	
	public JTextField getBeatsBarTextField() {
		return beatsBarTextField;
	}
	
	private void beatsBarTextFieldKeyTyped(KeyEvent evt) {
		// Enter in a text field arrives in keyTyped as the newline character; every other typed
		// key is ignored and only edits the field.
		if(evt.getKeyChar()=='\n')
			musicomp.getGuiInteracter().getExtendIndividualsInteraction().showSelectedIndividual();
	}
	
	private void saveIndividualsButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().saveSelectedIndividuals();
	}
	
	private void ApplyChordsAndFitnessActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().applyChordsAndFitness();
	}
	
	public JTextField getFitnessTextField() {
		return fitnessTextField;
	}
	
	private void enhanceIndividualButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().enhanceIndividual();
	}
	
	private void shortenIndividualActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().getExtendIndividualsInteraction().shortenIndividual();
	}
	
	private void setComponentPopupMenu(final java.awt.Component parent, final JPopupMenu menu) {
		// The menu is shown on both press and release because platforms differ in which of the two
		// events counts as the popup trigger.
		parent.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				if (e.isPopupTrigger())
					menu.show(parent, e.getX(), e.getY());
			}
			public void mouseReleased(java.awt.event.MouseEvent e) {
				if (e.isPopupTrigger())
					menu.show(parent, e.getX(), e.getY());
			}
		});
	}

	public Vector<String> getFiles() {
		return files;
	}

	public void setFiles(Vector<String> files) {
		this.files = files;
	}

	public JCheckBox getWithchordsCheckBox() {
		return withchordsCheckBox;
	}
	
	private void individualsJListKeyTyped(KeyEvent evt) {
		System.out.println("individualsJList.keyTyped, event="+evt);
		if(evt.getKeyChar() == 'n'){
			// getSelectedIndex returns -1 when nothing is selected, and in that case no dialog is
			// shown.
			if(individualsJList.getSelectedIndex() != -1){
				// show name
				JOptionPane pane = new JOptionPane(files.get(individualsJList.getSelectedIndex()));
				// createDialog returns a modal dialog, so setVisible blocks until the name box is
				// closed.
				JDialog dialog = pane.createDialog(this, "Name");
				dialog.setVisible(true);
			}
		}
		if(evt.getKeyChar() == 'a'){
			// show all on one page
			String fitnessAndNames = "";
			// Builds one line per list entry in list order, pairing files.get(i) with that entry's
			// fitness; with two entries the result is two newline-terminated lines of the form
			// name: fitness.
			for(int i = 0; i < individualsJList.getModel().getSize(); i++){
				fitnessAndNames = fitnessAndNames + files.get(i) + ": " + 
						((Individual)individualsJList.getModel().getElementAt(i)).getFitness()+"\n";
			}
			// The cast holds because the only constructor takes a JFrame owner.
			new ScrollableInfoDialog((JFrame) getOwner(),fitnessAndNames,true).setVisible(true);
		}
	}

}

/*
 * Builds a modeless Swing dialog where the user picks training parameters for a neural net, loads
 * a set of individuals and starts or stops training on them. The constructor builds every
 * component through initGUI, then shows only the parameter panel that matches the concrete net
 * type; both panels share the same grid cells. Toolbar actions hand off to the object returned by
 * musicomp.getGuiInteracter() (train, break, re-initialise, show an individual, dispose the
 * function visualizer) and to SaveAndLoad for loading. The individuals array is the state that
 * loading fills and learning consumes. Radio-button handlers enable only the fields that belong to
 * the chosen training method.
 */
package gui;

import evaluator.ann.ANN;
import evaluator.ann.joone.JooneNNWrap;
import evaluator.ann.my.MyNNWrap;

import ga.Individual;

import gui.interaction.SaveAndLoad;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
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
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import velvotia.musicomp;

import tools.Player;

/**
 * the framework for training a ANN
 */
public class PrepareANNTraining extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the two parameter panels, both at grid cell (0,0) spanning 4x2, and the individuals
	 * list below them at (0,2).
	 */
	private JPanel mainPanel;
	private JButton initAnnAgainButton;
	private JLabel eta2Label;
	private JLabel eta1Label;
	private JTextField eta2TextField;
	private JTextField eta1TextField;
	private ButtonGroup trainingMethodRadioGroup;
	private JRadioButton resilientPropagationRadioButton;
	private JRadioButton backpropagationRadioButton;
	private JButton loadIndividualsButton;
	private JButton breakButton;
	private JButton CloseButton;
	private JTextField stepsTextField;
	private JButton learnButton;
	/**
	 * The net that training and re-initialisation act on; its concrete type decides which
	 * parameter panel is shown, and a null net makes the Learn button do nothing.
	 */
	private ANN net;
	private JTextField learnRateTextField;
	private JLabel stepsLabel;
	private JPanel myANNPanel;
	private JLabel learnRateLabel;
	private JLabel initialLearnRateLabel;
	private JRadioButton jooneResilientPropagationRadioButton;
	private JRadioButton jooneBackPropagationRadioButton;
	private JTextField jooneStepsTextField;
	private JLabel jooneStepsLabel;
	private JLabel jooneLearnrateLabel;
	private JPanel fillPanel2;
	private JPanel fillPanel1;
	private JPanel fillPanel;
	private JToolBar secToolBar;
	private JToolBar annToolBar;
	private JCheckBox showErrorWindowCheckbox;
	/**
	 * Belongs to a second set of eta and kappa components that share grid cells with
	 * eta1TextField, eta2TextField and kappaTextField; neither training-method handler changes the
	 * enabled state of this set.
	 */
	private JTextField eta1CopyTextField;
	private JTextField eta2CopyTextField;
	private JLabel eta1CopyLabel;
	private JLabel eta2CopyLabel;
	private JTextField kappaCopyTextField;
	private JLabel jooneMomentumLabel;
	private JTextField jooneMomentumTextField;
	private JCheckBox jooneBatchCheckBox;
	private ButtonGroup jooneTrainingMethodRadioGroup;
	private JTextField jooneLearnrateTextField;
	private JPanel jooneANNPanel;
	private JTextField deltaTextField;
	private JLabel deltaLabel;
	private JTextField betaTextField;
	private JLabel betaLabel;
	private JTextField kappaTextField;
	private JLabel kappaLabel;
	private JTextField initialLearnRateTextField;
	private JRadioButton deltaBarDeltaRadioButton;
	private JButton PlayButton;
	private JList individualsList;
	private JScrollPane individualsScrollPane;
	/**
	 * Starts as an empty array in the constructor, so pressing Learn before loading passes zero
	 * individuals; the load button replaces the whole array.
	 */
	private Individual[] individuals;

	/**
	 * The parent must be non-null because its position is read to place the dialog.
	 */
	public PrepareANNTraining(final JFrame parent, final ANN net) {
		super(parent);
		// Must run first: every component used below, including both parameter panels and the
		// list, is created inside initGUI.
		this.initGUI();
		this.individuals = new Individual[0];
		// Replaces the placeholder model that initGUI installed with one backed by the empty
		// array.
		this.individualsList.setListData(this.individuals);
		// If the net is neither wrapper type, both panels keep the visibility initGUI gave them:
		// the own-net panel visible and the Joone panel hidden.
		if(net instanceof MyNNWrap){
			this.myANNPanel.setVisible(true);
			this.jooneANNPanel.setVisible(false);
		}
		else if(net instanceof JooneNNWrap){
			this.myANNPanel.setVisible(false);
			this.jooneANNPanel.setVisible(true);
		}
		// Assigned after the GUI is built; the handlers that read it only run on user actions,
		// which come after construction.
		this.net = net;
		// Offsets the dialog 20 pixels right of and below the parent's top-left corner.
		this.setLocation(parent.getX() + 20, parent.getY() + 20);
		// The dialog is created with the JDialog(Frame) constructor, which makes it modeless, so
		// this call returns at once and the caller continues while the dialog stays open.
		this.setVisible(true);
	}

	/**
	 * Creates and wires all components in one pass; any exception stops construction at that point
	 * and is only printed, so components not yet created stay null.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			{
				this.mainPanel = new JPanel();
				GridBagLayout mainPanelLayout = new GridBagLayout();
				// Four rows and four columns of equal weight 0.1 with a 7-pixel minimum each, so
				// spare space is shared evenly between the parameter area and the list.
				mainPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				mainPanelLayout.rowHeights = new int[] {7, 7, 7, 7};
				mainPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				mainPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
				this.mainPanel.setLayout(mainPanelLayout);
				getContentPane().add(this.mainPanel, BorderLayout.CENTER);
				{
					this.trainingMethodRadioGroup = new ButtonGroup();
					this.jooneTrainingMethodRadioGroup = new ButtonGroup();

					{
						this.myANNPanel = new JPanel();
						// The Joone panel is added with the same gridx, gridy, gridwidth and
						// gridheight, so the two panels overlap and only the visible one is seen.
						this.mainPanel.add(this.myANNPanel, new GridBagConstraints(0, 0, 4, 2, 0.0,
								0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0), 0, 0));
						GridBagLayout myANNPanelLayout = new GridBagLayout();
						// Five rows: row 0 holds the step count, and rows 1 to 4 each start with a
						// training-method radio button in column 0 followed by its parameters as
						// label/field pairs in columns 1-2 and 3-4.
						myANNPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1};
						myANNPanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7};
						myANNPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1};
						myANNPanelLayout.columnWidths = new int[] {7, 7, 7, 7, 7};
						this.myANNPanel.setLayout(myANNPanelLayout);
						// Fixes the preferred size so the panel keeps its height even while most
						// of its fields are disabled.
						this.myANNPanel.setPreferredSize(new Dimension(597, 118));
						{
							this.learnRateTextField = new JTextField();
							this.myANNPanel.add(this.learnRateTextField, new GridBagConstraints(2,
									1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							this.learnRateTextField.setText("0.01");
							// GridBagLayout sets the field's bounds itself when the panel is laid
							// out, so these bounds only hold until then.
							this.learnRateTextField.setBounds(135, 8, 32, 20);
						}
						{
							this.learnRateLabel = new JLabel();
							this.myANNPanel.add(this.learnRateLabel, new GridBagConstraints(1, 1, 1,
									1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.learnRateLabel.setText("Learn Rate: ");
						}
						{
							this.stepsLabel = new JLabel();
							this.myANNPanel.add(this.stepsLabel, new GridBagConstraints(3, 0, 1, 1,
									0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.stepsLabel.setText("Steps: ");
						}
						{
							this.stepsTextField = new JTextField();
							this.myANNPanel.add(this.stepsTextField, new GridBagConstraints(4, 0, 1,
									1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							// The default maximum number of training steps for this panel; the
							// Joone panel uses 1000.
							this.stepsTextField.setText("10000");
							this.stepsTextField.setToolTipText("<html>\n" +
									"<em>Steps</em> gives the maximal number of steps. "
									+ "You can press <em>break</em> to stop earlier\n" +
									"<html>");
						}
						{
							this.backpropagationRadioButton = new JRadioButton();
							this.myANNPanel.add(this.backpropagationRadioButton,
									new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_START, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.backpropagationRadioButton.setText("Backpropagation");
							// Style 1 is Font.BOLD, at size 11.
							this.backpropagationRadioButton.setFont(new Font("Dialog", 1,
									11));
							this.trainingMethodRadioGroup.add(this.backpropagationRadioButton);
							// Selected before its listener is attached, so the handler does not
							// run for this initial choice; the enabled flags set below are chosen
							// by hand to match the handler's backpropagation branch.
							this.backpropagationRadioButton.setSelected(true);
							// Each change of selection in the group fires events on both the old
							// and the new button; the handler reads isSelected on the buttons
							// rather than the event, so the last event of a switch leaves the
							// fields matching the selected button.
							this.backpropagationRadioButton
							.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(final ItemEvent evt) {
									PrepareANNTraining.this.trainingMethodRadioButtonItemStateChanged(evt);
								}
							});
						}
						{
							this.resilientPropagationRadioButton = new JRadioButton();
							this.myANNPanel.add(this.resilientPropagationRadioButton,
									new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_START, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.resilientPropagationRadioButton
							.setText("Resilient Propagation");
							this.resilientPropagationRadioButton.setFont(new Font("Dialog",
									1, 11));
							this.trainingMethodRadioGroup.add(this.resilientPropagationRadioButton);
							this.resilientPropagationRadioButton
							.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(final ItemEvent evt) {
									PrepareANNTraining.this.trainingMethodRadioButtonItemStateChanged(evt);
								}
							});
							
						}
						{
							this.eta1TextField = new JTextField();
							this.myANNPanel.add(this.getEta1TextField(), new GridBagConstraints(2,
									2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							this.eta1TextField.setText("0.5");
							// Disabled at start because backpropagation is the default method; the
							// handler enables it only while resilient propagation is selected.
							this.eta1TextField.setEnabled(false);
						}
						{
							this.eta2TextField = new JTextField();
							this.myANNPanel.add(this.getEta2TextField(), new GridBagConstraints(4,
									2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							this.eta2TextField.setText("1.2");
							this.eta2TextField.setEnabled(false);
						}
						{
							this.eta1Label = new JLabel();
							this.myANNPanel.add(this.eta1Label, new GridBagConstraints(1, 2, 1, 1,
									0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.eta1Label.setText("Eta-:");
							this.eta1Label.setEnabled(false);
						}
						{
							this.eta2Label = new JLabel();
							this.myANNPanel.add(this.eta2Label, new GridBagConstraints(3, 2, 1, 1,
									0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.eta2Label.setText("Eta+:");
							this.eta2Label.setEnabled(false);
						}
						{
							// Delta-bar-delta uses two rows: row 3 for initial learn rate and
							// kappa, and row 4 for beta and delta.
							this.deltaBarDeltaRadioButton = new JRadioButton();
							this.myANNPanel.add(this.getDeltaBarDeltaRadioButton(),
									new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_START, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.deltaBarDeltaRadioButton.setText("Backprop. with delta-bar-delta");
							this.deltaBarDeltaRadioButton.setFont(new Font("Dialog", 1, 11));
							this.trainingMethodRadioGroup.add(this.deltaBarDeltaRadioButton);
							this.deltaBarDeltaRadioButton.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(final ItemEvent evt) {
									PrepareANNTraining.this.trainingMethodRadioButtonItemStateChanged(evt);
								}
							});
						}
						{
							this.initialLearnRateLabel = new JLabel();
							this.myANNPanel.add(this.initialLearnRateLabel, new GridBagConstraints(
									1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END,
									GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
							this.initialLearnRateLabel.setText("Initial Learnrate:");
							this.initialLearnRateLabel.setEnabled(false);
						}
						{
							this.initialLearnRateTextField = new JTextField();
							this.myANNPanel.add(this.getInitialLearnRateTextField(),
									new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 0, 0), 0, 0));
							this.initialLearnRateTextField.setText("0.1");
							this.initialLearnRateTextField.setEnabled(false);
						}
						{
							this.kappaLabel = new JLabel();
							this.myANNPanel.add(this.kappaLabel, new GridBagConstraints(3, 3, 1, 1,
									0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.kappaLabel.setText("Kappa:");
							this.kappaLabel.setEnabled(false);
						}
						{
							this.kappaTextField = new JTextField();
							this.myANNPanel.add(this.kappaTextField, new GridBagConstraints(4, 3, 1,
									1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							this.kappaTextField.setText("0.04");
							this.kappaTextField.setEnabled(false);
						}
						{
							this.betaLabel = new JLabel();
							this.myANNPanel.add(this.betaLabel, new GridBagConstraints(1, 4, 1, 1,
									0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.betaLabel.setText("Beta:");
							this.betaLabel.setEnabled(false);
						}
						{
							this.betaTextField = new JTextField();
							this.myANNPanel.add(this.getBetaTextField(), new GridBagConstraints(2, 4,
									1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							this.betaTextField.setText("0.72");
							this.betaTextField.setEnabled(false);
						}
						{
							this.deltaLabel = new JLabel();
							this.myANNPanel.add(this.deltaLabel, new GridBagConstraints(3, 4, 1, 1,
									0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.deltaLabel.setText("Delta:");
							this.deltaLabel.setEnabled(false);
						}
						{
							this.deltaTextField = new JTextField();
							this.myANNPanel.add(this.getDeltaTextField(), new GridBagConstraints(4,
									4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
									GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
							this.deltaTextField.setText("0.5");
							this.deltaTextField.setEnabled(false);
						}
						// extra components placed in the same cells as the kappa and eta fields
						{
							this.kappaCopyTextField = new JTextField();
							this.myANNPanel.add(this.kappaCopyTextField, new GridBagConstraints(4, 3, 1, 1,
									0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
									new Insets(0, 0, 0, 0), 0, 0));
							this.kappaCopyTextField.setText("0.04");
						}
						{
							this.eta2CopyLabel = new JLabel();
							this.myANNPanel.add(this.eta2CopyLabel, new GridBagConstraints(3, 2, 1, 1, 0.0,
									0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.eta2CopyLabel.setText("Eta+:");
						}
						{
							this.eta1CopyLabel = new JLabel();
							this.myANNPanel.add(this.eta1CopyLabel, new GridBagConstraints(1, 2, 1, 1, 0.0,
									0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
							this.eta1CopyLabel.setText("Eta-:");
						}
						{
							this.eta2CopyTextField = new JTextField();
							this.myANNPanel.add(this.eta2CopyTextField, new GridBagConstraints(4, 2, 1, 1,
									0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
									new Insets(0, 0, 0, 0), 0, 0));
							this.eta2CopyTextField.setText("1.2");
						}
						{
							this.eta1CopyTextField = new JTextField();
							this.myANNPanel.add(this.eta1CopyTextField, new GridBagConstraints(2, 2, 1, 1,
									0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
									new Insets(0, 0, 0, 0), 0, 0));
							this.eta1CopyTextField.setText("0.5");
						}
					}
					{
						// Same grid cell as the own-net panel, but it fills only horizontally
						// where the other fills both ways.
						this.jooneANNPanel = new JPanel();
						this.mainPanel.add(this.jooneANNPanel, new GridBagConstraints(0, 0, 4, 2,
								0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
								new Insets(0, 0, 0, 0), 0, 0));
						GridBagLayout jooneANNPanelLayout = new GridBagLayout();
						jooneANNPanelLayout.columnWidths = new int[] {7, 7, 7, 7, 7};
						jooneANNPanelLayout.rowHeights = new int[] {7, 7, 7, 7, 7};
						jooneANNPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1};
						jooneANNPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1};
						this.jooneANNPanel.setLayout(jooneANNPanelLayout);
						// Hidden until the constructor finds a JooneNNWrap and swaps the two
						// panels' visibility.
						this.jooneANNPanel.setVisible(false);
						{
							this.jooneLearnrateTextField = new JTextField();
							this.jooneANNPanel.add(this.jooneLearnrateTextField,
									new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneLearnrateTextField.setText("0.01");
							this.jooneLearnrateTextField.setBounds(135, 8, 32, 20);
							// Disabled at start because resilient propagation is this panel's
							// default method, and that method uses no learn rate.
							this.jooneLearnrateTextField.setEnabled(false);
						}
						{
							this.jooneLearnrateLabel = new JLabel();
							this.jooneANNPanel.add(this.jooneLearnrateLabel,
									new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_END, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneLearnrateLabel.setText("Learn Rate: ");
							this.jooneLearnrateLabel.setEnabled(false);
						}
						{
							this.jooneStepsLabel = new JLabel();
							this.jooneANNPanel.add(this.jooneStepsLabel, new GridBagConstraints(3, 0,
									1, 1, 0.0, 0.0, GridBagConstraints.LINE_END,
									GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
							this.jooneStepsLabel.setText("Steps: ");
						}
						{
							this.jooneStepsTextField = new JTextField();
							this.jooneANNPanel.add(this.jooneStepsTextField,
									new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 0, 0), 0, 0));
							// A tooltip identical to the one on the other panel's steps field
							// explains that Break can end training before this count is reached.
							this.jooneStepsTextField.setText("1000");
							this.jooneStepsTextField.setToolTipText("<html>\n" +
									"<em>Steps</em> gives the maximal number of steps. "
									+ "You can press <em>break</em> to stop earlier\n" +
									"<html>");
						}
						{
							this.jooneBackPropagationRadioButton = new JRadioButton();
							this.jooneANNPanel.add(this.jooneBackPropagationRadioButton,
									new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_START, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneBackPropagationRadioButton.setText("Backpropagation");
							this.jooneBackPropagationRadioButton.setFont(new Font("Dialog",
									1, 11));
							this.jooneTrainingMethodRadioGroup.add(this.jooneBackPropagationRadioButton);
							this.jooneBackPropagationRadioButton.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(final ItemEvent evt) {
									PrepareANNTraining.this.jooneTrainingMethodRadioButtonItemStateChanged(evt);
								}
							});
						}
						{
							this.jooneResilientPropagationRadioButton = new JRadioButton();
							// Placed in row 3, leaving row 2 free for the batch checkbox in column
							// 4.
							this.jooneANNPanel.add(this.jooneResilientPropagationRadioButton,
									new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_START, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneResilientPropagationRadioButton
							.setText("Resilient Propagation");
							this.jooneResilientPropagationRadioButton
							.setFont(new Font("Dialog", 1, 11));
							this.jooneTrainingMethodRadioGroup
							.add(this.jooneResilientPropagationRadioButton);
							// As with the other panel, the default is set before the listener is
							// attached, so the disabled flags on the learn rate, momentum and
							// batch components are set directly to match the resilient branch.
							this.jooneResilientPropagationRadioButton.setSelected(true);
							this.jooneResilientPropagationRadioButton
							.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(final ItemEvent evt) {
									PrepareANNTraining.this.jooneTrainingMethodRadioButtonItemStateChanged(evt);
								}
							});
						}
						{
							this.jooneBatchCheckBox = new JCheckBox();
							this.jooneANNPanel.add(this.getJooneBatchCheckBox(),
									new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneBatchCheckBox.setText("Batch");
							// Checked but disabled by default; it becomes editable only when Joone
							// backpropagation is selected.
							this.jooneBatchCheckBox.setSelected(true);
							this.jooneBatchCheckBox.setEnabled(false);
						}
						{
							this.jooneMomentumTextField = new JTextField();
							this.jooneANNPanel.add(this.getJooneMomentumTextField(),
									new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneMomentumTextField.setText("0.03");
							this.jooneMomentumTextField.setEnabled(false);
						}
						{
							this.jooneMomentumLabel = new JLabel();
							this.jooneANNPanel.add(this.jooneMomentumLabel,
									new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
											GridBagConstraints.LINE_END, GridBagConstraints.NONE,
											new Insets(0, 0, 0, 0), 0, 0));
							this.jooneMomentumLabel.setText("Momentum:");
							this.jooneMomentumLabel.setEnabled(false);
						}
					}
				}
			}
			{
				this.individualsScrollPane = new JScrollPane();
				this.mainPanel.add(this.individualsScrollPane, new GridBagConstraints(0, 2, 4, 2,
						0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
				// An empty placeholder model; the constructor replaces it through setListData
				// right after initGUI returns.
				ListModel individualsListModel = 
					new DefaultComboBoxModel<String>(
					new String[] { });
				this.setTitle("Training Neural Nets");
				// Closing through the window frame only disposes the function visualizer here; the
				// dialog itself is hidden by JDialog's default close operation, which the shown
				// code does not change.
				this.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(final WindowEvent evt) {
						PrepareANNTraining.this.rootWindowClosing(evt);
					}
				});
				
				{
					this.individualsList = new JList();
					this.individualsScrollPane.setViewportView(this.individualsList);
					this.individualsList.setModel(individualsListModel);
					// Fires on every selection change, including a cleared selection, and forwards
					// the selected value to the main window.
					this.individualsList.addListSelectionListener(new ListSelectionListener() {
						@Override
						public void valueChanged(final ListSelectionEvent evt) {
							PrepareANNTraining.this.individualsListValueChanged(evt);
						}
					});
				}
			}
			{
				this.annToolBar = new JToolBar();
				getContentPane().add(this.annToolBar, BorderLayout.NORTH);
				{
					this.loadIndividualsButton = new JButton();
					this.annToolBar.add(this.loadIndividualsButton);
					this.loadIndividualsButton.setText("Load Individuals");
					this.loadIndividualsButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent evt) {
							PrepareANNTraining.this.loadIndividualsButtonActionPerformed(evt);
						}
					});
				}
				{
					// An empty panel used as a spacer that separates the Load button from the
					// training buttons.
					this.fillPanel1 = new JPanel();
					this.annToolBar.add(this.fillPanel1);
				}
				{
					this.initAnnAgainButton = new JButton();
					this.annToolBar.add(this.initAnnAgainButton);
					this.initAnnAgainButton.setText("Init ANN");
					// The toolbar's layout manager sizes its buttons, so this size can be replaced
					// when the toolbar is laid out.
					this.initAnnAgainButton.setSize(63, 22);
					this.initAnnAgainButton.setToolTipText("Init the weights and other parameters" +
							" of the neural net again (not necessary)");
					this.initAnnAgainButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent evt) {
							PrepareANNTraining.this.initAnnAgainButtonActionPerformed(evt);
						}
					});
				}
				{
					this.learnButton = new JButton();
					this.annToolBar.add(this.learnButton);
					this.learnButton.setText("Learn");
					this.learnButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent evt) {
							PrepareANNTraining.this.learnButtonActionPerformed(evt);
						}
					});
				}
				{
					this.breakButton = new JButton();
					this.annToolBar.add(this.breakButton);
					this.breakButton.setText("Break");
					// Starts disabled; getBreakButton exposes it, so code outside this class can
					// change its state.
					this.breakButton.setEnabled(false);
					this.breakButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent evt) {
							PrepareANNTraining.this.breakButtonActionPerformed(evt);
						}
					});
				}
				{
					this.fillPanel2 = new JPanel();
					this.annToolBar.add(this.fillPanel2);
				}
				{
					this.showErrorWindowCheckbox = new JCheckBox();
					this.annToolBar.add(this.showErrorWindowCheckbox);
					this.showErrorWindowCheckbox.setText("Show Error Window");
					// Starts checked, so the handler below asks for the error window to be visible
					// until the user unchecks it.
					this.showErrorWindowCheckbox.setSelected(true);
					this.showErrorWindowCheckbox.addItemListener(new ItemListener() {
						@Override
						public void itemStateChanged(final ItemEvent evt) {
							PrepareANNTraining.this.showErrorWindowCheckboxItemStateChanged(evt);
						}
					});
				}
			}
			{
				this.secToolBar = new JToolBar();
				getContentPane().add(this.secToolBar, BorderLayout.SOUTH);
				// Not floatable, unlike the top toolbar, so the Play and Close bar stays docked at
				// the bottom.
				this.secToolBar.setFloatable(false);
				{
					this.PlayButton = new JButton();
					this.secToolBar.add(this.PlayButton);
					// Loads the icon through the class loader; if the resource cannot be found,
					// getResource returns null, and any resulting exception ends initGUI in the
					// catch block before the Close button is built.
					this.PlayButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
							"gui/gifs/play.gif")));
					this.PlayButton.setToolTipText("Play");
					this.PlayButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent evt) {
							PrepareANNTraining.this.PlayButtonActionPerformed(evt);
						}
					});
				}
				{
					this.fillPanel = new JPanel();
					this.secToolBar.add(this.fillPanel);
				}
				{
					this.CloseButton = new JButton();
					this.secToolBar.add(this.CloseButton);
					this.CloseButton.setText("Close");
					this.CloseButton.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(final ActionEvent evt) {
							PrepareANNTraining.this.CloseButtonActionPerformed(evt);
						}
					});
				}
			}
			// Sets the dialog size only after all components exist; an exception earlier skips
			// this line as well.
			this.setSize(603, 408);
		} catch (final Exception e) {
			// Exceptions are printed and not rethrown, so the constructor goes on with a partly
			// built dialog.
			e.printStackTrace();
		}
	}

	public JList getIndividualsList() {
		return this.individualsList;
	}

	private void learnButtonActionPerformed(final ActionEvent evt) {
		// Without a net there is nothing to train, so the click is ignored; otherwise the current
		// individuals array, possibly empty, is handed over together with the net.
		if (this.net != null) {
			musicomp.getGuiInteracter().startTrainingTheAnn(
					this.individuals, this.net);
		}
	}

	private void individualsListValueChanged(final ListSelectionEvent evt) {
		// getSelectedValue returns null when the selection is cleared, for example after
		// setListData installs a new model, and that null is passed on as is.
		musicomp.getGuiInteracter().showIndividualInMainWindow(
				(Individual) this.individualsList.getSelectedValue());
	}

	private void PlayButtonActionPerformed(final ActionEvent evt) {
		// -1 means no row is selected, so the user gets a message instead of playback.
		if (this.individualsList.getSelectedIndex() == -1){
			JOptionPane
					.showMessageDialog(this,
							"You have not selected an individual to Play with!");
		} else {
			// Plays the selected individual; the cast holds because the list is only filled from
			// the Individual array.
			Player.play((Individual) this.individualsList.getSelectedValue(), 0);
		}
	}

	public JTextField getLearnRateTextField() {
		return this.learnRateTextField;
	}

	public JTextField getStepsTextField() {
		return this.stepsTextField;
	}

	private void CloseButtonActionPerformed(final ActionEvent evt) {
		// Disposes the function visualizer first, if one exists, so it does not stay open after
		// this dialog goes away.
		if (musicomp.getGuiInteracter().getFunctionVisualizer() != null){
			musicomp.getGuiInteracter().getFunctionVisualizer().dispose();
		}
		this.dispose();
	}

	private void breakButtonActionPerformed(final ActionEvent evt) {
		// Only sends the stop request; whether training actually stops is up to the interacter.
		musicomp.getGuiInteracter().breakANNTraining();

	}

	private void loadIndividualsButtonActionPerformed(final ActionEvent evt){
		// Replaces the previous individuals entirely rather than adding to them; Learn then uses
		// this new array.
		this.individuals = SaveAndLoad.loadIndividuals(true, false, null);
		this.individualsList.setListData(this.individuals);
		// Refreshes the list's look-and-feel delegate after the new data is installed.
		this.individualsList.updateUI();
	}

	public JButton getBreakButton() {
		return this.breakButton;
	}

	public JButton getLearnButton() {
		return this.learnButton;
	}

	public JButton getCloseButton() {
		return this.CloseButton;
	}

	public JRadioButton getBackpropagationRadioButton() {
		return this.backpropagationRadioButton;
	}

	public JRadioButton getResilientPropagationRadioButton() {
		return this.resilientPropagationRadioButton;
	}

	public JTextField getEta1TextField() {
		return this.eta1TextField;
	}

	public JTextField getEta2TextField() {
		return this.eta2TextField;
	}

	private void initAnnAgainButtonActionPerformed(final ActionEvent evt) {
		// Passes the same net that Learn trains, so re-initialising affects the next training run.
		musicomp.getGuiInteracter().initAnnAgain(this.net);
	}

	public JRadioButton getDeltaBarDeltaRadioButton() {
		return this.deltaBarDeltaRadioButton;
	}

	public JTextField getInitialLearnRateTextField() {
		return this.initialLearnRateTextField;
	}

	/**
	 * @return betaTextField
	 */
	public JTextField getBetaTextField() {
		return this.betaTextField;
	}

	/**
	 * @return deltaTextField
	 */
	public JTextField getDeltaTextField() {
		return this.deltaTextField;
	}

	/**
	 * @return kappaTextField
	 */
	public JTextField getKappaTextField() {
		return this.kappaTextField;
	}

	public JRadioButton getJooneBackPropagationRadioButton() {
		return this.jooneBackPropagationRadioButton;
	}

	public JTextField getJooneLearnrateTextField() {
		return this.jooneLearnrateTextField;
	}

	public JRadioButton getJooneResilientPropagationRadioButton() {
		return this.jooneResilientPropagationRadioButton;
	}

	public JLabel getJooneStepsLabel() {
		return this.jooneStepsLabel;
	}

	public JTextField getJooneStepsTextField() {
		return this.jooneStepsTextField;
	}

	public JCheckBox getJooneBatchCheckBox() {
		return this.jooneBatchCheckBox;
	}

	public JTextField getJooneMomentumTextField() {
		return this.jooneMomentumTextField;
	}

	/**
	 * Keeps exactly one method's parameters editable: backpropagation enables only the learn rate,
	 * resilient propagation only eta- and eta+, and delta-bar-delta the initial learn rate, kappa,
	 * beta and delta. Each branch sets all fourteen labels and fields, so the result does not
	 * depend on the previous state. If no button reads as selected during an intermediate event,
	 * nothing changes.
	 */
	private void trainingMethodRadioButtonItemStateChanged(
			final ItemEvent evt) {
		//ist back propagation ausgewählt?
		if (this.backpropagationRadioButton.isSelected()) {
			this.learnRateLabel.setEnabled(true);
			this.learnRateTextField.setEnabled(true);
			this.eta1Label.setEnabled(false);
			this.eta1TextField.setEnabled(false);
			this.eta2Label.setEnabled(false);
			this.eta2TextField.setEnabled(false);
			this.initialLearnRateLabel.setEnabled(false);
			this.initialLearnRateTextField.setEnabled(false);
			this.kappaLabel.setEnabled(false);
			this.kappaTextField.setEnabled(false);
			this.betaLabel.setEnabled(false);
			this.betaTextField.setEnabled(false);
			this.deltaLabel.setEnabled(false);
			this.deltaTextField.setEnabled(false);
		}
		//ist resilient propagation ausgewählt?
		else if (this.resilientPropagationRadioButton.isSelected()) {
			this.learnRateLabel.setEnabled(false);
			this.learnRateTextField.setEnabled(false);
			this.eta1Label.setEnabled(true);
			this.eta1TextField.setEnabled(true);
			this.eta2Label.setEnabled(true);
			this.eta2TextField.setEnabled(true);
			this.initialLearnRateLabel.setEnabled(false);
			this.initialLearnRateTextField.setEnabled(false);
			this.kappaLabel.setEnabled(false);
			this.kappaTextField.setEnabled(false);
			this.betaLabel.setEnabled(false);
			this.betaTextField.setEnabled(false);
			this.deltaLabel.setEnabled(false);
			this.deltaTextField.setEnabled(false);
		} else if (this.deltaBarDeltaRadioButton.isSelected()) {
			this.learnRateLabel.setEnabled(false);
			this.learnRateTextField.setEnabled(false);
			this.eta1Label.setEnabled(false);
			this.eta1TextField.setEnabled(false);
			this.eta2Label.setEnabled(false);
			this.eta2TextField.setEnabled(false);
			this.initialLearnRateLabel.setEnabled(true);
			this.initialLearnRateTextField.setEnabled(true);
			this.kappaLabel.setEnabled(true);
			this.kappaTextField.setEnabled(true);
			this.betaLabel.setEnabled(true);
			this.betaTextField.setEnabled(true);
			this.deltaLabel.setEnabled(true);
			this.deltaTextField.setEnabled(true);
		}
	}

	/**
	 * The Joone panel has two methods: backpropagation enables the learn rate, momentum and batch
	 * components, and resilient propagation disables all five of them. The steps field is not
	 * touched, so it stays editable in both cases.
	 */
	private void jooneTrainingMethodRadioButtonItemStateChanged(
			final ItemEvent evt) {
		//ist back propagation ausgewählt?
		if (this.jooneBackPropagationRadioButton.isSelected()) {
			this.jooneLearnrateLabel.setEnabled(true);
			this.jooneLearnrateTextField.setEnabled(true);
			this.jooneBatchCheckBox.setEnabled(true);
			this.jooneMomentumTextField.setEnabled(true);
			this.jooneMomentumLabel.setEnabled(true);
		}
		//ist resilient propagation ausgewählt?
		else if (this.jooneResilientPropagationRadioButton.isSelected()) {
			this.jooneLearnrateLabel.setEnabled(false);
			this.jooneLearnrateTextField.setEnabled(false);
			this.jooneBatchCheckBox.setEnabled(false);
			this.jooneMomentumTextField.setEnabled(false);
			this.jooneMomentumLabel.setEnabled(false);
		} 
	}

	/**
	 * Runs when the user closes the dialog from the window frame; it mirrors the visualizer
	 * disposal in the Close button but does not call dispose on this dialog.
	 */
	private void rootWindowClosing(final WindowEvent evt) {
		if (musicomp.getGuiInteracter().getFunctionVisualizer() != null){
			musicomp.getGuiInteracter().getFunctionVisualizer().dispose();
		}
	}

	public JCheckBox getShowErrorWindowCheckbox(){
		return this.showErrorWindowCheckbox;
	}

	private void showErrorWindowCheckboxItemStateChanged(
			final ItemEvent evt) {
		// Checks both the interacter and its visualizer for null, so toggling the checkbox before
		// any visualizer exists does nothing, and no visualizer is created here.
		if (musicomp.getGuiInteracter() != null
						&& musicomp.getGuiInteracter().getFunctionVisualizer() != null) {
					musicomp.getGuiInteracter().getFunctionVisualizer().setVisible(
							this.showErrorWindowCheckbox.isSelected());
				}
	}

}

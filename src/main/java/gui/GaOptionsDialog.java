/*
 * Builds the modal-free options window for creating or editing a genetic algorithm run and hands
 * every user action to the object returned by musicomp.getGuiInteracter(). The constructor builds
 * the whole component tree once in initGUI; after that the dialog keeps no values of its own,
 * because the OK, Cancel, crowding, preference-click and enlarge-table handlers only forward to
 * the GuiInteracter. That receiver then reads the entered options back through the public getters,
 * which return the live Swing components rather than parsed numbers. The three combo boxes are
 * filled from the lists held by musicomp.getDh() at construction time.
 */
package gui;

import ga.Ga;

import gui.parts.ChordsSelectorPopUp;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;

import velvotia.musicomp;

/**
 * A JDialog owned by the frame passed to the constructor; only the title and the two stored
 * constructor flags differ between the create and the edit case, the component tree is the same
 * for both.
 */
public class GaOptionsDialog extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JToolBar topToolBar;
	private JLabel nameLabel;
	private JTextField nameTextField;
	private JPanel fillPanel;
	private JPanel mainPanel;
	private JPanel optionsPanel;
	private JPanel melodyInitPanel;
	private JLabel melodyRandomPrefLabel;
	private JTextField melodyRandomPrefTextField;
	private JLabel deviationLabel;
	private JTextField deviationTextField;
	private JLabel markovChainPrefLabel;
	private JTextField markovChainPrefTextField;
	private JLabel markovChainSelectionLabel;
	private JComboBox<MelodyChain> markovChainSelectionComboBox;
	private JLabel randomWalkPreferenceLabel;
	private JTextField randomWalkPreferenceTextField;
	private JPanel rhythmInitPanel;
	private JLabel rhythmMarkovChainPrefLabel;
	private JTextField rhythmMarkovChainPrefTextfield;
	private JLabel rhythmMarkovChainLabel;
	private JComboBox<RhythmChain> rhythmMarkovChainComboBox;
	private JLabel randomPatternsPrefLabel;
	private JTextField randomPatternsPrefTextField;
	private JLabel patternsSelectionLabel;
	private JComboBox<Patterns> patternsSelectionComboBox;
	private JLabel rhythmRandomPrefLabel;
	private JTextField rhythmRandomPrefTextField;
	private JLabel minValueLabel;
	private JTextField minValueTextField;
	private JLabel maxValueLabel;
	private JTextField maxValueTextField;
	private JLabel restprobLabel;
	private JTextField restprobTextField;
	private JLabel trochaeusPrefLabel;
	private JTextField trochaeusPrefTextField;
	private JLabel jambusPrefLabel;
	private JTextField jambusPrefTextField;
	private JLabel daktylusPrefLabel;
	private JTextField daktylusPrefTextField;
	private JLabel anapaestPrefLabel;
	/**
	 * Field for the Anapaest preference; unlike its neighbours its name has no TextField suffix,
	 * and its getter getAnapaestPref follows that name.
	 */
	private JTextField anapaestPref;
	private JPanel populationPanel;
	private JLabel populationSizeLabel;
	private JTextField populationSizeTextField;
	private JLabel childPopulationSizeLabel;
	private JTextField childPopulationSizeTextField;
	private JCheckBox useCrowdingCheckBox;
	private JCheckBox withFitnessSharingCheckBox;
	/**
	 * Not a component: it only links the two selection radio buttons so that selecting one
	 * deselects the other, and it is never added to a panel.
	 */
	private ButtonGroup selectionButtonGroup;
	private JRadioButton deterministicSelectorRadioButton;
	private JRadioButton fitnessProportionalRadioButton;
	private JCheckBox onePointCrossoverCheckBox;
	private JCheckBox intermediateCrossoverCheckBox;
	private JPanel mutationPanel;
	private JCheckBox onePointMutationCheckBox;
	private JTextField mutationProbabilityTextField;
	private JLabel mutationRangeLabel;
	private JTextField mutationRangeTextField;
	private JCheckBox sortRangeAccordingToPitchsUpwardsCheckBox;
	private JCheckBox sortRangeAccordingToPitchsDownwardsCheckBox;
	private JCheckBox reversePitchSequenceCheckBox;
	private JCheckBox reverseRhythmSequenceCheckBox;
	private JCheckBox rotateNotesCheckBox;
	private JCheckBox invertPitchesCheckBox;
	private JCheckBox transposePitchesCheckBox;
	private JCheckBox moveBeginningOfaNoteCheckBox;
	private JTextField moveNoteMutationProbabilityTextField;
	private JCheckBox substituteNoteCheckBox;
	private JTextField substituteNoteMutationProbTextField;
	private JCheckBox mergeNotesCheckBox;
	private JTextField mergeNotesMutationProbabilityTextField;
	private JPanel chordsPanel;
	private JToolBar chordsToolBar;
	private JLabel chordsPerBarLabel;
	private JTextField chordsPerBarTextField;
	private JButton enlargeTableButton;
	private JScrollPane chordsTableScrollPane;
	private JTable chordsTable;
	/**
	 * Built around chordsTable and kept so its scale chooser popup can be reached; see the table
	 * setup in initGUI.
	 */
	private ChordsSelectorPopUp chordsSelectorPopUp;
	private JPopupMenu scaleChooserPopupMenu;
	private JToolBar bottomToolBar;
	private JPanel fillPanel1;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * True when the dialog was opened to change toEditGa, false when it defines a new GA; it is
	 * read back through isEditingGA by whoever handles OK, and it picks the window title.
	 */
	private boolean editingGA;
	/**
	 * The GA being edited, stored unchanged from the constructor; nothing in this class reads it,
	 * and in the create case it may be whatever the caller passed, so isEditingGA should be
	 * checked before using it.
	 */
	private Ga toEditGa;

	/**
	 * Precondition: musicomp.getDh() must already hold the melodic chains, rhythmic chains and
	 * patterns, because initGUI builds the combo box models from them during construction.
	 */
	public GaOptionsDialog(JFrame frame, boolean editingGA, Ga toEditGa) {
		super(frame);
		this.editingGA = editingGA;
		this.toEditGa = toEditGa;
		// The components are created before the title is set, so everything the getters return
		// exists as soon as the constructor returns, unless initGUI failed part way.
		initGUI();
		// editingGA only changes the title here; the fields keep their defaults, so filling them
		// from toEditGa has to be done by the caller after construction.
		if(editingGA){
			this.setTitle("Edit Genetic Algorithm...");
		}
		else{
			this.setTitle("New Genetic Algorithm...");
		}
	}

	/**
	 * Creates every component in nesting order: the top toolbar with the name, the main panel with
	 * the four option panels and the chord table, then the bottom toolbar with OK and Cancel. Each
	 * brace block builds one component, adds it to its parent and then sets its text, sizes and
	 * listeners.
	 */
	private void initGUI() {
		// Any exception while building is printed and swallowed, so the dialog may then be shown
		// with only the components created before the failure and with null fields after it.
		try {
			{
				topToolBar = new JToolBar();
				// The content pane of a JDialog uses BorderLayout by default, which is why the
				// NORTH, CENTER and SOUTH constraints work without setting a layout.
				getContentPane().add(topToolBar, BorderLayout.NORTH);
				// A non-floatable toolbar stays fixed at the top and cannot be dragged out into
				// its own window.
				topToolBar.setFloatable(false);
				{
					nameLabel = new JLabel();
					topToolBar.add(nameLabel);
					nameLabel.setText("Name: ");
				}
				{
					nameTextField = new JTextField();
					topToolBar.add(nameTextField);
					// "newGA" is only the starting text; the name actually used is whatever the
					// field holds when the GuiInteracter reads it after OK.
					nameTextField.setText("newGA");
					nameTextField.setPreferredSize(new java.awt.Dimension(150, 20));
				}
				{
					// An empty panel inside a toolbar: the toolbar lays its children out in a row
					// and gives spare width to this panel, which keeps the name field at its
					// preferred 150 pixels instead of stretching it.
					fillPanel = new JPanel();
					topToolBar.add(fillPanel);
					fillPanel.setPreferredSize(new java.awt.Dimension(600, 20));
				}
			}
			{
				mainPanel = new JPanel();
				BorderLayout mainPanelLayout = new BorderLayout();
				mainPanel.setLayout(mainPanelLayout);
				getContentPane().add(mainPanel, BorderLayout.CENTER);
				{
					optionsPanel = new JPanel();
					// Two rows by two columns filled row by row in the order the panels are added
					// below: melody initialisation top left, rhythm initialisation top right,
					// population bottom left, mutation bottom right. GridLayout makes all four
					// cells the same size.
					GridLayout optionsPanelLayout = new GridLayout(2, 2);
					optionsPanel.setLayout(optionsPanelLayout);
					mainPanel.add(optionsPanel, BorderLayout.CENTER);
					{
						melodyInitPanel = new JPanel();
						GridBagLayout melodyInitPanelLayout = new GridBagLayout();
						melodyInitPanel.setLayout(melodyInitPanelLayout);
						// The four panels must be added in this order, since GridLayout places
						// children by insertion order and any reordering moves the panels to other
						// cells.
						optionsPanel.add(melodyInitPanel);
						melodyInitPanel.setBorder(BorderFactory.createTitledBorder("Melody Initialization (Preferences)"));
						// The tooltip only describes the click behaviour; what a click actually
						// does is decided by toggleInitPrefsOnClick in the GuiInteracter.
						melodyInitPanel.setToolTipText("Right click on a preference toggles it between 0 and 1.");
						{
							melodyRandomPrefLabel = new JLabel();
							// Constraint arguments in order are column, row, width, height, the
							// two weights, anchor, fill, insets and padding. With both weights 0
							// every cell keeps its preferred size and the whole grid is centred in
							// the panel; labels sit at LINE_END and fields at LINE_START so each
							// pair meets in the middle.
							melodyInitPanel.add(melodyRandomPrefLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							melodyRandomPrefLabel.setText("Random (normal):");
						}
						{
							melodyRandomPrefTextField = new JTextField();
							melodyInitPanel.add(melodyRandomPrefTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// The preference fields start with 1 or 0; with these defaults the
							// normal-random and random-walk melodies are enabled and the Markov
							// chain is not.
							melodyRandomPrefTextField.setText("1");
							melodyRandomPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							melodyRandomPrefTextField.setToolTipText("Preference for random melodies (normal distribution). Right click toggles 0/1.");
							// Every preference field gets the same kind of listener, which passes
							// the pressed field itself and the mouse button to the GuiInteracter;
							// the deviation, length and probability fields get none, so clicks on
							// them do nothing special.
							melodyRandomPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							deviationLabel = new JLabel();
							melodyInitPanel.add(deviationLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							deviationLabel.setText("Deviation:");
						}
						{
							deviationTextField = new JTextField();
							melodyInitPanel.add(deviationTextField, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// The default standard deviation is 5, and the tooltip asks for values
							// below 9; the field accepts any text, so enforcing that bound is up
							// to the reader of the value.
							deviationTextField.setText("5");
							deviationTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							deviationTextField.setToolTipText("Standard deviation for the random melodies (smaller than 9)");
						}
						{
							markovChainPrefLabel = new JLabel();
							melodyInitPanel.add(markovChainPrefLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							markovChainPrefLabel.setText("Markov Chain:");
						}
						{
							markovChainPrefTextField = new JTextField();
							melodyInitPanel.add(markovChainPrefTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							markovChainPrefTextField.setText("0");
							markovChainPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							markovChainPrefTextField.setToolTipText("Preference for melodies of a Markov chain. Right click toggles 0/1.");
							markovChainPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							markovChainSelectionLabel = new JLabel();
							melodyInitPanel.add(markovChainSelectionLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							markovChainSelectionLabel.setText("Chain:");
						}
						{
							markovChainSelectionComboBox = new JComboBox<MelodyChain>();
							melodyInitPanel.add(markovChainSelectionComboBox, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// The model is built once from the chain list at construction time, so
							// the combo box shows the chains that existed when the dialog was
							// opened.
							markovChainSelectionComboBox.setModel(new DefaultComboBoxModel<MelodyChain>(musicomp.getDh().getMelodic_mc()));
							// Preferred sizes are needed because the weights are 0 and fill is
							// NONE; a combo box with no size hint would otherwise size itself to
							// its longest entry.
							markovChainSelectionComboBox.setPreferredSize(new java.awt.Dimension(150, 22));
						}
						{
							randomWalkPreferenceLabel = new JLabel();
							melodyInitPanel.add(randomWalkPreferenceLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							randomWalkPreferenceLabel.setText("Random Walk:");
						}
						{
							randomWalkPreferenceTextField = new JTextField();
							melodyInitPanel.add(randomWalkPreferenceTextField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							randomWalkPreferenceTextField.setText("1");
							randomWalkPreferenceTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							randomWalkPreferenceTextField.setToolTipText("Preference for random walk melodies. Right click toggles 0/1.");
							randomWalkPreferenceTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
					}
					{
						rhythmInitPanel = new JPanel();
						GridBagLayout rhythmInitPanelLayout = new GridBagLayout();
						rhythmInitPanel.setLayout(rhythmInitPanelLayout);
						// Added second, so it takes the top right cell of the options grid.
						optionsPanel.add(rhythmInitPanel);
						rhythmInitPanel.setBorder(BorderFactory.createTitledBorder("Rhythm Initialization (Preferences)"));
						rhythmInitPanel.setToolTipText("Right click on a preference toggles it between 0 and 1.");
						{
							rhythmMarkovChainPrefLabel = new JLabel();
							// Columns 0 and 1 hold the three rhythm source preferences and,
							// further down, two of the four metre preferences; columns 2 and 3
							// hold the chain and pattern choices, the random rhythm parameters and
							// the other two metres.
							rhythmInitPanel.add(rhythmMarkovChainPrefLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							rhythmMarkovChainPrefLabel.setText("Markov Chain:");
						}
						{
							rhythmMarkovChainPrefTextfield = new JTextField();
							rhythmInitPanel.add(rhythmMarkovChainPrefTextfield, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							rhythmMarkovChainPrefTextfield.setText("0");
							rhythmMarkovChainPrefTextfield.setPreferredSize(new java.awt.Dimension(40, 20));
							rhythmMarkovChainPrefTextfield.setToolTipText("Preference for rhythms of a Markov chain. Right click toggles 0/1.");
							rhythmMarkovChainPrefTextfield.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							rhythmMarkovChainLabel = new JLabel();
							rhythmInitPanel.add(rhythmMarkovChainLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							rhythmMarkovChainLabel.setText("Chain:");
						}
						{
							rhythmMarkovChainComboBox = new JComboBox<RhythmChain>();
							rhythmInitPanel.add(rhythmMarkovChainComboBox, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// Same one-time model construction as the melody chain box, here from
							// the rhythmic chain list.
							rhythmMarkovChainComboBox.setModel(new DefaultComboBoxModel<RhythmChain>(musicomp.getDh().getRhythmic_mc()));
							rhythmMarkovChainComboBox.setPreferredSize(new java.awt.Dimension(150, 22));
						}
						{
							randomPatternsPrefLabel = new JLabel();
							rhythmInitPanel.add(randomPatternsPrefLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							randomPatternsPrefLabel.setText("Random Patterns:");
						}
						{
							randomPatternsPrefTextField = new JTextField();
							rhythmInitPanel.add(randomPatternsPrefTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							randomPatternsPrefTextField.setText("0");
							randomPatternsPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							randomPatternsPrefTextField.setToolTipText("Preference for rhythms of random patterns. Right click toggles 0/1.");
							randomPatternsPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							patternsSelectionLabel = new JLabel();
							rhythmInitPanel.add(patternsSelectionLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							patternsSelectionLabel.setText("Patterns:");
						}
						{
							patternsSelectionComboBox = new JComboBox<Patterns>();
							rhythmInitPanel.add(patternsSelectionComboBox, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// The patterns list from musicomp.getDh() becomes the model here; this
							// box pairs with the random patterns preference in the same row.
							patternsSelectionComboBox.setModel(new DefaultComboBoxModel<Patterns>(musicomp.getDh().getPatterns()));
							patternsSelectionComboBox.setPreferredSize(new java.awt.Dimension(150, 22));
						}
						{
							rhythmRandomPrefLabel = new JLabel();
							rhythmInitPanel.add(rhythmRandomPrefLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							rhythmRandomPrefLabel.setText("Random:");
						}
						{
							rhythmRandomPrefTextField = new JTextField();
							rhythmInitPanel.add(rhythmRandomPrefTextField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// Only the plain random rhythm preference starts at 1 here, so by
							// default rhythms come from the random generator configured by the
							// minimum length, maximum length and rest probability fields.
							rhythmRandomPrefTextField.setText("1");
							rhythmRandomPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							rhythmRandomPrefTextField.setToolTipText("Preference for random rhythms. Right click toggles 0/1.");
							rhythmRandomPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							minValueLabel = new JLabel();
							rhythmInitPanel.add(minValueLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							minValueLabel.setText("Min. Length:");
						}
						{
							minValueTextField = new JTextField();
							rhythmInitPanel.add(minValueTextField, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// Lengths are entered as decimal text; with the defaults 0.25 and 4
							// the random rhythms range from a quarter of a unit up to four units.
							minValueTextField.setText("0.25");
							minValueTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							minValueTextField.setToolTipText("Shortest possible note length of the random rhythms");
						}
						{
							maxValueLabel = new JLabel();
							// Rows 3 and 4 use only columns 2 and 3, so the left half of those
							// rows stays empty and the maximum length and rest probability line up
							// under the minimum length.
							rhythmInitPanel.add(maxValueLabel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							maxValueLabel.setText("Max. Length:");
						}
						{
							maxValueTextField = new JTextField();
							rhythmInitPanel.add(maxValueTextField, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							maxValueTextField.setText("4");
							maxValueTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							maxValueTextField.setToolTipText("Longest possible note length of the random rhythms");
						}
						{
							restprobLabel = new JLabel();
							rhythmInitPanel.add(restprobLabel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							restprobLabel.setText("Rest Prob.:");
						}
						{
							restprobTextField = new JTextField();
							rhythmInitPanel.add(restprobTextField, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// The rest probability defaults to 0.3; as with every field here the
							// dialog keeps it as text, so a value outside 0 to 1 is not rejected
							// by this class.
							restprobTextField.setText("0.3");
							restprobTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							restprobTextField.setToolTipText("Probability of a rest in the random rhythms");
						}
						{
							trochaeusPrefLabel = new JLabel();
							// The four metre preferences fill rows 5 and 6 as two pairs side by
							// side, each with the same right-click listener as the other
							// preference fields.
							rhythmInitPanel.add(trochaeusPrefLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							trochaeusPrefLabel.setText("Trochaeus:");
						}
						{
							trochaeusPrefTextField = new JTextField();
							rhythmInitPanel.add(trochaeusPrefTextField, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							trochaeusPrefTextField.setText("0");
							trochaeusPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							trochaeusPrefTextField.setToolTipText("Preference for the Trochaeus. Right click toggles 0/1.");
							trochaeusPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							jambusPrefLabel = new JLabel();
							rhythmInitPanel.add(jambusPrefLabel, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							jambusPrefLabel.setText("Jambus:");
						}
						{
							jambusPrefTextField = new JTextField();
							rhythmInitPanel.add(jambusPrefTextField, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							jambusPrefTextField.setText("0");
							jambusPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							jambusPrefTextField.setToolTipText("Preference for the Jambus. Right click toggles 0/1.");
							jambusPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							daktylusPrefLabel = new JLabel();
							rhythmInitPanel.add(daktylusPrefLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							daktylusPrefLabel.setText("Daktylus:");
						}
						{
							daktylusPrefTextField = new JTextField();
							rhythmInitPanel.add(daktylusPrefTextField, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							daktylusPrefTextField.setText("0");
							daktylusPrefTextField.setPreferredSize(new java.awt.Dimension(40, 20));
							daktylusPrefTextField.setToolTipText("Preference for the Daktylus. Right click toggles 0/1.");
							daktylusPrefTextField.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
						{
							anapaestPrefLabel = new JLabel();
							rhythmInitPanel.add(anapaestPrefLabel, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							anapaestPrefLabel.setText("Anapaest:");
						}
						{
							// This field is wired exactly like the other metre fields even though
							// its variable name differs.
							anapaestPref = new JTextField();
							rhythmInitPanel.add(anapaestPref, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							anapaestPref.setText("0");
							anapaestPref.setPreferredSize(new java.awt.Dimension(40, 20));
							anapaestPref.setToolTipText("Preference for the Anapaest. Right click toggles 0/1.");
							anapaestPref.addMouseListener(new MouseAdapter() {
								public void mousePressed(MouseEvent evt) {
									initPrefTextFieldMousePressed(evt);
								}
							});
						}
					}
					{
						populationPanel = new JPanel();
						GridBagLayout populationPanelLayout = new GridBagLayout();
						populationPanel.setLayout(populationPanelLayout);
						optionsPanel.add(populationPanel);
						// Added third, so it takes the bottom left cell of the options grid.
						populationPanel.setBorder(BorderFactory.createTitledBorder("Population, Selection and Crossover"));
						{
							populationSizeLabel = new JLabel();
							populationPanel.add(populationSizeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							populationSizeLabel.setText("Population Size:");
						}
						{
							populationSizeTextField = new JTextField();
							populationPanel.add(populationSizeTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							// Population size 10 and child population size 20 are the starting
							// values; both stay unparsed strings until the GuiInteracter reads
							// them.
							populationSizeTextField.setText("10");
							populationSizeTextField.setPreferredSize(new java.awt.Dimension(50, 20));
						}
						{
							childPopulationSizeLabel = new JLabel();
							populationPanel.add(childPopulationSizeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							childPopulationSizeLabel.setText("Child Population Size:");
						}
						{
							childPopulationSizeTextField = new JTextField();
							populationPanel.add(childPopulationSizeTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							childPopulationSizeTextField.setText("20");
							childPopulationSizeTextField.setPreferredSize(new java.awt.Dimension(50, 20));
						}
						{
							useCrowdingCheckBox = new JCheckBox();
							// Check boxes and radio buttons in this panel span two columns, so
							// they start at the left edge under both the labels and the fields.
							populationPanel.add(useCrowdingCheckBox, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							useCrowdingCheckBox.setText("Use Crowding");
							// The tooltip describes crowding as forcing one point crossover, but
							// this dialog does not change the crossover boxes itself; the listener
							// below only reports the new state.
							useCrowdingCheckBox.setToolTipText("With crowding only one point crossover is used and the children compete with their parents.");
							// An ActionListener fires on every user toggle, so the GuiInteracter
							// hears each change while the dialog is open and not only at OK.
							useCrowdingCheckBox.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									useCrowdingCheckBoxActionPerformed(evt);
								}
							});
						}
						{
							withFitnessSharingCheckBox = new JCheckBox();
							populationPanel.add(withFitnessSharingCheckBox, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							withFitnessSharingCheckBox.setText("With Fitness Sharing");
						}
						{
							// Created before the radio buttons so each button can be added to it
							// right after it is built.
							selectionButtonGroup = new ButtonGroup();
						}
						{
							deterministicSelectorRadioButton = new JRadioButton();
							populationPanel.add(deterministicSelectorRadioButton, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							deterministicSelectorRadioButton.setText("Deterministic Selection");
							// Deterministic selection is preselected, so the group starts with
							// exactly one button on and user clicks cannot turn both off.
							deterministicSelectorRadioButton.setSelected(true);
							selectionButtonGroup.add(deterministicSelectorRadioButton);
						}
						{
							fitnessProportionalRadioButton = new JRadioButton();
							populationPanel.add(fitnessProportionalRadioButton, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							fitnessProportionalRadioButton.setText("Fitness Proportional Selection");
							selectionButtonGroup.add(fitnessProportionalRadioButton);
						}
						{
							onePointCrossoverCheckBox = new JCheckBox();
							populationPanel.add(onePointCrossoverCheckBox, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							onePointCrossoverCheckBox.setText("One Point Crossover");
							// One point crossover starts checked and intermediate crossover
							// unchecked; unlike the selection buttons these are independent check
							// boxes, so both or neither may be on.
							onePointCrossoverCheckBox.setSelected(true);
						}
						{
							intermediateCrossoverCheckBox = new JCheckBox();
							populationPanel.add(intermediateCrossoverCheckBox, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
							intermediateCrossoverCheckBox.setText("Intermediate Crossover");
						}
					}
					{
						mutationPanel = new JPanel();
						GridBagLayout mutationPanelLayout = new GridBagLayout();
						mutationPanel.setLayout(mutationPanelLayout);
						// Added last, so it takes the bottom right cell of the options grid.
						optionsPanel.add(mutationPanel);
						mutationPanel.setBorder(BorderFactory.createTitledBorder("Mutation"));
						{
							onePointMutationCheckBox = new JCheckBox();
							// The mutation panel uses zero top and bottom insets, unlike the other
							// panels, which keeps its nine rows compact within a cell the same
							// size as the others.
							mutationPanel.add(onePointMutationCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							onePointMutationCheckBox.setText("Point Mutation, Prob.:");
							// Point mutation is the only mutation checked by default, with
							// probability 0.1 in the field beside it.
							onePointMutationCheckBox.setSelected(true);
						}
						{
							mutationProbabilityTextField = new JTextField();
							mutationPanel.add(mutationProbabilityTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							mutationProbabilityTextField.setText("0.1");
							mutationProbabilityTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							// GridBagLayout switches to minimum sizes when a panel is smaller than
							// its preferred size, and a text field's own minimum can be very
							// narrow; setting the minimum to the preferred size keeps the field
							// readable when the dialog is shrunk.
							mutationProbabilityTextField.setMinimumSize(new java.awt.Dimension(50, 20));
						}
						{
							mutationRangeLabel = new JLabel();
							mutationPanel.add(mutationRangeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							mutationRangeLabel.setText("Mutation Range Factor:");
						}
						{
							mutationRangeTextField = new JTextField();
							mutationPanel.add(mutationRangeTextField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							// The range factor defaults to 7; per its tooltip it scales the range
							// used by the range mutations listed below it.
							mutationRangeTextField.setText("7");
							mutationRangeTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							mutationRangeTextField.setMinimumSize(new java.awt.Dimension(50, 20));
							mutationRangeTextField.setToolTipText("Factor for computing the range of the range mutations");
						}
						{
							// These range mutations are laid out two per row in columns 0 and 1
							// and start unchecked; none of them has its own probability field.
							sortRangeAccordingToPitchsUpwardsCheckBox = new JCheckBox();
							mutationPanel.add(sortRangeAccordingToPitchsUpwardsCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							sortRangeAccordingToPitchsUpwardsCheckBox.setText("Sort Pitches Upwards");
						}
						{
							sortRangeAccordingToPitchsDownwardsCheckBox = new JCheckBox();
							mutationPanel.add(sortRangeAccordingToPitchsDownwardsCheckBox, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							sortRangeAccordingToPitchsDownwardsCheckBox.setText("Sort Pitches Downwards");
						}
						{
							reversePitchSequenceCheckBox = new JCheckBox();
							mutationPanel.add(reversePitchSequenceCheckBox, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							reversePitchSequenceCheckBox.setText("Reverse Pitch Sequence");
						}
						{
							reverseRhythmSequenceCheckBox = new JCheckBox();
							mutationPanel.add(reverseRhythmSequenceCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							reverseRhythmSequenceCheckBox.setText("Reverse Rhythm Sequence");
						}
						{
							rotateNotesCheckBox = new JCheckBox();
							mutationPanel.add(rotateNotesCheckBox, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							rotateNotesCheckBox.setText("Rotate Notes");
						}
						{
							invertPitchesCheckBox = new JCheckBox();
							mutationPanel.add(invertPitchesCheckBox, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							invertPitchesCheckBox.setText("Invert Pitches");
						}
						{
							transposePitchesCheckBox = new JCheckBox();
							mutationPanel.add(transposePitchesCheckBox, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							transposePitchesCheckBox.setText("Transpose Pitches");
						}
						{
							moveBeginningOfaNoteCheckBox = new JCheckBox();
							mutationPanel.add(moveBeginningOfaNoteCheckBox, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							// The last three mutations each pair a check box in column 0 with its
							// own probability field in column 1, all defaulting to 0.1.
							moveBeginningOfaNoteCheckBox.setText("Move Note Beginning, Prob.:");
						}
						{
							moveNoteMutationProbabilityTextField = new JTextField();
							mutationPanel.add(moveNoteMutationProbabilityTextField, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							moveNoteMutationProbabilityTextField.setText("0.1");
							moveNoteMutationProbabilityTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							moveNoteMutationProbabilityTextField.setMinimumSize(new java.awt.Dimension(50, 20));
						}
						{
							substituteNoteCheckBox = new JCheckBox();
							mutationPanel.add(substituteNoteCheckBox, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							substituteNoteCheckBox.setText("Substitute Note, Prob.:");
						}
						{
							substituteNoteMutationProbTextField = new JTextField();
							mutationPanel.add(substituteNoteMutationProbTextField, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							substituteNoteMutationProbTextField.setText("0.1");
							substituteNoteMutationProbTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							substituteNoteMutationProbTextField.setMinimumSize(new java.awt.Dimension(50, 20));
						}
						{
							mergeNotesCheckBox = new JCheckBox();
							mutationPanel.add(mergeNotesCheckBox, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							mergeNotesCheckBox.setText("Merge Notes, Prob.:");
						}
						{
							mergeNotesMutationProbabilityTextField = new JTextField();
							mutationPanel.add(mergeNotesMutationProbabilityTextField, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
							mergeNotesMutationProbabilityTextField.setText("0.1");
							mergeNotesMutationProbabilityTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							mergeNotesMutationProbabilityTextField.setMinimumSize(new java.awt.Dimension(50, 20));
						}
					}
				}
				{
					// Placed SOUTH of mainPanel, so it keeps its preferred height while the
					// options grid in CENTER takes the remaining space.
					chordsPanel = new JPanel();
					BorderLayout chordsPanelLayout = new BorderLayout();
					chordsPanel.setLayout(chordsPanelLayout);
					mainPanel.add(chordsPanel, BorderLayout.SOUTH);
					chordsPanel.setBorder(BorderFactory.createTitledBorder("Chords (right click on the table chooses a scale/chord)"));
					{
						chordsToolBar = new JToolBar();
						chordsPanel.add(chordsToolBar, BorderLayout.NORTH);
						chordsToolBar.setFloatable(false);
						{
							chordsPerBarLabel = new JLabel();
							chordsToolBar.add(chordsPerBarLabel);
							chordsPerBarLabel.setText("Chords per Bar: ");
						}
						{
							// Shows the current number of chord rows per bar and starts at 1; it
							// is read-only, so it can only change through code such as the enlarge
							// table action.
							chordsPerBarTextField = new JTextField();
							chordsToolBar.add(chordsPerBarTextField);
							chordsPerBarTextField.setText("1");
							chordsPerBarTextField.setEditable(false);
							// The toolbar lays out its children with a box layout that stretches
							// components up to their maximum size, so capping the maximum keeps
							// this field at 50 pixels wide.
							chordsPerBarTextField.setMaximumSize(new java.awt.Dimension(50, 20));
							chordsPerBarTextField.setPreferredSize(new java.awt.Dimension(50, 20));
							chordsPerBarTextField.setToolTipText("The number of rows of the chord table. Press 'Enlarge Table' for more chords per bar.");
						}
						{
							enlargeTableButton = new JButton();
							chordsToolBar.add(enlargeTableButton);
							enlargeTableButton.setText("Enlarge Table");
							enlargeTableButton.setToolTipText("More chords per bar");
							// Forwarded through enlargeTableButtonActionPerformed, which first
							// commits any open cell edit before asking the GuiInteracter to
							// enlarge the table.
							enlargeTableButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									enlargeTableButtonActionPerformed(evt);
								}
							});
						}
					}
					{
						chordsTableScrollPane = new JScrollPane();
						chordsPanel.add(chordsTableScrollPane, BorderLayout.CENTER);
						// With auto resize turned off below, a row of chords can be wider than the
						// view, so a horizontal scroll bar is always shown to reach the rest of
						// it.
						chordsTableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
						chordsTableScrollPane.setPreferredSize(new java.awt.Dimension(100, 150));
						{
							chordsTable = new JTable();
							chordsTableScrollPane.setViewportView(chordsTable);
							// The table starts with an empty model with no rows or columns; this
							// dialog adds none, so its shape comes from whoever later sets the
							// model contents.
							chordsTable.setModel(new DefaultTableModel());
							// Without AUTO_RESIZE_OFF the table would squeeze all columns into the
							// view width, making many chord columns unreadably narrow.
							chordsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
							// Cell selection lets a single chord cell be chosen instead of a whole
							// row or column, so the popup acts on the selected cell.
							chordsTable.setCellSelectionEnabled(true);
							// The popup helper is tied to this table, and its scale chooser menu
							// is fetched once and attached with the private helper below.
							chordsSelectorPopUp = new ChordsSelectorPopUp(chordsTable);
							scaleChooserPopupMenu = chordsSelectorPopUp.getScaleChooserPopup();
							// Calls this class's two-argument helper, not the one-argument
							// setComponentPopupMenu of JComponent, so the menu is shown by the
							// mouse listener added there.
							this.setComponentPopupMenu(chordsTable, scaleChooserPopupMenu);
						}
					}
				}
			}
			{
				// The bottom toolbar holds a filler panel followed by OK and Cancel; as in the top
				// toolbar the filler absorbs spare width, which pushes both buttons to the right
				// end.
				bottomToolBar = new JToolBar();
				getContentPane().add(bottomToolBar, BorderLayout.SOUTH);
				bottomToolBar.setFloatable(false);
				{
					fillPanel1 = new JPanel();
					bottomToolBar.add(fillPanel1);
				}
				{
					okButton = new JButton();
					bottomToolBar.add(okButton);
					okButton.setText("OK");
					// A preferred size gives OK a fixed size; Cancel keeps the size of its own
					// text.
					okButton.setPreferredSize(new java.awt.Dimension(56, 26));
					okButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							okButtonActionPerformed(evt);
						}
					});
				}
				{
					cancelButton = new JButton();
					bottomToolBar.add(cancelButton);
					cancelButton.setText("Cancel");
					cancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							cancelButtonActionPerformed(evt);
						}
					});
				}
			}
			// A fixed size of 960 by 700 is used instead of pack, so the dialog does not grow to
			// the sum of the preferred sizes of its panels.
			this.setSize(960, 700);
		} catch (Exception e) {
			// Only the stack trace is printed; the constructor still goes on to set the title, so
			// the caller is not told that building failed.
			e.printStackTrace();
		}
	}

	/**
	 * Commits a pending table edit, then lets the GuiInteracter read the dialog and decide what to
	 * do with it. Requires musicomp.getGuiInteracter() to return an object.
	 */
	private void okButtonActionPerformed(ActionEvent evt) {
		// A JTable keeps a value being typed in its cell editor, not in the model, until editing
		// stops; ending the edit first makes the last typed chord visible to whoever reads the
		// model after OK.
		if(chordsTable.isEditing()){
			chordsTable.getCellEditor().stopCellEditing();
		}
		// Closing the dialog and building or changing the GA are left to the GuiInteracter; this
		// handler does neither.
		musicomp.getGuiInteracter().gaOptionsOKButtonPressed();
	}

	/**
	 * Cancel also only forwards; the dialog does not hide or dispose itself here.
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().gaOptionsCancelButtonPressed();
	}

	/**
	 * Passes the check box state as it is after the click, so true means crowding was just turned
	 * on.
	 */
	private void useCrowdingCheckBoxActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().useCrowdingChecked(useCrowdingCheckBox.isSelected());
	}

	/**
	 * The event source is cast to JTextField, which holds because this method is attached only to
	 * preference text fields in initGUI.
	 */
	private void initPrefTextFieldMousePressed(MouseEvent evt) {
		// The raw button number from MouseEvent is passed on, so the receiver decides which button
		// toggles the value; the pressed field is passed so one method serves all preference
		// fields.
		musicomp.getGuiInteracter().toggleInitPrefsOnClick((JTextField)evt.getSource(), evt.getButton());
	}

	/**
	 * Like OK, stops a running cell edit first so the typed value is in the model before the
	 * GuiInteracter changes the table size.
	 */
	private void enlargeTableButtonActionPerformed(ActionEvent evt) {
		if(chordsTable.isEditing()){
			chordsTable.getCellEditor().stopCellEditing();
		}
		musicomp.getGuiInteracter().enlargeTable();
	}

	/**
	 * Shows the menu at the click point inside parent. Both press and release are checked because
	 * the platform decides which of the two events counts as the popup trigger; checking only one
	 * would miss the menu on some systems.
	 */
	private void setComponentPopupMenu(final java.awt.Component parent, final JPopupMenu menu) {
		parent.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				// isPopupTrigger is set by the platform for the popup mouse gesture only, so other
				// clicks pass through to the table unchanged.
				if (e.isPopupTrigger())
					menu.show(parent, e.getX(), e.getY());
			}
			// Same check on release, for platforms that report the popup trigger when the button
			// is let go.
			public void mouseReleased(java.awt.event.MouseEvent e) {
				if (e.isPopupTrigger())
					menu.show(parent, e.getX(), e.getY());
			}
		});
	}

	/**
	 * Lets the receiver of OK tell a new GA from an edited one.
	 */
	public boolean isEditingGA() {
		return editingGA;
	}

	/**
	 * Returns the GA passed to the constructor; meaningful when isEditingGA is true.
	 */
	public Ga getToEditGa() {
		return toEditGa;
	}

	/**
	 * The getters return the live components, so reading them gives the current user input and
	 * writing to them changes what the dialog shows; the dialog itself does no parsing or
	 * validation.
	 */
	public JTextField getNameTextField() {
		return nameTextField;
	}

	/**
	 * Text holding the melody random preference; like the other preference fields it is a string
	 * and must be parsed by the caller.
	 */
	public JTextField getMelodyRandomPrefTextField() {
		return melodyRandomPrefTextField;
	}

	public JTextField getDeviationTextField() {
		return deviationTextField;
	}

	public JTextField getMarkovChainPrefTextField() {
		return markovChainPrefTextField;
	}

	/**
	 * The selected item, if any, is one of the melodic chains the model was built from.
	 */
	public JComboBox<MelodyChain> getMarkovChainSelectionComboBox() {
		return markovChainSelectionComboBox;
	}

	public JTextField getRandomWalkPreferenceTextField() {
		return randomWalkPreferenceTextField;
	}

	public JTextField getRhythmMarkovChainPrefTextfield() {
		return rhythmMarkovChainPrefTextfield;
	}

	/**
	 * Returns the rhythmic chain box; its selection is read together with the rhythm Markov chain
	 * preference.
	 */
	public JComboBox<RhythmChain> getRhythmMarkovChainComboBox() {
		return rhythmMarkovChainComboBox;
	}

	public JTextField getRandomPatternsPrefTextField() {
		return randomPatternsPrefTextField;
	}

	/**
	 * Returns the patterns box, whose selection goes with the random patterns preference.
	 */
	public JComboBox<Patterns> getPatternsSelectionComboBox() {
		return patternsSelectionComboBox;
	}

	public JTextField getRhythmRandomPrefTextField() {
		return rhythmRandomPrefTextField;
	}

	/**
	 * The min and max length fields are separate; nothing here checks that the minimum is below
	 * the maximum.
	 */
	public JTextField getMinValueTextField() {
		return minValueTextField;
	}

	public JTextField getMaxValueTextField() {
		return maxValueTextField;
	}

	public JTextField getRestprobTextField() {
		return restprobTextField;
	}

	public JTextField getTrochaeusPrefTextField() {
		return trochaeusPrefTextField;
	}

	public JTextField getJambusPrefTextField() {
		return jambusPrefTextField;
	}

	public JTextField getDaktylusPrefTextField() {
		return daktylusPrefTextField;
	}

	/**
	 * Getter named after the field as it stands, for the Anapaest preference field.
	 */
	public JTextField getAnapaestPref() {
		return anapaestPref;
	}

	public JTextField getPopulationSizeTextField() {
		return populationSizeTextField;
	}

	public JTextField getChildPopulationSizeTextField() {
		return childPopulationSizeTextField;
	}

	/**
	 * The crowding state can also be read here at OK time, independent of the change events
	 * already sent by the action listener.
	 */
	public JCheckBox getUseCrowdingCheckBox() {
		return useCrowdingCheckBox;
	}

	public JCheckBox getWithFitnessSharingCheckBox() {
		return withFitnessSharingCheckBox;
	}

	/**
	 * Only one of the two selection radio buttons can be selected at a time, as both belong to
	 * selectionButtonGroup.
	 */
	public JRadioButton getDeterministicSelectorRadioButton() {
		return deterministicSelectorRadioButton;
	}

	public JRadioButton getFitnessProportionalRadioButton() {
		return fitnessProportionalRadioButton;
	}

	/**
	 * The two crossover boxes are independent, so callers must handle both being checked or
	 * neither.
	 */
	public JCheckBox getOnePointCrossoverCheckBox() {
		return onePointCrossoverCheckBox;
	}

	public JCheckBox getIntermediateCrossoverCheckBox() {
		return intermediateCrossoverCheckBox;
	}

	/**
	 * Each mutation check box has its own getter; the point, move, substitute and merge mutations
	 * also have a matching probability field getter.
	 */
	public JCheckBox getOnePointMutationCheckBox() {
		return onePointMutationCheckBox;
	}

	public JTextField getMutationProbabilityTextField() {
		return mutationProbabilityTextField;
	}

	/**
	 * Returns the range factor field, which starts at 7.
	 */
	public JTextField getMutationRangeTextField() {
		return mutationRangeTextField;
	}

	public JCheckBox getSortRangeAccordingToPitchsUpwardsCheckBox() {
		return sortRangeAccordingToPitchsUpwardsCheckBox;
	}

	public JCheckBox getSortRangeAccordingToPitchsDownwardsCheckBox() {
		return sortRangeAccordingToPitchsDownwardsCheckBox;
	}

	public JCheckBox getReversePitchSequenceCheckBox() {
		return reversePitchSequenceCheckBox;
	}

	public JCheckBox getReverseRhythmSequenceCheckBox() {
		return reverseRhythmSequenceCheckBox;
	}

	public JCheckBox getRotateNotesCheckBox() {
		return rotateNotesCheckBox;
	}

	public JCheckBox getInvertPitchesCheckBox() {
		return invertPitchesCheckBox;
	}

	public JCheckBox getTransposePitchesCheckBox() {
		return transposePitchesCheckBox;
	}

	public JCheckBox getMoveBeginningOfaNoteCheckBox() {
		return moveBeginningOfaNoteCheckBox;
	}

	public JTextField getMoveNoteMutationProbabilityTextField() {
		return moveNoteMutationProbabilityTextField;
	}

	public JCheckBox getSubstituteNoteCheckBox() {
		return substituteNoteCheckBox;
	}

	public JTextField getSubstituteNoteMutationProbTextField() {
		return substituteNoteMutationProbTextField;
	}

	public JCheckBox getMergeNotesCheckBox() {
		return mergeNotesCheckBox;
	}

	public JTextField getMergeNotesMutationProbabilityTextField() {
		return mergeNotesMutationProbabilityTextField;
	}

	/**
	 * Read-only for the user; its text is the row count of the chord table shown in the toolbar.
	 */
	public JTextField getChordsPerBarTextField() {
		return chordsPerBarTextField;
	}

	/**
	 * Returns the table itself, so callers can reach its model and current selection; a pending
	 * cell edit is only committed by the OK and enlarge handlers.
	 */
	public JTable getChordsTable() {
		return chordsTable;
	}

}

package gui;

import ga.Individual;

import gui.interaction.SaveAndLoad;
import gui.parts.ScrollableInfoDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jm.gui.cpn.JGrandStave;
import jm.music.data.Phrase;

import velvotia.musicomp;

import tools.Output;

/**
 * The class for the main window of the gui.
 */
public class MainWindow extends JFrame {
	private static final long serialVersionUID = 1L;

	private JMenuBar MainWindowMenuBar;
	private JMenu InfoMenu;
	private JMenuItem MakePatternMenuItem;
	private JMenuItem MakeMelodyMCMenuItem;
	private JSlider fitnessSlider;
	private JPanel fitnessPanel;
	private JLabel PatterngroupLabel;
	private JLabel MelodyMCLabel;
	private JLabel RhythmMcLabel;
	private JPanel informationPanel;
	private JSeparator AnnMenuSeperator1;
	private JMenuItem showPatternsMenuItem;
	private JMenuItem showRhythmMCMenuItem;
	private JMenuItem showMelodyMCMenuItem;
	private JMenu MelodyMCMenu;
	private JMenu RhythmMCMenu;
	private JMenu PatMenu;
	private JMenuItem showDecisionTreeMenuItem;
	private JSeparator decisionTreeMenuSeperator1;
	private JMenuItem newDecisionTreeMenuItem;
	private JMenu decisionTreeMenu;
	private JPanel initializerPanel;
	private JMenuItem showUsedFeaturesMenuItem;
	private JMenu toolsMenu;
	private JCheckBoxMenuItem saveEveryIndividualDuringEvolutionMenuItem;
	private JMenuItem exportMidiWithChords;
	private JMenuItem showCharacterizationForGnuPlotMenuItem;
	private JMenuItem garbageCollectionMenuItem;
	private JMenuItem showMelAndChordsOnConsoleMenuItem;
	private JSeparator mcSeperator2;
	private JMenuItem saveMCGraphAsDotMenuItem;
	private JMenuItem showMCGraphWithGraphVizMenuItem;
	private JSeparator mcSeperator1;
	private JSeparator rcSeperator2;
	private JSeparator rcSeperator1;
	private JMenuItem showGraphWithGraphVizMenuItem;
	private JMenuItem saveRhythmMCGraphAsDotMenuItem;
	private JCheckBoxMenuItem showFitnessDevelopmentWindow;
	private JPanel individualInitializerSubPanel;
	private JPanel individualsInnerButtonPanel;
	private JLabel evaluationMethodLabel;
	private JLabel geneticAlgorithmLabel;
	private JMenuItem deleteMethod;
	private JSeparator evaluationSeperator1;
	private JMenu evaluationMenu;
	private JComboBox evaluatorComboBox;
	private JSeparator fileMenuSeperator4;
	private JPanel evolveSubPanel;
	private JPanel methodsSubPanel;
	private JMenuItem editCombinatedMenuItem;
	private JMenuItem newCombinatedMenuItem;
	private JMenuItem editWeightedSumMenuItem;
	private JMenuItem newWeightedSumMenuItem;
	private JMenu combinatedMenu;
	private JMenu weightedSumMenu;
	private JMenuItem licenseMenuItem;
	private JButton applyPatButton;
	private JButton applyMCButton;
	private JButton applyRCButton;
	private JMenuItem showAnnMenuItem;
	private JSeparator AnnMenuSeperator2;
	private JMenuItem decisionTreeMenuItem;
	private JMenu propertiesMenu;
	private JMenuItem extendIndividualsMenuItem;
	private JMenuItem similarityBetweenTwoIndividuals;
	private JMenu debugMenu;
	private JMenuItem showSimilaritesAndSharingMenuItem;
	private JButton acceptChangesButton;
	private JTextField maxNoOfGenerationsTextField;
	private JLabel maxNumerOfGenerationsLabel;
	private JMenuItem ShowIndividualsMenuItem;
	private ButtonGroup fitnessSelectorButtonGroup;
	private JButton PlayAllIndividuals;
	private JSeparator fileMenuSeperator5;
	private JMenuItem saveEvaMenuItem;
	private JMenuItem LoadEvaMenuItem;
	private JMenuItem TrainAnnMenuItem;
	private JList IndividualsList;
	private JScrollPane IndividualsScrollPane;
	private JCheckBoxMenuItem GlueWindowsCheckBoxItem;
	private JPanel evolutionPanel;
	private JPanel IndividualPanel;
	private JComboBox RhythMCComboxBox;
	private JComboBox MelMCComboBox;
	private JComboBox PatternsComboBox;
	private JComboBox GeneticAlgorithmsComboBox;
	private JMenuItem PutWindowsInOrderMenuItem;
	private JSeparator WindowMenuSeperatorOne;
	private JMenuItem ShowStaveMenuItem;
	private JMenuItem ShowCharacterMenuItem;
	private JMenu WindowMenu;
	private JSlider autoFitnessSlider;
	private JMenuItem LoadIndividualToGA;
	private JMenuItem saveIndividualMenuItem;
	private JMenuItem NewAnnMenuItem;
	private JMenu ANNMenu;
	private JMenuItem SwapIndividualsMenuItem;
	private JSeparator GAMenuSeperator4;
	private JButton CancelEvolutionButton;
	private JMenuItem DeleteRCMenuItem;
	private JMenuItem DeleteMcMenuItem;
	private JMenuItem DeletePatMenuItem;
	private JButton InitButton;
	private JMenuItem InitGAMenuItem;
	private JMenuItem LoadGAMenuItem;
	private JMenuItem SaveGAMenuItem;
	private JSeparator FileMenuSeperator3;
	private JMenuItem DeleteGAMenuItem;
	private JMenuItem EditGAMenuItem;
	private JMenuItem ExitMenuItem;
	private JSeparator FileMenuSeperatorTwo;
	private JMenuItem NewAllMenuItem;
	private JSeparator FileMenuSeperator;
	private JMenuItem loadAllMenuitem;
	private JMenuItem saveAllMenuItem;
	private JMenu FileMenu;
	private JButton SetFitnessButton;
	private JLabel ShowGenerationLabel;
	private JButton PlayButton;
	private JButton evolveButton;
	private JPanel MainWindowMainPanel;
	private JMenuItem MakeRhythmicMCMenuItem;
	private JSeparator GAMenuSeperator;
	private JMenuItem NewGAMenuItem;
	private JMenu GAMenu;
	private JMenuItem AboutMenuItem;
	private JGrandStave mainstave;

	/**
	 * Creates the view and makes gui elements visible.
	 */
	public MainWindow() {
		super();
		// initGUI catches its own exceptions, so the tooltip delay below is set even when the
		// window was only partly built. The delay belongs to the shared ToolTipManager, so it
		// applies to every tooltip in the program: 20000 ms is 20 seconds.
		initGUI();
		// Let tooltips stay longer
		ToolTipManager.sharedInstance().setDismissDelay(20000);
	}

	/**
	 * Initializes the view by instantiating components and setting some actions
	 * and listeners.
	 */
	private void initGUI() {
		// An exception anywhere in this block is printed and ends the build at that point.
		// Components not yet created stay null, later listeners are not attached, and pack and
		// setSize are skipped, yet the constructor still returns the window.
		try {
			MainWindowMenuBar = new JMenuBar();
			setJMenuBar(MainWindowMenuBar);
			{
				InfoMenu = new JMenu();
				MainWindowMenuBar.add(InfoMenu);
				InfoMenu.setText("Info");
				{
					AboutMenuItem = new JMenuItem();
					InfoMenu.add(AboutMenuItem);
					AboutMenuItem.setText("About...");
					AboutMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							AboutMenuItemActionPerformed(evt);
						}
					});
				}
				{
					licenseMenuItem = new JMenuItem();
					InfoMenu.add(licenseMenuItem);
					licenseMenuItem.setText("License...");
					licenseMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							licenseMenuItemActionPerformed(evt);
						}
					});
				}
			}
			{
				FileMenu = new JMenu();
				MainWindowMenuBar.add(FileMenu);
				FileMenu.setText("File");
				{
					NewAllMenuItem = new JMenuItem();
					FileMenu.add(NewAllMenuItem);
					NewAllMenuItem.setText("New...");
					NewAllMenuItem.setToolTipText("Will create a whole new Environment");
					NewAllMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							NewAllMenuItemActionPerformed(evt);
						}
					});
				}
				{
					FileMenuSeperator = new JSeparator();
					FileMenu.add(FileMenuSeperator);
				}
				{
					loadAllMenuitem = new JMenuItem();
					FileMenu.add(loadAllMenuitem);
					loadAllMenuitem.setText("Load all...");
					loadAllMenuitem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							loadAllMenuitemActionPerformed(evt);
						}
					});
				}
				{
					saveAllMenuItem = new JMenuItem();
					FileMenu.add(saveAllMenuItem);
					saveAllMenuItem.setText("Save all...");
					saveAllMenuItem.setToolTipText("Saves GA, Patterns, Markov Chains. Saves NOT the general configuration.");
					saveAllMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							saveAllMenuItemActionPerformed(evt);
						}
					});
				}
				{
					FileMenuSeperatorTwo = new JSeparator();
					FileMenu.add(FileMenuSeperatorTwo);
				}
				{
					LoadGAMenuItem = new JMenuItem();
					FileMenu.add(LoadGAMenuItem);
					LoadGAMenuItem.setText("Load GA...");
					LoadGAMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							LoadGAMenuItemActionPerformed(evt);
						}
					});
				}
				{
					SaveGAMenuItem = new JMenuItem();
					FileMenu.add(SaveGAMenuItem);
					SaveGAMenuItem.setText("Save GA...");
					SaveGAMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							SaveGAMenuItemActionPerformed(evt);
						}
					});
				}
				{
					FileMenuSeperator3 = new JSeparator();
					FileMenu.add(FileMenuSeperator3);
				}
				{
					LoadEvaMenuItem = new JMenuItem();
					FileMenu.add(LoadEvaMenuItem);
					LoadEvaMenuItem.setText("Load Evaluator ...");
					LoadEvaMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							LoadEvaMenuItemActionPerformed(evt);
						}
					});
				}
				{
					saveEvaMenuItem = new JMenuItem();
					FileMenu.add(saveEvaMenuItem);
					saveEvaMenuItem.setText("Save Evaluator ...");
					saveEvaMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							saveEvaMenuItemActionPerformed(evt);
						}
					});
				}
				{
					fileMenuSeperator4 = new JSeparator();
					FileMenu.add(fileMenuSeperator4);
				}
				{
					LoadIndividualToGA = new JMenuItem();
					FileMenu.add(LoadIndividualToGA);
					LoadIndividualToGA.setText("Load Individual...");
					LoadIndividualToGA.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							LoadIndividualToGAActionPerformed(evt);
						}
					});
				}
				{
					saveIndividualMenuItem = new JMenuItem();
					FileMenu.add(saveIndividualMenuItem);
					saveIndividualMenuItem.setText("Save Individual...");
					saveIndividualMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							saveIndividualMenuItemActionPerformed(evt);
						}
					});
				}
				{
					exportMidiWithChords = new JMenuItem();
					FileMenu.add(exportMidiWithChords);
					exportMidiWithChords.setText("Export Individual as MIDI with Chords");
					exportMidiWithChords.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							exportMidiWithChordsActionPerformed(evt);
						}
					});
				}
				{
					ShowIndividualsMenuItem = new JMenuItem();
					FileMenu.add(ShowIndividualsMenuItem);
					ShowIndividualsMenuItem.setText("Show Individuals ...");
					ShowIndividualsMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							ShowIndividualsMenuItemActionPerformed(evt);
						}
					});
				}
				{
					fileMenuSeperator5 = new JSeparator();
					FileMenu.add(fileMenuSeperator5);
				}
				{
					ExitMenuItem = new JMenuItem();
					FileMenu.add(ExitMenuItem);
					ExitMenuItem.setText("Exit");
					ExitMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							ExitMenuItemActionPerformed(evt);
						}
					});
				}
			}
			{
				GAMenu = new JMenu();
				MainWindowMenuBar.add(GAMenu);
				GAMenu.setText("GA");
				{
					MelodyMCMenu = new JMenu();
					GAMenu.add(MelodyMCMenu);
					MelodyMCMenu.setText("Melody-Markovchains");
					{
						MakeMelodyMCMenuItem = new JMenuItem();
						MelodyMCMenu.add(MakeMelodyMCMenuItem);
						MakeMelodyMCMenuItem.setText("Make Markov Chain for Melody Generation...");
						MakeMelodyMCMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								MakeMelodyMCMenuItemActionPerformed(evt);
							}
						});
					}
					{
						DeleteMcMenuItem = new JMenuItem();
						MelodyMCMenu.add(DeleteMcMenuItem);
						DeleteMcMenuItem.setText("Delete Melody MC");
						DeleteMcMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								DeleteMcMenuItemActionPerformed(evt);
							}
						});
					}
					{
						mcSeperator1 = new JSeparator();
						MelodyMCMenu.add(mcSeperator1);
					}
					{
						showMelodyMCMenuItem = new JMenuItem();
						MelodyMCMenu.add(showMelodyMCMenuItem);
						showMelodyMCMenuItem.setText("Show...");
						showMelodyMCMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showMelodyMCMenuItemActionPerformed(evt);
							}
						});
					}
					{
						mcSeperator2 = new JSeparator();
						MelodyMCMenu.add(mcSeperator2);
					}
					{
						showMCGraphWithGraphVizMenuItem = new JMenuItem();
						MelodyMCMenu.add(showMCGraphWithGraphVizMenuItem);
						showMCGraphWithGraphVizMenuItem.setText("Show Graph with GraphViz...");
						showMCGraphWithGraphVizMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showMCGraphWithGraphVizMenuItemActionPerformed(evt);
							}
						});
					}
					{
						saveMCGraphAsDotMenuItem = new JMenuItem();
						MelodyMCMenu.add(saveMCGraphAsDotMenuItem);
						saveMCGraphAsDotMenuItem.setText("Save Graph as .dot...");
						saveMCGraphAsDotMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								saveMCGraphAsDotMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					RhythmMCMenu = new JMenu();
					GAMenu.add(RhythmMCMenu);
					RhythmMCMenu.setText("Rhythm-Markovchains");
					{
						MakeRhythmicMCMenuItem = new JMenuItem();
						RhythmMCMenu.add(MakeRhythmicMCMenuItem);
						MakeRhythmicMCMenuItem.setText("Make Markov Chain for Rhythm Generation...");
						MakeRhythmicMCMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								MakeRhythmicMCMenuItemActionPerformed(evt);
							}
						});
					}
					{
						DeleteRCMenuItem = new JMenuItem();
						RhythmMCMenu.add(DeleteRCMenuItem);
						DeleteRCMenuItem.setText("Delete Rhythm MC");
						DeleteRCMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								DeleteRCMenuItemActionPerformed(evt);
							}
						});
					}
					{
						rcSeperator1 = new JSeparator();
						RhythmMCMenu.add(rcSeperator1);
					}
					{
						showRhythmMCMenuItem = new JMenuItem();
						RhythmMCMenu.add(showRhythmMCMenuItem);
						showRhythmMCMenuItem.setText("Show...");
						showRhythmMCMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showRhythmMCMenuItemActionPerformed(evt);
							}
						});
					}
					{
						rcSeperator2 = new JSeparator();
						RhythmMCMenu.add(rcSeperator2);
					}
					{
						showGraphWithGraphVizMenuItem = new JMenuItem();
						RhythmMCMenu.add(showGraphWithGraphVizMenuItem);
						showGraphWithGraphVizMenuItem.setText("Show Graph with GraphViz...");
						showGraphWithGraphVizMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showGraphWithGraphVizMenuItemActionPerformed(evt);
							}
						});
					}
					{
						saveRhythmMCGraphAsDotMenuItem = new JMenuItem();
						RhythmMCMenu.add(saveRhythmMCGraphAsDotMenuItem);
						saveRhythmMCGraphAsDotMenuItem.setText("Save Graph as .dot...");
						saveRhythmMCGraphAsDotMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								saveRhythmMCGraphAsDotMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					PatMenu = new JMenu();
					GAMenu.add(PatMenu);
					PatMenu.setText("Patterns");
					{
						MakePatternMenuItem = new JMenuItem();
						PatMenu.add(MakePatternMenuItem);
						MakePatternMenuItem.setText("Make Rhythmic Pattern Group...");
						MakePatternMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								MakePatternMenuItemActionPerformed(evt);
							}
						});
					}
					{
						DeletePatMenuItem = new JMenuItem();
						PatMenu.add(DeletePatMenuItem);
						DeletePatMenuItem.setText("Delete Pattern");
						DeletePatMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								DeletePatMenuItemActionPerformed(evt);
							}
						});
					}
					{
						showPatternsMenuItem = new JMenuItem();
						PatMenu.add(showPatternsMenuItem);
						showPatternsMenuItem.setText("Show...");
						showPatternsMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showPatternsMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					GAMenuSeperator = new JSeparator();
					GAMenu.add(GAMenuSeperator);
				}
				{
					NewGAMenuItem = new JMenuItem();
					GAMenu.add(NewGAMenuItem);
					NewGAMenuItem.setText("New Genetic Algorithm...");
					NewGAMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							NewGAMenuItemActionPerformed(evt);
						}
					});
				}
				{
					InitGAMenuItem = new JMenuItem();
					GAMenu.add(InitGAMenuItem);
					InitGAMenuItem.setText("Init Population");
					InitGAMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							InitGAAgainMenuItemActionPerformed(evt);
						}
					});
				}
				{
					EditGAMenuItem = new JMenuItem();
					GAMenu.add(EditGAMenuItem);
					EditGAMenuItem.setText("Edit Selected GA...");
					EditGAMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							EditGAMenuItemActionPerformed(evt);
						}
					});
				}
				{
					DeleteGAMenuItem = new JMenuItem();
					GAMenu.add(DeleteGAMenuItem);
					DeleteGAMenuItem.setText("Delete GA");
					DeleteGAMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							DeleteGAMenuItemActionPerformed(evt);
						}
					});
				}
				{
					GAMenuSeperator4 = new JSeparator();
					GAMenu.add(GAMenuSeperator4);
				}
				{
					SwapIndividualsMenuItem = new JMenuItem();
					GAMenu.add(SwapIndividualsMenuItem);
					SwapIndividualsMenuItem.setText("Swap Individuals...");
					SwapIndividualsMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							SwapIndividualsMenuItemActionPerformed(evt);
						}
					});
				}
			}
			{
				evaluationMenu = new JMenu();
				MainWindowMenuBar.add(evaluationMenu);
				evaluationMenu.setText("Evaluation");
				{
					ANNMenu = new JMenu();
					evaluationMenu.add(ANNMenu);
					ANNMenu.setText("ANN");
					ANNMenu.setBounds(70, 0, 35, 21);
					{
						NewAnnMenuItem = new JMenuItem();
						ANNMenu.add(NewAnnMenuItem);
						NewAnnMenuItem.setText("New Ann...");
						NewAnnMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								NewAnnMenuItemActionPerformed(evt);
							}
						});
					}
					{
						AnnMenuSeperator1 = new JSeparator();
						ANNMenu.add(AnnMenuSeperator1);
					}
					{
						TrainAnnMenuItem = new JMenuItem();
						ANNMenu.add(TrainAnnMenuItem);
						TrainAnnMenuItem.setText("Train ANN...");
						TrainAnnMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								TrainAnnMenuItemActionPerformed(evt);
							}
						});
					}
					{
						AnnMenuSeperator2 = new JSeparator();
						ANNMenu.add(AnnMenuSeperator2);
					}
					{
						showAnnMenuItem = new JMenuItem();
						ANNMenu.add(showAnnMenuItem);
						showAnnMenuItem.setText("Show Ann");
						showAnnMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showAnnMenuItemActionPerformed(evt);
							}
						});
					}
					{
						showUsedFeaturesMenuItem = new JMenuItem();
						ANNMenu.add(showUsedFeaturesMenuItem);
						showUsedFeaturesMenuItem.setText("Show used Features");
						showUsedFeaturesMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showUsedFeaturesMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					decisionTreeMenu = new JMenu();
					evaluationMenu.add(decisionTreeMenu);
					decisionTreeMenu.setText("Decision Tree");
					decisionTreeMenu.setBounds(70, 0, 84, 21);
					{
						newDecisionTreeMenuItem = new JMenuItem();
						decisionTreeMenu.add(newDecisionTreeMenuItem);
						newDecisionTreeMenuItem.setText("New Decision Tree...");
						newDecisionTreeMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								newDecisionTreeMenuItemActionPerformed(evt);
							}
						});
					}
					{
						decisionTreeMenuSeperator1 = new JSeparator();
						decisionTreeMenu.add(decisionTreeMenuSeperator1);
					}
					{
						showDecisionTreeMenuItem = new JMenuItem();
						decisionTreeMenu.add(showDecisionTreeMenuItem);
						showDecisionTreeMenuItem.setText("Show Decision Tree...");
						showDecisionTreeMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								showDecisionTreeMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					weightedSumMenu = new JMenu();
					evaluationMenu.add(weightedSumMenu);
					weightedSumMenu.setText("Weighted Sum");
					weightedSumMenu.setBounds(70, 0, 84, 21);
					{
						newWeightedSumMenuItem = new JMenuItem();
						weightedSumMenu.add(newWeightedSumMenuItem);
						newWeightedSumMenuItem.setText("New Weighted Sum of Features...");
						newWeightedSumMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								newWeightedSumMenuItemActionPerformed(evt);
							}
						});
					}
					{
						editWeightedSumMenuItem = new JMenuItem();
						weightedSumMenu.add(editWeightedSumMenuItem);
						editWeightedSumMenuItem.setText("Edit Weighted Sum...");
						editWeightedSumMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								editWeightedSumMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					combinatedMenu = new JMenu();
					evaluationMenu.add(combinatedMenu);
					combinatedMenu.setText("Combinated");
					combinatedMenu.setBounds(70, 0, 77, 21);
					{
						newCombinatedMenuItem = new JMenuItem();
						combinatedMenu.add(newCombinatedMenuItem);
						newCombinatedMenuItem.setText("New Combinated Fitness Function...");
						newCombinatedMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								newCombinatedMenuItemActionPerformed(evt);
							}
						});
					}
					{
						editCombinatedMenuItem = new JMenuItem();
						combinatedMenu.add(editCombinatedMenuItem);
						editCombinatedMenuItem.setText("Edit...");
						editCombinatedMenuItem.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								editCombinatedMenuItemActionPerformed(evt);
							}
						});
					}
				}
				{
					evaluationSeperator1 = new JSeparator();
					evaluationMenu.add(evaluationSeperator1);
				}
				{
					deleteMethod = new JMenuItem();
					evaluationMenu.add(deleteMethod);
					deleteMethod.setText("Delete");
					deleteMethod.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							deleteMethodActionPerformed(evt);
						}
					});
				}
			}
			{
				toolsMenu = new JMenu();
				MainWindowMenuBar.add(toolsMenu);
				toolsMenu.setText("Tools");
				{
					extendIndividualsMenuItem = new JMenuItem();
					toolsMenu.add(extendIndividualsMenuItem);
					extendIndividualsMenuItem.setText("Extend Individuals...");
					extendIndividualsMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							extendIndividualsMenuItemActionPerformed(evt);
						}
					});
				}
				{
					decisionTreeMenuItem = new JMenuItem();
					toolsMenu.add(decisionTreeMenuItem);
					decisionTreeMenuItem.setText("Show Decision Tree for Features...");
					decisionTreeMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							decisionTreeMenuItemActionPerformed(evt);
						}
					});
				}
			}
			{
				propertiesMenu = new JMenu();
				MainWindowMenuBar.add(propertiesMenu);
				propertiesMenu.setText("Properties");
				{
					saveEveryIndividualDuringEvolutionMenuItem = new JCheckBoxMenuItem();
					// The getter returns the field assigned just above, so that assignment must
					// come first; otherwise the getter gives null here. The same order applies
					// wherever a getter is used in an add call below.
					propertiesMenu.add(getSaveEveryIndividualDuringEvolutionMenuItem());
					saveEveryIndividualDuringEvolutionMenuItem.setText("Save every Individual during evolution");
				}
			}
			{
				WindowMenu = new JMenu();
				MainWindowMenuBar.add(WindowMenu);
				WindowMenu.setText("Windows");
				{
					ShowCharacterMenuItem = new JMenuItem();
					WindowMenu.add(ShowCharacterMenuItem);
					ShowCharacterMenuItem.setText("Show Characterization Window");
					ShowCharacterMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							ShowCharacterMenuItemActionPerformed(evt);
						}
					});
				}
				{
					ShowStaveMenuItem = new JMenuItem();
					WindowMenu.add(ShowStaveMenuItem);
					ShowStaveMenuItem.setText("Show Stave");
					ShowStaveMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							ShowStaveMenuItemActionPerformed(evt);
						}
					});
				}
				{
					showFitnessDevelopmentWindow = new JCheckBoxMenuItem();
					WindowMenu.add(getShowFitnessDevelopmentWindow());
					showFitnessDevelopmentWindow.setText("Show Fitness Development-Window");
					showFitnessDevelopmentWindow.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							showFitnessDevelopmentWindowActionPerformed(evt);
						}
					});
				}
				{
					WindowMenuSeperatorOne = new JSeparator();
					WindowMenu.add(WindowMenuSeperatorOne);
				}
				{
					PutWindowsInOrderMenuItem = new JMenuItem();
					WindowMenu.add(PutWindowsInOrderMenuItem);
					PutWindowsInOrderMenuItem.setText("Order Windows");
					PutWindowsInOrderMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							PutWindowsInOrderMenuItemActionPerformed(evt);
						}
					});
				}
				{
					GlueWindowsCheckBoxItem = new JCheckBoxMenuItem();
					WindowMenu.add(GlueWindowsCheckBoxItem);
					GlueWindowsCheckBoxItem.setText("Glue Windows");
					// Glue Windows starts ticked, so by default rootComponentMoved reorders the
					// other windows whenever this window moves.
					GlueWindowsCheckBoxItem.setState(true);
				}
			}
			{
				debugMenu = new JMenu();
				MainWindowMenuBar.add(debugMenu);
				debugMenu.setText("Debug");
				{
					showSimilaritesAndSharingMenuItem = new JMenuItem();
					debugMenu.add(showSimilaritesAndSharingMenuItem);
					showSimilaritesAndSharingMenuItem.setText("Show Similiarities and Sharing");
					showSimilaritesAndSharingMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							showSimilaritesAndSharingMenuItemActionPerformed(evt);
						}
					});
				}
				{
					similarityBetweenTwoIndividuals = new JMenuItem();
					debugMenu.add(similarityBetweenTwoIndividuals);
					similarityBetweenTwoIndividuals.setText("Show Similarity between two Individuals");
					similarityBetweenTwoIndividuals.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							similarityBetweenTwoIndividualsActionPerformed(evt);
						}
					});
				}
				{
					showMelAndChordsOnConsoleMenuItem = new JMenuItem();
					debugMenu.add(showMelAndChordsOnConsoleMenuItem);
					showMelAndChordsOnConsoleMenuItem.setText("Show Melody and Chords on Console...");
					showMelAndChordsOnConsoleMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							showMelAndChordsOnConsoleMenuItemActionPerformed(evt);
						}
					});
				}
				{
					garbageCollectionMenuItem = new JMenuItem();
					debugMenu.add(garbageCollectionMenuItem);
					garbageCollectionMenuItem.setText("Garbage Collector");
					garbageCollectionMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							garbageCollectionMenuItemActionPerformed(evt);
						}
					});
				}
				{
					showCharacterizationForGnuPlotMenuItem = new JMenuItem();
					debugMenu.add(showCharacterizationForGnuPlotMenuItem);
					showCharacterizationForGnuPlotMenuItem.setText("Show Characterization for Gnuplot");
					showCharacterizationForGnuPlotMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							showCharacterizationForGnuPlotMenuItemActionPerformed(evt);
						}
					});
				}
			}

			// Closing with DISPOSE_ON_CLOSE disposes the window, and that is what fires
			// windowClosed and so rootWindowClosed. With HIDE_ON_CLOSE or DO_NOTHING_ON_CLOSE,
			// that handler would not run when the close button is used.
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.setName("MainWindow");
			this.setTitle("VelvoTia");
			BoxLayout thisLayout = new BoxLayout(
					getContentPane(), javax.swing.BoxLayout.X_AXIS);
			getContentPane().setLayout(thisLayout);
			getContentPane().setLayout(thisLayout);
			this.addComponentListener(new ComponentAdapter() {
				public void componentMoved(ComponentEvent evt) {
					rootComponentMoved(evt);
				}
			});
			
			
			
			// The group starts with no buttons; fitness selector buttons join it through
			// getFitnessSelectorButtonGroup.
			fitnessSelectorButtonGroup = new ButtonGroup();
			
			{
				MainWindowMainPanel = new JPanel();
				BorderLayout MainWindowMainPanelLayout = new BorderLayout();
				MainWindowMainPanel.setLayout(MainWindowMainPanelLayout);
				MainWindowMainPanel.setLayout(MainWindowMainPanelLayout);
				getContentPane().add(MainWindowMainPanel);
				{
					informationPanel = new JPanel();
					MainWindowMainPanel.add(informationPanel, BorderLayout.CENTER);
					BorderLayout informationPanelLayout = new BorderLayout();
					informationPanel.setLayout(informationPanelLayout);
					{
						evolutionPanel = new JPanel();
						informationPanel.add(evolutionPanel, BorderLayout.NORTH);
						GridBagLayout evolutionPanelLayout = new GridBagLayout();
						// Four equal column weights split extra width evenly, 25 % each. Column 0
						// holds the GA box, 1 the evaluator box, 2 the Evolve controls and 3 the
						// generation fields; labels go in row 0 and controls in row 1.
						evolutionPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
						evolutionPanelLayout.columnWidths = new int[] {7, 7, 20, 20};
						evolutionPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.0};
						evolutionPanelLayout.rowHeights = new int[] {20, 20, -55};
						evolutionPanel.setLayout(evolutionPanelLayout);
						evolutionPanel.setBorder(BorderFactory.createTitledBorder("Evolution"));
						{
							ShowGenerationLabel = new JLabel();
							evolutionPanel.add(getShowGenerationLabel(),
									new GridBagConstraints(3, 1, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							ShowGenerationLabel.setText("Generation: 0");
						}
						{
							maxNumerOfGenerationsLabel = new JLabel();
							evolutionPanel.add(maxNumerOfGenerationsLabel,
									new GridBagConstraints(2, 0, 1, 1, 0.0,
											0.0, GridBagConstraints.LINE_END,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							maxNumerOfGenerationsLabel.setText("Generations:");
						}
						{
							maxNoOfGenerationsTextField = new JTextField();
							evolutionPanel.add(maxNoOfGenerationsTextField,
									new GridBagConstraints(3, 0, 1, 1, 0.0,
											0.0, GridBagConstraints.LINE_END,
											GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 0, 0), 0, 0));
							// The generation limit is held as text, so whoever reads it through
							// getMaxNoOfGenerationsTextField has to parse it and deal with
							// non-numeric input.
							maxNoOfGenerationsTextField.setText("15");
						}
						{
							methodsSubPanel = new JPanel();
							BoxLayout methodsSubPanelLayout = new BoxLayout(
									methodsSubPanel, javax.swing.BoxLayout.Y_AXIS);
							evolutionPanel.add(methodsSubPanel,
									new GridBagConstraints(1, 2, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							methodsSubPanel.setLayout(methodsSubPanelLayout);
						}
						{
							evolveSubPanel = new JPanel();
							BoxLayout evolveSubPanelLayout = new BoxLayout(
									evolveSubPanel, javax.swing.BoxLayout.Y_AXIS);
							evolveSubPanel.setLayout(evolveSubPanelLayout);
							// evolveSubPanel shares cell (2, 1) with evolveButton, which is added
							// below. The Cancel button inside it starts hidden, so only Evolve
							// shows at first.
							evolutionPanel.add(evolveSubPanel,
									new GridBagConstraints(2, 1, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							{
								CancelEvolutionButton = new JButton();
								evolveSubPanel.add(getCancelEvolutionButton());
								CancelEvolutionButton.setText("Cancel");
								// Font style 0 is Font.PLAIN, and 9 is the point size.
								CancelEvolutionButton.setFont(new java.awt.Font("Dialog",0,9));
								CancelEvolutionButton.setToolTipText("Cancel after this generation is evolved.");
								CancelEvolutionButton.setPreferredSize(new java.awt.Dimension(76, 18));
								// Hidden at start; getCancelEvolutionButton is the way to show it.
								CancelEvolutionButton.setVisible(false);
								CancelEvolutionButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										CancelEvolutionButtonActionPerformed(evt);
									}
								});
							}
						}
						{
							// The combo boxes and the individuals list all start with empty models
							// and are filled through their getters.
							ComboBoxModel GeneticAlgorithmsComboBoxModel =
									new DefaultComboBoxModel(
											new String[] { });
							GeneticAlgorithmsComboBox = new JComboBox();
							evolutionPanel.add(GeneticAlgorithmsComboBox,
									new GridBagConstraints(0, 1, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							GeneticAlgorithmsComboBox.setModel(GeneticAlgorithmsComboBoxModel);
							GeneticAlgorithmsComboBox.setPreferredSize(new java.awt.Dimension(150, 23));
							// This mouse listener and the item listener below both call
							// otherGAselected. The item listener fires twice per change, once for
							// the deselected item and once for the selected one. One user pick can
							// therefore run otherGAselected more than once, so it has to tolerate
							// repeated calls.
							GeneticAlgorithmsComboBox.addMouseListener(new MouseAdapter() {
								public void mouseClicked(MouseEvent evt) {
									GeneticAlgorithmsComboBoxMouseClicked(evt);
								}
							});
							// Also fires on selection changes made from code. That includes the
							// first element added to the empty DefaultComboBoxModel, which the
							// model selects by itself.
							GeneticAlgorithmsComboBox.addItemListener(new ItemListener() {
								public void itemStateChanged(ItemEvent evt) {
									GeneticAlgorithmsComboBoxItemStateChanged(evt);
								}
							});
						}
						{
							ComboBoxModel evaluatorComboBoxModel =
									new DefaultComboBoxModel(
											new String[] { });
							evaluatorComboBox = new JComboBox();
							evolutionPanel.add(evaluatorComboBox,
									new GridBagConstraints(1, 1, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							evaluatorComboBox.setModel(evaluatorComboBoxModel);
							evaluatorComboBox.setPreferredSize(new java.awt.Dimension(150, 23));
							// The action event fires on selection changes made from code as well
							// as by the user. So showFitnessOnMethodChange can run whenever the
							// box's contents or selection are changed programmatically.
							evaluatorComboBox.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									evaluatorComboBoxActionPerformed(evt);
								}
							});
						}
						{
							evolveButton = new JButton();
							evolutionPanel.add(evolveButton,
									new GridBagConstraints(2, 1, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							evolveButton.setText("Evolve");
							evolveButton.setPreferredSize(new java.awt.Dimension(76, 24));
							evolveButton.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent evt) {
									evolveButtonActionPerformed(evt);
								}
							});
						}
						{
							geneticAlgorithmLabel = new JLabel();
							evolutionPanel.add(geneticAlgorithmLabel,
									new GridBagConstraints(0, 0, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							geneticAlgorithmLabel.setText("Genetic Algorithm");
						}
						{
							evaluationMethodLabel = new JLabel();
							evolutionPanel.add(evaluationMethodLabel,
									new GridBagConstraints(1, 0, 1, 1, 0.0,
											0.0, GridBagConstraints.CENTER,
											GridBagConstraints.NONE, new Insets(
											0, 0, 0, 0), 0, 0));
							evaluationMethodLabel.setText("Evaluation Method");
						}
					}
					{
						individualInitializerSubPanel = new JPanel();
						BorderLayout individualInitializerSubPanelLayout = new BorderLayout();
						informationPanel.add(individualInitializerSubPanel, BorderLayout.CENTER);
						individualInitializerSubPanel.setLayout(individualInitializerSubPanelLayout);
						{
							initializerPanel = new JPanel();
							individualInitializerSubPanel.add(initializerPanel, BorderLayout.NORTH);
							GridBagLayout initializerPanelLayout = new GridBagLayout();
							// Six columns form three pairs: Melody-MC in 0–1, Rhythm-MC in 2–3 and
							// Patterngroups in 4–5. Labels sit in row 0 and the controls in row 1.
							// Each combo box is anchored NORTHEAST and its apply button NORTHWEST
							// in the next column, so the two meet at the column edge.
							initializerPanelLayout.rowWeights = new double[] {0.1, 0.1};
							initializerPanelLayout.rowHeights = new int[] {7, 7};
							initializerPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
							initializerPanelLayout.columnWidths = new int[] {7, 7, 20, 20, 20, 20};
							initializerPanel.setLayout(initializerPanelLayout);
							initializerPanel.setBorder(BorderFactory.createTitledBorder("Initializer"));
							{
								RhythmMcLabel = new JLabel();
								initializerPanel.add(RhythmMcLabel,
										new GridBagConstraints(2, 0, 1, 1,
												0.0, 0.0, GridBagConstraints.SOUTHEAST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0));
								RhythmMcLabel.setText("Rhythm-MC    ");
								RhythmMcLabel.setFont(new java.awt.Font("Dialog",0,10));
							}
							{
								{
									ComboBoxModel RhythMCComboxBoxModel =
											new DefaultComboBoxModel(
													new String[] { });
									RhythMCComboxBox = new JComboBox();
									initializerPanel.add(RhythMCComboxBox,
											new GridBagConstraints(2, 1, 1, 1,
													0.0, 0.0,
													GridBagConstraints.NORTHEAST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									RhythMCComboxBox.setModel(RhythMCComboxBoxModel);
									RhythMCComboxBox.setFont(new java.awt.Font("Dialog",0,10));
									RhythMCComboxBox.setPreferredSize(new java.awt.Dimension(80, 23));
								}
							}
							{
								MelodyMCLabel = new JLabel();
								initializerPanel.add(MelodyMCLabel,
										new GridBagConstraints(0, 0, 1, 1,
												0.0, 0.0, GridBagConstraints.SOUTHEAST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0));
								MelodyMCLabel.setText("Melody-MC  ");
								MelodyMCLabel.setFont(new java.awt.Font("Dialog",0,10));
							}
							{
								PatterngroupLabel = new JLabel();
								initializerPanel.add(PatterngroupLabel,
										new GridBagConstraints(4, 0, 1, 1,
												0.0, 0.0, GridBagConstraints.SOUTHEAST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0));
								PatterngroupLabel.setText("Patterngroups");
								PatterngroupLabel.setFont(new java.awt.Font("Dialog",0,10));
							}
							{
								{
									ComboBoxModel PatternsComboBoxModel =
											new DefaultComboBoxModel(
													new String[] { });
									PatternsComboBox = new JComboBox();
									initializerPanel.add(PatternsComboBox,
											new GridBagConstraints(4, 1, 1, 1,
													0.0, 0.0,
													GridBagConstraints.NORTHEAST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									PatternsComboBox.setModel(PatternsComboBoxModel);
									PatternsComboBox.setFont(new java.awt.Font("Dialog",0,10));
									PatternsComboBox.setPreferredSize(new java.awt.Dimension(80, 23));
								}
							}
							{
								{
									ComboBoxModel MelMCComboBoxModel =
											new DefaultComboBoxModel(
													new String[] { });
									MelMCComboBox = new JComboBox();
									initializerPanel.add(MelMCComboBox,
											new GridBagConstraints(0, 1, 1, 1,
													0.0, 0.0,
													GridBagConstraints.NORTHEAST,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									MelMCComboBox.setModel(MelMCComboBoxModel);
									MelMCComboBox.setFont(new java.awt.Font("Dialog",0,10));
									MelMCComboBox.setBounds(30, -10, 31, 22);
									MelMCComboBox.setPreferredSize(new java.awt.Dimension(80, 23));
								}
							}
							{
								applyRCButton = new JButton();
								initializerPanel.add(applyRCButton,
										new GridBagConstraints(3, 1, 1, 1,
												0.0, 0.0, GridBagConstraints.NORTHWEST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0));
								// getResource returns null when the gif is not on the class path,
								// and ImageIcon then throws. The catch in initGUI then leaves
								// every component after this one unbuilt. The same holds for the
								// other icon buttons.
								applyRCButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/apply.gif")));
								applyRCButton.setPreferredSize(new java.awt.Dimension(20, 23));
								applyRCButton.setToolTipText("<html>\n<b>Use Rhythm Markov Chain for Genetic Algorithm</b>"+"<br>\n"
+"This uses the selected Rhythm Markov Chain for the<br> selected Genetic Algorithm. This is only possible if\n"
+"<ul>\n"
+"<li>There is already a Rhythm Markov Chain used in the Genetic Algorithm\n"
+"<li>Its initialization priority is larger than zero\n"
+"</ul>\n"
+"Otherwise use <em>Edit Selected GA</em> from the <em>GA</em> menu.<br>\n"
+"For use of the new Rhythm Markov Chain you have to init the population again.\n"
+"</html>");
								applyRCButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										applyRCButtonActionPerformed(evt);
									}
								});
							}
							{
								applyMCButton = new JButton();
								initializerPanel.add(applyMCButton,
										new GridBagConstraints(1, 1, 1, 1,
												0.0, 0.0, GridBagConstraints.NORTHWEST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0));
								applyMCButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/apply.gif")));
								applyMCButton.setPreferredSize(new java.awt.Dimension(20, 23));
								applyMCButton.setToolTipText("<html>\n<b>Use Melody Markov Chain for Genetic Algorithm</b>"+"<br>\n"
+"This uses the selected Melody Markov Chain for the<br> selected Genetic Algorithm. This is only possible if\n"
+"<ul>\n"
+"<li>There is already a Melody Markov Chain used in the Genetic Algorithm\n"
+"<li>Its initialization priority is larger than zero\n"
+"</ul>\n"
+"Otherwise use <em>Edit Selected GA</em> from the <em>GA</em> menu.<br>\n"
+"For use of the new Melody Markov Chain you have to init the population again.\n"
+"</html>");
								applyMCButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										applyMCButtonActionPerformed(evt);
									}
								});
							}
							{
								applyPatButton = new JButton();
								initializerPanel.add(applyPatButton,
										new GridBagConstraints(5, 1, 1, 1,
												0.0, 0.0, GridBagConstraints.NORTHWEST,
												GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0));
								applyPatButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/apply.gif")));
								applyPatButton.setPreferredSize(new java.awt.Dimension(20, 23));
								applyPatButton.setToolTipText("<html>\n<b>Use Patterns for Genetic Algorithm</b>"+"<br>\n"
+"This uses the selected Patterns for the<br> selected Genetic Algorithm. This is only possible if\n"
+"<ul>\n"
+"<li>There are already Patterns used in the Genetic Algorithm\n"
+"<li>Its initialization priority is larger than zero\n"
+"</ul>\n"
+"Otherwise use <em>Edit Selected GA</em> from the <em>GA</em> menu.<br>\n"
+"For use of the new Patterns you have to init the population again.\n"
+"</html>");
								applyPatButton.addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent evt) {
										applyPatButtonActionPerformed(evt);
									}
								});
							}
						}
						{
							IndividualPanel = new JPanel();
							individualInitializerSubPanel.add(IndividualPanel, BorderLayout.CENTER);
							BorderLayout IndividualPanelLayout = new BorderLayout();
							IndividualPanel.setLayout(IndividualPanelLayout);
							IndividualPanel.setBorder(BorderFactory.createTitledBorder("Individuals"));
							{
								IndividualsScrollPane = new JScrollPane();
								IndividualPanel.add(IndividualsScrollPane, BorderLayout.CENTER);
								{
									// A DefaultComboBoxModel serves as the list model; it
									// implements ListModel. Its own selected item is separate from
									// the JList selection, which is what the listener below
									// follows.
									ListModel IndividualsListModel =
											new DefaultComboBoxModel(
													new String[] { });
									IndividualsList = new JList();
									IndividualsScrollPane.setViewportView(IndividualsList);
									IndividualsList.setModel(IndividualsListModel);
									// valueChanged fires for every selection change, including the
									// intermediate events while a mouse drag is still adjusting.
									// It also fires when the selection is cleared, so
									// clickedOnIndividualList can run several times for one user
									// action and with nothing selected.
									IndividualsList.addListSelectionListener(new ListSelectionListener() {
										public void valueChanged(ListSelectionEvent evt) {
											IndividualsListValueChanged(evt);
										}
									});
								}
							}
							{
								individualsInnerButtonPanel = new JPanel();
								GridBagLayout individualsInnerButtonPanelLayout = new GridBagLayout();
								individualsInnerButtonPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
								individualsInnerButtonPanelLayout.rowHeights = new int[] {7};
								individualsInnerButtonPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
								individualsInnerButtonPanelLayout.rowWeights = new double[] {0.1};
								IndividualPanel.add(individualsInnerButtonPanel, BorderLayout.SOUTH);
								individualsInnerButtonPanel.setLayout(individualsInnerButtonPanelLayout);
								{
									InitButton = new JButton();
									individualsInnerButtonPanel.add(InitButton,
											new GridBagConstraints(0, 0, 1, 1,
													0.0, 0.0, GridBagConstraints.CENTER,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									InitButton.setText("Init");
									InitButton.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											InitButtonActionPerformed(evt);
										}
									});
								}
								{
									acceptChangesButton = new JButton();
									individualsInnerButtonPanel.add(acceptChangesButton,
											new GridBagConstraints(1, 0, 1, 1,
													0.0, 0.0, GridBagConstraints.CENTER,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									acceptChangesButton.setText("Accept changes");
									acceptChangesButton.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											acceptChangesButtonActionPerformed(evt);
										}
									});
								}
								{
									PlayAllIndividuals = new JButton();
									individualsInnerButtonPanel.add(PlayAllIndividuals,
											new GridBagConstraints(2, 0, 1, 1,
													0.0, 0.0, GridBagConstraints.CENTER,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									// Both play buttons start disabled and are enabled through
									// getPlayAllIndividuals and getPlayButton.
									PlayAllIndividuals.setEnabled(false);
									PlayAllIndividuals.setToolTipText("Play all");
									PlayAllIndividuals.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/playall.gif")));
									// Overwritten at layout time by GridBagLayout, which uses the
									// 40 x 30 preferred size below; the same goes for the Play
									// button.
									PlayAllIndividuals.setSize(58, 24);
									PlayAllIndividuals.setPreferredSize(new java.awt.Dimension(40, 30));
									PlayAllIndividuals.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											PlayAllIndividualsActionPerformed(evt);
										}
									});
								}
								{
									PlayButton = new JButton();
									individualsInnerButtonPanel.add(PlayButton,
											new GridBagConstraints(3, 0, 1, 1,
													0.0, 0.0, GridBagConstraints.CENTER,
													GridBagConstraints.NONE,
													new Insets(0, 0, 0, 0), 0, 0));
									PlayButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/play.gif")));
									PlayButton.setToolTipText("Play");
									PlayButton.setEnabled(false);
									PlayButton.setSize(58, 24);
									PlayButton.setPreferredSize(new java.awt.Dimension(40, 30));
									PlayButton.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent evt) {
											PlayButtonActionPerformed(evt);
										}
									});
								}
							}
						}
					}
				}
				{
					fitnessPanel = new JPanel();
					MainWindowMainPanel.add(fitnessPanel, BorderLayout.EAST);
					GridBagLayout fitnessPanelLayout = new GridBagLayout();
					// Column 0 holds the manual slider and column 1 the automatic one. Both span
					// rows 0 and 1, and the Set button sits in row 2.
					fitnessPanelLayout.columnWeights = new double[] {0.1, 0.1};
					fitnessPanelLayout.columnWidths = new int[] {7, 7};
					// Extra height is shared by row weight: row 1 gets 1.0 / 1.2, about 83 %, and
					// rows 0 and 2 get about 8 % each.
					fitnessPanelLayout.rowWeights = new double[] {0.1, 1.0, 0.1};
					fitnessPanelLayout.rowHeights = new int[] {1, 7, 1};
					fitnessPanel.setLayout(fitnessPanelLayout);
					fitnessPanel.setBorder(BorderFactory.createTitledBorder("Fitness"));
					{
						{
							fitnessSlider = new JSlider();
							fitnessPanel.add(getFitnessSlider(), new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
							fitnessSlider.setOrientation(JSlider.VERTICAL);
							fitnessSlider.setMajorTickSpacing(10);
							fitnessSlider.setMaximum(100);
							fitnessSlider.setMinimum(0);
							fitnessSlider.setValue(0);
							// The loop below needs the label table that setPaintLabels(true)
							// builds from the major tick spacing and range set above. If that
							// table lacks one of the keys, get returns null, the call on it
							// throws, and initGUI stops at this point.
							fitnessSlider.setPaintLabels(true);
							fitnessSlider.setMinorTickSpacing(1);
							fitnessSlider.setPaintTicks(true);
							// The standard label table holds one JLabel per major tick, keyed by
							// its Integer value: 0, 10, ..., 100 for a 0–100 range with spacing
							// 10. Each label is rewritten to value/10, so 70 shows as "7". The
							// slider's stored value stays in 0–100.
							for (int i=0;i<=100;i+=10) {
								((JLabel)fitnessSlider.getLabelTable().get(new Integer(i))).setSize(25, 15);
								((JLabel)fitnessSlider.getLabelTable().get(new Integer(i))).setText(i/10+"");
							}
							fitnessSlider.addKeyListener(new KeyAdapter() {
								public void keyTyped(KeyEvent evt) {
									FitnessSliderKeyTyped(evt);
								}
							});
						}
					}
					{
						SetFitnessButton = new JButton();
						fitnessPanel.add(getSetFitnessButton(),
								new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER,
										GridBagConstraints.NONE, new Insets(0, 0,
												0, 0), 0, 0));
						SetFitnessButton.setText("Set");
						SetFitnessButton.setPreferredSize(new java.awt.Dimension(56, 32));
						SetFitnessButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								SetFitnessButtonActionPerformed(evt);
							}
						});
					}
					{
						autoFitnessSlider = new JSlider();
						fitnessPanel.add(autoFitnessSlider,
								new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0,
										GridBagConstraints.CENTER,
										GridBagConstraints.BOTH,
										new Insets(0, 0, 0, 0), 0, 0));
						autoFitnessSlider.setValue(0);
						autoFitnessSlider.setMajorTickSpacing(10);
						autoFitnessSlider.setSnapToTicks(true);
						autoFitnessSlider.setPreferredSize(new java.awt.Dimension(56, 451));
						autoFitnessSlider.setOrientation(JSlider.VERTICAL);
						autoFitnessSlider.setFocusable(false);
						// GridBagLayout places components from their preferred size, so this
						// setSize is replaced when the panel is laid out; the 451 height above is
						// what counts.
						autoFitnessSlider.setSize(20, 425);
						autoFitnessSlider.setOpaque(false);
						// Disabled and not focusable, so the user can neither drag this slider nor
						// type keys into it, and its key listener gets no typed keys. It only
						// displays a value set through getAutoFitnessSlider. Its range is
						// JSlider's default 0–100, the same as the manual slider.
						autoFitnessSlider.setEnabled(false);
						autoFitnessSlider.setMinorTickSpacing(1);
						autoFitnessSlider.addKeyListener(new KeyAdapter() {
							public void keyTyped(KeyEvent evt) {
								FitnessSliderKeyTyped(evt);
							}
						});
					}
				}
			}
			this.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent evt) {
					rootWindowClosed(evt);
				}
			});
			// pack lays out the components from their preferred sizes, and setSize then replaces
			// the packed size with 752 x 506. In the reverse order, pack would override the fixed
			// size.
			this.pack();
			this.setSize(752, 506);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void AboutMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showAbout();
	}

	/**
	 * Initializes the creation of a new Genetic Algorithm.
	 * @param evt Component Event
	 */
	private void NewGAMenuItemActionPerformed(ActionEvent evt) {
		System.out.println("NewGAMenuItem.actionPerformed, event=" + evt);
		musicomp.getGuiInteracter().makeNewGA();
	}

	/**
	 * Initializes the creation of a new pattern.
	 * @param evt Component Event
	 */
	private void MakePatternMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().makeNewPatternGroup();
	}

	/**
	 * Initializes the creation of a new melody Markov chain.
	 * @param evt Component Event
	 */
	private void MakeMelodyMCMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().makeMelodyMC();
	}

	/**
	 * Initializes the creation of a new rhythm Markov chain.
	 * @param evt Component Event
	 */
	private void MakeRhythmicMCMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().makeRhythmMC();
	}

	/**
	 * Called when the main window is closed
	 * @param evt Component Event
	 */
	private void rootWindowClosed(WindowEvent evt) {
		musicomp.getGuiInteracter().mainWindowClose();		
	}

	/**
	 * This returns the phrase which is showed in the main stave
	 * @return This returns the phrase which is showed in the main stave
	 * @see ShowStave#getMainShowedPhrase()
	 */
	public Phrase getMainShowedPhrase() {
		// The phrase comes from the stave window held by the GUI interacter, not from mainstave.
		return musicomp.getGuiInteracter().getShowStave().getMainShowedPhrase();
	}

	/**
	 * Returns the list with individuals to select individuals
	 * @return The list with individuals to select individuals
	 * @see #IndividualsList
	 */
	public JList getIndividualsList() {
		return IndividualsList;
	}


	/**
	 * This method calls the functions to play the melody shown in the main stave of the
	 * main window.
	 * @param evt Component Event
	 */
	private void PlayButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().playButtonPressed();
	}

	/**
	 * Returns the main stave instance
	 * @return Returns the main stave instance
	 * @see #mainstave
	 */
	public JGrandStave getMainstave() {
		return mainstave;
	}

	/**
	 * This method calls the function to evolve the selected Genetic Algorithm.
	 * 
	 * @param evt The event which initialized this method
	 */
	private void evolveButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().evolveButtonPressed();
	}

	/**
	 * This returns the slider to set the fitness values for iterating
	 * @return The slider to set the fitness values for iterating
	 */
	public JSlider getFitnessSlider() {
		return fitnessSlider;
	}

	/**
	 * Sets the JSlider to set the fitness for iterating
	 * @param fitnessSlider the new fitness slider
	 * @see #fitnessSlider
	 */
	public void setFitnessSlider(JSlider fitnessSlider) {
		// Only the field changes: the slider already placed in fitnessPanel stays on screen.
		// getFaderValue and FitnessSliderKeyTyped then read and change the new one.
		this.fitnessSlider = fitnessSlider;
	}

	/**
	 * Returns the button to press to set the fitness values
	 * @return The button to press to set the fitness values
	 * @see #SetFitnessButton
	 */
	public JButton getSetFitnessButton() {
		return SetFitnessButton;
	}

	/**
	 * This method is called, if the User presses a key on the main slider
	 * 
	 * @param evt The event which called this method
	 */
	private void FitnessSliderKeyTyped(KeyEvent evt) {
		// '+' and '-' move the manual slider by one unit of 0–100 and stop at its bounds, so '+'
		// at 100 does nothing. Enter submits the value, as the Set button does. Every change goes
		// to fitnessSlider, whichever slider the key came from.
		if (evt.getKeyChar()=='+' && fitnessSlider.getValue()<fitnessSlider.getMaximum()) {
			fitnessSlider.setValue(fitnessSlider.getValue()+1);
		}
		if (evt.getKeyChar()=='-' && fitnessSlider.getValue()>fitnessSlider.getMinimum()) {
			fitnessSlider.setValue(fitnessSlider.getValue()-1);
		}
		if (evt.getKeyChar()=='\n') {
			musicomp.getGuiInteracter().fitnessSetByUser();
		}
	}

	/**
	 * Returns the raw value of the manual fitness slider in 0–100, not the 0–10 shown on its
	 * labels, so label 7 reads as 70.0. The lock is this window, so it only excludes other
	 * synchronized calls on the same instance.
	 */
	public synchronized double getFaderValue() {
		return fitnessSlider.getValue();
	}

	/**
	 * This method is called if the user presses the set fitness button
	 * @param evt The event which called this method
	 */
	private void SetFitnessButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().fitnessSetByUser();
	}

	/**
	 * Returns the button with which the selected genetic algorithm will be evolved.
	 * @return The button with which the selected genetic algorithm will be evolved.
	 * @see #evolveButton
	 */
	public JButton getEvolveButton() {
		return evolveButton;
	}

	/**
	 * Returns the label showing how much generations of the
	 * displayed individuals are already evolved
	 * @return The label showing how much generations of the
	 * displayed individuals are already evolved
	 * @see #ShowGenerationLabel
	 */
	public JLabel getShowGenerationLabel() {
		return ShowGenerationLabel;
	}

	/**
	 * Returns the play button on the main window which plays the 
	 * selected individual
	 * @return The play button on the main window which plays the 
	 * selected individual
	 * @see #PlayButton
	 */
	public JButton getPlayButton() {
		return PlayButton;
	}

	/**
	 * This calls the Function SaveAndLoad.saveEnvironment()
	 * 
	 * @param evt
	 * @see gui.interaction.SaveAndLoad#saveEnvironment()
	 */
	private void saveAllMenuItemActionPerformed(ActionEvent evt) {
		SaveAndLoad.saveEnvironment();
	}

	/**
	 * This calls the function SaveAndLoad.loadEnvironment()
	 * 
	 * @param evt
	 * @see gui.interaction.SaveAndLoad#loadEnvironment()
	 */
	private void loadAllMenuitemActionPerformed(ActionEvent evt) {
		SaveAndLoad.loadEnvironment();
	}

	/**
	 * This method initiates a whole new environment.
	 * 
	 * @param evt
	 */
	private void NewAllMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().newEnvironment();
	}

	/**
	 * Closes the whole application
	 * 
	 * @param evt
	 */
	private void ExitMenuItemActionPerformed(ActionEvent evt) {
		// System.exit ends the JVM without disposing this window, so rootWindowClosed and
		// mainWindowClose do not run on this path.
		System.exit(0);
		
	}

	/**
	 * This calls the function to edit the selected genetic algorithm
	 * 
	 * @param evt The event calling this method
	 */
	private void EditGAMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().editSelectedGA();
	}

	/**
	 * Deletes the GeneticAlgorithm
	 * @param evt
	 */
	private void DeleteGAMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().deleteGA();
	}

	/**
	 * Calls the method to load a GA from the file system to current program instance
	 * @param evt The event calling the method.
	 */
	private void LoadGAMenuItemActionPerformed(ActionEvent evt) {
		SaveAndLoad.loadGA();
	}
	
	/**
	 * Calls the method to store a GA from the current instance to an external file
	 * @param evt The event calling the method.
	 */
	private void SaveGAMenuItemActionPerformed(ActionEvent evt) {
		SaveAndLoad.saveGA();
	}

	/**
	 * Makes a new random population with the individuals.
	 * @param evt The component event.
	 */
	private void InitGAAgainMenuItemActionPerformed(ActionEvent evt) {
		// Same call as the Init button below the individuals list.
		musicomp.getGuiInteracter().initGaAgain();
	}

	/**
	 * Makes a new random population with the individuals.
	 * @param evt The component event.
	 */
	private void InitButtonActionPerformed(ActionEvent evt) {
		// Same call as Init Population in the GA menu.
		musicomp.getGuiInteracter().initGaAgain();
	}

	/**
	 * Calls the function of deleting an pattern.
	 * @param evt The component event.
	 */
	private void DeletePatMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().deletePat();
	}

	/**
	 * Calls the function of deleting a melody markov chain.
	 * @param evt The component event.
	 */
	private void DeleteMcMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().deleteMelMC();
	}

	/**
	 * Calls the function of deleting a rhythm markov chain.
	 * @param evt The component event.
	 */
	private void DeleteRCMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().deleteRhyMC();
	}

	/**
	 * Shows the phrase of the selected individual on main stave
	 * @param evt
	 */
	private void IndividualsListValueChanged(ListSelectionEvent evt) {
		musicomp.getGuiInteracter().clickedOnIndividualList();
	}
	
	/**
	 * Call the method to cancel the evolution
	 * @param evt The event which calls this method.
	 */
	private void CancelEvolutionButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().cancelEvolution();
	}

	/**
	 * This method call the swapIndividual method
	 * 
	 * Swaps the selcected Individual of the GA against an individual in the
	 * middlePop of the selected GA
	 * 
	 * @param evt The event calling this method
	 */	
	private void SwapIndividualsMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().swapIndividuals();
	}

	/**
	 * This returns the button to press to cancel the evolution.
	 * @return This returns the button to press to cancel the evolution.
	 */
	public JButton getCancelEvolutionButton() {
		return CancelEvolutionButton;
	}

	/**
	 * Shows the possibilities for creating a new artificial neural
	 * network
	 * 
	 * @param evt The event calling this method.	
	 */
	private void NewAnnMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showMakeANN();
	}

	/**
	 * This method calls the saveIndividual function in the SaveAndLoadClass
	 * 
	 * @param evt The event calling this method
	 * @see SaveAndLoad#saveIndividual()
	 */
	private void saveIndividualMenuItemActionPerformed(ActionEvent evt) {
		SaveAndLoad.saveIndividual();
	}

	/**
	 * This methods calls the <em>loadIndividual</em> method.
	 * 
	 * @param evt The event calling this method
	 * @see SaveAndLoad#loadIndividualToSelectedGA()
	 */
	private void LoadIndividualToGAActionPerformed(ActionEvent evt) {
		SaveAndLoad.loadIndividualToSelectedGA();
	}

	/**
	 * Calls the method for bringing the selected ANN to a training
	 * 
	 * @param evt The event calling this method
	 */
	private void TrainAnnMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().trainAnn();
	}

	/**
	 * Returns the auto fitness slider
	 * @return the auto fitness slider
	 * @see #autoFitnessSlider
	 */
	public  JSlider getAutoFitnessSlider() {
		return autoFitnessSlider;
	}

	/**
	 * Shows the characterization window
	 * @param evt The event calling this method
	 */
	private void ShowCharacterMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showCharacterizationWindow();
	}

	/**
	 * Shows the Stave window.
	 * @param evt The event calling this method
	 */
	private void ShowStaveMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showStaveWindow();
	}

	/**
	 * This calls the method to order the windows 
	 * on the secreen
	 * 
	 * @param evt The event which called this method
	 */
	private void PutWindowsInOrderMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().orderTheWindows();
	}

	/**
	 * Returns the combo box for all Genetic Algorithms
	 * @return the combo box for all Genetic Algorithms
	 * @see #GeneticAlgorithmsComboBox
	 */
	public JComboBox getGeneticAlgorithmsComboBox() {
		return GeneticAlgorithmsComboBox;
	}

	/**
	 * 
	 * @param patternsComboBox the patternsComboBox to set
	 */
	public void setPatternsComboBox(JComboBox patternsComboBox) {
		// Only the field changes; the combo box already placed in initializerPanel stays on
		// screen.
		PatternsComboBox = patternsComboBox;
	}

	/**
	 * Getter function for the value MelMCComboBox
	 * @return the MelMCComboBox
	 */
	public JComboBox getMelMCComboBox() {
		return MelMCComboBox;
	}

	/**
	 * Getter function for the value PatternsComboBox
	 * @return the PatternsComboBox
	 */
	public JComboBox getPatternsComboBox() {
		return PatternsComboBox;
	}

	/**
	 * Getter function for the value RhythMCComboxBox
	 * @return the RhythMCComboxBox
	 */
	public JComboBox getRhythMCComboxBox() {
		return RhythMCComboxBox;
	}

	/**
	 * Moves the other windows
	 * @param evt
	 */
	private void rootComponentMoved(ComponentEvent evt) {
		// Window ordering runs on a move only while Glue Windows is ticked; unticked, moving this
		// window leaves the others where they are.
		if (GlueWindowsCheckBoxItem.isSelected()) {
			musicomp.getGuiInteracter().orderTheWindows();
		}
	}

	/**
	 * Calls the method to load an evaluator from a file
	 * @param evt The ActionEvent calling this method
	 * @see SaveAndLoad#loadEvaluator()
	 */	
	private void LoadEvaMenuItemActionPerformed(ActionEvent evt) {
		SaveAndLoad.loadEvaluator();
	}
	
	/**
	 * Calls the method to save the selected evaluator to a file.
	 * @param evt The ActionEvent
	 * @see SaveAndLoad#saveEvaluator()
	 */
	private void saveEvaMenuItemActionPerformed(ActionEvent evt) {
		SaveAndLoad.saveEvaluator();
	}

	/**
	 * 
	 * Calls the method handling the selection of another genetic algorithm.
	 * 
	 * @param evt The event which activates this call.
	 */
	private void GeneticAlgorithmsComboBoxItemStateChanged(ItemEvent evt) {
		musicomp.getGuiInteracter().otherGAselected();
	}
	
	
	/**
	 * 
	 * Calls the method handling the selection of another genetic algorithm.
	 * 
	 * @param evt The event which activates this call.
	 */
	private void GeneticAlgorithmsComboBoxMouseClicked(MouseEvent evt) {
		musicomp.getGuiInteracter().otherGAselected();
	}

	/**
	 * Plays all individuals in the IndividualsList
	 * 
	 * @param evt
	 */
		private void PlayAllIndividualsActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().playAllIndividuals();
	}

	/**
	 * Returns the button to click to play all individuals one after another
	 * @return The button to click to play all individuals one after another
	 */
	public JButton getPlayAllIndividuals() {
		return PlayAllIndividuals;
	}

	/**
	 * Returns the ButtonGroup for the fitness selectors
	 * @return the ButtonGroup for the fitness selectors
	 */
	public ButtonGroup getFitnessSelectorButtonGroup() {
		return fitnessSelectorButtonGroup;
	}

	/**
	 * Returns the button to press for initializing the population
	 * @return the button to press for initializing the population
	 */
	public JButton getInitButton() {
		return InitButton;
	}

	/**
	 * Calls the method to load and show individuals
	 * @param evt Component Event
	 */
	private void ShowIndividualsMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().loadAndShowIndividuals();
	}

	/**
	 * Getter function for the value maxNoOfGenerationsTextField
	 * @return the maxNoOfGenerationsTextField
	 */
	public JTextField getMaxNoOfGenerationsTextField() {
		return maxNoOfGenerationsTextField;
	}

	/**
	 * Setter function for the value maxNoOfGenerationsTextField
	 * @param maxNoOfGenerationsTextField the maxNoOfGenerationsTextField to set
	 */
	public void setMaxNoOfGenerationsTextField(
			JTextField maxNoOfGenerationsTextField) {
		// Only the field changes; the text field already placed in evolutionPanel stays on screen.
		this.maxNoOfGenerationsTextField = maxNoOfGenerationsTextField;
	}

	/**
	 * Takes changes in the selected Individual and accepts them.
	 * @param evt Action Event
	 */
	private void acceptChangesButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().takeChangesIntoIndividual();
	}

	/**
	 * This method shows similarities and sharing
	 * @param evt
	 */
	private void showSimilaritesAndSharingMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showSimilaritiesAndSharing();
	}

	/**
	 * Shows the similarity between the two selected individuals.
	 * @param evt
	 */
	private void similarityBetweenTwoIndividualsActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showSimilaritiesBetweenTwoSelectedIndividuals();
	}

	/**
	 * Shows a window to extend MIDI files to individuals
	 * @param evt
	 */
	private void extendIndividualsMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showExtendMIDIFilesToIndividuals();
	}

	/**
	 * Returns the MenuItem in the menubar to set whether every
	 * individual generated in the evolution is saved.
	 * 
	 * @return The MenuItem in the menubar to set whether every
	 * individual generated in the evolution is saved.
	 */
	public JCheckBoxMenuItem getSaveEveryIndividualDuringEvolutionMenuItem() {
		return saveEveryIndividualDuringEvolutionMenuItem;
	}

	/**
	 * Calls the method to show a decision tree for the features.
	 * @param evt
	 */
	private void decisionTreeMenuItemActionPerformed(ActionEvent evt) {
		// The Tools entry and New Decision Tree both call callMakeDecisionTree with this window
		// and differ only in the flag, which is false here.
		musicomp.getGuiInteracter().callMakeDecisionTree(this,false);
	}

	/**
	 * Shows the selected Artificial Neural Network
	 * @param evt
	 */
	private void showAnnMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showAnn();
	}

	/**
	 * Shows the used features of the selected artificial neural network
	 * @param evt
	 */
	private void showUsedFeaturesMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showUsedFeaturesOfAnn();
	}

	/**
	 * Shows the new decision tree window
	 * @param evt
	 */
	private void newDecisionTreeMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().callMakeDecisionTree(this,true);
	}

	/**
	 * Shows the selected decision tree
	 * @param evt
	 */
	private void showDecisionTreeMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showDecisionTree();
	}

	/**
	 * This calls the method to select a rhythm markov chain which
	 * should be used in the selected genetic algorithm
	 * @param evt
	 */
	private void applyRCButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().setSelectedRhythmMarkovChainForSelectedGa();
	}

	/**
	 * This calls the method to select a melody markov chain which
	 * should be used in the selected genetic algorithm
	 * @param evt
	 */
	private void applyMCButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().setSelectedMelodyMarkovChainForSelectedGa();
	}

	/**
	 * This calls the method to select a pattern which
	 * should be used in the selected genetic algorithm
	 * @param evt
	 */
	private void applyPatButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().setSelectedPattersForSelectedGa();
	}

	/**
	 * This calls the show license method.
	 * @param evt
	 */
	private void licenseMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showLicense();
	}

	/**
	 * Call the method to show a melody markov chain.
	 * @param evt
	 */
	private void showMelodyMCMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showMelMC();
	}

	/**
	 * Calls the method to show a rhythm markov chain.
	 * @param evt
	 */
	private void showRhythmMCMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showRhyMC();
	}

	/**
	 * Calls the method to show a pattern group.
	 * @param evt
	 */
	private void showPatternsMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showPat();
	}

	/**
	 * Calls the method to create a new weighted sum.
	 * @param evt
	 */
	private void newWeightedSumMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().callMakeWeightedSum();
	}

	/**
	 * Calls the method editing the weighted sum
	 * @param evt
	 */
	private void editWeightedSumMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().callEditWeightedSum();
	}

	/**
	 * Returns the combo box to select the evaluation method
	 * @return  Returns the combo box to select the evaluation method
	 * @see #evaluatorComboBox
	 */
	public JComboBox getEvaluatorComboBox() {
		return evaluatorComboBox;
	}

	/**
	 * Calls the method to delete an evaluation method
	 * @param evt
	 */
	private void deleteMethodActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().deleteEvaluationMethod();
	}

	/**
	 * Calls the method to create a new combinated method
	 * @param evt
	 */
	private void newCombinatedMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().callMakeCombinated();
	}

	/**
	 * Calls the method to edit a combinated method.
	 * 
	 * @param evt
	 */
	private void editCombinatedMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().callEditCombinated();
	}

	/**
	 * Returns the box to set if the Fitness Development Visualizer should be shown
	 * @return the box to set if the Fitness Development Visualizer should be shown
	 * @see #showFitnessDevelopmentWindow
	 */
	public JCheckBoxMenuItem getShowFitnessDevelopmentWindow() {
		return showFitnessDevelopmentWindow;
	}

	/**
	 * Shows or hides the Fitness Development Visualizer.
	 * @param evt
	 */
	private void showFitnessDevelopmentWindowActionPerformed(ActionEvent evt) {
		// A JCheckBoxMenuItem flips its state before firing the action, so isSelected already
		// gives the new state: ticked shows the visualizer, unticked hides it.
		if (showFitnessDevelopmentWindow.isSelected()) {
			musicomp.getGuiInteracter().showFitnessDevelopmentVisualizer();
		} else {
			musicomp.getGuiInteracter().hideFitnessDevelopmentVisualizer();
		}
	}

	/**
	 * Saves the selected rhythm markov chain graph as .dot file
	 * @param evt
	 */
	private void saveRhythmMCGraphAsDotMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().saveRhyMCGraphAsDot();
	}

	/**
	 * Shows the Rhythm Markov Chain Graph with GraphViz
	 * @param evt
	 */
	private void showGraphWithGraphVizMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showRhyMCGraphWithGraphViz();
	}

	/**
	 * Shows the Melody Markov Chain Graph with GraphViz
	 * @param evt
	 */
	private void showMCGraphWithGraphVizMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showMelMCGraphWithGraphViz();
	}

	/**
	 * Saves the selected melody markov chain as .dot file
	 * @param evt
	 */
	private void saveMCGraphAsDotMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().saveMelMCGraphAsDot();
	}

	private void showMelAndChordsOnConsoleMenuItemActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showIndividualOnConsole();
	}

	private void garbageCollectionMenuItemActionPerformed(ActionEvent evt) {
		// System.gc only requests a collection; the JVM may ignore it.
		System.gc();
	}

	/**
	 * Returns the Debugmenu.
	 * @return the Debugmenu.
	 * @see #debugMenu
	 */
	public JMenu getDebugMenu() {
		return debugMenu;
	}

	/**
	 * Shows the selected individual's characterization, formatted by Output for Gnuplot, in a
	 * ScrollableInfoDialog.
	 */
	private void showCharacterizationForGnuPlotMenuItemActionPerformed(ActionEvent evt) {
		// getSelectedIndex is -1 when nothing is selected, and then no dialog opens. The selected
		// value is cast to Individual, so the list must hold Individual objects.
		if (IndividualsList.getSelectedIndex()>-1) {
			new ScrollableInfoDialog(this, 
					Output.individualCharacterizationToGnuplot((Individual) IndividualsList.getSelectedValue()),
					true).setVisible(true);
		}
	}

	private void evaluatorComboBoxActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().showFitnessOnMethodChange();
	}

	private void exportMidiWithChordsActionPerformed(ActionEvent evt) {
		SaveAndLoad.exportMidiWithChords();
	}
}

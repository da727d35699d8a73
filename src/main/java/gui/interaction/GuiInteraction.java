/*
 * Connects the program's Swing windows to the shared data returned by musicomp.getDh(). It fills
 * the main window's combo boxes and individuals list from that data and reads dialogs to create or
 * edit genetic algorithms, pattern groups, Markov chains, neural nets, decision trees and weighted
 * or combined evaluators. It also starts evolution, ANN training and playback. The items selected
 * in the main window's combo boxes serve as the current GA, evaluator and data sets that most
 * methods read. During interactive rating, getFitness waits on the evolution thread object until
 * fitnessSetByUser sets ratingSet and calls notifyAll. startSystem has to run first, because
 * nearly every method uses the windows it creates.
 */
package gui.interaction;

import data.DataHolder;

import evaluator.Evaluator;
import evaluator.ann.ANN;
import evaluator.ann.joone.JooneNNWrap;
import evaluator.ann.my.LearnThreading;
import evaluator.ann.my.MyNNWrap;
import evaluator.debug.RandomFitness;
import evaluator.debug.StrictlyIncreasing;
import evaluator.decisionTree.DecisionTree;
import evaluator.interactive.Interactive;
import evaluator.weightedSum.Combinated;
import evaluator.weightedSum.StaticWeightedSum;
import evaluator.weightedSum.WeightedSum;

import ga.Ga;
import ga.GaEvolutionThreading;
import ga.Individual;
import ga.Population;
import ga.ops.Evaluate;
import ga.ops.Selection;

import gui.AboutDialog;
import gui.FitnessDevelopmentVisualizer;
import gui.FunctionPlotVisualizer;
import gui.GaOptionsDialog;
import gui.ImageViewer;
import gui.License;
import gui.MainWindow;
import gui.MakeCombinated;
import gui.MakeDecisionTree;
import gui.MakeWeightedSum;
import gui.MelodyMcMaker;
import gui.NewAnnDialog;
import gui.PatternMaker;
import gui.PrepareANNTraining;
import gui.RhythmMcMaker;
import gui.ShowCharacterization;
import gui.ShowSetOfIndividuals;
import gui.ShowStave;
import gui.SwapIndividuals;
import gui.Visualizer;
import gui.parts.AttentionEvolving;
import gui.parts.ScrollableInfoDialog;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import valleBex.MelodyChain;
import valleBex.Patterns;
import valleBex.RhythmChain;

import velvotia.musicomp;

import org.joone.engine.SimpleLayer;

import tools.Fileio;
import tools.InternalPlayerPlayAllIndividualsOfGAThreading;
import tools.MidiArray;
import tools.Musical;
import tools.Options;
import tools.Output;
import tools.Player;
import tools.Scales;
import tools.WekaInterface;

import weka.classifiers.trees.J48;
import weka.core.Instances;
import weka.gui.graphvisualizer.GraphVisualizer;
import weka.gui.graphvisualizer.HierarchicalBCEngine;

/**
 * Windows and dialogs are kept in fields so that a later handler reads the same instance that was
 * opened, for example gaOptionsOKButtonPressed after makeNewGA or MakeMelodyMcOKButton after
 * makeMelodyMC. Calling an OK handler before its opener would find the field still null.
 */
public class GuiInteraction {
	
	//Data
	private PatternMaker patternMaker = new PatternMaker(new JFrame());
	/**
	 * The chain maker dialogs are rebuilt with a fresh JFrame owner each time makeMelodyMC or
	 * makeRhythmMC runs. The pattern maker above is built once, when this object is constructed,
	 * and makeNewPatternGroup only shows that same object again.
	 */
	private MelodyMcMaker melodyMcMaker;
	private RhythmMcMaker rhythmMcMaker;
	private MainWindow mainWindow;
	private NewAnnDialog newAnnDialog;
	/**
	 * Replaced by both makeNewGA and editSelectedGA. gaOptionsReadData, the chord table methods
	 * and useCrowdingChecked all act on whichever dialog was opened last.
	 */
	private GaOptionsDialog gaOptionsDialog;
	private PrepareANNTraining prepareANNTraining;
	private FunctionPlotVisualizer functionVisualizer;
	private FitnessDevelopmentVisualizer fitnessDevelopmentVisualizer;
	private SwapIndividuals swapDialog;
	private ShowStave showStave;
	private ShowCharacterization showCharacter;
	private ExtendIndividualsInteraction extendIndividualsInteraction;
	/**
	 * Non-null only from evolveButtonPressed until evolutionFinished. fitnessSetByUser tests it to
	 * tell a rating during evolution from a plain edit of the selected individual. getFitness and
	 * fitnessSetByUser use this object as the monitor for their wait and notifyAll.
	 */
	GaEvolutionThreading evolutionThread;
	/**
	 * Set only when a MyNNWrap net is trained. breakANNTraining checks it before
	 * jNNWrapForBreaking, so while it is non-null a Joone net stored earlier is not stopped.
	 */
	LearnThreading learnThread;
	JooneNNWrap jNNWrapForBreaking;
	/**
	 * Tracks whether the play-all button is in its stop state, so the next press of
	 * playAllIndividuals knows whether to start or stop playback.
	 */
	boolean playingAllIndividualsInTheMoment = false;
	/**
	 * Generation number passed to the previous getFitness call. A rise of exactly one from a
	 * non-zero value shows the AttentionEvolving notice.
	 */
	double lastGenerationNumber = 0;
	/**
	 * Set by fitnessSetByUser and cleared at the start of every getFitness call. It lets the
	 * waiting loop tell a real rating from a wakeup that came without one.
	 */
	boolean ratingSet = false;
	
	//Main methods
	public GuiInteraction(){
		
	}
	
	public void startSystem(){
		// The main window must exist before orderTheWindows runs, because the stave and
		// characterization windows take their sizes and positions from its bounds.
		// reloadGuiFromData comes last because it fills the main window's boxes and list.
		this.mainWindow = new MainWindow();
		// The debug menu stays visible only in debugging mode.
		if(musicomp.isInDebuggingMode()==false){
			this.mainWindow.getDebugMenu().setVisible(false);
		}
		
		this.showStave = new ShowStave();
		this.showCharacter = new ShowCharacterization();
		
		
		// Created with the main window as owner but not shown here.
		// showFitnessDevelopmentVisualizer and hideFitnessDevelopmentVisualizer toggle it later.
		this.fitnessDevelopmentVisualizer = new FitnessDevelopmentVisualizer(this.mainWindow);
		
		orderTheWindows();
		mainWindow.setVisible(true);
		showStave.setVisible(true);
		showCharacter.setVisible(true);
		
		reloadGuiFromData();
	}
	
	public void orderTheWindows(){
		
		// The stave goes directly below the main window and the characterization window to its
		// right, top-aligned. Example: a main window at (100,50) sized 600x400 gives a stave at
		// (100,450) sized 850x200 and a characterization window at (700,50) sized 250x400.
		int xStave = mainWindow.getX();					//positioning the Windows on the screen!
		int yStave = mainWindow.getY() + this.mainWindow.getHeight();
		int xChar = mainWindow.getX() + mainWindow.getWidth();
		int yChar = mainWindow.getY();
		
		int wChar = 250;								//positioning the Windows on the screen!
		int hChar = mainWindow.getHeight();
		// The stave is as wide as the main window plus the 250-pixel characterization window, so
		// its right edge lines up with that window's right edge.
		int wStave = mainWindow.getWidth() + wChar;
		int hStave = 200;
		
		this.showCharacter.setSize(wChar, hChar);			//positioning the Windows on the screen!
		this.showStave.setSize(wStave, hStave);
		
		this.showStave.setLocation(xStave, yStave);		//positioning the Windows on the screen!
		this.showCharacter.setLocation(xChar, yChar);
	}
	
	
	//===Functions that reload provided data === 		
	
	public void reloadGuiFromData(){
		// Every combo box gets a new model built from the current DataHolder vectors, so objects
		// added to or removed from those vectors elsewhere appear once this runs. A
		// DefaultComboBoxModel built from a non-empty vector starts with its first element
		// selected, so earlier selections in these boxes are not kept.
		mainWindow.getPatternsComboBox().setModel(new DefaultComboBoxModel<Patterns>(musicomp.getDh().getPatterns()));
		mainWindow.getMelMCComboBox().setModel(new DefaultComboBoxModel<MelodyChain>(musicomp.getDh().getMelodic_mc()));
		mainWindow.getRhythMCComboxBox().setModel(new DefaultComboBoxModel<RhythmChain>(musicomp.getDh().getRhythmic_mc()));
		mainWindow.getGeneticAlgorithmsComboBox().setModel(new DefaultComboBoxModel<Ga>(musicomp.getDh().getGa()));
		// Runs after the GA box has its new model, so the individuals list shows the GA now
		// selected there.
		reloadIndividualsInList();
		// Play is enabled only when the list holds individuals. Play-all also needs the
		// outputmethod option to equal 4, the same test playAllIndividuals makes before starting
		// its player thread. A non-numeric outputmethod value raises NumberFormatException here.
		if(mainWindow.getIndividualsList().getModel().getSize()>0){
			mainWindow.getPlayButton().setEnabled(true);
			if((new Integer(musicomp.getGeneralOptions().getProperty("outputmethod"))).intValue()==4){
				mainWindow.getPlayAllIndividuals().setEnabled(true);
			}
		}
		mainWindow.getEvaluatorComboBox().setModel(new DefaultComboBoxModel<Evaluator>(musicomp.getDh().getEvaluators()));
	}
	
	public void newEnvironment(){
		// Replaces the whole DataHolder. The reload then rebuilds every box and the list from the
		// new, empty holder.
		musicomp.setDh(new DataHolder());
		reloadGuiFromData();
		System.gc();
	}
	
	//===Genetic Algorithm Options===
	
	public void makeNewGA(){
		
		// Passing false and null opens the dialog for a new GA. editSelectedGA passes true and the
		// GA to edit. gaOptionsReadData forwards isEditingGA() and getToEditGa() to addGa, so one
		// read path serves both cases.
		this.gaOptionsDialog = new GaOptionsDialog(mainWindow,false,null);
		// The chord table is built from the dialog's chords-per-bar field before the dialog is
		// shown. gaOptionsReadData later requires the table to pass isChordTableOkay.
		makeTableForChords();
		gaOptionsDialog.setLocation(mainWindow.getX()+25,mainWindow.getY()+25);			//position of the dialog on the screen
		this.gaOptionsDialog.getUseCrowdingCheckBox().setSelected(true);
		// Called directly after ticking the box so that the child size, crossover, sharing and
		// selection controls start out locked to match the crowding default.
		useCrowdingChecked(true);
		this.gaOptionsDialog.setVisible(true);
	}
	
	public GaOptionsDialog getGaOptionsDialog() {
		return gaOptionsDialog;
	}

	public void gaOptionsOKButtonPressed(){
		// The dialog closes only when reading succeeded. After a validation message, or a
		// NumberFormatException from an unguarded integer field, it stays open with the user's
		// input intact.
		if(this.gaOptionsReadData()==true){
			this.gaOptionsDialog.dispose();
		}
	}
	
	public void gaOptionsCancelButtonPressed(){
		this.gaOptionsDialog.dispose();
	}	
	
	public boolean gaOptionsReadData() {
		// Each failed check appends to errorMsg instead of returning, so a single message lists
		// every problem. addGa is reached only if no check failed. The preference fields and the
		// chords-per-bar field are parsed outside any try, so they must hold integers; otherwise
		// the exception leaves the method before any message is shown.
		boolean thereWasIncorrectdata = false;
		String errorMsg = "";
		System.out.println("Reading out the data...");
		
		//== the following data is needed **always** for the construcing of a ga ==
		String name = gaOptionsDialog.getNameTextField().getText();
		// Read only when the melody random preference is non-zero. Otherwise 0 is passed to addGa
		// and the deviation field is never parsed.
		double deviation = 0;				//will be set if there is a randomMelodyPref>0
		// These default-constructed objects are passed when the matching preference is 0 or
		// nothing is selected. The checks below count a chain or pattern group whose toString is
		// "emptyMc", "emptyRc" or "emptyPat" as missing.
		MelodyChain mc = new MelodyChain();
		RhythmChain rc = new RhythmChain();
		Patterns pat =  new Patterns();
		
		double minVal = 0;					//will be set if there is a RhythmRandomPref>0
		double maxVal = 0;					//will be set if there is a RhythmRandomPref>0
		double restProb = 0;				//will be set if there is a RhythmRandomPref>0
		
		int melodyRandomPref = new Integer(gaOptionsDialog.getMelodyRandomPrefTextField().getText()).intValue();
		if(melodyRandomPref!=0){
			deviation = new Double(gaOptionsDialog.getDeviationTextField().getText()).doubleValue();
		}
		// Example: a melody random preference of 2 with deviation 9.5 is rejected. With preference
		// 0 the deviation field is never read, so any text in it is accepted.
		if(melodyRandomPref!=0 && deviation>=9){
			errorMsg = errorMsg + "You should not enter that large deviations for the " +
								  "random melody creation!\n";
			thereWasIncorrectdata = true;
		}
		
		int melodyMarkovChainPref = new Integer(gaOptionsDialog.getMarkovChainPrefTextField().getText()).intValue();
		// A chain is taken from the combo box only when its preference is non-zero and an entry is
		// selected. Otherwise the default chain above remains and is then reported as missing.
		if(melodyMarkovChainPref!=0 && gaOptionsDialog.getMarkovChainSelectionComboBox().getSelectedIndex()!=-1){
			mc = (MelodyChain)gaOptionsDialog.getMarkovChainSelectionComboBox().getSelectedItem();
		}
		if(melodyMarkovChainPref!=0 && (mc.toString().equals("emptyMc") || mc==null)){
			errorMsg = errorMsg + "If you want to use the markov chain generation for " +
								  "melodies, you need a markov chain!\n";
			thereWasIncorrectdata = true;
		}	
		
		int randomWalkPref = new Integer(gaOptionsDialog.getRandomWalkPreferenceTextField().getText()).intValue();
		
		int rhythmMarkovChainPref = new Integer(gaOptionsDialog.getRhythmMarkovChainPrefTextfield().getText()).intValue();
		if(rhythmMarkovChainPref!=0 && gaOptionsDialog.getRhythmMarkovChainComboBox().getSelectedIndex()!=-1){
			rc = (RhythmChain) gaOptionsDialog.getRhythmMarkovChainComboBox().getSelectedItem();
		}
		if(rhythmMarkovChainPref!=0 && (rc.toString().equals("emptyRc"))){
			errorMsg = errorMsg + "If you want to use the markov chain generation for " +
								  "rhythms, you need a markov chain!\n";
			thereWasIncorrectdata = true;
		}	
		
		int randomPatternsPref = new Integer(gaOptionsDialog.getRandomPatternsPrefTextField().getText()).intValue();
		if(randomPatternsPref!=0 && gaOptionsDialog.getPatternsSelectionComboBox().getSelectedIndex()!=-1){
			pat = (Patterns)gaOptionsDialog.getPatternsSelectionComboBox().getSelectedItem();
		}
		if(randomPatternsPref!=0 && (pat.toString().equals("emptyPat"))){
			errorMsg = errorMsg + "If you want to user the random pattern rhythm generation \n " +
								  "you need a Patterngroup!\n";
			thereWasIncorrectdata = true;
		}
		
		int randomPref = new Integer(gaOptionsDialog.getRhythmRandomPrefTextField().getText()).intValue();
		if(randomPref!=0){
			minVal = new Double(gaOptionsDialog.getMinValueTextField().getText()).doubleValue();
			maxVal = new Double(gaOptionsDialog.getMaxValueTextField().getText()).doubleValue();
			restProb = new Double(gaOptionsDialog.getRestprobTextField().getText()).doubleValue();
		}
		// With a non-zero random rhythm preference, the values must satisfy 0 <= minVal <= maxVal,
		// maxVal > 0 and restProb >= 0. Example: min 0.25, max 2, rest 0.1 passes, while min 3,
		// max 2 fails on minVal > maxVal.
		if((randomPref!=0) && (minVal>maxVal || maxVal==0 || restProb<0 || maxVal<0 || minVal<0)){
			errorMsg = errorMsg + "If you want to use the random generation you have " +
								  "to specify the Parameters correctly!\n"; 
			thereWasIncorrectdata = true;
		}
		 
		int trochaeusPref = new Integer(gaOptionsDialog.getTrochaeusPrefTextField().getText()).intValue();
		int jambusPref = new Integer(gaOptionsDialog.getJambusPrefTextField().getText()).intValue();
		int daktylusPref = new Integer(gaOptionsDialog.getDaktylusPrefTextField().getText()).intValue();
		int anapaestPref = new Integer(gaOptionsDialog.getAnapaestPref().getText()).intValue();
		
		int popSize = 0;
		// If parsing fails, popSize stays 0 and the error is recorded, so the 0 never reaches
		// addGa.
		try{
			popSize = new Integer(gaOptionsDialog.getPopulationSizeTextField().getText()).intValue();
		}
		catch(Exception e){
			errorMsg = errorMsg + "The population size is not correct!\n";
			thereWasIncorrectdata = true; 
		}	
		
		// Melody generation needs a non-zero sum over its three preferences and rhythm generation
		// over its seven. Example: melody preferences 0, 0, 0 fail even when a rhythm preference
		// is 1.
		if((melodyRandomPref + melodyMarkovChainPref + randomWalkPref)==0
		   ||(rhythmMarkovChainPref + randomPatternsPref + randomPref + trochaeusPref+jambusPref+daktylusPref+anapaestPref)==0){
		
			errorMsg = errorMsg + "At least one of the preferences has to be > 0!\n";
			thereWasIncorrectdata = true;
		}
		
		// isChordTableOkay may already have shown its own message, so the user can see that dialog
		// and then this combined list.
		if(this.isChordTableOkay()==false){
			thereWasIncorrectdata = true;
			errorMsg = errorMsg + "In some mystic way the chordtable is not correct!\n";
		}
		
		// Passed to addGa beside the chord array. makeTableForChords sizes the table rows from
		// this field and enlargeTable writes its new row count back into it. writeGaChordsToTable
		// instead uses one row per array position.
		int numberOfChordsPerBar = new Integer(gaOptionsDialog.getChordsPerBarTextField().getText()).intValue();
		
		
		//== the following data is needed to construct a new ga == 
		
		boolean withFitnessSharing = gaOptionsDialog.getWithFitnessSharingCheckBox().isSelected();
		
		// Stays 0 when neither selection radio button is selected. Otherwise it takes the
		// Selection constant of the selected button.
		int selectionMethod = 0;
		if(this.gaOptionsDialog.getDeterministicSelectorRadioButton().isSelected()){
			selectionMethod = Selection.DETERMINISTIC;
		}
		if(this.gaOptionsDialog.getFitnessProportionalRadioButton().isSelected()){
			selectionMethod = Selection.FITNESS_PROPORTIONAL;
		}
		
		boolean pointMutation = gaOptionsDialog.getOnePointMutationCheckBox().isSelected();
		double mutationProb = 0;
		try{
			mutationProb = new Double(gaOptionsDialog.getMutationProbabilityTextField().getText()).doubleValue();
		}
		catch(Exception e){
			thereWasIncorrectdata = true;
			errorMsg = errorMsg + "The given mutation probability is broken!\n";
		}
		
		boolean sortRangeAccordingToPitchsUpwards = this.gaOptionsDialog.getSortRangeAccordingToPitchsUpwardsCheckBox().isSelected();
		boolean sortRangeAccordingToPitchsDownwards = this.gaOptionsDialog.getSortRangeAccordingToPitchsDownwardsCheckBox().isSelected();
		boolean reversePitchSequence = this.gaOptionsDialog.getReversePitchSequenceCheckBox().isSelected();
		boolean reverseRhythmSequence = this.gaOptionsDialog.getReverseRhythmSequenceCheckBox().isSelected();
		boolean rotateNotes = this.gaOptionsDialog.getRotateNotesCheckBox().isSelected();
		boolean invertPitches = this.gaOptionsDialog.getInvertPitchesCheckBox().isSelected();
		boolean transposePitches = this.gaOptionsDialog.getTransposePitchesCheckBox().isSelected();
		boolean moveBeginningOfaNote = this.gaOptionsDialog.getMoveBeginningOfaNoteCheckBox().isSelected();
		double moveNoteMutationProb = 0;
		try{
			moveNoteMutationProb = new Double(gaOptionsDialog.getMoveNoteMutationProbabilityTextField().getText()).doubleValue();
		}
		catch(Exception e){
			thereWasIncorrectdata = true;
			errorMsg = errorMsg + "The given mutation probability for moving the beginning of a note is broken!\n";
		}
		
		boolean substituteNote = this.gaOptionsDialog.getSubstituteNoteCheckBox().isSelected();
		double substituteNoteMutationProb = 0;
		try{
			substituteNoteMutationProb = new Double(gaOptionsDialog.getSubstituteNoteMutationProbTextField().getText()).doubleValue();
		}
		catch(Exception e){
			thereWasIncorrectdata = true;
			errorMsg = errorMsg + "The given mutation probability for substituting note is broken!\n";
		}
		
		boolean mergeNotes = this.gaOptionsDialog.getMergeNotesCheckBox().isSelected();
		double mergeNotesMutationProb = 0;
		try{
			mergeNotesMutationProb = new Double(gaOptionsDialog.getMergeNotesMutationProbabilityTextField().getText()).doubleValue();
		}
		catch(Exception e){
			thereWasIncorrectdata = true;
			errorMsg = errorMsg + "The given mutation probability merging notes is broken!\n";
		}
		
		// The starting 7 never reaches addGa. A parse failure marks the input incorrect and the
		// method returns false before addGa.
		double standardDeviationFactor = 7;
		try{
			standardDeviationFactor = new Double(gaOptionsDialog.getMutationRangeTextField().getText()).doubleValue();
		}
		catch(Exception e){
			thereWasIncorrectdata = true;
			errorMsg = errorMsg + "The factor for computing the mutation range is broken!\n";
		}
		
		boolean onePointCrossover = gaOptionsDialog.getOnePointCrossoverCheckBox().isSelected();
		boolean intermediate = gaOptionsDialog.getIntermediateCrossoverCheckBox().isSelected();
		int childPopSize = 0;
		try{
			// Read even while crowding has disabled the field, so the field must still hold an
			// integer.
			childPopSize = new Integer(gaOptionsDialog.getChildPopulationSizeTextField().getText()).intValue();
		}
		catch(Exception e){
			errorMsg = errorMsg + "The population size is not correct!\n";
			thereWasIncorrectdata = true; 
		}
		
		boolean withCrowding =  this.gaOptionsDialog.getUseCrowdingCheckBox().isSelected();
		
		if(thereWasIncorrectdata){
			// Returning false keeps the dialog open, because gaOptionsOKButtonPressed disposes it
			// only on true.
			errorMessage("There were errors in your entered data. The messages are:\n\n" + errorMsg);
			return false;
		}
		else{
		
			// One call both creates and edits: the editing flag and the GA held by the dialog are
			// passed on. The chord array is built from the table only here, after isChordTableOkay
			// has accepted it, so the table has rows.
			Ga temp = musicomp.getDh().addGa(name, melodyRandomPref, deviation, melodyMarkovChainPref, 
					mc, randomWalkPref, rhythmMarkovChainPref, 
					rc, randomPatternsPref, pat, randomPref, minVal, maxVal,
					restProb, trochaeusPref, jambusPref, daktylusPref,
					anapaestPref, popSize, childPopSize, withCrowding, pointMutation, mutationProb, sortRangeAccordingToPitchsUpwards,
					sortRangeAccordingToPitchsDownwards, reversePitchSequence, reverseRhythmSequence, rotateNotes, invertPitches, transposePitches,
					moveBeginningOfaNote, moveNoteMutationProb, substituteNote, substituteNoteMutationProb, mergeNotes, mergeNotesMutationProb,
					standardDeviationFactor,withFitnessSharing,selectionMethod,onePointCrossover,intermediate, this.gaOptionsDialog.isEditingGA(),
					this.gaOptionsDialog.getToEditGa(), this.getChordArrayFromTable(), numberOfChordsPerBar); 
			
			
			// The GA box is rebuilt and the returned GA selected, so the list reload and
			// otherGAselected below work on the new or edited GA.
			mainWindow.getGeneticAlgorithmsComboBox().setModel(new DefaultComboBoxModel<Ga>(musicomp.getDh().getGa()));
			mainWindow.getGeneticAlgorithmsComboBox().setSelectedItem(temp);
			this.reloadIndividualsInList();
			mainWindow.getPlayButton().setEnabled(true);
			if((new Integer(musicomp.getGeneralOptions().getProperty("outputmethod"))).intValue()==4){
				mainWindow.getPlayAllIndividuals().setEnabled(true);
			}
			// Points the pattern and chain combo boxes at the data the GA was built with.
			this.otherGAselected();
			return true;
		}
		
	}
		
	public MainWindow getMainWindow(){
		return mainWindow;
	}
	

	
	public static void errorMessage(String msg){
		// Static, so it can be called without an instance. The parent is a new JFrame rather than
		// the main window.
		JOptionPane.showMessageDialog(new JFrame(), msg);
	}
	
	
	//=== IndividualsList Methods ===
	public void switchedGA(){
		// Reloads only when a GA is selected. With nothing selected, reloadIndividualsInList would
		// instead select the first GA itself.
		if(mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			this.reloadIndividualsInList();
		}
	}
	
	public void reloadIndividualsInList(){
		// The selection is restored by position after the list is refilled, not by identity, so
		// the same index may now hold another individual. JList ignores an index past the new end.
		int selectedIndex = mainWindow.getIndividualsList().getSelectedIndex();
		if(mainWindow.getGeneticAlgorithmsComboBox().getModel().getSize()>0){
			// When GAs exist but none is selected, the first is selected, so the list always shows
			// some GA's individuals. An exception here is only printed.
			if(mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()==-1){
				try{
					mainWindow.getGeneticAlgorithmsComboBox().setSelectedIndex(0);
				}
				catch(Exception e){System.out.println(e);}
			}
			// Fills the list from the selected GA's individuals array. With no GAs at all, the
			// else branch empties the list.
			Ga selectedGa = (Ga) (mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem());
			mainWindow.getIndividualsList().setListData(selectedGa.getIndividualsArray());
		}
		else{
			mainWindow.getIndividualsList().setListData(new Vector<Individual>());
		}
		
		if(selectedIndex>-1){
			mainWindow.getIndividualsList().setSelectedIndex(selectedIndex);
		}
	}
	
	
	public void showIndividualInMainWindow(Individual ind){
		// The stave's individual is the one play, takeChangesIntoIndividual and
		// showFitnessOnMethodChange act on. Setting it here ties those actions to the last shown
		// individual.
		showStave.setMainShowedIndividual(ind);
		// The slider works in tenths of the fitness. Example: fitness 6.25 gives Math.round(62.5)
		// = 63.
		mainWindow.getFitnessSlider().setValue((int)(Math.round(ind.getFitness()*10)));
		showIndividualsFitnessOnAutoSlider(ind);
		// The characterization text is computed only while its window is visible. showStaveWindow
		// refreshes it separately.
		if(showCharacter.isVisible()){
			showCharacter.getCharacterizationTextArea().setText(Output.individualToCharacterisation(ind));
		}
	}
	
	public void showFitnessOnMethodChange(){
		// When the evaluator selection changes, the individual on the stave is scored again with
		// the newly selected evaluator.
		if(showStave.getShowedIndividual()!=null)this.showIndividualsFitnessOnAutoSlider(showStave.getShowedIndividual());
	}
	
	public void showIndividualsFitnessOnAutoSlider(Individual ind){
		if(mainWindow.getEvaluatorComboBox().getSelectedIndex()!=-1){
			Evaluator ev = (Evaluator)this.mainWindow.getEvaluatorComboBox().getSelectedItem();
			
			// classify runs on every display of an individual, so the selected evaluator's cost is
			// paid on each list click.
			double fitnessValue = ev.classify(ind);
			
			// Same tenths scale as the manual slider. Example: 4.04 gives 40.
			mainWindow.getAutoFitnessSlider().setValue((int)Math.round(fitnessValue*10));	

		}
	}
	public void clickedOnIndividualList(){
		// Clicks that leave the list without a selection are ignored.
		if(mainWindow.getIndividualsList().getSelectedIndex()!=-1){
			Individual selectedIndividual = (Individual)mainWindow.getIndividualsList().getSelectedValue();
			showIndividualInMainWindow(selectedIndividual);
		}
	}
	
	//=== main Features ===
	public void playButtonPressed(){
		// Plays the individual on the stave, which may differ from the list selection if the list
		// changed after it was shown.
		if(this.showStave.getShowedIndividual()==null){
			JOptionPane.showMessageDialog(mainWindow, "You have not selected an individual to Play with!");
		}
		else{
		
			Player.play(this.showStave.getShowedIndividual(), 0);
		}
	}
	
	
	public void evolveButtonPressed(){
		// The generation count is parsed before any control is disabled, so a bad number leaves
		// the window unchanged. From that point the evolve button is hidden and the list and init
		// button are disabled until evolutionFinished restores them.
		if(mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Ga selectedGa = (Ga)mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			try{
				//look how many generations
				
				int maxNoGenerations = 0;
				try{
					maxNoGenerations = (new Integer(mainWindow.getMaxNoOfGenerationsTextField().getText())).intValue();
				}
				catch(Exception e){
					showErrorMessage(mainWindow, "You have to enter a number for the generations!");
					return;
				}
				
				//deactivate GUI parts
				mainWindow.getEvolveButton().setVisible(false);
				
				mainWindow.getIndividualsList().setEnabled(false);
				mainWindow.getInitButton().setEnabled(false);
				
				this.mainWindow.getCancelEvolutionButton().setVisible(true);
				
				//control weather crossover is intended or not...
				boolean withRecombination = false;
				// Recombination is used if either crossover kind is set, but never for a
				// population of one or fewer, where no pair of parents exists.
				if(selectedGa.getRecombinator().isIntermediate()){
					withRecombination = true;
				}
				if(selectedGa.getRecombinator().isOnePointCrossover()){
					withRecombination = true;
				}
				if(selectedGa.getPopSize()<=1){
					withRecombination = false;
				}
				
				//check what fitness method is intended
				int method = Evaluate.INTERACTIVE;				//interactive
					
				if(mainWindow.getEvaluatorComboBox().getSelectedIndex()==-1){
					showErrorMessage(mainWindow, "You need a selected Evaluation Method!");
					return;
				}
				Object ev = mainWindow.getEvaluatorComboBox().getSelectedItem();
				// The interactive evaluator is replaced by null and the INTERACTIVE flag, so
				// GaEvolutionThreading receives no Evaluator object in that case. Every other
				// evaluator is passed with the AUTOMATIC flag.
				if(ev instanceof Interactive)
				{
					method = Evaluate.INTERACTIVE;
					
					ev = null;
				}
				else 					//this is automatic evaluation
				{
					method = Evaluate.AUTOMATIC;
				}
				
				//Making of the thread and running it!!
				evolutionThread = new GaEvolutionThreading(selectedGa,(Evaluator)ev,maxNoGenerations,withRecombination,method);
				evolutionThread.start();
			}
			catch(Exception e){errorMessage("There was an unspecified error:\n" + e.toString());}
		}
		else{
			errorMessage("You did not select a GA!");
		}
	}
	
	public double getFitness(Individual ind,double generationNumber){
		
		// Example: after a call for generation 3, a call for generation 4 shows the notice. The
		// first call, with lastGenerationNumber still 0, does not.
		if(lastGenerationNumber==(generationNumber-1) && lastGenerationNumber!=0){
			System.out.println("evolved...");
			AttentionEvolving.showMe(mainWindow);
		}
		lastGenerationNumber = generationNumber;
		
		// -999 marks "no rating yet"; the loop below runs until it is replaced.
		double fitnessValue = -999;
		// Cleared before the individual is shown and played, so a rating given for the previous
		// individual is not taken again.
		ratingSet = false;
		//local variable set to "show" and "hear" the individual
		musicomp.getGuiInteracter().showIndividualInMainWindow(ind);
		//listet individual in ind.list as selected
		mainWindow.getIndividualsList().setSelectedValue(ind, true);
		
		// Plays the individual and then moves focus to the fitness slider, so the user can rate
		// without clicking first.
		Player.play(ind, 0);
		mainWindow.requestFocus();
		mainWindow.getFitnessSlider().requestFocus();
		
		//wait until the user has set the value, see fitnessSetByUser()
		while(fitnessValue==-999){
			synchronized(musicomp.getGuiInteracter().getEvolutionThread()) {
		        try {
		          if(!ratingSet) musicomp.getGuiInteracter().getEvolutionThread().wait();
		          // The rating is the slider value at wakeup time, read through
		          // getFitnessSliderValue, not a value passed by fitnessSetByUser.
		          if(ratingSet) fitnessValue = this.getFitnessSliderValue();
		        }
		        catch (Exception e) {}
		      }
		}
		System.out.println("Fitness Value: " + fitnessValue);
		//give the fitness-value back to the population
		return fitnessValue;
	}
	
	public void evolutionFinished(){
		// Reverses the control changes of evolveButtonPressed. Clearing evolutionThread switches
		// fitnessSetByUser back to editing the selected individual directly.
		this.mainWindow.getCancelEvolutionButton().setVisible(false);
		mainWindow.getEvolveButton().setVisible(true);
		this.mainWindow.getIndividualsList().setEnabled(true);
		mainWindow.getInitButton().setEnabled(true);
		
		this.reloadIndividualsInList();
		evolutionThread = null;
		System.gc();
	}
	
	public void fitnessSetByUser(){
		
		// Outside evolution the fader value divided by 10.0 becomes the fitness of the selected
		// individual, for example 73 gives 7.3, and the GUI reloads to show it. During evolution
		// only the flag is set and the waiting getFitness is woken; it then reads the slider
		// itself.
		if(evolutionThread==null){
			if(mainWindow.getIndividualsList().getSelectedIndex()!=-1){
				double fitness = mainWindow.getFaderValue()/10.0;
				System.out.println("Fitness: " + fitness);
				Individual ind = (Individual)mainWindow.getIndividualsList().getSelectedValue();
				ind.setFitness(fitness);
				reloadGuiFromData();
			}
		}
		else{
			// Synchronizes on the same object getFitness waits on, which notifyAll requires and
			// which keeps the flag change visible to the waiting thread.
			synchronized(musicomp.getGuiInteracter().getEvolutionThread()) {
				ratingSet = true;
		        musicomp.getGuiInteracter().getEvolutionThread().notifyAll();
		      }
		}
	}
	
	public GaEvolutionThreading getEvolutionThread(){
		return evolutionThread;
	}
	
	public void editSelectedGA(){
		if(mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Ga toSelect = (Ga)mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			
			// Opens the dialog in edit mode and writes the GA's stored values into the fields that
			// gaOptionsReadData reads back on OK.
			this.gaOptionsDialog =  new GaOptionsDialog(mainWindow, true, toSelect);
			
			//first set the mandatory data
			gaOptionsDialog.getNameTextField().setText(toSelect.toString());
			gaOptionsDialog.getPopulationSizeTextField().setText(toSelect.getPopSize() + "");
			
			gaOptionsDialog.getUseCrowdingCheckBox().setSelected(toSelect.isWithCrowding());
			// Called before the stored sharing and crossover values are written, because it resets
			// those boxes. Running it afterwards would overwrite the GA's own settings.
			this.useCrowdingChecked(toSelect.isWithCrowding());
			
			gaOptionsDialog.getWithFitnessSharingCheckBox().setSelected(toSelect.getEvaluator().isWithFitnessSharing());
			
			// Each selection radio button is set only when its constant matches, so an unknown
			// method leaves the dialog's default choice.
			if(toSelect.getSelector().getMethod()==Selection.DETERMINISTIC) gaOptionsDialog.getDeterministicSelectorRadioButton().setSelected(true);
			if(toSelect.getSelector().getMethod()==Selection.FITNESS_PROPORTIONAL) gaOptionsDialog.getFitnessProportionalRadioButton().setSelected(true);
			
			//now set the preferences
			this.gaOptionsDialog.getMelodyRandomPrefTextField().setText("" + toSelect.getTheInit().getPref_melody_random_normal());
			this.gaOptionsDialog.getDeviationTextField().setText("" + toSelect.getTheInit().getDeviation());
			this.gaOptionsDialog.getMarkovChainPrefTextField().setText("" + toSelect.getTheInit().getPref_melody_mc());
			this.gaOptionsDialog.getMarkovChainSelectionComboBox().setSelectedItem(toSelect.getTheInit().getMc());
			
			this.gaOptionsDialog.getRandomWalkPreferenceTextField().setText("" + toSelect.getTheInit().getPref_melody_randomWalk());
			
			this.gaOptionsDialog.getRhythmMarkovChainPrefTextfield().setText("" + toSelect.getTheInit().getPref_rhythm_mc());
			this.gaOptionsDialog.getRhythmMarkovChainComboBox().setSelectedItem(toSelect.getTheInit().getRc());
			
			this.gaOptionsDialog.getRandomPatternsPrefTextField().setText("" + toSelect.getTheInit().getPref_rhythm_randomPatterns());
			this.gaOptionsDialog.getPatternsSelectionComboBox().setSelectedItem(toSelect.getTheInit().getPat());
			
			this.gaOptionsDialog.getRhythmRandomPrefTextField().setText("" + toSelect.getTheInit().getPref_rhythm_random());
			this.gaOptionsDialog.getMinValueTextField().setText("" + toSelect.getTheInit().getMinLength());
			this.gaOptionsDialog.getMaxValueTextField().setText("" + toSelect.getTheInit().getMaxLength());
			this.gaOptionsDialog.getRestprobTextField().setText("" + toSelect.getTheInit().getRestProbability());
			
			this.gaOptionsDialog.getTrochaeusPrefTextField().setText("" + toSelect.getTheInit().getPref_rhythm_Trochaeus());
			this.gaOptionsDialog.getJambusPrefTextField().setText("" + toSelect.getTheInit().getPref_rhythm_Jambus());
			this.gaOptionsDialog.getDaktylusPrefTextField().setText("" + toSelect.getTheInit().getPref_rhythm_Daktylus());
			this.gaOptionsDialog.getAnapaestPref().setText("" + toSelect.getTheInit().getPref_rhythm_Anapaest());
			
			//put the crossover data into the mask
			this.gaOptionsDialog.getOnePointCrossoverCheckBox().setSelected(toSelect.getRecombinator().isOnePointCrossover());
			this.gaOptionsDialog.getIntermediateCrossoverCheckBox().setSelected(toSelect.getRecombinator().isIntermediate());
			
			gaOptionsDialog.getChildPopulationSizeTextField().setText(toSelect.getChildPopSize() + "");
			
			//put the mutation data into the mask
			this.gaOptionsDialog.getOnePointMutationCheckBox().setSelected(toSelect.getMutator().isPointMutation());
			this.gaOptionsDialog.getMutationProbabilityTextField().setText("" + toSelect.getMutationProbability());
			this.gaOptionsDialog.getSortRangeAccordingToPitchsUpwardsCheckBox().setSelected(toSelect.getMutator().isSortRangeAccordingToPitchsUpwards());
			this.gaOptionsDialog.getSortRangeAccordingToPitchsDownwardsCheckBox().setSelected(toSelect.getMutator().isSortRangeAccordingToPitchsDownwards());
			this.gaOptionsDialog.getReversePitchSequenceCheckBox().setSelected(toSelect.getMutator().isReversePitchSequence());
			this.gaOptionsDialog.getReverseRhythmSequenceCheckBox().setSelected(toSelect.getMutator().isReverseRhythmSequence());
			this.gaOptionsDialog.getRotateNotesCheckBox().setSelected(toSelect.getMutator().isRotateNotes());
			this.gaOptionsDialog.getInvertPitchesCheckBox().setSelected(toSelect.getMutator().isInvertPitches());
			this.gaOptionsDialog.getTransposePitchesCheckBox().setSelected(toSelect.getMutator().isTransposePitches());
			this.gaOptionsDialog.getMoveBeginningOfaNoteCheckBox().setSelected(toSelect.getMutator().isMoveBeginningOfaNote());
			this.gaOptionsDialog.getMoveNoteMutationProbabilityTextField().setText("" + toSelect.getMutator().getMoveNoteMutationProbability());
			this.gaOptionsDialog.getSubstituteNoteCheckBox().setSelected(toSelect.getMutator().isSubstituteNote());
			this.gaOptionsDialog.getSubstituteNoteMutationProbTextField().setText("" + toSelect.getMutator().getSubstituteNoteMutationProbability());
			this.gaOptionsDialog.getMergeNotesCheckBox().setSelected(toSelect.getMutator().isMergeNotes());
			this.gaOptionsDialog.getMergeNotesMutationProbabilityTextField().setText("" + toSelect.getMutator().getMergeNotesMutationProbability());
			this.gaOptionsDialog.getMutationRangeTextField().setText("" + toSelect.getMutator().getStandardDeviationFactor());
			
			//data in the table
			writeGaChordsToTable(toSelect);
			
			this.gaOptionsDialog.setVisible(true);
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You need a selected GA that should be edited!");
		}
	}
	
	public void deleteGA(){
		// The GA is removed from the DataHolder vector without the isUsed check the other delete
		// methods make. The reload then rebuilds the boxes without it.
		if(mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Object toDelete = mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			musicomp.getDh().getGa().remove(toDelete);
			reloadGuiFromData();
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You need a selected GA that should be deleted!");
		}
	}

	public void initGaAgain() {
		// The static last fitness of StrictlyIncreasing is reset to 0.0 on every call, even when
		// no GA is selected.
		StrictlyIncreasing.setLastFitness(0.0);
		if(mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Ga toInit = (Ga)musicomp.getGuiInteracter().getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem();
			// Builds a new population for the GA; the list reload then shows its individuals, and
			// play buttons are enabled since the list is no longer empty.
			toInit.initPopulation();
			this.reloadIndividualsInList();

			mainWindow.getPlayButton().setEnabled(true);
			if((new Integer(musicomp.getGeneralOptions().getProperty("outputmethod"))).intValue()==4){
				mainWindow.getPlayAllIndividuals().setEnabled(true);
			}
			

		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You need a selected GA that should be initialized!");
		}
	}
	
	public void deletePat(){
		if(mainWindow.getPatternsComboBox().getSelectedIndex()!=-1){
			Object toDelete = mainWindow.getPatternsComboBox().getSelectedItem();
			// Deletion is refused while the DataHolder reports the pattern group as used.
			// deleteMelMC and deleteRhyMC apply the same rule to chains.
			if(musicomp.getDh().isUsed((Patterns)toDelete)==false){
				musicomp.getDh().getPatterns().remove(toDelete);
				reloadGuiFromData();
			}
			else{
				JOptionPane.showMessageDialog(mainWindow, "The Patterns" +
						" are still in use!");
			}
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You need a selected Pattern that should be deleted!");
		}
	}
	
	public void deleteMelMC(){
		if(mainWindow.getMelMCComboBox().getSelectedIndex()!=-1){
			Object toDelete = mainWindow.getMelMCComboBox().getSelectedItem();
			if(musicomp.getDh().isUsed((MelodyChain)toDelete)==false){
				musicomp.getDh().getMelodic_mc().remove(toDelete);
				reloadGuiFromData();
			}
			else{
				JOptionPane.showMessageDialog(mainWindow, "The Markovchain" +
						" still in use!");
			}
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
					                      "Melody Markov Chain that should be deleted!");
		}
	}
	
	public void deleteRhyMC(){
		if(mainWindow.getRhythMCComboxBox().getSelectedIndex()!=-1){
			Object toDelete = mainWindow.getRhythMCComboxBox().getSelectedItem();
			if(musicomp.getDh().isUsed((RhythmChain)toDelete)==false){
				musicomp.getDh().getRhythmic_mc().remove(toDelete);
				reloadGuiFromData();
			}
			else{
				JOptionPane.showMessageDialog(mainWindow, "The Markovchain" +
						" still in use!");
			}
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
					                      "Rhythmic Markov Chain that should be deleted!");
		}
	}
	
	public void showMelMC(){
		if(mainWindow.getMelMCComboBox().getSelectedIndex()==-1){
			JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
					"Melody Markov Chain that should be shown!");
			return;
		}
		
		MelodyChain mc = (MelodyChain)mainWindow.getMelMCComboBox().getSelectedItem();
		new ScrollableInfoDialog(mainWindow,mc.getRepresentation(),true).setVisible(true);
		
	}
	
	public void showRhyMC(){
		if(mainWindow.getRhythMCComboxBox().getSelectedIndex()==-1){
			JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
					"Rhythm Markov Chain that should be shown!");
			return;
		}
		
		RhythmChain rc = (RhythmChain)mainWindow.getRhythMCComboxBox().getSelectedItem();
		new ScrollableInfoDialog(mainWindow,rc.getRepresentation(),true).setVisible(true);
	}
	
	public void saveRhyMCGraphAsDot(){
		if(this.mainWindow.getRhythMCComboxBox().getSelectedIndex()==-1){
    		JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
    				"Rhythm Markov Chain that should be saved as a Graph!");
    		return;
    	}
		RhythmChain rc = (RhythmChain)mainWindow.getRhythMCComboxBox().getSelectedItem();
		// Only first-order chains are turned into a graph. Any other order stops with a message
		// before getGraph is called.
		if(rc.getOrder()!=1){
			JOptionPane.showMessageDialog(mainWindow, "You need a selected Rhythm Markov Chain of 1st Order that should be saved as a Graph!");
    		return;
		}
		// The chain's graph text is handed to SaveAndLoad.saveText, which writes it to a file.
		SaveAndLoad.saveText(rc.getGraph());
		
	}
	
	public void showRhyMCGraphWithGraphViz(){
		if(this.mainWindow.getRhythMCComboxBox().getSelectedIndex()==-1){
    		JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
    				"Rhythm Markov Chain that should be saved as a Graph!");
    		return;
    	}
		RhythmChain rc = (RhythmChain)mainWindow.getRhythMCComboxBox().getSelectedItem();
		if(rc.getOrder()!=1){
			JOptionPane.showMessageDialog(mainWindow, "You need a selected Rhythm Markov Chain of 1st Order that should be shown as a Graph!");
    		return;
		}
		// The same first-order rule as saving; the graph text is rendered instead of stored.
		showGraphWithGraphViz(rc.getGraph());
	}
	
	public void saveMelMCGraphAsDot(){
		if(this.mainWindow.getMelMCComboBox().getSelectedIndex()==-1){
    		JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
    				"Melody Markov Chain that should be saved as a Graph!");
    		return;
    	}
		MelodyChain mc = (MelodyChain)mainWindow.getMelMCComboBox().getSelectedItem();
		if(mc.getOrder()!=1) {
			JOptionPane.showMessageDialog(mainWindow, "You need a selected Melody Markov Chain of 1st Order that should be saved as a Graph!");
    		return;
		}
		SaveAndLoad.saveText(mc.getGraph());
		
	}
	public void showMelMCGraphWithGraphViz() {
	    if (this.mainWindow.getMelMCComboBox().getSelectedIndex()==-1){
    		JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
    				"Melody Markov Chain that should be saved as a Graph!");
    		return;
    	}
	    MelodyChain mc = (MelodyChain)mainWindow.getMelMCComboBox().getSelectedItem();
	    if (mc.getOrder()!=1) {
			JOptionPane.showMessageDialog(mainWindow, "You need a selected Melody Markov Chain of 1st Order that should be shown as a Graph!");
    		return;
		}
	    showGraphWithGraphViz(mc.getGraph());
	}
	
	// renders the dot graph to a png with the configured graphviz call and shows it
	public void showGraphWithGraphViz(String graphInDot) {
	    // The dot text goes to a temporary file whose absolute path names both the input and, with
	    // ".png" appended, the output.
	    File tmp = SaveAndLoad.saveTextTemporal(graphInDot);
		// This string serves only for the console and the error message. The process is started
		// from the argument array built below.
		String call = musicomp.getGeneralOptions().getProperty("graphvizCall") +
		   			  " -Tpng " + tmp.getAbsolutePath() +
		   			  " -o " + tmp.getAbsolutePath() + ".png";
		try {
			System.out.println(call);
			// The configured command is split on whitespace and the remaining arguments are added
			// as separate elements, so exec runs it without a shell and a path containing spaces
			// stays one argument. Example: graphvizCall "dot" and temp file g.dot give [dot,
			// -Tpng, <abs>/g.dot, -o, <abs>/g.dot.png].
			Vector<String> args = new Vector<String>(Arrays.asList(musicomp.getGeneralOptions().getProperty("graphvizCall").trim().split("\\s+")));
			args.addAll(Arrays.asList("-Tpng", tmp.getAbsolutePath(), "-o", tmp.getAbsolutePath() + ".png"));
			Process pr = Runtime.getRuntime().exec(args.toArray(new String[0]));
		    // waitFor blocks until the renderer exits, so the PNG is complete before the viewer
		    // opens it. The exit code is only printed.
		    System.out.println(pr.waitFor());
		    
		    File pngtmp = new File(tmp.getAbsoluteFile() + ".png");
		    // The viewer is given the image and the file list holding both the PNG and the dot
		    // file.
		    new ImageViewer(pngtmp, new File [] {pngtmp, tmp}).setVisible(true);
		} catch (Exception e) {
			// Any failure, from exec to opening the viewer, is reported with the command text.
			this.showErrorMessage(mainWindow, "Could not execute\n" + call);
			e.printStackTrace();
		}
	}
	public void deleteFiles(File [] toDestroy) {
	    // A null array is ignored. A file that cannot be deleted gets its own message, and the
	    // loop goes on with the rest.
	    if (toDestroy != null) {
	    	for (File f : toDestroy) {
	    		System.out.println("Deleting " + f.getAbsolutePath());
	    		if (!f.delete()) this.showErrorMessage(mainWindow, "Could not delete file: " + f.getAbsolutePath());
	    	}
	    }
	}
	
	public void showPat(){
		if(mainWindow.getPatternsComboBox().getSelectedIndex()==-1){
			JOptionPane.showMessageDialog(mainWindow, "You need a selected " +
					"Pattern that should be shown!");
			return;
		}
		
		Patterns pat = (Patterns)mainWindow.getPatternsComboBox().getSelectedItem();
		new ScrollableInfoDialog(mainWindow,pat.getRepresentation(),true).setVisible(true);
	}
	
	public void cancelEvolution() {
		if(this.evolutionThread!=null){
			// Only sets the thread's break flag. The thread decides when to stop, and the controls
			// stay disabled until evolutionFinished runs.
			evolutionThread.setPleaseBreak(true);
		}
	}
	

	//=== GuiValues ===
	public double getFitnessSliderValue(){
		// getFitness takes its rating from here. It converts the fader's tenths back to the
		// fitness scale used by showIndividualInMainWindow.
		return mainWindow.getFaderValue()/10;
	}
	

	//===FitnessSharing===
	public void showSimilaritiesAndSharing(){
		if(mainWindow.getIndividualsList().getSelectedIndex()>-1 && mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()>-1){
			Individual ind = (Individual)mainWindow.getIndividualsList().getSelectedValue();
			Population pop = ((Ga)mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem()).getThePopulation();
			// Needs both a selected GA and a selected individual. The fitness sharing of that
			// individual is computed against the GA's current population.
			new Evaluate(true).fitnessSharing(pop,ind);
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You have to select a GA and an Individual", "Attention", JOptionPane.ERROR_MESSAGE);
		}
		
	}	
	
	public void showSimilaritiesBetweenTwoSelectedIndividuals(){
		System.out.println("Computing the similarity between two Individuals...");
		// Uses the first two selected values in list order; any further selections are ignored.
		if(mainWindow.getIndividualsList().getSelectedValues().length>1){
			Individual ind0 = (Individual)mainWindow.getIndividualsList().getSelectedValues()[0];
			Individual ind1 = (Individual)mainWindow.getIndividualsList().getSelectedValues()[1];
			
			JOptionPane.showMessageDialog(mainWindow, Musical.similarity(ind0,ind1));
		}
		else{
			JOptionPane.showMessageDialog(mainWindow, "You have to select two Individuals!", "Attention", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void testknopf(){

	}

	//===Table===
	public void makeTableForChords(){
		
		//distribute rows and colums...
		int noOfBars = Options.getSequenceLength();
		// The table has one row per chord in a bar and two columns per bar. A chords-per-bar value
		// of 0 becomes 1 and is written back to the field. Non-numeric text raises
		// NumberFormatException out of this method.
		int noOfChordsPerBar = new Integer(this.gaOptionsDialog.getChordsPerBarTextField().getText()).intValue();
		if(noOfChordsPerBar==0){
			noOfChordsPerBar = 1;
			this.gaOptionsDialog.getChordsPerBarTextField().setText("" + noOfChordsPerBar);
		}
		
		// The count must divide the array positions per bar and not exceed them. Example: if
		// numberOfArrayPosPerBar() returned 16, then 4 passes, 3 fails (16 % 3 = 1) and 32 fails.
		// On failure the previous table is kept.
		if(MidiArray.numberOfArrayPosPerBar()%noOfChordsPerBar!=0 || MidiArray.numberOfArrayPosPerBar()<noOfChordsPerBar){
			JOptionPane.showMessageDialog(gaOptionsDialog, "You have to enter a number of Chords that divides and is smaller than " + MidiArray.numberOfArrayPosPerBar() + ".");
			return;
		} 
		System.out.println("Entered a valid No of Chords per Bar.");
		
		String[] headlabels = new String[noOfBars*2];
		int temp = 0;
		for(int i=0;i<headlabels.length;i++){
			
			// Column pairs share a bar number: even columns hold the tone, odd columns the scale
			// or chord. Example: i = 4 gives "Bar 3 (tone)" and i = 5 gives "scale/chord".
			temp = i/2 + 1;
			
			if(i%2==0){
				headlabels[i] = "Bar " + temp + " (tone)";
			}
			else{
				headlabels[i] = "scale/chord";
			}
		}
		
		
		
		//Making a new table
		this.gaOptionsDialog.getChordsTable().setModel(new DefaultTableModel(new String[noOfChordsPerBar][noOfBars*2], headlabels));
		
		for(int i = 0;i<this.gaOptionsDialog.getChordsTable().getRowCount();i++){
			for(int j=0;j<this.gaOptionsDialog.getChordsTable().getColumnCount();j++){
				// Every cell starts as "" rather than null, which isChordTableOkay and
				// getChordArrayFromTable treat as an empty pair.
				this.gaOptionsDialog.getChordsTable().setValueAt("", i, j);
			}
		}
		
		// Default entries in the first row for the first four bars, as tone and abbreviation pairs
		// in columns 0 to 7. This needs a sequence length of at least four bars.
		this.gaOptionsDialog.getChordsTable().setValueAt("A", 0, 0);
		this.gaOptionsDialog.getChordsTable().setValueAt("m", 0, 1);
		this.gaOptionsDialog.getChordsTable().setValueAt("D", 0, 2);
		this.gaOptionsDialog.getChordsTable().setValueAt("m", 0, 3);
		this.gaOptionsDialog.getChordsTable().setValueAt("E", 0, 4);
		this.gaOptionsDialog.getChordsTable().setValueAt("d", 0, 5);
		this.gaOptionsDialog.getChordsTable().setValueAt("A", 0, 6);
		this.gaOptionsDialog.getChordsTable().setValueAt("m", 0, 7);
	}

	private boolean isChordTableOkay(){
		
		//first control if the main parts are initialised correctly...
		if(this.gaOptionsDialog.getChordsTable().getModel().getRowCount()==0 
		   || this.gaOptionsDialog.getChordsTable().getModel().getRowCount()==0){
			// A table without rows fails at once and shows no message of its own.
			return false;
		}
		
		if(this.gaOptionsDialog.getChordsTable().getValueAt(0,0)==null
				&& this.gaOptionsDialog.getChordsTable().getValueAt(1,0)==null){
			JOptionPane.showMessageDialog(this.gaOptionsDialog, "You have to specify a chord at the first position!");
			return false;
		}
		
		//second check if there are always fillings for a chord and a kind of scale!
		for(int c=0;c<this.gaOptionsDialog.getChordsTable().getModel().getColumnCount();c+=2){
			for(int r=0;r<this.gaOptionsDialog.getChordsTable().getModel().getRowCount();r++){
				Object pitch = this.gaOptionsDialog.getChordsTable().getModel().getValueAt(r,c);
				Object scale = this.gaOptionsDialog.getChordsTable().getModel().getValueAt(r,c+1);
				if((pitch==null || pitch.equals("")) != (scale==null || scale.equals(""))){
					JOptionPane.showMessageDialog(this.gaOptionsDialog, "You always have to have pairs of pitches and scales!");
					return false;
				}
			}	
		}
		return true;
	}
	
	public int[][] getChordArrayFromTable(){
		int chordArrayLength = MidiArray.numberOfArrayPos();
		
		
		// One entry per cell pair. Example: 4 bars and 2 rows make 8 columns, so 8 / 2 * 2 = 8
		// entries.
		int[][] back = new int[(this.gaOptionsDialog.getChordsTable().getModel().getColumnCount()/2)*this.gaOptionsDialog.getChordsTable().getModel().getRowCount()][2];
		String[][] back2 = new String[(this.gaOptionsDialog.getChordsTable().getModel().getColumnCount()/2)*this.gaOptionsDialog.getChordsTable().getModel().getRowCount()][2];
		
		int index = 0;
		
		try{
			// Reads column by column, all rows of bar 1 and then bar 2, so the entry index runs in
			// time order: bar * rows + row.
			for(int c=0;c<this.gaOptionsDialog.getChordsTable().getModel().getColumnCount();c+=2){
				for(int r=0;r<this.gaOptionsDialog.getChordsTable().getModel().getRowCount();r++){
					back2[index][0] = (String)this.gaOptionsDialog.getChordsTable().getModel().getValueAt(r,c);
					back2[index][1] = (String)this.gaOptionsDialog.getChordsTable().getModel().getValueAt(r,c+1);
					index++;
				}	
			}
			
			for(int i=0;i<back2.length;i++){
				// An empty pair becomes -99 in both slots. A filled pair is converted to a MIDI
				// number and a scale integer by MidiArray and Scales.
				if(back2[i][0]==null || back2[i][1]==null || (back2[i][0].equals("")==true) || (back2[i][1].equals("")==true)){
					back[i][0] = -99;
					back[i][1] = -99;
				}
				else{					
					back[i][0] = MidiArray.getMidiNumberFromString(back2[i][0]);
					back[i][1] = Scales.getCharacteristicIntegerFromChordAbbreviation(back2[i][1]);
				}
			}
		}
		catch(Exception e){
			System.err.println("Error while reading the chord table...\n");
			e.printStackTrace();
			JOptionPane.showMessageDialog(this.gaOptionsDialog, "Please verify your data in the chord table!");
		}
		
		int[][] chordArray = new int[chordArrayLength][2];
		// Every position starts at -99, so positions that no table entry reaches stay -99 until
		// fillChordArray.
		for(int i=0;i<chordArray.length;i++){
			chordArray[i][1] = -99;
			chordArray[i][0] = -99;
		}
		
		// Entries are spread evenly over the full array. Example: 8 entries and a
		// numberOfArrayPos() of 64 give ratio 8, so the entries land at positions 0, 8, …, 56.
		int ratio = chordArrayLength/back.length;
		int ratioindex = 0;
		for(int i=0;i<back.length;i++){
			chordArray[ratioindex][0] = back[i][0];
			chordArray[ratioindex][1] = back[i][1];	
			ratioindex += ratio;
		}
		
		// The returned array is the one produced by MidiArray.fillChordArray, not the sparse array
		// above.
		chordArray = MidiArray.fillChordArray(chordArray);
		
		return chordArray;
	}
	
	public void writeGaChordsToTable(Ga ga){
		
		//clean up
		int[][] impChords = new int[ga.getChords().length][2];
		// Consecutive equal chords are reduced to their first occurrence, so the table shows only
		// changes. Example: [(p,s),(p,s),(q,t)] becomes [(p,s),(-99,-99),(q,t)]. Starting from
		// -100 keeps the first entry.
		int lastPitch = -100;
		int lastChord = -100;
		for(int i=0;i<impChords.length;i++){
			if(ga.getChords()[i][0]==lastPitch && ga.getChords()[i][1]==lastChord){
				impChords[i][0] = -99;
				impChords[i][1] = -99;
			}
			else{
				lastPitch = ga.getChords()[i][0];
				impChords[i][0] = lastPitch;
				lastChord = ga.getChords()[i][1];
				impChords[i][1] = lastChord;
			}
		}
		
		String[] headlabels = new String[Options.getSequenceLength()*2];
		int temp = 0;
		for(int i=0;i<headlabels.length;i++){
			
			temp = i/2 + 1;
			
			if(i%2==0){
				// These labels drop the "(tone)" and "scale/chord" texts used by
				// makeTableForChords and enlargeTable.
				headlabels[i] = "Bar " + temp;
			}
			else{
				headlabels[i] = "";
			}
		}
		
		// One row per array position of a bar, so each chord array entry has its own cell pair and
		// no entries need to be spread.
		this.gaOptionsDialog.getChordsTable().setModel(
				new DefaultTableModel(
						new String
						[MidiArray.numberOfArrayPosPerBar()]
						[Options.getSequenceLength()*2], 
						headlabels));

		
		int index = 0;
		// The column-by-column order matches getChordArrayFromTable. It needs ga.getChords() to
		// hold at least rows × bars entries.
		for(int c=0;c<gaOptionsDialog.getChordsTable().getModel().getColumnCount()-1;c+=2){
			for(int r=0;r<gaOptionsDialog.getChordsTable().getModel().getRowCount();r++){
				// -99 entries show as empty cells, which the pair check in isChordTableOkay
				// accepts.
				this.gaOptionsDialog.getChordsTable().setValueAt((impChords[index][0]==-99?"":Output.pitchToString(impChords[index][0])),r,c);
				this.gaOptionsDialog.getChordsTable().setValueAt((impChords[index][1]==-99?"":Scales.getChordAbbreviationFromCharacteristicInteger(impChords[index][1])),r,c+1);
				index++;
			}	
		}
	}
	
	public void enlargeTable(){
		
		//compute the size of the new table
		int rowCount = this.gaOptionsDialog.getChordsTable().getRowCount();
		// Finds the next divisor of the positions per bar above the current row count. Example:
		// with 16 positions and 2 rows, 3 is skipped and 4 is chosen. If no larger divisor exists,
		// the row count stays the same.
		for(int i=rowCount+1;i<=MidiArray.numberOfArrayPosPerBar();i++){
			if(MidiArray.numberOfArrayPosPerBar()%i==0){
				rowCount = i;
				break;
			}
		}
		
		//labels
		String[] headlabels = new String[Options.getSequenceLength()*2];
		int temp = 0;
		for(int i=0;i<headlabels.length;i++){
			
			temp = i/2 + 1;
			
			if(i%2==0){
				headlabels[i] = "Bar " + temp + " (tone)";
			}
			else{
				headlabels[i] = "scale/chord";
			}
		}
		
		
		DefaultTableModel newModel = new DefaultTableModel(new String[rowCount][Options.getSequenceLength()*2], headlabels);
		
		//fill empty model with ""
		for(int i = 0;i<newModel.getRowCount();i++){
			for(int j=0;j<newModel.getColumnCount();j++){
				// Cells start as "", the same empty value makeTableForChords uses.
				newModel.setValueAt("", i, j);
			}
		}
		
		//size of increment
		int ratio = newModel.getRowCount()/this.gaOptionsDialog.getChordsTable().getRowCount();
		
		int a = 0;
		for(int i = 0;i<this.gaOptionsDialog.getChordsTable().getRowCount();i++){
			for(int j=0;j<this.gaOptionsDialog.getChordsTable().getColumnCount();j++){
				newModel.setValueAt(this.gaOptionsDialog.getChordsTable().getValueAt(i, j), a, j);
			}
			a+=ratio;
		}
		
		this.gaOptionsDialog.getChordsTable().setModel(newModel);
		// The field is updated so gaOptionsReadData passes the new row count to addGa.
		this.gaOptionsDialog.getChordsPerBarTextField().setText("" + rowCount);	
		
	}
	
	
	//===Patterns===
	public void makeNewPatternGroup(){

		patternMaker.setVisible(true);
	}


	public void MakePatternOKButton(){
		try{
			// An empty selection is raised as a NullPointerException so that it reaches the catch
			// below and its "select some files" message.
			if(this.patternMaker.getPatternFileChooser().getSelectedFiles().length == 0){
				throw new NullPointerException("There was no file selected!");
			}
			//read the array of chosen files
			String[] filenames= new String[this.patternMaker.getPatternFileChooser().getSelectedFiles().length];
			for(int i=0;i<filenames.length;i++){
				filenames [i]= this.patternMaker.getPatternFileChooser().getSelectedFiles()[i].getAbsolutePath();
			}
			
			//read the name for the pattern
			String nameOfPattern = this.patternMaker.getNameTextField().getText();
			
			//read the patterns length
			Double patternLength = new Double(this.patternMaker.getPatternLengthTextField().getText());
			
			for(int i = 0;i < filenames.length;i++){
				System.out.println(filenames[i]);
				
			}
			//make array to pattern
			
			patternMaker.dispose();
			
			Patterns temp = musicomp.getDh().addPattern (nameOfPattern, filenames,patternLength);
			
			mainWindow.getPatternsComboBox().setModel(new DefaultComboBoxModel<Patterns>(musicomp.getDh().getPatterns()));
			// The new group is selected after the model rebuild, which would otherwise select the
			// first group.
			mainWindow.getPatternsComboBox().setSelectedItem(temp);
		}
		catch (NullPointerException e){
			JOptionPane.showMessageDialog(this.patternMaker, "Please select some Files!");
			System.out.println(e.toString());
		}
		
	}
	
	//===Markov Chains===
	/**
	 * Opens the frame that leads to the creation of a new MelodicMC
	 */
	public void makeMelodyMC(){
		
		JFrame frame = new JFrame();
		this.melodyMcMaker = new MelodyMcMaker(frame);
		melodyMcMaker.setVisible(true);
			
	}
	
	/**
	 * Reads Data of Window and tries to create a new MelodyChain
	 * */
	public void MakeMelodyMcOKButton(){
		if (this.melodyMcMaker.getPatternFileChooser().getSelectedFiles().length==0 ){
			JOptionPane.showMessageDialog(melodyMcMaker, "Please select some Files!");
			return;
		}
		//read the array of chosen files
		String[] filenames= new String[this.melodyMcMaker.getPatternFileChooser().getSelectedFiles().length];
		for(int i=0;i<filenames.length;i++){
			filenames [i]= this.melodyMcMaker.getPatternFileChooser().getSelectedFiles()[i].getAbsolutePath();
		}
		
		//read the name for the chain
		String nameOfMelMC = this.melodyMcMaker.getNameTextField().getText();
		
		//read the pitch preference
		int comparePitches = 0;
		// 0 stands for the absolute radio button and 1 for the relative one. If neither is
		// selected, 0 is used.
		if(this.melodyMcMaker.getAbsolutRadioButton().isSelected() == true){
			comparePitches = 0;
		}
		if(this.melodyMcMaker.getRelativeRadioButton().isSelected() == true){
			comparePitches = 1;
		}
		
		//read the order
		int order = new Integer(this.melodyMcMaker.getOrderComboBox().getSelectedItem().toString()).intValue() ;
		
		//print the files
		for(int i = 0;i < filenames.length;i++){
			System.out.println(filenames[i]);	
		}
		//close frame
		this.melodyMcMaker.dispose();
		
		// The DataHolder builds the chain from the files. The combo box is then rebuilt and the
		// new chain selected.
		MelodyChain temp = musicomp.getDh().addMelodicMc( nameOfMelMC, filenames, comparePitches, order);
		
		mainWindow.getMelMCComboBox().setModel(new DefaultComboBoxModel<MelodyChain>(musicomp.getDh().getMelodic_mc()));
		mainWindow.getMelMCComboBox().setSelectedItem(temp);
	}
	
	
	
	/**
	 * Opens the frame that leads to the creation of a new RhythmMC
	 */
	public void makeRhythmMC(){
		
		JFrame frame = new JFrame();
		this.rhythmMcMaker = new RhythmMcMaker(frame);
		rhythmMcMaker.setVisible(true);		
	}
	/**
	 * Reads Data of Window and tries to create a new RhytmChain
	 * */
	public void MakeRhythmMcOKButton(){
		try{
			// The same NullPointerException route as MakePatternOKButton sends an empty selection
			// to the catch's message.
			if(this.rhythmMcMaker.getPatternFileChooser().getSelectedFiles().length==0){
				throw new NullPointerException("There was no file selected!");
			}
			
			//read the array of chosen files
			String[] filenames= new String[this.rhythmMcMaker.getPatternFileChooser().getSelectedFiles().length];
			for(int i=0;i<filenames.length;i++){
				filenames [i]= this.rhythmMcMaker.getPatternFileChooser().getSelectedFiles()[i].getAbsolutePath();
			}
			
			//read the name for the chain
			String nameOfRhyMC = this.rhythmMcMaker.getNameTextField().getText();
			
			//read the order
			int order = new Integer(this.rhythmMcMaker.getOrderComboBox().getSelectedItem().toString()).intValue() ;
			
			//print the files
			for(int i = 0;i < filenames.length;i++){
				System.out.println(filenames[i]);	
			}
			
			//close the frame
			this.rhythmMcMaker.dispose();
			//call Data Holder (makes RHythmic MC)
			RhythmChain temp = musicomp.getDh().addRhythmicMc( nameOfRhyMC, filenames, order);
			//renew the combo box
			mainWindow.getRhythMCComboxBox().setModel(new DefaultComboBoxModel<RhythmChain>(musicomp.getDh().getRhythmic_mc()));
			mainWindow.getRhythMCComboxBox().setSelectedItem(temp);
		 }
		catch (NullPointerException e){
			JOptionPane.showMessageDialog(rhythmMcMaker, "Please select some Files!");
		}
		
		
		
	}
	
	
	//== other ==
	public void mainWindowClose(){
		// Ends the JVM directly, without saving or closing the other windows.
		System.exit(0);
	}
	
	public void swapIndividuals(){
		// A new dialog is built on each call. Every GA is added to both combo boxes in DataHolder
		// order.
		swapDialog = new SwapIndividuals(mainWindow);
		//prepare
		for( int i = 0; i < musicomp.getDh().getGa().size();i++){
			swapDialog.getGAOneComboBox().addItem(musicomp.getDh().getGa().get(i));
			swapDialog.getGATwoComboBox().addItem(musicomp.getDh().getGa().get(i));
			
		}
		
		//set visible
		swapDialog.setVisible(true);
	}
	
	public void showIndividualsOfPopulation(Population pop){
		// Shows the given population's individuals without changing the GA selection. The next
		// reloadIndividualsInList replaces them with the selected GA's individuals.
		mainWindow.getIndividualsList().setListData(pop.getIndividuums());
	}
	
	
	public void showMakeANN(){
		this.newAnnDialog = new NewAnnDialog(mainWindow);
		this.newAnnDialog.setVisible(true);
		
	}
	
	public void makeAnnOK(){
		boolean[] state = this.newAnnDialog.getAnnFeaturePanel().getState();
		String name = this.newAnnDialog.getNameTextField().getText();
		boolean useJoone = this.newAnnDialog.getUseJooneImplementationRadioButton().isSelected();
		int[] struct = null; 
		try{
			// The structure text is parsed first. A bad format shows the tooltip hint and leaves
			// the dialog open.
			struct = annStructureStringToArray(this.newAnnDialog.getAnnStructureTextField().getText());
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(newAnnDialog, "The structure of the given neural network structure is not correct! Watch the tooltip!", "Attention!", JOptionPane.WARNING_MESSAGE);
			return;
		}

		try{
			// The net uses the Joone wrapper or the own implementation as chosen by the radio
			// button, with the feature panel's state.
			ANN ann = musicomp.getDh().addAnn(name, struct, useJoone, state);
			mainWindow.getEvaluatorComboBox().setModel(new DefaultComboBoxModel<Evaluator>(musicomp.getDh().getEvaluators()));
			try{
				Thread.sleep(500);
			}
			catch(Exception e){}
			mainWindow.getEvaluatorComboBox().setSelectedItem(ann);
			this.newAnnDialog.dispose();
			
			
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(newAnnDialog, "There was an error making the Artificial Neural Network...");
			e.printStackTrace();}
		
		
	}
	
	private static int[] annStructureStringToArray(String s){
		// Separators are added at both ends so each number sits between two separators; commas and
		// semicolons both count. Example: "3,5,1" becomes ",3,5,1," with separators at positions
		// 0, 2, 4 and 6, giving [3, 5, 1]. An empty string gives ",," and then a
		// NumberFormatException on "", and spaces around numbers also fail to parse.
		if(!s.endsWith(",")) s = s + ",";
		s = "," + s;
		int count = 0;
		for(int i=0;i<s.length();i++){
			if(s.charAt(i)==',' || s.charAt(i)==';') ++count;
		}
		int[] struct = new int[count-1];			//ein Komma mehr!
		
		int[] kommapositions = new int[count];
		int index=0;
		for(int i=0;i<s.length();i++){
			if(s.charAt(i)==',' || s.charAt(i)==';') kommapositions[index++] = i;
		}
		
		index = 0;
		for(int i=0;i<kommapositions.length-1;i++){				//ein Komma mehr
			struct[index++] = new Integer(s.substring(kommapositions[i]+1,kommapositions[i+1])).intValue();
		}	
		
		return struct;
		
	}
	
	public void loadAndShowIndividuals(){
		// Loads individuals through SaveAndLoad and shows them in a set viewer owned by the main
		// window.
		new ShowSetOfIndividuals(mainWindow, SaveAndLoad.loadIndividuals(true, false, null));
	}
	
	public void trainAnn(){
		if(mainWindow.getEvaluatorComboBox().getSelectedItem() instanceof ANN){
			ANN ann = (ANN)mainWindow.getEvaluatorComboBox().getSelectedItem();
			
			// The training dialog and its error plot are kept in fields that startTrainingTheAnn,
			// visualizeAnnError and endOfAnnTraining read later.
			prepareANNTraining = new PrepareANNTraining(mainWindow, ann);
			functionVisualizer = new FunctionPlotVisualizer(prepareANNTraining);
			prepareANNTraining.setVisible(true);
			
		}
		else{
			JOptionPane.showMessageDialog(musicomp.getGuiInteracter().getMainWindow(), "You have not selected an Neural Net that should be trained!");
		}
		
	}
	
	public void startTrainingTheAnn(Individual[] ind, ANN ann){
		// Dispatches on the runtime type. An ANN that is neither wrapper is silently ignored.
		if(ann instanceof MyNNWrap){
			this.startTrainingTheAnn(ind, (MyNNWrap)ann);
		}
		else if(ann instanceof JooneNNWrap){
			this.startTrainingTheAnn(ind, (JooneNNWrap)ann);


		}
	}
	
	// learn methods: 1 = backpropagation, 2 = resilient propagation, 3 = delta-bar-delta
	private void startTrainingTheAnn(Individual[] ind, JooneNNWrap ann){
		boolean errorWhileReading = false;
		
		// Stays -1 when no radio button is selected. In that case neither training call below
		// runs, but the buttons are still switched.
		int learnMethod = -1;
		if(prepareANNTraining.getJooneResilientPropagationRadioButton().isSelected()==true){
			learnMethod = JooneNNWrap.RESILIENT;
		}
		if(prepareANNTraining.getJooneBackPropagationRadioButton().isSelected()==true){
			learnMethod = JooneNNWrap.BACKPROP;
		}
		
		double learnRate = 0.0;
		int steps = 0;
		boolean batch = true;
		// These defaults apply only when backpropagation is not chosen. Resilient propagation here
		// takes only the individuals and the step count.
		double momentum = 0.030000;
		
		try{
			steps = (new Integer(prepareANNTraining.getJooneStepsTextField().getText())).intValue();
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(prepareANNTraining, "The number of steps could not be read!");
			errorWhileReading = true;
		}
		
		if(learnMethod == JooneNNWrap.BACKPROP){
		
			try{
				learnRate  = (new Double(prepareANNTraining.getJooneLearnrateTextField().getText())).doubleValue();
				batch = prepareANNTraining.getJooneBatchCheckBox().isSelected();
				momentum = (new Double(prepareANNTraining.getJooneMomentumTextField().getText())).doubleValue();				
			}
			catch(Exception e){
				JOptionPane.showMessageDialog(prepareANNTraining, "The learnrate could not be read!");
				errorWhileReading = true;
			}
		}
		
		// Empty input or a read error leaves the dialog's buttons unchanged and starts nothing.
		if(ind.length==0 || errorWhileReading==true){
		}
		else{
			// Learn and Close are disabled and Break enabled until endOfAnnTraining restores them.
			prepareANNTraining.getLearnButton().setEnabled(false);
			prepareANNTraining.getBreakButton().setEnabled(true);
			prepareANNTraining.getCloseButton().setEnabled(false);
			
			if(learnMethod==JooneNNWrap.BACKPROP){
				ann.backpropagation(ind, learnRate, momentum,steps,batch);
			}
			
			if(learnMethod==JooneNNWrap.RESILIENT){
				ann.resilientpropagation(ind, steps);
			}
			
			// Kept so breakANNTraining can stop this net. learnThread is cleared so that
			// breakANNTraining uses this reference.
			this.jNNWrapForBreaking = ann;
			this.learnThread = null;

		}
	}
	
	private void startTrainingTheAnn(Individual[] ind, MyNNWrap ann){
		boolean errorWhileReading = false;
		
		// The last selected radio button wins. -1 means none, and then no LearnThreading is
		// created.
		int learnMethod = -1;
		if(prepareANNTraining.getResilientPropagationRadioButton().isSelected()==true){
			learnMethod = MyNNWrap.RESILIENT;
		}
		if(prepareANNTraining.getBackpropagationRadioButton().isSelected()==true){
			learnMethod = MyNNWrap.BACKPROP;
		}
		if(prepareANNTraining.getDeltaBarDeltaRadioButton().isSelected()==true){
			learnMethod = MyNNWrap.DELTABARDELTA;
		}
		
		double learnRate = 0.0;
		int steps = 0;
		// Defaults used when their fields are not read for the chosen method.
		double eta1 = 0.5;
		double eta2 = 1.2;
		double initialLearnRate = 0.1;
		
		double kappa = 0.04;
		double beta = 0.72;
		double delta = 0.5;
		
		
		
		
		try{
			steps = (new Integer(prepareANNTraining.getStepsTextField().getText())).intValue();
		}
		catch(Exception e){
			JOptionPane.showMessageDialog(prepareANNTraining, "The number of steps could not be read!");
			errorWhileReading = true;
		}
		
		
		if(learnMethod==MyNNWrap.BACKPROP){
			try{
			learnRate  = (new Double(prepareANNTraining.getLearnRateTextField().getText())).doubleValue();
			}
			catch(Exception e){
				JOptionPane.showMessageDialog(prepareANNTraining, "The learnrate could not be read!");
				errorWhileReading = true;
			}

		} 
		else{
			if(learnMethod==MyNNWrap.RESILIENT){
				try{
					eta1 = (new Double(prepareANNTraining.getEta1TextField().getText())).doubleValue();
					eta2 = (new Double(prepareANNTraining.getEta2TextField().getText())).doubleValue();
					// Resilient propagation also reads the learn rate field, although the
					// LearnThreading constructor used for it below takes only eta1, eta2 and
					// steps.
					learnRate  = (new Double(prepareANNTraining.getLearnRateTextField().getText())).doubleValue();					
				}
				catch(Exception e){
					JOptionPane.showMessageDialog(prepareANNTraining, "Eta+ or Eta- could not be read!");
					errorWhileReading = true;
				}
			}
			else if(learnMethod==MyNNWrap.DELTABARDELTA){
				try{
					initialLearnRate = (new Double(prepareANNTraining.getInitialLearnRateTextField().getText())).doubleValue();
					steps = (new Integer(prepareANNTraining.getStepsTextField().getText())).intValue();
					kappa = (new Double(prepareANNTraining.getKappaTextField().getText())).doubleValue();
					beta = (new Double(prepareANNTraining.getBetaTextField().getText())).doubleValue();				
					delta = (new Double(prepareANNTraining.getDeltaTextField().getText())).doubleValue();
				}
				catch(Exception e){
					JOptionPane.showMessageDialog(prepareANNTraining, "The parameters for delta-bar-delta could not be read!");
					errorWhileReading = true;
				}
			}
		}
		
		if(ind.length==0 || errorWhileReading==true){
		}
		else{
			prepareANNTraining.getLearnButton().setEnabled(false);
			prepareANNTraining.getBreakButton().setEnabled(true);
			prepareANNTraining.getCloseButton().setEnabled(false);
			
			if(learnMethod==MyNNWrap.BACKPROP){
				// Each method has its own LearnThreading constructor. The object goes into
				// learnThread so that breakANNTraining can set its break flag.
				this.learnThread = new LearnThreading(ind, learnRate, steps, ann);
			}
			
			if(learnMethod==MyNNWrap.RESILIENT){
				this.learnThread = new LearnThreading(ind, eta1, eta2, steps, ann);
			}
			
			if(learnMethod==MyNNWrap.DELTABARDELTA){
				this.learnThread = new LearnThreading(ind, steps, initialLearnRate, kappa, beta, delta, ann);
			}
			

		}
		
		
		
	}
	
	public void breakANNTraining(){
		// The own-implementation thread is asked to break through its flag. Otherwise a Joone net
		// stored by the other training path is stopped directly.
		if(this.learnThread!=null){
			this.learnThread.setPleaseBreak(true);
		}
		else if(jNNWrapForBreaking!=null){
				jNNWrapForBreaking.getNn().stop();
			
		}
	}
	
	public void endOfAnnTraining(){
		// Both fields may be null, for example when no training dialog was ever opened, so each is
		// checked first.
		if(prepareANNTraining!=null){
			prepareANNTraining.getLearnButton().setEnabled(true);
			prepareANNTraining.getBreakButton().setEnabled(false);
			prepareANNTraining.getCloseButton().setEnabled(true);
		}
		if(functionVisualizer!=null)functionVisualizer.atStop();
	}
	
	public void showCharacterizationWindow(){
		this.showCharacter.setVisible(true);
	}
	
	public void showStaveWindow(){
		if(mainWindow.getIndividualsList().getSelectedIndex()!=-1){
		// Refreshes the characterization text from the list selection, even though the method
		// shows the stave window.
		this.showCharacter.getCharacterizationTextArea().setText(Output.individualToCharacterisation((Individual)mainWindow.getIndividualsList().getSelectedValue()));
		}
		this.showStave.setVisible(true);
	}
	
	public void toggleInitPrefsOnClick(JTextField tf, int button){
		// A right click (BUTTON3) toggles a preference field between "0" and "1". Any other text
		// becomes "0", for example "3" gives "0".
		if(button==MouseEvent.BUTTON3){
			if(tf.getText().equals("0")) tf.setText("1");
			else tf.setText("0");
		}
	}

	public ShowStave getShowStave() {
		return showStave;
	}
	
	public void otherGAselected(){
		Ga selectedObj = (Ga) mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
		this.reloadIndividualsInList();
		// After the list reload, the combo boxes are pointed at the GA's initialization data.
		// Errors are only logged, so the selection may stay partly updated.
		if(selectedObj!=null)
		{
			try
			{
			mainWindow.getPatternsComboBox().setSelectedItem(selectedObj.getTheInit().getPat());
			mainWindow.getMelMCComboBox().setSelectedItem(selectedObj.getTheInit().getMc());
			mainWindow.getRhythMCComboxBox().setSelectedItem(selectedObj.getTheInit().getRc());
			}
			catch(Exception e){
				System.err.println("There was an error selecting the used data structures (Patterns, MC, RC).");
				e.printStackTrace();
			}
		}
		
	}
	
	public void playAllIndividuals(){
		if(this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()==-1){
			JOptionPane.showMessageDialog(mainWindow, "You need a selected Genetic Algorithm to play all the individuals!");
			return;
		}
		// If no individual is selected, the first one is selected before playback starts.
		if(this.mainWindow.getIndividualsList().getSelectedIndex()==-1) mainWindow.getIndividualsList().setSelectedIndex(0);
		
		if(this.playingAllIndividualsInTheMoment==false){
			// The flag, icon and tooltip switch to the stop state before the output method is
			// checked, so the button shows "Stop Playing" even when the message below refuses to
			// play.
			playingAllIndividualsInTheMoment = true;
			mainWindow.getPlayAllIndividuals().setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/close.gif")));
			mainWindow.getPlayAllIndividuals().setToolTipText("Stop Playing");
			Ga selectedObj = (Ga) mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			
			
			boolean withChords = false;
			if(musicomp.getGeneralOptions().getProperty("playWithChords").equals("true")){
				withChords = true;
			}
			
			// Only outputmethod 4 starts the player thread, which receives the GA and the
			// playWithChords option.
			if((new Integer(musicomp.getGeneralOptions().getProperty("outputmethod"))).intValue()==4){
				new InternalPlayerPlayAllIndividualsOfGAThreading(selectedObj,withChords).start();
				
			}
			else{
				JOptionPane.showMessageDialog(mainWindow, "This only works with the internal playback function.\n" +
															" Enter a \"4\" in the configuration-file.");
			}
			
		}
		else{
			playingAllIndividualsInTheMoment = false;
			// The second press only asks the player to stop and switches the button back to
			// play-all.
			musicomp.getPlayer().setWantsToStop(true);
			
			mainWindow.getPlayAllIndividuals().setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/playall.gif")));
			mainWindow.getPlayAllIndividuals().setToolTipText("Play all");
		}
	}
	
	

	public boolean isPlayingAllIndividualsInTheMoment() {
		return playingAllIndividualsInTheMoment;
	}

	public void setPlayingAllIndividualsInTheMoment(
			boolean playingAllIndividualsInTheMoment) {
		this.playingAllIndividualsInTheMoment = playingAllIndividualsInTheMoment;
	}

	public ShowCharacterization getShowCharacter() {
		return showCharacter;
	}
	
	public void showGenerationNumber(int generation){
		mainWindow.getShowGenerationLabel().setText("Generation: " + generation);
	}

	public void takeChangesIntoIndividual() {
		if(this.showStave.getShowedIndividual()==null){
			return;
		}
		// The phrase shown on the stave, with any edits, is turned back into a melody array and
		// stored in the shown individual.
		this.showStave.getShowedIndividual().setMelody(MidiArray.phraseToArray(showStave.getMainShowedPhrase()));
		this.reloadIndividualsInList();
		this.showStave.repaint();
	}

	public LearnThreading getLearnThread() {
		return learnThread;
	}

	

	public void useCrowdingChecked(boolean checked){
		// With crowding on, every control below is disabled; with it off, they are enabled.
		boolean off = !checked;
		this.gaOptionsDialog.getChildPopulationSizeTextField().setEnabled(!checked);
		
		//only OnePointcrossover is possible
		this.gaOptionsDialog.getOnePointCrossoverCheckBox().setSelected(true);
		// One-point crossover is selected, intermediate crossover cleared and fitness sharing
		// cleared on every call, whether crowding is checked or not. editSelectedGA therefore
		// calls this before loading the GA's own values.
		this.gaOptionsDialog.getIntermediateCrossoverCheckBox().setSelected(false);
		
		this.gaOptionsDialog.getOnePointCrossoverCheckBox().setEnabled(off);
		this.gaOptionsDialog.getIntermediateCrossoverCheckBox().setEnabled(off);
		
		this.gaOptionsDialog.getWithFitnessSharingCheckBox().setSelected(false);
		this.gaOptionsDialog.getWithFitnessSharingCheckBox().setEnabled(off);
		
		this.gaOptionsDialog.getDeterministicSelectorRadioButton().setEnabled(off);
		this.gaOptionsDialog.getFitnessProportionalRadioButton().setEnabled(off);
	}

	public void showExtendMIDIFilesToIndividuals() {
		// A new instance on each call. The field keeps it so getExtendIndividualsInteraction
		// returns the last one opened.
		this.extendIndividualsInteraction = new ExtendIndividualsInteraction();
		extendIndividualsInteraction.initExtendIndividuals();
	}
	
	public ExtendIndividualsInteraction getExtendIndividualsInteraction(){
		return this.extendIndividualsInteraction;
	}
	
	public boolean isSaveAutomatically(){
		return mainWindow.getSaveEveryIndividualDuringEvolutionMenuItem().isSelected();
	}

	public void initAnnAgain(ANN net){
		// Re-initializes a net in place, keeping its structure. Other ANN types are left
		// unchanged.
		if(net instanceof MyNNWrap){
			((MyNNWrap)net).getNn().initAgain();
		}
		if(net instanceof JooneNNWrap){
			
			// Each Joone layer is randomized with 1.0. The cast assumes every layer is a
			// SimpleLayer.
			for(Object sl:((JooneNNWrap)net).getNn().getNn().getLayers()){
				((SimpleLayer)sl).randomize(1.0);
			}
			
		}
	}
	
	public void callMakeDecisionTree(JFrame frame, boolean alsoSaveTree){
		new MakeDecisionTree(frame, alsoSaveTree).setVisible(true);
	}

	public void showDecisionTree(){
		if(!(mainWindow.getEvaluatorComboBox().getSelectedItem() instanceof DecisionTree))
			{
			JOptionPane.showMessageDialog(this.mainWindow, "You have to select a Decision Tree to show!");
			return;
			}
		// Shows the J48 tree held by the selected decision tree evaluator.
		WekaInterface.showTree(((DecisionTree)mainWindow.getEvaluatorComboBox().getSelectedItem()).getTree());
	}
	
	public void showAnn(){
		if(!(mainWindow.getEvaluatorComboBox().getSelectedItem() instanceof ANN)){
			JOptionPane.showMessageDialog(this.mainWindow, "You need a selected Neural Net that should be shown!");
			return;
		}
		ANN toShow = (ANN)mainWindow.getEvaluatorComboBox().getSelectedItem();
		
		JFrame jf = null;
		try {
			String graph = toShow.toGraph();
		    // An empty graph comes from the Joone implementation. In that case only the layer
		    // sizes are listed, for example "[ 3 5 1 ]".
		    if (graph.equals("")) {
		    	String b = "[ ";
		    	for (int i : toShow.getStructure()) b += i + " ";
		    	b += "]";
		    	JOptionPane.showMessageDialog(this.mainWindow, "It is not possible to show that neural net because it is a joone implementation.\nYou can only see neural nets in proprietary implemenation.\n" +
		    			"But perhaps it is interesting for you to know the structure of the net:\n" + b);
		    	return;
		    }
			Reader reader = new StringReader( graph );
	        jf = new JFrame( "Graph Visualizer" ); 
	        
	        // weka 3.6.14 has no getters for the layout engine and the node size:
	        // the engine is set up in a subclass, the private node size is set before readDOT lays out
	        GraphVisualizer g = new GraphVisualizer() {
	        	{
	        		// The instance initializer replaces the visualizer's layout engine with one
	        		// using padded width 58 and height 30, set to naive and top-down layout, and
	        		// registers the visualizer for layout-complete events.
	        		m_le = new HierarchicalBCEngine(m_nodes, m_edges, 58, 30) {
	        			{
	        				m_jRbNaiveLayout.setSelected(true);
	        				m_jRbTopdown.setSelected(true);
	        			}
	        		};
	        		m_le.addLayoutCompleteEventListener(this);
	        	}
	        	// Left empty so the visualizer does not recompute the node sizes set through
	        	// reflection below.
	        	protected void setAppropriateNodeSize() {
	        	}
	        };
	        // The private size fields are set by name before readDOT lays the graph out. The
	        // padded width 58 matches the value passed to the engine above.
	        String[][] nodeSize = { { "nodeHeight", "30" }, { "nodeWidth", "50" }, { "paddedNodeWidth", "58" } };
	        for (String[] f : nodeSize) {
	        	java.lang.reflect.Field nf = GraphVisualizer.class.getDeclaredField(f[0]);
	        	nf.setAccessible(true);
	        	nf.setInt(g, new Integer(f[1]).intValue());
	        }
	        g.readDOT( reader );
	        
	        jf.getContentPane().add( g);
	        jf.setSize( 800, 600 );
	        
	        
	        jf.setVisible( true );
	    } catch ( Exception e ) {
	      JOptionPane.showMessageDialog(jf, "Cannot draw neural net!");
	      e.printStackTrace();
	    }
	}
	
	public void showUsedFeaturesOfAnn(){
		if(!(mainWindow.getEvaluatorComboBox().getSelectedItem() instanceof ANN)){
			JOptionPane.showMessageDialog(this.mainWindow, "You need a selected Neural Net!");
			return;
		}
		ANN toShow = (ANN)mainWindow.getEvaluatorComboBox().getSelectedItem();
		new ScrollableInfoDialog(mainWindow, toShow.usedFeatures(),false).setVisible(true);
	}

	public void makeDecisionTree(MakeDecisionTree sdt, boolean alsoSaveTree) {
		try{
			// After its message, an empty selection is raised as an Exception that the silent
			// outer catch absorbs, so the dialog stays open.
			if(sdt.getPatternFileChooser().getSelectedFiles().length==0){
				JOptionPane.showMessageDialog(sdt, "Please select some Files!");
				throw new Exception("No files selected!");
			}
			//read the array of chosen files
			String[] filenames= new String[sdt.getPatternFileChooser().getSelectedFiles().length];
			for(int i=0;i<filenames.length;i++){
				filenames [i]= sdt.getPatternFileChooser().getSelectedFiles()[i].getAbsolutePath();
			}
			
			// A non-numeric class count reaches the outer NumberFormatException handler. Errors
			// from the inner block get the "Cannot compute the tree" message instead.
			int numOfClasses = new Integer(sdt.getNumberOfClassesTextField().getText()).intValue();
			
			try{
				Individual[] inds = Fileio.loadIndividualsFromFiles(filenames,true,false);
				Instances instances = WekaInterface.computeInstances(inds, numOfClasses);
				
				//now start with the classifier
			    J48 j48 = new J48(); 
			    
			    String name = sdt.getNameTextField().getText();
			    
			    boolean pruned = sdt.getPrunedCheckBox().isSelected();
			    // J48 takes the inverse flag, so a ticked "pruned" box means setUnpruned(false).
			    j48.setUnpruned(!pruned);
			    boolean saveInstancedata = sdt.getSaveInstanceDataCheckBox().isSelected();
			    j48.setSaveInstanceData(saveInstancedata);
			    boolean binaryTree = sdt.getBinaryTreeCheckBox().isSelected();
			    j48.setBinarySplits(binaryTree);
			    System.out.println("Using Subtree-Raising: " + j48.getSubtreeRaising());
			    
			    // Folds, confidence factor, minimum objects and reduced-error pruning are read
			    // only for pruned trees. Unparsable values fall to the inner catch.
			    if(pruned){
				    //we have to read some more data
				    int numFolds = -1;
				    float confFact = -1;
				    int minNumObj = -1; 
				    boolean reducedErrorPruning = false;				    
				    
				    
				    numFolds = (new Integer(sdt.getNumFoldsTextField().getText())).intValue();
				    confFact = (new Float(sdt.getConfidenceFactorTextField().getText())).floatValue();
				    minNumObj = (new Integer(sdt.getMinNumObjTextField().getText())).intValue();
				    
				    j48.setNumFolds(numFolds);
				    j48.setConfidenceFactor(confFact);
				    j48.setMinNumObj(minNumObj);
				    
				    reducedErrorPruning = sdt.getReducedErrorPruningRadioButton().isSelected();
				    j48.setReducedErrorPruning(reducedErrorPruning);
				    
			    }
			    //start the classifier
			    j48.buildClassifier(instances);
			    
			    //output
			    for(String s : j48.getOptions()){
			    	System.out.println(s);
			    }
			    System.out.println(j48.toString());
			    
			    //show
			    WekaInterface.showTree(j48);
			    
			    //add to DataHolder
			    if(alsoSaveTree){
			    	DecisionTree dt = musicomp.getDh().addDecisionTree(name, j48, numOfClasses, instances);
			        this.reloadGuiFromData();
			        mainWindow.getEvaluatorComboBox().setSelectedItem(dt);
			    }
			    
			    //dispose
			    sdt.dispose();
			}
			catch(Exception e){
				JOptionPane.showMessageDialog(sdt, "Cannot compute the tree! Control the entered data!");
				e.printStackTrace();
			}
				
		}
		catch(NumberFormatException e){
			JOptionPane.showMessageDialog(sdt, "The number of fitness classes is not a valid number!");
		}
		catch(Exception e){
			//do nothing...
		}
	}
	
	public void setSelectedRhythmMarkovChainForSelectedGa() {
		if(this.mainWindow.getRhythMCComboxBox().getSelectedIndex()!=-1 && this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Ga ga = (Ga)this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			RhythmChain rc = (RhythmChain)this.mainWindow.getRhythMCComboxBox().getSelectedItem();
			
			// Only swaps a chain that the GA already uses: the preference must be non-zero and the
			// current chain not "emptyRc". The two methods below apply the same rule to melody
			// chains and patterns.
			if(ga.getTheInit().getPref_rhythm_mc()==0 || ga.getTheInit().getRc().toString().equals("emptyRc")){
				JOptionPane.showMessageDialog(this.mainWindow, "There has to be a used Rhythm Markov chain in the selected Genetic Algorithm!");
				return;
			}
			ga.getTheInit().setRc(rc);
		}
		else{
			JOptionPane.showMessageDialog(this.mainWindow, "You have to select a Rhythm Markov Chain and a Genetic Algorithm for that!");
		}
		
	}
	
	public void setSelectedMelodyMarkovChainForSelectedGa() {
		if(this.mainWindow.getMelMCComboBox().getSelectedIndex()!=-1 && this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Ga ga = (Ga)this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			MelodyChain mc = (MelodyChain)this.mainWindow.getMelMCComboBox().getSelectedItem();
			
			if(ga.getTheInit().getPref_melody_mc()==0 || ga.getTheInit().getMc().toString().equals("emptyMc")){
				JOptionPane.showMessageDialog(this.mainWindow, "There has to be a used Melody Markov chain in the selected Genetic Algorithm!");
				return;
			}
			ga.getTheInit().setMc(mc);
		}
		else{
			JOptionPane.showMessageDialog(this.mainWindow, "You have to select a Melody Markov Chain and a Genetic Algorithm for that!");
		}
	}
	
	public void setSelectedPattersForSelectedGa() {
		if(this.mainWindow.getPatternsComboBox().getSelectedIndex()!=-1 && this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedIndex()!=-1){
			Ga ga = (Ga)this.mainWindow.getGeneticAlgorithmsComboBox().getSelectedItem();
			Patterns pat = (Patterns)this.mainWindow.getPatternsComboBox().getSelectedItem();
			
			if(ga.getTheInit().getPref_rhythm_randomPatterns()==0 || ga.getTheInit().getPat().toString().equals("emptyPat")){
				JOptionPane.showMessageDialog(this.mainWindow, "There has to be a used Melody Markov chain in the selected Genetic Algorithm!");
				return;
			}
			ga.getTheInit().setPat(pat);
		}
		else{
			JOptionPane.showMessageDialog(this.mainWindow, "You have to select Patterns and a Genetic Algorithm for that!");
		}
	}

	public void showAbout() {
		AboutDialog inst = new AboutDialog(this.mainWindow);
		inst.setVisible(true);
	}
	
	public void showLicense() {
		License inst = new License(this.mainWindow);
		inst.setVisible(true);
	}
	
	public FunctionPlotVisualizer getFunctionVisualizer(){
		return this.functionVisualizer;
	}
	
	public void visualizeAnnError(int step,double err){
		// Points are added only while the plot window exists and is visible. Errors reported with
		// the window closed are dropped.
		if(musicomp.getGuiInteracter().getFunctionVisualizer()!=null && musicomp.getGuiInteracter().getFunctionVisualizer().isVisible()){
			musicomp.getGuiInteracter().getFunctionVisualizer().addData(err, step);
		}
	}
	
	public PrepareANNTraining getPrepareANNTraining(){
		return this.prepareANNTraining;
	}
	
	public void saveGnuPlotData(Visualizer viz){
		// Saves the visualizer's text area content as a text file.
		SaveAndLoad.saveText(viz.getTextareaContent().toString());		
	}
	
	public void showErrorMessage(Component parent, String msg){
		JOptionPane.showMessageDialog(parent, msg, "Attention", JOptionPane.ERROR_MESSAGE);
	}

	public void callMakeWeightedSum(){
		new MakeWeightedSum(this.mainWindow,null).setVisible(true);
	}
	
	public void makeWeightedSum(MakeWeightedSum mws) {
		
		String name = mws.getNameTextField().getText();
		boolean scale = mws.getScaleTo0to10CheckBox().isSelected();
		
		try{
			double[] weights = mws.getWfp().getWeights();
			
			//check data in the weighted fitness panel
			boolean allWeightsZero = true;
			
			// Rejects a weight vector whose entries are all zero, such as [0, 0, 0]. One non-zero
			// entry is enough.
			for(double d : weights){
				if(d!=0){
					allWeightsZero = false;
				}
			}
			
			
			if(allWeightsZero){
				this.showErrorMessage(this.mainWindow, "At least one weight should not be zero!");
				return;
			}
			
			
			// The new weighted sum is added, the GUI reloaded and the new object selected. Any
			// exception is swallowed, leaving the dialog open.
			WeightedSum ws = musicomp.getDh().addWeightedSum(name, weights, scale);
			
			mws.dispose();
			this.reloadGuiFromData();
			this.mainWindow.getEvaluatorComboBox().setSelectedItem(ws);
			
			
		}
		catch(Exception e){
			//do nothing
		}
		
	}

	public void callEditWeightedSum() {
		if(!(mainWindow.getEvaluatorComboBox().getSelectedItem() instanceof WeightedSum)){
			this.showErrorMessage(mainWindow, "You have to select a weighted sum to edit!");
			return;
		}
		
		WeightedSum ws = (WeightedSum)mainWindow.getEvaluatorComboBox().getSelectedItem();
		new MakeWeightedSum(this.mainWindow,ws).setVisible(true);
		
	}
	
	public void editWeightedSum(WeightedSum ws, MakeWeightedSum mws) {
		double[] newWeights = null;
		
		try{
			newWeights = mws.getWfp().getWeights();
			
			// The new weights are copied into the existing array element by element, so the
			// evaluator keeps its array and length. newWeights must have at least that many
			// entries.
			for(int i=0;i<ws.getWeights().length;i++){
				ws.getWeights()[i] = newWeights[i];
			}
			
			// The same object stays in the evaluator list, so its new name shows after the reload.
			ws.setName(mws.getNameTextField().getText());
			ws.setScale(mws.getScaleTo0to10CheckBox().isSelected());			
			
			this.reloadGuiFromData();
			mws.dispose();
			
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
		
	}

	public void callMakeCombinated(){
		new MakeCombinated(this.mainWindow,null).setVisible(true);
	}
	
	public void makeCombinated(MakeCombinated mc) {
		
		String name = mc.getNameTextField().getText();
		boolean scale = mc.getScaleTo0to10CheckBox().isSelected();
		
		try{
			
			Vector<Double> weights = mc.getWeights();
			Vector<Evaluator> evaluators = mc.getEvas();
			
			//check the entered weights
			boolean allWeightsZero = true;
			
			for(double d : weights){
				if(d!=0){
					allWeightsZero = false;
				}
			}
			
			
			// Needs at least one evaluator and at least one non-zero weight. Example: two
			// evaluators with weights [0, 0] are rejected.
			if(evaluators.size()==0 || allWeightsZero){
				this.showErrorMessage(this.mainWindow, "You need at least one evaluator and not all weights may be zero!");
				return;
			}
			
			Combinated c = musicomp.getDh().addCombinated(name, evaluators, weights, scale);
			
			mc.dispose();
			this.reloadGuiFromData();
			this.mainWindow.getEvaluatorComboBox().setSelectedItem(c);
			
		}
		catch(Exception e){
			//do nothing
		}
		
	}

	public void callEditCombinated() {
		
		if(!(mainWindow.getEvaluatorComboBox().getSelectedItem() instanceof Combinated)){
			this.showErrorMessage(mainWindow, "You have to select a Combinated Fitness Function to edit!");
			return;
		}
		
		Combinated c = (Combinated)mainWindow.getEvaluatorComboBox().getSelectedItem();
		new MakeCombinated(this.mainWindow,c).setVisible(true);
		
	}

	public void editCombinated(Combinated c, MakeCombinated mc) {
		try{
			// The existing object receives the new name, scale flag, evaluator list and weights;
			// no new Combinated is created.
			c.setName(mc.getNameTextField().getText());
			c.setScale(mc.getScaleTo0to10CheckBox().isSelected());
			c.setEvas(mc.getEvas());
			c.setWeights(mc.getWeights());
			
			this.reloadGuiFromData();
			mc.dispose();
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public void deleteEvaluationMethod() {
		
		if(mainWindow.getEvaluatorComboBox().getSelectedIndex()==-1){
			this.showErrorMessage(mainWindow, "You have to select an evaluator to delete!");
			return;
		}
		
		Object toDelete = mainWindow.getEvaluatorComboBox().getSelectedItem();
		
		// An evaluator in use is never removed. The StaticWeightedSum, Interactive and
		// RandomFitness types get "cannot be deleted" and all others "still in use". Evaluators
		// not in use are removed whatever their type.
		if(musicomp.getDh().isUsed((Evaluator)toDelete)){
			if((toDelete instanceof StaticWeightedSum) || (toDelete instanceof Interactive) || (toDelete instanceof RandomFitness)){
				this.showErrorMessage(mainWindow, "The selected evaluator cannot be deleted!");
			}
			else{
				this.showErrorMessage(mainWindow, "The selected evaluator is still in use!");
			}
			return;
		}
		
		musicomp.getDh().getEvaluators().remove(toDelete);
		this.reloadGuiFromData();
		
		
	}

	public void showFitnessDevelopmentVisualizer() {
		this.fitnessDevelopmentVisualizer.setVisible(true);
	}
	
	public void hideFitnessDevelopmentVisualizer(){
		this.fitnessDevelopmentVisualizer.setVisible(false);
	}
	
	public boolean isWithFitnessDevelopmentVisualization(){
		// Reads the menu item's state at the time of the call, so toggling it applies from then
		// on.
		return mainWindow.getShowFitnessDevelopmentWindow().isSelected();
	}
	
	public FitnessDevelopmentVisualizer getFitnessDevelopmentVisualizer(){
		return this.fitnessDevelopmentVisualizer;
	}

	public void showIndividualOnConsole() {
		// Needs a selected individual. Prints the melody as "(m0,m1,…,)" and then each chord as
		// "(pitch name,second value)" inside one outer pair of brackets.
		int[][] ch = ((Individual)mainWindow.getIndividualsList().getSelectedValue()).getChords();
		int[] m = ((Individual)mainWindow.getIndividualsList().getSelectedValue()).getMelody();
		System.out.print("(");
		for(int i : m){
			System.out.print(i + ",");
		}
		System.out.println(")");
		System.out.print("(");
		for(int[] tupel : ch){
			System.out.print( "(");
			
			System.out.print(Output.pitchToString(tupel[0])+","+tupel[1]);
			
			System.out.print( ")");
		}
		System.out.print( ")");
		System.out.println();
		
	}


}

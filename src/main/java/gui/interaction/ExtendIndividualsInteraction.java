/*
 * Runs the dialog for editing saved individuals: it opens the ExtendIndividuals window over the
 * main window, loads individuals and their file names into a list, shows the selected one's
 * melody, chords and fitness, and writes edits back to the individual or to files. Chords appear
 * in a table where each bar has two columns, pitch and scale/chord, and each row is a chord slot
 * in that bar. writeGaChordsToTable and getChordArrayFromTable both walk this table one column
 * pair at a time, top to bottom, so cell (row r, pair b) maps to chord index b*rows + r.
 * initExtendIndividuals must run first, because every other method uses extind.
 */
package gui.interaction;

import ga.Individual;

import gui.ExtendIndividuals;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import velvotia.musicomp;

import tools.Fileio;
import tools.MidiArray;
import tools.Options;
import tools.Output;
import tools.Player;
import tools.Scales;

public class ExtendIndividualsInteraction
{
	// private variables
	private ExtendIndividuals extind;
	/**
	 * Holds the individuals from the last non-empty load, in the same order as the file names
	 * given to the dialog; saveSelectedIndividuals uses that order to find each individual's file
	 * name by index.
	 */
	private Individual[] individualsInJList;
	
	
	
	// ###################################
	// constructor and initialisation
	// ###################################
	public ExtendIndividualsInteraction()
	{
		
	}

	/**
	 * Must run before any other method, since extind stays null until it is set here. The stave
	 * window is made visible before the dialog opens.
	 */
	public void initExtendIndividuals()
	{
	    boolean staveIsShown = musicomp.getGuiInteracter().getShowStave().isVisible();
		if(!staveIsShown) musicomp.getGuiInteracter().getShowStave().setVisible(true);
		// initialize
		extind = new ExtendIndividuals(musicomp.getGuiInteracter().getMainWindow());
		extind.setSize(musicomp.getGuiInteracter().getMainWindow().getWidth(),musicomp.getGuiInteracter().getMainWindow().getHeight());
		extind.setLocation(musicomp.getGuiInteracter().getMainWindow().getX(),musicomp.getGuiInteracter().getMainWindow().getY());
		extind.setVisible(true);
	}
	
	
	
	// ###################################
	// internal functions
	// ###################################
	public void makeTableForChords(int length, int beatsPerBar)
	{
		// Bars = length / (beatsPerBar / resolution). For example, if beatsPerBar / resolution
		// gives 16 steps per bar, length 36 gives round(2.25) = 2 bars and round(36 / 2) = 18
		// rows; writeGaChordsToTable uses ceil and would give 3 bars and 12 rows.
		int noOfBars = (int) Math.round(length/((1d/Options.getIndividualResolution())*beatsPerBar));
		int noOfChordsPerBar = (int) Math.round((double) length / noOfBars);
		
		// Even columns are a bar's tone column, labelled with the 1-based bar number i/2+1; odd
		// columns hold that bar's scale or chord.
		String[] headlabels = new String[2*noOfBars];
		int temp = 0;
		for(int i = 0; i < headlabels.length; i++)
		{
			temp = (i/2)+1;
			if(i%2 == 0) headlabels[i] = "Bar "+temp+" (tone)";
			else headlabels[i] = "scale/chord";
		}
		extind.getChordsTable().setModel(new DefaultTableModel(noOfChordsPerBar, 2*noOfBars));
		// The model starts with null cells; the loop below sets every cell to an empty string.
		extind.getChordsTable().setModel(new DefaultTableModel(new String[noOfChordsPerBar][noOfBars*2], headlabels));
		for(int i = 0; i < extind.getChordsTable().getRowCount(); i++)
		{
			for(int j = 0; j < extind.getChordsTable().getColumnCount(); j++)
			{
				extind.getChordsTable().setValueAt("", i, j);
			}
		}
	}
	
	public void writeGaChordsToTable(Individual ind, int length, int beatsPerBar)
	{
	    System.out.println("Writing chords to table");
		int noOfBars = (int) Math.ceil(length/((1d/Options.getIndividualResolution())*beatsPerBar));
		int noOfChordsPerBar = (int) Math.ceil((double) length / noOfBars);
		
		// trim chords
		int[][] impChords = new int[ind.getChords().length][2];
		int lastPitch = -100;
		int lastChord = -100;
		for(int i = 0; i < impChords.length; i++)
		{
			if(ind.getChords()[i][0] == lastPitch && ind.getChords()[i][1] == lastChord) {impChords[i][0] = -99; impChords[i][1] = -99;}
			else{impChords[i][0] = lastPitch = ind.getChords()[i][0]; impChords[i][1] = lastChord = ind.getChords()[i][1];}	
		}
		
		String[] headlabels = new String[noOfBars*2];
		int temp = 0;
		for(int i = 0; i < headlabels.length; i++)
		{
			temp = (i/2)+1;
			if(i%2 == 0) headlabels[i] = "Bar "+temp;
			else headlabels[i] = "";
		}
		
		// With this constructor every cell starts as null, so cells past the last chord stay null.
		extind.getChordsTable().setModel(new DefaultTableModel(headlabels, noOfChordsPerBar));
		int index = 0;
		// Fills each column pair top to bottom, bar after bar, matching the order in which
		// getChordArrayFromTable reads it back. The bound columnCount-1 keeps c+1 inside the
		// table, and both loops stop once every chord entry is written.
		for(int c = 0; c < extind.getChordsTable().getModel().getColumnCount()-1 && index < impChords.length; c+=2)
		{
			for(int r = 0; r < extind.getChordsTable().getModel().getRowCount(); r++)
			{
				extind.getChordsTable().setValueAt(impChords[index][0]==-99? "" : Output.pitchToString(impChords[index][0]), r, c);
				extind.getChordsTable().setValueAt(impChords[index][1]==-99? "" : Scales.getChordAbbreviationFromCharacteristicInteger(impChords[index][1]), r, c+1);
				index++;
				if(index >= impChords.length) break;
			}
		}
		System.out.println("...end of writing to table.");
	}
	
	public void loadMidiFiles()
	{
		Vector<String> files = new Vector<String>();
		// The loader fills files, which is handed to the dialog together with the individuals. An
		// empty result leaves the previous list and file names unchanged.
		Individual[] loaded = SaveAndLoad.loadIndividuals(true, true, files);
		if(loaded.length != 0)
		{
			individualsInJList = loaded;
			extind.setFiles(files);
			extind.getIndividualsJList().setListData(individualsInJList);
		}
	}
	
	public void showSelectedIndividual()
	{
	    System.out.println("Show selected Individual");
		// Only the first selected value is shown, even when several are selected.
		Individual selected = (Individual) extind.getIndividualsJList().getSelectedValue();
		if(selected != null)
		{
			musicomp.getGuiInteracter().showIndividualInMainWindow(selected);
			// get beats per bar
			int beatsPerBar = 4;
			try
			{
				// Text that is not an integer throws, and beatsPerBar keeps its default of 4 after
				// a message.
				beatsPerBar = new Integer(extind.getBeatsBarTextField().getText());
			}
			catch(Exception e)
			{
				JOptionPane.showMessageDialog(extind, "You did not enter a valid value for the number of bars! Using 4 Beats per Bar!");
			}
			writeGaChordsToTable(selected, selected.getLength(), beatsPerBar);
			extind.getFitnessTextField().setText(selected.getFitness()+"");
		}
	}
	
	public void play()
	{
		if(extind.getIndividualsJList().getSelectedIndex() != -1)
		{
			Individual ind = (Individual) extind.getIndividualsJList().getSelectedValue();
			// The second argument is 1 when the with-chords box is ticked and 2 otherwise.
			if(extind.getWithchordsCheckBox().isSelected()) Player.play(ind, 1);
			else Player.play(ind, 2);
		}
	}
	
	public void saveSelectedIndividuals()
	{
		// EXCEPTIONS
		if(extind.getIndividualsJList().getSelectedIndex() == -1)
		{
			JOptionPane.showMessageDialog(extind, "You have to select at least one Individual!","Attention", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// ASK IF USER IS SURE
		int back = JOptionPane.showConfirmDialog(extind, "Are you sure you want to save the xml-Files for the selected melodies?\nThe Midi-File could also be overwritten so that some SysEx-Data coult be erased!\nBe sure to have a backup!", "Question", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, cancels saving.
		if(back != JOptionPane.YES_OPTION) return;
		
		// CHOOSE DIRECTORY
		JFileChooser chooser = new JFileChooser();
		// The chooser starts in SaveAndLoad.actualPath, which is updated below after an approved
		// choice so the next dialog opens in the same place.
		chooser.setCurrentDirectory(new File(SaveAndLoad.actualPath));
	    chooser.addChoosableFileFilter(new FileFilter()
		{	
			@Override
			public boolean accept(File f)
			{
				if(f.isDirectory()) return true;
				else
				{
					String suffix = "";
					if(f.getName().toLowerCase().endsWith(suffix))
					{
						return true;
					}
					else return false;
				}
			}
			@Override
			public String getDescription() {return "Directory";}	
		});
	    chooser.setMultiSelectionEnabled(false);
	    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    int ok = chooser.showDialog(new JFrame(), "Select");
	    if(ok == JFileChooser.APPROVE_OPTION) // when file chooser exits properly
	    {
	    	try
		    {
		    	// A failure to resolve the path is only logged and saving continues.
		    	SaveAndLoad.actualPath = chooser.getCurrentDirectory().getCanonicalPath();
		    }
		    catch(Exception e)
		    {
		    	System.err.println("Could not read out actual path.");
		    }
	    }
	    else return;
	    
	    // get prefix
	    String prefix = chooser.getSelectedFile().getAbsolutePath() + File.separator;
	    System.out.println(prefix);
	    
	    // create individual array
	    Individual[] inds = new Individual[extind.getIndividualsJList().getSelectedValues().length];
	    // Copies every selected value, not just the first, into inds.
	    for(int i = 0; i < extind.getIndividualsJList().getSelectedValues().length; i++)
	    {
	    	inds[i] = (Individual) extind.getIndividualsJList().getSelectedValues()[i];
	    }
	    
	    // FOR ALL SELECTED INDIVIDUALS OF JLIST
	    for(int i = 0; i < inds.length; i++)
		{
			int index = 0;
			try
			{
			    // Look up position in list to get the file name
			    while(individualsInJList[index] != inds[i]) index++;
				Fileio.saveIndividualToFile(inds[i], prefix+extind.getFiles().get(index));
			}
			catch(Exception e)
			{
				JOptionPane.showMessageDialog(extind, "There has been an error while saving\n\"" + prefix+extind.getFiles().get(index) +"\".","Saving error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	public void applyChordsAndFitness()
	{
		// EXCEPTIONS
		if(extind.getIndividualsJList().getSelectedIndex() == -1)
		{
			JOptionPane.showMessageDialog(extind, "You have to select an Individual!","Attention",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// BUILD NEW GA
		Individual ind = (Individual) extind.getIndividualsJList().getSelectedValue();
		
		// Chords
		int[][] chords = null;
		// Chords are replaced only if the table passes the pair check and parses. Otherwise the
		// old chords stay, but fitness and melody are still applied.
		if(isChordTableOkay()) chords = getChordArrayFromTable(ind.getLength());
		if(chords != null) ind.setChords(chords);
		
		// FITNESS
		try
		{
			// If the fitness text cannot be parsed, a message is shown; the chords already set are
			// kept.
			double fitness = new Double(extind.getFitnessTextField().getText());
			ind.setFitness(fitness);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(extind, "The fitness could not be read (and set)!","Attention",JOptionPane.ERROR_MESSAGE);
		}
		// Takes the phrase currently shown on the stave, which may have been edited there, and
		// converts it to a melody of ind.getLength() steps for the individual the stave shows.
		musicomp.getGuiInteracter().getShowStave().getShowedIndividual().setMelody(MidiArray.phraseToLongArray(musicomp.getGuiInteracter().getShowStave().getMainShowedPhrase(), ind.getLength()));
		
		// CHANGE GA
		extind.getIndividualsJList().updateUI();
		// Reloads the table and fitness field from the individual, so the table shows the applied
		// chords in the collapsed form produced by writeGaChordsToTable.
		showSelectedIndividual();
	}
	
	private boolean isChordTableOkay()
	{
		// An empty table fails the check without a message.
		if(extind.getChordsTable().getModel().getRowCount() == 0 || extind.getChordsTable().getModel().getRowCount() == 0)
		{
			return false;
		}
		if(extind.getChordsTable().getValueAt(0, 0) == null && extind.getChordsTable().getValueAt(1, 0) == null)
		{
			JOptionPane.showMessageDialog(extind, "You have to specify a chord at the first position!");
			return false;
		}
		// In each bar's column pair, every row must have pitch and scale both filled or both
		// blank; null and "" both count as blank. Stepping c by 2 and reading c+1 assumes an even
		// column count.
		for(int c = 0; c < extind.getChordsTable().getModel().getColumnCount(); c+=2)
		{
			for(int r = 0; r < extind.getChordsTable().getModel().getRowCount(); r++)
			{
				Object pitch = extind.getChordsTable().getModel().getValueAt(r, c);
				Object scale = extind.getChordsTable().getModel().getValueAt(r, c+1);
				if((pitch == null || pitch.equals("")) != (scale == null || scale.equals("")))
				{
					JOptionPane.showMessageDialog(extind, "You always have to have pairs of pitches and scales!");
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Reads out and thus creates the whole chord - array
	 * @return - The whole chord - array as long as this individual is long, or null if the table could not be read.
	 */
	public int[][] getChordArrayFromTable(int length)
	{
		// Table capacity is rows × bars. For example, 12 rows × 6 columns holds 36 chords: length
		// 30 drops the last 6 table chords, and length 40 leaves the last 4 steps as zeros before
		// fillChordArray.
		if(length < extind.getChordsTable().getModel().getRowCount() * extind.getChordsTable().getModel().getColumnCount() / 2)
		{
			System.err.println(length+" < "+(extind.getChordsTable().getModel().getRowCount() * extind.getChordsTable().getModel().getColumnCount() / 2));
			System.err.println("There are more Table entries then melody entries in the Individual! Cutting off some chords...");
		}
		if(length > extind.getChordsTable().getModel().getRowCount() * extind.getChordsTable().getModel().getColumnCount() / 2)
		{
			System.err.println(length+" > "+(extind.getChordsTable().getModel().getRowCount() * extind.getChordsTable().getModel().getColumnCount() / 2));
			System.err.println("There are less Table entries then melody entries in the Individual! Cutting of the melody... CRYING!");
		}
		
		int[][] back = new int[extind.getChordsTable().getModel().getColumnCount() / 2 * extind.getChordsTable().getModel().getRowCount()][2]; 
		String[][] back2 = new String[extind.getChordsTable().getModel().getColumnCount() / 2 * extind.getChordsTable().getModel().getRowCount()][2];
		int index = 0;
		try
		{
			// READ OUT TABLE
			for(int c = 0; c < extind.getChordsTable().getModel().getColumnCount(); c+=2)
			{
				for(int r = 0; r < extind.getChordsTable().getModel().getRowCount(); r++)
				{
					// The cast throws if a cell holds a non-String value. That exception, like
					// parse errors below, is caught and leads to a null result.
					back2[index][0] = (String) extind.getChordsTable().getModel().getValueAt(r, c);
					back2[index][1] = (String) extind.getChordsTable().getModel().getValueAt(r, c+1);
					index++;
				}
			}
			for(int i = 0; i < back2.length; i++)
			{
				// A blank pitch or scale becomes the -99/-99 marker that writeGaChordsToTable also
				// uses for collapsed repeats, before the array is passed to
				// MidiArray.fillChordArray.
				if(back2[i][0] == null || back2[i][1] == null) {back[i][0] = -99; back[i][1] = -99;}
				else if(back2[i][0].equals("") || back2[i][1].equals("")) {back[i][0] = -99; back[i][1] = -99;}
				else
				{
					back[i][0] = MidiArray.getMidiNumberFromString(back2[i][0]);
					back[i][1] = Scales.getCharacteristicIntegerFromChordAbbreviation(back2[i][1]);
				}
			}
		}
		catch(Exception e)
		{
			System.err.println("Error while reading the chord table...\n");
			e.printStackTrace();
			JOptionPane.showMessageDialog(extind, "Please verify your data in the chord table!");
			return null;
		}

		// CONVERT TO ARRAY (length of ind)
		int[][] chordArray = new int[length][2];
		// Copies only as many entries as both the table and the individual hold; any remaining
		// entries of chordArray stay 0.
		int len = Math.min(length, back.length);
		for(int i = 0; i < len; i++)
		{
			for(int j = 0; j < 2; j++)
			{
				chordArray[i][j] = back[i][j];
			}
		}
		// fill errors
		chordArray = MidiArray.fillChordArray(chordArray);
		return chordArray;
	}
	
	public void enhanceIndividual()
	{
		// EXCEPTIONS
		if(extind.getIndividualsJList().getSelectedIndex() == -1)
		{
			JOptionPane.showMessageDialog(extind, "You have to select an Individual!","Attention", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// INITIALIZE VARIABLES
		Individual ind = (Individual) extind.getIndividualsJList().getSelectedValue();
		// The new arrays are one step longer. The extra chord copies the last existing chord.
		int[] newMel = new int[ind.getLength()+1];
		int[][] newCho = new int[ind.getLength()+1][2];
		
		// COPY DATA
		for(int i = 0; i < ind.getLength(); i++)
		{
			newMel[i] = ind.getMelody()[i];
			newCho[i][0] = ind.getChords()[i][0];
			newCho[i][1] = ind.getChords()[i][1];
		}
		
		// FIND LAST ENTRY THAT IS NOT -1
		int pos = ind.getLength()-1;
		while(newMel[pos] == -1 && pos != 0) pos--;
		// Scans back over trailing -1 entries, stopping at index 0. If the first value found is
		// -2, the new step is -1; otherwise it is -2. For example, melody 60,-1,-1 stops at 60 and
		// appends -2, while 60,-2,-1 stops at -2 and appends -1.
		if(newMel[pos] == -2) newMel[ind.getLength()] = -1;
		else newMel[ind.getLength()] = -2;
		
		// new ChordArray
		newCho[ind.getLength()][0] = newCho[ind.getLength()-1][0];
		newCho[ind.getLength()][1] = newCho[ind.getLength()-1][1];
		
		// SET NEW ARRAY
		ind.setMelody(newMel);
		// Melody and chords are replaced together, so both keep the same length.
		ind.setChords(newCho);
		// CHANGE GA IN LIST AND TABLE
		extind.getIndividualsJList().updateUI();
		showSelectedIndividual();
	}
	
	public void shortenIndividual()
	{
		// EXCEPTIONS
		if(extind.getIndividualsJList().getSelectedIndex() == -1)
		{
			JOptionPane.showMessageDialog(extind, "You have to select an Individual!","Attention",JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// INITIALIZE VARIABLES
		Individual ind = (Individual) extind.getIndividualsJList().getSelectedValue();
		// Drops the final step of both the melody and the chords; all earlier steps are copied
		// unchanged.
		int[] newMel = new int[ind.getLength()-1];
		int[][] newCho = new int[ind.getLength()-1][2];

		// COPY DATA
		for(int i = 0; i < ind.getLength()-1; i++)
		{
			newMel[i] = ind.getMelody()[i];
			newCho[i][0] = ind.getChords()[i][0];
			newCho[i][1] = ind.getChords()[i][1];
		}
		
		// SET NEW ARRAY
		ind.setMelody(newMel);
		ind.setChords(newCho);
		// CHANGE GA IN LIST AND TABLE
		extind.getIndividualsJList().updateUI();
		showSelectedIndividual();
	}
}

/*
 * Holds one candidate melody as an int array, with one chord pair per position and a fitness value
 * that Ga and Population read and compare. Integer.MIN_VALUE marks fitness and scaled fitness that
 * have not been set. Copying constructors duplicate the melody array but share chord rows with
 * their source.
 */
package ga;

import java.io.Serializable;

import jm.JMC;
import jm.music.data.Phrase;

import tools.MidiArray;
import tools.Output;

/**This Class defines the Individuum, container for the <code>melody</code> and the <code>chords</code> arrays and the <code>fitness</code>.
 * Each chord is a pair of two numbers; the default chord is {-1, 20}.
 * */
public class Individual implements JMC, Serializable
{
	
	private static final long serialVersionUID = 1L;

	private int[] melody;
	
	private int[][] chords;
	
	/**
	 * Integer.MIN_VALUE stands for a fitness not yet set; a new individual keeps it until an
	 * evaluator calls setFitness.
	 */
	private double fitness = Integer.MIN_VALUE;
	
	private double scaledFitness = Integer.MIN_VALUE;
	
	/**Copy constructor; the chord rows are shared with the given individual.*/
	public Individual(Individual ind)
	{
		// The melody is copied, so mutating the copy leaves the source melody unchanged.
		melody = new int[ind.getMelody().length];
		this.chords = new int[ind.getChords().length][2];
		System.arraycopy(ind.getMelody(), 0, melody, 0, melody.length);
		// This arraycopy replaces the freshly allocated rows with references to the source's rows.
		System.arraycopy(ind.getChords(), 0, this.chords, 0, this.chords.length);
		fitness = ind.getFitness();
		scaledFitness = ind.getScaledFitness();
	}

	public Individual(int[] melody, int[][] chords)
	{
		// Both fields are always null at this point, so new arrays are always allocated; chord
		// rows are then shared with the argument as in the copy constructor.
		if (this.melody == null || this.chords == null)
		{
			this.melody = new int[melody.length];
			this.chords = new int[chords.length][2];
		}
		System.arraycopy(melody, 0, this.melody, 0, this.melody.length);
		System.arraycopy(chords, 0, this.chords, 0, this.chords.length);
	}
	
	/**Creates an individual with an empty melody (all -1) and the given chords, 
	 * whose number must equal <code>MidiArray.numberOfArrayPos()</code>.*/
	public Individual(int[][] chords) throws Exception
	{
		// Each melody position needs one chord, so a chord array of any other length is rejected.
		if (chords.length != MidiArray.numberOfArrayPos()) 
		{
			System.err.println("There are not as many Chords as the Melody can have notes...");
			throw new Exception ("There are not as many Chords as the Melody can have notes...");
		}
		melody = new int[MidiArray.numberOfArrayPos()];
		for (int i = 0; i < melody.length; i++) melody[i] = -1;
		this.chords = new int[chords.length][2];
		System.arraycopy(chords, 0, this.chords, 0, this.chords.length);
	}
	
	/**Creates an individual with a copy of the given melody and default chords.*/
	public Individual(int[] melody)
	{
		this.melody = new int[melody.length];
		System.arraycopy(melody, 0, this.melody, 0, this.melody.length);
		// every chord gets the default values -1 and 20
		this.chords = new int[MidiArray.numberOfArrayPos()][2];
		for (int i = 0; i < this.chords.length; i++) 
		{
			this.chords[i][0] = -1;
			this.chords[i][1] = 20;
		}		
		
	}
	
	public Individual() 
	{
		// Every position starts at -1 and every chord at the default pair.
		this.melody = new int[MidiArray.numberOfArrayPos()];
		this.chords = new int[MidiArray.numberOfArrayPos()][2];
		for (int i = 0; i < melody.length; i++) melody[i] = -1;
		for (int i = 0; i < this.chords.length; i++) 
		{
			this.chords[i][0] = -1;
			this.chords[i][1] = 20;
		}
	}
	
	public void setChords(int[][] chords) 
	{
		// Stores the reference without copying, so later changes to the passed array show up here.
		this.chords = chords;
	}

	public int[][] getChords() 
	{
		return chords;
	}

	public Phrase getMelodyPhrase()
	{
		return MidiArray.ArrayToPhrase(this.melody);
	}
	
	public int[] getMelody() 
	{
		return this.melody;
	}
		
	public void setMelody(int[] melody)
	{
		this.melody = melody;
	}
	
	public void setNote(int i, int note)
	{
		this.melody[i] = note;
	}

	public int getNote(int i)
	{
		return melody[i];
	}
	
	public int getLength() 
	{
		return melody.length;
	}

	public int[] getChord(int i)
	{
		return chords[i];
	}

	public double getFitness()
	{
		boolean outOfRange = false;
		for (int i = 0; i < melody.length; i++)
		{
			// Values from -2 to 127 pass; anything outside only prints a marker line, and the
			// fitness is still returned.
			if (melody[i] < -2 || melody[i] > 127) outOfRange = true;
		}
		if (outOfRange)
		{
			System.err.println("=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!=!");
		}
		return fitness;
	}
	
	public void setFitness(double fitness) 
	{
		this.fitness = fitness;
	}
	
	public double getScaledFitness() 
	{
		// Until setScaledFitness is called, the raw fitness is returned in its place.
		if (scaledFitness == Integer.MIN_VALUE) 
			return fitness;
		return scaledFitness;
	}
		
	public void setScaledFitness(double scaledFitness) 
	{
		this.scaledFitness = scaledFitness;
	}

	@Override
	public String toString()
	{
		String back = "";
		back += fitness + ": " + melody.length + ": ";
		for (int i = 0; i < melody.length; i++)
		{
			back += melody[i] + " ";
		}
		return back;
	}
	
	public String chordsToString()
	{
		String back = "length: " + chords.length + "\n";
		for (int i = 0; i < chords.length; i++)
		{
			back += chords[i][0] + " " + chords[i][1] + "\n";
		}
		return back;
	}

	public String characterizationToString() 
	{
		return Output.individualToCharacterisation(this);
	}
	
	
}

/*
 * Hides the GUI windows, reads a MIDI file into a melody array, pairs it with a fixed chord track
 * and plays the resulting individual through Player. Any failure, from reading the file to
 * playback, is caught and only printed.
 */
package tests;

import ga.Individual;

import jm.JMC;
import jm.music.data.Score;

import velvotia.musicomp;

import tools.Fileio;
import tools.MidiArray;
import tools.Player;
import tools.Scales;

/**
 * This tests the play-command of Player.
 * 
 */
public class testPlayer implements JMC
{
	public static void main ( String[] args )
	{
		try
		{
			new musicomp().startWithGui();
			musicomp.getGuiInteracter().getMainWindow().setVisible(false);
			musicomp.getGuiInteracter().getShowStave().setVisible(false);
			Score scr = Fileio
					.getScoreFromFile("/home/musicuser/work/DA/VelvoTia/data/melodies/fast.mid");
			int[] mel = MidiArray.getArrayFromScore(scr, false);
			// a to d are the roots and s1 to s4 the scale types of the four chord blocks built
			// below.
			int a = 60;
			int b = 67;
			int c = 65;
			int d = 60;
			int s1 = Scales.CHORD_MINOR;
			int s2 = Scales.CHORD_MINOR;
			int s3 = Scales.CHORD_AUGMENTED;
			int s4 = Scales.MINOR_HARMONIC;
			// Four blocks of 16 rows: 60 with CHORD_MINOR, 67 with CHORD_MINOR, 65 with
			// CHORD_AUGMENTED, then 60 with MINOR_HARMONIC. The track always has 64 rows, while
			// mel's length depends on the file.
			int[][] chords = new int[][]
			{
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ a, s1 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ b, s2 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ c, s3 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			{ d, s4 },
			};
			Individual ind = new Individual(mel, chords);
			Player.play(ind, 0);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
}

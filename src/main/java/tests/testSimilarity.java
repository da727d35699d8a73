/*
 * Builds two individuals on a shared chord track and prints the pitch and duration of every note
 * in each one's melody phrase. It then prints similarityD for melody a compared with itself.
 */
package tests;

import ga.Individual;

import jm.music.data.Note;
import jm.music.data.Phrase;

import tools.Musical;
import tools.Scales;

/**
 * Tests the similarity-function of Musical.
 * 
 *
 */
public class testSimilarity
{
	public static void main( String[] args )
	{
		// Only rows 0 to 31 are filled, with roots 60 and 62 in MAJOR; rows 32 to 63 keep Java's
		// default zeros.
		int[][] cho = new int[64][2];
		for (int i = 0; i < 16; i++)
		{
			cho[i][0] = 60;
			cho[i][1] = Scales.MAJOR;
		}
		for (int i = 16; i < 32; i++)
		{
			cho[i][0] = 62;
			cho[i][1] = Scales.MAJOR;
		}
		int[] mel1 = new int[] {
				-1, -1, 68, -1, 67, -1, 66, -1, 65, -1, 63, -1, 61, -1, 59, -1, -1,
				-1, 68, -1, 67, -1, 66, -1, 65, -1, 63, -1, 61, -1, -1, -1 };
		int[] mel2 = new int[] {
				-2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -2,
				-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

		Individual ind_a = new Individual(mel1, cho);
		Individual ind_b = new Individual(mel2, cho);
		Phrase p_a = ind_a.getMelodyPhrase();
		Phrase p_b = ind_b.getMelodyPhrase();
		Note[] a = p_a.getNoteArray();
		Note[] b = p_b.getNoteArray();
		System.out.println("a:");
		for ( Note n: a )
		{
			System.out.println(n.getPitch() + " " + n.getDuration());
		}
		System.out.println();
		System.out.println("b:");
		for ( Note n: b )
		{
			System.out.println(n.getPitch() + " " + n.getDuration());
		}
		System.out.println();
		// x and y both refer to a, so the call compares a with itself. The indices passed are each
		// array's last position.
		Note[] x = a;
		Note[] y = a;
		 System.out.println(Musical.similarityD(x, y, x.length-1, y.length-1, 0));
	}

	
}

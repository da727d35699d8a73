/*
 * For each index from 0 to 47, prints the chord's values, then " & ", the scale's values and "
 * \\", giving LaTeX-style table rows.
 */
package tests;

import tools.Scales;

/**
 * Prints all the chords
 *
 */
public class PrintAllChords
{
	public static void main(String[] args)
	{
		for (int i = 0; i < 48; i++)
		{
			for (int j: Scales.getChord(i))
			{
				System.out.print(j  + " ");
			}
			System.out.print(" & ");
			for (int j: Scales.getScale(i))
			{
				System.out.print(j  + " ");
			}
			System.out.println(" \\\\");
		}
	}
}

/*
 * Draws 150000 values with spread 1.8, redrawing any outside -10..10. It tallies them in a two-row
 * table whose row 0 holds each value and row 1 its count.
 */
package tests;

import ga.Ga;

import tools.Mathematical;

/**
 * Prints how often each value inside the band is returned by
 * nextRoundedGaussToZ in Mathematical.
 * 
 *
 */
public class randomTest
{
	public static void main( String[] args )
	{
		int ausdehnung = 10;
		// With ausdehnung 10 the table has 21 columns, holding the values -10 through 10 in order.
		int n[][] = new int[2][ausdehnung * 2 + 1];
		int c = -1 * ausdehnung;
		for (int i = 0; i < n[0].length; i++)
		{
			n[0][i] = c++;
			n[1][i] = 0;
		}
		for (int i = 0; i < 150000; i++)
		{
			int next;
			do
			{
				next = Mathematical.nextRoundedGaussToZ(Ga.rm, 1.8);
			}
			while (next > ausdehnung || next < -1 * ausdehnung);
			int j = 0;
			// The search always stops at a matching column, because the do-while keeps next within
			// -10..10 and every integer in that range has a column.
			for (j = 0; j < n[0].length && n[0][j] != next; j++)
			{
			}
			n[1][j]++;
		}
		for (int i = 0; i < n[0].length; i++)
		{
			System.out.println(n[0][i] + " " + n[1][i]);
		}
	}
}

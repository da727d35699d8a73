/*
 * Starts the GUI with its windows hidden and builds an Individual from a fixed melody over four
 * chord roots. It shows that individual, waits ten seconds, applies one Mutate configuration and
 * shows it again, so the melody before and after can be compared.
 */
package tests;

import ga.Individual;
import ga.ops.Mutate;

import velvotia.musicomp;

import tools.Scales;

/**
 * Test the different mutations.
 * 
 *
 */
public class MutatorTest
{
	public static void main( String[] args )
	{

		new musicomp().startWithGui();
		musicomp.getGuiInteracter().getMainWindow().setVisible(false);
		musicomp.getGuiInteracter().getShowCharacter().setVisible(false);
		// Holds one chord row per melody entry: 64 rows, the same as mel's length. Each block of
		// 16 rows shares a root (60, 62, 64, 67) with the GROUND_CHROMATIC scale.
		int[][] cho = new int[64][2];
		for (int i = 0; i < 16; i++)
		{
			cho[i][0] = 60;
			cho[i][1] = Scales.GROUND_CHROMATIC;
		}
		for (int i = 16; i < 32; i++)
		{
			cho[i][0] = 62;
			cho[i][1] = Scales.GROUND_CHROMATIC;
		}
		for (int i = 32; i < 48; i++)
		{
			cho[i][0] = 64;
			cho[i][1] = Scales.GROUND_CHROMATIC;
		}
		for (int i = 48; i < 64; i++)
		{
			cho[i][0] = 67;
			cho[i][1] = Scales.GROUND_CHROMATIC;
		}
		int[] mel = new int[] { 59, -1, -1, -1, 62, -1, 63, -1, -1, -2, 67, -1,
				-1, -1, -1, -1, 59, -1, -1, -1, -1, -1, -1, -1, 65, -1, -1, -1,
				-1, -1, -1, -1, 59, -1, 61, -1, 62, -1, 63, -1, 65, -1, 67, -1,
				68, -1, 70, -1, 59, -1, 61, -1, 62, -1, 63, -1, 65, -1, 67, -1,
				68, -1, 70, -1 };
		Individual ind = new Individual(mel, cho);
		musicomp.getGuiInteracter().showIndividualInMainWindow(ind);
		try
		{
			// The pause keeps the unmutated melody on screen for ten seconds before it is
			// replaced.
			Thread.sleep(10000);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// ind is shown again without being reassigned, so the second display reflects whatever
		// mutate changed on that same object.
		new Mutate(false, 0.5, false, false, false, false, false, false, false,
				false, 0.1, false, 0.1, true, 0.1, 7.0).mutate(ind);
		musicomp.getGuiInteracter().showIndividualInMainWindow(ind);
	}
}

/*
 * Starts the GUI, loads saved individuals, shows the last one and prints its length. Ten times, it
 * then asks Mutate.getRange for a range with 7.0 and with 1.0, and prints both ends and their
 * difference. Only the last loaded individual is used, so at least one must load.
 */
package tests;

import ga.Individual;
import ga.ops.Mutate;

import gui.interaction.SaveAndLoad;

import velvotia.musicomp;

/**
 * Gets a range from Mutator ten times.
 *
 */
public class testOfGetRange
{
	public static void main(String[] args)
	{
		new musicomp().startWithGui();
		Individual[] ind = SaveAndLoad.loadIndividuals(true, false, null);
		musicomp.getGuiInteracter().showIndividualInMainWindow(ind[ind.length-1]);
		System.out.println("Laenge des Individuums: " + ind[ind.length-1].getLength());
		for(int i=0;i<10;i++)
		{
			int[] t = Mutate.getRange(ind[ind.length-1], 7.0, false);
			int[] p = Mutate.getRange(ind[ind.length-1], 1.0, false);
			System.out.println(t[0] + " " + t[1] + " = " + (t[0] - t[1]));
			System.out.println(p[0] + " " + p[1] + " = " + (p[0] - p[1]));
			System.out.println("---");
		}
	}
}

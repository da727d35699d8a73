/*
 * Loads 25 MIDI files, named 1.mid to 25.mid, from a folder under the user's home into
 * individuals. It then trains a wrapped network named Testnetz on them with 0.1 and 10000. If any
 * file fails to load, the stack trace is printed and no training happens.
 */
package tests;

import evaluator.ann.my.MyNNWrap;

import ga.Individual;

import tools.Fileio;

/**
 * This test backpropagates an existing ANN with trainings data.
 *
 */
public class testBackpropagation
{
	public static void main(String[] args)
	{
		String[] listOfFiles = new String[25];
		String praefix = System.getProperty("user.home") + "/work/DA/VelvoTia/data/trainers/";
		for(int i=0; i<listOfFiles.length; i++)
		{
			listOfFiles[i] = praefix + (i+1) + ".mid";
			System.out.println(listOfFiles[i]);
		}
		Individual[] inds = new Individual[listOfFiles.length];
		try
		{
			for (int i = 0; i < inds.length; i++)
			{
				System.out.println("Loading to " + i);
				inds[i] = Fileio.loadIndividualFromFile(listOfFiles[i], false, false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		// The int array holds the single value 2, and the boolean array has 42 entries, all true.
		MyNNWrap nn = new MyNNWrap("Testnetz", new int[] { 2 }, new boolean[]
		{ true, true, true, true, true, true, true, true, true, true, true,
				true, true, true, true, true, true, true, true, true, true,
				true, true, true, true, true, true, true, true, true, true,
				true, true, true, true, true, true, true, true, true, true,
				true });
		nn.backpropagation(inds, 0.1, 10000);

	}
}

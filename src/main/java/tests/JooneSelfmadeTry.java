/*
 * Trains a net with layer sizes 2, 10 and 1 on the XOR table, then trains it again with 10 instead
 * of 100 after a ten-second pause. endOfTraining prints a label and calls calculate for each of
 * the four input pairs. It uses the static nn, so main must have set it first.
 */
package tests;

import evaluator.ann.joone.JooneNNet;

public class JooneSelfmadeTry
{
	static JooneNNet nn;

	private static double[][] inputArray = { { 0, 0 }, { 0, 1 }, { 1, 0 },
			{ 1, 1 } };
	/**
	 * Each row here is the XOR of the matching row of inputArray, so 0,0 and 1,1 map to 0.
	 */
	private static double[][] desiredOutputArray = { { 0 }, { 1 }, { 1 },
			{ 0 } };

	public static void main( String[] args )
	{
		nn = new JooneNNet(new int[] { 2, 10, 1 });
		nn.initNN();
		nn.resilientpropagation(inputArray, desiredOutputArray, 100);
		try
		{
			Thread.sleep(10000);
		}
		catch ( Exception e )
		{
		}
		nn.resilientpropagation(inputArray, desiredOutputArray, 10);
	}

	public static void endOfTraining()
	{
		System.out.print("1,1: ");
		nn.calculate(new double[] { 1, 1 });
		System.out.print("0,1: ");
		nn.calculate(new double[] { 0, 1 });
		System.out.print("1,0: ");
		nn.calculate(new double[] { 1, 0 });
		System.out.print("0,0: ");
		nn.calculate(new double[] { 0, 0 });
	}
}

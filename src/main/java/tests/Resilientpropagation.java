/*
 * Trains a net with layer sizes 2, 1 and 1 by resilient propagation, with the arguments 100, 0.5
 * and 1.2. The four ±0.9 patterns form an AND table: the target is 0.9 only when both inputs are
 * 0.9.
 */
package tests;

import evaluator.ann.my.MyNNet;

public class Resilientpropagation
{
	public static void main( String[] args )
	{
		MyNNet nn = new MyNNet(new int[] { 2, 1, 1 });
		double[][] input;
		double[][] output;
		input = new double[][] { { 0.9, 0.9 }, { 0.9, -0.9 }, { -0.9, 0.9 },
				{ -0.9, -0.9 } };
		output = new double[][] { { 0.9, }, { -0.9 }, { -0.9 }, { -0.9 } };
		try
		{
			nn.resilientpropagation(input, output, 100, 0.5, 1.2);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
}

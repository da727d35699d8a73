/*
 * Trains a network with layer sizes 2, 3 and 1 by backpropagation, with 10000 and 0.1, on XOR in
 * ±1 encoding, where the target is 1 when the inputs differ. It then prints its results for the
 * four inputs.
 */
package tests;

import evaluator.ann.my.MyNNet;

public class testnn
{
	public static void main( String[] args )
	{
		new testnn().Test();
	}

	public void Test()
	{
		try
		{
			int[] layers = { 2, 3, 1 };
			double XORin[][] = { { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };
			double XORout[][] = { { -1 }, { 1 }, { 1 }, { -1 } };
			MyNNet anne = new MyNNet(layers);
			anne.backpropagation(XORin, XORout, 10000, 0.1);
			anne.printTestCalculation(XORin);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
}

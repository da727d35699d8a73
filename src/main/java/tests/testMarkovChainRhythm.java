package tests;

import valleBex.RhythmChain;

/**
 * Test for a simple Markov-chain: Only for rhythms.
 *
 */
public class testMarkovChainRhythm
{
	public static void main(String[] args)
	{
		// Building the chain from the single file is the whole test; nothing is printed here.
		new RhythmChain("testkette", new String[] { "/home/musicuser/work/DA/VelvoTia/data/melodies/simple.mid"}, 1);
	}
}

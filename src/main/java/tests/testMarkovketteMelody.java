/*
 * Builds a MelodyChain named Testkette from one MIDI file, with the arguments 0 and 1.
 */
package tests;

import valleBex.MelodyChain;

/**
 * Test for a simple Markov-chain.
 *
 */
public class testMarkovketteMelody
{
	public static void main(String[] args)
	{
		new MelodyChain("Testkette", new String[]
			{ "/home/musicuser/work/DA/VelvoTia/data/melodies/test.mid"}, 0, 1);
	}
}

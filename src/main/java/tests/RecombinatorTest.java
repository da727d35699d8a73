/*
 * Builds two parents that share one chord track but have constant melodies of pitch 70 and 60. It
 * prints them next to a child from recombinate and the two children from onePointCrossover.
 * Because each parent's melody is uniform, the printout shows which stretches of a child came from
 * which parent.
 */
package tests;

import ga.Individual;
import ga.ops.Recombine;

import tools.Scales;

/**
 * Provides different tests of recombination.
 *
 */
public class RecombinatorTest
{
	public static void main(String[] args)
	{
		// 64 chord rows in four blocks of 16, with roots 60, 62, 64 and 67, all MAJOR.
		int[][] cho = new int[64][2];
		for(int i=0;i<16;i++)
		{
			cho[i][0]= 60;
			cho[i][1] = Scales.MAJOR;
		}
		for(int i=16;i<32;i++)
		{
			cho[i][0]= 62;
			cho[i][1] = Scales.MAJOR;
		}
		for(int i=32;i<48;i++)
		{
			cho[i][0]= 64;
			cho[i][1] = Scales.MAJOR;
		}
		for(int i=48;i<64;i++)
		{
			cho[i][0]= 67;
			cho[i][1] = Scales.MAJOR;
		}
		// Each melody is 32 pairs of a pitch followed by -1, 64 entries in all, matching cho's row
		// count.
		int[] mel1 = new int[]
		          {70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,
		           70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,
		           70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,
		           70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1};
		int[] mel2 = new int[]
        {60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,
         60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,
         60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,
         60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1};

		Individual ind1 = new Individual(mel1, cho);
		Individual ind2 = new Individual(mel2, cho);
		Recombine r = new Recombine(true, false);
		Individual newInd = r.recombinate(ind1, ind2);
		Individual[] newInds = r.onePointCrossover(ind1, ind2);
		System.out.println("Parents:");
		System.out.println(ind1);
		System.out.println(ind2);

		System.out.println("Child with Standard Recombine:");
		System.out.println(newInd);

		System.out.println("Childs with One Point Crossover:");
		System.out.println(newInds[0]);
		System.out.println(newInds[1]);

	}
}

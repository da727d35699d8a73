/*
 * Builds a population of three individuals with identical chords and constant melodies of pitch
 * 60, 70 and 80. It prints the population, shuffles it and prints it again. The distinct pitches
 * make each individual easy to recognise, so the two printouts show how the order changed.
 */
package tests;

import ga.Individual;
import ga.Population;

import tools.Scales;

/**
 * Tests the shuffle-feature of a population.
 *
 */
public class Shuffle
{
	public static void main(String[] args)
	{
		// The chord track is 64 rows in four blocks of 16, with roots 60, 62, 64 and 67 in MAJOR.
		// All three individuals get this same array.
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
		int[] mel1 = new int[]
		          {60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,
			       60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,
			       60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,
				   60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1,60,-1};
		int[] mel2 = new int[]
        {70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,
	     70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,
		 70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,
		 70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1,70,-1};
		int[] mel3 = new int[]
         {80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,
 	      80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,
 		  80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,
 		  80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1,80,-1};

		Individual ind1 = new Individual(mel1, cho);
		Individual ind2 = new Individual(mel2, cho);
		Individual ind3 = new Individual(mel3, cho);
		Population pop = new Population(new Individual[]{ind1, ind2, ind3});
		System.out.println(pop);
		System.out.println("Shuffle");
		pop.shuffle();
		System.out.println(pop);




	}
}

/*
 * Stores a fixed-size array of individuals for Ga to evolve. The constructors either create blank
 * individuals from chords, copy individuals one by one, or merge two populations for selection.
 * Fitness statistics and shuffling work on that array in place.
 */
package ga;

import java.io.Serializable;
import java.util.Vector;

public class Population implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	Individual[] individuums;
	
	public Population(int initPopSize, int[][] chords) throws Exception
	{
		individuums = new Individual[initPopSize];
		for (int i = 0; i < individuums.length; i++)
		{
			individuums[i] = new Individual(chords);
		}
	}
	
	public Population(Individual[] inds)
	{
		individuums = new Individual[inds.length];
		for (int i = 0; i < inds.length; i++)
		{
			// Each individual is copied, so mutating this population leaves the source untouched.
			individuums[i] = new Individual(inds[i]);
		}
	}

	public Population(Population pop)
	{
		individuums = new Individual[pop.getPopSize()];
		for (int i = 0; i < pop.getPopSize(); i++)
		{
			individuums[i] = new Individual(pop.getIndividual(i));
		}
	}

	public Population(Population pop1, Population pop2) 
	{
		individuums = new Individual[pop1.getPopSize() + pop2.getPopSize()];
		int index = 0;
		for (int i = 0; i < pop1.getPopSize(); i++)
		{
			// Unlike the copy constructors, the merged population holds the same Individual
			// objects as both inputs.
			individuums[index++] = pop1.getIndividual(i);
		}
		for (int i = 0; i < pop2.getPopSize(); i++)
		{
			individuums[index++] = pop2.getIndividual(i);
		}
	}

	/**Changes the Collection of individuums so that the individuums are in a new order.*/
	public void shuffle() 
	{
		Vector<Individual> alt = new Vector<Individual>();
		
		for (Individual i : individuums)
			alt.add(i);

		Vector<Individual> neu = new Vector<Individual>();
		
		// Picks a random remaining element each step, so every order is possible; the array length
		// is unchanged.
		while (alt.size() > 0)
			neu.add(alt.remove(Ga.rm.nextInt(alt.size())));

		
		for (int i = 0; i < neu.size(); i++)
			individuums[i] = neu.get(i);

	}
	
	public int getPopSize()
	{
		return individuums.length;
	}
	
	public Individual getIndividual(int i)
	{
		return individuums[i];
	}
	
	public void setIndividual(int i, Individual ind)
	{
		individuums[i] = ind;
	}
	
	public Individual[] getIndividuums()
	{
		return individuums;
	}

	@Override
	public String toString()
	{
		String back = "";
		for (int i = 0; i < individuums.length; i++)
		{
			back += individuums[i].toString();
			back += "\n";
		}
		return back;
	}
	
	public double getMeanFitness()
	{
		double sum = 0;
		for (Individual i : individuums)
			sum += i.getFitness();
		// An empty population gives 0/0, which is NaN.
		return sum / individuums.length;
	}
	
	public double getMaxFitness()
	{
		// Starts from the value used for unset fitness, so an empty population returns
		// Integer.MIN_VALUE.
		double max = Integer.MIN_VALUE;
		for (Individual i : individuums)
			max = Math.max(max, i.getFitness());
		return max;
	}
}

package ga.ops;

import ga.Ga;
import ga.Individual;
import ga.Population;

import java.io.Serializable;
import java.util.Vector;

public class Selection implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * select switches on the literals 1 and 2, which must match these values.
	 */
	public static int DETERMINISTIC=1;
	public static int FITNESS_PROPORTIONAL=2;
	
	int method;
	
	public Selection(int method){
		this.method=method;
		}
	
	/**
	 * @param pop The Population to select from
	 * @param goalsize the size of the population after selecting
	 * @return A new Population, which is the old one after selection
	 */
	public Population select(Population pop,int goalsize){
		switch(method){
		case 1:return takeTheBest(pop,goalsize);
		case 2:return fitnessProportional(pop,goalsize);
		default:
			System.err.println("ATTENTION: YOU DID NOT SPECIFY A SELECTION METHOD CORRECTLY");
			return null;
		}
	}
	
	public Population fitnessProportional(Population pop,int goalsize){
		// Calculate all fitnesses and the sum
		double fitnessSum=0;
		for(Individual ind:pop.getIndividuums())fitnessSum=fitnessSum+ind.getScaledFitness();
			
		//Create Array of scaled fitnessvalues
		double[]scaledFitnessValues=new double[pop.getPopSize()];
		for(int i=0;i<pop.getPopSize();i++){
			// If the sum is zero, every share becomes NaN and the search below always stops at
			// index 0.
			scaledFitnessValues[i]=pop.getIndividual(i).getScaledFitness()/fitnessSum;
			}
		//Add successively
		double tempSum=0;
		// Turns shares into running totals. Example: fitnesses 1 and 3 give 0.25 and 1.0, so a
		// draw of 0.6 selects index 1.
		for(int i=0;i<scaledFitnessValues.length;i++){
			tempSum=tempSum+scaledFitnessValues[i];
			scaledFitnessValues[i]=tempSum;
			}
		
		//Select goalsize new individuals
		Individual[]inds=new Individual[goalsize];
		for(int i=0;i<goalsize;i++){
			double rand=Ga.rm.nextDouble();
			int j;
			// The j+1 bound stops at the last index, so a final total rounded slightly below 1
			// still selects someone.
			for(j=0;scaledFitnessValues[j]<rand&&j+1<scaledFitnessValues.length;j++) {}
			// Copies are taken because one individual may be drawn several times.
			inds[i]=new Individual(pop.getIndividual(j));
		}
		return new Population(inds);
		}
	
	
	
	public Population takeTheBest(Population pop,int goalsize){
		Vector<Individual> allIndividuals=new Vector<Individual>();
		for(int i=0;i<pop.getPopSize();i++){
			allIndividuals.add(pop.getIndividual(i));
			}
		//Shuffle, so that equal fitnesses are picked in random order
		{
			Vector<Individual> temp=new Vector<Individual>();
			while(allIndividuals.size()>0)temp.add(allIndividuals.remove(Ga.rm.nextInt(allIndividuals.size())));
			allIndividuals=temp;
		}
		
		
		Individual[] forTheNewPopulation=new Individual[goalsize];
		for(int index=0;index<forTheNewPopulation.length;index++){
			int bestindex=Integer.MIN_VALUE;double bestfitness=Integer.MIN_VALUE;
			for(int i=0;i<allIndividuals.size();i++){
				// The strict < keeps the first maximum in shuffled order, so ties are broken at
				// random.
				if(bestfitness<allIndividuals.elementAt(i).getScaledFitness()){
					bestfitness=allIndividuals.elementAt(i).getScaledFitness();
					bestindex=i;
					}
				}
			// Removal picks each individual at most once, so goalsize must not exceed the
			// population size. The chosen objects are not copied.
			forTheNewPopulation[index]=allIndividuals.remove(bestindex);
			}
		
		return new Population(forTheNewPopulation);
	}

	/** Get the selection method that was used
	 *@return the method
	 */
	public int getMethod() {
		return method;
	}
}

package ga.ops;

import ga.Ga;
import ga.Individual;
import ga.Population;

import java.io.Serializable;

/**
 * Holds which recombination operators are enabled; recombinate picks one of the enabled ones
 * uniformly at random for each child.
 */
public class Recombine  implements Serializable{
	private static final long serialVersionUID = 1L;
	boolean onePointCrossover;
	boolean intermediate;	
		
	/** 
	 * Constructor for the actual set of recombination operators
	 *@param onePointCrossover if one point crossover is used
	 *@param intermediate if intermediate recombination is used
	 * */
	public Recombine(boolean onePointCrossover,boolean intermediate){
		this.onePointCrossover=onePointCrossover;
		this.intermediate=intermediate;
	}
	/**
	 * The One-Point-Crossover 
	 */
	public Individual[] onePointCrossover(Individual ind1,Individual ind2){
		if(ind1.getLength()!=ind2.getLength()) System.err.println("The Individuals have not the same length.");
		//determine a cut-point
		int cutpoint;
		Individual theShorterOne;Individual theLongerOne;
		// The cut point is drawn from [0, shorter length), so the first copy loop never reads past
		// the shorter parent. Example: lengths 8 and 8 with cut point 3 give notes 0-2 from one
		// parent and 3-7 from the other.
		if(ind1.getLength()<ind2.getLength()){cutpoint=Ga.rm.nextInt(ind1.getLength());theShorterOne=ind1;theLongerOne=ind2;}
		else {theShorterOne=ind2;theLongerOne=ind1;cutpoint=Ga.rm.nextInt(theShorterOne.getLength());}
		
		try{
			Individual newInd1=new Individual(ind1.getChords());
			Individual newInd2=new Individual(ind1.getChords());
			//Copy notes up to cutpoint
			for(int i=0;i<cutpoint;i++){
				newInd1.setNote(i,theShorterOne.getNote(i));
				newInd2.setNote(i,theLongerOne.getNote(i));
			}
			//copy last notes
			for(int i=cutpoint;i<theLongerOne.getLength();i++){
				newInd1.setNote(i,theLongerOne.getNote(i));
			}
			for(int i=cutpoint;i<theShorterOne.getLength();i++){
				newInd2.setNote(i,theShorterOne.getNote(i));
			}
			
			return new Individual[]{newInd1,newInd2};}
		catch(Exception e){
			System.err.println("There was an error while doing a One Point Crossover");
			// On failure an empty array comes back; recombinate then catches the index error from
			// [0] and returns a new Individual.
			return new Individual[]{};
			}
	}
	
	public Individual intermediate(Individual ind1,Individual ind2){
		
		int partnerPitch=-99999;
		
		// The coin flip decides which parent gives the base copy, so both parents are equally
		// likely to keep their -1 and -2 positions.
		if(Ga.rm.nextDouble()<0.5d){Individual temp=ind1;ind1=ind2;ind2=temp;}
		Individual back=new Individual(ind1);
		for(int i=0;i<back.getLength();i++){
			//Don't change abstract or empty Notes!
			if(back.getNote(i)==-1||back.getNote(i)==-2){
				continue;
			}
			
			
			if(ind2.getNote(i)==-2)
				{partnerPitch=ind1.getNote(i);}
			
			if(ind2.getNote(i)!=-2&&ind2.getNote(i)!=-1) partnerPitch=ind2.getNote(i);
			
			if(ind2.getNote(i)==-1){
				partnerPitch=-3;
				//Find previous position which is not empty
				for(int j=i;j>=0;j--){
					if(ind2.getNote(j)>=0){partnerPitch=ind2.getNote(j);break;}
					
				}
				//If there was no previous note, use own instead!
				if(partnerPitch==-3){partnerPitch=ind1.getNote(i);}
			}
			
			//Do intermediate
			back.setNote(i,(Math.round(((float)ind1.getNote(i)+partnerPitch)/2f)));		
		}			
		//Without the following line, the recombination will most often result in non-sensible melodies but with out-of-scale notes!
		Mutate.moveAllPitchesToScale(back);
		return back;
	}
	
	/**
	 * @param pop The population
	 * @return An Array of two random Individuals (unique) from the Population
	 */
	private static Individual[] getTwoIndividualsForSex(Population pop){
		int rand1=0;int rand2=0;
		Individual[] back=new Individual[2];
		if(pop.getPopSize()!=1){		
			// Both indices are redrawn until they differ, so two distinct individuals are returned
			// whenever there are at least two.
			while(rand1==rand2){
				rand1=Ga.rm.nextInt(pop.getPopSize());
				rand2=Ga.rm.nextInt(pop.getPopSize());
			}
		}
		else{
			System.err.println("ATTENTION: Trying to recombine with only one Individual!");
			rand1=0;rand2=0;
		}
		back[0]=pop.getIndividual(rand1);
		back[1]=pop.getIndividual(rand2);
		return back;
	}
	
	/** Sexes two random Individuals in the population
	 * @param pop The Population, from which the Individuals shall get "sexed"
	 * @return The outcome of the recombination
	 */
	public Individual recombinate(Population pop){
		Individual[]ind=getTwoIndividualsForSex(pop);
		return recombinate(ind[0],ind[1]);
	}
	
	/**
	 * @param ind1 First parent individual
	 * @param ind2 Second parent individual
	 * @return Outcome of the Recombination 
	 */
	public Individual recombinate(Individual ind1,Individual ind2){
			//count the activated methods
		int count=0;
		if(this.onePointCrossover)count++;
		if(this.intermediate)count++;
		if(count==0){
			System.err.println("No recombination possible, because no operator was choosen!\nReturning the first Individual.");
			// Returns the parent itself, not a copy.
			return ind1;
			}
		
		//which method shall be used?
		int r=Ga.rm.nextInt(count);
		int pos=0;
		
		
		try{
		// pos counts only the enabled operators, so the r-th enabled one runs. Only the first
		// child of the crossover is used.
		if(onePointCrossover)if(pos++==r){return onePointCrossover(ind1,ind2)[0];};
		if(intermediate)if(pos++==r)return intermediate(ind1,ind2);
		}
		catch(Exception e){
			System.err.println("There was an error while trying to crossover...");
			e.printStackTrace();
			}
		System.err.println("Found no operator?! This is a bad bug!");return new Individual();
	}
	
	public Population recombinate(Population thePopulation,int count){
		Individual[] newIndividuals=new Individual[count];
		for(int i=0;i<newIndividuals.length;i++){
			newIndividuals[i]=this.recombinate(thePopulation);
		}
		return new Population(newIndividuals);
	}

	/**
	 * @return the intermediate
	 */
	public boolean isIntermediate() {
		return intermediate;
	}
	/**
	 * @return the onePointCrossover
	 */
	public boolean isOnePointCrossover() {
		return onePointCrossover;
	}

}

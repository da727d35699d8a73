/*
 * Assigns fitness values to genetic-algorithm individuals, either by asking the user through the
 * GUI interacter or by calling an Evaluator's classify. When the GUI's automatic saving is on,
 * each individual is saved right after it gets its fitness. evaluatePopulation rates every member
 * first and then, if sharing was enabled at construction, calls fitnessSharing. That step divides
 * each raw fitness by the sum of a sharing kernel taken over the musical similarity to every
 * member, so it only gives meaningful results once all raw values are set.
 */
package ga.ops;

import evaluator.Evaluator;

import ga.Individual;
import ga.Population;

import java.io.Serializable;

import velvotia.musicomp;

import tools.Musical;

public class Evaluate
                implements
                    Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * INTERACTIVE selects rating by the user; any other method value, AUTOMATIC included, takes
     * the evaluator path.
     */
    public static final int INTERACTIVE = 0;
    public static final int AUTOMATIC = 6;

    /**
     * Only the one-argument constructor sets this; the no-argument constructor leaves it false, so
     * sharing stays off.
     */
    boolean withFitnessSharing;

    public Evaluate(boolean withSharing)
    {
        this.withFitnessSharing = withSharing;
    }
    
    public Evaluate(){}

    /**
     * @param generationNumber für die GUI.
     */
    public void evaluateIndividuum(Individual ind, int generationNumber, Evaluator evaluator, int method) throws Exception
    {
        if(method==INTERACTIVE)
        {
        	musicomp.getGuiInteracter().showIndividualInMainWindow(ind);
        	assignFitnessFromUser(ind, generationNumber);
        }
        else
        {
        	// The evaluator is checked only on the automatic path, so interactive rating accepts a
        	// null evaluator.
        	if(evaluator==null)
        		throw new Exception("There is no evaluation function!");
        	estimateFitness(ind,evaluator);
        }
        
        // Saving comes after the fitness assignment, so the saved individual already carries its
        // new fitness.
        if(musicomp.getGuiInteracter().isSaveAutomatically())
        	gui.interaction.SaveAndLoad.saveIndividualDuringEvolution(ind);

    }

    /**
     * Bewertet jedes Individuum in der Population.
     */
    public void evaluatePopulation(Population pop, int generationNumber, Evaluator evaluator, int method) throws Exception
    {
    	
    	// The whole population is shown before any rating, in both modes.
    	musicomp.getGuiInteracter().showIndividualsOfPopulation(pop);
        // Bewertung
        if(method!=INTERACTIVE)
        {
            // Bewertung für jeden z.B. durch neuronales Netz
        	if(evaluator==null)
        		throw new Exception("There is no evaluator!");
            for (int i = 0; i < pop.getPopSize(); i++)
            {
                estimateFitness(pop.getIndividual(i), evaluator);
                if(musicomp.getGuiInteracter().isSaveAutomatically())
                	gui.interaction.SaveAndLoad.saveIndividualDuringEvolution(pop.getIndividual(i));
            }
        }
        else
        {
            // Bewertung durch Anwender
            for (int i = 0; i < pop.getPopSize(); i++)
            {
                assignFitnessFromUser(pop.getIndividual(i), generationNumber);
                if(musicomp.getGuiInteracter().isSaveAutomatically())
                	gui.interaction.SaveAndLoad.saveIndividualDuringEvolution(pop.getIndividual(i));
            }
        }
        
        // Sharing runs only after the loop, because every scaled value depends on the raw fitness
        // of all members.
        if (withFitnessSharing)
        {
            fitnessSharing(pop);
        }
    }

    private void assignFitnessFromUser(Individual ind, int generationNumber)
    {
        musicomp.getGuiInteracter().showGenerationNumber(generationNumber);
        ind.setFitness(musicomp.getGuiInteracter().getFitness(ind, generationNumber));
    }

    private void estimateFitness(Individual ind, Evaluator ev)
    {
        ind.setFitness(ev.classify(ind));
    }

    public void fitnessSharing(Population pop)
    {
        for(Individual ind : pop.getIndividuums())
        {
            fitnessSharing(pop,ind);
        }
    }

    public void fitnessSharing(Population pop, Individual ind)
    {
        // The sum includes ind itself, with alpha 1 and sigmaShare 0.8; only the scaled fitness
        // changes. Example: fitness 10 and similarities 0, 0.4 and 0.9 give kernel values 1, 0.5
        // and 0, a sum of 1.5 and a scaled fitness of about 6.67.
        double sum = 0;
        for (int i = 0; i < pop.getPopSize(); i++)
        {
            sum += sharingFunktion(ind, pop.getIndividual(i), 1, 0.8,
                            Musical.similarity(ind, pop.getIndividual(i)));
        }
        ind.setScaledFitness(ind.getFitness() / sum);
    }

    /**
     * Kernel value is 1-(distance/sigmaShare)^alpha below sigmaShare and 0 from it on. With alpha
     * 1 and sigma 0.8, distance 0.4 gives 0.5 and distance 0 gives 1.
     */
    public double sharingFunktion(Individual ind1, Individual ind2,
                    double alpha, double sigmaShare, double distance)
    {
        if (distance < sigmaShare)
            return (1 - (Math.pow(distance / sigmaShare, alpha)));
        else
            return 0;
    }



    public boolean isWithFitnessSharing()
    {
        return withFitnessSharing;
    }

    
}

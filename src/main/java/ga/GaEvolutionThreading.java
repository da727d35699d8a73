/*
 * Runs Ga.evolve on its own thread and then calls evolutionFinished on the GUI interacter, whether
 * or not evolve threw. The pleaseBreak flag is read by Ga.evolve through the GUI interacter's
 * evolution thread after each generation.
 */
package ga;

import evaluator.Evaluator;

import javax.swing.JOptionPane;

import velvotia.musicomp;

/**Threads the Evolution of a <code>Ga</code> (Genetic Algorithm).
 * Its creator starts the thread after keeping it; when <code>ga.evolve()</code> has returned, its run() method calls 
 * <code>musicomp.getGuiInteracter().evolutionFinished()</code>.
 * */
public class GaEvolutionThreading extends Thread 
{
	Ga ga;
	
	Evaluator ev;
		
	/**
	 * Set to true through setPleaseBreak to ask evolve to stop after the current generation.
	 */
	boolean pleaseBreak;
	
	boolean withRecombination;
	
	int method;
	
	int maxNoGenerations;
	
	boolean withWeightedFeatures;
	
	public GaEvolutionThreading(Ga ga, Evaluator ev, int maxNoGenerations, boolean withRecombination, int method)
	{
		setName("Threading the GA-EvolutionProcess...");
		this.ga = ga;
		this.ev = ev;
		this.maxNoGenerations = maxNoGenerations;
		this.withRecombination = withRecombination;
		this.method = method;
		pleaseBreak = false;
	}
	
	@Override
	public void run() 
	{
		try {
			// Errors are shown in a dialog over the main window instead of ending the thread, so
			// the finish call below is always reached.
			ga.evolve(ev, maxNoGenerations, withRecombination, method);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(musicomp.getGuiInteracter().getMainWindow(), "There was an error while evolving!\n" + e.toString());
			e.printStackTrace();
		}
		musicomp.getGuiInteracter().evolutionFinished();
	}

	public Ga getGa() {
		return ga;
	}

	public boolean isPleaseBreak() {
		return pleaseBreak;
	}

	public void setPleaseBreak(boolean pleaseBreak) {
		this.pleaseBreak = pleaseBreak;
	}
}

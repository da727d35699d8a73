/*
 * Runs playback of all individuals of a Ga on its own thread, then restores the play-all button's
 * icon and tooltip and clears the GUI's playing flag.
 */
package tools;

import ga.Ga;

import javax.swing.ImageIcon;

import velvotia.musicomp;

public class InternalPlayerPlayAllIndividualsOfGAThreading extends Thread {
	
	Ga ga;
	boolean withChords;
	
	public InternalPlayerPlayAllIndividualsOfGAThreading(Ga ga, boolean withChords) {
		this.ga = ga;
		this.withChords = withChords;
	}
	
	public void run() {
		try {
			// If playback throws, the resets below are skipped and the exception is swallowed
			// without any output.
			musicomp.getPlayer().playAllIndividualsOfGa(this.ga, this.withChords);
			musicomp.getGuiInteracter().getMainWindow().getPlayAllIndividuals().setIcon(new ImageIcon(this.getClass().getClassLoader().getResource("gui/gifs/playall.gif")));
            musicomp.getGuiInteracter().getMainWindow().getPlayAllIndividuals().setToolTipText("Play all");   
            musicomp.getGuiInteracter().setPlayingAllIndividualsInTheMoment(false);
		} catch (Exception e) {}
		
	}

}

/*
 * Plays one individual, optionally with chords, through the shared player on a separate thread,
 * printing the stack trace of any exception.
 */
package tools;

import ga.Individual;

import velvotia.musicomp;

public class InternalPlayerThreading extends Thread {
	
	Individual ind;
	boolean withChords;
	
	public InternalPlayerThreading(Individual ind, boolean withChords) {
		this.ind = ind;
		this.withChords = withChords;
	}
	
	public void run() {
		try {
			musicomp.getPlayer().play(ind, withChords);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}

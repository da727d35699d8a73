/*
 * Displays the melody phrase of one GA individual on a jMusic piano stave inside a scrollable
 * window. setMainShowedIndividual stores the individual and loads its phrase. The overridden
 * repaint reloads the phrase from that stored individual, so an individual must be set before
 * repaint runs.
 */
package gui;

import ga.Individual;

import java.awt.ScrollPane;

import javax.swing.JFrame;

import jm.gui.cpn.PianoStave;
import jm.music.data.Phrase;

public class ShowStave extends JFrame {
	private static final long serialVersionUID = 1L;
	private ScrollPane ShowStaveScrollPane;
	private PianoStave mainstave;
	private Individual showedIndividual;

	/**
	* Main method to display this JFrame
	*/
	public static void main(String[] args) {
		ShowStave inst = new ShowStave();
		inst.setVisible(true);
	}
	
	public ShowStave() {
		super();
		initGUI();
	}
	
	private void initGUI() {
		try {
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			{
				ShowStaveScrollPane = new ScrollPane();
				getContentPane().add(ShowStaveScrollPane);
				this.setTitle("Stave");
				ShowStaveScrollPane.setSize(390, 268);
				{
					mainstave = new PianoStave();
					ShowStaveScrollPane.add(mainstave);
					// The stave is made far wider than the scroll pane, so long phrases can be
					// scrolled horizontally.
					mainstave.setSize(6010, 255);
				}
			}
			this.pack();
			this.setSize(752, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMainShowedIndividual(Individual ind) {
		this.showedIndividual = ind;
		mainstave.setPhrase(ind.getMelodyPhrase());
	}
	
	public Phrase getMainShowedPhrase(){
		return this.mainstave.getPhrase();
	}

	public Individual getShowedIndividual() {
		return showedIndividual;
	}
	@Override
	public void repaint(){
		// Rereads the melody, so changes made to the individual after it was set appear on the
		// stave. If no individual has been set, showedIndividual is null and this call throws.
		mainstave.setPhrase(showedIndividual.getMelodyPhrase());
	}
}

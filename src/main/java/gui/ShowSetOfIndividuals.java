/*
 * Lists a set of individuals in a dialog. Selecting one shows it in the main window through the
 * GUI interacter, and the play button passes the selected one to Player.play. Unlike the other
 * dialogs, the constructor makes itself visible, but only for a non-empty array. With a null or
 * empty array it returns right after super, leaving a dialog that is neither built nor shown.
 */
package gui;

import ga.Individual;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import tools.Player;

import velvotia.musicomp;

public class ShowSetOfIndividuals extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JScrollPane individualsScrollPane;
	/**
	 * The list draws each Individual through the default cell renderer, which shows its toString.
	 */
	private JList<Individual> individualsList;
	private JToolBar bottomToolBar;
	private JButton playButton;
	private JPanel fillPanel;
	private JButton closeButton;

	/**
	 * Shows the given individuals, if there are any.
	 */
	public ShowSetOfIndividuals(JFrame frame, Individual[] ind) {
		super(frame);
		// The early return skips initGUI, so individualsList stays null and the dialog is never
		// shown.
		if(ind == null || ind.length == 0){
			return;
		}
		initGUI();
		// Fills the list in the order of the array.
		individualsList.setListData(ind);
		// Placement and visibility come after initGUI, which has already set the size.
		this.setLocation(frame.getX() + 20, frame.getY() + 20);
		this.setVisible(true);
	}
	
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setTitle("Individuals");
			{
				individualsScrollPane = new JScrollPane();
				getContentPane().add(individualsScrollPane, BorderLayout.CENTER);
				{
					individualsList = new JList<Individual>();
					individualsScrollPane.setViewportView(individualsList);
					// This runs on every selection change, including events while the selection is
					// still adjusting, because the handler does not filter those out.
					individualsList.addListSelectionListener(new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent evt) {
							individualsListValueChanged(evt);
						}
					});
				}
			}
			{
				bottomToolBar = new JToolBar();
				getContentPane().add(bottomToolBar, BorderLayout.SOUTH);
				bottomToolBar.setFloatable(false);
				{
					playButton = new JButton();
					bottomToolBar.add(playButton);
					// The icon is loaded from the classpath. If the resource is absent, the
					// ImageIcon constructor throws, the surrounding catch prints it, and the
					// components after this point are not added.
					playButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/play.gif")));
					playButton.setToolTipText("Play selected Individual");
					playButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							playButtonActionPerformed(evt);
						}
					});
				}
				{
					fillPanel = new JPanel();
					bottomToolBar.add(fillPanel);
				}
				{
					closeButton = new JButton();
					bottomToolBar.add(closeButton);
					closeButton.setText("Close");
					closeButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							closeButtonActionPerformed(evt);
						}
					});
				}
			}
			this.setSize(500, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void individualsListValueChanged(ListSelectionEvent evt) {
		// A cleared selection yields null, which is not passed on.
		if(individualsList.getSelectedValue() != null){
			musicomp.getGuiInteracter().showIndividualInMainWindow(individualsList.getSelectedValue());
		}
	}

	private void playButtonActionPerformed(ActionEvent evt) {
		// An index of -1 means nothing is selected.
		if(individualsList.getSelectedIndex() == -1){
			JOptionPane.showMessageDialog(this, "You have not selected an individual to Play with!");
		}
		else{
			Player.play(individualsList.getSelectedValue(), 0);
		}
	}

	private void closeButtonActionPerformed(ActionEvent evt) {
		// Closing leaves the individuals themselves untouched; only this dialog goes away.
		this.dispose();
	}

}

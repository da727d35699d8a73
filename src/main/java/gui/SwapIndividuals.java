/*
 * Lets the user move individuals between the populations of two GA runs. Each combo box selects a
 * Ga, whose individuals are copied into a Vector and shown in the list beside it. The swap button
 * exchanges the selected entries of the two Vectors, and only OK writes the Vectors back into the
 * Ga arrays, so Cancel leaves both populations as they were. Selecting an individual shows it in
 * the main window and enables Play, which triggers playback through the shared GUI interacter.
 */
package gui;

import ga.Ga;
import ga.Individual;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import velvotia.musicomp;

public class SwapIndividuals extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel SwapIndividualsPanel;
	private JComboBox GAOneComboBox;
	private JList IndividualsOneList;
	private JButton SwapButton;
	private JPanel ButtonPanel;
	private JButton CancelButton;
	private JButton OKButton;
	private JButton PlayButton;
	private JList IndividualsTwoList;
	private JScrollPane GATwoScrollPane;
	private JScrollPane GAOneScrollPane;
	private JComboBox GATwoComboBox;
	/**
	 * These are working copies of the two populations. Swaps edit them and OK writes them back, so
	 * each must stay as long as the Ga array it came from.
	 */
	private Vector IndividualsOneListData;
	private Vector IndividualsTwoListData;

	/**
	* Main method to display this JDialog
	*/
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		SwapIndividuals inst = new SwapIndividuals(frame);
		inst.setVisible(true);
	}
	
	public SwapIndividuals(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			// A card layout with a single card makes the panel fill the whole dialog.
			CardLayout thisLayout = new CardLayout();
			getContentPane().setLayout(thisLayout);
			this.setName("Swap Individuals");
			this.setLocationByPlatform(true);
			{
				SwapIndividualsPanel = new JPanel();
				getContentPane().add(SwapIndividualsPanel, "SwapIndividualsPanel");
				GridBagLayout SwapIndividualsPanelLayout = new GridBagLayout();
				// Rows 0 and 2 hold each combo box with its list, row 1 holds Play and the swap
				// button, and row 3 holds OK and Cancel. The list rows carry weight 0.5 against
				// 0.1 for the others, so they take most of the height.
				SwapIndividualsPanelLayout.columnWeights = new double[] {0.07, 0.1, 0.1, 0.1, 0.1, 0.1};
				SwapIndividualsPanelLayout.columnWidths = new int[] {7, 7, 7, 7, 7, 7};
				SwapIndividualsPanelLayout.rowWeights = new double[] {0.5, 0.1, 0.5, 0.1};
				SwapIndividualsPanelLayout.rowHeights = new int[] {7, 7, 7, 7};
				SwapIndividualsPanel.setLayout(SwapIndividualsPanelLayout);
				SwapIndividualsPanel.setPreferredSize(new Dimension(470, 270));
				{
					// Both combo models start empty here. They must hold Ga objects, since the
					// handlers cast every selected item to Ga.
					ComboBoxModel GAOneComboBoxModel = 
						new DefaultComboBoxModel(
								new String[] {  });
					GAOneComboBox = new JComboBox();
					SwapIndividualsPanel.add(GAOneComboBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					GAOneComboBox.setModel(GAOneComboBoxModel);
					GAOneComboBox.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent evt) {
							GAOneComboBoxItemStateChanged(evt);
						}
					});
				}
				{
					ComboBoxModel GATwoComboBoxModel = 
						new DefaultComboBoxModel(
								new String[] {  });
					GATwoComboBox = new JComboBox();
					SwapIndividualsPanel.add(GATwoComboBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					GATwoComboBox.setModel(GATwoComboBoxModel);
					GATwoComboBox.addItemListener(new ItemListener() {
						public void itemStateChanged(ItemEvent evt) {
							GATwoComboBoxItemStateChanged(evt);
						}
					});
				}
				{
					GAOneScrollPane = new JScrollPane();
					SwapIndividualsPanel.add(GAOneScrollPane, new GridBagConstraints(1, 0, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					{
						// DefaultComboBoxModel also implements ListModel, so it serves as the
						// list's empty starting model.
						ListModel IndividualsOneListModel = 
							new DefaultComboBoxModel(
									new String[] {  });
						IndividualsOneList = new JList();
						GAOneScrollPane.setViewportView(IndividualsOneList);
						IndividualsOneList.setModel(IndividualsOneListModel);
						IndividualsOneList.addListSelectionListener(new ListSelectionListener() {
							public void valueChanged(ListSelectionEvent evt) {
								IndividualsOneListValueChanged(evt);
							}
						});
					}
				}
				{
					GATwoScrollPane = new JScrollPane();
					SwapIndividualsPanel.add(GATwoScrollPane, new GridBagConstraints(1, 2, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
					{
						ListModel IndividualsTwoListModel = 
							new DefaultComboBoxModel(
									new String[] {  });
						IndividualsTwoList = new JList();
						GATwoScrollPane.setViewportView(IndividualsTwoList);
						IndividualsTwoList.setModel(IndividualsTwoListModel);
						GATwoScrollPane.setPreferredSize(new Dimension(78, 119));
						IndividualsTwoList.addListSelectionListener(new ListSelectionListener() {
							public void valueChanged(ListSelectionEvent evt) {
								IndividualsTwoListValueChanged(evt);
							}
						});
					}
				}
				{
					ButtonPanel = new JPanel();
					FlowLayout ButtonPanelLayout = new FlowLayout();
					ButtonPanelLayout.setAlignment(FlowLayout.RIGHT);
					ButtonPanel.setLayout(ButtonPanelLayout);
					SwapIndividualsPanel.add(ButtonPanel, new GridBagConstraints(0, 3, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
					{
						OKButton = new JButton();
						ButtonPanel.add(OKButton);
						OKButton.setText("OK");
						OKButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								OKButtonActionPerformed(evt);
							}
						});
					}
					{
						CancelButton = new JButton();
						ButtonPanel.add(CancelButton);
						CancelButton.setText("Cancel");
						CancelButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								CancelButtonActionPerformed(evt);
							}
						});
					}
				}
				{
					SwapButton = new JButton();
					SwapIndividualsPanel.add(SwapButton, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					SwapButton.setText("<-->");
					SwapButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							SwapButtonActionPerformed(evt);
						}
					});
				}
				{
					PlayButton = new JButton();
					SwapIndividualsPanel.add(PlayButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					PlayButton.setText("Play");
					// Play stays disabled until an individual is selected in either list, and
					// nothing shown turns it off again.
					PlayButton.setEnabled(false);
					PlayButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							PlayButtonActionPerformed(evt);
						}
					});
				}
			}
			this.setSize(756, 343);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JButton getSwapButton() {
		return SwapButton;
	}

	public JComboBox getGAOneComboBox() {
		return GAOneComboBox;
	}
	
	public JScrollPane getGAOneScrollPane() {
		return GAOneScrollPane;
	}
	
	public JComboBox getGATwoComboBox() {
		return GATwoComboBox;
	}
	
	public JScrollPane getGATwoScrollPane() {
		return GATwoScrollPane;
	}
	
	public JList getIndividualsOneList() {
		return IndividualsOneList;
	}
	
	public JList getIndividualsTwoList() {
		return IndividualsTwoList;
	}
	
	/**
	 * A single selection change delivers a deselect and a select event, and each event rebuilds
	 * the list from the Ga that is currently selected.
	 */
	private void GAOneComboBoxItemStateChanged(ItemEvent evt) {
		IndividualsOneListData = new Vector();
		// The Vector holds the Individual objects themselves, so the list shows each one's
		// toString text and a selection returns an Individual.
		for (int i = 0; i < ((Ga)GAOneComboBox.getSelectedItem()).getIndividualsArray().length; i++) {
			this.IndividualsOneListData.add(((Ga)GAOneComboBox.getSelectedItem()).getIndividualsArray()[i]);
		}
		this.IndividualsOneList.setListData(IndividualsOneListData);
		//a swap still pending with the other GA is dropped on both sides
		if(GATwoComboBox.getSelectedItem() != null){
			// For example, after b has been swapped into the second list, choosing another first
			// GA reloads the second list from its Ga array, and b is gone from it again.
			IndividualsTwoListData = new Vector(Arrays.asList(((Ga)GATwoComboBox.getSelectedItem()).getIndividualsArray()));
			this.IndividualsTwoList.setListData(IndividualsTwoListData);
		}
	}
	
	private void GATwoComboBoxItemStateChanged(ItemEvent evt) {
		IndividualsTwoListData = new Vector();
		for (int i = 0; i < ((Ga)GATwoComboBox.getSelectedItem()).getIndividualsArray().length; i++) {
			this.IndividualsTwoListData.add(((Ga)GATwoComboBox.getSelectedItem()).getIndividualsArray()[i]);
		}
		this.IndividualsTwoList.setListData(IndividualsTwoListData);
		//a swap still pending with the other GA is dropped on both sides
		if(GAOneComboBox.getSelectedItem() != null){
			IndividualsOneListData = new Vector(Arrays.asList(((Ga)GAOneComboBox.getSelectedItem()).getIndividualsArray()));
			this.IndividualsOneList.setListData(IndividualsOneListData);
		}
	}
	
	private void SwapButtonActionPerformed(ActionEvent evt) {
		// A swap needs a selected individual in each list and two different combo entries.
		// Choosing the same entry in both boxes prints "Not Swapped..." instead.
		if(!(IndividualsOneList.getSelectedIndex() == -1) &&
				!(IndividualsTwoList.getSelectedIndex() == -1) &&
				!(GAOneComboBox.getSelectedIndex() == GATwoComboBox.getSelectedIndex())){
		// Adding before removing keeps both Vectors at their size, and remove drops the first
		// equal element, which is the original. For example, with [a,b,c] and [x,y], selecting b
		// and y gives [a,c,y] and [x,b], so swapped individuals move to the end of the other list.
		IndividualsTwoListData.add(IndividualsOneList.getSelectedValue());
		IndividualsOneListData.add(IndividualsTwoList.getSelectedValue());
		IndividualsOneListData.remove(IndividualsOneList.getSelectedValue());
		IndividualsTwoListData.remove(IndividualsTwoList.getSelectedValue());
		// setListData clears each list's selection, which fires the value-changed handlers with a
		// null value, and they return early.
		IndividualsTwoList.setListData(IndividualsTwoListData);
		IndividualsOneList.setListData(IndividualsOneListData);
		}else System.out.println("Not Swapped...");
	}
	
	private void CancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	/**
	 * Expects a Ga to be selected in both boxes and each Vector to be at least as long as its Ga
	 * array. Entries are copied by position, so the order shown in each list becomes the order in
	 * the Ga array.
	 */
	private void OKButtonActionPerformed(ActionEvent evt) {
		//Hinzufügen der Elemente von IndividualsOneListData zum Array von GAOneComboBox.getSelectedItem()
		for (int i = 0; i < ((Ga)GAOneComboBox.getSelectedItem()).getIndividualsArray().length; i++) {
			((Ga)GAOneComboBox.getSelectedItem()).getIndividualsArray()[i] = (Individual) IndividualsOneListData.get(i);
		}
		//Hinzufügen der Elemente von IndividualsTwoListData zum Array von GATwoComboBox.getSelectedItem()
		for (int i = 0; i < ((Ga)GATwoComboBox.getSelectedItem()).getIndividualsArray().length; i++) {
			((Ga)GATwoComboBox.getSelectedItem()).getIndividualsArray()[i] = (Individual) IndividualsTwoListData.get(i);
		}
		this.dispose();
	}
	
	private void IndividualsOneListValueChanged(ListSelectionEvent evt) {
		// A null value arrives when the selection is cleared, for example by setListData after a
		// swap, and is ignored.
		if(IndividualsOneList.getSelectedValue() == null) return;
		PlayButton.setEnabled(true);
		// Selecting an entry shows that individual in the main window at once. Play then triggers
		// playback through the same interacter.
		musicomp.getGuiInteracter().showIndividualInMainWindow((Individual) IndividualsOneList.getSelectedValue());
	}
	private void IndividualsTwoListValueChanged(ListSelectionEvent evt) {
		if(IndividualsTwoList.getSelectedValue() == null) return;
		PlayButton.setEnabled(true);
		musicomp.getGuiInteracter().showIndividualInMainWindow((Individual) IndividualsTwoList.getSelectedValue());
	}
	
	private void PlayButtonActionPerformed(ActionEvent evt) {
		musicomp.getGuiInteracter().playButtonPressed();
	}
	
}

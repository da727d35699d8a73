/*
 * Edits a weighted combination of evaluators: each row pairs a weight with a chosen evaluator, and
 * the dialog adds a name and a scale-to-0–10 option. With a null toEdit the dialog starts with one
 * row of weight 1.0 and no evaluator. Otherwise readInData copies the existing weights,
 * evaluators, name and scale flag into rows. OK hands the dialog itself to the GUI interacter's
 * makeCombinated or editCombinated, and the public getters expose the entered values. Cancel only
 * disposes; OK does not close the dialog itself.
 */
package gui;

import evaluator.Evaluator;
import evaluator.weightedSum.Combinated;

import gui.parts.WeightWithSelectableEvaluator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import velvotia.musicomp;

public class MakeCombinated extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;
	private JToolBar topToolBar;
	private JLabel nameLabel;
	private JTextField nameTextField;
	private JPanel fillPanel1;
	private JButton addButton;
	private JButton removeButton;
	private JScrollPane rowsScrollPane;
	private JPanel rowsPanel;
	private JToolBar bottomButtons;
	private JCheckBox scaleTo0to10CheckBox;
	private JPanel fillPanel;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Kept in the same order as rowsPanel's children, so the last element is always the last row
	 * shown; removing from the end relies on this.
	 */
	private Vector<WeightWithSelectableEvaluator> rows = new Vector<WeightWithSelectableEvaluator>();
	/**
	 * Null means a new combination is being made; the value is also passed to every row.
	 */
	private Combinated toEdit;

	public MakeCombinated(JFrame frame, Combinated toEdit) {
		super(frame);
		initGUI();
		this.setLocation(frame.getX() + 20, frame.getY() + 20);
		this.setTitle("Combinated Fitness Function");
		
		// initGUI has to run before this, because addRow needs rowsPanel. toEdit has to be set
		// before any row is added, because addRow hands it to each row.
		this.toEdit = toEdit;
		
		if(this.toEdit != null){
			readInData();
		}
		else{
			addRow(1.0, null);
		}
	}
	
	private void initGUI() {
		try {
			{
				mainPanel = new JPanel();
				BorderLayout mainPanelLayout = new BorderLayout();
				getContentPane().add(mainPanel, BorderLayout.CENTER);
				mainPanel.setLayout(mainPanelLayout);
				{
					bottomButtons = new JToolBar();
					mainPanel.add(bottomButtons, BorderLayout.SOUTH);
					bottomButtons.setFloatable(false);
					{
						scaleTo0to10CheckBox = new JCheckBox();
						// The getter returns the field assigned just above, so this is the same as
						// adding the checkbox directly.
						bottomButtons.add(getScaleTo0to10CheckBox());
						scaleTo0to10CheckBox.setText("Scale to Values 0 - 10");
						scaleTo0to10CheckBox.setSelected(true);
					}
					{
						fillPanel = new JPanel();
						bottomButtons.add(fillPanel);
					}
					{
						okButton = new JButton();
						bottomButtons.add(okButton);
						okButton.setText("OK");
						okButton.setPreferredSize(new java.awt.Dimension(50, 26));
						okButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								okButtonActionPerformed(evt);
							}
						});
					}
					{
						cancelButton = new JButton();
						bottomButtons.add(cancelButton);
						cancelButton.setText("Cancel");
						cancelButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								cancelButtonActionPerformed(evt);
							}
						});
					}
				}
				{
					rowsScrollPane = new JScrollPane();
					mainPanel.add(rowsScrollPane, BorderLayout.CENTER);
					{
						rowsPanel = new JPanel();
						// Stacks the rows vertically; the 28-pixel height cap set in addRow keeps
						// BoxLayout from stretching a few rows over the whole panel.
						BoxLayout rowsPanelLayout = new BoxLayout(rowsPanel, javax.swing.BoxLayout.Y_AXIS);
						rowsPanel.setLayout(rowsPanelLayout);
						rowsScrollPane.setViewportView(rowsPanel);
					}
				}
				{
					topToolBar = new JToolBar();
					mainPanel.add(topToolBar, BorderLayout.NORTH);
					topToolBar.setFloatable(false);
					{
						nameLabel = new JLabel();
						topToolBar.add(nameLabel);
						nameLabel.setText("Name:");
					}
					{
						nameTextField = new JTextField();
						topToolBar.add(getNameTextField());
						nameTextField.setText("newCombinated");
						nameTextField.setPreferredSize(new java.awt.Dimension(118, 20));
					}
					{
						fillPanel1 = new JPanel();
						topToolBar.add(fillPanel1);
						// A spacer 150 pixels wide that separates the name field from the Add and
						// Remove buttons.
						fillPanel1.setPreferredSize(new java.awt.Dimension(150, 20));
					}
					{
						addButton = new JButton();
						topToolBar.add(addButton);
						addButton.setText("Add");
						addButton.setToolTipText("Add a weighted evaluator");
						addButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								addButtonActionPerformed(evt);
							}
						});
					}
					{
						removeButton = new JButton();
						topToolBar.add(removeButton);
						removeButton.setText("Remove");
						removeButton.setToolTipText("Remove the last weighted evaluator");
						removeButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								removeButtonActionPerformed(evt);
							}
						});
					}
				}
			}
			this.setSize(474, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JCheckBox getScaleTo0to10CheckBox() {
		return scaleTo0to10CheckBox;
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		// Whether a combination is being edited decides which interacter call gets the dialog.
		if(this.toEdit == null){
			musicomp.getGuiInteracter().makeCombinated(this);
		}
		else{
			musicomp.getGuiInteracter().editCombinated(this.toEdit, this);
		}
	}

	private void cancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}

	private void addButtonActionPerformed(ActionEvent evt) {
		addRow(1.0, null);
	}

	private void removeButtonActionPerformed(ActionEvent evt) {
		// With no rows left this does nothing. Vector.remove(index) returns the removed row, which
		// is then taken off the panel, so the list and the panel shrink together; with 3 rows,
		// index 2 goes from both.
		if(rows.size() > 0){
			rowsPanel.remove(rows.remove(rows.size() - 1));
			// After a child is removed, the layout has to be redone and the vacated area
			// repainted, or the old row stays drawn.
			rowsPanel.revalidate();
			rowsPanel.repaint();
		}
	}

	/**
	 * Adds a row with a weight and a selectable evaluator.
	 */
	private void addRow(double weight, Evaluator selectedEva){
		WeightWithSelectableEvaluator row = new WeightWithSelectableEvaluator(weight, selectedEva, this.toEdit, rowsPanel);
		// The width is unbounded so the row fills the panel's width, and the height is capped so
		// rows keep their size.
		row.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 28));
		rows.add(row);
		rowsPanel.add(row);
		rowsPanel.revalidate();
		rowsPanel.repaint();
	}

	/**
	 * Fills the dialog with the values of the combinated fitness function being edited.
	 */
	private void readInData(){
		// getWeights must have at least as many entries as getEvas, because index i pairs them.
		// Evaluators [A, B] with weights [0.5, 2.0] give the rows (0.5, A) and (2.0, B).
		for(int i = 0; i < this.toEdit.getEvas().size(); i++){
			addRow(this.toEdit.getWeights().get(i), this.toEdit.getEvas().get(i));
		}
		// The name field takes the edited combination's toString.
		this.nameTextField.setText(this.toEdit.toString());
		this.scaleTo0to10CheckBox.setSelected(this.toEdit.isScale());
	}

	public JTextField getNameTextField() {
		return nameTextField;
	}

	/**
	 * @return the weights of the rows that have an evaluator, in the order of the rows
	 * @throws Exception if a weight could not be read
	 */
	public Vector<Double> getWeights() throws Exception {
		// Rows with no evaluator chosen are skipped here and in getEvas alike, so index i refers
		// to the same row in both. The rows (1.0, A), (2.0, none), (0.5, B) give weights [1.0,
		// 0.5] and evaluators [A, B]. An exception from a row's getWeight reaches the caller
		// unchanged.
		Vector<Double> weights = new Vector<Double>();
		for(WeightWithSelectableEvaluator row : rows){
			if(row.getEvaluator() != null){
				weights.add(row.getWeight());
			}
		}
		return weights;
	}

	/**
	 * @return the selected evaluators of the rows, in the order of the rows
	 */
	public Vector<Evaluator> getEvas() {
		Vector<Evaluator> evas = new Vector<Evaluator>();
		for(WeightWithSelectableEvaluator row : rows){
			if(row.getEvaluator() != null){
				evas.add(row.getEvaluator());
			}
		}
		return evas;
	}

}

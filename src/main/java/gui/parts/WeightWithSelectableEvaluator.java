/*
 * Builds a horizontal Swing row that pairs an editable weight with a drop-down of evaluators. The
 * drop-down lists the evaluators returned by musicomp.getDh().getEvaluators(). It leaves out the
 * Combinated passed in as self and every Interactive evaluator. The constructor must call initGUI
 * before it fills the field and the list. Focus handling and weight parsing work as in
 * WeightWithNamePanel, except that the error message names no row. getEvaluator returns the chosen
 * item.
 */
package gui.parts;

import evaluator.Evaluator;
import evaluator.interactive.Interactive;
import evaluator.weightedSum.Combinated;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import velvotia.musicomp;

public class WeightWithSelectableEvaluator extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField weightTextField;
	private JComboBox evaluatorsComboBox;

	/**
	 * Displays this JPanel inside a new JFrame.
	 */
	public static void main( final String[] args ) {
		final JFrame frame = new JFrame();
		frame.getContentPane().add( new WeightWithSelectableEvaluator( 0, null, null, new JPanel() ) );
		frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		frame.pack();
		frame.setVisible( true );
	}

	private JPanel parent;

	public WeightWithSelectableEvaluator( final double weight, final Evaluator selectedEva,
			final Combinated self, final JPanel parent ) {
		super();
		this.parent = parent;
		this.initGUI();
		weightTextField.setText( "" + weight );

		// The list keeps the order of getEvaluators(). When self is null, as in main,
		// e.equals(null) is false for a usual equals, so no evaluator is left out for being self.
		final Vector<Evaluator> model = new Vector<Evaluator>();
		for( final Evaluator e : musicomp.getDh().getEvaluators() ) {
			if( !e.equals( self ) && !(e instanceof Interactive) ) model.add( e );
		}
		// DefaultComboBoxModel built from a non-empty Vector selects its first element. So if
		// selectedEva is null, the first evaluator is the default choice.
		evaluatorsComboBox.setModel( new DefaultComboBoxModel( model ) );
		// JComboBox.setSelectedItem ignores an item that is not in the list of a non-editable box.
		// An evaluator that was filtered out, for example an Interactive one, leaves the first
		// entry selected.
		if( selectedEva != null ) evaluatorsComboBox.setSelectedItem( selectedEva );
	}

	private void initGUI() {
		try {
			final BoxLayout thisLayout = new BoxLayout(
				this,
				javax.swing.BoxLayout.X_AXIS );
			this.setLayout( thisLayout );
			this.setPreferredSize( new java.awt.Dimension( 400, 28 ) );
			{
				weightTextField = new JTextField();
				this.add( weightTextField );
				weightTextField.addFocusListener( new FocusAdapter() {
					@Override
					public void focusGained( final FocusEvent evt ) {
						weightTextFieldFocusGained( evt );
					}
				} );
			}
			{
				// This empty model only holds the place until the constructor installs the real
				// evaluator list.
				final ComboBoxModel evaluatorsComboBoxModel =
					new DefaultComboBoxModel( new String[] {} );
				evaluatorsComboBox = new JComboBox();
				this.add( evaluatorsComboBox );
				evaluatorsComboBox.setModel( evaluatorsComboBoxModel );
				evaluatorsComboBox.setPreferredSize( new java.awt.Dimension( 314, 28 ) );
			}
		} catch( final Exception e ) {
			e.printStackTrace();
		}
	}

	public double getWeight() throws Exception {
		double d = 0;
		try {
			d = new Double( weightTextField.getText() );
		} catch( final Exception e ) {
			// The row has no name to show, so the message is generic; a caller reading several
			// rows cannot tell from it which one failed.
			musicomp.getGuiInteracter().showErrorMessage( this, "A weight could not be read!" );
			throw new Exception( "Error reading weight" );
		}
		return d;
	}

	public void setWeight( final double weight ) {
		weightTextField.setText( "" + weight );
	}

	private void weightTextFieldFocusGained( final FocusEvent evt ) {
		parent.scrollRectToVisible( this.getBounds() );
		weightTextField.selectAll();
	}

	public Evaluator getEvaluator() {
		// The result is null when the list is empty, for example when every evaluator was filtered
		// out.
		return (Evaluator) evaluatorsComboBox.getSelectedItem();
	}

}

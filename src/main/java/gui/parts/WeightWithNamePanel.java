/*
 * Shows one editable weight beside a fixed name as a single horizontal Swing row, and reads the
 * weight back as a double. The constructor must call initGUI before it fills in the text, because
 * both widgets are null until then. When the field gains focus, the row scrolls into view inside
 * the given parent and its text is selected. getWeight parses the field; if that fails, it shows
 * an error that names the row and then throws.
 */
package gui.parts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import velvotia.musicomp;

public class WeightWithNamePanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField weightTextField;
	private JLabel nameLabel;

	/**
	 * Displays this JPanel inside a new JFrame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add( new WeightWithNamePanel( 0, "exampleName", new JPanel() ) );
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	private JPanel parent;

	public WeightWithNamePanel( final double weight, final String name, final JPanel parent ) {
		super();
		this.parent = parent;
		this.initGUI();
		// The weight is written as "" + weight, so 0 shows as "0.0".
		weightTextField.setText( "" + weight );
		nameLabel.setText( name );
	}

	private void initGUI() {
		try {
			BoxLayout thisLayout = new BoxLayout(
				this,
				javax.swing.BoxLayout.X_AXIS );
			this.setLayout(thisLayout);
			this.setPreferredSize( new java.awt.Dimension(400, 28) );
			{
				weightTextField = new JTextField();
				this.add(weightTextField);
				weightTextField.addFocusListener( new FocusAdapter() {
					@Override
					public void focusGained( final FocusEvent evt ) {
						weightTextFieldFocusGained( evt );
					}
				} );
			}
			{
				nameLabel = new JLabel();
				this.add(nameLabel);
				// This placeholder is always replaced by the constructor's setText(name).
				nameLabel.setText( "This should not be seeable." );
				nameLabel.setPreferredSize( new java.awt.Dimension(358, 14) );
			}
		} catch( final Exception e ) {
			e.printStackTrace();
		}
	}

	public double getWeight() throws Exception {
		double d = 0;
		try {
			// A text such as "0.5" parses to 0.5; empty or non-numeric text throws a
			// NumberFormatException, which is caught below.
			d = new Double( weightTextField.getText() );
		} catch( final Exception e ) {
			// The user sees the error dialog before the exception is thrown, so a caller only has
			// to stop its own work.
			musicomp.getGuiInteracter().showErrorMessage( this, "The weight for " + nameLabel.getText()
					+ " could not be read!" );
			throw new Exception( "Error reading " + nameLabel.getText() );
		}
		return d;
	}

	public void setWeight( final double weight ) {
		weightTextField.setText( "" + weight );
	}

	private void weightTextFieldFocusGained( final FocusEvent evt ) {
		// getBounds is in the coordinates of this row's container, so this scrolls correctly when
		// parent is that container, as it is in WeightingFeaturesPanel.
		parent.scrollRectToVisible( this.getBounds() );
		weightTextField.selectAll();
	}

}

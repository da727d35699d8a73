/*
 * Shows a message in a scrollable text area with an OK button that disposes the dialog. The
 * constructor builds the components first and then applies the optional monospaced font, the
 * position and the text. It does not make the dialog visible, so the caller must do that.
 */
package gui.parts;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ScrollableInfoDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JScrollPane infoScrollPane;
	private JTextArea infoTextArea;
	private JButton OKButton;
	private JPanel buttonPanel;
	
	public ScrollableInfoDialog(JFrame frame, String message, boolean fixedFont){
		super(frame);
		// initGUI must run first because it creates infoTextArea, which the following lines use.
		initGUI();
		// Font style 0 is plain; size 10 keeps fixed-width text compact.
		if(fixedFont) infoTextArea.setFont(new Font("Monospaced",0,10));
		// frame must be non-null here because its position is read; the dialog opens 20 pixels
		// right of and below the frame's corner.
		setLocation(frame.getX()+20, frame.getY()+20);
		infoTextArea.setText(message);
	}

	private void initGUI() {
		try {
			infoScrollPane = new JScrollPane();
			getContentPane().add(infoScrollPane, BorderLayout.CENTER);
			{
				infoTextArea = new JTextArea();
				infoScrollPane.setViewportView(getInfoTextArea());
			}
			{
				buttonPanel = new JPanel();
				GridBagLayout buttonPanelLayout = new GridBagLayout();
				// A 4 by 4 grid of cells at least 7 pixels wide and high, with equal weights so
				// spare width and height are spread evenly; the button sits in column 3, row 1,
				// toward the right edge.
				buttonPanelLayout.columnWidths = new int[] {7, 7, 7, 7};
				buttonPanelLayout.rowHeights = new int[] {7, 7, 7, 7};
				buttonPanelLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				buttonPanelLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1};
				getContentPane().add(buttonPanel, BorderLayout.SOUTH);
				buttonPanel.setLayout(buttonPanelLayout);
				{
					OKButton = new JButton();
					buttonPanel.add(OKButton, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
					OKButton.setText("OK");
					OKButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							OKButtonActionPerformed(evt);
						}
					});
				}
			}
			setSize(400, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JTextArea getInfoTextArea() {
		return infoTextArea;
	}
	
	private void OKButtonActionPerformed(ActionEvent evt) {
		dispose();
	}


}

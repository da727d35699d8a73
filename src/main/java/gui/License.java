/*
 * Builds a dialog that shows the program's license notice in a read-only, word-wrapped text area,
 * with a Close button beneath it. The constructor builds the components through initGUI and then
 * places the dialog 20 pixels right of and below the owner frame. It never makes itself visible,
 * so the caller has to do that.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class License extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JScrollPane licenseScrollPane;
	private JTextArea licenseTextArea;
	private JToolBar bottomToolBar;
	private JPanel fillPanel;
	private JButton closeButton;

	public License(JFrame frame) {
		super(frame);
		initGUI();
		// The frame must not be null: the position is read from it, and a null frame throws a
		// NullPointerException here.
		this.setLocation(frame.getX() + 20, frame.getY() + 20);
	}
	
	private void initGUI() {
		// Any exception while building is printed and swallowed, so the constructor still returns,
		// possibly with a partly built dialog.
		try {
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setTitle("License");
			{
				licenseScrollPane = new JScrollPane();
				getContentPane().add(licenseScrollPane, BorderLayout.CENTER);
				{
					licenseTextArea = new JTextArea();
					licenseScrollPane.setViewportView(licenseTextArea);
					licenseTextArea.setText("VelvoTia (musicomp)\n" +
							"composes melodies over chord progressions with a genetic algorithm.\n\n" +
							"This program is free software: you can redistribute it and/or modify " +
							"it under the terms of the GNU General Public License (GPL) as " +
							"published by the Free Software Foundation.\n\n" +
							"This program is distributed in the hope that it will be useful, " +
							"but WITHOUT ANY WARRANTY; without even the implied warranty of " +
							"MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE. See the " +
							"GNU General Public License for more details.\n\n" +
							"You should have received a copy of the GNU General Public License " +
							"along with this program. If not, see <http://www.gnu.org/licenses/>.");
					licenseTextArea.setEditable(false);
					licenseTextArea.setLineWrap(true);
					licenseTextArea.setWrapStyleWord(true);
					// Puts the caret back at the first character so the view opens at the top of
					// the text.
					licenseTextArea.setCaretPosition(0);
				}
			}
			{
				bottomToolBar = new JToolBar();
				getContentPane().add(bottomToolBar, BorderLayout.SOUTH);
				bottomToolBar.setFloatable(false);
				{
					// This empty panel stretches over the toolbar's spare width, which pushes the
					// Close button to the right end.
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
			// The size is fixed here rather than computed from the components.
			this.setSize(450, 320);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closeButtonActionPerformed(ActionEvent evt) {
		// Closes the dialog and releases its window resources.
		this.dispose();
	}

}

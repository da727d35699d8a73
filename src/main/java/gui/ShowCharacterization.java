/*
 * Shows a read-only text area with a monospaced font in a scrollable window titled
 * Characterization. The window creates no text itself; callers fill it through the text area
 * getter.
 */
package gui;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ShowCharacterization extends JFrame {
	private static final long serialVersionUID = 1L;
	private JScrollPane CharacterizationScrollPane;
	private JTextArea CharacterizationTextArea;

	/**
	* Main method to display this JFrame
	*/
	public static void main(String[] args) {
		ShowCharacterization inst = new ShowCharacterization();
		inst.setVisible(true);
	}
	
	public ShowCharacterization() {
		super();
		initGUI();
	}
	
	private void initGUI() {
		try {
			// Closing disposes only this window and does not end the application.
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			this.setName("Characterization");
			GridLayout thisLayout = new GridLayout(1, 1);
			getContentPane().setLayout(thisLayout);
			this.setTitle("Characterization");
			{
				CharacterizationScrollPane = new JScrollPane();
				getContentPane().add(CharacterizationScrollPane);
				CharacterizationScrollPane.setPreferredSize(new java.awt.Dimension(390, 270));
				{
					CharacterizationTextArea = new JTextArea();
					CharacterizationScrollPane.setViewportView(CharacterizationTextArea);
					// The area only displays text, and the monospaced font keeps column-aligned
					// text lined up.
					CharacterizationTextArea.setEditable(false);
					CharacterizationTextArea.setFont(new java.awt.Font("Monospaced",0,10));
				}
			}
			this.pack();
			// This explicit size overrides the size that pack just computed, so the window opens
			// at 400 by 300.
			this.setSize(400, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JTextArea getCharacterizationTextArea() {
		return CharacterizationTextArea;
	}
}

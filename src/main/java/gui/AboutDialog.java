/*
 * Builds and shows a fixed-size about dialog: an image button fills the centre and a scrolling
 * read-only text area sits below it. The constructor must build the GUI before creating the
 * ThreadingColorChange, because that object receives the already-created button, and only then
 * calls start on it. The static ThreadingColorChange.running flag is shared across the class, and
 * both ways of leaving the dialog clear it: clicking the button and closing the window.
 */
package gui;

import gui.parts.ThreadingColorChange;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class AboutDialog extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;
	private JButton button;
	private ThreadingColorChange tcc;
	private JScrollPane infoSP;
	private JTextArea infoTA;
	private JPanel subPanel;

	/**
	 * Passes a null owner, so the dialog has no parent frame and is positioned by the platform.
	 */
	public static void showMe(){
		AboutDialog inst = new AboutDialog(null);
		inst.setVisible(true);
	}
	
	public AboutDialog(JFrame frame) {
		super(frame);
		try{
			// Swing look-and-feel is global, so every component created after this point, not only
			// this dialog, gets the cross-platform look; a failure just leaves the current look in
			// place.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}catch(Exception e){
			e.printStackTrace();
		}
		initGUI();
		tcc = new ThreadingColorChange(button);
		playmusic();
		// Started last so that the button it was given is already built and laid out.
		tcc.start();
	}
	
	private void initGUI() {
		try{
			BorderLayout thisLayout = new BorderLayout();
			getContentPane().setLayout(thisLayout);
			this.setLocationByPlatform(true);
			this.setPreferredSize(new java.awt.Dimension(521, 369));
			this.setSize(521, 369);
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					rootWindowClosing(evt);
				}
			});
			{
				button = new JButton();
				getContentPane().add(button, BorderLayout.CENTER);
				// If the image resource is absent, getResource returns null and ImageIcon fails;
				// the catch below swallows it, so the text panel after this block is never added.
				button.setIcon(new ImageIcon(getClass().getClassLoader().getResource("gui/gifs/background.png")));
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						buttonActionPerformed(evt);
					}
				});
			}
			{
				subPanel = new JPanel();
				BoxLayout subPanelLayout = new BoxLayout(subPanel, javax.swing.BoxLayout.Y_AXIS);
				subPanel.setLayout(subPanelLayout);
				getContentPane().add(subPanel, BorderLayout.SOUTH);
				subPanel.setPreferredSize(new java.awt.Dimension(502, 119));
				{
					infoSP = new JScrollPane();
					subPanel.add(infoSP);
					{
						infoTA = new JTextArea();
						infoSP.setViewportView(infoTA);
						// The text area is fixed read-only text.
						infoTA
								.setText("This program is licensed under the GPL. \nSee 'About' -> 'License'!\n\nThis is the program developed for my diploma\ntheses 'Komposition von Musik mit Methoden der\nComputational Intelligence' at the University of\nDortmund. Thanks to Prof. Dr. Hans Muster and \nDr. Eva Beispiel.\n\nThis program uses the libraries: Weka, Joone,\njOpenGraph, jMusic.\n\nContact me:\nMax Mustermann\nSample Street 1\n12345 Sampletown\nGermany\nPhone: +000000000000\nCellphone: +000000000000\neMail: contact@mail.example\nhttp://www.composer.example");
						infoTA.setEditable(false);
					}
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setComponentPopupMenu(final java.awt.Component parent,
			final JPopupMenu menu) {
		parent.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				if (e.isPopupTrigger())
					menu.show(parent, e.getX(), e.getY());
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
				if (e.isPopupTrigger())
					menu.show(parent, e.getX(), e.getY());
			}
		});
	}
	
	private void buttonActionPerformed(ActionEvent evt) {
		// Clears the static flag before disposing, so the shared state is reset even though the
		// window-closing handler does not run on dispose.
		ThreadingColorChange.running = false;
		this.dispose();
	}
	
	private void rootWindowClosing(WindowEvent evt) {
		// A JDialog hides on close by default rather than disposing, so this handler only clears
		// the shared flag.
		ThreadingColorChange.running = false;
	}
	
	private void playmusic(){
	}

}

/*
 * Shows a small always-on-top dialog tied to an external process; pressing its button or closing
 * its window destroys that process and disposes the dialog.
 */
package gui.parts;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class CloseGNUPlotButtonDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JButton closeGnuPlotButton;
	private Process process;	
	
	public CloseGNUPlotButtonDialog(JFrame frame, Process process) {
		super(frame);
		this.process = process;
		setVisible(true);
		setAlwaysOnTop(true);
		// Closing the dialog's own window stops the process too, so neither way of dismissing the
		// dialog leaves the process running.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				rootWindowClosing(evt);
			}
		});
		initGUI();
	}
	
	private void initGUI() {
		try {
			closeGnuPlotButton = new JButton();
			getContentPane().add(closeGnuPlotButton, BorderLayout.CENTER);
			closeGnuPlotButton.setText("Close GnuPlot");
			closeGnuPlotButton.setToolTipText("DO NOT CLOSE GNUPLOT BY CLICKING ON THE RIGHT UPPER SIDE OF ITS WINDOW");
			closeGnuPlotButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					closeGnuPlotButtonActionPerformed(evt);
				}
			});
			setSize(236, 62);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void closeGnuPlotButtonActionPerformed(ActionEvent evt) {
		// The process is destroyed before the dialog is disposed, through java.lang.Process, which
		// ends the subprocess.
		process.destroy();
		dispose();
	}
	
	private void rootWindowClosing(WindowEvent evt){
		process.destroy();
		dispose();
	}

}

/*
 * Shows a small borderless dialog reading "next generation..." for about one second, then disposes
 * it; showMe blocks its calling thread for that second.
 */
package gui.parts;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velvotia.musicomp;

public class AttentionEvolving extends javax.swing.JDialog {
	private static final long serialVersionUID = 1L;
	private JLabel MessageLabel;
	private JPanel MessagePanel;
	
	
	public static void main(String[] args) {
		showMe(new JFrame());
	}
	
	/**
	 * The dialog is modeless, so setVisible returns at once; it is then moved so its top-left
	 * corner sits at the main window's centre, if a GUI interacter exists. An interrupted sleep is
	 * ignored and the dialog is still disposed.
	 */
	public static void showMe(JFrame frame) {
		AttentionEvolving inst = new AttentionEvolving(frame);
		inst.setVisible(true);
		
		if(musicomp.getGuiInteracter()!=null){
			inst.setLocation(musicomp.getGuiInteracter().getMainWindow().getX()+musicomp.getGuiInteracter().getMainWindow().getWidth()/2,musicomp.getGuiInteracter().getMainWindow().getY()+musicomp.getGuiInteracter().getMainWindow().getHeight()/2);
		}
		try {
			Thread.sleep(1000);
		} catch (Exception e) {}		
		inst.dispose();
	}
	
	public AttentionEvolving(JFrame frame) {
		super(frame);
		initGUI();
	}
	
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.columnWeights = new double[] {0.1};
			thisLayout.columnWidths = new int[] {7};
			thisLayout.rowWeights = new double[] {0.1};
			thisLayout.rowHeights = new int[] {7};
			getContentPane().setLayout(thisLayout);
			// setUndecorated only works before the dialog becomes displayable, so it must run
			// here, before showMe calls setVisible.
			this.setUndecorated(true);//for no border around
			{
				MessagePanel = new JPanel();
				getContentPane().add(MessagePanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				{
					MessageLabel = new JLabel();
					MessagePanel.add(MessageLabel);
					MessageLabel.setText("next generation...");
				}
			}
			this.setSize(200, 70);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

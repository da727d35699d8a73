/*
 * Displays one image file in a scrollable frame. When the frame is closing it asks the GUI
 * interacter to delete a given set of files.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import velvotia.musicomp;

public class ImageViewer extends JFrame
{
	private static final long serialVersionUID = 1L;
	private JScrollPane scrollPane;
	private JLabel innerLabel;
	/**
	 * Files handed to the GUI interacter for deletion when the window is closing.
	 */
	private File[] toDestroy;
	
	public ImageViewer(File file, File[] toDestroy)
	{
		super("Image Viewer");
		initGUI();
		// This assignment follows initGUI, but the close listener only reads the field after the
		// frame is shown, so the order is harmless.
		this.toDestroy = toDestroy;
		try
		{
			Image image = ImageIO.read(file);
			innerLabel.setIcon(new ImageIcon(image));
		} catch (Exception e)
		{
			// Any exception while reading or wrapping the image leaves the label showing this
			// message with the file path instead.
			innerLabel.setText("Could not read the image " + file);
		}
	}
	
	private void initGUI()
	{
		try
		{
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			addWindowListener(new WindowAdapter()
		    {
		      public void windowClosing(WindowEvent evt)
		      {
		        ImageViewer.this.rootWindowClosing(evt);
		      }
		    });
			{
				scrollPane = new JScrollPane();
				getContentPane().add(scrollPane, BorderLayout.CENTER);
				{
					innerLabel = new JLabel();
					BorderLayout innerLabelLayout = new BorderLayout();
					innerLabel.setLayout(innerLabelLayout);
					scrollPane.setViewportView(innerLabel);
				}
			}
			pack();
			setSize(400, 300);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void rootWindowClosing(WindowEvent evt)
	{
		// Unlike the visualizers, this does not check for a missing interacter before calling it.
		musicomp.getGuiInteracter().deleteFiles(toDestroy);
	}

}

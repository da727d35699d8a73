package velvotia;

import ga.Ga;

import gui.interaction.GuiInteraction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once, as its main does, and answers its
 * modal dialogs as a user would: a message or question is answered with
 * OK/Yes and its text kept, a file chooser gets the files given with
 * {@link #choose(File...)}, or is cancelled when none are given.
 */
public class Desktop {

	/**
	 * The answerer writes this list on the event thread and test threads read it, hence a
	 * copy-on-write list.
	 */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();

	/**
	 * One entry serves one chooser, oldest first. Entries a test leaves unused go to the next
	 * chooser shown.
	 */
	private static final Queue<File[]> files = new ConcurrentLinkedQueue<File[]>();

	/** Dialogs seen showing; one shown off the event thread is answered only from the next look on, when it waits in its loop. */
	private static final Set<Window> seen = new HashSet<Window>();

	/**
	 * Synchronized and guarded, so the program starts only once per JVM and all tests share its
	 * state.
	 */
	public static synchronized GuiInteraction start() {
		if (musicomp.getGuiInteracter() == null) {
			Thread answerer = new Thread() {
				public void run() {
					while (true) {
						try {
							// Dialogs are looked at every 100 ms, on the event thread.
							Thread.sleep(100);
							SwingUtilities.invokeAndWait(new Runnable() {
								public void run() {
									answerDialogs();
								}
							});
						} catch (Exception e) {
							// An exception is printed and the loop goes on, so one failed answer
							// does not stop later ones.
							e.printStackTrace();
						}
					}
				}
			};
			// A daemon thread, so the endless loop does not keep the JVM alive after the tests.
			answerer.setDaemon(true);
			answerer.start();
			// The answerer runs before the program starts, so dialogs shown while starting are
			// answered too.
			new musicomp().startWithGui();
		}
		return musicomp.getGuiInteracter();
	}

	/** Makes a GA through the "New Genetic Algorithm" dialog with its default values, and selects it. */
	public static Ga newGa() throws Exception {
		final GuiInteraction gi = start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gi.makeNewGA();
				gi.gaOptionsOKButtonPressed();
			}
		});
		return (Ga) gi.getMainWindow().getGeneticAlgorithmsComboBox().getSelectedItem();
	}

	/** The next file chooser is approved with these files. */
	public static void choose(File... chosen) {
		files.add(chosen);
	}

	/** Waits until a message containing the text was shown. */
	public static boolean waitForMessage(String text, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			for (String m : messages) {
				if (m.contains(text)) {
					return true;
				}
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Clicks the button with the given text inside the container. */
	public static boolean click(Container c, String text) {
		// Depth-first, the first matching button wins. When no button has the text, click returns
		// false, which the tests ignore.
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				((AbstractButton) child).doClick();
				return true;
			}
			if (child instanceof Container && click((Container) child, text)) {
				return true;
			}
		}
		return false;
	}

	/** The window of the type that is showing, or the first component of the type in one. */
	public static <T> T showing(Class<T> type) {
		// getWindows also lists disposed windows, hence the isShowing check.
		for (Window w : Window.getWindows()) {
			T found = type.isInstance(w) ? type.cast(w) : find(w, type);
			if (w.isShowing() && found != null) {
				return found;
			}
		}
		return null;
	}

	private static void answerDialogs() {
		for (Window w : Window.getWindows()) {
			// add returns false only for a dialog seen before, so each dialog is answered at its
			// second look, 100 ms or more after it appeared. One shown again later is answered at
			// once, as it stays in the set.
			if ((w instanceof JDialog) && w.isShowing() && !seen.add(w)) {
				try {
					answer((JDialog) w);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static void answer(JDialog dialog) {
		JOptionPane pane = find(dialog, JOptionPane.class);
		if (pane != null) {
			messages.add(String.valueOf(pane.getMessage()));
			// YES_OPTION and OK_OPTION are both 0, so this answers OK dialogs too.
			pane.setValue(JOptionPane.YES_OPTION);
			return;
		}
		JFileChooser chooser = find(dialog, JFileChooser.class);
		if (chooser != null) {
			File[] f = files.poll();
			if (f == null) {
				chooser.cancelSelection();
			} else {
				// The single file serves a single-selection chooser, and the array serves a
				// multi-selection one.
				chooser.setSelectedFile(f[0]);
				chooser.setSelectedFiles(f);
				chooser.approveSelection();
			}
		}
	}

	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

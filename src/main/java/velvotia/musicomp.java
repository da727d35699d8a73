package velvotia;

import data.DataHolder;

import gui.interaction.GuiInteraction;
import gui.interaction.SaveAndLoad;

import java.io.File;
import java.util.Calendar;
import java.util.Properties;

import javax.sound.midi.MidiUnavailableException;
import javax.swing.JOptionPane;

import jm.JMC;

import tools.CommandLineOptions;
import tools.GeneralOptions;
import tools.InternalPlayer;
import tools.Options;
import tools.Output;

/**
 * The main class of the VelvoTia-Program. Collects all the objects that are used
 * for describing all data and offers access to them to all interested other
 * objects.
 * 
 * This Class takes care of configuring the program according to the content of
 * the xml-files.
 * 
 * 
 */
public class musicomp implements JMC {

	/**
	 * The Holder of all data, that has to be synchronized by all threads.
	 */
	static DataHolder dh;

	/**
	 * The GuiInteraction, that takes care of all things that concerns the gui.
	 */

	static GuiInteraction guiInteracter;

	/**
	 * Container for all options
	 */
	static GeneralOptions options;

	/**
	 * The Player that is used to open a internal player.
	 */
	static InternalPlayer player;

	/**
	 * If activated, more information will be available on the terminal.
	 */
	static boolean inDebuggingMode = false;

	/**
	 * This is the control instance for the whole program. It handles the
	 * command-line options, then creates the new DataHolder. After that, the
	 * GUI is created.
	 * 
	 * @param args
	 *            command-line parameters
	 */
	public static void main(String args[]) {
		// Command-line options are handled before startWithGui reads the configuration.
		CommandLineOptions.handle(args);
		new musicomp().startWithGui();
		System.out.println(System.getProperties());
	}

	/**
	 * Init all the xml-configurations.
	 */
	public static void initData() {
		// Both files are resolved from the config folder under the working directory, so the
		// program has to be started from the folder that contains config.
		options = new GeneralOptions(System.getProperty("user.dir") + File.separator
				+ "config" + File.separator + "config.xml",
				System.getProperty("user.dir") + File.separator + "config"
						+ File.separator + "staticOptions.xml");
		// Each of these static options must be present and numeric; a missing or malformed value
		// throws before the DataHolder is created.
		Options.setBeatsPerBar(new Integer(options.getStaticOptions().getProperty(
				"BeatsPerBar")));
		Options.setIndividualResolution(new Double(options.getStaticOptions()
				.getProperty("individualResolution")));
		Options.setSequenceLength(new Integer(options.getStaticOptions().getProperty(
				"sequenceLength")));
		// The SaveAndLoad instance is not kept.
		new SaveAndLoad();
		musicomp.dh = new DataHolder();
	}

	/**
	 * Shows the GUI.
	 */
	public void startWithGui() {
		try {
			// The configuration is loaded first, because the outputmethod check below reads it.
			initData();
			guiInteracter = new GuiInteraction();
			guiInteracter.startSystem();
			// Only output method 4 creates the internal player; if MIDI is unavailable, an error
			// dialog is shown and the program exits with status 1.
			if (new Integer(getGeneralOptions().getProperty("outputmethod"))
					.intValue() == 4) {
				try {
					player = new InternalPlayer();
				} catch (MidiUnavailableException mue) {
					mue.printStackTrace();
					JOptionPane.showMessageDialog(getGuiInteracter()
							.getMainWindow(),
							"The MIDI-System is unavailable!",
							"The MIDI-System is unavailable!",
							JOptionPane.ERROR_MESSAGE);
					System.exit(1);
				}
			}
		} catch (Exception e) {
			// Any other failure is only reported; the method returns normally, and the GUI or
			// player may not have been set up.
			System.err.println("Unhandled top level EXCEPTION!");
			System.out.println(e.getStackTrace());
			e.printStackTrace();
		}

	}

	/**
	 * Prints the expiry date of this version and exits the program if it has
	 * expired.
	 * 
	 * @param c
	 *            the expiry date of this version
	 */
	public static void testEvaluation(Calendar c) {
		// Exits with status 1 once the given date is earlier than now; otherwise it only prints
		// the date.
		System.out.println("This Version expires on " + Output.printCalendar(c));
		Calendar now = Calendar.getInstance();
		if (c.compareTo(now) < 0) {
			System.out
					.println("There is a newer Version of this program available: Contact maintainer@velvotia.example");
			System.exit(1);
		}

	}

	public static DataHolder getDh() {
		return dh;
	}

	public static void setDh(DataHolder dh) {
		musicomp.dh = dh;
	}

	public static GuiInteraction getGuiInteracter() {
		return guiInteracter;
	}

	public static Properties getGeneralOptions() {
		// Throws NullPointerException if initData has not run yet, because options is still null.
		return options.getGeneralOptions();
	}

	public static InternalPlayer getPlayer() {
		// Null unless output method 4 was configured when startWithGui ran.
		return player;
	}

	public static void setInDebuggingMode(boolean inDebuggingMode) {
		musicomp.inDebuggingMode = inDebuggingMode;
	}

	public static boolean isInDebuggingMode() {
		return inDebuggingMode;
	}

}

package gui.interaction;

import data.DataHolder;

import evaluator.Evaluator;

import ga.Ga;
import ga.Individual;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import velvotia.musicomp;

import tools.Fileio;

/**
 * This class provides methods for saving and loading Environments, GAs,
 * Evaluators and Individuals. Only one method is needed for saving one data
 * object, ie. Environment, Ga, Evaluator or Individual.
 */
public class SaveAndLoad {
	
	/**
	 * This int is a suffix, used for saving Individuals during the evolutionary
	 * run.
	 */
	static int suffix;
	/**
	 * This {@link DecimalFormat} is used to write the suffix in a fixed length.
	 */	
	static DecimalFormat df;
	/**
	 * This {@link String} is the path, which is used for saving and loading
	 * files.
	 */
	public static String actualPath;
	
	/**
	 * This is the constructor of this class. It initialises the suffix, the
	 * fixed length format and the actual Path.
	 */
	public SaveAndLoad()
	{
		// This resets shared static state. Every new instance restarts the suffix at 1 and rereads
		// the path. saveIndividualDuringEvolution needs df, so it needs one instance to exist
		// first.
		suffix = 1;
		// Pads the suffix to at least five digits: 7 becomes "00007" and 123456 stays "123456", so
		// auto-saved names sort in order up to 99999.
		df = new DecimalFormat("#00000");
		if(musicomp.getGeneralOptions()!=null)
		{
			actualPath = musicomp.getGeneralOptions().getProperty("pathToData");
		}
		else
		{
			// Without general options, dialogs open in the working directory of the JVM.
			actualPath = java.lang.System.getProperty("user.dir");
		}
	}

	/**
	 * This method is responsible for saving a whole Environment. It opens a
	 * {@link JFileChooser} and asks for the path to save. The Environment is
	 * saved. It is saved gzipped as it is an ordinary Object serialized.
	 */
	public static void saveEnvironment() {

		// Getting the DataHolder
		DataHolder toSaveEnv = musicomp.getDh();

		// Creating the fileChooser and showing it.
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new java.io.File(actualPath));
		chooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".env");
			}

			public String getDescription() {
				return "VelvoTia Environments";
			}
		});
		chooser.setMultiSelectionEnabled(false);
		// Each dialog gets a new, invisible JFrame as its parent rather than the main window.
		int back = chooser.showSaveDialog(new JFrame());

		// If the user approved the selection.
		if (back == JFileChooser.APPROVE_OPTION) {
			try {
				// Remembers the chosen directory, so the next dialog of any kind opens there.
				actualPath = chooser.getCurrentDirectory().getCanonicalPath();
				System.out.println("The file " + chooser.getSelectedFile()
						+ " was choosen.");
				String path = chooser.getSelectedFile().getAbsolutePath();
				// The extension check is case-sensitive, so "song.ENV" is saved as "song.ENV.env".
				if (!path.endsWith(".env")) {
					path = path + ".env";
				}
				FileOutputStream fileStream = new FileOutputStream(path);
				GZIPOutputStream zoutputstream = new GZIPOutputStream(
						fileStream);
				// The object stream wraps the gzip stream, which wraps the file. The load methods
				// must unwrap in the same order. Closing the outermost stream writes the gzip
				// trailer, and a file that is never closed cannot be read back.
				ObjectOutputStream envWriter = new ObjectOutputStream(
						zoutputstream);

				// This is the important part.
				envWriter.writeObject(toSaveEnv);

				// Closing the writer to really save the file.
				envWriter.close();
				// The title uses the name the user typed, minus ".env". If the extension was
				// appended above, the name shown has none.
				String name = chooser.getSelectedFile().getName();
				if (name.endsWith(".env")) {
					name = name.substring(0, name.lastIndexOf(".env"));
				}
				musicomp.getGuiInteracter().getMainWindow().setTitle(
						"MusiComp - " + name);
			} catch (Exception e) {
				System.err.println("There was an error writing the file!");
				System.err.println(e);
			}
		}
	}

	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for loading an
	 * Environment.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void loadEnvironment() {

		// Creating the filechooser
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(actualPath));
		chooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".env");
			}

			public String getDescription() {
				return "VelvoTia Environments";
			}
		});
		chooser.setMultiSelectionEnabled(false);
		int back = chooser.showOpenDialog(new JFrame());

		// If something was choosen.
		if (back == JFileChooser.APPROVE_OPTION) {
			try {
				System.out.println(actualPath);
				actualPath = chooser.getCurrentDirectory().getCanonicalPath();
				System.out.println(actualPath);
				System.out.println("The file " + chooser.getSelectedFile()
						+ " was choosen.");
				FileInputStream fileStream = new FileInputStream(chooser
						.getSelectedFile());
				GZIPInputStream gzinStream = new GZIPInputStream(fileStream);
				ObjectInputStream envReader = new ObjectInputStream(gzinStream);

				// Here the DataHolder is read in
				DataHolder readInHolder = (DataHolder) envReader.readObject();
				envReader.close();

				// And set as the new velvotia.dh
				musicomp.setDh(readInHolder);
				// The title is the file name up to its last dot, so "a.b.env" shows as "a.b".
				musicomp.getGuiInteracter().getMainWindow().setTitle(
						"MusiComp - "
								+ chooser.getSelectedFile().getName()
										.substring(
												0,
												chooser.getSelectedFile()
														.getName().lastIndexOf(
																".")));
			} catch (Exception e) {
				System.err.println("There was an error writing the file!");
				System.err.println(e);
			}
			// Runs after the catch as well, so the GUI is rebuilt even when loading failed.
			musicomp.getGuiInteracter().reloadGuiFromData();
		}
	}

	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for saving a GA.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void saveGA() {

		// Check if a GA is selected.
		if (musicomp.getGuiInteracter().getMainWindow()
				.getGeneticAlgorithmsComboBox().getSelectedIndex() == -1) {
			JOptionPane
					.showMessageDialog(musicomp
							.getGuiInteracter()
							.getMainWindow(),
							"You did not select a GA to save!");
		}

		else {
			// Getting the selected GA
			Object toSaveGA = musicomp.getGuiInteracter().getMainWindow()
					.getGeneticAlgorithmsComboBox().getSelectedItem();

			// Initializing the fileChooser
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(new java.io.File(actualPath));
			chooser.addChoosableFileFilter(new FileFilter() {
				public boolean accept(java.io.File f) {
					if (f.isDirectory())
						return true;
					return f.getName().toLowerCase().endsWith(".ga");
				}

				public String getDescription() {
					return "VelvoTia Genetic Algorithms";
				}
			});
			chooser.setMultiSelectionEnabled(false);
			int back = chooser.showSaveDialog(new JFrame());

			// If something was choosen.
			if (back == JFileChooser.APPROVE_OPTION) {
				try {
					actualPath = chooser.getCurrentDirectory()
							.getCanonicalPath();
					System.out.println("The file " + chooser.getSelectedFile()
							+ " was choosen.");
					String path = chooser.getSelectedFile().getAbsolutePath();
					if (!path.endsWith(".ga")) {
						path = path + ".ga";
					}
					FileOutputStream fileStream = new FileOutputStream(path);
					GZIPOutputStream zoutputstream = new GZIPOutputStream(
							fileStream);
					ObjectOutputStream gaWriter = new ObjectOutputStream(
							zoutputstream);

					// This is the important part.
					gaWriter.writeObject(toSaveGA);

					// For real saving we need a closing of the writer.
					gaWriter.close();
				} catch (Exception e) {
					System.err.println("There was an error writing the file!");
					System.err.println(e);
				}
			}
		}
	}

	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for loading a
	 * GA.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void loadGA() {

		// Creating the filechooser dialog
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File(actualPath));
		chooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".ga");
			}

			public String getDescription() {
				return "VelvoTia Genetic Algorithms";
			}
		});
		chooser.setMultiSelectionEnabled(false);
		int back = chooser.showOpenDialog(new JFrame());

		// If the user chose a GA
		if (back == JFileChooser.APPROVE_OPTION) {
			try {
				actualPath = chooser.getCurrentDirectory().getCanonicalPath();
				System.out.println("The file " + chooser.getSelectedFile()
						+ " was choosen.");
				FileInputStream fileStream = new FileInputStream(chooser
						.getSelectedFile());
				GZIPInputStream gzinStream = new GZIPInputStream(fileStream);
				ObjectInputStream gaReader = new ObjectInputStream(gzinStream);
				// The cast fails for files that do not hold a Ga. The exception is caught below
				// and nothing is added.
				Ga toReadGA = (Ga) gaReader.readObject();
				gaReader.close();
				// The GA is added first. Then the parts of its init are added to their own lists,
				// unless their toString is the placeholder name ("emptyMc", "emptyRc",
				// "emptyPat").
				musicomp.getDh().getGa().add(toReadGA);
				if (!toReadGA.getTheInit().getMc().toString().equals("emptyMc")) {
					musicomp.getDh().getMelodic_mc().add(
							toReadGA.getTheInit().getMc());
				}

				if (!toReadGA.getTheInit().getRc().toString().equals("emptyRc")) {
					musicomp.getDh().getRhythmic_mc().add(
							toReadGA.getTheInit().getRc());
				}

				if (!toReadGA.getTheInit().getPat().toString().equals(
						"emptyPat")) {
					musicomp.getDh().getPatterns().add(
							toReadGA.getTheInit().getPat());
				}
				musicomp.getGuiInteracter().reloadGuiFromData();
			} catch (Exception e) {
				System.err.println("There was an error loading the file!");
				System.err.println(e);
			}
			// Runs even if loading threw, so the GUI reflects whatever was added before the
			// failure.
			musicomp.getGuiInteracter().reloadGuiFromData();
		}
	}

	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for saving an
	 * {@link Evaluator}.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void saveEvaluator() {

		// Check for a selected Evaluator.
		if (musicomp.getGuiInteracter().getMainWindow()
				.getEvaluatorComboBox().getSelectedIndex() == -1) {
			JOptionPane
					.showMessageDialog(musicomp
							.getGuiInteracter()
							.getMainWindow(),
							"You did not select an Evaluator to save!");
		}

		else {
			// The selected Evaluator
			Object toSaveEva = musicomp.getGuiInteracter().getMainWindow()
					.getEvaluatorComboBox().getSelectedItem();

			// Creating a fileChooser dialog
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(new java.io.File(actualPath));
			chooser.addChoosableFileFilter(new FileFilter() {
				public boolean accept(java.io.File f) {
					if (f.isDirectory())
						return true;
					return f.getName().toLowerCase().endsWith(".eva");
				}

				@Override
				public String getDescription() {
					return "VelvoTia Evaluator";
				}
			});
			chooser.setMultiSelectionEnabled(false);
			int back = chooser.showSaveDialog(new JFrame());

			// If something was choosen.
			if (back == JFileChooser.APPROVE_OPTION) {
				try {
					System.out.println("The file " + chooser.getSelectedFile()
							+ " was choosen.");
					String path = chooser.getSelectedFile().getAbsolutePath();
					if (!path.endsWith(".eva")) {
						path = path + ".eva";
					}
					FileOutputStream fileStream = new FileOutputStream(path);
					GZIPOutputStream zoutputstream = new GZIPOutputStream(
							fileStream);
					ObjectOutputStream evaWriter = new ObjectOutputStream(
							zoutputstream);

					// Here the Evaluator is written to the file.
					evaWriter.writeObject(toSaveEva);

					// FOr real writing of the file.
					evaWriter.close();
				} catch (Exception e) {
					System.err.println("There was an error writing the file!");
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for loading an
	 * {@link Evaluator}.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void loadEvaluator() {

		// Creating the fileChooser
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new java.io.File(actualPath));
		chooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(java.io.File f) {
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".eva");
			}

			@Override
			public String getDescription() {
				return "VelvoTia Evaluator";
			}
		});
		chooser.setMultiSelectionEnabled(false);
		int back = chooser.showOpenDialog(new JFrame());

		// If the user selected something to read.
		if (back == JFileChooser.APPROVE_OPTION) {
			try {
				System.out.println("The file " + chooser.getSelectedFile()
						+ " was choosen.");
				FileInputStream fileStream = new FileInputStream(chooser
						.getSelectedFile());
				GZIPInputStream gzinStream = new GZIPInputStream(fileStream);
				ObjectInputStream evaReader = new ObjectInputStream(gzinStream);

				// The Evaluator is read in right now!
				Evaluator toReadEva = (Evaluator) evaReader.readObject();
				evaReader.close();
				musicomp.getDh().getEvaluators().add(toReadEva);
				musicomp.getGuiInteracter().reloadGuiFromData();
			} catch (Exception e) {
				System.err.println("There was an error loading the file!");
				e.printStackTrace();
			}
			musicomp.getGuiInteracter().reloadGuiFromData();
		}
	}

	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for saving an
	 * {@link Individual}.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void saveIndividual() {
		// Check if an Individual can be saved.
		if (musicomp.getGuiInteracter().getShowStave().getShowedIndividual() == null) {
			JOptionPane.showMessageDialog(musicomp.getGuiInteracter()
					.getMainWindow(), "There is no Individual to save!");
		} else {
			// The Individual
			Individual toSaveIndividuum = musicomp.getGuiInteracter()
					.getShowStave().getShowedIndividual();

			// Creating a fileChooser.
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(new java.io.File(actualPath));
			chooser.addChoosableFileFilter(new FileFilter() {
				public boolean accept(java.io.File f) {
					if (f.isDirectory())
						return true;
					return f.getName().toLowerCase().endsWith(".mid");
				}

				public String getDescription() {
					return "VelvoTia Individual";
				}
			});
			chooser.setMultiSelectionEnabled(false);
			int back = chooser.showSaveDialog(new JFrame());

			// If something was choosen.
			if (back == JFileChooser.APPROVE_OPTION) {
				try {
					String filename = chooser.getSelectedFile()
							.getAbsolutePath();
					if (!filename.endsWith(".mid"))
						filename += ".mid";
					System.out.println("The file " + filename + " was choosen.");
					// Individuals are written through Fileio as MIDI, not serialized like the
					// other objects.
					Fileio.saveIndividualToFile(toSaveIndividuum, filename);
				} catch (Exception e) {
					System.err.println("There was an error writing the file!");
					System.err.println(e);
				}
			}
		}
	}
	
	
	/**
	 * The same as {@link SaveAndLoad#saveEnvironment()} only for saving an
	 * {@link Individual} including the used chords.
	 * @see SaveAndLoad#saveEnvironment()
	 */
	public static void exportMidiWithChords() {
		// Check if an Individual can be saved.
		if (musicomp.getGuiInteracter().getShowStave().getShowedIndividual() == null) {
			JOptionPane.showMessageDialog(musicomp.getGuiInteracter()
					.getMainWindow(), "There is no Individual to export to MIDI with chords!");
		} else {
			// The Individual
			Individual toSaveIndividuum = musicomp.getGuiInteracter()
					.getShowStave().getShowedIndividual();
			
			// Creating a fileChooser.
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(new java.io.File(actualPath));
			chooser.addChoosableFileFilter(new FileFilter() {
				public boolean accept(java.io.File f) {
					if (f.isDirectory())
						return true;
					return f.getName().toLowerCase().endsWith(".mid");
				}

				public String getDescription() {
					return "MIDI-File";
				}
			});
			chooser.setMultiSelectionEnabled(false);
			int back = chooser.showSaveDialog(new JFrame());

			// If something was choosen.
			if (back == JFileChooser.APPROVE_OPTION) {
				try {
					String filename = chooser.getSelectedFile()
							.getAbsolutePath();
					if (!filename.endsWith(".mid"))
						filename += ".mid";
					System.out.println("The file " + filename + " was choosen.");
					Fileio.exportMidiWithChords(toSaveIndividuum, filename);
				} catch (Exception e) {
					System.err.println("There was an error writing the file!");
					System.err.println(e);
				}
			}
		}
	}

	/**
	 * Individuals can be loaded into GAs. This is done here.
	 */
	public static void loadIndividualToSelectedGA() {
		// The GA to load to.
		if (musicomp.getGuiInteracter().getMainWindow()
				.getGeneticAlgorithmsComboBox().getSelectedIndex() == -1) {
			JOptionPane
					.showMessageDialog(musicomp
							.getGuiInteracter()
							.getMainWindow(),
							"You did not select a GA to add the Individual to!");
		}

		else {
			// Selected GA.
			Ga selectedGA = (Ga) musicomp.getGuiInteracter().getMainWindow()
					.getGeneticAlgorithmsComboBox().getSelectedItem();

			// The Individual to replace.
			if (musicomp.getGuiInteracter().getMainWindow()
					.getIndividualsList().getSelectedIndex() != -1) {
				// The selected list entry is matched against the GA's array with equals, and only
				// the first match is replaced.
				Individual toReplaceIndividuum = (Individual) musicomp
						.getGuiInteracter().getMainWindow()
						.getIndividualsList().getSelectedValue();

				// Searching for the correct index to replace the Individual.
				for (int i = 0; i < selectedGA.getIndividualsArray().length; i++) {
					if (selectedGA.getIndividualsArray()[i].equals(toReplaceIndividuum)) {
						// The file dialog opens only once a match is found. If the user cancels or
						// loading fails, the result is empty and the slot keeps its old
						// Individual. Of several selected files, only the first is used.
						Individual[] loaded = loadIndividuals(false, false, null);
						if (loaded.length != 0)
							selectedGA.getIndividualsArray()[i] = loaded[0];
						break;
					}
				}				
			} else {
				JOptionPane
						.showMessageDialog(musicomp
								.getGuiInteracter()
								.getMainWindow(),
								"You have not selected an individual to replace with the loaded one!");
			}
		}
		// Runs in every branch, including when nothing was selected or replaced.
		musicomp.getGuiInteracter().reloadIndividualsInList();
	}

	/**
	 * This method will load one or more Individuals at once from {@link File}s.
	 * @param longIndividualpossible
	 *            <tt>true</tt> if an {@link Individual} is known to be long
	 * @param allowToLoadWithoutXML
	 *            An {@link Individual} must have an accompanying XML file. But
	 *            if it is sure that the Individual is only temporal it can be
	 *            read in without the XML file.
	 * @param files this Vector is filled with all the names of the selected Files
	 * @return The loaded Individuals.
	 * @see Fileio#loadIndividualFromFile(String, boolean, boolean)
	 */
	public static Individual[] loadIndividuals(boolean longIndividualpossible, boolean allowToLoadWithoutXML, Vector<String> files) {

		// The FileChooser.
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new java.io.File(actualPath));
		chooser.setMultiSelectionEnabled(true);
		chooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(java.io.File f) {
				if (f.isDirectory())
					return true;
				return f.getName().toLowerCase().endsWith(".mid");
			}

			public String getDescription() {
				return "VelvoTia Individual";
			}
		});
		int back = chooser.showOpenDialog(new JFrame());

		// If something was selected.
		if (back == JFileChooser.APPROVE_OPTION) {
			// The directory is remembered only when a names vector is passed in, so
			// loadIndividualToSelectedGA, which passes null, leaves actualPath unchanged.
			if(files!=null)
			{
				try{
					actualPath = chooser.getCurrentDirectory().getCanonicalPath();
				}
				catch (Exception e) {System.err.println("Could not set the actual used path!");}
				for(File f : chooser.getSelectedFiles())
					files.add(f.getName());		
			}
			// The array has one slot per selected file, in the order the chooser returns them.
			Individual[] individuums = new Individual[chooser.getSelectedFiles().length];
			try {
				for (int ind = 0; ind < chooser.getSelectedFiles().length; ind++) {
					individuums[ind] = Fileio.loadIndividualFromFile(chooser.getSelectedFiles()[ind].getAbsolutePath(), longIndividualpossible, allowToLoadWithoutXML);
				}
				return individuums;
			} catch (Exception e) {
				System.err
						.println("There was an error loading the file!\nThe error was:\n");
				System.err.println(e);
				e.printStackTrace();
			}
		}
		
		// Cancel and failure both give an empty array, never null, so callers check the length.
		return new Individual[0];
	}

	/**
	 * This method will save an {@link Individual} to a {@link File} for further
	 * use. 
	 * @param ind
	 *            The {@link Individual} to save to a {@link File}.
	 */
	public static void saveIndividualDuringEvolution(Individual ind) {

		String prefix = "ind";

		// Unlike the constructor, this does not check getGeneralOptions for null, so it must be
		// set before an evolutionary run saves.
		String path = musicomp.getGeneralOptions().getProperty("autoSavePath");

		// Searching for the next file to create.
		while (new File(path + java.io.File.separator + prefix + df.format(suffix) + ".mid").exists()
				|| new File(path + java.io.File.separator + prefix + df.format(suffix) + ".xml").exists()) {
			// The suffix is static and never reset here, so later calls start scanning from the
			// last number used rather than from 1.
			suffix++;
		}
		try {
			String filename = path + java.io.File.separator + prefix + df.format(suffix) + ".mid";
			System.out.println("The file " + filename + " is used.");
			Fileio.saveIndividualToFile(ind, filename);
		} catch (Exception e) {
			System.err.println("There was an error writing the file!");
			System.err.println(e);
		}
	}

	/**
	 * This method is used to save a String
	 * @param txt Text to be saved
	 */
	public static void saveText(String txt) {

		// The FileChooser.
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new java.io.File(
				actualPath));
		chooser.setMultiSelectionEnabled(true);
		int back = chooser.showSaveDialog(new JFrame());

		// If something was selected.
		if (back == JFileChooser.APPROVE_OPTION) {
			try {
				FileOutputStream writer = new FileOutputStream(chooser.getSelectedFile());
				// getBytes uses the platform default charset, so the same text may be written as
				// different bytes on different systems.
				writer.write(txt.getBytes());
				writer.close();

			} catch (Exception e) {
				JOptionPane.showMessageDialog(new JFrame(),"There was an error saving the file!");
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method is used to save a text to a file in the temporal directory.
	 * @param txt The text to be saved to the temporal file.
	 * @return The tmp file.
	 */
	public static File saveTextTemporal(String txt)
	{
		// The temp file name is "musicomp" plus a number from Ga.rm plus ".tmp" in the configured
		// tempdir. An existing file with the same name is overwritten.
		File tmp = new File(musicomp.getGeneralOptions().getProperty("tempdir")+java.io.File.separator+"musicomp"+Ga.rm.nextInt(10000)+".tmp");
		try {
			FileOutputStream writer = new FileOutputStream(tmp);
			writer.write(txt.getBytes());
			writer.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(new JFrame(),"There was an error saving the file!");
			e.printStackTrace();
		}
		// The File is returned even when writing failed, so it may not exist or may be incomplete.
		return tmp;
	}
}

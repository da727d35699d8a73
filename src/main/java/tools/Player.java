package tools;

import ga.Individual;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.music.tools.Mod;
import jm.util.Play;
import jm.util.Write;

import velvotia.musicomp;

public class Player {

	/**
	 * Method for playing a jmusic <code>Score</code> with one of the chosen
	 * methods.
	 * 
	 * The method used depends on the general option "outputmethod": 1 uses
	 * Timidity, 2 uses PMIDI and 3 uses jMusic. The external tools get the
	 * <code>Score</code> stored in midi-Format as "tempdir"/temp.mid and are
	 * called with "timidityCall" or "pmidiCall" followed by that midi-File.
	 * 
	 * @param scr
	 *            The Score that shall be played.
	 */
	public static void play(Score scr) {
		// "bpm" must parse as a number; otherwise this throws before anything is played.
		scr.setTempo(new Double(musicomp.getGeneralOptions().getProperty("bpm"))
				.doubleValue());
		// Values other than 1 to 3 play nothing here. Value 4 is handled in play(Individual)
		// before this method is reached.
		switch (new Integer(musicomp.getGeneralOptions().getProperty(
				"outputmethod")).intValue()) {
		case 1:
			playTimidity(scr);
			break;
		case 2:
			playPMidi(scr);
			break;
		case 3:
			playjMusic(scr);
			break;
		}
	}

	private static void playPMidi(Score scr) {
		System.out.println("Playing mit pMIDI...");
		String tempfile;
		try {
			// The same temp.mid is written on every call, so each playback overwrites the previous
			// file.
			tempfile = (musicomp.getGeneralOptions().getProperty("tempdir")
					+ "/temp.mid");
			Write.midi(scr, tempfile); // write the Score to a temp-File
			System.out.println("Playing using "
					+ musicomp.getGeneralOptions().getProperty("pmidiCall")
					+ " " + tempfile);
			// The configured call is split on whitespace, so a command with options becomes
			// separate arguments. The file path is added afterwards as a single argument.
			List<String> call = new ArrayList<String>(Arrays.asList(musicomp
					.getGeneralOptions().getProperty("pmidiCall").trim().split("\\s+")));
			call.add(tempfile); // one argument, also with spaces in it
			// Standard error is merged into standard output, and both are discarded.
			Process pr = new ProcessBuilder(call).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start(); // player-call
			// This blocks until the player exits, then prints its exit code.
			System.out.println(pr.waitFor());
		} catch (Exception e) {
			// Any failure, including a missing property, ends the whole program.
			e.printStackTrace();
			System.exit(1);
		}
	}

	private static void playTimidity(Score scr) {
		System.out.println("Playing mit TIMIDITY...");
		String tempfile;
		try {
			tempfile = (musicomp.getGeneralOptions().getProperty("tempdir")
					+ "/temp.mid");
			Write.midi(scr, tempfile); // write the Score to a temp-File
			System.out.println("Playing using "
					+ musicomp.getGeneralOptions()
							.getProperty("timidityCall") + " " + tempfile);
			List<String> call = new ArrayList<String>(Arrays.asList(musicomp
					.getGeneralOptions().getProperty("timidityCall").trim().split("\\s+")));
			call.add(tempfile); // one argument, also with spaces in it
			Process pr = new ProcessBuilder(call).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start(); // player-call
			System.out.println(pr.waitFor());
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	private static void playjMusic(Score scr) {
		// This returns at once; stopPlaying() ends the playback.
		Play.midi(scr, false, false, 1, 0); // no exit, no waiting for the end
	}

	public static void stopPlaying() {
		// A running cycle is stopped before the single playback is stopped.
		if (Play.cycleIsPlaying()) {
			Play.stopMidiCycle();
		}
		Play.stopMidi();
	}

	/**
	 * Plays an Individual, optionally together with its chords.
	 * 
	 * @param ind
	 * @param withChords
	 *            if this is 1, the individual will be played with chords. 2
	 *            disables this option. 0 uses the "playWithChords" setting.
	 */
	public static void play(Individual ind, int withChords) {
		try {
			// withChords 2 always plays the melody alone, and 0 does so only when "playWithChords"
			// is "false". If the setting is neither "true" nor "false" and withChords is 0,
			// nothing plays.
			if ((musicomp.getGeneralOptions().getProperty("playWithChords")
					.equals("false") && withChords != 1)
					|| withChords == 2) {
				if (new Integer(musicomp.getGeneralOptions().getProperty(
						"outputmethod")).intValue() == 4) {
					musicomp.getPlayer().play(ind, false);
				} else {
					Phrase phr = ind.getMelodyPhrase();
					// The melody is played in BeatsPerBar/4 time with accents on each bar.
					phr.setNumerator(Options.getBeatsPerBar());
					phr.setDenominator(4);

					Mod.accents(phr, Options.getBeatsPerBar());

					play(new Score(new Part(phr)));
				}
			} else if ((musicomp.getGeneralOptions().getProperty(
					"playWithChords").equals("true"))
					|| withChords == 1) {
				if (new Integer(musicomp.getGeneralOptions().getProperty(
						"outputmethod")).intValue() == 4) {
					System.out.println("Playing with JavaSound (with chords)...");
					musicomp.getPlayer().play(ind, true);
				} else {
					play(scoreWithChords(ind));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * The melody and the chords of an Individual as two parts, with the
	 * instruments of the settings.
	 */
	public static Score scoreWithChords(Individual ind) throws Exception {
		Score tempscore = new Score();
		Part melodyPart = new Part(ind.getMelodyPhrase());
		Part chordsPart = new Part(MidiArray.chordsArrayToPhrase(ind
				.getChords()));
		// Separate channels keep the two instruments apart. Dynamic 100 against 40 keeps the
		// melody above the chords.
		melodyPart.setChannel(1);
		chordsPart.setChannel(2);
		melodyPart.setDynamic(100);
		chordsPart.setDynamic(40);

		// Both instrument settings must parse as integers; otherwise this throws to the caller.
		melodyPart.setInstrument(new Integer(musicomp
				.getGeneralOptions().getProperty("mainInstrument")).intValue());
		chordsPart.setInstrument(new Integer(musicomp
				.getGeneralOptions().getProperty("chordInstrument")).intValue());

		tempscore.add(melodyPart);
		tempscore.add(chordsPart);
		Mod.accents(tempscore, Options.getBeatsPerBar());
		tempscore.setNumerator(Options.getBeatsPerBar());
		tempscore.setDenominator(4);
		return tempscore;
	}
}

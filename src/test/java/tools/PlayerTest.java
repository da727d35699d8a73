package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ga.Individual;
import gui.interaction.GuiInteraction;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Properties;

import javax.sound.midi.Sequencer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import velvotia.Desktop;
import velvotia.musicomp;

/**
 * Plays through the Play button. The sound-device stand-in writes what is
 * played to the WAV file named by sounddevice.wav (set in the pom).
 */
public class PlayerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Four bars of quarter notes going up with a rest, over C major and A minor. */
	static Individual individual() {
		int[] melody = new int[MidiArray.numberOfArrayPos()];
		int[][] chords = new int[melody.length][2];
		for (int i = 0; i < melody.length; i++) {
			melody[i] = (i % 4 == 0) ? 60 + i / 4 : -1;
			chords[i][0] = i < 32 ? 60 : 69;
			chords[i][1] = i < 32 ? Scales.CHORD_MAJOR : Scales.CHORD_MINOR;
		}
		melody[8] = -2;
		return new Individual(melody, chords);
	}

	@Test
	public void theInternalPlayerPlaysTheShownIndividualOnTheSoundDevice() throws Exception {
		GuiInteraction gi = Desktop.start();
		File wav = new File(System.getProperty("sounddevice.wav"));
		Properties options = musicomp.getGeneralOptions();
		String bpm = options.getProperty("bpm");
		Sequencer sequencer = musicomp.getPlayer().getSequencer();
		try {
			options.setProperty("bpm", "480"); // 16 beats in 2 seconds
			gi.showIndividualInMainWindow(individual());
			long from = wav.length();
			gi.playButtonPressed();
			assertTrue(sequencer.isRunning());
			long end = System.currentTimeMillis() + 10000;
			while (sequencer.isRunning() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertFalse(sequencer.isRunning());
			Thread.sleep(1000); // the synthesizer's latency
			assertTrue(peak(wav, from) > 2000);
		} finally {
			options.setProperty("bpm", bpm);
		}
	}

	@Test
	public void jMusicPlaysTheShownIndividualOnTheSoundDevice() throws Exception {
		GuiInteraction gi = Desktop.start();
		File wav = new File(System.getProperty("sounddevice.wav"));
		Properties options = musicomp.getGeneralOptions();
		String bpm = options.getProperty("bpm");
		String method = options.getProperty("outputmethod");
		try {
			options.setProperty("bpm", "480");
			options.setProperty("outputmethod", "3");
			gi.showIndividualInMainWindow(individual());
			long from = wav.length();
			long start = System.currentTimeMillis();
			gi.playButtonPressed();
			assertTrue(System.currentTimeMillis() - start < 1000); // returns while it plays
			while (peak(wav, from) <= 2000 && System.currentTimeMillis() < start + 5000) {
				Thread.sleep(100);
			}
			assertTrue(peak(wav, from) > 2000);
			Thread.sleep(2000); // to its end
		} finally {
			options.setProperty("bpm", bpm);
			options.setProperty("outputmethod", method);
		}
	}

	/** The largest 16-bit sample of the WAV file from the given byte on. */
	private static int peak(File wav, long from) throws Exception {
		RandomAccessFile in = new RandomAccessFile(wav, "r");
		byte[] data = new byte[(int) (in.length() - from) & ~1];
		in.seek(from & ~1);
		in.readFully(data);
		in.close();
		int peak = 0;
		for (int i = 0; i < data.length; i += 2) {
			peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
		}
		return peak;
	}

	@Test
	public void timidityGetsTheTemporaryMidiFileOfTheMelody() throws Exception {
		GuiInteraction gi = Desktop.start();
		Properties options = musicomp.getGeneralOptions();
		String[] keys = { "outputmethod", "tempdir", "timidityCall" };
		String[] old = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			old[i] = options.getProperty(keys[i]);
		}
		File got = tmp.newFolder("got");
		try {
			options.setProperty("outputmethod", "1");
			options.setProperty("tempdir", tmp.newFolder("temp").getPath());
			options.setProperty("timidityCall", "cp -t " + got); // Player appends the file
			Individual ind = individual();
			gi.showIndividualInMainWindow(ind);
			gi.playButtonPressed();
			int[] melody = MidiArray.getArrayFromScore(
					Fileio.getScoreFromFile(new File(got, "temp.mid").getPath()), false);
			assertArrayEquals(ind.getMelody(), melody);
		} finally {
			for (int i = 0; i < keys.length; i++) {
				options.setProperty(keys[i], old[i]);
			}
		}
	}
}

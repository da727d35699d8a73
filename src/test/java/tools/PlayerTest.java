package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ga.Individual;
import gui.ExtendIndividuals;
import gui.interaction.ExtendIndividualsInteractionTest;
import gui.interaction.GuiInteraction;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Properties;

import javax.sound.midi.Sequencer;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;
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

	private GuiInteraction gi;
	private Properties options;
	private Properties saved;
	/**
	 * The property must be set, since new File(null) throws a NullPointerException.
	 */
	private final File wav = new File(System.getProperty("sounddevice.wav"));

	@Before
	public void start() {
		gi = Desktop.start();
		options = musicomp.getGeneralOptions();
		// The options are the program's shared object, so a copy is kept to put back after the
		// test.
		saved = (Properties) options.clone();
	}

	/** The options a test changed are the program's own again. */
	@After
	public void restoreOptions() {
		options.putAll(saved);
	}

	@Test
	public void theInternalPlayerPlaysTheShownIndividualOnTheSoundDevice() throws Exception {
		Sequencer sequencer = musicomp.getPlayer().getSequencer();
		options.setProperty("bpm", "480"); // 16 beats in 2 seconds
		gi.showIndividualInMainWindow(FileioTest.individual());
		// Only bytes written after this point are searched for sound.
		long from = wav.length();
		gi.playButtonPressed();
		assertTrue(sequencer.isRunning());
		long end = System.currentTimeMillis() + 10000;
		while (sequencer.isRunning() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertFalse(sequencer.isRunning());
		Thread.sleep(1000); // the synthesizer's latency
		// A peak above 2000 counts as sound having been played.
		assertTrue(peak(wav, from) > 2000);
	}

	/** Play all plays one individual of the GA after another, selecting each, until Stop. */
	@Test
	public void playAllWalksTheIndividualsOfTheGaUntilStopped() throws Exception {
		Individual[] inds = Desktop.newGa().getIndividualsArray();
		for (int i = 0; i < inds.length; i++) {
			inds[i] = FileioTest.individual();
		}
		gi.reloadIndividualsInList();
		JList list = gi.getMainWindow().getIndividualsList();
		try {
			options.setProperty("bpm", "240"); // 4 seconds an individual
			gi.getMainWindow().getPlayAllIndividuals().doClick();
			long end = System.currentTimeMillis() + 10000;
			// Waits up to 10 seconds for the selection to move past the first individual.
			while (list.getSelectedIndex() < 1 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			// past the first (the JDK's sequencer may end at once a sequence started just as the last one ends)
			assertTrue(list.getSelectedIndex() >= 1);
			Thread.sleep(1000); // into the one selected, past the synthesizer's latency
			long from = wav.length();
			Thread.sleep(500);
			assertTrue(peak(wav, from) > 2000);
			int playing = list.getSelectedIndex();
			gi.getMainWindow().getPlayAllIndividuals().doClick(); // Stop
			Thread.sleep(500); // it would still play
			assertFalse(musicomp.getPlayer().getSequencer().isRunning());
			// Stop leaves the individual that was playing selected.
			assertEquals(playing, list.getSelectedIndex());
		} finally {
			gi.deleteGA();
		}
	}

	@Test
	public void jMusicPlaysTheShownIndividualOnTheSoundDevice() throws Exception {
		options.setProperty("bpm", "480");
		options.setProperty("outputmethod", "3");
		gi.showIndividualInMainWindow(FileioTest.individual());
		long from = wav.length();
		long start = System.currentTimeMillis();
		gi.playButtonPressed();
		// The call returns while the sound is still coming, so the WAV file is polled for up to 5
		// seconds.
		assertTrue(System.currentTimeMillis() - start < 1000); // returns while it plays
		while (peak(wav, from) <= 2000 && System.currentTimeMillis() < start + 5000) {
			Thread.sleep(100);
		}
		assertTrue(peak(wav, from) > 2000);
		// At 480 bpm the melody lasts 2 seconds; waiting lets it end before the next test plays.
		Thread.sleep(2000); // to its end
	}

	/** The largest 16-bit sample of the WAV file from the given byte on. */
	private static int peak(File wav, long from) throws Exception {
		// Samples are read as 2-byte little-endian pairs from an even offset. With from 1001 and a
		// length of 2000, 998 bytes are read from byte 1000.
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
		File got = tmp.newFolder("got");
		options.setProperty("outputmethod", "1");
		options.setProperty("tempdir", tmp.newFolder("temp").getPath());
		// cp -t is an option of GNU cp, so these tests need that cp.
		options.setProperty("timidityCall", "cp -t " + got); // Player appends the file
		Individual ind = FileioTest.individual();
		gi.showIndividualInMainWindow(ind);
		gi.playButtonPressed();
		int[] melody = MidiArray.getArrayFromScore(
				Fileio.getScoreFromFile(new File(got, "temp.mid").getPath()), false);
		for (int i = 0; i < melody.length; i++) { // its notes where they start (played shorter than held)
			// Every value below -1 compares as -1, so melody[8]'s -2 matches a -1 read back.
			assertEquals(Math.max(ind.getMelody()[i], -1), Math.max(melody[i], -1));
		}
	}

	/** The "with chords" box of Extend Individuals plays the chords also where the setting plays none. */
	@Test
	public void extendIndividualsPlaysTheChordsWhenAskedTo() throws Exception {
		File got = tmp.newFolder("got");
		// Chords are off in the options, so two parts in the file can come only from the box.
		options.setProperty("playWithChords", "false");
		options.setProperty("outputmethod", "1");
		options.setProperty("tempdir", tmp.newFolder("temp").getPath());
		options.setProperty("timidityCall", "cp -t " + got);
		File midi = new File(tmp.getRoot(), "tune.mid");
		Fileio.saveIndividualToFile(FileioTest.individual(), midi.getPath());
		ExtendIndividuals extend = ExtendIndividualsInteractionTest.openOn(gi, midi);
		try {
			extend.getIndividualsJList().setSelectedIndex(0);
			gi.getExtendIndividualsInteraction().play(); // the box is checked
		} finally {
			extend.dispose();
		}
		assertEquals(2, Fileio.getScoreFromFile(new File(got, "temp.mid").getPath()).size());
	}

	/** Without the soundbank file the internal player takes the synthesizer's own. */
	@Test
	public void theInternalPlayerStartsWithoutTheSoundbankFile() throws Exception {
		// The path is relative to the working directory, so the test must run from the project
		// folder.
		File bank = new File("soundbank/soundbank-deluxe.gm");
		File away = new File("soundbank/soundbank-deluxe.gm.away");
		// The file must exist, or the test fails before the player is made.
		assertTrue(bank.renameTo(away));
		InternalPlayer player = null;
		try {
			player = new InternalPlayer();
			assertSame(player.synth.getDefaultSoundbank(), player.sndbank);
		} finally {
			// The file is renamed back in any case, so later tests find the soundbank.
			away.renameTo(bank);
			if (player != null) {
				// Closing releases the devices this player opened.
				player.sequencer.close();
				player.synth.close();
			}
		}
	}
}

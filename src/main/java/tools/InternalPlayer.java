package tools;

import ga.Ga;
import ga.Individual;

import gui.interaction.GuiInteraction;

import java.io.File;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;

import velvotia.musicomp;

/**
 * Class for playing a given individual internally.
 * When converting the individual to a {@link Sequence} and playing it
 * with a {@link Sequencer}.
 */
public class InternalPlayer {

	MidiDevice midiDevice = MidiSystem.getSynthesizer();
	Synthesizer synth;
	Soundbank sndbank;
	Sequencer sequencer;
	Receiver rec;
	Transmitter trans;
	boolean wantsToStop;

	/**
	 * Starts from the system synthesizer and switches to the device whose info string equals the
	 * "nameOfSynth" option. If several devices match, the last one wins, and the cast below needs
	 * that device to be a Synthesizer.
	 */
	public InternalPlayer() throws Exception {

		for (int j = 0; j < MidiSystem.getMidiDeviceInfo().length; j++) {
			String nameOfSynth = musicomp.getGeneralOptions().getProperty(
					"nameOfSynth");
			if (MidiSystem.getMidiDeviceInfo()[j].toString().equals(
					nameOfSynth)) {
				this.midiDevice = MidiSystem.getMidiDevice(MidiSystem
						.getMidiDeviceInfo()[j]);
			}
		}
		this.synth = (Synthesizer) this.midiDevice;
		try {
			// If the device cannot be opened, the user is told and the program exits, so the setup
			// below always runs on an open device.
			this.midiDevice.open();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
			GuiInteraction
					.errorMessage("The MIDI-Device you want to use is unavailable.\nPlease use another one.\n(You can config it in the config.xml-file.)");
			System.exit(1);
		}
		System.out.println("Using the Synthsizer: " + this.synth);
		if (new File("soundbank/soundbank-deluxe.gm").exists())
			this.sndbank = MidiSystem
					.getSoundbank(new File("soundbank/soundbank-deluxe.gm"));
		System.out.println("Soundbank found: "
				+ new File("soundbank/soundbank-deluxe.gm").exists());
		// Falls back to the synthesizer's default soundbank when the bundled file is missing or
		// cannot be read as a soundbank.
		if (this.sndbank == null)
			this.sndbank = this.synth.getDefaultSoundbank();
		System.out.println("Is soundbank supported: "
				+ this.synth.isSoundbankSupported(this.sndbank));
		this.synth.loadAllInstruments(this.sndbank);

		// Channel 0 carries the melody and channel 1 the chords, matching the channels that
		// MidiArray.ArrayToTrack and chordArrayToTrack write to. Both option values must parse as
		// integers, otherwise the constructor throws.
		MidiChannel mainInstrumentChannel = this.synth.getChannels()[0];
		MidiChannel chordInstrumentChannel = this.synth.getChannels()[1];

		mainInstrumentChannel.programChange(0, new Integer(musicomp
				.getGeneralOptions().getProperty("mainInstrument")).intValue());
		chordInstrumentChannel.programChange(0, new Integer(musicomp
				.getGeneralOptions().getProperty("chordInstrument")).intValue());

		// The sequencer is taken unconnected so that its only output is the transmitter wired
		// below to the chosen synthesizer. Wiring happens before open().
		this.sequencer = MidiSystem.getSequencer(false);
		this.rec = this.synth.getReceiver();
		this.trans = this.sequencer.getTransmitter();
		this.trans.setReceiver(this.rec);
		this.sequencer.open();
	}

	/**
	 * Generates a {@link Sequence} from an individual and plays it.
	 * 
	 * @param ind -> The individual to play.
	 * @param withChords -> If true it plays also the chords, otherwise it plays only the melody line.
	 * @throws Exception
	 */
	public void play(Individual ind, boolean withChords) throws Exception {
		if (withChords) {
			// Melody and chord events go into one track at 384 PPQ, the same resolution MidiArray
			// builds its tracks with, so tick positions carry over unchanged. Chords use velocity
			// 60.
			Sequence seq = new Sequence(Sequence.PPQ, 384);
			Track meltr = seq.createTrack();
			Track tempmeltr = MidiArray.ArrayToTrack(ind.getMelody());
			Track tempchotr = MidiArray.chordArrayToTrack(ind.getChords(), 60);
			for (int i = 0; i < tempmeltr.size(); i++) {
				meltr.add(tempmeltr.get(i));
			}
			for (int i = 0; i < tempchotr.size(); i++) {
				meltr.add(tempchotr.get(i));
			}
			this.play(seq);
		} else {
			Track tr = MidiArray.ArrayToTrack(ind.getMelody());
			this.play(tr);
		}

	}
	
	/**
	 * Wraps a single track in a fresh 384 PPQ sequence, because the sequencer only accepts a
	 * Sequence. Any failure ends the program.
	 */
	public void play(Track tr) {
        Sequence seq;
		try {
			seq = new Sequence(Sequence.PPQ, 384);
			Track temptr = seq.createTrack();
			for (int i = 0; i < tr.size(); i++) {
			    temptr.add(tr.get(i));				
			}
			this.play(seq);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	

	/**
	 * The tempo is read from the "bpm" option on every call. start() returns at once and playback
	 * runs on in the sequencer.
	 */
	public void play(Sequence seq) throws Exception {
		this.sequencer.setSequence(seq);
		this.sequencer.setTempoInBPM(new Double(musicomp.getGeneralOptions()
				.getProperty("bpm")).floatValue());
		this.sequencer.start();
	}
	
	/**
	 * Plays all individuals of the GA one after another, until stopped.
	 * @param ga
	 * @param withChords
	 */	
	public void playAllIndividualsOfGa(Ga ga, boolean withChords) {
		// Reset first so that a stop request left over from an earlier run does not end this one
		// at once.
		this.wantsToStop = false;
		for (int i = 0; i < ga.getIndividualsArray().length; i++) {
			musicomp.getGuiInteracter().getMainWindow().getIndividualsList().setSelectedValue(ga.getIndividualsArray()[i], true);
			Player.play(ga.getIndividualsArray()[i], withChords ? 1 : 2);
			// Polls every 100 ms until the piece ends, so a stop request takes effect within about
			// one poll interval.
			while(musicomp.getPlayer().getSequencer().isRunning()) {
				try {Thread.sleep(100);} catch (Exception e) {}
				if (this.wantsToStop) break;
			}
			if (this.wantsToStop) {musicomp.getPlayer().getSequencer().stop(); return; }
		}
		
	}

	public Sequencer getSequencer() {
		return this.sequencer;
	}
	
	public boolean isWantsToStop() {
		return wantsToStop;
	}

	public void setWantsToStop(boolean wantsToStop) {
		this.wantsToStop = wantsToStop;
	}

}

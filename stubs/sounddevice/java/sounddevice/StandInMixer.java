/*
 * Stand-in for the sound card on machines without one; NOT part of the program.
 * It is only on the classpath of the README's start for a machine without a sound
 * device (target/sounddevice), never in the program's jar.
 */
package sounddevice;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * The stand-in sound device: a mixer with any number of output lines
 * ({@link StandInSourceDataLine}) in the one format the program's lines open
 * (JavaSound's software synthesizer, also under jMusic).
 */
public class StandInMixer implements Mixer {

	static final Mixer.Info INFO = new Mixer.Info("Sound device stand-in",
			"VelvoTia stubs", "Stand-in for a sound card: plays in real time into a WAV file or nowhere",
			"1.0") {
	};

	/** 44.1 kHz, 16 bit, signed, little-endian, stereo. */
	static final AudioFormat FORMAT = new AudioFormat(44100f, 16, 2, true, false);

	static final DataLine.Info SOURCE_INFO = new DataLine.Info(SourceDataLine.class, FORMAT);

	public boolean isLineSupported(Line.Info info) {
		return info.matches(SOURCE_INFO);
	}

	public int getMaxLines(Line.Info info) {
		return AudioSystem.NOT_SPECIFIED;
	}

	public Line getLine(Line.Info info) {
		return new StandInSourceDataLine();
	}

	// the rest of the interface, which the program does not use

	public Mixer.Info getMixerInfo() {
		return INFO;
	}

	public Line.Info[] getSourceLineInfo() {
		return new Line.Info[] { SOURCE_INFO };
	}

	public Line.Info[] getTargetLineInfo() {
		return new Line.Info[0];
	}

	public Line.Info[] getSourceLineInfo(Line.Info info) {
		return getSourceLineInfo();
	}

	public Line.Info[] getTargetLineInfo(Line.Info info) {
		return new Line.Info[0];
	}

	public Line[] getSourceLines() {
		return new Line[0];
	}

	public Line[] getTargetLines() {
		return new Line[0];
	}

	public void synchronize(Line[] lines, boolean maintainSync) {
	}

	public void unsynchronize(Line[] lines) {
	}

	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
		return false;
	}

	public Line.Info getLineInfo() {
		return new Line.Info(Mixer.class);
	}

	public void open() {
	}

	public void close() {
	}

	public boolean isOpen() {
		return true;
	}

	public Control[] getControls() {
		return new Control[0];
	}

	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("Control not supported: " + control);
	}

	public void addLineListener(LineListener listener) {
	}

	public void removeLineListener(LineListener listener) {
	}
}

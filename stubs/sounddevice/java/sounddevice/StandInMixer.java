/*
 * Stand-in for the sound card on machines without one; NOT part of the program.
 * It is only on the classpath of the README's start for a machine without a sound
 * device (target/sounddevice), never in the program's jar.
 */
package sounddevice;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * The stand-in sound device: a mixer with any number of {@link SourceDataLine}s
 * ({@link StandInSourceDataLine}) for linear PCM and 32-bit float audio, and no
 * target (recording) lines.
 */
public class StandInMixer implements Mixer {

	static final Mixer.Info INFO = new Mixer.Info("Sound device stand-in",
			"VelvoTia stubs", "Stand-in for a sound card: plays in real time into a WAV file or nowhere",
			"1.0") {
	};

	private static final int NS = AudioSystem.NOT_SPECIFIED;
	private static final AudioFormat.Encoding SIGNED = AudioFormat.Encoding.PCM_SIGNED;

	/** What the output lines accept: any rate and channel count. */
	static final AudioFormat[] FORMATS = {
			new AudioFormat(SIGNED, NS, 16, NS, NS, NS, false),
			new AudioFormat(SIGNED, NS, 16, NS, NS, NS, true),
			new AudioFormat(SIGNED, NS, 8, NS, NS, NS, false),
			new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, NS, 8, NS, NS, NS, false),
			new AudioFormat(SIGNED, NS, 24, NS, NS, NS, false),
			new AudioFormat(SIGNED, NS, 24, NS, NS, NS, true),
			new AudioFormat(SIGNED, NS, 32, NS, NS, NS, false),
			new AudioFormat(SIGNED, NS, 32, NS, NS, NS, true),
			new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, NS, 32, NS, NS, NS, false),
			new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, NS, 32, NS, NS, NS, true) };

	static final DataLine.Info SOURCE_INFO = new DataLine.Info(SourceDataLine.class,
			FORMATS, NS, NS);

	private static final StandInMixer INSTANCE = new StandInMixer();

	private final List<StandInSourceDataLine> openLines = new ArrayList<StandInSourceDataLine>();
	private boolean open;

	static StandInMixer getInstance() {
		return INSTANCE;
	}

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
		return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
	}

	public Line.Info[] getTargetLineInfo(Line.Info info) {
		return new Line.Info[0];
	}

	public boolean isLineSupported(Line.Info info) {
		return info != null && info.matches(SOURCE_INFO);
	}

	public Line getLine(Line.Info info) throws LineUnavailableException {
		if (!isLineSupported(info))
			throw new IllegalArgumentException("Line not supported: " + info);
		AudioFormat format = null;
		if (info instanceof DataLine.Info) {
			for (AudioFormat f : ((DataLine.Info) info).getFormats()) {
				if (StandInSourceDataLine.isFullySpecified(f)) {
					format = f;
					break;
				}
			}
		}
		return new StandInSourceDataLine(this, format);
	}

	public int getMaxLines(Line.Info info) {
		return isLineSupported(info) ? NS : 0;
	}

	public synchronized Line[] getSourceLines() {
		return openLines.toArray(new Line[0]);
	}

	public Line[] getTargetLines() {
		return new Line[0];
	}

	synchronized void lineOpened(StandInSourceDataLine line) {
		openLines.add(line);
	}

	synchronized void lineClosed(StandInSourceDataLine line) {
		openLines.remove(line);
	}

	public void synchronize(Line[] lines, boolean maintainSync) {
		throw new IllegalArgumentException("Synchronization not supported");
	}

	public void unsynchronize(Line[] lines) {
		throw new IllegalArgumentException("Synchronization not supported");
	}

	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
		return false;
	}

	// Line methods of the mixer itself

	public Line.Info getLineInfo() {
		return new Line.Info(Mixer.class);
	}

	public synchronized void open() {
		open = true;
	}

	public void close() {
		for (Line line : getSourceLines())
			line.close();
		synchronized (this) {
			open = false;
		}
	}

	public synchronized boolean isOpen() {
		return open || !openLines.isEmpty();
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

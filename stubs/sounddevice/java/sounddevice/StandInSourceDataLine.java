/*
 * Stand-in for the sound card on machines without one; NOT part of the program.
 * It is only on the classpath of the README's start for a machine without a sound
 * device (target/sounddevice), never in the program's jar.
 */
package sounddevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Output line of the stand-in sound device. It "plays" its buffer at the real-time
 * pace of its format (a clock on System.nanoTime), so write() blocks while the
 * buffer is full just as on a sound card: a 2-second melody takes 2 seconds.
 * Everything written goes into the WAV file named by the system property
 * {@value #WAV_PROPERTY} at the time it will sound (lines open at the same time are
 * mixed there, see {@link WavRecorder}), or is dropped when the property is not set.
 */
public class StandInSourceDataLine implements SourceDataLine {

	/** System property naming the WAV file that receives the audio. */
	public static final String WAV_PROPERTY = "sounddevice.wav";

	private static final AudioFormat DEFAULT_FORMAT = new AudioFormat(44100f, 16, 2, true, false);

	private final StandInMixer mixer;
	private final List<LineListener> listeners = new ArrayList<LineListener>();
	private AudioFormat format;
	private boolean open;
	private boolean started;
	private int bufferSize;
	/** Buffer size in frames. */
	private long capacity;
	private int frameSize;
	private float frameRate;
	/** Frames accepted by write() and frames "played" since open. */
	private long written, played;
	/** Time at which the not yet counted playing time began. */
	private long clockNanos;
	/** Incremented by stop, flush and close, so that blocked write() calls return. */
	private int interruptions;
	private WavRecorder wav;
	/** Frame of the WAV file at which this line's frame 0 sounds. */
	private long wavOffset;

	StandInSourceDataLine(StandInMixer mixer, AudioFormat format) {
		this.mixer = mixer;
		this.format = format != null ? format : DEFAULT_FORMAT;
	}

	static boolean isFullySpecified(AudioFormat f) {
		return f.getSampleRate() > 0 && f.getChannels() > 0 && f.getSampleSizeInBits() > 0
				&& f.getFrameSize() > 0 && f.getFrameRate() > 0;
	}

	// opening and closing

	public void open() throws LineUnavailableException {
		open(format);
	}

	public void open(AudioFormat format) throws LineUnavailableException {
		open(format, AudioSystem.NOT_SPECIFIED);
	}

	public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
		synchronized (this) {
			if (open)
				return;
			if (!isFullySpecified(format) || !StandInMixer.SOURCE_INFO.isFormatSupported(format))
				throw new IllegalArgumentException("Format not supported: " + format);
			this.format = format;
			frameSize = format.getFrameSize();
			frameRate = format.getFrameRate();
			if (bufferSize <= 0)
				bufferSize = (int) (frameRate / 2) * frameSize; // half a second
			this.bufferSize = Math.max(frameSize, bufferSize - bufferSize % frameSize);
			capacity = this.bufferSize / frameSize;
			written = played = 0;
			started = false;
			clockNanos = System.nanoTime();
			String wavName = System.getProperty(WAV_PROPERTY);
			if (wavName != null && wavName.trim().length() > 0) {
				try {
					wav = WavRecorder.join(wavName.trim(), format);
				} catch (IOException e) {
					throw (LineUnavailableException) new LineUnavailableException(
							"Can not write " + wavName + ": " + e).initCause(e);
				}
			}
			open = true;
		}
		mixer.lineOpened(this);
		event(LineEvent.Type.OPEN);
	}

	public void close() {
		synchronized (this) {
			if (!open)
				return;
			advance();
			open = false;
			started = false;
			interruptions++;
			if (wav != null) {
				wav.leave();
				wav = null;
			}
			notifyAll();
		}
		mixer.lineClosed(this);
		event(LineEvent.Type.CLOSE);
	}

	public synchronized boolean isOpen() {
		return open;
	}

	// the real-time clock

	/** Counts the frames played since the last call; the clock stands while the buffer is empty. */
	private void advance() {
		long now = System.nanoTime();
		if (!open || !started || played >= written) {
			clockNanos = now;
			return;
		}
		long frames = (long) ((now - clockNanos) * (double) frameRate / 1e9);
		if (played + frames >= written) {
			played = written;
			clockNanos = now;
		} else {
			played += frames;
			clockNanos += (long) (frames * 1e9 / frameRate);
		}
	}

	/** Waits about as long as it takes to play the given number of frames (or until notified). */
	private void waitFrames(long frames) {
		long millis = started ? Math.max(1, (long) (frames * 1000.0 / frameRate)) : 100;
		try {
			wait(Math.min(millis, 100));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// data

	public int write(byte[] b, int off, int len) {
		if (len % Math.max(1, frameSize) != 0)
			throw new IllegalArgumentException("Not a whole number of frames: " + len);
		if (off < 0 || len < 0 || off + len > b.length)
			throw new ArrayIndexOutOfBoundsException();
		int done = 0;
		synchronized (this) {
			int interruption = interruptions;
			while (done < len && open && interruption == interruptions
					&& !Thread.currentThread().isInterrupted()) {
				advance();
				long free = capacity - (written - played);
				if (free > 0) {
					int n = (int) Math.min(free * frameSize, len - done);
					if (wav != null) {
						if (played >= written) // nothing queued: this sounds from now on
							wavOffset = wav.nowFrame() - written;
						wav.write(wavOffset + written, b, off + done, n);
					}
					written += n / frameSize;
					done += n;
				} else {
					waitFrames(Math.min(capacity / 4, (len - done) / frameSize));
				}
			}
		}
		return done;
	}

	public void drain() {
		synchronized (this) {
			while (open) {
				advance();
				if (played >= written)
					break;
				waitFrames(written - played);
			}
		}
	}

	public void flush() {
		synchronized (this) {
			advance();
			written = played; // the unplayed rest is dropped (it is already in the WAV file)
			interruptions++;
			notifyAll();
		}
	}

	public void start() {
		synchronized (this) {
			if (!open || started)
				return;
			advance();
			started = true;
			clockNanos = System.nanoTime();
			notifyAll();
		}
		event(LineEvent.Type.START);
	}

	public void stop() {
		synchronized (this) {
			if (!open || !started)
				return;
			advance();
			started = false;
			interruptions++;
			notifyAll();
		}
		event(LineEvent.Type.STOP);
	}

	public synchronized boolean isRunning() {
		advance();
		return started && played < written;
	}

	public boolean isActive() {
		return isRunning();
	}

	public synchronized AudioFormat getFormat() {
		return format;
	}

	public synchronized int getBufferSize() {
		return bufferSize;
	}

	public synchronized int available() {
		if (!open)
			return 0;
		advance();
		return (int) (capacity - (written - played)) * frameSize;
	}

	public int getFramePosition() {
		return (int) getLongFramePosition();
	}

	public synchronized long getLongFramePosition() {
		advance();
		return played;
	}

	public synchronized long getMicrosecondPosition() {
		advance();
		return frameRate > 0 ? (long) (played * 1e6 / frameRate) : 0;
	}

	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	// line information, controls and listeners

	public Line.Info getLineInfo() {
		return StandInMixer.SOURCE_INFO;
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
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeLineListener(LineListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private void event(LineEvent.Type type) {
		LineListener[] all;
		synchronized (listeners) {
			all = listeners.toArray(new LineListener[0]);
		}
		LineEvent event = new LineEvent(this, type, getLongFramePosition());
		for (LineListener l : all)
			l.update(event);
	}
}

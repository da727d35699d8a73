/*
 * Stand-in for the sound card on machines without one; NOT part of the program.
 * It is only on the classpath of the README's start for a machine without a sound
 * device (target/sounddevice), never in the program's jar.
 */
package sounddevice;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Output line of the stand-in sound device, in {@link StandInMixer#FORMAT}. write()
 * takes the audio at real-time pace: it blocks while more than the line's buffer is
 * queued, as on a sound card, so a 2-second melody takes 2 seconds. The audio goes into
 * the WAV file named by the system property sounddevice.wav at the time it sounds, or
 * is dropped when the property is not set. Lines open at the same time are mixed
 * there (jMusic's play opens three synthesizers, the internal player keeps one open for
 * the program's life; those not playing write silence). The WAV header is brought up
 * to date after each write, so the file is complete at any moment.
 */
public class StandInSourceDataLine implements SourceDataLine {

	private static final int FRAME = 4; // bytes a frame

	/** When frame 0 of the lines' timeline (and of the WAV file) sounded. */
	private static final long START = System.nanoTime();

	private static RandomAccessFile wav;

	private boolean open;
	private int bufferSize;
	/** The frame of the timeline at which the next frame written sounds. */
	private long next;

	public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
		if (!format.matches(StandInMixer.FORMAT))
			throw new IllegalArgumentException("Format not supported: " + format);
		String name = System.getProperty("sounddevice.wav");
		synchronized (StandInSourceDataLine.class) {
			if (wav == null && name != null && name.length() > 0) {
				try {
					wav = new RandomAccessFile(name, "rw");
					wav.setLength(0);
					wav.write(header(0));
				} catch (IOException e) {
					throw new LineUnavailableException("Can not write " + name + ": " + e);
				}
			}
		}
		this.bufferSize = bufferSize > 0 ? bufferSize : 44100 / 2 * FRAME; // half a second
		open = true;
	}

	/** The frame of the timeline that sounds now. */
	private static long now() {
		return (long) ((System.nanoTime() - START) * 44100e-9);
	}

	/**
	 * The frames sound after those written before, or from now on when those have
	 * sounded; it waits while more than the buffer is queued.
	 */
	public int write(byte[] b, int off, int len) {
		synchronized (StandInSourceDataLine.class) {
			next = Math.max(next, now());
			if (wav != null)
				mix(next, b, off, len);
			next += len / FRAME;
		}
		long beyond = next - now() - bufferSize / FRAME;
		if (beyond > 0) {
			try {
				Thread.sleep(beyond * 1000 / 44100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return len;
	}

	/** Adds the samples to those already in the WAV file from the given frame on. */
	private static void mix(long frame, byte[] b, int off, int len) {
		try {
			long at = 44 + frame * FRAME;
			byte[] sum = new byte[len];
			wav.seek(at);
			wav.readFully(sum, 0, (int) Math.max(0, Math.min(len, wav.length() - at)));
			ShortBuffer s = ByteBuffer.wrap(sum).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
			ShortBuffer add = ByteBuffer.wrap(b, off, len).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
			for (int i = 0; i < len / 2; i++)
				s.put(i, (short) Math.max(-32768, Math.min(32767, s.get(i) + add.get(i))));
			wav.seek(at); // a gap before it reads as silence
			wav.write(sum);
			wav.seek(0);
			wav.write(header((int) wav.length() - 44));
		} catch (IOException e) {
			System.err.println("sounddevice: can not write the WAV file: " + e);
			wav = null;
		}
	}

	/** The WAV header for the given number of bytes of sound in the format. */
	private static byte[] header(int data) {
		ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		h.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16);
		h.putShort((short) 1).putShort((short) 2).putInt(44100).putInt(44100 * FRAME);
		h.putShort((short) FRAME).putShort((short) 16).put("data".getBytes()).putInt(data);
		return h.array();
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public boolean isOpen() {
		return open;
	}

	public void close() {
		open = false;
	}

	// the rest of the interface, which the program does not use or needs no more of

	public void open(AudioFormat format) throws LineUnavailableException {
		open(format, AudioSystem.NOT_SPECIFIED);
	}

	public void open() throws LineUnavailableException {
		open(StandInMixer.FORMAT);
	}

	public void start() {
	}

	public void stop() {
	}

	public void drain() {
	}

	public void flush() {
	}

	public boolean isRunning() {
		return false;
	}

	public boolean isActive() {
		return false;
	}

	public AudioFormat getFormat() {
		return StandInMixer.FORMAT;
	}

	public int available() {
		return 0;
	}

	public int getFramePosition() {
		return 0;
	}

	public long getLongFramePosition() {
		return 0;
	}

	public long getMicrosecondPosition() {
		return 0;
	}

	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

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
	}

	public void removeLineListener(LineListener listener) {
	}
}

/*
 * Stand-in for the sound card on machines without one; NOT part of the program.
 * It is only on the classpath of the README's start for a machine without a sound
 * device (target/sounddevice), never in the program's jar.
 */
package sounddevice;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;

/**
 * The WAV file the stand-in's lines play into, like the loudspeaker of a sound card:
 * lines open at the same time in the same format are mixed into it on one timeline
 * (its frame 0 is the moment the file was created); a line in another format gets a
 * numbered file of its own (out-2.wav, ...). When the last of its lines closes, the
 * file is complete; a line opened later starts it anew.
 * The header's sizes are brought up to date after every write, so the file is a
 * valid WAV file at any moment (also when the program just exits); a shutdown hook
 * closes open files.
 */
class WavRecorder {

	/** Largest data chunk a WAV header can describe. */
	private static final long MAX_DATA = 0xFFFFFFFFL - 36 - 1;

	private static final List<WavRecorder> OPEN = new ArrayList<WavRecorder>();
	private static boolean hookAdded;

	private final File file;
	private final AudioFormat format;
	private final RandomAccessFile out;
	private final long startNanos;
	private final int frameSize, bytesPerSample;
	private final boolean isFloat, signed8, swap;
	/** Open lines playing into the file (guarded by OPEN). */
	private int lines = 1;
	private long dataLength;
	private byte[] scratch = new byte[0], old = new byte[0];
	private boolean full, closed;

	/**
	 * Returns the open file of this name (or a numbered one) that plays this format,
	 * or creates one.
	 */
	static WavRecorder join(String name, AudioFormat format) throws IOException {
		synchronized (OPEN) {
			for (int n = 1;; n++) {
				File file = numbered(name, n);
				WavRecorder used = null;
				for (WavRecorder w : OPEN)
					if (w.file.getAbsoluteFile().equals(file.getAbsoluteFile()))
						used = w;
				if (used == null) {
					WavRecorder wav = new WavRecorder(file, format);
					OPEN.add(wav);
					addHook();
					return wav;
				}
				if (used.format.matches(format) && format.matches(used.format)) {
					used.lines++;
					return used;
				}
			}
		}
	}

	private static File numbered(String name, int n) {
		if (n == 1)
			return new File(name);
		int dot = name.lastIndexOf('.');
		if (dot > name.lastIndexOf(File.separatorChar))
			return new File(name.substring(0, dot) + "-" + n + name.substring(dot));
		return new File(name + "-" + n);
	}

	private static void addHook() {
		if (hookAdded)
			return;
		hookAdded = true;
		Runtime.getRuntime().addShutdownHook(new Thread("sounddevice WAV closer") {
			public void run() {
				List<WavRecorder> all;
				synchronized (OPEN) {
					all = new ArrayList<WavRecorder>(OPEN);
				}
				for (WavRecorder w : all)
					w.close();
			}
		});
	}

	private WavRecorder(File file, AudioFormat format) throws IOException {
		this.file = file;
		this.format = format;
		isFloat = AudioFormat.Encoding.PCM_FLOAT.equals(format.getEncoding());
		int bits = format.getSampleSizeInBits();
		bytesPerSample = (bits + 7) / 8;
		swap = format.isBigEndian() && bytesPerSample > 1;
		signed8 = bits <= 8 && AudioFormat.Encoding.PCM_SIGNED.equals(format.getEncoding());
		int channels = format.getChannels();
		frameSize = format.getFrameSize();
		int rate = Math.round(format.getSampleRate());

		out = new RandomAccessFile(file, "rw");
		out.setLength(0);
		byte[] h = new byte[44];
		ascii(h, 0, "RIFF");
		int32(h, 4, 36);
		ascii(h, 8, "WAVE");
		ascii(h, 12, "fmt ");
		int32(h, 16, 16);
		int16(h, 20, isFloat ? 3 : 1); // 3 = IEEE float, 1 = PCM
		int16(h, 22, channels);
		int32(h, 24, rate);
		int32(h, 28, rate * frameSize);
		int16(h, 32, frameSize);
		int16(h, 34, bits);
		ascii(h, 36, "data");
		int32(h, 40, 0);
		out.write(h);
		startNanos = System.nanoTime();
	}

	/** The frame of the file that sounds now. */
	long nowFrame() {
		return (long) ((System.nanoTime() - startNanos) * (double) format.getFrameRate() / 1e9);
	}

	/** Mixes the given frames into the file, starting at the given frame. */
	synchronized void write(long atFrame, byte[] b, int off, int len) {
		if (full || closed || len <= 0)
			return;
		long at = Math.max(0, atFrame) * frameSize;
		try {
			if (at + len > MAX_DATA) {
				System.err.println("sounddevice: " + file + " is full (4 GB), the rest is dropped");
				full = true;
				return;
			}
			if (scratch.length < len) {
				scratch = new byte[len];
				old = new byte[len];
			}
			System.arraycopy(b, off, scratch, 0, len);
			toWav(scratch, len);
			if (at > dataLength) { // silence up to here
				byte[] silence = new byte[(int) Math.min(at - dataLength, 1 << 16)];
				if (bytesPerSample == 1)
					java.util.Arrays.fill(silence, (byte) 0x80);
				out.seek(44 + dataLength);
				while (dataLength < at) {
					int n = (int) Math.min(silence.length, at - dataLength);
					out.write(silence, 0, n);
					dataLength += n;
				}
			}
			int overlap = (int) Math.min(len, dataLength - at);
			if (overlap > 0) { // another line has already sounded here: mix
				out.seek(44 + at);
				out.readFully(old, 0, overlap);
				mix(scratch, old, overlap);
			}
			out.seek(44 + at);
			out.write(scratch, 0, len);
			dataLength = Math.max(dataLength, at + len);
			writeSizes(0);
		} catch (IOException e) {
			System.err.println("sounddevice: can not write " + file + ": " + e);
			full = true;
		}
	}

	/** Converts the line's samples to the WAV's: little-endian, 8 bits unsigned. */
	private void toWav(byte[] s, int len) {
		if (!swap && !signed8)
			return;
		for (int i = 0; i + bytesPerSample <= len; i += bytesPerSample) {
			if (signed8)
				s[i] ^= (byte) 0x80;
			for (int j = 0; j < bytesPerSample / 2; j++) {
				byte t = s[i + j];
				s[i + j] = s[i + bytesPerSample - 1 - j];
				s[i + bytesPerSample - 1 - j] = t;
			}
		}
	}

	/** Adds the samples in o to those in s (little-endian WAV samples), clipping. */
	private void mix(byte[] s, byte[] o, int len) {
		int k = bytesPerSample;
		for (int i = 0; i + k <= len; i += k) {
			if (isFloat) {
				float sum = Float.intBitsToFloat((int) sample(s, i, 4)) + Float.intBitsToFloat((int) sample(o, i, 4));
				put(s, i, 4, Float.floatToIntBits(sum));
			} else if (k == 1) {
				int sum = (s[i] & 0xff) + (o[i] & 0xff) - 128;
				s[i] = (byte) Math.max(0, Math.min(255, sum));
			} else {
				long max = (1L << (8 * k - 1)) - 1;
				long sum = sample(s, i, k) + sample(o, i, k);
				put(s, i, k, Math.max(-max - 1, Math.min(max, sum)));
			}
		}
	}

	private static long sample(byte[] b, int at, int k) {
		long v = b[at + k - 1]; // sign of the highest byte
		for (int j = k - 2; j >= 0; j--)
			v = (v << 8) | (b[at + j] & 0xff);
		return v;
	}

	private static void put(byte[] b, int at, int k, long v) {
		for (int j = 0; j < k; j++)
			b[at + j] = (byte) (v >> (8 * j));
	}

	private void writeSizes(long pad) throws IOException {
		byte[] s = new byte[4];
		int32(s, 0, (int) (36 + dataLength + pad));
		out.seek(4);
		out.write(s);
		int32(s, 0, (int) dataLength);
		out.seek(40);
		out.write(s);
	}

	/** A line is done with the file; the last one closes it. */
	void leave() {
		synchronized (OPEN) {
			if (--lines > 0)
				return;
			OPEN.remove(this);
		}
		close();
	}

	private void close() {
		synchronized (this) {
			try {
				if (!closed) {
					closed = true;
					long pad = dataLength & 1; // chunks have an even length
					if (pad != 0) {
						out.seek(44 + dataLength);
						out.write(0);
					}
					writeSizes(pad);
					out.close();
				}
			} catch (IOException e) {
				System.err.println("sounddevice: can not close " + file + ": " + e);
			}
		}
	}

	private static void ascii(byte[] b, int at, String s) {
		for (int i = 0; i < 4; i++)
			b[at + i] = (byte) s.charAt(i);
	}

	private static void int16(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
	}

	private static void int32(byte[] b, int at, int v) {
		int16(b, at, v);
		int16(b, at + 2, v >> 16);
	}
}

/*
 * Stand-in for the sound card on machines without one; NOT part of the program.
 * It is only on the classpath of the README's start for a machine without a sound
 * device (target/sounddevice), never in the program's jar, so a real sound card is
 * used where there is one.
 */
package sounddevice;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * JavaSound mixer provider (registered in META-INF/services) offering the one
 * {@link StandInMixer}. Its output lines take audio at real-time pace and write it
 * to the WAV file named by the system property sounddevice.wav, or drop it when
 * that property is not set.
 */
public class StandInMixerProvider extends MixerProvider {

	private final Mixer mixer = new StandInMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { StandInMixer.INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info.equals(StandInMixer.INFO))
			return mixer;
		throw new IllegalArgumentException("Mixer not supported: " + info);
	}
}

/*
 * Animates a button's background on its own thread through five color ramps (blue, magenta, cyan,
 * grey and red). Each ramp rises from 0 to 255 and falls back, one step every 10 milliseconds, and
 * the cycle repeats until the static running flag is cleared. One full pass takes about 5 × 512 ×
 * 10 ms, roughly 25.6 seconds.
 */
package gui.parts;

import java.awt.Color;

import javax.swing.JButton;

public class ThreadingColorChange extends Thread {
	/**
	 * Static, so it is shared by every instance: setting it false stops all animations at once.
	 * Because run sets it true when it starts, clearing it before a thread has started has no
	 * effect.
	 */
	public static volatile boolean running;
	JButton button;

	public ThreadingColorChange(JButton button) {
		this.button = button;
		
	}

	public void run() {
		running = true;

		while (running) {
			try {
				this.sleep(10);
			} catch (Exception e) {

			}

			// Each step rechecks running, so a stop takes effect within one 10 ms step instead of
			// after the whole cycle; an interrupt only cuts one sleep short and does not end the
			// loop.
			for (int d = 0; d < 256&&running; d++) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(0, 0, d));
			}
			// Starting the fall at 255 repeats the peak the rise just reached, so each peak holds
			// for two steps.
			for (int d = 255; d >= 0&&running; d--) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(0, 0, d));

			}

			for (int d = 0; d < 256&&running; d++) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(d, 0, d));
			}
			for (int d = 255; d >= 0&&running; d--) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(d, 0, d));

			}

			for (int d = 0; d < 256&&running; d++) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(0, d, d));
			}
			for (int d = 255; d >= 0&&running; d--) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(0, d, d));

			}

			for (int d = 0; d < 256&&running; d++) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(d, d, d));
			}
			for (int d = 255; d >= 0&&running; d--) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(d, d, d));

			}

			for (int d = 0; d < 256&&running; d++) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(d, 0, 0));
			}
			for (int d = 255; d >= 0&&running; d--) {
				try {
					this.sleep(10);
				} catch (Exception e) {

				}
				button
						.setBackground(new Color(d, 0, 0));

			}

		}
	}
}

package tools;

import velvotia.musicomp;

/**
 * Handles the command-line options: "-debug" turns on the debugging mode.
 */
public class CommandLineOptions {

	public static void handle(String[] args) {
		for (String arg : args) {
			if (arg.equals("-debug")) {
				musicomp.setInDebuggingMode(true);
			}
		}
	}
}

package tools;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the options of the program, read from two xml-files in the format of
 * {@link Properties#loadFromXML(InputStream)}: the general options (config.xml)
 * and the static options (staticOptions.xml).
 */
public class GeneralOptions {

	private Properties generalOptions = new Properties();

	private Properties staticOptions = new Properties();

	public GeneralOptions(String configXml, String staticOptionsXml) {
		load(generalOptions, configXml);
		load(staticOptions, staticOptionsXml);
	}

	/**
	 * A file that can't be read is only reported. The constructor still returns, and a key that
	 * wasn't loaded gives null.
	 */
	private static void load(Properties props, String filename) {
		try {
			InputStream in = new FileInputStream(filename);
			// The stream is closed even if parsing fails.
			try {
				props.loadFromXML(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			System.err.println("The options could not be read from " + filename);
			e.printStackTrace();
		}
	}

	public Properties getGeneralOptions() {
		return generalOptions;
	}

	public Properties getStaticOptions() {
		return staticOptions;
	}
}

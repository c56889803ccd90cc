/*
 * Loads workstation.properties from the working directory on the first call. Every later caller
 * gets that same cached instance. The getters read plain keys, and a missing port reads as an
 * empty string.
 */
package absgroup.swing;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/** Settings of a workstation: code, description, scale port. */
public class ABSSettings extends Properties {

	private static ABSSettings workstationSettings;

	public static synchronized ABSSettings getWorkstationSettings() throws IOException {
		if (workstationSettings == null)
			try (Reader in = new FileReader("workstation.properties")) {
				ABSSettings settings = new ABSSettings();
				settings.load(in);
				// This is assigned only after the load succeeds, so a failed read leaves the cache
				// null and the next call tries again.
				workstationSettings = settings;
			}
		return workstationSettings;
	}

	public String getCode() {
		return getProperty("code");
	}

	public String getDescription() {
		return getProperty("description");
	}

	public String getPort() {
		return getProperty("port", "");
	}
}

// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Settings: a system property of the key, else the entry of global_config.xml at the classpath root.
 */
public class GlobalVariable {

	private static Properties settings;

	/*- (Re)reads global_config.xml. -*/
	public static synchronized void load() {
		Properties props = new Properties();
		try (InputStream in = GlobalVariable.class.getResourceAsStream("/global_config.xml")) {
			if (in != null) props.loadFromXML(in);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		settings = props;
	}

	/*- A String, or null when the key is set nowhere. -*/
	public static Object getVariable(String key) {
		String value = System.getProperty(key);
		if (value != null) return value;
		synchronized (GlobalVariable.class) {
			if (settings == null) load();
			return settings.getProperty(key);
		}
	}

	public static String getEncoding() {
		Object encoding = getVariable("ENCODING");
		return encoding == null ? "UTF-8" : (String) encoding;
	}
}

// Stands in for the absent in-house framework (com.fs.bean.misc): written from the project's callers.
package com.fs.bean.misc;

import com.fs.dev.version.VersionAdapter;

/**
 * Leveled log to System.err. System property "trace.level" (debug, info, warning, error; default info)
 * hides the lower levels.
 */
public class Trace {

	private static final String[] LEVELS = { "DEBUG", "INFO", "WARNING", "ERROR" };

	public static void debug(Object msg) {
		log(0, null, msg);
	}

	public static void debug(Object who, Object msg) {
		log(0, who, msg);
	}

	public static void info(Object msg) {
		log(1, null, msg);
	}

	public static void info(Object who, Object msg) {
		log(1, who, msg);
	}

	public static void warning(Object who, Object msg) {
		log(2, who, msg);
	}

	public static void error(Object msg) {
		log(3, null, msg);
	}

	public static void error(Object who, Object msg) {
		log(3, who, msg);
	}

	private static int threshold() {
		String name = System.getProperty("trace.level", "info");
		for (int i = 0; i < LEVELS.length; i++) {
			if (LEVELS[i].equalsIgnoreCase(name)) return i;
		}
		return 1;
	}

	private static void log(int level, Object who, Object msg) {
		if (level < threshold()) return;
		StringBuilder line = new StringBuilder("[").append(LEVELS[level]).append("] ");
		if (who != null) line.append(name(who)).append(": ");
		line.append(msg);
		synchronized (System.err) {
			System.err.println(line);
			if (msg instanceof Throwable) ((Throwable) msg).printStackTrace(System.err);
		}
	}

	/*- A text as it is, an object as its class name, with its relatable id when it has one. -*/
	private static String name(Object who) {
		if (who instanceof String) return (String) who;
		String name = who.getClass().getSimpleName();
		if (name.length() == 0) name = who.getClass().getName();
		if (who instanceof VersionAdapter) name += "[" + ((VersionAdapter) who).getRelatable() + "]";
		return name;
	}
}

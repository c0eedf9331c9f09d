package com.fs.smart;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

/**
 * Runs a command-line program in the test JVM and returns what it printed; a System.exit(0) at its
 * end returns too, any other exit status fails.
 */
public final class Console {

	public interface Program {
		void run() throws Exception;
	}

	private Console() {
	}

	@SuppressWarnings("removal")
	public static String printed(Program main) throws Exception {
		PrintStream out = System.out;
		SecurityManager manager = System.getSecurityManager();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		// System.exit now throws a SecurityException. checkPermission allows everything else,
		// including restoring the previous manager in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.run();
		} catch (SecurityException ex) {
			// Only exit status 0 counts as a normal end; any other status is rethrown.
			if (!"exit 0".equals(ex.getMessage())) throw ex;
		} finally {
			// Restored in finally, so later tests use the real manager and System.out even after a
			// failure.
			System.setSecurityManager(manager);
			System.setOut(out);
		}
		return buf.toString();
	}
}

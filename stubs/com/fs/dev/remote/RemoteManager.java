// Stands in for the absent in-house framework (com.fs.dev.remote): written from the project's callers.
package com.fs.dev.remote;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the shell of a host. This stand-in runs every command with the local /bin/sh.
 */
public class RemoteManager {

	public static RemoteShellInterface getRemoteShellInterface(String host) {
		return new LocalShell(host);
	}

	static class LocalShell implements RemoteShellInterface {
		private final String host;
		private final List listeners = new ArrayList();
		private String remoteUser;
		private String password;
		private String localUser;
		private String errorMessage;

		LocalShell(String host) {
			this.host = host;
		}

		public void addRemoteShellListener(RemoteShellListener listener) {
			listeners.add(listener);
		}

		public void setRemoteUser(String user) {
			this.remoteUser = user;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setLocalUser(String user) {
			this.localUser = user;
		}

		public void connect() {
			errorMessage = null;
		}

		/*- Output lines (stdout and stderr) go to the listeners; a non-zero exit is an error. -*/
		public String execute(String command) throws Exception {
			Process process = new ProcessBuilder("/bin/sh", "-c", command).redirectErrorStream(true).start();
			StringBuilder output = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line; (line = reader.readLine()) != null;) {
					output.append(line).append('\n');
					for (Object listener : listeners) ((RemoteShellListener) listener).notifyRemote(line);
				}
			}
			int status = process.waitFor();
			if (status != 0) errorMessage = host + ": exit status " + status + ": " + output.toString().trim();
			return output.toString();
		}

		public void disconnect() {
		}

		public boolean isError() {
			return errorMessage != null;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
	}
}

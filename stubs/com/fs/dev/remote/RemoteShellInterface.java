// Stands in for the absent in-house framework (com.fs.dev.remote): written from the project's callers.
package com.fs.dev.remote;

/**
 * A shell on a host: connect, execute commands, disconnect, then ask for an error.
 */
public interface RemoteShellInterface {

	void addRemoteShellListener(RemoteShellListener listener) throws Exception;

	void setRemoteUser(String user) throws Exception;

	void setPassword(String password) throws Exception;

	void setLocalUser(String user) throws Exception;

	void connect() throws Exception;

	/*- Runs command and returns its output. -*/
	String execute(String command) throws Exception;

	void disconnect() throws Exception;

	boolean isError() throws Exception;

	String getErrorMessage() throws Exception;
}

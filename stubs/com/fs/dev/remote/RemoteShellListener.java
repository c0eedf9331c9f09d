// Stands in for the absent in-house framework (com.fs.dev.remote): written from the project's callers.
package com.fs.dev.remote;

/**
 * Receives each output line of a remote shell command.
 */
public interface RemoteShellListener {

	void notifyRemote(String msg);
}

// Stands in for the absent in-house framework (com.fs.dev.version): written from the project's callers.
package com.fs.dev.version;

/**
 * Root of the version chain: each subclass adds its own line to fetchVersion().
 */
public class VersionAdapter {

	public VersionAdapter() {
	}

	/*- One line per class of the chain: class=revision. -*/
	public String fetchVersion() {
		return VersionAdapter.class + "=$Revision: 1.1 $\n";
	}

	/*- Correlation id used in traces. -*/
	public String getRelatable() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
	}

	/*- Change history, filled by subclasses. -*/
	public String fetchDefinition() {
		return "";
	}
}

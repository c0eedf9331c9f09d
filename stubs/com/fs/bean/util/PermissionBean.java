// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a user may do in one program: its menu parameters and permits.
 */
public class PermissionBean {
	private final String program;
	private String parameters = "";
	private final Map permits = new LinkedHashMap();

	public PermissionBean(String program) {
		this.program = program;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

	public Map getPermits() {
		return permits;
	}

	/*- Copies the permits given. -*/
	public void obtain(Map permits) {
		if (permits != null) this.permits.putAll(permits);
	}

	public String toString() {
		return "PermissionBean[program=" + program + ",parameters=" + parameters + ",permits=" + permits + "]";
	}
}

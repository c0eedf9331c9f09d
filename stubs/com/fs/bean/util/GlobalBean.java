// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

import java.util.HashMap;

/**
 * The request context a bean runs in: program, database section, action, message and named variables.
 */
public class GlobalBean implements Cloneable {

	private String fsProg;
	private String fsSection;
	private String fsAction;
	private String fsMessage;
	private String fsDate;
	private String fsDivision;
	private HashMap<String, String> fsVars = new HashMap<>();
	private boolean success;

	public GlobalBean() {
	}

	public String getFsProg() {
		return fsProg;
	}

	public void setFsProg(String fsProg) {
		this.fsProg = fsProg;
	}

	public String getFsSection() {
		return fsSection;
	}

	public void setFsSection(String fsSection) {
		this.fsSection = fsSection;
	}

	public String getFsAction() {
		return fsAction;
	}

	public void setFsAction(String fsAction) {
		this.fsAction = fsAction;
	}

	public String getFsMessage() {
		return fsMessage;
	}

	public void setFsMessage(String fsMessage) {
		this.fsMessage = fsMessage;
	}

	/*- Business date as text, dd/MM/yyyy. -*/
	public String getFsDate() {
		return fsDate;
	}

	public void setFsDate(String fsDate) {
		this.fsDate = fsDate;
	}

	public String getFsDivision() {
		return fsDivision;
	}

	public void setFsDivision(String fsDivision) {
		this.fsDivision = fsDivision;
	}

	public String getFsVar(String key) {
		return fsVars.get(key);
	}

	public void setFsVar(String key, String value) {
		fsVars.put(key, value);
	}

	public String getFsUser() {
		return getFsVar("fsUser");
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/*- A failure: its text becomes the message. -*/
	public void setThrowable(Throwable t) {
		String message = t.getMessage();
		setFsMessage(message == null ? t.toString() : message);
		setSuccess(false);
	}

	/*- An independent copy, variables included. -*/
	@SuppressWarnings("unchecked")
	public Object clone() {
		try {
			GlobalBean copy = (GlobalBean) super.clone();
			copy.fsVars = (HashMap<String, String>) fsVars.clone();
			return copy;
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}

// Stands in for the absent in-house framework (com.fs.bean): written from the project's callers.
package com.fs.bean;

import java.util.Map;

/**
 * A failure of a bean operation, carrying an error code.
 */
public class BeanException extends Exception {

	private final int code;

	public BeanException(String message, int code) {
		super(message);
		this.code = code;
	}

	/*- Builds the exception from a result map: "message" and "errno". -*/
	public static BeanException createException(String action, Map<?, ?> info) {
		String message = null;
		int errno = 0;
		if (info != null) {
			Object text = info.get("message");
			if (text != null) message = text.toString();
			Object number = info.get("errno");
			if (number != null) {
				try {
					errno = Integer.parseInt(number.toString().trim());
				} catch (NumberFormatException ex) {
					errno = 0;
				}
			}
		}
		if (message == null) message = action + " failed";
		return new BeanException(message, errno);
	}

	/*- Shows the code next to the message, e.g. in printStackTrace(). -*/
	public String toString() {
		return super.toString() + " (" + code + ")";
	}
}

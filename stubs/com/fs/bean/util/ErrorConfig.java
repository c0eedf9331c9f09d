// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

/**
 * Error texts by code. No message catalogue is configured, so the caller's default text is used,
 * with {0}, {1}, ... filled from the arguments.
 */
public class ErrorConfig {

	public static String getError(String code, String defaultMessage) {
		return getError(code, defaultMessage, null);
	}

	public static String getError(String code, String defaultMessage, String[] args) {
		String text = defaultMessage;
		if (text != null && args != null) {
			for (int i = 0; i < args.length; i++) {
				text = text.replace("{" + i + "}", String.valueOf(args[i]));
			}
		}
		return text;
	}
}

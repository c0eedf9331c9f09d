// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

import java.text.SimpleDateFormat;

/**
 * Text forms of values.
 */
public class BeanFormat {

	/*- SimpleDateFormat pattern; a null date gives "". -*/
	public String formatDate(java.util.Date date, String pattern) {
		if (date == null) return "";
		return new SimpleDateFormat(pattern).format(date);
	}
}

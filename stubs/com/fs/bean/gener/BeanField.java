// Stands in for the absent in-house framework (com.fs.bean.gener): written from the project's callers.
package com.fs.bean.gener;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import com.fs.bean.util.BeanUtility;

/**
 * One bean member as text, read back in the type a data object wants.
 * Blank text reads as null, 0 or false.
 */
public class BeanField {

	private final String value;

	public BeanField(String value) {
		this.value = value;
	}

	private boolean isBlank() {
		return value == null || value.trim().length() == 0;
	}

	public String asString() {
		return isBlank() ? null : value;
	}

	/*- Accepts grouping commas, e.g. "1,000"; text that is no number reads as 0. -*/
	public int asInt() {
		if (isBlank()) return 0;
		try {
			return Integer.parseInt(value.replace(",", "").trim());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	/*- "true", "1" and "Y" (any case) are true. -*/
	public boolean asBoolean() {
		if (isBlank()) return false;
		String text = value.trim();
		return text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("Y");
	}

	/*- dd/MM/yyyy or yyyy-MM-dd. -*/
	public java.sql.Date asDate() {
		if (isBlank()) return null;
		try {
			return new BeanUtility().parseSQLDate(value);
		} catch (ParseException ex) {
			return null;
		}
	}

	/*- dd/MM/yyyy HH:mm:ss or yyyy-MM-dd HH:mm:ss[.f]. -*/
	public java.sql.Timestamp asTimestamp() {
		if (isBlank()) return null;
		java.util.Date date = parse(value.trim(), "dd/MM/yyyy HH:mm:ss");
		if (date != null) return new java.sql.Timestamp(date.getTime());
		try {
			return java.sql.Timestamp.valueOf(value.trim());
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	/*- HH:mm:ss or HH:mm. -*/
	public java.sql.Time asTime() {
		if (isBlank()) return null;
		java.util.Date date = parse(value.trim(), "HH:mm:ss");
		if (date == null) date = parse(value.trim(), "HH:mm");
		return date == null ? null : new java.sql.Time(date.getTime());
	}

	private static java.util.Date parse(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		java.util.Date date = format.parse(text, pos);
		return (date == null || pos.getIndex() != text.length()) ? null : date;
	}
}

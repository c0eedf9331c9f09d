// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * Text, date and XML helpers. Dates as text are dd/MM/yyyy (yyyy-MM-dd is read too).
 */
public class BeanUtility {

	public BeanUtility() {
	}

	/*- The owner is only the caller. -*/
	public BeanUtility(Object owner) {
	}

	/*- "1,000" gives "1000". -*/
	public String getNoCommaText(String text) {
		return text == null ? null : text.replace(",", "").trim();
	}

	/*- dd/MM/yyyy or yyyy-MM-dd; null or blank gives null. -*/
	public java.util.Date parseDate(String text) throws ParseException {
		if (text == null || text.trim().length() == 0) return null;
		String value = text.trim();
		for (String pattern : new String[] { "dd/MM/yyyy", "yyyy-MM-dd" }) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			java.util.Date date = format.parse(value, new ParsePosition(0));
			if (date != null) return date;
		}
		throw new ParseException("Unparseable date: \"" + text + "\"", 0);
	}

	public java.sql.Date parseSQLDate(String text) throws ParseException {
		java.util.Date date = parseDate(text);
		return date == null ? null : new java.sql.Date(date.getTime());
	}

	/*- By calendar day: >0 when a is later than b; null is the earliest. -*/
	public int compareDate(java.util.Date a, java.util.Date b) {
		if (a == null || b == null) return (a == null ? 0 : 1) - (b == null ? 0 : 1);
		return day(a).compareTo(day(b));
	}

	/*- Calendar days from "from" to "to"; a null side is today. -*/
	public int getBankDay(java.util.Date from, java.util.Date to, boolean flag) {
		LocalDate start = from == null ? LocalDate.now() : day(from);
		LocalDate end = to == null ? LocalDate.now() : day(to);
		return (int) ChronoUnit.DAYS.between(start, end);
	}

	private static LocalDate day(java.util.Date date) {
		return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/*- Escapes & < > " ' for XML; null gives "". -*/
	public static String preserveXML(String text) {
		if (text == null) return "";
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	public static java.sql.Timestamp getCurrentTimestamp() {
		return new java.sql.Timestamp(System.currentTimeMillis());
	}

	public String formatDateTime(java.util.Date date, String pattern) {
		return new BeanFormat().formatDate(date, pattern);
	}
}

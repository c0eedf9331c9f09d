// Stands in for the absent in-house framework (com.fs.bean.misc): written from the project's callers.
package com.fs.bean.misc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQL text with named parameters (?name), appended in pieces and run through a PreparedStatement.
 * Parameters stay until clear().
 */
public class KnSQL {

	private final StringBuilder text = new StringBuilder();
	private final Map<String, Object> parameters = new HashMap<>();

	public KnSQL() {
	}

	/*- The owner is only the caller; it takes no part in the SQL. -*/
	public KnSQL(Object owner) {
	}

	public KnSQL append(String sql) {
		text.append(sql);
		return this;
	}

	public void setParameter(String name, Object value) {
		parameters.put(name, value);
	}

	/*- Drops the text and the parameters. -*/
	public void clear() {
		text.setLength(0);
		parameters.clear();
	}

	/*- The statement closes with the result set, which the caller closes. -*/
	public ResultSet executeQuery(Connection conn) throws SQLException {
		PreparedStatement stmt = prepare(conn);
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery();
		} catch (SQLException ex) {
			stmt.close();
			throw ex;
		}
	}

	public int executeUpdate(Connection conn) throws SQLException {
		try (PreparedStatement stmt = prepare(conn)) {
			return stmt.executeUpdate();
		}
	}

	/*- Turns each ?name outside quoted literals into a JDBC ? and binds its value. -*/
	private PreparedStatement prepare(Connection conn) throws SQLException {
		StringBuilder sql = new StringBuilder();
		List<String> names = new ArrayList<>();
		boolean quoted = false;
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == '\'') quoted = !quoted;
			if (c == '?' && !quoted) {
				int end = i + 1;
				while (end < text.length() && isNameChar(text.charAt(end))) end++;
				if (end > i + 1) {
					names.add(text.substring(i + 1, end));
					sql.append('?');
					i = end;
					continue;
				}
			}
			sql.append(c);
			i++;
		}
		PreparedStatement stmt = conn.prepareStatement(sql.toString());
		try {
			for (int p = 0; p < names.size(); p++) {
				bind(stmt, p + 1, parameters.get(names.get(p)));
			}
		} catch (SQLException ex) {
			stmt.close();
			throw ex;
		}
		return stmt;
	}

	private static boolean isNameChar(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_';
	}

	private static void bind(PreparedStatement stmt, int index, Object value) throws SQLException {
		if (value == null) stmt.setNull(index, java.sql.Types.NULL);
		else if (value instanceof String) stmt.setString(index, (String) value);
		else if (value instanceof Integer) stmt.setInt(index, (Integer) value);
		else if (value instanceof java.sql.Date) stmt.setDate(index, (java.sql.Date) value);
		else if (value instanceof java.sql.Timestamp) stmt.setTimestamp(index, (java.sql.Timestamp) value);
		else if (value instanceof java.sql.Time) stmt.setTime(index, (java.sql.Time) value);
		else if (value instanceof Boolean) stmt.setBoolean(index, (Boolean) value);
		else stmt.setObject(index, value);
	}
}

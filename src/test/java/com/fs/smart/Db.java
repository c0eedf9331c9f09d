package com.fs.smart;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import com.fs.bean.misc.DBConnection;

/**
 * Test rows: reset() empties every table and loads db/sample.sql again; value() and update() run
 * plain JDBC with ? parameters against the default database section.
 */
public final class Db {

	private Db() {
	}

	public static void reset() throws Exception {
		try (Connection conn = DBConnection.getConnection(); Statement stm = conn.createStatement()) {
			// Every table the tests touch must be listed, because sample.sql loads on top of
			// whatever is left.
			stm.execute("truncate tuser, tuserinfo, tusergrp, tprod, tprodgrp, tprog, tcomp, tppwd, tppin,"
					+ " trip, ttrader, tpright, tpperm, tgroup, tauditlog");
			// The path is relative to the working directory, so tests must run from the project
			// root.
			stm.execute(new String(Files.readAllBytes(Paths.get("db/sample.sql")), StandardCharsets.UTF_8));
		}
	}

	/**
	 * Each call opens and closes its own connection, so rows written here are visible to the code
	 * under test.
	 */
	public static int update(String sql, Object... values) throws Exception {
		try (Connection conn = DBConnection.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			// JDBC parameters are numbered from 1, hence i + 1.
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			return ps.executeUpdate();
		}
	}

	/** The first column of the first row as text, or null when there is no row. */
	public static String value(String sql, Object... values) throws Exception {
		try (Connection conn = DBConnection.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}

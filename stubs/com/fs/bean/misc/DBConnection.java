// Stands in for the absent in-house framework (com.fs.bean.misc): written from the project's callers.
package com.fs.bean.misc;

import java.sql.Connection;
import java.sql.DriverManager;

import com.fs.bean.util.GlobalVariable;

/**
 * JDBC connections by configured section: SECTION.driver, SECTION.url, SECTION.user, SECTION.password.
 * A null section, or one without a url, is served by DEFAULT.
 */
public class DBConnection {

	public static Connection getConnection() throws Exception {
		return getConnection(null);
	}

	/*- An autocommit connection. -*/
	public static Connection getConnection(String section) throws Exception {
		if (section == null || GlobalVariable.getVariable(section + ".url") == null) section = "DEFAULT";
		String driver = (String) GlobalVariable.getVariable(section + ".driver");
		if (driver != null && driver.length() > 0) Class.forName(driver);
		Connection conn = DriverManager.getConnection(
				(String) GlobalVariable.getVariable(section + ".url"),
				(String) GlobalVariable.getVariable(section + ".user"),
				(String) GlobalVariable.getVariable(section + ".password"));
		conn.setAutoCommit(true);
		return conn;
	}
}

// Stands in for the absent in-house framework (com.fs.dev.servlet): written from the project's callers.
package com.fs.dev.servlet;

import com.fs.bean.misc.DBConnection;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.GlobalVariable;

import java.sql.Connection;

/**
 * Start-up work: loads the settings and checks that a database connection can be had.
 */
public class TheCollector implements Runnable {

	public TheCollector() {
	}

	public void run() {
		try {
			GlobalVariable.load();
			Connection connection = DBConnection.getConnection();
			connection.close();
		} catch (Exception ex) {
			Trace.error(this, ex);
		}
	}
}

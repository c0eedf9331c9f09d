// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import com.fs.bean.misc.DBConnection;
import com.fs.bean.misc.Trace;
import com.fs.dev.version.VersionAdapter;

import java.sql.Connection;

/**
 * Common base of the menu adapters: one connection of the tree's section, opened on demand and
 * closed by release().
 */
abstract class ConnectionAdapter extends VersionAdapter {
	private String section;
	private Connection connection;

	public void setSection(String section) {
		this.section = section;
	}

	protected Connection getConnection() throws Exception {
		if (connection == null) connection = DBConnection.getConnection(section);
		return connection;
	}

	protected void release() {
		if (connection == null) return;
		try {
			connection.close();
		} catch (Exception ex) {
			Trace.error(this, ex);
		}
		connection = null;
	}
}

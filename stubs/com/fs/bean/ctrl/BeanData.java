// Stands in for the absent in-house framework (com.fs.bean.ctrl): written from the project's callers.
package com.fs.bean.ctrl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fs.bean.gener.BeanField;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.DBConnection;
import com.fs.bean.util.GlobalBean;
import com.fs.dev.version.VersionAdapter;

/**
 * Data side of a bean: typed members, the table, and the database hooks that execute() dispatches to.
 */
public class BeanData extends VersionAdapter {

	/*- Created before the constructor runs initialize(), which may already set members. -*/
	private final Map<String, Object> members = new LinkedHashMap<>();
	private final Map<String, String> mapping = new HashMap<>();
	private String table;

	/*- The request this object works for; set by init(). -*/
	protected GlobalBean global;

	public BeanData() {
		super();
		initialize();
	}

	public String fetchVersion() {
		return super.fetchVersion() + BeanData.class + "=$Revision: 1.1 $\n";
	}

	/*- Registers the table, the members and their bean names; overridden by every data class. -*/
	protected void initialize() {
	}

	protected void setTable(String table) {
		this.table = table;
	}

	public String getTable() {
		return table;
	}

	protected void addSchema(String name, int sqlType) {
		if (!members.containsKey(name)) members.put(name, null);
	}

	/*- Links a data member to the bean member of another name. -*/
	protected void map(String dataName, String beanName) {
		mapping.put(dataName, beanName);
	}

	/*- The bean member name for a data member; an unmapped name comes back unchanged. -*/
	public String mapper(String dataName) {
		String beanName = mapping.get(dataName);
		return beanName == null ? dataName : beanName;
	}

	public void setMember(String name, Object value) {
		members.put(name, value);
	}

	/*- Member names, registered or only set, in order; for the transport. -*/
	Enumeration<String> names() {
		return Collections.enumeration(new ArrayList<>(members.keySet()));
	}

	/*- The typed value; for the transport. -*/
	Object getMember(String name) {
		return members.get(name);
	}

	public String getString(String name) {
		Object value = members.get(name);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String name) {
		Object value = members.get(name);
		if (value instanceof Number) return ((Number) value).intValue();
		return field(value).asInt();
	}

	public boolean getBoolean(String name) {
		Object value = members.get(name);
		if (value instanceof Boolean) return (Boolean) value;
		return field(value).asBoolean();
	}

	public java.sql.Date getDate(String name) {
		Object value = members.get(name);
		if (value instanceof java.sql.Date) return (java.sql.Date) value;
		if (value instanceof java.util.Date) return new java.sql.Date(((java.util.Date) value).getTime());
		return field(value).asDate();
	}

	public java.sql.Timestamp getTimestamp(String name) {
		Object value = members.get(name);
		if (value instanceof java.sql.Timestamp) return (java.sql.Timestamp) value;
		if (value instanceof java.util.Date) return new java.sql.Timestamp(((java.util.Date) value).getTime());
		return field(value).asTimestamp();
	}

	public java.sql.Time getTime(String name) {
		Object value = members.get(name);
		if (value instanceof java.sql.Time) return (java.sql.Time) value;
		if (value instanceof java.util.Date) return new java.sql.Time(((java.util.Date) value).getTime());
		return field(value).asTime();
	}

	/*- Other values are read through their text. -*/
	private static BeanField field(Object value) {
		return new BeanField(value == null ? null : String.valueOf(value));
	}

	public void init(GlobalBean global) {
		this.global = global;
	}

	/*- A nested data object works for the same request as its caller. -*/
	public void setRelatable(Object caller) {
		if (caller instanceof BeanData) {
			this.global = ((BeanData) caller).global;
		}
	}

	/*- Bean to data; subclasses copy their fields first. -*/
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		return true;
	}

	/*- Reads a row; subclasses read their columns. -*/
	public void fetchResult(ResultSet rs) throws SQLException {
	}

	public int retrieve(Connection conn) throws Exception {
		return 0;
	}

	public int insert(Connection conn) throws Exception {
		return 0;
	}

	public int update(Connection conn) throws Exception {
		return 0;
	}

	public int delete(Connection conn) throws Exception {
		return 0;
	}

	public boolean validateUpdate(Connection conn) throws Exception {
		return true;
	}

	/*- Runs the hook named by the global's fsAction and returns its row count. -*/
	public int execute(Connection conn) throws Exception {
		String action = global == null ? null : global.getFsAction();
		if ("retrieve".equals(action)) return retrieve(conn);
		if ("insert".equals(action)) return insert(conn);
		if ("update".equals(action)) return validateUpdate(conn) ? update(conn) : 0;
		if ("delete".equals(action)) return delete(conn);
		return 0;
	}

	/*- A new connection of the section; with transaction its work waits for a commit. -*/
	public static Connection getNewConnection(String section, boolean transaction) throws Exception {
		Connection conn = DBConnection.getConnection(section);
		conn.setAutoCommit(!transaction);
		return conn;
	}

	public String toString() {
		StringBuilder buf = new StringBuilder();
		for (Map.Entry<String, Object> entry : members.entrySet()) {
			if (buf.length() > 0) buf.append(",");
			buf.append(entry.getKey()).append("=");
			if (entry.getValue() != null) buf.append(entry.getValue());
		}
		return buf.toString();
	}
}

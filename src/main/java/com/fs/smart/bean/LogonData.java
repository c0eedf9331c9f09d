/*
 * Loads a user's record from table tuser by userid and takes the email from tuserinfo. Values
 * arrive either from a result row through fetchResult or from a schema bean through obtain. The
 * map calls in initialize pair each field with a schema name, such as userename with name and
 * userid with user.
 */
package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class LogonData extends BeanData {

	/**
	 * Reads only the five user columns; logondate, authlevel and email keep their values, and
	 * email is set by retrieve instead.
	 */
	public void fetchResult(ResultSet rs) throws SQLException {
		super.fetchResult(rs);
		this.setUserid(rs.getString("userid"));
		this.setUserename(rs.getString("userename"));
		this.setUsertname(rs.getString("usertname"));
		this.setUserpassword(rs.getString("userpassword"));
		this.setUserbranch(rs.getString("userbranch"));
	}

	public String fetchVersion() {
		return super.fetchVersion() + LogonData.class + "=$Revision: 1.2 $\n";
	}

	public String getAuthlevel() {
		return this.getString("authlevel");
	}

	public String getEmail() {
		return this.getString("email");
	}

	public Date getLogondate() {
		return this.getDate("logondate");
	}

	public String getUserbranch() {
		return this.getString("userbranch");
	}

	public String getUserename() {
		return this.getString("userename");
	}

	public String getUserid() {
		return this.getString("userid");
	}

	public String getUserpassword() {
		return this.getString("userpassword");
	}

	public String getUsertname() {
		return this.getString("usertname");
	}

	protected void initialize() {
		super.initialize();
		this.setTable("tuser");
		this.addSchema("userid", Types.VARCHAR);
		this.addSchema("userename", Types.VARCHAR);
		this.addSchema("userpassword", Types.VARCHAR);
		this.addSchema("userbranch", Types.VARCHAR);
		this.map("userename", "name");
		this.map("userid", "user");
		this.map("userpassword", "password");
		this.map("userbranch", "branch");
		this.map("logondate", "logondate");
		this.addSchema("authlevel", Types.VARCHAR);
		this.map("authlevel", "authlevel");
		this.addSchema("email", Types.VARCHAR);
		this.map("email", "email");
	}

	/**
	 * Each value is looked up through mapper, so the schema's user field fills userid. logondate
	 * is read as a date and the rest as strings, and a null bean skips the copy.
	 */
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		if (bean == null) {
			return super.obtain(null);
		}
		this.setUserid(bean.getFieldByName(this.mapper("userid")).asString());
		this.setUserename(bean.getFieldByName(this.mapper("userename")).asString());
		this.setUsertname(bean.getFieldByName(this.mapper("usertname")).asString());
		this.setUserpassword(bean.getFieldByName(this.mapper("userpassword")).asString());
		this.setUserbranch(bean.getFieldByName(this.mapper("userbranch")).asString());
		this.setLogondate(bean.getFieldByName(this.mapper("logondate")).asDate());
		this.setAuthlevel(bean.getFieldByName(this.mapper("authlevel")).asString());
		this.setEmail(bean.getFieldByName(this.mapper("email")).asString());
		return super.obtain(bean);
	}

	/**
	 * Returns 1 when a tuser row matches the userid and 0 otherwise; only the first matching row
	 * is fetched.
	 */
	public int retrieve(Connection connection) throws Exception {
		KnSQL sql = new KnSQL(this);
		sql.append("select * from " + this.getTable() + " where ");
		sql.append("userid=?userid ");
		sql.setParameter("userid", this.getUserid());
		int result = 0;
		ResultSet rs = sql.executeQuery(connection);
		if (rs.next()) {
			++result;
			this.fetchResult(rs);
		}
		// Runs only for a found user. email1 is used unless it is null or blank, in which case
		// email2 is taken even if it is blank too; with no tuserinfo row the email is left
		// unchanged.
		if (result > 0) {
			sql.clear();
			sql.append("select email1,email2 from tuserinfo where userid = ?userid ");
			sql.setParameter("userid", this.getUserid());
			// The first result set is closed before the second query replaces it.
			rs.close();
			rs = sql.executeQuery(connection);
			if (rs.next()) {
				String email = rs.getString("email1");
				if (email == null || email.trim().equals("")) {
					email = rs.getString("email2");
				}
				this.setEmail(email);
			}
		}
		// Closes the statement behind the last result set, then the set itself; a failure while
		// closing the statement is swallowed and the count is still returned.
		try {
			Statement stm = rs.getStatement();
			if (stm != null) {
				stm.close();
			}
		} catch (Throwable e) {
			return result;
		} finally {
			rs.close();
		}
		return result;
	}

	public void setAuthlevel(String newAuthlevel) {
		this.setMember("authlevel", newAuthlevel);
	}

	public void setEmail(String newEmail) {
		this.setMember("email", newEmail);
	}

	public void setLogondate(Date newLogondate) {
		this.setMember("logondate", newLogondate);
	}

	public void setUserbranch(String newUserbranch) {
		this.setMember("userbranch", newUserbranch);
	}

	public void setUserename(String newUserename) {
		this.setMember("userename", newUserename);
	}

	public void setUserid(String newUserid) {
		this.setMember("userid", newUserid);
	}

	public void setUserpassword(String newUserpassword) {
		this.setMember("userpassword", newUserpassword);
	}

	public void setUsertname(String newUsertname) {
		this.setMember("usertname", newUsertname);
	}
}

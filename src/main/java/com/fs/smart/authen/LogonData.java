/*
 * Loads one user's logon record from table tuser by userid and fills in the e-mail from tuserinfo.
 * retrieve runs the query, fetchResult copies the row's columns into members, and a second query
 * supplies email1, or email2 when email1 is blank. obtain instead copies the same members from a
 * joined schema. initialize maps the tuser columns to the names user, name, password, branch,
 * logondate, authlevel and email.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class LogonData extends BeanData {

	/**
	 * Reads five columns by name after the base class; a row lacking any of them makes getString
	 * throw SQLException.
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

		return super.fetchVersion() + LogonData.class + "=$Revision: 1.1 $\n";
	}

	public String getAuthlevel() {

		return this.getString("authlevel");
	}

	public String getEmail() {

		return this.getString("email");
	}

	public java.sql.Date getLogondate() {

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

	/**
	 * Columns are mapped to the logon field names, e.g. userename to name and userid to user;
	 * logondate, authlevel and email keep their own names.
	 */
	protected void initialize() {

		super.initialize();

		this.setTable("tuser");

		this.addSchema("userid",Types.VARCHAR);
		this.addSchema("userename",Types.VARCHAR);
		this.addSchema("userpassword",Types.VARCHAR);
		this.addSchema("userbranch",Types.VARCHAR);

		this.map("userename","name");
		this.map("userid","user");
		this.map("userpassword","password");
		this.map("userbranch","branch");
		this.map("logondate","logondate");

		this.addSchema("authlevel",Types.VARCHAR);
		this.map("authlevel","authlevel");

		this.addSchema("email",Types.VARCHAR);
		this.map("email","email");
	}

	/**
	 * A null join defers to the base alone; otherwise each member is read from the join under its
	 * mapped name, logondate as a date and the rest as strings.
	 */
	public boolean obtain(BeanSchemaInterface join) throws Exception {

		if (join == null) {

			return super.obtain(join);
		}

		this.setUserid(join.getFieldByName(this.mapper("userid")).asString());
		this.setUserename(join.getFieldByName(this.mapper("userename")).asString());
		this.setUsertname(join.getFieldByName(this.mapper("usertname")).asString());
		this.setUserpassword(join
			.getFieldByName(this.mapper("userpassword"))
			.asString());
		this.setUserbranch(join
			.getFieldByName(this.mapper("userbranch"))
			.asString());
		this.setLogondate(join
			.getFieldByName(this.mapper("logondate"))
			.asDate());

		this.setAuthlevel(join
			.getFieldByName(this.mapper("authlevel"))
			.asString());

		this.setEmail(join.getFieldByName(this.mapper("email")).asString());

		return super.obtain(join);
	}

	/**
	 * Returns 1 when a tuser row with this userid exists, else 0; only the first row is read, and
	 * only on a hit is the e-mail looked up.
	 */
	public int retrieve(Connection conn) throws Exception {

		KnSQL sql = new KnSQL(this);

		sql.append("select * from " + this.getTable() + " where ");
		sql.append("userid=?userid ");
		sql.setParameter("userid",this.getUserid());

		int result = 0;
		ResultSet rs = sql.executeQuery(conn);

		if (rs.next()) {

			result++;
			this.fetchResult(rs);
		}

		// the e-mail comes from tuserinfo, falling back to the second address
		if (result > 0) {

			sql.clear();
			sql.append("select email1,email2 from tuserinfo where userid = ");
			sql.append("?userid ");
			sql.setParameter("userid",this.getUserid());

			// The first result set is closed before the second query replaces rs.
			rs.close();
			rs = sql.executeQuery(conn);

			if (rs.next()) {

				// A null or blank email1 is replaced by email2, which may itself be null; with no
				// tuserinfo row setEmail is not called, so email keeps its earlier value.
				String email = rs.getString("email1");

				if (email == null || email.trim().equals("")) {

					email = rs.getString("email2");
				}

				this.setEmail(email);
			}
		}

		try {

			// rs is the last result set opened, the first one being closed before it; the finally
			// block runs even when closing fails.
			Statement stt = rs.getStatement();

			if (stt != null) {
				stt.close();
			}
		}
		catch (Throwable t) {

			// A failure while closing the statement does not fail the call: the count is still
			// returned once finally has closed rs.
			return result;
		}
		finally {

			rs.close();
		}

		return result;
	}

	/**
	 * @param newAuthlevel
	 *            The authlevel to set.
	 */
	public void setAuthlevel(String newAuthlevel) {
		this.setMember("authlevel",newAuthlevel);
	}

	public void setEmail(String newEmail) {

		this.setMember("email",newEmail);
	}

	/**
	 * @param newLogondate
	 *            The logondate to set.
	 */
	public void setLogondate(java.sql.Date newLogondate) {

		this.setMember("logondate",newLogondate);
	}

	/**
	 * @param newUserbranch
	 *            The userbranch to set.
	 */
	public void setUserbranch(String newUserbranch) {
		this.setMember("userbranch",newUserbranch);
	}

	/**
	 * @param newUserename
	 *            The userename to set.
	 */
	public void setUserename(String newUserename) {
		this.setMember("userename",newUserename);
	}

	/**
	 * @param newUserid
	 *            The userid to set.
	 */
	public void setUserid(String newUserid) {
		this.setMember("userid",newUserid);
	}

	/**
	 * @param newUserpassword
	 *            The userpassword to set.
	 */
	public void setUserpassword(String newUserpassword) {
		this.setMember("userpassword",newUserpassword);
	}

	/**
	 * @param newUsertname
	 *            The usertname to set.
	 */
	public void setUsertname(String newUsertname) {
		this.setMember("usertname",newUsertname);
	}
}

/*
 * Holds one PIN-policy row of table tppin as named members (userid, account, ten limits) and moves
 * it between a JDBC ResultSet, another bean schema and SQL statements. initialize registers the
 * table, each column's SQL type and an identity name mapping; fetchResult and obtain then fill
 * members, while insert, update and retrieve build KnSQL text with ?name placeholders bound from
 * the getters. The userid member is the key: it must be set before retrieve or update. If retrieve
 * finds no row for that user, it falls back to the row whose userid is 'DEFAULT'.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * PinData
 */
public class PinData extends BeanData {
	
	/**
	 * Copies the current row by column name, so the caller must already have moved the cursor onto
	 * a row. By JDBC rules getInt yields 0 for a SQL NULL, so a null SMALLINT column becomes 0,
	 * while getString keeps null.
	 */
	public void fetchResult(ResultSet result) throws SQLException {
		setUserid(result.getString("userid"));
		setAccount(result.getString("account"));		
		setLoginfailtime(result.getInt("loginfailtime"));
		setPinexpireday(result.getInt("pinexpireday"));
		setAlertbeforeexpire(result.getInt("alertbeforeexpire"));
		setTimenotusedoldpin(result.getInt("timenotusedoldpin"));
		setNotloginafterday(result.getInt("notloginafterday"));
		setNotchgpinuntilday(result.getInt("notchgpinuntilday"));
		setMinpinlength(result.getInt("minpinlength"));
		setMaxpinlength(result.getInt("maxpinlength"));
		// These three columns are registered as VARCHAR in initialize, so they are read and held
		// as strings, not ints.
		setMaxsamedigit(result.getString("maxsamedigit"));
		setMindiffdigit(result.getString("mindiffdigit"));
		setMaxarrangedigit(result.getString("maxarrangedigit"));
	}
	
	/**
	 * Concatenating the Class object adds "class com.fs.smart.authen.PinData=$Revision$" plus a
	 * newline to the inherited text.
	 */
	public String fetchVersion() {
		return super.fetchVersion() + PinData.class + "=$Revision$\n";
	}
	
	/**
	 * Each getter reads the member stored under the exact key used in addSchema and setMember; a
	 * misspelt key here would not match the registered member.
	 */
	public String getAccount() {
		return getString("account");
	}

	public int getAlertbeforeexpire() {
		return getInt("alertbeforeexpire");
	}

	public int getLoginfailtime() {
		return getInt("loginfailtime");
	}
	
	public String getMaxarrangedigit() {
		return getString("maxarrangedigit");
	}

	public int getMaxpinlength() {
		return getInt("maxpinlength");
	}

	public String getMaxsamedigit() {
		return getString("maxsamedigit");
	}

	public String getMindiffdigit() {
		return getString("mindiffdigit");
	}

	public int getMinpinlength() {
		return getInt("minpinlength");
	}

	public int getNotchgpinuntilday() {
		return getInt("notchgpinuntilday");
	}

	public int getNotloginafterday() {
		return getInt("notloginafterday");
	}

	public int getPinexpireday() {
		return getInt("pinexpireday");
	}

	public int getTimenotusedoldpin() {
		return getInt("timenotusedoldpin");
	}

	public String getUserid() {
		return getString("userid");
	}

	/**
	 * A field added here also has to be added to fetchResult, obtain, insert and update, or it will
	 * be silently skipped.
	 */
	protected void initialize() {
		super.initialize();
		// getTable() returns this name, and insert, update and retrieve all build their SQL from
		// it.
		setTable("tppin");
		addSchema("userid", Types.VARCHAR);
		addSchema("account", Types.VARCHAR);
		// The SMALLINT columns pair with the int getters and setters and with getInt in
		// fetchResult.
		addSchema("loginfailtime", Types.SMALLINT);
		addSchema("pinexpireday", Types.SMALLINT);
		addSchema("alertbeforeexpire", Types.SMALLINT);
		addSchema("timenotusedoldpin", Types.SMALLINT);
		addSchema("notloginafterday", Types.SMALLINT);
		addSchema("notchgpinuntilday", Types.SMALLINT);
		addSchema("minpinlength", Types.SMALLINT);
		addSchema("maxpinlength", Types.SMALLINT);
		addSchema("maxsamedigit", Types.VARCHAR);
		addSchema("mindiffdigit", Types.VARCHAR);
		addSchema("maxarrangedigit", Types.VARCHAR);
		// Every name maps to itself, so obtain, which looks fields up through mapper(name),
		// expects the source bean to use these same names.
		map("userid", "userid");
		map("account", "account");
		map("loginfailtime", "loginfailtime");
		map("pinexpireday", "pinexpireday");
		map("alertbeforeexpire", "alertbeforeexpire");
		map("timenotusedoldpin", "timenotusedoldpin");
		map("notloginafterday", "notloginafterday");
		map("notchgpinuntilday", "notchgpinuntilday");
		map("minpinlength", "minpinlength");
		map("maxpinlength", "maxpinlength");
		map("maxsamedigit", "maxsamedigit");
		map("mindiffdigit", "mindiffdigit");
		map("maxarrangedigit", "maxarrangedigit");
	}

	/**
	 * @param connection The connection to be used
	 * @throws SQLException If there is an SQL error
	 * @return The result of insert
	 */
	public int insert(Connection connection) throws SQLException {
		// KnSQL is built on this bean and uses ?name placeholders that setParameter later binds by
		// name.
		KnSQL tmpQuery = new KnSQL(this);
		tmpQuery.append("insert into " + getTable() + "(");
		// The column list starts with account and then userid, and the values list below must keep
		// that same order or values land in the wrong columns.
		tmpQuery.append("account");
		tmpQuery.append(",");
		tmpQuery.append("userid");
		tmpQuery.append(",");
		tmpQuery.append("loginfailtime");
		tmpQuery.append(",");
		tmpQuery.append("pinexpireday");
		tmpQuery.append(",");
		tmpQuery.append("alertbeforeexpire");
		tmpQuery.append(",");
		tmpQuery.append("timenotusedoldpin");
		tmpQuery.append(",");
		tmpQuery.append("notloginafterday");
		tmpQuery.append(",");
		tmpQuery.append("notchgpinuntilday");
		tmpQuery.append(",");
		tmpQuery.append("minpinlength");
		tmpQuery.append(",");
		tmpQuery.append("maxpinlength");
		tmpQuery.append(",");
		tmpQuery.append("maxsamedigit");
		tmpQuery.append(",");
		tmpQuery.append("mindiffdigit");
		tmpQuery.append(",");
		tmpQuery.append("maxarrangedigit");
		tmpQuery.append(") ");
		tmpQuery.append("values(?account,?userid,?loginfailtime,?pinexpireday,?alertbeforeexpire,?timenotusedoldpin,?notloginafterday,?notchgpinuntilday");
		tmpQuery.append(",?minpinlength,?maxpinlength,?maxsamedigit,?mindiffdigit,?maxarrangedigit) ");
		// Binding is by name, so these calls need not follow the placeholder order; each of the
		// thirteen placeholders has one binding.
		tmpQuery.setParameter("userid", getUserid());
		tmpQuery.setParameter("account", getAccount());
		tmpQuery.setParameter("loginfailtime", getLoginfailtime());	
		tmpQuery.setParameter("pinexpireday", getPinexpireday());
		tmpQuery.setParameter("alertbeforeexpire", getAlertbeforeexpire());
		tmpQuery.setParameter("timenotusedoldpin", getTimenotusedoldpin());
		tmpQuery.setParameter("notloginafterday", getNotloginafterday());
		tmpQuery.setParameter("notchgpinuntilday", getNotchgpinuntilday());
		tmpQuery.setParameter("minpinlength", getMinpinlength());
		tmpQuery.setParameter("maxpinlength", getMaxpinlength());
		tmpQuery.setParameter("maxsamedigit", getMaxsamedigit());
		tmpQuery.setParameter("mindiffdigit", getMindiffdigit());
		tmpQuery.setParameter("maxarrangedigit", getMaxarrangedigit());
		// Returns the count that executeUpdate reports for the insert.
		return tmpQuery.executeUpdate(connection);
	}

	/**
	 * @param bean The BeanSchema to obtain from
	 * @return True if successful 
	 * @throws Exception If there is an error
	 */
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		// With a null source, the field copies are skipped, because bean.getFieldByName would
		// otherwise be called on null; the base class alone decides the result.
		if (bean == null)
			return super.obtain(bean);
		setUserid(bean.getFieldByName(mapper("userid")).asString());
		setAccount(bean.getFieldByName(mapper("account")).asString());
		// asInt converts the source field, so a source that holds the value as text still fills
		// the int member.
		setLoginfailtime(bean.getFieldByName(mapper("loginfailtime")).asInt());
		setPinexpireday(bean.getFieldByName(mapper("pinexpireday")).asInt());
		setAlertbeforeexpire(bean.getFieldByName(mapper("alertbeforeexpire")).asInt());
		setTimenotusedoldpin(bean.getFieldByName(mapper("timenotusedoldpin")).asInt());
		setNotloginafterday(bean.getFieldByName(mapper("notloginafterday")).asInt());
		setNotchgpinuntilday(bean.getFieldByName(mapper("notchgpinuntilday")).asInt());
		setMinpinlength(bean.getFieldByName(mapper("minpinlength")).asInt());
		setMaxpinlength(bean.getFieldByName(mapper("maxpinlength")).asInt());
		setMaxsamedigit(bean.getFieldByName(mapper("maxsamedigit")).asString());
		setMindiffdigit(bean.getFieldByName(mapper("mindiffdigit")).asString());
		setMaxarrangedigit(bean.getFieldByName(mapper("maxarrangedigit")).asString());
		// Fields are copied first, and the base class's obtain then runs on the same bean and
		// supplies the return value.
		return super.obtain(bean);
	}

	/**
	 * 取出帳戶政策
	 * 
	 * @param connection The connection to be used
	 * @throws SQLException If there is an SQL error
	 * @throws Exception If there is an error
	 * @return The result of retrieve
	 */
	public int retrieve(Connection connection) throws Exception {
		KnSQL query = new KnSQL(this);
		// select * is harmless here because fetchResult reads only the thirteen named columns.
		query.append("select * from " + getTable() + " where ");
		query.append("userid=?userid ");
		// userid has to be set beforehand; the lookup uses whatever value the member currently
		// holds.
		query.setParameter("userid", getUserid());		
		int count = 0;
		ResultSet result = query.executeQuery(connection);
		// Only the first matching row is read, so count is 0 or 1 after this step.
		if (result.next()) {
			count++;
			fetchResult(result);			
		}
		// No row for this user: fall back to the shared 'DEFAULT' policy row. After a hit,
		// fetchResult overwrites userid with 'DEFAULT', so a later update on this bean targets the
		// default row, not the original user.
		if (count == 0) {
			query.clear();
			query.append("select * from " + getTable() + " where ");
			// The fallback has a literal key and no ?parameter, so the earlier userid binding is
			// not needed.
			query.append("userid='DEFAULT' ");
			// The first ResultSet is closed before it is replaced, and the last one assigned is
			// closed below.
			result.close();
			result = query.executeQuery(connection);
			if (result.next()) {
				count++;
				// 只取得最上面一筆
				fetchResult(result);
			}									
		}
		// Closes whichever ResultSet was used last: the first query's if it matched, otherwise the
		// fallback's.
		result.close();
		// Returns 1 when either the user's row or the 'DEFAULT' row was loaded. It returns 0 when
		// neither exists, and in that case no member was changed by this call.
		return count;
	}

	/**
	 * Setters store values under the keys registered in initialize and do no range or null checks,
	 * so for example minpinlength may be set above maxpinlength.
	 */
	public void setAccount(String value) {
		setMember("account", value);
	}

	public void setAlertbeforeexpire(int value) {
		setMember("alertbeforeexpire", value);
	}

	public void setLoginfailtime(int value) {
		setMember("loginfailtime", value);
	}
	
	public void setMaxarrangedigit(String value) {
		setMember("maxarrangedigit", value);
	}

	public void setMaxpinlength(int value) {
		setMember("maxpinlength", value);
	}

	public void setMaxsamedigit(String value) {
		setMember("maxsamedigit", value);
	}

	public void setMindiffdigit(String value) {
		setMember("mindiffdigit", value);
	}

	public void setMinpinlength(int value) {
		setMember("minpinlength", value);
	}

	public void setNotchgpinuntilday(int value) {
		setMember("notchgpinuntilday", value);
	}

	public void setNotloginafterday(int value) {
		setMember("notloginafterday", value);
	}

	public void setPinexpireday(int value) {
		setMember("pinexpireday", value);
	}

	public void setTimenotusedoldpin(int value) {
		setMember("timenotusedoldpin", value);
	}

	public void setUserid(String value) {
		setMember("userid", value);
	}

	/**
	 * @param connection The connection to be used
	 * @throws SQLException If there is an SQL error
	 * @return The result of update
	 */
	public int update(Connection connection) throws SQLException {
		// Rewrites every column except userid, which serves only as the key in the where clause,
		// so this cannot move a policy to another user.
		KnSQL tmpQuery = new KnSQL(this);
		tmpQuery.append("update " + getTable());
		tmpQuery.append(" set ");
		tmpQuery.append("account=?account");
		tmpQuery.append(",");
		tmpQuery.append("loginfailtime=?loginfailtime");
		tmpQuery.append(",");
		tmpQuery.append("pinexpireday=?pinexpireday");
		tmpQuery.append(",");
		tmpQuery.append("alertbeforeexpire=?alertbeforeexpire");
		tmpQuery.append(",");
		tmpQuery.append("timenotusedoldpin=?timenotusedoldpin");
		tmpQuery.append(",");
		tmpQuery.append("notloginafterday=?notloginafterday");
		tmpQuery.append(",");
		tmpQuery.append("notchgpinuntilday=?notchgpinuntilday");
		tmpQuery.append(",");
		tmpQuery.append("minpinlength=?minpinlength");
		tmpQuery.append(",");
		tmpQuery.append("maxpinlength=?maxpinlength");
		tmpQuery.append(",");
		tmpQuery.append("maxsamedigit=?maxsamedigit");
		tmpQuery.append(",");
		tmpQuery.append("mindiffdigit=?mindiffdigit");
		tmpQuery.append(",");
		tmpQuery.append("maxarrangedigit=?maxarrangedigit");
		// Matches on userid alone; if no row has that userid, no row is changed and the count
		// returned is whatever executeUpdate reports for that case.
		tmpQuery.append(" where userid=?userid ");
		tmpQuery.setParameter("userid", getUserid());
		tmpQuery.setParameter("account", getAccount());
		tmpQuery.setParameter("loginfailtime", getLoginfailtime());	
		tmpQuery.setParameter("pinexpireday", getPinexpireday());
		tmpQuery.setParameter("alertbeforeexpire", getAlertbeforeexpire());
		tmpQuery.setParameter("timenotusedoldpin", getTimenotusedoldpin());
		tmpQuery.setParameter("notloginafterday", getNotloginafterday());
		tmpQuery.setParameter("notchgpinuntilday", getNotchgpinuntilday());
		tmpQuery.setParameter("minpinlength", getMinpinlength());
		tmpQuery.setParameter("maxpinlength", getMaxpinlength());	
		tmpQuery.setParameter("maxsamedigit", getMaxsamedigit());
		tmpQuery.setParameter("mindiffdigit", getMindiffdigit());
		tmpQuery.setParameter("maxarrangedigit", getMaxarrangedigit());
		return tmpQuery.executeUpdate(connection);
	}
	
}

/*
 * Writes one user's lockflag in tuser. obtain() copies user and lockflag from a bean through the
 * names paired in initialize(). update() runs a parameterized UPDATE keyed on userid and returns
 * the row count. Unlike CounterData, it always sets lockflag, so a blank value is written as
 * given.
 */
package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.Trace;

import java.sql.Connection;
import java.sql.Types;

public class LockData extends BeanData {

	/*======================================================
	 * Public Method(s).
	 *======================================================*/
	/*- @Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + LockData.class
				+ "=$Revision: 1.1 $\n";
	}
	
	public String getLockflag() {
		return getString("lockflag");
	}
	
	public String getUserid() {
		return getString("userid");
	}
	
	/*- @Override initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Persistence.-*/
		setTable("tuser");
		/*- Builder.-*/
		addSchema("userid", Types.VARCHAR);
		addSchema("lockflag", Types.VARCHAR);
		// The bean's "user" field feeds userid, which is the only key of the UPDATE's where
		// clause.
		map("userid", "user");
		map("lockflag", "lockflag");
	}

	/*- @Override obtain().-*/
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		if (bean == null) {
			return super.obtain(bean);
		}
		/*- Explicit mapping.-*/
		setUserid(bean.getFieldByName(mapper("userid")).asString());
		setLockflag(bean.getFieldByName(mapper("lockflag")).asString());
		
		return super.obtain(bean);
	}

	/*- "1" is locked.-*/
	public void setLockflag(String newLockflag) {
		setMember("lockflag", newLockflag);
	}

	public void setUserid(String newUserid) {
		setMember("userid", newUserid);
	}
	
	/*- @Override update().-*/
	public int update(Connection connection) throws Exception {
		/*- SQL Statement.-*/
		KnSQL fsKnSQL = new KnSQL(this);
		// A userid that is not in tuser matches no row, and this code raises nothing for that
		// case.
		fsKnSQL.append("update " + getTable() + " set ");
		fsKnSQL.append("lockflag=?lockflag ");
		fsKnSQL.append("where ");
		fsKnSQL.append("userid=?userid ");
		
		/*- Set parameter(s).-*/
		fsKnSQL.setParameter("lockflag", getLockflag());
		fsKnSQL.setParameter("userid", getUserid());
		
		// Logs the values before execution, so the trace also appears when the update changes no
		// row.
		Trace.debug(this, "lock " + getLockflag() + " for user : " + getUserid());
		/*- result.-*/
		return fsKnSQL.executeUpdate(connection);
	}
}

/*
 * Adjusts one user's login-failure count, and optionally the lock flag, with a single
 * parameterized UPDATE on tuser. obtain() copies user, counter and lock from a bean through the
 * names paired in initialize(). update() then adds counter to the stored loginfailtimes, sets
 * lockflag only when the lock text is not blank, and returns the executeUpdate row count.
 */
package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.Trace;

import java.sql.Connection;
import java.sql.Types;

public class CounterData extends BeanData {

	/*======================================================
	 * Public Method(s).
	 *======================================================*/
	/*- @Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + CounterData.class
				+ "=$Revision: 1.1 $\n";
	}
	
	public int getCounter() {
		return getInt("counter");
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
		addSchema("counter", Types.INTEGER);
		addSchema("lockflag", Types.VARCHAR);
		// obtain() looks each bean field up through mapper(), so with these pairs the member
		// lockflag is read from the bean's "lock" field and userid from "user".
		map("userid", "user");
		map("counter", "counter");
		map("lockflag", "lock");
	}

	/*- @Override obtain().-*/
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		if (bean == null) {
			return super.obtain(bean);
		}
		/*- Explicit mapping.-*/
		setUserid(bean.getFieldByName(mapper("userid")).asString());
		// Converts the bean's counter text to an int here, so a value such as "-3" arrives as the
		// number -3.
		setCounter(bean.getFieldByName(mapper("counter")).asInt());
		setLockflag(bean.getFieldByName(mapper("lockflag")).asString());
		
		return super.obtain(bean);
	}

	/*- Added to tuser.loginfailtimes: +1 counts a failure, -n brings the count back to 0.-*/
	public void setCounter(int newCounter) {
		setMember("counter", newCounter);
	}

	/*- Lock value, written to tuser.lockflag only when not blank.-*/
	public void setLockflag(String newLockflag) {
		setMember("lockflag", newLockflag);
	}

	public void setUserid(String newUserid) {
		setMember("userid", newUserid);
	}
	
	/*- @Override update().-*/
	public int update(Connection connection) throws Exception {
		String lock = getLockflag();
		// Null, empty and all-space values all count as blank. For example, lock " " leaves
		// lockflag out of the SET clause, so only the count changes.
		boolean locking = (lock != null) && !lock.trim().equals("");
		
		/*- SQL Statement.-*/
		KnSQL fsKnSQL = new KnSQL(this);
		fsKnSQL.append("update " + getTable() + " set ");
		// The addition happens in the statement on the stored value: a stored 2 plus counter 1
		// gives 3, and a stored 3 plus -3 gives 0.
		fsKnSQL.append("loginfailtimes=loginfailtimes+?counter ");
		if (locking) {
			fsKnSQL.append(", lockflag=?lockflag ");
		}
		fsKnSQL.append("where ");
		fsKnSQL.append("userid=?userid ");
		
		/*- Set parameter(s), counter as a number.-*/
		fsKnSQL.setParameter("counter", Integer.valueOf(getCounter()));
		// Repeats the test used when the SQL text was built, so ?lockflag is bound only when the
		// placeholder exists.
		if (locking) {
			fsKnSQL.setParameter("lockflag", lock);
		}
		fsKnSQL.setParameter("userid", getUserid());
		
		Trace.debug(this, "counter " + getCounter() + " lock " + lock + " for user : " + getUserid());
		/*- result.-*/
		return fsKnSQL.executeUpdate(connection);
	}
}

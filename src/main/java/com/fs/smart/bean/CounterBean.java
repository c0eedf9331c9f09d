/*
 * Carries the user, counter and lock fields as text for CounterData, whose map() calls pair them
 * with tuser.userid, loginfailtimes and lockflag. The keys registered in initialize() are the same
 * names the getters and setters pass to getMember and setMember. Renaming a key therefore means
 * changing it here and in CounterData's map() calls.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

public class CounterBean extends BeanSchema {

	/*=============================================
	 * Public Method(s).
	 *=============================================*/
	/*- Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + CounterBean.class
				+ "=$Revision: 1.1 $\n";
	}
	
	/*- user -*/
	public String getUser() {
		return getMember("user");
	}
	public void setUser(String value) {
		setMember("user", value);
	}
	
	/*- counter: added to tuser.loginfailtimes, e.g. "1" or "-3" -*/
	public String getCounter() {
		return getMember("counter");
	}
	public void setCounter(String value) {
		setMember("counter", value);
	}
	
	/*- lock: "1" locks the user, blank leaves lockflag alone -*/
	public String getLock() {
		return getMember("lock");
	}
	public void setLock(String value) {
		setMember("lock", value);
	}

	/*=============================================
	 * Override Method(s).
	 *=============================================*/
	/*- initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Annotation -*/
		addSchema("user", Types.VARCHAR, "User");
		// Counter is declared as text, but CounterData reads it with asInt(), so it is meant to
		// carry integer text such as "1" or "-3".
		addSchema("counter", Types.VARCHAR, "Counter");
		addSchema("lock", Types.VARCHAR, "Lock");
	}
}

/*
 * Carries user and lockflag as text for LockData, which pairs them with tuser.userid and
 * tuser.lockflag to set one user's lock state.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

public class LockBean extends BeanSchema {

	/*=============================================
	 * Public Method(s).
	 *=============================================*/
	/*- Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + LockBean.class
				+ "=$Revision: 1.1 $\n";
	}
	
	/*- user -*/
	public String getUser() {
		return getMember("user");
	}
	public void setUser(String value) {
		setMember("user", value);
	}
	
	/*- lockflag: "1" is locked -*/
	public String getLockflag() {
		return getMember("lockflag");
	}
	public void setLockflag(String value) {
		setMember("lockflag", value);
	}

	/*=============================================
	 * Override Method(s).
	 *=============================================*/
	/*- initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Annotation -*/
		addSchema("user", Types.VARCHAR, "User");
		// This key must stay "lockflag", because LockData maps its lockflag member to a bean field
		// of that exact name.
		addSchema("lockflag", Types.VARCHAR, "Lock Flag");
	}
}

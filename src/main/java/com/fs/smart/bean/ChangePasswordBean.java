/*
 * Carries the fields of a password change request as string members: user, old password, new
 * password, its confirmation, an expiry date and a history flag. initialize registers each with
 * its SQL type and display label, then sets historyflag to "true", so a new bean asks for history
 * checking unless a caller clears it. The getters and setters read and write the inherited member
 * store under the same names that ChangePasswordData maps onto.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

public class ChangePasswordBean extends BeanSchema {

	/*=====================================================
	 * Public Method(s).
	 *=====================================================*/
	/*- @Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + ChangePasswordBean.class
				+ "=$Revision: 1.1 $\n";
	}
	
	/*- ExpireDate -*/
	public String getExpiredate() {
		return getMember("expiredate");
	}
	public void setExpiredate(String value) {
		setMember("expiredate", value);
	}
	
	/*- HistoryFlag[Flag] -*/
	public String getHistoryflag() {
		return getMember("historyflag");
	}
	public void setHistoryflag(String value) {
		setMember("historyflag", value);
	}
	
	/*- OldPassword -*/
	public String getOldpassword() {
		return getMember("oldpassword");
	}
	public void setOldpassword(String value) {
		setMember("oldpassword", value);
	}
	
	/*- Password -*/
	public String getPassword() {
		return getMember("password");
	}
	public void setPassword(String value) {
		setMember("password", value);
	}
	
	/*- RePassword -*/
	public String getRepassword() {
		return getMember("repassword");
	}
	public void setRepassword(String value) {
		setMember("repassword", value);
	}
	
	/*- User -*/
	public String getUser() {
		return getMember("user");
	}
	public void setUser(String value) {
		setMember("user", value);
	}

	/*=====================================================
	 * @Override Method(s).
	 *=====================================================*/
	/*- @Override initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- builder -*/
		addSchema("user", Types.VARCHAR, "User");
		addSchema("oldpassword", Types.VARCHAR, "Password");
		addSchema("password", Types.VARCHAR, "New Password");
		addSchema("repassword", Types.VARCHAR, "Confirm Password");
		// expiredate is the only field typed as DATE; the others are VARCHAR, and historyflag gets
		// no display label.
		addSchema("expiredate", Types.DATE, "Expire Date");
		addSchema("historyflag", Types.VARCHAR);
		
		// The default is stored as text; ChangePasswordData.obtain reads it back through asBoolean
		// and passes it on to the password library.
		setHistoryflag("true");
	}
}

package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;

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
		addSchema("user", 12, "User");
		addSchema("oldpassword", 12, "Password");
		addSchema("password", 12, "New Password");
		addSchema("repassword", 12, "Confirm Password");
		addSchema("expiredate", 91, "Expire Date");
		addSchema("historyflag", 12);
		
		setHistoryflag("true");
	}
}

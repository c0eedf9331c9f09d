/*
 * Holds thirteen named settings for a userid and account as schema members, each read and written
 * as a string whatever SQL type initialize declares for it. Getters and setters only pass values
 * to and from getMember and setMember by field name, so every name used in them must match one
 * declared in initialize. The version line carries a bare revision keyword with no number.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

public class PinBean extends BeanSchema {

	public String fetchVersion() {

		return super.fetchVersion() + PinBean.class + "=$Revision$\n";
	}

	/**
	 * Every value comes back as a string, the SMALLINT fields included, so callers must parse
	 * numbers themselves.
	 */
	public String getAccount() {

		return this.getMember("account");
	}

	public String getAlertbeforeexpire() {

		return this.getMember("alertbeforeexpire");
	}

	public String getLoginfailtime() {

		return this.getMember("loginfailtime");
	}

	public String getMaxarrangedigit() {

		return this.getMember("maxarrangedigit");
	}

	public String getMaxpinlength() {

		return this.getMember("maxpinlength");
	}

	public String getMaxsamedigit() {

		return this.getMember("maxsamedigit");
	}

	public String getMindiffdigit() {

		return this.getMember("mindiffdigit");
	}

	public String getMinpinlength() {

		return this.getMember("minpinlength");
	}

	public String getNotchgpinuntilday() {

		return this.getMember("notchgpinuntilday");
	}

	public String getNotloginafterday() {

		return this.getMember("notloginafterday");
	}

	public String getPinexpireday() {

		return this.getMember("pinexpireday");
	}

	public String getTimenotusedoldpin() {

		return this.getMember("timenotusedoldpin");
	}

	public String getUserid() {

		return this.getMember("userid");
	}

	/**
	 * Declares userid and account as VARCHAR, the eight fields from loginfailtime to maxpinlength
	 * as SMALLINT, and the three digit fields as VARCHAR; none gets a label, unlike several
	 * LogonBean fields.
	 */
	protected void initialize() {

		super.initialize();

		this.addSchema("userid",Types.VARCHAR);
		this.addSchema("account",Types.VARCHAR);
		this.addSchema("loginfailtime",Types.SMALLINT);
		this.addSchema("pinexpireday",Types.SMALLINT);
		this.addSchema("alertbeforeexpire",Types.SMALLINT);
		this.addSchema("timenotusedoldpin",Types.SMALLINT);
		this.addSchema("notloginafterday",Types.SMALLINT);
		this.addSchema("notchgpinuntilday",Types.SMALLINT);
		this.addSchema("minpinlength",Types.SMALLINT);
		this.addSchema("maxpinlength",Types.SMALLINT);
		this.addSchema("maxsamedigit",Types.VARCHAR);
		this.addSchema("mindiffdigit",Types.VARCHAR);
		this.addSchema("maxarrangedigit",Types.VARCHAR);
	}

	/**
	 * Setters take strings for every field, the SMALLINT ones too, and store them under the same
	 * names the getters read.
	 */
	public void setAccount(String newAccount) {

		this.setMember("account",newAccount);
	}

	public void setAlertbeforeexpire(String newAlertbeforeexpire) {

		this.setMember("alertbeforeexpire",newAlertbeforeexpire);
	}

	public void setLoginfailtime(String newLoginfailtime) {

		this.setMember("loginfailtime",newLoginfailtime);
	}

	public void setMaxarrangedigit(String newMaxarrangedigit) {

		this.setMember("maxarrangedigit",newMaxarrangedigit);
	}

	public void setMaxpinlength(String newMaxpinlength) {

		this.setMember("maxpinlength",newMaxpinlength);
	}

	public void setMaxsamedigit(String newMaxsamedigit) {

		this.setMember("maxsamedigit",newMaxsamedigit);
	}

	public void setMindiffdigit(String newMindiffdigit) {

		this.setMember("mindiffdigit",newMindiffdigit);
	}

	public void setMinpinlength(String newMinpinlength) {

		this.setMember("minpinlength",newMinpinlength);
	}

	public void setNotchgpinuntilday(String newNotchgpinuntilday) {

		this.setMember("notchgpinuntilday",newNotchgpinuntilday);
	}

	public void setNotloginafterday(String newNotloginafterday) {

		this.setMember("notloginafterday",newNotloginafterday);
	}

	public void setPinexpireday(String newPinexpireday) {

		this.setMember("pinexpireday",newPinexpireday);
	}

	public void setTimenotusedoldpin(String newTimenotusedoldpin) {

		this.setMember("timenotusedoldpin",newTimenotusedoldpin);
	}

	public void setUserid(String newUserid) {

		this.setMember("userid",newUserid);
	}
}

package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

/**
 * Bean Object of PolicyBean .
 */
public class PolicyBean extends BeanSchema {

	
	/**
	 * Reads "starttime", the key that setStarttime writes. Members are held as strings here and
	 * typed in PolicyData.
	 */
	public String getStarttime() {
		return getMember("starttime");
	}
	/**
	 * Get member 'Endtime'
	 */
	public String getEndtime() {
		return getMember("endtime");
	}
	/** 
	 * Get the version of this class
	 * @see com.fs.bean.gener.BeanSchema#fetchVersion()
	 */
	public String fetchVersion() {
		// Appends this class's revision line after the parent's, so the result lists every level
		// from base to subclass.
		return super.fetchVersion() + PolicyBean.class
				+ "=$Revision: 1.4 $\n";
	}
	/** 
	 * Get member 'Alertbeforeexpire'
	*/
	public String getAlertbeforeexpire() {
		return getMember("alertbeforeexpire");
	}
	/** 
	 * Get member 'Alphainpwd'
	*/
	public String getAlphainpwd() {
		return getMember("alphainpwd");
	}
	/** 
	 * Get member 'Checkreservepwd'
	*/
	public String getCheckreservepwd() {
		return getMember("checkreservepwd");
	}
	/** 
	 * Get member 'Fromip'
	*/
	public String getFromip() {
		return getMember("fromip");
	}
	/** 
	 * Get member 'Fromrangeip'
	*/
	public String getFromrangeip() {
		return getMember("fromrangeip");
	}
	/** 
	 * Get member 'Loginfailtime'
	*/
	public String getLoginfailtime() {
		return getMember("loginfailtime");
	}
	/** 
	 * Get member 'Maxarrangechar'
	*/
	public String getMaxarrangechar() {
		return getMember("maxarrangechar");
	}
	/** 
	 * Get member 'Maxsamechar'
	*/
	public String getMaxsamechar() {
		return getMember("maxsamechar");
	}
	/** 
	 * Get member 'Mindiffchar'
	*/
	public String getMindiffchar() {
		return getMember("mindiffchar");
	}
	/** 
	 * Get member 'Minpwdlength'
	*/
	public String getMinpwdlength() {
		return getMember("minpwdlength");
	}
	/** 
	 * Get member 'Notchgpwduntilday'
	*/
	public String getNotchgpwduntilday() {
		return getMember("notchgpwduntilday");
	}
	/** 
	 * Get member 'Notloginafterday'
	*/
	public String getNotloginafterday() {
		return getMember("notloginafterday");
	}
	/** 
	 * Get member 'Otherinpwd'
	*/
	public String getOtherinpwd() {
		return getMember("otherinpwd");
	}
	/** 
	 * Get member 'Pwdexpireday'
	*/
	public String getPwdexpireday() {
		return getMember("pwdexpireday");
	}
	/** 
	 * Get member 'Timenotusedoldpwd'
	*/
	public String getTimenotusedoldpwd() {
		return getMember("timenotusedoldpwd");
	}
	/** 
	 * Get member 'Toip'
	*/
	public String getToip() {
		return getMember("toip");
	}
	/** 
	 * Get member 'Torangeip'
	*/
	public String getTorangeip() {
		return getMember("torangeip");
	}
	/** 
	 * Get member 'User'
	*/
	public String getUser() {
		return getMember("user");
	}
	/** 
	 * Initialize all members for this object
	 * @see com.fs.bean.gener.BeanSchema#initialize()
	 */
	protected void initialize() {
		// The parent must register its own members before the ones below are added.
		super.initialize();

		// The optional third argument is a display label. Names and types mirror PolicyData,
		// whose mapping pairs its "userid" with "user" here.
		addSchema("user", Types.VARCHAR, "User");
		// All policy limits and counts below are INTEGER, but this bean still hands them out as
		// strings.
		addSchema("checkreservepwd", Types.VARCHAR);
		addSchema("timenotusedoldpwd", Types.INTEGER);
		addSchema("alertbeforeexpire", Types.INTEGER);
		addSchema("pwdexpireday", Types.INTEGER);
		addSchema("notloginafterday", Types.INTEGER);
		addSchema("notchgpwduntilday", Types.INTEGER);
		addSchema("minpwdlength", Types.INTEGER);
		addSchema("alphainpwd", Types.INTEGER);
		addSchema("otherinpwd", Types.INTEGER);
		addSchema("maxsamechar", Types.INTEGER);
		addSchema("mindiffchar", Types.INTEGER);
		addSchema("maxarrangechar", Types.INTEGER);
		addSchema("loginfailtime", Types.INTEGER);
		// fromip/toip come only from this bean's input. fromrangeip/torangeip are filled by
		// PolicyData.retrieve from the newest effective row of trip.
		addSchema("fromip", Types.VARCHAR, "From IP");
		addSchema("toip", Types.VARCHAR, "To IP");
		addSchema("fromrangeip", Types.VARCHAR);
		addSchema("torangeip", Types.VARCHAR);
		addSchema("starttime", Types.TIME);
		addSchema("endtime", Types.TIME);
	}
	/**
	* Set member 'Alertbeforeexpire'
	 * @param newAlertbeforeexpire
	*/
	public void setAlertbeforeexpire(String newAlertbeforeexpire) {
		setMember("alertbeforeexpire", newAlertbeforeexpire);
	}
	/**
	* Set member 'Alphainpwd'
	 * @param newAlphainpwd
	*/
	public void setAlphainpwd(String newAlphainpwd) {
		setMember("alphainpwd", newAlphainpwd);
	}
	/**
	* Set member 'Checkreservepwd'
	 * @param newCheckreservepwd
	*/
	public void setCheckreservepwd(String newCheckreservepwd) {
		setMember("checkreservepwd", newCheckreservepwd);
	}
	/**
	* Set member 'Fromip'
	 * @param newFromip
	*/
	public void setFromip(String newFromip) {
		setMember("fromip", newFromip);
	}
	/**
	* Set member 'Fromrangeip'
	 * @param newFromrangeip
	*/
	public void setFromrangeip(String newFromrangeip) {
		setMember("fromrangeip", newFromrangeip);
	}
	/**
	* Set member 'Loginfailtime'
	 * @param newLoginfailtime
	*/
	public void setLoginfailtime(String newLoginfailtime) {
		setMember("loginfailtime", newLoginfailtime);
	}
	/**
	* Set member 'Maxarrangechar'
	 * @param newMaxarrangechar
	*/
	public void setMaxarrangechar(String newMaxarrangechar) {
		setMember("maxarrangechar", newMaxarrangechar);
	}
	/**
	* Set member 'Maxsamechar'
	 * @param newMaxsamechar
	*/
	public void setMaxsamechar(String newMaxsamechar) {
		setMember("maxsamechar", newMaxsamechar);
	}
	/**
	* Set member 'Mindiffchar'
	 * @param newMindiffchar
	*/
	public void setMindiffchar(String newMindiffchar) {
		setMember("mindiffchar", newMindiffchar);
	}
	/**
	* Set member 'Minpwdlength'
	 * @param newMinpwdlength
	*/
	public void setMinpwdlength(String newMinpwdlength) {
		setMember("minpwdlength", newMinpwdlength);
	}
	/**
	* Set member 'Notchgpwduntilday'
	 * @param newNotchgpwduntilday
	*/
	public void setNotchgpwduntilday(String newNotchgpwduntilday) {
		setMember("notchgpwduntilday", newNotchgpwduntilday);
	}
	/**
	* Set member 'Notloginafterday'
	 * @param newNotloginafterday
	*/
	public void setNotloginafterday(String newNotloginafterday) {
		setMember("notloginafterday", newNotloginafterday);
	}
	/**
	* Set member 'Otherinpwd'
	 * @param newOtherinpwd
	*/
	public void setOtherinpwd(String newOtherinpwd) {
		setMember("otherinpwd", newOtherinpwd);
	}
	/**
	* Set member 'Pwdexpireday'
	 * @param newPwdexpireday
	*/
	public void setPwdexpireday(String newPwdexpireday) {
		setMember("pwdexpireday", newPwdexpireday);
	}
	/**
	* Set member 'Timenotusedoldpwd'
	 * @param newTimenotusedoldpwd
	*/
	public void setTimenotusedoldpwd(String newTimenotusedoldpwd) {
		setMember("timenotusedoldpwd", newTimenotusedoldpwd);
	}
	/**
	* Set member 'Toip'
	 * @param newToip
	*/
	public void setToip(String newToip) {
		setMember("toip", newToip);
	}
	/**
	* Set member 'Torangeip'
	 * @param newTorangeip
	*/
	public void setTorangeip(String newTorangeip) {
		setMember("torangeip", newTorangeip);
	}
	/**
	* Set member 'User'
	 * @param newUser
	*/
	public void setUser(String newUser) {
		setMember("user", newUser);
	}
	/**
	 * Set member 'Endtime'
	 * @param newEndtime
	 */
	public void setEndtime(String newEndtime) {
		setMember("endtime", newEndtime);
	}
	/**
	 * Set member 'Starttime'
	 * @param newStarttime
	 */
	public void setStarttime(String newStarttime) {
		setMember("starttime", newStarttime);
	}
}

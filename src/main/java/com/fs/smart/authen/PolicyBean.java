/*
 * Carries an account and password policy as twenty named members, with their SQL types declared in
 * initialize and a matching getter and setter for each. Values pass through getMember and
 * setMember unchanged, with no parsing or range checks, so callers convert numbers and times
 * themselves. Unlike PinData, it names no table and runs no SQL. Its member names differ from
 * PinData's (minpwdlength against minpinlength, maxsamechar against maxsamedigit), so the two
 * beans cannot be matched by name.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

/**
 * PolicyBean
 */
public class PolicyBean extends BeanSchema {

	/**
	 * Adds "class com.fs.smart.authen.PolicyBean=$Revision: 1.3 $" and a newline to the inherited
	 * version text.
	 */
	public String fetchVersion() {
		return super.fetchVersion() + PolicyBean.class + "=$Revision: 1.3 $\n";
	}

	/**
	 * Getters return the stored text as is; a numeric policy such as "3" must be parsed by the
	 * caller.
	 */
	public String getAlertbeforeexpire() {
		return getMember("alertbeforeexpire");
	}

	public String getAlphainpwd() {
		return getMember("alphainpwd");
	}

	public String getCheckdictpwd() {
		return getMember("checkdictpwd");
	}

	public String getCheckreservepwd() {
		return getMember("checkreservepwd");
	}
	
	/**
	 * 取得密碼是否須有數字
	 * @return 密碼是否須有數字
	 */
	public String getDigitinpwd() {
		return getMember("digitinpwd");
	}
	
	/**
	 * 取得帳號存取時間區間起點
	 * @return 帳號存取時間區間起點
	 */
	public String getFromaccesstime() {
		return getMember("fromaccesstime");
	}
	
	public String getLoginfailtime() {
		return getMember("loginfailtime");
	}

	public String getMaxarrangechar() {
		return getMember("maxarrangechar");
	}
	
	/**
	 * 取得密碼最大長度
	 * @return 密碼最大長度
	 */
	public String getMaxpwdlength() {
		return getMember("maxpwdlength");
	}

	public String getMaxsamechar() {
		return getMember("maxsamechar");
	}

	public String getMindiffchar() {
		return getMember("mindiffchar");
	}

	/**
	 * 取得密碼最小長度
	 * @return 密碼最小長度
	 */
	public String getMinpwdlength() {
		return getMember("minpwdlength");
	}

	/**
	 * 取得密碼幾天沒有改變，即要改變
	 * @return 密碼幾天沒有改變，即要改變
	 */
	public String getNotchgpwduntilday() {
		return getMember("notchgpwduntilday");
	}

	/**
	 * 取得幾天後登入不同即凍結帳號
	 * @return 幾天後登入不同即凍結帳號
	 */
	public String getNotloginafterday() {
		return getMember("notloginafterday");
	}

	/**
	 * 取得密碼是否須有特殊字元
	 * @return 密碼是否須有特殊字元
	 */
	public String getOtherinpwd() {
		return getMember("otherinpwd");
	}

	/**
	 * 取得密碼幾天內會過期
	 * @return 密碼幾天內會過期
	 */
	public String getPwdexpireday() {
		return getMember("pwdexpireday");
	}
	
	/**
	 * 取得連線時間限制
	 * @return 連線時間限制
	 */
	public String getSessiontimeout() {
		return getMember("sessiontimeout");
	}

	/**
	 * 取得幾天不能與舊密碼相同
	 * @return 幾天內不能與舊密碼相同
	 */
	public String getTimenotusedoldpwd() {
		return getMember("timenotusedoldpwd");
	}
	
	/**
	 * 取得帳號存取時間區間迄點
	 * @return 帳號存取時間區間迄點
	 */
	public String getToaccesstime() {
		return getMember("toaccesstime");
	}
	
	/**
	 * 取得試用天數
	 * @return 試用天數
	 */
	public String getTrialdays() {
		return getMember("trialdays");
	}
	
	/**
	 * 取得使用者OID
	 * @return 使用者OID
	 */
	public String getUser() {
		return getMember("user");
	}
	
	/**
	 * 初始化
	 */
	protected void initialize() {
		super.initialize();
		// Every member is still read and written as a String.
		addSchema("user", Types.VARCHAR, "User");
		addSchema("checkreservepwd", Types.VARCHAR);
		// The INTEGER type is only a declaration here; the accessors below neither parse nor
		// reject non-numeric text.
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
		addSchema("checkdictpwd", Types.VARCHAR);
		addSchema("maxpwdlength", Types.INTEGER);
		addSchema("digitinpwd", Types.INTEGER);
		// The two access-time bounds are declared TIMESTAMP, but no format is enforced, so
		// whatever setFromaccesstime and setToaccesstime receive is what the getters return.
		addSchema("fromaccesstime", Types.TIMESTAMP);
		addSchema("toaccesstime", Types.TIMESTAMP);
		addSchema("sessiontimeout", Types.INTEGER);
		addSchema("trialdays", Types.INTEGER);
	}
	
	/**
	 * Setters accept any string, including null or empty, and store it unchecked under the same
	 * key its getter reads.
	 */
	public void setAlertbeforeexpire(String value) {
		setMember("alertbeforeexpire", value);
	}
	
	public void setAlphainpwd(String value) {
		setMember("alphainpwd", value);
	}
	
	public void setCheckdictpwd(String value) {
		setMember("checkdictpwd", value);
	}

	public void setCheckreservepwd(String value) {
		setMember("checkreservepwd", value);
	}

	/**
	 * 設定密碼是否須有數字
	 * @param value 密碼是否須有數字
	 */
	public void setDigitinpwd(String value) {
		setMember("digitinpwd", value);
	}

	/**
	 * 設定帳號存取時間區間起點
	 * @param value 帳號存取時間區間起點
	 */
	public void setFromaccesstime(String value) {
		setMember("fromaccesstime", value);
	}

	public void setLoginfailtime(String value) {
		setMember("loginfailtime", value);
	}

	public void setMaxarrangechar(String value) {
		setMember("maxarrangechar", value);
	}

	/**
	 * 設定密碼最大長度
	 * @param value 密碼最大長度
	 */
	public void setMaxpwdlength(String value) {
		setMember("maxpwdlength", value);
	}
	
	public void setMaxsamechar(String value) {
		setMember("maxsamechar", value);
	}

	public void setMindiffchar(String value) {
		setMember("mindiffchar", value);
	}

	/**
	 * 設定密碼最小長度 
	 * @param value 密碼最小長度
	 */
	public void setMinpwdlength(String value) {
		setMember("minpwdlength", value);
	}

	/**
	 * 設定密碼幾天沒有改變，即要改變     
	 * @param value 密碼幾天沒有改變，即要改變
	 */
	public void setNotchgpwduntilday(String value) {
		setMember("notchgpwduntilday", value);
	}

	public void setNotloginafterday(String value) {
		setMember("notloginafterday", value);
	}

	public void setOtherinpwd(String value) {
		setMember("otherinpwd", value);
	}

	public void setPwdexpireday(String value) {
		setMember("pwdexpireday", value);
	}
	
	/**
	 * 設定連線時間限制 
	 * @param value 連線時間限制
	 */
	public void setSessiontimeout(String value) {
		setMember("sessiontimeout", value);
	}
	
	public void setTimenotusedoldpwd(String value) {
		setMember("timenotusedoldpwd", value);
	}
	
	/**
	 * 設定帳號存取時間區間迄點
	 * @param value 帳號存取時間區間迄點
	 */
	public void setToaccesstime(String value) {
		setMember("toaccesstime", value);
	}
	
	/**
	 * 設定試用天數     
	 * @param value 試用天數
	 */
	public void setTrialdays(String value) {
		setMember("trialdays", value);
	}
	
	/**
	 * 設定使用者OID
	 * @param value 使用者OID
	 */
	public void setUser(String value) {
		setMember("user", value);
	}

}

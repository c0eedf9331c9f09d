/*
 * Holds a sign-in record as named String members on the BeanSchema base. initialize registers each
 * member name with a java.sql.Types code, and every getter and setter reads or writes one member
 * by that same string through getMember or setMember. assign copies a chosen subset of those
 * members onto an AccessorBean, and the password goes through PasswordEncrypt on the way.
 * fetchVersion extends the inherited version text with a line for this class. The strings in the
 * accessors repeat the names passed to addSchema, so renaming a member means changing both places.
 */
package com.fs.smart.authen;

import java.sql.Types;

import com.fs.bean.gener.BeanSchema;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.util.AccessorBean;

public class SigninBean extends BeanSchema {
   
	/**
	 * Publishes this record onto the given accessor in two forms. Branch, logon date, user and
	 * system date go through the accessor's dedicated setters. Every other value goes through
	 * setFsVar under a fixed key that callers read back by name. Members such as role, username,
	 * lockflag and the password and pin policy values are never published here.
	 */
	public void assign (AccessorBean bean) {
        // A null accessor makes the call a no-op rather than an exception, so callers may pass
        // whatever accessor they have without checking it.
        if (bean == null) return;

        bean.setFsBranch (getBranch());
        // The accessor's date comes from the logondate member, not from systemdate; the system
        // date is sent separately two lines below.
        bean.setFsDate (getLogondate());
        bean.setFsUser (getUser ());
        bean.setFsSystemDate(getSystemdate());
        // Each setFsVar key has the "fs" prefix, but the rest of the key does not always match the
        // member name. For example, "fsUserName" comes from name, "fsImage" from photoimage and
        // "fsStyles" from theme. Change a key only together with every reader that looks it up.
        bean.setFsVar ("fsCustomer", getCustomer());
        bean.setFsVar ("fsAccount", getAccount());
        // The password member is encrypted afresh from its stored value on every call to assign.
        // Calling assign twice therefore publishes the same result twice and never encrypts an
        // already encrypted value. A new PasswordEncrypt is built on each call.
        bean.setFsVar ("fsPassword", new PasswordEncrypt().encrypt(getPassword()));
        bean.setFsVar ("fsUserName", getName());
        bean.setFsVar ("fsEmail", getEmail());
        // Groups, products and projects are single String members, so any list they carry travels
        // in one string exactly as it was stored.
        bean.setFsVar ("fsUserGroup", getGroups());
        bean.setFsVar ("fsUserProduct", getProducts());
        bean.setFsVar ("fsUserProject", getProjects());
        bean.setFsVar ("fsImage", getPhotoimage());
        // Publishes the plural roles member. The singular role member, which has its own getter
        // and setter, is not sent.
        bean.setFsVar ("fsRoles", getRoles());
        bean.setFsVar ("fsRolename", getRolename());
        bean.setFsVar ("fsUserStatus", getStatus());
        // The accessor key names styles while the member is theme; readers of "fsStyles" get
        // whatever was stored through setTheme.
        bean.setFsVar ("fsStyles", getTheme());
        bean.setFsVar ("fsFirstPage", getFirstpage());
        bean.setFsVar ("fsNewwindowflag", getNewwindowflag());
        // Tomorrow and yesterday are stored members, declared as DATE, and assign copies them
        // without computing them from systemdate or logondate.
        bean.setFsVar ("fsTomorrow", getTomorrow());
        bean.setFsVar ("fsYesterday", getYesterday());
        // Pin is published as stored, after the encrypted password.
        bean.setFsVar ("fsPin", getPin());
    }
   
	/**
	 * Appends one line to the inherited version text, so each class in the hierarchy adds its own
	 * entry. Class.toString gives "class " plus the full name, so this adds "class
	 * com.fs.smart.authen.SigninBean=$Revision$" followed by a newline.
	 */
	public String fetchVersion () {
        return super.fetchVersion () + SigninBean.class + "=$Revision$\n";
    }

	public String getAccount () {
        // Every member is kept as a String, including members declared as DATE, SMALLINT, INTEGER
        // or TIMESTAMP.
        return getMember ("account");
    }
	
	public String getActiveflag () {
        return getMember ("activeflag");
    }

	public String getAlertbeforeexpire () {
        return getMember ("alertbeforeexpire");
    }

	public String getAlphainpwd () {
        return getMember ("alphainpwd");
    }
	
	public String getBirthday () {
        return getMember ("birthday");
    }

	/**
	 * Read by assign and sent through the accessor's setFsBranch, not as a named variable.
	 */
	public String getBranch() {
        return getMember("branch");
    }
   
    public String getCardexpiredate () {
        return getMember ("cardexpiredate");
    }

	public String getCardid () {
        return getMember ("cardid");
    }

	public String getCardissuedate () {
        return getMember ("cardissuedate");
    }

	public String getCheckdictpwd () {
        return getMember ("checkdictpwd");
    }

	public String getChecking () {
        return getMember ("checking");
    }

	public String getCheckreservepwd () {
        return getMember ("checkreservepwd");
    }
   
	public String getCounter () {
        return getMember ("counter");
    }
	
	public String getCustomer() {
        return getMember("customer");
    }
      
	public String getDigitinpwd () {
        return getMember ("digitinpwd");
    }

	public String getEmail() {
        return getMember("email");
    }

	public String getEnddate () {
        return getMember ("enddate");
    }

	public String getErrorcode () {
        return getMember ("errorcode");
    }
   
	public String getFaxno() {
        return getMember("faxno");
    }

	public String getFirstloginflag () {
        return getMember ("firstloginflag");
    }

	/**
	 * The stored first page is published as "fsFirstPage".
	 */
	public String getFirstpage () {
        return getMember ("firstpage");
    }

	public String getFromaccesstime () {
        return getMember ("fromaccesstime");
    }
   
	public String getGroups () {
        return getMember ("groups");
    }

	public String getInitpassword () {
        return getMember ("initpassword");
    }
   
	public String getLockflag () {
        return getMember ("lockflag");
    }

	public String getLoginfailtime () {
        return getMember ("loginfailtime");
    }

	/**
	 * loginfailtimes, plural, is the only member declared as TINYINT. It is distinct from
	 * loginfailtime, which is declared as INTEGER.
	 */
	public String getLoginfailtimes () {
        return getMember ("loginfailtimes");
    }

	/**
	 * Read by assign for setFsDate. Declared as DATE but returned as its stored String.
	 */
	public String getLogondate () {
        return getMember ("logondate");
    }
   
	public String getMaxarrangechar () {
        return getMember ("maxarrangechar");
    }

	public String getMaxfail () {
        return getMember ("maxfail");
    }

	public String getMaxpinlength () {
        return getMember ("maxpinlength");
    }

	public String getMaxpwdlength () {
        return getMember ("maxpwdlength");
    }

	public String getMaxsamechar () {
        return getMember ("maxsamechar");
    }

	public String getMessages () {
        return getMember ("messages");
    }

	public String getMindiffchar () {
        return getMember ("mindiffchar");
    }

	public String getMinpinlength () {
        return getMember ("minpinlength");
    }

	public String getMinpwdlength () {
        return getMember ("minpwdlength");
    }
   
	public String getMktid() {
	        return getMember("mktid");
	    }

	public String getMobile() {
        return getMember("mobile");
    }

	/**
	 * name is the member published as "fsUserName". It is separate from the username member and
	 * from the user member sent through setFsUser.
	 */
	public String getName() {
        return getMember("name");
    }

	public String getNationcode() {
        return getMember("nationcode");
    }

	public String getNewwindowflag() {
        return getMember("newwindowflag");
    }

	public String getNotchgpinuntilday () {
        return getMember ("notchgpinuntilday");
    }

	public String getNotchgpwduntilday () {
        return getMember ("notchgpwduntilday");
    }

	public String getNotloginafterday () {
        return getMember ("notloginafterday");
    }
 
	public String getOtherinpwd () {
        return getMember ("otherinpwd");
    }

	/**
	 * Password and pin are published to the accessor by assign as "fsPassword" (encrypted) and
	 * "fsPin", so whatever is stored here reaches every reader of the accessor.
	 */
	public String getPassword () {
        return getMember ("password");
    }

	public String getPasswordexpiredate () {
        return getMember ("passwordexpiredate");
    }
  
	public String getPhotoimage() {
        return getMember("photoimage");
    }

	public String getPin() {
        return getMember("pin");
    }

	public String getPinalertbeforeexpire () {
        return getMember ("pinalertbeforeexpire");
    }

	public String getPinexpireday () {
        return getMember ("pinexpireday");
    }

	public String getPinloginfailtime () {
        return getMember ("pinloginfailtime");
    }
   
	public String getPinmaxarrangedigit () {
        return getMember ("pinmaxarrangedigit");
    }

	public String getPinmaxsamedigit () {
        return getMember ("pinmaxsamedigit");
    }

	public String getPinmindiffdigit () {
        return getMember ("pinmindiffdigit");
    }

	public String getPinnotloginafterday () {
        return getMember ("pinnotloginafterday");
    }
   
	public String getProducts() {
        return getMember("products");
    }

	public String getProjects() {
        return getMember("projects");
    }

	public String getPwdexpireday () {
        return getMember ("pwdexpireday");
    }
   
	/**
	 * Singular role is separate from roles and rolename. Only the latter two reach the accessor in
	 * assign.
	 */
	public String getRole() {
        return getMember("role");
    }

	public String getRolename() {
        return getMember("rolename");
    }

	public String getRoles() {
        return getMember("roles");
    }

	public String getSessiontimeout () {
        return getMember ("sessiontimeout");
    }
   
	public String getSex() {
        return getMember("sex");
    }

	public String getStartdate () {
        return getMember ("startdate");
    }

	/**
	 * A CHAR member, published as "fsUserStatus".
	 */
	public String getStatus() {
        return getMember("status");
    }

	public String getSystemdate() {
        return getMember("systemdate");
    }
   
	public String getTelno() {
        return getMember("telno");
    }

	public String getTheme() {
        return getMember("theme");
    }

	public String getTimenotusedoldpin () {
        return getMember ("timenotusedoldpin");
    }

	public String getTimenotusedoldpwd () {
        return getMember ("timenotusedoldpwd");
    }

	public String getToaccesstime () {
        return getMember ("toaccesstime");
    }
   
	public String getTomorrow() {
        return getMember("tomorrow");
    }
   
	public String getTrialdays () {
        return getMember ("trialdays");
    }
   
	/**
	 * Sent to the accessor through setFsUser, not as a named variable.
	 */
	public String getUser() {
        return getMember("user");
    }

	/**
	 * Not read by assign. A value set here stays inside this bean unless other code reads it.
	 */
	public String getUsername () {
        return getMember ("username");
    }

	public String getUsertname () {
        return getMember ("usertname");
    }
   
	public String getYesterday() {
        return getMember("yesterday");
    }
        
	/**
	 * Declares every member name this bean uses, each with a java.sql.Types code. A getter or
	 * setter name that is not declared here falls outside this schema.
	 */
	protected void initialize () {
        // Runs the inherited setup first, so whatever the base class registers is in place before
        // these entries are added.
        super.initialize ();

        // Five entries, user, customer, password, newwindowflag and branch, pass a third String
        // argument to addSchema; the rest pass only a name and a type.
        addSchema ("user", Types.VARCHAR, "User");
        addSchema ("customer", Types.VARCHAR, "Customer");
        addSchema ("password", Types.VARCHAR, "Password");
        addSchema ("username", Types.VARCHAR);
        addSchema ("pin", Types.VARCHAR);
        // Date members such as startdate, enddate and passwordexpiredate are declared DATE, but
        // the accessors exchange them as Strings.
        addSchema ("startdate", Types.DATE);
        addSchema ("enddate", Types.DATE);
        addSchema ("passwordexpiredate", Types.DATE);
        addSchema ("role", Types.VARCHAR);
        addSchema ("status", Types.CHAR);
        addSchema ("photoimage", Types.VARCHAR);
        addSchema ("firstpage", Types.VARCHAR);
        addSchema ("theme", Types.VARCHAR);
        addSchema ("loginfailtimes", Types.TINYINT);
        addSchema ("lockflag", Types.CHAR);
        addSchema ("firstloginflag", Types.CHAR);
        addSchema ("newwindowflag", Types.VARCHAR, "New Window");
        addSchema ("birthday", Types.DATE);
        addSchema ("cardid", Types.VARCHAR);
        addSchema ("cardissuedate", Types.DATE);
        addSchema ("cardexpiredate", Types.DATE);
        addSchema ("sex", Types.CHAR);
        addSchema ("nationcode", Types.CHAR);
        addSchema ("usertname", Types.VARCHAR);
        addSchema ("name", Types.VARCHAR);
        addSchema ("telno", Types.VARCHAR);
        addSchema ("mobile", Types.VARCHAR);
        addSchema ("faxno", Types.VARCHAR);
        addSchema ("email", Types.VARCHAR);
        addSchema ("branch", Types.VARCHAR, "Branch");
        addSchema ("mktid", Types.VARCHAR);
        addSchema ("checkreservepwd", Types.CHAR);
        // The password policy members from here on are declared SMALLINT, apart from the CHAR
        // flags checkreservepwd and checkdictpwd and the INTEGER loginfailtime.
        addSchema ("timenotusedoldpwd", Types.SMALLINT);
        addSchema ("alertbeforeexpire", Types.SMALLINT);
        addSchema ("pwdexpireday", Types.SMALLINT);
        addSchema ("notloginafterday", Types.SMALLINT);
        addSchema ("notchgpwduntilday", Types.SMALLINT);
        addSchema ("minpwdlength", Types.SMALLINT);
        addSchema ("alphainpwd", Types.SMALLINT);
        addSchema ("otherinpwd", Types.SMALLINT);
        addSchema ("maxsamechar", Types.SMALLINT);
        addSchema ("mindiffchar", Types.SMALLINT);
        addSchema ("maxarrangechar", Types.SMALLINT);
        addSchema ("loginfailtime", Types.INTEGER);
        addSchema ("checkdictpwd", Types.CHAR);
        addSchema ("maxpwdlength", Types.SMALLINT);
        addSchema ("digitinpwd", Types.SMALLINT);
        // fromaccesstime and toaccesstime are the only TIMESTAMP members.
        addSchema ("fromaccesstime", Types.TIMESTAMP);
        addSchema ("toaccesstime", Types.TIMESTAMP);
        addSchema ("sessiontimeout", Types.SMALLINT);
        addSchema ("trialdays", Types.SMALLINT);
        addSchema ("account", Types.VARCHAR);
        // The pin policy members begin here. The three pinmax and pinmin digit entries below are
        // declared VARCHAR, while their password counterparts above are SMALLINT.
        addSchema ("pinloginfailtime", Types.SMALLINT);
        addSchema ("pinexpireday", Types.SMALLINT);
        addSchema ("pinalertbeforeexpire", Types.SMALLINT);
        addSchema ("timenotusedoldpin", Types.SMALLINT);
        addSchema ("pinnotloginafterday", Types.SMALLINT);
        addSchema ("notchgpinuntilday", Types.SMALLINT);
        addSchema ("minpinlength", Types.SMALLINT);
        addSchema ("maxpinlength", Types.SMALLINT);
        addSchema ("pinmaxsamedigit", Types.VARCHAR);
        addSchema ("pinmindiffdigit", Types.VARCHAR);
        addSchema ("pinmaxarrangedigit", Types.VARCHAR);
        // logondate is the member assign sends through setFsDate.
        addSchema ("logondate", Types.DATE);
        addSchema ("groups", Types.VARCHAR);
        addSchema ("activeflag", Types.VARCHAR);
        addSchema ("products", Types.VARCHAR);
        addSchema ("projects", Types.VARCHAR);
        addSchema ("rolename", Types.VARCHAR);
        addSchema ("messages", Types.VARCHAR);
        // The members from roles onward, including systemdate, tomorrow and yesterday, supply the
        // remaining values that assign publishes.
        addSchema("roles", Types.VARCHAR);
        addSchema("systemdate", Types.DATE);
        addSchema("tomorrow", Types.DATE);
        addSchema("yesterday", Types.DATE);
        // counter, errorcode and maxfail are declared INTEGER, but they are read and written as
        // Strings like every other member.
        addSchema("counter", Types.INTEGER);
        addSchema("errorcode", Types.INTEGER);
        addSchema("checking", Types.VARCHAR);
        addSchema("maxfail", Types.INTEGER);
        addSchema("initpassword", Types.VARCHAR);
    }

	/**
	 * Each setter stores its argument under one member name through setMember and does no checking
	 * or conversion. A String for a DATE or SMALLINT member is kept as given.
	 */
	public void setAccount (String newAccount) {
        setMember ("account", newAccount);
    }

	public void setActiveflag (String newActiveflag) {
        setMember ("activeflag", newActiveflag);
    }

	public void setAlertbeforeexpire (String newAlertbeforeexpire) {
        setMember ("alertbeforeexpire", newAlertbeforeexpire);
    }

	public void setAlphainpwd (String newAlphainpwd) {
        setMember ("alphainpwd", newAlphainpwd);
    }

	public void setBirthday (String newBirthday) {
        setMember ("birthday", newBirthday);
    }
	   
	public void setBranch(String newBranch) {
        setMember("branch", newBranch);
    }

	public void setCardexpiredate (String newCardexpiredate) {
        setMember ("cardexpiredate", newCardexpiredate);
    }

	public void setCardid (String newCardid) {
        setMember ("cardid", newCardid);
    }

	public void setCardissuedate (String newCardissuedate) {
        setMember ("cardissuedate", newCardissuedate);
    }

	public void setCheckdictpwd (String newCheckdictpwd) {
        setMember ("checkdictpwd", newCheckdictpwd);
    }

	public void setChecking (String newChecking) {
        setMember ("checking", newChecking);
    }

	public void setCheckreservepwd (String newCheckreservepwd) {
        setMember ("checkreservepwd", newCheckreservepwd);
    }

	public void setCounter (String newCounter) {
        setMember ("counter", newCounter);
    }
	
	public void setCustomer(String newCustomer) {
        setMember("customer", newCustomer);
    }

	public void setDigitinpwd (String newDigitinpwd) {
        setMember ("digitinpwd", newDigitinpwd);
    }
   
	public void setEmail(String newEmail) {
        setMember("email", newEmail);
    }

	public void setEnddate (String newEnddate) {
        setMember ("enddate", newEnddate);
    }

	public void setErrorcode (String newErrorcode) {
        setMember ("errorcode", newErrorcode);
    }
   
	public void setFaxno(String newFaxno) {
        setMember("faxno", newFaxno);
    }

	public void setFirstloginflag (String newFirstloginflag) {
        setMember ("firstloginflag", newFirstloginflag);
    }

	public void setFirstpage (String newFirstpage) {
        setMember ("firstpage", newFirstpage);
    }

	public void setFromaccesstime (String newFromaccesstime) {
        setMember ("fromaccesstime", newFromaccesstime);
    }
    
	public void setGroups (String newGroups) {
        setMember ("groups", newGroups);
    }

	/**
	 * initpassword is stored apart from password and is never encrypted or published by assign.
	 */
	public void setInitpassword (String newInitpassword) {
        setMember ("initpassword", newInitpassword);
    }
   	
	public void setLockflag (String newLockflag) {
        setMember ("lockflag", newLockflag);
    }

	public void setLoginfailtime (String newLoginfailtime) {
        setMember ("loginfailtime", newLoginfailtime);
    }

	public void setLoginfailtimes (String newLoginfailtimes) {
        setMember ("loginfailtimes", newLoginfailtimes);
    }

	public void setLogondate (String newLogondate) {
        setMember ("logondate", newLogondate);
    }
   
	public void setMaxarrangechar (String newMaxarrangechar) {
        setMember ("maxarrangechar", newMaxarrangechar);
    }

	public void setMaxfail (String newMaxfail) {
        setMember ("maxfail", newMaxfail);
    }

	public void setMaxpinlength (String newMaxpinlength) {
        setMember ("maxpinlength", newMaxpinlength);
    }

	public void setMaxpwdlength (String newMaxpwdlength) {
        setMember ("maxpwdlength", newMaxpwdlength);
    }

	public void setMaxsamechar (String newMaxsamechar) {
        setMember ("maxsamechar", newMaxsamechar);
    }

	public void setMessages (String newMessages) {
        setMember ("messages", newMessages);
    }

	public void setMindiffchar (String newMindiffchar) {
        setMember ("mindiffchar", newMindiffchar);
    }

	public void setMinpinlength (String newMinpinlength) {
        setMember ("minpinlength", newMinpinlength);
    }
	
	public void setMinpwdlength (String newMinpwdlength) {
        setMember ("minpwdlength", newMinpwdlength);
    }
   
	public void setMktid(String newMktid) {
        setMember("mktid", newMktid);
    }

	public void setMobile(String newMobile) {
        setMember("mobile", newMobile);
    }

	public void setName(String newName) {
        setMember("name", newName);
    }

	public void setNationcode(String newNationcode) {
        setMember("nationcode", newNationcode);
    }

	public void setNewwindowflag(String newWindowflag) {
        setMember("newwindowflag", newWindowflag);
    }

	public void setNotchgpinuntilday (String newNotchgpinuntilday) {
        setMember ("notchgpinuntilday", newNotchgpinuntilday);
    }

	public void setNotchgpwduntilday (String newNotchgpwduntilday) {
        setMember ("notchgpwduntilday", newNotchgpwduntilday);
    }

	public void setNotloginafterday (String newNotloginafterday) {
        setMember ("notloginafterday", newNotloginafterday);
    }
   
	public void setOtherinpwd (String newOtherinpwd) {
        setMember ("otherinpwd", newOtherinpwd);
    }

	/**
	 * Stores the value as given. Encryption happens only when assign publishes it, so getPassword
	 * returns what was set here.
	 */
	public void setPassword (String newPassword) {
        setMember ("password", newPassword);
    }

	public void setPasswordexpiredate (String newPasswordexpiredate) {
        setMember ("passwordexpiredate", newPasswordexpiredate);
    }
    
	public void setPhotoimage(String newPhotoimage) {
        setMember("photoimage", newPhotoimage);
    }

	/**
	 * Stored as given. assign publishes it as "fsPin" without passing it through PasswordEncrypt.
	 */
	public void setPin(String newPin) {
        setMember("pin", newPin);
    }

	public void setPinalertbeforeexpire (String newAlertbeforeexpire) {
        setMember ("pinalertbeforeexpire", newAlertbeforeexpire);
    }

	public void setPinexpireday (String newPinexpireday) {
        setMember ("pinexpireday", newPinexpireday);
    }

	public void setPinloginfailtime (String newLoginfailtime) {
        setMember ("pinloginfailtime", newLoginfailtime);
    }
   
	public void setPinmaxarrangedigit (String newMaxarrangedigit) {
        setMember ("pinmaxarrangedigit", newMaxarrangedigit);
    }

	public void setPinmaxsamedigit (String newMaxsamedigit) {
        setMember ("pinmaxsamedigit", newMaxsamedigit);
    }

	public void setPinmindiffdigit (String newMindiffdigit) {
        setMember ("pinmindiffdigit", newMindiffdigit);
    }

	public void setPinnotloginafterday (String newNotloginafterday) {
        setMember ("pinnotloginafterday", newNotloginafterday);
    }
   
	public void setProducts(String newProducts) {
        setMember("products", newProducts);
    }

	public void setProjects(String newProjects) {
        setMember("projects", newProjects);
    }

	public void setPwdexpireday (String newPwdexpireday) {
        setMember ("pwdexpireday", newPwdexpireday);
    }
   
	public void setRole(String newRole) {
        setMember("role", newRole);
    }

	/**
	 * The rolename member, as set here, is published by assign as "fsRolename".
	 */
	public void setRolename(String newRolename) {
        setMember("rolename", newRolename);
    }

	/**
	 * Fills the roles member that assign publishes as "fsRoles". setRole writes the separate
	 * singular member.
	 */
	public void setRoles (String newRoles) {
        setMember ("roles", newRoles);
    }

	public void setSessiontimeout (String newSessiontimeout) {
        setMember ("sessiontimeout", newSessiontimeout);
    }
    
	public void setSex(String newSex) {
        setMember("sex", newSex);
    }

	public void setStartdate (String newStartdate) {
        setMember ("startdate", newStartdate);
    }

	public void setStarttime(String newStarttime) {
        setMember("starttime", newStarttime);
    }

	public void setStatus(String newStatus) {
        setMember("status", newStatus);
    }

	/**
	 * Read by assign and passed to setFsSystemDate, separately from the logondate sent as the
	 * accessor's date.
	 */
	public void setSystemdate(String newSystemdate) {
        setMember("systemdate", newSystemdate);
    }
   
	public void setTelno(String newTelno) {
        setMember("telno", newTelno);
    }
   
	public void setTheme(String newTheme) {
        setMember("theme", newTheme);
    }

	public void setTimenotusedoldpin (String newTimenotusedoldpin) {
        setMember ("timenotusedoldpin", newTimenotusedoldpin);
    }

	public void setTimenotusedoldpwd (String newTimenotusedoldpwd) {
        setMember ("timenotusedoldpwd", newTimenotusedoldpwd);
    }

	public void setToaccesstime (String newToaccesstime) {
        setMember ("toaccesstime", newToaccesstime);
    }
    
	/**
	 * Tomorrow and yesterday are set by the caller like any other member. Nothing here derives
	 * them from a date.
	 */
	public void setTomorrow(String newTomorrow) {
        setMember("tomorrow", newTomorrow);
    }

	public void setTrialdays (String newTrialdays) {
        setMember ("trialdays", newTrialdays);
    }

	public void setUser(String newUser) {
        setMember("user", newUser);
    }

	public void setUsername (String newUsername) {
        setMember ("username", newUsername);
    }

	public void setUsertname (String newUsertname) {
        setMember ("usertname", newUsertname);
    }

	public void setYesterday(String newYesterday) {
        setMember("yesterday", newYesterday);
    }
}

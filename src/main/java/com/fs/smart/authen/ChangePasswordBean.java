/*
 * Holds the form fields for a password change (user, old password, new password, its confirmation,
 * expiry date and a history flag) as string members of a bean schema. Each getter and setter reads
 * or writes the member named after it through getMember and setMember. initialize registers the
 * six fields with their SQL types and display labels.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

/**
 * SmartBeans bridge for ChangePassword.
 */

public class ChangePasswordBean extends BeanSchema {
	
    /**
     * Returns the bean version.
     */
    public String fetchVersion() {
        return super.fetchVersion()+ChangePasswordBean.class+"=$Revision: 1.1 $\n";
    }
    //+-----+--------+-------+--------+------------------------------+
    //| GEN : BEG : MEMBER CODE                                      |
    //+-----+--------+-------+--------+------------------------------+
    public String getExpiredate() { return getMember("expiredate"); }
    public String getHistoryflag() { return getMember("historyflag"); }
    public String getOldpassword() { return getMember("oldpassword"); }
    public String getPassword() { return getMember("password"); }
    public String getRepassword() { return getMember("repassword"); }
    public String getUser() { return getMember("user"); }
    /**
     * Model Definition Initialization
     */
    protected void initialize() {
        // The parent schema is set up first so these fields are added to it. historyflag is set
        // only after its addSchema call, so every new bean starts with history checking set to the
        // string true.
        super.initialize();
        addSchema("user", Types.VARCHAR, "User");
        addSchema("oldpassword", Types.VARCHAR, "Password");
        addSchema("password", Types.VARCHAR, "New Password");
        addSchema("repassword", Types.VARCHAR, "Confirm Password");
        // expiredate is declared as a SQL DATE, though its accessors here pass it as a string.
        addSchema("expiredate", Types.DATE, "Expire Date");
        addSchema("historyflag", Types.VARCHAR);
        setHistoryflag("true");
    }
    public void setExpiredate(String newExpiredate) { setMember("expiredate", newExpiredate); }
    public void setHistoryflag(String newHistoryflag) { setMember("historyflag", newHistoryflag); }
    public void setOldpassword(String newOldpassword) { setMember("oldpassword", newOldpassword); }
    public void setPassword(String newPassword) { setMember("password", newPassword); }
    public void setRepassword(String newRepassword) { setMember("repassword", newRepassword); }
    public void setUser(String newUser) { setMember("user", newUser); }
    //+-----+--------+-------+--------+------------------------------+
    //| GEN : END : MEMBER CODE                                      |
    //+-----+--------+-------+--------+------------------------------+
}

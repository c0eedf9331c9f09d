package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.util.AccessorBean;

import java.sql.Types;

/**
 * The class SigninBean is a sign-in bean which stores information in a struct.
 */
public class SigninBean extends BeanSchema
{
    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getStarttime()
    {
        return getMember("starttime");
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getEndtime()
    {
        return getMember("endtime");
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getTraderflag()
    {
        return getMember("traderflag");
    }

    /**
     * set value to the member
     * @param newStarttime java.lang.String set parameter data
     * @methodType set
     */
    public void setStarttime(String newStarttime)
    {
        setMember("starttime", newStarttime);
    }

    /**
     * set value to the member
     * @param newEndtime java.lang.String set parameter data
     * @methodType set
     */
    public void setEndtime(String newEndtime)
    {
        setMember("endtime", newEndtime);
    }

    /**
     * set value to the member
     * @param newTraderflag java.lang.String set parameter data
     * @methodType set
     */
    public void setTraderflag(String newTraderflag)
    {
        setMember("traderflag", newTraderflag);
    }

    /**
     * assign member data from the bean to access bean.
     * @param acc access Bean
     */
    public void assign(AccessorBean acc)
    {
        // A null target is ignored so callers need not check first.
        if(acc == null) return ;
        
        acc.setFsBranch(getBranch()) ;
        // The logon date becomes the session's working date, and ResetPasswordData uses that value
        // as its logon date when global holds one.
        acc.setFsDate(getLogondate()) ;
        acc.setFsUser(getUser()) ;
        acc.setFsSystemDate(getSystemdate()) ;
        // The password goes into the session variables only encrypted.
        acc.setFsVar("fsPassword", new PasswordEncrypt().encrypt(getPassword())) ;
        acc.setFsVar("fsUserName", getName()) ;
        acc.setFsVar("fsAuthlevel", getAuthlevel()) ;
        acc.setFsVar("fsEmail",getEmail()) ;
        // The variable names used here are the keys other code reads back from the accessor, so
        // renaming one breaks those readers.
        acc.setFsVar("fsUserGroup", getGroups()) ;
        acc.setFsVar("fsUserProduct", getProducts()) ;
        acc.setFsVar("fsUserProject", getProjects()) ;
        acc.setFsVar("fsDepartment", getDeptcode()) ;
        acc.setFsVar("fsDivision", getDivcode()) ;
        // The session key fsImage takes its value from photoimage, not from a field named image.
        acc.setFsVar("fsImage", getPhotoimage()) ;
        acc.setFsVar("fsSupervisor", getSupervisor()) ;
        acc.setFsVar("fsRoles", getRoles()) ;
        acc.setFsVar("fsRolename", getRolename()) ;
        acc.setFsVar("fsUserStatus", getStatus()) ;
        // fsStyles is filled from the theme field; key and field names differ on purpose here and
        // on the other mismatched lines.
        acc.setFsVar("fsStyles", getTheme()) ;
        acc.setFsVar("fsFirstPage", getFirstpage()) ;
        acc.setFsVar("fsSyncos", getSyncos()) ;
        // Names such as syncsba, initpassword and the password-policy fields are not copied; only
        // the members listed here reach the accessor.
        acc.setFsVar("fsUsertype", getUsertype());
        acc.setFsVar("fsOpenwindow", getOpenwindow()) ;
        acc.setFsVar("fsTomorrow", getTomorrow()) ;
        acc.setFsVar("fsYesterday", getYesterday()) ;
        acc.setFsVar("fsNewwindowflag", getNewwindowflag());
        
    }

    /**
     * get the version string of the model
     * @return version string
     * @methodType get
     */
    public String fetchVersion()
    {
        String vstr = super.fetchVersion() ;
        vstr += SigninBean.class + "=$Revision: 1.5 $\n" ;
        
        return vstr ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getActiveflag()
    {
        return getMember("activeflag") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getAdminflag()
    {
        return getMember("adminflag") ;
    }

    /**
     * getAlertbeforeexpire
     * @return java.lang.String
     * @methodType get
     */
    public String getAlertbeforeexpire()
    {
        return getMember("alertbeforeexpire") ;
    }

    /**
     * get the data of alphainpwd
     * @return java.lang.String
     * @methodType get
     */
    public String getAlphainpwd()
    {
        return getMember("alphainpwd") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getAuthlevel()
    {
        return getMember("authlevel") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getBranch()
    {
        return getMember("branch") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getChecking()
    {
        return getMember("checking") ;
    }

    /**
     * get the data of checkreservepwd
     * @return java.lang.String
     * @methodType get
     */
    public String getCheckreservepwd()
    {
        return getMember("checkreservepwd") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getCounter()
    {
        return getMember("counter") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getDeptcode()
    {
        return getMember("deptcode") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getDivcode()
    {
        return getMember("divcode") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getEmail()
    {
        return getMember("email") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getErrorcode()
    {
        return getMember("errorcode") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getFirstpage()
    {
        return getMember("firstpage") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getFromip()
    {
        return getMember("fromip") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getFromrangeip()
    {
        return getMember("fromrangeip") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getGroups()
    {
        return getMember("groups") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getInitpassword()
    {
        return getMember("initpassword") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getIp()
    {
        return getMember("ip") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getLockflag()
    {
        return getMember("lockflag") ;
    }

    /**
     * getLoginfailtime
     * @return java.lang.String
     * @methodType get
     */
    public String getLoginfailtime()
    {
        return getMember("loginfailtime") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getLoginfailtimes()
    {
        return getMember("loginfailtimes") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getLogondate()
    {
        return getMember("logondate") ;
    }

    /**
     * get the data of maxarrangechar
     * @return java.lang.String
     * @methodType get
     */
    public String getMaxarrangechar()
    {
        return getMember("maxarrangechar") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getMaxfail()
    {
        return getMember("maxfail") ;
    }

    /**
     * get the data of maxsamechar
     * @return java.lang.String
     * @methodType get
     */
    public String getMaxsamechar()
    {
        return getMember("maxsamechar") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getMessages()
    {
        return getMember("messages") ;
    }

    /**
     * get the data of mindiffchar
     * @return java.lang.String
     * @methodType get
     */
    public String getMindiffchar()
    {
        return getMember("mindiffchar") ;
    }

    /**
     * get the data of minpwdlength
     * @return java.lang.String
     * @methodType get
     */
    public String getMinpwdlength()
    {
        return getMember("minpwdlength") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getName()
    {
        return getMember("name") ;
    }

    /**
     * get the data of notchgpwduntilday
     * @return java.lang.String
     * @methodType get
     */
    public String getNotchgpwduntilday()
    {
        return getMember("notchgpwduntilday") ;
    }

    /**
     * get the data of notloginafterday
     * @return java.lang.String
     * @methodType get
     */
    public String getNotloginafterday()
    {
        return getMember("notloginafterday") ;
    }

    /**
     * get the data of otherinpwd
     * @return java.lang.String
     * @methodType get
     */
    public String getOtherinpwd()
    {
        return getMember("otherinpwd") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getPassword()
    {
        return getMember("password") ;
    }

    /**
     * getPasswordexpiredate
     * @return java.lang.String
     * @methodType get
     */
    public String getPasswordexpiredate()
    {
        return getMember("passwordexpiredate") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getPhotoimage()
    {
        return getMember("photoimage") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getProducts()
    {
        return getMember("products") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getProjects()
    {
        return getMember("projects") ;
    }

    /**
     * get the data of pwdexpireday
     * @return java.lang.String
     * @methodType get
     */
    public String getPwdexpireday()
    {
        return getMember("pwdexpireday") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getRolename()
    {
        return getMember("rolename") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getStatus()
    {
        return getMember("status") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getSupervisor()
    {
        return getMember("supervisor") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getTheme()
    {
        return getMember("theme") ;
    }

    /**
     * get the data of timenotusedoldpwd
     * @return java.lang.String
     * @methodType get
     */
    public String getTimenotusedoldpwd()
    {
        return getMember("timenotusedoldpwd") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getToip()
    {
        return getMember("toip") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getTorangeip()
    {
        return getMember("torangeip") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getUser()
    {
        return getMember("user") ;
    }

    /**
     * get the data of Member
     * @return java.lang.String
     * @methodType get
     */
    public String getNewwindowflag()
    {
        return getMember("newwindowflag") ;
    }
    
    /**
     * all member in the class
     * @methodType processing
     */
    protected void initialize()
    {
        super.initialize() ;
        
        // Names added here are the member keys the getters and setters use; a getter for a name
        // missing here has no schema entry behind it.
        addSchema("user", Types.VARCHAR, "User") ;
        addSchema("checkreservepwd", Types.VARCHAR) ;
        // These policy values are declared INTEGER but are read and written through String
        // accessors, so any conversion happens in BeanSchema.
        addSchema("timenotusedoldpwd", Types.INTEGER) ;
        addSchema("alertbeforeexpire", Types.INTEGER) ;
        addSchema("pwdexpireday", Types.INTEGER) ;
        addSchema("notloginafterday", Types.INTEGER) ;
        addSchema("notchgpwduntilday", Types.INTEGER) ;
        addSchema("minpwdlength", Types.INTEGER) ;
        addSchema("alphainpwd", Types.INTEGER) ;
        addSchema("otherinpwd", Types.INTEGER) ;
        addSchema("maxsamechar", Types.INTEGER) ;
        addSchema("mindiffchar", Types.INTEGER) ;
        addSchema("maxarrangechar", Types.INTEGER) ;
        addSchema("loginfailtime", Types.INTEGER);
        addSchema("fromip", Types.VARCHAR, "From IP");
        addSchema("toip", Types.VARCHAR, "To IP");
        addSchema("fromrangeip", Types.VARCHAR);
        addSchema("torangeip", Types.VARCHAR);
        // starttime and endtime are TIME fields but are exposed as Strings in the same way.
        addSchema("starttime", Types.TIME);
        addSchema("endtime", Types.TIME);
        addSchema("traderflag", Types.VARCHAR);
        
        addSchema("branch", Types.VARCHAR, "Branch");
        addSchema("password", Types.VARCHAR, "Password");
        // Dates such as logondate, systemdate, tomorrow and yesterday are also held as Strings
        // here and copied to the accessor as Strings.
        addSchema("logondate", Types.DATE, "Date");
        addSchema("email", Types.VARCHAR, "Email");
        addSchema("name", Types.VARCHAR, "Name");
        addSchema("groups", Types.VARCHAR, "Groups");
        addSchema("authlevel", Types.VARCHAR);
        addSchema("adminflag", Types.VARCHAR);
        addSchema("activeflag", Types.VARCHAR);
        addSchema("lockflag", Types.VARCHAR);
        addSchema("products", Types.VARCHAR, "Products");
        addSchema("projects", Types.VARCHAR, "Projects");
        addSchema("deptcode", Types.VARCHAR, "Department");
        addSchema("divcode", Types.VARCHAR, "Division");
        addSchema("photoimage", Types.VARCHAR, "Image");
        addSchema("rolename", Types.VARCHAR, "Role");
        addSchema("passwordexpiredate", Types.DATE, "ExpireDate");
        addSchema("supervisor", Types.VARCHAR, "Supervisor");
        addSchema("status", Types.VARCHAR, "Status");
        // loginfailtimes is VARCHAR while loginfailtime above is INTEGER; these are two different
        // fields.
        addSchema("loginfailtimes", Types.VARCHAR, "FailTimes");
        addSchema("firstpage", Types.VARCHAR, "Page");
        addSchema("theme", Types.VARCHAR, "Theme");
        addSchema("messages", Types.VARCHAR, "Messages");
        addSchema("counter", Types.INTEGER, "Counter");
        addSchema("errorcode", Types.INTEGER, "ErrorCode");
        addSchema("ip", Types.VARCHAR, "IP");
        addSchema("checking", Types.VARCHAR, "Checking");
        addSchema("maxfail", Types.INTEGER, "MaxFail");
        addSchema("initpassword", Types.VARCHAR, "Initial Password");
        addSchema("roles", Types.VARCHAR, "Roles");
        // syncsba has accessors but is never copied by assign.
        addSchema("syncsba", Types.VARCHAR, "Synchronize");
        addSchema("systemdate", Types.DATE, "System Date");
        addSchema("syncos", Types.VARCHAR, "Syncos") ;
        addSchema("usertype", Types.VARCHAR, "User Type") ;
        addSchema("openwindow", Types.VARCHAR, "Open Window");
        addSchema("tomorrow", Types.DATE, "Tomorrow");
        addSchema("yesterday", Types.DATE, "Yesterday");
        addSchema("newwindowflag", Types.VARCHAR, "Open New Window");
    }

    /**
     * set value to the member
     * @param newActiveflag field data.
     * @methodType set
     */
    public void setActiveflag( String newActiveflag )
    {
        setMember("activeflag", newActiveflag) ;
    }

    /**
     * setAdminflag
     * @param newAdminflag field data.
     * @methodType set
     */
    public void setAdminflag( String newAdminflag )
    {
        setMember("adminflag", newAdminflag) ;
    }

    /**
     * setAlertbeforeexpire
     * @param newAlertbeforeexpire field data.
     * @methodType set
     */
    public void setAlertbeforeexpire( String newAlertbeforeexpire )
    {
        setMember("alertbeforeexpire", newAlertbeforeexpire) ;
    }

    /**
     * setAlphainpwd
     * @param newAlphainpwd field data.
     * @methodType set
     */
    public void setAlphainpwd( String newAlphainpwd )
    {
        setMember("alphainpwd", newAlphainpwd) ;
    }

    /**
     * setAuthlevel
     * @param newAuthlevel field data.
     * @methodType set
     */
    public void setAuthlevel( String newAuthlevel )
    {
        setMember("authlevel", newAuthlevel) ;
    }

    /**
     * setBranch
     * @param newBranch field data.
     * @methodType set
     */
    public void setBranch( String newBranch )
    {
        setMember("branch", newBranch) ;
    }

    /**
     * setChecking
     * @param newChecking field data.
     * @methodType set
     */
    public void setChecking( String newChecking )
    {
        setMember("checking", newChecking) ;
    }

    /**
     * setCheckreservepwd
     * @param newCheckreservepwd field data.
     * @methodType set
     */
    public void setCheckreservepwd( String newCheckreservepwd )
    {
        setMember("checkreservepwd", newCheckreservepwd) ;
    }

    /**
     * setCounter
     * @param newCounter field data.
     * @methodType set
     */
    public void setCounter( String newCounter )
    {
        setMember("counter", newCounter) ;
    }

    /**
     * setDeptcode
     * @param newDeptcode field data.
     * @methodType set
     */
    public void setDeptcode( String newDeptcode )
    {
        setMember("deptcode", newDeptcode) ;
    }

    /**
     * setDivcode
     * @param newDivcode field data.
     * @methodType set
     */
    public void setDivcode( String newDivcode )
    {
        setMember("divcode", newDivcode) ;
    }

    /**
     * setEmail
     * @param newEmail field data.
     * @methodType set
     */
    public void setEmail( String newEmail )
    {
        setMember("email", newEmail) ;
    }

    /**
     * setErrorcode
     * @param newErrorcode field data.
     * @methodType set
     */
    public void setErrorcode( String newErrorcode )
    {
        setMember("errorcode", newErrorcode) ;
    }

    /**
     * setFirstpage
     * @param newFirstpage field data.
     * @methodType set
     */
    public void setFirstpage( String newFirstpage )
    {
        setMember("firstpage", newFirstpage) ;
    }

    /**
     * setFromip
     * @param newFromip field data.
     * @methodType set
     */
    public void setFromip( String newFromip )
    {
        setMember("fromip", newFromip) ;
    }

    /**
     * setFromrangeip
     * @param newFromrangeip field data.
     * @methodType set
     */
    public void setFromrangeip( String newFromrangeip )
    {
        setMember("fromrangeip", newFromrangeip) ;
    }

    /**
     * setGroups
     * @param newGroups field data.
     * @methodType set
     */
    public void setGroups( String newGroups )
    {
        setMember("groups", newGroups) ;
    }

    /**
     * setInitpassword
     * @param newInitpassword field data.
     * @methodType set
     */
    public void setInitpassword( String newInitpassword )
    {
        setMember("initpassword", newInitpassword) ;
    }

    /**
     * setIp
     * @param newIp field data.
     * @methodType set
     */
    public void setIp( String newIp )
    {
        setMember("ip", newIp) ;
    }

    /**
     * setLockflag
     * @param newLockflag field data.
     * @methodType set
     */
    public void setLockflag( String newLockflag )
    {
        setMember("lockflag", newLockflag) ;
    }

    /**
     * setLoginfailtime
     * @param newLoginfailtime field data.
     * @methodType set
     */
    public void setLoginfailtime( String newLoginfailtime )
    {
        setMember("loginfailtime", newLoginfailtime) ;
    }

    /**
     * setLoginfailtimes
     * @param newLoginfailtimes field data.
     * @methodType set
     */
    public void setLoginfailtimes( String newLoginfailtimes )
    {
        setMember("loginfailtimes", newLoginfailtimes) ;
    }

    /**
     * setLogondate
     * @param newLogondate field data.
     * @methodType set
     */
    public void setLogondate( String newLogondate )
    {
        setMember("logondate", newLogondate) ;
    }

    /**
     * setMaxarrangechar
     * @param newMaxarrangechar field data.
     * @methodType set
     */
    public void setMaxarrangechar( String newMaxarrangechar )
    {
        setMember("maxarrangechar", newMaxarrangechar) ;
    }

    /**
     * setMaxfail
     * @param newMaxfail field data.
     * @methodType set
     */
    public void setMaxfail( String newMaxfail )
    {
        setMember("maxfail", newMaxfail) ;
    }

    /**
     * setMaxsamechar
     * @param newMaxsamechar field data.
     * @methodType set
     */
    public void setMaxsamechar( String newMaxsamechar )
    {
        setMember("maxsamechar", newMaxsamechar) ;
    }

    /**
     * setMessages
     * @param newMessages field data.
     * @methodType set
     */
    public void setMessages( String newMessages )
    {
        setMember("messages", newMessages) ;
    }

    /**
     * setMindiffchar
     * @param newMindiffchar field data.
     * @methodType set
     */
    public void setMindiffchar( String newMindiffchar )
    {
        setMember("mindiffchar", newMindiffchar) ;
    }

    /**
     * setMinpwdlength
     * @param newMinpwdlength field data.
     * @methodType set
     */
    public void setMinpwdlength( String newMinpwdlength )
    {
        setMember("minpwdlength", newMinpwdlength) ;
    }

    /**
     * setName
     * @param newName field data.
     * @methodType set
     */
    public void setName( String newName )
    {
        setMember("name", newName) ;
    }

    /**
     * setNotchgpwduntilday
     * @param newNotchgpwduntilday field data.
     * @methodType set
     */
    public void setNotchgpwduntilday( String newNotchgpwduntilday )
    {
        setMember("notchgpwduntilday", newNotchgpwduntilday) ;
    }

    /**
     * setNotloginafterday
     * @param newNotloginafterday field data.
     * @methodType set
     */
    public void setNotloginafterday( String newNotloginafterday )
    {
        setMember("notloginafterday", newNotloginafterday) ;
    }

    /**
     * setOtherinpwd
     * @param newOtherinpwd field data.
     * @methodType set
     */
    public void setOtherinpwd( String newOtherinpwd )
    {
        setMember("otherinpwd", newOtherinpwd) ;
    }

    /**
     * setPassword
     * @param newPassword field data.
     * @methodType set
     */
    public void setPassword( String newPassword )
    {
        setMember("password", newPassword) ;
    }

    /**
     * setPasswordexpiredate
     * @param newPasswordexpiredate field data.
     * @methodType set
     */
    public void setPasswordexpiredate( String newPasswordexpiredate )
    {
        setMember("passwordexpiredate", newPasswordexpiredate) ;
    }

    /**
     * setPhotoimage
     * @param newPhotoimage field data.
     * @methodType set
     */
    public void setPhotoimage( String newPhotoimage )
    {
        setMember("photoimage", newPhotoimage) ;
    }

    /**
     * setProducts
     * @param newProducts field data.
     * @methodType set
     */
    public void setProducts( String newProducts )
    {
        setMember("products", newProducts) ;
    }

    /**
     * setProjects
     * @param newProjects field data.
     * @methodType set
     */
    public void setProjects( String newProjects )
    {
        setMember("projects", newProjects) ;
    }

    /**
     * setPwdexpireday
     * @param newPwdexpireday field data.
     * @methodType set
     */
    public void setPwdexpireday( String newPwdexpireday )
    {
        setMember("pwdexpireday", newPwdexpireday) ;
    }

    /**
     * setRolename
     * @param newRolename field data.
     * @methodType set
     */
    public void setRolename( String newRolename )
    {
        setMember("rolename", newRolename) ;
    }

    /**
     * setStatus
     * @param newStatus field data.
     * @methodType set
     */
    public void setStatus( String newStatus )
    {
        setMember("status", newStatus) ;
    }

    /**
     * setSupervisor
     * @param newSupervisor field data.
     * @methodType set
     */
    public void setSupervisor( String newSupervisor )
    {
        setMember("supervisor", newSupervisor) ;
    }

    /**
     * setTheme
     * @param newTheme field data.
     * @methodType set
     */
    public void setTheme( String newTheme )
    {
        setMember("theme", newTheme) ;
    }

    /**
     * setTimenotusedoldpwd
     * @param newTimenotusedoldpwd field data.
     * @methodType set
     */
    public void setTimenotusedoldpwd( String newTimenotusedoldpwd )
    {
        setMember("timenotusedoldpwd", newTimenotusedoldpwd) ;
    }

    /**
     * setToip
     * @param newToip field data.
     * @methodType set
     */
    public void setToip( String newToip )
    {
        setMember("toip", newToip) ;
    }

    /**
     * setTorangeip
     * @param newTorangeip field data.
     * @methodType set
     */
    public void setTorangeip( String newTorangeip )
    {
        setMember("torangeip", newTorangeip) ;
    }

    /**
     * setUser
     * @param newUser field data.
     * @methodType set
     */
    public void setUser( String newUser )
    {
        setMember("user", newUser) ;
    }

    /**
     * getRoles
     * @return java.lang.String
     * @methodType get
     */
    public String getRoles()
    {
        return getMember("roles") ;
    }

    /**
     * getSyncsba
     * @return java.lang.String
     * @methodType get
     */
    public String getSyncsba()
    {
        return getMember("syncsba") ;
    }

    /**
     * setRoles
     * @param newRoles field data.
     * @methodType set
     */
    public void setRoles( String newRoles )
    {
        setMember("roles", newRoles) ;
    }

    /**
     * setSyncsba
     * @param newSyncsba field data.
     * @methodType set
     */
    public void setSyncsba( String newSyncsba )
    {
        setMember("syncsba", newSyncsba) ;
    }

    /**
     * getSystemdate
     * @return java.lang.String
     * @methodType get
     */
    public String getSystemdate()
    {
        return getMember("systemdate") ;
    }
    
    /**
     * setSystemdate
     * @param newSystemdate field data.
     * @methodType set
     */
    public void setSystemdate(String newSystemdate)
    {
        setMember("systemdate", newSystemdate) ;
    }

    /**
     * get openwindow.
     *
     * @return the openwindow
     */
    public String getOpenwindow()
    {
        return getMember("openwindow") ;
    }


    /**
     * get syncos.
     *
     * @return the syncos
     */
    public String getSyncos()
    {
        return getMember("syncos") ;
    }

    /**
     * get tomorrow.
     *
     * @return the tomorrow
     */
    public String getTomorrow()
    {
        return getMember("tomorrow") ;
    }
    
    /**
     * get usertype.
     * 
     * @return the usertype
     */
    public String getUsertype(){
        return getMember("usertype");
    }

    /**
     * get yesterday.
     *
     * @return the yesterday
     */
    public String getYesterday()
    {
        return getMember("yesterday") ;
    }


    /**
     * set openwindow.
     *
     * @param openwindow the openwindow to set
     */
    public void setOpenwindow(String openwindow)
    {
        setMember("openwindow", openwindow) ;
    }


    /**
     * set syncos.
     *
     * @param syncos the syncos to set
     */
    public void setSyncos(String syncos)
    {
        setMember("syncos", syncos) ;
    }

    /**
     * set tomorrow.
     *
     * @param tomorrow the tomorrow to set
     */
    public void setTomorrow(String tomorrow)
    {
        setMember("tomorrow", tomorrow) ;
    }

    /**
     * set usertype.
     *
     * @param usertype the usertype to set
     */
    public void setUsertype(String usertype)
    {
        setMember("usertype", usertype);
    }
    
    /**
     * set yesterday.
     *
     * @param yesterday the yesterday to set
     */
    public void setYesterday(String yesterday)
    {
        setMember("yesterday", yesterday) ;
    }
    
    /**
     * Set new window flag.
     *
     * @param newWindowflag the value of newwindowflag
     */
    public void setNewwindowflag(String newWindowflag)
    {
        setMember("newwindowflag", newWindowflag) ;
    }
}

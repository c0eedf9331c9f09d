/*
 * Loads a sign-in user from tuser and related tables into a field-keyed bean, checks a supplied
 * password against the stored value and the password policy, and records failed attempts. The
 * caller fills userid, userpassword and optionally checking, often through obtain. retrieve then
 * reads the tuser row through fetchResult and adds profile, groups, products, first page and
 * business dates. It merges pin and policy settings through fetchPin and fetchPolicy and, when
 * checking is "1" or "true", runs checking and updates the failure counter or lock. All values
 * live in the member store declared in initialize, and update writes password, status and lockflag
 * back.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.BeanUtility;
import com.fs.smart.bean.CounterData;
import com.fs.smart.bean.LockData;
import com.fs.smart.bean.PasswordLibrary;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

/**
 * This class checks data and retrieve data into beandata
 * 
 */
public class SigninData extends BeanData {
	
	/**
	 * checking password rule and policy
	 * @param password
	 * @param records
	 * @return true if ok
	 */
	public boolean checking(String password,int records){
		// Returns true only when every stage passes, and on most failures leaves a code in
		// errorcode for retrieve to act on. The stages run in order: the failure counter against
		// the policy limit, then the stored failure count when records is above one, then, unless
		// the stored password equals the initial password, the inactivity period and the
		// comparison of the encrypted password with the stored one. records is the count retrieve
		// built from the user row plus the policy rows.
		Trace.debug(this,this+" checking ..." );
		// loginfailtime is the policy limit copied by fetchPolicy; counter was seeded from the
		// stored loginfailtimes in fetchResult or set through obtain. With a limit of 3, a counter
		// of 3 or more stops here with -3014 before any password work.
		int maxfailure = getLoginfailtime();
		if(this.getCounter() >= maxfailure){
			setErrorcode(-3014);
			return false; //reach maximum of wrong 
		}
		
		// This compares the stored loginfailtimes, not the counter, against the same limit, and
		// only when records is above one; the test is strictly greater, so with a limit of 3 only
		// 4 or more gives -3016.
		if(records>1 && getLoginfailtimes()>maxfailure){
			setErrorcode(-3016);
			return false; //suspect of error
		}
		
		//compare password with initpassword
		PasswordEncrypt enp = new PasswordEncrypt();
        // The initial password is encrypted too so the stored value can be matched in either plain
        // or encrypted form; if encryption throws, the method returns false without setting an
        // error code, so errorcode keeps whatever it held before.
        String fs_initpassword_encrypt = "";
        try{
            fs_initpassword_encrypt = enp.encrypt(this.getInitpassword());
        }catch(Exception ex){
    	    Trace.error(this,ex);
    	    return false;
        }
        
		// Only when the stored password matches neither form of the initial password are the
		// inactivity and password checks applied; otherwise control falls through to return true.
		if(!getUserpassword().equals(getInitpassword())
				&& !getUserpassword().equals(fs_initpassword_encrypt)
		){
			// A notloginafterday of zero or less turns the inactivity check off entirely.
			if(getNotloginafterday()>0){
				try{
    				int days = getNotloginafterday();
    				BeanUtility util = new BeanUtility(this);
    				Date expdate = getPasswordexpiredate();
    				Date curdate = new Date();
    				Trace.debug(this,"compare date (curdate,expdate):(" + curdate +","+ expdate +")");
    				// The day count is only taken when compareDate ranks the current date after
    				// the password expiry date. With notloginafterday 30 and getBankDay giving 45
    				// days between them, 45 >= 30 sets 5001 and rejects.
    				if(util.compareDate(curdate,expdate)>0){
    					int difday = util.getBankDay(expdate,curdate,false);
    					Trace.debug(this,"not login after day  : " + days + "  diffday = "+difday );
    					if(difday>=days){
    						setErrorcode(5001);
    						return false;
    					}
    				}
				}catch(Exception ex){
					// Any exception in the date check is logged and the check is skipped, so the
					// method goes on to the password comparison instead of rejecting.
					Trace.error(this,ex);
				}
			}
			
			// a password other than the initial one is stored encrypted only
			PasswordEncrypt encp = new PasswordEncrypt();
            String fs_password = "";
            try{
                // The supplied password is encrypted and compared with the stored value that
                // fetchResult read from tuser; an encryption failure returns false with errorcode
                // left as it was.
                fs_password = encp.encrypt(password);
            }catch(Exception ex){
                Trace.error(this,ex);
                return false;
            }
            Trace.debug(this,"password encrypt : "+fs_password.equals(getUserpassword()));
			// -3002 is the one code retrieve answers by raising the failure counter and possibly
			// locking the user.
			if(!fs_password.equals(getUserpassword())){
				setErrorcode(-3002);
				return false;
			}
		}
		return true;
	}

	public int delete(Connection connection) throws Exception {
		return 0;
	}

	/**
	 * Copies the pin policy read by PinData into this bean; a null pin leaves every field
	 * unchanged. Fields whose PinData names match password policy names, such as loginfailtime,
	 * notloginafterday and alertbeforeexpire, are stored under pin-prefixed members so the
	 * password policy values that fetchPolicy sets are not overwritten. The account is taken from
	 * the pin record as well.
	 */
	public void fetchPin(PinData pin) throws SQLException
	{
	    if(pin==null)return;
	    this.setAccount(pin.getAccount());
	    this.setPinloginfailtime(pin.getLoginfailtime());
		this.setPinexpireday(pin.getPinexpireday());
		this.setPinalertbeforeexpire(pin.getAlertbeforeexpire());
		this.setTimenotusedoldpin(pin.getTimenotusedoldpin());
		this.setPinnotloginafterday(pin.getNotloginafterday());
		this.setNotchgpinuntilday(pin.getNotchgpinuntilday());
		this.setMinpinlength(pin.getMinpinlength());
		this.setMaxpinlength(pin.getMaxpinlength());
		this.setPinmaxsamedigit(pin.getMaxsamedigit());
		this.setPinmindiffdigit(pin.getMindiffdigit());
		this.setPinmaxarrangedigit(pin.getMaxarrangedigit());
	}
	/**
	 * Copies the password policy read by PolicyData; a null policy leaves fields unchanged.
	 * loginfailtime and notloginafterday feed checking directly, and loginfailtime is also the
	 * lock threshold in retrieve, so retrieve calls this before checking.
	 */
	public void fetchPolicy(PolicyData policy) throws SQLException
	{
	    if(policy==null)return;
	    this.setCheckreservepwd(policy.getCheckreservepwd());
	    this.setTimenotusedoldpwd(policy.getTimenotusedoldpwd());
	    this.setAlertbeforeexpire(policy.getAlertbeforeexpire());
	    this.setPwdexpireday(policy.getPwdexpireday());
	    this.setNotloginafterday(policy.getNotloginafterday());
	    this.setNotchgpwduntilday(policy.getNotchgpwduntilday());
	    this.setMinpwdlength(policy.getMinpwdlength());
	    this.setAlphainpwd(policy.getAlphainpwd());
	    this.setOtherinpwd(policy.getOtherinpwd());
	    this.setMaxsamechar(policy.getMaxsamechar());
	    this.setMindiffchar(policy.getMindiffchar());
	    this.setMaxarrangechar(policy.getMaxarrangechar());
	    this.setLoginfailtime(policy.getLoginfailtime());
	    this.setCheckdictpwd(policy.getCheckdictpwd());
	    this.setMaxpwdlength(policy.getMaxpwdlength());
	    this.setDigitinpwd(policy.getDigitinpwd());
	    this.setFromaccesstime(policy.getFromaccesstime());
	    this.setToaccesstime(policy.getToaccesstime());
	    this.setSessiontimeout(policy.getSessiontimeout());	
	    this.setTrialdays(policy.getTrialdays());
	}

	/*
	 * (non-Javadoc)
	 * @see com.fs.bean.ctrl.BeanData#fetchResult(java.sql.ResultSet)
	 */
	@Override
	public void fetchResult(ResultSet rs) throws SQLException
	{
		// Fills the user members from a tuser row by column name after the base class has done its
		// own fetch. counter is seeded from loginfailtimes at the end so checking starts from the
		// stored failure count rather than any value set through obtain.
		super.fetchResult(rs);
		
		setUserid(rs.getString("userid"));
		setCustomer(rs.getString("customer"));
		setUsername(rs.getString("username"));
		setUserpassword(rs.getString("userpassword"));
		
		setStartdate(rs.getDate("startdate"));
		setEnddate(rs.getDate("enddate"));
		
		setPasswordexpiredate(rs.getDate("passwordexpiredate"));
		
		setRole(rs.getString("role"));
		
		
		setPhotoimage(rs.getString("photoimage"));
		setFirstpage(rs.getString("firstpage"));
		setTheme(rs.getString("theme"));
		
		setLoginfailtimes(rs.getInt("loginfailtimes"));
		setLockflag(rs.getString("lockflag"));
		setOpenwindow(rs.getString("openwindow"));
		setFirstloginflag(rs.getString("firstloginflag"));
		
		String status = rs.getString("status");
		// status is turned into an empty string when null so activeflag can be derived without a
		// null check.
		if(status==null)status = "";
		setStatus(status);
		// Only status "A" gives activeflag "1"; anything else, including a null status, gives "0".
		setActiveflag(status.equals("A")?"1":"0");
		setLockflag(rs.getString("lockflag"));
		
		String showphoto = rs.getString("showphoto");
		// A showphoto value of "0" clears photoimage even though it was just read; a null or other
		// value keeps it.
		if(showphoto!=null && showphoto.equals("0"))this.setPhotoimage(null);
		
		//reset some field
		setCounter(rs.getInt("loginfailtimes"));
		
	}
	
	/**
	 * Reads the profile row from tuserinfo by column name; retrieve calls it only when that row
	 * exists. Each full name is built from title, name and surname with null parts turned into
	 * empty strings, so a null title with name N and surname S gives " N S" with a leading space.
	 */
	public void fetchUserinfo(ResultSet rs) throws SQLException{
	
		setBirthday(rs.getDate("birthday"));
		setCardid(rs.getString("cardid"));
		setCardissuedate(rs.getDate("cardissuedate"));
		setCardexpiredate(rs.getDate("cardexpiredate"));
		setSex(rs.getString("sex"));
		setNationcode(rs.getString("nationcode"));
		String title = rs.getString("etitle");
		if(title==null)title= "";
		String name = rs.getString("ename");
		if(name==null)name= "";
		String surname = rs.getString("esurname");
		if(surname==null)surname= "";
		
		setUserename(title + " "+name+" "+surname);
		
		title = rs.getString("ttitle");
		if(title==null)title= "";
		name = rs.getString("tname");
		if(name==null)name= "";
		surname = rs.getString("tsurname");
		if(surname==null)surname= "";
		// The second full name puts two spaces before the surname, unlike the first.
		setUsertname(title + " "+name+"  "+surname);
		
        setTelno(rs.getString("telno"));
		setMobile(rs.getString("mobile"));
		setFaxno(rs.getString("faxno"));
		setEmail(rs.getString("email"));
		
		setBranchid(rs.getString("branchid"));
		setMktid(rs.getString("mktid"));
	
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fs.bean.ctrl.BeanData#fetchVersion()
	 */
	@Override
	public String fetchVersion()
	{
		// Appends this class and its revision tag to the base class's version text, one entry per
		// line.
		return super.fetchVersion()+SigninData.class+"=$Revision: 1.5 $\n";
	}
	/**
	 * account
	 * @return
	 */
			
	public String getAccount()
	{
		return getString("account");
	}
	/**
	 * activeflag
	 * @return
	 */
			
	public String getActiveflag()
	{
		// "1" only when status was "A" at fetchResult time; setting status later does not change
		// it.
		return getString("activeflag");
	}
	/**
	 * alertbeforeexpire
	 * @return
	 */
			
	public int getAlertbeforeexpire()
	{
		return getInt("alertbeforeexpire");
	}
	/**
	 * alphainpwd
	 * @return
	 */
			
	public int getAlphainpwd()
	{
		return getInt("alphainpwd");
	}
	/**
	 * birthday
	 * @return
	 */
			
	public java.sql.Date getBirthday()
	{
		return getDate("birthday");
	}
	/**
	 * branchid
	 * @return
	 */
			
	public String getBranchid()
	{
		return getString("branchid");
	}

	/**
	 * cardexpiredate
	 * @return
	 */
			
	public java.sql.Date getCardexpiredate()
	{
		return getDate("cardexpiredate");
	}
	/**
	 * cardid
	 * @return
	 */
			
	public String getCardid()
	{
		return getString("cardid");
	}
	/**
	 * cardissuedate
	 * @return
	 */
			
	public java.sql.Date getCardissuedate()
	{
		return getDate("cardissuedate");
	}
	/**
	 * checkdictpwd
	 * @return
	 */
			
	public String getCheckdictpwd()
	{
		return getString("checkdictpwd");
	}
	/**
	 * checking
	 * @return
	 */
			
	public String getChecking()
	{
		// retrieve runs the password check only when this holds "1" or "true", and afterwards
		// overwrites it with "true" or "false" as the outcome.
		return getString("checking");
	}
	/**
	 * checkreservepwd
	 * @return
	 */
			
	public String getCheckreservepwd()
	{
		return getString("checkreservepwd");
	}


	/**
	 * counter
	 * @return
	 */
			
	public int getCounter()
	{
		// Failure counter compared with loginfailtime at the start of checking; fetchResult sets
		// it from loginfailtimes, obtain from the source bean.
		return getInt("counter");
	}
	/**
	 * customer
	 * @return
	 */
			
	public String getCustomer()
	{
		return getString("customer");
	}
	/**
	 * digitinpwd
	 * @return
	 */
			
	public int getDigitinpwd()
	{
		return getInt("digitinpwd");
	}
	/**
	 * email
	 * @return
	 */
			
	public String getEmail()
	{
		return getString("email");
	}
	/**
	 * enddate
	 * @return
	 */
			
	public java.sql.Date getEnddate()
	{
		return getDate("enddate");
	}

	/**
	 * errorcode
	 * @return
	 */
			
	public int getErrorcode()
	{
		// Set by checking: -3014 when counter reached loginfailtime, -3016 when loginfailtimes
		// exceeded it, 5001 when the days since password expiry reached notloginafterday, -3002
		// when the encrypted password did not match. A passing check does not reset it.
		return getInt("errorcode");
	}
	/**
	 * faxno
	 * @return
	 */
			
	public String getFaxno()
	{
		return getString("faxno");
	}
	/**
	 * firstloginflag
	 * @return
	 */
			
	public String getFirstloginflag()
	{
		return getString("firstloginflag");
	}
	/**
	 * firstpage
	 * @return
	 */
			
	public String getFirstpage()
	{
		// The raw program id from tuser after fetchResult; retrieve may replace it with a built
		// page path.
		return getString("firstpage");
	}
	/**
	 * fromaccesstime
	 * @return
	 */
			
	public Timestamp getFromaccesstime()
	{
		return getTimestamp("fromaccesstime");
	}
	/**
	 * groups
	 * @return
	 */
			
	public String getGroups()
	{
		// Comma-joined non-blank group names from tusergrp, set by retrieve.
		return getString("groups");
	}

	/**
	 * initpassword
	 * @return
	 */
			
	public String getInitpassword()
	{
		// Set only through obtain or the setter; checking encrypts it and skips the password
		// comparison when the stored password equals it in either form.
		return getString("initpassword");
	}
	/**
	 * lockflag
	 * @return
	 */
			
	public String getLockflag()
	{
		return getString("lockflag");
	}
	/**
	 * loginfailtime
	 * @return
	 */
			
	public int getLoginfailtime()
	{
		// Policy limit from fetchPolicy, distinct from loginfailtimes, which is the user's stored
		// failure count from tuser.
		return getInt("loginfailtime");
	}
	/**
	 * loginfailtimes
	 * @return
	 */
			
	public int getLoginfailtimes()
	{
		// Stored failure count read from tuser; retrieve locks when one more failure reaches
		// loginfailtime.
		return getInt("loginfailtimes");
	}
	/**
	 * logondate
	 * @return
	 */
			
	public java.sql.Date getLogondate()
	{
		return getDate("logondate");
	}
	/**
	 * maxarrangechar
	 * @return
	 */
			
	public int getMaxarrangechar()
	{
		return getInt("maxarrangechar");
	}
	/**
	 * maxfail
	 * @return
	 */
			
	public int getMaxfail()
	{
		// Carried through obtain only; checking and retrieve use loginfailtime as the limit.
		return getInt("maxfail");
	}
	/**
	 * maxpinlength
	 * @return
	 */
			
	public int getMaxpinlength()
	{
		return getInt("maxpinlength");
	}

	/**
	 * maxpwdlength
	 * @return
	 */
			
	public int getMaxpwdlength()
	{
		return getInt("maxpwdlength");
	}
	/**
	 * maxsamechar
	 * @return
	 */
			
	public int getMaxsamechar()
	{
		return getInt("maxsamechar");
	}
	/**
	 * messages
	 * @return
	 */
			
	public String getMessages()
	{
		return getString("messages");
	}
	/**
	 * mindiffchar
	 * @return
	 */
			
	public int getMindiffchar()
	{
		return getInt("mindiffchar");
	}
	/**
	 * minpinlength
	 * @return
	 */
			
	public int getMinpinlength()
	{
		return getInt("minpinlength");
	}
	/**
	 * minpwdlength
	 * @return
	 */
			
	public int getMinpwdlength()
	{
		return getInt("minpwdlength");
	}
	/**
	 * mktid
	 * @return
	 */
			
	public String getMktid()
	{
		return getString("mktid");
	}
	/**
	 * mobile
	 * @return
	 */
			
	public String getMobile()
	{
		return getString("mobile");
	}
	/**
	 * nationcode
	 * @return
	 */
			
	public String getNationcode()
	{
		return getString("nationcode");
	}
	/**
	 * notchgpinuntilday
	 * @return
	 */
			
	public int getNotchgpinuntilday()
	{
		return getInt("notchgpinuntilday");
	}
	/**
	 * notchgpwduntilday
	 * @return
	 */
			
	public int getNotchgpwduntilday()
	{
		return getInt("notchgpwduntilday");
	}
	/**
	 * notloginafterday
	 * @return
	 */
			
	public int getNotloginafterday()
	{
		return getInt("notloginafterday");
	}

	
	/**
	 * openwindow
	 * @return
	 */
			
	public String getOpenwindow()
	{
		return getString("openwindow");
	}
	/**
	 * otherinpwd
	 * @return
	 */
			
	public int getOtherinpwd()
	{
		return getInt("otherinpwd");
	}
	/**
	 * passwordexpiredate
	 * @return
	 */
			
	public java.sql.Date getPasswordexpiredate()
	{
		return getDate("passwordexpiredate");
	}
	/**
	 * photoimage
	 * @return
	 */
			
	public String getPhotoimage()
	{
		return getString("photoimage");
	}

	/**
	 * pin
	 * @return
	 */
			
	public String getPin()
	{
		return getString("pin");
	}
	
	/**
	 * pinalertbeforeexpire
	 * @return
	 */
	public int getPinalertbeforeexpire()
	{
		return getInt("pinalertbeforeexpire");
	}
	/**
	 * pinexpireday
	 * @return
	 */
			
	public int getPinexpireday()
	{
		return getInt("pinexpireday");
	}
	/**
	 * pinloginfailtime
	 * @return
	 */
			
	public int getPinloginfailtime()
	{
		// Pin failure limit from fetchPin, kept apart from the password limit in loginfailtime.
		return getInt("pinloginfailtime");
	}
	/**
	 * pinmaxarrangedigit
	 * @return
	 */
			
	public String getPinmaxarrangedigit()
	{
		return getString("pinmaxarrangedigit");
	}
	/**
	 * pinmaxsamedigit
	 * @return
	 */
			
	public String getPinmaxsamedigit()
	{
		return getString("pinmaxsamedigit");
	}
	/**
	 * pinmindiffdigit
	 * @return
	 */
			
	public String getPinmindiffdigit()
	{
		return getString("pinmindiffdigit");
	}
	/**
	 * pinnotloginafterday
	 * @return
	 */
			
	public int getPinnotloginafterday()
	{
		return getInt("pinnotloginafterday");
	}



	/**
	 * products
	 * @return
	 */
			
	public String getProducts()
	{
		// Holds the comma-joined product URLs, not product names; the names go to projects.
		return getString("products");
	}
	/**
	 * projects
	 * @return
	 */
			
	public String getProjects()
	{
		// Comma-joined product names from the same query that fills products.
		return getString("projects");
	}
	
	/**
	 * pwdexpireday
	 * @return
	 */
			
	public int getPwdexpireday()
	{
		return getInt("pwdexpireday");
	}
	/**
	 * role
	 * @return
	 */
			
	public String getRole()
	{
		return getString("role");
	}
	/**
	 * rolename
	 * @return
	 */
			
	public String getRolename()
	{
		// After retrieve, the last non-blank rolename read from tusergrp in query order.
		return getString("rolename");
	}
	/**
	 * roles
	 * @return
	 */
			
	public String getRoles()
	{
		// All non-blank rolenames from tusergrp, comma-joined.
		return getString("roles");
	}
	/**
	 * sessiontimeout
	 * @return
	 */
			
	public int getSessiontimeout()
	{
		return getInt("sessiontimeout");
	}
	/**
	 * sex
	 * @return
	 */
			
	public String getSex()
	{
		return getString("sex");
	}
	/**
	 * startdate
	 * @return
	 */
			
	public java.sql.Date getStartdate()
	{
		return getDate("startdate");
	}
	/**
	 * status
	 * @return
	 */
			
	public String getStatus()
	{
		return getString("status");
	}
	/**
	 * systemdate
	 * @return
	 */
			
	public java.sql.Date getSystemdate()
	{
		// Taken from tcomp, or the current time when tcomp's value is null.
		return getDate("systemdate");
	}
	/**
	 * telno
	 * @return
	 */
			
	public String getTelno()
	{
		return getString("telno");
	}
	/**
	 * theme
	 * @return
	 */
			
	public String getTheme()
	{
		return getString("theme");
	}
	/**
	 * timenotusedoldpin
	 * @return
	 */
			
	public int getTimenotusedoldpin()
	{
		return getInt("timenotusedoldpin");
	}
	/**
	 * timenotusedoldpwd
	 * @return
	 */
			
	public int getTimenotusedoldpwd()
	{
		return getInt("timenotusedoldpwd");
	}
	/**
	 * toaccesstime
	 * @return
	 */
			
	public Timestamp getToaccesstime()
	{
		return getTimestamp("toaccesstime");
	}
	/**
	 * tomorrow
	 * @return
	 */
			
	public java.sql.Date getTomorrow()
	{
		return getDate("tomorrow");
	}
	/**
	 * trialdays
	 * @return
	 */
			
	public int getTrialdays()
	{
		return getInt("trialdays");
	}
	/**
	 * userename
	 * @return
	 */
			
	public String getUserename()
	{
		return getString("userename");
	}
	/**
	 * userid
	 * @return
	 */
			
	public String getUserid()
	{
		return getString("userid");
	}
	/**
	 * username
	 * @return
	 */
			
	public String getUsername()
	{
		return getString("username");
	}
	/**
	 * userpassword
	 * @return
	 */
			
	public String getUserpassword()
	{
		// Holds the caller's password until retrieve finds the user row, then the stored value;
		// update replaces it with the encrypted form.
		return getString("userpassword");
	}
	/**
	 * usertname
	 * @return
	 */
			
	public String getUsertname()
	{
		return getString("usertname");
	}
	/**
	 * yesterday
	 * @return
	 */
			
	public java.sql.Date getYesterday()
	{
		return getDate("yesterday");
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.fs.bean.ctrl.BeanData#initialize()
	 */
	@Override
	protected void initialize()
	{
		// Binds the bean to table tuser and declares every member with its JDBC type. The map
		// calls pair each member with a second name; most pairs repeat the name, but userid,
		// userpassword, openwindow, userename and branchid map to user, password, newwindowflag,
		// name and branch, while fetchResult reads tuser by the first names.
		super.initialize();
		
		//mapping table field
		
		setTable("tuser");

		// Columns of tuser, read by retrieve's select * through fetchResult; update writes back
		// only three of them.
		addSchema("userid",Types.VARCHAR);
		addSchema("customer",Types.VARCHAR);
		addSchema("username",Types.VARCHAR);		
		addSchema("userpassword",Types.VARCHAR);
		addSchema("pin",Types.VARCHAR);
		addSchema("startdate",Types.DATE);
		addSchema("enddate",Types.DATE);
		addSchema("passwordexpiredate",Types.DATE);
		addSchema("role",Types.VARCHAR);
		addSchema("status",Types.CHAR);
		addSchema("photoimage",Types.VARCHAR);
		addSchema("firstpage",Types.VARCHAR);
		addSchema("theme",Types.VARCHAR);
		addSchema("loginfailtimes",Types.TINYINT);
		addSchema("lockflag",Types.CHAR);
		addSchema("openwindow",Types.CHAR);
		addSchema("firstloginflag",Types.CHAR);
				
		map("userid", "user");
		map("customer", "customer");
		map("username", "username");

		map("userpassword", "password");
		map("pin", "pin");
		map("startdate", "startdate");
		map("enddate", "enddate");
		map("passwordexpiredate", "passwordexpiredate");
		map("role", "role");

		map("status", "status");
		map("photoimage", "photoimage");
		map("firstpage", "firstpage");
		map("theme", "theme");
		
		map("loginfailtimes", "loginfailtimes");
		map("lockflag", "lockflag");
		map("openwindow", "newwindowflag");
		map("firstloginflag", "firstloginflag");
		
		//userinfo
		addSchema("birthday",Types.DATE);
		addSchema("cardid",Types.VARCHAR);
		addSchema("cardissuedate",Types.DATE);		
		addSchema("cardexpiredate",Types.DATE);
		addSchema("sex",Types.CHAR);
		addSchema("nationcode",Types.CHAR);
		addSchema("usertname",Types.VARCHAR);
		addSchema("userename",Types.VARCHAR);
		addSchema("telno",Types.VARCHAR);
		addSchema("mobile",Types.VARCHAR);
		addSchema("faxno",Types.VARCHAR);
		addSchema("email",Types.VARCHAR);
		addSchema("branchid",Types.CHAR);
		addSchema("mktid",Types.VARCHAR);
		
		map("birthday", "birthday");
		map("cardid", "cardid");
		map("cardissuedate", "cardissuedate");
		map("cardexpiredate", "cardexpiredate");
		map("sex", "sex");
		map("nationcode", "nationcode");
		map("usertname", "usertname");
		map("userename", "name");
		map("telno", "telno");
		map("mobile", "mobile");
		map("faxno", "faxno");
		map("email", "email");
		map("branchid", "branch");
		map("mktid", "mktid");

		
		//policy
		addSchema("checkreservepwd",Types.CHAR);
		addSchema("timenotusedoldpwd",Types.SMALLINT);
		addSchema("alertbeforeexpire",Types.SMALLINT);
		addSchema("pwdexpireday",Types.SMALLINT);
		addSchema("notloginafterday",Types.SMALLINT);
		addSchema("notchgpwduntilday",Types.SMALLINT);
		addSchema("minpwdlength",Types.SMALLINT);
		addSchema("alphainpwd",Types.SMALLINT);
		addSchema("otherinpwd",Types.SMALLINT);
		addSchema("maxsamechar",Types.SMALLINT);
		addSchema("mindiffchar",Types.SMALLINT);
		addSchema("maxarrangechar",Types.SMALLINT);
		addSchema("loginfailtime",Types.INTEGER);
		addSchema("checkdictpwd",Types.CHAR);
		addSchema("maxpwdlength",Types.SMALLINT);
		addSchema("digitinpwd",Types.SMALLINT);
		addSchema("fromaccesstime",Types.TIMESTAMP);
		addSchema("toaccesstime",Types.TIMESTAMP);
		addSchema("sessiontimeout",Types.SMALLINT);
		addSchema("trialdays",Types.SMALLINT);
		
		map("checkreservepwd", "checkreservepwd");
		map("timenotusedoldpwd", "timenotusedoldpwd");
		map("alertbeforeexpire", "alertbeforeexpire");
		map("pwdexpireday", "pwdexpireday");
		map("notloginafterday", "notloginafterday");
		map("notchgpwduntilday", "notchgpwduntilday");
		map("minpwdlength", "minpwdlength");
		map("alphainpwd", "alphainpwd");
		map("otherinpwd", "otherinpwd");
		map("maxsamechar", "maxsamechar");
		map("mindiffchar", "mindiffchar");
		map("maxarrangechar", "maxarrangechar");
		map("loginfailtime", "loginfailtime");
		map("checkdictpwd", "checkdictpwd");
		map("maxpwdlength", "maxpwdlength");
		map("digitinpwd", "digitinpwd");
		map("fromaccesstime", "fromaccesstime");
		map("toaccesstime", "toaccesstime");
		map("sessiontimeout", "sessiontimeout");
		map("trialdays", "trialdays");
		
		//pin
		addSchema("account",Types.VARCHAR);
		// Pin policy members filled by fetchPin; the pin prefix keeps them from sharing names with
		// the password policy members above.
		addSchema("pinloginfailtime",Types.SMALLINT);
		addSchema("pinexpireday",Types.SMALLINT);
		addSchema("pinalertbeforeexpire",Types.SMALLINT);
		addSchema("timenotusedoldpin",Types.SMALLINT);
		addSchema("pinnotloginafterday",Types.SMALLINT);
		addSchema("notchgpinuntilday",Types.SMALLINT);
		addSchema("minpinlength",Types.SMALLINT);
		addSchema("maxpinlength",Types.SMALLINT);
		addSchema("pinmaxsamedigit",Types.VARCHAR);
		addSchema("pinmindiffdigit",Types.VARCHAR);
		addSchema("pinmaxarrangedigit",Types.VARCHAR);

		map("account", "account");
		map("pinloginfailtime", "pinloginfailtime");
		map("pinexpireday", "pinexpireday");
		map("pinalertbeforeexpire", "pinalertbeforeexpire");
		map("timenotusedoldpin", "timenotusedoldpin");
		map("pinnotloginafterday", "pinnotloginafterday");
		map("notchgpinuntilday", "notchgpinuntilday");
		map("minpinlength", "minpinlength");
		map("maxpinlength", "maxpinlength");
		map("pinmaxsamedigit", "pinmaxsamedigit");
		map("pinmindiffdigit", "pinmindiffdigit");
		map("pinmaxarrangedigit", "pinmaxarrangedigit");
		//temp field;
		
		addSchema("logondate",Types.DATE);
		
		// Working members filled by retrieve or obtain rather than read from tuser: derived lists,
		// business dates, and the password check's input and outcome.
		addSchema("groups",Types.VARCHAR);
		addSchema("activeflag",Types.VARCHAR);
		addSchema("products",Types.VARCHAR);
		addSchema("projects",Types.VARCHAR);
		addSchema("rolename",Types.VARCHAR);
		addSchema("messages",Types.VARCHAR);
		addSchema("roles",Types.VARCHAR);
	
		addSchema("systemdate",Types.DATE);
		addSchema("tomorrow",Types.DATE);
		addSchema("yesterday",Types.DATE);
		
		// counter, errorcode and checking carry the password check's state between obtain,
		// checking and retrieve.
		addSchema("counter",Types.INTEGER);
		addSchema("errorcode",Types.INTEGER);
		addSchema("checking",Types.VARCHAR);
		
		addSchema("maxfail",Types.INTEGER);
		addSchema("initpassword",Types.VARCHAR);
		
		map("logondate","logondate");
		map("groups", "groups");
		map("activeflag", "activeflag");
		map("products", "products");
		map("projects", "projects");
		map("rolename", "rolename");
		map("messages", "messages");
		map("roles", "roles");
		
		map("systemdate", "systemdate");
		map("tomorrow", "tomorrow");
		map("yesterday", "yesterday");

		map("counter", "counter");
		map("errorcode", "errorcode");
		map("checking", "checking");

		map("maxfail", "maxfail");
		map("initpassword", "initpassword");

	}

	public int insert(Connection connection) throws Exception {
		return 0;
	}
	/*
	 * (non-Javadoc)
	 * @see com.fs.bean.ctrl.BeanData#obtain(com.fs.bean.gener.BeanSchemaInterface)
	 */
	@Override
	public boolean obtain(BeanSchemaInterface bean) throws Exception
	{
		// Copies sign-in inputs and carried state from another bean, looking each member up there
		// under the name mapper gives; a null bean goes straight to the base class. Only the
		// listed members are copied, so policy and pin settings are not taken from the source
		// bean. The base obtain runs last.
		if (bean == null)
		{
			return super.obtain(bean);
		}

		setUserid(bean.getFieldByName(mapper("userid")).asString());
		setCustomer(bean.getFieldByName(mapper("customer")).asString());
		setUserpassword(bean.getFieldByName(mapper("userpassword")).asString());

		setBranchid(bean.getFieldByName(mapper("branchid")).asString());
		setUsername(bean.getFieldByName(mapper("username")).asString());
		setPin(bean.getFieldByName(mapper("pin")).asString());
		setRole(bean.getFieldByName(mapper("role")).asString());
		setFirstloginflag(bean.getFieldByName(mapper("firstloginflag")).asString());

		setStartdate(bean.getFieldByName(mapper("startdate")).asDate());
		setEnddate(bean.getFieldByName(mapper("enddate")).asDate());
		
		setEmail(bean.getFieldByName(mapper("email")).asString());
		setPasswordexpiredate(bean.getFieldByName(mapper("passwordexpiredate")).asDate());

		setPhotoimage(bean.getFieldByName(mapper("photoimage")).asString());
		setStatus(bean.getFieldByName(mapper("status")).asString());
		setFirstpage(bean.getFieldByName(mapper("firstpage")).asString());
		setTheme(bean.getFieldByName(mapper("theme")).asString());

		setLoginfailtimes(bean.getFieldByName(mapper("loginfailtimes")).asInt());
		setOpenwindow(bean.getFieldByName(mapper("openwindow")).asString());

        setLogondate(bean.getFieldByName(mapper("logondate")).asDate());
        
		setCounter(bean.getFieldByName(mapper("counter")).asInt());
		setErrorcode(bean.getFieldByName(mapper("errorcode")).asInt());
		setChecking(bean.getFieldByName(mapper("checking")).asString());
		setMaxfail(bean.getFieldByName(mapper("maxfail")).asInt());
		setInitpassword(bean.getFieldByName(mapper("initpassword")).asString());
		setRoles(bean.getFieldByName(mapper("roles")).asString());
		setLockflag(bean.getFieldByName(mapper("lockflag")).asString());
		
		setMessages(bean.getFieldByName(mapper("messages")).asString());

		setRolename(bean.getFieldByName(mapper("rolename")).asString());
		return super.obtain(bean);
	}


	/**
	 * Builds the full sign-in state for getUserid and returns a count: 1 when the tuser row is
	 * found, plus what PolicyData.retrieve returns. Only when the tuser row exists are profile,
	 * groups, products, first page and business dates added. Pin and policy are read for the
	 * requested userid whether or not the user exists, and last the password check and its counter
	 * or lock updates run when checking asks for it.
	 */
	public int retrieve(Connection connection) throws Exception {
		
		KnSQL sql = new KnSQL(this);

		sql.append("select * from "+getTable()+" where ");
		sql.append("userid=?userid ");
		sql.setParameter("userid",getUserid());
		
		// Both values are saved before fetchResult, which overwrites userpassword with the stored
		// value; pwd is the supplied password that checking encrypts, and uid keeps the requested
		// id for the pin, policy, lock and counter lookups.
		String uid = this.getUserid(); //store for retrieve other data
		String pwd = this.getUserpassword();

		int result = 0;
		ResultSet rs = sql.executeQuery(connection);
		// Only the first row is taken; with no row result stays 0 and the whole block below is
		// skipped.
		if (rs.next())
		{
			result++;
			this.fetchResult(rs);
		}
        
        if(result>0){
        	//retrieve employee data
        	sql.clear();
        	sql.append("select * from tuserinfo where userid = ?userid ");
        	sql.setParameter("userid",this.getUserid());
        	rs = sql.executeQuery(connection);
    		// A user with no tuserinfo row keeps whatever profile values the bean already had.
    		if (rs.next())
    		{
    		   this.fetchUserinfo(rs);
    		}
        	
    		//retrieve group
    		StringBuffer gbuf = new StringBuffer();
			StringBuffer rbuf = new StringBuffer();
        	sql.clear();
        	sql.append("select * from tusergrp where userid = ?userid ");
        	sql.setParameter("userid",this.getUserid());
        	rs = sql.executeQuery(connection);
    		// Each non-blank groupname and rolename is appended with a comma only between items.
    		// Rows (G1, R1) and (G2, blank) give groups "G1,G2", roles "R1" and rolename "R1".
    		while (rs.next())
    		{
    			String gid = rs.getString("groupname");
    			if(gid!=null && !gid.trim().equals("")){
    				if(!gbuf.toString().equals(""))gbuf.append(",");
    				gbuf.append(gid);
    			}
    			
    			String role = rs.getString("rolename");
    			if(role!=null && !role.trim().equals("")){
    				if(!rbuf.toString().equals(""))rbuf.append(",");
    				rbuf.append(role);
    				this.setRolename(role);
    			}
    		}
    		this.setGroups(gbuf.toString());
    		this.setRoles(rbuf.toString());
    		
        	//retrieve product and system
			StringBuffer buf = new StringBuffer();
			StringBuffer abuf = new StringBuffer();
        	sql.clear();
        	// distinct over product and url drops repeats when several of the user's groups grant
        	// the same product.
        	sql.append("select distinct tprod.product,tprod.url ");
        	sql.append("from tprod,tprodgrp,tusergrp ");
    		sql.append("where tusergrp.userid=?userid ");
    		sql.append("and tusergrp.groupname=tprodgrp.groupname ");
    		sql.append("and tprodgrp.product=tprod.product ");
    		sql.setParameter("userid",this.getUserid());
        	rs = sql.executeQuery(connection);
    		while (rs.next())
    		{
    			String url = rs.getString("url");
    			if(url!=null && !url.trim().equals("")){
    				if(!buf.toString().equals(""))buf.append(",");
    				buf.append(url);
    			}
    			
    			String product = rs.getString("product");
    			if(product!=null && !product.trim().equals("")){
    				if(!abuf.toString().equals(""))abuf.append(",");
    				abuf.append(product);
    			}
    		}

        	this.setProducts(buf.toString());
        	this.setProjects(abuf.toString());
        	
        	// A first page that already contains a slash is kept as a path; a bare program id is
        	// resolved through tprog to its product's URL.
        	if(getFirstpage() != null
                && !getFirstpage().trim().equals("")
                && getFirstpage().indexOf("/")<0
                ){
        		
	        	sql.clear();
	        	sql.append("select tprod.* ");
	        	sql.append("from tprod,tprog,tuser ");
	    		sql.append("where tuser.userid=?userid ");
	    		sql.append("and tuser.firstpage=tprog.programid ");
	    		sql.append("and tprog.product=tprod.product ");
	    		sql.setParameter("userid",this.getUserid());
	        	rs = sql.executeQuery(connection);
	    		// If the program or its product is not found, firstpage stays the bare id.
	    		if (rs.next())
	    		{
	    			String page = "";
	    			String url = rs.getString("url");
	    			String capital = rs.getString("capital");
	    			// capital "1" or "Y" in any case uppercases only the folder. For firstpage p1
	    			// and url app this gives "app/p1/p1.html", or "app/P1/p1.html" with capital
	    			// set; a url already ending in a slash gets no second one, and a blank url
	    			// gives "../p1/p1.html".
	    			if(capital!=null && (capital.equals("1")|| capital.equalsIgnoreCase("Y"))){
	                    page = getFirstpage().toUpperCase()+"/"+getFirstpage()+".html";
	                }else{
	                	page = getFirstpage()+"/"+getFirstpage()+".html";
	                }
	                
	                if(url!=null && !url.trim().equals("")){
	                	if(url.charAt(url.length()-1)=='/')page  = url+page;
                        else page  = url+"/"+page;
	    			}else{
	    				page = "../"+page;
	    			}

                    setFirstpage(page);
                    Trace.debug(this,"home page is "+page);
	    		}
    		}
    		
    		sql.clear();
    		// tcomp is read without a filter and only its first row is used.
    		sql.append("select systemdate,tomorrow,yesterday from tcomp");
    		rs = sql.executeQuery(connection);
    		if(rs.next()){
    			java.sql.Date date = rs.getDate("systemdate");
    			if(date==null)date = new java.sql.Date(System.currentTimeMillis());
     			this.setSystemdate(date);
    			// Unlike systemdate, tomorrow and yesterday have no fallback and may stay null.
    			this.setTomorrow(rs.getDate("tomorrow"));
    			this.setYesterday(rs.getDate("yesterday"));
    		}
    		rs.close();
        }
        
        
        //retrieve and check pin
        PinData pin = new PinData();
        pin.setRelatable(this);
        pin.setUserid(uid);
        // The pin lookup uses the saved uid, so it runs even when no tuser row matched; its row
        // count is not added to result.
        pin.retrieve(connection);
        this.fetchPin(pin);
        
        //check policy
        PolicyData policy = new PolicyData();
        policy.setRelatable(this);
        policy.setUserid(uid);
        // The policy count is added to result, which checking then receives as records.
        result += policy.retrieve(connection);
        this.fetchPolicy(policy);

		
		// With any other checking value retrieve only loads data and leaves counters, lock and
		// errorcode alone.
		if("1".equals(this.getChecking())
				|| "true".equals(getChecking())){
			// result counts the policy row too: a user that is not found never passes
			boolean reply = result>1 && checking(pwd,result);
			Trace.debug(this,"reply="+reply+" errorcode="+getErrorcode()+" failtimes="+getLoginfailtimes()+" maxfail="+getLoginfailtime());
			// Only a wrong password (-3002) touches the database here; the other failure codes
			// reject without counting the attempt.
			if(!reply){
				if(getErrorcode() == -3002){
					// Compares the count after this failure with the policy limit: with a limit of
					// 3 and 2 stored failures, 2+1 >= 3 locks the user, and the counter is raised
					// either way.
					if(getLoginfailtimes()+1>=getLoginfailtime()){
						LockData lock = new LockData();
						lock.setRelatable(this);
						lock.setUserid(uid);
						lock.setLockflag("1");  // LOCK
						lock.update(connection);
					}
					CounterData counter = new CounterData();
			        counter.setRelatable(this);
			        counter.setUserid(uid);
			        counter.setCounter(1);  // counter+1
			        counter.update(connection);
				}

			}else{
			   // reset countering 
			   if(result>1){
					CounterData counter = new CounterData();
			        counter.setRelatable(this);
			        counter.setUserid(uid);
			        counter.setCounter( -getLoginfailtimes());  // counter-n
			        counter.update(connection);
				}
			}
			
			// checking now holds "true" or "false" in place of the request, so a later retrieve on
			// the same bean repeats the check only if this one passed.
			this.setChecking(""+reply); 
		}

		Trace.debug(this, this);
		return result;
	}
	/**
	 * set account
	 * @param account
	 */
			
	public void setAccount(String newAccount)
	{
		setMember("account", newAccount);
	}
	/**
	 * set activeflag
	 * @param activeflag
	 */
			
	public void setActiveflag(String newActiveflag)
	{
		setMember("activeflag", newActiveflag);
	}
	/**
	 * set alertbeforeexpire
	 * @param alertbeforeexpire
	 */
			
	public void setAlertbeforeexpire(int newAlertbeforeexpire)
	{
		setMember("alertbeforeexpire", newAlertbeforeexpire);
	}
	/**
	 * set alphainpwd
	 * @param alphainpwd
	 */
			
	public void setAlphainpwd(int newAlphainpwd)
	{
		setMember("alphainpwd", newAlphainpwd);
	}
	/**
	 * set birthday
	 * @param birthday
	 */
			
	public void setBirthday(java.sql.Date newBirthday)
	{
		setMember("birthday", newBirthday);
	}
	/**
	 * set branchid
	 * @param branchid
	 */
			
	public void setBranchid(String newBranchid)
	{
		setMember("branchid", newBranchid);
	}
	/**
	 * set cardexpiredate
	 * @param cardexpiredate
	 */
			
	public void setCardexpiredate(java.sql.Date newCardexpiredate)
	{
		setMember("cardexpiredate", newCardexpiredate);
	}
	/**
	 * set cardid
	 * @param cardid
	 */
			
	public void setCardid(String newCardid)
	{
		setMember("cardid", newCardid);
	}
	/**
	 * set cardissuedate
	 * @param cardissuedate
	 */
			
	public void setCardissuedate(java.sql.Date newCardissuedate)
	{
		setMember("cardissuedate", newCardissuedate);
	}
	/**
	 * set checkdictpwd
	 * @param checkdictpwd
	 */
			
	public void setCheckdictpwd(String newCheckdictpwd)
	{
		setMember("checkdictpwd", newCheckdictpwd);
	}
	/**
	 * set checking
	 * @param checking
	 */
			
	public void setChecking(String newChecking)
	{
		// Set to "1" or "true" before retrieve to request the password check and its counter
		// updates.
		setMember("checking", newChecking);
	}
	/**
	 * set checkreservepwd
	 * @param checkreservepwd
	 */
			
	public void setCheckreservepwd(String newCheckreservepwd)
	{
		setMember("checkreservepwd", newCheckreservepwd);
	}

	/**
	 * set counter
	 * @param counter
	 */
			
	public void setCounter(int newCounter)
	{
		// Overwritten by fetchResult whenever retrieve finds the user row.
		setMember("counter", newCounter);
	}
	/**
	 * set customer
	 * @param customer
	 */
			
	public void setCustomer(String newCustomer)
	{
		setMember("customer", newCustomer);
	}
	/**
	 * set digitinpwd
	 * @param digitinpwd
	 */
			
	public void setDigitinpwd(int newDigitinpwd)
	{
		setMember("digitinpwd", newDigitinpwd);
	}
	/**
	 * set email
	 * @param email
	 */
			
	public void setEmail(String newEmail)
	{
		setMember("email", newEmail);
	}
	/**
	 * set enddate
	 * @param enddate
	 */
			
	public void setEnddate(java.sql.Date newEnddate)
	{
		setMember("enddate", newEnddate);
	}

	/**
	 * set errorcode
	 * @param errorcode
	 */
			
	public void setErrorcode(int newErrorcode)
	{
		// checking sets this on failure only, so a value set here survives a passing check.
		setMember("errorcode", newErrorcode);
	}
	/**
	 * set faxno
	 * @param faxno
	 */
			
	public void setFaxno(String newFaxno)
	{
		setMember("faxno", newFaxno);
	}
	/**
	 * set firstloginflag
	 * @param firstloginflag
	 */
			
	public void setFirstloginflag(String newFirstloginflag)
	{
		setMember("firstloginflag", newFirstloginflag);
	}
	/**
	 * set firstpage
	 * @param firstpage
	 */
			
	public void setFirstpage(String newFirstpage)
	{
		// retrieve may call this a second time with the built page path.
		setMember("firstpage", newFirstpage);
	}
	/**
	 * set fromaccesstime
	 * @param fromaccesstime
	 */
			
	public void setFromaccesstime(Timestamp newFromaccesstime)
	{
		setMember("fromaccesstime", newFromaccesstime);
	}
	/**
	 * set groups
	 * @param groups
	 */
			
	public void setGroups(String newGroups)
	{
		setMember("groups", newGroups);
	}

	/**
	 * set initpassword
	 * @param initpassword
	 */
			
	public void setInitpassword(String newInitpassword)
	{
		// The value checking compares the stored password against, in plain and encrypted form.
		setMember("initpassword", newInitpassword);
	}
	/**
	 * set lockflag
	 * @param lockflag
	 */
			
	public void setLockflag(String newLockflag)
	{
		// update writes this value back to tuser; retrieve locks through LockData instead.
		setMember("lockflag", newLockflag);
	}
	/**
	 * set loginfailtime
	 * @param loginfailtime
	 */
			
	public void setLoginfailtime(int newLoginfailtime)
	{
		setMember("loginfailtime", newLoginfailtime);
	}
	/**
	 * set loginfailtimes
	 * @param loginfailtimes
	 */
			
	public void setLoginfailtimes(int newLoginfailtimes)
	{
		// The value fetchResult also copies into counter.
		setMember("loginfailtimes", newLoginfailtimes);
	}
	/**
	 * set logondate
	 * @param logondate
	 */
			
	public void setLogondate(java.sql.Date newLogondate)
	{
		setMember("logondate", newLogondate);
	}
	/**
	 * set maxarrangechar
	 * @param maxarrangechar
	 */
			
	public void setMaxarrangechar(int newMaxarrangechar)
	{
		setMember("maxarrangechar", newMaxarrangechar);
	}
	/**
	 * set maxfail
	 * @param maxfail
	 */
			
	public void setMaxfail(int newMaxfail)
	{
		setMember("maxfail", newMaxfail);
	}
	/**
	 * set maxpinlength
	 * @param maxpinlength
	 */
			
	public void setMaxpinlength(int newMaxpinlength)
	{
		setMember("maxpinlength", newMaxpinlength);
	}

	/**
	 * set maxpwdlength
	 * @param maxpwdlength
	 */
			
	public void setMaxpwdlength(int newMaxpwdlength)
	{
		setMember("maxpwdlength", newMaxpwdlength);
	}
	/**
	 * set maxsamechar
	 * @param maxsamechar
	 */
			
	public void setMaxsamechar(int newMaxsamechar)
	{
		setMember("maxsamechar", newMaxsamechar);
	}
	/**
	 * set messages
	 * @param messages
	 */
			
	public void setMessages(String newMessages)
	{
		setMember("messages", newMessages);
	}
	/**
	 * set mindiffchar
	 * @param mindiffchar
	 */
			
	public void setMindiffchar(int newMindiffchar)
	{
		setMember("mindiffchar", newMindiffchar);
	}
	/**
	 * set minpinlength
	 * @param minpinlength
	 */
			
	public void setMinpinlength(int newMinpinlength)
	{
		setMember("minpinlength", newMinpinlength);
	}
	/**
	 * set minpwdlength
	 * @param minpwdlength
	 */
			
	public void setMinpwdlength(int newMinpwdlength)
	{
		setMember("minpwdlength", newMinpwdlength);
	}
	/**
	 * set mktid
	 * @param mktid
	 */
			
	public void setMktid(String newMktid)
	{
		setMember("mktid", newMktid);
	}
	/**
	 * set mobile
	 * @param mobile
	 */
			
	public void setMobile(String newMobile)
	{
		setMember("mobile", newMobile);
	}
	/**
	 * set nationcode
	 * @param nationcode
	 */
			
	public void setNationcode(String newNationcode)
	{
		setMember("nationcode", newNationcode);
	}
	/**
	 * set notchgpinuntilday
	 * @param notchgpinuntilday
	 */
			
	public void setNotchgpinuntilday(int newNotchgpinuntilday)
	{
		setMember("notchgpinuntilday", newNotchgpinuntilday);
	}
	/**
	 * set notchgpwduntilday
	 * @param notchgpwduntilday
	 */
			
	public void setNotchgpwduntilday(int newNotchgpwduntilday)
	{
		setMember("notchgpwduntilday", newNotchgpwduntilday);
	}
	/**
	 * set notloginafterday
	 * @param notloginafterday
	 */
			
	public void setNotloginafterday(int newNotloginafterday)
	{
		setMember("notloginafterday", newNotloginafterday);
	}

	/**
	 * set openwindow
	 * @param openwindow
	 */
			
	public void setOpenwindow(String newOpenwindow)
	{
		setMember("openwindow", newOpenwindow);
	}
	/**
	 * set otherinpwd
	 * @param otherinpwd
	 */
			
	public void setOtherinpwd(int newOtherinpwd)
	{
		setMember("otherinpwd", newOtherinpwd);
	}
	/**
	 * set passwordexpiredate
	 * @param passwordexpiredate
	 */
			
	public void setPasswordexpiredate(java.sql.Date newPasswordexpiredate)
	{
		setMember("passwordexpiredate", newPasswordexpiredate);
	}
	/**
	 * set photoimage
	 * @param photoimage
	 */
			
	public void setPhotoimage(String newPhotoimage)
	{
		setMember("photoimage", newPhotoimage);
	}
	/**
	 * set pin
	 * @param pin
	 */
			
	public void setPin(String newPin)
	{
		setMember("pin", newPin);
	}
	
	/**
	 * set pinalertbeforeexpire
	 * @param pinalertbeforeexpire
	 */
	public void setPinalertbeforeexpire(int newAlertbeforeexpire)
	{
		setMember("pinalertbeforeexpire", newAlertbeforeexpire);
	}
	/**
	 * set pinexpireday
	 * @param pinexpireday
	 */
			
	public void setPinexpireday(int newPinexpireday)
	{
		setMember("pinexpireday", newPinexpireday);
	}
	/**
	 * set pinloginfailtime
	 * @param pinloginfailtime
	 */
			
	public void setPinloginfailtime(int newLoginfailtime)
	{
		setMember("pinloginfailtime", newLoginfailtime);
	}
	/**
	 * set pinmaxarrangedigit
	 * @param pinmaxarrangedigit
	 */
			
	public void setPinmaxarrangedigit(String newMaxarrangedigit)
	{
		setMember("pinmaxarrangedigit", newMaxarrangedigit);
	}
	/**
	 * set pinmaxsamedigit
	 * @param pinmaxsamedigit
	 */
			
	public void setPinmaxsamedigit(String newMaxsamedigit)
	{
		setMember("pinmaxsamedigit", newMaxsamedigit);
	}
	/**
	 * set pinmindiffdigit
	 * @param pinmindiffdigit
	 */
			
	public void setPinmindiffdigit(String newMindiffdigit)
	{
		setMember("pinmindiffdigit", newMindiffdigit);
	}
	/**
	 * set pinnotloginafterday
	 * @param pinnotloginafterday
	 */
			
	public void setPinnotloginafterday(int newNotloginafterday)
	{
		setMember("pinnotloginafterday", newNotloginafterday);
	}




	/**
	 * set products
	 * @param products
	 */
			
	public void setProducts(String newProducts)
	{
		setMember("products", newProducts);
	}
	/**
	 * set projects
	 * @param projects
	 */
			
	public void setProjects(String newProjects)
	{
		setMember("projects", newProjects);
	}
	
	/**
	 * set pwdexpireday
	 * @param pwdexpireday
	 */
			
	public void setPwdexpireday(int newPwdexpireday)
	{
		setMember("pwdexpireday", newPwdexpireday);
	}
	/**
	 * set role
	 * @param role
	 */
			
	public void setRole(String newRole)
	{
		setMember("role", newRole);
	}
	/**
	 * set rolename
	 * @param rolename
	 */
			
	public void setRolename(String newRolename)
	{
		// retrieve calls this once per non-blank role, so the last call wins.
		setMember("rolename", newRolename);
	}
	/**
	 * set roles
	 * @param roles
	 */
			
	public void setRoles(String newRoles)
	{
		setMember("roles", newRoles);
	}
	/**
	 * set sessiontimeout
	 * @param sessiontimeout
	 */
			
	public void setSessiontimeout(int newSessiontimeout)
	{
		setMember("sessiontimeout", newSessiontimeout);
	}
	/**
	 * set sex
	 * @param sex
	 */
			
	public void setSex(String newSex)
	{
		setMember("sex", newSex);
	}
	/**
	 * set startdate
	 * @param startdate
	 */
			
	public void setStartdate(java.sql.Date newStartdate)
	{
		setMember("startdate", newStartdate);
	}
	/**
	 * set status
	 * @param status
	 */
			
	public void setStatus(String newStatus)
	{
		// Setting status alone does not update activeflag; only fetchResult derives it.
		setMember("status", newStatus);
	}
	/**
	 * set systemdate
	 * @param systemdate
	 */
			
	public void setSystemdate(java.sql.Date newSystemdate)
	{
		setMember("systemdate", newSystemdate);
	}
	/**
	 * set telno
	 * @param telno
	 */
			
	public void setTelno(String newTelno)
	{
		setMember("telno", newTelno);
	}
	/**
	 * set theme
	 * @param theme
	 */
			
	public void setTheme(String newTheme)
	{
		setMember("theme", newTheme);
	}
	/**
	 * set timenotusedoldpin
	 * @param timenotusedoldpin
	 */
			
	public void setTimenotusedoldpin(int newTimenotusedoldpin)
	{
		setMember("timenotusedoldpin", newTimenotusedoldpin);
	}
	/**
	 * set timenotusedoldpwd
	 * @param timenotusedoldpwd
	 */
			
	public void setTimenotusedoldpwd(int newTimenotusedoldpwd)
	{
		setMember("timenotusedoldpwd", newTimenotusedoldpwd);
	}
	/**
	 * set toaccesstime
	 * @param toaccesstime
	 */
			
	public void setToaccesstime(Timestamp newToaccesstime)
	{
		setMember("toaccesstime", newToaccesstime);
	}
	/**
	 * set tomorrow
	 * @param tomorrow
	 */
			
	public void setTomorrow(java.sql.Date newTomorrow)
	{
		setMember("tomorrow", newTomorrow);
	}
	/**
	 * set trialdays
	 * @param trialdays
	 */
			
	public void setTrialdays(int newTrialdays)
	{
		setMember("trialdays", newTrialdays);
	}
	/**
	 * set userename
	 * @param userename
	 */
			
	public void setUserename(String newUserename)
	{
		setMember("userename", newUserename);
	}
	/**
	 * set userid
	 * @param userid
	 */
			
	public void setUserid(String newUserid)
	{
		// retrieve keys every user lookup on this value and saves it before reading the row.
		setMember("userid", newUserid);
	}
	/**
	 * set username
	 * @param username
	 */
			
	public void setUsername(String newUsername)
	{
		setMember("username", newUsername);
	}
	/**
	 * set userpassword
	 * @param userpassword
	 */
			
	public void setUserpassword(String newUserpassword)
	{
		// retrieve takes the password to check from this member before fetchResult replaces it
		// with the stored one.
		setMember("userpassword", newUserpassword);
	}
	/**
	 * set usertname
	 * @param usertname
	 */
			
	public void setUsertname(String newUsertname)
	{
		setMember("usertname", newUsertname);
	}
	/**
	 * set yesterday
	 * @param yesterday
	 */
			
	public void setYesterday(java.sql.Date newYesterday)
	{
		setMember("yesterday", newYesterday);
	}

	/**
	 * Encrypts the bean's userpassword through PasswordLibrary and writes it with status and
	 * lockflag to the tuser row for userid, returning the updated row count. The encrypted value
	 * replaces userpassword on the bean before the statement is built, so after the call the bean
	 * holds the encrypted form. If encryption throws, the error is logged and rethrown and no
	 * update is issued.
	 */
	public int update(Connection connection) throws Exception
	{	
		// Encrypt pw.
		String pw = this.getUserpassword();
		try {
			PasswordLibrary plib = new PasswordLibrary(this);
			this.setUserpassword(plib.encryptPassword(pw));
		} catch (Exception e) {
			Trace.error(this,e);
			Trace.debug(this, "##Can't Encrypt Password");
			throw e;
		}			
			
		KnSQL sql = new KnSQL(this);
	
		// Only these three columns change; every other tuser column keeps its value.
		sql.append("update "+getTable()+" set ");
		sql.append("userpassword=?userpassword ");
		sql.append(", ");
		sql.append("status=?status ");
		sql.append(", ");
		sql.append("lockflag=?lockflag ");
		sql.append("where ");
		sql.append("userid=?userid ");
		
		sql.setParameter("userpassword",this.getUserpassword());
		sql.setParameter("status",this.getStatus());
		sql.setParameter("lockflag",this.getLockflag());
		sql.setParameter("userid",this.getUserid());

		return sql.executeUpdate(connection);
	}
}

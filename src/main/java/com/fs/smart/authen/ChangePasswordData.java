/*
 * Changes a user's password in the tuser table, with an optional path that also runs a shell
 * script on remote hosts. validateUpdate reads the user's lockflag, syncsba and loginfailtimes
 * into fields and rejects a locked user whose sync flag is off. update then uses that sync flag to
 * choose between the remote script plus local encryption and PasswordLibrary.changePassword. A
 * failed library change with errno -3002 is counted, which may lock the account.
 */
package com.fs.smart.authen;

import com.fs.bean.BeanException;
import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.BeanUtility;
import com.fs.bean.util.GlobalBean;
import com.fs.bean.util.GlobalVariable;
import com.fs.dev.remote.RemoteManager;
import com.fs.dev.remote.RemoteShellInterface;
import com.fs.dev.remote.RemoteShellListener;
import com.fs.smart.bean.CounterBean;
import com.fs.smart.bean.PasswordLibrary;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * SmartBeans bridge for ChangePassword.
 */
public class ChangePasswordData extends BeanData {
	
  private boolean updateflag = false;
  
  /**
   * Filled by validateUpdate from the syncsba column; until then it stays 0, so update takes the
   * PasswordLibrary path.
   */
  private String synsbaflag = "0" ;
  private String lockflag = "0" ;
  
  /**
   * Failure count loaded by validateUpdate and raised by countPasswordfailtimes.
   */
  private int loginfailtimes =0 ;

  /**
   * to count password failure times
   * @param as_connection Connection
   * @throws Exception
   */
  public void countPasswordfailtimes(Connection as_connection) throws Exception{
	  // Counts from the loaded value: with 2 loaded and a policy limit of 3, this makes 3 and the
	  // account is locked below.
	  loginfailtimes ++ ;
	  PolicyData policy = new PolicyData() ;
	  policy.setUserid(getUserid()) ;
	  policy.retrieve(as_connection);
	  int maxfailure = policy.getLoginfailtime();
	  CounterBean fsCounterBean = new CounterBean();
	  // A limit of zero or less never locks, however many failures occur.
	  if( loginfailtimes >= maxfailure && maxfailure > 0){
		fsCounterBean.setLock("1");
      }
	  fsCounterBean.setCounter("1");
	  fsCounterBean.setUser(getUserid());
	  GlobalBean fsHandler = (GlobalBean)global.clone() ;
	  fsHandler.setFsMessage("Count Fail Password");
	  fsHandler.setFsAction("update");
	  fsCounterBean.execute(fsHandler);
  }
  /**
   * Changes the password on each configured remote host through the remote shell script.
   */
  private void execShell() throws Exception {
	// Nothing runs unless the CHANGEPASSAIX global variable is the text true, in any letter case.
	Object change =  GlobalVariable.getVariable("CHANGEPASSAIX") ;
	if( change == null ) return ;
	if( !change.toString().equalsIgnoreCase("true")) return ;
	    
	Object scriptValue = GlobalVariable.getVariable("REMOTE_SCRIPT");
	Object hostValue = GlobalVariable.getVariable("REMOTE_HOST");
	Trace.debug(this,"remote shell script : "+scriptValue) ;
	// A missing script or host list also returns quietly, without error.
	if( scriptValue == null) return ;
	if( hostValue == null) return ;

	String command = scriptValue.toString() ;
	String user = getUserid();
	String pwd  = getOldpassword();

	// Hosts are split on commas and spaces, so "h1, h2" yields h1 and h2; the first failing host
	// stops the loop.
	StringTokenizer token = new StringTokenizer(hostValue.toString(),", ");

	while(token.hasMoreElements()){
		String host = token.nextToken();
		Trace.debug(this,"remote connect to : "+host) ;
		RemoteShellInterface remote = RemoteManager.getRemoteShellInterface(host) ;
		remote.addRemoteShellListener(new RemoteShellListener(){
			public void notifyRemote(String msg) {
				Trace.debug(this,msg) ;
			}
		});
		remote.setRemoteUser(user) ;
		remote.setPassword(pwd) ;
		remote.setLocalUser(user) ;
		remote.connect() ;
		String response = null ;
		try {
			// The script gets the old and then the new password as two quoted arguments.
			response = remote.execute(command+" "+quoteArgument(getOldpassword())+" "+quoteArgument(getUserpassword())) ;
			Trace.debug(this,"Response : ["+response+"]") ;
		} finally {
			remote.disconnect() ;
		}
		if( remote.isError() )
			throw new Exception(remote.getErrorMessage()) ;
		// Success is recognised only by the phrase Change Password Success in the response; any
		// other response text becomes the exception message.
		if(response.indexOf("Change Password Success") >= 0)
			continue ;
		throw new Exception(response) ;
	}
  }
  /**
   * Wraps a value in single quotes so the remote shell passes it as one literal argument.
   */
  private static String quoteArgument(String value) {
	// Each embedded single quote becomes '\'' so quoting closes, a literal quote is added and
	// quoting reopens: it's becomes 'it'\''s'.
	return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }
  /**
   * Models Row Result Set Transfer.<p>
   * @param ao_Result Row Record to transfer as object
   */
  public void fetchResult(ResultSet ao_Result) throws SQLException {
    super.fetchResult(ao_Result);
    setUserid       (ao_Result.getString("userid"));
    setUserpassword(ao_Result.getString("userpassword"));
  }
  /**
   * Returns the bean version.
   */
  public String fetchVersion() {
    return super.fetchVersion()+ChangePasswordData.class+"=$Revision: 1.5 $\n";
  }
  //+-----+----------------+-------------------+-----------------------+
  //| GEN : BEG : MEMBERS
  //+-----+----------------+-------------------+-----------------------+
  
  public java.sql.Date getExpiredate() {
    return getDate("expiredate");    
  }

  public String getOldpassword() {
    return getString("oldpassword");    
  }
  
  /**
   * Returns the syncsba column for the given user, or null when no row matches; the synsbaflag
   * field is not touched.
   */
  public String getSync(Connection as_connection,String as_user) throws Exception {
	String update = null ;
	KnSQL fsSQL = new KnSQL(this);
    fsSQL.append("select syncsba from "+getTable()+" where ");     
    
    fsSQL.append("userid=?userid ");
    fsSQL.setParameter("userid", as_user);

    ResultSet lo_Result = fsSQL.executeQuery(as_connection);

    if(lo_Result.next()) update  = lo_Result.getString("syncsba");
    lo_Result.close();
	return update ;
  }
  public String getUserid() {
    return getString("userid");    
  }

  public String getUserpassword() {
    return getString("userpassword");    
  }


  
  /**
   * initialize
   */
  protected void initialize() {
    super.initialize();
    setTable("tuser");
    addSchema("userid",Types.VARCHAR);
    addSchema("userpassword",Types.VARCHAR);
    // Each map pair links a data field to a bean field of another name, for example userpassword
    // to password, which obtain resolves through mapper.
    map("userid","user");
    map("userpassword","password");
    
    addSchema("expiredate",Types.DATE);
    map("expiredate","expiredate");
    
    addSchema("oldpassword",Types.VARCHAR);
    map("oldpassword","oldpassword");
    
    addSchema("historyflag",Types.VARCHAR);
    map("historyflag","historyflag");
  
  }
  
  public boolean isHistoryflag() {
    return getBoolean("historyflag");
  }
  
  
  public boolean isUpdateflag(){
    return updateflag;
  }

  /**
   * Command-line entry: -u user, -p old password, -n new password and -s sync flag, each taking
   * the next argument; the script runs only when the sync flag is 1 or Y, the default.
   */
  public static void main(String[] args) {
    try {
      if( args.length > 0 ) {
      	String syncsba = "1" ;
	  	ChangePasswordData cp = new ChangePasswordData();
	  	for(int i=0, isz=args.length; i<isz; i++) {
		  String para = args[i];
          if( para.equalsIgnoreCase("-u") )
			  if( args.length > i + 1) 
			  	cp.setUserid(args[i + 1]);
		  if( para.equalsIgnoreCase("-p") )
			  if( args.length > i + 1)
			  	cp.setOldpassword(args[i + 1]);
		  if( para.equalsIgnoreCase("-n") )
			  if( args.length > i + 1)  
			  	cp.setUserpassword(args[i + 1]);
		  if( para.equalsIgnoreCase("-s") )
			if( args.length > i + 1)
			  syncsba = args[i + 1] ;
       	}
	  	if( syncsba.equals("1") || syncsba.equalsIgnoreCase("Y") )
	  		cp.execShell();
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  
  
  public boolean obtain(BeanSchemaInterface object_Object) throws Exception {
    if(object_Object == null) return super.obtain(object_Object);
    
    // mapper turns a data field name into the bean field name, so userid is read from the bean's
    // user field.
    setUserid(object_Object.getFieldByName(mapper("userid")).asString());
    setUserpassword(object_Object.getFieldByName(mapper("userpassword")).asString());
    
    setOldpassword(object_Object.getFieldByName(mapper("oldpassword")).asString());
     
    setExpiredate(object_Object.getFieldByName(mapper("expiredate")).asDate());
    setHistoryflag(object_Object.getFieldByName(mapper("historyflag")).asBoolean());
    
    setUpdateflag(true) ;
    
    return super.obtain(object_Object);
  }


  /**
   * Returns 1 when a row for the user exists and has been loaded, otherwise 0; only the first row
   * is read.
   */
  public int retrieve(Connection as_connection) throws Exception {
  
    KnSQL fsSQL = new KnSQL(this);
    fsSQL.append("select * from "+getTable()+" where ");     
    
    fsSQL.append("userid=?userid ");
    fsSQL.setParameter("userid", getUserid());

    int li_Return = 0;
    ResultSet lo_Result = fsSQL.executeQuery(as_connection);
    if(lo_Result.next()) {
      li_Return = li_Return + 1;
      fetchResult(lo_Result);
    }
    lo_Result.close();

    return li_Return;
  }



  /**
   * Setter Method for the Models Attribute 'expiredate'.<p>
   * @param aj_expiredate the new expiredate value to be set
   */
  public void setExpiredate(java.sql.Date aj_expiredate) {
    setMember("expiredate", aj_expiredate);    
  }

  
  
  /**
   * Setter Method for the Models Attribute 'historyflag'.<p>
   * @param ab_historyflag the new historyflag value to be set
   */
  public void setHistoryflag(boolean ab_historyflag) {
    setMember("historyflag", ab_historyflag);    
  }
  
  /**
   * Setter Method for the Models Attribute 'oldpassword'.<p>
   * @param as_oldpassword the new oldpassword value to be set
   */
  public void setOldpassword(String as_oldpassword) {
    setMember("oldpassword", as_oldpassword);    
  }
	
  
  public void setUpdateflag(boolean ab_flag) {
    updateflag = ab_flag; 
  }
  
  
  /**
   * Setter Method for the Models Attribute 'userid'.<p>
   * @param as_Userid the new userid value to be set
   */
  public void setUserid(String as_Userid) {
    setMember("userid",as_Userid);
  }

  public void setUserpassword(String userpassword) {
    setMember("userpassword",userpassword);
  }

  public int update(Connection as_connection) throws Exception {
    BeanUtility bu = new BeanUtility(this) ; 
    PasswordLibrary plib = new PasswordLibrary(this) ; 

    Date logondate = bu.parseSQLDate(global.getFsDate());

	String syncsba = synsbaflag ;

	// Sync is on when the flag is 1 or Y in any case; a null flag counts as off.
	boolean sync = (syncsba!=null)&&(syncsba.equals("1")||syncsba.equalsIgnoreCase("Y")) ;
	if( sync){
		 // On the sync path the remote script runs first, so a remote failure throws before any
		 // local change is written.
		 execShell() ;
		  String password = getUserpassword() ;
		  // Only the first 8 characters are encrypted and stored: a 10-character password keeps
		  // its first 8.
		  if (password.length() > 8 ) password = password.substring(0, 8);
		  String enpassword = plib.encrypt(password) ;
		  setUserpassword(enpassword) ;
	}else{
		Hashtable hat =plib.changePassword(as_connection,getUserid(),getOldpassword(),getUserpassword(),logondate,isHistoryflag());	

		if( hat != null ){
			String result = (String)hat.get("result") ;
			// A result of false aborts with an exception built from the returned table.
			if( "false".equalsIgnoreCase(result) ){
				if( "-3002".equals( (String)hat.get("errno"))){
					countPasswordfailtimes(as_connection);
				}
				throw BeanException.createException("update",hat);
			}
			// Any non-null table without a false result ends here with 1, and the update statement
			// below is not run.
			return 1 ;
		}else{
			// With a null table the new password is encrypted here and written by the statement
			// below.
			String password = plib.encrypt(getUserpassword()) ;
			setUserpassword(password) ;
		}
	}

    KnSQL fsSQL = new KnSQL(this);

    fsSQL.append("update "+getTable()+" set ");    
    fsSQL.append("userpassword=?userpassword ");
	// The expiry column is set only when an expire date was supplied, and the same check guards
	// its parameter.
	if( getExpiredate() != null )
			fsSQL.append(", passwordexpiredate=?passwordexpiredate ");
	fsSQL.append(", loginfailtimes=?loginfailtimes ") ;

    fsSQL.append("where ");
    fsSQL.append("userid=?userid ");
    fsSQL.setParameter("userpassword", getUserpassword());    
    fsSQL.setParameter("userid", getUserid());   
	fsSQL.setParameter("loginfailtimes", 0 ); 
	if( getExpiredate() != null )
		fsSQL.setParameter("passwordexpiredate", getExpiredate() );     

    return fsSQL.executeUpdate(as_connection);
  }



  public boolean validateUpdate(Connection as_connection) throws Exception {
    // A null or blank user id is rejected with error code -2008 before any query.
    if( (getUserid() == null) || (getUserid().trim().equals("")) ) {
      throw new SQLException("Userid is unspecified","userid",-2008);
    }
    
    KnSQL fsSQL = new KnSQL(this);
    fsSQL.append("select lockflag,syncsba,loginfailtimes from "+getTable()+" where ");     
    
    fsSQL.append("userid=?userid ");
    fsSQL.setParameter("userid", getUserid());

    ResultSet lo_Result = fsSQL.executeQuery(as_connection);
    if( lo_Result.next()) {
	  this.synsbaflag = lo_Result.getString("syncsba") ;
	  this.lockflag = lo_Result.getString("lockflag") ;
	  this.loginfailtimes = lo_Result.getInt("loginfailtimes") ;
    }
    lo_Result.close();
	  // A locked account is refused with code 5005 only when sync is off; with sync on the lock
	  // flag is not checked.
	  boolean sync = (synsbaflag!=null)&&(synsbaflag.equals("1")||synsbaflag.equalsIgnoreCase("Y")) ;
	  if( ! sync )
		  if( "1".equals(lockflag))
				  throw new BeanException("validateUpdate",5005) ;
    
	return true ;
  }
  
  //+-----+----------------+-------------------+-----------------------+
  //| GEN : END : MEMBERS
  //+-----+----------------+-------------------+-----------------------+

  
}

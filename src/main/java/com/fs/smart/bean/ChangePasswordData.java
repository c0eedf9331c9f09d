/*
 * Changes a user's password in the tuser table, optionally through a remote shell on configured
 * hosts. obtain copies the request fields from the incoming bean and marks the bean for update.
 * validateUpdate checks the userid, loads the lock, sync and failure-count columns into fields,
 * and rejects a locked account. update uses those fields to choose between the remote-shell path
 * and the PasswordLibrary path, encrypts the new password, copies it into ttrader for the MKT
 * division and writes tuser. A wrong old password raises the failure count through CounterBean.
 */
package com.fs.smart.bean;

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

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The four row flags below keep their defaults, "0" and 0, until validateUpdate loads them. update
 * and countPasswordfailtimes read them, so without that load update takes the PasswordLibrary
 * path.
 */
public class ChangePasswordData extends BeanData {

	/*===================================================
	 * Set when the bean was obtained for a
	 * password update.
	 *===================================================*/
	private boolean updateflag = false;
	/*- Synchronization flag[syncsba].-*/
	private String synsbaflag = "0";
	/*- Synchronization flag[syncos].-*/
	private String synosflag = "0";
	/*- Lock flag.-*/
	private String lockflag = "0";
	/*- Login fail times.-*/
	private int loginfailtimes = 0;
	
	/*======================================================
	 * Public Method(s).
	 *======================================================*/
	/*- @Override fetchResult().-*/
	public void fetchResult(ResultSet resultset) throws SQLException {
		// The superclass fills its own fields first; the two explicit copies then make userid and
		// userpassword hold the stored row values, so after retrieve userpassword is the stored
		// password, not the requested one.
		super.fetchResult(resultset);
		setUserid(resultset.getString("userid"));
		setUserpassword(resultset.getString("userpassword"));
	}
	
	/*- @Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + ChangePasswordData.class
				+ "=$Revision: 1.5 $\n";
	}
	
	public Date getExpiredate() {
		return getDate("expiredate");
	}
	
	public String getOldpassword() {
		return getString("oldpassword");
	}
	
	public String getUserid() {
		return getString("userid");
	}
	
	public String getUserpassword() {
		return getString("userpassword");
	}
	
	/*- @Override initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Persistence.-*/
		setTable("tuser");
		/*- Builder.-*/
		addSchema("userid", Types.VARCHAR);
		addSchema("userpassword", Types.VARCHAR);
		// map ties each data field to the bean member it comes from: userid to user and
		// userpassword to password. The other fields keep the same name on both sides.
		map("userid", "user");
		map("userpassword", "password");
		/*- Extends.-*/
		addSchema("expiredate", Types.DATE);
		map("expiredate", "expiredate");
		
		addSchema("oldpassword", Types.VARCHAR);
		map("oldpassword", "oldpassword");
		
		addSchema("historyflag", Types.VARCHAR);
		map("historyflag", "historyflag");
	}
	
	public boolean isHistoryflag() {
		return getBoolean("historyflag");
	}
	
	/*- Whether the bean was obtained for a password update.-*/
	public boolean isUpdateflag() {
		return updateflag;
	}
	
	public static void main(String argv[]) {
		try {
			// With no arguments nothing runs. Flags match case-insensitively and take the next
			// argument as their value, and a flag given as the last argument is ignored. Example:
			// "-u u1 -p old -n new" sets userid, old password and new password before execShell
			// runs.
			if (argv.length > 0) {
				/*- Option(s).-*/
				String syncsba = "1";
				
				ChangePasswordData fsBean = new ChangePasswordData();
				
				/*- Analyze command line arguments.-*/
				for (int index = 0, last = argv.length; index < last; index ++) {
					String fsItem = argv[index];
					if (fsItem.equalsIgnoreCase("-u")) {
						/*- User[userid] for login.-*/
						if (argv.length > (index + 1)) {
							fsBean.setUserid(argv[index + 1]);
						}
					} else if (fsItem.equalsIgnoreCase("-p")) {
						/*- Old Password[oldpassword].-*/
						if (argv.length > (index + 1)) {
							fsBean.setOldpassword(argv[index + 1]);
						}
					} else if (fsItem.equalsIgnoreCase("-n")) {
						/*- New Password[userpassword].-*/
						if (argv.length > (index + 1)) {
							fsBean.setUserpassword(argv[index + 1]);
						}
					} else if (fsItem.equalsIgnoreCase("-s")) {
						/*- Synchronize[syncsba].-*/
						if (argv.length > (index + 1)) {
							syncsba = argv[index + 1];
						}
					}
				}
				
				fsBean.execShell();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*- @Override obtain().-*/
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		// A null bean goes straight to the superclass, with no field copying and without setting
		// updateflag.
		if (bean == null) {
			return super.obtain(bean);
		}
		/*- Explicit mapping.-*/
		setUserid(bean.getFieldByName(mapper("userid")).asString());
		setUserpassword(bean.getFieldByName(mapper("userpassword")).asString());
		
		setOldpassword(bean.getFieldByName(mapper("oldpassword")).asString());
		
		setExpiredate(bean.getFieldByName(mapper("expiredate")).asDate());
		setHistoryflag(bean.getFieldByName(mapper("historyflag")).asBoolean());
		
		/*- @Internal use.-*/
		setUpdateflag(true);
		
		return super.obtain(bean);
	}

	/*- @Override retrieve().-*/
	public int retrieve(Connection connection) throws Exception {
		/*- SQL syntax.-*/
		KnSQL fsKnSQL = new KnSQL(this);
		fsKnSQL.append("select * from " + getTable() + " where ");
		fsKnSQL.append("userid=?userid ");
		
		/*- Set parameter(s).-*/
		fsKnSQL.setParameter("userid", getUserid());
		
		/*- Result(s).-*/
		int result = 0;
		
		// Only the first matching row is fetched, so the result is 1 when the userid exists and 0
		// otherwise.
		ResultSet resultset = fsKnSQL.executeQuery(connection);
		if (resultset.next()) {
			result ++;
			fetchResult(resultset);
		}
		
		return result;
	}

	public void setExpiredate(Date newExpiredate) {
		setMember("expiredate", newExpiredate);
	}

	public void setHistoryflag(boolean newHistoryflag) {
		setMember("historyflag", newHistoryflag);
	}

	public void setOldpassword(String newOldpassword) {
		setMember("oldpassword", newOldpassword);
	}

	/*- Marks that the bean was obtained for a password update.-*/
	public void setUpdateflag(boolean updateflag) {
		this.updateflag = updateflag;
	}

	public void setUserid(String newUserid) {
		setMember("userid", newUserid);
	}

	public void setUserpassword(String newUserpassword) {
		setMember("userpassword", newUserpassword);
	}
	
	/**
	 * The result depends on the path taken. After a successful PasswordLibrary change it returns 1
	 * and skips the tuser update below. On the remote-shell path, or when changePassword returns
	 * null, it falls through to the SQL update and returns that statement's row count.
	 */
	public int update(Connection connection) throws Exception {
		/*- Convert beans.-*/
		BeanUtility fsUtility = new BeanUtility(this);
		/*- Password library.-*/
		PasswordLibrary plib = new PasswordLibrary(this);
		
		Date logondate = fsUtility.parseSQLDate(global.getFsDate());
		/*- Synchronization with SBA?.-*/
		String syncsba = synsbaflag;
		/*- Transaction user productive division.-*/
		String fsDivision = global.getFsDivision();
		
		/*- Synchronization flag[syncos] set?.-*/
		boolean synco = (synosflag != null)
				&& ((synosflag.equals("1") || synosflag.equalsIgnoreCase("Y")));
		// syncos counts as set for "1" or for "Y" in either case, and a null flag counts as not
		// set. Example: "y" takes the remote path, while "0" or "N" takes the library path.
		if (synco) {
			/*- Execute local shell script to remote.-*/
			execShell();
			
			/*- Encrypt password now, at most 8 characters.-*/
			String password = getUserpassword();
			// The remote shell has already run with the full plain password; only the stored copy
			// is cut to 8 characters before encrypting, so "abcdefghij" is stored as the
			// encryption of "abcdefgh".
			if (password.length() > 8) { password = password.substring(0, 8); }
			String enpassword = plib.encrypt(password);
			setUserpassword(enpassword);
		}
		else {
			/*- update password.-*/
			Hashtable resultMap = plib.changePassword(connection, getUserid(), getOldpassword(), getUserpassword(), logondate, isHistoryflag());
			// A null result map leaves chgsuccess false, so the code still encrypts and then falls
			// through to the SQL update below.
			boolean chgsuccess = false;
			if (resultMap != null) {
				String result = (String) resultMap.get("result");
				// Only a result of "false", in any case, counts as failure; any other value,
				// including a missing one, is treated as success. Only error -3002 raises the
				// failure count, and every failure ends in a BeanException built from the result
				// map.
				if ("false".equalsIgnoreCase(result)) {
					String errno = (String)resultMap.get("errno");
					/*- Counting failure password, -3002.-*/
					if ("-3002".equals(errno)) {
						countPasswordfailtimes(connection);
					}
					
					throw BeanException.createException("update", resultMap);
				}
				/*- Change password succeeded.-*/
				chgsuccess = true;
			}
			
			/*- Encrypt password now.-*/
			String password = plib.encrypt(getUserpassword());
			// Encryption runs before updateTTrader, so the trader table receives the encrypted
			// value, not the plain text.
			setUserpassword(password);
			
			if (chgsuccess) {
				/*- Update trader password.-*/
				if ((fsDivision != null) && fsDivision.equalsIgnoreCase("MKT")) {
					updateTTrader(connection);
				}
				
				return 1;
			}
		}
		
		/*- Update trader password.-*/
		if ((fsDivision != null) && fsDivision.equalsIgnoreCase("MKT")) {
			// On the paths that reach this point, the trader table is written before tuser, and
			// only when the division is MKT, compared case-insensitively.
			updateTTrader(connection);
		}

		/*- SQL Statement.-*/
		KnSQL fsKnSQL = new KnSQL(this);
		fsKnSQL.append("update " + getTable() + " set ");
		
		fsKnSQL.append("userpassword=?userpassword ");
		// The expiry column is set only when an expiry date was supplied; with a null date the
		// existing column value stays as it is.
		if (getExpiredate() != null) {
			fsKnSQL.append(", passwordexpiredate=?passwordexpiredate ");
		}
		// Every write through this statement resets loginfailtimes to 0.
		fsKnSQL.append(", loginfailtimes=?loginfailtimes ");
		
		fsKnSQL.append("where ");
		fsKnSQL.append("userid=?userid ");
		
		/*- Set parameter(s).-*/
		fsKnSQL.setParameter("userpassword", getUserpassword());
		
		fsKnSQL.setParameter("userid", getUserid());
		
		fsKnSQL.setParameter("loginfailtimes", 0);
		
		if (getExpiredate() != null) {
			fsKnSQL.setParameter("passwordexpiredate", getExpiredate());
		}
		
		/*- result.-*/
		return fsKnSQL.executeUpdate(connection);
	}

	/*- @Override validateUpdate().-*/
	public boolean validateUpdate(Connection connection) throws Exception {
		// A null or blank userid is rejected with code -2008 before any query runs.
		if ((getUserid() == null) || (getUserid().trim().equals(""))) {
			throw new SQLException("Userid is unspecified"
					, "userid", -2008);
		}
		
		KnSQL fsKnSQL = new KnSQL(this);
		fsKnSQL.append("select lockflag,syncsba,syncos,loginfailtimes from " + getTable() + " where ");
		fsKnSQL.append("userid=?userid ");
		/*- Set parameter(s).-*/
		fsKnSQL.setParameter("userid", getUserid());
		ResultSet resultset = fsKnSQL.executeQuery(connection);
		/*- Lock Account flag.-*/
		if (resultset.next()) {
			// If no row matches, the four fields keep their previous values, so an unknown user is
			// not stopped by the lock check.
			synsbaflag = resultset.getString("syncsba");
			synosflag = resultset.getString("syncos");
			lockflag = resultset.getString("lockflag");
			loginfailtimes = resultset.getInt("loginfailtimes");
		}
		resultset.close();
		/*- Synchronization flag[syncos] set?.-*/
		boolean sync = (synosflag != null)
				&& ((synosflag.equals("1") || synosflag.equalsIgnoreCase("Y")));
		/*- Lock status.-*/
		if (!sync) {
			// A locked account blocks the change with code 5005 only when syncos is not set; with
			// syncos set, the lock flag is not checked here.
			if ("1".equals(lockflag)) {
				/*- throw BeanException.-*/
				throw new BeanException("validateUpdate", 5005);
			}
		}
		
		return true;
	}
	
	
	/*-------------------------------------
	 * Change password via remote shell.
	 *-------------------------------------*/
	private void execShell() throws Exception {
		/*- Determine shell script and host(s) from configuration.-*/
		Object scriptValue = GlobalVariable.getVariable("REMOTE_SCRIPT");
		// Both settings must be present. If either is missing, the method returns without running
		// any command, and update carries on as if the shell had succeeded.
		Object hostValue = GlobalVariable.getVariable("REMOTE_HOST");
		Trace.debug(this, "remote shell script : "+scriptValue);
		if ((scriptValue == null) || (hostValue == null)) { return; }
		/*- Scripting shell for execution.-*/
		String command = scriptValue.toString();
		/*-- User/Password.-*/
		String user = getUserid();
		String pwd = getOldpassword();
		
		// Hosts are split on commas and spaces, so "h1, h2" gives two hosts.
		StringTokenizer token = new StringTokenizer(hostValue.toString(), ", ");
		String response;
		/*- Connect to defined host(s), every one must succeed.-*/
		while (token.hasMoreElements()) {
			/*- Host.-*/
			String host = token.nextToken();
			Trace.debug(this, "remote connect to : "+host);

			RemoteShellInterface remote = RemoteManager.getRemoteShellInterface(host);
			remote.addRemoteShellListener(new RemoteShellListener() {
				public void notifyRemote(String text) {
					Trace.debug(this, text);
				}
			});
			// The remote login uses the userid with the old password, so this must run while the
			// old password is still the valid one.
			remote.setRemoteUser(user);
			remote.setPassword(pwd);
			remote.setLocalUser(user);
			
			/*[| BEGIN REMOTE SHELL |]*/
			remote.connect();
			try {
				// The script receives the old and new passwords as two single-quoted arguments
				// after the configured command.
				response = remote.execute(command + " " + quoteArgument(getOldpassword()) + " " + quoteArgument(getUserpassword()));
				Trace.debug(this, "Response : ["+response+"]");
			} finally {
				remote.disconnect();
			}
			/*[| END REMOTE SHELL |]*/
			
			if (remote.isError()) {
				/*- appear error.-*/
				throw new Exception(remote.getErrorMessage());
			}
			// A host counts as done only when its response contains "Change Password Success". The
			// first failure stops the loop with an exception, so later hosts are left untouched
			// while earlier ones have already changed.
			if (response.indexOf("Change Password Success") >= 0) {
				/*- succeeded, go on with next host.-*/
				continue;
			}
			
			/*- Notify failure.-*/
			throw new Exception(response);
		}
	}
	
	/*- Quote a value as a single shell argument.-*/
	private static String quoteArgument(String value) {
		// Null becomes an empty pair of quotes. Each embedded quote closes the string, adds an
		// escaped quote and reopens it, so it's becomes 'it'\''s'.
		if (value == null) { value = ""; }
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	/**
	 * Returns the syncsba column for the given userid, or null when no row matches.
	 */
	public String getSync(Connection connection, String userid) throws Exception {
		String result = null;
		
		/*- SQL Statement.-*/
		KnSQL fsKnSQL = new KnSQL(this);
		fsKnSQL.append("select syncsba from " + getTable() + " where ");
		fsKnSQL.append("userid=?userid ");
		/*- Set parameter(s).-*/
		fsKnSQL.setParameter("userid", userid);
		ResultSet resultset = fsKnSQL.executeQuery(connection);
		if (resultset.next()) {
			result = resultset.getString("syncsba");
		}
		resultset.close();
		
		return result;
	}
	
	/*- Count password fail times.-*/
	public void countPasswordfailtimes(Connection connection) throws Exception {
		// The count builds on the value that validateUpdate loaded. Example: 2 stored failures
		// become 3, and with a policy limit of 3 the counter bean is also told to lock; a limit of
		// 0 or less never locks.
		int failuretimes = ++loginfailtimes;
		PolicyData policy = new PolicyData();
		policy.setUserid(getUserid());
		policy.retrieve(connection);
		int maxfailure = policy.getLoginfailtime();
		
		/*- call countbean.-*/
		CounterBean fsCounterBean = new CounterBean();
		if (failuretimes >= maxfailure && maxfailure > 0) {
			fsCounterBean.setLock("1");
		}
		fsCounterBean.setCounter("1");
		fsCounterBean.setUser(getUserid());
		
		// The message and the update action are set on a clone of the global context rather than
		// on global itself.
		GlobalBean fsHandler = (GlobalBean) global.clone();
		fsHandler.setFsMessage("Count Fail Password");
		fsHandler.setFsAction("update");
		fsCounterBean.execute(fsHandler);
	}
	
	/*-
	 * Synchronize password into trader table.
	 *-*/
	public int updateTTrader(Connection connection) throws Exception {
		Trace.info("*** updateTTrader ***");
		
		/*- build sql-*/
		KnSQL fsKnSQL = new KnSQL();
		// Only ttrader rows for this userid with xchgmkt '1' get the new password; the return
		// value is the number of rows changed.
		fsKnSQL.append("update ttrader set traderpassword = ?traderpassword");
		fsKnSQL.append(" \n");
		fsKnSQL.append(" where userid = ?userid");
		fsKnSQL.append(" \n");
		fsKnSQL.append("   and xchgmkt = '1'");
		fsKnSQL.append(" \n");
		
		fsKnSQL.setParameter("traderpassword", getUserpassword());
		fsKnSQL.setParameter("userid", getUserid());
		
		return fsKnSQL.executeUpdate(connection);
	}
}

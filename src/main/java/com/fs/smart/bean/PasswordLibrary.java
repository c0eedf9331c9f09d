package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.GlobalVariable;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * Password library: encrypts passwords with PasswordEncrypt, reads a user's tuser row and
 * password policy, and writes a new password into tuser. It never changes its owner's members.
 */
public class PasswordLibrary {

	/*===================================================
	 * Owner of the SQL and of the policy read.
	 *===================================================*/
	private BeanData owner = null;
	/*- Connection used by getUserInformation() and updatePassword().-*/
	private Connection connection = null;
	/*- User[userid] last read by getUserInformation(), null when not found.-*/
	private String userid = null;
	/*- Stored password[tuser.userpassword] of that user.-*/
	private String userpassword = null;
	/*- Policy[tppwd.pwdexpireday] of that user, else DEFAULT.-*/
	private int pwdexpireday = 0;
	
	public PasswordLibrary(BeanData owner) {
		this.owner = owner;
	}
	
	/*======================================================
	 * Public Method(s).
	 *======================================================*/
	/*- The digest sign-on compares stored passwords with.-*/
	public String encrypt(String text) {
		return new PasswordEncrypt().encrypt(text);
	}
	
	/*- Same digest as encrypt().-*/
	public String encryptPassword(String text) {
		return encrypt(text);
	}
	
	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	
	/*- Reads the tuser row and the password policy of the user, true when the user exists.-*/
	public boolean getUserInformation(String userid) throws Exception {
		// Cleared first, so a user that is not found leaves nothing of the previous user behind.
		this.userid = null;
		this.userpassword = null;
		this.pwdexpireday = 0;
		
		/*- SQL Statement.-*/
		KnSQL fsKnSQL = new KnSQL(owner);
		fsKnSQL.append("select userid,userpassword from tuser where ");
		fsKnSQL.append("userid=?userid ");
		/*- Set parameter(s).-*/
		fsKnSQL.setParameter("userid", userid);
		ResultSet resultset = fsKnSQL.executeQuery(connection);
		// Only the first matching row is read.
		if (resultset.next()) {
			this.userid = resultset.getString("userid");
			this.userpassword = resultset.getString("userpassword");
		}
		resultset.close();
		
		/*- Policy of the user, else DEFAULT.-*/
		PolicyData policy = new PolicyData();
		policy.setRelatable(owner);
		policy.setUserid(userid);
		policy.retrieve(connection);
		this.pwdexpireday = policy.getPwdexpireday();
		
		Trace.debug(owner, "user information : " + userid + " found=" + (this.userid != null) + " pwdexpireday=" + pwdexpireday);
		// True only when a tuser row was found, whatever the policy read gave.
		return this.userid != null;
	}
	
	/*-
	 * Writes the password encrypted, the expiry date (date, else today, plus pwdexpireday when
	 * above 0) and loginfailtimes 0; true when the row changed. historyflag is taken but no
	 * history table is kept.
	 *-*/
	public boolean updatePassword(String userid, String password, Date date, boolean historyflag) throws Exception {
		// Reads again unless the last read was for this userid, so pwdexpireday belongs to this
		// user.
		if ((userid == null) || !userid.equals(this.userid)) {
			getUserInformation(userid);
		}
		// With pwdexpireday 0 or less, passwordexpiredate keeps its stored value.
		boolean expiring = pwdexpireday > 0;
		
		/*- SQL Statement.-*/
		KnSQL fsKnSQL = new KnSQL(owner);
		fsKnSQL.append("update tuser set ");
		fsKnSQL.append("userpassword=?userpassword ");
		if (expiring) {
			fsKnSQL.append(", passwordexpiredate=?passwordexpiredate ");
		}
		// Any new password clears the failure count.
		fsKnSQL.append(", loginfailtimes=0 ");
		fsKnSQL.append("where ");
		fsKnSQL.append("userid=?userid ");
		
		/*- Set parameter(s).-*/
		String enpassword = encrypt(password);
		fsKnSQL.setParameter("userpassword", enpassword);
		if (expiring) {
			// With pwdexpireday 90, the expiry is 90 days after date, or after today when date is
			// null.
			Date from = (date == null) ? new Date(System.currentTimeMillis()) : date;
			fsKnSQL.setParameter("passwordexpiredate", Date.valueOf(from.toLocalDate().plusDays(pwdexpireday)));
		}
		fsKnSQL.setParameter("userid", userid);
		
		int rows = fsKnSQL.executeUpdate(connection);
		Trace.info(owner, "update password for user : " + userid + " rows=" + rows);
		// False when no row matched the userid.
		return rows > 0;
	}
	
	/*-
	 * Checks the old password's encryption against the stored one (the initial password
	 * INITIAL_PASSWORD may also be stored plain), then updates it.
	 * Answers "result" "true", or "false" with "errno" -3001 (unknown user) / -3002 (wrong
	 * old password) and a "message".
	 *-*/
	public Hashtable<String, String> changePassword(Connection connection, String userid, String oldpassword, String newpassword, Date date, boolean historyflag) throws Exception {
		Hashtable<String, String> result = new Hashtable<String, String>();
		// Stored for the getUserInformation and updatePassword calls below.
		setConnection(connection);
		
		if (!getUserInformation(userid)) {
			result.put("result", "false");
			result.put("errno", "-3001");
			result.put("message", "User not found : " + userid);
			return result;
		}
		
		// Nulls compare as empty strings, so equals never receives null.
		String stored = (userpassword == null) ? "" : userpassword;
		String old = (oldpassword == null) ? "" : oldpassword;
		Object initpassword = GlobalVariable.getVariable("INITIAL_PASSWORD");
		// Falls back to "password" when INITIAL_PASSWORD is not set.
		boolean initial = old.equals((initpassword == null) ? "password" : initpassword.toString());
		// Plain comparison applies only when the typed old password is the initial one. Any other
		// must match in encrypted form, so typing the stored digest does not pass.
		if (!(initial && stored.equals(old)) && !stored.equals(encrypt(old))) {
			result.put("result", "false");
			result.put("errno", "-3002");
			result.put("message", "Old password does not match");
			return result;
		}
		
		// getUserInformation above already set this userid, so updatePassword does not read the
		// user again.
		updatePassword(userid, newpassword, date, historyflag);
		result.put("result", "true");
		return result;
	}
}

package com.fs.smart.authen;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.misc.PasswordEncrypt;
import com.fs.smart.Db;

public class SmartSignonTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	private static String tso(String column) throws Exception {
		return Db.value("select " + column + " from tuser where userid='tso'");
	}

	/**
	 * Sign-on errors carry no code attribute, unlike the authen answers.
	 */
	private static void error(String answer, String text) {
		assertTrue(answer, answer.startsWith("<message type=\"error\">") && answer.contains("<body>" + text));
	}

	@Test // A right password answers the result with branch and product URLs; the session keeps it encrypted only
	public void signsOn() throws Exception {
		WebCall call = new WebCall();
		String answer = call.signon("tso", "secret1");
		assertTrue(answer, answer.startsWith("<message type=\"result\"><body>Signon</body><branch>00</branch>"));
		assertTrue(answer, answer.contains("<url>http://localhost:8080/security</url><url>http://localhost:8080/test</url>"));
		assertEquals(new PasswordEncrypt().encrypt("secret1"), call.session.getAttribute("fsLogonBean.password"));
	}

	@Test // empty user, unknown user, wrong password and the stored encrypted one are refused; only the known user is counted
	public void refusesBadInput() throws Exception {
		error(new WebCall().signon("", "secret1"), "User is undefined</body>");
		error(new WebCall().signon("nobody", "secret1"), "User not found</body>");
		// An unknown user has no row to count, so tso's count stays 0.
		assertEquals("0", tso("loginfailtimes"));
		error(new WebCall().signon("tso", "wrong"), "Password is incorrect</body>");
		assertEquals("1", tso("loginfailtimes"));
		error(new WebCall().signon("tso", tso("userpassword")), "Password is incorrect</body>");
		assertEquals("2", tso("loginfailtimes"));
	}

	@Test // success resets the count, the third failure locks, over the maximum is critical even with the right password
	public void countsAndLocks() throws Exception {
		Db.update("update tuser set loginfailtimes=1 where userid='tso'");
		assertTrue(new WebCall().signon("tso", "secret1").startsWith("<message type=\"result\">"));
		assertEquals("0", tso("loginfailtimes"));
		Db.update("update tuser set loginfailtimes=2 where userid='tso'");
		error(new WebCall().signon("tso", "wrong"), "Password is incorrect");
		assertEquals("3", tso("loginfailtimes"));
		assertEquals("1", tso("lockflag"));
		// Clearing the lock alone is not enough: with the count at 3, even the right password is
		// answered as critical.
		Db.update("update tuser set lockflag='0' where userid='tso'");
		String answer = new WebCall().signon("tso", "secret1");
		assertTrue(answer, answer.startsWith("<message type=\"critical\">") && answer.contains("failure over 3 times."));
	}

	@Test // a locked user and users of status P or C are refused with the right password and counted
	public void refusesLockedAndInactive() throws Exception {
		Db.update("update tuser set lockflag='1' where userid='tso'");
		error(new WebCall().signon("tso", "secret1"), "You are locking, please contact administrator");
		// A locked user is counted even when the password is right.
		assertEquals("1", tso("loginfailtimes"));
		Db.update("update tuser set lockflag='0', status='P' where userid='tso'");
		error(new WebCall().signon("tso", "secret1"), "You are not active, please contact administrator");
		assertEquals("2", tso("loginfailtimes"));
		// The count is reset to 0 so that status C shows its own increment to 1.
		Db.update("update tuser set loginfailtimes=0, status='C' where userid='tso'");
		error(new WebCall().signon("tso", "secret1"), "You are not active, please contact administrator");
		assertEquals("1", tso("loginfailtimes"));
	}

	@Test // initial password flags 5003, long expired refuses (5001), near expiry warns (5000)
	public void answersPasswordAge() throws Exception {
		// The stored value is plain 'password', so the initial-password path matches without
		// encryption and sets 5003 in the session.
		Db.update("update tuser set userpassword='password' where userid='tso'");
		WebCall call = new WebCall();
		assertTrue(call.signon("tso", "password").startsWith("<message type=\"result\">"));
		assertEquals("5003", call.session.getAttribute("fs_initpassword"));
		// Stored as the SHA-256 hex of secret1 so the password check passes and the expiry rule is
		// reached.
		Db.update("update tuser set userpassword=encode(sha256('secret1'), 'hex'), passwordexpiredate=CURRENT_DATE - 100 where userid='tso'");
		// An expiry 100 days back exceeds the 30 days allowed, so sign-on is refused.
		Db.update("update tppwd set notloginafterday=30 where userid='DEFAULT'");
		error(new WebCall().signon("tso", "secret1"), "Your password was expired within 100 days");
		// Three days ahead gives a warning, not a refusal.
		Db.update("update tuser set passwordexpiredate=CURRENT_DATE + 3 where userid='tso'");
		String answer = new WebCall().signon("tso", "secret1");
		assertTrue(answer, answer.startsWith("<message type=\"result\">")
				&& answer.contains("<warning>Your password will be expired in 3 days"));
	}

	@Test // action forwards with fs_xml in the session, never into WEB-INF; signing on again kicks the user's other session out
	public void forwardsAndKicksOut() throws Exception {
		WebCall first = new WebCall();
		// With an action, the body is empty and the answer travels in the session as fs_xml.
		assertEquals("", first.signon("tso", "secret1", "action", "/x.jsp"));
		assertEquals("/x.jsp", first.response.getForwardedUrl());
		assertTrue(((String) first.session.getAttribute("fs_xml")).startsWith("<message type=\"result\"><body>Signon</body>"));
		WebCall second = new WebCall();
		second.signon("tso", "secret1");
		// The second sign-on of the same user invalidates the first session.
		assertTrue(first.session.isInvalid());
		assertFalse(second.session.isInvalid());
		WebCall inside = new WebCall();
		// A target inside WEB-INF is not forwarded; the answer comes back in the body instead.
		assertTrue(inside.signon("tso", "secret1", "action", "/WEB-INF/web.xml").startsWith("<message type=\"result\">"));
		assertNull(inside.response.getForwardedUrl());
	}
}

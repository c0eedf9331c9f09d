/*
 * Tests WebCall.authen against sample data that is reset before each test. A successful answer
 * must carry the session id, e-mail and system date items, and the accessor must hold the
 * permissions of the user's groups. A wrong password adds to tuser.loginfailtimes, a success
 * clears it, and reaching the limit sets lockflag.
 */
package com.fs.smart.authen;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.fs.smart.Db;

public class SmartAuthenticatorTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	private static String tso(String column) throws Exception {
		return Db.value("select " + column + " from tuser where userid='tso'");
	}

	@Test // The answer items and the menu tree's union of the groups' rights
	public void authenticatesWithMenu() throws Exception {
		// Fixing the company date makes the SYSTEMDATE item predictable: 2001-02-03 is answered
		// day first as 03/02/2001.
		Db.update("update tcomp set systemdate=DATE '2001-02-03'");
		WebCall call = new WebCall();
		String answer = call.authen("tso", "secret1");
		assertTrue(answer, answer.startsWith("<message type=\"result\"><body>Signon</body>"));
		assertTrue(answer, answer.contains("<item name=\"SESSIONID\">" + call.session.getId() + "</item>"));
		assertTrue(answer, answer.contains("<item name=\"EMAIL\">tso@example.com</item>"));
		assertTrue(answer, answer.contains("<item name=\"SYSTEMDATE\">03/02/2001</item>"));
		// Both programs must report the permitted actions as "1", and tfs002 must allow both
		// insert and retrieve.
		assertEquals("1", call.accessor().getPermission("tfs001").getPermits().get("insert"));
		Map permits = call.accessor().getPermission("tfs002").getPermits();
		assertEquals("1", permits.get("insert"));
		assertEquals("1", permits.get("retrieve"));
	}

	@Test // SigninData counts a wrong password (the stored encrypted one too), resets the count on success and locks at tppwd.loginfailtime
	public void countsResetsAndLocks() throws Exception {
		// Sending the stored digest as the password is refused with code -3002 and counted,
		// raising loginfailtimes from 0 to 1.
		String answer = new WebCall().authen("tso", tso("userpassword"));
		assertTrue(answer, answer.startsWith("<message type=\"error\" code=\"-3002\">"));
		assertEquals("1", tso("loginfailtimes"));
		assertTrue(new WebCall().authen("tso", "secret1").startsWith("<message type=\"result\">"));
		assertEquals("0", tso("loginfailtimes"));
		// Starting from 2, one more failure makes 3, which reaches the limit in the sample tppwd
		// data, so lockflag becomes "1".
		Db.update("update tuser set loginfailtimes=2 where userid='tso'");
		new WebCall().authen("tso", "wrong");
		assertEquals("3", tso("loginfailtimes"));
		assertEquals("1", tso("lockflag"));
	}
}

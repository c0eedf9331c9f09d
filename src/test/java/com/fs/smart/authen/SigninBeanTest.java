/*
 * Tests SigninBean through TheTransportor. An update action writes password, status and lock flag
 * into tso's tuser row. A retrieve with checking "true" reports in getChecking() whether the user
 * and password pass. Db.reset() restores the sample rows before each test.
 */
package com.fs.smart.authen;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Db;

public class SigninBeanTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	/** Update stores the password encrypted and writes status and lock flag. */
	@Test
	public void signinRecordUpdate() throws Exception {
		SigninBean bean = new SigninBean();
		bean.setUser("tso");
		bean.setPassword("newpass1");
		bean.setStatus("C");
		bean.setLockflag("1");
		GlobalBean global = new GlobalBean();
		global.setFsAction("update");
		TheTransportor.transport(global, bean);
		// The stored value equals the PasswordEncrypt digest of "newpass1", so the plain text
		// never reaches the row.
		assertEquals(new PasswordEncrypt().encrypt("newpass1"), Db.value("select userpassword from tuser where userid = 'tso'"));
		assertEquals("C", Db.value("select status from tuser where userid = 'tso'"));
		assertEquals("1", Db.value("select lockflag from tuser where userid = 'tso'"));
	}

	/** Checking passes the right password only: not an unknown user, nor the stored encrypted password typed in. */
	@Test
	public void signinChecking() throws Exception {
		assertEquals("true", check("tso", "secret1"));
		assertEquals("false", check("nobody", "password"));
		// Passing the stored digest itself as the password must answer "false", even though it
		// matches the stored text exactly.
		assertEquals("false", check("tso", new PasswordEncrypt().encrypt("secret1")));
	}

	private static String check(String user, String password) throws Exception {
		SigninBean bean = new SigninBean();
		bean.setUser(user);
		bean.setPassword(password);
		// With the initial password set to "password", the unknown user "nobody" typing it still
		// answers "false".
		bean.setInitpassword("password");
		bean.setChecking("true");
		GlobalBean global = new GlobalBean();
		global.setFsAction("retrieve");
		TheTransportor.transport(global, bean);
		return bean.getChecking();
	}
}

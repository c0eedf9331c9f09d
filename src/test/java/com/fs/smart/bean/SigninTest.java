/*
 * Checks the retrieve side of LogonBean, SigninBean and SignonBean against the reset database. It
 * also checks how LogonBean and SigninBean copy what they read into an AccessorBean through
 * assign().
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.util.AccessorBean;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Db;

public class SigninTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	/**
	 * The retrieve action dispatches to the bean data's retrieve hook.
	 */
	private static void retrieve(BeanSchema bean) throws Exception {
		GlobalBean global = new GlobalBean();
		global.setFsAction("retrieve");
		TheTransportor.transport(global, bean);
	}

	/** LogonBean reads tuser and tuserinfo and assign() publishes them into the accessor. */
	@Test
	public void logonLookup() throws Exception {
		LogonBean bean = new LogonBean();
		bean.setUser("tso");
		retrieve(bean);
		assertEquals("Tester Eng", bean.getName());
		assertEquals("00", bean.getBranch());
		assertEquals("tso@example.com", bean.getEmail());

		AccessorBean acc = new AccessorBean();
		bean.assign(acc);
		assertEquals("tso", acc.getFsUser());
		assertEquals("00", acc.getFsBranch());
		assertEquals("Tester Eng", acc.getFsUserName());
		assertEquals("tso@example.com", acc.getFsEmail());
	}

	/** SigninBean and SignonBean read the user row with its policy (two rows); assign() publishes the password encrypted only. */
	@Test
	public void signinRead() throws Exception {
		// A non-zero count is seeded so the test can tell the value was actually read.
		Db.update("update tuser set loginfailtimes = 2 where userid = 'tso'");
		SigninBean bean = new SigninBean();
		bean.setUser("tso");
		retrieve(bean);
		assertEquals("Tester", bean.getMember("username"));
		assertEquals("A", bean.getStatus());
		assertEquals("2", bean.getLoginfailtimes());
		// The expected two rows are the user row and its policy row.
		assertEquals(2, bean.effectedTransactions());
		// The password is set only after retrieving. assign() is expected to place its encrypted
		// form, never the plain text, in the fsPassword variable.
		bean.setPassword("secret1");
		AccessorBean acc = new AccessorBean();
		bean.assign(acc);
		assertEquals(new PasswordEncrypt().encrypt("secret1"), acc.getFsVar("fsPassword"));

		SignonBean signon = new SignonBean();
		signon.setUser("tso");
		retrieve(signon);
		assertEquals("Tester", signon.getMember("username"));
	}
}

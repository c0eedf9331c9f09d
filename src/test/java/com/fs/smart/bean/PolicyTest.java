/*
 * Reads password and access policies after seeding tppwd and trip rows. PolicyBean (bean package)
 * and authen.PolicyBean are both fetched with a retrieve action, and the values they return are
 * checked. One case also runs PolicyData's command line and checks its printed row count.
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Console;
import com.fs.smart.Db;

public class PolicyTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	/**
	 * Returns the same bean it was given, typed as the caller's class, so its getters can be
	 * called directly.
	 */
	private static <T extends BeanSchema> T retrieve(T bean) throws Exception {
		GlobalBean global = new GlobalBean();
		global.setFsAction("retrieve");
		TheTransportor.transport(global, bean);
		return bean;
	}

	private static PolicyBean policy(String user) throws Exception {
		PolicyBean bean = new PolicyBean();
		bean.setUser(user);
		return retrieve(bean);
	}

	/** Password policy and IP range, the CLI's printed count, and the access window of authen.PolicyBean. */
	@Test
	public void passwordPolicy() throws Exception {
		// Only the DEFAULT row is changed; tso has no row of its own yet, so these values are
		// expected to reach tso.
		Db.update("update tppwd set starttime = '08:30:00', fromaccesstime = '2024-01-01 08:00:00',"
				+ " sessiontimeout = 45, trialdays = 14 where userid = 'DEFAULT'");
		PolicyBean bean = policy("tso");
		assertEquals("3", bean.getLoginfailtime());
		assertEquals("90", bean.getPwdexpireday());
		assertEquals("08:30:00", bean.getStarttime());
		assertEquals("127.0.0.1", bean.getFromrangeip());
		assertEquals("127.0.0.255", bean.getTorangeip());

		String printed = Console.printed(() -> PolicyData.main(new String[] { "-ms", "REFDB", "-u", "tso" }));
		assertTrue(printed, printed.contains("effected 1 rows."));

		com.fs.smart.authen.PolicyBean access = new com.fs.smart.authen.PolicyBean();
		access.setUser("tso");
		retrieve(access);
		// The stored timestamp comes back formatted as dd/MM/yyyy HH:mm:ss.
		assertEquals("01/01/2024 08:00:00", access.getFromaccesstime());
		assertEquals("45", access.getSessiontimeout());
		assertEquals("14", access.getTrialdays());
	}

	/** Rules: a user's own tppwd row wins over DEFAULT; the newest trip row dated up to today is in force. */
	@Test
	public void policyRules() throws Exception {
		// tso's own row, with 5 failures allowed, wins over DEFAULT's 3, while guest still falls
		// back to DEFAULT.
		Db.update("insert into tppwd (userid, loginfailtime, pwdexpireday) values ('tso', 5, 30)");
		assertEquals("5", policy("tso").getLoginfailtime());
		assertEquals("3", policy("guest").getLoginfailtime());

		// One range starts yesterday and one in ten days; only yesterday's is in force, so it is
		// the one expected.
		Db.update("insert into trip values (current_date - 1, '10.0.0.1', '10.0.0.9'),"
				+ " (current_date + 10, '192.168.0.1', '192.168.0.9')");
		PolicyBean bean = policy("tso");
		assertEquals("10.0.0.1", bean.getFromrangeip());
		assertEquals("10.0.0.9", bean.getTorangeip());
	}
}

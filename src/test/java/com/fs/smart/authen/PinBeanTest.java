/*
 * Tests the tppin PIN policy through PinBean. run() puts the action on a GlobalBean and hands both
 * to TheTransportor.transport. Each result is then checked with Db.value or by reading the bean's
 * fields back. Db.reset() before each test keeps rows from one test out of the next.
 */
package com.fs.smart.authen;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Db;

public class PinBeanTest {

	@Before
	public void setUp() throws Exception {
		// Truncates the tables and reloads db/sample.sql, so every test sees the same DEFAULT row
		// and users.
		Db.reset();
	}

	private static PinBean run(String action, PinBean bean) throws Exception {
		GlobalBean global = new GlobalBean();
		global.setFsAction(action);
		TheTransportor.transport(global, bean);
		return bean;
	}

	/**
	 * Fixes account ACC1, min length 4 and max same digit 2, so only the failure limit and max
	 * length vary between insert and update.
	 */
	private static PinBean pin(String user, String loginfailtime, String maxpinlength) {
		PinBean bean = new PinBean();
		bean.setUserid(user);
		bean.setAccount("ACC1");
		bean.setLoginfailtime(loginfailtime);
		bean.setMinpinlength("4");
		bean.setMaxpinlength(maxpinlength);
		bean.setMaxsamedigit("2");
		return bean;
	}

	/** A user's tppin row is inserted, updated and read back. */
	@Test
	public void pinPolicy() throws Exception {
		run("insert", pin("u2", "5", "8"));
		assertEquals("5", Db.value("select loginfailtime from tppin where userid = 'u2'"));
		assertEquals("ACC1", Db.value("select account from tppin where userid = 'u2'"));

		// The update with 4 and 10 replaces the inserted 5 and 8. The following retrieve reads 4
		// and 10 and keeps maxsamedigit 2.
		run("update", pin("u2", "4", "10"));
		assertEquals("10", Db.value("select maxpinlength from tppin where userid = 'u2'"));

		PinBean read = new PinBean();
		read.setUserid("u2");
		run("retrieve", read);
		assertEquals("4", read.getLoginfailtime());
		assertEquals("10", read.getMaxpinlength());
		assertEquals("2", read.getMaxsamedigit());
	}

	/** Rule: a user without a tppin row gets the DEFAULT row's values. */
	@Test
	public void pinFallsBackToDefault() throws Exception {
		PinBean read = new PinBean();
		// The expected 3, 6 and 90 come from the DEFAULT row, because tso has no tppin row of its
		// own in the sample data.
		read.setUserid("tso");
		run("retrieve", read);
		assertEquals("3", read.getLoginfailtime());
		assertEquals("6", read.getMaxpinlength());
		assertEquals("90", read.getPinexpireday());
	}
}

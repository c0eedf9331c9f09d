/*
 * Checks, against a freshly reset database, that CounterBean and LockBean change the tso row of
 * tuser. Each bean is sent through TheTransportor with an update action. The affected columns are
 * then read back with plain SQL.
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Db;

public class CounterLockTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	/**
	 * The "update" action makes BeanData.execute run validateUpdate and, only if that passes,
	 * update.
	 */
	private static void update(BeanSchema bean) throws Exception {
		GlobalBean global = new GlobalBean();
		global.setFsAction("update");
		TheTransportor.transport(global, bean);
	}

	/**
	 * Always targets user tso; counter and lock are passed as text exactly as a caller would post
	 * them.
	 */
	private static void count(String counter, String lock) throws Exception {
		CounterBean bean = new CounterBean();
		bean.setUser("tso");
		bean.setCounter(counter);
		bean.setLock(lock);
		update(bean);
	}

	private static String tuser(String column) throws Exception {
		return Db.value("select " + column + " from tuser where userid = 'tso'");
	}

	/** CounterBean adds a failure and locks; LockBean writes the lock flag. */
	@Test
	public void counterAndLock() throws Exception {
		// From the reset row, a counter of 1 with lock 1 is expected to leave one failure and the
		// lock flag set.
		count("1", "1");
		assertEquals("1", tuser("loginfailtimes"));
		assertEquals("1", tuser("lockflag"));

		LockBean lock = new LockBean();
		lock.setUser("tso");
		lock.setLockflag("0");
		update(lock);
		assertEquals("0", tuser("lockflag"));
	}

	/** Rule: a negative counter brings the count back, and without a lock value the lock flag stays. */
	@Test
	public void negativeCounterKeepsLock() throws Exception {
		// Starts from 2 failures and a set lock. A counter of -2 is expected to leave 0, and the
		// empty lock value leaves the flag at '1'.
		Db.update("update tuser set loginfailtimes = 2, lockflag = '1' where userid = 'tso'");
		count("-2", "");
		assertEquals("0", tuser("loginfailtimes"));
		assertEquals("1", tuser("lockflag"));
	}
}

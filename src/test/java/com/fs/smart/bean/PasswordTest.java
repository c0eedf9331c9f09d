/*
 * Covers ChangePasswordBean and ResetPasswordBean against a reset database. Beans are sent through
 * TheTransportor with an update action and an optional division, and results are read back from
 * tuser, tuserinfo and ttrader. Failures are recognised by the numeric error code pulled out of
 * the BeanException text. Successes are recognised by comparing stored columns with
 * PasswordEncrypt output for the expected plain text.
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.BeanException;
import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Console;
import com.fs.smart.Db;

public class PasswordTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	private static String tso(String column) throws Exception {
		return Db.value("select " + column + " from tuser where userid='tso'");
	}

	/**
	 * The comparisons depend on encrypting the same text always producing the same stored value.
	 */
	private static String encrypt(String text) {
		return new PasswordEncrypt().encrypt(text);
	}

	private static void transport(BeanSchema bean, String division) throws Exception {
		GlobalBean global = new GlobalBean();
		global.setFsAction("update");
		// The division is passed through to the bean; a null division is used for the plain cases,
		// and "MKT" for the ttrader update.
		global.setFsDivision(division);
		TheTransportor.transport(global, bean);
	}

	private static ChangePasswordBean change(String oldpassword, String password) {
		ChangePasswordBean bean = new ChangePasswordBean();
		bean.setUser("tso");
		bean.setOldpassword(oldpassword);
		bean.setPassword(password);
		return bean;
	}

	private static ResetPasswordBean reset(String email) {
		ResetPasswordBean bean = new ResetPasswordBean();
		bean.setUser("tso");
		bean.setPrivacy(email);
		return bean;
	}

	/**
	 * BeanException.toString ends with " (code)", and the regex keeps only that number, sign
	 * included; for example "... (-3002)" gives "-3002". Without an exception, fail() throws, so
	 * the trailing return is never reached.
	 */
	private static String code(BeanSchema bean, String division) throws Exception {
		try {
			transport(bean, division);
		} catch (BeanException ex) {
			return ex.toString().replaceAll(".*\\((-?\\d+)\\)$", "$1");
		}
		fail("no BeanException");
		return null;
	}

	/** The new password is stored encrypted with the policy's 90-day expiry. */
	@Test
	public void changePassword() throws Exception {
		transport(change("secret1", "secret2"), null);
		assertEquals(encrypt("secret2"), tso("userpassword"));
		// The expiry column is compared as yyyy-MM-dd text with today plus 90 days.
		assertEquals(LocalDate.now().plusDays(90).toString(), tso("passwordexpiredate"));
	}

	/** The CLI prints count 2 and the 8-character password whose encryption is stored. */
	@Test
	public void resetPasswordMain() throws Exception {
		String out = Console.printed(() -> ResetPasswordBean.main(new String[] { "-u", "tso", "-e", "tso@example.com" }));
		assertTrue(out, out.contains("effected transaction : 2"));
		// The printed bean text holds the new password between commas; the capture is everything
		// up to the next comma.
		Matcher m = Pattern.compile(",password=([^,]*),").matcher(out);
		assertTrue(out, m.find());
		assertEquals(8, m.group(1).length());
		assertEquals(encrypt(m.group(1)), tso("userpassword"));
	}

	/** Wrong old passwords (the stored encrypted one too) count and lock at 3, a locked user is refused, success resets the count and updates ttrader for MKT. */
	@Test
	public void changePasswordRules() throws Exception {
		for (int i = 1; i <= 3; i++) {
			// The first attempt passes the stored encrypted form as the old password, and it must
			// be refused like a plain wrong one. Each refusal gives -3002 and raises the count by
			// one, and the third sets the lock flag.
			assertEquals("-3002", code(change(i == 1 ? encrypt("secret1") : "wrong", "secret2"), null));
			assertEquals(String.valueOf(i), tso("loginfailtimes"));
			assertEquals(i == 3 ? "1" : "0", tso("lockflag"));
		}
		// A locked user gets 5005 even with the right old password, and the stored password stays
		// unchanged.
		assertEquals("5005", code(change("secret1", "secret2"), null));
		assertEquals(encrypt("secret1"), tso("userpassword"));

		// The lock is cleared by hand so the MKT change can succeed.
		Db.update("update tuser set lockflag='0' where userid='tso'");
		transport(change("secret1", "secret2"), "MKT");
		assertEquals("0", tso("loginfailtimes"));
		assertEquals(encrypt("secret2"), tso("userpassword"));
		assertEquals(encrypt("secret2"), Db.value("select traderpassword from ttrader where userid='tso'"));
	}

	/** Reset answers -8888 without a match and leaves the password; a match on email2 resets it, not from the clock. */
	@Test
	public void resetPasswordRules() throws Exception {
		// An email that matches neither address gives -8888, and the stored password stays as it
		// was.
		assertEquals("-8888", code(reset("nobody@example.com"), null));
		assertEquals(encrypt("secret1"), tso("userpassword"));

		Db.update("update tuserinfo set email2='other@example.com' where userid='tso'");
		// The clock window starts here. Each reset's first four characters are checked against
		// every millisecond up to the end of that reset.
		long from = System.currentTimeMillis();
		boolean clock = true;
		for (int i = 0; i < 3; i++) {
			ResetPasswordBean bean = reset("other@example.com");
			transport(bean, null);
			assertEquals(2, bean.effectedTransactions());
			assertEquals(encrypt(bean.getPassword()), tso("userpassword"));
			// clock stays true only if all three passwords could have come from the clock. The
			// assertion requires at least one that could not.
			clock &= fromClock(bean.getPassword().substring(0, 4), from, System.currentTimeMillis());
		}
		assertFalse("the new passwords begin with the clock's digits", clock);
	}

	/**
	 * Tests each millisecond in the closed range. The low 16 bits are printed as four upper-case
	 * hex digits; for example, time 70000 gives 70000 - 65536 = 4464 = 0x1170, so "1170".
	 */
	private static boolean fromClock(String digits, long from, long to) {
		for (long time = from; time <= to; time++)
			if (String.format("%04X", time & 0xFFFF).equals(digits)) return true;
		return false;
	}
}

/*
 * Exercises GroupBean and UserGroupBean against a reset database. The beans are sent through
 * TheTransportor with a global that names the acting user and program. The tpright, tusergrp,
 * tgroup and tauditlog rows they leave are then read back as aggregated strings. One case runs
 * UserGroupBean's command line and inspects what it prints.
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.util.GlobalBean;
import com.fs.smart.Console;
import com.fs.smart.Db;

public class GroupTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	/**
	 * The user tso and program tso001 set here are what the audit rows later show as owner and
	 * process.
	 */
	private static GlobalBean global(String action) {
		GlobalBean global = new GlobalBean();
		global.setFsAction(action);
		global.setFsProg("tso001");
		global.setFsVar("fsUser", "tso");
		return global;
	}

	/**
	 * Builds one string per group: each program id followed by its four flags in insert, update,
	 * delete, query order, joined by commas in program order. For example, tfs003:0111 grants
	 * everything but insert. string_agg yields null when the group has no rows.
	 */
	private static String rights(String group) throws Exception {
		return Db.value("select string_agg(programid||':'||insflag||updflag||delflag||queryflag, ',' order by programid)"
				+ " from tpright where groupname=?", group);
	}

	/**
	 * Same shape as rights(): group and role pairs of one user, sorted by group name.
	 */
	private static String groups(String user) throws Exception {
		return Db.value("select string_agg(groupname||':'||rolename, ',' order by groupname) from tusergrp where userid=?", user);
	}

	/** The group's tpright rows are replaced by the menu items' flags. */
	@Test
	public void groupRights() throws Exception {
		GroupBean bean = new GroupBean();
		bean.setGroup("TSOTEST");
		bean.setXmltext("<item text=\"Programs\"><item text=\"Sample Program\">"
				+ "<item text=\"TFS001\" itemname=\"tfs001\" insert=\"false\" update=\"false\" delete=\"false\" retrieve=\"false\"></item>"
				+ "<item text=\"TFS003\" itemname=\"tfs003\" insert=\"false\" update=\"true\" delete=\"true\" retrieve=\"true\"></item>"
				+ "</item></item>");
		TheTransportor.transport(global("insert"), bean);
		// Each false attribute becomes 0 and each true becomes 1 in the stored flags.
		assertEquals("tfs001:0000,tfs003:0111", rights("TSOTEST"));
		assertEquals(3, bean.effectedTransactions());
	}

	/** The CLI writes the tgroup and tusergrp rows of its sample XML. */
	@Test
	public void userGroupMain() throws Exception {
		// Console.printed captures what the lambda writes to standard output, so the CLI's row
		// count can be matched as text.
		String printed = Console.printed(() -> UserGroupBean.main(new String[] { "run" }));
		assertTrue(printed, printed.contains("effected 9 rows."));
		assertEquals("ADMIN:MD", Db.value("select groupname||':'||supergroup from tgroup where groupname='ADMIN'"));
		assertEquals("6", Db.value("select count(*) from tgroup"));
		assertEquals("OPERATOR:OPERATOR", groups("bkim"));
	}

	/** A program named twice keeps every right either grants; contents write one audit row per item, Thai titles intact. */
	@Test
	public void groupRightsRules() throws Exception {
		GroupBean bean = new GroupBean();
		bean.setGroup("ADMIN");
		// The same program appears twice, once with insert only and once with delete only, so the
		// merged row is expected to be 1010.
		bean.setXmltext("<item text=\"Programs\">"
				+ "<item itemname=\"tfs002\" insert=\"true\" update=\"false\" delete=\"false\" retrieve=\"false\"></item>"
				+ "<item itemname=\"tfs002\" insert=\"false\" update=\"false\" delete=\"true\" retrieve=\"false\"></item>"
				+ "</item>");
		// Contents describe the audited items: the outer item has action A and the inner item
		// action E with a Thai title, which is why two audit rows are expected.
		bean.setContents("<item action=\"A\" text=\"Programs\"><item action=\"E\" text=\"ทดสอบ\" itemname=\"tfs002\"></item></item>");
		TheTransportor.transport(global("insert"), bean);
		assertEquals("tfs002:1010", rights("ADMIN"));
		assertEquals("2", Db.value("select count(*) from tauditlog"));
		// Row seqno 2 is the inner item. Its content lists the group, title, program and four
		// flags, and the Thai text must survive storage unchanged.
		assertEquals("tso,tso001,E,group=ADMIN,title=ทดสอบ,progid=tfs002,insert=true,update=true,delete=true,retrieve=true",
				Db.value("select owner||','||process||','||action||','||content from tauditlog where seqno=2"));
	}

	/** Updating user groups replaces the user's old tusergrp rows. */
	@Test
	public void userGroupRules() throws Exception {
		UserGroupBean bean = new UserGroupBean();
		bean.setUsers("<users><user><uid>tso</uid><groups>"
				+ "<group><gid>TESTER</gid><role>QA</role></group><group><gid>TSOTEST</gid><role>TSO</role></group>"
				+ "</groups></user></users>");
		// With the update action, the user's earlier tusergrp rows are expected to be gone, so
		// only the two groups in this XML remain.
		TheTransportor.transport(global("update"), bean);
		assertEquals("TESTER:QA,TSOTEST:TSO", groups("tso"));
	}
}

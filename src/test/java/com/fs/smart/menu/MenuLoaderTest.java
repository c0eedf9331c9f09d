/*
 * Tests the loaders that build a user's menu data. MenuInitialLoader fills maps of program to
 * product, product to OptionItem, group to product and group to role. PermitItemLoader (tpright
 * flags) and PermitItemReader (tpperm name and value rows) fill maps of group to program to
 * PermitItem. Cases start from a reset database and may seed rows, rename a table, set MENU_SITE
 * or cache rows in ResultManager, undoing the last three in finally blocks.
 */
package com.fs.smart.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import com.fs.bean.menu.OptionItem;
import com.fs.bean.menu.PermitItem;
import com.fs.bean.misc.ResultManager;
import com.fs.smart.Db;

public class MenuLoaderTest {

	/**
	 * Raw maps shared by the calls within one test. prog and role are cleared before each load,
	 * but proj and group keep entries from earlier loads in the same test.
	 */
	private final Map prog = new HashMap(), proj = new HashMap(), group = new HashMap(), role = new HashMap();

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	/**
	 * Only prog and role are cleared, so their asserts see the latest load alone.
	 */
	private void initialize(String site) throws Exception {
		prog.clear();
		role.clear();
		new MenuInitialLoader().initialize("tso", site, prog, proj, group, role);
	}

	/**
	 * Both lookups are cast directly, so a missing group or program ends in a NullPointerException
	 * rather than an assertion message.
	 */
	private static Map permits(Map grp, String group, String program) {
		return ((PermitItem) ((Map) grp.get(group)).get(program)).permits();
	}

	// Programs, products, product groups and roles of tso come from the tables
	@Test
	public void initialLoaderReadsTables() throws Exception {
		initialize(null);
		assertEquals(Map.of("tfs001", "SECURITY", "tfs002", "SECURITY", "tso001", "SECURITY", "tfs003", "TEST",
				"tfs004", "TEST"), prog);
		OptionItem test = (OptionItem) proj.get("TEST");
		// The product's URL comes back as the option value and its capital column as the flag.
		assertEquals(Arrays.asList("http://localhost:8080/test", "1"), Arrays.asList(test.getValue(), test.getFlag()));
		assertEquals(Map.of("ADMIN", "SECURITY", "TESTER", "TEST", "TSOTEST", "TEST"), group);
		assertEquals(Map.of("ADMIN", "ADMIN", "TESTER", "TESTER"), role);
	}

	// tpright rows of tso's groups become group -> program -> PermitItem
	@Test
	public void loaderReadsTpright() throws Exception {
		Map grp = new HashMap();
		new PermitItemLoader().load("tso", null, grp);
		assertEquals(Set.of("tfs001", "tfs002", "tso001"), ((Map) grp.get("ADMIN")).keySet());
		// tpright's 0 and 1 flags become the values of the insert, update, delete and retrieve
		// permits.
		assertEquals(Map.of("insert", "1", "update", "1", "delete", "1", "retrieve", "1"), permits(grp, "ADMIN", "tfs001"));
		assertEquals(Map.of("insert", "1", "update", "0", "delete", "0", "retrieve", "1"), permits(grp, "TESTER", "tfs002"));
	}

	// tpperm rows of one group and program merge into one item
	@Test
	public void readerReadsTpperm() throws Exception {
		Map grp = new HashMap();
		new PermitItemReader().load("tso", null, grp);
		// tpperm's separate rows for one group and program merge into one item, keeping their text
		// values such as "true".
		assertEquals(Map.of("insert", "true", "approve", "true"), permits(grp, "ADMIN", "tfs001"));
		assertEquals(Map.of("retrieve", "true"), permits(grp, "ADMIN", "tso001"));
		assertEquals(Map.of("update", "true"), permits(grp, "TESTER", "tfs003"));
	}

	// a failing tpperm query still releases the reader's connection
	@Test
	public void readerReleasesConnectionOnError() throws Exception {
		// Counts the sessions connected to the test database through PostgreSQL's pg_stat_activity
		// view.
		String open = "select count(*) from pg_stat_activity where datname = current_database()";
		int before = Integer.parseInt(Db.value(open));
		// Renaming the table makes the reader's query fail.
		Db.update("alter table tpperm rename to tpperm_off");
		try {
			new PermitItemReader().load("tso", null, new HashMap());
			fail("no SQLException");
		} catch (SQLException expected) {
		} finally {
			Db.update("alter table tpperm_off rename to tpperm");
		}
		// Waits up to 50 x 20 ms = 1 s for the connection count to return to its earlier level
		// before judging.
		for (int i = 0; i < 50 && Integer.parseInt(Db.value(open)) > before; i++) Thread.sleep(20);
		assertTrue("a connection is left open", Integer.parseInt(Db.value(open)) <= before);
	}

	// a program in several products gets them comma-joined
	@Test
	public void programOfSeveralProductsJoinsThem() throws Exception {
		// A second tprog row puts tfs001 in the TEST product as well as SECURITY.
		Db.update("insert into tprog (programid, product) values ('tfs001', 'TEST')");
		initialize(null);
		// The products are sorted first so the assertion does not depend on the order they were
		// joined in.
		String[] products = ((String) prog.get("tfs001")).split(",");
		Arrays.sort(products);
		assertEquals(Arrays.asList("SECURITY", "TEST"), Arrays.asList(products));
	}

	// MENU_SITE=true with a site keeps only the user's groups of that site, in all three loaders
	@Test
	public void menuSiteFiltersUserGroups() throws Exception {
		// Only TESTER is tied to site S1.
		Db.update("insert into tusergrp (userid, groupname, rolename, site) values ('tso', 'TESTER', 'TESTER', 'S1')");
		initialize("S1");
		// Without the property the site is ignored, so both groups are loaded.
		assertEquals(Set.of("ADMIN", "TESTER"), role.keySet());
		System.setProperty("MENU_SITE", "true");
		try {
			initialize("S1");
			// With MENU_SITE=true only the S1 group remains, and with it only TESTER's programs.
			assertEquals(Map.of("TESTER", "TESTER"), role);
			assertEquals(Map.of("tfs003", "TEST", "tfs004", "TEST"), prog);
			Map grp = new HashMap();
			new PermitItemLoader().load("tso", "S1", grp);
			assertEquals(Set.of("TESTER"), grp.keySet());
			grp.clear();
			new PermitItemReader().load("tso", "S1", grp);
			assertEquals(Set.of("TESTER"), grp.keySet());
		} finally {
			System.clearProperty("MENU_SITE");
		}
	}

	// ResultManager rows are used instead of the tables by the three loaders
	@Test
	public void cachedRowsReplaceTables() throws Exception {
		// Cached rows are XML row elements keyed by query name; each loader is expected to use
		// them in place of its table.
		ResultManager.put("ProgramInfo", "<row><programid>tfs009</programid><product>CACHE</product></row>");
		ResultManager.put("ProductInfo", "<row><product>CACHE</product><url>http://c</url><capital>1</capital></row>");
		ResultManager.put("UserGroupInfo", "<row><groupname>ADMIN</groupname><userid>tso</userid></row>"
				+ "<row><groupname>TESTER</groupname><userid>other</userid></row>");
		try {
			initialize(null);
			assertEquals(Map.of("tfs009", "CACHE"), prog);
			assertEquals(Set.of("CACHE"), proj.keySet());
			assertEquals("http://c", ((OptionItem) proj.get("CACHE")).getValue());
			assertEquals(Set.of("ADMIN", "TESTER"), role.keySet());

			// PermitItemLoader reads the groupname, programid and flag elements. insflag and
			// queryflag become insert and retrieve, and flags that are absent give no permit.
			ResultManager.put("GroupItemInfo", "<row><groupname>ADMIN</groupname><programid>tfs009</programid>"
					+ "<insflag>1</insflag><queryflag>0</queryflag></row>"
					+ "<row><groupname>TESTER</groupname><programid>tfs003</programid><insflag>1</insflag></row>");
			Map grp = new HashMap();
			new PermitItemLoader().load("tso", null, grp);
			assertEquals(Set.of("ADMIN"), grp.keySet());
			assertEquals(Map.of("insert", "1", "retrieve", "0"), permits(grp, "ADMIN", "tfs009"));

			// The same key is replaced with tpperm-style rows (groupid, progid, permname,
			// permvalue) for PermitItemReader.
			ResultManager.put("GroupItemInfo", "<row><groupid>ADMIN</groupid><progid>tfs009</progid>"
					+ "<permname>insert</permname><permvalue>true</permvalue></row>"
					+ "<row><groupid>ADMIN</groupid><progid>tfs009</progid>"
					+ "<permname>approve</permname><permvalue>true</permvalue></row>");
			grp.clear();
			new PermitItemReader().load("tso", null, grp);
			assertEquals(Set.of("ADMIN"), grp.keySet());
			assertEquals(Set.of("tfs009"), ((Map) grp.get("ADMIN")).keySet());
			assertEquals(Map.of("insert", "true", "approve", "true"), permits(grp, "ADMIN", "tfs009"));
		} finally {
			// Every cache key used here is removed, so later tests read the tables again.
			for (String key : new String[] { "ProgramInfo", "ProductInfo", "UserGroupInfo", "GroupItemInfo" })
				ResultManager.remove(key);
		}
	}
}

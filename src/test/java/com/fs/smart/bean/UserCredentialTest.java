/*
 * Runs UserCredential's command line for user tso and program tfs002, over groups ADMIN and
 * TESTER, with src/main/webapp as directory, and checks the printed permission line.
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.fs.smart.Console;
import com.fs.smart.Db;

public class UserCredentialTest {

	@Before
	public void setUp() throws Exception {
		Db.reset();
	}

	// The CLI prints the program's permits as the union of the groups' tpright rights
	@Test
	public void mainPrintsUnionOfGroupRights() throws Exception {
		String printed = Console.printed(() -> UserCredential.main(new String[] { "-u", "tso", "-p", "tfs002", "-g", "ADMIN,TESTER", "-dir", "src/main/webapp" }));
		// Keeps the first line starting with "tfs002 = ". If none exists, it falls back to the
		// whole output so a failing assert shows everything printed.
		String line = Arrays.stream(printed.split("\\R")).filter(l -> l.startsWith("tfs002 = ")).findFirst().orElse(printed);
		assertEquals("tfs002 = PermissionBean[program=tfs002,parameters=,permits={insert=1, update=0, delete=0, retrieve=1}]", line);
	}
}

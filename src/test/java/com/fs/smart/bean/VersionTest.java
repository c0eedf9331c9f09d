/*
 * Checks the revision text of the two Version classes and of SigninBeanMapper. Each fetchVersion
 * line names a class with its revision, starting from VersionAdapter's line, and fetchDefinition
 * lists the change entries.
 */
package com.fs.smart.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

	/**
	 * The line every fetchVersion result in this test begins with.
	 */
	private static final String BASE = "class com.fs.dev.version.VersionAdapter=$Revision: 1.1 $\n";

	// Both Version classes list their entries and report the last one; a mapper's chain holds every level
	@Test
	public void versionReports() {
		Version bean = new Version();
		assertTrue(bean.fetchDefinition().contains("FS-20140929-151020 : UserCredential class created"));
		assertEquals(BASE + "class com.fs.smart.bean.Version=$Revision: FS-20170414-105500 $\n", bean.fetchVersion());
		com.fs.smart.authen.Version authen = new com.fs.smart.authen.Version();
		assertTrue(authen.fetchDefinition().endsWith("FS-20130508-142434 : Assign fsRoles & fsRolename.\n"));
		assertEquals(BASE + "class com.fs.smart.authen.Version=$Revision: FS-20130508-142434 $\n", authen.fetchVersion());
		// The mapper's chain has three levels: the base line, BeanMap, and then the mapper itself.
		assertEquals(BASE + "class com.fs.bean.gener.BeanMap=$Revision: 1.1 $\n"
				+ "class com.fs.smart.bean.SigninBeanMapper=$Revision: 1.0 $\n", new SigninBeanMapper().fetchVersion());
	}
}

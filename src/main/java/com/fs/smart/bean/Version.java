/*
 * Reports version information: fetchDefinition returns a change log with a header line naming the
 * adapter class, followed by entries that each pair a build identifier with a short description of
 * the change. fetchVersion appends this class and its current revision identifier to the parent's
 * version text.
 */
package com.fs.smart.bean;

import com.fs.dev.version.VersionAdapter;

public class Version extends VersionAdapter {
	public String fetchDefinition () {
		StringBuffer buffer = new StringBuffer();
		buffer.append( VersionAdapter.class + "\n" );
		buffer.append( "FS-20121009-142434 : initial version definition.\n" );
		buffer.append( "\t- menu support branch by customize via global_config.xml with tag MENU_BRANCH=true/false.\n");
		buffer.append( "FS-20121130-090909 : Merge source SigninBean, SigninData, ChangePasswordData & PasswordLibrary.\n" );
		buffer.append( "FS-20130129-162636 : Modified SigninData to check marketing password in xchgmkt=1 -> xchgmkt=7 .\n");
		buffer.append( "FS-20130508-142434 : Assign fsRoles & fsRolename.\n" );
		buffer.append( "FS-20130510-111818 : Fixed bug in MenuInitialLoader with reading role & group.\n");
		buffer.append( "FS-20140929-151020 : UserCredential class created to support user permission getting.\n");
		buffer.append( "FS-20170414-105500 : Update ChangePasswordData class to support update trader.\n" );
		return buffer.toString();
	}
	/**
	 * The revision identifier matches the identifier of the last entry in fetchDefinition, so the
	 * two should be updated together.
	 */
	public String fetchVersion () {
		return super.fetchVersion() + Version.class + "=$Revision: FS-20170414-105500 $\n";
	}
}

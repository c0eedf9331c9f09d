/*
 * Reports this module's version. fetchDefinition builds a change log: a header with the
 * VersionAdapter class, then one entry per change with indented notes. fetchVersion appends this
 * class and its current revision tag to the text from the superclass.
 */
package com.fs.smart.authen;

import com.fs.dev.version.VersionAdapter;

/*- Set/Report runtime version.-*/
public class Version extends VersionAdapter {

    /*=====================================
     * Public Method(s).
     *=====================================*/
    /*- Version history definition.-*/
    public String fetchDefinition() {
	StringBuffer buffer = new StringBuffer();
		
	buffer.append(VersionAdapter.class + "\n");
		
	buffer.append("FS-20121009-142434 : initial version definition.\n");
	buffer.append("\t- menu support branch by customize via global_config.xml with tag MENU_BRANCH=true/false.\n");
		
	buffer.append("FS-20130508-142434 : Assign fsRoles & fsRolename.\n");
	
	return buffer.toString();
    }

    /*- Override fetchVersion() for display version information in this class.-*/
    public String fetchVersion() {
	return super.fetchVersion() + Version.class +
			"=$Revision: FS-20130508-142434 $\n";
    }
}

package com.fs.smart.authen;

import com.fs.bean.gener.BeanMap;

/*- Mapping UserGroupBean with UserGroupData.-*/
public class UserGroupBeanMapper extends BeanMap {

    /*=============================================
     * Public Method(s).
     *=============================================*/
    /*- Override fetchVersion() for display version information in this class.-*/
    public String fetchVersion() {
	return super.fetchVersion() + UserGroupBeanMapper.class
	    + "=$Revision: 1.0 $\n";
    }
	
    /*=============================================
     * Override Method(s).
     *=============================================*/
    protected void initialize() {
	super.initialize();
	// The data class is named by a string in another package, so a rename there is not caught at
	// compile time.
	mapClass("com.fs.smart.bean.UserGroupData");
    }
}

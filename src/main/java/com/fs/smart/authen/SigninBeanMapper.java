/*
 * During initialize, after the inherited setup, passes the name com.fs.smart.authen.SigninData to
 * mapClass. fetchVersion appends this class's revision line.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanMap;

public class SigninBeanMapper extends BeanMap {
   
	public String fetchVersion () {
        return super.fetchVersion () + SigninBeanMapper.class + "=$Revision: 1.0 $\n";
    }

	protected void initialize () {
        super.initialize ();
        mapClass("com.fs.smart.authen.SigninData");
    }
}

/*
 * Bean map that, on initialization, maps to UserGroupData by its fully qualified class name.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

public class UserGroupBeanMapper extends BeanMap {
	public String fetchVersion () {
		return super.fetchVersion() + UserGroupBeanMapper.class + "=$Revision: 1.0 $\n";
	}
	protected void initialize ( ) {
		super.initialize();
		mapClass( "com.fs.smart.bean.UserGroupData" );
	}
}

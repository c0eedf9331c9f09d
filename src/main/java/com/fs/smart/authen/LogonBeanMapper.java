/*
 * Binds this mapper to the class com.fs.smart.bean.LogonData through mapClass when it initialises.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanMap;

public class LogonBeanMapper extends BeanMap {

	public String fetchVersion() {

		return super.fetchVersion() + LogonBeanMapper.class + "=$Revision: 1.1 $\n";
	}

	protected void initialize() {

		super.initialize();

		this.mapClass("com.fs.smart.bean.LogonData");
	}
}

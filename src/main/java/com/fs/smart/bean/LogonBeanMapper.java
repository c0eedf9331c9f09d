/*
 * Registers com.fs.smart.bean.LogonData as the class this mapper maps, after the superclass's own
 * setup.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

public class LogonBeanMapper
		extends BeanMap {
	public String fetchVersion() {
		return super.fetchVersion() + LogonBeanMapper.class + "=$Revision: 1.1 $\n";
	}

	protected void initialize() {
		super.initialize();
		this.mapClass("com.fs.smart.bean.LogonData");
	}
}

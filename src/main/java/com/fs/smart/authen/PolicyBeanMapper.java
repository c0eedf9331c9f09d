/*
 * Binds this mapper to com.fs.smart.authen.PolicyData by name and appends its revision line to the
 * inherited version text.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanMap;

/**
 * PolicyBeanMapper
 */
public class PolicyBeanMapper extends BeanMap {

	public String fetchVersion() {
		return super.fetchVersion() + PolicyBeanMapper.class + "=$Revision: 1.1 $\n";
	}
	
	protected void initialize() {
		super.initialize();
		mapClass("com.fs.smart.authen.PolicyData");
	}
	
}

/*
 * Names com.fs.smart.bean.GroupData as the mapped class through mapClass once the superclass setup
 * in initialize has run. fetchVersion appends this class and its revision to the inherited version
 * text.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

public class GroupBeanMapper extends BeanMap {

	/*=============================================
	 * Public Method(s).
	 *=============================================*/
	/*- Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + GroupBeanMapper.class
				+ "=$Revision: 1.1 $\n";
	}
	
	/*=============================================
	 * Override Method(s).
	 *=============================================*/
	/*- initialize().-*/
	protected void initialize() {
		super.initialize();
		mapClass("com.fs.smart.bean.GroupData");
	}
}

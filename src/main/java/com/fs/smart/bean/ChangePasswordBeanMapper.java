/*
 * Links ChangePasswordBean to its data class: initialize runs the superclass setup, then names
 * com.fs.smart.bean.ChangePasswordData through mapClass. fetchVersion adds this class and its
 * revision to the inherited version text.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

public class ChangePasswordBeanMapper extends BeanMap {

	/*=============================================
	 * Public Method(s).
	 *=============================================*/
	/*- @Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + ChangePasswordBeanMapper.class
				+ "=$Revision: 1.1 $\n";
	}
	
	/*=============================================
	 * @Override Method(s).
	 *=============================================*/
	/*- @Override initialize().-*/
	protected void initialize() {
		super.initialize();
		mapClass("com.fs.smart.bean.ChangePasswordData");
	}
}

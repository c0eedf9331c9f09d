package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

/**
 * Bean Object of ResetPasswordBeanMapper .
 */
public class ResetPasswordBeanMapper extends BeanMap {

	/** 
	 * Get the version of this class
	 * @see com.fs.bean.gener.BeanMap#fetchVersion()
	 */
	public String fetchVersion() {
		return super.fetchVersion() + ResetPasswordBeanMapper.class
				+ "=$Revision: 1.0 $\n";
	}

	/**
	 * Initialize all members for this object
	 * @see com.fs.bean.gener.BeanMap#initialize()
	 */
	protected void initialize() {
		// Parent setup runs first. Then this bean is tied to ResetPasswordData by its fully
		// qualified name, so a rename there must be matched here.
		super.initialize();

		mapClass("com.fs.smart.bean.ResetPasswordData");
	}

}

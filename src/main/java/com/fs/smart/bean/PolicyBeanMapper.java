package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

/**
 * Bean Object of PolicyBeanMapper .
 */
public class PolicyBeanMapper extends BeanMap {

	/** 
	 * Get the version of this class
	 * @see com.fs.bean.gener.BeanMap#fetchVersion()
	 */
	public String fetchVersion() {
		// Chains the parent's version text with this mapper's revision line.
		return super.fetchVersion() + PolicyBeanMapper.class + "=$Revision: 1.1 $\n";
	}

	/**
	 * Initialize all members for this object
	 * @see com.fs.bean.gener.BeanMap#initialize()
	 */
	protected void initialize() {
		// Parent setup runs first. Then this bean is tied to PolicyData by its fully qualified
		// name, so a rename of PolicyData must be made here too.
		super.initialize();

		mapClass("com.fs.smart.bean.PolicyData");
	}

}

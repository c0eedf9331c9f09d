/*
 * Names com.fs.smart.bean.CounterData through mapClass after the superclass setup in initialize.
 * fetchVersion appends this class and its revision line to the inherited version text.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

public class CounterBeanMapper extends BeanMap {

	/*=====================================================
	 * Public Method(s).
	 *=====================================================*/
	/*- Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + CounterBeanMapper.class
			+ "=$Revision: 1.1 $\n";
	}
	
	/*=====================================================
	 * Override Method(s).
	 *=====================================================*/
	/*- Override initialize().-*/
	protected void initialize() {
		super.initialize();
		
		mapClass("com.fs.smart.bean.CounterData");
	}
}

/*
 * Binds this mapper to PinData by its fully qualified class name and appends its own revision line
 * to the inherited version text.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanMap;

/**
 * 密碼帳戶政策 Mapper
 */                 
public class PinBeanMapper extends BeanMap {

	/**
	 * 取得版本
	 * 
	 * @return 版本
	 */
	public String fetchVersion() {
		return super.fetchVersion() + PinBeanMapper.class + "=$Revision$\n";
	}

	/**
	 * 初始化
	 */
	protected void initialize() {
		super.initialize();
		mapClass("com.fs.smart.authen.PinData");
	}
	
}

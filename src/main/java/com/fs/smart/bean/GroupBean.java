/*
 * Holds three text members, group, xmltext and contents. Each is registered in initialize as a
 * VARCHAR field with a display label, and read or written by name through the inherited member
 * store. contents is registered after the two base fields, under its own heading. fetchVersion
 * appends this class and its revision to the superclass text.
 */
package com.fs.smart.bean;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

public class GroupBean extends BeanSchema {

	/*=============================================
	 * Public Method(s).
	 *=============================================*/
	/*- Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + GroupBean.class
				+ "=$Revision: 1.2 $\n";
	}
	
	/*- group -*/
	public String getGroup() {
		return getMember("group");
	}
	public void setGroup(String value) {
		setMember("group", value);
	}
	
	/*- xmltext -*/
	public String getXmltext() {
		return getMember("xmltext");
	}
	public void setXmltext(String value) {
		setMember("xmltext", value);
	}

	/*=============================================
	 * Append Method(s)
	 *=============================================*/
	/*- contents */
	public String getContents() {
		return getMember("contents");
	}
	public void setContents(String value) {
		setMember("contents", value);
	}
	
	/*=============================================
	 * Override Method(s).
	 *=============================================*/
	/*- initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Annotation -*/
		addSchema("group", Types.VARCHAR, "Group");
		addSchema("xmltext", Types.VARCHAR, "XML");
		/*- Append schema(s).-*/
		addSchema("contents", Types.VARCHAR, "Contents");
	}
}

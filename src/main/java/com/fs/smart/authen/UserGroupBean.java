/*
 * Holds two text members, groups and users, registered in initialize as VARCHAR fields and read or
 * written by name through the inherited member store. The main method fills both members with
 * hand-built XML: a group tree and a user list. It then passes the bean, with a GlobalBean that
 * carries program, user and action, to TheTransportor.transport, and prints the affected row count
 * and the bean's elements. fetchVersion appends this class and its revision to the text from the
 * superclass, so each level of the hierarchy adds one line.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.GlobalBean;

import java.sql.Types;
import java.util.Enumeration;

/*- Data for group/user access relationship.-*/
public class UserGroupBean extends BeanSchema {

	/*=============================================
	 * Public method(s).
	 *=============================================*/
	/*- Override fetchVersion() for display version information in this class.-*/
	public String fetchVersion() {
		// Concatenating the Class object gives its toString form, "class " followed by the full
		// name, then the revision marker and a newline.
		return super.fetchVersion() + UserGroupBean.class
			+ "=$Revision: 1.0 $\n";
	}
	
	/*- Groups[@] -*/
	public String getGroups() { return getMember("groups"); }
	public void setGroups(String value) { setMember("groups", value); }
	/*- Users[@] -*/
	public String getUsers() { return getMember("users"); }
	public void setUsers(String value) { setMember("users", value); }
	
	public static void main(String argv[]) {
		try {
			/*- group/role -*/
			StringBuffer gbuf = new StringBuffer();
			// Nested item elements form the hierarchy: MD contains ADMIN, and ADMIN contains
			// OPERATOR, TESTER, TSOGRP and QA. Each child also names its parent in supergroup.
			gbuf.append("<item groupname=\"MD\" description=\"Management Director\">");
				gbuf.append("\t<item groupname=\"ADMIN\" supergroup=\"MD\" description=\"Administrator\">");
					gbuf.append("\t\t<item groupname=\"OPERATOR\" supergroup=\"ADMIN\" description=\"Operator\"></item>");
					gbuf.append("\t\t<item groupname=\"TESTER\" supergroup=\"ADMIN\" description=\"Testing\"></item>");
					gbuf.append("\t\t<item groupname=\"TSOGRP\" supergroup=\"ADMIN\" description=\"Testing\"></item>");
					gbuf.append("\t\t<item groupname=\"QA\" supergroup=\"ADMIN\" description=\"Quality Assurance\"></item>");
				gbuf.append("\t</item>");
			gbuf.append("</item>");
			
			/* user/group/role */
			StringBuffer ubuf = new StringBuffer();
			// The first user, admin, has no groups element; each of the other three lists one
			// group with a gid and a role.
			ubuf.append("<users>");
				ubuf.append("\t<user>");
					ubuf.append("\t\t<uid>admin</uid>");
					ubuf.append("\t\t<name>Adminstrator </name>");
				ubuf.append("\t</user>");
				ubuf.append("\t<user>");
					ubuf.append("\t\t<uid>usera</uid>");
					ubuf.append("\t\t<name>Sample User</name>");
					ubuf.append("\t\t<groups>");
						ubuf.append("\t\t\t<group>");
						ubuf.append("\t\t\t\t<gid>ADMIN</gid>");
						ubuf.append("\t\t\t\t<role>ADMIN</role>");
						ubuf.append("\t\t\t</group>");
					ubuf.append("\t\t</groups>");
				ubuf.append("\t</user>");
				ubuf.append("\t<user>");
					ubuf.append("\t\t<uid>userb</uid>");
					ubuf.append("\t\t<name>Sample User</name>");
					ubuf.append("\t\t<groups>");
						ubuf.append("\t\t\t<group>");
						ubuf.append("\t\t\t\t<gid>ADMIN</gid>");
						ubuf.append("\t\t\t\t<role>ADMIN</role>");
						ubuf.append("\t\t\t</group>");
					ubuf.append("\t\t</groups>");
				ubuf.append("\t</user>");
				ubuf.append("\t<user>");
					ubuf.append("\t\t<uid>userc</uid>");
					ubuf.append("\t\t<name>Demo Operator</name>");
					ubuf.append("\t\t<groups>");
						ubuf.append("\t\t\t<group>");
						ubuf.append("\t\t\t\t<gid>OPERATOR</gid>");
						ubuf.append("\t\t\t\t<role>OPERATOR</role>");
						ubuf.append("\t\t\t</group>");
					ubuf.append("\t\t</groups>");
				ubuf.append("\t</user>");
			ubuf.append("</users>");
			
			UserGroupBean fsBean = new UserGroupBean();
			fsBean.setGroups(gbuf.toString());
			fsBean.setUsers(ubuf.toString());
			
			GlobalBean fsGlobalBean = new GlobalBean();
			fsGlobalBean.setFsProg("tso001");
			// The acting user, program and action travel in the GlobalBean, not in the bean, so
			// transport sees this request as an update by userb under program tso001.
			fsGlobalBean.setFsVar("fsUser", "userb");
			fsGlobalBean.setFsAction("update");
			
			TheTransportor.transport(fsGlobalBean, fsBean);
			
			int rows = fsBean.effectedTransactions();
			System.out.println("effected "+rows+" rows.");
			
			System.out.println("this : "+fsBean);
			
			// elements() may return null, so the loop is guarded; each element is printed on its
			// own line.
			Enumeration fsElements = fsBean.elements();
			if (fsElements != null) {
				while (fsElements.hasMoreElements()) {
					System.out.println(fsElements.nextElement());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Exit runs after the catch as well, so the process ends with status 0 even when transport
		// threw.
		System.exit(0);
	}
	
	/*=============================================
	 * Overide method(s).
	 *=============================================*/
	/*- initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Annotation -*/
		addSchema("groups", Types.VARCHAR, "Groups");
		addSchema("users", Types.VARCHAR, "Users");
	}
}

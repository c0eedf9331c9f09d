/*
 * Defines a schema bean with two VARCHAR members, groups and users, that carry XML text and are
 * read and written by member name. main is a standalone check: it builds a sample group hierarchy
 * and user list, attaches them to a fresh bean, and sends the bean through TheTransportor with a
 * GlobalBean set up for an update. It then prints the number of affected transactions and each
 * element the bean returns.
 */
package com.fs.smart.bean;

import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.GlobalBean;

import java.sql.Types;
import java.util.Enumeration;

public class UserGroupBean extends BeanSchema {
	/**
	 * Appends this class and its revision to the parent's version text, so the result lists the
	 * whole chain.
	 */
	public String fetchVersion () {
		return super.fetchVersion() + UserGroupBean.class + "=$Revision: 1.0 $\n";
	}
	/**
	 * Returns whatever text is currently stored under the "groups" member name.
	 */
	public String getGroups () {
		return this.getMember( "groups" );
	}
	public String getUsers () {
		return this.getMember( "users" );
	}
	/**
	 * Base initialization runs before the two members are registered.
	 */
	protected void initialize ( ) {
		super.initialize();
		// Both members are registered with the same type; the getters and setters below
		// read and write them by these exact names, so the names must stay in step.
		this.addSchema( "groups", Types.VARCHAR, "Groups" );
		this.addSchema( "users", Types.VARCHAR, "Users" );
	}
	public static void main ( String[] args ) {
		try {
			// Group XML nests item elements, and each child names its parent in supergroup: one
			// top group, ADMIN under it, and four groups under ADMIN.
			StringBuffer gbuf = new StringBuffer();
			gbuf.append( "<item groupname=\"MD\" description=\"Management Director\">" );
			gbuf.append( "\t<item groupname=\"ADMIN\" supergroup=\"MD\" description=\"Administrator\">" );
			gbuf.append( "\t\t<item groupname=\"OPERATOR\" supergroup=\"ADMIN\" description=\"Operator\"></item>" );
			gbuf.append( "\t\t<item groupname=\"TESTER\" supergroup=\"ADMIN\" description=\"Testing\"></item>" );
			gbuf.append( "\t\t<item groupname=\"TSOGRP\" supergroup=\"ADMIN\" description=\"Testing\"></item>" );
			gbuf.append( "\t\t<item groupname=\"QA\" supergroup=\"ADMIN\" description=\"Quality Assurance\"></item>" );
			gbuf.append( "\t</item>" );
			gbuf.append( "</item>" );
			// Each user has a uid and a name, plus an optional groups block that pairs a gid with
			// a role; the first user has no groups block.
			StringBuffer ubuf = new StringBuffer();
			ubuf.append( "<users>" );
			ubuf.append( "\t<user>" );
			ubuf.append( "\t\t<uid>admin</uid>" );
			ubuf.append( "\t\t<name>Adminstrator </name>" );
			ubuf.append( "\t</user>" );
			ubuf.append( "\t<user>" );
			ubuf.append( "\t\t<uid>asmith</uid>" );
			ubuf.append( "\t\t<name>John Doe</name>" );
			ubuf.append( "\t\t<groups>" );
			ubuf.append( "\t\t\t<group>" );
			ubuf.append( "\t\t\t\t<gid>ADMIN</gid>" );
			ubuf.append( "\t\t\t\t<role>ADMIN</role>" );
			ubuf.append( "\t\t\t</group>" );
			ubuf.append( "\t\t</groups>" );
			ubuf.append( "\t</user>" );
			ubuf.append( "\t<user>" );
			ubuf.append( "\t\t<uid>jdoe</uid>" );
			ubuf.append( "\t\t<name>John Doe</name>" );
			ubuf.append( "\t\t<groups>" );
			ubuf.append( "\t\t\t<group>" );
			ubuf.append( "\t\t\t\t<gid>ADMIN</gid>" );
			ubuf.append( "\t\t\t\t<role>ADMIN</role>" );
			ubuf.append( "\t\t\t</group>" );
			ubuf.append( "\t\t</groups>" );
			ubuf.append( "\t</user>" );
			ubuf.append( "\t<user>" );
			ubuf.append( "\t\t<uid>bkim</uid>" );
			ubuf.append( "\t\t<name>Bob Kim</name>" );
			ubuf.append( "\t\t<groups>" );
			ubuf.append( "\t\t\t<group>" );
			ubuf.append( "\t\t\t\t<gid>OPERATOR</gid>" );
			ubuf.append( "\t\t\t\t<role>OPERATOR</role>" );
			ubuf.append( "\t\t\t</group>" );
			ubuf.append( "\t\t</groups>" );
			ubuf.append( "\t</user>" );
			ubuf.append( "</users>" );
			UserGroupBean fsBean = new UserGroupBean();
			fsBean.setGroups( gbuf.toString() );
			fsBean.setUsers( ubuf.toString() );
			// The program id, the fsUser variable and the "update" action travel with the bean
			// into the transport call.
			GlobalBean fsGlobalBean = new GlobalBean();
			fsGlobalBean.setFsProg( "tso001" );
			fsGlobalBean.setFsVar( "fsUser", "jdoe" );
			fsGlobalBean.setFsAction( "update" );
			TheTransportor.transport( fsGlobalBean, fsBean );
			// Reports how many transactions the transport affected.
			int rows = fsBean.effectedTransactions();
			System.out.println( "effected " + rows + " rows." );
			System.out.println( "this : " + fsBean );
			// elements() may return null, so the loop runs only when there is something to list.
			Enumeration fsElements = fsBean.elements();
			if ( fsElements != null ) {
				while ( fsElements.hasMoreElements() ) {
					System.out.println( fsElements.nextElement() );
				}
			}
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
		// Runs after both success and a caught exception and ends the JVM with status 0.
		System.exit( 0 );
	}
	/**
	 * Writes by the same member name the getter reads.
	 */
	public void setGroups ( String newGroups ) {
		this.setMember( "groups", newGroups );
	}
	public void setUsers ( String newUsers ) {
		this.setMember( "users", newUsers );
	}
}

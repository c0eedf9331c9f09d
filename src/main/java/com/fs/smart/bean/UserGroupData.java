package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.Trace;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Types;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * User groups: update() replaces the tgroup row of every group item in groups and the tusergrp
 * rows of every user in users.
 */
public class UserGroupData extends BeanData {

	/*======================================================
	 * Public Method(s).
	 *======================================================*/
	/*- @Override fetchVersion().-*/
	public String fetchVersion() {
		return super.fetchVersion() + UserGroupData.class
				+ "=$Revision: 1.1 $\n";
	}
	
	public String getGroups() {
		return getString("groups");
	}
	
	public String getUsers() {
		return getString("users");
	}
	
	/*- @Override initialize().-*/
	protected void initialize() {
		super.initialize();
		/*- Builder.-*/
		addSchema("groups", Types.VARCHAR);
		addSchema("users", Types.VARCHAR);
		map("groups", "groups");
		map("users", "users");
	}

	/*- @Override obtain().-*/
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		if (bean == null) {
			return super.obtain(bean);
		}
		/*- Explicit mapping.-*/
		setGroups(bean.getFieldByName(mapper("groups")).asString());
		setUsers(bean.getFieldByName(mapper("users")).asString());
		
		return super.obtain(bean);
	}

	public void setGroups(String newGroups) {
		setMember("groups", newGroups);
	}

	public void setUsers(String newUsers) {
		setMember("users", newUsers);
	}
	
	/*-
	 * Each <item> of groups replaces its tgroup row (groupname, supergroup, description);
	 * each <user> of users has its tusergrp rows replaced by one row per <group>
	 * (uid -> userid, gid -> groupname, role -> rolename). Returns the rows written.
	 *-*/
	public int update(Connection connection) throws Exception {
		int result = 0;
		
		/*- Groups.-*/
		Element root = parse(getGroups());
		// A blank groups text skips the group part; users are still handled.
		if (root != null) {
			KnSQL fsDelete = new KnSQL(this);
			fsDelete.append("delete from tgroup where groupname=?groupname ");
			KnSQL fsInsert = new KnSQL(this);
			fsInsert.append("insert into tgroup(groupname,supergroup,description) ");
			fsInsert.append("values(?groupname,?supergroup,?description)");
			
			/*- The root item and every nested item, in document order.-*/
			NodeList items = root.getOwnerDocument().getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				String groupname = item.getAttribute("groupname");
				// An item without a groupname attribute gets "" from getAttribute and is skipped.
				if (groupname.trim().equals("")) {
					continue;
				}
				// Delete before insert, so an existing group is replaced rather than duplicated.
				fsDelete.setParameter("groupname", groupname);
				fsDelete.executeUpdate(connection);
				
				fsInsert.setParameter("groupname", groupname);
				fsInsert.setParameter("supergroup", item.getAttribute("supergroup"));
				fsInsert.setParameter("description", item.getAttribute("description"));
				// Only inserted rows are counted, not deleted ones.
				result += fsInsert.executeUpdate(connection);
			}
		}
		
		/*- Users.-*/
		root = parse(getUsers());
		if (root != null) {
			KnSQL fsDelete = new KnSQL(this);
			fsDelete.append("delete from tusergrp where userid=?userid ");
			KnSQL fsInsert = new KnSQL(this);
			fsInsert.append("insert into tusergrp(userid,groupname,rolename) ");
			fsInsert.append("values(?userid,?groupname,?rolename)");
			
			NodeList users = root.getOwnerDocument().getElementsByTagName("user");
			for (int i = 0; i < users.getLength(); i++) {
				Element user = (Element) users.item(i);
				String userid = getText(user, "uid");
				// A user without uid text is skipped, and its existing rows stay in place.
				if (userid.equals("")) {
					continue;
				}
				// All of the user's rows go first, so a user with no usable group ends with no
				// rows.
				fsDelete.setParameter("userid", userid);
				fsDelete.executeUpdate(connection);
				
				// Searches every descendant of this user, not only direct children.
				NodeList groups = user.getElementsByTagName("group");
				for (int j = 0; j < groups.getLength(); j++) {
					Element group = (Element) groups.item(j);
					String groupname = getText(group, "gid");
					if (groupname.equals("")) {
						continue;
					}
					fsInsert.setParameter("userid", userid);
					fsInsert.setParameter("groupname", groupname);
					fsInsert.setParameter("rolename", getText(group, "role"));
					result += fsInsert.executeUpdate(connection);
				}
			}
		}
		
		Trace.debug(this, "user groups written : " + result);
		return result;
	}
	
	/*- Trimmed text of the first child element named tag, "" when there is none.-*/
	protected String getText(Element element, String tag) {
		// Matches descendants at any depth, not only children, and takes the first in document
		// order.
		NodeList list = element.getElementsByTagName(tag);
		if (list.getLength() == 0) {
			return "";
		}
		return list.item(0).getTextContent().trim();
	}
	
	/*- Parses the text with the settings of GroupData, null for a blank text.-*/
	protected Element parse(String text) throws Exception {
		if (text == null || text.trim().equals("")) {
			return null;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		DocumentBuilder db = null;
		try {
			// A text that carries a DOCTYPE fails to parse.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// Rewrapped, so setup and parse failures both reach the caller as SAXException.
			throw new SAXException("Error creating document builder", e);
		}
		StringBuffer buf = new StringBuffer();
		// The declaration is prepended, so the text must not carry its own. The bytes are encoded
		// in windows-874 to match it; characters outside that charset become replacement bytes.
		buf.append("<?xml version=\"1.0\" encoding=\"windows-874\"?>");
		buf.append(text);
		InputStream is = new ByteArrayInputStream(buf.toString().getBytes("windows-874"));
		Document doc = db.parse(is);
		return doc.getDocumentElement();
	}
}

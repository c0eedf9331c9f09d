/*
 * Stores a group's program rights. insert first removes every tpright row of the group, then
 * parses the xmltext field as an item tree and writes one row per distinct itemname with its four
 * flags, then parses the contents field as a second tree and writes each item to the audit log.
 * ProgItem reads one item element. getMap and initElement walk a tree into a sorted map that
 * merges duplicates, while getList and initList walk it in document order into a list. Both fields
 * are given a windows-874 prolog before parsing, so they must hold bare element markup with no
 * prolog of their own.
 */
package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.DBAuditLogger;
import com.fs.bean.misc.DBConnection;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.util.GlobalBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GroupData extends BeanData {

	/**
	 * One item element's values; every flag starts true and is cleared only by an attribute of
	 * false, in any case, or 0.
	 */
	public class ProgItem {
		public String action = null;
		public String progid = null;
		public String title = null;
		public boolean insertflag = true;
		public boolean updateflag = true;
		public boolean deleteflag = true;
		public boolean retrieveflag = true;

		public ProgItem(Element root) {
			this.action = root.getAttribute("action");
			this.progid = root.getAttribute("itemname");
			this.title = root.getAttribute("text");
			// getAttribute gives an empty string for a missing attribute, so an absent flag stays
			// true; insert="FALSE" or "0" clears it, but insert="no" leaves it true.
			String attr = root.getAttribute("insert");
			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals("0"))) {
				this.insertflag = false;
			}
			attr = root.getAttribute("update");
			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals("0"))) {
				this.updateflag = false;
			}
			attr = root.getAttribute("delete");
			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals("0"))) {
				this.deleteflag = false;
			}
			attr = root.getAttribute("retrieve");
			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals("0"))) {
				this.retrieveflag = false;
			}
		}

		/**
		 * A node with a blank itemname is given by its title alone, while a program item adds its
		 * id and flags, e.g.
		 * title=TFS003,progid=tfs003,insert=false,update=true,delete=true,retrieve=true.
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("title=" + this.title);
			if (this.progid != null && !this.progid.trim().equals("")) {
				buf.append(",progid=" + this.progid);
				buf.append(",insert=" + this.insertflag);
				buf.append(",update=" + this.updateflag);
				buf.append(",delete=" + this.deleteflag);
				buf.append(",retrieve=" + this.retrieveflag);
			}
			return buf.toString();
		}
	}

	/**
	 * Removes every row of the current group whatever its programid; insert calls this first, so a
	 * group's rows are replaced rather than added to.
	 */
	public int delete(Connection connection) throws Exception {
		KnSQL sql = new KnSQL(this);
		sql.append("delete from " + this.getTable() + " where ");
		sql.append("groupname=?groupname ");
		sql.setParameter("groupname", this.getGroup());
		return sql.executeUpdate(connection);
	}

	public void fetchResult(ResultSet rs) throws SQLException {
		super.fetchResult(rs);
	}

	public String fetchVersion() {
		return super.fetchVersion() + GroupData.class + "=$Revision: 1.3 $\n";
	}

	public String getContents() {
		return this.getString("contents");
	}

	public String getGroup() {
		return this.getString("group");
	}

	/**
	 * Collects root and its item descendants in pre-order, so a parent always comes before its
	 * children. With allflag false only items with a non-blank itemname count; with allflag true
	 * items with just a non-blank text count too, so main's sample yields seven items: three
	 * grouping nodes and four programs. A null root gives an empty list.
	 */
	protected List getList(Element root, boolean allflag) {
		Vector result = new Vector();
		if (root == null) {
			return result;
		}
		ProgItem theOne = new ProgItem(root);
		boolean valid = theOne.progid != null && !theOne.progid.trim().equals("");
		if (allflag) {
			valid = valid || theOne.title != null && !theOne.title.trim().equals("");
		}
		if (valid) {
			result.add(theOne);
		}
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Only element children named item are followed; whitespace text and other tags are
			// skipped along with their subtrees.
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("item")) {
				Element element = (Element) child;
				this.initList(element, result, allflag);
			}
		}
		return result;
	}

	/**
	 * A TreeMap keyed by itemname, so insert writes program ids in ascending string order; items
	 * without an itemname are only passed through to reach their children.
	 */
	protected Map getMap(Element root) {
		TreeMap result = new TreeMap();
		if (root == null) {
			return result;
		}
		String attr = root.getAttribute("itemname");
		if (attr != null && !attr.trim().equals("")) {
			ProgItem theOne = new ProgItem(root);
			ProgItem item = (ProgItem) result.get(attr);
			if (item != null) {
				theOne.insertflag = theOne.insertflag || item.insertflag;
				theOne.updateflag = theOne.updateflag || item.updateflag;
				theOne.deleteflag = theOne.deleteflag || item.deleteflag;
				theOne.retrieveflag = theOne.retrieveflag || item.retrieveflag;
			}
			result.remove(attr);
			result.put(attr, theOne);
		}
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("item")) {
				Element element = (Element) child;
				this.initElement(element, result);
			}
		}
		return result;
	}

	public String getXmltext() {
		return this.getString("xmltext");
	}

	/**
	 * Merges a repeated itemname by OR-ing each flag: tfs003 with insert=false and later
	 * insert=true is stored with insert true, and a flag stays false only when every occurrence
	 * clears it. The later item's title and action are kept.
	 */
	protected void initElement(Element root, Map map) {
		String attr = root.getAttribute("itemname");
		if (attr != null && !attr.trim().equals("")) {
			ProgItem theOne = new ProgItem(root);
			ProgItem item = (ProgItem) map.get(attr);
			if (item != null) {
				theOne.insertflag = theOne.insertflag || item.insertflag;
				theOne.updateflag = theOne.updateflag || item.updateflag;
				theOne.deleteflag = theOne.deleteflag || item.deleteflag;
				theOne.retrieveflag = theOne.retrieveflag || item.retrieveflag;
			}
			map.remove(attr);
			map.put(attr, theOne);
		}
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("item")) {
				Element element = (Element) child;
				this.initElement(element, map);
			}
		}
	}

	/**
	 * Binds the bean to table tpright; the SQL names columns groupname, programid and the flag
	 * columns directly, filling groupname from the group field.
	 */
	protected void initialize() {
		super.initialize();
		this.setTable("tpright");
		this.addSchema("group", Types.VARCHAR);
		this.addSchema("xmltext", Types.VARCHAR);
		this.map("group", "group");
		this.map("xmltext", "xmltext");
		this.addSchema("contents", Types.VARCHAR);
		this.map("contents", "contents");
	}

	protected void initList(Element root, List list, boolean allflag) {
		ProgItem theOne = new ProgItem(root);
		boolean valid = theOne.progid != null && !theOne.progid.trim().equals("");
		if (allflag) {
			valid = valid || theOne.title != null && !theOne.title.trim().equals("");
		}
		if (valid) {
			list.add(theOne);
		}
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("item")) {
				Element element = (Element) child;
				this.initList(element, list, allflag);
			}
		}
	}

	/**
	 * Returns the sum of rows deleted, rights rows inserted and audit entries written. With blank
	 * xmltext only the delete runs before the contents step, and with blank contents the method
	 * returns after the rights rows.
	 */
	public int insert(Connection connection) throws Exception {
		KnSQL sql = new KnSQL(this);
		sql.append("insert into " + this.getTable() + "(groupname,programid,insflag,updflag,delflag,queryflag) ");
		sql.append("values(?groupname,?programid,?insflag,?updflag,?delflag,?queryflag)");
		// The group is bound once for all rows; the other five parameters are rebound per item.
		sql.setParameter("groupname", this.getGroup());
		int result = this.delete(connection);
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		if (this.getXmltext() != null && !this.getXmltext().trim().equals("")) {
			dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			try {
				// Any DOCTYPE makes parsing fail with an exception.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				db = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				throw new SAXException("Error creating document builder", e);
			}
			StringBuffer buf = new StringBuffer();
			// The bytes are encoded in windows-874, the encoding the prolog declares.
			buf.append("<?xml version=\"1.0\" encoding=\"windows-874\"?>");
			buf.append(this.getXmltext());
			// Characters windows-874 cannot map are replaced during encoding, so they do not reach
			// the parser as written.
			InputStream is = new ByteArrayInputStream(buf.toString().getBytes("windows-874"));
			Document doc = db.parse(is);
			Element root = doc.getDocumentElement();
			Map map = this.getMap(root);
			if (!map.isEmpty()) {
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {
					String pid = (String) it.next();
					ProgItem item = (ProgItem) map.get(pid);
					if (item != null) {
						sql.setParameter("programid", item.progid);
						sql.setParameter("insflag", item.insertflag ? "1" : "0");
						sql.setParameter("updflag", item.updateflag ? "1" : "0");
						sql.setParameter("delflag", item.deleteflag ? "1" : "0");
						sql.setParameter("queryflag", item.retrieveflag ? "1" : "0");
						result += sql.executeUpdate(connection);
					}
				}
			}
		}
		if (this.getContents() == null || this.getContents().trim().equals("")) {
			return result;
		}
		// The parser is built here only when the xmltext step did not build one, so one builder
		// serves both documents.
		if (dbf == null) {
			dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				db = dbf.newDocumentBuilder();
			} catch (Exception e) {
				throw new SAXException("Error creating document builder", e);
			}
		}
		StringBuffer buf = new StringBuffer();
		buf.append("<?xml version=\"1.0\" encoding=\"windows-874\"?>");
		buf.append(this.getContents());
		InputStream is = new ByteArrayInputStream(buf.toString().getBytes("windows-874"));
		Document doc = db.parse(is);
		Element root = doc.getDocumentElement();
		List list = this.getList(root, true);
		if (!list.isEmpty()) {
			// Every entry of one call shares this timestamp and is told apart by seqno, which
			// counts 1, 2, 3 in list order.
			long time = System.currentTimeMillis();
			int seqno = 0;
			DBAuditLogger loger = new DBAuditLogger();
			loger.setRelatable(this);
			Iterator it = list.iterator();
			while (it.hasNext()) {
				ProgItem item = (ProgItem) it.next();
				if (item != null) {
					String action = item.action;
					// Owner and process come from the global bean given to init.
					loger.setOwner(this.global.getFsUser());
					loger.setProcess(this.global.getFsProg());
					loger.setAction(action);
					loger.setContent("group=" + this.getGroup() + "," + item.toString());
					loger.setTime(time);
					loger.setLogging(false);
					loger.setSeqno(++seqno);
					result += loger.execute(connection);
				}
			}
		}
		return result;
	}

	/**
	 * Sample run: sets group TSOTEST and contents only, so insert deletes the group's rights rows
	 * and logs the seven items, then the connection is closed.
	 */
	public static void main(String[] args) {
		try {
			StringBuffer buf = new StringBuffer();
			buf.append("<item action=\"A\" id=\"i00\" text=\"TESTER Programs Listing\">\n");
			buf.append("\t<item action=\"A\" text=\"MenuTree\" id=\"i0\">\n");
			buf.append("\t\t<item action=\"A\" text=\"Sample Program\" id=\"i0_0\">\n");
			buf.append("\t\t\t<item action=\"A\" text=\"TFS001\" id=\"i0_0_1\" itemname=\"tfs001\" insert=\"false\" update=\"false\" delete=\"false\" retrieve=\"false\"></item>\n");
			buf.append("\t\t\t<item action=\"A\" text=\"TFS002\" id=\"i0_0_1\" itemname=\"tfs002\" insert=\"false\" update=\"false\" delete=\"false\" retrieve=\"false\"></item>\n");
			buf.append("\t\t\t<item action=\"A\" text=\"TFS003\" id=\"i0_0_2\" itemname=\"tfs003\" insert=\"false\" update=\"true\" delete=\"true\" retrieve=\"true\"></item>\n");
			buf.append("\t\t\t<item action=\"A\" text=\"TFS004\" id=\"i0_0_3\" itemname=\"tfs004\" insert=\"false\" update=\"true\" delete=\"true\" retrieve=\"true\"></item>\n");
			buf.append("\t\t</item>\n");
			buf.append("\t</item>\n");
			buf.append("</item>");
			System.out.println(buf);
			GroupData gd = new GroupData();
			GlobalBean gb = new GlobalBean();
			gb.setFsProg("tso001");
			gb.setFsVar("fsUser", "tso");
			gd.init(gb);
			gd.setGroup("TSOTEST");
			gd.setContents(buf.toString());
			Connection conn = DBConnection.getConnection();
			try {
				int rows = gd.insert(conn);
				System.out.println("effected " + rows + " rows.");
			} finally {
				conn.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Copies group, xmltext and contents through the names mapped in initialize before the
	 * superclass's obtain; a null bean skips the copy.
	 */
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		if (bean == null) {
			return super.obtain(null);
		}
		this.setGroup(bean.getFieldByName(this.mapper("group")).asString());
		this.setXmltext(bean.getFieldByName(this.mapper("xmltext")).asString());
		this.setContents(bean.getFieldByName(this.mapper("contents")).asString());
		return super.obtain(bean);
	}

	public void setContents(String newContents) {
		this.setMember("contents", newContents);
	}

	public void setGroup(String newGroup) {
		this.setMember("group", newGroup);
	}

	public void setXmltext(String newXmltext) {
		this.setMember("xmltext", newXmltext);
	}
}

/*
 * Keeps a user group's program rights in table tpright and writes audit entries for a change to
 * the group. insert first deletes every row of the group, then parses the xmltext member as XML,
 * gathers its nested item elements into a map keyed by itemname, and writes one row per program
 * with a 1 or 0 for each of the four rights. It then parses the contents member, flattens its
 * items into document order and hands each one to a DBAuditLogger. The group, xmltext and contents
 * members are held by the BeanData base, and obtain can fill them from a joined schema.
 */
package com.fs.smart.authen;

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
	 * One item element read into public fields: action, itemname as the program id, text as the
	 * title, and four rights that start out true.
	 */
	public class ProgItem {

		public String action = null;
		public String progid = null;
		public String title = null;
		public boolean insertflag = true;
		public boolean updateflag = true;
		public boolean deleteflag = true;
		public boolean retrieveflag = true;

		/**
		 * Each right stays true unless its attribute is exactly "false" in any letter case, or
		 * "0"; a missing attribute reads as empty and so keeps the right. For example
		 * insert="FALSE" clears insertflag, while insert="no" or insert="" leaves it true.
		 */
		public ProgItem(Element root) {

			this.action = root.getAttribute("action");
			this.progid = root.getAttribute("itemname");
			this.title = root.getAttribute("text");

			String attr = root.getAttribute("insert");

			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals(
				"0"))) {

				this.insertflag = false;
			}

			attr = root.getAttribute("update");

			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals(
				"0"))) {

				this.updateflag = false;
			}

			attr = root.getAttribute("delete");

			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals(
				"0"))) {

				this.deleteflag = false;
			}

			attr = root.getAttribute("retrieve");

			if (attr != null && (attr.equalsIgnoreCase("false") || attr.equals(
				"0"))) {

				this.retrieveflag = false;
			}
		}

		/**
		 * Rights are listed only for items with a non-blank program id, so a menu node with
		 * text="MenuTree" gives "title=MenuTree", while a program gives e.g.
		 * "title=TFS003,progid=tfs003,insert=false,update=true,delete=true,retrieve=true"; insert
		 * puts this text into each audit entry.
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
	 * Removes every row of the group, whatever program it is for, and returns the row count;
	 * insert calls this first, so saving a group replaces its rights rather than adding to them.
	 */
	public int delete(Connection conn) throws Exception {

		KnSQL sql = new KnSQL(this);

		sql.append("delete from " + this.getTable() + " where ");
		sql.append("groupname=?groupname ");
		sql.setParameter("groupname",this.getGroup());

		return sql.executeUpdate(conn);
	}

	public void fetchResult(ResultSet rs) throws SQLException {

		super.fetchResult(rs);
	}

	public String fetchVersion() {

		return super.fetchVersion() + GroupData.class + "=$Revision: 1.2 $\n";
	}

	public String getContents() {

		return this.getString("contents");
	}

	public String getGroup() {

		return this.getString("group");
	}

	/**
	 * Flattens the item tree into document order, root first, then each child element named
	 * "item", depth first. With allflag true an item is kept when it has a program id or a title;
	 * with allflag false only a program id counts. An empty list comes back for a null root.
	 */
	protected List getList(Element root,boolean allflag) {

		List result = new Vector();

		if (root == null) {

			return result;
		}

		ProgItem item = new ProgItem(root);
		boolean valid = (item.progid != null && !item.progid.trim().equals(""));

		if (allflag == true) {
			valid = valid || (item.title != null && !item.title.trim().equals(""));
		}

		if (valid == true) {

			result.add(item);
		}

		// Children are visited even when the root itself was not kept, so a wrapper without title
		// or id still yields the items under it; elements with any other name are skipped along
		// with their whole subtree.
		NodeList nodes = root.getChildNodes();

		for (int m = 0; m < nodes.getLength(); m++) {

			Node node = nodes.item(m);

			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			if (!node.getNodeName().equals("item")) {

				continue;
			}

			Element element = (Element) node;
			this.initList(element,result,allflag);
		}

		return result;
	}

	/**
	 * Collects every item element with a non-blank itemname, from the root down through nested
	 * item elements. A TreeMap is used, so insert walks programs in itemname order, e.g. tfs001
	 * before tfs003, not in document order; items without an itemname add nothing, but their
	 * children are still searched.
	 */
	protected Map getMap(Element root) {

		TreeMap result = new TreeMap();

		if (root == null) {

			return result;
		}

		String itemname = root.getAttribute("itemname");

		if (itemname != null && !itemname.trim().equals("")) {

			ProgItem item = new ProgItem(root);
			ProgItem check = (ProgItem) result.get(itemname);

			if (check != null) {

				item.insertflag = item.insertflag || check.insertflag;
				item.updateflag = item.updateflag || check.updateflag;
				item.deleteflag = item.deleteflag || check.deleteflag;
				item.retrieveflag = item.retrieveflag || check.retrieveflag;
			}

			result.remove(itemname);
			result.put(itemname,item);
		}

		NodeList nodes = root.getChildNodes();

		for (int m = 0; m < nodes.getLength(); m++) {

			Node node = nodes.item(m);

			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			if (!node.getNodeName().equals("item")) {
				continue;
			}

			Element element = (Element) node;
			this.initElement(element,result);
		}

		return result;
	}

	public String getXmltext() {

		return this.getString("xmltext");
	}

	/**
	 * Recursive step of getMap: adds this element if it has an itemname, then descends into its
	 * item children with the same map, so the map ends up holding the whole subtree.
	 */
	protected void initElement(Element root,Map map) {

		String itemname = root.getAttribute("itemname");

		if (itemname != null && !itemname.trim().equals("")) {

			ProgItem item = new ProgItem(root);
			ProgItem check = (ProgItem) map.get(itemname);

			// an item seen again keeps every right granted by either entry
			if (check != null) {

				// E.g. tfs001 first with insert="false" and later with insert="1": false OR true
				// leaves insertflag true.
				item.insertflag = item.insertflag || check.insertflag;
				item.updateflag = item.updateflag || check.updateflag;
				item.deleteflag = item.deleteflag || check.deleteflag;
				item.retrieveflag = item.retrieveflag || check.retrieveflag;
			}

			map.remove(itemname);
			map.put(itemname,item);
		}

		NodeList nodes = root.getChildNodes();

		for (int m = 0; m < nodes.getLength(); m++) {

			Node node = nodes.item(m);

			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			if (!node.getNodeName().equals("item")) {
				continue;
			}

			Element element = (Element) node;
			this.initElement(element,map);
		}
	}

	/**
	 * Binds the bean to table tpright and declares the three string members group, xmltext and
	 * contents, each mapped under its own name; obtain looks them up through these mappings.
	 */
	protected void initialize() {

		super.initialize();

		this.setTable("tpright");

		this.addSchema("group",Types.VARCHAR);
		this.addSchema("xmltext",Types.VARCHAR);
		this.map("group","group");
		this.map("xmltext","xmltext");

		this.addSchema("contents",Types.VARCHAR);
		this.map("contents","contents");
	}

	/**
	 * Recursive step of getList that adds to the caller's list, so items land in document order,
	 * parent before children; the validity test is the same as getList's.
	 */
	protected void initList(Element root,List list,boolean allflag) {

		ProgItem item = new ProgItem(root);
		boolean valid = (item.progid != null && !item.progid.trim().equals(""));

		if (allflag == true) {
			valid = valid || (item.title != null && !item.title.trim().equals(""));
		}

		if (valid == true) {

			list.add(item);
		}

		NodeList nodes = root.getChildNodes();

		for (int m = 0; m < nodes.getLength(); m++) {

			Node node = nodes.item(m);

			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}

			if (!node.getNodeName().equals("item")) {
				continue;
			}

			Element element = (Element) node;
			this.initList(element,list,allflag);
		}
	}

	/**
	 * Returns the sum of rows deleted, rights rows inserted and the audit logger's results. The
	 * delete runs even when xmltext is blank, so the group is then left with no rights rows.
	 * Example: 2 old rows and an xmltext naming 4 distinct programs give 2 + 4 = 6 before any
	 * audit results.
	 */
	public int insert(Connection conn) throws Exception {

		KnSQL sql = new KnSQL(this);

		sql.append("insert into " + this.getTable());
		sql.append("(groupname,programid,insflag,updflag,delflag,queryflag) ");
		sql.append("values(?groupname,?programid,?insflag,?updflag,?delflag,?queryflag)");
		// Statement text and group are set once; each pass of the loop below rebinds programid and
		// the four flags and runs the statement again.
		sql.setParameter("groupname",this.getGroup());

		int result = this.delete(conn);

		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;

		// program rights from the xml text
		if (this.getXmltext() != null && !this.getXmltext().trim().equals("")) {

			factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is on, and the settings below turn off external general and
			// parameter entities, external DTD loading and entity-reference expansion before the
			// builder is made.
			factory.setNamespaceAware(true);

			try {

				factory.setFeature("http://xml.org/sax/features/external-general-entities",false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
				factory.setExpandEntityReferences(false);
				builder = factory.newDocumentBuilder();
			}
			catch (ParserConfigurationException e) {

				// The configuration failure is rethrown as a SAXException that keeps the cause,
				// which the method's throws Exception lets through.
				throw new SAXException("Error creating document builder",e);
			}

			StringBuffer buf = new StringBuffer();
			// The bytes fed to the parser are encoded in the declared windows-874 encoding.
			buf.append("<?xml version=\"1.0\" encoding=\"windows-874\"?>");
			buf.append(this.getXmltext());

			InputStream is = new ByteArrayInputStream(buf.toString().getBytes("windows-874"));
			Document doc = builder.parse(is);

			Element root = doc.getDocumentElement();

			// Repeated itemnames are already merged in the map, so each program yields one row.
			Map map = this.getMap(root);

			if (!map.isEmpty()) {

				String progid = null;
				ProgItem item = null;
				Iterator ii = map.keySet().iterator();

				while (ii.hasNext()) {

					progid = (String) ii.next();
					item = (ProgItem) map.get(progid);

					if (item != null) {

						sql.setParameter("programid",item.progid);
						sql.setParameter("insflag",
							(item.insertflag == true ? "1" : "0"));
						sql.setParameter("updflag",
							(item.updateflag == true ? "1" : "0"));
						sql.setParameter("delflag",
							(item.deleteflag == true ? "1" : "0"));
						sql.setParameter("queryflag",
							(item.retrieveflag == true ? "1" : "0"));

						result += sql.executeUpdate(conn);
					}
				}
			}
		}

		// audit log entries from the contents
		if (this.getContents() != null && !this.getContents().trim().equals(
			"")) {

			// The factory and builder from the rights step are reused when that step ran;
			// otherwise they are built here with the same settings.
			if (factory == null) {

				factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);

				try {

					factory.setFeature("http://xml.org/sax/features/external-general-entities",false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
					factory.setExpandEntityReferences(false);
					builder = factory.newDocumentBuilder();
				}
				catch (Exception e) {

					throw new SAXException("Error creating document builder",e);
				}
			}

			StringBuffer buf = new StringBuffer();
			buf.append("<?xml version=\"1.0\" encoding=\"windows-874\"?>");
			buf.append(this.getContents());

			InputStream is = new ByteArrayInputStream(buf.toString().getBytes("windows-874"));
			Document doc = builder.parse(is);

			Element root = doc.getDocumentElement();

			// allflag true keeps items that have only a title, so menu nodes are logged along with
			// programs.
			List list = this.getList(root,true);

			if (!list.isEmpty()) {

				// All entries of one call share one timestamp and get sequence numbers 1, 2, 3 in
				// document order, which tells them apart.
				long now = System.currentTimeMillis();
				int seqnum = 0;
				ProgItem item = null;

				// One logger is reused; owner, process, action, content, time and seqno are all
				// set again on each pass before execute.
				DBAuditLogger logger = new DBAuditLogger();
				logger.setRelatable(this);

				Iterator ii = list.iterator();

				while (ii.hasNext()) {

					item = (ProgItem) ii.next();

					if (item != null) {

						String action = item.action;
						logger.setOwner(this.global.getFsUser());
						logger.setProcess(this.global.getFsProg());
						logger.setAction(action);
						logger.setContent("group=" + this.getGroup() + "," +
							item.toString());
						logger.setTime(now);
						logger.setLogging(false);
						logger.setSeqno(++seqnum);

						result += logger.execute(conn);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Demo run: builds a seven-item tree, four of the items being programs, and sets only group
	 * and contents. insert deletes the TSOTEST rights, and since every item has text, the audit
	 * step receives all seven items.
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

			GlobalBean global = new GlobalBean();
			global.setFsProg("tso001");
			global.setFsVar("fsUser", "tso");

			gd.init(global);
			gd.setGroup("TSOTEST");
			gd.setContents(buf.toString());

			java.sql.Connection conn = DBConnection.getConnection();
			try {
				int num = gd.insert(conn);
				System.out.println("effected " + num + " rows.");
			}
			finally {
				conn.close();
			}
		}
		catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	/**
	 * With no join only the base runs; otherwise group, xmltext and contents are copied from the
	 * join's fields, found by this bean's mapped names, before the base obtain.
	 */
	public boolean obtain(BeanSchemaInterface join) throws Exception {

		if (join == null) {

			return super.obtain(join);
		}

		this.setGroup(join.getFieldByName(this.mapper("group")).asString());
		this.setXmltext(join.getFieldByName(this.mapper("xmltext")).asString());
		this.setContents(join.getFieldByName(this.mapper("contents")).asString());

		return super.obtain(join);
	}

	public void setContents(String newContents) {

		this.setMember("contents",newContents);
	}

	public void setGroup(String newGroup) {

		this.setMember("group",newGroup);
	}

	public void setXmltext(String newXmltext) {

		this.setMember("xmltext",newXmltext);
	}
}

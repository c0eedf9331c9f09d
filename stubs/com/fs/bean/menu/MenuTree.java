// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A user's menu: the items of nested <item itemname="..."> files, kept by itemname, each with the
 * union of the rights its groups hold for its program.
 */
public class MenuTree implements Serializable {
	private String title;
	private String section;
	private String qualifier;
	private String user;
	private MenuInitializerInterface initializer;
	private PermitItemInterface permitter;
	private final Map items = new HashMap();
	/*- What the initializer and the permit loader gave for preparedUser. -*/
	private String preparedUser;
	private Map progMap = new HashMap();
	private Map projMap = new HashMap();
	private Map groupMap = new HashMap();
	private Map roleMap = new HashMap();
	private Map grphat = new Hashtable();

	public MenuTree() {
	}

	public MenuTree(String title) {
		this.title = title;
	}

	public void setMenuInitializerInterface(MenuInitializerInterface initializer) {
		this.initializer = initializer;
	}

	public void setPermitItemInterface(PermitItemInterface permitter) {
		this.permitter = permitter;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/*- Loads one file for the tree's user: its items get the rights of all the user's groups. -*/
	public void load(InputStream is) throws Exception {
		prepare();
		read(is, grphat.values());
	}

	public void load(InputStream is, String user) throws Exception {
		setUser(user);
		load(is);
	}

	/*- Loads groups[i]'s file from streams[i]: its items get that group's rights. -*/
	public void load(InputStream[] streams, String title, String[] groups) throws Exception {
		this.title = title;
		prepare();
		for (int i = 0; i < streams.length; i++) {
			List rights = new ArrayList();
			Object table = groups == null || i >= groups.length || groups[i] == null ? null : grphat.get(groups[i]);
			if (table != null) rights.add(table);
			read(streams[i], rights);
		}
	}

	public MenuItemInterface findItem(String progid) {
		return (MenuItemInterface) items.get(progid);
	}

	/*- Asks the initializer and the permit loader once per user. -*/
	private void prepare() throws Exception {
		if (user == null || user.equals(preparedUser)) return;
		progMap = new HashMap();
		projMap = new HashMap();
		groupMap = new HashMap();
		roleMap = new HashMap();
		grphat = new Hashtable();
		if (initializer != null) {
			if (initializer instanceof MenuInitializerAdapter) ((MenuInitializerAdapter) initializer).setSection(section);
			initializer.initialize(user, null, progMap, projMap, groupMap, roleMap);
		}
		if (permitter != null) {
			if (permitter instanceof PermitItemAdapter) ((PermitItemAdapter) permitter).setSection(section);
			permitter.load(user, null, grphat);
		}
		preparedUser = user;
	}

	/*- Adds every <item> with an itemname; rights holds Maps of progId -> PermitItem. -*/
	private void read(InputStream is, Collection rights) throws Exception {
		NodeList list = parse(is).getOwnerDocument().getElementsByTagName("item");
		for (int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);
			String name = element.getAttribute("itemname");
			if (name.isEmpty()) continue;
			MenuItem item = (MenuItem) items.get(name);
			if (item == null) {
				item = new MenuItem(element);
				items.put(name, item);
			}
			for (Object table : rights) {
				PermitItem permit = (PermitItem) ((Map) table).get(name);
				if (permit != null) item.permit.obtain(permit.permits());
			}
		}
	}

	static Element parse(InputStream is) throws Exception {
		try (InputStream in = is) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
	}

	static List children(Element parent, String name) {
		List list = new ArrayList();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name)) list.add(node);
		}
		return list;
	}

	/*- Text of the last non-empty child element called name, else null. -*/
	static String text(Element row, String name) {
		String value = null;
		for (Object child : children(row, name)) {
			String text = ((Element) child).getTextContent();
			if (!text.isEmpty()) value = text;
		}
		return value;
	}

	static class MenuItem implements MenuItemInterface, Serializable {
		private final Map attributes = new HashMap();
		private final PermitItem permit = new PermitItem();

		MenuItem(Element element) {
			NamedNodeMap map = element.getAttributes();
			for (int i = 0; i < map.getLength(); i++) {
				attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
			}
			permit.setProgid(element.getAttribute("itemname"));
		}

		public String getParameters() {
			Object parameters = attributes.get("parameters");
			return parameters == null ? "" : parameters.toString();
		}

		public Map getPermits() {
			return permit.permits();
		}
	}
}

// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Base of a permit loader: reads <root><row>...</row></root> data into
 * groupId -> Hashtable(progId -> PermitItem) and holds one connection.
 */
public abstract class PermitItemAdapter extends ConnectionAdapter implements PermitItemInterface {
	public String fetchVersion() {
		return super.fetchVersion() + PermitItemAdapter.class + "=$Revision: 1.1 $\n";
	}

	/*- A tpright row: groupname, programid and the four flags. -*/
	protected PermitItem getItem(Element row) {
		PermitItem item = new PermitItem();
		String value;
		if ((value = MenuTree.text(row, "groupname")) != null) item.setGroupid(value);
		if ((value = MenuTree.text(row, "programid")) != null) item.setProgid(value);
		if ((value = MenuTree.text(row, "insflag")) != null) item.setInsert(value);
		if ((value = MenuTree.text(row, "updflag")) != null) item.setUpdate(value);
		if ((value = MenuTree.text(row, "delflag")) != null) item.setDelete(value);
		if ((value = MenuTree.text(row, "queryflag")) != null) item.setRetrieve(value);
		return item;
	}

	/*- A user group row: groupname -> userid, kept when the userid is userId. -*/
	protected void initGroup(Element row, String userId, Map map) {
		String key = MenuTree.text(row, "groupname");
		String value = MenuTree.text(row, "userid");
		if (value == null) value = "";
		if (key != null && value.equals(userId)) map.put(key, value);
	}

	/*- An item of one of groups goes to map[group][program], merged with the one already there. -*/
	protected void initItem(Element row, Map groups, Map map) {
		PermitItem item = getItem(row);
		if (groups == null || item == null || item.getGroupid() == null || item.getProgid() == null) return;
		if (!groups.containsKey(item.getGroupid())) return;
		Hashtable programs = (Hashtable) map.get(item.getGroupid());
		if (programs == null) {
			programs = new Hashtable();
			map.put(item.getGroupid(), programs);
		}
		PermitItem known = (PermitItem) programs.get(item.getProgid());
		if (known == null) programs.put(item.getProgid(), item);
		else known.obtain(item.permits());
	}

	/*- Without groups each row is a user group row, else a permit row. -*/
	protected void load(InputStream xml, String userId, Map groups, Map target) throws Exception {
		for (Object row : MenuTree.children(MenuTree.parse(xml), "row")) {
			if (groups == null) initGroup((Element) row, userId, target);
			else initItem((Element) row, groups, target);
		}
	}
}

// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rights of one group for one program: named permits such as insert=1.
 */
public class PermitItem implements Serializable {
	private String groupid;
	private String progid;
	private final Map permits = new LinkedHashMap();

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getProgid() {
		return progid;
	}

	public void setProgid(String progid) {
		this.progid = progid;
	}

	public void setInsert(String flag) {
		addPermit("insert", flag);
	}

	public void setUpdate(String flag) {
		addPermit("update", flag);
	}

	public void setDelete(String flag) {
		addPermit("delete", flag);
	}

	public void setRetrieve(String flag) {
		addPermit("retrieve", flag);
	}

	/*- A null name is ignored; a null value is kept as "". -*/
	public void addPermit(String name, String value) {
		if (name != null) permits.put(name, value == null ? "" : value);
	}

	public Map permits() {
		return permits;
	}

	/*- Union: a permit one side grants stays granted; others are added when missing. -*/
	public void obtain(Map other) {
		if (other == null) return;
		for (Iterator it = other.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getKey() == null) continue;
			String name = entry.getKey().toString();
			String value = entry.getValue() == null ? "" : entry.getValue().toString();
			if (!permits.containsKey(name) || (granted(value) && !granted((String) permits.get(name)))) {
				permits.put(name, value);
			}
		}
	}

	static boolean granted(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);
	}

	public String toString() {
		return "PermitItem[groupid=" + groupid + ",progid=" + progid + ",permits=" + permits + "]";
	}
}

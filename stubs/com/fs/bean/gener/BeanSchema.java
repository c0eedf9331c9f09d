// Stands in for the absent in-house framework (com.fs.bean.gener): written from the project's callers.
package com.fs.bean.gener;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fs.bean.ctrl.BeanTransport;
import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.util.GlobalBean;
import com.fs.dev.version.VersionAdapter;

/**
 * Form side of a bean: every member is text. Subclasses register their members in initialize().
 */
public class BeanSchema extends VersionAdapter implements BeanSchemaInterface {

	/*- Created before the constructor runs initialize(), which may already set members. -*/
	private final Map<String, String> members = new LinkedHashMap<>();
	private final Set<String> registered = new LinkedHashSet<>();
	private int effected = 0;

	public BeanSchema() {
		super();
		initialize();
	}

	public String fetchVersion() {
		return super.fetchVersion() + BeanSchema.class + "=$Revision: 1.1 $\n";
	}

	/*- Registers the members; overridden by every bean. -*/
	protected void initialize() {
	}

	protected void addSchema(String name, int sqlType) {
		registered.add(name);
		if (!members.containsKey(name)) members.put(name, null);
	}

	protected void addSchema(String name, int sqlType, String label) {
		addSchema(name, sqlType);
	}

	/*- "" for a registered member without a value, null for a name never registered nor set. -*/
	public String getMember(String name) {
		String value = members.get(name);
		if (value == null && registered.contains(name)) return "";
		return value;
	}

	/*- Stores any name, registered or not. -*/
	public void setMember(String name, String value) {
		members.put(name, value);
	}

	public BeanField getFieldByName(String name) {
		return new BeanField(members.get(name));
	}

	/*- Row count of the last transport. -*/
	public int effectedTransactions() {
		return effected;
	}

	public void setEffectedTransactions(int effected) {
		this.effected = effected;
	}

	/*- The members as "name=value" texts. -*/
	public Enumeration<String> elements() {
		List<String> list = new ArrayList<>();
		for (Map.Entry<String, String> entry : members.entrySet()) {
			list.add(entry.getKey() + "=" + text(entry.getValue()));
		}
		return java.util.Collections.enumeration(list);
	}

	public BeanTransport execute(GlobalBean global) throws Exception {
		return TheTransportor.transport(global, this);
	}

	public String toString() {
		StringBuilder buf = new StringBuilder();
		for (Map.Entry<String, String> entry : members.entrySet()) {
			if (buf.length() > 0) buf.append(",");
			buf.append(entry.getKey()).append("=").append(text(entry.getValue()));
		}
		return buf.toString();
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}
}

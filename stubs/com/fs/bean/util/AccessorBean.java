// Stands in for the absent in-house framework (com.fs.bean.util): written from the project's callers.
package com.fs.bean.util;

import com.fs.bean.menu.MenuItemInterface;
import com.fs.bean.menu.MenuTree;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-on user of a session (session attribute "fsAccessor"): branch, dates, key,
 * named fsVars and the user's menu tree.
 */
public class AccessorBean implements Serializable {
	private String fsBranch;
	private String fsDate;
	private String fsUser;
	private String fsSystemDate;
	private String fsKey;
	private final Map fsVars = new HashMap();
	private MenuTree menuTree;

	public String getFsBranch() {
		return fsBranch;
	}

	public void setFsBranch(String fsBranch) {
		this.fsBranch = fsBranch;
	}

	public String getFsDate() {
		return fsDate;
	}

	public void setFsDate(String fsDate) {
		this.fsDate = fsDate;
	}

	public String getFsUser() {
		return fsUser;
	}

	public void setFsUser(String fsUser) {
		this.fsUser = fsUser;
	}

	public String getFsSystemDate() {
		return fsSystemDate;
	}

	public void setFsSystemDate(String fsSystemDate) {
		this.fsSystemDate = fsSystemDate;
	}

	public String getFsKey() {
		return fsKey;
	}

	public void setFsKey(String fsKey) {
		this.fsKey = fsKey;
	}

	public String getFsVar(String key) {
		return (String) fsVars.get(key);
	}

	public void setFsVar(String key, String value) {
		fsVars.put(key, value);
	}

	public String getFsEmail() {
		return getFsVar("fsEmail");
	}

	public String getFsUserName() {
		return getFsVar("fsUserName");
	}

	public MenuTree getMenuTree() {
		return menuTree;
	}

	public void setMenuTree(MenuTree menuTree) {
		this.menuTree = menuTree;
	}

	/*- Correlation id for traces: the session key once known. -*/
	public String getRelatable() {
		return fsKey != null ? fsKey : "AccessorBean@" + Integer.toHexString(System.identityHashCode(this));
	}

	/*- The program's parameters and permits from the menu tree, or null. -*/
	public PermissionBean getPermission(String program) {
		MenuItemInterface item = menuTree == null ? null : menuTree.findItem(program);
		if (item == null) return null;
		PermissionBean permission = new PermissionBean(program);
		permission.setParameters(item.getParameters());
		permission.obtain(item.getPermits());
		return permission;
	}
}

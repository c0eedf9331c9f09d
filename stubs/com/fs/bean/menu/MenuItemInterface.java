// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.util.Map;

/**
 * One program of a menu tree, as MenuTree.findItem gives it.
 */
public interface MenuItemInterface {

	/*- The item's "parameters" attribute, or "". -*/
	String getParameters();

	/*- Permit name -> value ("insert" -> "1", ...). -*/
	Map getPermits();
}

// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.util.Map;

/**
 * Fills the program, product, group and role data of a user for a menu tree.
 */
public interface MenuInitializerInterface {

	void initialize(String id, String site, Map progMap, Map projMap, Map groupMap, Map roleMap) throws Exception;
}

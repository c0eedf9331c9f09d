// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.util.Map;

/**
 * Fills groupItems with groupId -> Hashtable(progId -> PermitItem) for the groups of user id.
 */
public interface PermitItemInterface {

	void load(String id, String site, Map groupItems) throws Exception;
}

// Stands in for the absent in-house framework (com.fs.bean.misc): written from the project's callers.
package com.fs.bean.misc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of prepared results by key.
 */
public class ResultManager {

	private static final Map<String, Object> results = new ConcurrentHashMap<>();

	/*- null for what nobody put. -*/
	public static Object get(String key) {
		return results.get(key);
	}

	public static void put(String key, Object value) {
		results.put(key, value);
	}

	public static void remove(String key) {
		results.remove(key);
	}
}

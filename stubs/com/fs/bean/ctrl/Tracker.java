// Stands in for the absent in-house framework (com.fs.bean.ctrl): written from the project's callers.
package com.fs.bean.ctrl;

import com.fs.bean.misc.Trace;
import com.fs.bean.util.GlobalBean;

/**
 * Usage log of requests: program, action and message of a GlobalBean.
 */
public class Tracker {

	/*- A request step, e.g. a sign-in attempt or failure. -*/
	public static void track(GlobalBean global) {
		Trace.info("Tracker", "track " + describe(global));
	}

	/*- A finished request. -*/
	public static void trace(GlobalBean global) {
		Trace.info("Tracker", "trace " + describe(global));
	}

	private static String describe(GlobalBean global) {
		return "program=" + global.getFsProg() + ",action=" + global.getFsAction() + ",message=" + global.getFsMessage();
	}
}

// Stands in for the absent in-house framework (com.fs.dev.servlet): written from the project's callers.
package com.fs.dev.servlet;

import com.fs.bean.util.AccessorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The live sessions of each signed-on user. A session invalidated elsewhere is dropped when
 * touching it throws IllegalStateException.
 */
public class TheSession {
	private static final Map sessions = new HashMap();

	/*- Records session as a live session of user. -*/
	public static synchronized void register(String user, HttpSession session) {
		List list = (List) sessions.get(user);
		if (list == null) {
			list = new ArrayList();
			sessions.put(user, list);
		}
		if (!list.contains(session)) list.add(session);
	}

	/*- Ends the user's other sessions; current stays. -*/
	public static synchronized void invalidate(String user, HttpSession current) {
		List list = (List) sessions.get(user);
		if (list == null) return;
		for (Iterator it = list.iterator(); it.hasNext();) {
			HttpSession session = (HttpSession) it.next();
			if (same(session, current)) continue;
			it.remove();
			try {
				session.invalidate();
			} catch (IllegalStateException ex) {
			}
		}
	}

	/*- The fsAccessor of another live session of user, or null. -*/
	public static synchronized AccessorBean checkUser(String user, HttpSession current) {
		List list = (List) sessions.get(user);
		if (list == null) return null;
		for (Iterator it = list.iterator(); it.hasNext();) {
			HttpSession session = (HttpSession) it.next();
			if (same(session, current)) continue;
			try {
				Object accessor = session.getAttribute("fsAccessor");
				if (accessor instanceof AccessorBean) return (AccessorBean) accessor;
			} catch (IllegalStateException ex) {
				it.remove();
			}
		}
		return null;
	}

	private static boolean same(HttpSession session, HttpSession current) {
		return session == current || (current != null && session.getId().equals(current.getId()));
	}
}

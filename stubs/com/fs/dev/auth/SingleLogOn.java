// Stands in for the absent in-house framework (com.fs.dev.auth): written from the project's callers.
package com.fs.dev.auth;

import com.fs.dev.servlet.TheSession;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Single sign-on in one web application: the request's session is recorded for the user.
 */
public class SingleLogOn {
	private final HttpServletRequest request;
	private final HttpServletResponse response;

	public SingleLogOn(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public void signon(String user, String password) {
		TheSession.register(user, request.getSession());
	}
}

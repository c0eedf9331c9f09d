/*
 * Drives the signin and authentication beans the way a browser would, without a servlet container.
 * Each call builds a POST request on one shared mock session and runs SmartSignon or
 * SmartAuthenticator. It returns either the bean's result wrapped in a message element or the text
 * the bean wrote to the page. The session keeps its global and accessor attributes between calls,
 * so a test can sign on, then authenticate, then inspect accessor().
 */
package com.fs.smart.authen;

import java.io.StringWriter;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockJspWriter;
import org.springframework.mock.web.MockServletContext;

import com.fs.bean.util.AccessorBean;
import com.fs.bean.util.GlobalBean;

/** One browser session posting to signin.jsp or authen.jsp. */
class WebCall {
	/**
	 * The servlet context is rooted at src/main/webapp, so resource paths the beans look up
	 * resolve against the web application folder.
	 */
	final MockHttpSession session = new MockHttpSession(new MockServletContext("file:src/main/webapp", new FileSystemResourceLoader()));
	MockHttpServletResponse response;

	String signon(String user, String password, String... params) throws Exception {
		return post(false, user, password, params);
	}

	String authen(String user, String password) throws Exception {
		return post(true, user, password);
	}

	AccessorBean accessor() {
		return (AccessorBean) session.getAttribute("fsAccessor");
	}

	private String post(boolean authen, String user, String password, String... params) throws Exception {
		// Both attributes are created only when absent, so later calls on the same WebCall reuse
		// the accessor filled by earlier ones.
		if (session.getAttribute("fsGlobal") == null) session.setAttribute("fsGlobal", new GlobalBean());
		if (session.getAttribute("fsAccessor") == null) session.setAttribute("fsAccessor", new AccessorBean());
		MockHttpServletRequest request = new MockHttpServletRequest(session.getServletContext(), "POST", "/signin.jsp");
		request.setSession(session);
		request.setRemoteAddr("127.0.0.1");
		request.addParameter("user", user);
		request.addParameter("password", password);
		// Extra params come as name, value pairs; an odd count fails on the last name with an
		// index error.
		for (int i = 0; i < params.length; i += 2) request.addParameter(params[i], params[i + 1]);
		response = new MockHttpServletResponse();
		StringWriter text = new StringWriter();
		MockJspWriter out = new MockJspWriter(text);
		SigninBean bean = new SigninBean();
		bean.setUser(user);
		bean.setPassword(password);
		StringBuffer result = new StringBuffer();
		boolean done = authen ? new SmartAuthenticator(bean).execute(request, response, out, result)
				: new SmartSignon(bean).execute(request, response, out, result);
		// The writer is flushed before its buffer is read, so the page text is complete.
		out.flush();
		// A true return from execute means the bean produced a result, which is wrapped as a
		// result message; otherwise the caller gets what was written to the page.
		return done ? "<message type=\"result\">" + result + "</message>" : text.toString();
	}
}

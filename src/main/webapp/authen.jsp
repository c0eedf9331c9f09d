<%@ page contentType="text/xml; charset=UTF-8" import="com.fs.smart.authen.*" %><%--
 Starts SmartAuthenticator: user and password from the request; action, kickout and language are read by it.
--%><jsp:useBean id="fsGlobal" class="com.fs.bean.util.GlobalBean" scope="session"/><jsp:useBean id="fsAccessor" class="com.fs.bean.util.AccessorBean" scope="session"/><%
	SigninBean fsSigninBean = new SigninBean();
	fsSigninBean.setUser(request.getParameter("user"));
	fsSigninBean.setPassword(request.getParameter("password"));
	StringBuffer result = new StringBuffer();
	if (new SmartAuthenticator(fsSigninBean).execute(request, response, out, result)) {
		out.println("<message type=\"result\">" + result + "</message>");
	}
%>

/*
 * Signs a user on from a web request and reports the outcome as an XML-like message. The session's
 * global and accessor beans are used unless they were injected. When signon validation is switched
 * on, the user's record is loaded into the signin bean, checked against failure limits, expiry,
 * active and lock flags and the password, and failures are counted both in the session and through
 * a persisted counter. On success the logon data is copied into the accessor and a single sign-on
 * is registered. Each reply is either stored in session attribute "fs_xml" with the request
 * forwarded to the "action" page, or printed to the JSP writer.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanTransport;
import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.ctrl.Tracker;
import com.fs.bean.misc.PasswordEncrypt;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.AccessorBean;
import com.fs.bean.util.BeanFormat;
import com.fs.bean.util.BeanUtility;
import com.fs.bean.util.ErrorConfig;
import com.fs.bean.util.GlobalBean;
import com.fs.bean.util.GlobalVariable;
import com.fs.dev.auth.SingleLogOn;
import com.fs.dev.servlet.TheSession;
import com.fs.dev.version.VersionAdapter;
import com.fs.smart.bean.CounterBean;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * The signin bean must be set before execute runs, because its user and password are read from the
 * start; section, global and accessor beans are optional inputs.
 */
public class SmartSignon extends VersionAdapter {

    /**
     * Used for comma-stripped number text, date parsing, bank-day differences and timestamp
     * formatting throughout execute.
     */
    private BeanUtility fsBeanUtility = new BeanUtility();

    /**
     * Section written into the global bean before the retrieve and into each cloned handler for
     * counter updates; it stays null unless setSection is called.
     */
    private String section = null;
    /**
     * Receives the signed-on user's data at the end of execute; its relatable value is also
     * reported by getRelatable.
     */
    private AccessorBean fsAccessor = null;
    /**
     * Carries program, action, messages and tracking variables for this sign-on and is cloned for
     * counter updates.
     */
    private GlobalBean fsGlobal = null;
    /**
     * Holds the typed credentials on entry; after the retrieve it also holds the stored user
     * record and policy values.
     */
    private SigninBean fsLogonBean = null;

    public SmartSignon() {
    }

    /**
     * Only the signin bean is set here; the other beans come from setters or from the session when
     * execute runs.
     */
    public SmartSignon(SigninBean signinBean) {
        setSigninBean(signinBean);
    }

    /**
     * Returns true only when the sign-on succeeds and no forward page was given, leaving the
     * caller to use the appended result. Every other path returns false after printing or
     * forwarding a message of type error, kickout, critical, confirm or result.
     */
    public boolean execute(HttpServletRequest request, HttpServletResponse response, JspWriter out, StringBuffer result) throws Exception {

        Trace.info(this, "================= BEGIN =====================");
        Trace.info(this, "-------------- " + this + " -------------------------");

        HttpSession session = request.getSession();

        // Injected beans take precedence and the session copies are read only when nothing was
        // set; the global bean must come from one of the two, because it is used straight away.
        if (fsGlobal == null)
            fsGlobal = (GlobalBean) session.getAttribute("fsGlobal");

        if (fsAccessor == null)
            fsAccessor = (AccessorBean) session.getAttribute("fsAccessor");

        fsGlobal.setFsVar("fsAddress", request.getRemoteAddr());
        long ts1 = System.currentTimeMillis();
        Trace.info(this, "START @ " + ts1);
        // The global bean is removed from the session, but this object is still used for the rest
        // of the request. The expiry date is cleared so a value from an earlier attempt cannot
        // remain; it is set again only once a user record is found.
        session.removeAttribute("fsGlobal");
        session.removeAttribute("passwordexpiredate");


        Trace.info(this, "signin " + request.getContextPath() + " : " + request.getQueryString());

        String fs_action = request.getParameter("action");
        // only a page of this web application outside WEB-INF and META-INF is forwarded to
        if (fs_action != null && !isPage(fs_action)) fs_action = null;
        // The session keeps the user and the encrypted form of the typed password.
        session.setAttribute("fsLogonBean.user", fsLogonBean.getUser());
        session.setAttribute("fsLogonBean.password", new PasswordEncrypt().encrypt(fsLogonBean.getPassword()));
        String kickoutnow = request.getParameter("kickout");
        // Any value other than exactly "true" becomes "false", so later comparisons on kickoutnow
        // never meet null.
        if (!"true".equals(kickoutnow)) kickoutnow = "false";

        // require user
        if (fsLogonBean.getUser().trim().equals("")) {
            if (fsLogonBean.getUser().trim().equals(""))
                fsGlobal.setFsMessage("User is undefined");

            result.append("<body>");
            result.append(fsGlobal.getFsMessage());
            result.append("</body>");

            // Every reply follows this pattern: with a forward page the message goes into "fs_xml"
            // and the request is forwarded, otherwise the message is written to out.
            if (fs_action != null && !fs_action.equals("")) {

                session.setAttribute("fs_xml", "<message type=\"error\">" + result.toString() + "</message>");

                RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                rd.forward(request, response);
                return false;

            } else {

                out.println("<message type=\"error\">");
                out.println(result.toString());
                out.println("</message>");

            }

            return false;
        }

        fsAccessor.setFsVar("fsIpAddress", request.getRemoteAddr());

        // validate authen signon below..
        String signon = (String) GlobalVariable.getVariable("VALIDATE_SIGNON");
        // The whole validation block runs only when VALIDATE_SIGNON equals "true" in any case;
        // otherwise execution goes straight to building the logon below.
        if (signon != null && signon.equalsIgnoreCase("true")) {

            // maximum failure times
            String address = request.getRemoteAddr();
            // Starts at 3, and a non-blank MAXFAIL_SIGNON replaces it; any parse failure falls
            // back to 3.
            int maxfailure = 3;
            String maxfail = (String) GlobalVariable.getVariable("MAXFAIL_SIGNON");
            if (maxfail != null && !maxfail.trim().equals("")) {
                try {
                    maxfailure = Integer.parseInt(fsBeanUtility.getNoCommaText(maxfail));
                } catch (Exception e) {
                    maxfailure = 3;
                }
            }

            // Assigned only here, so the counter updates guarded by !checking below always run.
            boolean checking = false;
            try {

                long t1 = System.currentTimeMillis();
                // Counts this session's failed attempts; no attribute means zero.
                Integer counter = (Integer) session.getAttribute("signoncounter");
                if (counter == null) {
                    counter = new Integer(0);
                }


                String fs_initpassword = (String) GlobalVariable.getVariable("INITIAL_PASSWORD");
                // The initial password falls back to a fixed default when INITIAL_PASSWORD is not
                // configured.
                if (fs_initpassword == null) fs_initpassword = "password";

                fsLogonBean.setMaxfail(maxfailure + "");
                fsLogonBean.setCounter(counter + "");
                fsLogonBean.setChecking(checking + "");
                fsLogonBean.setInitpassword(fs_initpassword);
                // The typed password is captured before the retrieve, because afterwards
                // getPassword returns the stored value that it is compared against.
                String fs_password = fsLogonBean.getPassword();


                // The global bean is set up as a "signin" retrieve for this section and user
                // before the transport fills fsLogonBean.
                fsGlobal.setFsSection(getSection());
                fsGlobal.setFsVar("fsUser", fsLogonBean.getUser());
                fsGlobal.setFsProg("signin");
                fsGlobal.setFsAction("retrieve");
                Tracker.track(fsGlobal);

                BeanTransport fsTransport = TheTransportor.transport(fsGlobal, fsLogonBean);
                // A null transport leaves the success flag unchanged.
                if (fsTransport != null) {
                    fsGlobal.setSuccess(fsTransport.isSuccess());
                }

                Trace.debug(this, fsLogonBean);
                // When the retrieve affected any rows, the record's loginfailtime overrides the
                // limit, e.g. "5" gives maxfailure 5; an unparsable value resets it to 3, not to
                // the configured value.
                if (fsLogonBean.effectedTransactions() > 0) {
                    maxfail = fsLogonBean.getLoginfailtime();
                    if (maxfail != null && !maxfail.trim().equals("")) {
                        try {
                            maxfail = fsBeanUtility.getNoCommaText(maxfail);
                            Trace.debug(this, "  MAX FAIL TIME " + maxfail);
                            maxfailure = Integer.parseInt(maxfail);
                        } catch (Exception e) {
                            maxfailure = 3;
                        }
                    }
                }


                long t2 = System.currentTimeMillis();
                Trace.info(this, "POLICY & USER  time usage " + (t2 - t1) + " msecs.");
                Trace.info(this, "==================================================");


                Trace.debug(this, " KICKOUTNOW " + kickoutnow);
                // A kickout request replies with auth level 0, branch "00" and one url element per
                // comma-separated product, and stops before any failure or password check.
                if (kickoutnow.equals("true")) {

                    result.append("<body>Signon</body>");
                    result.append("<authlevel>0</authlevel>");
                    result.append("<branch>" + "00" + "</branch>");
                    String products = fsLogonBean.getProducts();
                    if (products != null && !products.trim().equals("")) {
                        StringTokenizer token = new StringTokenizer(products, ",");

                        while (token.hasMoreTokens()) {
                            String item = token.nextToken();
                            if (!item.equals("")) {
                                Trace.debug(this, "<url>" + item + "</url>");
                                result.append("<url>" + item + "</url>");
                            }
                        }
                    }


                    if (fs_action != null && !fs_action.equals("")) {

                        session.setAttribute("fs_xml", "<message type=\"kickout\">" + result.toString() + "</message>");

                        RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                        rd.forward(request, response);

                    } else {

                        out.println("<message type=\"kickout\">");
                        out.println(result.toString());
                        out.println("</message>");
                    }

                    return false;

                }

                Trace.info(this, "SIGNIN.JSP  #1 " + (t2 - ts1) + " msecs.");


                Trace.debug(this, "remote address : " + address);
                Trace.debug(this, "counter : " + counter + " maxfail : " + maxfailure);

                // The session count is checked first, e.g. counter 3 with maxfailure 3 is rejected
                // as critical before the password is looked at.
                if (counter.intValue() >= maxfailure) {

                    String msg = "Signon failure over " + maxfailure + " times.";
                    msg = ErrorConfig.getError("-3014", msg, new String[]{maxfailure + ""});

                    fsGlobal.setFsMessage(msg);
                    Tracker.track(fsGlobal);

                    result.append("<body>");
                    result.append(fsGlobal.getFsMessage());
                    result.append("</body>");

                    if (fs_action != null && !fs_action.equals("")) {

                        session.setAttribute("fs_xml", "<message type=\"critical\">" + result.toString() + "</message>");

                        RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                        rd.forward(request, response);
                        return false;

                    } else {

                        out.println("<message type=\"critical\">");
                        out.println(result.toString());
                        out.println("</message>");
                    }

                    return false;
                }

                boolean passed = false;
                // Stays the failure message when no record is found.
                String fs_msg = "User not found";
                fs_msg = ErrorConfig.getError("-3001", fs_msg);

               boolean found = false;
                // A record counts as found only when more than one transaction was affected, which
                // is stricter than the earlier check for the override of the limit.
                if (fsLogonBean.effectedTransactions() > 1) {

                    session.setAttribute("passwordexpiredate", fsLogonBean.getPasswordexpiredate());

                    found = true;
                    if (fsLogonBean.getLoginfailtimes() != null && !fsLogonBean.getLoginfailtimes().trim().equals("")) {
                        try {
                            int failtimes = Integer.parseInt(fsBeanUtility.getNoCommaText(fsLogonBean.getLoginfailtimes()));
                            // The stored fail count replaces the session count, so the limit check
                            // and the later increment both use the persisted value; a parse
                            // failure is ignored and leaves the session count in place.
                            counter = new Integer(failtimes); // previous counter
                            if (counter.intValue() >= maxfailure) {
                                String msg = "Signin failure over " + maxfailure + " times.";
                                msg = ErrorConfig.getError("-3014", msg, new String[]{maxfailure + ""});

                                fsGlobal.setFsMessage(msg);
                                Tracker.track(fsGlobal);

                                result.append("<body>");
                                result.append(fsGlobal.getFsMessage());
                                result.append("</body>");

                                if (fs_action != null && !fs_action.equals("")) {

                                    session.setAttribute("fs_xml", "<message type=\"critical\">" + result.toString() + "</message>");

                                    RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                                    rd.forward(request, response);

                                    return false;

                                } else {

                                    out.println("<message type=\"critical\">");
                                    out.println(result.toString());
                                    out.println("</message>");

                                }

                                return false;
                            }

                        } catch (Exception e) {
                        }
                    }

                    PasswordEncrypt enp = new PasswordEncrypt();
                    String fs_initpassword_encrypt = enp.encrypt(fs_initpassword);

                    // The inactivity rule applies only when the stored password equals neither the
                    // plain nor the encrypted initial password; otherwise the session is flagged
                    // with "5003" instead.
                    if (!fsLogonBean.getPassword().equals(fs_initpassword) && !fsLogonBean.getPassword().equals(fs_initpassword_encrypt)) {

                        // Once today is past the expiry date, the bank days from expiry to today
                        // are compared with the allowed days, e.g. 30 allowed and 30 elapsed
                        // rejects the sign-on. Parse or date errors are logged and the check is
                        // skipped.
                        if (fsLogonBean.getNotloginafterday() != null && !fsLogonBean.getNotloginafterday().equals("")) {
                            try {
                                int days = Integer.parseInt(fsBeanUtility.getNoCommaText(fsLogonBean.getNotloginafterday()));
                                java.util.Date expdate = fsBeanUtility.parseDate(fsLogonBean.getPasswordexpiredate());
                                java.util.Date curdate = new java.util.Date();
                                if (fsBeanUtility.compareDate(curdate, expdate) > 0) {
                                    int difday = fsBeanUtility.getBankDay(expdate, curdate, false);
                                    Trace.debug(this, "not login after day  : " + days + "  diffday = " + difday);

                                    if (difday >= days) {
                                        String msg = "Your password was expired within " + difday + " days, Please contact admistrator";
                                        msg = ErrorConfig.getError("5001", msg, new String[]{difday + ""});

                                        fsGlobal.setFsMessage(msg);
                                        result.append("<body>");
                                        result.append(fsGlobal.getFsMessage());
                                        result.append("</body>");

                                        if (fs_action != null && !fs_action.equals("")) {

                                            session.setAttribute("fs_xml", "<message type=\"error\">" + result.toString() + "</message>");

                                            RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                                            rd.forward(request, response);
                                            return false;

                                        } else {

                                            out.println("<message type=\"error\">");
                                            out.println(result.toString());
                                            out.println("</message>");
                                        }

                                        return false;
                                    }
                                }
                            } catch (Exception e) {
                                Trace.error(this, e);
                            }
                        }

                    } else {
                        session.setAttribute("fs_initpassword", "5003");
                    }

                    // A non-empty messages value from the record becomes the failure message, and
                    // the password is then not compared, so passed stays false.
                    if (fsLogonBean.getMessages() != null && !fsLogonBean.getMessages().equals("")) {
                        fs_msg = fsLogonBean.getMessages();
                    } else {

                        // only the initial password may be stored plain
                        if (fs_password.equals(fs_initpassword) && fs_password.equals(fsLogonBean.getPassword())) {
                            passed = true;
                        } else {

                            // Otherwise the typed password is encrypted and must equal the stored
                            // value.
                            PasswordEncrypt encp = new PasswordEncrypt();
                            String password = encp.encrypt(fs_password);
                            if (password.equals(fsLogonBean.getPassword())) {
                                passed = true;
                            } else {
                                fs_msg = "Password is incorrect";
                                fs_msg = ErrorConfig.getError("-3002", fs_msg);
                            }

                        }
                    }

                    // A correct password can still be refused: an active flag other than "1"
                    // rejects with 5004, refined to 5007 for status "P" or 5008 for status "C". A
                    // lock flag of "1" then rejects with 5005, replacing any earlier message.
                    if (passed) {

                        // check active flag
                        if (fsLogonBean.getActiveflag() != null && !fsLogonBean.getActiveflag().equals("1")) {
                            passed = false;
                            fs_msg = "You are not active, please contact administrator";
                            fs_msg = ErrorConfig.getError("5004", fs_msg);

                            if (fsLogonBean.getStatus().equals("P"))
                                fs_msg = ErrorConfig.getError("5007", fs_msg);

                            else
                                if (fsLogonBean.getStatus().equals("C"))
                                    fs_msg = ErrorConfig.getError("5008", fs_msg);

                        }

                        if (fsLogonBean.getLockflag() != null && fsLogonBean.getLockflag().equals("1")) {
                            passed = false;
                            fs_msg = "You are locking, please contact administrator";
                            fs_msg = ErrorConfig.getError("5005", fs_msg);

                        }
                    }
                }


               // The failure path updates the counters, records the message and replies with an
               // error.
               if (!passed) {

                    if (!checking) {

                        // update counter +1
                        CounterBean fsCounterBean = null;
                        // Example: counter 2 and maxfailure 3 give 2 + 1 >= 3, so for a found user
                        // the update also sets lock "1". A user who was not found gets no
                        // persisted update at all.
                        if (counter.intValue() + 1 >= maxfailure && found) {
                            fsCounterBean = new CounterBean();
                            fsCounterBean.setUser(fsLogonBean.getUser());
                            fsCounterBean.setLock("1");
                        }
                        if (found) {
                            if (fsCounterBean == null) {
                                fsCounterBean = new CounterBean();
                            }
                            fsCounterBean.setCounter("1");
                        }
                        if (fsCounterBean != null) {
                            fsCounterBean.setUser(fsLogonBean.getUser());

                            // execute update
                            GlobalBean fsHandler = (GlobalBean) fsGlobal.clone();
                            fsHandler.setFsSection(getSection());
                            fsHandler.setFsAction("update");
                            fsCounterBean.execute(fsHandler);
                        }

                    }

                    // The session count is raised even for unknown users; it is based on counter,
                    // which may already hold the stored fail count.
                    session.setAttribute("signoncounter", new Integer(counter.intValue() + 1));

                    // Puts the typed password back into the bean in place of the stored value
                    // loaded by the retrieve.
                    fsLogonBean.setPassword(fs_password);

                    fsGlobal.setFsMessage(fs_msg);
                    Tracker.track(fsGlobal);

                    result.append("<body>");
                    result.append(fsGlobal.getFsMessage());
                    result.append("</body>");

                    if (fs_action != null && !fs_action.equals("")) {

                        session.setAttribute("fs_xml", "<message type=\"error\">" + result.toString() + "</message>");

                        RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                        rd.forward(request, response);
                        return false;

                    } else {

                        out.println("<message type=\"error\">");
                        out.println(result.toString());
                        out.println("</message>");

                    }

                    return false;

                }

                if (!checking) {

                    // update counter 0
                    CounterBean fsCounterBean = new CounterBean();
                    fsCounterBean.setUser(fsLogonBean.getUser());
                    // A successful check sends the negated stored fail count, e.g. "2" becomes
                    // "-2".
                    fsCounterBean.setCounter("-" + fsLogonBean.getLoginfailtimes());

                    // execute update
                    GlobalBean fsHandler = (GlobalBean) fsGlobal.clone();
                    fsHandler.setFsSection(getSection());
                    fsHandler.setFsAction("update");
                    fsCounterBean.execute(fsHandler);
                }


                // password expiry alert
                if (fsLogonBean.getAlertbeforeexpire() != null && !fsLogonBean.getAlertbeforeexpire().equals("")) {
                    try {
                        long exptime = System.currentTimeMillis();
                        int days = Integer.parseInt(fsBeanUtility.getNoCommaText(fsLogonBean.getAlertbeforeexpire()));
                        java.util.Date expdate = fsBeanUtility.parseDate(fsLogonBean.getPasswordexpiredate());
                        java.util.Date curdate = new java.util.Date();
                        int difday = fsBeanUtility.getBankDay(curdate, expdate, false);
                        exptime = System.currentTimeMillis();
                        Trace.debug(this, "expire before : " + days + "  diffday = " + difday);

                        if (difday <= days) {
                            String msg = "Your password will be expired in " + difday + " days. Please change password";
                            msg = ErrorConfig.getError("5000", msg, new String[]{difday + ""});
                            if (difday == 0) {
                                msg = "Password expired, Please change password";
                                msg = ErrorConfig.getError("5006", msg);
                            }

                            session.setAttribute("notify_changepassword", msg);

                            result.append("<warning>" + msg + "</warning>");
                        }
                    } catch (Exception e) {
                        Trace.error(this, e);
                    }
                }

                // A successful validation clears the session failure count.
                session.removeAttribute("signoncounter");

                String validaskkick = (String) GlobalVariable.getVariable("VALID_ASKKICK");
                // With VALID_ASKKICK on, an existing session for the same user produces a confirm
                // reply showing that session's IP. The result buffer is replaced first, so any
                // expiry warning is dropped from that reply.
                if ("true".equalsIgnoreCase(validaskkick)) {

                    AccessorBean checkAccessor = TheSession.checkUser(fsLogonBean.getUser(), request.getSession());
                    if (checkAccessor != null) {
                        String ipaddress = checkAccessor.getFsVar("fsIpAddress");

                        fs_msg = "This UserId has already signed on with IP [" + ipaddress + "] ";
                        fsGlobal.setFsMessage(fs_msg);
                        Tracker.track(fsGlobal);

                        result = new StringBuffer();
                        result.append("<body>");
                        result.append(fsGlobal.getFsMessage());
                        result.append("</body>");

                        if (fs_action != null && !fs_action.equals("")) {

                            session.setAttribute("fs_xml", "<message type=\"confirm\">" + result.toString() + "</message>");

                            RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                            rd.forward(request, response);
                            return false;

                        } else {

                            out.println("<message type=\"confirm\">");
                            out.println(result.toString());
                            out.println("</message>");
                        }

                        return false;
                    }
                }

            } catch (Exception e) {

                // Any exception inside validation is handed to the global bean, and its current
                // message becomes the error body.
                fsGlobal.setThrowable(e);

                result.append("<body>");
                result.append(fsGlobal.getFsMessage());
                result.append("</body>");

                if (fs_action != null && !fs_action.equals("")) {

                    session.setAttribute("fs_xml", "<message type=\"error\">" + result.toString() + "</message>");

                    RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);
                    rd.forward(request, response);
                    return false;

                } else {

                    out.println("<message type=\"error\">");
                    out.println(result.toString());
                    out.println("</message>");
                }

                return false;
            }
        }


        Trace.debug(this, "fsLogonBean.getLogondate()");

        // A missing logon date defaults to today in dd/MM/yyyy.
        if (fsLogonBean.getLogondate() == null || fsLogonBean.getLogondate().equals("")) {
            BeanFormat formater = new BeanFormat();
            Date date = new Date();
            fsLogonBean.setLogondate(formater.formatDate(date, "dd/MM/yyyy"));
        }

        // assign signon to accessor
        fsLogonBean.assign(fsAccessor);
        fsAccessor.setFsKey(request.getSession().getId());

        String fstime = fsBeanUtility.formatDateTime(BeanUtility.getCurrentTimestamp(), "dd/MM/yyyy HH:mm:ss");
        fsAccessor.setFsVar("fsLoginTimestamp", fstime);

        Trace.debug(this, fsLogonBean);
        Trace.debug(this, fsAccessor);


        // login authen server
        fsGlobal.setFsVar("sessionid", request.getSession().getId());

        Tracker.trace(fsGlobal);

        SingleLogOn logon = new SingleLogOn(request, response);

        // logon signgle sign on
        logon.signon(fsLogonBean.getUser(), fsLogonBean.getPassword());

        session.setAttribute("fsLogonBean.securepassword", fsLogonBean.getPassword());


        // The success body carries the user's real branch and the same comma-split product urls as
        // the kickout reply.
        result.append("<body>Signon</body>");
        result.append("<branch>" + fsLogonBean.getBranch() + "</branch>");
        String products = fsLogonBean.getProducts();
        if (products != null && !products.trim().equals("")) {
            StringTokenizer token = new StringTokenizer(products, ",");

            while (token.hasMoreTokens()) {
                String item = token.nextToken();
                if (!item.equals("")) {
                    result.append("<url>" + item + "</url>");
                }
            }
        }

        // option language
        Trace.debug(this, "Default Language");
        String fs_defaultLang = request.getParameter("language");
        // The language is kept only when it is not blank, so an earlier choice stays otherwise.
        if (fs_defaultLang != null && !fs_defaultLang.trim().equals(""))
            session.setAttribute("default_language", fs_defaultLang);

        Trace.debug(this, "Access to WebApp");
        String disableKick = (String) GlobalVariable.getVariable("DISABLE_KICK");
        // TheSession.invalidate is called for this user unless DISABLE_KICK or VALID_ASKKICK is
        // "true".
        if (!"true".equalsIgnoreCase(disableKick)) {
            String validaskkick = (String) GlobalVariable.getVariable("VALID_ASKKICK");
            if (!"true".equalsIgnoreCase(validaskkick)) {
                TheSession.invalidate(fsAccessor.getFsUser(), request.getSession());
            }
        }

        long ts2 = System.currentTimeMillis();
        Trace.info(this, "==================================================");
        Trace.warning(this, (this.getClass().getName()) + "  usage time " + (ts2 - ts1) + " msecs.");

        // A successful sign-on with a forward page also sets "menu.jsp" as the poster, clears
        // "fs_action" and returns false after forwarding.
        if (fs_action != null && !fs_action.equals("")) {

            session.setAttribute("fs_xml", "<message type=\"result\">" + result.toString() + "</message>");
            session.setAttribute("fs_poster", "menu.jsp");
            session.setAttribute("fs_action", "");

            RequestDispatcher rd = session.getServletContext().getRequestDispatcher(fs_action);

            rd.forward(request, response);
            return false;
        }

        return true;
    }


    private static boolean isPage(String action) {
        try {
            URI uri = new URI(action);
            String page = uri.getPath() == null ? "" : uri.getPath().toUpperCase();
            return uri.getScheme() == null && uri.getRawAuthority() == null && page.startsWith("/")
                    && page.indexOf("/.") < 0 && page.indexOf("//") < 0 && page.indexOf('\\') < 0
                    && !page.startsWith("/WEB-INF") && !page.startsWith("/META-INF");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public String fetchVersion() {

        // Adds this class's revision line to the versions reported by the parent.
        return super.fetchVersion() + SmartSignon.class + "=$Revision$\n";

    }

    public String getRelatable() {

        // Uses the accessor's relatable value once an accessor is present, and the inherited one
        // otherwise.
        return fsAccessor == null ? super.getRelatable() : fsAccessor.getRelatable();
    }

    public String getSection() {
        return section;
    }

    public void setAccessorBean(AccessorBean accessorBean) {
        this.fsAccessor = accessorBean;
    }

    public void setGlobalBean(GlobalBean globalBean) {
        this.fsGlobal = globalBean;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSigninBean(SigninBean signinBean) {
        this.fsLogonBean = signinBean;
    }


}

/*
 * Authenticates a sign-on request, either reports the outcome as an XML-like message on the JSP
 * writer or returns the session details, and builds the user's menu tree. `execute` reads the
 * global and accessor beans from the session unless setters supplied them, and it needs the signin
 * bean to be set before it runs. When the `VALIDATE_SIGNON` setting is on, it retrieves the user
 * record through the transport layer and applies failure counters, password matching, active and
 * lock flags and expiry rules. Each rejection appends a body to `result`, prints it inside a
 * `<message>` element with a type and code, and returns false. On success it fills `result` with
 * session items and loads menu XML files from the web application's `menu` folder into a new
 * `MenuTree`.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanTransport;
import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.ctrl.Tracker;
import com.fs.bean.menu.MenuTree;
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
import com.fs.smart.menu.MenuInitialLoader;
import com.fs.smart.menu.PermitItemLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

@SuppressWarnings("rawtypes")
public class SmartAuthenticator extends VersionAdapter {

    /**
     * Helper used to parse comma-formatted numbers, parse dates and count days between dates in
     * `execute`.
     */
    private BeanUtility fsBeanUtility = new BeanUtility();
    /**
     * Section name copied onto the global bean, counter updates and the menu tree; it stays null
     * unless `setSection` is called.
     */
    private String section = null;
    /**
     * Session accessor; when null at `execute` it is taken from the `fsAccessor` session
     * attribute, and `getRelatable` delegates to it once set.
     */
    private AccessorBean fsAccessor = null;
    /**
     * Global request bean; when null at `execute` it is taken from the `fsGlobal` session
     * attribute, which is then removed.
     */
    private GlobalBean fsGlobal = null;
    /**
     * Holds the submitted user and password, and after the retrieve call the stored user record;
     * `execute` dereferences it without a null check, so it must be set first.
     */
    private SigninBean fsLogonBean = null;
    /**
     * Rebuilt on every successful `execute` and exposed through `getMenuTree`.
     */
    private MenuTree tree = null;

    public SmartAuthenticator() {
    }

    public SmartAuthenticator(SigninBean bean) {
        setSigninBean(bean);
    }

    public boolean execute(HttpServletRequest request,
                           HttpServletResponse response,
                           JspWriter out,
                           StringBuffer result) throws Exception {
        Trace.debug(this, "================= BEGIN =====================");
        long ts1 = System.currentTimeMillis();
        Trace.info(this, "START @ " + ts1);
        HttpSession session = request.getSession();
        if (fsGlobal == null) {
            fsGlobal = (GlobalBean) session.getAttribute("fsGlobal");
        }
        if (fsAccessor == null) {
            fsAccessor = (AccessorBean) session.getAttribute("fsAccessor");
        }
        // The global bean is now held only by this instance, and any expiry date from an earlier
        // attempt is dropped; it is stored again only when the user record is found.
        session.removeAttribute("fsGlobal");
        session.removeAttribute("passwordexpiredate");
        Trace.info(this, request.getContextPath() + " : " + request.getQueryString());
        request.getParameter("action");
        session.setAttribute("fsLogonBean.user", fsLogonBean.getUser());
        // The session receives the encrypted form of the submitted password, not the plain text.
        session.setAttribute("fsLogonBean.password", new PasswordEncrypt().encrypt(fsLogonBean.getPassword()));
        fsGlobal.setFsVar("fsAddress", request.getRemoteAddr());
        // A blank or all-space user name stops here with code -2000, before any lookup or counter
        // change.
        if (fsLogonBean.getUser().trim().equals("")) {
            if (fsLogonBean.getUser().trim().equals("")) {
                fsGlobal.setFsMessage("User is undefined");
            }
            result.append("<body>");
            result.append(fsGlobal.getFsMessage());
            result.append("</body>");
            out.println("<message type=\"error\" code=\"-2000\">");
            out.println(result.toString());
            out.println("</message>");
            return false;
        }
        fsAccessor.setFsVar("fsIpAddress", request.getRemoteAddr());
        // Every check in this block runs only when the `VALIDATE_SIGNON` variable equals "true",
        // ignoring case; otherwise control goes straight to the sign-on steps below.
        String signon = (String) GlobalVariable.getVariable("VALIDATE_SIGNON");
        if (signon != null && signon.equalsIgnoreCase("true")) {
            String address = request.getRemoteAddr();
            // The failure limit starts at 3 and can be overridden by `MAXFAIL_SIGNON`; for example
            // "5" gives 5, while an unparsable value falls back to 3.
            int maxfailure = 3;
            String maxfail = (String) GlobalVariable.getVariable("MAXFAIL_SIGNON");
            if (maxfail != null && !maxfail.trim().equals("")) {
                try {
                    maxfailure = Integer.parseInt(fsBeanUtility.getNoCommaText(maxfail));
                } catch (Exception ex) {
                    maxfailure = 3;
                }
            }
            boolean checking = true;
            try {
                long t1 = System.currentTimeMillis();
                // The per-session count of failed attempts, starting at 0 when absent.
                Integer counter = (Integer) session.getAttribute("signoncounter");
                if (counter == null) counter = new Integer(0);
                String fs_initpassword = (String) GlobalVariable.getVariable("INITIAL_PASSWORD");
                if (fs_initpassword == null) fs_initpassword = "password";
                // The bean receives the limit, counter, flag and initial password as strings
                // before the retrieve call, so they are available to the transport layer.
                fsLogonBean.setMaxfail(maxfailure + "");
                fsLogonBean.setCounter(counter + "");
                fsLogonBean.setChecking(checking + "");
                fsLogonBean.setInitpassword(fs_initpassword);
                String fs_password = fsLogonBean.getPassword();
                fsGlobal.setFsSection(getSection());
                fsGlobal.setFsVar("fsUser", fsLogonBean.getUser());
                fsGlobal.setFsProg("logging-in");
                fsGlobal.setFsAction("retrieve");
                // Runs the "retrieve" action for program "logging-in", which fills `fsLogonBean`
                // with the stored record; success is copied onto the global bean only when a
                // transport object comes back.
                BeanTransport fsTransport = TheTransportor.transport(fsGlobal, fsLogonBean);
                if (fsTransport != null) {
                    fsGlobal.setSuccess(fsTransport.isSuccess());
                }
                Trace.debug(fsLogonBean);
                // When the retrieve affected any rows, the record's `loginfailtime` replaces the
                // configured limit, and a bad value resets it to 3.
                if (fsLogonBean.effectedTransactions() > 0) {
                    maxfail = fsLogonBean.getLoginfailtime();
                    if (maxfail != null && !maxfail.trim().equals("")) {
                        try {
                            maxfailure = Integer.parseInt(fsBeanUtility.getNoCommaText(maxfail));
                        } catch (Exception ex) {
                            maxfailure = 3;
                        }
                    }
                }
                long t2 = System.currentTimeMillis();
                Trace.info(this, "POLICY & USER  time usage " + (t2 - t1) + " msecs.");
                Trace.info(this, "==================================================");
                Trace.info(this, "authenticate  #1 " + (t2 - ts1) + " msecs.");
                Trace.debug(this, "remote address : " + address);
                Trace.debug(this, "counter : " + counter + " maxfail : " + maxfailure);
                // The session counter is checked before the password. For example, with a limit of
                // 3, a third failed attempt leaves the counter at 3, and the next request stops
                // here with code -3014.
                if (counter.intValue() >= maxfailure) {
                    String msg = "Signon failure over " + maxfailure + " times.";
                    msg = ErrorConfig.getError("-3014", msg, new String[]{maxfailure + ""});
                    fsGlobal.setFsMessage(msg);
                    result.append("<body>");
                    result.append(fsGlobal.getFsMessage());
                    result.append("</body>");
                    out.println("<message type=\"critical\" code=\"-3014\">");
                    out.println(result.toString());
                    out.println("</message>");
                    return false;
                }
                boolean passed = false;
                String fs_msg = "User not found";
                String fs_code = "-3001";
                fs_msg = ErrorConfig.getError(fs_code, fs_msg);
                boolean found = false;
                // The user counts as found only when more than one transaction was affected, so
                // the record-based checks below run only in that case.
                if (fsLogonBean.effectedTransactions() > 1) {
                    session.setAttribute("passwordexpiredate", fsLogonBean.getPasswordexpiredate());
                    found = true;
                    if (fsLogonBean.getLoginfailtimes() != null && !fsLogonBean.getLoginfailtimes().trim().equals("")) {
                        try {
                            // The failure count stored in the record replaces the session counter,
                            // so a limit reached in earlier sessions still blocks with code -3016.
                            int failtimes = Integer.parseInt(fsBeanUtility.getNoCommaText(fsLogonBean.getLoginfailtimes()));
                            counter = new Integer(failtimes);
                            if (counter.intValue() >= maxfailure) {
                                String msg = "Signin failure over " + maxfailure + " times.";
                                msg = ErrorConfig.getError("-3016", msg, new String[]{maxfailure + ""});
                                fsGlobal.setFsMessage(msg);
                                result.append("<body>");
                                result.append(fsGlobal.getFsMessage());
                                result.append("</body>");
                                out.println("<message type=\"critical\" code=\"-3016\">");
                                out.println(result.toString());
                                out.println("</message>");
                                return false;
                            }
                        } catch (Exception ignored) {
                            // an unparsable failure count leaves the session counter in place
                        }
                    }
                    PasswordEncrypt enp = new PasswordEncrypt();
                    String fs_initpassword_encrypt = enp.encrypt(fs_initpassword);
                    // A stored password equal to the initial password, in plain or encrypted form,
                    // adds a change-password warning (5003) to `result` and marks the session, but
                    // the sign-on continues.
                    if (fsLogonBean.getPassword().equals(fs_initpassword) || fsLogonBean.getPassword().equals(fs_initpassword_encrypt)) {
                        session.setAttribute("fs_initpassword", "5003");
                        result.append("<warning code=\"5003\">");
                        result.append(ErrorConfig.getError("5003", "Please change password"));
                        result.append("</warning>");
                    } else if (fsLogonBean.getNotloginafterday() != null && !fsLogonBean.getNotloginafterday().equals("")) {
                        try {
                            int days = Integer.parseInt(fsBeanUtility.getNoCommaText(fsLogonBean.getNotloginafterday()));
                            BeanUtility util = new BeanUtility();
                            Date expdate = util.parseDate(fsLogonBean.getPasswordexpiredate());
                            Date curdate = new Date();
                            // It applies only once the expiry date has passed. For example, with
                            // `notloginafterday` "30" and a day difference of 30 or more from
                            // expiry to today, sign-on fails with code 5001. Parse errors are only
                            // logged.
                            if (util.compareDate(curdate, expdate) > 0) {
                                int difday = fsBeanUtility.getBankDay(expdate, curdate, false);
                                Trace.debug(this, "not login after day  : " + days + "  diffday = " + difday);
                                if (difday >= days) {
                                    String msg = "Your password was expired within " + difday + " days, Please contact admistrator";
                                    msg = ErrorConfig.getError("5001", msg, new String[]{difday + ""});
                                    fsGlobal.setFsMessage(msg);
                                    result.append("<body>");
                                    result.append(fsGlobal.getFsMessage());
                                    result.append("</body>");
                                    out.println("<message type=\"error\" code=\"5001\">");
                                    out.println(result.toString());
                                    out.println("</message>");
                                    return false;
                                }
                            }
                        } catch (Exception ex) {
                            Trace.error(ex);
                        }
                    }
                    // A non-empty message on the record wins over any password check, so `passed`
                    // stays false and that message is shown with the current code.
                    if (fsLogonBean.getMessages() != null && !fsLogonBean.getMessages().equals("")) {
                        fs_msg = fsLogonBean.getMessages();
                    } else if (fs_password.equals(fs_initpassword) && fs_password.equals(fsLogonBean.getPassword())) {
                        passed = true;
                    } else {
                        PasswordEncrypt encp = new PasswordEncrypt();
                        // Otherwise the submitted password is encrypted and compared with the
                        // stored value; a mismatch sets code -3002.
                        String password = encp.encrypt(fs_password);
                        Trace.debug(this, "password encrypt matched : " + password.equals(fsLogonBean.getPassword()));
                        if (password.equals(fsLogonBean.getPassword())) {
                            passed = true;
                        } else {
                            fs_msg = "Password is incorrect";
                            fs_code = "-3002";
                            fs_msg = ErrorConfig.getError(fs_code, fs_msg);
                        }
                    }
                    if (passed) {
                        // Any active flag other than "1" rejects a correct password with code
                        // 5004, or with 5007 for status "P" and 5008 for status "C"; the earlier
                        // message is passed to `getError` as the default text.
                        if (fsLogonBean.getActiveflag() != null && !fsLogonBean.getActiveflag().equals("1")) {
                            passed = false;
                            fs_msg = "You are not active, please contact administrator";
                            fs_code = "5004";
                            fs_msg = ErrorConfig.getError(fs_code, fs_msg);
                            if (fsLogonBean.getStatus().equals("P")) {
                                fs_code = "5007";
                                fs_msg = ErrorConfig.getError(fs_code, fs_msg);
                            } else if (fsLogonBean.getStatus().equals("C")) {
                                fs_code = "5008";
                                fs_msg = ErrorConfig.getError(fs_code, fs_msg);
                            }
                        }
                        // The lock check runs after the active check, so a locked user reports
                        // 5005 even if they are also inactive.
                        if (fsLogonBean.getLockflag() != null && fsLogonBean.getLockflag().equals("1")) {
                            passed = false;
                            fs_msg = "You are locking, please contact administrator";
                            fs_code = "5005";
                            fs_msg = ErrorConfig.getError(fs_code, fs_msg);
                        }
                    }
                }
                // A user who is not found keeps code -3001, and every other failure keeps the code
                // set above.
                if (!passed) {
                    // The counter bean runs only when `checking` is false. It then locks the user
                    // when this failure reaches the limit, and it records one more failure for any
                    // found user through an "update" on a cloned global bean.
                    if (!checking) {
                        CounterBean fsCounterBean = null;
                        if (counter.intValue() + 1 >= maxfailure && found) {
                            fsCounterBean = new CounterBean();
                            fsCounterBean.setUser(fsLogonBean.getUser());
                            fsCounterBean.setLock("1");
                        }
                        if (found) {
                            if (fsCounterBean == null) fsCounterBean = new CounterBean();
                            fsCounterBean.setCounter("1");
                        }
                        if (fsCounterBean != null) {
                            fsCounterBean.setUser(fsLogonBean.getUser());
                            GlobalBean fsHandler = (GlobalBean) fsGlobal.clone();
                            fsHandler.setFsSection(getSection());
                            fsHandler.setFsAction("update");
                            fsCounterBean.execute(fsHandler);
                        }
                    }
                    // The session counter grows by one on every failure. The bean gets the
                    // submitted password back, since the retrieve call may have replaced it with
                    // the stored value.
                    session.setAttribute("signoncounter", new Integer(counter.intValue() + 1));
                    fsLogonBean.setPassword(fs_password);
                    fsGlobal.setFsMessage(fs_msg);
                    Tracker.track(fsGlobal);
                    result.append("<body>");
                    result.append(fsGlobal.getFsMessage());
                    result.append("</body>");
                    out.println("<message type=\"error\" code=\"" + fs_code + "\">");
                    out.println(result.toString());
                    out.println("</message>");
                    return false;
                }
                // On success with `checking` false, the stored failure count is sent as a negative
                // adjustment; for example, a count of "2" is sent as "-2".
                if (!checking) {
                    CounterBean fsCounterBean = new CounterBean();
                    fsCounterBean.setUser(fsLogonBean.getUser());
                    fsCounterBean.setCounter("-" + fsLogonBean.getLoginfailtimes());
                    GlobalBean fsHandler = (GlobalBean) fsGlobal.clone();
                    fsHandler.setFsSection(getSection());
                    fsHandler.setFsAction("update");
                    fsCounterBean.execute(fsHandler);
                }
                // With `alertbeforeexpire` "7" and 3 days left until expiry, warning 5000 is
                // written; 0 days gives 5006 instead. Either way `execute` returns false, so the
                // sign-on steps below and the counter reset are skipped.
                if (fsLogonBean.getAlertbeforeexpire() != null && !fsLogonBean.getAlertbeforeexpire().equals("")) {
                    try {
                        int days = Integer.parseInt(fsBeanUtility.getNoCommaText(fsLogonBean.getAlertbeforeexpire()));
                        Date expdate = fsBeanUtility.parseDate(fsLogonBean.getPasswordexpiredate());
                        Date curdate = new Date();
                        int difday = fsBeanUtility.getBankDay(curdate, expdate, false);
                        Trace.debug(this, "expire before : " + days + "  diffday = " + difday);
                        if (difday <= days) {
                            String msg = "Your password will be expired in " + difday + " days. Please change password";
                            String fs_warn_code = "5000";
                            msg = ErrorConfig.getError(fs_warn_code, msg, new String[]{difday + ""});
                            if (difday == 0) {
                                msg = "Password expired, Please change password";
                                fs_warn_code = "5006";
                                msg = ErrorConfig.getError(fs_warn_code, msg);
                            }
                            session.setAttribute("notify_changepassword", msg);
                            result.append("<body>" + msg + "</body>");
                            out.println("<message type=\"warning\" code=\"" + fs_warn_code + "\">");
                            out.println(result.toString());
                            out.println("</message>");
                            return false;
                        }
                    } catch (Exception ex) {
                        Trace.error(this, ex);
                    }
                }
                // The counter is cleared only when every check above has passed.
                session.removeAttribute("signoncounter");
            } catch (Throwable ex) {
                Trace.error(this, ex);
                fsGlobal.setThrowable(ex);
                result.append("<body>");
                result.append(fsGlobal.getFsMessage());
                result.append("</body>");
                out.println("<message type=\"error\" code=\"-3000\">");
                out.println(result.toString());
                out.println("</message>");
                return false;
            }
        }
        // A missing logon date defaults to today in dd/MM/yyyy form.
        if (fsLogonBean.getLogondate() == null || fsLogonBean.getLogondate().equals("")) {
            BeanFormat formater = new BeanFormat();
            Date date = new Date();
            fsLogonBean.setLogondate(formater.formatDate(date, "dd/MM/yyyy"));
        }
        // The HTTP session id becomes the accessor key and is returned below as the `SESSIONID`
        // item.
        fsAccessor.setFsKey(request.getSession().getId());
        // The accessor is handed to the signin bean before the user name, email and dates below
        // are read from it.
        fsLogonBean.assign(fsAccessor);
        Trace.info(this, fsLogonBean);
        Trace.info(this, fsAccessor);
        Tracker.trace(fsGlobal);
        SingleLogOn logon = new SingleLogOn(request, response);
        // Single log-on is started with the password the bean holds at this point, which is also
        // kept in the session.
        logon.signon(fsLogonBean.getUser(), fsLogonBean.getPassword());
        session.setAttribute("fsLogonBean.securepassword", fsLogonBean.getPassword());
        result.append("<body>Signon</body>");
        result.append("<item name=\"SESSIONID\">" + fsAccessor.getFsKey() + "</item>");
        result.append("<item name=\"BRANCH\">" + fsLogonBean.getBranch() + "</item>");
        // Email and user name go through `preserveXML` before being placed inside the item
        // elements.
        result.append("<item name=\"EMAIL\">" + BeanUtility.preserveXML(fsAccessor.getFsEmail()) + "</item>");
        result.append("<item name=\"USERNAME\">" + BeanUtility.preserveXML(fsAccessor.getFsUserName()) + "</item>");
        result.append("<item name=\"KNDATE\">" + fsAccessor.getFsDate() + "</item>");
        result.append("<item name=\"SYSTEMDATE\">" + fsAccessor.getFsSystemDate() + "</item>");
        // Each comma-separated product entry is written twice, once as a `URL` item and once as a
        // `url` element; for example, "a,b" yields four elements.
        String products = fsLogonBean.getProducts();
        if (products != null && !products.trim().equals("")) {
            StringTokenizer token = new StringTokenizer(products, ",");
            while (token.hasMoreTokens()) {
                String item = token.nextToken();
                if (!item.equals("")) {
                    result.append("<item name=\"URL\">" + item + "</item>");
                    result.append("<url>" + item + "</url>");
                }
            }
        }
        String fs_defaultLang = request.getParameter("language");
        if (fs_defaultLang != null && !fs_defaultLang.trim().equals("")) {
            session.setAttribute("default_language", fs_defaultLang);
        }
        // Called with the user id and the current session once the response body is complete.
        TheSession.invalidate(fsAccessor.getFsUser(), request.getSession());
        String menuTitle = (String) GlobalVariable.getVariable("MENU_TREE_TITLE");
        // The tree title comes from `MENU_TREE_TITLE`, or "Programs Listing" when that is blank.
        if (menuTitle == null || menuTitle.trim().equals("")) menuTitle = "Programs Listing";
        tree = new MenuTree(menuTitle);
        tree.setSection(getSection());
        tree.setMenuInitializerInterface(new MenuInitialLoader());
        tree.setPermitItemInterface(new PermitItemLoader());
        tree.setQualifier("main");
        fsAccessor.setMenuTree(tree);
        // Menu files are looked up under the application's real path in a `menu` folder, as
        // `<user>_menu.xml` or `<group>_menu.xml`.
        String menuFile = fsAccessor.getFsUser() + "_menu.xml";
        String realpath = session.getServletContext().getRealPath("");
        String groups = fsAccessor.getFsVar("fsUserGroup");
        String fsep = System.getProperty("file.separator");
        try {
            boolean found = false;
            // Groups come from the comma-separated `fsUserGroup` value, and only groups whose menu
            // file exists are kept. For example, with "A,B" and only `A_menu.xml` present, one
            // stream is collected with group name "A".
            if (groups != null && !groups.trim().equals("")) {
                Vector vec = new Vector();
                Vector gvec = new Vector();
                StringTokenizer token = new StringTokenizer(groups, ",");
                while (token.hasMoreTokens()) {
                    String item = token.nextToken();
                    if (!item.equals("")) {
                        String userMenu = realpath + fsep + "menu" + fsep + item + "_menu.xml";
                        Trace.debug(this, "opening " + userMenu);
                        File mf = new File(userMenu);
                        if (mf.exists()) {
                            vec.addElement(new FileInputStream(mf));
                            gvec.addElement(item);
                        }
                    }
                }
                // When any group file exists, the user's own file is loaded first if present, then
                // all group streams are loaded together with their names. `found` is set even when
                // the user's file is absent, so the fallback below is skipped.
                if (vec.size() > 0) {
                    String userMenu = realpath + fsep + "menu" + fsep + menuFile;
                    Trace.debug(this, "opening " + userMenu);
                    File mf = new File(userMenu);
                    if (mf.exists()) {
                        FileInputStream fin = new FileInputStream(mf);
                        tree.load(fin, fsAccessor.getFsUser());
                    }
                    found = true;
                    String grps[] = new String[gvec.size()];
                    InputStream is[] = new InputStream[vec.size()];
                    int isz = vec.size();
                    for (int i = 0; i < isz; ++i) {
                        is[i] = (InputStream) vec.elementAt(i);
                        grps[i] = (String) gvec.elementAt(i);
                    }
                    tree.setUser(fsAccessor.getFsUser());
                    tree.load(is, menuTitle, grps);
                }
            }
            // With no usable group file, only the user's own menu file is loaded, and a missing
            // file leaves the tree empty.
            if (!found) {
                String userMenu = realpath + fsep + "menu" + fsep + menuFile;
                Trace.debug(this, "opening " + userMenu);
                File mf = new File(userMenu);
                if (mf.exists()) {
                    found = true;
                    FileInputStream fin = new FileInputStream(mf);
                    tree.setUser(fsAccessor.getFsUser());
                    tree.load(fin);
                }
            }
        } catch (Throwable ex) {
            Trace.error(this, ex);
        }
        long ts2 = System.currentTimeMillis();
        Trace.info(this, "usage time " + (ts2 - ts1) + " msecs.");
        return true;
    }

    /**
     * Appends this class and its revision marker to the version text from the parent.
     */
    @Override
    public String fetchVersion() {
        return super.fetchVersion() + SmartAuthenticator.class + "=$Revision$\n";
    }

    public MenuTree getMenuTree() {
        return tree;
    }

    /**
     * Uses the accessor's value once an accessor is known, and otherwise the parent's value.
     */
    @Override
    public String getRelatable() {
        return fsAccessor == null ? super.getRelatable() : fsAccessor.getRelatable();
    }

    public String getSection() {
        return section;
    }

    public void setAccessorBean(AccessorBean bean) {
        fsAccessor = bean;
    }

    public void setGlobalBean(GlobalBean bean) {
        fsGlobal = bean;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSigninBean(SigninBean bean) {
        fsLogonBean = bean;
    }
}

/*
 * Fills four caller-supplied maps with one user's menu data: program to products, product to
 * OptionItem (url and capital flag), group to products, and group to role. initialize first tries
 * XML rows cached in ResultManager under ProgramInfo and ProductInfo, wraps each in a root
 * element, hands it to the inherited stream load, and sets a flag for each map it filled that way.
 * It then takes a connection from getConnection and runs one query for each map whose flag is
 * still false, calling release in a finally block. User rows are filtered by site only when the
 * MENU_SITE variable is true and a non-blank site is given. initProgram reads one element into a
 * program-to-product entry, and main drives initialize from command-line arguments.
 */
package com.fs.smart.menu;

import com.fs.bean.menu.MenuInitializerAdapter;
import com.fs.bean.menu.OptionItem;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.ResultManager;
import com.fs.bean.util.GlobalVariable;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The MenuInitialLoader extends the MenuInitializerAdapter
 * and supply the loader for initialize menu related information.
 *
 */
public
class MenuInitialLoader extends MenuInitializerAdapter
                        implements Serializable
{
    /**
     * Builds the version text by appending this class and its revision tag to whatever the
     * parent's fetchVersion returns, so this class's line comes last.
     */
    public
    String fetchVersion ()
    {
        return  super.fetchVersion() 
                + MenuInitialLoader.class
                + "=$Revision: 1.4 $\n"
                ;
    } // fetchVersion()

    /**
     * Reads the programid and product children of one element into a single map entry. Only
     * element children count, and if a tag repeats, its last non-empty occurrence wins. A missing
     * product becomes an empty string, while a missing programid stores nothing. Unlike the
     * database path in initialize, put replaces any earlier product for the same program rather
     * than joining it with a comma.
     */
    protected
    void initProgram (Element root, Map map)
    {
        String key   = null;
        String value = null;

        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            // An empty element has no text child and leaves its value unset.
            if (child.getNodeName().equals("programid") && child.getFirstChild() != null)
                key = child.getFirstChild().getNodeValue();

            if (child.getNodeName().equals("product") && child.getFirstChild() != null)
                value = child.getFirstChild().getNodeValue();

        } // for
        if (value == null) value = "";
        if (key != null) map.put(key, value);
    } // initProgram()

    /**
     * <pre>
     * Primitive test.
     * </pre>
     */
    public static
    void main (String[] args)
    {
        try
        {
            String userId = null;
            String siteId = null;

            // With no arguments nothing runs; the first argument is the user id and an optional
            // second one is the site, which stays null otherwise.
            if (args.length > 0)
            {
                userId = args[0];
          
                if (args.length > 1)
                    siteId = args[1];

                StringBuffer buf1 = new StringBuffer();
                StringBuffer buf2 = new StringBuffer();

                buf1.append("<row>");
                buf1.append("<programid>tso001</programid>");
                buf1.append("<product>LOGON</product>");
                buf1.append("</row>");

                buf1.append("<row>");
                buf1.append("<programid>tso002</programid>");
                buf1.append("<product>LOGON</product>");
                buf1.append("</row>");

                buf2.append("<row>");
                buf2.append("<product>LOGON</product>");
                buf2.append("<url>http://localhost:8080/LOGON</url>");
                buf2.append("<capital>1</capital>");
                buf2.append("</row>");

                buf2.append("<row>");
                buf2.append("<product>REFERENCE</product>");
                buf2.append("<url>http://localhost:8080/REFERENCE</url>");
                buf2.append("<capital>0</capital>");
                buf2.append("</row>");

                // The four maps start empty and are passed in program, product, group and role
                // order, so printing them shows exactly what initialize added.
                MenuInitialLoader it = new MenuInitialLoader();

                Map pmap = new HashMap();
                Map jmap = new HashMap();
                Map gmap = new HashMap();
                Map rmap = new HashMap();

                it.initialize ( userId
                            ,   siteId
                            ,   pmap
                            ,   jmap
                            ,   gmap
                            ,   rmap
                            );

                System.out.println("pmap = " + pmap);
                System.out.println("jmap = " + jmap);
                System.out.println("gmap = " + gmap);
                System.out.println("rmap = " + rmap);
            }
        } //try
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return;
    } // main()

    /**
     * Callers own the maps and entries are added to what they already hold. progMap maps program
     * to comma-joined products, projMap maps product to OptionItem, groupMap maps group to
     * comma-joined products and roleMap maps group to role name.
     */
    public
    void initialize ( String id
                    , String site
                    , Map    progMap
                    , Map    projMap
                    , Map    groupMap
                    , Map    roleMap
                    )  throws Exception
    {
        // A flag set to true means its map was filled from the cache, and the database step below
        // skips that query. Only progflag and prodflag have a cached source here.
        boolean progflag = false,
                prodflag = false,
                groupflag = false,
                roleflag = false;

        // try to get product and program information from result manager.
        String xml;
        String xmlHead;
        StringBuffer xbuf;
        // Each cache block has its own try, so a parse failure on the program rows only prints the
        // trace. progflag stays false, the product cache is still tried, and the database then
        // supplies the programs.
        try
        {
            // program information
            xml  = (String)(ResultManager.get("ProgramInfo"));
            if (xml != null)
            {
                // Cached rows have no single root, so they are wrapped in a root element under a
                // declaration naming the configured encoding, the one the bytes are encoded in.
                xmlHead = "<?xml version=\"1.0\" encoding=\"" 
                        + GlobalVariable.getEncoding() + "\"?>";
                xbuf = new StringBuffer();
                xbuf.append(xmlHead); 
                xbuf.append("<root>"); 
                xbuf.append(xml);
                xbuf.append("</root>");
                // The boolean passed to load is true for program rows here and false for the
                // product rows below; the target map differs accordingly.
                load(new ByteArrayInputStream(xbuf.toString().getBytes(GlobalVariable.getEncoding())), true, progMap);
                // Set only after load returns, so an exception thrown by load keeps the database
                // fallback for programs.
                progflag = true;
            }
        } // try
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // product information
            xml = (String)(ResultManager.get("ProductInfo"));
            if (xml != null)
            {
                xmlHead = "<?xml version=\"1.0\" encoding=\"" 
                        + GlobalVariable.getEncoding() + "\"?>";
                xbuf = new StringBuffer();
                xbuf.append(xmlHead); 
                xbuf.append("<root>"); 
                xbuf.append(xml);
                xbuf.append("</root>");
                load(new ByteArrayInputStream(xbuf.toString().getBytes(GlobalVariable.getEncoding())), false, projMap);
                prodflag = true;
            }
        } // try
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The comparison ignores case, so "TRUE" or "true" enables site filtering, while any other
        // value or an absent variable disables it.
        Object menusite = GlobalVariable.getVariable("MENU_SITE");
        boolean siteflag =  menusite != null 
                            && menusite.toString().equalsIgnoreCase("true")
                            ;

        // whatever was not found from the result manager
        // is fetched from database
        Connection conn = getConnection();
        // The connection is taken before the try, so release in finally runs only once
        // getConnection has succeeded, and it still runs if any query throws.
        try
        {
            KnSQL sql = null;
            ResultSet rs = null;
            // Site filtering needs both the flag and a site with visible characters. For example,
            // MENU_SITE=true with site " " trims to length 0, so the queries bind only the user id
            // as parameter 1.
            boolean bysite = siteflag && site != null && site.trim().length() >0;

            // read all programs based on the group name
            if (! progflag)
            {
                StringBuffer qbuf = new StringBuffer();
                // distinct drops repeated program/product pairs that arise when several of the
                // user's groups grant the same product.
                qbuf.append("select distinct tprog.programid,tprog.product ");
                qbuf.append("from tprog,tprodgrp,tusergrp ");
                qbuf.append("where tusergrp.userid=? ");
                if (bysite)
                    qbuf.append("and tusergrp.site=? ");
                qbuf.append("and tusergrp.groupname=tprodgrp.groupname ");
                qbuf.append("and tprodgrp.product = tprog.product ");

                PreparedStatement ps = conn.prepareStatement(qbuf.toString());
                ps.setString(1, id);
                // Index 2 belongs to the site placeholder, which is appended only when bysite
                // holds, so the two conditions must change together.
                if (bysite)
                    ps.setString(2, site);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    String key = rs.getString("programid");
                    String value = rs.getString("product");
                    if (value == null) value = "";

                    if (key != null)
                    {
                        // A program reached through more than one product collects them
                        // comma-joined: rows (tso001, LOGON) then (tso001, REFERENCE) leave
                        // "LOGON,REFERENCE". An entry the caller's map already held is extended
                        // the same way.
                        String product = (String)
                                         (progMap.get(key));
                        progMap.put ( key
                                    , (product == null) ? value : product+","+value
                                    );
                    } // if
                } // while
                ps.close();
            } // if (! progflag)

            // read all products information
            if (! prodflag)
            {
                // Reads every product row, not only those of this user's groups. A null url or
                // capital becomes an empty string, and rows without a product name are skipped.
                sql = new KnSQL(this);
                sql.append("select product,url,capital from tprod");

                rs = sql.executeQuery(conn);
                while (rs.next())
                {
                    OptionItem item = new OptionItem();
                    item.setKey(rs.getString("product"));
                    item.setValue(rs.getString("url"));
                    item.setFlag(rs.getString("capital"));

                    if (item.getValue() == null) item.setValue("");
                    if (item.getFlag() == null) item.setFlag("");
                    if (item.getKey() != null) projMap.put(item.getKey(), item);
                } // while
            } // if (! prodflag)

            // read all group information
            if (! groupflag)
            {
                // Reads all groups without a user filter, and each group maps to its products
                // joined by commas in result order. For example, ADMIN with LOGON and REFERENCE
                // rows gives "LOGON,REFERENCE".
                sql = new KnSQL(this);
                sql.append("select product,groupname from tprodgrp");
                rs = sql.executeQuery(conn);
                while (rs.next())
                {
                    String key = rs.getString("groupname");
                    String value = rs.getString("product");
                    if (value == null) value = "";

                    if ( key != null )
                    {
                        String product = (String) (groupMap.get(key));
                        groupMap.put(key, (product==null) ? value : product+","+value);
                    }
                }
            } // if (! groupflag)

            // read users' group from database
            if (! roleflag)
            {
                // Only this user's memberships are read, each group mapping to its role name. If
                // the same group appears in two rows, as it can when the site is not filtered, the
                // later row replaces the earlier one.
                StringBuffer qbuf = new StringBuffer();
                qbuf.append("select groupname,rolename ");
                qbuf.append("from tusergrp ");
                qbuf.append("where tusergrp.userid=? ");
                if (bysite)
                    qbuf.append("and tusergrp.site=? ");

                PreparedStatement ps = conn.prepareStatement(qbuf.toString());
                ps.setString(1, id);
                if (bysite)
                    ps.setString(2, site);
                rs = ps.executeQuery();
                while (rs.next())
                {
                    String key = rs.getString("groupname");
                    String value = rs.getString("rolename");
                    if (value == null) value = "";
                    if (key != null) roleMap.put(key, value);
                } // while
                ps.close();
            } // if (! roleflag)
        } // try
        finally
        {
            release();
        }
    } // initialize()
} // MenuInitialLoader

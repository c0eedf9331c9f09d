/*
 * Loads one user's program permissions into a map from group name to a Hashtable of program id to
 * PermitItem. load first takes cached UserGroupInfo rows from ResultManager and passes them, with
 * the user id and an empty group table, to the inherited stream load. Only when that table comes
 * back non-empty and GroupItemInfo rows are also cached does it load those rows against the table
 * and return. Otherwise, including after any exception in that step, it queries the tusergrp and
 * tpright tables through getConnection and calls release afterwards. getItem and initGroup turn
 * single XML row elements into a PermitItem and a group entry.
 */
package com.fs.smart.menu;

import com.fs.bean.menu.PermitItem;
import com.fs.bean.menu.PermitItemAdapter;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.ResultManager;
import com.fs.bean.util.GlobalVariable;
import com.fs.dev.servlet.TheCollector;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The PermitItemLoader class extends the PermitItemAdapter
 * and supply the loader for initialize security model.
 *
 */
public
class PermitItemLoader extends PermitItemAdapter
                       implements Serializable
{
    /**
     * Appends this class and its revision tag to the parent's version text.
     */
    public
    String fetchVersion ()
    {
        return  super.fetchVersion() 
                + PermitItemLoader.class
                + "=$Revision: 1.3 $\n"
                ;
    } // fetchVersion()

    /**
     * Primitive get item.
     * 
     */
    protected
    PermitItem getItem (Element root)
    {
        // Builds one PermitItem from a row element: groupname, programid and the insflag, updflag,
        // delflag and queryflag texts go to the matching setters. Non-element children and empty
        // elements are skipped, so those fields keep whatever a new PermitItem holds.
        PermitItem item = new PermitItem();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;

            if (    child.getNodeName().equals("groupname")
                &&  child.getFirstChild() != null
                )
                item.setGroupid
                    (child.getFirstChild().getNodeValue());

            if (    child.getNodeName().equals("programid")
                &&  child.getFirstChild() != null
                )
                item.setProgid
                    (child.getFirstChild().getNodeValue());

            if (    child.getNodeName().equals("insflag")
                &&  child.getFirstChild() != null
                )
                item.setInsert
                    (child.getFirstChild().getNodeValue());

            if (    child.getNodeName().equals("updflag")
                &&  child.getFirstChild() != null
                )
                item.setUpdate
                    (child.getFirstChild().getNodeValue());

            if (    child.getNodeName().equals("delflag")
                &&  child.getFirstChild() != null
                )
                item.setDelete
                    (child.getFirstChild().getNodeValue());

            if (    child.getNodeName().equals("queryflag")
                &&  child.getFirstChild() != null
                )
                item.setRetrieve
                    (child.getFirstChild().getNodeValue());

        } // for
        return item;
    } // getItem()

    /**
     * Populates one group information.
     * 
     */
    protected
    void initGroup (Element root, String userId, Map map)
    {
        // Records group to user id only for rows whose userid equals the requested user. A row
        // without a userid gets an empty string, so it matches only an empty user id, and a null
        // userId matches nothing because equals(null) is false. With rows (ADMIN, tso) and
        // (TESTER, bob) and userId tso, only ADMIN is stored.
        String key   = null;
        String value = null;

        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;

            if (    child.getNodeName().equals("groupname")
                &&  child.getFirstChild() != null
                )
                key = child.getFirstChild().getNodeValue();

            if (    child.getNodeName().equals("userid")
                &&  child.getFirstChild() != null
                )
                value = child.getFirstChild().getNodeValue();

        } // for
        if (value == null) value = "";
        if (key != null && value.equals(userId))
            map.put(key, value);
    } // initGroup()


    /**
     * <pre>
     * Loads permission items based on users's group information
     * for a specific user. 
     * </pre>
     */
    public 
    void load (String id, String site, Map grphat) throws Exception
    {
        // try to get group information from result manager.
        String xml;
        String xmlHead;
        StringBuffer xbuf;
        try
        {
            // usghat is the group table for the cached path, and whether it ends up empty decides
            // if the cached permission rows are used at all.
            Hashtable usghat = new Hashtable();

            // user and group information
            xml  = (String)(ResultManager.get("UserGroupInfo"));
            if (xml != null)
            {
                xmlHead = "<?xml version=\"1.0\" encoding=\"" 
                        + GlobalVariable.getEncoding() + "\"?>";
                xbuf = new StringBuffer();
                xbuf.append(xmlHead); 
                xbuf.append("<root>"); 
                xbuf.append(xml);
                xbuf.append("</root>");
                // This pass gets no group table and usghat as its target map; the second pass
                // below receives usghat as the group table and grphat as the target.
                load(new ByteArrayInputStream(xbuf.toString().getBytes(GlobalVariable.getEncoding())), id, null, usghat);
            }
            // If no cached groups came back, or GroupItemInfo is absent, control falls through to
            // the database query; the return below is the only exit that skips it.
            if (! usghat.isEmpty())
            {
                // group item information
                xml  = (String)(ResultManager.get("GroupItemInfo"));
                if (xml != null)
                {
                    xmlHead = "<?xml version=\"1.0\" encoding=\"" 
                            + GlobalVariable.getEncoding() + "\"?>";
                    xbuf = new StringBuffer();
                    xbuf.append(xmlHead); 
                    xbuf.append("<root>"); 
                    xbuf.append(xml);
                    xbuf.append("</root>");
                    load(new ByteArrayInputStream(xbuf.toString().getBytes(GlobalVariable.getEncoding())), id, usghat, grphat);
                    // Returning here leaves grphat with only the cached permissions, and the
                    // database is not consulted.
                    return;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // MENU_SITE is compared ignoring case, so only a value reading "true" turns on site
        // filtering.
        Object menusite = GlobalVariable.getVariable("MENU_SITE");
        boolean siteflag =  menusite != null 
                            && menusite.toString().equalsIgnoreCase("true")
                            ;

        // try to find it from database
        Connection conn = getConnection();
        try
        {
            // bysite adds the site condition and its second parameter together; a null or blank
            // site leaves the query matching the user's groups at every site.
            boolean bysite = siteflag && site != null && site.trim().length() >0;
            StringBuffer qbuf = new StringBuffer();
            // tpright.* supplies the groupname, programid and four flag columns read below, and
            // the join keeps only rights of groups the user belongs to.
            qbuf.append("select tpright.* from tusergrp,tpright ");
            qbuf.append("where tusergrp.userid=? ");
            if (bysite)
                qbuf.append("and tusergrp.site=? ");
            qbuf.append("and tusergrp.groupname = tpright.groupname");

            PreparedStatement ps = conn.prepareStatement(qbuf.toString());
            ps.setString(1, id);
            if (bysite)
                ps.setString(2, site);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
            {
                PermitItem item = new PermitItem();
                item.setGroupid (rs.getString("groupname"));
                item.setProgid  (rs.getString("programid"));
                item.setInsert  (rs.getString("insflag"));
                item.setUpdate  (rs.getString("updflag"));
                item.setDelete  (rs.getString("delflag"));
                item.setRetrieve(rs.getString("queryflag"));

                // get the program item specifed by group id
                Hashtable phat = (Hashtable) (grphat.get(item.getGroupid()));
                if (phat == null)
                {
                    phat = new Hashtable();
                    grphat.put(item.getGroupid(), phat);
                }
                phat.put(item.getProgid(), item);
            } // while
            ps.close();
        } // try
        finally
        {
            // Returns the connection from getConnection whether or not the query threw.
            release();
        }
    } // load()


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
            // The user is fixed to tso with no site, so the query is not filtered by site.
            String userId = "tso";
            String siteId = null;

            StringBuffer buf1 = new StringBuffer();
            StringBuffer buf2 = new StringBuffer();

            buf1.append("<row>");
            buf1.append("<groupname>ADMIN</groupname>");
            buf1.append("<userid>tso</userid>");
            buf1.append("</row>");

            buf1.append("<row>");
            buf1.append("<groupname>TESTER</groupname>");
            buf1.append("<userid>tso</userid>");
            buf1.append("</row>");

            buf2.append("<row>");
            buf2.append("<groupname>ADMIN</groupname>");
            buf2.append("<programid>tfs001</programid>");
            buf2.append("<insflag>1</insflag>");
            buf2.append("<updflag>1</updflag>");
            buf2.append("<delflag>1</delflag>");
            buf2.append("<queryflag>1</queryflag>");
            buf2.append("</row>");

            buf2.append("<row>");
            buf2.append("<groupname>ADMIN</groupname>");
            buf2.append("<programid>tfs002</programid>");
            buf2.append("<insflag>1</insflag>");
            buf2.append("<updflag>1</updflag>");
            buf2.append("<delflag>1</delflag>");
            buf2.append("<queryflag>1</queryflag>");
            buf2.append("</row>");

            buf2.append("<row>");
            buf2.append("<groupname>TESTER</groupname>");
            buf2.append("<programid>tfs003</programid>");
            buf2.append("<insflag>1</insflag>");
            buf2.append("<updflag>1</updflag>");
            buf2.append("<delflag>1</delflag>");
            buf2.append("<queryflag>1</queryflag>");
            buf2.append("</row>");

            // Runs the collector before loading, so the result manager and connection settings are
            // in place. The buf1 and buf2 rows are built but never used.
            TheCollector collector = new TheCollector();
            collector.run();

            PermitItemLoader it = new PermitItemLoader();
            Map gmap = new HashMap();
            it.load(userId, siteId, gmap);

            System.out.println("gmap = " + gmap);
        } //try
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return;
    } // main()

} // PermitItemLoader

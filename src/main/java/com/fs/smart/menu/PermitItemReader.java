/*
 * Loads one user's permissions, stored as one name/value pair per row, into a map from group id to
 * a Hashtable of program id to PermitItem, merging pairs into one item per group and program. load
 * tries cached UserGroupInfo and GroupItemInfo rows from ResultManager first, feeding both to the
 * inherited stream load with the first pass's groups given to the second. It returns early only
 * when the group table is non-empty and GroupItemInfo exists. Otherwise it queries tusergrp joined
 * with tpperm, adds each row's pair to the matching item and releases the connection at the end.
 * getItem, initGroup and initItem turn XML rows into items, group entries and merged per-group
 * tables.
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
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The PermitItemReader extends the PermitItemAdapter
 * and supply the loader for initialize security model.
 */
public
class PermitItemReader extends PermitItemAdapter
                       implements Serializable
{
    /**
     * Appends this class and its revision tag to the parent's version text.
     */
    public
    String fetchVersion ()
    {
        return  super.fetchVersion() 
                + PermitItemReader.class
                + "=$Revision: 1.2 $\n"
                ;
    } // fetchVersion()


    /**
     * Primitive get item.
     * 
     */
    protected
    PermitItem getItem (Element root)
    {
        // Reads groupid, progid, permname and permvalue from one row element; these tag names
        // differ from those PermitItemLoader reads. Each child matches at most one branch, and a
        // repeated tag keeps its last non-empty value.
        PermitItem item = new PermitItem();
        String action = null;
        String permit = null;

        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if (    child.getNodeName().equals("groupid")
                ) 
            {
                if (child.getFirstChild() != null)
                    item.setGroupid(child.getFirstChild().getNodeValue());

            }
            else
            if (    child.getNodeName().equals("progid")
                ) 
            {
                if (child.getFirstChild() != null)
                    item.setProgid(child.getFirstChild().getNodeValue());

            }
            else
            if (    child.getNodeName().equals("permname")
                ) 
            {
                if (child.getFirstChild() != null)
                    action = child.getFirstChild().getNodeValue();
            }
            else
            if (    child.getNodeName().equals("permvalue")
                &&  child.getFirstChild() != null
                )
            {
                permit = child.getFirstChild().getNodeValue();
            }
        } // for
        // A row describes a single permission, added as one name/value pair. addPermit is called
        // even when either tag was missing and its variable is still null.
        item.addPermit (action, permit);
        return item;
    } // getItem()

    /**
     * Populates one group information.
     * 
     */
    protected
    void initGroup (Element root, String userId, Map map)
    {
        // Keeps groupname mapped to userid only when userid equals userId. A missing userid
        // becomes an empty string and so matches only an empty user id, and a row without a
        // groupname is dropped.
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
     * Initializes the program item base on the group hash table.
     * 
     */
    protected
    void initItem (Element root, Map group, Map map)
    {
        // Parses the row first and stops if there is no group table. Only the table's keys matter
        // here; its values are never read.
        PermitItem item = getItem(root);
        if (group == null || item == null)
            return;

        // for every group, find out whether correspondent to 
        // the item's group id, if yes, store the program's permission.
        // otherwise, ignore it.
        Iterator it = group.keySet().iterator();
        // Scans every group key for one equal to the item's group id. An item whose group is not
        // in the table is dropped, so permissions of groups the user does not belong to are never
        // stored.
        while (it.hasNext()) 
        {
            String groupId = (String) it.next();
            if (groupId.equals(item.getGroupid()))
            {
                // get the program item specifed by group id
                Hashtable phat = (Hashtable) (map.get(groupId));
                if (phat == null)
                {
                    phat = new Hashtable();
                    map.put(groupId, phat);
                }

                // Items without a program id still create their group's table but add nothing to
                // it. The first item for a program is stored as it is, and later ones for the same
                // group and program hand their permits to obtain on the stored item. For example,
                // rows (ADMIN, tfs001, insert, 1) and (ADMIN, tfs001, update, 1) leave one tfs001
                // item, and the update pair reaches it through obtain.
                if (item.getProgid() != null)
                {
                    // get the program item specifed by program id
                    PermitItem pit = (PermitItem) (phat.get(item.getProgid()));
                    // add new program item if not exists
                    if (pit == null)
                        phat.put(item.getProgid(), item);

                    // obtain permission from item.
                    else    pit.obtain(item.permits());
                }
            }
        } // while
    } // initItem()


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
            // Collects this user's cached groups; if it stays empty, the cached permission rows
            // are ignored and the database is queried instead.
            Hashtable usghat = new Hashtable();

            // user and group information
            xml  = (String)(ResultManager.get("UserGroupInfo"));
            // Cached XML is wrapped in a root element with a declared encoding, the one the bytes
            // are encoded in.
            if (xml != null)
            {
                xmlHead = "<?xml version=\"1.0\" encoding=\"" 
                        + GlobalVariable.getEncoding() + "\"?>";
                xbuf = new StringBuffer();
                xbuf.append(xmlHead); 
                xbuf.append("<root>"); 
                xbuf.append(xml);
                xbuf.append("</root>");
                load(new ByteArrayInputStream(xbuf.toString().getBytes(GlobalVariable.getEncoding())), id, null, usghat);
            }

            // Cached permissions are used only when both caches yield data; a missing
            // GroupItemInfo or an exception in either pass leads to the database query below.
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
                    // Returning here skips the database entirely, so grphat holds only what the
                    // cached rows produced.
                    return;
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Site filtering is enabled only when MENU_SITE reads "true", ignoring case.
        Object menusite = GlobalVariable.getVariable("MENU_SITE");
        boolean siteflag =  menusite != null 
                            && menusite.toString().equalsIgnoreCase("true")
                            ;

        // try to find it from tpperm table
        Connection conn = getConnection();
        try
        {
            // The site condition and its second bound parameter are added together, and only for a
            // non-blank site.
            boolean bysite = siteflag && site != null && site.trim().length() >0;
            StringBuffer qbuf = new StringBuffer();
            // tpperm holds one permission per row, and its groupid column joins to the user's
            // group names. Ordering by progid keeps each program's rows adjacent.
            qbuf.append("select tpperm.* from tusergrp,tpperm ");
            qbuf.append("where tusergrp.userid=? ");
            if (bysite)
                qbuf.append("and tusergrp.site=? ");
            qbuf.append("and tusergrp.groupname = tpperm.groupid ");
            qbuf.append("order by progid ");

            PreparedStatement ps = conn.prepareStatement(qbuf.toString());
            ps.setString(1, id);
            if (bysite)
                ps.setString(2, site);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
            {
                String gid = rs.getString("groupid");
                String pid = rs.getString("progid");
                String action = rs.getString("permname");
                String permit = rs.getString("permvalue");

                // get the program item specifed by group id
                Hashtable phat = (Hashtable) (grphat.get(gid));
                if (phat == null)
                {
                    phat = new Hashtable();
                    grphat.put(gid, phat);
                }

                // get the program item specifed by program id
                PermitItem item = (PermitItem) (phat.get(pid));
                if (item == null)
                {
                    item = new PermitItem();
                    item.setGroupid(gid);
                    item.setProgid(pid);
                    phat.put(pid, item);
                }
                item.addPermit (action, permit);
            } // while
            ps.close();
        } // try
        finally
        {
            // Returns the connection whether or not the query threw.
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
            // The user is fixed to tso with no site, so the database query, if reached, matches
            // the user's groups at every site.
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

            TheCollector collector = new TheCollector();
            collector.run();

            // The XML buffers are built but never used.
            PermitItemReader it = new PermitItemReader();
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

} // PermitItemReader

/*
 * Holds a group name, an XML text and a contents string as string members of a bean schema, each
 * declared as VARCHAR with a display label in initialize.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanSchema;

import java.sql.Types;

/**
 * SmartBeans bean for Group.
 */
public class GroupBean extends BeanSchema {
    /**
     * Returns the bean version.
     */
    public String fetchVersion() {
        return super.fetchVersion()+GroupBean.class+"=$Revision: 1.2 $\n";
    }
    //+-----+--------+-------+--------+------------------------------+
    //| GEN : BEG : MEMBER CODE                                      |
    //+-----+--------+-------+--------+------------------------------+
    public String getContents() { return getMember("contents"); }
    public String getGroup() { return getMember("group"); }
    public String getXmltext() { return getMember("xmltext"); }
    /**
     * Model Definition Initialization
     */
    protected void initialize() {
        // The parent's schema setup runs first; the three fields get no default values here,
        // unlike fields given one by a setter after their addSchema call.
        super.initialize();
        addSchema("group", Types.VARCHAR, "Group");
        addSchema("xmltext", Types.VARCHAR, "XML");
        addSchema("contents", Types.VARCHAR, "Contents");
    }
    /**
     * Each setter stores its argument under the same member key its getter reads, so the key
     * strings must stay in step.
     */
    public void setContents(String newContents) { setMember("contents", newContents); }
    public void setGroup(String newGroup) { setMember("group", newGroup); }
    public void setXmltext(String newXmltext) { setMember("xmltext", newXmltext); }
    //+-----+--------+-------+--------+------------------------------+
    //| GEN : END : MEMBER CODE                                      |
    //+-----+--------+-------+--------+------------------------------+
}

package com.fs.smart.authen;

import com.fs.bean.gener.BeanMap;

/**
 * Automatic mapping for Group.
 */
public class GroupBeanMapper extends BeanMap {
    /**
     * Returns the Bean Model version.
     */
    public String fetchVersion() {
        // Appends this mapper's revision line to the superclass chain.
        return super.fetchVersion()+GroupBeanMapper.class+"=$Revision: 1.1 $\n";
    }
    /**
     * Model Initialization
     */
    protected void initialize() {
        super.initialize();
        // The data class is bound by name only, so a rename there is not caught at compile time.
        mapClass("com.fs.smart.bean.GroupData");
    }
}

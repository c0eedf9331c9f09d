package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

/**
 * SignonBeanMapper maps the sign-on schema to the class SigninData.
 */
public class SignonBeanMapper extends BeanMap
{
    /**
     * Gets a version string.
     * 
     * @return version string
     * @methodtype get
     */
    public String fetchVersion()
    {
        String vstr = super.fetchVersion() ;
        vstr += SignonBeanMapper.class + "=$Revision: 1.1 $\n" ;
        
        return vstr ;
    }
    
    /**
     * initialize the bean map object.
     * @methodType processing
     */
    protected void initialize()
    {
        super.initialize() ;
        
        // The class is named by a string, so a rename or move of SigninData is not caught at
        // compile time.
        mapClass( "com.fs.smart.authen.SigninData") ;
    }
}

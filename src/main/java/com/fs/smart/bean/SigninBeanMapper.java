package com.fs.smart.bean;

import com.fs.bean.gener.BeanMap;

/**
 * SigninBeanMapper maps the sign-in schema to the class SigninData.
 */
public class SigninBeanMapper extends BeanMap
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
        vstr += SigninBeanMapper.class + "=$Revision: 1.0 $\n" ;
        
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

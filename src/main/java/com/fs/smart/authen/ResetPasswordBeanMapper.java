/*
 * Names, as a fully qualified class name string, the data class that mapClass links this bean
 * mapper to.
 */
package com.fs.smart.authen;

public class ResetPasswordBeanMapper extends com.fs.bean.gener.BeanMap {

// Implement methods
protected void initialize() {
   super.initialize();
   this.mapClass( "com.fs.smart.bean.ResetPasswordData" );
}
public String fetchVersion(){
   return( super.fetchVersion() +
   (com.fs.smart.authen.ResetPasswordBeanMapper.class) +"=$Revision$\n" );
}
}

package com.fs.smart.bean;

/**
 * The class SignonBean is the sign-on bean: the sign-in bean under its own name, so that
 * SignonBeanMapper maps it to the sign-in data class.
 */
public class SignonBean extends SigninBean
{
    /**
     * get the version string of the model
     * @return version string
     * @methodType get
     */
    public String fetchVersion()
    {
        // Appends its own revision after SigninBean's, so the version string names both classes.
        return super.fetchVersion() + SignonBean.class + "=$Revision: 1.1 $\n";
    }
}

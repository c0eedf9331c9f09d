package com.fs.smart.bean;

import com.fs.bean.BeanException;
import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.DBConnection;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.BeanUtility;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Random;

/**
 * Remind password class.
 */
public class ResetPasswordData extends BeanData 
{
    /**
     * Shared by every instance and used for every character of a reset password.
     */
    public static final Random random = new SecureRandom() ;
    
    /**
     * fetch Result
     * @param rs         
     * @throws java.sql.SQLException
     */
    @Override
    public void fetchResult( ResultSet rs ) throws SQLException
    {
        super.fetchResult( rs ) ;
        
        // Only the user id is copied from the row; the email columns are selected but not stored
        // back into the bean.
        setUserid( rs.getString("userid")) ;
    }

    /**
     * get version information.
     * @return version information
     */
    @Override
    public String fetchVersion()
    {
        // Each subclass appends its own line, so the result lists the revision of every class in
        // the chain.
        return super.fetchVersion() + ResetPasswordData.class + "=$Revision: 1.1 $\n" ;
    }

    /**
     * @return return the member expiredate(java.sql.Date)
     */
    public Date getExpiredate()
    {
        return getDate("expiredate") ;
    }

    /**
     * @return return the member image(java.lang.String)
     */
    public String getImage()
    {
        return getString("image") ;
    }

    /**
     * @return return the member privacy(java.lang.String)
     */
    public String getPrivacy()
    {
        return getString("privacy") ;
    }

    /**
     * @return return the member userid(java.lang.String)
     */
    public String getUserid()
    {
        return getString("userid") ;
    }

    /**
     * @return return the member userpassword(java.lang.String)
     */
    public String getUserpassword()
    {
        return getString("userpassword") ;
    }

    /**
     * load schema.
     */
    @Override
    protected void initialize()
    {
        super.initialize() ;

        // Reads and writes go to the table tuser, while retrieve checks identity against
        // tuserinfo.
        setTable("tuser") ;
        
        // normal fields.
        addSchema("userid", Types.VARCHAR) ;
        addSchema("userpassword", Types.VARCHAR) ;
        // The map names are the field names expected in the bean handed to obtain; userid is
        // looked up there as user and userpassword as password.
        map("userid", "user") ;
        map("userpassword", "password") ;
        
        // expiredate field
        addSchema("expiredate", Types.DATE) ;
        map("expiredate", "expiredate") ;
        
        // historyflag field
        addSchema("historyflag", Types.VARCHAR) ;
        map("historyflag", "historyflag") ;
        
        // privacy field
        addSchema("privacy", Types.VARCHAR) ;
        map("privacy", "privacy") ;
        
        // image field
        addSchema("image", Types.VARCHAR) ;
        map("image", "image") ;
    }

    /**
     * @return return the member historyflag(boolean)
     */
    public boolean isHistoryflag()
    {
        return getBoolean("historyflag") ;
    }
    
    /**
     * main function of the test case.
     * @param args message list parameter
     */
    public static void main(String []args)
    {
        try
        {
            if(args.length > 0)
            {
                String section = null ;
                // Options may come in any order, and a later repeat of the same option overrides
                // the earlier one.
                ResetPasswordData rp = new ResetPasswordData() ;
                for(int i=0, isz=args.length; i<isz; ++i)
                {
                    String para = args[i] ;
                    if(para.equalsIgnoreCase("-u"))
                    {
                        // A flag given as the last argument has no value after it and is skipped
                        // without any message.
                        if(args.length> i+1) rp.setUserid(args[i+1]) ;
                    }
                    else
                    if(para.equalsIgnoreCase("-p"))
                    {
                        if(args.length> i+1) rp.setUserpassword(args[i+1]) ;
                    }
                    else
                    if(para.equalsIgnoreCase("-e"))
                    {
                        if(args.length> i+1) rp.setPrivacy(args[i+1]) ;
                    }
                    else
                    if(para.equalsIgnoreCase("-s"))
                    {
                        if(args.length> i+1) section = args[i+1] ;
                    }
                }
                
                // A null section is passed on when -s is absent; which connection that yields is
                // decided by DBConnection.
                rp.update(DBConnection.getConnection(section)) ;
            }
            else
            {
                // Any run with no arguments prints this usage text and touches no database.
                System.out.println("USAGE : "+ResetPasswordData.class) ;
                System.out.println("\t-u\tuser id") ;
                System.out.println("\t-p\tpassword") ;
                System.out.println("\t-e\temail address") ;
                System.out.println("\t-s\tdata base section") ;
            }
        }
        catch(Exception ex)
        {
            // Failures, including an unknown user, are only printed, so the process still exits
            // normally.
            ex.printStackTrace() ;
        }
    }

    /**
     * obtain information from a bean
     * @param bean bean data
     * @return true if obtain successfully or false if not
     * @throws java.lang.Exception
     */
    @Override
    public boolean obtain(BeanSchemaInterface bean) throws Exception
    {
        // With no source bean there is nothing to copy, and the decision is left to the
        // superclass.
        if(bean == null) return super.obtain(bean) ;
        
        // Each field is looked up by its mapped name, so a source bean lacking one of these six
        // names fails here before the superclass runs.
        setUserid(bean.getFieldByName(mapper("userid")).asString()) ;
        setUserpassword(bean.getFieldByName(mapper("userpassword")).asString()) ;
        setExpiredate(bean.getFieldByName(mapper("expiredate")).asDate()) ;
        setHistoryflag(bean.getFieldByName(mapper("historyflag")).asBoolean()) ;
        setPrivacy(bean.getFieldByName(mapper("privacy")).asString()) ;
        setImage(bean.getFieldByName(mapper("image")).asString()) ;
        
        return super.obtain(bean) ;
    }

    /**
     * check database.
     * @param connection jdbc connection
     * @return count of records retrieved
     * @throws java.lang.Exception
     */    
    public int retrieve(Connection connection) throws Exception
    {
        KnSQL sql = new KnSQL( this ) ;
        
        sql.append("select userid,email1,email2 from tuserinfo where ") ;
        // The single privacy value is bound to both email parameters, so a match on either the
        // first or the second address is enough.
        sql.append("userid=?userid and (email1=?email1 or email2=?email2) ") ;
        
        sql.setParameter("userid",    getUserid()) ;
        sql.setParameter("email1",    getPrivacy()) ;
        sql.setParameter("email2",    getPrivacy()) ;

        int result = 0 ;
        
        ResultSet rs = sql.executeQuery(connection) ;
        // Only the first matching row is read, so the result is 0 or 1 even when several rows
        // match.
        if(rs.next())
        {
            ++result ;
            fetchResult(rs) ;
        }
        rs.close() ;
        
        return result ;
    }

    /**
     * @param newExpiredate new value of expiredate(java.sql.Date)
     */
    public void setExpiredate(Date newExpiredate)
    {
        setMember("expiredate", newExpiredate) ;
    }

    /**
     * @param newHistoryflag new value of historyflag(boolean)
     */
    public void setHistoryflag(boolean newHistoryflag)
    {
        setMember("historyflag", newHistoryflag) ;
    }

    /**
     * @param newImage new value of image(java.lang.String)
     */
    public void setImage(String newImage)
    {
        setMember("image", newImage) ;
    }

    /**
     * @param newPrivacy new value of privacy(java.lang.String)
     */
    public void setPrivacy(String newPrivacy)
    {
        setMember("privacy", newPrivacy) ;
    }

    /**
     * @param newUserid new value of userid(java.lang.String)
     */
    public void setUserid(String newUserid)
    {
        setMember("userid", newUserid) ;
    }

    /**
     * @param newUserpassword new value of userpassword(java.lang.String)
     */
    public void setUserpassword(String newUserpassword)
    {
        setMember("userpassword", newUserpassword) ;
    }

    /**
     * reset the password of the user if the user id and privacy address exist in the database.
     * 
     * @param connection database's connection which has been setup.
     * @return count of records retrieved, plus one if the password was updated
     * @throws java.lang.Exception
     */
    public int update( Connection connection) throws Exception 
    {
        /**
         * get data count from database.
         */
        int result = retrieve(connection) ;
        /**
         * create new password !
         */
        if(result > 0)
        {
            // 8 random hex characters: the leading 1 keeps the zeros, then it is cut off, giving
            // an 8-character upper-case password such as "A2B47C01".
            String code = Long.toHexString( (random.nextLong() & 0xFFFFFFFFL) | 0x100000000L ).toUpperCase() ;
            code = code.substring( 1 ) ;
            
            // The new password is set on this bean before PasswordLibrary is created, and
            // updatePassword receives it from here.
            setUserpassword(code) ;
            
            BeanUtility util = new BeanUtility(this) ;
            PasswordLibrary plib = new PasswordLibrary( this ) ;
            
            /**
             * use the global logon date when available
             */
            java.sql.Date logondate = new java.sql.Date(System.currentTimeMillis()) ;
            // The logon date carried by global takes the place of the machine clock, so the
            // password dates match the session's business date.
            if(global != null && global.getFsDate() != null) 
            {
                logondate = util.parseSQLDate( global.getFsDate() ) ;
            }

            plib.setConnection( connection ) ;
            // Loads the user's settings into the library before the password is changed.
            plib.getUserInformation( getUserid() ) ;
            
            Trace.info( this, "reset password for user : "+getUserid() ) ;
            
            // historyflag comes from whatever this bean holds; update never loads it from the
            // database.
            boolean reply = plib.updatePassword( getUserid(), 
                                                 getUserpassword(), 
                                                 logondate, 
                                                 isHistoryflag()) ;
            // A result of 2 means the user was found and the password was changed; 1 means found
            // but not changed.
            if(reply) ++result ;
        }
        else
        {
            // Throw exception, if can't find the customer.
            throw new BeanException("ID or Privacy address does not exist", -8888) ;
        }
        
        return result ;

    }

}

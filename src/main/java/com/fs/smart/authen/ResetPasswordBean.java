/*
 * Holds the fields of a password reset request (user, new password, expire date, history flag,
 * privacy, image), and all but historyflag carry a display label. The history flag starts as the
 * string true. main builds such a request from command-line flags, tags it with a program id and
 * an update action, and hands it with a GlobalBean to TheTransportor.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanTransport;
import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.GlobalBean;

import java.sql.Types;

public class ResetPasswordBean extends BeanSchema {

// Implement methods
protected void initialize() {
   super.initialize();
   // The third argument is a display label; historyflag is registered without one.
   this.addSchema( "user",Types.VARCHAR,"User" );
   this.addSchema( "password",Types.VARCHAR,"New Password" );
   // The date is kept and returned as a string here.
   this.addSchema( "expiredate",Types.DATE,"Expire Date" );
   this.addSchema( "historyflag",Types.VARCHAR );
   this.addSchema( "privacy",Types.VARCHAR,"Privacy" );
   this.addSchema( "image",Types.VARCHAR,"Image" );
   // The flag starts as the string true, so a request that never sets it keeps true.
   this.setHistoryflag( "true" );
}
public String fetchVersion(){
   return( super.fetchVersion() +
   (com.fs.smart.authen.ResetPasswordBean.class) +"=$Revision$\n" );
}
public String getExpiredate() { return( this.getMember("expiredate") ); }
public String getHistoryflag() { return( this.getMember("historyflag") ); }
public String getImage() { return( this.getMember("image") ); }
public String getPassword() { return( this.getMember("password") ); }
public String getPrivacy() { return( this.getMember("privacy") ); }
public String getUser() { return( this.getMember("user") ); }
/**
 * Each flag takes the argument after it only when one exists, so a trailing flag with no value is
 * skipped. The program id defaults to resetpassword unless -p gives another; with no arguments at
 * all only the usage text is printed.
 */
public static void main( String argv[] ){
   try {
      if( argv.length > 0 ){
         ResetPasswordBean bean = new ResetPasswordBean();
         GlobalBean global = new GlobalBean();
         global.setFsProg( "resetpassword" );
         for( int xx=0,isz=argv.length; xx<isz; xx++ ){
            String item = argv[xx];
	    if( item.equalsIgnoreCase("-u") ){
	       if( argv.length > (xx+1) ){
	          bean.setUser( argv[xx+1] );
	       }
	    } else if( item.equalsIgnoreCase("-p") ){
	       if( argv.length > (xx+1) ){
		  global.setFsProg( argv[xx+1] );
	       }
	    } else if( item.equalsIgnoreCase("-e") ){
	       if( argv.length > (xx+1) ){
	          bean.setPrivacy( argv[xx+1] );
	       }
	    } else if( item.equalsIgnoreCase("-s") ){
	       if( argv.length > (xx+1) ){
	          global.setFsSection( argv[xx+1] );
	       }
	    }
         }
         // The request is always sent with the update action. If transport returns null, the
         // global success flag is left as it was.
         global.setFsAction( "update" );
         BeanTransport transport = TheTransportor.transport( global, bean );
         if( transport != null ){ 
           global.setSuccess( transport.isSuccess() );
         }
         System.out.println( "effected transaction : " + 
           bean.effectedTransactions() );
         // Prints the bean after the call, so any values written into it during transport are
         // shown.
         System.out.println( bean );
      } else {
         System.out.println( "USAGE : "+(ResetPasswordBean.class) );
	 System.out.println( "\t-u\tuser id" );
         System.out.println( "\t-p\tprogram id." );
	 System.out.println( "\t-e\temail address" );
	 System.out.println( "\t-s\tdata base section" );
      }
   } catch( Exception e ){
      e.printStackTrace();
   }
   // The process exits with status 0 on every path, also after an exception was printed.
   System.exit( 0 );
}
public void setExpiredate( String sexpiredate ){ this.setMember("expiredate",sexpiredate); }
public void setHistoryflag( String shistoryflag ){ this.setMember("historyflag",shistoryflag); }
public void setImage( String simage ){ this.setMember("image",simage); }
public void setPassword( String spassword ){ this.setMember("password",spassword); }
public void setPrivacy( String sprivacy ){ this.setMember("privacy",sprivacy); }
public void setUser( String suser ){ this.setMember("user",suser); }
}

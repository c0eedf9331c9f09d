/*
 * Resets a user's password in table tuser to a random value, gated by a user id and an e-mail
 * address. obtain copies the request fields from a form bean, with the bean names user and
 * password standing for userid and userpassword. retrieve checks table tuserinfo for the user id
 * together with a matching e-mail in either address column. update runs that check, makes an
 * 8-digit hex password, and has PasswordLibrary store it with an effective date and the history
 * flag. main drives update from the command line.
 */
package com.fs.smart.authen;

import com.fs.bean.BeanException;
import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.DBConnection;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.misc.Trace;
import com.fs.bean.util.BeanUtility;
import com.fs.smart.bean.PasswordLibrary;

import java.sql.Types;

public class ResetPasswordData extends BeanData {
   /**
    * One SecureRandom is shared by all instances and supplies the bits for every generated
    * password.
    */
   public static final java.util.Random random = new java.security.SecureRandom();

protected void initialize() {
   super.initialize();

   this.setTable( "tuser" );
   this.addSchema( "userid",Types.VARCHAR );
   this.addSchema( "userpassword",Types.VARCHAR );
   // These two mappings give the bean names user and password, which are the field names
   // ResetPasswordBean declares.
   this.map( "userid","user" );
   this.map( "userpassword","password" );
   this.addSchema( "expiredate",Types.DATE );
   this.map( "expiredate","expiredate" );
   this.addSchema( "historyflag",Types.VARCHAR );
   this.map( "historyflag","historyflag" );
   this.addSchema( "privacy",Types.VARCHAR );
   this.map( "privacy","privacy" );
   this.addSchema( "image",Types.VARCHAR );
   this.map( "image","image" );
}
public String fetchVersion(){
   return( super.fetchVersion() +
   (com.fs.smart.authen.ResetPasswordData.class) +"=$Revision$\n" );
}
/**
 * Only userid is copied from the row, which is the only column of the row that this class keeps.
 */
public void fetchResult( java.sql.ResultSet controller )
throws java.sql.SQLException {
   super.fetchResult( controller );
   this.setUserid( controller.getString("userid") );
}
public java.sql.Date getExpiredate(){ return( this.getDate("expiredate") ); }
public String getImage(){ return( this.getString("image") ); }
public String getPrivacy(){ return( this.getString("privacy") ); }
public String getUserid(){ return( this.getString("userid") ); }
public String getUserpassword(){ return( this.getString("userpassword") ); }
/**
 * The flag is read as a boolean here; update passes it on to PasswordLibrary.updatePassword.
 */
public boolean isHistoryflag(){ return( this.getBoolean("historyflag") ); }
// this method must started in command line
public static void main( String argv[] ){
   try {
      if( argv.length > 0 ){
	 // section stays null unless -s is given, and is handed to DBConnection.getConnection either
	 // way.
	 String section = null;
         ResetPasswordData rp = new ResetPasswordData();
	 for( int xx=0,isz=argv.length; xx<isz; xx++ ){
	    String data = argv[xx];
	    if( data.equalsIgnoreCase("-u") ){
	       if( argv.length > (xx+1) ){
		  rp.setUserid( argv[xx+1] );
	       }
	    } else if( data.equalsIgnoreCase("-p") ){
	       if( argv.length > (xx+1) ){
		  rp.setUserpassword( argv[xx+1] );
	       }
	    } else if( data.equalsIgnoreCase("-e") ){
	       if( argv.length > (xx+1) ){
		  rp.setPrivacy( argv[xx+1] );
	       }
	    } else if( data.equalsIgnoreCase("-s") ){
	       if( argv.length > (xx+1) ){
	          section = argv[xx+1];
	       }
	    }
	 }
	 // update throws when the user id and address don't match; any such exception is caught below
	 // and printed.
	 rp.update( DBConnection.getConnection( section ) );
      } else {
	 System.out.println( "USAGE : "+(ResetPasswordData.class) );
	 System.out.println( "\t-u\tuser id" );
	 System.out.println( "\t-p\tpassword" );
	 System.out.println( "\t-e\temail address" );
	 System.out.println( "\t-s\tdata base section" );
      }
   } catch( Exception e ){
      e.printStackTrace();
   }
}
/**
 * With a null bean the superclass decides the result; otherwise each field is fetched under its
 * mapped bean name and converted to the declared type before the superclass obtain runs.
 */
public boolean obtain( BeanSchemaInterface bean )
throws java.lang.Exception {
   if( bean == null ){
      return (super.obtain(bean));
   }
   // Assign/Obtain data

   this.setUserid( bean.getFieldByName(mapper("userid")).asString() );
   this.setUserpassword( bean.getFieldByName(mapper("userpassword")).asString() );
   this.setExpiredate( bean.getFieldByName(mapper("expiredate")).asDate() );
   // The bean's historyflag is a string field, which asBoolean turns into the boolean the setter
   // stores.
   this.setHistoryflag( bean.getFieldByName(mapper("historyflag")).asBoolean() );
   this.setPrivacy( bean.getFieldByName(mapper("privacy")).asString() );
   this.setImage( bean.getFieldByName(mapper("image")).asString() );

   return( super.obtain(bean) );
}
/**
 * Matches the user id together with the privacy value, bound to both email1 and email2, so an
 * address held in either column is accepted. Only the first row is read, so the result is 0 or 1.
 */
public int retrieve( java.sql.Connection controller )
throws java.lang.Exception {
   KnSQL knsql = new KnSQL( this );
   knsql.append( "select userid,email1,email2 " +
     "from tuserinfo where " );
   knsql.append( "userid=?userid and " +
     "(email1=?email1 or email2=?email2) " );
   knsql.setParameter( "userid", this.getUserid() );
   knsql.setParameter( "email1", this.getPrivacy() );
   knsql.setParameter( "email2", this.getPrivacy() );
   int nrow = 0;
   java.sql.ResultSet rset = knsql.executeQuery( controller );
   if( rset.next() ){
      nrow++;
      this.fetchResult( rset );
   }
   rset.close();
   return( nrow );
}
public void setExpiredate( java.sql.Date dexpiredate ){ this.setMember("expiredate",dexpiredate); }
public void setHistoryflag( boolean bhistoryflag ){ this.setMember("historyflag",bhistoryflag); }
public void setImage( String simage ){ this.setMember("image",simage); }
public void setPrivacy( String sprivacy ){ this.setMember("privacy",sprivacy); }
public void setUserid( String suserid ){ this.setMember("userid",suserid); }
public void setUserpassword( String suserpassword ){ this.setMember("userpassword",suserpassword); }
public int update( java.sql.Connection controller )
throws java.lang.Exception {
   // retrieve acts as the gate: without a matching user id and address no password is generated.
   int nrow = this.retrieve( controller );
   if( nrow > 0 ){
      // new password: 8 random hex digits
      String password = Long.toHexString( (random.nextLong() & 0xFFFFFFFFL)
          | 0x100000000L ).toUpperCase();
      // Masking keeps the low 32 bits and the OR adds bit 32, so the hex text is always 9 digits
      // starting with 1; dropping that digit leaves exactly 8 digits with leading zeros kept. For
      // example, low bits 0x00AB12CD give 100AB12CD, which becomes 00AB12CD.
      password = password.substring( 1 );
      this.setUserpassword( password );
      BeanUtility util = new BeanUtility( this );
      PasswordLibrary plib = new PasswordLibrary( this );
      // The effective date is today unless the global context carries a date, which is then parsed
      // and used instead.
      java.sql.Date fsDate = new java.sql.Date( System.currentTimeMillis() );
      if( this.global != null ){
         if( this.global.getFsDate() != null ){
            fsDate = util.parseSQLDate( this.global.getFsDate() );
         }
      }
      // The connection is set before getUserInformation and updatePassword, which both run through
      // it.
      plib.setConnection( controller );
      plib.getUserInformation( this.getUserid() );
      Trace.info( this, "reset password : "+this.getUserid() );
      boolean reply = plib.updatePassword( this.getUserid(),
	this.getUserpassword(), fsDate, this.isHistoryflag() );
      // nrow ends as 2 when the password was stored and stays 1 when updatePassword reports false.
      if( reply ){
	nrow++;
      }
   } else {
      // Thrown with code -8888 when retrieve finds no row for the id and address.
      throw( new BeanException("ID or Privacy address does not exist",
         -8888) );
   }
   return( nrow );
}
}

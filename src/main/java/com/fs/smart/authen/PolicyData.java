/*
 * Loads the password policy that applies to a user from table tppwd and holds it as typed fields
 * of a BeanData record. initialize declares each column's SQL type and the name it has in a form
 * bean. fetchResult copies one JDBC row into the record, and obtain copies the same fields from a
 * form bean. retrieve looks for a row keyed by the user id, falls back to the row keyed 'DEFAULT',
 * and fills the record from whichever it finds. The getters and setters read and write the stored
 * members by their schema names, so they depend on the names declared in initialize.
 */
package com.fs.smart.authen;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;

import java.sql.Types;

public class PolicyData extends BeanData {

/**
 * Declares the record layout: addSchema registers each column of tppwd with its SQL type, and map
 * pairs each data field name with the name obtain looks up in a form bean.
 */
protected void initialize() {
   super.initialize();

   // Each setter and each ResultSet getter below must match the type given here.
   this.setTable( "tppwd" );
   // userid is the only key retrieve filters on, both for the user's own row and for the fallback
   // row whose userid is 'DEFAULT'.
   this.addSchema( "userid",Types.VARCHAR );
   this.addSchema( "checkreservepwd",Types.VARCHAR );
   this.addSchema( "timenotusedoldpwd",Types.INTEGER );
   this.addSchema( "alertbeforeexpire",Types.INTEGER );
   this.addSchema( "pwdexpireday",Types.INTEGER );
   this.addSchema( "notloginafterday",Types.INTEGER );
   this.addSchema( "notchgpwduntilday",Types.INTEGER );
   this.addSchema( "minpwdlength",Types.INTEGER );
   this.addSchema( "alphainpwd",Types.INTEGER );
   this.addSchema( "otherinpwd",Types.INTEGER );
   this.addSchema( "maxsamechar",Types.INTEGER );
   this.addSchema( "mindiffchar",Types.INTEGER );
   this.addSchema( "maxarrangechar",Types.INTEGER );
   this.addSchema( "loginfailtime",Types.INTEGER );
   this.addSchema( "checkdictpwd",Types.VARCHAR );
   this.addSchema( "maxpwdlength",Types.INTEGER );
   this.addSchema( "digitinpwd",Types.INTEGER );
   this.addSchema( "fromaccesstime",Types.TIMESTAMP );
   this.addSchema( "toaccesstime",Types.TIMESTAMP );
   this.addSchema( "sessiontimeout",Types.INTEGER );
   this.addSchema( "trialdays",Types.INTEGER );

   // Map field name with schema name
   this.map( "userid","user" );
   // Only userid has a different name in the bean (user); every other field, starting here, keeps
   // its own name, so obtain looks each one up under the same name.
   this.map( "checkreservepwd","checkreservepwd" );
   this.map( "timenotusedoldpwd","timenotusedoldpwd" );
   this.map( "alertbeforeexpire","alertbeforeexpire" );
   this.map( "pwdexpireday","pwdexpireday" );
   this.map( "notloginafterday","notloginafterday" );
   this.map( "notchgpwduntilday","notchgpwduntilday" );
   this.map( "minpwdlength","minpwdlength" );
   this.map( "alphainpwd","alphainpwd" );
   this.map( "otherinpwd","otherinpwd" );
   this.map( "maxsamechar","maxsamechar" );
   this.map( "mindiffchar","mindiffchar" );
   this.map( "maxarrangechar","maxarrangechar" );
   this.map( "loginfailtime","loginfailtime" );
   this.map( "checkdictpwd","checkdictpwd" );
   this.map( "maxpwdlength","maxpwdlength" );
   this.map( "digitinpwd","digitinpwd" );
   this.map( "fromaccesstime","fromaccesstime" );
   this.map( "toaccesstime","toaccesstime" );
   this.map( "sessiontimeout","sessiontimeout" );
   this.map( "trialdays","trialdays" );

}
/**
 * Builds the version text by appending this class's toString (the word class and its full name)
 * and its revision tag to the text from the superclass, one line per class level.
 */
public String fetchVersion(){
   return( super.fetchVersion() +
   (com.fs.smart.authen.PolicyData.class) +"=$Revision: 1.4 $\n" );
}
/**
 * Copies the row the cursor is on, so the caller must already have moved to a row with next().
 * JDBC getInt returns 0 for SQL NULL, so a NULL numeric column becomes 0 and can't be told apart
 * from a stored zero; getString and getTimestamp give null instead.
 */
public void fetchResult( java.sql.ResultSet controller )
throws java.sql.SQLException {
   super.fetchResult( controller );
   this.setUserid( controller.getString("userid") );
   this.setCheckreservepwd( controller.getString("checkreservepwd") );
   this.setTimenotusedoldpwd( controller.getInt("timenotusedoldpwd") );
   this.setAlertbeforeexpire( controller.getInt("alertbeforeexpire") );
   this.setPwdexpireday( controller.getInt("pwdexpireday") );
   this.setNotloginafterday( controller.getInt("notloginafterday") );
   this.setNotchgpwduntilday( controller.getInt("notchgpwduntilday") );
   this.setMinpwdlength( controller.getInt("minpwdlength") );
   this.setAlphainpwd( controller.getInt("alphainpwd") );
   this.setOtherinpwd( controller.getInt("otherinpwd") );
   this.setMaxsamechar( controller.getInt("maxsamechar") );
   this.setMindiffchar( controller.getInt("mindiffchar") );
   this.setMaxarrangechar( controller.getInt("maxarrangechar") );
   this.setLoginfailtime( controller.getInt("loginfailtime") );
   this.setCheckdictpwd( controller.getString("checkdictpwd") );
   this.setMaxpwdlength( controller.getInt("maxpwdlength") );
   this.setDigitinpwd( controller.getInt("digitinpwd") );
   this.setFromaccesstime( controller.getTimestamp("fromaccesstime") );
   this.setToaccesstime( controller.getTimestamp("toaccesstime") );
   this.setSessiontimeout( controller.getInt("sessiontimeout") );
   this.setTrialdays( controller.getInt("trialdays") );

}
/**
 * With a null bean nothing is copied and the superclass decides the result. Otherwise each field
 * is fetched from the bean under the name that mapper returns, converted with asString, asInt or
 * asTimestamp to the type declared in initialize, and the superclass result is returned last.
 */
public boolean obtain( BeanSchemaInterface bean )
throws java.lang.Exception {
   if( bean == null ){
      return (super.obtain(bean));
   }
   // Assign/Obtain data

   this.setUserid( bean.getFieldByName(mapper("userid")).asString() );
   // userid was taken from the bean's user field just above; from here on each bean field has the
   // same name as the data field.
   this.setCheckreservepwd( bean.getFieldByName(mapper("checkreservepwd")).asString() );
   this.setTimenotusedoldpwd( bean.getFieldByName(mapper("timenotusedoldpwd")).asInt() );
   this.setAlertbeforeexpire( bean.getFieldByName(mapper("alertbeforeexpire")).asInt() );
   this.setPwdexpireday( bean.getFieldByName(mapper("pwdexpireday")).asInt() );
   this.setNotloginafterday( bean.getFieldByName(mapper("notloginafterday")).asInt() );
   this.setNotchgpwduntilday( bean.getFieldByName(mapper("notchgpwduntilday")).asInt() );
   this.setMinpwdlength( bean.getFieldByName(mapper("minpwdlength")).asInt() );
   this.setAlphainpwd( bean.getFieldByName(mapper("alphainpwd")).asInt() );
   this.setOtherinpwd( bean.getFieldByName(mapper("otherinpwd")).asInt() );
   this.setMaxsamechar( bean.getFieldByName(mapper("maxsamechar")).asInt() );
   this.setMindiffchar( bean.getFieldByName(mapper("mindiffchar")).asInt() );
   this.setMaxarrangechar( bean.getFieldByName(mapper("maxarrangechar")).asInt() );
   this.setLoginfailtime( bean.getFieldByName(mapper("loginfailtime")).asInt() );
   this.setCheckdictpwd( bean.getFieldByName(mapper("checkdictpwd")).asString() );
   this.setMaxpwdlength( bean.getFieldByName(mapper("maxpwdlength")).asInt() );
   this.setDigitinpwd( bean.getFieldByName(mapper("digitinpwd")).asInt() );
   this.setFromaccesstime( bean.getFieldByName(mapper("fromaccesstime")).asTimestamp() );
   this.setToaccesstime( bean.getFieldByName(mapper("toaccesstime")).asTimestamp() );
   this.setSessiontimeout( bean.getFieldByName(mapper("sessiontimeout")).asInt() );
   this.setTrialdays( bean.getFieldByName(mapper("trialdays")).asInt() );

   // The superclass obtain runs only after all fields are copied, and its boolean is what the
   // caller gets.
   return( super.obtain(bean) );
}
/* retrieve password policy data base on user-id.
   if same user-id does not exist policy, then
   retrive DEFAULT policy. */
public int retrieve( java.sql.Connection controller )
throws java.lang.Exception {
   // KnSQL replaces the ?userid placeholder with the value bound by setParameter, so the user id
   // is never pasted into the SQL text.
   KnSQL knsql = new KnSQL( this );
   knsql.append( "select * from " + this.getTable() + " " ); 
   knsql.append( "where " );
   knsql.append( "userid=?userid " );
   knsql.setParameter( "userid", this.getUserid() );
   // nrow can only end as 0 or 1, because only the first row of each query is read. For example,
   // for a user with no own row but with a 'DEFAULT' row the result is 1 and the fields hold the
   // default policy; with neither row it is 0 and the fields stay as they were.
   int nrow = 0;
   java.sql.ResultSet rset = knsql.executeQuery( controller );
   try {
      if( rset.next() ){
         nrow++;
         this.fetchResult( rset );
      }
      if( nrow == 0 ){
         // The fallback query matches a fixed literal, so no parameter is bound. Because
         // fetchResult overwrites userid, getUserid returns DEFAULT after this branch finds a row.
         knsql.clear();
         knsql.append( "select * from " + this.getTable() + " " ); 
         knsql.append( "where " );
         knsql.append( "userid='DEFAULT' " );
         rset.close();
         rset = knsql.executeQuery( controller );
         if( rset.next() ){
            nrow++;
            this.fetchResult( rset );
         }
      }
   } finally {
      // The first result set is closed before the fallback query replaces it; the last one is
      // closed here, also when reading a row throws.
      rset.close();
   }
   // Callers can use the count to tell whether any policy at all, own or default, was loaded.
   return( nrow );
}
/**
 * Each getter reads the stored member by its schema name and type; a name that differs from
 * addSchema would not find the value.
 */
public int getAlertbeforeexpire(){ return( this.getInt("alertbeforeexpire") ); }
public int getAlphainpwd(){ return( this.getInt("alphainpwd") ); }
public String getCheckdictpwd(){ return( this.getString("checkdictpwd") ); }
public String getCheckreservepwd(){ return( this.getString("checkreservepwd") ); }
public int getDigitinpwd(){ return( this.getInt("digitinpwd") ); }
public java.sql.Timestamp getFromaccesstime(){ return( this.getTimestamp("fromaccesstime") ); }
public int getLoginfailtime(){ return( this.getInt("loginfailtime") ); }
public int getMaxarrangechar(){ return( this.getInt("maxarrangechar") ); }
public int getMaxpwdlength(){ return( this.getInt("maxpwdlength") ); }
public int getMaxsamechar(){ return( this.getInt("maxsamechar") ); }
public int getMindiffchar(){ return( this.getInt("mindiffchar") ); }
public int getMinpwdlength(){ return( this.getInt("minpwdlength") ); }
public int getNotchgpwduntilday(){ return( this.getInt("notchgpwduntilday") ); }
public int getNotloginafterday(){ return( this.getInt("notloginafterday") ); }
public int getOtherinpwd(){ return( this.getInt("otherinpwd") ); }
public int getPwdexpireday(){ return( this.getInt("pwdexpireday") ); }
public int getSessiontimeout(){ return( this.getInt("sessiontimeout") ); }
public int getTimenotusedoldpwd(){ return( this.getInt("timenotusedoldpwd") ); }
public java.sql.Timestamp getToaccesstime(){ return( this.getTimestamp("toaccesstime") ); }
public int getTrialdays(){ return( this.getInt("trialdays") ); }
public String getUserid(){ return( this.getString("userid") ); }
/**
 * Each setter stores under the schema name from initialize; fetchResult and obtain both fill the
 * record only through these setters.
 */
public void setAlertbeforeexpire( int ialertbeforeexpire ){ this.setMember("alertbeforeexpire",ialertbeforeexpire); }
public void setAlphainpwd( int ialphainpwd ){ this.setMember("alphainpwd",ialphainpwd); }
public void setCheckdictpwd( String scheckdictpwd ){ this.setMember("checkdictpwd",scheckdictpwd); }
public void setCheckreservepwd( String scheckreservepwd ){ this.setMember("checkreservepwd",scheckreservepwd); }
public void setDigitinpwd( int idigitinpwd ){ this.setMember("digitinpwd",idigitinpwd); }
public void setFromaccesstime( java.sql.Timestamp dfromaccesstime ){ this.setMember("fromaccesstime",dfromaccesstime); }
public void setLoginfailtime( int iloginfailtime ){ this.setMember("loginfailtime",iloginfailtime); }
public void setMaxarrangechar( int imaxarrangechar ){ this.setMember("maxarrangechar",imaxarrangechar); }
public void setMaxpwdlength( int imaxpwdlength ){ this.setMember("maxpwdlength",imaxpwdlength); }
public void setMaxsamechar( int imaxsamechar ){ this.setMember("maxsamechar",imaxsamechar); }
public void setMindiffchar( int imindiffchar ){ this.setMember("mindiffchar",imindiffchar); }
public void setMinpwdlength( int iminpwdlength ){ this.setMember("minpwdlength",iminpwdlength); }
public void setNotchgpwduntilday( int inotchgpwduntilday ){ this.setMember("notchgpwduntilday",inotchgpwduntilday); }
public void setNotloginafterday( int inotloginafterday ){ this.setMember("notloginafterday",inotloginafterday); }
public void setOtherinpwd( int iotherinpwd ){ this.setMember("otherinpwd",iotherinpwd); }
public void setPwdexpireday( int ipwdexpireday ){ this.setMember("pwdexpireday",ipwdexpireday); }
public void setSessiontimeout( int isessiontimeout ){ this.setMember("sessiontimeout",isessiontimeout); }
public void setTimenotusedoldpwd( int itimenotusedoldpwd ){ this.setMember("timenotusedoldpwd",itimenotusedoldpwd); }
public void setToaccesstime( java.sql.Timestamp dtoaccesstime ){ this.setMember("toaccesstime",dtoaccesstime); }
public void setTrialdays( int itrialdays ){ this.setMember("trialdays",itrialdays); }
public void setUserid( String suserid ){ this.setMember("userid",suserid); }
}

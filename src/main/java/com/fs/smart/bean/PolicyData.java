package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanData;
import com.fs.bean.gener.BeanSchemaInterface;
import com.fs.bean.misc.KnSQL;
import com.fs.bean.util.GlobalBean;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;

/**
 * BeanData Object of PolicyData.
 */
public class PolicyData extends BeanData {

	/** 
	 * @see com.fs.bean.ctrl.BeanData#fetchResult(java.sql.ResultSet)
	 */
	public void fetchResult(ResultSet result) throws SQLException {
		// The parent reads its own columns first. A column missing from the result set makes the
		// getter throw SQLException.
		super.fetchResult(result);

		// The row key is "userid". In PolicyBean the same value is "user", by the mapping in
		// initialize.
		setUserid(result.getString("userid"));
		setCheckreservepwd(result.getString("checkreservepwd"));
		// JDBC getInt returns 0 for SQL NULL, so a null limit in the table reads back as 0, not as
		// unset.
		setTimenotusedoldpwd(result.getInt("timenotusedoldpwd"));
		setAlertbeforeexpire(result.getInt("alertbeforeexpire"));
		setPwdexpireday(result.getInt("pwdexpireday"));
		setNotloginafterday(result.getInt("notloginafterday"));
		setNotchgpwduntilday(result.getInt("notchgpwduntilday"));
		setMinpwdlength(result.getInt("minpwdlength"));
		setAlphainpwd(result.getInt("alphainpwd"));
		setOtherinpwd(result.getInt("otherinpwd"));
		setMaxsamechar(result.getInt("maxsamechar"));
		setMindiffchar(result.getInt("mindiffchar"));
		setMaxarrangechar(result.getInt("maxarrangechar"));
		setLoginfailtime(result.getInt("loginfailtime"));
		// getTime returns null for SQL NULL. fromip, toip and the range columns are not read here;
		// retrieve sets the range separately.
		setStarttime(result.getTime("starttime"));
		setEndtime(result.getTime("endtime"));
	}

	/** 
	 * Get the version of this class
	 * @see com.fs.bean.ctrl.BeanData#fetchVersion()
	 */
	public String fetchVersion() {
		// Chains the parent's version text with this class's revision line.
		return super.fetchVersion() + PolicyData.class + "=$Revision: 1.5 $\n";
	}

	/** 
	 * Get member 'Alertbeforeexpire'
	*/
	public int getAlertbeforeexpire() {
		return getInt("alertbeforeexpire");
	}

	/** 
	 * Get member 'Alphainpwd'
	*/
	public int getAlphainpwd() {
		return getInt("alphainpwd");
	}

	/** 
	 * Get member 'Checkreservepwd'
	*/
	public String getCheckreservepwd() {
		return getString("checkreservepwd");
	}

	/** 
	 * Get member 'Endtime'
	*/
	public Time getEndtime() {
		return getTime("endtime");
	}

	/** 
	 * Get member 'Fromip'
	*/
	public String getFromip() {
		return getString("fromip");
	}

	/** 
	 * Get member 'Fromrangeip'
	*/
	public String getFromrangeip() {
		return getString("fromrangeip");
	}

	/** 
	 * Get member 'Loginfailtime'
	*/
	public int getLoginfailtime() {
		return getInt("loginfailtime");
	}

	/** 
	 * Get member 'Maxarrangechar'
	*/
	public int getMaxarrangechar() {
		return getInt("maxarrangechar");
	}

	/** 
	 * Get member 'Maxsamechar'
	*/
	public int getMaxsamechar() {
		return getInt("maxsamechar");
	}

	/** 
	 * Get member 'Mindiffchar'
	*/
	public int getMindiffchar() {
		return getInt("mindiffchar");
	}

	/** 
	 * Get member 'Minpwdlength'
	*/
	public int getMinpwdlength() {
		return getInt("minpwdlength");
	}

	/** 
	 * Get member 'Notchgpwduntilday'
	*/
	public int getNotchgpwduntilday() {
		return getInt("notchgpwduntilday");
	}

	/** 
	 * Get member 'Notloginafterday'
	*/
	public int getNotloginafterday() {
		return getInt("notloginafterday");
	}

	/** 
	 * Get member 'Otherinpwd'
	*/
	public int getOtherinpwd() {
		return getInt("otherinpwd");
	}

	/** 
	 * Get member 'Pwdexpireday'
	*/
	public int getPwdexpireday() {
		return getInt("pwdexpireday");
	}

	/** 
	 * Get member 'Starttime'
	 */
	public Time getStarttime() {
		return getTime("starttime");
	}

	/** 
	 * Get member 'Timenotusedoldpwd'
	*/
	public int getTimenotusedoldpwd() {
		return getInt("timenotusedoldpwd");
	}

	/** 
	 * Get member 'Toip'
	*/
	public String getToip() {
		return getString("toip");
	}

	/** 
	 * Get member 'Torangeip'
	*/
	public String getTorangeip() {
		return getString("torangeip");
	}

	/** 
	 * Get member 'Userid'
	*/
	public String getUserid() {
		return getString("userid");
	}

	/** 
	 * Initialize all members for this object
	 * @see com.fs.bean.ctrl.BeanData#initialize()
	 */
	protected void initialize() {
		super.initialize();

		// Every query in retrieve builds on this table name through getTable().
		setTable("tppwd");

		addSchema("userid", Types.VARCHAR);
		addSchema("checkreservepwd", Types.VARCHAR);
		addSchema("timenotusedoldpwd", Types.INTEGER);
		addSchema("alertbeforeexpire", Types.INTEGER);
		addSchema("pwdexpireday", Types.INTEGER);
		addSchema("notloginafterday", Types.INTEGER);
		addSchema("notchgpwduntilday", Types.INTEGER);
		addSchema("minpwdlength", Types.INTEGER);
		addSchema("alphainpwd", Types.INTEGER);
		addSchema("otherinpwd", Types.INTEGER);
		addSchema("maxsamechar", Types.INTEGER);
		addSchema("mindiffchar", Types.INTEGER);
		addSchema("maxarrangechar", Types.INTEGER);
		addSchema("loginfailtime", Types.INTEGER);
		addSchema("fromip", Types.VARCHAR);
		addSchema("toip", Types.VARCHAR);
		addSchema("fromrangeip", Types.VARCHAR);
		addSchema("torangeip", Types.VARCHAR);
		addSchema("starttime", Types.TIME);
		addSchema("endtime", Types.TIME);

		// Each pair is data name, then PolicyBean name. obtain uses mapper() on these, so "userid"
		// reads the bean field "user".
		map("userid", "user");
		map("checkreservepwd", "checkreservepwd");
		map("timenotusedoldpwd", "timenotusedoldpwd");
		map("alertbeforeexpire", "alertbeforeexpire");
		map("pwdexpireday", "pwdexpireday");
		map("notloginafterday", "notloginafterday");
		map("notchgpwduntilday", "notchgpwduntilday");
		map("minpwdlength", "minpwdlength");
		map("alphainpwd", "alphainpwd");
		map("otherinpwd", "otherinpwd");
		map("maxsamechar", "maxsamechar");
		map("mindiffchar", "mindiffchar");
		map("maxarrangechar", "maxarrangechar");
		map("loginfailtime", "loginfailtime");
		map("fromip", "fromip");
		map("toip", "toip");
		map("fromrangeip", "fromrangeip");
		map("torangeip", "torangeip");
		map("starttime", "starttime");
		map("endtime", "endtime");
	}
	
	/**
	 * <XMP>
	 *  USAGE : com.fs.smart.bean.PolicyData [options]. 
	 *     options :  
	 *         -ms     db section.
	 *         -u      user id.
	 * </XMP>
	 * @param args
	 */
	public static void main(String[] args) {

		try {
			
			String 
			section = "REFDB",	//db section.
			user = "tso";
			
			// With no arguments only the usage text is printed and nothing touches the database.
			if (args.length > 0) {
				
				int isz = args.length;
				// Options can repeat and the last one wins. A flag given as the last argument,
				// with no value after it, is ignored and the default stays.
				for(int i=0;i<isz;i++) {
					
					String para = args[i];

					if (para.equalsIgnoreCase("-ms")) {
						if (args.length > i + 1) {
							section = args[i + 1];
						}
					} else if (para.equalsIgnoreCase("-u")) {
						if (args.length > i + 1) {
						    user = args[i + 1];
						}
					}
				}

				if (section != null) {

					GlobalBean
						fsGlobalBean = new GlobalBean();

					fsGlobalBean.setFsSection(section);
					// Marks the call as the retrieve action, so execute is expected to route to
					// retrieve.
					fsGlobalBean.setFsProg("pocy001");
					fsGlobalBean.setFsVar("fsUser", user);
					fsGlobalBean.setFsAction("retrieve");

					Connection connection = getNewConnection(section, false);

					PolicyData
						p = new PolicyData();

					p.init(fsGlobalBean);

					p.setUserid(user);
					// Prints 1 if a user row or the DEFAULT row was found, otherwise 0.
					int rows = p.execute(connection);
					System.out.println("effected "+rows+" rows.");
					System.out.println(p);
					
				} else {
					System.out.println("Section is not specified");
				}
			} else {
				System.out.println("USAGE : " + PolicyData.class);
				System.out.println("\t-ms\tprivate db section");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Only SQL failures also print the vendor error code.
			if (ex instanceof SQLException) {

				System.out.println("ERROR CODE : " + ((SQLException) ex).getErrorCode());
			}
		}
	}
	
	/** 
	 * Save input entity's data into internal storage.
	 * @see com.fs.bean.ctrl.BeanData#obtain(com.fs.bean.gener.BeanSchemaInterface)
	 */
	public boolean obtain(BeanSchemaInterface bean) throws Exception {
		
		// With no source bean nothing is copied and the parent alone decides.
		if (bean == null)
			return super.obtain(bean);
		
		// Every field goes through mapper(), so a name missing from the map in initialize breaks
		// the lookup for that field.
		setUserid(bean.getFieldByName(mapper("userid")).asString());
		setCheckreservepwd(bean.getFieldByName(mapper("checkreservepwd")).asString());
		// Integer fields are converted with asInt, so the bean's string values must be numeric.
		setTimenotusedoldpwd(bean.getFieldByName(mapper("timenotusedoldpwd")).asInt());
		setAlertbeforeexpire(bean.getFieldByName(mapper("alertbeforeexpire")).asInt());
		setPwdexpireday(bean.getFieldByName(mapper("pwdexpireday")).asInt());
		setNotloginafterday(bean.getFieldByName(mapper("notloginafterday")).asInt());
		setNotchgpwduntilday(bean.getFieldByName(mapper("notchgpwduntilday")).asInt());
		setMinpwdlength(bean.getFieldByName(mapper("minpwdlength")).asInt());
		setAlphainpwd(bean.getFieldByName(mapper("alphainpwd")).asInt());
		setOtherinpwd(bean.getFieldByName(mapper("otherinpwd")).asInt());
		setMaxsamechar(bean.getFieldByName(mapper("maxsamechar")).asInt());
		setMindiffchar(bean.getFieldByName(mapper("mindiffchar")).asInt());
		setMaxarrangechar(bean.getFieldByName(mapper("maxarrangechar")).asInt());
		setLoginfailtime(bean.getFieldByName(mapper("loginfailtime")).asInt());
		setFromip(bean.getFieldByName(mapper("fromip")).asString());
		setToip(bean.getFieldByName(mapper("toip")).asString());
		setFromrangeip(bean.getFieldByName(mapper("fromrangeip")).asString());
		setTorangeip(bean.getFieldByName(mapper("torangeip")).asString());
		setStarttime(bean.getFieldByName(mapper("starttime")).asTime());
		setEndtime(bean.getFieldByName(mapper("endtime")).asTime());
		
		// The parent's result is the return value, after all fields above are set.
		return super.obtain(bean);
	}

	/** 
	 * Retrieves the policy of the user, falling back to the DEFAULT policy,
	 * and the ip range currently in effect.
	 */
	public int retrieve(Connection connection) throws Exception {

		// Returns 1 when the user's own row or the DEFAULT row was loaded, else 0. The ip range is
		// set in every case when trip has an effective row.
		KnSQL
				selectSQL = new KnSQL(this);

		selectSQL.append("select * from " + getTable() + " where ");
		selectSQL.append("userid=?userid ");

		// Bound as a parameter, so the user id is never spliced into the SQL text.
		selectSQL.setParameter("userid", getUserid());

		ResultSet
				result;

		int
				count = 0;

		result = selectSQL.executeQuery(connection);
		try {

			// Only the first matching row is read.
			if (result.next()) {
				++count;
				fetchResult(result);
			}

			// With no user-specific row the shared row whose userid is DEFAULT is used. Its own userid
			// then overwrites the requested one through fetchResult.
			if (count == 0) {

				// Clearing drops the previous text and parameters so the second query starts empty.
				selectSQL.clear();

				selectSQL.append("select * from " + getTable() + " where ");
				selectSQL.append("userid='DEFAULT' ");

				result.close();
				result = selectSQL.executeQuery(connection);

				if (result.next()) {
					++count;
					fetchResult(result);
				}
			}
		
			// Today as a java.sql.Date. Rows dated today or earlier count as effective.
			Date effdate = new Date(System.currentTimeMillis());
			//gets the latest ip range effective today
			selectSQL.clear();
			selectSQL.append("select * from trip ");
			selectSQL.append("where effdate <= ?effdate ");
			// Newest first, so the first row is the range in force now. For example, with rows on the
			// 1st and 10th and today the 5th, the 1st is used.
			selectSQL.append("order by effdate desc ");
		
			selectSQL.setParameter("effdate", effdate);
		
			result.close();
			result = selectSQL.executeQuery(connection);

			//sets ip range info
			if (result.next()) {
				setFromrangeip(result.getString("fromip"));
				setTorangeip(result.getString("toip"));
			}
		} finally {
			// Each result set is closed before the next query replaces it; the last one is closed
			// here, also when reading a row throws.
			result.close();
		}

		return count;
	}
	/**
	* Set member 'Alertbeforeexpire'
	 * @param newAlertbeforeexpire
	*/
	public void setAlertbeforeexpire(int newAlertbeforeexpire) {
		setMember("alertbeforeexpire", newAlertbeforeexpire);
	}
	/**
	* Set member 'Alphainpwd'
	 * @param newAlphainpwd
	*/
	public void setAlphainpwd(int newAlphainpwd) {
		setMember("alphainpwd", newAlphainpwd);
	}
	/**
	* Set member 'Checkreservepwd'
	 * @param newCheckreservepwd
	*/
	public void setCheckreservepwd(String newCheckreservepwd) {
		setMember("checkreservepwd", newCheckreservepwd);
	}
	/**
	 * Set member 'Endtime'
	 * @param newEndtime
	 */
	public void setEndtime(Time newEndtime) {
		setMember("endtime", newEndtime);
	}
	/**
	* Set member 'Fromip'
	 * @param newFromip
	*/
	public void setFromip(String newFromip) {
		setMember("fromip", newFromip);
	}
	/**
	* Set member 'Fromrangeip'
	 * @param newFromrangeip
	*/
	public void setFromrangeip(String newFromrangeip) {
		setMember("fromrangeip", newFromrangeip);
	}
	/**
	* Set member 'Loginfailtime'
	 * @param newLoginfailtime
	*/
	public void setLoginfailtime(int newLoginfailtime) {
		setMember("loginfailtime", newLoginfailtime);
	}
	/**
	* Set member 'Maxarrangechar'
	 * @param newMaxarrangechar
	*/
	public void setMaxarrangechar(int newMaxarrangechar) {
		setMember("maxarrangechar", newMaxarrangechar);
	}
	/**
	* Set member 'Maxsamechar'
	 * @param newMaxsamechar
	*/
	public void setMaxsamechar(int newMaxsamechar) {
		setMember("maxsamechar", newMaxsamechar);
	}
	/**
	* Set member 'Mindiffchar'
	 * @param newMindiffchar
	*/
	public void setMindiffchar(int newMindiffchar) {
		setMember("mindiffchar", newMindiffchar);
	}
	/**
	* Set member 'Minpwdlength'
	 * @param newMinpwdlength
	*/
	public void setMinpwdlength(int newMinpwdlength) {
		setMember("minpwdlength", newMinpwdlength);
	}
	/**
	* Set member 'Notchgpwduntilday'
	 * @param newNotchgpwduntilday
	*/
	public void setNotchgpwduntilday(int newNotchgpwduntilday) {
		setMember("notchgpwduntilday", newNotchgpwduntilday);
	}
	/**
	* Set member 'Notloginafterday'
	 * @param newNotloginafterday
	*/
	public void setNotloginafterday(int newNotloginafterday) {
		setMember("notloginafterday", newNotloginafterday);
	}
	/**
	* Set member 'Otherinpwd'
	 * @param newOtherinpwd
	*/
	public void setOtherinpwd(int newOtherinpwd) {
		setMember("otherinpwd", newOtherinpwd);
	}
	/**
	* Set member 'Pwdexpireday'
	 * @param newPwdexpireday
	*/
	public void setPwdexpireday(int newPwdexpireday) {
		setMember("pwdexpireday", newPwdexpireday);
	}
	/**
	 * Set member 'Starttime'
	 * @param newStarttime
	 */
	public void setStarttime(Time newStarttime) {
		setMember("starttime", newStarttime);
	}
	/**
	* Set member 'Timenotusedoldpwd'
	 * @param newTimenotusedoldpwd
	*/
	public void setTimenotusedoldpwd(int newTimenotusedoldpwd) {
		setMember("timenotusedoldpwd", newTimenotusedoldpwd);
	}
	/**
	* Set member 'Toip'
	 * @param newToip
	*/
	public void setToip(String newToip) {
		setMember("toip", newToip);
	}
	/**
	* Set member 'Torangeip'
	 * @param newTorangeip
	*/
	public void setTorangeip(String newTorangeip) {
		setMember("torangeip", newTorangeip);
	}
	/**
	* Set member 'Userid'
	 * @param newUserid
	*/
	public void setUserid(String newUserid) {
		setMember("userid", newUserid);
	}
}

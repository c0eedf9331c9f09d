package com.fs.smart.bean;

import com.fs.bean.ctrl.BeanTransport;
import com.fs.bean.ctrl.TheTransportor;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.GlobalBean;

import java.sql.Types;

/**
 * Bean Object of ResetPasswordBean .
 */
public class ResetPasswordBean extends BeanSchema {

	/** 
	 * Get the version of this class
	 * @see com.fs.bean.gener.BeanSchema#fetchVersion()
	 */
	public String fetchVersion() {
		return super.fetchVersion() + ResetPasswordBean.class
				+ "=$Revision: 1.0 $\n";
	}

	/** 
	 * Get member 'Expiredate'
	*/
	public String getExpiredate() {
		return getMember("expiredate");
	}

	/** 
	 * Get member 'Historyflag'
	*/
	public String getHistoryflag() {
		return getMember("historyflag");
	}

	/** 
	 * Get member 'Image'
	*/
	public String getImage() {
		return getMember("image");
	}

	/** 
	 * Get member 'Password'
	*/
	public String getPassword() {
		return getMember("password");
	}

	/** 
	 * Get member 'Privacy'
	*/
	public String getPrivacy() {
		return getMember("privacy");
	}

	/** 
	 * Get member 'User'
	*/
	public String getUser() {
		return getMember("user");
	}

	/** 
	 * Initialize all members for this object
	 * @see com.fs.bean.gener.BeanSchema#initialize()
	 */
	protected void initialize() {
		super.initialize();

		// The third argument is the display label.
		addSchema("user",Types.VARCHAR, "User");
		addSchema("password",Types.VARCHAR, "New Password");
		addSchema("expiredate",Types.DATE, "Expire Date");
		addSchema("historyflag",Types.VARCHAR);
		addSchema("privacy",Types.VARCHAR, "Privacy");
		addSchema("image",Types.VARCHAR, "Image");
		
		// Every new bean starts with historyflag "true". A caller must set it again after
		// construction to change it.
		setHistoryflag("true");
	}

	/**
	 * <XMP>
	 *  USAGE : com.fs.smart.bean.ResetPasswordBean [options]. 
	 *     options :  
	 *         -u    user id
	 *         -p    program id.
	 *         -e    email address
	 *         -s    data base section
	 * </XMP>
	 * @param args
	 */
	public static void main(String[] args) {

		try {

			// Any argument, even an unknown one, starts the update. Without arguments only the
			// usage text is printed.
			if (args.length > 0) {
				
				ResetPasswordBean 
					bean = new ResetPasswordBean();
				
				GlobalBean
					fsGlobal = new GlobalBean();
				
				// Default program id, replaced if -p is given.
				fsGlobal.setFsProg("resetpassword");
				
				int isz = args.length;
				// Options can repeat and the last one wins. A flag with no value after it is
				// ignored. The -e value goes into the privacy member.
				for(int i=0;i<isz;i++) {
					
					String para = args[i];

					if (para.equalsIgnoreCase("-u")) {
						if (args.length > i + 1) {
							bean.setUser(args[i + 1]);
						}
					} else if (para.equalsIgnoreCase("-p")) {
						if (args.length > i + 1) {
							fsGlobal.setFsProg(args[i + 1]);
						}
					} else if (para.equalsIgnoreCase("-e")) {
						if (args.length > i + 1) {
							bean.setPrivacy(args[i + 1]);
						}
					} else if (para.equalsIgnoreCase("-s")) {
						if (args.length > i + 1) {
							fsGlobal.setFsSection(args[i + 1]);
						}
					}
				}
				
				// Fixed to update regardless of options, so the transport performs the reset.
				fsGlobal.setFsAction("update");
				
				BeanTransport fsTransport = TheTransportor.transport(fsGlobal, bean);
				
				// A null transport leaves the success flag unset.
				if(fsTransport != null) {
					fsGlobal.setSuccess(fsTransport.isSuccess());
				}
				
				
				System.out.println("effected transaction : "+bean.effectedTransactions());

				System.out.println(bean);

			} else {
				System.out.println("USAGE : " + ResetPasswordBean.class);
				System.out.println("\t-u\tuser id");
				System.out.println("\t-p\tprogram id.");
				System.out.println("\t-e\temail address");
				System.out.println("\t-s\tdata base section");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Exits with status 0 even after an exception, so the exit code does not show failure.
		System.exit(0);
	}
	
	/**
	* Set member 'Expiredate'
	 * @param newExpiredate
	*/
	public void setExpiredate(String newExpiredate) {
		setMember("expiredate", newExpiredate);
	}
	/**
	* Set member 'Historyflag'
	 * @param newHistoryflag
	*/
	public void setHistoryflag(String newHistoryflag) {
		setMember("historyflag", newHistoryflag);
	}
	/**
	* Set member 'Image'
	 * @param newImage
	*/
	public void setImage(String newImage) {
		setMember("image", newImage);
	}
	/**
	* Set member 'Password'
	 * @param newPassword
	*/
	public void setPassword(String newPassword) {
		setMember("password", newPassword);
	}
	/**
	* Set member 'Privacy'
	 * @param newPrivacy
	*/
	public void setPrivacy(String newPrivacy) {
		setMember("privacy", newPrivacy);
	}
	/**
	* Set member 'User'
	 * @param newUser
	*/
	public void setUser(String newUser) {
		setMember("user", newUser);
	}
}

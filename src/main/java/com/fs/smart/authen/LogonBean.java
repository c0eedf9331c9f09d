/*
 * Holds the fields of a logon as string members of a schema and copies them into an AccessorBean
 * through assign.
 */
package com.fs.smart.authen;

import com.fs.bean.gener.BeanSchema;
import com.fs.bean.util.AccessorBean;

import java.sql.Types;

public class LogonBean extends BeanSchema {

	/**
	 * Does nothing for a null bean. Branch, date and user go into the bean's own slots; name, auth
	 * level and email go into the variables fsUserName, fsAuthlevel and fsEmail. The password is
	 * not copied.
	 */
	public void assign(AccessorBean bean) {

		if (bean == null) {
			return;
		}

		bean.setFsBranch(this.getBranch());
		bean.setFsDate(this.getLogondate());
		bean.setFsUser(this.getUser());
		bean.setFsVar("fsUserName",this.getName());
		bean.setFsVar("fsAuthlevel",this.getAuthlevel());

		bean.setFsVar("fsEmail",this.getEmail());
	}

	public String fetchVersion() {

		return super.fetchVersion() + LogonBean.class + "=$Revision: 1.1 $\n";
	}

	public String getAuthlevel() {

		return this.getMember("authlevel");
	}

	public String getBranch() {

		return this.getMember("branch");
	}

	public String getEmail() {

		return this.getMember("email");
	}

	public String getLogondate() {

		return this.getMember("logondate");
	}

	public String getName() {

		return this.getMember("name");
	}

	public String getPassword() {

		return this.getMember("password");
	}

	public String getUser() {

		return this.getMember("user");
	}

	/**
	 * logondate is declared Types.DATE, yet its getter and setter pass a string; authlevel is the
	 * only field added without a label.
	 */
	protected void initialize() {

		super.initialize();

		this.addSchema("user",Types.VARCHAR,"User");
		this.addSchema("branch",Types.VARCHAR,"Branch");
		this.addSchema("password",Types.VARCHAR,"Password");
		this.addSchema("logondate",Types.DATE,"Date");
		this.addSchema("name",Types.VARCHAR,"Name");
		this.addSchema("authlevel",Types.VARCHAR);
		this.addSchema("email",Types.VARCHAR,"Email");
	}

	public void setAuthlevel(String newAuthlevel) {

		this.setMember("authlevel",newAuthlevel);
	}

	public void setBranch(String newBranch) {

		this.setMember("branch",newBranch);
	}

	public void setEmail(String newEmail) {

		this.setMember("email",newEmail);
	}

	public void setLogondate(String newLogondate) {

		this.setMember("logondate",newLogondate);
	}

	public void setName(String newName) {

		this.setMember("name",newName);
	}

	public void setPassword(String newPassword) {

		this.setMember("password",newPassword);
	}

	public void setUser(String newUser) {

		this.setMember("user",newUser);
	}
}

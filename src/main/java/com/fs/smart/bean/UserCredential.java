/*
 * Resolves what a user may do with a program, first asking the accessor the credential was built
 * from and otherwise looking the program up in a menu tree read from XML menu files. The tree is
 * created once per instance and kept in a field, so createMenuTree, getMenuTree and getPermission
 * all work on the same object. createMenuTree opens every existing per-group menu file named in
 * the comma-separated group list and loads those files together with the user's own file. If no
 * group file exists, it loads only the user's file. A directory has to be set before getPermission
 * is called so that the menu files can be found.
 */
package com.fs.smart.bean;

import com.fs.bean.menu.MenuInitializerInterface;
import com.fs.bean.menu.MenuItemInterface;
import com.fs.bean.menu.MenuTree;
import com.fs.bean.menu.PermitItemInterface;
import com.fs.bean.util.AccessorBean;
import com.fs.bean.util.PermissionBean;
import com.fs.smart.menu.MenuInitialLoader;
import com.fs.smart.menu.PermitItemLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class UserCredential {
	/**
	 * Base path handed to createMenuTree by getPermission; it stays null until setDirectory is
	 * called.
	 */
	private String directory = null;
	private String userid = null;
	private String usergroups = null;
	private AccessorBean accessor = null;
	/**
	 * With a null accessor the user id and groups stay null, so createMenuTree returns null and
	 * getPermission can only return null.
	 */
	public UserCredential ( AccessorBean accessor ) {
		super();
		this.accessor = accessor;
		if ( accessor != null ) {
			this.setUserid( accessor.getFsUser() );
			// The group list is read from the fsUserGroup variable and is split on commas by
			// createMenuTree.
			this.setUserGroups(accessor.getFsVar("fsUserGroup"));
		}
	}
	public UserCredential ( String userid, String usergroups  ) {
		super();
		this.userid = userid;
		this.usergroups = usergroups;
	}
	/**
	 * Returns null when there is no user id; otherwise it returns the cached tree, which stays
	 * empty if no menu file exists. Any exception is printed and swallowed, and whatever was
	 * already loaded is returned.
	 */
	public MenuTree createMenuTree (  String realpath  ) {
		MenuTree tree = null;
		if ( this.getUserid() != null ) {
			tree = getMenuTree( );
			String fsep = File.separator; // setup file separate for window & unix
			String menuFile = this.getUserid()+"_menu.xml";
			String groups = this.getUserGroups();
			System.out.println( "user groups = " + groups );
			try {
				boolean found = false;
				if ( groups != null && !groups.trim().equals("") ) {
					// there are mentioning user groups
					Vector vec = new Vector();
					Vector gvec = new Vector();
					// Example: groups "ADMIN,TESTER" with realpath /app look for
					// /app/menu/ADMIN_menu.xml and /app/menu/TESTER_menu.xml. Tokens are not
					// trimmed, so a space after a comma becomes part of the file name.
					StringTokenizer token = new StringTokenizer( groups, "," );
					while ( token.hasMoreTokens() ) {
						String item = token.nextToken();
						if ( !item.equals("") ) {
							String userMenu = realpath + fsep + "menu" + fsep + item + "_menu.xml";
							System.out.println( "group opening : " + userMenu );
							File mf = new File( userMenu );
							if ( mf.exists() ) {
								vec.addElement( new FileInputStream( mf ) );
								// vec and gvec grow together, so stream i and group name i
								// describe the same file when they are turned into arrays below.
								gvec.addElement( item );
							}
						}
					}
					// The user's own file is loaded before the group streams. found is set even if
					// that file is absent, so the fallback below is skipped whenever some group
					// file exists.
					if ( vec.size() > 0 ) {
						String userMenu = realpath + fsep + "menu" + fsep + menuFile;
						System.out.println( "group opening : " + userMenu );
						File mf = new File( userMenu );
						if ( mf.exists() ) {
							FileInputStream fin = new FileInputStream( mf );
							tree.load( fin, this.getUserid() );
						}
						found = true;
						InputStream[] is = new InputStream[ vec.size() ];
						for ( int i = 0, isz = vec.size(); i < isz; i++ ) {
							is[ i ] = (InputStream)vec.elementAt( i );
						}
						String[] grps = new String[ gvec.size() ];
						gvec.toArray( grps );
						tree.setUser( this.getUserid() );
						tree.load( is, "Program Listing", grps );
					}
				}
				// Reached when the group list is null or blank, or when none of its files exist.
				if ( !found ) {
					String userMenu = realpath + fsep + "menu" + fsep + menuFile ;
					System.out.println( "opening " + userMenu );
					File mf = new File( userMenu );
					if ( mf.exists() ) {
						found = true;
						FileInputStream fin = new FileInputStream( mf );
						tree.setUser( this.getUserid() );
						tree.load( fin );
					}
				}
			}
			catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
		return tree;
	}
	public String getDirectory( ) {
		return this.directory;
	}
	public MenuTree getMenuTree ( ) {
		return getMenuTree( new MenuInitialLoader(), new PermitItemLoader() );
	}
	/**
	 * init and permit are used only when the tree is first created; later calls return the
	 * existing tree and ignore both arguments.
	 */
	public MenuTree getMenuTree ( MenuInitializerInterface init, PermitItemInterface permit ) {
		if ( tree == null ) {
			tree = new MenuTree();
			tree.setMenuInitializerInterface( init );
			tree.setPermitItemInterface( permit );
		}
		return tree;
	}
	/**
	 * A null program gives null. Otherwise the accessor's answer wins, and the menu files are read
	 * only when the accessor is absent or returns null.
	 */
	public PermissionBean getPermission ( String program ) {
		if ( program == null ) {
			return null;
		}
		PermissionBean result = null;
		if ( this.accessor != null ) {
			result = this.accessor.getPermission( program );
		}
		if ( result == null ) {
			MenuTree tree = createMenuTree( this.getDirectory() );
			if ( tree != null ) {
				// createMenuTree fills the cached tree, so getMenuTree() here returns that loaded
				// tree.
				MenuItemInterface item = this.getMenuTree().findItem( program );
				if ( item != null ) {
					// The new bean takes its parameters and permits from the matching menu item.
					result = new PermissionBean( program );
					result.setParameters( item.getParameters() );
					result.obtain( item.getPermits() );
					return result;
				}
			}
		}
		return result;
	}
	public String getUserGroups () {
		return this.usergroups;
	}
	public String getUserid () {
		return this.userid;
	}
	public void setDirectory ( String directory ) {
		this.directory = directory;
	}
	public void setUserGroups ( String groups ) {
		this.usergroups = groups;
	}
	public void setUserid ( String userid ) {
		this.userid = userid;
	}
	/**
	 * Shared by createMenuTree and getMenuTree; it is null until first use.
	 */
	private MenuTree tree;
	/**
	 * Each flag is matched case-insensitively and takes the next argument as its value. A flag
	 * given last has no value and keeps its default. With no arguments, only the usage text is
	 * printed.
	 */
	public static void main ( String[] args ) {
		try {
			String user = "jdoe";
			String progid = "tso001";
			String groups = "ADMIN,TESTER";
			String dir = null;
			if ( args.length > 0 ) {
				for ( int i = 0, isz = args.length; i < isz; i++ ) {
					String para = args[ i ];
					if ( para.equalsIgnoreCase( "-u" ) ) {
						if ( args.length > i + 1 ) {
							user = args[ i + 1 ];
						}
					}
					else if ( para.equalsIgnoreCase( "-p" ) ) {
						if ( args.length > i + 1 ) {
							progid = args[ i + 1 ];
						}
					}
					else if ( para.equalsIgnoreCase( "-g" ) ) {
						if ( args.length > i + 1 ) {
							groups = args[ i + 1 ];
						}
					}
					else if ( para.equalsIgnoreCase( "-dir" ) ) {
						if ( args.length > i + 1 ) {
							dir = args[ i + 1 ];
						}
					}
				}
				// No accessor is involved here, so the permission comes only from the menu files
				// under the given directory.
				UserCredential uc = new UserCredential( user, groups );
				uc.setDirectory( dir );
				PermissionBean p = uc.getPermission( progid );
				System.out.println( progid + " = " + p );
			}
			else {
				System.out.println( "USAGE : " + UserCredential.class );
				System.out.println( "\t-u user id" );
				System.out.println( "\t-p program id" );
				System.out.println( "\t-dir directory" );
			}
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}
}

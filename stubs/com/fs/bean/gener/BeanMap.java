// Stands in for the absent in-house framework (com.fs.bean.gener): written from the project's callers.
package com.fs.bean.gener;

import com.fs.dev.version.VersionAdapter;

/**
 * Names the data class that serves a bean; found by the transport as the bean's class name + "Mapper".
 */
public class BeanMap extends VersionAdapter {

	private String mapClass;

	public BeanMap() {
		super();
		initialize();
	}

	public String fetchVersion() {
		return super.fetchVersion() + BeanMap.class + "=$Revision: 1.1 $\n";
	}

	/*- Calls mapClass(..); overridden by every mapper. -*/
	protected void initialize() {
	}

	protected void mapClass(String className) {
		this.mapClass = className;
	}

	public String getMapClass() {
		return mapClass;
	}
}

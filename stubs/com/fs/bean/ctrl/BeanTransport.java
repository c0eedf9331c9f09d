// Stands in for the absent in-house framework (com.fs.bean.ctrl): written from the project's callers.
package com.fs.bean.ctrl;

/**
 * Outcome of one transport.
 */
public class BeanTransport {

	private final boolean success;

	public BeanTransport(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}

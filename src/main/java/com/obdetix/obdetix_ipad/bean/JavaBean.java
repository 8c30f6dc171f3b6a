/*
 * Base for response beans: an int error code that is zero until set, and a message whose setter
 * stores "" in place of null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;

public class JavaBean implements Serializable {
	private String errmsg;
	private int error;

	public String getErrmsg() {
		return errmsg;
	}

	public int getError() {
		return this.error;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg == null ? "" : errmsg;
	}

	public void setError(int error) {
		this.error = error;
	}
}

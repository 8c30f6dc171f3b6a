/*
 * Holds an order logistics tracking response: the inherited error fields plus a list of entries,
 * each with content, time and user name strings. getData yields a new empty list when none was
 * set, and the string setters store "" in place of null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单物流追踪接口bean
 */

public class LogisticsTrackingBean extends JavaBean {

	private List<LogisticsTracking> data;

	public List<LogisticsTracking> getData() {
		if (this.data == null) {
			return new ArrayList<LogisticsTracking>();
		}
		return this.data;
	}

	public void setData(List<LogisticsTracking> data) {
		this.data = data;
	}

	/**
	 * Fields are public, so direct assignment can still leave them null despite the setters.
	 */
	public class LogisticsTracking implements Serializable {
		public String tracking_content;
		public String tracking_time;
		public String user_name;

		public String getTracking_content() {
			return tracking_content;
		}

		public String getTracking_time() {
			return tracking_time;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setTracking_content(String tracking_content) {
			this.tracking_content = tracking_content == null ? ""
					: tracking_content;
		}

		public void setTracking_time(String tracking_time) {
			this.tracking_time = tracking_time == null ? ""
					: tracking_time;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name == null ? "" : user_name;
		}
	}
}

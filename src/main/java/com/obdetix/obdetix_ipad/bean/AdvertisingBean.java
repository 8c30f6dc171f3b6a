/*
 * Holds a response that carries a list of advertisement records on top of the error code and
 * message inherited from JavaBean. The outer bean keeps the list, and each AdvertisingData item
 * keeps fourteen string fields. String setters turn null into an empty string, and getData turns a
 * missing list into a new empty one. Getters still return null for any field whose setter never
 * ran.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告接口bean
 */

public class AdvertisingBean extends JavaBean {

	private List<AdvertisingData> data;

	public List<AdvertisingData> getData() {
		// The empty list made here is new on every call and is not stored, so items added to it
		// leave this bean unchanged; call setData to keep a list.
		if (this.data == null) {
			return new ArrayList<AdvertisingData>();
		}
		return this.data;
	}

	/**
	 * Stores the reference as given, null included; getData covers the null case when reading.
	 */
	public void setData(List<AdvertisingData> data) {
		this.data = data;
	}

	/**
	 * Non-static inner class: each item refers to an enclosing AdvertisingBean and is created as
	 * outer.new AdvertisingData(). Serializing one item also writes out that enclosing bean.
	 */
	public class AdvertisingData implements Serializable {
		private String ad_bgcolor;
		private String ad_create_time;
		private String ad_description;
		private String ad_hits;
		private String ad_id;
		private String ad_mark;
		private String ad_name;
		private String ad_parent;
		private String ad_picture;
		private String ad_sort;
		private String ad_status;
		private String ad_update_time;
		private String ad_url;
		private String user_id;

		/**
		 * Each getter returns null until its setter runs, and afterwards either the given value or
		 * an empty string.
		 */
		public String getAd_bgcolor() {
			return ad_bgcolor;
		}

		public String getAd_create_time() {
			return ad_create_time;
		}

		public String getAd_description() {
			return ad_description;
		}

		public String getAd_hits() {
			return ad_hits;
		}

		public String getAd_id() {
			return ad_id;
		}

		public String getAd_mark() {
			return ad_mark;
		}

		public String getAd_name() {
			return ad_name;
		}

		public String getAd_parent() {
			return ad_parent;
		}

		public String getAd_picture() {
			return ad_picture;
		}

		public String getAd_sort() {
			return ad_sort;
		}

		public String getAd_status() {
			return ad_status;
		}

		public String getAd_update_time() {
			return ad_update_time;
		}

		public String getAd_url() {
			return ad_url;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setAd_bgcolor(String ad_bgcolor) {
			// For example setAd_bgcolor(null) stores "", so getAd_bgcolor() then returns "" rather
			// than null; every setter below follows the same rule.
			this.ad_bgcolor = ad_bgcolor == null ? "" : ad_bgcolor;
		}

		public void setAd_create_time(String ad_create_time) {
			this.ad_create_time = ad_create_time == null ? "" : ad_create_time;
		}

		public void setAd_description(String ad_description) {
			this.ad_description = ad_description == null ? ""
					: ad_description;
		}

		public void setAd_hits(String ad_hits) {
			this.ad_hits = ad_hits == null ? "" : ad_hits;
		}

		public void setAd_id(String ad_id) {
			this.ad_id = ad_id == null ? "" : ad_id;
		}

		public void setAd_mark(String ad_mark) {
			this.ad_mark = ad_mark == null ? "" : ad_mark;
		}

		public void setAd_name(String ad_name) {
			this.ad_name = ad_name == null ? "" : ad_name;
		}

		public void setAd_parent(String ad_parent) {
			this.ad_parent = ad_parent == null ? "" : ad_parent;
		}

		public void setAd_picture(String ad_picture) {
			this.ad_picture = ad_picture == null ? "" : ad_picture;
		}

		public void setAd_sort(String ad_sort) {
			this.ad_sort = ad_sort == null ? "" : ad_sort;
		}

		public void setAd_status(String ad_status) {
			this.ad_status = ad_status == null ? "" : ad_status;
		}

		public void setAd_update_time(String ad_update_time) {
			this.ad_update_time = ad_update_time == null ? ""
					: ad_update_time;
		}

		public void setAd_url(String ad_url) {
			this.ad_url = ad_url == null ? "" : ad_url;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id == null ? "" : user_id;
		}
	}
}

/*
 * Wraps a response whose data object holds a page of product entries, with count and page_size as
 * strings, beside the inherited error code and message. Each Data1 entry mixes string fields,
 * which setters keep non-null by replacing null with "", and two int fields, collect and user_id,
 * which default to 0 and are stored as given. getData itself may return null; only the nested list
 * getter substitutes an empty list.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LightDistributionBean extends JavaBean {

	/**
	 * 光分配参数
	 */
	private Data data;

	/**
	 * Returns null until setData is called, so callers must check before reaching getList.
	 */
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data implements Serializable {
		/**
		 * 数据列表
		 */
		List<Data1> list;

		String count;

		String page_size;

		public String getCount() {
			return count;
		}

		public List<Data1> getList() {
			// A new list is returned each time and is not kept, so changes to it are lost; setList
			// is the way to attach entries.
			if (list == null) {
				return new ArrayList<Data1>();
			}
			return list;
		}

		public String getPage_size() {
			return page_size;
		}

		public void setCount(String count) {
			this.count = count == null ? "" : count;
		}

		public void setList(List<Data1> list) {
			this.list = list;
		}

		public void setPage_size(String page_size) {
			this.page_size = page_size == null ? "" : page_size;
		}

	}

	/**
	 * Each entry is an inner object bound to an enclosing LightDistributionBean, so it is created
	 * with outer.new Data1().
	 */
	public class Data1 implements Serializable {
		private String category_name;
		/**
		 * Primitive int, so a value that was never set reads as 0 and cannot be told apart from an
		 * explicit 0.
		 */
		private int collect;
		private String is_vip;
		private String pro_thumb;
		private String product_brand;
		private String product_id;
		private String product_img;
		private String product_no;
		private String product_size;
		private String product_thumb;
		private String product_title;
		private int user_id;
		private String variable_id;

		public String getCategory_name() {
			return category_name;
		}

		public int getCollect() {
			return collect;
		}

		public String getIs_vip() {
			return is_vip;
		}

		public String getPro_thumb() {
			return pro_thumb;
		}

		public String getProduct_brand() {
			return product_brand;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getProduct_img() {
			return product_img;
		}

		public String getProduct_no() {
			return product_no;
		}

		public String getProduct_size() {
			return product_size;
		}

		public String getProduct_thumb() {
			return product_thumb;
		}

		public String getProduct_title() {
			return product_title;
		}

		public int getUser_id() {
			return user_id;
		}

		public String getVariable_id() {
			return variable_id;
		}

		public void setCategory_name(String category_name) {
			// setCategory_name(null) stores ""; the other string setters in this class behave the
			// same.
			this.category_name = category_name == null ? ""
					: category_name;
		}

		public void setCollect(int collect) {
			this.collect = collect;
		}

		public void setIs_vip(String is_vip) {
			this.is_vip = is_vip == null ? "" : is_vip;
		}

		public void setPro_thumb(String pro_thumb) {
			this.pro_thumb = pro_thumb == null ? "" : pro_thumb;
		}

		public void setProduct_brand(String product_brand) {
			this.product_brand = product_brand == null ? ""
					: product_brand;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id == null ? "" : product_id;
		}

		public void setProduct_img(String product_img) {
			this.product_img = product_img == null ? "" : product_img;
		}

		public void setProduct_no(String product_no) {
			this.product_no = product_no == null ? "" : product_no;
		}

		public void setProduct_size(String product_size) {
			this.product_size = product_size == null ? ""
					: product_size;
		}

		public void setProduct_thumb(String product_thumb) {
			this.product_thumb = product_thumb == null ? ""
					: product_thumb;
		}

		public void setProduct_title(String product_title) {
			this.product_title = product_title == null ? ""
					: product_title;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public void setVariable_id(String variable_id) {
			this.variable_id = variable_id == null ? "" : variable_id;
		}
	}

}

/*
 * Holds a three-level category response. Data wraps a list of CategoryData groups, and each group
 * has a search_parameter string and a list of Category_Data entries carrying icon, id, name and a
 * boolean state. Both list getters return a new empty list when nothing was set, while getData on
 * the outer bean may return null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现新品标题bean
 */

public class NewProductTitle extends JavaBean {
	private Data data;

	public Data getData() {
		return this.data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data implements Serializable {
		private List<CategoryData> category_data;

		/**
		 * This getter and setter pair is named getData/setData, but both read and write the
		 * category_data field.
		 */
		public List<CategoryData> getData() {
			if (this.category_data == null) {
				return new ArrayList<CategoryData>();
			}
			return this.category_data;
		}

		public void setData(List<CategoryData> category_data) {
			this.category_data = category_data;
		}
	}

	public class CategoryData implements Serializable {
		private List<Category_Data> data;
		private String search_parameter;

		public List<Category_Data> getData() {
			if (this.data == null) {
				return new ArrayList<Category_Data>();
			}
			return this.data;
		}

		public String getSearch_parameter() {
			return this.search_parameter;
		}

		public void setData(List<Category_Data> data) {
			this.data = data;
		}

		public void setSearch_parameter(String search_parameter) {
			this.search_parameter = search_parameter == null ? ""
					: search_parameter;
		}
	}

	public class Category_Data implements Serializable {
		private String category_icon;
		private String category_id;
		private String category_name;
		/**
		 * Starts false and changes only through setState; no other member of this class reads or
		 * writes it.
		 */
		private boolean state = false;

		public String getCategory_icon() {
			return this.category_icon;
		}

		public String getCategory_id() {
			return this.category_id;
		}

		public String getCategory_name() {
			return this.category_name;
		}

		public boolean isState() {
			return state;
		}

		public void setCategory_icon(String category_icon) {
			this.category_icon = category_icon == null ? ""
					: category_icon;
		}

		public void setCategory_id(String category_id) {
			// Stores the value as given. Unlike the other setters here, null stays null, so
			// getCategory_id can return null.
			this.category_id = category_id;
		}

		public void setCategory_name(String category_name) {
			this.category_name = category_name == null ? ""
					: category_name;
		}

		public void setState(boolean state) {
			this.state = state;
		}

	}
}

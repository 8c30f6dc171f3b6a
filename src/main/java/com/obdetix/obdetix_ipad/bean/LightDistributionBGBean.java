/*
 * Wraps a response whose data object holds a page of scene entries, each with an id, a picture and
 * a thumbnail, plus count and page_size kept as strings. getData may return null, while
 * Data.getList gives a new empty list when none was set.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LightDistributionBGBean extends JavaBean {

	/**
	 * 光分配背景
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Inner, non-static class: instances need an enclosing LightDistributionBGBean, and
	 * serializing a Data also writes out that bean.
	 */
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
			if (list == null) {
				return new ArrayList<Data1>();
			}
			return list;
		}

		public String getPage_size() {
			return page_size;
		}

		public void setCount(String count) {
			// Count stays a string. setCount(null) stores "", and Integer.parseInt("") throws
			// NumberFormatException, so callers converting it must handle the empty case.
			this.count = count == null ? "" : count;
		}

		public void setList(List<Data1> list) {
			this.list = list;
		}

		public void setPage_size(String page_size) {
			this.page_size = page_size == null ? "" : page_size;
		}

	}

	public class Data1 implements Serializable {
		/*
		 * 场景ID
		 */
		String scene_id;

		/*
		 * 场景图片
		 */
		String scene_picture;

		/*
		 * 场景缩率图
		 */
		String scene_thumb;

		public String getScene_id() {
			return scene_id;
		}

		public String getScene_picture() {
			return scene_picture;
		}

		public String getScene_thumb() {
			return scene_thumb;
		}

		public void setScene_id(String scene_id) {
			this.scene_id = scene_id == null ? "" : scene_id;
		}

		public void setScene_picture(String scene_picture) {
			this.scene_picture = scene_picture == null ? ""
					: scene_picture;
		}

		public void setScene_thumb(String scene_thumb) {
			this.scene_thumb = scene_thumb == null ? "" : scene_thumb;
		}
	}
}

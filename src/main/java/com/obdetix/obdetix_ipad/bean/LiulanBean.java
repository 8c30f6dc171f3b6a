/*
 * Holds a browsing-history response. LiulanDataBean carries a count string, an int page_size and a
 * list of GoodsPro product records, each made of eleven string fields such as ids, prices and
 * title. Fields at every level are public, so code can assign them directly and skip the setters'
 * rule of turning null into an empty string; the getters then return whatever was assigned, null
 * included. getList replaces a missing list with a new empty one.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史接口
 */
public class LiulanBean extends JavaBean {
    /**
     * Public and directly assignable; getData returns it unchanged, so it can be null.
     */
    public LiulanDataBean data;

    public LiulanDataBean getData() {
        return data;
    }

    public void setData(LiulanDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each instance refers to an enclosing LiulanBean and is built as
     * outer.new LiulanDataBean().
     */
    public class LiulanDataBean implements Serializable {
        public String count;
        public List<GoodsPro> list;
        /**
         * Unlike count, this is an int: it defaults to 0 when never set and needs no null
         * handling.
         */
        public int page_size;

        public String getCount() {
            return count;
        }

        public List<GoodsPro> getList() {
            // The substitute list is new on each call and is not kept, so items added to it
            // vanish; use setList or assign list instead.
            if (list == null) {
                return new ArrayList<GoodsPro>();
            }
            return list;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setCount(String count) {
            this.count = count == null ? "" : count;
        }

        public void setList(List<GoodsPro> list) {
            this.list = list;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }
    }

    /**
     * Prices, sales and hits are kept as strings, so any arithmetic needs parsing first. For
     * example, setProduct_pricemin(null) stores "", and Double.parseDouble("") throws
     * NumberFormatException, so the empty case must be handled before conversion.
     */
    public class GoodsPro implements Serializable {

        /**
         * 品牌名称
         */
        public String product_brand;

        /**
         * 品牌ID
         */
        public String product_brand_id;

        /**
         * 销量
         */
        public String product_buy;

        /**
         * 点击数
         */
        public String product_hits;

        /**
         * 是否推荐
         */
        public String product_hot;

        /**
         * 产品ID
         */
        public String product_id;

        /**
         * 产品编号
         */
        public String product_no;

        /**
         * 最大价格
         */
        public String product_pricemax;

        /**
         * 最小价格
         */
        public String product_pricemin;

        /**
         * 产品缩略图
         */
        public String product_thumb;

        /**
         * 产品标题
         */
        public String product_title;

        public String getProduct_brand() {
            return this.product_brand;
        }

        public String getProduct_brand_id() {
            return this.product_brand_id;
        }

        public String getProduct_buy() {
            return this.product_buy;
        }

        public String getProduct_hits() {
            return this.product_hits;
        }

        public String getProduct_hot() {
            return this.product_hot;
        }

        public String getProduct_id() {
            return this.product_id;
        }

        public String getProduct_no() {
            return this.product_no;
        }

        public String getProduct_pricemax() {
            return this.product_pricemax;
        }

        public String getProduct_pricemin() {
            return this.product_pricemin;
        }

        public String getProduct_thumb() {
            return this.product_thumb;
        }

        public String getProduct_title() {
            return this.product_title;
        }

        public void setProduct_brand(String product_brand) {
            // Null becomes "" here and in every other GoodsPro setter; writing a public field
            // directly bypasses this rule.
            this.product_brand = product_brand == null ? ""
                    : product_brand;
        }

        public void setProduct_brand_id(String product_brand_id) {
            this.product_brand_id = product_brand_id == null ? ""
                    : product_brand_id;
        }

        public void setProduct_buy(String product_buy) {
            this.product_buy = product_buy == null ? ""
                    : product_buy;
        }

        public void setProduct_hits(String product_hits) {
            this.product_hits = product_hits == null ? ""
                    : product_hits;
        }

        public void setProduct_hot(String product_hot) {
            this.product_hot = product_hot == null ? ""
                    : product_hot;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id == null ? ""
                    : product_id;
        }

        public void setProduct_no(String product_no) {
            this.product_no = product_no == null ? ""
                    : product_no;
        }

        public void setProduct_pricemax(String product_pricemax) {
            this.product_pricemax = product_pricemax == null ? ""
                    : product_pricemax;
        }

        public void setProduct_pricemin(String product_pricemin) {
            this.product_pricemin = product_pricemin == null ? ""
                    : product_pricemin;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb == null ? ""
                    : product_thumb;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title == null ? ""
                    : product_title;
        }
    }
}

/*
 * Wraps a paged list of cart rows: ShopCatBean holds a DataBean, which holds a page size, a count
 * kept as a string and a list of ListBean rows. DataBean and ListBean are static nested classes,
 * so they can be created without an outer ShopCatBean instance, and both are Serializable. String
 * setters replace null with an empty string, while the data and list references are stored as
 * given, including null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCatBean extends JavaBean {

    /**
     * Stored as given and may be null, and getData does no substitution, so callers must check it
     * before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private int page_size;
        /**
         * Kept as a string, unlike the int page_size, so numeric use needs parsing. After
         * setCount(null) it reads as an empty string, which does not parse as a number.
         */
        private String count;
        private List<ListBean> list;

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count==null?"":count;
        }

        /**
         * Returns a fresh empty ArrayList when no list was set, so loops need no null check. That
         * empty list is not stored, so items added to it are lost and the next call returns
         * another new list. When a list was set, the same reference comes back, so changes made to
         * it show up in this object.
         */
        public List<ListBean> getList() {
            if (list==null){
                return new ArrayList<>();
            }
            return list;
        }

        /**
         * Stores null as given; getList hides that by returning an empty list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * One cart row in which every field is a string, including quantities and prices, and each
     * setter maps null to an empty string.
     */
    public static class ListBean implements Serializable{

        private String product_title;
        private String product_thumb;
        private String product_buy;
        private String order_money;
        private String cart_id;
        private String product_variable;//属性值名称
        private String order_remark;
        private String product_variable_id;//属性id
        private String order_number;
        private String product_no;
        private String seller_location;//商品地址
        /**
         * Per its note, "0" and "1" are the two stock states; any other value matches neither,
         * including the empty string that setIs_vip(null) stores.
         */
        private String is_vip;//0正常库存，1货在现货仓
        private String order_price;
        private String product_num;
        /**
         * The max and min price bounds are held separately as strings, and nothing here checks
         * that min does not exceed max.
         */
        private String product_pricemax;
        private String product_pricemin;
        private String product_id;

        public String getCart_id() {
            return cart_id;
        }

        /**
         * Returns null if neither a setter nor any other path filled the field, so comparing with
         * the literal first, e.g. "1".equals(getIs_vip()), avoids a NullPointerException.
         */
        public String getIs_vip() {
            return is_vip;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public String getProduct_buy() {
            return product_buy;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_no() {
            return product_no;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getProduct_pricemax() {
            return product_pricemax;
        }

        public String getProduct_pricemin() {
            return product_pricemin;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getProduct_variable() {
            return product_variable;
        }

        public String getProduct_variable_id() {
            return product_variable_id;
        }

        public String getSeller_location() {
            return seller_location;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id==null?"":cart_id;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip==null?"":is_vip;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money==null?"":order_money;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number==null?"":order_number;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price==null?"":order_price;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark==null?"":order_remark;
        }

        public void setProduct_buy(String product_buy) {
            this.product_buy = product_buy==null?"":product_buy;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id==null?"":product_id;
        }

        public void setProduct_no(String product_no) {
            this.product_no = product_no==null?"":product_no;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num==null?"":product_num;
        }

        public void setProduct_pricemax(String product_pricemax) {
            this.product_pricemax = product_pricemax==null?"":product_pricemax;
        }

        public void setProduct_pricemin(String product_pricemin) {
            this.product_pricemin = product_pricemin==null?"":product_pricemin;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb==null?"":product_thumb;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title==null?"":product_title;
        }

        public void setProduct_variable(String product_variable) {
            this.product_variable = product_variable==null?"":product_variable;
        }

        public void setProduct_variable_id(String product_variable_id) {
            this.product_variable_id = product_variable_id==null?"":product_variable_id;
        }

        public void setSeller_location(String seller_location) {
            this.seller_location = seller_location==null?"":seller_location;
        }
    }
}

/*
 * Holds an order-list response in three levels below the inherited error fields. OrderDataBean
 * carries count, page_size and a list of OrderListBean orders. Each order carries money and status
 * strings, an int order_pay_time, one OrderAddressBean consignee and a list of OrderProductBean
 * lines. Every field is public, so values can be set directly as well as through setters, and only
 * the setters turn null strings into "". The two list getters substitute a new empty list for
 * null, while getData and getOrder_consignee return null when nothing was set.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表接口bean
 */

public class OrderJsonBean extends JavaBean {
    /**
     * Public and returned unchanged by getData, so callers must check for null before using
     * getList.
     */
    public OrderDataBean data;

    public OrderDataBean getData() {
        return data;
    }

    public void setData(OrderDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: it is created through an enclosing OrderJsonBean, as outer.new
     * OrderDataBean(), and serializing it also writes out that enclosing bean.
     */
    public class OrderDataBean implements Serializable {
        /**
         * count and page_size are strings. After setCount(null) the value is "", which
         * Integer.parseInt rejects with NumberFormatException, so convert with care.
         */
        public String count;
        public List<OrderListBean> list;
        public String page_size;

        public String getCount() {
            return count;
        }

        public List<OrderListBean> getList() {
            // Returns a new list each time the field is null and does not store it, so adding
            // orders to the result has no effect on this bean.
            if (list == null) {
                return new ArrayList<OrderListBean>();
            }
            return list;
        }

        public String getPage_size() {
            return page_size;
        }

        public void setCount(String count) {
            this.count = count == null ? "" : count;
        }

        public void setList(List<OrderListBean> list) {
            this.list = list;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size == null ? "" : page_size;
        }
    }

    /**
     * One order. Money amounts here are strings, while order_pay_time is an int that stays 0 when
     * never set.
     */
    public class OrderListBean implements Serializable {
        public String coupon_money;
        /**
         * A nested object with no null substitute: getOrder_consignee returns null when no
         * consignee was set.
         */
        public OrderAddressBean order_consignee;
        public String order_create_time;
        public String order_discount;
        public String order_id;
        public String order_money;
        public int order_pay_time;
        /**
         * Product lines of this order; reading them through getOrder_product gives an empty list
         * instead of null.
         */
        public List<OrderProductBean> order_product;
        public String order_remark;
        public String order_status;
        public String order_status_name;
        public String order_total_money;
        public String seller_location;

        public String getCoupon_money() {
            return coupon_money;
        }

        public OrderAddressBean getOrder_consignee() {
            return order_consignee;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getOrder_discount() {
            return order_discount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_money() {
            return order_money;
        }

        public int getOrder_pay_time() {
            return order_pay_time;
        }

        public List<OrderProductBean> getOrder_product() {
            // The empty list is created per call and is not kept; use setOrder_product or assign
            // the field to attach lines.
            if (order_product == null) {
                return new ArrayList<OrderProductBean>();
            }
            return order_product;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getSeller_location() {
            return seller_location;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money == null ? "" : coupon_money;
        }

        public void setOrder_consignee(OrderAddressBean order_consignee) {
            // Stores the reference as given, null included.
            this.order_consignee = order_consignee;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time == null ? ""
                    : order_create_time;
        }

        public void setOrder_discount(String order_discount) {
            this.order_discount = order_discount == null ? ""
                    : order_discount;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id == null ? "" : order_id;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money == null ? "" : order_money;
        }

        public void setOrder_pay_time(int order_pay_time) {
            // Stored unchanged. 0 is both the default and a possible value, so it cannot show
            // whether a pay time was set.
            this.order_pay_time = order_pay_time;
        }

        /**
         * Keeps the given reference, so later changes to the caller's list show up in this order.
         */
        public void setOrder_product(List<OrderProductBean> order_product) {
            this.order_product = order_product;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark == null ? "" : order_remark;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status == null ? "" : order_status;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name == null ? ""
                    : order_status_name;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money == null ? ""
                    : order_total_money;
        }

        public void setSeller_location(String seller_location) {
            this.seller_location = seller_location == null ? ""
                    : seller_location;
        }
    }

    /**
     * Consignee details of one order. Every setter replaces null with "", but the public fields
     * can still be set to null directly.
     */
    public class OrderAddressBean implements Serializable {
        public String consignee_address;
        public String consignee_mobile;
        public String consignee_name;
        public String consignee_wuliu;

        public String getConsignee_address() {
            return consignee_address;
        }

        public String getConsignee_mobile() {
            return consignee_mobile;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public String getConsignee_wuliu() {
            return consignee_wuliu;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address == null ? ""
                    : consignee_address;
        }

        public void setConsignee_mobile(String consignee_mobile) {
            this.consignee_mobile = consignee_mobile == null ? ""
                    : consignee_mobile;
        }

        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name == null ? ""
                    : consignee_name;
        }

        public void setConsignee_wuliu(String consignee_wuliu) {
            // consignee_wuliu follows the same null-to-empty rule as the other consignee fields.
            this.consignee_wuliu = consignee_wuliu == null ? ""
                    : consignee_wuliu;
        }
    }

    /**
     * One product line of an order. order_money is a double and order_number an int, both 0 until
     * set, while order_price and the product fields are strings. Nothing in this class derives
     * order_money from order_price and order_number; each value is stored as given.
     */
    public class OrderProductBean implements Serializable {
        public String order_info_id;
        /**
         * A double here but a String in OrderListBean, so code moving values between the two must
         * convert.
         */
        public double order_money;
        public int order_number;
        public String order_price;
        public String order_remark;
        public String order_status_name;
        public String order_title;
        public String product_brand;
        public String product_brand_id;
        public String product_id;
        public String product_no;
        public String product_size;
        public String product_thumb;
        public String product_variable;
        public String product_variable_id;
        public String seller_location;

        public String getOrder_info_id() {
            return order_info_id;
        }

        public double getOrder_money() {
            return order_money;
        }

        public int getOrder_number() {
            return order_number;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public String getOrder_title() {
            return order_title;
        }

        public String getProduct_brand() {
            return product_brand;
        }

        public String getProduct_brand_id() {
            return product_brand_id;
        }

        public String getProduct_id() {
            return product_id;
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

        public String getProduct_variable() {
            return product_variable;
        }

        public String getProduct_variable_id() {
            return product_variable_id;
        }

        public String getSeller_location() {
            return seller_location;
        }

        /**
         * For example setOrder_info_id(null) stores "". Every String setter in this class follows
         * that rule, while setOrder_money and setOrder_number store numbers as given.
         */
        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id == null ? "" : order_info_id;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        /**
         * No range check: zero or negative counts are stored unchanged.
         */
        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price == null ? "" : order_price;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark == null ? "" : order_remark;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name == null ? ""
                    : order_status_name;
        }

        public void setOrder_title(String order_title) {
            this.order_title = order_title == null ? "" : order_title;
        }

        public void setProduct_brand(String product_brand) {
            this.product_brand = product_brand == null ? ""
                    : product_brand;
        }

        public void setProduct_brand_id(String product_brand_id) {
            this.product_brand_id = product_brand_id == null ? ""
                    : product_brand_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id == null ? "" : product_id;
        }

        public void setProduct_no(String product_no) {
            this.product_no = product_no == null ? "" : product_no;
        }

        public void setProduct_size(String product_size) {
            this.product_size = product_size == null ? "" : product_size;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb == null ? "" : product_thumb;
        }

        public void setProduct_variable(String product_variable) {
            this.product_variable = product_variable == null ? ""
                    : product_variable;
        }

        public void setProduct_variable_id(String product_variable_id) {
            this.product_variable_id = product_variable_id == null ? ""
                    : product_variable_id;
        }

        public void setSeller_location(String seller_location) {
            // Each product line carries its own seller_location, separate from the one on the
            // enclosing order, and both setters store "" for null.
            this.seller_location = seller_location == null ? ""
                    : seller_location;
        }
    }
}

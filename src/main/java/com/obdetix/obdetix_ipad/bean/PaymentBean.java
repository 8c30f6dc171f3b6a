/*
 * Holds one payment response as a tree of plain value objects. A PaymentBean wraps a single
 * DataBean, which carries a count, a balance and a discount as text, plus a list of
 * CouponDataBean, one DefaultAddressBean and a list of ListBean lines. All four nested classes are
 * static and Serializable. Every field in them is a String, one of these nested types, or a list
 * of them. Every String setter turns null into an empty string, and the two list getters create
 * and keep an empty list when none is set.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outer bean adds only the data field to JavaBean. getData returns null until setData has been
 * called, so callers must check it before reading the nested values.
 */
public class PaymentBean extends JavaBean {

    /**
     * Unlike the lists inside DataBean, this field is never created on demand and stays null on a
     * fresh instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it can be built as new PaymentBean.DataBean() without an enclosing
     * PaymentBean. Its element types are Serializable too, so a DataBean can be written out with
     * its coupons, address and lines as long as the list objects it holds are serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * The count, balance and discount are kept as text, so any arithmetic on them needs the
         * caller to parse them first.
         */
        private String count;
        /**
         * This stays null until setCoupon_data is called or getCoupon_data first runs. After that,
         * the getter guarantees a non-null list.
         */
        private List<CouponDataBean> coupon_data;
        /**
         * This is the one nested object here that has no fallback: it stays null until set.
         */
        private DefaultAddressBean default_address;
        private List<ListBean> list;
        private String order_balance;
        private String order_discount;


        public String getCount() {
            return count;
        }

        /**
         * The empty list is stored in the field as well as returned. On a fresh DataBean,
         * getCoupon_data().add(c) followed by getCoupon_data().size() gives 1, because both calls
         * see the same list.
         */
        public List<CouponDataBean> getCoupon_data() {
            if (coupon_data == null) {
                coupon_data = new ArrayList<>();
            }
            return coupon_data;
        }

        /**
         * This may return null, because neither the setter nor the getter substitutes an empty
         * address.
         */
        public DefaultAddressBean getDefault_address() {
            return default_address;
        }

        /**
         * This follows the same rule as getCoupon_data: a null field is replaced by a stored empty
         * ArrayList, so additions made through the returned list stay in the bean.
         */
        public List<ListBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        /**
         * A String getter here returns null only if its setter was never called. After
         * setOrder_balance(null) it returns "".
         */
        public String getOrder_balance() {
            return order_balance;
        }

        public String getOrder_discount() {
            return order_discount;
        }


        /**
         * Null becomes "", so setCount(null) followed by getCount() yields "" rather than null. A
         * fresh DataBean, whose setter never ran, still returns null.
         */
        public void setCount(String count) {
            this.count = count == null ? "" : count;
        }


        /**
         * A null argument is stored as is. The next getCoupon_data call then replaces it with a
         * new empty list, so a null can never be read back through the getter.
         */
        public void setCoupon_data(List<CouponDataBean> coupon_data) {
            this.coupon_data = coupon_data;
        }


        /**
         * No null substitution happens here: passing null clears the address, and
         * getDefault_address then returns null.
         */
        public void setDefault_address(DefaultAddressBean default_address) {
            this.default_address = default_address;
        }

        /**
         * The reference passed in is kept, not copied, so later changes the caller makes to that
         * list show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }


        /**
         * This has the same null-to-empty rule as setCount. An absent balance therefore reads as
         * "", and a caller parsing it as a number must handle the empty case.
         */
        public void setOrder_balance(String order_balance) {
            this.order_balance = order_balance == null ? "" : order_balance;
        }


        /**
         * The discount gets the same treatment: null is stored as "", so a parse of an
         * unset-but-assigned discount sees an empty string.
         */
        public void setOrder_discount(String order_discount) {
            this.order_discount = order_discount == null ? "" : order_discount;
        }
    }

    /**
     * Each coupon's fields are all Strings, including the money and time values. Every setter maps
     * null to "", so a getter returns null only for a field whose setter was never called.
     */
    public static class CouponDataBean implements Serializable {

        private String coupon_create_time;
        private String coupon_end_time;
        private String coupon_id;
        private String coupon_money;
        private String coupon_name;
        private String coupon_num;
        private String coupon_pictrue;
        private String coupon_start_time;
        /**
         * The total and the per-coupon amount are separate text fields. Nothing in this class
         * relates one to the other.
         */
        private String coupon_total_money;
        private String coupon_use;
        private String coupon_use_quota;


        public String getCoupon_create_time() {
            return coupon_create_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public String getCoupon_pictrue() {
            return coupon_pictrue;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getCoupon_total_money() {
            return coupon_total_money;
        }

        public String getCoupon_use() {
            return coupon_use;
        }

        public String getCoupon_use_quota() {
            return coupon_use_quota;
        }


        /**
         * For example, setCoupon_create_time(null) stores "", and getCoupon_create_time() then
         * returns "" instead of null.
         */
        public void setCoupon_create_time(String coupon_create_time) {
            this.coupon_create_time = coupon_create_time == null ? "" : coupon_create_time;
        }


        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time == null ? "" : coupon_end_time;
        }

        /**
         * Because null ids are stored as "", a test for a missing coupon id should treat an empty
         * string the same as null.
         */
        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id == null ? "" : coupon_id;
        }


        /**
         * The amount is stored as text exactly as given, so no rounding or number format is
         * imposed here.
         */
        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money == null ? "" : coupon_money;
        }


        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name == null ? "" : coupon_name;
        }


        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num == null ? "" : coupon_num;
        }

        public void setCoupon_pictrue(String coupon_pictrue) {
            this.coupon_pictrue = coupon_pictrue == null ? "" : coupon_pictrue;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time == null ? "" : coupon_start_time;
        }

        public void setCoupon_total_money(String coupon_total_money) {
            this.coupon_total_money = coupon_total_money == null ? "" : coupon_total_money;
        }


        /**
         * coupon_use follows the same null-to-empty rule, so an absent value reads as "" and never
         * as null once set.
         */
        public void setCoupon_use(String coupon_use) {
            this.coupon_use = coupon_use == null ? "" : coupon_use;
        }

        public void setCoupon_use_quota(String coupon_use_quota) {
            this.coupon_use_quota = coupon_use_quota == null ? "" : coupon_use_quota;
        }
    }

    /**
     * The default address uses nine String fields, and every setter replaces null with "". Callers
     * can then join parts such as province, city and county without null checks, once each setter
     * has run.
     */
    public static class DefaultAddressBean implements Serializable {

        private String consignee_address;
        private String consignee_city;
        private String consignee_county;
        private String consignee_id;
        private String consignee_mobile;
        private String consignee_name;
        private String consignee_province;
        private String consignee_wuliu;
        private String consignee_wuliu_id;


        public String getConsignee_address() {
            return consignee_address;
        }

        public String getConsignee_city() {
            return consignee_city;
        }

        public String getConsignee_county() {
            return consignee_county;
        }


        /**
         * Because a null consignee_id is stored as "", code that decides whether an address exists
         * should test for an empty id as well as null.
         */
        public String getConsignee_id() {
            return consignee_id;
        }

        public String getConsignee_mobile() {
            return consignee_mobile;
        }

        public String getConsignee_name() {
            return consignee_name;
        }


        public String getConsignee_province() {
            return consignee_province;
        }

        public String getConsignee_wuliu() {
            return consignee_wuliu;
        }

        public String getConsignee_wuliu_id() {
            return consignee_wuliu_id;
        }


        /**
         * For example, setConsignee_address(null) stores "", so getConsignee_address() returns ""
         * rather than null afterwards.
         */
        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address == null ? "" : consignee_address;
        }

        public void setConsignee_city(String consignee_city) {
            this.consignee_city = consignee_city == null ? "" : consignee_city;
        }


        public void setConsignee_county(String consignee_county) {
            this.consignee_county = consignee_county == null ? "" : consignee_county;
        }

        public void setConsignee_id(String consignee_id) {
            this.consignee_id = consignee_id == null ? "" : consignee_id;
        }


        /**
         * The mobile number is kept as a String, so leading zeros and formatting characters are
         * preserved as given.
         */
        public void setConsignee_mobile(String consignee_mobile) {
            this.consignee_mobile = consignee_mobile == null ? "" : consignee_mobile;
        }


        public void setConsignee_name(String consignee_name) {
            this.consignee_name = consignee_name == null ? "" : consignee_name;
        }


        public void setConsignee_province(String consignee_province) {
            this.consignee_province = consignee_province == null ? "" : consignee_province;
        }


        public void setConsignee_wuliu(String consignee_wuliu) {
            this.consignee_wuliu = consignee_wuliu == null ? "" : consignee_wuliu;
        }

        public void setConsignee_wuliu_id(String consignee_wuliu_id) {
            this.consignee_wuliu_id = consignee_wuliu_id == null ? "" : consignee_wuliu_id;
        }
    }

    /**
     * Each entry holds one line of the payment list, with order and product fields all stored as
     * Strings. Every setter maps null to "". The price bounds here are text, whereas
     * ProductDetailsBean.DataBean keeps them as double, so moving values between the two needs
     * parsing or formatting.
     */
    public static class ListBean implements Serializable {

        private String cart_id;
        private String is_vip;
        /**
         * order_money and order_price are separate text fields. Any total across lines must be
         * computed by the caller after parsing each value.
         */
        private String order_money;
        private String order_number;
        private String order_price;
        private String order_remark;
        private String product_buy;
        private String product_id;
        /**
         * product_no is held separately from product_id and cart_id, and no method here links the
         * three.
         */
        private String product_no;
        private String product_oncemax;
        private String product_oncemin;
        private String product_pricemax;
        private String product_pricemin;
        private String product_thumb;
        private String product_title;
        private String product_variable;
        private String product_variable_id;
        private String seller_location;


        public String getCart_id() {
            return cart_id;
        }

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

        public String getProduct_oncemax() {
            return product_oncemax;
        }

        public String getProduct_oncemin() {
            return product_oncemin;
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


        /**
         * For example, setCart_id(null) stores "", so a line built from a payload without a cart
         * id reads back "" for getCart_id().
         */
        public void setCart_id(String cart_id) {
            this.cart_id = cart_id == null ? "" : cart_id;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip == null ? "" : is_vip;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money == null ? "" : order_money;
        }


        public void setOrder_number(String order_number) {
            this.order_number = order_number == null ? "" : order_number;
        }


        public void setOrder_price(String order_price) {
            this.order_price = order_price == null ? "" : order_price;
        }


        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark == null ? "" : order_remark;
        }


        public void setProduct_buy(String product_buy) {
            this.product_buy = product_buy == null ? "" : product_buy;
        }


        public void setProduct_id(String product_id) {
            this.product_id = product_id == null ? "" : product_id;
        }

        public void setProduct_no(String product_no) {
            this.product_no = product_no == null ? "" : product_no;
        }


        public void setProduct_oncemax(String product_oncemax) {
            this.product_oncemax = product_oncemax == null ? "" : product_oncemax;
        }

        public void setProduct_oncemin(String product_oncemin) {
            this.product_oncemin = product_oncemin == null ? "" : product_oncemin;
        }

        /**
         * The upper and lower price bounds are stored as text, and nothing here checks that one is
         * above the other.
         */
        public void setProduct_pricemax(String product_pricemax) {
            this.product_pricemax = product_pricemax == null ? "" : product_pricemax;
        }

        public void setProduct_pricemin(String product_pricemin) {
            this.product_pricemin = product_pricemin == null ? "" : product_pricemin;
        }


        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb == null ? "" : product_thumb;
        }


        public void setProduct_title(String product_title) {
            this.product_title = product_title == null ? "" : product_title;
        }


        public void setProduct_variable(String product_variable) {
            this.product_variable = product_variable == null ? "" : product_variable;
        }


        public void setProduct_variable_id(String product_variable_id) {
            this.product_variable_id = product_variable_id == null ? "" : product_variable_id;
        }

        /**
         * seller_location follows the same null-to-empty rule as the other ListBean setters.
         */
        public void setSeller_location(String seller_location) {
            this.seller_location = seller_location == null ? "" : seller_location;
        }


    }
}

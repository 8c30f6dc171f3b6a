/*
 * Holds one cart entry as string fields, plus a boolean selection flag that the string data never
 * fills in. Every String setter replaces null with an empty string, so a value read back after a
 * setter call is never null. A field that was never set still reads as null, except
 * product_number, which starts at "0".
 */
package com.obdetix.obdetix_ipad.bean;

/**
 * @content 购物车详情
 */
public class ShopCartsDetailsBean extends JavaBean {
    private String cart_id;
    private String order_money;
    private String order_price;
    private String product_id;
    private String product_no;
    private String product_num; //已购买数量
    private String product_remark;//商品详情
    private String product_thumb;
    private String product_variable;
    private String seller_location;
    private String variable_id;
    /**
     * Starts at "0", so reading it before any setter call gives a parseable count instead of null.
     * Passing null to the setter stores an empty string, not "0" again, so code that parses it
     * must handle the empty case.
     */
    private String product_number="0";//购物车添加数量
    /**
     * Not filled from the string fields: it starts false and changes only through setSelecter, so
     * it holds state kept on this object alone.
     */
    private boolean isSelecter=false;

    public String getCart_id() {
        return cart_id;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_no() {
        return product_no;
    }

    /**
     * Returns null when setProduct_num was never called, unlike getProduct_number, whose field has
     * its own "0" default.
     */
    public String getProduct_num() {
        return product_num;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_remark() {
        return product_remark;
    }

    public String getProduct_thumb() {
        return product_thumb;
    }

    public String getProduct_variable() {
        return product_variable;
    }

    public String getSeller_location() {
        return seller_location;
    }

    public String getVariable_id() {
        return variable_id;
    }

    public boolean isSelecter() {
        return isSelecter;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id == null ? "" : cart_id;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money == null ? "" : order_money;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price == null ? "" : order_price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id == null ? "" : product_id;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no == null ? "" : product_no;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num == null ? "" : product_num;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number == null ? "" : product_number;
    }

    public void setProduct_remark(String product_remark) {
        this.product_remark = product_remark == null ? "" : product_remark;
    }

    public void setProduct_thumb(String product_thumb) {
        this.product_thumb = product_thumb == null ? "" : product_thumb;
    }

    public void setProduct_variable(String product_variable) {
        this.product_variable = product_variable == null ? "" : product_variable;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public void setSeller_location(String seller_location) {
        this.seller_location = seller_location == null ? "" : seller_location;
    }

    public void setVariable_id(String variable_id) {
        this.variable_id = variable_id == null ? "" : variable_id;
    }
}

/*
 * Holds a paged product list: XianHuoBean wraps one Data object, which keeps a page size, a count
 * as a string and a list of XianHuoBean_Producte rows. Both nested types are non-static inner
 * classes, so building them needs an outer XianHuoBean instance. String setters map null to an
 * empty string and getList maps a null list to a new empty one, but getData returns its field as
 * it is, possibly null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XianHuoBean extends JavaBean {

    /**
     * Never replaced by a default, so callers must null-check getData before calling getList.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {

        private int page_size;
        /**
         * Kept as a string while page_size is an int, so the two need different handling.
         * setCount(null) stores an empty string, which does not parse as a number.
         */
        private String count;
        private List<XianHuoBean_Producte> list;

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
         * Returns a fresh empty ArrayList when list is null, without storing it. For example,
         * getList().add(x) on an unset Data adds to a throwaway list, and the next getList() is
         * empty again.
         */
        public List<XianHuoBean_Producte> getList() {
            if (list==null){
                return new ArrayList<>();
            }
            return list;
        }

        public void setList(List<XianHuoBean_Producte> list) {
            this.list = list;
        }

    }

    /**
     * One product row. Every setter for a String field replaces null with an empty string, while
     * the two int setters store the value as given.
     */
    public class XianHuoBean_Producte implements Serializable{

        private String product_brand_id;
        /**
         * product_buy and variable_id are ints, while other numeric-looking fields such as
         * product_inventory and the prices are strings. The ints read 0 when never set.
         */
        private int product_buy;
        private String seller_location;
        private String product_virtualnum;
        private String product_inventory;
        private String product_thumb;
        private String product_hits;
        private String product_id;
        private String product_selling;
        private String sale_id;
        /**
         * The price bounds are strings, so comparing them needs parsing; as text, "9" sorts after
         * "10".
         */
        private String product_pricemax;
        private int variable_id;
        private String product_no;
        private String product_pricemin;
        /**
         * seller_location and seller_location_id are set independently, and nothing here keeps the
         * text and the id in step.
         */
        private String seller_location_id;
        private String product_brand;
        private String brand_logo;

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getProduct_brand() {
            return product_brand;
        }

        public String getProduct_brand_id() {
            return product_brand_id;
        }

        public int getProduct_buy() {
            return product_buy;
        }

        public String getProduct_hits() {
            return product_hits;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_inventory() {
            return product_inventory;
        }

        public String getProduct_no() {
            return product_no;
        }

        public String getProduct_pricemax() {
            return product_pricemax;
        }

        public String getProduct_pricemin() {
            return product_pricemin;
        }

        public String getProduct_selling() {
            return product_selling;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public String getProduct_virtualnum() {
            return product_virtualnum;
        }

        public String getSale_id() {
            return sale_id;
        }

        public String getSeller_location() {
            return seller_location;
        }

        public String getSeller_location_id() {
            return seller_location_id;
        }

        /**
         * Returns 0 when unset, which cannot be told apart from a real 0.
         */
        public int getVariable_id() {
            return variable_id;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo =brand_logo==null?"":brand_logo;
        }

        public void setProduct_brand(String product_brand) {
            this.product_brand =product_brand==null?"":product_brand;
        }

        public void setProduct_brand_id(String product_brand_id) {
            this.product_brand_id =product_brand_id==null?"":product_brand_id;
        }

        /**
         * No null mapping is needed here because an int cannot be null.
         */
        public void setProduct_buy(int product_buy) {
            this.product_buy = product_buy;
        }

        public void setProduct_hits(String product_hits) {
            this.product_hits =product_hits==null?"":product_hits;
        }

        public void setProduct_id(String product_id) {
            this.product_id =product_id==null?"":product_id;
        }

        public void setProduct_inventory(String product_inventory) {
            this.product_inventory =product_inventory==null?"":product_inventory;
        }

        public void setProduct_no(String product_no) {
            this.product_no =product_no==null?"":product_no;
        }

        public void setProduct_pricemax(String product_pricemax) {
            this.product_pricemax =product_pricemax==null?"":product_pricemax;
        }

        public void setProduct_pricemin(String product_pricemin) {
            this.product_pricemin =product_pricemin==null?"":product_pricemin;
        }

        public void setProduct_selling(String product_selling) {
            this.product_selling =product_selling==null?"":product_selling;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb =product_thumb==null?"":product_thumb;
        }

        public void setProduct_virtualnum(String product_virtualnum) {
            this.product_virtualnum =product_virtualnum==null?"":product_virtualnum;
        }

        public void setSale_id(String sale_id) {
            this.sale_id =sale_id==null?"":sale_id;
        }

        public void setSeller_location(String seller_location) {
            this.seller_location =seller_location==null?"":seller_location;
        }

        public void setSeller_location_id(String seller_location_id) {
            this.seller_location_id =seller_location_id==null?"":seller_location_id;
        }

        public void setVariable_id(int variable_id) {
            this.variable_id = variable_id;
        }
    }
}

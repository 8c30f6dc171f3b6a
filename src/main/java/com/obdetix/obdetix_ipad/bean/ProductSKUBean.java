/*
 * Holds a list of SKU entries for a product. ProductSKUBean wraps a list of static DataBean
 * records whose seven fields are all Strings, including sales_price. Their setters store values
 * exactly as given, so null values stay null.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.List;

public class ProductSKUBean extends JavaBean{

    private List<DataBean> data;

    /**
     * Unlike the list getters in the other beans, this returns null when no list was set, so
     * callers must check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it can be built as new ProductSKUBean.DataBean() without an outer
     * instance.
     */
    public static class DataBean implements Serializable {

        private String product_id;
        private String product_num;
        private String product_oncemin;
        private String product_size;
        /**
         * sales_price is text here, whereas SkuDataBean in ProductDetailsBean holds a double, so
         * converting between the two needs a parse.
         */
        private String sales_price;
        private String variable_id;
        private String variable_thumb;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getProduct_oncemin() {
            return product_oncemin;
        }

        public String getProduct_size() {
            return product_size;
        }

        public String getSales_price() {
            return sales_price;
        }

        public String getVariable_id() {
            return variable_id;
        }

        public String getVariable_thumb() {
            return variable_thumb;
        }


        /**
         * No null substitution happens in these setters: a null argument is stored and returned
         * unchanged by its getter.
         */
        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }


        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }


        public void setProduct_oncemin(String product_oncemin) {
            this.product_oncemin = product_oncemin;
        }

        public void setProduct_size(String product_size) {
            this.product_size = product_size;
        }


        public void setSales_price(String sales_price) {
            this.sales_price = sales_price;
        }


        public void setVariable_id(String variable_id) {
            this.variable_id = variable_id;
        }


        public void setVariable_thumb(String variable_thumb) {
            this.variable_thumb = variable_thumb;
        }
    }
}

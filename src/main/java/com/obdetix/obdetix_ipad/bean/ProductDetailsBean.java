/*
 * Models one product's detail data. ProductDetailsBean holds a DataBean with text fields, a few
 * numeric ones, lists of pictures, parameters and SKU entries, and one service record. DataBean
 * and its three nested classes are inner classes rather than static ones, so each instance is tied
 * to an enclosing instance and must be created through it. Five list getters create and keep an
 * empty list on first read when none was set. Most setters store their value unchanged; only
 * SkuDataBean's String setters replace null with an empty string.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getData returns null until setData has been called, so readers must check it before going into
 * the product fields.
 */
public class ProductDetailsBean extends JavaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because DataBean is an inner class, outside code must create it as details.new DataBean(),
     * and each DataBean keeps a reference to that enclosing ProductDetailsBean.
     */
    public class DataBean implements Serializable {
        /**
         * As an int, favorite_id reads 0 when never set, so an unset value cannot be told apart
         * from an explicit 0.
         */
        private int favorite_id;
        private String is_brandstreet;
        private String is_vip;
        private List<ParameterDataBean> parameter_data;
        private String product_aftersale_tag;
        private String product_brand;
        private String product_brand_id;
        /**
         * product_buy is a long here, while PaymentBean.ListBean keeps its product_buy as a
         * String.
         */
        private long product_buy;
        private String product_channel;
        private String product_content;
        private String product_delivery;
        /**
         * The detail, pack and main picture lists each hold Strings. Each list is created empty on
         * first read if it was never set.
         */
        private List<String> product_detail_picture;
        private String product_hits;
        private String product_id;

        private String product_inventory;
        private String product_mark;
        private String product_no;
        private String product_oncemax;
        private String product_oncemin;
        private List<String> product_pack_picture;
        private List<String> product_picture;
        /**
         * Both price bounds are doubles that default to 0.0 and are stored exactly as set. Nothing
         * here checks that the minimum is below the maximum.
         */
        private double product_pricemax;
        private double product_pricemin;
        private String product_selling;
        /**
         * product_speed is an int and reads 0 when the setter was never called.
         */
        private int product_speed;
        private String product_thumb;
        private String product_title;
        private String qrcode_url;
        private String sales_endtime;
        private String sales_id;
        private String sales_starttime;
        private String seller_location;
        private String seller_location_id;
        /**
         * service_data stays null until set. Its getter does not create a fallback object.
         */
        private ServiceDataBean service_data;
        private List<SkuDataBean> sku_data;
        private String wuliu_suoming;

        public int getFavorite_id() {
            return favorite_id;
        }

        public String getIs_brandstreet() {
            return is_brandstreet;
        }

        public String getIs_vip() {
            return is_vip;
        }


        /**
         * The new list is stored in the field as well as returned. On a fresh DataBean,
         * getParameter_data().add(p) followed by getParameter_data().size() gives 1.
         */
        public List<ParameterDataBean> getParameter_data() {
            if (parameter_data == null) {
                parameter_data = new ArrayList<>();
            }
            return parameter_data;
        }


        public String getProduct_aftersale_tag() {
            return product_aftersale_tag;
        }

        public String getProduct_brand() {
            return product_brand;
        }

        public String getProduct_brand_id() {
            return product_brand_id;
        }

        /**
         * This returns 0 when no value was set, because the field is a primitive long.
         */
        public long getProduct_buy() {
            return product_buy;
        }

        public String getProduct_channel() {
            return product_channel;
        }

        public String getProduct_content() {
            return product_content;
        }

        public String getProduct_delivery() {
            return product_delivery;
        }

        /**
         * This uses the same lazy rule as the other list getters: a null field is replaced by a
         * stored empty ArrayList, so the result is never null.
         */
        public List<String> getProduct_detail_picture() {
            if (product_detail_picture == null) {
                product_detail_picture = new ArrayList<>();
            }
            return product_detail_picture;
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


        public String getProduct_mark() {
            return product_mark;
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


        /**
         * Pack pictures get the same create-and-keep behaviour, so callers can iterate without a
         * null check.
         */
        public List<String> getProduct_pack_picture() {
            if (product_pack_picture == null) {
                product_pack_picture = new ArrayList<>();
            }
            return product_pack_picture;
        }

        /**
         * The main picture list is also created empty on first read and kept in the field.
         */
        public List<String> getProduct_picture() {
            if (product_picture == null) {
                product_picture = new ArrayList<>();
            }
            return product_picture;
        }

        public double getProduct_pricemax() {
            return product_pricemax;
        }

        public double getProduct_pricemin() {
            return product_pricemin;
        }


        public String getProduct_selling() {
            return product_selling;
        }

        public int getProduct_speed() {
            return product_speed;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public String getSales_endtime() {
            return sales_endtime;
        }

        public String getSales_id() {
            return sales_id;
        }

        public String getSales_starttime() {
            return sales_starttime;
        }

        public String getSeller_location() {
            return seller_location;
        }

        public String getSeller_location_id() {
            return seller_location_id;
        }

        /**
         * This may return null, unlike the list getters, so callers must check it before reading
         * the name, address or tel.
         */
        public ServiceDataBean getService_data() {
            return service_data;
        }

        /**
         * sku_data is created empty and stored on first read when unset, so code that adds SKU
         * entries through this getter changes the bean.
         */
        public List<SkuDataBean> getSku_data() {
            if (sku_data == null) {
                sku_data = new ArrayList<>();
            }
            return sku_data;
        }

        public String getWuliu_suoming() {
            return wuliu_suoming;
        }

        /**
         * The DataBean setters store their argument unchanged. Unlike the PaymentBean setters, a
         * null String stays null and its getter returns null.
         */
        public void setFavorite_id(int favorite_id) {
            this.favorite_id = favorite_id;
        }

        public void setIs_brandstreet(String is_brandstreet) {
            this.is_brandstreet = is_brandstreet;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Passing null clears the list. The next getParameter_data call then installs a fresh
         * empty list, so a null is never read back.
         */
        public void setParameter_data(List<ParameterDataBean> parameter_data) {
            this.parameter_data = parameter_data;
        }

        public void setProduct_aftersale_tag(String product_aftersale_tag) {
            this.product_aftersale_tag = product_aftersale_tag;
        }

        public void setProduct_brand(String product_brand) {
            this.product_brand = product_brand;
        }

        public void setProduct_brand_id(String product_brand_id) {
            this.product_brand_id = product_brand_id;
        }

        /**
         * The value is stored as given; negative counts are not rejected here.
         */
        public void setProduct_buy(long product_buy) {
            this.product_buy = product_buy;
        }

        public void setProduct_channel(String product_channel) {
            this.product_channel = product_channel;
        }

        public void setProduct_content(String product_content) {
            this.product_content = product_content;
        }

        public void setProduct_delivery(String product_delivery) {
            this.product_delivery = product_delivery;
        }

        /**
         * The list reference is kept, not copied, so the caller's later changes to it show through
         * getProduct_detail_picture.
         */
        public void setProduct_detail_picture(List<String> product_detail_picture) {
            this.product_detail_picture = product_detail_picture;
        }

        public void setProduct_hits(String product_hits) {
            this.product_hits = product_hits;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }


        public void setProduct_inventory(String product_inventory) {
            this.product_inventory = product_inventory;
        }


        public void setProduct_mark(String product_mark) {
            this.product_mark = product_mark;
        }


        public void setProduct_no(String product_no) {
            this.product_no = product_no;
        }


        public void setProduct_oncemax(String product_oncemax) {
            this.product_oncemax = product_oncemax;
        }

        public void setProduct_oncemin(String product_oncemin) {
            this.product_oncemin = product_oncemin;
        }

        public void setProduct_pack_picture(List<String> product_pack_picture) {
            this.product_pack_picture = product_pack_picture;
        }

        public void setProduct_picture(List<String> product_picture) {
            this.product_picture = product_picture;
        }

        /**
         * The maximum price is stored as given, with no range check against product_pricemin.
         */
        public void setProduct_pricemax(double product_pricemax) {
            this.product_pricemax = product_pricemax;
        }

        public void setProduct_pricemin(double product_pricemin) {
            this.product_pricemin = product_pricemin;
        }


        public void setProduct_selling(String product_selling) {
            this.product_selling = product_selling;
        }

        public void setProduct_speed(int product_speed) {
            this.product_speed = product_speed;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb;
        }


        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }


        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public void setSales_endtime(String sales_endtime) {
            this.sales_endtime = sales_endtime;
        }

        public void setSales_id(String sales_id) {
            this.sales_id = sales_id;
        }


        public void setSales_starttime(String sales_starttime) {
            this.sales_starttime = sales_starttime;
        }


        public void setSeller_location(String seller_location) {
            this.seller_location = seller_location;
        }

        public void setSeller_location_id(String seller_location_id) {
            this.seller_location_id = seller_location_id;
        }

        public void setService_data(ServiceDataBean service_data) {
            this.service_data = service_data;
        }

        /**
         * setSku_data(null) is allowed. The following getSku_data call replaces it with an empty
         * list.
         */
        public void setSku_data(List<SkuDataBean> sku_data) {
            this.sku_data = sku_data;
        }


        public void setWuliu_suoming(String wuliu_suoming) {
            this.wuliu_suoming = wuliu_suoming;
        }

        /**
         * ParameterDataBean is an inner class of DataBean, so it is created as dataBean.new
         * ParameterDataBean(). Its title and value pair is stored exactly as given, including
         * null.
         */
        public class ParameterDataBean implements Serializable {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * SkuDataBean is also inner to DataBean and holds a reference to its DataBean. Its
         * sales_price is a double here, whereas ProductSKUBean.DataBean keeps sales_price as a
         * String.
         */
        public class SkuDataBean implements Serializable {
            private String product_id;
            private String product_num;
            private String product_oncemin;
            private String product_size;
            private double sales_price;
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

            /**
             * sales_price reads 0.0 when never set, because the field is a primitive double.
             */
            public double getSales_price() {
                return sales_price;
            }

            public String getVariable_id() {
                return variable_id;
            }

            public String getVariable_thumb() {
                return variable_thumb;
            }


            /**
             * For example, setProduct_id(null) stores "", so getProduct_id() returns ""
             * afterwards. The parent DataBean's setProduct_id would keep the null instead.
             */
            public void setProduct_id(String product_id) {
                this.product_id = product_id == null ? "" : product_id;
            }

            public void setProduct_num(String product_num) {
                this.product_num = product_num == null ? "" : product_num;
            }

            public void setProduct_oncemin(String product_oncemin) {
                this.product_oncemin = product_oncemin == null ? "" : product_oncemin;
            }

            public void setProduct_size(String product_size) {
                this.product_size = product_size == null ? "" : product_size;
            }


            /**
             * As a primitive, the price cannot be null, so this setter has no empty-value
             * substitution.
             */
            public void setSales_price(double sales_price) {
                this.sales_price = sales_price;
            }


            public void setVariable_id(String variable_id) {
                this.variable_id = variable_id == null ? "" : variable_id;
            }


            public void setVariable_thumb(String variable_thumb) {
                this.variable_thumb = variable_thumb == null ? "" : variable_thumb;
            }
        }

        /**
         * ServiceDataBean is inner to DataBean, and its three setters store null unchanged, so
         * getName, getAddress and getTel can return null.
         */
        public class ServiceDataBean implements Serializable {
            private String address;
            private String name;
            private String tel;

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}

/*
 * Carries an update check result: TouchUpdate holds one Data object with download and display
 * links, a numeric update mode, and version fields in both text and number form. Data is a
 * non-static inner class, so creating one in code needs an existing TouchUpdate instance.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;

public class TouchUpdate extends JavaBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {

        private String app_down_url;
        private String app_show_url;
        /**
         * An int, so a value that was never set reads as 0, which per its note is the prompted
         * mode, not the forced one.
         */
        private int update_type;//更新方式：0检测提示更新，1强制更新
        private String version;
        /**
         * A double, so version codes compare numerically, e.g. 1.2 > 1.1, while version and
         * version_name keep the text form. It reads 0.0 until set.
         */
        private double version_code;
        private String version_name;
        private String version_push_time;

        public String getApp_down_url() {
            return app_down_url;
        }

        public String getApp_show_url() {
            return app_show_url;
        }

        public int getUpdate_type() {
            return update_type;
        }

        public String getVersion() {
            return version;
        }

        public double getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getVersion_push_time() {
            return version_push_time;
        }

        public void setApp_down_url(String app_down_url) {
            this.app_down_url = app_down_url ==null?"": app_down_url;
        }

        public void setApp_show_url(String app_show_url) {
            this.app_show_url = app_show_url ==null?"": app_show_url;
        }

        public void setUpdate_type(int update_type) {
            this.update_type = update_type;
        }

        public void setVersion(String version) {
            this.version = version ==null?"": version;
        }

        public void setVersion_code(double version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name ==null?"": version_name;
        }

        public void setVersion_push_time(String version_push_time) {
            this.version_push_time = version_push_time ==null?"": version_push_time;
        }
    }
}

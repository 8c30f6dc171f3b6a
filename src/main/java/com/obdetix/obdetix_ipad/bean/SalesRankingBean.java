/*
 * Wraps one page of a sales ranking. SalesRankingBean holds a Data record with a count as text, a
 * page size and a list of XianHuoBean.XianHuoBean_Producte items.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesRankingBean extends JavaBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, so it is created through an enclosing SalesRankingBean instance.
     */
    public class Data implements Serializable {

        private String count;
        private int page_size;
        private List<XianHuoBean.XianHuoBean_Producte> list;

        public String getCount() {
            return count;
        }

        /**
         * When list is null, this returns a new empty list without storing it. Items added to that
         * result are lost, and each call returns a different object, so use setList to populate
         * the list.
         */
        public List<XianHuoBean.XianHuoBean_Producte> getList() {
            if (list == null) {
                return new ArrayList<>();
            }
            return list;
        }

        public int getPage_size() {
            return page_size;
        }

        /**
         * Null becomes "", so the count reads "" rather than null once this setter has run.
         */
        public void setCount(String count) {
            this.count = count == null ? "" : count;
        }

        public void setList(List<XianHuoBean.XianHuoBean_Producte> list) {
            this.list = list;
        }

        /**
         * page_size is an int and reads 0 until set.
         */
        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }
    }
}

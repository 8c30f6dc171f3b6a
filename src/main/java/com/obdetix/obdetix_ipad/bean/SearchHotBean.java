package com.obdetix.obdetix_ipad.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索词
 */
public class SearchHotBean extends JavaBean {

    private List<String> data;

    /**
     * Never null: an unset list gives a new empty list that is not kept.
     */
    public List<String> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }
}

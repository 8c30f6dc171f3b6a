/*
 * Supplies items to VerticalBannerView, which asks getView once for a single view and then calls
 * setItem to rebind it to each item in turn.
 */
package com.obdetix.obdetix_ipad.view.verticalbannerview;

import android.view.View;

import java.util.List;

/**
 * VerticalBannerView 的适配器
 */
public abstract class BaseBannerAdapter<T> {

    private List<T> datas;

    public BaseBannerAdapter(List<T> datas) {
        // The list is kept as given, not copied, so later changes to it change getCount.
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    // 创建条目布局
    public abstract View getView(VerticalBannerView parent);

    // 绑定数据
    public abstract void setItem(View view, T data);
}

/*
 * A plain GridView subclass that has only the attribute constructor, used when inflating from
 * layout XML.
 */
package com.obdetix.obdetix_ipad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 商品列表的GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

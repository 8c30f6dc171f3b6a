/*
 * Rotates one reusable item view through the adapter's items: setAdapter creates it and binds item
 * 0, start schedules next, and next binds the following item and schedules itself again.
 */
package com.obdetix.obdetix_ipad.view.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播：每次显示适配器的一条，每隔 GAP 毫秒换到下一条
 */
public class VerticalBannerView extends LinearLayout {

    // 切换间隔
    private static final int GAP = 4000;

    private BaseBannerAdapter adapter;
    private View itemView;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 items the positions go 1, 2, 0, 1 and so on.
            position = (position + 1) % adapter.getCount();
            adapter.setItem(itemView, adapter.getItem(position));
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        itemView = adapter.getView(this);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter.getCount() > 0) {
            adapter.setItem(itemView, adapter.getItem(0));
        }
    }

    // 开始轮播（少于两条不用换）
    public void start() {
        // Removing any pending run first keeps at most one rotation scheduled, even if start is
        // called twice; start must come after setAdapter, or nothing is scheduled.
        stop();
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(next, GAP);
        }
    }

    public void stop() {
        removeCallbacks(next);
    }
}

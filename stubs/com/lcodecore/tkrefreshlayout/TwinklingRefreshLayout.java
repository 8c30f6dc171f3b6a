// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the project's own small
// replacement, written from the app's callers. Inflated from XML with the list as its child; a pull
// down at the top calls onRefresh, a pull up at the end calls onLoadMore, and the header / footer
// shows until finishRefreshing() / finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private View list;//XML 里的列表
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;
    private final int pullDistance;//拉过这个距离才触发

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = getChildAt(0);
    }

    public void setHeaderView(View header) {
        headerView = header;
        header.setVisibility(GONE);
        // The header is laid over the top of the list, so the list does not move down. In
        // TwinklingRefreshLayout the header sits above the content, and the content slides down to
        // make room for it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(View bottom) {
        bottomView = bottom;
        bottom.setVisibility(GONE);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
    }

    // 列表到顶还往下拉返回 1，到底还往上拉返回 -1，否则 0
    private int pullDirection(float dy, int threshold) {
        if (refreshing || loadingMore || list == null || Math.abs(dy) <= threshold) {
            return 0;
        }
        if (dy > 0 && !list.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && !list.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 列表滑不动了才接管拖动
                return pullDirection(ev.getY() - downY, touchSlop) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only the distance between down and up is checked, and nothing moves while the
                // finger drags. The library's layout moves the list and header with the finger,
                // then animates them back.
                int direction = pullDirection(ev.getY() - downY, pullDistance);
                if (direction > 0 && listener != null) {
                    refreshing = true;
                    if (headerView != null) {
                        headerView.setVisibility(VISIBLE);
                    }
                    listener.onRefresh(this);
                } else if (direction < 0 && listener != null) {
                    loadingMore = true;
                    if (bottomView != null) {
                        bottomView.setVisibility(VISIBLE);
                    }
                    listener.onLoadMore(this);
                }
                break;
        }
        return true;
    }
}

// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter: the project's own small replacement,
// written from the app's callers (they override onRefresh and onLoadMore).
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    // 下拉刷新
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    // 上拉加载更多
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

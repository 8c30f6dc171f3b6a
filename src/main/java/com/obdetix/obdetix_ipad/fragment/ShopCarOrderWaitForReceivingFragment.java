/*
 * Shows the orders returned by the order search request with the fixed first argument "17" as a
 * pull-to-refresh, paged list whose rows open logistics tracking. Pull gestures and refresh() set
 * page and call getDingDanJieKou. That method parses the JSON reply with Gson, merges the rows
 * into orderListBeans and calls setData to rebuild the adapter and reattach the follow listener.
 * page and orderListBeans are the state these steps share. An empty list or an error reply swaps
 * the list for the to_xianhuo panel, which leads to XianHuoActivity01.
 */
package com.obdetix.obdetix_ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.LogisticsTrackingActivity;
import com.obdetix.obdetix_ipad.activity.MyActivity;
import com.obdetix.obdetix_ipad.activity.XianHuoActivity01;
import com.obdetix.obdetix_ipad.adapter.OrderListAdapter;
import com.obdetix.obdetix_ipad.bean.OrderJsonBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ShopCarOrderWaitForReceivingFragment extends BaseFragment {
    private TwinklingRefreshLayout twinkingrefreshlayout;
    private ListView listview;
    private MyActivity myActivity;
    private LinearLayout to_xianhuo;
    /**
     * Page number sent with each request. It starts at 1, rises on each pull-up and drops back
     * when a later page fails.
     */
    private int page = 1;
    /**
     * Every row loaded so far across pages, in arrival order; the adapter built in setData reads
     * this list directly.
     */
    private List<OrderJsonBean.OrderListBean> orderListBeans = new ArrayList<>();

    @Override
    public void initView() {
        // The host must be a MyActivity or the cast throws ClassCastException; initDatas and each
        // request use this reference, so initView must run before them.
        myActivity = (MyActivity) getActivity();
        twinkingrefreshlayout = findView(R.id.twinkingrefreshlayout);
        listview = findView(R.id.listview);
        to_xianhuo = findView(R.id.to_xianhuo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause, so the analytics tool
        // can pair the start with the end.
        MobclickAgent.onPageStart("ShopCarOrderWaitForReceivingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopCarOrderWaitForReceivingFragment");
    }


    @Override
    public void proceeClicks(View view) {

    }


    /***
     * 获取订单接口
     */
    private void getDingDanJieKou() {
        // Reads page at call time, so callers set it first. Results are appended; only the page-1
        // reply replaces them.
        new ApiRequest(myActivity, ApiUrls.orderSearchUrl).getOrderList("17", BaseActivity.access_token, page, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    OrderJsonBean orderJsonBean = new Gson().fromJson(response.get(), OrderJsonBean.class);
                    if (orderJsonBean.getError() == 0) {
                        // A page-1 reply replaces the rows; a failed reload keeps those shown.
                        if (page == 1) {
                            orderListBeans.clear();
                        }
                        orderListBeans.addAll(orderJsonBean.getData().getList());
                        setData();
                    } else {
                        ToastUtils.showToast(orderJsonBean.getErrmsg());
                        to_xianhuo.setVisibility(View.VISIBLE);
                        twinkingrefreshlayout.setVisibility(View.GONE);
                    }
                }
                // Both indicators are stopped because the same callback serves pull-down and
                // pull-up and cannot tell which gesture started it; this also runs when the body
                // is null.
                twinkingrefreshlayout.finishRefreshing();
                twinkingrefreshlayout.finishLoadmore();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A failed load-more steps the page back, so the next pull asks for it again. The
                // request wrapper has already shown the message.
                if (page > 1) {
                    page--;
                }
                twinkingrefreshlayout.finishRefreshing();
                twinkingrefreshlayout.finishLoadmore();
            }
        });
    }

    private void setData() {
        if (orderListBeans.size() == 0) {
            to_xianhuo.setVisibility(View.VISIBLE);
            twinkingrefreshlayout.setVisibility(View.GONE);
        } else {
            // Orders after an empty load or an error reply bring the list back.
            to_xianhuo.setVisibility(View.GONE);
            twinkingrefreshlayout.setVisibility(View.VISIBLE);
            // A new adapter over the whole list is built on each call, so the follow listener
            // below is attached again every time.
            OrderListAdapter orderListAdapter = new OrderListAdapter(orderListBeans, myActivity);
            listview.setAdapter(orderListAdapter);
            // Example: 15 rows from page 1 plus 15 from page 2 give index 30, so the list jumps to
            // the end of the rows; a page-1 load skips the jump.
            int index = orderListBeans.size();
            if (page != 1) {
                listview.setSelection(index);
            }
            orderListAdapter.setFollowListener(new OrderListAdapter.OnFollowClickListener() {
                @Override
                public void onItemgenzongClickListener(String orderId) {
                    // The order id goes under the key "order_id" to LogisticsTrackingActivity,
                    // which is started through this fragment's own intent helper rather than the
                    // host's.
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    intent(LogisticsTrackingActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void initDatas() {
        // initDatas only sets up the gestures and sends no request itself; the first load comes
        // from refresh() or a pull.
        twinkingrefreshlayout.setHeaderView(new SinaRefreshView(myActivity));
        twinkingrefreshlayout.setBottomView(new LoadingView(myActivity));
        twinkingrefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after page 2 a pull-up asks for page 3; if that fails, onFailed steps
                // page back to 2.
                page++;
                getDingDanJieKou();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset first, so the reply replaces the rows instead of being appended.
                page = 1;
                getDingDanJieKou();
            }
        });
        // This panel is shown in place of the list when it is empty or on an error reply; tapping
        // it opens XianHuoActivity01 and closes the host activity.
        to_xianhuo.setOnClickListener((v) -> {
            startActivity(new Intent(myActivity, XianHuoActivity01.class));
            myActivity.finish();
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        // The layout must provide views with the ids twinkingrefreshlayout, listview and
        // to_xianhuo, which initView looks up.
        return R.layout.fragment_shop_car_order_all;
    }

    @Override
    public void refresh() {
        // Public full reload: page goes back to 1, so the reply replaces the rows now shown
        // instead of being appended.
        page = 1;
        getDingDanJieKou();
    }
}

package com.obdetix.obdetix_ipad.fragment;

import android.annotation.SuppressLint;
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
import com.obdetix.obdetix_ipad.activity.ImmediateSettlementOrderPayActivity;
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

/**
 * 全部订单
 */

public class ShopCarOrderAllFragment extends BaseFragment{
    /**
     * This is the instance handed to myActivity.closeOrder after a delete.
     */
    @SuppressLint("StaticFieldLeak")
	public static ShopCarOrderAllFragment shopCarOrderAllFragment;

	private TwinklingRefreshLayout twinkingrefreshlayout;

	private ListView listview;

	private LinearLayout to_xianhuo;//去现货

	private MyActivity myActivity;
	private int page = 1;
	private List<OrderJsonBean.OrderListBean> orderListBeans = new ArrayList<>();


    private void getDingDanJieKou() {
        ApiRequest apiRequest = new ApiRequest(myActivity,ApiUrls.orderSearchUrl);
        // Requests the current page. Results are appended to orderListBeans, so callers reset page
        // for a fresh load, and the page-1 reply clears the list first.
        apiRequest.getOrderList("0",BaseActivity.access_token,page,new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(response.get()!=null){
                    OrderJsonBean orderJsonBean = new Gson().fromJson(response.get(),OrderJsonBean.class);
                    if(orderJsonBean.getError()==0){
                        // Only an error of 0 adds rows. Any other error shows the message and
                        // hides the list.
                        // A page-1 reply replaces the rows; a failed reload keeps those shown.
                        if (page == 1) {
                            orderListBeans.clear();
                        }
                        orderListBeans .addAll(orderJsonBean.getData().getList());
                        setData();
                    }else{
                        ToastUtils.showToast(orderJsonBean.getErrmsg());
                        to_xianhuo.setVisibility(View.VISIBLE);
                        twinkingrefreshlayout.setVisibility(View.GONE);
                    }
                }
                // Runs for both success and error replies, and for a null body, so the refresh
                // header and footer always stop. onFailed stops them too.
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
    private void setData(){
	    // Zero orders after a load replaces the list with the go-to-stock view.
	    if(orderListBeans.size()==0){
		    to_xianhuo.setVisibility(View.VISIBLE);
		    twinkingrefreshlayout.setVisibility(View.GONE);
	    }else{
            // Orders after an empty load or an error reply bring the list back.
            to_xianhuo.setVisibility(View.GONE);
            twinkingrefreshlayout.setVisibility(View.VISIBLE);
            // A new adapter is built over the whole accumulated list on every page.
            OrderListAdapter orderListAdapter = new OrderListAdapter(orderListBeans,myActivity);
            listview.setAdapter(orderListAdapter);
            int num = orderListBeans.size();
            // Page 1 keeps the default top position. Later pages request selection at the
            // accumulated row count.
            if(page!=1){
                listview.setSelection(num);
            }
            orderListAdapter.setDeleteListener(orderId -> myActivity.closeOrder(orderId,shopCarOrderAllFragment));
            orderListAdapter.setFollowListener(orderId -> {
                Bundle bundle = new Bundle();
                bundle.putString("order_id",orderId);
                intent(LogisticsTrackingActivity.class,bundle);
            });
            orderListAdapter.setPayListener(orderId -> {
                Bundle bundle = new Bundle();
                bundle.putString("order_id",orderId);
                myActivity.intent(ImmediateSettlementOrderPayActivity.class,bundle);
            });
        }
    }
	@Override
	public int getLayoutId() {
		return R.layout.fragment_shop_car_order_all;
	}

	@Override
	public void initView() {
		shopCarOrderAllFragment = this;
	    myActivity = (MyActivity) getActivity();
	    twinkingrefreshlayout = findView(R.id.twinkingrefreshlayout);
	    listview = findView(R.id.listview);
	    to_xianhuo = findView(R.id.to_xianhuo);
	}

	@Override
	public void initDatas() {
		twinkingrefreshlayout.setHeaderView(new SinaRefreshView(myActivity));
		twinkingrefreshlayout.setBottomView(new LoadingView(myActivity));
		twinkingrefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				// The page is advanced before the request, and the new rows are appended.
				page++;
				getDingDanJieKou();
			}

			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				// Resetting the page makes the reply replace the rows, so a refresh does not
				// duplicate orders.
				page = 1;
				getDingDanJieKou();
			}
		});

		to_xianhuo.setOnClickListener(v -> {
			startActivity(new Intent(myActivity, XianHuoActivity01.class));
			myActivity.finish();
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void proceeClicks(View view) {

	}
	@Override
	public void refresh() {
		// Same reset as pull-to-refresh.
		page = 1;
		getDingDanJieKou();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShopCarOrderAllFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShopCarOrderAllFragment");
	}

}

/*
 * Shows the tracking steps of one order. initDatas fills the header from the inherited session
 * fields, then takes order_id from the intent extras and calls loadTracking; with no extras it
 * shows a toast and finishes. loadTracking posts the access token and order id to orderTrackingUrl
 * through ApiRequest.getOrderDetail. A reply with error 0 is kept in logisticsTrackingBean, and
 * setData rebuilds the RecyclerView over its data list. The refresh button repeats the same
 * request, and the other header buttons lead to home, search, toOutAccountNumber,
 * toAdvertisingActivity, or toggle the QR overlay.
 */
package com.obdetix.obdetix_ipad.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.adapter.LogisticsTrackingAdapter;
import com.obdetix.obdetix_ipad.bean.LogisticsTrackingBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 物流跟踪
 */
public class LogisticsTrackingActivity extends BaseActivity {

    private ImageView sales_ranking_image_def_pepro;
    private TextView user_names;
    private TextView user_localtion;
    private RelativeLayout relative_erweima;
    private ImageView erweima_iamge;
    private RecyclerView immediate_recyclerview;
    private TextView wuliu_danhao;
    private TextView wuliu_gongsi;

    /**
     * Holds the "order_id" extra read in initDatas. If the extras exist but lack that key,
     * getString returns null and that null is what the request sends.
     */
    private String order_id = "";

    /**
     * Replaced by every reply with a non-null body, including error replies, so it can hold an
     * error payload that setData never displays.
     */
    private LogisticsTrackingBean logisticsTrackingBean;

    private void loadTracking() {
        ApiRequest apiRequest = new ApiRequest(this, ApiUrls.orderTrackingUrl);
        apiRequest.getOrderDetail(access_token, order_id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A null response.get() leaves the current list as it was, with no message.
                if (response.get() != null) {
                    logisticsTrackingBean = new Gson().fromJson(response.get(), LogisticsTrackingBean.class);
                    // Only error 0 rebuilds the list; any other code toasts errmsg and leaves the
                    // previous adapter on screen.
                    if (logisticsTrackingBean.getError() == 0) {
                        setData();

                    } else {
                        showToast(logisticsTrackingBean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailed(int what, String msg, Object tag, Exception e, int responseCode, long networkMillis) {

            }
        });

    }

    /**
     * Each successful load creates a new layout manager and a new LogisticsTrackingAdapter instead
     * of updating the old ones, so a refresh replaces the whole list.
     */
    private void setData() {
        //设置RecyclerView样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        immediate_recyclerview.setLayoutManager(linearLayoutManager);
        //初始化数据

        LogisticsTrackingAdapter logisticsTrackingAdapter = new LogisticsTrackingAdapter(this, logisticsTrackingBean.getData());
        immediate_recyclerview.setAdapter(logisticsTrackingAdapter);
        //刷新数据
        logisticsTrackingAdapter.notifyDataSetChanged();
    }

    /* 集成child的必须实现的方法 (1.布局文件id，2，初始化布局的方法，3，为布局方法设置点击事件的方法，4，数据初始化的方法) */
    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }

    @Override
    public void initView() {
        user_names = findview(R.id.user_name);
        user_localtion = findview(R.id.user_localtion);
        sales_ranking_image_def_pepro = findview(R.id.sales_ranking_image_def_pepro);
        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);

        immediate_recyclerview = findview(R.id.immediate_recyclerview);
        wuliu_danhao = findview(R.id.wuliu_danhao);
        wuliu_gongsi = findview(R.id.wuliu_gongsi);

    }

    @Override
    public void initListener() {
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
        findview(R.id.immediate_recyclerview_refresh).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // 加载用户头像
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);

        // Java string concatenation turns a null field into the text "null", so an unset
        // store_name shows as the prefix followed by "null".
        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);

        // Extras present is the only test here; the order id itself is not checked before
        // loadTracking runs.
        if (getIntent().getExtras() != null) {
            order_id = getIntent().getExtras().getString("order_id");
            loadTracking();
        } else {
            showToast("订单号获取失败");
            // With no extras the screen closes right after the toast, and no request is made.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("LogisticsTrackingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("LogisticsTrackingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            //回到首页
            case R.id.to_mainactivity:
                // Home is reached through intentTopClean, the same call LoginActivity uses after a
                // successful sign-in.
                intentTopClean(MainActivity.class);
                break;
            case R.id.sousuo:
                //去搜索页
                toSearchActivity();
                break;
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            case R.id.is_pingbao:
                toAdvertisingActivity();
                break;
            case R.id.relative_sales_ranking_phone:
                if (relative_erweima.getVisibility() == View.VISIBLE) {
                    relative_erweima.setVisibility(View.GONE);
                } else {
                    relative_erweima.setVisibility(View.VISIBLE);
                    // 获取二维码
                    ImageUtils.loadImage(this, R.mipmap.app_thumbnail, user_qrurl, erweima_iamge);
                }
                break;
            case R.id.immediate_recyclerview_refresh:
                // Refresh resends the request with the same order_id and token that initDatas set.
                loadTracking();
                break;
        }

    }

}

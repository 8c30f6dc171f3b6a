/*
 * Ad page that, once initDatas runs, requests the ad list with the stored access_token and
 * user_id. It collects each ad's picture URL into path and hands the list to a looping
 * VerticalBannerView. Tapping any image closes the page. A static reference to the live instance
 * is held from initView until onDestroy, and page start, page end, pause and resume are reported
 * to the analytics SDK.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.bean.AdvertisingBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.obdetix.obdetix_ipad.view.verticalbannerview.BaseBannerAdapter;
import com.obdetix.obdetix_ipad.view.verticalbannerview.VerticalBannerView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingActivity extends BaseActivity {

    private VerticalBannerView albumLooper;


    /**
     * Non-null only between this page's initView and its onDestroy.
     */
    public static AdvertisingActivity advertisingActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    public void initView() {
        albumLooper = findViewById(R.id.albumLooper);
        advertisingActivity = this;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDatas() {
        getGETAPPAD();
    }

    @Override
    public void proceeClicks(View v) {

    }


    /**
     * Banner adapter over picture URLs. The banner asks getView for an item view, and setItem
     * routes each URL through bindImage.
     */
    class ImageBannerAdapter extends BaseBannerAdapter<String> {

        ImageBannerAdapter(List<String> data) {
            super(data);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(VerticalBannerView parent) {
            // Inflated with a null root, which is why the InflateParams lint warning is
            // suppressed.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.imageview_mm, null);
        }

        @Override
        public void setItem(View view, String url) {
            bindImage(view, url);
        }

        private void onImageClick(View v) {
            finish();
        }

        public void bindImage(View convertView, String url) {
            ImageView view = convertView.findViewById(R.id.imageView_m);
            // Glide is given the application object rather than this activity, so the load follows
            // the application's lifecycle. The app thumbnail shows until the image arrives.
            Glide.with(ObdeTixApplication.getInstance()).load(url).centerCrop().placeholder(R.mipmap.app_thumbnail).into(view);
            // Every image gets the same listener, so tapping any ad ends the page.
            view.setOnClickListener(v -> onImageClick(v));
        }

    }

    private AdvertisingBean advertisingBean;
    // 广告数据
    private void getGETAPPAD() {
        new ApiRequest(AdvertisingActivity.this, ApiUrls.appAdUrl)
                .getUserInfo(access_token, user_id, new ResponseCallback<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (response.get() != null) {
                            advertisingBean = new Gson().fromJson(response.get(), AdvertisingBean.class);
                            if (advertisingBean.getError() == 0) {
                                setData();
                            } else {
                                ToastUtils.showToast(advertisingBean.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                    }
                });
    }

    /**
     * setData appends to this list without clearing it first.
     */
    private List<String> path = new ArrayList<>();

    /**
     * Copies the picture URLs in server order, then attaches the adapter and starts the loop. It
     * runs only after a response with error code 0.
     */
    private void setData() {
        for (AdvertisingBean.AdvertisingData data : advertisingBean.getData()) {
            path.add(data.getAd_picture());
        }
        ImageBannerAdapter adapter = new ImageBannerAdapter(path);
        albumLooper.setAdapter(adapter);
        albumLooper.start();
    }

    @Override
    protected void onDestroy() {
        // The banner loop is stopped before teardown. albumLooper is assigned in initView, so it
        // is set by this point.
        albumLooper.stop();
        AdvertisingActivity.advertisingActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is logged before the pause call, the reverse of the start-then-resume order in
        // onResume.
        MobclickAgent.onPageEnd("AdvertisingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AdvertisingActivity"); //统计页面
        MobclickAgent.onResume(this);
    }
}

/*
 * Shows in a grid the lamps the server pairs with the product whose id arrives as the extra
 * "product_id", and opens ProductDetaActivity for a tapped lamp. initView attaches an empty
 * adapter, initListener wires the back button and grid taps, and initDatas reads the id and sends
 * the request. A successful answer replaces lampList. The adapter and the tap handler both index
 * that one list, so grid position n means the same lamp in both.
 */
package com.obdetix.obdetix_ipad.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.bean.LightDistributionBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 配灯：列出与产品(product_id)搭配的灯具，点击进入产品详情
 */
public class WithTheLampActivity extends BaseActivity {

    private GridView with_the_lamp_gridview;
    private String productId;
    /**
     * Filled only from a successful answer; it starts empty, so the adapter reports zero items
     * until then.
     */
    private List<LightDistributionBean.Data1> lampList = new ArrayList<>();
    private LampAdapter lampAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_the_lamp;
    }

    @Override
    public void initView() {
        with_the_lamp_gridview = findview(R.id.with_the_lamp_gridview);
        lampAdapter = new LampAdapter();
        // The adapter is attached before any data exists; notifyDataSetChanged later redraws the
        // grid in place.
        with_the_lamp_gridview.setAdapter(lampAdapter);
    }

    @Override
    public void initListener() {
        findview(R.id.with_the_lamp_back).setOnClickListener(this);
        // position indexes lampList directly, which matches the grid because the adapter reads the
        // same list.
        with_the_lamp_gridview.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", lampList.get(position).getProduct_id());
            intent(ProductDetaActivity.class, bundle);
        });
    }

    @Override
    public void initDatas() {
        //接受参数：产品ID(product_id)
        productId = getIntent().getExtras().getString("product_id");
        // Runs after productId is set, since the request sends it.
        getLamps();
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            case R.id.with_the_lamp_back:
                finish();
                break;
        }
    }

    // 配灯列表
    private void getLamps() {
        // The call does not wait for the answer; the grid stays as it is until onSucceed runs.
        new ApiRequest(this, ApiUrls.withTheLampUrl).getProductsByType(productId, 0, 1, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A null body is ignored, leaving the grid unchanged.
                if (response.get() != null) {
                    LightDistributionBean bean = new Gson().fromJson(response.get(), LightDistributionBean.class);
                    // error 0 means success; any other code shows the server's errmsg as a toast
                    // and keeps the old list.
                    if (bean.getError() == 0) {
                        // Clearing before addAll replaces the list rather than appending, so
                        // repeating the request never duplicates lamps.
                        lampList.clear();
                        lampList.addAll(bean.getData().getList());
                        lampAdapter.notifyDataSetChanged();
                    } else {
                        showToast(bean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    class LampAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lampList.size();
        }

        @Override
        public Object getItem(int position) {
            return lampList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is handed back, and the image
            // and number are set again each time, so no earlier lamp's data is left in the row.
            if (convertView == null) {
                convertView = LayoutInflater.from(WithTheLampActivity.this).inflate(R.layout.with_the_lamp_item, parent, false);
            }
            ImageView image = convertView.findViewById(R.id.with_the_lamp_item_image);
            TextView number = convertView.findViewById(R.id.with_the_lamp_item_no);
            LightDistributionBean.Data1 lamp = lampList.get(position);
            ImageUtils.loadImage(WithTheLampActivity.this, R.mipmap.app_thumbnail, lamp.getProduct_thumb(), image);
            number.setText(lamp.getProduct_no());
            return convertView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WithTheLampActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WithTheLampActivity");
        MobclickAgent.onResume(this);
    }
}

/*
 * Shows an existing order whose id arrives in the "order_id" intent extra and lets the user pay
 * for it again. initDatas reads the id and calls getOrderIdNumbner, which parses the lookup reply
 * into paymentBean; initDataPay then shows the first order's consignee and products and the total.
 * Tapping confirm goes straight to postQingQiuZhiFu, which opens a web page for "alipay" or shows
 * a payment code dialog otherwise. Payment needs only order_id and typePay, so the confirm button
 * works before the lookup returns. The button is disabled while a payment request runs and
 * re-enabled on failure or cancel.
 */
package com.obdetix.obdetix_ipad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.adapter.ImmediateSettlementAdapter;
import com.obdetix.obdetix_ipad.bean.OrderJsonBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * description  立即结算Activity
 */
public class ImmediateSettlementOrderPayActivity extends BaseActivity {
    private TextView user_names;
    private TextView user_localtion;
    private ImageView sales_ranking_image_def_pepro;
    private ListView immediate_listview;
    private TextView paymentTotalPricesTextInfor;
    private RadioGroup immediate_radiogroup;
    private TextView consignee_address;
    private TextView consignee_name;
    private RelativeLayout relative_erweima;
    private ImageView erweima_iamge;
    /**
     * Filled by the order lookup and read only by initDataPay.
     */
    private OrderJsonBean paymentBean;
    private String typePay = "wxpay";//默认是微信支付
    private RelativeLayout querendingdan;
    /**
     * Comes straight from the intent; if the extras exist but lack this key, it stays null and is
     * still sent to the lookup and the payment requests.
     */
    private String order_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_immediate_settlement;
    }

    @Override
    public void initDatas() {
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);
        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Extras without an "order_id" key do not finish the page; only missing extras do.
            order_id = intent.getExtras().getString("order_id");
            getOrderIdNumbner();
        } else {
            this.finish();
        }
        // Same mapping as the settlement page: the first button selects "wxpay", the second
        // "alipay", and other ids keep the default "wxpay".
        immediate_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.immediate_radiobutton01:
                    typePay = "wxpay";
                    break;
                case R.id.immediate_radiobutton02:
                    typePay = "alipay";
                    break;
            }
        });

    }

    //根据订单号查询信息
    private void getOrderIdNumbner() {
        // Looks up the order by order_id and access_token; a null body, a failed request or a
        // non-zero error leaves the page empty apart from an error toast.
        new ApiRequest(this, ApiUrls.orderSearchUrl).searchKeyword(order_id, access_token, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    paymentBean = new Gson().fromJson(response.get(), OrderJsonBean.class);
                    if (paymentBean.getError() == 0) {
                        initDataPay();
                    } else {
                        showToast(paymentBean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    /**
     * description 加载我的订单结算信息
     */
    private void initDataPay() {
        ImmediateSettlementAdapter adapter;
        double paymentTotalPrices = 0;
        // The total sums order_money over every entry in the list, while the consignee and product
        // rows below come only from the first entry. With two entries, the total covers both but
        // only the first entry's products are shown.
        for (int i = 0; i < paymentBean.getData().getList().size(); i++) {
            paymentTotalPrices += Double.parseDouble(paymentBean.getData().getList().get(i).getOrder_money());
        }
        // get(0) throws IndexOutOfBoundsException when the lookup returns an empty list.
        consignee_name.setText(paymentBean.getData().getList().get(0).getOrder_consignee().getConsignee_name() + "    " + paymentBean.getData().getList().get(0).getOrder_consignee().getConsignee_mobile() + "  / " + paymentBean.getData().getList().get(0).getOrder_consignee().getConsignee_wuliu());

        consignee_address.setText(paymentBean.getData().getList().get(0).getOrder_consignee().getConsignee_address());

        paymentTotalPricesTextInfor.setText("￥" + Math.round(paymentTotalPrices * 100) / 100.0);
        // Uses the adapter constructor that takes the first entry's products and the order_id,
        // rather than settlement lines.
        adapter = new ImmediateSettlementAdapter(this, paymentBean.getData().getList().get(0).getOrder_product(), order_id);
        immediate_listview.setAdapter(adapter);
    }


    /**
     * Unlike the settlement page, the confirm button is never disabled here during setup, because
     * payment does not depend on the lookup result.
     */
    @Override
    public void initListener() {
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.close_immediate).setOnClickListener(this);
        querendingdan.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Assigns every view field; initListener and initDatas use these, so this must run first.
        user_names = findview(R.id.user_name);
        user_localtion = findview(R.id.user_localtion);
        sales_ranking_image_def_pepro = findview(R.id.sales_ranking_image_def_pepro);
        immediate_listview = findview(R.id.immediate_listview);
        paymentTotalPricesTextInfor = findview(R.id.paymentTotalPricesTextInfor);
        immediate_radiogroup = findview(R.id.immediate_radiogroup);
        consignee_address = findview(R.id.consignee_address);
        consignee_name = findview(R.id.consignee_name);
        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);
        querendingdan = findview(R.id.querendingdan);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started, under this class's simple name.
        MobclickAgent.onPageEnd(ImmediateSettlementOrderPayActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts tracking this page under its simple class name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(ImmediateSettlementOrderPayActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            //外部链接
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            //会员中心
            case R.id.is_wode:
                toShopCarOrderActivity();
                break;
            //搜索框
            case R.id.sousuo:
                toSearchActivity();
                break;
            //提交订单
            case R.id.querendingdan:
                // The button is disabled so repeated taps do not request payment twice. It is
                // re-enabled when the payment code cannot be read or fetched, or the user cancels
                // the dialog.
                querendingdan.setClickable(false);
                postQingQiuZhiFu();
                break;
            //分享页面
            case R.id.relative_sales_ranking_phone:
                // Share toggles the QR panel and reloads the QR image each time it is shown.
                if (relative_erweima.getVisibility() == View.VISIBLE) {
                    relative_erweima.setVisibility(View.GONE);
                } else {
                    relative_erweima.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(this, R.mipmap.app_thumbnail, user_qrurl, erweima_iamge);
                }
                break;
            //关闭当前页面
            case R.id.close_immediate:
                finish();
                break;
            //返回主页面
            case R.id.to_mainactivity:
                intentTopClean(MainActivity.class);
                break;
        }
    }

    /**
     * For "alipay", opens the same pay URL form as the settlement page and closes this one.
     * Otherwise it requests a payment code, and a null body leaves the confirm button disabled.
     */
    private void postQingQiuZhiFu() {
        if ("alipay".equals(typePay)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.payUrl + "&a=to_pay&access_token=" + access_token + "&order_payment=" + typePay + "&order_id=" + order_id + "&trade_type=web&user_code=" + getAndroidId());
            bundle.putString("title", "支付宝支付");
            intent(PayWebActivity.class, bundle);
            this.finish();
        } else {
            new ApiRequest(this, ApiUrls.payUrl).getPayQrCode(access_token, typePay, order_id, new ResponseCallback<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.get() != null) {
                        try {
                            String paymentString = response.get();
                            // Drops the first 10 and last 4 characters of the body to get the code
                            // URL. A body shorter than 14 characters throws, and the catch
                            // re-enables confirm so the user stays here and can retry.
                            String paymentCodeUrl = paymentString.substring(10, paymentString.length() - 4);
                            showWxPayDialog(paymentCodeUrl);
                        } catch (Exception e) {
                            showToast("支付码获取失败");
                            querendingdan.setClickable(true);
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // A failed request only re-enables confirm and shows no message.
                    querendingdan.setClickable(true);
                }
            });
        }
    }

    private void showWxPayDialog(String url) {
        Dialog wxpayDialog = CreateDialog(R.layout.wxpay_dialog, false);
        ImageView wxpay_image = wxpayDialog.findViewById(R.id.wxpay_image);
        TextView pay_ok = wxpayDialog.findViewById(R.id.pay_ok);
        TextView pay_out = wxpayDialog.findViewById(R.id.pay_out);
        ImageUtils.loadImage(ImmediateSettlementOrderPayActivity.this, R.mipmap.app_thumbnail, url, wxpay_image);
        // Paying closes only this page, rather than clearing back to the main screen as the
        // settlement page does.
        pay_ok.setOnClickListener((v) -> {
            wxpayDialog.dismiss();
            showToast("支付完成");
            finish();
        });
        // Cancel keeps the page open and re-enables confirm, so the user can choose another method
        // and try again.
        pay_out.setOnClickListener((v) -> {
            wxpayDialog.dismiss();
            showToast("支付取消");
            querendingdan.setClickable(true);
        });
        wxpayDialog.show();
    }

}

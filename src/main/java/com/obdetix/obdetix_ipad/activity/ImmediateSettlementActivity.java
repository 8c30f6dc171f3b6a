/*
 * Shows a settlement page for the cart data passed in the "cart_data" intent extra, turns it into
 * an order, and then starts payment. initDatas reads the extra and calls postBuyConfirm, which
 * parses the reply into paymentBean; initDataPay then shows the consignee, total and item list and
 * makes the confirm button clickable. Tapping confirm runs submitOrder, which sends
 * buildCartJson's array built from paymentBean, stores the returned order_id and calls
 * postQingQiuZhiFu. That method opens a web page for "alipay" or shows a payment code dialog
 * otherwise. typePay, paymentBean and order_id are the state these steps hand to each other, so
 * confirmation depends on paymentBean being loaded first.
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
import com.obdetix.obdetix_ipad.bean.PaymentBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * description  立即结算Activity
 */
public class ImmediateSettlementActivity extends BaseActivity {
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
     * Set only when postBuyConfirm gets a parsable reply; initDataPay, submitOrder and
     * buildCartJson all read it, so none of them may run before that reply arrives.
     */
    private PaymentBean paymentBean;
    /**
     * The radio group switches this between "wxpay" and "alipay"; postQingQiuZhiFu checks only for
     * "alipay", and every other value takes the payment-code dialog path.
     */
    private String typePay = "wxpay";//默认是微信支付
    private RelativeLayout querendingdan;
    /**
     * Raw string from the intent, forwarded unchanged as the body of the settlement request.
     */
    private String cart_data;
    /**
     * Taken from data.order_id of a successful submit reply and placed in both payment requests.
     */
    private String order_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_immediate_settlement;
    }

    @Override
    public void initDatas() {
        // user_photo, store_name, user_address and the access_token used below are inherited
        // fields, not set in this class.
        ImageUtils.loadImage(ObdeTixApplication.getInstance(),R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);
        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);
        Intent intent = getIntent();
        // Without extras the activity finishes, but finish() does not return, so the radio group
        // listener below is still registered.
        if (intent.getExtras() != null) {
            cart_data = intent.getExtras().getString("cart_data");
            postBuyConfirm();
        } else {
            this.finish();
        }
        // Only the two known button ids change typePay; any other id leaves the current value,
        // which starts as "wxpay".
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

    /**
     * Posts access_token and cart_data to the settlement URL. A null body, an error code or a
     * failed request never calls initDataPay, so the confirm button stays unclickable.
     */
    private void postBuyConfirm() {
        new ApiRequest(this, ApiUrls.settlementUrl).updateCart(access_token, cart_data, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    paymentBean = new Gson().fromJson(response.get(), PaymentBean.class);
                    // An error value of 0 means the settlement data is usable; any other value
                    // only shows the server's errmsg.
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
        // The total is the sum of each line's order_money parsed as a double; a value that is not
        // a number throws NumberFormatException here.
        double paymentTotalPrices = 0;
        for (int i = 0; i < paymentBean.getData().getList().size(); i++) {
            paymentTotalPrices += Double.parseDouble(paymentBean.getData().getList().get(i).getOrder_money());
        }
        consignee_name.setText(paymentBean.getData().getDefault_address().getConsignee_name() + "    " + paymentBean.getData().getDefault_address().getConsignee_mobile() + "  / " + paymentBean.getData().getDefault_address().getConsignee_wuliu());
        consignee_address.setText(paymentBean.getData().getDefault_address().getConsignee_address());
        // Rounds to cents to hide double error: 10.1 + 20.2 gives 30.299999999999997, times 100 is
        // 3029.9999999999995, Math.round gives 3030, divided by 100.0 shows "￥30.3" with no
        // trailing zero.
        paymentTotalPricesTextInfor.setText("￥" + Math.round(paymentTotalPrices * 100) / 100.0);
        adapter = new ImmediateSettlementAdapter(paymentBean.getData().getList(), this);
        immediate_listview.setAdapter(adapter);
        // This is the only place that makes the confirm button clickable before an order is
        // submitted.
        querendingdan.setClickable(true);
    }


    @Override
    public void initListener() {
        // Registers the activity itself as the click listener for each of these views; the clicks
        // are then handled by id in proceeClicks.
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.close_immediate).setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
        querendingdan.setOnClickListener(this);
        // Order confirmation needs paymentBean, so the button stays off until initDataPay shows
        // the settlement.
        querendingdan.setClickable(false);
    }

    /**
     * Assigns every view field; initListener and initDatas dereference these fields, so this must
     * run before both.
     */
    @Override
    public void initView() {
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
        // Page end and pause are reported to Umeng analytics under the class's simple name,
        // matching the page start in onResume.
        MobclickAgent.onPageEnd(ImmediateSettlementActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the same page name that onPause ends, so each visit is recorded as one page view.
        MobclickAgent.onPageStart(ImmediateSettlementActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            //外部链接
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            //应用背景
            case R.id.is_pingbao:
                toAdvertisingActivity();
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
                // The button is disabled before submitting so a second tap cannot create a second
                // order while the request is in flight. submitOrder re-enables it only on an error
                // payload, an unparsable response or a failed request.
                querendingdan.setClickable(false);
                submitOrder();
                break;
            //分享页面
            case R.id.relative_sales_ranking_phone:
                // Share toggles the QR panel; the QR image is loaded again from user_qrurl every
                // time the panel is shown.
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


    private void submitOrder() {
        // Sends the default address's consignee_id, the chosen typePay and the cart JSON; if the
        // response body is null, no branch runs and the button stays disabled.
        new ApiRequest(this, ApiUrls.orderSubmitUrl).submitOrder(access_token, paymentBean.getData().getDefault_address().getConsignee_id(), typePay, buildCartJson(), new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // On error 0, getString throws if data or order_id is missing, which lands
                        // in the catch and re-enables the button.
                        if (jsonObject.optInt("error") == 0) {
                            JSONObject dataSubmit = jsonObject.getJSONObject("data");
                            order_id = dataSubmit.getString("order_id");
                            // Lowers the inherited CARTNUMBER counter by the number of settled
                            // lines, because those cart items have now become an order.
                            CARTNUMBER -= paymentBean.getData().getList().size();
                            postQingQiuZhiFu();
                        } else {
                            querendingdan.setClickable(true);
                            showToast(jsonObject.optString("errmsg"));
                        }
                    } catch (Exception e) {
                        querendingdan.setClickable(true);
                        showToast("网络不给力");
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                querendingdan.setClickable(true);
            }
        });
    }

    /**
     * description 封装购物车成交的数据
     */
    private String buildCartJson() {
        // Builds a JSON array by string concatenation, with a comma after every object except the
        // last. For two lines this gives [{...},{...}], and for an empty list it gives "[]". Every
        // value is written as a quoted string, and order_remark is always empty.
        String json;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < paymentBean.getData().getList().size(); i++) {
            // The last element omits the trailing comma; the branches differ only in that final
            // character.
            if (i == paymentBean.getData().getList().size() - 1) {
                json = "{\"cart_id\":\"" + paymentBean.getData().getList().get(i).getCart_id() +
                        "\"," + "\"variable_id\":" + "\"" + paymentBean.getData().getList().get(i).getProduct_variable_id() +
                        "\"," + "\"product_number\":" + "\"" + paymentBean.getData().getList().get(i).getOrder_number() + "\",\"order_remark\":\"\"}";
            } else {
                json = "{\"cart_id\":\"" + paymentBean.getData().getList().get(i).getCart_id() +
                        "\"," + "\"variable_id\":" + "\"" + paymentBean.getData().getList().get(i).getProduct_variable_id() +
                        "\"," + "\"product_number\":" + "\"" + paymentBean.getData().getList().get(i).getOrder_number() + "\",\"order_remark\":\"\"},";
            }
            stringBuilder.append(json);
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }


    /**
     * "alipay" builds a pay URL from the token, pay type, order_id, trade_type=web and the device
     * id, opens it in PayWebActivity and closes this page. Any other type asks the server for a
     * payment code instead.
     */
    private void postQingQiuZhiFu() {
        if ("alipay".equals(typePay)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.payUrl + "&a=to_pay&access_token=" + access_token + "&order_payment=" + typePay + "&order_id=" + order_id + "&trade_type=web&user_code=" + getAndroidId());
            bundle.putString("title", "支付宝支付");
            intent(PayWebActivity.class, bundle);
            finish();
        } else {
            new ApiRequest(this, ApiUrls.payUrl).getPayQrCode(access_token, typePay, order_id, new ResponseCallback<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.get() != null) {
                        try {
                            String paymentString = response.get();
                            // Takes the code URL by dropping the first 10 and last 4 characters of
                            // the body. A 50-character body yields substring(10, 46), which is 36
                            // characters. A body shorter than 14 characters throws, and the catch
                            // sends the user to the main screen.
                            String paymentCodeUrl = paymentString.substring(10, paymentString.length() - 4);
                            showWxPayDialog(paymentCodeUrl);
                        } catch (Exception e) {
                            showToast("支付码获取失败，请在<我的>中查看");
                            intentTopClean(MainActivity.class);
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // As in the catch above: the order exists, so the user goes to the main screen.
                    showToast("支付码获取失败，请在<我的>中查看");
                    intentTopClean(MainActivity.class);
                }
            });
        }
    }

    /**
     * Both buttons only dismiss the dialog, show a toast and clear back to the main screen; no
     * payment status is queried here.
     */
    private void showWxPayDialog(String url) {
        Dialog wxpayDialog = CreateDialog(R.layout.wxpay_dialog, false);
        ImageView wxpay_image = wxpayDialog.findViewById(R.id.wxpay_image);
        TextView pay_ok = wxpayDialog.findViewById(R.id.pay_ok);
        TextView pay_out = wxpayDialog.findViewById(R.id.pay_out);
        ImageUtils.loadImage(ImmediateSettlementActivity.this, R.mipmap.app_thumbnail, url, wxpay_image);
        pay_ok.setOnClickListener((v) -> {
            wxpayDialog.dismiss();
            showToast("支付完成,请到<我的>中查看订单");
            intentTopClean(MainActivity.class);
        });
        pay_out.setOnClickListener((v) -> {
            wxpayDialog.dismiss();
            showToast("支付取消,请到<我的>中重新支付");
            intentTopClean(MainActivity.class);
        });
        wxpayDialog.show();
    }
}

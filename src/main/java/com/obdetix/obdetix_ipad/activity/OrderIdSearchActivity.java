/*
 * Looks up an order by the number typed into a search box and shows its id, creation time, status,
 * products and the actions that status allows. The search button runs a length check, then
 * getOrderIdNumbner sends the text with the session token, parses the reply into orderJsonBean and
 * hands it to setData. setData shows the first listed order, decides which of the two action
 * buttons appear and rewires them. The cancel path goes through closeOrder's confirmation dialog
 * to getDingDanJieKou_QuXiao, which finishes the screen on success. The header and QR panel read
 * session fields inherited from BaseActivity.
 */
package com.obdetix.obdetix_ipad.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.adapter.OrderProductAdapter;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.bean.JavaBean;
import com.obdetix.obdetix_ipad.bean.OrderJsonBean;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.DateUtils;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

public class OrderIdSearchActivity extends BaseActivity {

    /**
     * Panel that the relative_sales_ranking_phone click shows and hides; it holds erweima_iamge,
     * which is loaded from user_qrurl each time the panel opens.
     */
    private RelativeLayout relative_erweima;
    private ImageView erweima_iamge;
    /**
     * Labels for the found order. quxiao and fukuan are the two action buttons whose text,
     * visibility and click handlers setData sets from the order status.
     */
    private TextView dingdan_id, dingdan_type, dingdan_time, quxiao, fukuan, user_names, user_localtion;
    private ListView wode_listview;


    /**
     * Last parsed search reply, replaced on each successful search. The button and list handlers
     * read it when clicked, not when they are created, so they act on the newest reply.
     */
    private OrderJsonBean orderJsonBean;
    private EditText order_id_serch_edittext;
    private ImageView sales_ranking_image_def_pepro;


    @Override    public int getLayoutId()   { return R.layout.activity_order_id_search; }
    @Override    public void initView() {
        user_names = findview(R.id.user_name);
        user_localtion = findview(R.id.user_localtion);
        sales_ranking_image_def_pepro = findview(R.id.sales_ranking_image_def_pepro);
        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);
        dingdan_id = findview(R.id.dingdan_id);
        dingdan_type = findview(R.id.dingdan_type);
        dingdan_time = findview(R.id.dingdan_time);

        quxiao = findview(R.id.quxiao);
        fukuan = findview(R.id.fukuan);
        wode_listview = findview(R.id.wode_listview);
        order_id_serch_edittext = findview(R.id.order_id_serch_edittext);
    }
    /**
     * Fills the header from the session values store_name, user_address and user_photo. These are
     * BaseActivity's shared static fields, which OutAccountNumberActivity empties on logout.
     */
    @Override    public void initDatas() {
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo,sales_ranking_image_def_pepro);
        user_names.setText("服务商："+store_name);
        user_localtion.setText("地址："+user_address);
    }
    /**
     * Every id registered here has a matching case in proceeClicks, which dispatches on the view
     * id.
     */
    @Override    public void initListener() {

        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.order_id_serch_ll).setOnClickListener(this);
        findview(R.id.serch_order_id_number).setOnClickListener(this);
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
    }
    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            case R.id.order_id_serch_ll:
                finish();
                break;
            case R.id.relative_sales_ranking_phone:
                // Works as a toggle: a second click hides the panel and returns before the image
                // load, while each opening reloads the image.
                if (relative_erweima.getVisibility() == View.VISIBLE) {
                    relative_erweima.setVisibility(View.GONE);
                    return;
                }
                relative_erweima.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, R.mipmap.app_thumbnail, user_qrurl, erweima_iamge);
                break;
            case R.id.sousuo:
                toSearchActivity();
                break;
            case R.id.serch_order_id_number:
                // Numbers shorter than five characters get a toast and no request. For example
                // "1234" fails, while "12345" is sent exactly as typed, without trimming.
                if (order_id_serch_edittext.getText().toString().length() >= 5) {
                    getOrderIdNumbner();
                    return;
                } else
                    showToast("订单号有误");
                break;
            case R.id.is_wode:
                toShopCarOrderActivity();
                break;
            case R.id.is_pingbao:
                toAdvertisingActivity();
                break;
            case R.id.to_mainactivity:
                intentTopClean(MainActivity.class);
                break;
            case R.id.outaccountnumber:  // 退出
                toOutAccountNumber();
                break;
        }

    }


    /**
     * Sends the typed text with the session token to the order search endpoint. When the reply has
     * error 0 and a non-empty list, it is shown via setData; an empty list or a non-zero error
     * only raises a toast.
     */
    private void getOrderIdNumbner() {
        new ApiRequest(this, ApiUrls.orderSearchUrl).searchKeyword(order_id_serch_edittext.getText().toString(), access_token, new ResponseCallback<String>() {
            @Override           
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    orderJsonBean = new Gson().fromJson(response.get(), OrderJsonBean.class);
                    if (orderJsonBean.getError() == 0) {
                        if (orderJsonBean.getData().getList().size() > 0) {//请求到数据
                            setData();
                        } else {
                            showToast("未找到当前订单");
                        }
                    } else
                        showToast(orderJsonBean.getErrmsg());
                }
            }

            @Override          
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    /**
     * Fills the id, time, status and buttons from the first order in the reply only, while the
     * product list adapter receives the whole list.
     */
    private void setData() {
        dingdan_id.setText("订单：" + orderJsonBean.getData().getList().get(0).getOrder_id());
        dingdan_time.setText("下单时间：" + DateUtils.formatDate(orderJsonBean.getData().getList().get(0).getOrder_create_time()));
        String order_status = orderJsonBean.getData().getList().get(0).getOrder_status();
        // A status not listed here gets an empty label and no buttons, so nothing of a previous
        // search stays.
        switch (order_status) {
            case "15":
                dingdan_type.setText("订单状态：待付款");
                quxiao.setVisibility(View.VISIBLE);
                fukuan.setVisibility(View.VISIBLE);
                quxiao.setText("取消订单");
                fukuan.setText("付款");
                break;
            case "16": // 待发货
                dingdan_type.setText("订单状态：待发货");
                quxiao.setVisibility(View.GONE);
                fukuan.setVisibility(View.VISIBLE);
                fukuan.setText("取消订单");
                break;
            case "17": // 待收货
                dingdan_type.setText("订单状态：已发货");
                quxiao.setVisibility(View.VISIBLE);
                fukuan.setVisibility(View.GONE);
                quxiao.setText("订单跟踪");
                break;
            case "21":
                dingdan_type.setText("订单状态：交易成功");
                quxiao.setVisibility(View.GONE);
                fukuan.setVisibility(View.GONE);
                break;
            case "22":
                dingdan_type.setText("订单状态：交易关闭");
                quxiao.setVisibility(View.GONE);
                fukuan.setVisibility(View.GONE);
                break;
            case "23":
                dingdan_type.setText("订单状态：待退款");
                quxiao.setVisibility(View.GONE);
                fukuan.setVisibility(View.GONE);
                break;
            case "24":
                dingdan_type.setText("订单状态：已退款");
                quxiao.setVisibility(View.GONE);
                fukuan.setVisibility(View.GONE);
                break;
            default:
                dingdan_type.setText("订单状态：");
                quxiao.setVisibility(View.GONE);
                fukuan.setVisibility(View.GONE);
                break;

        }
        // Both handlers are set again on every call and read the status at click time. Each status
        // that makes a button visible has a case in that button's handler (15 and 17 here, 15 and
        // 16 for fukuan), so a visible button always does something.
        quxiao.setOnClickListener(view -> {
            switch (orderJsonBean.getData().getList().get(0).getOrder_status()) {
                case "15": //取消订单
                    closeOrder();
                    break;
                case "17": // 待收货
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderJsonBean.getData().getList().get(0).getOrder_id());
                    intent(LogisticsTrackingActivity.class, bundle);
                    break;
            }
        });
        // For status 15 this button opens payment with the order id. For 16 it has been relabelled
        // as cancel and goes through the same confirmation as quxiao.
        fukuan.setOnClickListener(view -> {
            switch (orderJsonBean.getData().getList().get(0).getOrder_status()) {
                case "15": //付款
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderJsonBean.getData().getList().get(0).getOrder_id());
                    intent(ImmediateSettlementOrderPayActivity.class, bundle);
                    break;
                case "16": // 待发货
                    closeOrder();
                    break;
            }
        });
        OrderProductAdapter adapter = new OrderProductAdapter(orderJsonBean.getData().getList(), this, 0);
        wode_listview.setAdapter(adapter);
        // The product id comes from the first order's product list at the clicked row position, so
        // rows must line up with that order's products.
        wode_listview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ProductDetaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_id", orderJsonBean.getData().getList().get(0).getOrder_product().get(position).getProduct_id());
            intent.putExtras(bundle);
           startActivity(intent);
        });
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button calls the close request,
     * for the first order in the current reply, and both buttons dismiss the dialog.
     */
    private void closeOrder() {
        new AlertDialog.Builder(this).setTitle("搜灯提示您")
                .setIcon(R.mipmap.app_logo)
                .setMessage("是否取消当前订单？")
                .setPositiveButton("确定",
                        (dialog, which) -> {
                            getDingDanJieKou_QuXiao(orderJsonBean.getData().getList().get(0).getOrder_id());
                            dialog.dismiss();
                        }).setNegativeButton("取消",
                (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * The analytics page end uses the same name that onResume starts with, so the two calls pair
     * up for each period the screen is in front.
     */
    @Override        
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderIdSearchActivity");
        MobclickAgent.onPause(this);
    }

    @Override        
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderIdSearchActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Sends the token and order id to the order close endpoint. On error 0 it shows a success
     * toast and finishes this screen; otherwise it shows the server's message and stays.
     */
    public void getDingDanJieKou_QuXiao(String order_id) {
        new ApiRequest(this, ApiUrls.orderCloseUrl).getOrderDetail(access_token, order_id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    JavaBean javaBean = new Gson().fromJson(response.get(), JavaBean.class);
                    if (javaBean.getError() == 0) {
                        showToast("取消订单成功");
                        finish();
                    } else {
                        showToast(javaBean.getErrmsg());
                    }
                }
            }

            @Override          
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

}

/*
 * Shows a user page whose frame R.id.my_framelayout holds one of four fragments, picked first by
 * the "index" extra and later by four tab views, with the chosen tab given the checked background.
 * The cart bar appears only with page 2 and the order-search button only with page 3. initDatas
 * relies on the views found in initView and builds the fragment list itself, and every switch
 * reuses the same fragment instances while replacing the shared fm, transaction and fragment
 * fields. It also confirms and sends order cancellation for a fragment, refreshing that fragment
 * on success, and updates a cart-count badge on each resume.
 */
package com.obdetix.obdetix_ipad.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.bean.JavaBean;
import com.obdetix.obdetix_ipad.fragment.BaseFragment;
import com.obdetix.obdetix_ipad.fragment.MyFavoriteFragment;
import com.obdetix.obdetix_ipad.fragment.MyHistoryFragment;
import com.obdetix.obdetix_ipad.fragment.MyShoppingCartNewFragment;
import com.obdetix.obdetix_ipad.fragment.ShopCarFragment;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseActivity {

    /**
     * Each switch fetches the manager again and stores a fresh transaction in the field below,
     * because a transaction can be committed only once.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Starts empty and is filled once by getFragments in index order: 0 MyHistoryFragment, 1
     * MyFavoriteFragment, 2 MyShoppingCartNewFragment, 3 ShopCarFragment; the "index" extra and
     * the tab cases depend on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment last queued for the frame, set by normalFragment, initDatas and each tab case.
     */
    private Fragment fragment;

    private RelativeLayout relative_gouwuche;
    private TextView serch_order_id;
    public TextView sum_shop_car_money;
    public CheckBox myshoppingcartfragment_cheked_true;
    /**
     * Cart-count badge, filled and shown or hidden by onResume.
     */
    public TextView shop_car_text_number;
    private TextView user_names;
    private TextView user_localtion;
    private ImageView sales_ranking_image_def_pepro;
    /**
     * Tabs m_1, m_2, m_3 and m_5 select pages 0 to 3 and take the checked background when chosen;
     * m_4 finishes the activity and m_6 goes to MainActivity, so those two are never highlighted.
     */
    private TextView sales_ranking_right_size_m_1;
    private TextView sales_ranking_right_size_m_2;
    private TextView sales_ranking_right_size_m_3;
    private TextView sales_ranking_right_size_m_4;
    private TextView sales_ranking_right_size_m_5;
    private TextView sales_ranking_right_size_m_6;
    private ImageView erweima_iamge;
    /**
     * Panel holding the QR image, toggled by the relative_sales_ranking_phone view.
     */
    private RelativeLayout relative_erweima;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    public void initView() {
        relative_gouwuche = findview(R.id.relative_gouwuche);
        serch_order_id = findview(R.id.serch_order_id);
        sum_shop_car_money = findview(R.id.sum_shop_car_money);
        myshoppingcartfragment_cheked_true = findview(R.id.myshoppingcartfragment_cheked_true);
        user_names = findview(R.id.user_name);
        user_localtion = findview(R.id.user_localtion);
        sales_ranking_image_def_pepro = findview(R.id.sales_ranking_image_def_pepro);
        sales_ranking_right_size_m_1 = findview(R.id.sales_ranking_right_size_m_1);
        sales_ranking_right_size_m_2 = findview(R.id.sales_ranking_right_size_m_2);
        sales_ranking_right_size_m_3 = findview(R.id.sales_ranking_right_size_m_3);
        sales_ranking_right_size_m_4 = findview(R.id.sales_ranking_right_size_m_4);
        sales_ranking_right_size_m_5 = findview(R.id.sales_ranking_right_size_m_5);
        sales_ranking_right_size_m_6 = findview(R.id.sales_ranking_right_size_m_6);
        shop_car_text_number = findview(R.id.shop_car_text_number);
        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);
    }

    @Override
    public void initDatas() {
        // user_photo, store_name and user_address are not declared here; they come from the base
        // activity.
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);
        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);
        // getFragments appends four new instances each time it runs, so it must run once here for
        // index i to mean page i.
        fragments = getFragments();
        // normalFragment puts page 0 in a new transaction. The switch below may replace it in the
        // same transaction, which is committed after the switch.
        normalFragment();
        // With no extras, page 0 is shown and no tab background is touched. With extras, "index"
        // defaults to 0; a value such as 5 matches no case, so the page 0 queued by normalFragment
        // is what gets committed and the tabs keep their layout backgrounds.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            switch (bundle.getInt("index", 0)) {
                case 0:
                    fragment = fragments.get(0);
                    // This repeats the page 0 replace that normalFragment already queued in the
                    // same transaction.
                    transaction.replace(R.id.my_framelayout, fragment);
                    sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_true);
                    sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_false);
                    break;
                case 1:
                    fragment = fragments.get(1);
                    transaction.replace(R.id.my_framelayout, fragment);
                    sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_true);
                    sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_false);
                    break;
                case 2:
                    fragment = fragments.get(2);
                    transaction.replace(R.id.my_framelayout, fragment);
                    // Only this case shows the cart bar; the other cases leave it as the layout
                    // set it.
                    relative_gouwuche.setVisibility(View.VISIBLE);
                    sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_true);
                    sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_false);
                    break;
                case 3:
                    fragment = fragments.get(3);
                    transaction.replace(R.id.my_framelayout, fragment);
                    // Only page 3 shows the order-search button here.
                    serch_order_id.setVisibility(View.VISIBLE);
                    sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_true);
                    sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_false);
                    sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_false);
                    break;
            }
        } else {
            fragment = fragments.get(0);
            transaction.replace(R.id.my_framelayout, fragment);
        }
        // One commit applies both replaces; the later one removes the page 0 added by the first,
        // so the case chosen above decides what the frame shows.
        transaction.commit();
    }

    /**
     * Appends to the fragments field and returns that same list rather than a new one.
     */
    public List<Fragment> getFragments() {
        fragments.add(new MyHistoryFragment());
        fragments.add(new MyFavoriteFragment());//收藏
        fragments.add(new MyShoppingCartNewFragment());//购物车
        fragments.add(new ShopCarFragment());
        return fragments;
    }

    @Override
    public void initListener() {
        // Checkout goes to the cart fragment through its static instance.
        findview(R.id.shop_car_sum).setOnClickListener(this); // 购物车结算
        sales_ranking_right_size_m_1.setOnClickListener(this);
        sales_ranking_right_size_m_2.setOnClickListener(this); // 收藏
        sales_ranking_right_size_m_3.setOnClickListener(this); // 购物车
        sales_ranking_right_size_m_4.setOnClickListener(this); // 返回
        sales_ranking_right_size_m_5.setOnClickListener(this);
        sales_ranking_right_size_m_6.setOnClickListener(this); // 主页
        serch_order_id.setOnClickListener(this);
        // Shares its case in proceeClicks with the m_6 tab.
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this); // 搜索
        findview(R.id.id_pingbao).setOnClickListener(this);
    }

    /**
     * Queues page 0 without committing, so the caller must commit, as initDatas does. fragments
     * must already be filled, or get(0) throws IndexOutOfBoundsException.
     */
    private void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragments.get(0);
        transaction.replace(R.id.my_framelayout, fragment);
    }


    /**
     * 点击事件
     */
    @Override
    public void proceeClicks(View v) {
        // Branches on the view id; each case matches a view registered in initListener.
        switch (v.getId()) {
            case R.id.shop_car_sum:
                // The static reference is null after onDestroy clears it, and the click then does
                // nothing.
                if (MyShoppingCartNewFragment.myShoppingCartNewFragment != null) {
                    MyShoppingCartNewFragment.myShoppingCartNewFragment.createOrder();
                }
                break;
            case R.id.sales_ranking_right_size_m_1:
                // A new transaction is needed because the one from initDatas or an earlier click
                // is already committed. Page 0 hides the cart bar and makes the search button
                // INVISIBLE, which keeps its layout space, unlike GONE.
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                fragment = fragments.get(0);
                transaction.replace(R.id.my_framelayout, fragment);
                if (relative_gouwuche.getVisibility() == View.VISIBLE) {
                    relative_gouwuche.setVisibility(View.GONE);
                }
                serch_order_id.setVisibility(View.INVISIBLE);
                // commit only schedules the swap, so the tab backgrounds below change right away
                // while the fragment change runs later on the main thread.
                transaction.commit();
                sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_true);
                sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_false);
                break;
            case R.id.sales_ranking_right_size_m_2:
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                // Page 1 hides the cart bar and the search button the same way as page 0.
                fragment = fragments.get(1);
                transaction.replace(R.id.my_framelayout, fragment);
                if (relative_gouwuche.getVisibility() == View.VISIBLE) {
                    relative_gouwuche.setVisibility(View.GONE);
                }
                serch_order_id.setVisibility(View.INVISIBLE);
                transaction.commit();
                sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_true);
                sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_false);
                break;
            case R.id.sales_ranking_right_size_m_3:
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                // The cart page is the only tab that shows the cart bar.
                fragment = fragments.get(2);
                transaction.replace(R.id.my_framelayout, fragment);
                if (relative_gouwuche.getVisibility() == View.GONE) {
                    relative_gouwuche.setVisibility(View.VISIBLE);
                }
                serch_order_id.setVisibility(View.INVISIBLE);
                transaction.commit();
                sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_true);
                sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_false);
                break;
            case R.id.sales_ranking_right_size_m_4:// 返回
                finish();
                break;
            case R.id.sales_ranking_right_size_m_5:
                fm = getSupportFragmentManager();
                transaction = fm.beginTransaction();
                // Page 3 pairs with the order-search button, so it is made visible and the cart
                // bar hidden.
                fragment = fragments.get(3);
                transaction.replace(R.id.my_framelayout, fragment);
                if (relative_gouwuche.getVisibility() == View.VISIBLE) {
                    relative_gouwuche.setVisibility(View.GONE);
                }
                serch_order_id.setVisibility(View.VISIBLE);
                transaction.commit();
                sales_ranking_right_size_m_5.setBackgroundResource(R.mipmap.activity_my_check_true);
                sales_ranking_right_size_m_2.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_3.setBackgroundResource(R.mipmap.activity_my_check_false);
                sales_ranking_right_size_m_1.setBackgroundResource(R.mipmap.activity_my_check_false);
                break;
            case R.id.sales_ranking_right_size_m_6:
            case R.id.to_mainactivity:
                // The m_6 tab and to_mainactivity both lead to MainActivity through the base
                // class's intentTopClean.
                intentTopClean(MainActivity.class);
                break;
            case R.id.serch_order_id:
                intent(OrderIdSearchActivity.class);
                break;
            case R.id.relative_sales_ranking_phone:
                // A click toggles the panel between GONE and VISIBLE.
                if (relative_erweima.getVisibility() == View.VISIBLE) {
                    relative_erweima.setVisibility(View.GONE);
                } else {
                    relative_erweima.setVisibility(View.VISIBLE);
                    // The QR image is loaded from the inherited user_qrurl each time the panel
                    // opens, and not when it closes.
                    ImageUtils.loadImage(this, R.mipmap.app_thumbnail, user_qrurl, erweima_iamge);
                }
                break;
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            case R.id.sousuo: //搜索
                toSearchActivity();
                break;
            case R.id.id_pingbao:
                toAdvertisingActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is static and outlives this activity; clearing it makes shop_car_sum do
        // nothing until it is set again.
        if (MyShoppingCartNewFragment.myShoppingCartNewFragment != null) {
            MyShoppingCartNewFragment.myShoppingCartNewFragment = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics session tracking; onResume makes the matching call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A zero cart count hides the badge. A nonzero count sets the badge text and shows it.
        if (CARTNUMBER == 0) {
            shop_car_text_number.setVisibility(View.GONE);
        } else {
            shop_car_text_number.setText(String.valueOf(CARTNUMBER));
            shop_car_text_number.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户取消该订单
     */
    public void closeOrder(final String id, final BaseFragment fragment){
        // Only the positive button sends the close request; both buttons dismiss the dialog. The
        // fragment is passed along so it can refresh after a successful close.
        new AlertDialog.Builder(this)
                .setTitle("搜灯提示您")
                .setIcon(R.mipmap.app_logo)
                .setMessage("是否取消当前订单？")
                .setPositiveButton("确定", (dialog, which) -> {
                    getDingDanJieKou_QuXiao(id,fragment);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
    //取消订单
    public void getDingDanJieKou_QuXiao(String id,final BaseFragment fragment) {
        // The request object is built with orderCloseUrl and sent through getOrderDetail with the
        // inherited access_token and the order id.
        new ApiRequest(this, ApiUrls.orderCloseUrl).getOrderDetail(access_token, id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A null body is ignored, with no toast.
                if (response.get() != null) {
                    JavaBean javaBean = new Gson().fromJson(response.get(), JavaBean.class);
                    // Error 0 means the close succeeded: toast, then refresh the fragment that
                    // asked. Any other value, such as 2, shows the server's errmsg instead.
                    if (javaBean.getError() == 0) {
                        showToast("取消订单成功");
                        fragment.refresh();

                    }else {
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

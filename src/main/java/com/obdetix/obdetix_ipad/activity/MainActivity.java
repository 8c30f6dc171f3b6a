/*
 * Home screen. Its header shows the signed-in store from the inherited session fields, and its
 * tiles open the product library, new products, the video list, the sales ranking, the cart, or
 * MyActivity on a chosen tab. onResume calls read() to reload the session fields, fills the header
 * when access_token is not empty, and then calls WoDeGouWuChe(false); this runs on every resume,
 * so the header shows whatever read() loaded last. initDatas calls getTOUCHUPDATE and
 * registerMessageReceiver once, and proceeClicks switches on the clicked view's id.
 */
package com.obdetix.obdetix_ipad.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity {


    // 管理员信息
    private ImageView sales_ranking_image_def_pepro;
    private TextView user_names;
    private TextView user_localtion;
    private RelativeLayout relative_erweima;
    private ImageView erweima_iamge;

    /**
     * 向上位移动画
     */
    private TranslateAnimation layoutStartAnimotion() {
        // Moves the view from its own position up by one full own height, with x unchanged: a view
        // 200 px tall ends 200 px higher.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        // The animation runs for 500 ms. fillAfter keeps its default of false, so once the
        // animation ends the view draws again at its layout position.
        translate.setDuration(500);
        return translate;
    }


    /* 集成child的必须实现的方法 (1.布局文件id，2，初始化布局的方法，3，为布局方法设置点击事件的方法，4，数据初始化的方法) */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        user_names = findview(R.id.user_name);
        user_localtion = findview(R.id.user_localtion);
        sales_ranking_image_def_pepro = findview(R.id.sales_ranking_image_def_pepro);
        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);
    }

    @Override
    public void initListener() {
        findview(R.id.main_chanpinku).setOnClickListener(this);
        findview(R.id.main_shoucangjia).setOnClickListener(this);
        findview(R.id.main_gouwuche).setOnClickListener(this);
        findview(R.id.main_lishi).setOnClickListener(this);
        findview(R.id.main_paihangbang).setOnClickListener(this);
        findview(R.id.main_xinpin).setOnClickListener(this);
        findview(R.id.main_shipin).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
        findview(R.id.tag).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // Both setup calls happen once here, not on every resume.
        getTOUCHUPDATE();
        // 注册接收消息的BroadcastReceiver
        registerMessageReceiver();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
        // read() must come before the token check, so the check and the header use the freshly
        // loaded values.
        read();
        // A null token also passes this check, because "".equals(null) is false; only an empty
        // string skips the header update.
        if (!"".equals(access_token)) {
            ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);
            user_names.setText("服务商：" + store_name);
            user_localtion.setText("地址：" + user_address);
        }
        // Runs on every resume, whether or not the header was filled.
        WoDeGouWuChe(false);
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            // 搜索
            case R.id.sousuo:
                toSearchActivity();
                break;
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            case R.id.is_wode:
                // 去购物车的我的订单
                toShopCarOrderActivity();
                break;
            // 排行榜
            case R.id.main_paihangbang:
                intent(SalesRankingActivity.class);
                break;
            // 我的收藏夹
            case R.id.main_shoucangjia:
                Bundle favoritesBundle = new Bundle();
                // The favourites tile opens MyActivity with "index" 1, and the history tile opens
                // it with 0.
                favoritesBundle.putInt("index", 1);
                intent(MyActivity.class, favoritesBundle);
                break;
            // 购物车
            case R.id.main_gouwuche:
                toShopCarActivity();
                break;
            // 进入产品库
            case R.id.main_chanpinku:
                intent(XianHuoActivity01.class);
                break;
            case R.id.main_xinpin:
                Bundle newProductsBundle = new Bundle();
                // The "activity" extra set to "new" is what sets this tile apart from the product
                // library tile, which opens XianHuoActivity01 with no extras.
                newProductsBundle.putString("activity", "new");
                intent(XianHuoActivity01.class, newProductsBundle);
                break;
            case R.id.main_shipin:

                intent(VideoListActivity.class);
                break;
            // 历史记录
            case R.id.main_lishi:
                Bundle historyBundle = new Bundle();
                historyBundle.putInt("index", 0);
                intent(MyActivity.class, historyBundle);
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
            // The tag view is registered for clicks, but its case does nothing.
            case R.id.tag:
                break;
        }
    }


}

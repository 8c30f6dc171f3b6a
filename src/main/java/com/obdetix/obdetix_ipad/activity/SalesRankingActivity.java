/*
 * Shows a paged, pull-to-refresh grid of products ranked by sales, filtered by a time window
 * picked in a radio group. A pull-down refresh or a new filter resets page to 1, clears the shared
 * product list and bumps listClears before calling getXiaoShouPaiHang, while load-more only
 * advances page. Each successful answer is appended to that list and setData binds or refreshes
 * the adapter over it. Answers sent before the latest clear are ignored. initDatas uses the views
 * that initView looks up, so initView has to have run first.
 */
package com.obdetix.obdetix_ipad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.adapter.SalesRankingAdapter;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.bean.SalesRankingBean;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SalesRankingActivity extends BaseActivity {
    private RadioGroup sales_ranking_right_size_m_rg;//销售类型
    private GridView salesranking_gridview;//gridview
    private TwinklingRefreshLayout twinkingrefreshlayout;//弹性滑动
    private SalesRankingAdapter salesRankingAdapter;//销售排行适配器
    /**
     * The adapter is built around this same list object, so it is only cleared and appended in
     * place and never replaced; the adapter's positions and the item click handler both index into
     * it.
     */
    private List<XianHuoBean.XianHuoBean_Producte> xianHuoBean_producteList = new ArrayList<>();//商品产品列表
    private TextView user_names;//用户名称
    private TextView user_localtion;//位置
    private ImageView sales_ranking_image_def_pepro;//用户头像
    /**
     * Set only by the radio group listener and passed unchanged to getTimedList with each request,
     * so a filter change affects every page fetched afterwards.
     */
    private int time = 0;//0  默认所有时间 7  本周  30 本月
    /**
     * One-based page number. It is reset to 1 every time the list is cleared, and a failed request
     * steps it back, so the page count and the list contents stay in step.
     */
    private int page = 1;
    /**
     * How many times the list has been cleared. An answer to a request sent before the latest
     * clear belongs to the old list and is dropped.
     */
    private int listClears = 0;
    /**
     * Panel holding the QR image, toggled by the phone button in proceeClicks.
     */
    private RelativeLayout relative_erweima;
    private ImageView erweima_iamge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_ranking;
    }

    @Override
    public void initDatas() {
        // Besides user_photo and the target view, the call also takes the app thumbnail resource.
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);

        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);
        twinkingrefreshlayout.setHeaderView(new SinaRefreshView(this));
        twinkingrefreshlayout.setBottomView(new LoadingView(this));
        twinkingrefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request goes out, so the request asks for the next page;
                // onFailed steps it back if the request fails.
                page++;
                getXiaoShouPaiHang();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clearing the list and bumping listClears before sending means any answer still
                // in flight for the old list is dropped when it arrives, instead of being appended
                // to the fresh page 1.
                page = 1;
                xianHuoBean_producteList.clear();
                listClears++;
                getXiaoShouPaiHang();
            }
        });
        sales_ranking_right_size_m_rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.sales_ranking_right_size_m_1:
                    time = 0;
                    break;
                case R.id.sales_ranking_right_size_m_2:
                    time = 7;
                    break;
                case R.id.sales_ranking_right_size_m_3:
                    time = 30;
                    break;
                // An unknown id leaves time, page and the list untouched and sends no request. The
                // fourth button, sales_ranking_right_size_m_4, is handled as a click in
                // proceeClicks, which closes the screen.
                default:
                    return;
            }
            page=1;
            xianHuoBean_producteList.clear();
            listClears++;
            getXiaoShouPaiHang();
        });
        // First load: page 1 with time still 0, the all-time ranking.
        getXiaoShouPaiHang();
    }


    @Override
    public void initListener() {
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.sales_ranking_right_size_m_4).setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
    }

    @Override
    public void initView() {
        sales_ranking_right_size_m_rg = findview(R.id.sales_ranking_right_size_m_rg);
        salesranking_gridview = findview(R.id.salesranking_gridview);
        twinkingrefreshlayout = findview(R.id.twinkingrefreshlayout);
        user_names = findview(R.id.user_name);
        user_localtion = findview(R.id.user_localtion);
        sales_ranking_image_def_pepro = findview(R.id.sales_ranking_image_def_pepro);
        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SalesRankingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SalesRankingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void proceeClicks(View view) {
        switch (view.getId()) {
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            case R.id.sousuo:
                toSearchActivity();
                break;
            case R.id.to_mainactivity:
                intentTopClean(MainActivity.class);
                break;
            case R.id.relative_sales_ranking_phone:
                // The QR image is loaded again each time the panel is shown, so a changed
                // user_qrurl is picked up.
                if(relative_erweima.getVisibility()==View.VISIBLE){
                    relative_erweima.setVisibility(View.GONE);
                }else{
                    relative_erweima.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(this,R.mipmap.app_thumbnail,user_qrurl,erweima_iamge);
                }
                break;
            case R.id.is_wode:
                toShopCarOrderActivity();
                break;
            case R.id.sales_ranking_right_size_m_4:
                finish();
                break;
            case R.id.is_pingbao:
                toAdvertisingActivity();
                break;
        }
    }


    /**
     * 销售排行网络
     */
    private void getXiaoShouPaiHang() {
        // Snapshot of the clear counter at send time. If a refresh or filter change happens before
        // the answer arrives, the counters differ and both callbacks return without touching the
        // list, page or the refresh animations.
        final int clearsAtSend = listClears;
        new ApiRequest(this, ApiUrls.SALES_RANKING_URL)
                .getTimedList(access_token, time, page, new ResponseCallback<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (clearsAtSend != listClears) {
                            return;
                        }
                        if (response.get() != null) {
                            // Both finish calls are made whichever gesture started the request, so
                            // one code path serves refresh and load-more.
                            twinkingrefreshlayout.finishLoadmore();
                            twinkingrefreshlayout.finishRefreshing();
                            SalesRankingBean salesRankingBean = new Gson().fromJson(response.get(), SalesRankingBean.class);
                            // An error value of 0 counts as success. Any other value shows errmsg
                            // as a toast and appends nothing.
                            if (salesRankingBean.getError() == 0) {
                                // Appended at the end, so after pages 1 and 2 the list holds page
                                // 1's items followed by page 2's.
                                xianHuoBean_producteList.addAll(salesRankingBean.getData().getList());
                                setData();
                            } else {
                                showToast(salesRankingBean.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, String result, Object tag, Exception ex, int responseCode, long networkMillis) {
                        if (clearsAtSend != listClears) {
                            return;
                        }
                        twinkingrefreshlayout.finishLoadmore();
                        twinkingrefreshlayout.finishRefreshing();
                        // The failed page is not in the list, so the next load-more asks for it again.
                        page--;
                    }
                });
    }


    /**
     * The first call creates the adapter over the shared list and sets it on the grid. Later calls
     * only notify it, because the list object it already holds has grown.
     */
    private void setData() {
        if (salesRankingAdapter == null) {
            salesRankingAdapter = new SalesRankingAdapter(this, xianHuoBean_producteList);
            salesranking_gridview.setAdapter(salesRankingAdapter);
        } else {
            salesRankingAdapter.notifyDataSetChanged();
        }
        if (page > 1) {
            // The division is done in double so ceil rounds up. For example, 17 items on page 3
            // gives 17 / 3 = 5.67, so the grid scrolls to position 6.
            salesranking_gridview.smoothScrollToPosition((int) Math.ceil((double) xianHuoBean_producteList.size() / page));
        }
        // Set again on every call. The position from the grid indexes the shared list, which the
        // adapter also shows, so the tapped item's product_id is the one passed on to
        // ProductDetaActivity.
        salesranking_gridview.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", xianHuoBean_producteList.get(position).getProduct_id());
            intent(ProductDetaActivity.class, bundle);
        });
    }

}

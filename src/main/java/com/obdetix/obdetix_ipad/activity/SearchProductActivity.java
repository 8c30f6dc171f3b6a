/*
 * Shows a paged grid of products that match a keyword passed in the launching intent, with four
 * filter grids and several sort buttons that narrow and order the results. Every search goes
 * through getSouSuo, which sends the keyword, filter ids, sort code, direction and pageindex as
 * they stand when it is called. On success it passes the list to setData, which works out the page
 * count on page one and rebinds the grid. Filter categories come from a separate request and are
 * bound by setXinDengTitle, whose item taps set a filter and search again from page one. Paging
 * comes from the page buttons and from horizontal flings on the grid, both bounded by totalPage,
 * and shownPage lets a failed request put pageindex back.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.adapter.CategoryAdapter;
import com.obdetix.obdetix_ipad.adapter.CategoryFilterAdapter;
import com.obdetix.obdetix_ipad.adapter.CategoryListAdapter;
import com.obdetix.obdetix_ipad.adapter.CategoryTabAdapter;
import com.obdetix.obdetix_ipad.adapter.XianHuoProductAdapter;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.bean.NewProductTitle;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

// 商品搜索结果页
public class SearchProductActivity extends BaseActivity {
    /**
     * Filter grids. setXinDengTitle binds them to groups 1, 2, 0 and 3 of the filter response, in
     * that order, and setenabled switches all four together.
     */
    private GridView style_gridview,//风格
            caizhi_gridview,//材质
            kongjian_girdivew,//类型
            product_space_girdivew;//空间
    /**
     * Result grid. setData gives it a new adapter on every successful search, and its touch
     * listener feeds the swipe detector.
     */
    private MyGridView xianhuo_producted;
    private XianHuoProductAdapter xianhuoProductedAdapter;
    private CategoryFilterAdapter styleFilterAdapter;
    private CategoryTabAdapter materialFilterAdapter;
    private CategoryListAdapter typeFilterAdapter;
    private CategoryAdapter spaceFilterAdapter;
    private NewProductTitle newProductTitle;

    private TextView up_page, next_page, serch_product_title,zonghe, shangxianshijian,jiage_text,xiaoliang_text;
    private LinearLayout jiage,xiaoliang;

    /**
     * Sort code sent with each search: proceeClicks sets "0" for zonghe and moren, "1" for
     * xiaoliang, "2" for shangxianshijian and "3" for jiage.
     */
    private String product_sort = "0";//显示排序的方式
    private String sort_desc = "desc";  //desc 降序 asc 升序  默认降序
    /**
     * The four filter category ids start empty and are sent empty until a filter item is tapped;
     * setXinDengTitle clears them again whenever the categories are bound.
     */
    private String product_space = "";//空间
    private String product_material = "";//材质
    private String product_style = "";//风格
    private String product_type = "";//类型
    /**
     * Starts empty. zonghe sets it to "0" and moren to "1", and every later search sends whatever
     * it holds.
     */
    private String seller_location = "";


    private ImageView show_popwindow,xiaoliang_xiala_top,xiaoliang_xiala_bottom,jiage_xiala_top,jiage_xiala_bottom;

    /**
     * Direction toggles for each sort button: true means the next tap on that button sorts
     * descending. Each sort tap sets the other two back to true, so switching buttons always
     * starts descending.
     */
    private boolean state_sale = true,state_price = true,state_time = true;

    /**
     * Page the server is asked for, counting from 1. totalPage stays 0 until a page-one search
     * returns items, and while it is 0 nextPage never advances.
     */
    private int pageindex = 1;
    private int totalPage = 0;
    /**
     * The page the grid shows. A failed search puts pageindex back to it.
     */
    private int shownPage = 1;

    private TextView this_number,this_number_size;
    private String keyword = "";
    /**
     * Total item count, as a string from the search response. setData parses it to derive
     * totalPage and prints it in the page label.
     */
    private String count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initDatas() {
        // Needs initView to have run first, since it writes the title and attaches the swipe
        // listener to the result grid. Without extras no search runs and the screen closes.
        Bundle bundle = getIntent().getExtras() ;
        if(bundle!=null){
            keyword = bundle.getString("keyword","");
            serch_product_title.setText(keyword);
            // Both requests start at once without waiting on each other. The first search sends
            // empty filter ids, so it does not depend on the categories arriving.
            getSouSuo();
            getProductedXinDengTitle();
            mGestureDetector= new GestureDetector(this, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
//				 左右滑动翻页
                    if ((e1.getX() - e2.getX()) > FLING_MIN_DISTANCE  // 向左滑动
                            && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        nextPage();
                        tag("向右滑");
                    } else if ((e2.getX() - e1.getX()) > FLING_MIN_DISTANCE // 向右滑动
                            && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        upPage();
                        tag("向左滑");
                    } else {
                        return false;
                    }
                    return false;
                }
            });
            // Every detector callback returns false, so this listener returns false and the grid
            // still handles each touch itself, including item clicks.
            xianhuo_producted.setOnTouchListener((view, motionEvent) -> mGestureDetector.onTouchEvent(motionEvent));
        }else{
            showToast("获取失败");
            finish();
        }
    }

    // The next page, for a leftward swipe and for next_page.
    private void nextPage() {
        // Stops at totalPage, so with no results (totalPage 0) nothing is requested. pageindex
        // moves before the request so that getSouSuo sends the new page, and onFailed moves it
        // back.
        if(pageindex < totalPage){
            pageindex++ ;
            getSouSuo();
        }
    }

    // The previous page, for a rightward swipe and for up_page.
    private void upPage() {
        // Page 1 is the floor. The grid keeps showing the old page until the response arrives.
        if(pageindex >= 2){
            pageindex -- ;
            getSouSuo();
        }
    }

    @Override
    public void initListener() {
        next_page.setOnClickListener(this);
        up_page.setOnClickListener(this);
        findview(R.id.moren).setOnClickListener(this);
        shangxianshijian.setOnClickListener(this);
        jiage.setOnClickListener(this);
        xiaoliang.setOnClickListener(this);
        zonghe.setOnClickListener(this);
        findview(R.id.serch_product_finish).setOnClickListener(this);
        show_popwindow.setOnClickListener(this);
    }
    @Override
    public void initView() {
        this_number_size = findview(R.id.this_number_size);//当前页/总页数
        xianhuo_producted = findview(R.id.xianhuo_producted);//具体商品列表
        this_number = findview(R.id.this_number);
        show_popwindow = findview(R.id.show_popwindow);
        xiaoliang_xiala_top =  findview(R.id.xiaoliang_xiala_top);
        xiaoliang_xiala_bottom = findview(R.id.xiaoliang_xiala_bottom);
        jiage_xiala_top = findview(R.id.jiage_xiala_top);
        jiage_xiala_bottom = findview(R.id.jiage_xiala_bottom);
        up_page = findview(R.id.up_page);
        next_page = findview(R.id.next_page);
        serch_product_title = findview(R.id.serch_product_title);
        style_gridview = findview(R.id.style_gridview);
        caizhi_gridview = findview(R.id.caizhi_gridview);
        kongjian_girdivew = findview(R.id.kongjian_girdivew);
        product_space_girdivew = findview(R.id.product_space_girdivew);
        zonghe = findview(R.id.zonghe);
        shangxianshijian = findview(R.id.shangxianshijian);
        jiage_text = findview(R.id.jiage_text);
        xiaoliang_text = findview(R.id.xiaoliang_text);
        xiaoliang = findview(R.id.xiaoliang);
        jiage = findview(R.id.jiage);
    }

    @Override
    protected void onDestroy() {
        new ApiRequest().cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name here matches the one in onResume, so the analytics page span opens on
        // resume and closes on pause.
        MobclickAgent.onPageEnd("SearchProductActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchProductActivity");
        MobclickAgent.onResume(this);
    }

    GestureDetector mGestureDetector;
    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;


    @Override
    public void proceeClicks(View v) {
        // Each sort case sets product_sort and sort_desc, restyles the buttons, returns to page
        // one and searches again.
        switch (v.getId()) {
            case R.id.serch_product_finish:
                finish();
                break;
            case R.id.next_page:
                nextPage();
                break;
            case R.id.up_page:
                upPage();
                break;
            case R.id.zonghe:
                // Resets all three toggles, highlights zonghe, dims the other three buttons and
                // restores all four xiala images. sort_desc keeps its last value.
                state_sale = state_price = state_time = true;
                seller_location = "0";
                product_sort = "0";
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.black));
                jiage.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                jiage_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                shangxianshijian.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                shangxianshijian.setTextColor(ContextCompat.getColor(this, R.color.white));
                xiaoliang.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                xiaoliang_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage_xiala_top.setImageResource(R.mipmap.xiala_top);
                jiage_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_top);
                xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                // A new sort starts again at page one, which makes setData work out totalPage
                // afresh.
                pageindex = 1;
                getSouSuo();
                break;
            case R.id.shangxianshijian:
                product_sort = "2";
                // Time sort changes no xiala images; only the toggle decides direction. The first
                // tap sends desc and clears state_time, the second sends asc and sets it again.
                if(state_time){
                    sort_desc = "desc";
                    state_time = false;
                }else{
                    sort_desc = "asc";
                    state_time = true;
                }
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                jiage_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                shangxianshijian.setBackgroundResource(R.mipmap.xianhuo_check_back);
                shangxianshijian.setTextColor(ContextCompat.getColor(this, R.color.black));
                xiaoliang.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                xiaoliang_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage_xiala_top.setImageResource(R.mipmap.xiala_top);
                jiage_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_top);
                xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                state_price = state_sale = true;
                pageindex = 1;
                getSouSuo();
                break;
            case R.id.jiage:
                product_sort = "3";
                // Example: the first tap sends "3" with desc and sets the top image to
                // xiala_blank_top. A second tap sends "3" with asc and sets the bottom image to
                // xiala_blank_bottom. A third tap goes back to desc.
                if(state_price){
                    jiage_xiala_top.setImageResource(R.mipmap.xiala_blank_top);
                    jiage_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                    sort_desc = "desc";
                    state_price = false;
                }else{
                    sort_desc = "asc";
                    jiage_xiala_top.setImageResource(R.mipmap.xiala_top);
                    jiage_xiala_bottom.setImageResource(R.mipmap.xiala_blank_bottom);
                    state_price = true;
                }
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage.setBackgroundResource(R.mipmap.xianhuo_check_back);
                jiage_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                shangxianshijian.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                shangxianshijian.setTextColor(ContextCompat.getColor(this, R.color.white));
                xiaoliang.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                xiaoliang_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_top);
                xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                state_time = state_sale = true;
                pageindex = 1;
                getSouSuo();
                break;
            case R.id.xiaoliang:
                product_sort = "1";
                // Same toggle as jiage, for sort code "1" and the xiaoliang images.
                if(state_sale){
                    xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_blank_top);
                    xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                    sort_desc = "desc";
                    state_sale = false;
                }else{
                    state_sale = true;
                    sort_desc = "asc";
                    xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_top);
                    xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_blank_bottom);
                }
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                jiage_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                shangxianshijian.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                shangxianshijian.setTextColor(ContextCompat.getColor(this, R.color.white));
                xiaoliang.setBackgroundResource(R.mipmap.xianhuo_check_back);
                xiaoliang_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                jiage_xiala_top.setImageResource(R.mipmap.xiala_top);
                jiage_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                state_price = state_time = true;
                pageindex = 1;
                getSouSuo();
                break;
            // Unlike zonghe, this case leaves the button highlights as they are. It resets only
            // the toggles and xiala images, and sets seller_location to "1".
            case R.id.moren:
                seller_location = "1";
                product_sort = "0";
                state_sale = state_price = state_time = true;
                xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_top);
                xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                jiage_xiala_top.setImageResource(R.mipmap.xiala_top);
                jiage_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                pageindex = 1;
                getSouSuo();
                break;
        }
    }


    /**
     * 搜索 方法
     */
    private void getSouSuo(){
        // The request reads the fields at call time, so callers must update pageindex and any
        // filter before calling.
        new ApiRequest(this, ApiUrls.productSearchUrl).searchProducts(access_token,product_type,product_style,product_material,product_space,seller_location,product_sort,sort_desc, keyword, pageindex,new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                XianHuoBean xianHuoBean = new Gson().fromJson(response.get(),XianHuoBean.class);
                // error 0 marks success. count is stored before setData because setData reads it.
                if(xianHuoBean.getError() == 0){
                    count = xianHuoBean.getData().getCount();
                    setData(xianHuoBean.getData().getList());
                }else{
                    showToast(xianHuoBean.getErrmsg());
                    // On error the grid is hidden, paging is disabled and both labels show zero
                    // pages. The next successful response shows them again and clears this_number
                    // in setData.
                    xianhuo_producted.setVisibility(View.GONE);
                    next_page.setEnabled(false);
                    up_page.setEnabled(false);
                    this_number.setText("当前第0页 / 共0页");
                    this_number_size.setText("当前第0页 / 共0页");
                }
                // Re-enables the filter grids that each filter tap disabled, so filter taps stay
                // blocked until the search answers or fails.
                setenabled(true);
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // The grid still shows shownPage, so paging goes on from there.
                pageindex = shownPage;
                setenabled(true);
            }
        });
    }

    /**
     *  获取筛选分类（类型 风格 材质 空间）
     */
    private void getProductedXinDengTitle(){
            // Filter categories are fetched once from initDatas. A null body is ignored, and a
            // failed request leaves the filter grids without adapters.
            new ApiRequest(this, ApiUrls.productIndexUrl).getWithToken(access_token, new ResponseCallback<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if(response.get() != null){
                        newProductTitle =  new Gson().fromJson(response.get(),NewProductTitle.class);
                        if(newProductTitle.getError() == 0) {
                            setXinDengTitle();
                        }else{
                            showToast(newProductTitle.getErrmsg());
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                }
            });
        }

    private void setData(final List<XianHuoBean.XianHuoBean_Producte> list){
        // Undoes the error branch of getSouSuo: shows the grid again, turns paging back on and
        // clears this_number.
        if(xianhuo_producted.getVisibility() == View.GONE){
            xianhuo_producted.setVisibility(View.VISIBLE);
            next_page.setEnabled(true);
            up_page.setEnabled(true);
            this_number.setText("");
        }
        // Only a page-one response sets totalPage, rounded up to whole pages of 8. Count "17"
        // gives 17/8 = 2 with remainder 1, so 3 pages; "16" gives exactly 2. An empty list forces
        // 0 whatever count says. count must be a decimal integer string or Integer.valueOf throws
        // NumberFormatException.
        if(pageindex == 1){
            if (list.size() > 0)
                totalPage = Integer.valueOf(count) % 8 == 0 ? Integer.valueOf(count) / 8 : Integer.valueOf(count) / 8 + 1;
            else
                totalPage = 0;
        }

        // A new adapter for each page. The click listener captures this page's list, so position
        // indexes the items now on screen, and the tap opens ProductDetaActivity with that item's
        // product_id.
        xianhuoProductedAdapter = new XianHuoProductAdapter(this, list);
        xianhuo_producted.setAdapter(xianhuoProductedAdapter);
        xianhuo_producted.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(SearchProductActivity.this, ProductDetaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_id", list.get(position).getProduct_id());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        xianhuoProductedAdapter.notifyDataSetChanged();
        // this_number_size carries the page label; this_number holds only the error branch's text.
        shownPage = pageindex;
        // Example: page 2 of 3 with count 17 reads 当前第2页 / 共3页   共17条.
        this_number_size.setText("当前第" + pageindex + "页 / 共" + totalPage + "页" + "   共" + count + "条");
    }

    private void setXinDengTitle() {
        // Clears the four filter ids and, below, the state of every category item, so a rebind
        // starts with no filter applied.
        product_style = "";
        product_material = "";
        product_space = "";
        product_type = "";

        // Goes through every item in every group. The response needs at least four groups, because
        // indexes 0 to 3 are read below.
        for(int i = 0 ; i < newProductTitle.getData().getData().size() ; i++){
            for( int j = 0 ; j < newProductTitle.getData().getData().get(i).getData().size() ;j ++){
                (newProductTitle.getData().getData().get(i)).getData().get(j).setState(false);
            }
        }

        // Group index to grid: 1 to style_gridview, 2 to caizhi_gridview, 0 to kongjian_girdivew,
        // 3 to product_space_girdivew. Each tap handler reads the id from the same group.
        styleFilterAdapter = new CategoryFilterAdapter(newProductTitle.getData().getData().get(1).getData(), this);
        materialFilterAdapter = new CategoryTabAdapter(newProductTitle.getData().getData().get(2).getData(), this);
        typeFilterAdapter = new CategoryListAdapter(newProductTitle.getData().getData().get(0).getData(), this);
        spaceFilterAdapter = new CategoryAdapter(newProductTitle.getData().getData().get(3).getData(), this);
        style_gridview.setAdapter(styleFilterAdapter);
        caizhi_gridview.setAdapter(materialFilterAdapter);
        kongjian_girdivew.setAdapter(typeFilterAdapter);
        product_space_girdivew.setAdapter(spaceFilterAdapter);

        // Each filter tap turns off all four grids until getSouSuo answers or fails. It marks the
        // item in its adapter, stores the item's category id and returns to page one, so totalPage
        // is worked out again.
        style_gridview.setOnItemClickListener((parent, view, position, id) -> {
            setenabled(false);
            styleFilterAdapter.selectCategory(position);
            product_style = newProductTitle.getData().getData().get(1).getData().get(position).getCategory_id();
            pageindex = 1;
            getSouSuo();
        });
        //材质
        caizhi_gridview.setOnItemClickListener((parent, view, position, id) -> {
            setenabled(false);
            materialFilterAdapter.selectCategory(position);
            product_material = newProductTitle.getData().getData().get(2).getData().get(position).getCategory_id();
            pageindex = 1;
            getSouSuo();
        });

        kongjian_girdivew.setOnItemClickListener((parent, view, position, id) -> {
            setenabled(false);
            typeFilterAdapter.selectCategory(position);
            product_type = newProductTitle.getData().getData().get(0).getData().get(position).getCategory_id();
            pageindex = 1;
            getSouSuo();
        });
        product_space_girdivew.setOnItemClickListener((parent, view, position, id) -> {
            setenabled(false);
            // The space adapter selects through selectItem, where the other three use
            // selectCategory.
            spaceFilterAdapter.selectItem(position);
            product_space = newProductTitle.getData().getData().get(3).getData().get(position).getCategory_id();
            pageindex = 1;
            getSouSuo();
        });
    }


    /**
     * Switches the four filter grids on or off together. The result grid and page buttons are not
     * touched.
     */
    private void setenabled(boolean isenabled){
        style_gridview.setEnabled(isenabled);
        caizhi_gridview.setEnabled(isenabled);
        product_space_girdivew.setEnabled(isenabled);
        kongjian_girdivew.setEnabled(isenabled);
    }

}

/*
 * Lists products from the product search endpoint in a grid, filtered by four category grids,
 * ordered by sort tabs, and paged by buttons or horizontal swipes. Each filter, sort or page
 * change writes into shared fields (the four product filters, seller_location, product_sort,
 * sort_desc, pageindex) and then calls getProductedXianHuo, which sends all of them in one
 * request. Its callback hands the results to setData, which rebuilds the grid adapter and the page
 * label. The category groups come from a second request, and setXinDengTitle turns that response
 * into the four filter adapters and their click handlers. initView must bind the views before
 * initListener, initDatas and onResume use them.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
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
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.obdetix.obdetix_ipad.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * Screen state lives in plain fields rather than a model, so each handler must set every field it
 * changes before calling getProductedXianHuo, because the request reads those fields at call time.
 */
public class XianHuoActivity01 extends BaseActivity {
    private ImageView sales_ranking_image_def_pepro;
    private ImageView show_popwindow;
    private ImageView jiage_xiala_top;
    private ImageView jiage_xiala_bottom;
    private ImageView xiaoliang_xiala_top;
    private ImageView xiaoliang_xiala_bottom;
    private TextView jiage_text;
    private TextView xiaoliang_text;

    private RelativeLayout product_shopcar_relative;

    private TextView shop_car_text_number;
    private MyGridView xianhuo_producted;

    private LinearLayout jiage;
    private TextView moren;
    private TextView shangxianshijian;
    private TextView zonghe;
    private LinearLayout xiaoliang;

    private TextView next_page,this_number;

    private TextView this_number_size,up_page;

    private ImageView erweima_iamge;
    private TextView user_names;
    private TextView user_localtion;
    /**
     * Total item count as text from the last successful response; setData parses it for totalPage
     * and shows it in the page label.
     */
    private String count;
    /**
     * Last parsed category response. Its groups are read by index both when the adapters are built
     * and when a click picks a category_id, so those two uses must stay in step.
     */
    private NewProductTitle newProductTitle;

    private GridView style_gridview;
    private GridView caizhi_gridview;
    private GridView kongjian_girdivew;
    private GridView product_space_girdivew;

    /**
     * Sort key sent with the request: 0 from moren or zonghe, 1 from xiaoliang, 2 from
     * shangxianshijian or the "new" launch extra, 3 from jiage.
     */
    private String product_sort="0";
    /**
     * Sort direction, desc or asc. Only the jiage, xiaoliang and shangxianshijian taps change it,
     * so moren and zonghe send whatever value was set last.
     */
    private String sort_desc="desc";
    private String product_space="";
    private String product_material="";
    private String product_style="";
    private String product_type="";
    /**
     * Empty until moren sets 1 or zonghe sets 0, so the first requests send an empty
     * seller_location.
     */
    private String seller_location="";
    /**
     * Each of the three state flags is true when the next tap on its tab should ask for desc;
     * tapping a different sort tab puts the other flags back to true.
     */
    private boolean state_sale=true;
    private boolean state_price=true;
    private boolean state_time=true;
    /**
     * One-based page to request. It changes before the request is answered, which is why shownPage
     * is kept to roll it back on failure.
     */
    private int pageindex = 1;
    /**
     * Page count, set only while handling a response for page 1, so later pages reuse it; at zero,
     * nextPage does nothing.
     */
    private int totalPage=0;
    /**
     * The page the grid shows. A failed request puts pageindex back to it.
     */
    private int shownPage = 1;
    private RelativeLayout relative_erweima;

    /**
     * Built in setXinDengTitle; the filter click handlers pass the tapped position to them.
     */
    private CategoryFilterAdapter styleFilterAdapter;
    private CategoryTabAdapter materialFilterAdapter;
    private CategoryListAdapter typeFilterAdapter;
    private CategoryAdapter spaceFilterAdapter;
    private GestureDetector mGestureDetector;
    /**
     * A horizontal fling must travel more than 50 pixels; with a minimum velocity of 0, any
     * nonzero horizontal speed passes the velocity check.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;
    @Override
    public int getLayoutId() {
        // Layout that initView binds against; every id passed to findview in this class must exist
        // in it.
        return R.layout.activity_xian_huo01;
    }



    /**
     * Sends one search with the current filters, sort and pageindex. A body with error 0 goes to
     * setData, while an error code hides the grid and zeroes both page labels, which setData
     * undoes later. The filter grids are re-enabled only in this callback, so after a filter tap
     * they stay disabled until it runs.
     */
    private void getProductedXianHuo(){
        new ApiRequest(this, ApiUrls.productSearchUrl).getFilteredProducts(access_token,product_type,product_style,product_material,product_space,seller_location,product_sort,sort_desc,pageindex, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(response.get()!=null) {
                    XianHuoBean xianHuoBean = new Gson().fromJson(response.get(), XianHuoBean.class);
                    if (xianHuoBean.getError() == 0) {
                        // count must be stored before setData is called, because setData reads it
                        // for totalPage and the label.
                        count = xianHuoBean.getData().getCount();
                        setData(xianHuoBean.getData().getList());
                    } else {
                        showToast(xianHuoBean.getErrmsg());
                        // A hidden grid is the signal setData checks to know it must restore the
                        // buttons and the label.
                        xianhuo_producted.setVisibility(View.GONE);

                        next_page.setEnabled(false);
                        up_page.setEnabled(false);
                        this_number.setText("当前第0页 / 共0页");
                        this_number_size.setText("当前第0页 / 共0页");
                    }
                    // The filter grids are re-enabled after any response with a non-null body,
                    // whether it reported success or an error, and after a failed request.
                    setenabled(true);
                }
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
     * Fetches the category groups for the filter grids. An error code shows the server message,
     * and a failed request does nothing, so the filter grids get no adapters in either case.
     */
    private void getProductedXinDengTitle(){
        new ApiRequest(this, ApiUrls.productIndexUrl).getWithToken(access_token, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(response.get()!=null) {
                    // Kept in a field because the click handlers created in setXinDengTitle read
                    // it later to map positions to category ids.
                    newProductTitle = new Gson().fromJson(response.get(), NewProductTitle.class);
                    if (newProductTitle.getError() == 0) {
                        setXinDengTitle();
                    } else {
                        showToast(newProductTitle.getErrmsg());
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }
        });
    }



    /**
     * Shows one page of results. It builds a new adapter for list, recomputes totalPage only on
     * page 1, then records pageindex as shownPage and writes the page label.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setData(final List<XianHuoBean.XianHuoBean_Producte> list) {
        // An error response hides the grid, disables the page buttons and shows zero pages in
        // this_number. The next successful response shows the grid again, turns the buttons back
        // on and clears this_number.
        if(xianhuo_producted.getVisibility()==View.GONE){
            xianhuo_producted.setVisibility(View.VISIBLE);
                next_page.setEnabled(true);
            up_page.setEnabled(true);
            this_number.setText("");
        }
        if(pageindex==1){
            if(list.size()>0){
                // Ceiling of count over 8. For example, count 17 gives 17 % 8 = 1, so 17 / 8 + 1 =
                // 3 pages, while count 16 gives exactly 2.
                totalPage=Integer.valueOf(count)%8==0?Integer.valueOf(count)/8:Integer.valueOf(count)/8+1;
            }else{
                // An empty first page means zero pages, so nextPage stays idle until a later
                // page-1 response has items.
                totalPage=0;
            }
        }
        // A fresh adapter is made for each response, and the click listener below captures this
        // same list, so tapped positions map to the products on screen.
        XianHuoProductAdapter xianHuoProductAdapter = new XianHuoProductAdapter(this,list);
        xianhuo_producted.setAdapter(xianHuoProductAdapter);
        xianhuo_producted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(XianHuoActivity01.this, ProductDetaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", list.get(position).getProduct_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        xianHuoProductAdapter.notifyDataSetChanged();
        // shownPage moves only after a page is displayed, so onFailed can put pageindex back to
        // the page the user still sees.
        shownPage = pageindex;
        // Shows pageindex, totalPage and count. For example, pageindex 2, totalPage 3 and count 17
        // print those three numbers.
        this_number_size.setText("当前第"+pageindex+"页 / 共"+totalPage+"页   共"+count+"条");
    }

    /**
     * Builds the four filter grids from the category response. It clears the four filter values
     * and every item's state first, so no selection is left over from an earlier response. It
     * needs at least four groups, because it reads indices 0 to 3.
     */
    private void setXinDengTitle() {
        product_style="";
        product_material="";
        product_space="";
        product_type="";

        for(int i =0; i<newProductTitle.getData().getData().size();i++){
            for(int j=0;j<newProductTitle.getData().getData().get(i).getData().size();j++){
                newProductTitle.getData().getData().get(i).getData().get(j).setState(false);
            }
        }
        // Group 1 feeds style_gridview and product_style, group 2 feeds caizhi_gridview and
        // product_material, group 0 feeds kongjian_girdivew and product_type, and group 3 feeds
        // product_space_girdivew and product_space.
        styleFilterAdapter = new CategoryFilterAdapter(newProductTitle.getData().getData().get(1).getData(), this);
        materialFilterAdapter = new CategoryTabAdapter(newProductTitle.getData().getData().get(2).getData(), this);
        typeFilterAdapter = new CategoryListAdapter(newProductTitle.getData().getData().get(0).getData(), this);
        spaceFilterAdapter = new CategoryAdapter(newProductTitle.getData().getData().get(3).getData(), this);
        style_gridview.setAdapter(styleFilterAdapter);
        caizhi_gridview.setAdapter(materialFilterAdapter);
        kongjian_girdivew.setAdapter(typeFilterAdapter);
        product_space_girdivew.setAdapter(spaceFilterAdapter);
        style_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The four filter grids are disabled until a response with a non-null body arrives
                // or the request fails (re-enabled in getProductedXianHuo). This stops a second
                // filter tap from starting an overlapping request.
                setenabled(false);
                styleFilterAdapter.selectCategory(position);
                // The position indexes the same group the adapter was built from, so the id
                // matches the tapped cell. pageindex goes back to 1 because the filtered result
                // has its own page count, and totalPage is recomputed only for page 1.
                product_style=newProductTitle.getData().getData().get(1).getData().get(position).getCategory_id();
                pageindex=1;
                getProductedXianHuo();
            }
        });
        caizhi_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setenabled(false);
                materialFilterAdapter.selectCategory(position);
                // Same sequence as the style handler, taking material ids from group 2.
                product_material=newProductTitle.getData().getData().get(2).getData().get(position).getCategory_id();
                pageindex=1;
                getProductedXianHuo();
            }
        });
        kongjian_girdivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setenabled(false);
                typeFilterAdapter.selectCategory(position);
                // Same sequence, taking type ids from group 0.
                product_type=newProductTitle.getData().getData().get(0).getData().get(position).getCategory_id();
                pageindex=1;
                getProductedXianHuo();
            }
        });
        product_space_girdivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setenabled(false);
                // The space adapter is driven through selectItem rather than selectCategory; the
                // rest matches the other three handlers.
                spaceFilterAdapter.selectItem(position);
                product_space= newProductTitle.getData().getData().get(3).getData().get(position).getCategory_id();
                pageindex=1;
                getProductedXianHuo();
            }
        });
    }

    /**
     * Switches all four filter grids together. Each filter tap disables them, and only the product
     * search callbacks enable them again.
     */
    private void setenabled(boolean state){
        style_gridview.setEnabled(state);
        caizhi_gridview.setEnabled(state);
        product_space_girdivew.setEnabled(state);
        kongjian_girdivew.setEnabled(state);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initDatas() {
        // Fills the header from user_photo, store_name and user_address, which are inherited from
        // BaseActivity rather than declared here.
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo,sales_ranking_image_def_pepro);
        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);
        if(getIntent().getExtras()!=null) {
            String activity = getIntent().getExtras().getString("activity");
            // When launched with activity "new", the screen starts with sort key 2 and the
            // shangxianshijian tab highlighted. state_time stays true, so the first tap on that
            // tab still asks for desc.
            if("new".equals(activity)){
                product_sort="2";
                moren.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                moren.setTextColor(ContextCompat.getColor(this, R.color.white));
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                jiage_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                shangxianshijian.setBackgroundResource(R.mipmap.xianhuo_check_back);
                shangxianshijian.setTextColor(ContextCompat.getColor(this, R.color.black));
                xiaoliang.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                xiaoliang_text.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        // Both requests start without waiting for each other, so their results can arrive in
        // either order; the product grid does not depend on the category groups.
        getProductedXianHuo();
        getProductedXinDengTitle();
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                String method = "";
                // e1 is the press and e2 the release. For example, a start 80 px right of the end
                // gives 80 > 50, a right-to-left swipe, which calls nextPage; the mirror case
                // calls upPage. Short or purely vertical flings return false without paging.
                if ( e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                        && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling left
                    method = "向右滑";
                    nextPage();

                } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                        && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling right
                    method = "向左滑";
                    upPage();
                } else {
                    return false;
                }
                // tag gets the direction label whenever a page call was made, even if nextPage or
                // upPage found no page to move to.
                tag(method);
                // Every callback in this listener returns false, so the touch listener below
                // reports each event as unhandled and the grid's own handling still runs; item
                // taps still open product details.
                return false;
            }
            @Override
            public void onLongPress(MotionEvent e) {
            }
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY) {
                return false;
            }
            @Override
            public void onShowPress(MotionEvent e) {
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });

        // The detector sees only touches that reach the product grid, so swipes elsewhere on the
        // screen do not page.
        xianhuo_producted.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    // The next page, for a right-to-left swipe and for next_page.
    private void nextPage() {
        // With totalPage 3 and pageindex 3 nothing happens. Otherwise pageindex moves first, and
        // the request reads the new value.
        if (pageindex < totalPage) {
            pageindex = pageindex+1;
            getProductedXianHuo();
        }
    }

    // The previous page, for a left-to-right swipe and for up_page.
    private void upPage() {
        // Page 1 is the floor: below 2, the tap or swipe is ignored.
        if(pageindex>=2) {
            pageindex = pageindex-1;
            getProductedXianHuo();
        }
    }

    @Override
    public void initListener() {
        // The activity itself is the click listener for these controls, and proceeClicks picks the
        // action by view id.
        next_page.setOnClickListener(this);
        up_page.setOnClickListener(this);
        moren.setOnClickListener(this);
        shangxianshijian.setOnClickListener(this);
        findview(R.id.jiage).setOnClickListener(this);
        xiaoliang.setOnClickListener(this);
        zonghe.setOnClickListener(this);
        findview(R.id.baokuan).setOnClickListener(this);
        show_popwindow.setOnClickListener(this);
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.to_mainactivity).setOnClickListener(this);
        product_shopcar_relative.setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
    }
    @Override
    public void initView() {

        // Binds every view field; initListener, initDatas and onResume dereference these fields,
        // so this must have run first.
        jiage_text =findview(R.id.jiage_text);
        xiaoliang_text =findview(R.id.xiaoliang_text);
        jiage = findview(R.id.jiage);
        moren = findview(R.id.moren);
        shangxianshijian = findview(R.id.shangxianshijian);
        zonghe = findview(R.id.zonghe);
        xiaoliang = findview(R.id.xiaoliang);
        xianhuo_producted =findview(R.id.xianhuo_producted);
        this_number= findview(R.id.this_number);
        show_popwindow =findview(R.id.show_popwindow);
        jiage_xiala_top=findview(R.id.jiage_xiala_top);
        jiage_xiala_bottom=findview(R.id.jiage_xiala_bottom);
        xiaoliang_xiala_top=findview(R.id.xiaoliang_xiala_top);
        xiaoliang_xiala_bottom=findview(R.id.xiaoliang_xiala_bottom);

        this_number_size= findview(R.id.this_number_size);
        up_page=findview(R.id.up_page);
        next_page=findview(R.id.next_page);
        user_names =findview(R.id.user_name);
        user_localtion =findview(R.id.user_localtion);
        sales_ranking_image_def_pepro=findview(R.id.sales_ranking_image_def_pepro);
        shop_car_text_number=findview(R.id.shop_car_text_number);

        relative_erweima=findview(R.id.relative_erweima);
        erweima_iamge=findview(R.id.erweima_iamge);

        style_gridview=findview(R.id.style_gridview);
        caizhi_gridview=findview(R.id.caizhi_gridview);
        kongjian_girdivew=findview(R.id.kongjian_girdivew);
        product_space_girdivew=findview(R.id.product_space_girdivew);
        product_shopcar_relative=findview(R.id.product_shopcar_relative);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page and session that onResume started, under the same page name.
        MobclickAgent.onPageEnd("XianHuoActivity01");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XianHuoActivity01");
        MobclickAgent.onResume(this);
        // Checked on every resume so the badge reflects cart changes made on other screens; zero
        // hides both the cart entry and its count.
        if(CARTNUMBER==0){
            product_shopcar_relative.setVisibility(View.GONE);
            shop_car_text_number.setVisibility(View.GONE);
        }else{
            shop_car_text_number.setText(String.valueOf(CARTNUMBER));
            shop_car_text_number.setVisibility(View.VISIBLE);
            product_shopcar_relative.setVisibility(View.VISIBLE);
        }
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
            case R.id.relative_sales_ranking_phone:
                // Toggles the QR panel, reloading the image from user_qrurl each time the panel
                // opens.
                if(relative_erweima.getVisibility()==View.VISIBLE){
                    relative_erweima.setVisibility(View.GONE);
                }else{
                    relative_erweima.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(this, R.mipmap.app_thumbnail, user_qrurl,erweima_iamge);
                }
                break;
            case R.id.is_wode:
                toShopCarOrderActivity();
                break;
            case R.id.to_mainactivity:
                intentTopClean(MainActivity.class);
                break;
            case R.id.product_shopcar_relative:
                toShopCarActivity();
                break;
            case R.id.is_pingbao:
                toAdvertisingActivity();
                break;
            case R.id.next_page:
                nextPage();
                break;
            case R.id.up_page:
                upPage();
                break;
            case R.id.moren:
                // moren and zonghe differ only in seller_location (1 versus 0). Both set sort key
                // 0, put all three toggles back to true, restore the four arrow images and reload
                // from page 1.
                seller_location="1";
                product_sort="0";
                state_price=true;
                state_sale=true;
                state_time=true;
                moren.setBackgroundResource(R.mipmap.xianhuo_check_back);
                moren.setTextColor(ContextCompat.getColor(this, R.color.black));
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.white));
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
                pageindex=1;
                getProductedXianHuo();
                break;
            case R.id.zonghe:

                seller_location="0";
                state_price=true;
                product_sort="0";
                state_sale=true;
                state_time=true;
                moren.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                moren.setTextColor(ContextCompat.getColor(this, R.color.white));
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
                pageindex=1;
                getProductedXianHuo();
                break;
            case R.id.jiage:
                // First tap: state_price is true, so it asks for desc and flips to false. Second
                // tap asks for asc and flips back. The other two flags return to true, so
                // switching tabs starts each one at desc.
                product_sort="3";
                if(state_price==true){
                    jiage_xiala_top.setImageResource(R.mipmap.xiala_blank_top);
                    jiage_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                    sort_desc="desc";
                    state_price=false;
                }else{
                    sort_desc="asc";
                    jiage_xiala_top.setImageResource(R.mipmap.xiala_top);
                    jiage_xiala_bottom.setImageResource(R.mipmap.xiala_blank_bottom);
                    state_price=true;

                }
                moren.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                moren.setTextColor(ContextCompat.getColor(this, R.color.white));
                zonghe.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                zonghe.setTextColor(ContextCompat.getColor(this, R.color.white));
                jiage.setBackgroundResource(R.mipmap.xianhuo_check_back);
                jiage_text.setTextColor(ContextCompat.getColor(this, R.color.black));
                shangxianshijian.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                shangxianshijian.setTextColor(ContextCompat.getColor(this, R.color.white));
                xiaoliang.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                xiaoliang_text.setTextColor(ContextCompat.getColor(this, R.color.white));
                state_time=true;
                state_sale=true;
                // Every sort change restarts at page 1 so that totalPage is recomputed for the new
                // order.
                pageindex=1;
                getProductedXianHuo();
                break;
            case R.id.xiaoliang:
                // Key 1, with the same desc-then-asc cycle driven by state_sale. The jiage arrows
                // are reset here because the xiaoliang arrows now show the active direction.
                product_sort="1";
                if(state_sale==true){
                    xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_blank_top);
                    xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_bottom);
                    sort_desc="desc";
                    state_sale=false;
                }else{
                    sort_desc="asc";
                    xiaoliang_xiala_top.setImageResource(R.mipmap.xiala_top);
                    xiaoliang_xiala_bottom.setImageResource(R.mipmap.xiala_blank_bottom);
                    state_sale=true;

                }
                moren.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                moren.setTextColor(ContextCompat.getColor(this, R.color.white));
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
                state_price=true;
                state_time=true;
                pageindex=1;
                getProductedXianHuo();
                break;
            case R.id.shangxianshijian:
                // Key 2. This tab has no arrow images of its own, so all four arrows go back to
                // their default xiala images.
                product_sort="2";
                // Taps alternate desc and asc, starting from desc, as price and sales do.
                if(state_time==true){
                    sort_desc="desc";
                    state_time=false;
                }else{
                    sort_desc="asc";
                    state_time=true;
                }
                moren.setBackgroundResource(R.mipmap.xianhuo_check_back_false);
                moren.setTextColor(ContextCompat.getColor(this, R.color.white));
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
                state_price=true;
                state_sale=true;
                pageindex=1;
                getProductedXianHuo();
                break;
        }
    }


}

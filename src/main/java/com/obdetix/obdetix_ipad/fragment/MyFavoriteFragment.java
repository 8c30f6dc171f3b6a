/*
 * Shows the user's favorite products in a horizontally scrolling grid, loading them a page at a
 * time from the favorites search URL into goodsProList. Page 1 is requested by onCreateAnimation
 * or onResume, whichever finds the static isGetData flag clear. Scrolling to the right end posts
 * runnable, which advances page and requests the next one, while the static isGetHttp flag keeps a
 * second such request from starting. Each successful reply rebuilds the grid in setData, or shows
 * the to_xianhuo entry when there is nothing to list. Clearing all favorites and removing one
 * product use their own requests and update the same list.
 */
package com.obdetix.obdetix_ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.MyActivity;
import com.obdetix.obdetix_ipad.activity.XianHuoActivity01;
import com.obdetix.obdetix_ipad.adapter.FavoriteProductAdapter;
import com.obdetix.obdetix_ipad.bean.JavaBean;
import com.obdetix.obdetix_ipad.bean.LiulanBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.obdetix.obdetix_ipad.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteFragment extends Fragment {
    private GridView gridView;
    private int page = 1;
    private List<LiulanBean.GoodsPro> goodsProList=new ArrayList<>();
    private FavoriteProductAdapter favoriteAdapter;
    private ObservableScrollView horizontalscrollview;
    private LinearLayout to_xianhuo;
    /**
     * Static, so every instance of this class shares it. It is set once a page-1 load has been
     * requested, and cleared by onPause and by any onCreateAnimation call that does not load.
     */
    private  static  boolean isGetData;
    /**
     * Static, so a pending next-page request in one instance also holds off scrolling in another
     * instance of this class.
     */
    private  static boolean isGetHttp=true;
    private MyActivity myActivity;
    /**
     * The scroll listener posts runnable here, so the next-page request starts after the scroll
     * callback has returned.
     */
    private Handler handler = new Handler();

    public MyFavoriteFragment() {
    }
    public void initView(View view){
        // An unchecked cast: the host must be a MyActivity, whose window metrics and finish() are
        // used below.
        myActivity=(MyActivity)getActivity();
        horizontalscrollview = view.findViewById(R.id.horizontalscrollview);
        gridView = view.findViewById(R.id.xmly_gridview);
        to_xianhuo = view.findViewById(R.id.to_xianhuo);
        // 列表是后来才加载的，所以点击时再看有没有收藏
        view.findViewById(R.id.clear_favorites).setOnClickListener(v -> {
            if (goodsProList.size()>0){
                getQingKongShouCang();
            }
        });
        to_xianhuo.setOnClickListener(v -> {
            startActivity(new Intent(myActivity, XianHuoActivity01.class));
            // Finishing the host activity removes it from the back stack, so Back from the new
            // screen does not come here.
            myActivity.finish();
        });
    }

    public void initDatas(){
        horizontalscrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // 滚动到底
            if (horizontalscrollview.getChildAt(horizontalscrollview.getChildCount() - 1).getRight()
                    - horizontalscrollview.getScrollX() - horizontalscrollview.getWidth() == 0) {
               // Only one next-page request starts until that request's reply body arrives or the
               // request fails.
               if(isGetHttp){
                   isGetHttp=false;
                   handler.post(runnable);
               }

            }
        });
        // 第一页由 onCreateAnimation / onResume 加载
    }

    /**
     * Each new view gets its views and scroll listener here. Loading is left to onCreateAnimation
     * and onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_my__favorite, container, false);
        initView(view);
        initDatas();
        return  view;

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An enter animation with the flag clear starts a fresh page-1 load and sets the flag, so
        // the following onResume skips its own load. Any other call, whether an exit or an enter
        // while the flag is set, clears the flag instead.
        if(enter&&!isGetData){
            isGetData=true;
            page=1;
            getWoDeShouCang();
        }else{
            isGetData=false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Requests the current page and appends its items, so earlier pages stay. Callers that want a
     * fresh list reset page to 1 first; the page-1 reply replaces the list.
     */
    private void getWoDeShouCang() {
        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.favoriteSearchUrl);
        apiRequest.getPage(BaseActivity.access_token, page, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(response.get()!=null){
                    // Set back once a reply body arrives, and in onFailed, so scrolling can ask
                    // for the next page again.
                    isGetHttp=true;
                    Gson gson = new Gson();
                    LiulanBean liulan = gson.fromJson(response.get(), LiulanBean.class);
                    // Error 0 means success. Any other value shows the server message and swaps
                    // the grid for the to_xianhuo entry.
                    if (liulan.getError()==0){
                        // 第 1 页的回答替换列表，重新加载失败时原来的商品还在
                        if (page==1){
                            goodsProList.clear();
                        }
                        goodsProList.addAll(liulan.getData().getList());
                        setData();
                    }else{
                        ToastUtils.showToast(liulan.getErrmsg());
                        to_xianhuo.setVisibility(View.VISIBLE);
                        horizontalscrollview.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailed(int what, String response, Object tag, Exception exception, int responseCode, long networkMillis) {
                isGetHttp=true;
                // 下一页没取到，页码退回，下次滚到底还取这一页
                if (page>1){
                    page--;
                }
            }
        });
    }

    private void setData() {
        // An empty list, for example a page-1 reply with no items, shows the to_xianhuo entry in
        // place of the grid.
        if(goodsProList.size()==0){
            to_xianhuo.setVisibility(View.VISIBLE);
            horizontalscrollview.setVisibility(View.GONE);
        }else{
            // 之前为空或出错时藏起的列表重新显示
            to_xianhuo.setVisibility(View.GONE);
            horizontalscrollview.setVisibility(View.VISIBLE);
            //创建display对象用于获取屏幕宽高(px)
            DisplayMetrics dm = new DisplayMetrics();
            //从activity中获取display
            myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A new adapter over the same list is built on every successful reply and replaces the
            // one set before.
            favoriteAdapter = new FavoriteProductAdapter(myActivity, goodsProList,"Favorite");
            int count = favoriteAdapter.getCount();
            int num;
            // num is the column count. Fewer than 9 items keep 5 columns. From 9 up it is count/2
            // rounded up, so the items fill two rows: 13 items give 7 columns and 12 give 6.
            if (count<9){
                num=5;
            }else{
                if (count%2==0){
                    num=count/2;
                }else{
                    num=count/2+1;
                }
            }
            gridView.setAdapter(favoriteAdapter);
            // The grid is num columns of (widthPixels-150)/6 wide. On a 2048 px screen with num 7
            // that is 1898*7/6 = 2214 px, wider than the screen. Each column itself is
            // (2048-300)/6 = 291 px.
            gridView.setLayoutParams(new LinearLayout.LayoutParams((dm.widthPixels-150)*num/6, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setColumnWidth((dm.widthPixels-300)/6);
            gridView.setStretchMode(GridView.NO_STRETCH);
            // One or two items get exactly that many columns. From 3 to 8 items the grid stays at
            // 5 columns, so they take one or two rows.
            if (count<=2){
                gridView.setNumColumns(count);
            }else{
                gridView.setNumColumns(num);
            }

            if(page>1){
                gridView.deferNotifyDataSetChanged();
            }
            gridView.setOnItemClickListener((parent, view, position, id) -> {


            });

            // The adapter hands back a product id, and removing that one favorite then reloads the
            // list from page 1.
            favoriteAdapter.setListener(product_id -> getcancelCollectProduct(product_id));

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFavoriteFragment");
        // Loads page 1 only when onCreateAnimation has not already done so since the last pause.
        if(!isGetData){
            isGetData=true;
            page=1;
            getWoDeShouCang();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFavoriteFragment");
        // Clearing the flag makes the next onResume, or enter animation, load page 1 again.
        isGetData=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list and drops the adapter. The static flags keep their values for the next
        // instance.
        goodsProList.clear();
        favoriteAdapter = null;
    }

    //清除收藏夹
    private void getQingKongShouCang() {

        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.favoriteClearUrl);
        apiRequest.removeAll(BaseActivity.access_token, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get()!=null){
                    Gson gson = new Gson();
                    JavaBean javaBean = gson.fromJson(response.get(), JavaBean.class);
                    // On success the list is emptied, the adapter is notified and the empty entry
                    // replaces the grid. An error only shows the server message, and a failed
                    // request changes nothing.
                    if (javaBean.getError()==0){
                        goodsProList.clear();
                        ToastUtils.showToast("清除成功");
                        favoriteAdapter.notifyDataSetChanged();
                        to_xianhuo.setVisibility(View.VISIBLE);
                        horizontalscrollview.setVisibility(View.GONE);
                    }else{
                        ToastUtils.showToast(javaBean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailed(int what, String response, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });

    }
    // 取消收藏
    private void getcancelCollectProduct(String product_id){

        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.favoriteDeleteUrl);
        apiRequest.removeFromCart(BaseActivity.access_token, product_id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get()!=null){
                    Gson gson = new Gson();
                    JavaBean javaBean = gson.fromJson(response.get(), JavaBean.class);
                    String msg;
                    // On success the list restarts from page 1. The fetch is asynchronous, so the
                    // grid is notified with an empty list and shows the empty entry until the new
                    // items arrive. An error leaves the grid as it is.
                    if (javaBean.getError()==0){
                        msg="操作成功";
                        page=1;
                        goodsProList.clear();
                        getWoDeShouCang();
                        favoriteAdapter.notifyDataSetChanged();
                        to_xianhuo.setVisibility(View.VISIBLE);
                        horizontalscrollview.setVisibility(View.GONE);
                    }else{
                        msg=javaBean.getErrmsg();
                    }
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFailed(int what, String response, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }
    /**
     * Advances page before requesting. If that request fails, onFailed steps page back so the same
     * page is asked for again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            page++;
            getWoDeShouCang();
        }
    };
}

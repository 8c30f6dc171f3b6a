/*
 * Lists the products the user has browsed in a horizontally scrolling grid, loading them page by
 * page from the history search URL into goodsProList. Page 1 is requested by onCreateAnimation or
 * onResume depending on the static isGetData flag. Reaching the right end of the scroll view posts
 * runnable to fetch the next page, while the static isGetHttp flag holds off further ones. setData
 * rebuilds the grid after each successful reply and opens a product's detail screen when an item
 * is tapped. The clear button empties the whole history through a separate request.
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
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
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

public class MyHistoryFragment extends Fragment {
    private GridView gridView;
    private int page = 1;
    private List<LiulanBean.GoodsPro> goodsProList=new ArrayList<>();
    private FavoriteProductAdapter historyAdapter;
    private ObservableScrollView horizontalscrollview;
    private LinearLayout to_xianhuo;
    /**
     * Static, so all instances of this class share it. It is set when a page-1 load is requested,
     * and cleared on pause and by any animation call that does not load.
     */
    private  static boolean isGetData;
    /**
     * Static, so a next-page request still pending in one instance also blocks scroll loading in
     * another instance.
     */
    private  static boolean isGetHttp=true;
    private MyActivity myActivity;
    private Handler handler = new Handler();

    public MyHistoryFragment() {
    }
    public void initView(View view){
        // An unchecked cast: the host must be a MyActivity, which supplies the window metrics and
        // is finished by the to_xianhuo click.
        myActivity=(MyActivity)getActivity();
        horizontalscrollview = view.findViewById(R.id.horizontalscrollview);
        gridView = view.findViewById(R.id.xmly_gridview);
        to_xianhuo = view.findViewById(R.id.to_xianhuo);
        // 列表是后来才加载的，所以点击时再看有没有记录
        view.findViewById(R.id.clear_history).setOnClickListener(v -> {
            if (goodsProList.size()>0){
                getQingKongLiShi();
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
        // The check below passes only when the last child's right edge lines up with the visible
        // right edge. For example, right 2500 minus scrollX 1500 minus width 1000 gives 0.
        horizontalscrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // 滚动到底
            if (horizontalscrollview.getChildAt(horizontalscrollview.getChildCount() - 1).getRight()
                    - horizontalscrollview.getScrollX() - horizontalscrollview.getWidth() == 0) {
                // Lets only one next-page request start per reply. It is set back once a reply
                // body arrives or the request fails.
                if(isGetHttp){
                    isGetHttp=false;
                    handler.post(runnable);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_my_history, container, false);
        initView(view);
        initDatas();
        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An enter with the flag clear loads page 1 and sets the flag, so onResume does not load
        // again. An exit, or an enter while the flag is set, clears it.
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
     * Appends the requested page to the list; the page-1 reply replaces it.
     */
    private void getWoDeShouCang() {
        // Same paging as the favorites screen, but uses historySearchUrl: page 1 replaces the list
        // and later pages append to it.
        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.historySearchUrl);
        apiRequest.getPage(BaseActivity.access_token, page, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if(response.get()!=null){
                    isGetHttp=true;
                    Gson gson = new Gson();
                    LiulanBean liulan = gson.fromJson(response.get(), LiulanBean.class);
                    // Any error value other than 0 shows the server message and hides the grid
                    // behind the to_xianhuo entry.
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
        if(goodsProList.size()==0){
            to_xianhuo.setVisibility(View.VISIBLE);
            horizontalscrollview.setVisibility(View.GONE);
        }else{
            to_xianhuo.setVisibility(View.GONE);
            horizontalscrollview.setVisibility(View.VISIBLE);
            //创建display对象用于获取屏幕宽高(px)
            DisplayMetrics dm = new DisplayMetrics();
            //从activity中获取display
            myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The empty third argument builds the adapter without the "Favorite" tag, and no
            // remove listener is set on it here.
            historyAdapter = new FavoriteProductAdapter(myActivity, goodsProList,"");
            int count = historyAdapter.getCount();
            int num;
            // Under 9 items the grid keeps 5 columns. From 9 up it uses half the count rounded up,
            // so 9 gives 5, 10 gives 5 and 20 gives 10.
            if (count<9){
                num=5;
            }else{
                if (count%2==0){
                    num=count/2;
                }else{
                    num=count/2+1;
                }
            }
            gridView.setAdapter(historyAdapter);
            // Width is num*(widthPixels-150)/6. On a 1536 px screen with num 5 that is 1386*5/6 =
            // 1155 px, with columns of (1536-300)/6 = 206 px.
            gridView.setLayoutParams(new LinearLayout.LayoutParams((dm.widthPixels-150)*num/6, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setColumnWidth((dm.widthPixels-300)/6);
            gridView.setStretchMode(GridView.NO_STRETCH);
            // One or two items get that many columns. Otherwise num is used, which is 5 for 3 to 8
            // items.
            if (count<=2){
                gridView.setNumColumns(count);
            }else{
                gridView.setNumColumns(num);
            }

            if(page>1){
                gridView.deferNotifyDataSetChanged();
            }
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                // Opens ProductDetaActivity and passes the product_id of the goodsProList entry at
                // the tapped position under the key "product_id".
                Intent intent=new Intent(myActivity,ProductDetaActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("product_id",goodsProList.get(position).getProduct_id());
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyHistoryFragment");
        // Skips the load when onCreateAnimation already requested page 1 after the last pause.
        if(!isGetData){
            isGetData=true;
            page=1;
            getWoDeShouCang();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyHistoryFragment");
        // Clearing the flag lets the next onResume, or enter animation, start again from page 1.
        isGetData=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list contents and the adapter. The static flags are left as they are.
        goodsProList.clear();
        historyAdapter = null;
    }
    //清空浏览历史
    private void getQingKongLiShi() {
        ApiRequest apiRequest = new ApiRequest(myActivity, ApiUrls.historyDeleteUrl);
        apiRequest.removeAll(BaseActivity.access_token, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get()!=null){
                    Gson gson = new Gson();
                    JavaBean javaBean = gson.fromJson(response.get(), JavaBean.class);
                    // On success the history list is emptied and the empty entry shown. An error
                    // shows the server message, and a failed request leaves everything unchanged.
                    if (javaBean.getError()==0){
                        ToastUtils.showToast("清空成功");
                        goodsProList.clear();
                        historyAdapter.notifyDataSetChanged();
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
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Moves to the next page and requests it. A failure steps page back in onFailed.
            page++;
            getWoDeShouCang();
        }
    };
}

/*
 * Runs a search screen that takes a typed keyword, shows hot words fetched from the server and
 * shows a search history kept in an SQLite table. initDatas opens the database and binds the
 * history grid to hositorylist. onStart reloads that list from the table newest first, so
 * initDatas must run before it. Tapping a hot word records it in the table when it is missing,
 * keeping the table at most ten rows, then opens SearchProductActivity. A history tap or the
 * search button opens the same screen without recording. The database stays open until onDestroy.
 */
package com.obdetix.obdetix_ipad.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.adapter.SearchHistoryAdapter;
import com.obdetix.obdetix_ipad.adapter.HistoryListAdapter;
import com.obdetix.obdetix_ipad.database.DatabaseConfig;
import com.obdetix.obdetix_ipad.database.DatabaseHelper;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.bean.SearchHotBean;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private EditText search_edittext;
    private GridView search_hot_gridview;//获取热门搜索词汇
    private GridView search_history_gridview;//搜索历史记录
    private SearchHistoryAdapter hositoryadapter;
    /**
     * Mirror of the history table, newest first. dropLastAndPrepend rebuilds the table from it, so
     * it must match the table when a hot word is tapped.
     */
    private List<String> hositorylist = new ArrayList<>();
    /**
     * Filled only once, from the single hot-word request, and indexed by the hot grid's click
     * handler.
     */
    private List<String> hotorylist = new ArrayList<>();
    private SQLiteDatabase db;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initDatas() {
        //创建数据库
        db = new DatabaseHelper(this).getReadableDatabase();
        //数据适配器
        hositoryadapter=new SearchHistoryAdapter(SearchActivity.this,hositorylist);
        // The history grid does not wait for the hot words, so it shows even when they fail.
        search_history_gridview.setAdapter(hositoryadapter);
        //历史记录点击直接语录商品搜索跳转
        search_history_gridview.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", hositorylist.get(position));
            intent(SearchProductActivity.class, bundle);
        });

        //获取热门搜索词汇
        getReMenSouSuo();
    }

    @Override
    public void initListener() {
        findview(R.id.search_product).setOnClickListener(this);
        findview(R.id.finishactivity).setOnClickListener(this);
        findview(R.id.deleteall).setOnClickListener(this);
    }

    @Override
    public void initView() {
        search_edittext=findview(R.id.search_edittext);
        search_hot_gridview=findview(R.id.search_hot_gridview);
        search_history_gridview=findview(R.id.search_history_gridview);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    //删除搜搜数据
    private void deleteall(){
        if(hositorylist!=null&&hositorylist.size()>0){
            hositorylist.clear();
        }
        // Notified even when the list was already empty.
        hositoryadapter.notifyDataSetChanged();
        //原始数据库是hositorylist里面没有数据之后数据库也要删除
        db.delete(DatabaseConfig.tableName, null, null);
    }

    @Override
    public void proceeClicks(View view) {
        switch (view.getId()){
            case R.id.deleteall:
                /**删除全部数据**/
                deleteall();
                break;
            case R.id.search_product:
                /**根据关键词进行搜索**/
                if("".equals(search_edittext.getText().toString())){
                    showToast("请输入搜索内容");
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("keyword",search_edittext.getText().toString());
                    intent(SearchProductActivity.class,bundle);
                }
                break;
            case R.id.finishactivity:
                finish();
                break;
        }
    }

    /**
     * 获取热门搜索词汇
     */
    private void getReMenSouSuo(){
        // onFailed does nothing, so on a failed request the hot grid never gets an adapter and
        // stays empty, while history still works.
        new ApiRequest(this, ApiUrls.HOT_SEARCH_URL).getWithToken(access_token, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    SearchHotBean searchHotBean = new Gson().fromJson(response.get(), SearchHotBean.class);
                    if (searchHotBean.getError() == 0) {
                         setData(searchHotBean);

                    } else {
                        showToast(searchHotBean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailed(int what, String result, Object tag, Exception ex, int responseCode, long networkMillis) {

            }
        });
    }

    /**
     * 设置数据
     * @param searchHotBean
     */
    private void setData(SearchHotBean searchHotBean){

        hotorylist.addAll(searchHotBean.getData());
        HistoryListAdapter hotAdapter = new HistoryListAdapter(SearchActivity.this, hotorylist);
        search_hot_gridview.setAdapter(hotAdapter);

        //热门词点击：点击的词不在数据库中时存入，超过9条则删除最后一条，然后跳转
        search_hot_gridview.setOnItemClickListener((parent, view, position, id) -> {
            // Records the tapped word only when reseachsql finds no row for it; opens its results
            // either way.
            if (reseachsql(hotorylist.get(position)) == 0) {
                // More than 9 rows means 10 or more. With 10 rows a new word replaces the oldest,
                // so the count stays 10. With 9 rows inseat brings it to 10. The table therefore
                // tops out at ten rows.
                if (reseachsqlall() > 9) {
                    //大于9条时删除最后一条数据，把点击的词插入最前面。
                    dropLastAndPrepend(hotorylist.get(position));
                } else {
                    //不超过9条时直接添加到数据库。
                    inseat(hotorylist.get(position));
                }
            }
            // 存入完成进行商品搜索跳转
            Bundle bundle = new Bundle();
            bundle.putString("keyword", hotorylist.get(position));
            intent(SearchProductActivity.class, bundle);
        });
    }

    //删除最后一条，把新词插入最前面后重写数据库
    private void dropLastAndPrepend(String  word) {
        db.delete(DatabaseConfig.tableName, null, null);
        hositorylist.remove((hositorylist.size() - 1));
        hositorylist.add(0, word);
        for (int i = (hositorylist.size() - 1); i >= 0; i--) {
            ContentValues cv = new ContentValues();
            cv.put(DatabaseConfig.columnTitle, hositorylist.get(i));
            db.insert(DatabaseConfig.tableName, null, cv);
        }
    }

    //插入
    private void inseat(String word) {
        ContentValues cv = new ContentValues();
        cv.put(DatabaseConfig.columnTitle, word);
        db.insert(DatabaseConfig.tableName, null, cv);
    }

    //按条件查询
    private int reseachsql(String word) {
        Cursor cus = db.query(DatabaseConfig.tableName, null,
                DatabaseConfig.columnTitle + "=?", new String[]{
                        word}, null, null, null);
        int count = cus.getCount();
        cus.close();
        return count;
    }

    //查询所有数据
    private int reseachsqlall() {
        Cursor cursor = db.query(DatabaseConfig.tableName, null,
                null, null, null, null, null);
        Log.i("sdsdsasasd",cursor.getCount()+"");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    //查询所有数据并添加到local
    private void reseachsqlalldata() {
        if (hositorylist != null && hositorylist.size() > 0) {
            hositorylist.clear();
        }
        //读取数据库
        Cursor cursor = db.query(DatabaseConfig.tableName, null,
                null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            String search_name_sql = cursor.getString(cursor.getColumnIndex(DatabaseConfig.columnTitle));
            hositorylist.add(search_name_sql);
        }
        cursor.close();
        hositoryadapter.notifyDataSetChanged();
    }



    @Override
    protected void onStart() {
        // Runs on first display and again on returning from SearchProductActivity, so a word
        // recorded just before leaving shows up on return.
        super.onStart();
        //初始化完成获取数据库数据
        reseachsqlalldata();
    }

    @Override
    protected void onDestroy() {
        // Closed before the superclass teardown. db is opened only in initDatas, so it is set only
        // if initDatas has run.
        db.close();
        super.onDestroy();
    }

}

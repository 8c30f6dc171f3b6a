package com.obdetix.obdetix_ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdetix.obdetix_ipad.untils.ToastUtils;

/**
 * 基类fragment
 */
public  abstract  class BaseFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private SparseArray<View> sparseArray;
    private boolean isVisible = false;
    private boolean isInitVies = false;
    private  boolean isFristLoad = true;

    /**
     * Runs initListener and initDatas once for each new view, and only after the views exist and
     * the page has been shown; then loads the page (refresh) each time it is shown. Both
     * paths call it, so either order triggers it.
     */
    private  void lazyload(){
        if(isVisible && isInitVies){
            if(isFristLoad){
                //初始化监听
                initListener();
                initDatas();
                isFristLoad = false;
            }
            refresh();
        }

    }

    @Override
    public void onClick(View view) {
        proceeClicks(view);
    }

    public abstract void proceeClicks(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cache is recreated with each new view, so it never hands back views from an earlier
        // inflation.
        this.sparseArray=new SparseArray<>();
        rootView=inflater.inflate(getLayoutId(),container,false);
        initView();
        isInitVies=true;
        // A new view has no listeners or data yet, also when the page had a view before.
        isFristLoad=true;
        lazyload();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDatas();

    public abstract void initListener();

    public abstract void refresh();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            isVisible = true;
            lazyload();
        }else {
            // A hidden page loads nothing; it loads again when shown.
            isVisible = false;

        }
    }

    /**
     * Returns null before onCreateView. A lookup that finds nothing caches null, which reads as a
     * miss, so that id is searched again next time.
     */
    public <E extends View> E findView(int id) {
        if(rootView!=null){
            View view = sparseArray.get(id);
            if(view!=null){
                return (E) view;
            }
            view = rootView.findViewById(id);
            sparseArray.put(id,view);
            return (E) view;
        }

        return null;
    }
    public <E extends View> void setOnclick(E view){
        view.setOnClickListener(this);
    }
    public void tag(String msg) {
        ToastUtils.logDebug(msg);
    }
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
    public void intent(Class<?> cl) {

        Intent intent = new Intent(getActivity(), cl);
        Log.d("msg", "ok");
        startActivity(intent);


    }
    public void intent(Class<?> cl, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cl);
        intent.putExtras(bundle);
        Log.d("msg", "ok");
        startActivity(intent);

    }
}

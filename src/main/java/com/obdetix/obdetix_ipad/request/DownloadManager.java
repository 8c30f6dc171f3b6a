/*
 * Singleton that owns one NoHttp RequestQueue shared by every ApiRequest, created on the first
 * getInstance call. add checks connectivity first: when the network is up it queues the request
 * wrapped in a RequestCallbackWrapper; otherwise it shows a toast, stops BaseActivity's countdown
 * timer and opens NotNetworkerActivity instead of sending.
 */
package com.obdetix.obdetix_ipad.request;

import android.app.Activity;
import android.content.Intent;

import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.NotNetworkerActivity;
import com.obdetix.obdetix_ipad.untils.NetWorkUtils;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 单例类 管理请求
 */
public class DownloadManager {

    private RequestQueue requestQueue;
    /**
     * Separate from the request queue and created on the first getDownloadQueue call with a pool
     * size of 2.
     */
    private static DownloadQueue downloadQueue;
    private static DownloadManager instance;

    private DownloadManager() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * Synchronized so two threads calling it first at the same moment cannot each build their own
     * queue.
     */
    static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public static DownloadQueue getDownloadQueue() {
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue(2);
        }
        return downloadQueue;
    }

    /**
     * @param context    发起请求的activity
     * @param what       当前请求的标记，多个请求使用同一个回调时通过what区分
     * @param request    请求对象
     * @param callback   产生响应的回调方法
     * @param canCancel  点击对话框外部是否可取消
     * @param isLoading  是否显示dialog
     * @param <T>        响应数据类型
     */
    public <T> void add(final Activity context,
                        int what,
                        Request<T> request,
                        ResponseCallback<T> callback,
                        boolean canCancel,
                        boolean isLoading) {
        // When offline the request is never queued and the callback is never invoked, so callers
        // get neither onSucceed nor onFailed.
        if (NetWorkUtils.NetworkAvailable(context)) {
            requestQueue.add(what, request, new RequestCallbackWrapper<>(context, request, callback, canCancel, isLoading));
        } else {
            ToastUtils.showToast("网络不可用");
            //关闭定时
            BaseActivity.baseActivity.stopCountDownTimer();
            Intent intent = new Intent(context, NotNetworkerActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 取消所有请求
     */
    void cancelAll() {
        // Cancels every queued and running request from all callers at once.
        requestQueue.cancelAll();
    }
}

/*
 * Adapts NoHttp's OnResponseListener to the app's ResponseCallback and wraps the request in a
 * loading dialog. The dialog is built in the constructor only when an activity is given and
 * isLoading is true; onStart shows it, onFinish dismisses it, and cancelling it cancels the
 * request. onSucceed forwards the response unchanged. onFailed picks a message by exception type,
 * toasting only network, timeout and unknown-host errors, and then forwards the failure.
 */
package com.obdetix.obdetix_ipad.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

/**
 * 包装请求回调：显示加载对话框并提示错误信息
 */
public class RequestCallbackWrapper<T> implements OnResponseListener<T> {

    private Activity activity;
    private ResponseCallback<T> callback;
    private Request<?> request;
    /**
     * Null when no activity was given or isLoading was false; every dialog step checks for null
     * first.
     */
    private Dialog loadingDialog;

    RequestCallbackWrapper(Activity activity, Request<?> request, ResponseCallback<T> callback,
                           boolean canCancel, boolean isLoading) {
        this.activity = activity;
        this.request = request;

        if (activity != null) {
            if (isLoading) {
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
                loadingDialog = new Dialog(activity, R.style.loadingDialog);
                // canCancel governs only outside taps; other cancels, such as the back key, still
                // reach the cancel listener.
                loadingDialog.setCanceledOnTouchOutside(canCancel);
                loadingDialog.setContentView(dialogView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // Any cancel of the dialog cancels the underlying request through onCancel, so
                // closing it stops the call instead of only hiding the spinner.
                loadingDialog.setOnCancelListener(dialog -> onCancel(dialog));
            }
        }
        this.callback = callback;
    }

    private void onCancel(DialogInterface dialog) {
        request.cancel();
    }

    @Override
    public void onStart(int what) {
        // Skips showing when the activity is finishing, and the isShowing check keeps a repeated
        // onStart from showing it twice.
        if (loadingDialog != null && !activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Dismisses only while the activity is still alive and the dialog is actually showing.
        if (loadingDialog != null && !activity.isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // URL, cache, protocol and unrecognised errors are only logged; the user sees a toast only
        // for the first three cases.
        Exception e = response.getException();
        if (e instanceof NetworkError) {// 网络不好
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_please_check_network));
            ToastUtils.showToast(activity.getResources().getString(R.string.error_please_check_network));
        } else if (e instanceof TimeoutError) {// 请求超时
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_timeout));
            ToastUtils.showToast(activity.getResources().getString(R.string.error_timeout));
        } else if (e instanceof UnKnownHostError) {// 找不到服务器
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_not_found_server));
            ToastUtils.showToast(activity.getResources().getString(R.string.error_not_found_server));
        } else if (e instanceof URLError) {// URL是错的
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_url_error));
        } else if (e instanceof NotFoundCacheError) {
            // 未找到缓存
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_not_found_cache));
        } else if (e instanceof ProtocolException) {
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_system_unsupport_method));
        } else {
            ToastUtils.logDebug(activity.getResources().getString(R.string.error_unknow));
        }
        Logger.e("错误：" + e.getMessage());
        if (callback != null) {
            // Forwards null in the url position and the whole Response in the tag position, along
            // with the response code and network time.
            callback.onFailed(what, null, response, e, response.responseCode(), response.getNetworkMillis());
        }
    }
}

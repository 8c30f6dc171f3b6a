// Stand-in for the NoHttp library's OnResponseListener (com.yanzhenjie.nohttp.rest), which no registry
// serves: the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.rest;

/**
 * 全部在主线程回调，顺序是 onStart -> onSucceed 或 onFailed -> onFinish。
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}

/*
 * Caller-side contract: RequestCallbackWrapper calls onSucceed with the response, or onFailed with
 * the exception, response code and timing.
 */
package com.obdetix.obdetix_ipad.request;

import com.yanzhenjie.nohttp.rest.Response;

public interface ResponseCallback<T> {
    /**
     * 第一个参数是请求标记what，第二个参数是服务器返回的响应。
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败时回调，exception为失败原因。
     */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}

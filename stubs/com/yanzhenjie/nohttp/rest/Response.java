// Stand-in for the NoHttp library's Response (com.yanzhenjie.nohttp.rest), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.rest;

/**
 * 一个请求的结果：成功时是解析后的响应体，失败时是异常。
 */
public interface Response<T> {

    T get();

    Exception getException();

    /**
     * HTTP 状态码，没收到响应时是 0。
     */
    int responseCode();

    /**
     * 请求用去的时间（毫秒）。
     */
    long getNetworkMillis();
}

// Stand-in for the NoHttp library's NoHttp (com.yanzhenjie.nohttp), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 入口：保存全局设置，创建请求和队列。
 */
public class NoHttp {

    private static InitializationConfig config;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /**
     * This gives null if initialize was never called, so the first request fails with a
     * NullPointerException in BasicRequest. NoHttp itself throws an error that names the missing
     * initialize call.
     */
    static InitializationConfig getConfig() {
        return config;
    }

    /**
     * 响应体按 UTF-8 原样作为字符串返回。
     */
    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new Request<String>(url, requestMethod) {
            @Override
            protected String parse(String body) {
                return body;
            }
        };
    }

    /**
     * 3 个线程的请求队列
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod requestMethod, String fileFolder,
                                                        String filename, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, requestMethod, fileFolder, filename, isRange, isDeleteOld);
    }
}

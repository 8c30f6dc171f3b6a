// Stand-in for the NoHttp library's DownloadListener (com.yanzhenjie.nohttp.download), which no registry
// serves: the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

/**
 * 下载回调，全部在主线程。
 */
public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * allCount 是文件总字节数，服务器没给长度时为 -1。
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * progress 是 0-100 的百分比，fileCount 是已下载字节数，speed 是字节/秒。
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}

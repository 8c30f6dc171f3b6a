// Stand-in for the NoHttp library's DownloadQueue (com.yanzhenjie.nohttp.download), which no registry
// serves: the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载在线程池里执行，回调全部 post 到主线程。
 */
public class DownloadQueue {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * A request runs as soon as it is added and cannot be cancelled in this stub; NoHttp's queue
     * runs after start() and has stop and cancel calls.
     */
    public void add(int what, DownloadRequest request, DownloadListener listener) {
        executor.execute(() -> request.start(what, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                mainHandler.post(() -> listener.onDownloadError(what, exception));
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                mainHandler.post(() -> listener.onStart(what, isResume, rangeSize, responseHeaders, allCount));
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                mainHandler.post(() -> listener.onProgress(what, progress, fileCount, speed));
            }

            @Override
            public void onFinish(int what, String filePath) {
                mainHandler.post(() -> listener.onFinish(what, filePath));
            }

            @Override
            public void onCancel(int what) {
                mainHandler.post(() -> listener.onCancel(what));
            }
        }));
    }
}

// Stand-in for the NoHttp library's RequestQueue (com.yanzhenjie.nohttp.rest), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求在线程池里执行，回调全部 post 到主线程。
 */
public class RequestQueue {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;
    /**
     * 已加入、还没交付结果的请求，cancelAll 用
     */
    private final Set<Request<?>> requests = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-request");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * 已取消的请求不再回调 onSucceed/onFailed；开始前就取消的请求什么都不回调。
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        requests.add(request);
        executor.execute(() -> {
            if (request.isCanceled()) {
                requests.remove(request);
                return;
            }
            mainHandler.post(() -> listener.onStart(what));
            Result<T> response = new Result<>();
            long start = SystemClock.elapsedRealtime();
            try {
                response.result = request.execute();
            } catch (Exception e) {
                response.exception = e;
            }
            response.networkMillis = SystemClock.elapsedRealtime() - start;
            response.responseCode = request.responseCode;
            mainHandler.post(() -> {
                requests.remove(request);
                if (!request.isCanceled()) {
                    if (response.exception == null) {
                        listener.onSucceed(what, response);
                    } else {
                        listener.onFailed(what, response);
                    }
                }
                listener.onFinish(what);
            });
        });
    }

    /**
     * 取消本队列里排队中和执行中的所有请求
     */
    public void cancelAll() {
        for (Request<?> request : requests) {
            request.cancel();
        }
    }

    /**
     * Holds only the parsed body, the exception, the status code and the elapsed time, whereas
     * NoHttp's Response also gives the request, the headers and a success check; nothing here
     * provides those.
     */
    private static class Result<T> implements Response<T> {

        private T result;
        private Exception exception;
        private int responseCode;
        private long networkMillis;

        @Override
        public T get() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public int responseCode() {
            return responseCode;
        }

        @Override
        public long getNetworkMillis() {
            return networkMillis;
        }
    }
}

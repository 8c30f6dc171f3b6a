// Stand-in for the NoHttp library's InitializationConfig (com.yanzhenjie.nohttp), which no registry
// serves: the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局设置：超时、每个请求都带的头、失败重试次数。
 */
public class InitializationConfig {

    final int connectTimeout;
    final int readTimeout;
    final Map<String, String> headers;
    /**
     * 出现 IOException 时额外再试的次数
     */
    final int retry;

    private InitializationConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        headers = builder.headers;
        retry = builder.retry;
    }

    /**
     * context 只为和调用方一致，这里用不到。
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Keeps only timeouts, default headers and retries; NoHttp's own builder also sets cache,
     * cookie and SSL options, which this stub cannot take.
     */
    public static class Builder {

        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private Map<String, String> headers = new LinkedHashMap<>();
        private int retry;

        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder retry(int count) {
            retry = count;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}

// Stand-in for the NoHttp library's BasicRequest (com.yanzhenjie.nohttp), which no registry serves:
// the project's own replacement, written from the app's callers. It holds what string requests and
// download requests share: parameters, timeouts, headers, retry, cancel.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BasicRequest {

    private final String url;
    private final RequestMethod method;
    private final List<String[]> params = new ArrayList<>();
    private final Map<String, String> headers;
    private final int retry;
    private int connectTimeout;
    private int readTimeout;
    private volatile boolean canceled;

    /**
     * 超时、头和重试次数取自 NoHttp.initialize 的全局设置。
     */
    protected BasicRequest(String url, RequestMethod method) {
        InitializationConfig config = NoHttp.getConfig();
        this.url = url;
        this.method = method;
        headers = config.headers;
        retry = config.retry;
        connectTimeout = config.connectTimeout;
        readTimeout = config.readTimeout;
    }

    /**
     * 值为 null 的参数不发送。
     */
    public void add(String key, String value) {
        if (value != null) {
            params.add(new String[]{key, value});
        }
    }

    public void add(String key, int value) {
        add(key, Integer.toString(value));
    }

    public void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 发出请求并等到响应头：GET 把参数放进 URL，POST 放进表单体（UTF-8）。
     * IOException 时按全局 retry 次数再试。
     */
    protected HttpURLConnection connect() throws IOException {
        StringBuilder query = new StringBuilder();
        for (String[] param : params) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
        }
        URL target = new URL(url);
        if (method == RequestMethod.GET && query.length() > 0) {
            target = new URL(url + (target.getQuery() == null ? "?" : "&") + query);
        }
        for (int attempt = 0; ; attempt++) {
            try {
                // No cookie store is set, so cookies from a response are not sent on later
                // requests unless the app installs a CookieHandler. NoHttp by default saves
                // cookies and sends them back.
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                connection.setRequestMethod(method.name());
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (method == RequestMethod.POST) {
                    byte[] body = query.toString().getBytes("UTF-8");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                connection.getResponseCode();
                return connection;
            } catch (IOException e) {
                if (attempt >= retry || canceled) {
                    throw e;
                }
            }
        }
    }

    /**
     * 把 IOException 换成调用方按类型判断的 error.* 异常。
     */
    protected static Exception toError(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage(), e);
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage(), e);
        } else if (e instanceof MalformedURLException) {
            return new URLError(e.getMessage(), e);
        }
        return new NetworkError(e.getMessage(), e);
    }
}

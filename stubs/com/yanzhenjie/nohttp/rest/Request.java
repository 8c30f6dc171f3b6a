// Stand-in for the NoHttp library's Request (com.yanzhenjie.nohttp.rest), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class Request<T> extends BasicRequest {

    /**
     * 收到的 HTTP 状态码，没收到响应时是 0。
     */
    int responseCode;

    protected Request(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * 把 UTF-8 响应体转成结果。
     */
    protected abstract T parse(String body);

    /**
     * 在工作线程执行。任何 HTTP 状态码都读出响应体（错误码读 error stream，没有就是空串），
     * 网络错误抛出 error.* 异常。
     */
    T execute() throws Exception {
        try {
            HttpURLConnection connection = connect();
            responseCode = connection.getResponseCode();
            try (InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                }
                return parse(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw toError(e);
        }
    }
}

// Stand-in for the NoHttp library's UnKnownHostError (com.yanzhenjie.nohttp.error), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.error;

/**
 * 找不到服务器（域名解析失败）
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the NoHttp library's TimeoutError (com.yanzhenjie.nohttp.error), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.error;

/**
 * 连接或读取超时
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}

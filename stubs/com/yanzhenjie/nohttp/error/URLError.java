// Stand-in for the NoHttp library's URLError (com.yanzhenjie.nohttp.error), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.error;

/**
 * URL 写错了
 */
public class URLError extends Exception {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}

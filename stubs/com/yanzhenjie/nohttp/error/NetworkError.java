// Stand-in for the NoHttp library's NetworkError (com.yanzhenjie.nohttp.error), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.error;

/**
 * 网络不通（连接被拒、断开等其他 IO 错误）
 */
public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}

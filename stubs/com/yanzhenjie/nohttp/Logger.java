// Stand-in for the NoHttp library's Logger (com.yanzhenjie.nohttp), which no registry serves:
// the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * 日志开关和 tag，关闭时什么都不输出。
 */
public class Logger {

    private static boolean debug;
    private static String tag = "NoHttp";

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setTag(String logTag) {
        tag = logTag;
    }

    public static void e(Object msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

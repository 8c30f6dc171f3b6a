/*
 * Shows short toasts and debug logs through one context stored statically.
 */
package com.obdetix.obdetix_ipad.untils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.obdetix.obdetix_ipad.ObdeTixApplication;

/**
 * 全局提示和调试日志
 */
public class ToastUtils {

    private static final String TAG = "ObdeTixApplication";

    private static Context context;

    // 在Application里设置一次
    public static void setContext(Context ctx) {
        // Only the application context is kept, so no activity is held; this must run before
        // showToast, which otherwise hands Toast a null context.
        context = ctx.getApplicationContext();
    }

    // 短提示
    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // 只在debug打开时输出
    public static void logDebug(String msg) {
        if (ObdeTixApplication.debug) {
            // String.valueOf turns a null message into the text "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }
}

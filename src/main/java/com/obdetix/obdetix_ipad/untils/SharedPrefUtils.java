/*
 * Stores and reads strings in the private preferences file "obdetix_user".
 */
package com.obdetix.obdetix_ipad.untils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（登录信息）
 */
public class SharedPrefUtils {

    private static final String FILE_NAME = "obdetix_user";

    private static SharedPreferences getSp(Context ctx) {
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context ctx, String key, String value) {
        // apply writes to disk in the background but updates memory at once, so a getString right
        // after it returns the new value.
        getSp(ctx).edit().putString(key, value).apply();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return getSp(ctx).getString(key, defValue);
    }
}

/*
 * Reads this app's own version code and name from the package manager, returning 0 or an empty
 * string when the lookup throws NameNotFoundException.
 */
package com.obdetix.obdetix_ipad.untils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前apk版本信息
 */
public class AppUtils {

    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

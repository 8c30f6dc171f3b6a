package com.obdetix.obdetix_ipad.untils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdetix.obdetix_ipad.ObdeTixApplication;

/**
 * 网络状态
 */
public class NetWorkUtils {

    // 当前网络是否连接（context为空时用Application）
    public static boolean NetworkAvailable(Context context) {
        Context ctx = context == null ? ObdeTixApplication.getInstance() : context;
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Returns true only when ConnectivityManager has an active network that reports itself connected;
 * no active network gives false.
 */
package com.obdetix.obdetix_ipad.untils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


/**
 * 网络状态
 */
public class NetWorkUtils {

    // 当前网络是否连接
    public static boolean NetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

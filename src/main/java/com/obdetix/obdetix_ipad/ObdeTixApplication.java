/*
 * Application subclass that, when the process starts, stores itself as the static instance and
 * then sets up the shared libraries. It gives the toast helper its context and configures NoHttp
 * with 30-second connection and read timeouts, a fixed facility header and three retries. It also
 * starts the analytics SDK and JPush, and the static debug flag switches logging on or off for
 * both.
 */
package com.obdetix.obdetix_ipad;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * 全局控制器
 **/
public class ObdeTixApplication extends Application {

    private static ObdeTixApplication instance;

    /**
     * Returns the object stored by onCreate. If onCreate has not run yet, it returns a freshly
     * constructed object, not null.
     */
    public static synchronized ObdeTixApplication getInstance() {
        if (instance == null)
            return new ObdeTixApplication();
        else
            return instance;
    }


    /**
     * 控制Log输出开关
     */
    public static boolean debug=false;
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any library setup, so code that calls getInstance during that setup
        // already gets this object.
        instance = this;
        ToastUtils.setContext(this);

        // NoHttp
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                .connectionTimeout(30000)
                .readTimeout(30000)
                .addHeader("facility", "Android")
                .retry(3)
                .build());

        // The debug flag is read here once at startup, so changing it later does not affect NoHttp
        // or JPush logging.
        Logger.setDebug(debug);
        Logger.setTag("ObdeTixApplication");

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(debug);

    }
}

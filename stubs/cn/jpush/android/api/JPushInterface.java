// Stand-in for JPush's JPushInterface (cn.jpush.android.api): the project's own small replacement,
// written from the app's callers. Push is an outside service that can't be had here, so init and
// setDebugMode do nothing and there is never a registration ID.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    // 自定义消息送达时的广播 action
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    // 广播里装消息内容的 extra
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    // 没有推送服务就没有注册，返回空串
    public static String getRegistrationID(Context context) {
        return "";
    }
}

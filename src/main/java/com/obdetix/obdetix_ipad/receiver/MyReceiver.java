/*
 * Forwards the text of each JPush custom message, under BaseActivity.KEY_MESSAGE, as a local
 * broadcast with BaseActivity.MESSAGE_RECEIVED_ACTION; any other action is ignored.
 */
package com.obdetix.obdetix_ipad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.obdetix.obdetix_ipad.activity.BaseActivity;

/**
 * 极光推送的自定义消息（新订单、新客户进店），转成本地广播交给 BaseActivity 弹框
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Intent msgIntent = new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(BaseActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            // LocalBroadcastManager delivers only inside this process, so only screens registered
            // for that action get the message.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}

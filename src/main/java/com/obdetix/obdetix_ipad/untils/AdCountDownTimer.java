/*
 * Keeps one app-wide two-minute idle countdown whose end calls toAdvertisingActivity on the
 * activity passed most recently to getInstance. Each call rebinds that activity, so the end goes
 * to whichever screen asked last.
 */
package com.obdetix.obdetix_ipad.untils;

import android.os.CountDownTimer;

import com.obdetix.obdetix_ipad.activity.BaseActivity;

/**
 * 全局空闲计时：一段时间没有操作就打开屏保（广告页）。
 * 整个app只有一个计时器，每次 getInstance 换成当前的Activity
 */
public class AdCountDownTimer extends CountDownTimer {

    // 空闲时间：2分钟
    private static final long IDLE_TIME = 2 * 60 * 1000;

    private static AdCountDownTimer instance;

    private BaseActivity activity;

    private AdCountDownTimer() {
        // 120000 ms in total with a tick every 1000 ms; onTick does nothing, so only onFinish has
        // an effect.
        super(IDLE_TIME, 1000);
    }

    public static AdCountDownTimer getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new AdCountDownTimer();
        }
        instance.activity = activity;
        return instance;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.toAdvertisingActivity();
    }
}

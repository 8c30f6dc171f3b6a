/*
 * Splash screen that counts down five seconds on its skip button. It then opens MainActivity when
 * the inherited access_token is non-empty, or LoginActivity otherwise. initDatas starts
 * SkipCountDownTimer and calls the inherited read(), and any exception from read() sends the user
 * to LoginActivity with a toast. Tapping the button takes the same route as the timer's onFinish,
 * including starting the inherited myCountDownTimer on the MainActivity path.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 欢迎页
 */

public class WelcomeActivity extends BaseActivity {

    @SuppressLint("StaticFieldLeak")
    private SkipCountDownTimer timer;
    private Button tvTime;
    private TextView touch_update1_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initDatas() {
        touch_update1_name.setText("当前版本名：" + AppUtils.getVersionName(this));
        // Counts down 5000 ms in 1000 ms steps. onTick shows whole seconds by truncating, so 4300
        // ms left is shown as 4.
        timer = new SkipCountDownTimer(5000, 1000);
        timer.start();
        try {
            read();
        } catch (Exception e) {
            showToast("登录异常，请重新登录");
            intentTopClean(LoginActivity.class);
            finish();
        }
    }

    @Override
    public void initListener() {
        tvTime.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvTime = findview(R.id.tv_time);
        touch_update1_name = findview(R.id.touch_update1_name);
    }

    @Override
    public void proceeClicks(View v) {
        if (v.getId() == R.id.tv_time) {
            if (!"".equals(access_token)) {
                intentTopClean(MainActivity.class);
                timer.cancel();
                // The inherited myCountDownTimer is started only on the MainActivity path, after
                // the skip timer is cancelled.
                myCountDownTimer.start();
            } else {
                intentTopClean(LoginActivity.class);
            }
            finish();

        }
    }

    class SkipCountDownTimer extends CountDownTimer {

        SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvTime.setText("跳过（" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish() {
            if (!"".equals(access_token)) {
                intentTopClean(MainActivity.class);
                timer.cancel();
                myCountDownTimer.start();
            } else {
                intentTopClean(LoginActivity.class);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from navigating after this screen is destroyed. Nulling
        // the field makes a repeated check skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WelcomeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WelcomeActivity");
        MobclickAgent.onResume(this);
    }
}

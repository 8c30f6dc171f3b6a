/*
 * Keeps the user on a no-network screen and moves to MainActivity once the network is back. Each
 * resume checks at once; when offline it shows a toast and starts a 10-second CountDownTimer whose
 * finish checks again and restarts the timer while still offline, so checks repeat every 10
 * seconds. The close button runs the same check on demand and restarts the wait, the other button
 * opens Wi-Fi settings, and onPause cancels the timer so checks run only while the screen is in
 * front.
 */
package com.obdetix.obdetix_ipad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.NetWorkUtils;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class NotNetworkerActivity extends Activity {

    /**
     * Non-null only while a countdown runs; set by startCountdown and cleared by onPause and on
     * leaving for MainActivity.
     */
    private CountDownTimer countDownTimer;

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // onTick fires every second but does nothing; only onFinish checks, 10 seconds after
        // start.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (NetWorkUtils.NetworkAvailable(NotNetworkerActivity.this)) {
                    goToMainActivity();
                    countDownTimer.cancel();
                    countDownTimer = null;
                    finish();
                } else {
                    ToastUtils.showToast("请检查网络");
                    // start on the same timer runs the full 10 seconds again.
                    countDownTimer.start();
                }
            }

        };
        countDownTimer.start();
    }

    /**
     * 退出按钮的点击事件
     */
    private void onCloseClick(View view) {
        // Offline, the current wait is dropped and a new one starts, so a click 7 seconds in moves
        // the next check to 10 seconds after the click.
        if (NetWorkUtils.NetworkAvailable(this)) {
            goToMainActivity();
            countDownTimer.cancel();
            countDownTimer = null;
            finish();
        } else {
            ToastUtils.showToast("请检查网络");
            countDownTimer.cancel();
            countDownTimer = null;
            startCountdown();
        }
    }

    /**
     * 跳转到 MainActivity
     */
    private void goToMainActivity() {
        Intent intent = new Intent(NotNetworkerActivity.this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);// 标记，让MainActivity位于最顶层
        startActivity(intent);
    }

    /**
     * 打开wifi设置界面
     */
    private void openWifiSettings(View view) {
        // This screen stays on the back stack, so returning from settings runs onResume's check.
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_networker);
        findViewById(R.id.edittext_ok).setOnClickListener(view -> openWifiSettings(view));
        findViewById(R.id.edittext_colse).setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开本页就停止检查，回到本页时 onResume 重新开始
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MobclickAgent.onPageEnd("NotNetworkerActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NotNetworkerActivity");
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first start and the return from Wi-Fi settings.
        if (NetWorkUtils.NetworkAvailable(NotNetworkerActivity.this)) {
            goToMainActivity();
            // no timer exists on a resume: onPause has cancelled it
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            finish();
        } else {
            ToastUtils.showToast("请检查网络");
            startCountdown();
        }
    }
}

/*
 * Confirms a password before logging the user out. On server success it wipes the session kept in
 * BaseActivity's static fields and moves to the login screen. A length check gates the request,
 * and the reply decides whether any state is cleared.
 */
package com.obdetix.obdetix_ipad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.bean.JavaBean;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Extends plain Activity, so it reaches the session only through BaseActivity's static members and
 * the BaseActivity.baseActivity reference.
 */
public class OutAccountNumberActivity extends Activity {


    private EditText passwordEditText;


    @Override   
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_account_number);
        passwordEditText = findViewById(R.id.password_edittext);
        findViewById(R.id.password_edittext_ok).setOnClickListener(this::confirmPassword);
        findViewById(R.id.password_edittext_colse).setOnClickListener(this::closePage);
    }

    private void closePage(View v){
    finish();
    }

    private void confirmPassword(View view) {
        // Passwords of four characters or fewer get the error toast and no request: "abcd" is
        // rejected, while "abcde" is sent.
        if (passwordEditText.getText().toString().length() > 4) {
            // 退出
            requestLogout(passwordEditText.getText().toString());
        } else {
            ToastUtils.showToast("密码错误！");
           }

    }

    private void requestLogout(String userPassword) {
        // Sends the user id, token and password from the current static session values, so this
        // must happen before they are cleared below.
        new ApiRequest(this, ApiUrls.appLoginOutUrl).logout(BaseActivity.user_id, BaseActivity.access_token, userPassword, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                if (response.get() != null) {
                    JavaBean javaBean = new Gson().fromJson(response.get(), JavaBean.class);
                    if (javaBean.getError() == 0) {
                        // Clears each in-memory session field and passes eight empty strings to
                        // write. It then signs the analytics profile off, opens LoginActivity via
                        // intentTopClean and finishes this screen.
                        BaseActivity.access_token = "";
                        BaseActivity.user_id = "";
                        BaseActivity.user_photo = "";
                        BaseActivity.store_name = "";
                        BaseActivity.user_name = "";
                        BaseActivity.user_mobile = "";
                        BaseActivity.user_qrurl = "";
                        BaseActivity.user_address = "";
                        MobclickAgent.onProfileSignOff();
                        BaseActivity.baseActivity.write("", "","","","","","","");
                        BaseActivity.baseActivity.intentTopClean(LoginActivity.class);
                        finish();
                    } else {
                        ToastUtils.showToast(javaBean.getErrmsg());
                    }

                }

            }

            @Override           
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    /**
     * Analytics page start and end use the same page name so the pair matches.
     */
    @Override        
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OutAccountNumberActivity");
        MobclickAgent.onPause(this);
    }

    @Override       
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OutAccountNumberActivity");
        MobclickAgent.onResume(this);
    }
}

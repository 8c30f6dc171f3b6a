/*
 * Signs a user in. initDatas reads the JPush registration id. A tap on the login button checks the
 * phone number and password length, then postLoginTouch sends both with that id through
 * ApiRequest.login. The reply is parsed with Gson into UserInfon: error 0 copies the user fields
 * into the inherited session fields, reports the sign-in to Umeng, stores them through write, and
 * opens MainActivity before finishing; any other code shows the server message. The static
 * loginActivity exposes the live instance between initView and onDestroy.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.bean.UserInfon;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    /**
     * Account input; its text must pass isMobileNO before any request is sent, and it is sent as
     * the login account.
     */
    private EditText login_edittext;
    private EditText login_password_edittext;
    /**
     * Overlay that holds the QR image; the relative_sales_ranking_phone click flips it between
     * VISIBLE and GONE.
     */
    private RelativeLayout relative_erweima;
    private ImageView erweima_iamge;

    /**
     * Public static handle to the running instance, assigned in initView and reset to null in
     * onDestroy, so it is null before the views are set up and after destruction.
     */
    @SuppressLint("StaticFieldLeak")
    public static LoginActivity loginActivity;

    // 极光推送的registrationid
    private String registrationid;

    /**
     * Holds the last parsed login response and stays null until a response with a non-null
     * response.get() arrives.
     */
    private UserInfon userinfon = null;

    // 登录请求
    private void postLoginTouch() {
        ApiRequest apiRequest = new ApiRequest(this, ApiUrls.loginUrl);
        apiRequest.login(login_edittext.getText().toString(), login_password_edittext.getText().toString(), registrationid, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A null response.get(), or an empty body that parses to null, ends the callback
                // without any message to the user.
                if (response.get() != null) {
                    // Every non-null body replaces userinfon, whether it reports success or an
                    // error.
                    userinfon = new Gson().fromJson(response.get(), UserInfon.class);
                    if (userinfon != null && userinfon.getError() == 0) {

                        // Each value goes into an inherited field that other screens read, for
                        // example store_name and user_address in the MainActivity header;
                        // getData() must be non-null whenever error is 0.
                        access_token = userinfon.getData().getAccess_token();
                        user_photo = userinfon.getData().getUser_photo();
                        store_name = userinfon.getData().getStore_name();
                        user_name = userinfon.getData().getUser_name();
                        user_mobile = userinfon.getData().getUser_mobile();
                        user_qrurl = userinfon.getData().getUser_qrurl();
                        user_id = userinfon.getData().getUser_id();
                        user_address = userinfon.getData().getUser_address();

                        // 友盟统计
                        MobclickAgent.onProfileSignIn(user_id);

                        // 登录成功把数据存入本地
                        write(access_token, user_id, user_photo, store_name, user_name, user_mobile, user_qrurl, user_address);

                        // finish() removes the login screen after MainActivity is started.
                        intentTopClean(MainActivity.class);
                        finish();
                    } else if (userinfon != null) {
                        // A non-zero error only shows errmsg; the inherited fields and stored data
                        // keep their previous values.
                        showToast(userinfon.getErrmsg());
                    }
                }
            }

            // Network failures produce no message and change no state, so the user can simply tap
            // login again.
            @Override
            public void onFailed(int what, String msg, Object tag, Exception e, int responseCode, long networkMillis) {

            }
        });

    }

    /* 集成child的必须实现的方法 (1.布局文件id，2，初始化布局的方法，3，为布局方法设置点击事件的方法，4，数据初始化的方法) */
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The static handle is published before any view lookup.
        loginActivity = this;
        login_edittext = findview(R.id.login_edittext);
        login_password_edittext = findview(R.id.login_password_edittext);

        relative_erweima = findview(R.id.relative_erweima);
        erweima_iamge = findview(R.id.erweima_iamge);
    }

    @Override
    public void initListener() {
        findview(R.id.login_button).setOnClickListener(this);
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // Read once at setup; every later login tap sends this cached value.
        registrationid = JPushInterface.getRegistrationID(ObdeTixApplication.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the static never points at a destroyed activity.
        loginActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("LoginActivity");
        // The onPageEnd/onPause pair here matches the onPageStart/onResume pair in onResume, which
        // bounds the time Umeng records for this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {

            case R.id.login_button:
                // A request goes out only when the account passes isMobileNO and the password has
                // at least five characters: "1234" is rejected and "12345" passes. Either failure
                // shows the same toast, without saying which field is wrong.
                if (isMobileNO(login_edittext.getText().toString()) && login_password_edittext.getText().toString().length() > 4) {
                    // 登录网络请求
                    postLoginTouch();
                } else {
                    showToast("账号或密码出错");
                }

                break;
            case R.id.relative_sales_ranking_phone:
                // Each opening reloads the image from the fixed xcxqr.jpg path under BASE_URL,
                // passing R.mipmap.app_thumbnail along; closing only hides the panel.
                if (relative_erweima.getVisibility() == View.VISIBLE) {
                    relative_erweima.setVisibility(View.GONE);
                } else {
                    relative_erweima.setVisibility(View.VISIBLE);
                    // 获取二维码
                    ImageUtils.loadImage(this, R.mipmap.app_thumbnail, ApiUrls.BASE_URL + "data/xcxcode/xcxqr.jpg", erweima_iamge);
                }
                break;

        }
    }

}

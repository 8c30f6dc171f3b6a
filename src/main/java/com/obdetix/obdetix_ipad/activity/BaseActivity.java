/*
 * Common base for the app's pages. onCreate fixes the window, screen size and font scale, inflates
 * getLayoutId, then calls initView, initListener and initDatas in that order, and every click is
 * routed to proceeClicks. Static fields hold the logged-in user's data, which is reloaded from
 * SharedPreferences whenever access_token is empty on resume, and baseActivity holds the page
 * shown last. Touches and keys restart an idle AdCountDownTimer tied to the current page, and
 * toAdvertisingActivity pauses it. Messages arriving by local broadcast open a popup with a sound
 * that a five-second timer closes, and shared helpers fetch the cart count and check for app
 * updates.
 */
package com.obdetix.obdetix_ipad.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.bean.ShopCatBean;
import com.obdetix.obdetix_ipad.bean.TouchUpdate;
import com.obdetix.obdetix_ipad.fragment.MyShoppingCartNewFragment;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.AdCountDownTimer;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.AppUpdateTask;
import com.obdetix.obdetix_ipad.untils.AppUtils;
import com.obdetix.obdetix_ipad.untils.CacheUtils;
import com.obdetix.obdetix_ipad.untils.CompatToolbar;
import com.obdetix.obdetix_ipad.untils.FileUtils;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.obdetix.obdetix_ipad.untils.NetWorkUtils;
import com.obdetix.obdetix_ipad.untils.SharedPrefUtils;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.obdetix.obdetix_ipad.view.CustomPopupWindow;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cache used by findview, keyed by view id. It is created in onCreate, so findview must not be
     * called before then.
     */
    private SparseArray<View> mViews;
    public Bundle mSavedInstanceState;

    public CustomPopupWindow customPopupWindow;

    /**
     * Screen size in pixels, refreshed in every page's onCreate by getScreen. showMessagePopup
     * uses these values to place the popup.
     */
    public static int screenHeight;
    public static int screenWeith;

    /**
     * Last cart response, shared across pages. WoDeGouWuChe sets it together with CARTNUMBER, the
     * size of its list.
     */
    public static ShopCatBean shopCatBean;

    public AdCountDownTimer myCountDownTimer;

    /**
     * The page created or resumed last. The idle timer, the update check and getAndroidId use it
     * as their context, so it may not be this object.
     */
    public static BaseActivity baseActivity;

    /**
     * Built once when the class loads, from the application's external files directories, with a
     * trailing separator so file names can be appended.
     */
    public static String AppUpdateDir = ObdeTixApplication.getInstance().getApplicationContext().getExternalFilesDir("update") + File.separator;

    public static String VideoDir = ObdeTixApplication.getInstance().getApplicationContext().getExternalFilesDir("video") + File.separator;

    /**
     * Static session values, filled only by read. An empty access_token makes onResume reload all
     * of them from SharedPreferences.
     */
    public static String access_token = "";
    public static String user_id = "";
    public static String user_photo = "";
    public static String store_name = "";
    public static String user_name = "";
    public static String user_mobile = "";
    public static String user_qrurl = "";
    public static String user_address = "";
    public static int CARTNUMBER = 0;

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * 绑定监听事件,多个控件一起设置点击,调用setOnClick(推荐使用)
     */
    public abstract void initListener();

    public abstract void initDatas();

    @Override
    public void onClick(View v) {
        proceeClicks(v);
    }

    public abstract void proceeClicks(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mViews = new SparseArray<>();
        new CompatToolbar(this); //兼容低版本toolbar
        baseActivity = this;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getScreen();
        // Resetting the font scale before inflation means the layout is measured at the default
        // text size.
        keepFontSize();
        setContentView(getLayoutId());
        // Hooks run in this order, so initView must find the views that initListener wires and
        // that initDatas fills.
        initView();
        initListener();
        initDatas();

        // Set here only if still null. onResume fetches the instance again for this page anyway.
        if (myCountDownTimer == null) {
            myCountDownTimer = AdCountDownTimer.getInstance(baseActivity);
        }

    }

    public void getScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWeith = dm.widthPixels;
        ToastUtils.logDebug("高度" + screenHeight + "    宽度--->" + screenWeith);
    }

    /**
     * Returns the cached view, or looks it up and caches it. The cast is unchecked, so asking for
     * the wrong E fails with ClassCastException where the result is assigned, not here.
     */
    public <E extends View> E findview(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = findViewById(id);
            mViews.put(id, view);
        }
        return (E) view;
    }

    /**
     * 跳转
     *
     * @param target 目标Class
     */
    public void intent(Class<?> target) {
        Intent intent = new Intent(getApplicationContext(), target);
        startActivity(intent);
    }

    /**
     * 跳转
     *
     * @param target 目标Class
     * @param extra  数据集合
     */
    public void intent(Class<?> target, Bundle extra) {
        Intent intent = new Intent(getApplicationContext(), target);
        // If the target is already in the stack it is brought forward instead of being created
        // again. Its onNewIntent then swaps in these extras and recreates it.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); //设置启动模式，防止多次创建Activity(已启动 or 在任务栈中)
        intent.putExtras(extra);
        startActivity(intent);
    }

    /**
     * 页面跳转，清除目标之上的页面并关闭当前页
     *
     * @param target 目标Class
     */
    public void intentTopClean(Class<?> target) {
        Intent intent = new Intent(getApplicationContext(), target);
        // Pages above the target are cleared and this page finishes, so back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清除目标之上的页面
        startActivity(intent);
        finish();
    }

    /**
     * 批量设置控件点击事件
     *
     * @param view 视图View
     */
    public <E extends View> void setOnClick(View view) {
        // Routes the view's clicks to onClick, which forwards them to proceeClicks.
        view.setOnClickListener(this);
    }

    /**
     * 公共Dialog，封装规范
     *
     * @param contentViewId id
     * @param cancel        是否可以点击外侧消失
     * @return 返回Dailog
     */
    public Dialog CreateDialog(int contentViewId, Boolean cancel) {
        View view = LayoutInflater.from(this).inflate(contentViewId, null);
        final Dialog dialog = new Dialog(this, R.style.commonDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancel);    //设置外层是否可以点击，点击后取消Dialog
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);    //设置Dialog在屏幕中央显示

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前参数值
        // The window attributes are read and written back unchanged.
        dialogWindow.setAttributes(lp);

        // Consumes the back key, so the dialog closes only by an outside tap (when cancel is true)
        // or from code that holds the returned Dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        dialog.show();
        return dialog;
    }

    /**
     * 防止系统的字体缩放影响布局
     */
    private void keepFontSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void showToast(String str) {
        ToastUtils.showToast(str);
    }

    public static void tag(String msg) {
        ToastUtils.logDebug(msg);
    }

    /**
     * SharedPreferences写入工具类(提供本地缓存)
     *
     * @param userToken   用户Token
     * @param userId      用户id
     * @param userPhoto   用户头像
     * @param storeName   商城名称
     * @param userName    用户真实名字
     * @param userMobile  用户手机号码
     * @param qrCode      商城二维码
     * @param userAddress 用户地址
     */
    public void write(String userToken, String userId, String userPhoto, String storeName, String userName, String userMobile, String qrCode, String userAddress) {
        // Only the preferences are written. The static fields keep their values until read runs.
        SharedPrefUtils.putString(this, "access_token", userToken);
        SharedPrefUtils.putString(this, "user_id", userId);
        SharedPrefUtils.putString(this, "user_photo", userPhoto);
        SharedPrefUtils.putString(this, "store_name", storeName);
        SharedPrefUtils.putString(this, "user_name", userName);
        SharedPrefUtils.putString(this, "user_mobile", userMobile);
        SharedPrefUtils.putString(this, "user_qrurl", qrCode);
        SharedPrefUtils.putString(this, "user_address", userAddress);
    }

    @Override
    protected void onResume() {
        // Makes this the current page before the timer is fetched, so the idle timer belongs to
        // the screen that is actually shown.
        baseActivity = this;
        myCountDownTimer = AdCountDownTimer.getInstance(this); // 空闲计时回到当前显示的页面，停过计时的页面操作后也能重新计时

        // An empty token means the static session values are unset, so they are reloaded. If
        // reading throws, the stored values are blanked and the user is sent to LoginActivity.
        if ("".equals(access_token)) {
            tag("重新获取缓存数据");
            try {
                read();
            } catch (Exception e) {
                showToast("登录异常，请重新登录");
                baseActivity.write("", "", "", "", "", "", "", "");
                intentTopClean(LoginActivity.class);
            }
        }

        // Every resume logs the cache size and clears the app caches and the image memory cache.
        // Failures are only printed, so resume still completes.
        try {
            String cacheSize = CacheUtils.getCacheSize(ObdeTixApplication.getInstance());
            tag("Size" + cacheSize);
            CacheUtils.clearCache(ObdeTixApplication.getInstance());
            CacheUtils.clearAppCache(ObdeTixApplication.getInstance());
            new ImageUtils().clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();

    }

    /**
     * SharedPreferences读取工具类
     */
    public void read() {
        access_token = SharedPrefUtils.getString(this, "access_token", "");
        user_id = SharedPrefUtils.getString(this, "user_id", "");
        user_photo = SharedPrefUtils.getString(this, "user_photo", "");
        store_name = SharedPrefUtils.getString(this, "store_name", "");
        user_name = SharedPrefUtils.getString(this, "user_name", "");
        user_mobile = SharedPrefUtils.getString(this, "user_mobile", "");
        user_qrurl = SharedPrefUtils.getString(this, "user_qrurl", "");
        user_address = SharedPrefUtils.getString(this, "user_address", "");
    }

    /*============================================================搜订全局广播==============================================================*/

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_TITLE = "title";

    public static final String MESSAGE_RECEIVED_ACTION = "com.obdetix.MESSAGE_RECEIVED_ACTION";

    /**************************************************收到新订单、新用户进店会员等消息*************************************************************/

    private MessageReceiver mMessageReceiver;

    /**
     * A page receives messages only after calling this. The receiver is registered with
     * LocalBroadcastManager, so only broadcasts sent inside this app reach it, and onDestroy
     * unregisters it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the message action is handled. Any exception while parsing or showing it is
                // swallowed, so a malformed payload does not crash the page.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    setCostomMsg(messge);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /*============================================================搜订全局音频==============================================================*/

    // 获取通知信息并展示
    private void setCostomMsg(String msg) {
        try {
            // Expects a JSON object with a data object holding tp_image, tp_name and tp_id. A
            // missing data object makes data null, and the resulting NullPointerException is
            // swallowed, so no popup appears.
            JSONObject object = new JSONObject(msg);
            JSONObject data = object.optJSONObject("data");
            String tp_image = data.optString("tp_image");
            String tp_name = data.optString("tp_name");
            int tp_id = data.optInt("tp_id", 0);   // 1 为新订单，其余为新客户进店
            showMessagePopup(tp_image, tp_name, tp_id);
        } catch (Exception ignored) {
        }
    }

    private PopupCountDownTimer timer;

    private void showMessagePopup(String touxiang, String name, int typle_id) {
        if (customPopupWindow != null && customPopupWindow.isShowing()) customPopupWindow.dismiss(); // 新消息顶替还在显示的弹出框
        // Shown with NO_GRAVITY at x = screen width − 530 and y = screen height. For example, a
        // 2048-pixel-wide screen gives x = 1518.
        customPopupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.notification_tost_isshow_layout)
                .setwidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.pop_top_bottom)
                .build()
                .showAtLocation(R.layout.activity_main, Gravity.NO_GRAVITY, screenWeith - 530, screenHeight);

        // The close button only acts once a countdown has been started. It then dismisses the
        // popup and cancels the countdown.
        customPopupWindow.getItemView(R.id.notification_tost_colse).setOnClickListener(v -> { // 关闭 并停住 弹出框
            if (timer != null) {
                customPopupWindow.dismiss();
                timer.cancel();
            }
        });
        ImageView imageView = (ImageView) customPopupWindow.getItemView(R.id.notification_tost_pro);
        TextView textView = (TextView) customPopupWindow.getItemView(R.id.notification_tost_text);
        try {
            ImageUtils.loadImage(this, R.mipmap.app_thumbnail, touxiang, imageView);
            TextView userName = (TextView) customPopupWindow.getItemView(R.id.notification_tost_pro_name);
            userName.setText(name);
            // The countdown starts before the sound, so if MediaPlayer.create fails and the
            // exception is swallowed, the popup still closes after five seconds.
            startMainTimeConut();
            int raw;
            // tp_id 1 selects the new-order text and sound. Any other value, including the default
            // 0 for a missing id, selects the new-customer ones.
            if (1 == typle_id) {
                textView.setText("你的商城有新订单，请及时处理");
                raw = R.raw.dingdanmp;
            } else {
                textView.setText("你的商城有新客户进店啦");
                raw = R.raw.xinkehump;
            }
            //音频播放
            MediaPlayer mediaPlayer = MediaPlayer.create(this, raw);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release); // 播完释放
            mediaPlayer.start();

        } catch (Exception ignored) {
        }
    }

    // 开启倒计时
    private void startMainTimeConut() {
        if (timer != null) timer.cancel(); // 上一个弹出框的倒计时不再关新的弹出框
        // Runs for 5000 ms and ticks every 1000 ms.
        timer = new PopupCountDownTimer(5000, 1000);
        timer.start();
    }

    // 倒计时
    class PopupCountDownTimer extends CountDownTimer {
        PopupCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Dismisses whichever popup customPopupWindow holds at that moment, which is why a new
            // message cancels the previous timer first.
            if (customPopupWindow.isShowing()) customPopupWindow.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Dismisses as soon as a tick sees fewer than 1000 ms left, since integer division
            // gives 0. This can close the popup before onFinish, whose isShowing check then finds
            // nothing to do.
            if (0 == (millisUntilFinished / 1000) && customPopupWindow.isShowing())
                customPopupWindow.dismiss();
        }
    }


    /** ===============只要进入你那么这个app有网络并且屏幕有操作就重置空闲提示=============== **/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events restart the idle countdown only while the network is available.
        if (NetWorkUtils.NetworkAvailable(this)) {
            restartCountTime();
        } else if (myCountDownTimer != null) {
            // 只停计时，不清掉本页的计时器，有网后操作还能重新计时
            myCountDownTimer.cancel();
        }
        return super.dispatchKeyEvent(event);
    }

    /** ===============屏幕有操作就重置空闲提示=============== **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event, moves included, restarts the countdown before the event reaches the
        // views.
        restartCountTime();
        tag("重置时间");
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 计时器重置
     */
    public void restartCountTime() {
        // Does nothing after stopCountDownTimer or onDestroy has cleared the field, until onResume
        // fetches the timer again. The new instance is requested for baseActivity, the current
        // page.
        if (myCountDownTimer != null) {
            tag("计时重置");
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            myCountDownTimer = AdCountDownTimer.getInstance(baseActivity);
            myCountDownTimer.start();
        }
    }

    /**
     * 计时器停止
     */
    public void stopCountDownTimer() {
        // Unlike the cancels in dispatchKeyEvent and toAdvertisingActivity, this clears the field,
        // so touches will not restart the timer on this page until onResume.
        if (myCountDownTimer != null) {
            tag("计时停止");
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Called from within super.dispatchKeyEvent for key-down events that no view consumed, so
        // the timer can be restarted here as well.
        restartCountTime();
        tag("重置时间");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转 广告页
     */
    public void toAdvertisingActivity() {
        tag("停止时间");
        // The ad page opens with NEW_TASK. The timer is cancelled after startActivity is called.
        Intent intent = new Intent(this, AdvertisingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // 只停计时，不清掉本页的计时器，回到本页后触摸还能重新计时
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Receiver, popup timer and popup are released before the base teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (timer != null) timer.cancel();
        if (customPopupWindow != null && customPopupWindow.isShowing()) customPopupWindow.dismiss();
        super.onDestroy();
        // 已回到别的页面（或本页按新数据重建）时，计时属于那个页面，不停
        if (myCountDownTimer != null && baseActivity == this && !isChangingConfigurations()) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * 已在任务栈中的页面被带到前台时，按新的数据重新打开
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // replaceExtras copies the new extras onto the intent this page already holds. After
        // recreate, initView and initDatas read the new values through getIntent.
        getIntent().replaceExtras(intent);
        recreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobiles) {
        // Null or empty input returns false. matches needs the whole string to fit, so exactly 11
        // digits are required: 13900000000 passes, while 12000000000 fails on its second digit.
        if (TextUtils.isEmpty(mobiles)) return false;
        String telRegex = "[1][3456789]\\d{9}"; //"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        return mobiles.matches(telRegex);
    }

    /**
     * 跳转 购物车
     */
    public void toShopCarActivity() {
        // Opens MyActivity through intent with this bundle. An existing MyActivity is moved to the
        // front and rebuilt with the new index.
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        intent(MyActivity.class, bundle);

    }

    /**
     * 跳转 我的订单
     */
    public void toShopCarOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("index", 3);
        intent(MyActivity.class, bundle);

    }

    public void toOutAccountNumber() {
        // Without a token, the page shows an error toast and closes instead of opening
        // OutAccountNumberActivity.
        if (!"".equals(access_token))
            intent(OutAccountNumberActivity.class);
        else {
            showToast("异常");
            finish();
        }
    }

    /**
     * 跳转 搜索
     */
    public void toSearchActivity() {
        intent(SearchActivity.class);
    }

    /**
     * 我的购物车 刷新
     */
    // 购物车数量
    public void WoDeGouWuChe(boolean request) {
        // request is passed on to getWithToken. With error code 0, CARTNUMBER becomes the list
        // size, and the cart fragment reloads if its static reference is set. With another code
        // and a live fragment, the server message is shown and to_xianhuo replaces the list. A
        // failed request changes nothing.
        new ApiRequest(BaseActivity.this, ApiUrls.cartSearchUrl)
                .getWithToken(access_token, request, new ResponseCallback<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (response.get() != null) {
                            shopCatBean = new Gson().fromJson(response.get(), ShopCatBean.class);
                            if (shopCatBean.getError() == 0) {
                                CARTNUMBER = shopCatBean.getData().getList().size();
                                MyShoppingCartNewFragment shoppingCartNewFragment = MyShoppingCartNewFragment.myShoppingCartNewFragment;
                                if (shoppingCartNewFragment != null) // 不为空为启动页面
                                    shoppingCartNewFragment.addShopCartData();
                            } else if (MyShoppingCartNewFragment.myShoppingCartNewFragment != null) {
                                ToastUtils.showToast(shopCatBean.getErrmsg());

                                MyShoppingCartNewFragment.myShoppingCartNewFragment.to_xianhuo.setVisibility(View.VISIBLE);
                                MyShoppingCartNewFragment.myShoppingCartNewFragment.listview.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                    }
                });

    }

    // apk更新
    public void getTOUCHUPDATE() {
        new ApiRequest(BaseActivity.this, ApiUrls.planTouchUpdateUrl)
                .getUserInfo(access_token, user_id, new ResponseCallback<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        if (response.get() != null) {
                            TouchUpdate touchUpdate = new Gson().fromJson(response.get(), TouchUpdate.class);
                            if (touchUpdate.getError() == 0) {
                                // Compares the installed version code with the server's. For
                                // example, installed 12 against server 13 clears AppUpdateDir and
                                // starts AppUpdateTask with the download URL, while 13 against 13
                                // does nothing.
                                int Versioncode = AppUtils.getVersionCode(baseActivity); // 获取当前apk 版本号
                                if (Versioncode < touchUpdate.getData().getVersion_code()) {
                                    if (FileUtils.fileExists(AppUpdateDir)) {
                                        FileUtils.deleteFile(AppUpdateDir);
                                    }
                                    AppUpdateTask appUpdateTask = new AppUpdateTask(baseActivity);
                                    appUpdateTask.execute(touchUpdate.getData().getApp_down_url());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                    }
                });


    }


    public static String getAndroidId() {
        // Reads through baseActivity, so a page must have been created first. A null ID is
        // returned as an empty string.
        String androidId = Settings.Secure.getString(baseActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

}

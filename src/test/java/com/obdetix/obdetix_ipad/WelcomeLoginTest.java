/*
 * Checks welcome routing and the idle timer it starts, login and its rejections, and the store QR
 * panel. Two helpers read results back: shownUrl takes the address from Glide's request on the
 * view's tag, and stored reads the login preferences. The AnalyticsProfile shadow records the id
 * the login hands to sign-in. Tests open screens with open/start and assert which activity
 * follows, often after advancing the main looper.
 */
package com.obdetix.obdetix_ipad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.AdvertisingActivity;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.LoginActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.WelcomeActivity;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Welcome routing (and the idle timer it starts), login, the store QR panel.
 */
public class WelcomeLoginTest extends AppTestSupport {

    /** The address Glide was asked to show in the view (the request Glide keeps on the view's tag). */
    static String shownUrl(ImageView view) throws Exception {
        // The private "model" field of Glide's request holds the address; reflection reads it from
        // the request kept on the view's tag.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(view.getTag()));
    }

    static String stored(String key) {
        // A missing key reads as "", which the tests use for "nothing stored".
        return RuntimeEnvironment.getApplication().getSharedPreferences("obdetix_user", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Fills both fields and clicks login; callers wait for the outcome themselves.
     */
    private LoginActivity typeLogin(String user, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_edittext)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void welcomeRoutesToLoginThenToHomeOnceALoginIsStored() {
        open(WelcomeActivity.class, new Intent());
        // No login stored yet, so after the 5 second timer welcome opens the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        follow(LoginActivity.class);

        logIn();
        // Only the preferences keep the login now, so welcome must restore the token from them.
        BaseActivity.access_token = ""; // a new start: only the stored login is left
        ActivityController<WelcomeActivity> welcome = start(WelcomeActivity.class, new Intent());
        // Tapping the countdown skips the wait and routes at once.
        welcome.get().findViewById(R.id.tv_time).performClick();
        assertTrue(welcome.get().isFinishing());
        follow(MainActivity.class);
        assertEquals(stored("access_token"), BaseActivity.access_token);
        // Welcome is destroyed, yet after two untouched minutes the advertising screen opens, so
        // the idle timer outlives it.
        welcome.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES); // home left untouched
        follow(AdvertisingActivity.class);
    }

    /** What the login hands the analytics service as the profile. */
    @Implements(MobclickAgent.class)
    public static class AnalyticsProfile {
        /**
         * Last profile passed to onProfileSignIn; set only when the shadow is active.
         */
        static String id;

        @Implementation
        protected static void onProfileSignIn(String profile) {
            id = profile;
        }
    }

    @Test
    @Config(shadows = AnalyticsProfile.class)
    public void loginStoresTheAccountAndOpensHome() {
        LoginActivity login = typeLogin(USER, PASSWORD);
        waitFor(login::isFinishing);
        MainActivity main = follow(MainActivity.class);
        assertFalse(stored("access_token").isEmpty());
        assertEquals(BaseActivity.access_token, stored("access_token"));
        assertEquals("1001", stored("user_id"));
        assertEquals("1001", AnalyticsProfile.id); // the user, not the session's token
        assertEquals("服务商：演示灯饰旗舰店", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void loginRejectsABadNumberOrShortPasswordAndShowsTheServersError() {
        typeLogin("12800138000", PASSWORD);
        // A number the app rejects and a 4-digit password both fail locally with the same toast,
        // before any request.
        assertEquals("账号或密码出错", lastToast());
        typeLogin(USER, "1234");
        assertEquals("账号或密码出错", lastToast());
        LoginActivity login = typeLogin(USER, "654321");
        // A well-formed but wrong password reaches the server, whose own message differs in one
        // character from the local one.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves both the stored and the in-memory token empty.
        assertEquals("", stored("access_token"));
        assertEquals("", BaseActivity.access_token);
    }

    @Test
    public void qrPanelTogglesAndShowsTheStoreImage() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        View panel = login.findViewById(R.id.relative_erweima);
        ImageView image = login.findViewById(R.id.erweima_iamge);
        // The same view toggles the panel: the first click shows it, the second hides it.
        login.findViewById(R.id.relative_sales_ranking_phone).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(ApiUrls.BASE_URL + "data/xcxcode/xcxqr.jpg", shownUrl(image));
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable); // the server's picture replaces the placeholder
        login.findViewById(R.id.relative_sales_ranking_phone).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.relative_sales_ranking_phone).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_erweima).getVisibility());
        // Once logged in, the main screen shows the store's own QR image instead of the fixed one
        // on the login screen.
        assertEquals(ApiUrls.BASE_URL + "files/store_qr.png", shownUrl(main.findViewById(R.id.erweima_iamge)));
    }
}

package com.obdetix.obdetix_ipad;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.EditText;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.LoginActivity;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: a fresh stand-in shop server for each test, the app's static login state
 * cleared, video lengths for the host's media reader, and the steps the host and a user take (open a screen, follow the screen it started, wait
 * for the server's answer, read the last toast).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static final String USER = "13800138000";
    protected static final String PASSWORD = "123456";
    protected static final int PORT = URI.create(ApiUrls.BASE_URL).getPort();

    protected ShopServer server;

    @Before
    public void startShop() throws Exception {
        server = ShopServer.start(PORT);
        BaseActivity.access_token = "";
        BaseActivity.user_id = "";
        BaseActivity.user_photo = "";
        BaseActivity.store_name = "";
        BaseActivity.user_name = "";
        BaseActivity.user_mobile = "";
        BaseActivity.user_qrurl = "";
        BaseActivity.user_address = "";
        BaseActivity.CARTNUMBER = 0;
        // The host's media reader gives the stand-in's placeholder videos a length, as real files have.
        for (int i = 1; i <= 3; i++) {
            ShadowMediaMetadataRetriever.addMetadata(ApiUrls.BASE_URL + "files/video" + i + ".mp4",
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        }
    }

    @After
    public void stopShop() {
        server.stop();
    }

    /** Logs the demo account in through the login screen, which stores the login; a login stored before is dropped. */
    protected void logIn() {
        BaseActivity.access_token = "";
        SharedPrefUtils.putString(RuntimeEnvironment.getApplication(), "access_token", "");
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_edittext)).setText(USER);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> !"".equals(BaseActivity.access_token));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** Opens a screen and keeps its controller, to take it through the rest of its life. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        idle();
        return controller;
    }

    /** The user leaves a screen for the one under it, in the order the host runs their lives. */
    protected static void back(ActivityController<?> from, ActivityController<?> to) {
        from.get().finish();
        from.pause();
        to.resume();
        from.stop().destroy();
    }

    /** The screen the app started last, after checking it is the expected one. */
    protected static Intent next(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the app started last, as the host would. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        return open(screen, next(screen));
    }

    /** Runs the main thread until the condition holds, giving the request threads time to answer. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Checks logging out through OutAccountNumberActivity, and the no-network screen
 * NotNetworkerActivity. Logout is confirmed by typing a password and pressing OK; with the right
 * password both the logout screen and home finish, login opens, and the token and store name are
 * emptied in BaseActivity and in storage. The offline tests take away the active network through
 * Robolectric's ConnectivityManager shadow, so that a request from home sends the app to the
 * no-network screen. They then advance the main looper's clock to see whether that screen returns
 * home once the network is back, and whether home's idle timer, which opens AdvertisingActivity,
 * survives the trip.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.AdvertisingActivity;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.LoginActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.NotNetworkerActivity;
import com.obdetix.obdetix_ipad.activity.OutAccountNumberActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.TimeUnit;

import static com.obdetix.obdetix_ipad.WelcomeLoginTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out and the no-network screen.
 */
public class LogoutOfflineTest extends AppTestSupport {

    /**
     * Types the password and presses OK; any check or request that follows starts from that click.
     */
    private static void confirm(OutAccountNumberActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.password_edittext)).setText(password);
        screen.findViewById(R.id.password_edittext_ok).performClick();
    }

    @Test
    public void logoutWithTheRightPasswordClearsTheLoginAndOpensLogin() {
        logIn();
        ActivityController<MainActivity> home = start(MainActivity.class, new Intent());
        MainActivity main = home.get();
        main.findViewById(R.id.is_pingbao).performClick(); // the screensaver opens and closes first
        home.pause();
        // Home is paused while the screensaver runs, and back returns to it, as a user leaving the
        // screensaver would.
        ActivityController<AdvertisingActivity> ads = start(AdvertisingActivity.class, next(AdvertisingActivity.class));
        back(ads, home);
        main.findViewById(R.id.outaccountnumber).performClick();
        OutAccountNumberActivity logout = follow(OutAccountNumberActivity.class);
        confirm(logout, PASSWORD);
        // The logout screen finishes only after the server's answer, so it is polled rather than
        // checked at once.
        waitFor(logout::isFinishing);
        assertTrue(main.isFinishing());
        follow(LoginActivity.class);
        // stored reads the saved value by key; both memory and storage must be emptied.
        assertEquals("", BaseActivity.access_token);
        assertEquals("", BaseActivity.store_name);
        assertEquals("", stored("access_token"));
        assertEquals("", stored("user_id"));
    }

    @Test
    public void logoutRejectsAShortPasswordAndShowsTheServersErrorForAWrongOne() {
        logIn();
        String token = BaseActivity.access_token;
        open(MainActivity.class, new Intent());
        OutAccountNumberActivity logout = open(OutAccountNumberActivity.class, new Intent());
        // A four-character password is refused on the device at once, with a toast ending in a
        // full-width exclamation mark; a wrong six-character one goes to the server, whose message
        // has none.
        confirm(logout, "1234");
        assertEquals("密码错误！", lastToast());
        confirm(logout, "654321");
        waitFor(() -> "密码错误".equals(lastToast()));
        assertFalse(logout.isFinishing());
        // After both failures the token is unchanged in memory and in storage.
        assertEquals(token, BaseActivity.access_token);
        assertEquals(token, stored("access_token"));
    }

    @Test
    public void withoutANetworkARequestOpensTheNoNetworkScreenWhichReturnsHomeOnceOnline() {
        logIn();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The live network info is kept so it can be restored later; setting null makes the app
        // see no network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        open(MainActivity.class, new Intent()); // its cart count request finds no network
        NotNetworkerActivity offline = follow(NotNetworkerActivity.class);
        assertEquals("请检查网络", lastToast());
        // Clearing the started activities lets the next check see only what the screen starts
        // during the next 10 seconds.
        app.clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertNull(app.getNextStartedActivity()); // still offline: it waits again

        // With the network back, within 10 seconds the screen starts home with the new-task and
        // clear-top flags and finishes itself.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Intent home = next(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void leftWithTheBackButtonTheNoNetworkScreenStopsCheckingAndHomeKeepsItsIdleTimer() {
        logIn();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> home = start(MainActivity.class, new Intent());
        home.pause();
        // The no-network screen is started from the intent home sent, then left with back after
        // the network returns.
        ActivityController<NotNetworkerActivity> offline = start(NotNetworkerActivity.class, next(NotNetworkerActivity.class));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        back(offline, home);
        app.clearNextStartedActivities();
        // A touch on home at time zero; in the next 10 seconds nothing may start, although the
        // network is back.
        home.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertNull(app.getNextStartedActivity()); // the screen left behind opens nothing
        // Two more minutes of clock let home's idle timer open the screensaver, so leaving the
        // no-network screen did not stop it.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        next(AdvertisingActivity.class);
    }
}

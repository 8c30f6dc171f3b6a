/*
 * Drives MainActivity's idle timer with Robolectric's main-looper clock. touch sends one down
 * event, wait moves the clock forward and runs what falls due, and follow takes the next started
 * activity. The tests show that 120 s without a touch starts AdvertisingActivity, which shows the
 * next ad every 4 s and finishes on a tap. They also show that returning from the ad screen, a
 * back key pressed while offline, and coming back from another screen each let the timer run
 * again.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.AdvertisingActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.activity.XianHuoActivity01;
import com.obdetix.obdetix_ipad.untils.ApiUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static com.obdetix.obdetix_ipad.WelcomeLoginTest.shownUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screensaver (ad screen) after the idle time, on the screen that is showing.
 */
public class ScreensaverTest extends AppTestSupport {

    private static void touch(MainActivity screen) {
        // Only ACTION_DOWN is sent, with event times 0.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }

    private static void wait(int seconds) {
        // Advances the paused main looper's clock and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void idleTimeOpensTheAdScreenWhichCyclesTheAdsAndClosesOnATap() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        touch(main);
        wait(90);
        // 90 s after the first touch; counting from this touch, 90 more leaves the 120 s
        // unreached.
        touch(main); // a touch starts the two idle minutes again
        wait(90);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // 120 s since the second touch, so the ad screen starts.
        wait(30);
        AdvertisingActivity ads = follow(AdvertisingActivity.class);
        waitFor(() -> ads.findViewById(R.id.imageView_m) != null);
        ImageView picture = ads.findViewById(R.id.imageView_m);
        int count = server.data.ads.size();
        // count + 1 rounds; i % count wraps the last round to 0. With 3 ads the pictures are 0, 1,
        // 2, 0.
        for (int i = 0; i <= count; i++) { // every 4 s the next picture, then the first again
            assertEquals(ApiUrls.BASE_URL + server.data.ads.get(i % count).ad_picture, shownUrl(picture));
            wait(4);
        }
        picture.performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void afterTheScreensaverButtonATouchStartsTheIdleTimerAgain() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        // This button opens the ad screen at once, without the idle wait.
        main.findViewById(R.id.is_pingbao).performClick();
        AdvertisingActivity ads = follow(AdvertisingActivity.class);
        waitFor(() -> ads.findViewById(R.id.imageView_m) != null);
        ads.findViewById(R.id.imageView_m).performClick();
        assertTrue(ads.isFinishing());

        touch(main); // back home
        wait(120);
        follow(AdvertisingActivity.class);
    }

    @Test
    public void aTouchOnlineAfterAKeyOfflineStartsTheIdleTimerAgain() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The back key arrives with no active network; the network is restored before the touch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        touch(main);
        wait(120);
        follow(AdvertisingActivity.class);
    }

    @Test
    public void backOnHomeAnUntouchedHomeOpensTheScreensaver() {
        logIn();
        ActivityController<MainActivity> home = start(MainActivity.class, new Intent());
        home.get().findViewById(R.id.main_chanpinku).performClick();
        home.pause();
        ActivityController<XianHuoActivity01> library = start(XianHuoActivity01.class, next(XianHuoActivity01.class));
        library.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from the product library to home, with no touch on home afterwards.
        back(library, home);
        wait(120);
        follow(AdvertisingActivity.class);
    }
}

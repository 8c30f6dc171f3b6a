/*
 * Checks the home screen, MainActivity: the store details and avatar it shows, the cart count it
 * reloads on resume, the screen each button starts, the update check, and the popup shown for
 * pushed messages. Sounds are observed through Robolectric's ShadowMediaPlayer: the @Before hook
 * supplies media info for any source and records each created player's shadow in players, which
 * playingSound then scans. Pushes are simulated by broadcasting the JPush message action to the
 * application, and the popup is read from the activity's customPopupWindow field. The update test
 * reads the downloaded file back from the folder it sets in BaseActivity.
 */
package com.obdetix.obdetix_ipad;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.MainActivity;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.view.CustomPopupWindow;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.obdetix.obdetix_ipad.WelcomeLoginTest.shownUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home screen, update check, push popup.
 */
public class HomeTest extends AppTestSupport {

    /**
     * Filled by the create listener; JUnit builds a new test instance for each test, so each test
     * starts with an empty list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void listenToSounds() {
        // The shadow player needs media info for a data source before it will accept it, so an
        // empty info is returned for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Returns the resource id of the first player in the STARTED state, or 0 when none is playing,
     * a value no Android resource id has.
     */
    private int playingSound() {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) return player.getSourceResId();
        }
        return 0;
    }

    private static String text(CustomPopupWindow popup, int id) {
        return ((TextView) popup.getItemView(id)).getText().toString();
    }

    /** The push service hands a custom message to the app. */
    private static void push(String message) {
        // The payload travels in EXTRA_MESSAGE, and idle lets the receiving code show the popup
        // before the caller inspects it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        idle();
    }

    @Test
    public void homeShowsTheStoreAndCartCountAndEachButtonOpensItsScreen() throws Exception {
        logIn();
        ActivityController<MainActivity> home = start(MainActivity.class, new Intent());
        MainActivity main = home.get();
        assertEquals("服务商：演示灯饰旗舰店", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals("地址：广东省中山市古镇镇同益路88号", ((TextView) main.findViewById(R.id.user_localtion)).getText().toString());
        assertEquals(ApiUrls.BASE_URL + "files/avatar.png", shownUrl(main.findViewById(R.id.sales_ranking_image_def_pepro)));

        // two lines go into the cart elsewhere, then the user comes back home
        boolean[] saved = {false};
        // Two cart lines are saved straight through the request layer while home stays open, so
        // only a reload can bring the new count to the screen.
        new ApiRequest(main, ApiUrls.cartSubmitUrl).saveCart(BaseActivity.access_token,
                "[{\"variable_id\":\"10101\",\"product_number\":\"1\",\"order_remark\":\" \"},"
                        + "{\"variable_id\":\"10102\",\"product_number\":\"2\",\"order_remark\":\" \"}]",
                new ResponseCallback<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        saved[0] = true;
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    }
                });
        waitFor(() -> saved[0]);
        // Pausing and resuming home makes it request the cart count again; the count is 2 lines,
        // not the 3 units ordered (1 + 2).
        home.pause().resume();
        waitFor(() -> BaseActivity.CARTNUMBER == 2);

        // buttons and screens are parallel arrays: each click must start the activity named at the
        // same index, with the expected extra.
        int[] buttons = {R.id.main_chanpinku, R.id.main_xinpin, R.id.main_paihangbang, R.id.main_shipin,
                R.id.main_shoucangjia, R.id.main_gouwuche, R.id.main_lishi, R.id.sousuo, R.id.is_wode,
                R.id.outaccountnumber, R.id.is_pingbao};
        String[] screens = {"XianHuoActivity01 -", "XianHuoActivity01 new", "SalesRankingActivity -",
                "VideoListActivity -", "MyActivity 1", "MyActivity 2", "MyActivity 0", "SearchActivity -",
                "MyActivity 3", "OutAccountNumberActivity -", "AdvertisingActivity -"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Bundle extras = next.getExtras();
            // The expected tag is the short class name plus the index extra when present,
            // otherwise the activity extra; an intent without extras gives "-".
            String extra = extras == null ? "-" : String.valueOf(extras.containsKey("index") ? extras.get("index") : extras.get("activity"));
            // The regex strips everything up to the last dot, leaving the bare class name.
            assertEquals(screens[i], next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + extra);
        }
    }

    @Test
    public void updateDownloadsAndInstallsOnlyAHigherVersion() throws Exception {
        // as at a process start: the download folder of this run's app
        BaseActivity.AppUpdateDir = RuntimeEnvironment.getApplication().getExternalFilesDir("update") + File.separator;
        logIn();
        // The dialog left by logging in is kept, so the update check's own loading dialog can be
        // told apart from it.
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        open(MainActivity.class, new Intent());
        // the update check's loading dialog comes and goes: the answer (the installed version 1) is handled
        waitFor(() -> ShadowDialog.getLatestDialog() != loginDialog && !ShadowDialog.getLatestDialog().isShowing());
        // The served version equals the installed one, so no install screen may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Raising the served version above the installed one makes the next home start download
        // the package and start its install.
        server.data.app.version_code = 2;
        open(MainActivity.class, new Intent());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        // The served package is read from the test resources, taking available() as its whole
        // length; the read must fill the array.
        try (InputStream in = getClass().getResourceAsStream("/shopserver/files/shop-update.apk")) {
            served = new byte[in.available()];
            assertEquals(served.length, in.read(served));
        }
        // The file saved as update.apk must match the served bytes exactly.
        assertArrayEquals(served, Files.readAllBytes(new File(BaseActivity.AppUpdateDir, "update.apk").toPath()));
    }

    @Test
    public void aPushedOrderShowsThePopupWithItsSoundAndClosesAfterFiveSeconds() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        // tp_id 1 selects the new-order text and sound, while the visitor test's tp_id 2 selects
        // the others.
        push("{\"data\":{\"tp_image\":\"" + ApiUrls.BASE_URL + "files/buyer.png\",\"tp_name\":\"王女士\",\"tp_id\":1}}");
        CustomPopupWindow popup = main.customPopupWindow;
        assertTrue(popup.isShowing());
        assertEquals("王女士", text(popup, R.id.notification_tost_pro_name));
        assertEquals("你的商城有新订单，请及时处理", text(popup, R.id.notification_tost_text));
        assertEquals(ApiUrls.BASE_URL + "files/buyer.png", shownUrl((ImageView) popup.getItemView(R.id.notification_tost_pro)));
        assertEquals(R.raw.dingdanmp, playingSound());
        // The popup must still show after 3 seconds and be gone after 5 in total, so it closes
        // between the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(popup.isShowing());
        for (ShadowMediaPlayer player : players) { // each player is released once the sound has played
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void aPushedVisitorShowsItsOwnTextAndSoundAndTheCloseButtonCloses() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        push("{\"data\":{\"tp_image\":\"\",\"tp_name\":\"李先生\",\"tp_id\":2}}");
        CustomPopupWindow popup = main.customPopupWindow;
        assertEquals("你的商城有新客户进店啦", text(popup, R.id.notification_tost_text));
        assertEquals(R.raw.xinkehump, playingSound());
        // The close button hides the popup at once, without waiting out the timer.
        popup.getItemView(R.id.notification_tost_colse).performClick();
        assertFalse(popup.isShowing());
    }
}

package com.obdetix.obdetix_ipad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.obdetix.obdetix_ipad.untils.ApiUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * Every activity the manifest declares opens under the host with its own layout.
 */
public class ScreensTest extends AppTestSupport {

    @Test
    public void everyManifestActivityOpensWithItsLayout() throws Exception {
        logIn();
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = packages.getPackageInfo("com.dw.search_ipad_deng", PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length >= 20);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().putExtra("product_id", "101").putExtra("order_id", "100004")
                    .putExtra("keyword", "吊灯").putExtra("cart_data", "[]").putExtra("title", "视频")
                    .putExtra("url", ApiUrls.BASE_URL + "files/video1.mp4").putExtra("create_time", "1");
            Activity screen = open(Class.forName(info.name).asSubclass(Activity.class), intent);
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
        }
    }
}

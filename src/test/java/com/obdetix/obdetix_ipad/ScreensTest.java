/*
 * Opens each activity declared in the manifest, in declaration order. One intent carries every
 * extra any of them reads: product, order, keyword, cart data, title, video url and time. For each
 * one, the test checks that a view id its layout should contain is found.
 */
package com.obdetix.obdetix_ipad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.ApiUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every activity the manifest declares opens under the host with its own layout: a view its code looks up is there.
 */
public class ScreensTest extends AppTestSupport {

    @Test
    public void everyManifestActivityOpensWithItsLayout() throws Exception {
        logIn();
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = packages.getPackageInfo("com.dw.search_ipad_deng", PackageManager.GET_ACTIVITIES).activities;
        // Index-aligned with the manifest's activities. immediate_listview appears twice because
        // two activities use it.
        int[] views = {R.id.tv_time, R.id.login_edittext, R.id.main_chanpinku, R.id.my_framelayout, R.id.baokuan,
                R.id.salesranking_gridview, R.id.search_product, R.id.serch_product_finish, R.id.product_banner,
                R.id.immediate_listview, R.id.immediate_listview, R.id.order_id_serch_edittext, R.id.wuliu_danhao,
                R.id.video_listview, R.id.video, R.id.albumLooper, R.id.edittext_ok, R.id.password_edittext,
                R.id.webView, R.id.with_the_lamp_gridview}; // in the manifest's order
        // Equal lengths make the test fail when an activity is added or removed without updating
        // views.
        assertEquals(views.length, activities.length);
        for (int i = 0; i < views.length; i++) {
            ActivityInfo info = activities[i];
            Intent intent = new Intent().putExtra("product_id", "101").putExtra("order_id", "100004")
                    .putExtra("keyword", "吊灯").putExtra("cart_data", "[]").putExtra("title", "视频")
                    .putExtra("url", ApiUrls.BASE_URL + "files/video1.mp4").putExtra("create_time", "1");
            // The class name comes from the manifest entry.
            Activity screen = open(Class.forName(info.name).asSubclass(Activity.class), intent);
            assertNotNull(info.name, screen.findViewById(views[i]));
        }
    }
}

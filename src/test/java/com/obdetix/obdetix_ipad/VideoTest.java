/*
 * Checks the promo video list, downloading a video and playing it. The list shows each video's
 * length, read off the main thread; the MetadataReader shadow records which thread reads it. A
 * first tap downloads the file and a second tap plays it from disk, while a video not on the
 * device streams from its URL. During playback, three idle minutes start no other screen.
 */
package com.obdetix.obdetix_ipad;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.BaseActivity;
import com.obdetix.obdetix_ipad.activity.VideoListActivity;
import com.obdetix.obdetix_ipad.activity.VideoListStartActivity;
import com.obdetix.obdetix_ipad.untils.ApiUrls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promo video list, downloading a video and playing it.
 */
public class VideoTest extends AppTestSupport {

    @Test
    @Config(shadows = MetadataReader.class)
    public void aVideoIsDownloadedThenPlayedFromTheFile() {
        logIn();
        // only the first video's file carries a length
        ShadowMediaMetadataRetriever.reset();
        // 30000 ms for video1 becomes the "00:30" checked below.
        ShadowMediaMetadataRetriever.addMetadata(ApiUrls.BASE_URL + "files/video1.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        VideoListActivity list = open(VideoListActivity.class, new Intent());
        GridView grid = list.findViewById(R.id.video_listview);
        // Rows appear only after the list request and the length reads finish.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("水晶吊灯安装演示", ((TextView) grid.getChildAt(0).findViewById(R.id.video_item_videotitle)).getText().toString());
        assertEquals("时长： 00:30", ((TextView) grid.getChildAt(0).findViewById(R.id.video_item_shichang)).getText().toString());
        assertEquals("时长： 01:00", ((TextView) grid.getChildAt(1).findViewById(R.id.video_item_shichang)).getText().toString());
        // The length was read on a thread other than the main one.
        assertNotSame(Looper.getMainLooper().getThread(), MetadataReader.thread);

        // The first tap on a video not yet on the device downloads it: a toast while downloading,
        // another when done.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        TextView status = grid.getChildAt(0).findViewById(R.id.video_item_xiazai);
        waitFor(() -> "下载完成".equals(lastToast()));
        assertTrue(ShadowToast.showedToast("下载中..."));
        assertEquals("已下载", status.getText().toString());
        // The download lands in BaseActivity.VideoDir.
        File file = new File(BaseActivity.VideoDir, "1704067200.mp4");
        assertTrue(file.isFile());

        // Now that the file exists, the same tap opens the player on the local path instead of
        // downloading again.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        VideoListStartActivity player = follow(VideoListStartActivity.class);
        assertEquals(file.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath());
    }

    @Test
    public void aVideoNotOnTheDeviceStreamsAndTheScreensaverStaysOff() {
        logIn();
        VideoListActivity list = open(VideoListActivity.class, new Intent());
        // Touches on the list and then the player mark activity on both screens.
        touch(list);
        String url = ApiUrls.BASE_URL + "files/video2.mp4";
        VideoListStartActivity player = open(VideoListStartActivity.class, new Intent().putExtra("url", url)
                .putExtra("title", "客厅灯光搭配").putExtra("create_time", "1706745600"));
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString());

        touch(player);
        // Clears earlier starts so that only one started during the idle minutes would be seen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Three minutes is longer than the two after which the welcome test sees the advertising
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The host's media reader, noting the thread that reads a length. */
    @Implements(MediaMetadataRetriever.class)
    public static class MetadataReader extends ShadowMediaMetadataRetriever {
        /**
         * Static, because the shadow instance is made by Robolectric; the test reads the last
         * writer.
         */
        static Thread thread;

        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            thread = Thread.currentThread();
            return super.extractMetadata(keyCode);
        }
    }

    /**
     * A down and an up 10 ms apart at (10, 10), the smallest tap the activity sees.
     */
    private static void touch(BaseActivity screen) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}

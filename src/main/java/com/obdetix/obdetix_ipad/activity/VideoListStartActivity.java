/*
 * Plays one video, preferring the local copy under VideoDir named create_time + ".mp4" and
 * otherwise streaming the URL from the intent extras. initView reads url, title and create_time
 * from the bundle that VideoListActivity builds, or shows a toast and finishes when there are no
 * extras. initDatas then picks the source, attaches a MediaController and starts playback once it
 * is prepared. The static videoListStartActivity field refers to the running instance from
 * initView until onDestroy clears it.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.FileUtils;
import com.umeng.analytics.MobclickAgent;

public class VideoListStartActivity extends BaseActivity {
    private VideoView video;
    /**
     * These hold empty strings until initView copies the extras into them, and initDatas reads
     * them afterwards.
     */
    private String url = "";
    private String title = "";
    private String create_time = "";
    @SuppressLint("StaticFieldLeak")
    public static VideoListStartActivity videoListStartActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list_start;
    }

    @Override
    public void initView() {
        video = findViewById(R.id.video);
        videoListStartActivity = this;
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
            create_time = getIntent().getExtras().getString("create_time");
        } else {
            showToast("获取失败");
            finish();
        }
    }

    @Override
    public void initDatas() {
        // The local path has to match the name VideoListActivity downloads to, which is
        // create_time plus ".mp4" under VideoDir.
        String localPath = VideoDir + create_time + ".mp4";
        if (FileUtils.fileExists(localPath)) {
            video.setVideoPath(localPath);
        } else {
            Uri videoUrl = Uri.parse(url);
            video.setVideoURI(videoUrl);
        }
        //创建媒体控制器。
        MediaController mediaController = new MediaController(this);
        video.setMediaController(mediaController);
        // Playback starts as soon as the source is prepared, with no user action.
        video.setOnPreparedListener(mediaPlayer -> {
            //开始播放
            mediaPlayer.start();
        });
        // The player does not loop by itself: on completion the source is chosen again and started,
        // so a download that finished during playback is used from then on.
        video.setOnCompletionListener(mediaPlayer -> {
            //重新播放
            String localPaths = VideoDir + create_time + ".mp4";
            if (FileUtils.fileExists(localPaths)) {
                video.setVideoPath(localPaths);
            } else {
                Uri videoUrl = Uri.parse(url);
                video.setVideoURI(videoUrl);
            }
            video.start();
        });
    }

    @Override
    public void initListener() {
        // The back control only finishes this screen.
        findview(R.id.product_back).setOnClickListener(v -> finish());
    }

    @Override
    public void proceeClicks(View view) {

    }

    private void setUp(String url, String title) {


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before the activity is destroyed, so it does not keep
        // pointing at a finished instance.
        videoListStartActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoListStartActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inherited countdown timer is stopped while a video plays. BaseActivity creates it
        // only after initDatas, so it is stopped here.
        if (myCountDownTimer != null) {
            stopCountDownTimer();
        }
        MobclickAgent.onPageStart("VideoListStartActivity");
        MobclickAgent.onResume(this);
    }
}

/*
 * Shows a grid of promotional videos fetched from the server and lets each one be downloaded and
 * then played. initDatas fills the header from inherited user fields and calls getVideoList. Its
 * callback parses the JSON into videoBean and calls setdata only when the error code is 0. setdata
 * reads each video's duration through getPlayTime and timeParse, then installs VideoAdapter. A
 * tap, or the row's download text, either opens VideoListStartActivity for a file already under
 * VideoDir or starts a DownloadTask. Local files are named by the video's create_time plus ".mp4".
 * setdata, getView, downloadVideo and the player screen each rebuild that path, so the naming has
 * to match in all of them.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dw.search_ipad_deng.R;
import com.google.gson.Gson;
import com.obdetix.obdetix_ipad.ObdeTixApplication;
import com.obdetix.obdetix_ipad.bean.VideoBean;
import com.obdetix.obdetix_ipad.request.ApiRequest;
import com.obdetix.obdetix_ipad.request.DownloadManager;
import com.obdetix.obdetix_ipad.request.ResponseCallback;
import com.obdetix.obdetix_ipad.untils.ApiUrls;
import com.obdetix.obdetix_ipad.untils.FileUtils;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    private TextView user_names, user_localtion;
    private ImageView sales_ranking_image_def_pepro, erweima_iamge;// 商家图片
    private RelativeLayout relative_erweima;
    /**
     * Parsed server response, set in getVideoList's callback. setdata, the grid's click listener,
     * getView and downloadVideo all index its data list by grid position.
     */
    private VideoBean videoBean;
    private GridView video_listview;

    /**
     * Formats a duration in milliseconds as "mm:ss". The duration is rounded to whole seconds
     * first, e.g. 125400 ms gives 125 s, so "02:05", and 119600 ms gives 120 s, so "02:00".
     * Minutes are zero-padded to two digits only; 100 minutes or more prints three digits.
     */
    public static String timeParse(long duration) {
        String time = "";
        long seconds = Math.round((double) duration / 1000);
        long minute = seconds / 60;
        long second = seconds % 60;
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initView() {
        user_names = findViewById(R.id.user_name);
        user_localtion = findViewById(R.id.user_localtion);
        sales_ranking_image_def_pepro = findViewById(R.id.sales_ranking_image_def_pepro);
        relative_erweima = findViewById(R.id.relative_erweima);
        erweima_iamge = findViewById(R.id.erweima_iamge);
        video_listview = findViewById(R.id.video_listview);
    }

    @Override
    public void initDatas() {
        ImageUtils.loadImage(ObdeTixApplication.getInstance(), R.mipmap.app_thumbnail, user_photo, sales_ranking_image_def_pepro);
        user_names.setText("服务商：" + store_name);
        user_localtion.setText("地址：" + user_address);
        getVideoList();
    }

    //获取视频宣传列表
    private void getVideoList() {
        // Sends the inherited access_token and user_id to the video list URL. A null body, or a
        // request that fails into the empty onFailed, leaves the grid without an adapter. A
        // non-zero error field shows the server's errmsg as a toast.
        new ApiRequest(this, ApiUrls.videoListUrl).getUserInfo(access_token, user_id, new ResponseCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> data) {
                if (data.get() != null) {
                    videoBean = new Gson().fromJson(data.get(), VideoBean.class);
                    if (videoBean.getError() == 0) {
                        setdata();
                    } else {
                        showToast(videoBean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    private void setdata() {
        // An empty data list takes the empty branch, so no adapter is set and the grid stays
        // blank.
        if (videoBean == null || videoBean.getData().size() <= 0) {
        }else {
            // The durations are read on a worker thread, and the grid is filled on the main thread
            // once every read has returned.
            new Thread(() -> {
                for (int i = 0; i < videoBean.getData().size(); i++) {
                    // Each getPlayTime call opens the remote URL, so the loop does one metadata
                    // read per video before the grid appears. For example, a reported 125400 ms is
                    // stored as "02:05", and an unreadable source is stored as "01:00" from the
                    // 60000 fallback.
                    videoBean.getData().get(i).setVideo_totaltime(timeParse(Long.valueOf(getPlayTime(videoBean.getData().get(i).getVideo_url()))));
                }
                runOnUiThread(() -> {
                    videoBean.getData().get(0).setPlay(true);
                    // The adapter gets the same list object held in videoBean, so the grid
                    // position and the index into videoBean.getData() refer to the same video.
                    VideoAdapter videoAdapter = new VideoAdapter(this, videoBean.getData());
                    video_listview.setAdapter(videoAdapter);
                    video_listview.setOnItemClickListener((parent, view, position, id) ->{
                        // The tapped row opens the player only when its local file exists. The
                        // bundle carries title, url and create_time, and the player rebuilds the
                        // same local path from create_time.
                        String localPath = VideoDir + videoBean.getData().get(position).getCreate_time() + ".mp4";
                        if (FileUtils.fileExists(localPath)) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("title", videoBean.getData().get(position).getVideo_title());
                            mBundle.putString("url", videoBean.getData().get(position).getVideo_url());
                            mBundle.putString("create_time", videoBean.getData().get(position).getCreate_time());
                            intent(VideoListStartActivity.class, mBundle);
                        } else {
                            showToast("下载中...");
                            // The task takes three strings: the URL, the target file name and the
                            // grid position. The position comes back through updateListViewItem to
                            // update that row's status text.
                            new DownloadTask().execute(new String[]{videoBean.getData().get(position).getVideo_url(), videoBean.getData().get(position).getCreate_time() + ".mp4", String.valueOf(position)});
                        }
                    });
                });
            }).start();
        }

    }

    /**
     * Returns the duration in milliseconds as a string. Returns "60000" when the source can't be
     * opened or read or holds no duration, so the Long.valueOf in setdata gets a number in that
     * case. The retriever is released in every case.
     */
    private String getPlayTime(String path) {
        String time;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            HashMap<String, String> headers = new HashMap<>();
            // The remote source is requested with a browser-style User-Agent header.
            headers.put("User-Agent","Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
            mmr.setDataSource(path, headers);
            // The duration key yields milliseconds as a decimal string, which setdata passes to
            // Long.valueOf.
            time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (time == null) {
                time = "60000";
            }
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
            time = "60000";
        } finally {
            try {
                mmr.release();
            } catch (IOException ignored) {
            }
        }
        return time;
    }

    @Override
    public void initListener() {
        // Registers the activity as the click listener for the header and navigation views. These
        // are the ids that proceeClicks switches on.
        findview(R.id.relative_sales_ranking_phone).setOnClickListener(this);
        findview(R.id.sousuo).setOnClickListener(this);
        findview(R.id.outaccountnumber).setOnClickListener(this);
        findview(R.id.is_wode).setOnClickListener(this);
        findview(R.id.to_mainactivity).setOnClickListener(this);
        findview(R.id.is_pingbao).setOnClickListener(this);
    }

    @Override
    public void proceeClicks(View v) {
        switch (v.getId()) {
            case R.id.relative_sales_ranking_phone:
                // Toggles the QR panel. The QR image is loaded again from the inherited user_qrurl
                // each time the panel is shown, not when it is hidden.
                if (relative_erweima.getVisibility() == View.VISIBLE) {
                    relative_erweima.setVisibility(View.GONE);
                } else {
                    relative_erweima.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(this, R.mipmap.app_thumbnail, user_qrurl, erweima_iamge);
                }
                break;
            case R.id.sousuo:
                toSearchActivity();
                break;
            case R.id.outaccountnumber:
                toOutAccountNumber();
                break;
            case R.id.is_wode:
                toShopCarOrderActivity();
                break;
            case R.id.to_mainactivity:
                finish();
                break;
            case R.id.is_pingbao:
                toAdvertisingActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the Umeng page and session, paired with the start calls in onResume under the same
        // page name.
        MobclickAgent.onPageEnd("VideoListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoListActivity");
        MobclickAgent.onResume(this);
    }

    class VideoAdapter extends BaseAdapter {
        private Context context;
        private List<VideoBean.Data> videos;
        /**
         * Holder of the row last bound. getView reassigns it on every call, so it is meaningful
         * only inside that call.
         */
        private ViewHolder holder;

        VideoAdapter(Context context, List<VideoBean.Data> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A row is inflated only when there is no view to reuse. Its ViewHolder is stored in
            // the view's tag, which updateListViewItem also reads back.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.videolist_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Glide is bound to the application instance and shows the app thumbnail until the
            // video's thumbnail URL loads.
            Glide.with(ObdeTixApplication.getInstance()).load(videos.get(position).getVideo_thum()).centerCrop().placeholder(R.mipmap.app_thumbnail).into(holder.thumbnail);
            holder.title.setText(videos.get(position).getVideo_title());
            holder.duration.setText("时长： " + videos.get(position).getVideo_totaltime());
            // Indexes videoBean's list rather than videos, which works because both refer to the
            // list passed in by setdata.
            String localPath = VideoDir + videoBean.getData().get(position).getCreate_time() + ".mp4";
            // A reused row view is set back to the download text when this video has no local file.
            if (FileUtils.fileExists(localPath)) {
                holder.downloadStatus.setText("已下载");
            } else {
                holder.downloadStatus.setText(R.string.video_download);
            }
            // The listener is set again on every bind, so a reused view downloads the video now at
            // its position rather than the one it showed before.
            holder.downloadStatus.setOnClickListener(v -> {
                downloadVideo(position, v);
            });
            return view;
        }

        /**
         * Uses the same existence check as the grid tap. An existing file only shows the "已下载"
         * toast, so a second download is not started.
         */
        private void downloadVideo(int postion, View v) {
            String localPath = VideoDir + videoBean.getData().get(postion).getCreate_time() + ".mp4";
            if (FileUtils.fileExists(localPath)) {
                showToast("已下载");
            } else {
                new DownloadTask().execute(new String[]{videos.get(postion).getVideo_url(), videos.get(postion).getCreate_time() + ".mp4", String.valueOf(postion)});
            }
        }
    }

    class ViewHolder {
        private ImageView thumbnail;
        private ImageView playIcon;
        private TextView downloadStatus;
        private TextView duration;
        private TextView title;

        ViewHolder(View view) {
            thumbnail = view.findViewById(R.id.video_item_videoimage);
            playIcon = view.findViewById(R.id.video_item_play_true);
            downloadStatus = view.findViewById(R.id.video_item_xiazai);
            duration = view.findViewById(R.id.video_item_shichang);
            title = view.findViewById(R.id.video_item_videotitle);
        }
    }

    @SuppressLint("StaticFieldLeak")
    class DownloadTask extends AsyncTask {
        /**
         * Value returned from doInBackground and logged by reportCompleted as the byte count.
         */
        private final long totalBytes = 2;
        private DownloadRequest downloadRequest;

        protected Long doInBackground(String... parms) {
            Log.i("iSpring", "DownloadTask -> doInBackground, Thread name: " + Thread.currentThread().getName());
            String url = parms[0];
            String fileName = parms[1];
            String position = parms[2];
            downloadRequest = NoHttp.createDownloadRequest(url, RequestMethod.GET, VideoDir, fileName, true, false);
            // Every download is queued with what = 0, so the listener tells videos apart only
            // through the captured position and request.
            DownloadManager.getDownloadQueue().add(0, downloadRequest, new DownloadListener() {
                @Override
                public void onCancel(int what) {
                }

                @Override
                public void onFinish(int what, String filePath) {
                    downloadRequest.cancel();
                    showToast("下载完成");
                }

                @Override
                public void onProgress(int what, int progress, long fileCount, long speed) {
                    // Progress is a percentage. The position is the third execute string, so "2"
                    // updates the third grid item when it is on screen.
                    updateListViewItem(Integer.valueOf(position), progress);
                }

                @Override
                public void onDownloadError(int what, Exception exception) {
                    showToast("下载失败");
                }

                @Override
                public void onStart(int what, boolean isResume, long rangeSize, Headers headers, long allCount) {

                }
            });
            return totalBytes;
        }

        /**
         * Receives, through onPostExecute, the Long that doInBackground returned.
         */
        protected void reportCompleted(Long result) {
            Log.i("iSpring", "全部下载完成，总共下载了" + result + "个字节," + "DownloadTask -> onPostExecute, Thread name: " + Thread.currentThread().getName());
            super.onPostExecute(result);
        }

        protected void reportProgress(Integer... values) {
            Log.i("iSpring", "下载完成" + "DownloadTask -> onProgressUpdate, Thread name: " + Thread.currentThread().getName());
            super.onProgressUpdate(values);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The raw AsyncTask signature passes Object[]. Both execute calls in this class pass a
            // String[], so the cast holds and the call goes to the String... overload above.
            return doInBackground((String[]) objects);
        }

        @Override
        protected void onCancelled() {
            Log.i("iSpring", "取消下载" + "DownloadTask -> onCancelled, Thread name: " + Thread.currentThread().getName());
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Object o) {
            reportCompleted((Long) o);
        }

        @Override
        protected void onPreExecute() {
            Log.i("iSpring", "开始下载..." + "DownloadTask -> onPreExecute, Thread name: " + Thread.currentThread().getName());
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            reportProgress((Integer[]) values);
        }
    }

    /**
     * 更新指定位置Item的进度
     */
    private void updateListViewItem(Integer position, int progress) {
        // Only on-screen rows exist as child views, so the child index is the grid position minus
        // the first visible position. For example, position 7 with first visible 4 gives child 3,
        // which is updated only if the grid has more than 3 children.
        int visiblePosition = video_listview.getFirstVisiblePosition();
        int offset = position - visiblePosition;
        if (offset >= 0 && offset < video_listview.getChildCount()) {
            View itemView = video_listview.getChildAt(offset);
            VideoListActivity.ViewHolder viewHolder = (VideoListActivity.ViewHolder) itemView.getTag();
            // A value of 100 shows the downloaded text. Any other value shows the percentage, such
            // as "45%".
            if (progress == 100) {
                viewHolder.downloadStatus.setText("已下载");
            } else {
                viewHolder.downloadStatus.setText(progress + "%");
            }
        }
    }
}

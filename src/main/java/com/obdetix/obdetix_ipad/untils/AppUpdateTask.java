/*
 * Downloads an APK from the URL given as the first execute argument into update.apk under
 * BaseActivity.AppUpdateDir, then opens the system installer for it. doInBackground does the
 * blocking copy off the main thread and returns the File, or null on any IOException.
 * onPostExecute runs on the main thread, turns the File into a content URI through FileProvider
 * and starts the install.
 */
package com.obdetix.obdetix_ipad.untils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.obdetix.obdetix_ipad.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * apk更新：下载到 BaseActivity.AppUpdateDir 后交给系统安装
 */
public class AppUpdateTask extends AsyncTask<String, Void, File> {

    private static final String APK_NAME = "update.apk";

    /**
     * Must equal the authority of the FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.dw.search_ipad_deng.fileprovider";

    private Context context;

    public AppUpdateTask(BaseActivity activity) {
        // Only the application context is kept, so a running download does not hold on to the
        // screen that started it.
        this.context = activity.getApplicationContext();
    }

    @Override
    protected File doInBackground(String... params) {
        File dir = new File(BaseActivity.AppUpdateDir);
        dir.mkdirs(); // 目录刚被删掉，重新建
        // The fixed name means each download overwrites the file from the previous one.
        File apk = new File(dir, APK_NAME);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // try-with-resources closes both streams, flushing the output, before the file is
            // returned to the installer step.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return apk;
        } catch (IOException e) {
            ToastUtils.logDebug("apk下载失败：" + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    protected void onPostExecute(File apk) {
        if (apk == null) return; // 下载失败只记日志
        // 安装
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity; the grant lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}

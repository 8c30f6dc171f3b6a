// Stand-in for the NoHttp library's DownloadRequest (com.yanzhenjie.nohttp.download), which no registry
// serves: the project's own replacement, written from the app's callers.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 把 url 的内容下载成 fileFolder 下的 fileName。先写到 fileName.tmp，下完才改名，
 * 所以半截文件不会被当成已下载。isRange 不做断点续传，总是从头下载。
 */
public class DownloadRequest extends BasicRequest {

    private final String fileFolder;
    private final String fileName;
    private final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        super(url, requestMethod);
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isDeleteOld = isDeleteOld;
    }

    /**
     * 在工作线程执行，结果报给 listener。isDeleteOld 为 false 且文件已存在时直接 onFinish。
     */
    void start(int what, DownloadListener listener) {
        if (isCanceled()) {
            listener.onCancel(what);
            return;
        }
        File file = new File(fileFolder, fileName);
        if (isDeleteOld) {
            file.delete();
        } else if (file.exists()) {
            listener.onFinish(what, file.getAbsolutePath());
            return;
        }
        File temp = new File(fileFolder, fileName + ".tmp");
        try {
            new File(fileFolder).mkdirs();
            HttpURLConnection connection = connect();
            try {
                // A status of 400 or above becomes an IOException, so toError reports it as a
                // NetworkError. NoHttp's downloader reports such statuses as a ServerError.
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                }
                long allCount = connection.getContentLength();
                listener.onStart(what, false, 0, new Headers(connection.getHeaderFields()), allCount);
                long startTime = System.currentTimeMillis();
                long fileCount = 0;
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while (!isCanceled() && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        fileCount += len;
                        int progress = allCount > 0 ? (int) (fileCount * 100 / allCount) : 0;
                        // 百分比变了才报，免得每 8K 就往主线程发一次
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            long speed = fileCount * 1000 / Math.max(1, System.currentTimeMillis() - startTime);
                            listener.onProgress(what, progress, fileCount, speed);
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (isCanceled()) {
                temp.delete();
                listener.onCancel(what);
            } else if (temp.renameTo(file)) {
                listener.onFinish(what, file.getAbsolutePath());
            } else {
                throw new IOException("不能写入 " + file);
            }
        } catch (IOException e) {
            temp.delete();
            listener.onDownloadError(what, toError(e));
        }
    }
}

/*
 * Measures and empties the app's internal and external cache directories. getCacheSize adds the
 * recursive sizes of both and formats the sum; the two clear methods each empty one directory
 * through FileUtils.deleteFile.
 */
package com.obdetix.obdetix_ipad.untils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小和清理：只处理缓存目录（getCacheDir、getExternalCacheDir），
 * 不动 shared_prefs、databases 和 files
 */
public class CacheUtils {

    // 缓存总大小，如 1.20MB
    public static String getCacheSize(Context ctx) {
        long size = getFolderSize(ctx.getCacheDir()) + getFolderSize(ctx.getExternalCacheDir());
        return formatSize(size);
    }

    // 清理内部缓存
    public static void clearCache(Context ctx) {
        deleteContents(ctx.getCacheDir());
    }

    // 清理外部缓存
    public static void clearAppCache(Context ctx) {
        deleteContents(ctx.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null when external storage is unavailable; that counts as
        // 0 bytes.
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, which ends the recursion and counts the file's
        // own length.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    // 只删目录里的内容，目录本身保留
    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            FileUtils.deleteFile(child.getPath());
        }
    }

    /**
     * Steps are powers of 1024: 1023 gives "1023B", 1024 gives "1.00KB", and 1258291 / 1048576 ≈
     * 1.19999 gives "1.20MB"; Locale.US keeps a dot as the decimal point.
     */
    private static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}

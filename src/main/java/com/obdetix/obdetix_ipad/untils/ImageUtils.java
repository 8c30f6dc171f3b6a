/*
 * Loads URLs into ImageViews through Glide, with one resource as both placeholder and error image,
 * optionally bypassing both caches, and can clear Glide's memory cache. Both loaders pass their
 * context through usable first, so a load started for a finished screen falls back to the
 * application context.
 */
package com.obdetix.obdetix_ipad.untils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetix.obdetix_ipad.ObdeTixApplication;

/**
 * 图片加载（Glide），加载中和失败都显示占位图
 */
public class ImageUtils {

    public static void loadImage(Context ctx, int placeholderResId, String url, ImageView target) {
        Glide.with(usable(ctx))
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(target);
    }

    // 不走内存和磁盘缓存
    public static void loadImageNoCache(Context ctx, int placeholderResId, String url, ImageView target) {
        Glide.with(usable(ctx))
                .load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    // 清理内存缓存（主线程）
    public void clearMemory() {
        // Unlike the loaders, this is an instance method, so a caller needs an ImageUtils object.
        Glide.get(ObdeTixApplication.getInstance()).clearMemory();
    }

    // 已关闭的Activity不能给Glide用，换成Application
    private static Context usable(Context ctx) {
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            // Glide.with rejects a destroyed activity, so the application context is used instead;
            // the load is then no longer tied to that screen's lifecycle.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return ctx.getApplicationContext();
            }
        }
        return ctx;
    }
}

/*
 * All the work is done in the constructor, so creating an instance is the whole call and no
 * reference needs keeping.
 */
package com.obdetix.obdetix_ipad.untils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 兼容低版本toolbar：5.0以上由窗口自己绘制状态栏背景，低版本不处理。
 * 在 requestWindowFeature 之前调用，所以只设置窗口标志，不添加内容
 */
public class CompatToolbar {

    public CompatToolbar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}

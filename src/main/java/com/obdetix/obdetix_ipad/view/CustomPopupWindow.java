/*
 * Builds a PopupWindow from a layout resource with settings gathered in its Builder, and shows it
 * over an Activity's window. Builder fields start at zero or false and are read only once, in the
 * private constructor, so changing the builder after build does not affect that popup. Callers use
 * getItemView to reach views in the inflated layout, and close the popup with dismiss.
 */
package com.obdetix.obdetix_ipad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 自定义弹出框，用 Builder 设置
 */
public class CustomPopupWindow {

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;

    private CustomPopupWindow(Builder builder) {
        context = builder.context;
        // Inflating with a null parent drops the root's layout params, so the size comes only from
        // the builder's width and height, which may be pixels or LayoutParams constants. An unset
        // content view id of 0 makes inflate throw.
        contentView = LayoutInflater.from(context).inflate(builder.contentViewId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.fouse);
        // 点外面消失，需要背景才有效
        popupWindow.setOutsideTouchable(builder.outSideCancel);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // An unset style of 0 means no animation.
        popupWindow.setAnimationStyle(builder.animationStyle);
    }

    /**
     * 显示在当前Activity的窗口上
     *
     * @param layoutId 所在页面的布局（用当前Activity的窗口作父布局）
     */
    public CustomPopupWindow showAtLocation(int layoutId, int gravity, int x, int y) {
        // context must be an Activity here; the decor view only supplies the window the popup
        // attaches to.
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width;
        private int height;
        /**
         * Passed to PopupWindow as its focusable flag.
         */
        private boolean fouse;
        private boolean outSideCancel;
        private int animationStyle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean fouse) {
            this.fouse = fouse;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}

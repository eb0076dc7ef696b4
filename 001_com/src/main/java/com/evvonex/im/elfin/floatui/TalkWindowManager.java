/*
 * Adds and removes three overlay windows through the system WindowManager: a small floating
 * window, a full-screen big window, and an upload window showing a taken photo. Each window lives
 * in one static field, so at most one of each exists. Create calls do nothing while the field is
 * set; remove calls detach the view and null the field so the next create builds a new one.
 * stopFolatWindowService removes all three.
 */
package com.evvonex.im.elfin.floatui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evvonex.im.IMApp;

/**
 * 悬浮窗管理：小悬浮窗、大悬浮窗和上传窗口的显示与移除
 */
public class TalkWindowManager {

    /**
     * These static fields are the only record of what is on screen; they must be nulled after
     * removeView or later create calls would be skipped.
     */
    private static FloatWindowSmallView smallWindow;
    private static View bigWindow;
    private static FloatWindowUploadView uploadWindow;

    /** 打开悬浮窗 (常规设置中开启) */
    public static void startFolatWindowService() {
        createSmallWindow(IMApp.getApp());
    }

    /** 关闭所有悬浮窗 */
    public static void stopFolatWindowService() {
        Context context = IMApp.getApp();
        removeSmallWindow(context);
        removeBigWindow(context);
        removeUploadWindow(context, null);
    }

    public static void createSmallWindow(Context context) {
        if (smallWindow == null) {
            context = context.getApplicationContext();
            smallWindow = new FloatWindowSmallView(context);
            // Not focusable, so key input keeps going to the app underneath.
            WindowManager.LayoutParams params = newParams(FloatWindowSmallView.viewWidth,
                    FloatWindowSmallView.viewHeight, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // With the top-left gravity from newParams, x at the screen width places the window at
            // the right edge and y at half the height places it mid-screen; for a 1080x1920
            // display that is x 1080, y 960.
            params.x = context.getResources().getDisplayMetrics().widthPixels;
            params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
            smallWindow.setParams(params);
            getWindowManager(context).addView(smallWindow, params);
        }
    }

    public static void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            getWindowManager(context).removeView(smallWindow);
            smallWindow = null;
        }
    }

    /** 大悬浮窗：应用格子 */
    public static void createBigWindow(Context context) {
        if (bigWindow == null) {
            showBigWindow(context, new FloatWindowBigView(context.getApplicationContext()));
        }
    }

    /** 大悬浮窗：下载提示 (flag 见 FloatWindowBigView(Context, int)) */
    public static void createBigWindow(Context context, int flag) {
        if (bigWindow == null) {
            showBigWindow(context, new FloatWindowBigView(context.getApplicationContext(), flag));
        }
    }

    private static void showBigWindow(Context context, View view) {
        bigWindow = view;
        // Flags 0 makes the full-screen window focusable, so it receives touches and keys instead
        // of the app below.
        WindowManager.LayoutParams params = newParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, 0);
        // Overrides the top-left gravity set by newParams.
        params.gravity = Gravity.CENTER;
        getWindowManager(context).addView(bigWindow, params);
    }

    public static void removeBigWindow(Context context) {
        if (bigWindow != null) {
            getWindowManager(context).removeView(bigWindow);
            bigWindow = null;
        }
    }

    /** 上传窗口：显示拍好的照片 path；focusable 为 true 时可输入描述 */
    public static void createUploadWindow(Context context, String path, boolean focusable) {
        if (uploadWindow == null) {
            uploadWindow = new FloatWindowUploadView(context, path);
            WindowManager.LayoutParams params = newParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    focusable ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.CENTER;
            getWindowManager(context).addView(uploadWindow, params);
        }
    }

    /** 移除上传窗口并回收它显示的图片 */
    public static void removeUploadWindow(Context context, Bitmap bitmap) {
        if (uploadWindow != null) {
            getWindowManager(context).removeView(uploadWindow);
            uploadWindow = null;
        }
        // The bitmap is recycled even when no upload window was shown; stopFolatWindowService
        // passes null, so it frees nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** 回到桌面 */
    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Needed because the context may be the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static WindowManager.LayoutParams newParams(int width, int height, int flags) {
        // Adding a window of TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission
        // for addView to succeed.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.RGBA_8888);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    private static WindowManager getWindowManager(Context context) {
        // Going through the application context gives the same window manager whichever context a
        // caller passes.
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}

/*
 * Reads the default display's size in pixels through the WindowManager system service of the given
 * Context.
 */
package com.cydavio.vrv.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/****
 * 获取设备参数  相关的   tools
 ***/
public class DeviceParams {

    /****
     * 获取屏幕的宽度
     ***/
        public static int screenWidth(Context context) {
            WindowManager manager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // getMetrics fills the passed DisplayMetrics in place, and widthPixels is read only
            // after that call.
            manager.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }


    /****
     * 获取屏幕高度
     ***/
    public static int screenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Unlike screenWidth, the height is read directly from the Display object rather than
        // through DisplayMetrics.
        Display display = wm.getDefaultDisplay();
        // 屏幕高度
        int screenHeight = display.getHeight();
        return screenHeight;
    }
}

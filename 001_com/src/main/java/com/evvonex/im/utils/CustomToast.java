/*
 * Shows a long toast built from the fixed toast_view layout, placed from the top of the screen one
 * third of the display height down. No text or data is passed in, so the layout alone sets what
 * appears.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.evvonex.im.R;

/**
 * 自定义toast
 *
 */
public class CustomToast {
    public static void showToast(Context mContext) {
        /**
         * 获取LayoutInflater对象
         * 该对象能把toast_view.xml布局文件解析成View对象
         */
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //实例化自定义的布局 R.layout.toast_view为该View对应的XML布局
        View toastRoot = inflater.inflate(R.layout.toast_view, null);

        Toast toastStart = new Toast(mContext);
        // The offset is taken from the default display's height, not from any particular window.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //设置Toast显示的位置，这里是顶部向下偏移屏幕高度的三分之一
        toastStart.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 3);
        //设置Toast显示的时间，有两个值：LENGTH_SHORT和LENGTH_LONG
        toastStart.setDuration(Toast.LENGTH_LONG);
        //设置Toast要显示的View
        toastStart.setView(toastRoot);
        //让Toast显示出来
        toastStart.show();
    }
}

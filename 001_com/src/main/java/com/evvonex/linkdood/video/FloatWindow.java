/*
 * Shows a small overlay window above other apps during a call, docked at the top right, that can
 * be dragged and tapped to return to the call screen. createFloatView must run first: it adds an
 * empty FrameLayout to the WindowManager and installs the touch and click handlers. putRenderView,
 * putTimerView and setAudioView then fill that layout, and removeLittleWindow takes it off the
 * screen and clears the field. The timer view is remembered so switchVideo2Audio can put it back
 * after the audio layout clears everything.
 */
package com.evvonex.linkdood.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.linkdood.video.dood.VIMVideoClient;

import org.bradarex.apprtc.PercentFrameLayout;

/**
 * 小窗口
 */
public class FloatWindow {

    private static final String TAG = FloatWindow.class.getSimpleName();

    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private FrameLayout littleWindowLayout;// 小窗口布局
    private PercentFrameLayout renderView;// 视频渲染的view
    private TextView oldTimeView;

    private FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    private FrameLayout.LayoutParams wrapContentParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);


    private Context context;
    private TextView tv_timer;


    // 最小点击距离
    private static final double MINIMUM_DISTANCE_OF_THE_CLICK_EVENT = 7;

    public FloatWindow(Context context) {
        this.context = context;
    }

    /**
     * 创建一个小窗口
     */
    public void createFloatView() {

        wmParams = new WindowManager.LayoutParams();

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Log.i(TAG, "mWindowManager--->" + mWindowManager);
        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later allow only TYPE_APPLICATION_OVERLAY for windows over other apps,
            // while older versions use TYPE_SYSTEM_ALERT.
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 设置像素格式
        wmParams.format = PixelFormat.RGBA_8888;
        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 调整悬浮窗显示的停靠位置为右侧置顶
        wmParams.gravity = Gravity.TOP | Gravity.END;

        // 设置悬浮窗口长宽数据
        wmParams.width = 200;
        wmParams.height = 350;

        // The screen size is read on each drag, as rotation changes it. With gravity END, x counts
        // from the right edge.
        Point outSize = new Point();

        wmParams.x = 0;
        wmParams.y = 0;

        littleWindowLayout = new FrameLayout(context);
        mWindowManager.addView(littleWindowLayout, wmParams);

        littleWindowLayout.setOnTouchListener(new View.OnTouchListener() {
            // 触摸事件起点
            public Point startPoint;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the first down is recorded, and the point is reset on up, so each gesture
                // is measured from its own start.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && startPoint == null) {
                    startPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                }

                if (event.getAction() == MotionEvent.ACTION_UP
                        && startPoint != null) {
                    float dX = event.getRawX() - startPoint.x;
                    float dY = event.getRawY() - startPoint.y;

                    // 求得两点之间的距离
                    double distance = Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2));
                    startPoint = null;
                    // Returning false lets the click listener fire, while true consumes the up so
                    // a drag does not count as a tap. Moving 3 px across and 4 px down gives a
                    // distance of 5, which is a tap.
                    if (distance <= MINIMUM_DISTANCE_OF_THE_CLICK_EVENT) {
                        // 如果小于7, 则算做是单击事件
                        return false;
                    } else {
                        // 如果大于7, 则算是一个滑动
                        return true;
                    }
                }

                // Down and move events fall through to here, so the window follows the finger from
                // the first touch.
                if (littleWindowLayout != null) {

                    // 减去状态栏的高度
                    int statusBarHeight = -1;
                    // If the status bar dimension is not found, the height stays -1 and y ends up
                    // one pixel larger.
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);// 状态栏高度
                    }

                    mWindowManager.getDefaultDisplay().getSize(outSize);
                    // With END gravity, x is the gap to the right edge. On a 1080 px wide screen,
                    // a touch at raw x 800 with a 200 px wide window gives 1080 - 800 - 100 = 180,
                    // which centers the window on the finger. For y, a raw y of 500, a height of
                    // 350 and a 60 px status bar give 500 - 175 - 60 = 265.
                    wmParams.x = outSize.x - (int) event.getRawX()
                            - littleWindowLayout.getMeasuredWidth() / 2;
                    wmParams.y = (int) event.getRawY()
                            - littleWindowLayout.getMeasuredHeight() / 2 - statusBarHeight;

                    mWindowManager.updateViewLayout(littleWindowLayout, wmParams);
                }

                return false;
            }
        });

        // 单击、回到视频会议界面
        littleWindowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the call screen in the mode the client reports, then takes the small
                // window down.
                ChatVideoActivity.replay(context, VIMVideoClient.getInstance(context).isConferenceModel());
                removeLittleWindow();
            }
        });
    }

    /**
     * 移除浮动窗口
     */
    public void removeLittleWindow() {
        VideoLog.i("removeLittleWindow");
        if (littleWindowLayout != null) {
            mWindowManager.removeView(littleWindowLayout);
            // Cleared so a second call does nothing.
            littleWindowLayout = null;
        }
    }

    /**
     * 添加视频渲染控件到小窗口
     */
    public void putRenderView(PercentFrameLayout view) {
        // Any earlier render view is removed first. The new one is detached from its current
        // parent, because a View can have only one parent and addView would otherwise throw.
        littleWindowLayout.removeView(renderView);
        renderView = view;
        removeView(renderView);
        littleWindowLayout.addView(renderView, matchParentParams);
    }

    /**
     * 添加计时控件
     */
    public void putTimerView(TextView timeView) {
        // Kept so switchVideo2Audio can re-add it after setAudioView clears the layout.
        this.oldTimeView = timeView;
        removeView(timeView);
        // A new params object is made each time, full width and bottom-aligned, with the text
        // centered.
        wrapContentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        wrapContentParams.gravity = Gravity.BOTTOM;
        timeView.setGravity(Gravity.CENTER);
        littleWindowLayout.addView(timeView, wrapContentParams);
    }

    private void removeView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * 设置音频通话样式
     */
    public void setAudioView() {

        // This also removes the render and timer views; switchVideo2Audio re-adds the timer
        // afterwards.
        littleWindowLayout.removeAllViews();

        littleWindowLayout.setBackgroundColor(0xAADDDDDD);// 音频通话背景色

        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.chat_icon_green);

        wrapContentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        wrapContentParams.gravity = Gravity.CENTER;
        littleWindowLayout.addView(view, wrapContentParams);
    }

    // 转为音频类型
    public void switchVideo2Audio() {
        setAudioView();
        if (oldTimeView != null) {
            putTimerView(oldTimeView);// 读取原来的
        }
    }

}

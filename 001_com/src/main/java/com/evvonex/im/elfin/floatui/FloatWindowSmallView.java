/*
 * Draggable floating button that moves by updating its WindowManager layout params, which must be
 * supplied through setParams before any drag. A touch that stays within ten pixels of where it
 * went down counts as a tap and opens the app's main, login or gesture-lock screen, depending on
 * login and gesture-password state. A longer drag moves the window with the finger. On release a
 * short frame animation plays, then an AsyncTask slides the window horizontally to the nearer
 * screen edge. isStop blocks touches during the slide; when it ends the resting edge animation is
 * shown and the window position is saved to the "floatImg" preferences, which a later instance
 * reads to pick its starting image.
 */
package com.evvonex.im.elfin.floatui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.LoginOrRegistActivity;
import com.evvonex.im.ui.privacy.LoginGesturePwd;
import com.evvonex.im.ui_renew.MainActivity;

import java.lang.reflect.Field;
import java.sql.SQLException;

/**
 * 悬浮框小窗口
 */
public class FloatWindowSmallView extends LinearLayout {

    /**
     * Used both as a side for direction and as a mode for updateOnStopFloatStatus, where TO_RIGHT
     * means save the position and TO_LEFT means restore the left image.
     */
    public static final int TO_LEFT = 1;
    public static final int TO_RIGHT = 2;

    /**
     * Static, so the last chosen side is shared by every instance in the process; initView reads
     * it to pick the first resting image.
     */
    private static int direction = TO_RIGHT;
    // * 记录小悬浮窗的宽度

    public static int viewWidth;

    // * 记录小悬浮窗的高度

    public static int viewHeight;

    // * 记录系统状态栏的高度
    private static int statusBarHeight;

    // * 用于更新小悬浮窗的位置
    private WindowManager windowManager;

    // * 小悬浮窗的参数
    private WindowManager.LayoutParams mParams;

    // * 记录当前手指位置在屏幕上的横坐标值
    private float xInScreen;

    // * 记录当前手指位置在屏幕上的纵坐标值
    private float yInScreen;

    /**
     * Display width in pixels; its half splits the screen into left and right snap zones, and it
     * bounds the right-hand slide target.
     */
    private float screenXDpi;

    // * 记录手指按下时在屏幕上的横坐标的值
    private float xDownInScreen;

    // * 记录手指按下时在屏幕上的纵坐标的值
    private float yDownInScreen;

    // * 记录手指按下时在小悬浮窗的View上的横坐标的值
    private float xInView;

    // * 记录手指按下时在小悬浮窗的View上的纵坐标的值
    private float yInView;


    /**
     * Stays null until a drag has finished once.
     */
    private AnimationTask animationTask;
    /**
     * Tap tolerance in pixels, applied to each axis separately.
     */
    private final int TOUCH_ERROR = 10;
    private boolean isStop = true;
    private Context context;
    private ImageView floatImg;

    public FloatWindowSmallView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        screenXDpi = getResources().getDisplayMetrics().widthPixels;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        View smallWindowLayout = findViewById(R.id.small_window_layout);
        floatImg = (ImageView) findViewById(R.id.iv_dragview);
        // Declared sizes from the inflated layout, read before any measure pass and published
        // through the static fields.
        viewWidth = smallWindowLayout.getLayoutParams().width;
        viewHeight = smallWindowLayout.getLayoutParams().height;
        // TO_LEFT here means restore mode: nothing is saved, and a stored x of 0 forces the left
        // resting image.
        updateOnStopFloatStatus(TO_LEFT);

    }


    @Override

    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while isStop is false; ACTION_UP after a drag clears it, and
        // onPostExecute of the edge-slide task sets it back.
        if (isStop) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Finger offset inside the view, kept so the window moves with the finger
                    // instead of jumping its corner under it.
                    xInView = event.getX();

                    yInView = event.getY();

                    xDownInScreen = event.getRawX();

                    // Raw y is shifted up by the status bar height here and on every move, so down
                    // and current y stay comparable and updateViewPosition gets the shifted value.
                    yDownInScreen = event.getRawY() - getStatusBarHeight();

                    xInScreen = event.getRawX();

                    yInScreen = event.getRawY() - getStatusBarHeight();

                    break;
                case MotionEvent.ACTION_UP:
                    // A tap keeps isStop true so touches keep being handled; a drag sets it false
                    // until the slide task's onPostExecute.
                    isStop = isMisOperation();
                    updateOnActionUpFloatStatue();

                    // Positions have not changed since the check above, so only a tap reaches
                    // openIMApp.
                    if (isMisOperation()) {
                        openIMApp();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY() - getStatusBarHeight();
                    updateViewPosition();
                    updateOnActionMoveFloatStatus();
                    break;

                default:

                    break;

            }
        }
        return false;

    }

    private boolean isMisOperation() {
        // Example: down at (100, 200) and up at (106, 195) differ by 6 and 5, both under 10, so
        // this is a tap.
        return Math.abs(xInScreen - xDownInScreen) < TOUCH_ERROR && Math.abs(yInScreen - yDownInScreen) < TOUCH_ERROR;
    }

    public void setParams(WindowManager.LayoutParams params) {

        mParams = params;

    }

    private void updateOnActionMoveFloatStatus() {
        // Once the finger leaves the tap zone, the arrow image follows which half of the screen
        // the finger is in and flips as the drag crosses the middle.
        if (!isMisOperation()) {
            if (xInScreen > screenXDpi / 2f) {
                floatImg.setImageResource(R.drawable.float_to_left);

            } else {
                floatImg.setImageResource(R.drawable.float_to_right);
            }
        }
    }

    private void updateOnActionUpFloatStatue() {
        if (!isMisOperation()) {
            direction = chooseMoveDirection();
            if (direction == TO_RIGHT) {
                floatImg.setImageResource(R.drawable.float_choose_move_right);
            } else {
                floatImg.setImageResource(R.drawable.float_choose_move_left);
            }
            // The chosen resources must be frame animations, or this cast throws.
            final AnimationDrawable moveDrawable = (AnimationDrawable) floatImg.getDrawable();
            moveDrawable.start();
            // Sum of all frame durations, so the slide starts when the release animation ends; six
            // 50 ms frames give 300 ms.
            int duration = 0;
            for (int i = 0; i < moveDrawable.getNumberOfFrames(); i++) {
                duration += moveDrawable.getDuration(i);
            }
            // Bound to the current thread's looper, the UI thread, since this runs from
            // onTouchEvent.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (direction == TO_RIGHT) {
                        floatImg.setImageResource(R.drawable.float_to_right);
                    } else {
                        floatImg.setImageResource(R.drawable.float_to_left);
                    }
                    // A new task each time, because an AsyncTask instance can execute only once.
                    animationTask = new AnimationTask();
                    animationTask.execute("");
                }
            }, duration);
        }
    }

    private int chooseMoveDirection() {
        // The middle counts as left: with a width of 1080, x 540 gives TO_LEFT and x 541 gives
        // TO_RIGHT.
        return xInScreen > screenXDpi / 2f ? TO_RIGHT : TO_LEFT;
    }

    private void updateOnStopFloatStatus(int type) {
        if (direction == TO_LEFT) {
            floatImg.setScaleType(ImageView.ScaleType.FIT_START);
            floatImg.setImageResource(R.drawable.float_stop_left);
        } else if (direction == TO_RIGHT) {
            floatImg.setScaleType(ImageView.ScaleType.FIT_END);
            floatImg.setImageResource(R.drawable.float_stop_right);
        }
        AnimationDrawable floatImgDrawable = (AnimationDrawable) floatImg.getDrawable();
        // Restarted on every call so the resting image animates.
        floatImgDrawable.start();
        if (type == TO_RIGHT) {
            int[] location = new int[2];
            // Save mode: records the window's on-screen top-left corner after the slide.
            floatImg.getLocationOnScreen(location);
            SharedPreferences fsp = context.getSharedPreferences("floatImg", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = fsp.edit();
            // X values at or left of the screen middle are stored as 0, which the TO_LEFT branch
            // reads as the left-edge image.
            editor.putInt("x", location[0] > screenXDpi / 2f ? location[0] : 0);
            editor.putInt("y", location[1]);
            editor.commit();
        }
        if (type == TO_LEFT) {
            SharedPreferences fsp = context.getSharedPreferences("floatImg", Context.MODE_PRIVATE);
            // -1 means nothing was saved yet, so the direction-based image chosen above is kept.
            int wLocation = fsp.getInt("x", -1);
            if (wLocation == 0) {
                floatImg.setScaleType(ImageView.ScaleType.FIT_START);
                floatImg.setImageResource(R.drawable.float_stop_left);
            }
        }
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */

    private void updateViewPosition() {

        // Finger at raw x 300 with xInView 20 puts the window at x 280, keeping the grab point
        // under the finger.
        mParams.x = (int) (xInScreen - xInView);

        mParams.y = (int) (yInScreen - yInView);

        // Needs setParams to have been called first, or mParams is null here.
        windowManager.updateViewLayout(this, mParams);

    }

    /**
     * 打开大悬浮窗，同时关闭小悬浮窗。
     */

    private void openBigWindow() {

        TalkWindowManager.createBigWindow(getContext());

        TalkWindowManager.removeSmallWindow(getContext());

    }

    /**
     * 打开IM应用
     */
    private void openIMApp() {
        Intent intent = new Intent();

        // Only a valid private key allows the main or gesture screens; otherwise login is shown.
        if (IMApp.getApp().getUserProfile().isRightPrivateKey()) {
            String gesture_pwd = null;
            try {
                // A SQLException leaves gesture_pwd null, which is handled the same as having no
                // gesture password.
                gesture_pwd = AccountDao.getSelf().getGesturePwd();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (gesture_pwd == null || gesture_pwd.length() == 0) {

                int count = IMApp.getApp().getActivitys().size();
                // The login flag alone is not enough; at least one tracked activity must also
                // exist to go to MainActivity.
                if (IMApp.getApp().getUserProfile().isLogin() && count > 0) {// 已登录
                    intent.setClass(context, MainActivity.class);
                } else {
                    intent.setClass(context, LoginOrRegistActivity.class);
                }
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
                // Marks the gesture screen as launched from the floating window.
                bundle.putBoolean(LoginGesturePwd.IS_FLOATING_WINDOW, true);
                intent = new Intent(context, LoginGesturePwd.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            intent.setClass(context, LoginOrRegistActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */

    private int getStatusBarHeight() {

        // 0 means not read yet; if reflection fails it stays 0, so the lookup is retried on every
        // call and touch y is left unshifted.
        if (statusBarHeight == 0) {

            try {
                // Reads the platform's internal status_bar_height dimension id by reflection and
                // converts it to pixels.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return statusBarHeight;

    }

    public AnimationTask getAnimationTask() {
        // The most recently started slide task, or null.
        return animationTask;
    }

    class AnimationTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread, moving mParams.x 5 px every 5 ms; each step is applied on
            // the UI thread in onProgressUpdate. From x 23 it goes 18, 13, 8, 3, -2 and stops at
            // -2.
            if (direction == TO_LEFT) {
                while (mParams.x > 0) {
                    mParams.x = mParams.x - 5;
                    publishProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else if (direction == TO_RIGHT) {
                // Target keeps the grab offset in from the right edge: width 1080 and xInView 40
                // give 1040. From 1000 that takes 8 steps, and a start that is not a multiple of 5
                // away overshoots by up to 4 px.
                while (mParams.x < (screenXDpi - xInView)) {
                    mParams.x = mParams.x + 5;
                    publishProgress();
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }


            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // No window update happens once the task is cancelled.
            if (!isCancelled()) {
                windowManager.updateViewLayout(FloatWindowSmallView.this, mParams);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Save mode stores the final position, and only then are touches handled again.
            updateOnStopFloatStatus(TO_RIGHT);
            isStop = true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (direction == TO_RIGHT) {
                // Sets x to the edge value the slide aims for, without calling updateViewLayout
                // here.
                mParams.x = (int) (screenXDpi - xInView);
            } else {
                mParams.x = 0;
            }
        }
    }

}

/*
 * A PopupWindow whose dismiss also does three optional extras: it hides a companion view, answers
 * a pending ValueCallback<Uri> once, and restores the host activity window's alpha to 1. Which
 * extras apply depends on the constructor used, since each one fills a different set of the fields
 * iv, mUploadMessage and context. popdismiss closes the window and hides iv but skips the callback
 * and the alpha reset. The static showPopUp is separate from these: it builds a plain PopupWindow
 * with gray text, shows it above a view, shakes it, and closes it after three seconds.
 */
package com.evvonex.im.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;

public class MyPopWindow extends PopupWindow {
    private View iv;
    private ValueCallback<Uri> mUploadMessage;
    private Activity context;


    /**
     * With no view, callback or activity stored, dismiss only closes the window.
     */
    public MyPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        iv = null;
        mUploadMessage = null;
    }
    /**
     * This is the only constructor that stores context, so only windows built here get the
     * activity window alpha reset to 1f on dismiss.
     */
    public MyPopWindow(View contentView, int width, int height,
                       boolean focusable,Activity context) {
        super(contentView, width, height, focusable);

        this.context=context;
        iv = null;
        mUploadMessage = null;
    }
    /**
     * The iv view is stored but not made visible here, unlike the View-only constructor; the
     * callback is answered when the window is dismissed.
     */
    public MyPopWindow(View contentView, int width, int height,
                       boolean focusable, View iv,ValueCallback<Uri> mUploadMessage) {
        super(contentView, width, height, focusable);

        this.iv = iv;
        this.mUploadMessage=mUploadMessage;
    }
    public MyPopWindow(View contentView, int width, int height,
                       boolean focusable, View iv) {
        super(contentView, width, height, focusable);
        this.iv = iv;
        this.mUploadMessage = null;
        // iv must be non-null here, or this call throws a NullPointerException.
        iv.setVisibility(View.VISIBLE);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        if (iv != null) {
            iv.setVisibility(View.GONE);
        }
        if(mUploadMessage!=null){
            // The callback is answered and then cleared, so it gets at most one value even if
            // dismiss runs again.
            mUploadMessage.onReceiveValue(Uri.parse(""));
            mUploadMessage = null;
        }
        if (context!=null){
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha=1f;
            context.getWindow().setAttributes(lp);
        }

    }
    /**
     * This calls PopupWindow.dismiss directly, not the override, so a pending mUploadMessage and a
     * dimmed window alpha are left as they are.
     */
    public void  popdismiss(){
        if(iv!=null){
            iv.setVisibility(View.GONE);
        }
        super.dismiss();
    }
    /**
     *
     * @param v
     *            附在哪个view上，先以坐标来
     * @param resid
     *            stringres,弹出窗所显却的信息
     */
    public static PopupWindow showPopUp(View v, int resid,final Activity act) {

        // The no-argument Handler binds to the looper of the calling thread, so showPopUp must run
        // on a looper thread. The delayed message closes the popup only while the activity is not
        // finishing.
        Handler myhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    if (act != null && !act.isFinishing()) {
                        PopupWindow pop = (PopupWindow) msg.obj;
                        pop.dismiss();
                    }
                }
            }

        };
        LinearLayout layout = new LinearLayout(act);
        layout.setBackgroundColor(Color.GRAY);
        TextView tv = new TextView(act);

        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(resid);
        tv.setPadding(15, 5, 8, 5);
        tv.setTextSize(16);
        tv.setTextColor(Color.WHITE);
        layout.addView(tv);
        PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];

        // getLocationOnScreen fills the array with [x, y]; only y is used below.
        v.getLocationOnScreen(location);

        // When the activity is finishing or v is not shown, nothing is displayed and null is
        // returned, so callers must check the result.
        if (act != null && !act.isFinishing() && v.isShown()) {
            // The y offset is in pixels from the top of the screen. For example, a view at screen
            // y 600 puts the popup's top at 400, which is 200 px above the view.
            popupWindow.showAtLocation(v, Gravity.TOP, 0, location[1] - 200);
            Animation shake = AnimationUtils.loadAnimation(act, R.anim.shake);
            layout.startAnimation(shake);
            Message msg = myhandler.obtainMessage();
            msg.obj = popupWindow;
            // After 3000 ms the handler dismisses this popup, unless the activity is finishing by
            // then.
            myhandler.sendMessageDelayed(msg, 3000);
        } else {
            popupWindow = null;
        }

        return popupWindow;

    }
    /**
     * iv is shown again only if it is GONE; an INVISIBLE iv stays hidden.
     */
    public  void showBackground() {
        if(iv!=null&&iv.getVisibility()==View.GONE){
            iv.setVisibility(View.VISIBLE);
        }
    }
}

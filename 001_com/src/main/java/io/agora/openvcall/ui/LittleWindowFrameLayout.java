/*
 * Frame layout that can overlay a label showing elapsed call time. showTime creates the label
 * lazily and shows it, refreshTime writes a CallingTime into it, and dismissTimer hides it. Before
 * the first showTime, refreshTime and dismissTimer do nothing.
 */
package io.agora.openvcall.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LittleWindowFrameLayout extends FrameLayout {

    private TextView tv_timer;
    public LittleWindowFrameLayout(Context context) {
        super(context);
    }

    public void refreshTime(CallingTimer.CallingTime callingTime) {

        if( tv_timer != null ){
            tv_timer.setText(callingTime.getTime());
        }

    }

    public void showTime(){
        if (tv_timer == null) {
            tv_timer = new TextView(getContext());
            tv_timer.setTextColor(0xfffff0f5);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(tv_timer,layoutParams);

            // Set only when the label is first created, so the translucent backdrop stays after
            // dismissTimer.
            setBackgroundColor(0x80000000);
        }
        tv_timer.setVisibility(VISIBLE);
    }

    public void dismissTimer() {

        if (tv_timer != null) {
            tv_timer.setVisibility(GONE);
        }

    }
}

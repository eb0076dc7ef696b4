package com.evvonex.im.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Base of the screens that close with a swipe to the right, started at the left edge.
 */
public class SwipeActivity extends AppCompatActivity {

    private boolean swipeEnabled = true;
    private float downX;
    private float downY;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    // A swipe from the left tenth that crosses a third of the screen, more across than down.
                    if (downX < width / 10f && dx > width / 3f && dx > Math.abs(ev.getY() - downY)) {
                        finish();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

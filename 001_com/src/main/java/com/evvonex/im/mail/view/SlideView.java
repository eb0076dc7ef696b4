/*
 * Watches horizontal drags that pass through the row, without taking them from its children, and
 * flips a holder view between shown and hidden. A drag left past a fixed distance opens it and a
 * drag right past it closes it; each change is reported to the listener. setContentView must be
 * called to attach the row before any slide can show the holder.
 */
package com.evvonex.im.mail.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row that slides left to show its delete holder (R.id.holder, the row's last part) and back.
 * The listener hears the status: 0 closed, 2 fully open.
 */
public class SlideView extends LinearLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_ON = 2;

    /**
     * Threshold in raw pixels of finger travel along x, measured from the down point.
     */
    private static final int SLIDE_DISTANCE = 60;

    private OnSlideListener onSlideListener;
    private View holder;
    private float downX;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setContentView(View view) {
        addView(view);
        // When the content has no view with this id, slides still reach the listener but nothing
        // is shown or hidden.
        holder = view.findViewById(com.evvonex.im.R.id.holder);
        if (holder != null) {
            holder.setVisibility(GONE);
        }
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void shrink() {
        setStatus(SLIDE_STATUS_OFF);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is kept so each later move is measured from where the gesture began.
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Negative means the finger went left: down at 200 and now at 130 gives -70, past -60,
            // so the row opens.
            float distance = event.getX() - downX;
            if (distance < -SLIDE_DISTANCE) {
                // Every move event past the threshold calls setStatus again, so the listener can
                // hear the same status many times in one drag.
                setStatus(SLIDE_STATUS_ON);
            } else if (distance > SLIDE_DISTANCE) {
                setStatus(SLIDE_STATUS_OFF);
            }
        }
        // The parent's result is returned, so the row never claims the gesture itself and taps
        // still reach its children.
        return super.onInterceptTouchEvent(event);
    }

    private void setStatus(int status) {
        if (holder != null) {
            holder.setVisibility(status == SLIDE_STATUS_ON ? VISIBLE : GONE);
        }
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }
}

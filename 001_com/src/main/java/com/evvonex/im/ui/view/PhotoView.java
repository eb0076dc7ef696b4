/*
 * Shows a picture in a drawee view and reports single taps to its OnPhotoTapListener, through a
 * gesture detector that is fed every touch alongside the view's own handling.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

import me.relex.photodraweeview.OnPhotoTapListener;

/**
 * A picture shown whole in a preview; a tap on it goes to its OnPhotoTapListener.
 */
public class PhotoView extends SimpleDraweeView {
    private OnPhotoTapListener onPhotoTapListener;
    /**
     * The field initializer runs after the super constructor, so getContext() is already set here.
     */
    private final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            // The detector returns this value for the down, so the gesture is claimed only when a
            // listener is there to receive the tap.
            return onPhotoTapListener != null;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (onPhotoTapListener != null) {
                // The tap is given as fractions of the view's size: a tap at (270, 480) on a 540 x
                // 960 view gives 0.5, 0.5.
                onPhotoTapListener.onPhotoTap(PhotoView.this, event.getX() / getWidth(), event.getY() / getHeight());
            }
            return onPhotoTapListener != null;
        }
    });

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = tapDetector.onTouchEvent(event);
        // super is evaluated first and always, so the drawee keeps its own handling whatever the
        // detector did.
        return super.onTouchEvent(event) || handled;
    }
}

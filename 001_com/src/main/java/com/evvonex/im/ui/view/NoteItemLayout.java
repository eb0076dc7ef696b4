/*
 * A list row that slides its content sideways on a horizontal swipe to reveal extra space. A left
 * swipe past a 10 dp slop scrolls the content 50 dp left and sets isDeleteShowing; a right swipe
 * scrolls it back. The flag keeps repeated move events from scrolling more than once in either
 * direction. Each open or close is reported to an optional NoteItemSwipeListener, and close() lets
 * outside code collapse the row.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evvonex.im.utils.DisplayUtils;

public class NoteItemLayout extends LinearLayout {

    private boolean isDeleteShowing = false;
    private float lastX = 0;
    private float slop = 0;
    private float offset = 0;
    private NoteItemSwipeListener listener;

    private View viewHost = this;

    public NoteItemLayout(Context context) {
        this(context, null);
    }

    public NoteItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both distances are converted from dp to pixels once, so they can be compared with event
        // coordinates in pixels.
        this.slop = DisplayUtils.dip2px(getContext(), 10);
        this.offset = DisplayUtils.dip2px(getContext(), 50);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // lastX is set only on DOWN, so each move is measured from where the gesture
                // began. For example, with a 30 px slop, a DOWN at x=100 followed by a move to
                // x=135 counts as a right swipe.
                lastX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:

                boolean isScrollRight = ev.getX() - lastX > slop ? true : false;
                boolean isScrollLeft = ev.getX() - lastX < -slop ? true : false;

                if(isScrollRight && isDeleteShowing){
                    // The negative offset undoes the earlier left scroll and returns the content
                    // to its start.
                    viewHost.scrollBy((int) (0 - offset), 0);
                    isDeleteShowing = false;
                    if(listener != null){
                        listener.close(NoteItemLayout.this);
                    }
                }

                if(isScrollLeft && !isDeleteShowing){
                    viewHost.scrollBy((int) offset, 0);
                    isDeleteShowing = true;
                    if(listener != null){
                        listener.open(NoteItemLayout.this);
                    }
                }

                // Returning true takes the gesture away from the children once the swipe passes
                // the slop, so a child does not also handle it as a tap.
                if (isScrollRight || isScrollLeft) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // The same swipe logic runs on this view's own events; returning true keeps the rest of
        // the gesture coming here.
        onInterceptTouchEvent(event);
        return true;
    }

    /**
     * This does nothing when the row is already closed, so the scroll never goes past its starting
     * position.
     */
    public void close(){
        if(isDeleteShowing){
            viewHost.scrollBy((int) (0 - offset), 0);
            isDeleteShowing = false;
            if(listener != null){
                listener.close(NoteItemLayout.this);
            }
        }
    }

    public void setListener(NoteItemSwipeListener listener) {
        this.listener = listener;
    }

    public interface NoteItemSwipeListener {
        void open(NoteItemLayout noteItemLayout);
        void close(NoteItemLayout noteItemLayout);
    }
}

/*
 * Opens and closes row menus by scrolling each row's content sideways. A touch listener on the
 * RecyclerView finds the row under the finger. Once the move is plainly horizontal, it closes
 * every shown row and opens the one under the finger if the move went left.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list row whose last child is a menu hidden on the right: swiping the row left shows it,
 * swiping right hides it (OnSwipeItemTouchListener on the list does the swiping).
 */
public class SwipeItemLayout extends LinearLayout {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void open() {
        // Scrolling by the width of the last child moves the content left by exactly the menu's
        // width, which brings the menu into view.
        scrollTo(getChildAt(getChildCount() - 1).getWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public static void closeAllItems(RecyclerView recyclerView) {
        // getChildCount counts only the rows attached to the list now, so only those are closed.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof SwipeItemLayout) {
                ((SwipeItemLayout) child).close();
            }
        }
    }

    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private float downX;
        private float downY;
        private SwipeItemLayout item;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    View child = recyclerView.findChildViewUnder(downX, downY);
                    item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    // The move must pass the touch slop and be more sideways than up or down. With
                    // a slop of 16, dx = -40 and dy = 10 opens the row, while dx = -40 and dy = 50
                    // leaves the move to the list's scrolling.
                    if (item == null || Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(event.getY() - downY)) {
                        return false;
                    }
                    closeAllItems(recyclerView);
                    if (dx < 0) {
                        item.open();
                    }
                    // Returning true takes the rest of the gesture from the list; its events then
                    // go to the empty onTouchEvent.
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

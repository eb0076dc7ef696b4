/*
 * Tracks each touch from its down point. A leftward drag of more than 60 px on a row pops a delete
 * button in a PopupWindow over that row's right end. Each new touch-down first closes an open
 * menu, and a second menu does not open while one is shown. Tapping the button closes the menu and
 * passes the row's adapter position, with button index 0, to the listener.
 */
package com.evvonex.im.ui.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evvonex.im.R;

/**
 * A list whose rows slide left to show a menu (one delete button); a tap on it goes to the
 * {@link OnMenuItemClickListener}. No row slides while canNotTouch is set.
 */
public class SlideDragView extends ListView {
    /**
     * This is in raw pixels and not scaled by density, so the needed drag is physically shorter on
     * dense screens.
     */
    private static final int SLIDE_DISTANCE = 60;

    public boolean canNotTouch;

    private OnMenuItemClickListener onMenuItemClickListener;
    private PopupWindow menu;
    private float downX;
    private int downPosition = INVALID_POSITION;

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition);
    }

    public SlideDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            closeMenu();
            downX = ev.getX();
            // The position is fixed at touch-down, so the menu opens on the row first touched even
            // if the finger moves onto another.
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !canNotTouch && downPosition != INVALID_POSITION
                && downX - ev.getX() > SLIDE_DISTANCE && menu == null) {
            openMenu(downPosition);
            // This move is not passed to ListView; later moves are, since menu is set by then.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(final int position) {
        // Child views exist only for visible rows, so the adapter position is shifted by the first
        // visible one; a row scrolled off gives null and no menu.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        Button delete = new Button(getContext());
        delete.setText(R.string.delete);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(v, position, 0);
                }
            }
        });
        menu = new PopupWindow(delete, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight());
        // The negative y offset lifts the popup from below the row to over it, aligned to the
        // row's end edge.
        menu.showAsDropDown(row, 0, -row.getHeight(), Gravity.END);
    }

    private void closeMenu() {
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }
}

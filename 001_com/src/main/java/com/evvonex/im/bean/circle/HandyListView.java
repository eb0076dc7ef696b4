/*
 * Makes itself its own scroll listener. On each touch it records the point of a down or a move,
 * calls the matching abstract hook, then lets ListView handle the event as usual. Each scroll
 * stores the first visible row, and also stores the first and last visible rows in static fields
 * shared by every instance.
 */
package com.evvonex.im.bean.circle;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that hands its touches to its subclass as down, move and up with the points, and keeps
 * which rows are visible (for pull-to-refresh and for the videos of the moments).
 */
public abstract class HandyListView extends ListView implements AbsListView.OnScrollListener {

    /** The visible rows of the list scrolled last. */
    public static int mFirstVisibleItem;
    /**
     * Static, so whichever list scrolled last sets it for all instances.
     */
    public static int mLastVisibleItem;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected Point mDownPoint = new Point();
    protected Point mMovePoint = new Point();
    protected int listfirstviisibleItem;

    public HandyListView(Context context) {
        super(context);
        init(context);
    }

    public HandyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HandyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors run this. Registering the listener here is what keeps the visible-row
     * fields current, and a later setOnScrollListener call would replace it.
     */
    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Truncated to int, relative to this view.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPoint.set(x, y);
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                mMovePoint.set(x, y);
                onMove(ev);
                break;
            case MotionEvent.ACTION_UP:
                // An up records no point; mMovePoint keeps the last move.
                onUp(ev);
                break;
            default:
                break;
        }
        // The hooks run before ListView's own handling, and ListView's result is returned, so a
        // hook cannot consume the event.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listfirstviisibleItem = firstVisibleItem;
        mFirstVisibleItem = firstVisibleItem;
        // First visible row 3 with 5 visible rows gives 3 + 5 - 1 = 7. With no visible rows the
        // result is one less than the first.
        mLastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onDown(MotionEvent ev);

    public abstract void onMove(MotionEvent ev);

    public abstract void onUp(MotionEvent ev);
}

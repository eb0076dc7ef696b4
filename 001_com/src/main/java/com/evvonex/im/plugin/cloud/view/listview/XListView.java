/*
 * Extends ListView with a hidden text header and footer. A release after a long enough downward
 * drag while the top row is visible starts a refresh, and a footer tap starts a load-more; each
 * sets a busy flag, shows a loading text and calls the listener. The owner must call stopRefresh
 * or stopLoadMore when its work ends, or further requests are ignored.
 */
package com.evvonex.im.plugin.cloud.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * A list with a pull-to-refresh header (always row 0) and a load-more footer; both report to an
 * {@link IXListViewListener}.
 */
public class XListView extends ListView {
    /**
     * Downward travel in raw pixels needed between down and up to start a refresh.
     */
    private static final int PULL_DISTANCE = 120;

    private final TextView headerView;
    private final TextView footerView;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 marks that no down has been seen, so an up without one is ignored.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setText(R.string.xlistview_header_hint_normal);
        headerView.setVisibility(GONE);
        // Added as a header, it takes list position 0, so adapter rows start at 1 in click
        // callbacks.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setText(R.string.xlistview_footer_hint_normal);
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Not selectable, so it is reached only through its own click listener.
        addFooterView(footerView, null, false);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The footer shows only while loading more is enabled.
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean isRefresh() {
        return refreshing;
    }

    /**
     * Clears the busy flag so the next pull can start a refresh again.
     */
    public void stopRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText(R.string.xlistview_footer_hint_normal);
    }

    public void setRefreshTime(String time) {
        // The time string is put into the format string's placeholder.
        headerView.setText(getContext().getString(R.string.xlistview_header_last_time, time));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Down at y 300 and up at 450 while the first row is visible gives 150, past 120,
                // so a refresh starts.
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE) {
                    startRefresh();
                }
                // Reset after each release so a later gesture starts fresh.
                downY = -1;
                break;
            default:
                break;
        }
        // The parent still gets every event, so normal scrolling and taps work.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // The busy flag stops a second pull from calling the listener while a refresh runs.
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        headerView.setVisibility(VISIBLE);
        headerView.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Same guard for loading more; it also does nothing while loading is disabled.
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footerView.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}

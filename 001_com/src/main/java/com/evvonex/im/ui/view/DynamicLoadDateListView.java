package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that tells its adapter whether it is scrolling, so that rows shown meanwhile take only
 * images already loaded; when it stops, the rows are drawn again and load the rest.
 */
public class DynamicLoadDateListView extends ListView {

    private boolean scroll;

    public DynamicLoadDateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scroll = scrollState == SCROLL_STATE_FLING;
                if (!scroll) {
                    invalidateViews();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public boolean isScroll() {
        return scroll;
    }
}

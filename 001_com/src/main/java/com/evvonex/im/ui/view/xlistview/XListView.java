/*
 * Reuses the cloud plugin's pull-to-refresh list unchanged; only its listener type grows an
 * onSearch callback, so callers can hand one listener both list events and search text.
 */
package com.evvonex.im.ui.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list whose listener also hears searches.
 */
public class XListView extends com.evvonex.im.plugin.cloud.view.listview.XListView {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IXListViewListener extends com.evvonex.im.plugin.cloud.view.listview.XListView.IXListViewListener {
        void onSearch(String str);
    }
}

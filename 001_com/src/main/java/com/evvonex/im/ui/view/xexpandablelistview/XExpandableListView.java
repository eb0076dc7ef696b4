/*
 * Adds three fixed rows around an expandable list and routes their events to one listener. A
 * search box header sends the whole current text to onSearch on every edit. A tappable header
 * shows the last refresh time and calls onRefresh, and a footer calls onLoadMore. The two enable
 * flags are checked at tap time, so toggling them needs no rebuild, and the footer is also hidden
 * when loading is off. stopRefresh writes the current date and time into the refresh header.
 */
package com.evvonex.im.ui.view.xexpandablelistview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * The expandable app list of the app market, with a search box and the time of the last refresh
 * (a tap refreshes) above it, and below it a row that loads the next page. Both rows work only
 * while enabled.
 */
public class XExpandableListView extends ExpandableListView {

    /**
     * Null until setXListViewListener; every callback checks it, so events before then are
     * dropped.
     */
    private IXExpandableListViewListener listener;
    private EditText searchView;
    private TextView refreshView;
    private TextView loadMoreView;
    /**
     * Both default to true, so refresh and load-more work until switched off.
     */
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;

    public XExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        searchView = new EditText(context);
        searchView.setHint(R.string.app_market_search);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires after every change, including the clearing done by clearQueryKeyWord,
                // so clearing also sends an empty keyword.
                if (listener != null) {
                    listener.onSearch(s.toString());
                }
            }
        });
        // Added first, so the search box sits above the refresh row.
        addHeaderView(searchView);
        refreshView = new TextView(context);
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullRefreshEnable && listener != null) {
                    listener.onRefresh();
                }
            }
        });
        addHeaderView(refreshView);
        loadMoreView = new TextView(context);
        loadMoreView.setText(R.string.app_market_load_more);
        loadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullLoadEnable && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        addFooterView(loadMoreView);
    }

    public void setXListViewListener(IXExpandableListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(String time) {
        refreshView.setText(time);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The footer is hidden when disabled, unlike the refresh row, which stays shown and only
        // ignores taps.
        loadMoreView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        // Formatted in the device's default locale and date-time style.
        setRefreshTime(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date()));
    }

    public void stopLoadMore() {
    }

    public void clearQueryKeyWord() {
        searchView.setText("");
    }

    public interface IXExpandableListViewListener {
        void onRefresh();

        void onLoadMore();

        void onSearch(String keyWord);
    }
}

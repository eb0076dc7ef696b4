package com.evvonex.im.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evvonex.im.ui.view.xlistview.XListView;

/**
 * The mail list: a pull-to-refresh list whose row taps and long presses go to a {@link SlideViewClick}
 * with the list position (the refresh header is position 0).
 */
public class MailListView extends XListView {

    public MailListView(Context context) {
        super(context);
    }

    public MailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideClickListener(final SlideViewClick slideViewClick) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                slideViewClick.setOnItemClick(view, position, view.getId());
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                slideViewClick.setOnItemLongClick(view, position, view.getId());
                return true;
            }
        });
    }
}

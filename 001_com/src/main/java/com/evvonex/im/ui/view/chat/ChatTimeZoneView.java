package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.DisplayUtils;

/**
 * A centred line in a chat: the time above a group of messages, or a hint (weak hint).
 */
public class ChatTimeZoneView extends LinearLayout {

    private TextView tvLocal;

    public ChatTimeZoneView(Context context) {
        this(context, null);
    }

    public ChatTimeZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvLocal = new TextView(context);
        tvLocal.setGravity(Gravity.CENTER);
        addView(tvLocal, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the time of a message (the time of day only for today), paddingDp around it.
     */
    public void setViews(long time, int paddingDp) {
        int padding = DisplayUtils.dip2px(getContext(), paddingDp);
        tvLocal.setPadding(padding, padding, padding, padding);
        tvLocal.setText(DateTimeUtils.formatTime_noDay(getContext(), time, true, true));
    }

    public TextView getLocalTextView() {
        return tvLocal;
    }
}

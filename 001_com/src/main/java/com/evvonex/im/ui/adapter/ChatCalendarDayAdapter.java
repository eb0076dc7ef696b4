/*
 * Feeds a grid one TextView cell per entry of the list ChatCalendarUtils builds for the given
 * month and the days with messages. The list is built once, in the constructor, so a later change
 * to searchDays needs a new adapter. Each cell is centred, blue when its entry is ordered and grey
 * otherwise, and bold when its type is TYPE_TODAY.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.bean.ChatCalendarModel;
import com.evvonex.im.utils.ChatCalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of one month, a week a row from Sunday: the days with messages stand out, today is
 * bold.
 */
public class ChatCalendarDayAdapter extends BaseAdapter {
    private Context context;
    private List<ChatCalendarModel> days;

    public ChatCalendarDayAdapter(Context context, Calendar month, ArrayList<String> searchDays) {
        this.context = context;
        this.days = ChatCalendarUtils.getDaysOfMonth(month, searchDays);
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public ChatCalendarModel getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Colour and weight are set on every
        // bind, so a reused cell never keeps the previous day's style.
        TextView day = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ChatCalendarModel model = getItem(position);
        day.setGravity(Gravity.CENTER);
        day.setText(model.getDayNumber());
        day.setTextColor(model.isOrdered() ? Color.BLUE : Color.GRAY);
        day.setTypeface(null, model.getType() == ChatCalendarModel.TYPE_TODAY ? Typeface.BOLD : Typeface.NORMAL);
        return day;
    }
}

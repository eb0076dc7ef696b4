/*
 * Renders a list of months, one row per month counting forward from a start calendar. Each row
 * gets a localized title and a day grid filled by ChatCalendarDayAdapter with the searchable days.
 * Tapping a day turns the grid cell into a day of the month from the weekday the month starts on.
 * A string built by ChatCalendarUtils is then passed to the registered listener. updata swaps the
 * start month and the row count without notifying, so the caller must redraw afterwards.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.chat.ChatTalkSearchByCalendarNoScrollGridView;
import com.evvonex.im.utils.ChatCalendarUtils;
import com.evvonex.im.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class ChatCalendarMonthAdapter extends BaseAdapter {

    private String TAG = ChatCalendarMonthAdapter.class.getSimpleName();

    private Context context;

    /**
     * Number of month rows; getCount returns it unchanged.
     */
    private int monthNum;

    /**
     * First month shown. Each row clones it before adding months, so this instance itself is never
     * moved.
     */
    private Calendar calendarIS;

    /**
     * Handed by reference to every day adapter this class creates.
     */
    private ArrayList<String> searchDays;

    private LayoutInflater mInflater;

    private OnCalendarOrderListener listener;

    public ChatCalendarMonthAdapter(Context ctx, Calendar calendarSi, int monthCount, ArrayList<String> searchDaTa) {
        this.context = ctx;
        this.monthNum = monthCount;
        this.searchDays = searchDaTa;
        this.calendarIS = calendarSi;
        mInflater = LayoutInflater.from(ctx);
    }

    /**
     * Only replaces the fields. The list keeps its old rows until notifyDataSetChanged is called
     * on this adapter.
     */
    public void updata(int monthCount, Calendar calendarSI) {
        this.monthNum = monthCount;
        this.calendarIS = calendarSI;
    }

    @Override
    public int getCount() {
        return monthNum;
    }

    @Override
    public Object getItem(int position) {
        // There are no item objects here; each row is derived only from its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_chat_calendar_item_month, viewGroup, false);
            mHolder = new ViewHolder();
            mHolder.tv_calendar_title = (TextView) view.findViewById(R.id.tv_calendar_title);
            mHolder.gv_calendar = (ChatTalkSearchByCalendarNoScrollGridView) view.findViewById(R.id.gv_calendar);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // Cloning keeps the shared start calendar intact for the other rows. Calendar.add rolls
        // the year over, so a start in November with position 3 gives February of the next year.
        final Calendar itemCalendar = (Calendar) calendarIS.clone();
        itemCalendar.add(Calendar.MONTH, position);
        mHolder.tv_calendar_title.setText(showTitle(itemCalendar));
        // A fresh day adapter is built on every bind, because a recycled row may now stand for a
        // different month.
        ChatCalendarDayAdapter cAdapter = new ChatCalendarDayAdapter(context, itemCalendar, searchDays);
        mHolder.gv_calendar.setAdapter(cAdapter);
        mHolder.gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works on a clone so that setting day 1 does not alter the month captured for
                // this row.
                Calendar cl = (Calendar) itemCalendar.clone();
                if (cl != null) {
                    cl.set(Calendar.DAY_OF_MONTH, 1);
                    // This assumes the grid's first column is Sunday, since DAY_OF_WEEK counts
                    // Sunday as 1, and it places day 1 at cell DAY_OF_WEEK minus 1. For a month
                    // starting on Wednesday (4), cell 2 gives 0 and cell 3 gives day 1.
                    int showDay = position + 2 - cl.get(Calendar.DAY_OF_WEEK);
                    // Blank cells before the first of the month give zero or less and fire
                    // nothing.
                    if (showDay <= 0) {
                        cl.clear();
                    } else {
                        //使用监听回调
                        String orderInfo = ChatCalendarUtils.calendar2String(cl, showDay);
                        cl.clear();
                        // Without a listener the tap is dropped after the string is built.
                        if (listener != null) {
                            listener.onOrder(orderInfo);
                        }
                    }
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        TextView tv_calendar_title;
        ChatTalkSearchByCalendarNoScrollGridView gv_calendar;
    }

    /**
     * Builds the row title. The month number is MONTH plus one, because Calendar counts months
     * from 0, and it picks a month-name string. Chinese gets year, the year suffix, the month name
     * and the month suffix. Other languages get the month name, a space and the year; for example,
     * MONTH 4 gives the calendar_May string followed by the year.
     */
    private String showTitle(Calendar calendarTitle) {
        // A null calendar yields an empty title.
        String showTitleMonth = "";
        if (calendarTitle != null) {
            String years = "";
            String mouth = "";
            years = "" + calendarTitle.get(Calendar.YEAR);
            int month = calendarTitle.get(Calendar.MONTH) + 1;
            switch (month) {
                case 1:
                    mouth = context.getString(R.string.calendar_Jan);
                    break;
                case 2:
                    mouth = context.getString(R.string.calendar_Feb);
                    break;
                case 3:
                    mouth = context.getString(R.string.calendar_Mar);
                    break;
                case 4:
                    mouth = context.getString(R.string.calendar_Apr);
                    break;
                case 5:
                    mouth = context.getString(R.string.calendar_May);
                    break;
                case 6:
                    mouth = context.getString(R.string.calendar_Jun);
                    break;
                case 7:
                    mouth = context.getString(R.string.calendar_Jul);
                    break;
                case 8:
                    mouth = context.getString(R.string.calendar_Aug);
                    break;
                case 9:
                    mouth = context.getString(R.string.calendar_Sep);
                    break;
                case 10:
                    mouth = context.getString(R.string.calendar_Oct);
                    break;
                case 11:
                    mouth = context.getString(R.string.calendar_Nov);
                    break;
                case 12:
                    mouth = context.getString(R.string.calendar_Dec);
                    break;
            }
            if (Utils.isZhLanguage(context)) {
                showTitleMonth = years + context.getString(R.string.doudou_year)
                        + mouth + context.getString(R.string.doudou_month);
            } else {
                showTitleMonth = mouth + " " + years;
            }

        }
        return showTitleMonth;
    }

    public interface OnCalendarOrderListener {
        void onOrder(String orderInfo);
    }

    /**
     * 点击事件回调
     */
    public void setOnCalendarOrderListener(OnCalendarOrderListener listener) {
        this.listener = listener;
    }
}

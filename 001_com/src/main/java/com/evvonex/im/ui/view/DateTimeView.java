/*
 * Builds the vertical body of the date and time dialogs. It adds a DatePicker, a TimePicker or
 * both, depending on which listeners are non-null. Each picker starts at defaultTime, read in the
 * device's default time zone.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * The body of DialogUtil's date and time dialogs: a date picker, a time picker or both, set to the
 * default time, each reporting its changes to the listener it was given.
 */
public class DateTimeView extends LinearLayout {

    /**
     * Date only: the null time listener leaves out the TimePicker.
     */
    public DateTimeView(Context context, long defaultTime, DatePicker.OnDateChangedListener dateChangedListener) {
        this(context, defaultTime, dateChangedListener, null);
    }

    /**
     * Time only: the null date listener leaves out the DatePicker.
     */
    public DateTimeView(Context context, long defaultTime, TimePicker.OnTimeChangedListener timeChangedListener) {
        this(context, defaultTime, null, timeChangedListener);
    }

    public DateTimeView(Context context, long defaultTime, DatePicker.OnDateChangedListener dateChangedListener,
                        TimePicker.OnTimeChangedListener timeChangedListener) {
        super(context);
        setOrientation(VERTICAL);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(defaultTime);
        // Each picker is added only when its listener is given. If both are null, the layout is
        // empty.
        if (dateChangedListener != null) {
            DatePicker datePicker = new DatePicker(context);
            // Calendar.MONTH is zero-based, as DatePicker.init expects, so no offset is needed.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), dateChangedListener);
            addView(datePicker);
        }
        if (timeChangedListener != null) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            // HOUR_OF_DAY runs 0 to 23, which matches the 24-hour view set just above.
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            // Set after the hour and minute, so setting the starting time does not call the
            // listener.
            timePicker.setOnTimeChangedListener(timeChangedListener);
            addView(timePicker);
        }
    }
}

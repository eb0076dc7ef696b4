package com.evvonex.im.widget.datepicker.wheelview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evvonex.im.R;
import com.evvonex.im.widget.datepicker.wheelview.OnWheelChangedListener;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Picks a date on three wheels (year from MIN_YEAR, month, day), set to today; the caller reads the
 * wheels (R.id.year, month, day) and sets the buttons (id_btn_datepicker_save, _cancel).
 */
public class DatePickerDialog extends Dialog {

    public static final int MIN_YEAR = 1900;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        Calendar today = Calendar.getInstance();
        final WheelView year = (WheelView) findViewById(R.id.year);
        final WheelView month = (WheelView) findViewById(R.id.month);
        final WheelView day = (WheelView) findViewById(R.id.day);
        set(year, MIN_YEAR, today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        set(month, 1, 12, today.get(Calendar.MONTH) + 1);
        set(day, 1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
        // the day wheel follows the month: it offers that month's days, a later day moves to its last
        OnWheelChangedListener monthDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                day.setMaxValue(new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.addChangingListener(monthDays);
        month.addChangingListener(monthDays);
    }

    private void set(WheelView wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}

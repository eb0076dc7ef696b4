package com.evvonex.im.widget.datepicker.wheelview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evvonex.im.R;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;

import java.util.Calendar;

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
        set((WheelView) findViewById(R.id.year), MIN_YEAR, today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        set((WheelView) findViewById(R.id.month), 1, 12, today.get(Calendar.MONTH) + 1);
        set((WheelView) findViewById(R.id.day), 1, 31, today.get(Calendar.DAY_OF_MONTH));
    }

    private void set(WheelView wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}

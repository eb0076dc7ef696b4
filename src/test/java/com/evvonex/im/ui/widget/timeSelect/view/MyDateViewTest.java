/*
 * Drives MyDateView as a user would: setConfig sets the date, the month wheel is turned and the OK
 * button hands the result to the listener. From January 31, 2025 at 10:00, item 1 gives February,
 * which has 28 days in 2025, so the expected time is February 28 at 10:00.
 */
package com.evvonex.im.ui.widget.timeSelect.view;

import com.evvonex.im.R;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyDateViewTest {

    /** Going from January 31 to February keeps the day inside February: the day wheel's end moves. */
    @Test
    public void monthWithFewerDaysMovesTheDayToItsLast() {
        MyDateView dateView = new MyDateView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener store the result where the test reads
        // it.
        final long[] picked = new long[1];
        dateView.setOnDateSetListener(new MyDateView.onDateSetListener() {
            @Override
            public void onDateSet(long date) {
                picked[0] = date;
            }
        });
        dateView.setConfig(false, 2000, 2030, new GregorianCalendar(2025, Calendar.JANUARY, 31, 10, 0).getTimeInMillis());

        ((WheelView) dateView.findViewById(R.id.setting_month)).setCurrentItem(1);
        dateView.findViewById(R.id.btn_setting_birthday_ok).performClick();

        assertEquals(new GregorianCalendar(2025, Calendar.FEBRUARY, 28, 10, 0).getTimeInMillis(), picked[0]);
    }
}

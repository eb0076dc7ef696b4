/*
 * Reports a date as a long time, and a time as hour and minute.
 */
package com.evvonex.im.listener;

public interface OnDateTimeChangeListener {
    void dateChange(long time);

    void timeChange(int hour, int minute);
}

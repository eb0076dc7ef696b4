/*
 * Counts elapsed call time. start schedules a task that, after one second and then every second,
 * increments its own seconds counter. It then passes the TimerCallback a CallingTime holding that
 * count and an hh:mm:ss string. The callback runs on the Timer's background thread.
 */
package io.agora.openvcall.ui;

import java.util.Timer;
import java.util.TimerTask;

public class CallingTimer extends Timer {

    private TimerCallback timerCallback;

    public void start(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
        this.schedule(new CallingTimerTask(), 1000, 1000);
    }

    private class CallingTimerTask extends TimerTask {
        private long seconds;

        @Override
        public void run() {
            seconds ++;
            timerCallback.onTimerRefreash(new CallingTime(seconds));

        }
    }

    public interface TimerCallback{
        void onTimerRefreash(CallingTime callingTime);
    }

    public static class CallingTime {

        private long seconds;

        private String time;

        public long getSeconds() {
            return seconds;
        }

        public String getTime() {
            return time;
        }

        public CallingTime(long sen) {
            super();
            this.seconds = sen;
            this.time = transForTime(sen);
        }

        /**
         * For example, 3725 s gives hour 1, minute 62 - 60 = 2 and second 5, so "01:02:05". Hours
         * are not capped, so 360000 s gives "100:00:00".
         */
        private String transForTime(long seconds) {
            long hour = seconds /3600;
            long minute = (seconds / 60) - hour*3600/60;
            long second = seconds %60;
            String sH = transTimeString(hour);
            String sM = transTimeString(minute);
            String sS = transTimeString(second);
            String result = sH+":"+sM+":"+sS;
            return result;
        }

        private String transTimeString(long n) {
            String str = (n<10)?"0"+n:""+n;
            return str;
        }

    }


}

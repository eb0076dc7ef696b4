package com.evvonex.im.service;

/**
 * The interval of the heartbeat alarm: it starts short, grows by a step at each alarm up to a
 * limit below the session timeout (5 minutes), and goes to the limit after repeated reconnect
 * failures.
 */
public class AlarmTime {

    private static final long STEP = 60 * 1000;
    private static final long MAX = 4 * 60 * 1000;
    private static long alarmTime = STEP;

    public static synchronized long initAlarmTime() {
        alarmTime = STEP;
        return alarmTime;
    }

    public static synchronized long incrementTime() {
        alarmTime = Math.min(alarmTime + STEP, MAX);
        return alarmTime;
    }

    public static synchronized long optimizeAlarmTime() {
        alarmTime = MAX;
        return alarmTime;
    }
}

/*
 * Runs the app's CountDownTimer on the main looper, whose clock the test moves by hand. A 5000 ms
 * timer ticking every 1000 ms reports 3000 ms left after 2000 ms and is then cancelled. Ten idle
 * seconds show no finish, and a restart with setMillisInFuture(3000) finishes at exactly 3000 ms:
 * at 2999 ms the count is still 0.
 */
package com.evvonex.im.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A burn-after-reading countdown paused when the chat closes ends after the time it had left. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    /**
     * Starts at -1, so a timer that never ticks fails the check on the time left.
     */
    private long left = -1;
    private int finished;

    @Test
    public void resumesFromTheTimeLeft() {
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                left = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                finished++;
            }
        };
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        timer.cancel();
        assertEquals(3000, left);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(0, finished);

        timer.setMillisInFuture(left);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(0, finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, finished);
    }
}

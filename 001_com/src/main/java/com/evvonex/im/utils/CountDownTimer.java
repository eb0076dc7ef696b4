/*
 * A main-thread countdown that calls onTick with the time left and onFinish at the end. It
 * measures on the elapsed-time clock, so wall-clock changes do not shift it. To resume after
 * cancel, set millisInFuture to the time left, then call start.
 */
package com.evvonex.im.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused (cancel) and resumed from the time left
 * (setMillisInFuture, start): the burn-after-reading timers of messages.
 */
public abstract class CountDownTimer {

    private long millisInFuture;
    private final long countDownInterval;
    private long stopTime;
    private boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // Waiting at most the time left puts the last wait on the stop time: 2500 ms at a
                // 1000 ms interval ticks with 2500, 1500 and 500 left, then finishes.
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public synchronized CountDownTimer start() {
        cancelled = false;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        // Removes any pending tick so two chains never run at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

package com.evvonex.im.utils.manager;

import com.evvonex.im.IMApp;
import com.evvonex.im.listener.OnTaskCallbackListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Coalesces hits. Each overlook marks a hit pending, and a timer ticking every DELAY ms fires the
 * callback at most once per tick.
 */
public class DelayHitManager {
    /**
     * Single click time, which can be modified by itself
     */
    private static final long DELAY = 500L;
    private boolean execute = false;  //Whether to perform a function
    private Timer timer;              //Timer controls how long a click time is
    private boolean closed = false;   //Whether to close
    private Object lock = new Object(); //Lock controlled by threads
    private OnTaskCallbackListener callbackListener; //Invoked when a pending hit is executed
    private boolean uiThread; //Whether the callback runs on the UI thread
    private long valiteTime; //Time of the last timer tick, used to detect a stalled timer

    public DelayHitManager(OnTaskCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public DelayHitManager(OnTaskCallbackListener callbackListener, boolean uiThread) {
        this.callbackListener = callbackListener;
        this.uiThread = uiThread;
    }

    public void overlook() {
        // The flag is set on its own thread, so a hit may land in the following tick.
        new Thread() {
            @Override
            public void run() {
                synchronized (lock) {
                    execute = true;
                }
            }
        }.start();
        // Restart when there is no timer or the last tick is over 1000 ms old. Ticks have then
        // stopped, for example after close().
        if (timer == null || Math.abs(valiteTime - System.currentTimeMillis()) > 1000L) {
            close();
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Recorded outside the lock so overlook can see that the timer is still alive.
                    valiteTime = System.currentTimeMillis();
                    synchronized (lock) {
                        if (execute) {
                            if (uiThread) {
                                // The callback is posted to the current activity and runs after
                                // the lock is released.
                                IMApp.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        callbackListener.callback(null);

                                    }
                                });
                            } else {
                                callbackListener.callback(null);
                            }
                        }
                        // Cleared on every tick, so any number of hits between two ticks yield one
                        // callback.
                        execute = false;
                    }
                }

            }, 0, DELAY);
            closed = false;
        }
    }

    public void close() {
        try {
            // overlook clears this flag again when it restarts the timer.
            closed = true;
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }

        } catch (Exception e) {
        }
    }

    public boolean isClosed() {
        return closed;
    }
}

package com.evvonex.im;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call to the server, run off the main thread. The number names the call (the same number its
 * result is reported under) and the name tells it in the log.
 */
public abstract class ThriftMethon implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The local id of what the call sends; a failed send records it in NetworkHandler.retryIDs. */
    public long markID;
    private final int methodID;
    private final String name;

    public ThriftMethon(int methodID, String name) {
        this.methodID = methodID;
        this.name = name;
    }

    public void execute() {
        EXECUTOR.execute(this);
    }

    /**
     * Runs the call like execute; a run that gives up by throwing (after recording markID for a
     * later send) ends there.
     */
    public void executeRetry() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ThriftMethon.this.run();
                } catch (RuntimeException e) {
                    android.util.Log.w(name, "call " + methodID + " failed, id " + markID + " kept to be sent again", e);
                }
            }
        });
    }
}

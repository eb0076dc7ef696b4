// Stand-in for NetEase bugrpt: the task AnrWatchThread posts to the main thread; running it proves the main thread is alive.
package com.netease.nis.bugrpt.crash.anr;

final class WatchRunnable implements Runnable {

    private final AnrWatchThread watchThread;

    WatchRunnable(AnrWatchThread watchThread) {
        this.watchThread = watchThread;
    }

    @Override
    public void run() {
        watchThread.tick++;
    }
}

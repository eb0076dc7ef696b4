// Stand-in for NetEase bugrpt: a sleep that keeps the thread's interrupt.
package com.netease.nis.bugrpt.util;

public final class ThreadUtil {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Carries one value in field t for subclasses; run itself does nothing.
 */
package com.evvonex.im.utils.interfaces;

public class MyRunnable<T> implements Runnable {
    public T t;

    public MyRunnable(T t) {
        this.t = t;
    }

    @Override
    public void run() {
    }
}

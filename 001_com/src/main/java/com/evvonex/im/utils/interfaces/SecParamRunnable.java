/*
 * Holds two values, t and d, for subclasses; run itself does nothing.
 */
package com.evvonex.im.utils.interfaces;

public class SecParamRunnable<T, D> implements Runnable {
    public T t;
    public D d;

    public SecParamRunnable(T t, D d) {
        this.t = t;
        this.d = d;
    }

    @Override
    public void run() {
    }
}

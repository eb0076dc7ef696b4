/*
 * Click listener carrying one value of type T for its handler.
 */
package com.evvonex.im.listener;

import android.view.View;

public abstract class OneParamClickListener<T> implements View.OnClickListener {
    public T t;

    public OneParamClickListener(T t) {
        this.t = t;
    }
}

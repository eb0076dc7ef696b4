/*
 * Generic callback handing back one result value of type T.
 */
package com.evvonex.im.listener;

/**
 * Description:回调接口
 */
public interface OnTaskCallbackListener<T> {
    void callback(T data);
}

/*
 * Async result callback carrying three untyped success values, or an error code with a message.
 */
package com.evvonex.linkdood.video.dood;

public interface RequestCallBack {
    void onSuccess(Object o, Object o2, Object o3);

    void onError(int i, String s);
}

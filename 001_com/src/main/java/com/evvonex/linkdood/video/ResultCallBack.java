package com.evvonex.linkdood.video;

/**
 * 进行信息的回调
 * @param <T>
 * @param <T1>
 */
public interface ResultCallBack<T, T1> {
    /**
     * Success carries two values whose types the implementer picks; failure carries a code and
     * message.
     */
    void onSuccess(T t, T1 t1);

    void onError(int code, String errMsg);
}

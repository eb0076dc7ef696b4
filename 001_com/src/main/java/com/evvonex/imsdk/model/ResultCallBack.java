/*
 * Generic callback: success carries three typed values, failure an int code and message.
 */
package com.evvonex.imsdk.model;

public interface ResultCallBack<X, Y, Z> {

    void onSuccess(X debugInfo, Y list, Z result);

    void onError(int errorCode, String errorMsg);
}

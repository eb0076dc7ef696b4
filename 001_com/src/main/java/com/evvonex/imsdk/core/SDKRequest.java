package com.evvonex.imsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.evvonex.imsdk.api.ResponseCode;
import com.evvonex.imsdk.model.ResultCallBack;

/**
 * Base of the request classes: a request refused for a bad argument reports
 * ResponseCode.RSP_SDK_PARAM_ERROR on the main thread, like the results of the service.
 */
public class SDKRequest {

    protected static void paramErrorCallback(final ResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ResponseCode.RSP_SDK_PARAM_ERROR, "param error");
            }
        });
    }
}

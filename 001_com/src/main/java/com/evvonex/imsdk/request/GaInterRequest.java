/*
 * Forwards the application node server query to a VimService.IGaInterService, adapting the
 * caller's list callback through CallBackHelper, with no input checks and no state apart from a
 * log tag.
 */
package com.evvonex.imsdk.request;

import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.extbean.AppNodeInfo;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

import vrv.imsdk.api.VimService;

public class GaInterRequest extends SDKRequest {
    private static final String TAG = GaInterRequest.class.getSimpleName();


    /**
     * 查询所有的应用节点服务器
     */
    public static void getAppNodeServers(VimService.IGaInterService service,
                                          ResultCallBack<List<AppNodeInfo>, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getAppNodeServers<<<---");
        // The service's result list comes back only through the adapted callback.
        service.getAppNodeServers(CallBackHelper.cbErrAppNodeInfoVector(callBack));
    }
}

/*
 * Fetches service node information asynchronously by passing the client's native GaInter service
 * and the caller's callback to GaInterRequest.
 */
package com.evvonex.imsdk.model;

import com.evvonex.imsdk.extbean.AppNodeInfo;
import com.evvonex.imsdk.request.GaInterRequest;

import java.util.List;

import vrv.imsdk.api.VimService;

public class GaInterService extends BaseService{

    private VimService.IGaInterService gaService;

    protected GaInterService(SDKClient client) {
        super(client);
        // Taken once at construction and reused by every later request on this instance.
        gaService = client.getIMClient().gaInterService();
    }

    /**
     * 获取服务节点信息.
     *
     * @param callBack 结果回调. SUCCESS: 服务节点信息列表. ERROR: 错误信息.
     */
    public void getAppNodeServers(final ResultCallBack<List<AppNodeInfo>, Void, Void> callBack) {
        GaInterRequest.getAppNodeServers(gaService,callBack);
    }
}

/*
 * Reads enterprise application data from the Thrift service: getEntApp queries by enterprise ID
 * and getAppInfo by application ID. Both use the profile-based getClient() and return the results
 * unchanged.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.GetAppInfoResult;
import com.evvonex.im.thrift.GetEntAppResult;
import com.evvonex.im.thrift.SessionTicket;

public class EntPlatformNet extends AbstractNetHandle {

    public static GetEntAppResult getEntApp(SessionTicket mST, long entID) throws Exception {
        APService.Client mClient = getClient();
        GetEntAppResult result = mClient.getEntApp(mST, entID);
        return result;
    }

    public static GetAppInfoResult getAppInfo(SessionTicket mST, long appID) throws Exception {
        APService.Client mClient = getClient();
        GetAppInfoResult result = mClient.getAppInfo(mST, appID);
        return result;
    }

}

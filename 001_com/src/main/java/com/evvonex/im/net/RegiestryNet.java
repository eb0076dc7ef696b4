/*
 * Sends the three numbered registration calls to the remote APService and returns each result
 * unchanged. Each wrapper resolves its client from the account's server URL, so the request goes
 * to the server recorded for that account. The class keeps no state. Any order between the steps
 * is left to the caller and the server, and every failure reaches the caller as the thrown
 * Exception.
 */
package com.evvonex.im.net;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.Registry1Param;
import com.evvonex.im.thrift.Registry1Result;
import com.evvonex.im.thrift.Registry2Param;
import com.evvonex.im.thrift.Registry3Param;
import com.evvonex.im.thrift.Registry3Result;

/**
 * 注册相关
 */
public class RegiestryNet extends AbstractNetHandle {

    /**
     * Unlike the session-based wrappers in this package, which call getClient, the registration
     * calls pick their client through getClient_g with simpleAccount.getServerUrl().
     */
    public static Registry1Result regiestry1(SimpleAccount simpleAccount, Registry1Param rp1) throws Exception {
        APService.Client client = getClient_g(simpleAccount.getServerUrl());
        Registry1Result ret = client.regiestry1(rp1);
        return ret;
    }

    public static CommonDataResult regiestry2(SimpleAccount simpleAccount, Registry2Param rp2) throws Exception {
        APService.Client client = getClient_g(simpleAccount.getServerUrl());
        CommonDataResult ret = client.regiestry2(rp2);
        return ret;
    }


    /**
     * The third step returns its own Registry3Result, while the second step returns only the
     * generic CommonDataResult.
     */
    public static Registry3Result regiestry3(SimpleAccount simpleAccount, Registry3Param rp3) throws Exception {
        APService.Client client = getClient_g(simpleAccount.getServerUrl());
        Registry3Result ret = client.regiestry3(rp3);
        return ret;
    }
}

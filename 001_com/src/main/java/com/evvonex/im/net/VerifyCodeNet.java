/*
 * Wraps three verification and account calls to the remote APService: checking user information,
 * checking a server code, and running an account operation. Each method gets its client from the
 * no-argument getClient, sends the session ticket with its parameter object and returns the
 * service result unchanged. Any required order among these calls is enforced by the server, not
 * here.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.AuthenticationParam;
import com.evvonex.im.thrift.AuthenticationResult;
import com.evvonex.im.thrift.AuthenticationServerCode;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.UserAccountOperate;

public class VerifyCodeNet extends AbstractNetHandle {
    /**
     * 登录用户验证信息
     * @param st
     * @param param
     * @return
     * @throws Exception
     */
    public static AuthenticationResult authenticationUserInfo(SessionTicket st, AuthenticationParam param) throws Exception {
        APService.Client client = getClient();
        AuthenticationResult ret = client.authenticationUserInfo(st, param);
        return ret;
    }

    /**
     * 修改用户信息用户验证信息
     * @param st
     * @param code
     * @return
     * @throws Exception
     */
    public static CommonDataResult authenticationVerifyMessage(SessionTicket st, AuthenticationServerCode code) throws Exception {
        APService.Client client = getClient();
        CommonDataResult ret = client.authenticationVerifyMessage(st, code);
        return ret;
    }

    /**
     * 用户账号操作
     * @param st
     * @param op
     * @return
     * @throws Exception
     */
    public static CommonDataResult userAccountOperation(SessionTicket st, UserAccountOperate op) throws Exception {
        APService.Client client = getClient();
        CommonDataResult ret = client.userAccountOperation(st, op);
        return ret;
    }
}

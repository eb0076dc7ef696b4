/*
 * Wraps the three-step password reset and the logged-in password change as static Thrift calls.
 * The reset steps take no session ticket, so each one builds its client from the given
 * SimpleAccount's server URL through getClient_g. changePwd uses the no-argument client together
 * with a session ticket. Each method returns the server result unchanged and lets exceptions
 * propagate.
 */
package com.evvonex.im.net;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.thrift.APService.Client;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.RePwdParam;
import com.evvonex.im.thrift.Registry1Param;
import com.evvonex.im.thrift.Registry1Result;
import com.evvonex.im.thrift.Registry2Param;
import com.evvonex.im.thrift.Registry3Param;
import com.evvonex.im.thrift.Registry3Result;
import com.evvonex.im.thrift.SessionTicket;

/**
 * 重置、修改密码接口
 */
public class PasswordNet extends AbstractNetHandle {

    /**
     * 重置密码申请
     *
     * @param simpleAccount
     * @param rp1
     * @return
     * @throws Exception
     */
    public static com.evvonex.im.thrift.Registry1Result resetPwd1(SimpleAccount simpleAccount, Registry1Param rp1) throws Exception {
        // simpleAccount must be non-null, because its server URL chooses the endpoint for this
        // reset step.
        Client client = getClient_g(simpleAccount.getServerUrl());
        com.evvonex.im.thrift.Registry1Result ret = client.resetPwd1(rp1);
        return ret;
    }

    /**
     * 通过手机号码,邮箱,得到验证码
     *
     * @param simpleAccount
     * @param rp2
     * @return
     * @throws Exception
     */
    public static com.evvonex.im.thrift.CommonDataResult resetPwd2(SimpleAccount simpleAccount, Registry2Param rp2) throws Exception {
        // Same endpoint choice as step one. The parameter carries what the server needs to send
        // the verification code.
        Client client = getClient_g(simpleAccount.getServerUrl());
        com.evvonex.im.thrift.CommonDataResult ret = client.resetPwd2(rp2);
        return ret;
    }

    /**
     * 校验验证码
     *
     * @param simpleAccount
     * @param rp3
     * @return
     * @throws Exception
     */
    public static com.evvonex.im.thrift.Registry3Result resetPwd3(SimpleAccount simpleAccount, Registry3Param rp3) throws Exception {
        // Same endpoint choice again. This is the final check of the code entered by the user.
        Client client = getClient_g(simpleAccount.getServerUrl());
        com.evvonex.im.thrift.Registry3Result ret = client.resetPwd3(rp3);
        return ret;
    }

    /**
     * 修改密码
     *
     * @param st
     * @param param
     * @return
     * @throws Exception
     */
    public static CommonDataResult changePwd(SessionTicket st, RePwdParam param) throws Exception {
        // Unlike the reset steps, this needs an existing session, so it takes the inherited
        // default client and the ticket.
        Client client = getClient();
        CommonDataResult ret = client.changePwd(st, param);
        return ret;
    }

}

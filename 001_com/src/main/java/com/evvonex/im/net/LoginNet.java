/*
 * Static Thrift calls for login, logout and plugin status reporting. Each call gets a client from
 * the inherited factory method, returns the server's result unchanged and lets exceptions reach
 * the caller.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService.Client;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.LoginParam;
import com.evvonex.im.thrift.LoginResult;
import com.evvonex.im.thrift.PluginParam;
import com.evvonex.im.thrift.SessionTicket;

/**
 * 登录相关接口
 */
public class LoginNet extends AbstractNetHandle {

    /**
     * 登录
     * @param lp
     * @return
     * @throws Exception
     */
    public static LoginResult login(LoginParam lp) throws Exception {
        Client client = getClient();
        LoginResult result = client.login_im(lp);
        return result;
    }

    /**
     * 登出
     * @param st
     * @return
     * @throws Exception
     */
    public static CommonDataResult logout(SessionTicket st) throws Exception {
        // Logout uses the client overload that takes the session ticket, while login and
        // reportPluginStatus use the no-argument one.
        Client client = getClient(st);
        CommonDataResult result = client.logout(st);
        return result;
    }

    /**
     * 状态申请
     * @param st
     * @param param
     * @return
     * @throws Exception
     */
    public static CommonDataResult reportPluginStatus(SessionTicket st, PluginParam param) throws Exception {
        Client client = getClient();
        CommonDataResult result = client.reportPluginStatus(st, param);
        return result;
    }

}

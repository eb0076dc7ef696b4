/*
 * Requests verification images from the remote APService, either for a login by user name or for a
 * session. The two login overloads send the same verifyImageForLogin_im call and differ only in
 * how the client is chosen. The session variant calls verifyImage with the ticket instead.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.GetVerifyResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.VerifyParam;

public class VerifyImageNet extends AbstractNetHandle {

    /**
     * 用于登录获取验证码
     *
     * @param param
     * @return
     */
    public static GetVerifyResult verifyImageForLogin(String user, VerifyParam param) throws Exception {
        APService.Client client = getClient();
        GetVerifyResult result = client.verifyImageForLogin_im(user, param);
        return result;
    }

    /**
     * 用于登录获取验证码
     *
     * @param param
     * @return
     */
    public static GetVerifyResult verifyImageForLogin(String user, String serverUrl, VerifyParam param) throws Exception {
        APService.Client client = getClient_g(serverUrl);
        GetVerifyResult result = client.verifyImageForLogin_im(user, param);
        return result;
    }

    /**
     * 修改密码用于获取验证码
     * @param mSessionTicket
     * @param param
     * @return
     * @throws Exception
     */
    public static GetVerifyResult verifyImage(SessionTicket mSessionTicket,VerifyParam param) throws Exception {
        APService.Client client = getClient();
        GetVerifyResult result = client.verifyImage(mSessionTicket,param);
        return result;
    }

}

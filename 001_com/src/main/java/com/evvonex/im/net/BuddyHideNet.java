package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.HiddenAccountInfo;
import com.evvonex.im.thrift.HiddenPWDResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

/**
 * Set, delete and get go to the server's *New methods. verifyHiddenInfo and resetHiddenPWD use
 * their plain names. Passwords are forwarded as given.
 */
public class BuddyHideNet extends AbstractNetHandle {

    public static HiddenPWDResult setHiddenAccount(SessionTicket mSessionTicket, String hiddenPwd,
            List<Long> buddyIDs) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult rusult = mClient.setHiddenAccountNew(mSessionTicket, hiddenPwd, buddyIDs);
        return rusult;
    }

    public static HiddenPWDResult deleteHiddenAccount(SessionTicket mSessionTicket, String hiddenPwd,
            List<Long> buddyIDs) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult rusult = mClient.deleteHiddenAccountNew(mSessionTicket, hiddenPwd,
                buddyIDs);
        return rusult;
    }

    public static HiddenPWDResult getHiddenAccount(SessionTicket mSessionTicket) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult rusult = mClient.getHiddenAccountNew(mSessionTicket);
        return rusult;
    }

    public static HiddenPWDResult verifyHiddenInfo(SessionTicket mSessionTicket,
            List<HiddenAccountInfo> buddyInfos) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult rusult = mClient.verifyHiddenInfo(mSessionTicket, buddyInfos);
        return rusult;
    }

    /**
     * The old and new passwords are sent in a single request.
     */
    public static CommonDataResult resetHiddenPWD(SessionTicket mSessionTicket, String oldHiddenPwd,
            String newHiddenPwd) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult rusult = mClient.resetHiddenPWD(mSessionTicket, oldHiddenPwd, newHiddenPwd);
        return rusult;
    }
}

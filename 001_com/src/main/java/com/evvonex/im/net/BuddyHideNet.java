/*
 * Wraps the service's hidden-buddy operations. Setting, deleting and reading hidden accounts call
 * the service methods with the New suffix, while verification and password reset call the plain
 * names. Each method takes the client from the profile-based getClient(), returns the service
 * result unchanged and lets exceptions propagate.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.HiddenAccountInfo;
import com.evvonex.im.thrift.HiddenPWDResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class BuddyHideNet extends AbstractNetHandle {

    public static HiddenPWDResult setHiddenAccount(SessionTicket mSessionTicket, String hiddenPwd,
            List<Long> buddyIDs) throws Exception {
        APService.Client mClient = getClient();
        // The hidden password and buddy IDs are sent as given; nothing here checks them.
        HiddenPWDResult result = mClient.setHiddenAccountNew(mSessionTicket, hiddenPwd, buddyIDs);
        return result;
    }

    public static HiddenPWDResult deleteHiddenAccount(SessionTicket mSessionTicket, String hiddenPwd,
            List<Long> buddyIDs) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult result = mClient.deleteHiddenAccountNew(mSessionTicket, hiddenPwd,
                buddyIDs);
        return result;
    }

    public static HiddenPWDResult getHiddenAccount(SessionTicket mSessionTicket) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult result = mClient.getHiddenAccountNew(mSessionTicket);
        return result;
    }

    public static HiddenPWDResult verifyHiddenInfo(SessionTicket mSessionTicket,
            List<HiddenAccountInfo> buddyInfos) throws Exception {
        APService.Client mClient = getClient();
        HiddenPWDResult result = mClient.verifyHiddenInfo(mSessionTicket, buddyInfos);
        return result;
    }

    public static CommonDataResult resetHiddenPWD(SessionTicket mSessionTicket, String oldHiddenPwd,
            String newHiddenPwd) throws Exception {
        APService.Client mClient = getClient();
        // Both the old and the new password go to the server. The result is a CommonDataResult,
        // not the HiddenPWDResult the other methods return.
        CommonDataResult result = mClient.resetHiddenPWD(mSessionTicket, oldHiddenPwd, newHiddenPwd);
        return result;
    }
}

/*
 * Forwards buddy and user requests to the Thrift service and returns its results unchanged. Every
 * method except updateOnlineState takes the client from the profile-based getClient().
 * updateOnlineState resolves the server through the ticket's session instead, so it uses the URL
 * stored with that session. Exceptions pass to the caller, including IMException -2001 when no
 * client can be made.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.RequestBuddyBean;
import com.evvonex.im.service.ResponseBuddyBean;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonSettingServerResult;
import com.evvonex.im.thrift.GetBuddyOnlineResult;
import com.evvonex.im.thrift.GetBuddyResult;
import com.evvonex.im.thrift.GetUserResult;
import com.evvonex.im.thrift.OnlineState;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.thrift.PersonDataSwitchParam;
import com.evvonex.im.thrift.SearchResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.SimpleSearchParam;

public class BuddysNet extends AbstractNetHandle {

    public static GetBuddyResult getBuddy(SessionTicket mST, short timeStamp) throws Exception {
        APService.Client mClient = getClient();
        GetBuddyResult result = mClient.getBuddy(mST, timeStamp);
        return result;
    }

    public static SearchResult simpleSearchBuddy(SessionTicket mST, SimpleSearchParam mSimpleSearchParam) throws Exception {
        APService.Client mClient = getClient();
        SearchResult result = mClient.simpleSearchBuddy(mST, mSimpleSearchParam);
        return result;
    }

    /**
     * This forwards to the service's getPersonDataSwitch with the given param.
     */
    public static CommonSettingServerResult getAddReqBuddyCondition(SessionTicket mST, PersonDataSwitchParam param) throws Exception {
        APService.Client mClient = getClient();
        CommonSettingServerResult result = mClient.getPersonDataSwitch(mST, param);
        return result;
    }

    /**
     * The request and response beans are passed straight to the matching service calls.
     */
    public static CommonDataResult addBuddyRequest(SessionTicket mST, RequestBuddyBean param) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.addBuddyRequest(mST, param);
        return result;
    }

    public static CommonDataResult addBuddyResponse(SessionTicket mST, ResponseBuddyBean param) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.addBuddyResponse(mST, param);
        return result;
    }

    public static GetUserResult getUser(SessionTicket mST, long userID) throws Exception {
        APService.Client mClient = getClient();
        GetUserResult result = mClient.getUser(mST, userID);
        return result;
    }
    public static CommonDataResult OperateBuddy(SessionTicket mST, OperateBuddyBean param) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.OperateBuddy(mST, param);
        return result;
    }
    public static GetBuddyOnlineResult getBuddyOnline(SessionTicket  mST) throws Exception {
        APService.Client mClient = getClient();
        GetBuddyOnlineResult result = mClient.getBuddyOnline(mST);
        return result;
    }
    public static CommonDataResult updateOnlineState(SessionTicket  mST,OnlineState  state) throws Exception {
        // The session-based getClient(mST) throws IMException -2001 when no session is stored for
        // the ticket's session ID.
        APService.Client mClient = getClient(mST);
        CommonDataResult result = mClient.updateOnlineState(mST,state);
        return result;
    }

}

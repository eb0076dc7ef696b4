/*
 * Wraps the blacklist calls of the Thrift service. Each method takes the shared client from
 * getClient(), which resolves the server from the current user profile, and forwards the ticket
 * and target IDs unchanged. Results come back exactly as the service returns them, and every
 * exception propagates to the caller, including the -2001 failure to create a client.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class BlackListNet extends AbstractNetHandle {

    public static CommonDataResult addToBlacklist(SessionTicket mSessionTicket, long targetID)
            throws Exception {
        // Each getClient() call also rewrites the global HONGBAO_URL_BASE before it returns the
        // cached or new client.
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.addToBlacklist(mSessionTicket, targetID);
        return result;
    }

    /**
     * The batch variants send the whole ID list in one service call, and no check is made here for
     * an empty or null list.
     */
    public static CommonDataResult batchAddToBlacklist(SessionTicket mSessionTicket,
            List<Long> targetIDs) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.batchAddToBlacklist(mSessionTicket, targetIDs);
        return result;
    }

    public static CommonDataResult removeFromBlacklist(SessionTicket mSessionTicket, long targetID)
            throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.removeFromBlacklist(mSessionTicket, targetID);
        return result;
    }

    public static CommonDataResult batchRemoveFromBlacklist(SessionTicket mSessionTicket,
            List<Long> targetIDs) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.batchRemoveFromBlacklist(mSessionTicket, targetIDs);
        return result;
    }

    public static CommonDataResult clearBlacklist(SessionTicket mSessionTicket) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult result = mClient.clearBlacklist(mSessionTicket);
        return result;
    }

    public static CommonListResult getBlacklist(SessionTicket mSessionTicket) throws Exception {
        APService.Client mClient = getClient();
        CommonListResult result = mClient.getBlacklist(mSessionTicket);
        return result;
    }
}

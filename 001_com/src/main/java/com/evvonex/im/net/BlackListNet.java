package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

/**
 * Each call resolves the client for the profile's server through getClient(). That call can build
 * a client, and it throws IMException -2001 when none can be made. The ticket is passed through
 * unchanged.
 */
public class BlackListNet extends AbstractNetHandle {

    public static CommonDataResult addToBlacklist(SessionTicket mSessionTicket, long targetID)
            throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult rusult = mClient.addToBlacklist(mSessionTicket, targetID);
        return rusult;
    }

    /**
     * Sends the whole ID list in one request rather than one call per target.
     */
    public static CommonDataResult batchAddToBlacklist(SessionTicket mSessionTicket,
            List<Long> targetIDs) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult rusult = mClient.batchAddToBlacklist(mSessionTicket, targetIDs);
        return rusult;
    }

    public static CommonDataResult removeFromBlacklist(SessionTicket mSessionTicket, long targetID)
            throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult rusult = mClient.removeFromBlacklist(mSessionTicket, targetID);
        return rusult;
    }

    public static CommonDataResult batchRemoveFromBlacklist(SessionTicket mSessionTicket,
            List<Long> targetIDs) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult rusult = mClient.batchRemoveFromBlacklist(mSessionTicket, targetIDs);
        return rusult;
    }

    public static CommonDataResult clearBlacklist(SessionTicket mSessionTicket) throws Exception {
        APService.Client mClient = getClient();
        CommonDataResult rusult = mClient.clearBlacklist(mSessionTicket);
        return rusult;
    }

    public static CommonListResult getBlacklist(SessionTicket mSessionTicket) throws Exception {
        APService.Client mClient = getClient();
        CommonListResult rusult = mClient.getBlacklist(mSessionTicket);
        return rusult;
    }
}

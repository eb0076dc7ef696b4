/*
 * Fetches enterprise images for a list of enterprise IDs through the profile-based getClient(),
 * returning the service's result unchanged and letting exceptions propagate.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.EnterpriseImagelResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class EntIntersectNet extends AbstractNetHandle {

    public static EnterpriseImagelResult getEnterpriseImages(SessionTicket mST, List<Long> entIDs)
            throws Exception {
        APService.Client mClient = getClient();
        EnterpriseImagelResult result = mClient.getEnterpriseImages(mST, entIDs);
        return result;
    }

}

/*
 * Fetches all timestamps for one session in a single remote call and returns them unchanged, with
 * nothing cached.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.Timestamp;

public class TimeStampNet extends AbstractNetHandle{
    /**
     * 同步时间戳：个人
     * @param mSessionTicket
     * @return
     * @throws Exception
     */
    public static Timestamp getTimestamp(SessionTicket mSessionTicket) throws Exception {
        // The client comes from the no-argument getClient, so the ticket reaches the server only
        // as a call argument.
        APService.Client client = getClient();
        Timestamp stamp = client.getAllTimeStamp(mSessionTicket);
        return stamp;
    }
}

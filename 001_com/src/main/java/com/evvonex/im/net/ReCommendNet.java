/*
 * Static Thrift calls that upload contacts and fetch recommended contacts. Each call passes the
 * session ticket and uses a client from the inherited no-argument getClient.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService.Client;
import com.evvonex.im.thrift.ContactParam;
import com.evvonex.im.thrift.PostContactResult;
import com.evvonex.im.thrift.RecommendContactResult;
import com.evvonex.im.thrift.SessionTicket;

/**
 * 联系人推荐
 */
public class ReCommendNet extends AbstractNetHandle {

	public static PostContactResult postContact(SessionTicket mSessionTicket,ContactParam cp)throws Exception{
		Client client = getClient( );
		PostContactResult ret = client.postContact(mSessionTicket, cp);
		return ret ;
	}

    /**
     * size is a short, so one request can ask for at most 32767 entries.
     */
    public static RecommendContactResult getRecommendContact(SessionTicket mSessionTicket,long recommendID,short size)throws Exception{
		Client client = getClient( );
		RecommendContactResult ret = client.getRecommendContact(mSessionTicket,recommendID,size);
		return ret ;
    }
}

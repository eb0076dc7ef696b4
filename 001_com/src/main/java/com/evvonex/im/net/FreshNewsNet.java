/*
 * Two static pass-throughs to the remote APService, one for the news-subscription flag and one for
 * a client key. Each gets a fresh client and returns the CommonDataResult unchanged.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;

public class FreshNewsNet extends AbstractNetHandle
{

    public FreshNewsNet()
    {
    	
    }
    
    public static CommonDataResult getHaveNewOfNews(SessionTicket mSessionTicket) throws Exception
    {
        /** 资讯订阅服务下是否有新 */
        APService.Client client = getClient();
        CommonDataResult ret = client.getHaveNewOfNews(mSessionTicket);
        return ret;        
    } 
    
    public static CommonDataResult getClientKey(SessionTicket mSessionTicket)
            throws Exception
    {
        /** 获取客户端Key */
        APService.Client client = getClient();
        // Any exception from getting the client or from the remote call propagates to the caller.
        CommonDataResult ret = client.getClientKey(mSessionTicket);
        return ret;        
    }
}

/*
 * Static pass-throughs for the request side of groups: fetching a user's requests, sending invite
 * and verify requests, and marking requests read. Each method gets a new client from the inherited
 * getClient() and returns the remote result unchanged. The last three call the same remote methods
 * as the matching GroupNet wrappers.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.thrift.GroupInviteRequestResult;
import com.evvonex.im.thrift.GroupRequestForReadResult;
import com.evvonex.im.thrift.GroupRequestResult;
import com.evvonex.im.thrift.GroupVerifyRequestBean;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;
import java.util.Map;

public class GroupReqNet extends AbstractNetHandle
{
	public static GroupRequestResult getGroupRequestForUserID(SessionTicket mSessionTicket, byte reqType) throws Exception
    {
        /** 获取某个用户当前对群请求及验证 */
        APService.Client client = getClient();        
        // reqType is a single byte forwarded as is, and which values the server accepts is not
        // checked here.
        GroupRequestResult ret = client.getGroupRequestForUserID(mSessionTicket, reqType);
        return ret;        
    }    
	
	public static GroupInviteRequestResult groupInviteRequest(SessionTicket mSessionTicket, GroupInviteRequestBean groupRequest)
            throws Exception
    {
        /** 群邀请请求发送接口 */
        APService.Client client = getClient();
        GroupInviteRequestResult ret = client.groupInviteRequest(mSessionTicket, groupRequest);
        return ret;
        
    } 
	
	public static CommonDataResult groupVerifyRequest(SessionTicket mSessionTicket, GroupVerifyRequestBean groupRequest)
            throws Exception
    {
        /** 群验证请求发送接口 */
        APService.Client client = getClient();
        CommonDataResult ret = client.groupVerifyRequest(mSessionTicket, groupRequest);
        return ret;
        
    }   
	
	public static GroupRequestForReadResult groupRequestForRead(SessionTicket mSessionTicket,
            List<Long> respIDs, Map<Long, List<Long>> verifyIDs)
            throws Exception
    {
        /** 群请求或验证已读操作 */
        APService.Client client = getClient();
        // respIDs and verifyIDs go together in one remote call, and neither is checked locally for
        // null or emptiness.
        GroupRequestForReadResult ret = client.groupRequestForRead(mSessionTicket,respIDs, verifyIDs);
        return ret;
        
    }
}

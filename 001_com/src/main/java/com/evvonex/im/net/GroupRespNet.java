/*
 * Static pass-throughs for the response side of groups: fetching the user's responses, replying to
 * invite and verify requests, and marking responses read. Each method takes a fresh client from
 * the inherited getClient() and returns the remote result without inspecting it. Exceptions
 * propagate to the caller.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GroupInviteResponseResult;
import com.evvonex.im.thrift.GroupResponseBean;
import com.evvonex.im.thrift.GroupResponseResult;
import com.evvonex.im.thrift.GroupVerifyResponseResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class GroupRespNet extends AbstractNetHandle
{
  
	public static GroupResponseResult getGroupResponseForUserID(SessionTicket mSessionTicket) throws Exception
    {
        /** 获取某个用户当前对群创建及邀请返回的 */
        APService.Client client = getClient();        
        GroupResponseResult ret = client.getGroupResponseForUserID(mSessionTicket);
        return ret;        
    } 
	
	public static GroupInviteResponseResult groupInviteResponse(SessionTicket mSessionTicket, GroupResponseBean groupResponse)
            throws Exception
    {
        /** 群邀请请求回复接口 */
        APService.Client client = getClient();
        // Invite and verify replies share GroupResponseBean, so the method chosen, not the bean,
        // decides which remote call runs and which result type comes back.
        GroupInviteResponseResult ret = client.groupInviteResponse(mSessionTicket, groupResponse);
        return ret;
        
    } 
	
	public static GroupVerifyResponseResult groupVerifyResponse(SessionTicket mSessionTicket, GroupResponseBean groupResponse)
            throws Exception
    {
        /** 群验证请求回复接口 */
        APService.Client client = getClient();
        GroupVerifyResponseResult ret = client.groupVerifyResponse(mSessionTicket, groupResponse);
        return ret;
    }  
	
	public static CommonDataResult groupResponseForRead(SessionTicket mSessionTicket,List<Long> respIDs)
            throws Exception
    {
        /** 群请求返回已读操作 */
        APService.Client client = getClient();
        // respIDs is forwarded in one call, and unlike GroupReqNet.groupRequestForRead there is no
        // verify-ID map.
        CommonDataResult ret = client.groupResponseForRead(mSessionTicket,respIDs);
        return ret;
    }
}

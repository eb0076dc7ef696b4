/*
 * Static wrappers that send the enterprise and organisation-tree queries to the remote APService.
 * Each method gets a new client from the inherited getClient() and passes the session ticket
 * first, then the other arguments in the order the remote method expects. It returns the remote
 * result object unchanged. Nothing is stored between calls, so the ticket has to be supplied every
 * time. No exception is caught here, so transport or remote failures reach the caller as the
 * declared Exception.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.EnterpriseUserQueryParam;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonMapResult;
import com.evvonex.im.thrift.GetBuddyOnlineResult;
import com.evvonex.im.thrift.GetEnterpriseResult;
import com.evvonex.im.thrift.GetOrgUserResult;
import com.evvonex.im.thrift.GetOrganizationResult;
import com.evvonex.im.thrift.GetSingleEnterpriseResult;
import com.evvonex.im.thrift.OrgInfoResult;
import com.evvonex.im.thrift.OrgInfosResult;
import com.evvonex.im.thrift.OrgUserAndChildNodes;
import com.evvonex.im.thrift.QueryEnUserListResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

/**
 * All work is done in static methods, and an instance carries no state.
 */
public class EnterpriseNet extends AbstractNetHandle
{

    public EnterpriseNet(){}
    
    public static GetEnterpriseResult getEnterpriseListByUser(SessionTicket mSessionTicket)
            throws Exception
    {
        /** 获取用户所在的企业列表 */
        APService.Client client = getClient();
        // The result is returned as it arrives, and no status field is read here, so the caller
        // has to decide whether the call succeeded.
        GetEnterpriseResult ret = client.getEnterpriseListByUser(mSessionTicket);
        return ret;        
    }
    
    
    public static GetSingleEnterpriseResult getSingleEnterpriseInfo(SessionTicket mSessionTicket, long entID)
            throws Exception
    {

        /** 获取单个企业信息 */
        APService.Client client = getClient();
        GetSingleEnterpriseResult ret = client.getSingleEnterpriseInfo(mSessionTicket,
                entID);
        return ret; 
    }   
    
    
    public static CommonMapResult getEntOrgsTimestamp(SessionTicket mSessionTicket,
            long enterpriseID) throws Exception
    {
        /** 请求所属企业的所有组织时间戳关系接口 */
        APService.Client client = getClient();
        // Only the session ticket and enterpriseID are sent, and the meaning of the keys and
        // values in the returned map is decided by the remote side.
        CommonMapResult ret = client.getEntOrgsTimestamp(mSessionTicket,
                enterpriseID);
        return ret;        
    }
    
    
    public static GetOrgUserResult getOrgUser(SessionTicket mSessionTicket,
            long orgID, long enterpriseID) throws Exception
    {

        /** 根据组织获取成员ID */
        APService.Client client = getClient();
        // The order is orgID, then enterpriseID. getOrgInfo and getVisibleOrgUsers take the
        // enterprise ID first, and since both IDs are long, swapping them still compiles.
        GetOrgUserResult ret = client.getOrgUser(mSessionTicket,
                orgID, enterpriseID);
        return ret; 
    }  
    
    public static GetOrganizationResult getSonOrg(
            SessionTicket mSessionTicket, long orgID, long enterpriseID)
            throws Exception
    {

        /** 通过组织架构id 获取该组织架构下的子组织架构 */
        APService.Client client = getClient();
        // The arguments follow the same orgID-then-enterpriseID order as getOrgUser.
        GetOrganizationResult ret = client.getSonOrg(mSessionTicket,
                orgID, enterpriseID);
        return ret;
    }  
    
    
    public static GetBuddyOnlineResult getMembersOnline(SessionTicket mSessionTicket,
            List<Long> merbers) throws Exception
    {

        /** 获取成员的是否在线状态 */
        APService.Client client = getClient();        
        // merbers is forwarded as given; a null or empty list is not screened here, so handling it
        // is left to the remote call.
        GetBuddyOnlineResult ret = client.getMembersOnline(
                mSessionTicket, merbers);
        return ret;
    }          
 
    
    public static OrgInfoResult getOrgInfo(SessionTicket mSessionTicket,long enterpriseID,
            long orgID) throws Exception
    {

        /** 获取单个组织架构详细信息 */
        APService.Client client = getClient();
        // Here the enterprise ID comes before the org ID, the reverse of getOrgUser, getSonOrg and
        // getOrgUserAndChildNodes.
        OrgInfoResult ret = client.getOrgInfo(
                mSessionTicket, enterpriseID, orgID);
        return ret;
    } 
    
    public static OrgInfosResult getOrgInfos(SessionTicket mSessionTicket,long enterpriseID,int size) throws Exception
    {

        /** 获取企业的组织架构详细信息列表 */
        APService.Client client = getClient();
        // size is passed straight through as an int, with no local bounds check.
        OrgInfosResult ret = client.getOrgInfos(
                mSessionTicket, enterpriseID, size);
        return ret;
    } 
    
    public static OrgUserAndChildNodes getOrgUserAndChildNodes(SessionTicket mSessionTicket,long orgID,
            long enterpriseID) throws Exception
    {

        /** 根据组织获取成员及子组织 */
        APService.Client client = getClient();
        OrgUserAndChildNodes ret = client.getOrgUserAndChildNodes(
                mSessionTicket, orgID, enterpriseID);
        return ret;
    }
    
    public static OrgUserAndChildNodes getVisibleOrgUsers(SessionTicket mSessionTicket,long entID,
            long orgID) throws Exception
    {

        /** 获取可见的组织及成员 */
        APService.Client client = getClient();
        // Calls the remote get_visible_org_users under a camel-case name. It returns the same
        // OrgUserAndChildNodes type as getOrgUserAndChildNodes but takes entID before orgID.
        OrgUserAndChildNodes ret = client.get_visible_org_users(
                mSessionTicket, entID, orgID);
        return ret;
    }  
    
    public static QueryEnUserListResult query_enterprise_userlist(SessionTicket mSessionTicket,EnterpriseUserQueryParam queryParam) throws Exception
    {

        /** 查询企业用户列表 */
        APService.Client client = getClient();
        // The query object is sent exactly as the caller built it, with no field validated or
        // defaulted here.
        QueryEnUserListResult ret = client.query_enterprise_userlist(
                mSessionTicket, queryParam);
        return ret;
    }    
    
}

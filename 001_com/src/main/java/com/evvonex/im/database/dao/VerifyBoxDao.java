/*
 * Merges four kinds of verification records from their own DAOs into one view: friend requests,
 * replies to them, group join requests and group replies. getAll concatenates them in that fixed
 * order, getLastVerifyBox picks the latest unread one across kinds, and getUnreadVerifyBoxCount
 * sums the unread counts. deleteAll clears each kind plus the conversation entry under
 * Global.BUDDY_VERIFY_USERID. The class keeps no state of its own.
 */
package com.evvonex.im.database.dao;

import com.evvonex.im.database.GroupReqVerifybox;
import com.evvonex.im.database.GroupRespVerifybox;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.RespVerifybox;
import com.evvonex.im.database.VerifyBox;
import com.evvonex.im.utils.Global;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * verifybox的dao对象
 *
 */
public class VerifyBoxDao {


    /**
     * 获取所有好友验证信息
     *
     * @return
     * @throws java.sql.SQLException
     */
    public static List<VerifyBox> getAll() throws SQLException {
        // Results keep the kind order: friend requests, friend replies, group requests, group
        // replies. Null or empty lists add nothing.
        List<VerifyBox> list = new ArrayList<VerifyBox>();
        //好友验证请求
        List<ReqVerifybox> reqs = ReqVerifyboxDao.getAll();
        if (null != reqs && reqs.size() > 0) {
            list.addAll(reqs);
        }
        //好友请求的回复
        List<RespVerifybox> resps = RespVerifyboxDao.getAll();
        if (null != resps && resps.size() > 0) {
            list.addAll(resps);
        }
        //群验证加入请求
        List<GroupReqVerifybox> greqs = GroupReqVerifyboxDao.getAll();
        if (null != greqs && greqs.size() > 0) {
            list.addAll(greqs);
        }
        //群验证的回复
        List<GroupRespVerifybox> gresps = GroupRespVerifyboxDao.getAll();
        if (null != gresps && gresps.size() > 0) {
            list.addAll(gresps);
        }
        return list;
    }

    /**
     * 清除全部信息
     *
     * @throws SQLException
     */
    public static void deleteAll() throws SQLException {
        ReqVerifyboxDao.deleteAll();
        RespVerifyboxDao.deleteAll();
        GroupReqVerifyboxDao.deleteAll();
        GroupRespVerifyboxDao.deleteAll();
        // Removing the conversation keyed by BUDDY_VERIFY_USERID drops the verification entry from
        // the conversation list along with its records.
        ConversationDao.delete(Global.BUDDY_VERIFY_USERID);
    }

    /**
     * 返回最新一条VerifyBox的对象，填充消息列表中最新一条的部分
     *
     * @return
     * @throws java.sql.SQLException
     */
    public static VerifyBox getLastVerifyBox() throws SQLException {
        // One candidate comes from each unread list and the one with the largest time wins.
        // Because the comparison is strict, a tie keeps the earlier kind; for example, a request
        // and a reply both at time 100 return the request. Null means nothing is unread.
        VerifyBox ret = null;
        List<ReqVerifybox> reqs = ReqVerifyboxDao.getAllUnreadReq();
        if (null != reqs && reqs.size() > 0) {
            VerifyBox vb = reqs.get(0);
            ret = vb;
        }

        List<RespVerifybox> resps = RespVerifyboxDao.getAllUnreadResp();
        if (null != resps && resps.size() > 0) {
            VerifyBox vb = resps.get(0);
            if (null == ret || vb.getTime() > ret.getTime()) {
                ret = vb;
            }
        }

        List<GroupReqVerifybox> greqs = GroupReqVerifyboxDao.getAllUnreadReq();
        if (null != greqs && greqs.size() > 0) {
            VerifyBox vb = greqs.get(0);
            if (null == ret || vb.getTime() > ret.getTime()) {
                ret = vb;
            }
        }

        List<GroupRespVerifybox> gresps = GroupRespVerifyboxDao.getAllUnreadResp();
        if (null != gresps && gresps.size() > 0) {
            // For group replies the candidate is the last element of the list, not the first.
            VerifyBox vb = gresps.get(gresps.size() - 1);
            if (null == ret || vb.getTime() > ret.getTime()) {
                ret = vb;
            }
        }

        return ret;
    }

    /**
     * 查询未读消息的数量
     *
     * @return
     * @throws java.sql.SQLException
     */
    public static long getUnreadVerifyBoxCount() throws SQLException {
        // The four unread counts are added as longs.
        long unread = ReqVerifyboxDao.getUnreadCount();
        unread += RespVerifyboxDao.getUnreadCount();
        unread += GroupReqVerifyboxDao.getUnreadCount();
        unread += GroupRespVerifyboxDao.getUnreadCount();
        return unread;
    }

}

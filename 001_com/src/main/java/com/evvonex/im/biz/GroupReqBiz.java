/*
 * Sends group invitations, join-request verifications and read receipts to the server, and keeps
 * the stored group request list and its two timestamp keys in step. checkGroupReqID compares a
 * reported value against the stamp stored for invitations (type 1) or join requests (type 2). When
 * StampPageDao reports an update is needed, it downloads that request list, upserts every entry
 * into the verify box and stores the server's request timestamp. The other public methods run
 * inside a ThriftMethon and hand the result to a private parse method that builds an Android
 * Message. That Message has what 0 on success and 1 on failure, arg1 set to the server code, arg2
 * set to the message code, and obj set to the parsed error text on failure. groupRequestForRead
 * writes returned stamps under the same two keys that checkGroupReqID reads.
 */
package com.evvonex.im.biz;

import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.GroupReqVerifybox;
import com.evvonex.im.database.dao.GroupReqVerifyboxDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.GroupReqNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.GroupRequest;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.thrift.GroupInviteRequestResult;
import com.evvonex.im.thrift.GroupRequestForReadResult;
import com.evvonex.im.thrift.GroupRequestResult;
import com.evvonex.im.thrift.GroupVerifyRequestBean;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class GroupReqBiz extends AbstractBiz{

    private static final String TAG = GroupReqBiz.class.getSimpleName();

    /**
     * 检测群请求reqID，然后同步
     */
    public static void checkGroupReqID(final long groupReq, final byte reqType) {
        // No caller handler is involved. An exception is handed to doException with a freshly
        // built IMHandler and false.
        ThriftMethon checkGroupReqID_ThriftMethon = new ThriftMethon(256, TAG + "@checkGroupReqID") {

            @Override
            public void run() {
                try {
                    doCheckGroupReqID(groupReq, reqType);
                } catch (Exception e) {
                    doException(new IMHandler(), e, TAG + "@checkGroupReqID", false);
                    e.printStackTrace();
                }
            }
        };
        checkGroupReqID_ThriftMethon.execute();
    }


    /**
     * Does the check on the calling thread and lets exceptions propagate, so the ThriftMethon in
     * checkGroupReqID is what catches them. groupReq is the value compared with the stored stamp.
     */
    protected static void doCheckGroupReqID(long groupReq, byte reqType) throws Exception{
        ImLog.d(TAG, "checkGroupReqID  同步检查处理：" + reqType);
        SessionTicket mSessionTicket = getSession();

        GroupRequestResult ret = null;
        // code starts at 0 and ret and grs start as null. An unknown reqType, or a check that
        // needs no update, therefore reaches the success branch with nothing to store and ret
        // still null, so no stamp is written.
        int code = 0;
        List<GroupRequest> grs = null;
        switch (reqType) {
            case 2:
                // Type 2 checks the join-request key and type 1 checks the invite key. Both
                // branches then call getGroupRequestForUserID with the same reqType.
                boolean needToUpdate = StampPageDao.needToUpdate(Global.PAGEKEY_GROUPREQ_ID, groupReq);
                if(needToUpdate) {
                    ret = GroupReqNet.getGroupRequestForUserID(mSessionTicket, reqType);
                    ImLog.i(TAG, "checkGroupReqID ret == " + ret.toString());
                    code = ret.getCode();
                    if(code == 0) {
                        grs = ret.getGroupRequests();
                    }
                }
                break;
            case 1:
                boolean needToUpdateInvite = StampPageDao.needToUpdate(Global.PAGEKEY_GROUPINVITE_ID, groupReq);
                if(needToUpdateInvite) {
                    ret = GroupReqNet.getGroupRequestForUserID(mSessionTicket, reqType);
                    code = ret.getCode();
                    if(code == 0) {
                        grs = ret.getGroupRequests();
                    }
                }
                break;
            default:
                break;
        }
        if(code == 0) {
            int size = 0;
            // size starts at the list length and drops by one for each stored entry, so it is 0
            // after the loop. It is also 0 when the list is null or empty.
            if(grs != null && grs.size() > 0) {
                size = grs.size();
                GroupReqVerifybox grv;
                for(GroupRequest gr : grs) {
                    grv = new GroupReqVerifybox(gr);
                    GroupReqVerifyboxDao.insertOrUpdate(grv);
                    size--;
                }
            }
            // The key follows reqType: 1 selects the invite key and any other value selects the
            // join-request key. The value written is the response's reqTimestamp, not the groupReq
            // argument.
            if(size == 0) {
                String page;
                if(reqType == 1) {
                    page = Global.PAGEKEY_GROUPINVITE_ID;
                } else {
                    page = Global.PAGEKEY_GROUPREQ_ID;
                }
                if(ret != null) {
                    StampPageDao.updatePage(page, ret.getReqTimestamp());
                }
            }
        } else {
            // A failing code is only logged with its parsed text; no handler is notified from
            // here.
            String msg = IMApp.getApp().getExcpHandler().parseErrorCode(code);
            ImLog.e(TAG, "获取群请求消息失败，错误码：" + code + "  错误信息：" + msg);
        }
    }

    /**
     * 群邀请
     * @param groupRequest
     * @param handler
     */
    public static void groupInviteRequest(final GroupInviteRequestBean groupRequest,
            final IMHandler handler) {
        ThriftMethon groupInviteRequest_ThriftMethon = new ThriftMethon(MessageCode.GROUP_INVITE_REQ, TAG + "@groupInviteRequest") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.d(TAG, "groupInviteRequest  param == " + groupRequest);
                    GroupInviteRequestResult ret = GroupReqNet.groupInviteRequest(mSessionTicket, groupRequest);
                    ImLog.d(TAG, "groupInviteRequest  ret == " + ret);
                    parseGroupInviteRequestResult(ret, groupRequest, handler);

                } catch (Exception e) {
                    doException(handler, e, TAG + "@groupInviteRequest");
                    e.printStackTrace();
                }
            }
        };
        groupInviteRequest_ThriftMethon.execute();
    }

    /**
     * On success, the response's page-to-timestamp map is passed to GroupBiz.updateGroupPageStamp
     * with the invited group's id before the result message is sent.
     */
    private static void parseGroupInviteRequestResult(GroupInviteRequestResult ret,
            GroupInviteRequestBean groupRequest, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();
        int what = 0;
        if(ret.getCode() == 0) {
            if(ret.isSetPageTimestamps()) {
                Map<Short, Long> stamps = ret.getPageTimestamps();
                if(stamps != null && stamps.size() > 0) {
                    GroupBiz.updateGroupPageStamp(stamps, groupRequest.getGroupID(), handler);
                }
            }
            if(ret.isSetReqIDs()) {

            }
            msg.what = 0;
        } else {
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
            what = 1;
        }
        msg.arg1 = ret.getCode();
        msg.arg2 = MessageCode.GROUP_INVITE_REQ;
        // The local what decides the final value: 0 for success, 1 for failure.
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 群请求验证
     * @param groupRequest
     * @param handler
     */
    public static void groupVerifyRequest(final GroupVerifyRequestBean groupRequest, final IMHandler handler) {
        ThriftMethon groupVerifyRequest_ThriftMethon = new ThriftMethon(162, TAG + "@groupVerifyRequest") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.d(TAG, "groupVerifyRequest  param == " + groupRequest);
                    CommonDataResult ret = GroupReqNet.groupVerifyRequest(mSessionTicket, groupRequest);
                    ImLog.d(TAG, "groupVerifyRequest  ret == " + ret);
                    parseCommonDataResult(ret, groupRequest, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@groupVerifyRequest");
                    e.printStackTrace();
                }
            }
        };
        groupVerifyRequest_ThriftMethon.execute();
    }

    /**
     * Builds the same Message layout as the invite path, with arg2 set to 162, the code given to
     * groupVerifyRequest's ThriftMethon.
     */
    private static void parseCommonDataResult(CommonDataResult ret,
            GroupVerifyRequestBean groupRequest, IMHandler handler) {
        Message msg = Message.obtain();
        int what = 0;
        if(ret.getCode() == 0) {
            msg.what = 0;
        } else {
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
            what = 1;
        }
        msg.arg1 = ret.getCode();
        msg.arg2 = 162;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 群请求已读处理
     * @param respIDs
     * @param verifyIDs
     * @param handler
     */
    public static void groupRequestForRead(final List<Long> respIDs,
            final Map<Long, List<Long>> verifyIDs, final IMHandler handler) {
        // respIDs and verifyIDs go to the server unchanged; the log line before the call shows
        // only respIDs.
        ThriftMethon groupRequestForRead_ThriftMethon = new ThriftMethon(257, TAG + "@groupRequestForRead") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.d(TAG, "groupRequestForRead  param == " + respIDs);
                    GroupRequestForReadResult ret = GroupReqNet.groupRequestForRead(mSessionTicket, respIDs, verifyIDs);
                    ImLog.d(TAG, "groupRequestForRead  ret == " + ret);

                    parseGroupRequestForReadResult(ret, respIDs, verifyIDs, handler);

                } catch (Exception e) {
                    doException(handler, e, TAG + "@groupRequestForRead");
                    e.printStackTrace();
                }
            }
        };
        groupRequestForRead_ThriftMethon.execute();
    }

    /**
     * Each timestamp is written only if the response sets it. A response carrying only the invite
     * stamp leaves the join-request key as it was.
     */
    private static void parseGroupRequestForReadResult(GroupRequestForReadResult ret,
            List<Long> respIDs, Map<Long, List<Long>> verifyIDs, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();
        int what = 0;
        if(ret.getCode() == 0) {
            if(ret.isSetInviteReqTimestamp()) {
                long stamp = ret.getInviteReqTimestamp();
                StampPageDao.updatePage(Global.PAGEKEY_GROUPINVITE_ID, stamp);
            }
            if(ret.isSetVerifyReqTimestamp()) {
                long stamp = ret.getVerifyReqTimestamp();
                StampPageDao.updatePage(Global.PAGEKEY_GROUPREQ_ID, stamp);
            }

            msg.what = 0;
        } else {
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
            what = 1;
        }
        msg.arg1 = ret.getCode();
        // 257 matches the code given to this request's ThriftMethon, so the handler can tell this
        // result apart from the invite and verify results.
        msg.arg2 = 257;
        msg.what = what;
        handler.sendMessage(msg);
    }
}

/*
 * Handles system messages such as friend requests, group invitations and the replies to them. It
 * defines the numeric codes for message types, sub-types and response operations. Reply, fetch and
 * delete calls go to SysMsgRequest together with the service handle taken from the client.
 * setMsgRead groups the leading unread messages by type and sends one mark-read request for each
 * type that has entries, then asks the chat service to refresh the system-message entry. The
 * listener list is created lazily on first registration and is read by the package-private
 * notifySysMsg, which passes each incoming message to every registered listener.
 */
package com.evvonex.imsdk.model;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ReceiveSysMsgListener;
import com.evvonex.imsdk.request.SysMsgRequest;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;

public final class SysMsgService extends BaseService {
    //已读/未读
    public static final int UNREAD = 0;
    //子类型:好友请求
    public static final int SUB_BUDDY_ADD = 1;
    //子类型:关注服务号
    public static final int SUB_BUDDY_ATTENTION = 2;
    //子类型:组邀请
    public static final int SUB_GROUP_INVITE = 1;
    //子类型:组申请
    public static final int SUB_GROUP_VERIFY = 2;
    //系统消息类型：好友请求
    public static final int TYPE_BUDDY_REQ = 1;
    //系统消息类型：请求回复
    public static final int TYPE_BUDDY_RSP = 2;
    //系统消息类型：组邀请-请求
    public static final int TYPE_GROUP_REQ = 3;
    //系统消息类型：组邀请-回复
    public static final int TYPE_GROUP_RSP = 4;
    //需要响应
    public static final int RESPONSE_NEED = 1;
    //已经操作过
    public static final int RESPONSE_OPT = 2;
    //好友操作
    public static final int OPT_BUDDY_ADD = 1;
    /**
     * Codes repeat across groups: OPT_BUDDY_REFUSE and OPT_BUDDY_ATTENTION are both 2, and
     * OPT_BUDDY_PASS and OPT_BUDDY_ADD are both 1, so a code only has meaning together with the
     * message type it belongs to.
     */
    public static final int OPT_BUDDY_REFUSE = 2;
    public static final int OPT_BUDDY_REFUSE_FOREVER = 3;
    public static final int OPT_BUDDY_ATTENTION = 2;
    public static final int OPT_BUDDY_PASS = 1;
    //群组邀请操作
    public static final int OPT_GROUP_ADD = 2;
    public static final int OPT_GROUP_REFUSE = 3;
    public static final int OPT_GROUP_REFUSE_FOREVER = 4;
    public static final int OPT_GROUP_DELETE = 5;
    public static final int OPT_GROUP_REMOVE = 6;
    public static final int OPT_GROUP_EXIT = 7;
    //群组申请操作
    //同意
    public static final int OPT_GROUP_PASS = 2;
    //忽略(仅群管理员和群主处理申请有效)
    public static final int OPT_GROUP_IGNORE = 1;
    /**
     * OPT_GROUP_INVITE shares the value 1 with OPT_GROUP_IGNORE, so these two cannot be told apart
     * by value alone.
     */
    public static final int OPT_GROUP_INVITE = 1;
    /**
     * Handle to the underlying system-message service; it is passed into every SysMsgRequest call
     * made by this class.
     */
    private VimService.ISysMsgService sysMsgService;
    /**
     * Null until the first observeReceiveListener call; notifySysMsg treats null and empty alike
     * and delivers nothing.
     */
    private List<ReceiveSysMsgListener> receiveListeners;

    SysMsgService(SDKClient client) {
        super(client);
        sysMsgService = client.getIMClient().sysMsgService();
    }

    /**
     * 监听系统消息列表
     *
     * @param listener
     * @param observer
     */
    public void observeReceiveListener(ReceiveSysMsgListener listener, boolean observer) {
        // The list is created even when the first call is a removal, so observeListener always
        // receives a non-null list.
        if (receiveListeners == null) receiveListeners = new ArrayList<>();
        observeListener(observer, listener, receiveListeners);
    }

    /**
     * 同意、拒绝、注销加好友请求
     *
     * @param userId     用户id
     * @param msgID      系统消息ID
     * @param operType   操作类型：系统消息中的 getOprType()
     * @param remark     备注
     * @param refuseInfo 拒绝理由
     * @param callBack   回调
     */
    public void respToAddBuddy(long userId,
                               long msgID,
                               int operType,
                               String remark,
                               String refuseInfo,
                               ResultCallBack callBack) {
        // operType is meant to come from SystemMsg.getOprType(), which supplies a derived value
        // when the stored operation is 0.
        SysMsgRequest.respToAddBuddy(sysMsgService, userId, msgID, operType, remark, refuseInfo, callBack);
    }

    /**
     * 同意、拒绝、注销加群请求
     *
     * @param groupId    群ID
     * @param msgID      操作的消息id
     * @param operType   操作类型：系统消息中的 getOprType()
     * @param refuseInfo 拒绝理由
     * @param callBack   回调
     */
    public void respToEnterGroup(long groupId,
                                 long msgID,
                                 int operType,
                                 String refuseInfo,
                                 ResultCallBack callBack) {
        // As with friend requests, operType comes from getOprType(), so an unhandled invitation
        // still carries its default operation code.
        SysMsgRequest.respToEnterGroup(sysMsgService, groupId, msgID, operType, refuseInfo, callBack);
    }

    /**
     * 将列表开头的未读系统消息按类型全部标记为已读
     *
     * @param sysMsgs
     */
    public void setMsgRead(List<SystemMsg> sysMsgs) {
        // Each list stays null until a message of its type is seen, so types missing from the
        // input trigger no request.
        List<Long> buddyReqList = null;
        List<Long> buddyRspList = null;
        List<Long> groupReqList = null;
        List<Long> groupRspList = null;
        // Assumes unread messages come first: the loop stops at the first message whose isRead is
        // not UNREAD, so read states [0,0,1,0] mark only the first two messages.
        for (SystemMsg systemMsg : sysMsgs) {
            if (systemMsg.getIsRead() != SysMsgService.UNREAD) {
                break;
            }
            // Message types outside 1 to 4 match no case and are skipped without being marked.
            switch (systemMsg.getMsgType()) {
                case SysMsgService.TYPE_BUDDY_REQ:
                    if (buddyReqList == null) {
                        buddyReqList = new ArrayList<>();
                    }
                    buddyReqList.add(systemMsg.getMsgID());
                    break;
                case SysMsgService.TYPE_BUDDY_RSP:
                    if (buddyRspList == null) {
                        buddyRspList = new ArrayList<>();
                    }
                    buddyRspList.add(systemMsg.getMsgID());
                    break;
                case SysMsgService.TYPE_GROUP_REQ:
                    if (groupReqList == null) {
                        groupReqList = new ArrayList<>();
                    }
                    groupReqList.add(systemMsg.getMsgID());
                    break;
                case SysMsgService.TYPE_GROUP_RSP:
                    if (groupRspList == null) {
                        groupRspList = new ArrayList<>();
                    }
                    groupRspList.add(systemMsg.getMsgID());
                    break;
            }
        }
        //好友请求
        if (buddyReqList != null && buddyReqList.size() > 0) {
            // One request per type with a null callback, so the caller is not told whether marking
            // succeeded.
            SysMsgRequest.setMsgRead(sysMsgService, TYPE_BUDDY_REQ, buddyReqList, null);
        }
        //好友请求回复
        if (buddyRspList != null && buddyRspList.size() > 0) {
            SysMsgRequest.setMsgRead(sysMsgService, TYPE_BUDDY_RSP, buddyRspList, null);
        }
        //群组请求
        if (groupReqList != null && groupReqList.size() > 0) {
            SysMsgRequest.setMsgRead(sysMsgService, TYPE_GROUP_REQ, groupReqList, null);
        }
        //群组请求回复
        if (groupRspList != null && groupRspList.size() > 0) {
            SysMsgRequest.setMsgRead(sysMsgService, TYPE_GROUP_RSP, groupRspList, null);
        }
        //通知更新服务号界面
        ClientManager.getDefault().getChatService().notifySetRead(ChatMsgApi.getSysMsgID());
    }

    /**
     * 获取系统消息列表
     *
     * @param type  系统消息类型
     * @param count 每页获取的消息数目
     * @param time  消息发送的时间
     * @param flag  获取方式：0:向前 1:向后
     */
    public void getMessages(int type, int count, long time, int flag, ResultCallBack<List<SystemMsg>, Void, Void> callBack) {
        SysMsgRequest.getMessages(sysMsgService, type, count, time, flag, callBack);
    }

    /**
     * 删除系统消息
     *
     * @param type     消息类型个
     * @param ids      要删除的消息的id
     * @param callBack
     */
    public void deleteMessageByType(int type, List<Long> ids, ResultCallBack callBack) {
        SysMsgRequest.deleteMessageByType(sysMsgService, type, ids, callBack);

    }

    /***
     * 删除所有系统消息
     * @param callBack
     */
    public void deleteAllMessage(ResultCallBack callBack) {
        SysMsgRequest.deleteAllMessage(sysMsgService, callBack);
    }

    /**
     * 通知系统消息变化
     *
     * @param systemMsg 消息
     * @param count     数目
     */
    void notifySysMsg(SystemMsg systemMsg, int count) {
        // Logging and delivery are skipped when no listener is registered or the message is null;
        // count is passed to each listener unchanged.
        if (null != receiveListeners && !receiveListeners.isEmpty() && systemMsg != null) {
            VIMLog.i(TAG,"notifySysMsg:"+count+"/"+systemMsg);
            // Every registered listener receives the same SystemMsg instance, so a change one
            // listener makes is visible to the others.
            for (ReceiveSysMsgListener receiveListener : receiveListeners) {
                receiveListener.onReceive(systemMsg, count);
            }
        }
    }

}

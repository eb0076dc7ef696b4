/*
 * Bridges native IM notifications to the SDK's Java-side services for one SDKClient. The
 * constructor pulls each VimService sub-service from the client's IMClient and then registers one
 * ResultCallBack per notification kind through the static reg methods of the request helper
 * classes. Most callbacks log the payload and forward it to one or more services obtained from the
 * client, and many first check isMainClient, so only the instance whose client ID matches
 * ClientManager's default client delivers those events. A static timestamp, shared by all
 * instances, records the last chat message received by the main client.
 */
package com.evvonex.imsdk.model;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.OfflineMsg;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.bean.P2PSendFileReq;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.listener.FaceToFaceListener;
import com.evvonex.imsdk.request.AuthRequest;
import com.evvonex.imsdk.request.ChatRequest;
import com.evvonex.imsdk.request.ContactRequest;
import com.evvonex.imsdk.request.ExtRequest;
import com.evvonex.imsdk.request.Face2FaceRequest;
import com.evvonex.imsdk.request.FileRequest;
import com.evvonex.imsdk.request.GroupRequest;
import com.evvonex.imsdk.request.RtcRequest;
import com.evvonex.imsdk.request.SysMsgRequest;
import com.evvonex.imsdk.request.UserRequest;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * One instance serves one SDKClient; several can exist at once, each registering callbacks against
 * its own client's IMClient, while isMainClient decides which of them delivers the main-only
 * events.
 */
public class NotifyMsgListener {
    /**
     * Starts as the simple class name; the constructor appends "/" plus the client ID when a
     * client is given, so log lines from several clients can be told apart, which is why it is not
     * final.
     */
    private String TAG = NotifyMsgListener.class.getSimpleName();

    //回调对象
    private SDKClient      client;
    /**
     * Sub-service handles fetched once from the client's IMClient in the constructor and passed to
     * every reg call; they stay null when the client or its IMClient is null, and destroyService
     * clears them again.
     */
    private VimService.IAuthService   authService;
    private VimService.IChatService   chatService;
    private VimService.IContactService contactService;
    private VimService.IGroupService  groupService;
    private VimService.IUserService   userService;
    private VimService.ISysMsgService sysMsgService;
    private VimService.IExtService    extService;
    private VimService.IFaceToFaceService faceService;
    private VimService.IFileService       fileService;
    private VimService.IRtcService        rtcService;
    /**
     * Static, so one value is shared by every listener instance: each construction with a usable
     * IMClient resets it to the current time, and later updates come only from setResponseTime,
     * that is, from chat messages reaching the main client. It holds milliseconds since the epoch
     * and is zero until the first write.
     */
    private static long lastResponseTime = 0;

    /**
     * Reads the shared timestamp without an instance; callers see the time of the newest
     * construction or main-client chat message, whichever came last.
     */
    public static long getLastResponseTime() {
        return lastResponseTime;
    }

    /**
     * Protected, so instances are created from within the package; the service fields are filled
     * before any callback is registered, because every reg method reads them.
     */
    protected NotifyMsgListener(SDKClient client) {
        if (client != null) {
            this.client = client;
            VimService.IMClient imClient = client.getIMClient();
            // A missing IMClient returns from the constructor itself, so regNotifyListener is
            // skipped entirely: no callback is registered, the timestamp is not touched and TAG
            // keeps its plain form.
            if (imClient == null) return;
            authService = imClient.authService();
            chatService = imClient.chatService();
            contactService = imClient.contactService();
            groupService = imClient.groupService();
            userService = imClient.userService();
            sysMsgService = imClient.sysMsgService();
            extService = imClient.extService();
            faceService = imClient.faceToFaceService();
            fileService = imClient.fileService();
            rtcService = imClient.rtcService();
            // Resetting the shared timestamp here makes getLastResponseTime report the creation
            // time right after a listener is built, rather than zero or an older value.
            lastResponseTime = System.currentTimeMillis();
            TAG = TAG + "/" + client.getClientID();
        }
        // Registration runs inside a try so an exception cannot escape the constructor; because
        // the reg calls run one after another, an exception stops the remaining ones, leaving only
        // those before it registered, and the message is logged under TAG.
        try {
            regNotifyListener();
        } catch (Exception e) {
            VIMLog.e(TAG, "NotifyMsgListener parse Exception:" + e.toString());
        }
    }

    /**
     * Registers the notification callbacks in a fixed sequence; the blank-line groups cover
     * session and account, avatars and backgrounds, groups, system messages, contacts and members,
     * face-to-face rooms, peer-to-peer files, and the remaining extension, channel and circle
     * events. Each anonymous ResultCallBack's three type parameters give the types of the up to
     * three values onSuccess receives, and every onError body is empty, so only successful
     * notifications reach the services.
     */
    private void regNotifyListener() {
        regReLoginCb();
        regDbUpdatedCb();
        regNetChangedCb();
        regUpgradeCb();
        regProgressCb();
        regPresentCb();
        regGetMyselfCb();
        regMessageRecontact();
        regBuddyListCb();
        regReOfflineMsg();
        regMessageNotice();

        regContactHeadImgUpdateCb();
        regUpateGroupHeadIconCb();
        regUpdateUserHeadIconCb();
        regOrgMemHeadUpdateCb();
        regContactBackImgUpdateCb();

        regGroupListCb();
        regGroupRefreshCb();
        regGroupMemRefrehCb();
        regTransferGroupCb();
        regGroupMemInfoRefreshCb();

        regLastSysMsgCb();

        regOperateBuddyCb();
        regGetGrpMemListCb();

        regEnterBuddyRoomCb();
        regEnterGroupRoomCb();
        regExitBuddyRoomCb();
        regExitGroupRoomCb();
        regBuddyRoomCmpCb();
        regGroupRoomCmpCb();

        regP2PStatusCb();
        regP2PFileReqCb();
        regP2PFileRespCb();

        regEntUpdateFinishCb();
        regChannelEventCb();
        regRoomMemCb();
        regExtraEventNotifyCb();
        regCircleOfFriendCb();
    }

    /**
     * 消息重连 回调
     */
    private void regReLoginCb() {
        // Forwards the reconnect code to the account service only when the reported user ID equals
        // the client's own user ID; notifications for any other ID are only logged.
        AuthRequest.regReLoginCb(authService, new ResultCallBack<Integer, Long, Void>() {
            @Override
            public void onSuccess(Integer code, Long userID, Void result2) {
                VIMLog.i(TAG, "--->notify ReLogin :" + userID + ",code:" + code);
                if (userID == client.getUserID()) {
                    client.getAccountService().notifyReConnect(code);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 数据库更新 回调
     */
    private void regDbUpdatedCb() {
        // The status goes straight to the auth service with no isMainClient check, so every
        // listener instance forwards it.
        AuthRequest.regDbUpdatedCb(authService, new ResultCallBack<Integer, Void, Void>() {
            @Override
            public void onSuccess(Integer status, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify DBUpdate:" + status);
                client.getAuthService().notifyDBUpdate(status);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 网络改变 回调
     */
    private void regNetChangedCb() {
        // Only logs the status; no service is told about network changes here.
        AuthRequest.regNetChangedCb(authService, new ResultCallBack<Integer, Void, Void>() {
            @Override
            public void onSuccess(Integer status, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify Net:" + status);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 升级提示 回调
     */
    private void regUpgradeCb() {
        // The client itself, not a sub-service, receives the upgrade info; info is dereferenced
        // for logging first, so a non-null UpgradeInfo is expected.
        AuthRequest.regUpgradeCb(authService, new ResultCallBack<UpgradeInfo, Void, Void>() {
            @Override
            public void onSuccess(UpgradeInfo info, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify UpgradeInfo:" + info.toString());
                client.notifyUpgrade(info);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 进度条 回调
     */
    private void regProgressCb() {
        // pParam must hold at least two entries: index 0 is a state that is only logged, index 1
        // the progress value that is forwarded. A null array or one shorter than two is dropped
        // without logging. For example localID 9 with pParam {1, 40} sends 9 and 40, plus the file
        // ID string, to the file service and then to the chat service.
        FileRequest.regProgressCb(fileService, new ResultCallBack<Long, Integer[], String>() {
            @Override
            public void onSuccess(Long localID, Integer[] pParam, String pszFileID) {
                if (pParam != null && pParam.length >= 2) {
                    VIMLog.i(TAG, "localID:" + localID + ", state:" + pParam[0] + ",progress:" + pParam[1] + ",message:" + pszFileID);
                    client.getFileService().notifyProgress(localID, pParam[1], pszFileID);
                    client.getChatService().notifyProgress(localID, pParam[1], pszFileID);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 在线状态 回调
     */
    private void regPresentCb() {
        // Every non-null state goes to the contact service first; the own-account check runs only
        // afterward, and a null state is dropped without logging.
        ContactRequest.regPresentCb(contactService, new ResultCallBack<OnlineState, Void, Void>() {
            @Override
            public void onSuccess(OnlineState info, Void result1, Void result2) {
                if (info != null) {
                    VIMLog.i(TAG, "--->notify Present:" + info.toString());
                    client.getContactService().notifyOnlineStatus(info);
                    // The re-login notice fires for the user the account service reports as itself
                    // when the flag is 7 on any device, or when the device type is 2 and the flag
                    // is -1. Traced: device 2 with flag -1 fires; device 1 with flag -1 does not;
                    // device 5 with flag 7 fires. A state for any other user never fires it.
                    if (client.getAccountService().isMySelf(info.getUserID()) && ((info.getDeviceType() == 2 && info.getFlag() == -1) || info.getFlag() == 7)) {
                        client.getAccountService().notifyReLogin(info.getUserID());
                    }
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 用户信息 回调
     */
    private void regGetMyselfCb() {
        //获取个人状态信息
        UserRequest.regGetMyselfCb(userService, new ResultCallBack<Account, Void, Void>() {
            @Override
            public void onSuccess(Account info, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify UserInfo:" + info.toString());
                client.getAccountService().notifyAccount(info);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });

        // A second registration in the same method: operate-user notifications feed the same
        // notifyAccount call as the self-info callback above, so the account service receives both
        // through one entry point.
        UserRequest.regOperateUserCb(userService, new ResultCallBack<Account, Void, Void>() {
            @Override
            public void onSuccess(Account info, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify OperateUser:" + info.toString());
                client.getAccountService().notifyAccount(info);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 最近会话 回调
     */
    private void regMessageRecontact() {
        ChatRequest.regRecontact(chatService, new ResultCallBack<Integer, List<Chat>, Void>() {
            @Override
            public void onSuccess(Integer type, List<Chat> chats, Void result2) {
                // The list is logged twice, as a size and in full, and chats is dereferenced for
                // the size, so a non-null list is expected.
                VIMLog.i(TAG, "--->notify ReContact, type = " + type + " ,size:" + chats.size());
                VIMLog.i(TAG, "notifyChat:" + chats);
                client.getChatService().notifyRecontact(type, chats);
                // Runs after the chat service already holds the new list; notifyLastChat gets true
                // for a non-main client and false for the main one.
                client.getAccountService().notifyLastChat(!isMainClient());
                VIMLog.i(TAG, "---> notify Recontact finish <---");
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 好友 回调
     */
    private void regBuddyListCb() {
        ContactRequest.regBuddyListCb(contactService, new ResultCallBack<Integer, List<Contact>, Void>() {
            @Override
            public void onSuccess(Integer type, List<Contact> contacts, Void result2) {
                VIMLog.i(TAG, "--->notify Contact, type = " + type + " ,size:" + contacts.size());
                client.getContactService().notifyList(type, contacts);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 离线消息 回调
     */
    private void regReOfflineMsg() {
        // Offline messages reach the chat service only through the main client; other instances
        // drop them without logging.
        ChatRequest.regOfflineMsg(chatService, new ResultCallBack<List<OfflineMsg>, Void, Void>() {
            @Override
            public void onSuccess(List<OfflineMsg> offlineMsgs, Void result1, Void result2) {
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notify OfflineMsg size:" + offlineMsgs.size());
                    client.getChatService().notifyOfflineMsg(offlineMsgs);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 消息通知 回调
     */
    private void regMessageNotice() {
        //消息
        ChatRequest.regMsgNotice(chatService, new ResultCallBack<ChatMsg, Void, Void>() {
            @Override
            public void onSuccess(ChatMsg info, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify ChatMsg ,ID:" + info.getMsgID() + " ,type:" + info.getMsgType());
                // The boolean argument is always false for messages arriving through this
                // callback, for every client instance.
                client.getChatService().notifyMsg(false, info);
                // Stamps the response time after delivery; for a non-main client setResponseTime
                // does nothing, so only the main client's messages move the shared timestamp.
                setResponseTime();
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });

        //输入状态
        ChatRequest.regMessageInputStatus(chatService, new ResultCallBack<Long, Long, Byte>() {
            @Override
            public void onSuccess(Long targetID, Long fromID, Byte status) {
                VIMLog.i(TAG, "--->notify MsgInputStatus , targetID:" + targetID + ",sendTime:" + fromID + ",status:" + status);
                // Both IDs and the status byte pass to the chat service unchanged, with no
                // main-client filter.
                client.getChatService().notifyMsgInputStatus(targetID, fromID, status);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 更新头像
     */
    private void regUpateGroupHeadIconCb() {
        // A group avatar change fans out to the group, chat and user services in that order; the
        // string is logged as the avatar and passed on as received.
        GroupRequest.regGroupHeadImgUpdateCb(groupService, new ResultCallBack<Long, String, Void>() {
            @Override
            public void onSuccess(Long groupID, String updateTime, Void result2) {
                VIMLog.i(TAG, "--->notify Group UpdateHead ,TargetID:" + groupID + ", avatar:" + updateTime);
                client.getGroupService().notifyHeadUpdate(groupID, updateTime);
                client.getChatService().notifyHeadUpdate(groupID, updateTime);
                client.getUserService().notifyHeadUpdate(groupID, updateTime);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regContactHeadImgUpdateCb() {
        // Contact avatar changes reach four services, the member service through
        // notifyMemberHeadRefresh among them, and unlike organization-member avatars they are not
        // filtered by isMainClient.
        ContactRequest.regContactHeadImgUpdateCb(contactService, new ResultCallBack<Long, String, Void>() {
            @Override
            public void onSuccess(Long targetID, String updateTime, Void result2) {
                VIMLog.i(TAG, "--->notify Contact UpdateHead ,TargetID:" + targetID + ", avatar:" + updateTime);
                client.getContactService().notifyHeadUpdate(targetID, updateTime);
                client.getChatService().notifyHeadUpdate(targetID, updateTime);
                client.getMemberService().notifyMemberHeadRefresh(targetID, updateTime);
                client.getUserService().notifyHeadUpdate(targetID, updateTime);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regUpdateUserHeadIconCb() {
        // Avatar updates from the user service go to the account service and then the user service
        // only.
        UserRequest.regUserHeadImgUpdateCb(userService, new ResultCallBack<Long, String, Void>() {
            @Override
            public void onSuccess(Long userID, String updateTime, Void result2) {
                VIMLog.i(TAG, "--->notify user UpdateHead ,TargetID:" + userID + ", avatar:" + updateTime);
                client.getAccountService().notifyHeadUpdate(userID, updateTime);
                client.getUserService().notifyHeadUpdate(userID, updateTime);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 更新聊天背景
     */
    private void regContactBackImgUpdateCb() {
        ContactRequest.regContactBackImgUpdateCb(contactService, new ResultCallBack<Long, String, Void>() {
            @Override
            public void onSuccess(Long targetID, String updateTime, Void result2) {
                VIMLog.i(TAG, "--->notify contact background ,userID:" + targetID + ", background:" + updateTime);
                // Backgrounds are forwarded only by the main client, to the chat service first and
                // then the contact service, while the log line above is written for every client.
                if (isMainClient()) {
                    client.getChatService().notifyBackground(targetID, updateTime);
                    client.getContactService().notifyBackground(targetID, updateTime);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });

        // Same pattern for groups, with the group service in place of the contact service; both
        // background callbacks call the chat service's notifyBackground with only the target ID,
        // passing no flag that says whether it names a contact or a group.
        GroupRequest.regGroupBackImgUpdateCb(groupService, new ResultCallBack<Long, String, Void>() {
            @Override
            public void onSuccess(Long targetID, String updateTime, Void result2) {
                VIMLog.i(TAG, "--->notify group background ,groupID:" + targetID + ", background:" + updateTime);
                if (isMainClient()) {
                    client.getChatService().notifyBackground(targetID, updateTime);
                    client.getGroupService().notifyBackground(targetID, updateTime);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 群 回调
     */
    private void regGroupListCb() {
        // The group list goes to the group service as received; its size is logged first, so a
        // non-null list is expected.
        GroupRequest.regGroupListCb(groupService, new ResultCallBack<List<TinyGroup>, Void, Void>() {
            @Override
            public void onSuccess(List<TinyGroup> groups, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify Group size:" + groups.size());
                client.getGroupService().notifyList(groups);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regGroupRefreshCb() {
        // The type byte and Group pass unchanged to the group service, for every client instance.
        GroupRequest.regGroupRefreshCb(groupService, new ResultCallBack<Byte, Group, Void>() {
            @Override
            public void onSuccess(Byte type, Group info, Void result2) {
                VIMLog.i(TAG, "--->notify Group refresh, type:" + type + ",Group:" + info.toString());
                client.getGroupService().notifyRefresh(type, info);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regGroupMemRefrehCb() {
        //群成员变化
        GroupRequest.regGrpMemRefreshCb(groupService, new ResultCallBack<Integer, Long, List<Member>>() {
            @Override
            public void onSuccess(Integer type, Long groupID, List<Member> groupMembers) {
                VIMLog.i(TAG, "--->notify member refresh, type:" + type + ",GroupID:" + groupID + " ,member size:" + groupMembers.size());
                // The cached TinyGroup is updated first when the group service knows the ID; the
                // member and group services are notified afterwards in either case, so an unknown
                // group ID still reaches both.
                TinyGroup group = client.getGroupService().findItemByID(groupID);
                if (group != null) {
                    group.notifyMemberChange(type, groupID, groupMembers);
                }
                client.getMemberService().notifyMemRefresh(type, groupID, groupMembers);
                client.getGroupService().notifyMemRefresh(type, groupID, groupMembers);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regTransferGroupCb() {
        //群转让
        GroupRequest.regTransferGroupCb(groupService, new ResultCallBack<Long[], String[], Void>() {
            @Override
            public void onSuccess(Long[] longs, String[] arrStr, Void result2) {
                // longs[0] is the new creator ID and longs[1] the group ID; for example {42, 1001}
                // means group 1001 now belongs to user 42, and arrStr is passed through to the
                // group unread here.
                long groupID = longs[1];
                long creatorID = longs[0];
                VIMLog.i(TAG, "--->notify Group transfer, groupID:" + groupID + ",creatorID:" + creatorID);

                TinyGroup group = client.getGroupService().findItemByID(longs[1]);
                if (group != null) {
                    group.notifyTransfer(longs, arrStr);
                    GroupMemberService memberService = client.getMemberService();
                    // The old creator must be read from the group before setCreatorID below
                    // overwrites it; done afterwards, both lookups would fetch the new creator.
                    // The two Member objects from getInfo get type bytes 1 and 3 respectively.
                    Member oldCreator = memberService.getInfo(groupID, group.getCreatorID());
                    oldCreator.setType((byte) 1);
                    Member newCreator = memberService.getInfo(groupID, creatorID);
                    newCreator.setType((byte) 3);
                    List<Member> members = new ArrayList<>();
                    members.add(oldCreator);
                    members.add(newCreator);
                    // Both changed members go to the group as one change of type 2, the same code
                    // the single-member refresh uses, and the group's item listeners then get
                    // change type 2 with the updated group.
                    group.notifyMemberChange(2, groupID, members);
                    group.setCreatorID(creatorID);
                    client.getGroupService().notifyItemListener(2, group);
                }
                // Runs whether or not the group was found, so the member service hears of every
                // transfer.
                client.getMemberService().notifyTransferGroup(groupID, creatorID);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regGroupMemInfoRefreshCb() {
        GroupRequest.regGrpMemInfoRefreshCb(groupService, new ResultCallBack<Long, Member, Void>() {
            @Override
            public void onSuccess(Long groupID, Member member, Void result2) {
                // A null member is dropped without logging; otherwise it is wrapped in a
                // one-element list so it goes through the same notifyMemberChange path as bulk
                // changes, before the member service gets it directly.
                if (member != null) {
                    VIMLog.i(TAG, "--->notify Member refresh, groupID:" + groupID + ", Member:" + member.toString());
                    TinyGroup group = client.getGroupService().findItemByID(groupID);
                    if (group != null) {
                        List<Member> members = new ArrayList<>();
                        members.add(member);
                        group.notifyMemberChange(2, groupID, members);
                    }
                    client.getMemberService().notifyMemberInfoRefresh(groupID, member);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 系统消息 回调
     */
    private void regLastSysMsgCb() {
        SysMsgRequest.regLastSysMsgCb(sysMsgService, new ResultCallBack<SystemMsg, Integer, Void>() {
            @Override
            public void onSuccess(SystemMsg info, Integer unread, Void result2) {
                // The last system message and the unread count travel together to the
                // system-message service; info is logged first, so a non-null message is expected.
                VIMLog.i(TAG, "--->notify LastSystemMsg :" + info.toString() + ",unread:" + unread);
                client.getSysMsgService().notifySysMsg(info, unread);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 操作好友 回调
     */
    private void regOperateBuddyCb() {
        //操作之后，通知
        ContactRequest.regOperateBuddyCb(contactService, new ResultCallBack<Integer, Contact, Void>() {
            @Override
            public void onSuccess(Integer type, Contact info, Void result2) {
                VIMLog.i(TAG, "--->notify Contact operate, type:" + type + ",contact:" + info.toString());
                // Type and contact are forwarded unchanged, with no main-client filter.
                client.getContactService().notifyOperate(type, info);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 获取群成员 回调
     */
    private void regGetGrpMemListCb() {
        GroupRequest.regGetGrpMemListCb(groupService, new ResultCallBack<Integer, List<Member>, Void>() {
            @Override
            public void onSuccess(Integer integer, List<Member> members, Void result2) {
                // The leading Integer is ignored; only the member list reaches the member service.
                VIMLog.i(TAG, "--->notify getGroupMember size:" + members.size());
                client.getMemberService().notifyMemberList(members);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regEnterBuddyRoomCb() {
        //进入好友面对面 回调
        Face2FaceRequest.regEnterBuddyRoomCb(faceService, new ResultCallBack<String, User, Void>() {
            @Override
            public void onSuccess(String roomID, User user, Void result2) {
                // The six room callbacks use notifyFace codes 1 to 6: 1 and 2 for entering a
                // contact or group room, 3 and 4 for leaving one, 5 and 6 for its completion.
                // Enter events fill roomID and user, the others roomID, targetID and flag, and all
                // six forward only through the main client.
                if (isMainClient()) {
                    FaceToFaceListener.FaceNotifyResult result = new FaceToFaceListener.FaceNotifyResult();
                    result.setRoomID(roomID);
                    result.setUser(user);
                    VIMLog.i(TAG, "--->notify face2face join Contact:" + result.toString());
                    client.getFaceService().notifyFace(1, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regEnterGroupRoomCb() {
        //进入群面对面 回调
        Face2FaceRequest.regEnterGroupRoomCb(faceService, new ResultCallBack<String, User, Void>() {
            @Override
            public void onSuccess(String roomID, User user, Void result2) {
                // Same as entering a contact room, but with code 2.
                if (isMainClient()) {
                    FaceToFaceListener.FaceNotifyResult result = new FaceToFaceListener.FaceNotifyResult();
                    result.setRoomID(roomID);
                    result.setUser(user);
                    VIMLog.i(TAG, "--->notify face2face join Group:" + result.toString());
                    client.getFaceService().notifyFace(2, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regExitBuddyRoomCb() {
        //退出好友面对面 回调
        Face2FaceRequest.regEixtBuddyRoomCb(faceService, new ResultCallBack<String, Long, Byte>() {
            @Override
            public void onSuccess(String roomID, Long quiterID, Byte flag) {
                if (isMainClient()) {
                    FaceToFaceListener.FaceNotifyResult result = new FaceToFaceListener.FaceNotifyResult();
                    result.setRoomID(roomID);
                    // The leaving user's ID goes into targetID; code 3 marks a contact room.
                    result.setTargetID(quiterID);
                    result.setFlag(flag);
                    VIMLog.i(TAG, "--->notify face2face exit Contact:" + result.toString());
                    client.getFaceService().notifyFace(3, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regExitGroupRoomCb() {
        //退出群 面对面回调
        Face2FaceRequest.regEixtGroupRoomCb(faceService, new ResultCallBack<String, Long, Byte>() {
            @Override
            public void onSuccess(String roomID, Long quiterID, Byte flag) {
                if (isMainClient()) {
                    FaceToFaceListener.FaceNotifyResult result = new FaceToFaceListener.FaceNotifyResult();
                    result.setRoomID(roomID);
                    // The leaving user's ID goes into targetID; code 4 marks a group room.
                    result.setTargetID(quiterID);
                    result.setFlag(flag);
                    VIMLog.i(TAG, "--->notify face2face exit Group:" + result.toString());
                    client.getFaceService().notifyFace(4, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regBuddyRoomCmpCb() {
        //结束好友面对面 回调
        Face2FaceRequest.regBuddyRoomCmpCb(faceService, new ResultCallBack<String, Long, Byte>() {
            @Override
            public void onSuccess(String roomID, Long ownerID, Byte flag) {
                if (isMainClient()) {
                    FaceToFaceListener.FaceNotifyResult result = new FaceToFaceListener.FaceNotifyResult();
                    result.setRoomID(roomID);
                    // Here targetID carries the room owner's ID; code 5 marks completion of a
                    // contact room.
                    result.setTargetID(ownerID);
                    result.setFlag(flag);
                    VIMLog.i(TAG, "--->notify face2face finish Contact:" + result.toString());
                    client.getFaceService().notifyFace(5, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regGroupRoomCmpCb() {
        //结束群 面对面回调
        Face2FaceRequest.regGroupRoomCmpCb(faceService, new ResultCallBack<String, Long, Byte>() {
            @Override
            public void onSuccess(String roomID, Long ownerID, Byte flag) {
                if (isMainClient()) {
                    FaceToFaceListener.FaceNotifyResult result = new FaceToFaceListener.FaceNotifyResult();
                    result.setRoomID(roomID);
                    // Owner ID again in targetID; code 6 marks completion of a group room.
                    result.setTargetID(ownerID);
                    result.setFlag(flag);
                    VIMLog.i(TAG, "--->notify face2face finish Group:" + result.toString());
                    client.getFaceService().notifyFace(6, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 更新其他组织成员头像
     */
    private void regOrgMemHeadUpdateCb() {
        ExtRequest.regOrgMemHeadImgUpdateCb(extService, new ResultCallBack<Long, String, Void>() {
            @Override
            public void onSuccess(Long userID, String avatarUpdtTime, Void result2) {
                // Organization-member avatars go only through the main client, to the ext service
                // first and then the user service.
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notify orgMember UpdateHead ,userID:" + userID + ", avatar:" + avatarUpdtTime);
                    client.getExtService().notifyOrgMemberUpdateHead(userID, avatarUpdtTime);
                    client.getUserService().notifyHeadUpdate(userID, avatarUpdtTime);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    /**
     * 点对点
     */
    private void regP2PStatusCb() {
        FileRequest.regP2pUserStatusChgCb(fileService, new ResultCallBack<Long, Byte, Byte>() {
            @Override
            public void onSuccess(Long dstUserID, Byte deviceType, Byte lineStatus) {
                // Peer status changes reach the file service only through the main client, with
                // the user ID, device type and line status unchanged.
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notify p2p onlineStatus:" + dstUserID + ",deviceType=" + deviceType + ",lineStatus=" + lineStatus);
                    client.getFileService().notifyP2pOnline(dstUserID, deviceType, lineStatus);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regP2PFileReqCb() {
        FileRequest.regP2pSendFileReqCb(fileService, new ResultCallBack<P2PSendFileReq, Void, Void>() {
            @Override
            public void onSuccess(P2PSendFileReq result, Void result1, Void result2) {
                // Incoming peer-to-peer file requests go to the file service only through the main
                // client; result is logged first, so it is expected non-null.
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notify p2p onRequest:" + result.toString());
                    client.getFileService().notifyP2pRequest(result);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regP2PFileRespCb() {
        FileRequest.regP2pFileTransOpCb(fileService, new ResultCallBack<Byte, Long, Void>() {
            @Override
            public void onSuccess(Byte type, Long fileSign, Void result2) {
                // The operation type and file sign identify the response; only the main client
                // forwards them.
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notify p2p onResponse type:" + type + ", fileSign=" + fileSign);
                    client.getFileService().notifyP2pResponse(type, fileSign);
                }
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regEntUpdateFinishCb() {
        ExtRequest.regEntUpdateFinishCb(extService, new ResultCallBack<Integer, Void, Void>() {
            @Override
            public void onSuccess(Integer status, Void result1, Void result2) {
                // The enterprise update status goes to the ext service only through the main
                // client.
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notify enterprise update finish:" + status);
                    client.getExtService().notifyEntUpdateFinish(status);
                }
            }

            @Override
            public void onError(int iError, String strError) {

            }
        });
    }

    private void regChannelEventCb() {
        RtcRequest.regChannelEventCb(rtcService, new ResultCallBack<ChannelEvent, Void, Void>() {
            @Override
            public void onSuccess(ChannelEvent event, Void result1, Void result2) {
                // Channel events are forwarded for every client; string concatenation logs a null
                // event as "null" rather than throwing.
                VIMLog.i(TAG, "--->notify channelEvent :" + event);
                client.getAvService().notifyChannelEvent(event);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regRoomMemCb() {
        // Room-member notifications arrive as a ChatMsg and go to the AV service unchanged for
        // every client.
        RtcRequest.regRoomMemCb(rtcService, new ResultCallBack<ChatMsg, Void, Void>() {
            @Override
            public void onSuccess(ChatMsg result, Void result1, Void result2) {
                VIMLog.i(TAG, "--->notify roomMem msg:" + result);
                client.getAvService().notifyRoomMem(result);
            }

            @Override
            public void onError(int iError, String strError) {
            }
        });
    }

    private void regExtraEventNotifyCb() {
        RtcRequest.regExtraEventNotifyCb(rtcService, new ResultCallBack<Byte, String, String>() {
            @Override
            public void onSuccess(Byte xEventType, String xReserverJsonStr, String xAVJsonStr) {
                VIMLog.i(TAG, "--->notify extraEvent:" + xEventType + "/" + xReserverJsonStr + "/" + xAVJsonStr);
                // Both strings pass to the AV service as received; no JSON is parsed here.
                client.getAvService().notifyExtraEvent(xEventType, xReserverJsonStr, xAVJsonStr);
            }

            @Override
            public void onError(int iError, String strError) {

            }
        });
    }

    private void regCircleOfFriendCb() {
        UserRequest.regCircleOfFriendCb(userService, new ResultCallBack<Integer, String, Void>() {
            @Override
            public void onSuccess(Integer type, String result, Void result2) {
                // Circle-of-friends notifications reach the user service only through the main
                // client.
                if (isMainClient()) {
                    VIMLog.i(TAG, "--->notifyCircleOfFriend:" + type + " / " + result);
                    client.getUserService().notifyCircleOfFriend(type, result);
                }
            }

            @Override
            public void onError(int iError, String strError) {

            }
        });
    }

    /**
     * Only the main client writes the shared timestamp here, so messages arriving on secondary
     * clients never advance it.
     */
    private void setResponseTime() {
        if (isMainClient()) {
            lastResponseTime = System.currentTimeMillis();
        }
    }

    private boolean isMainClient() {
        // The default client's ID is read from ClientManager on every call, so which instance
        // counts as main follows the default client at the moment each notification arrives; a
        // listener without a client is never main.
        return client != null && client.getClientID() == ClientManager.getDefault().getClientID();
    }

    /**
     * Nulls only the ten sub-service references; client, TAG and the shared timestamp keep their
     * values, and no reg call is undone here.
     */
    protected void destroyService() {
        authService = null;
        chatService = null;
        contactService = null;
        groupService = null;
        userService = null;
        sysMsgService = null;
        extService = null;
        faceService = null;
        fileService = null;
        rtcService = null;
    }
}

package com.evvonex.imsdk.request;

import com.evvonex.imsdk.bean.Oauth;
import com.evvonex.imsdk.bean.UpdateInfo;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.AppNodeInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserQueryInfo;
import com.evvonex.imsdk.extbean.MsgProperties;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.extbean.OrgAndUserSearchIn;
import com.evvonex.imsdk.extbean.OrgSearchUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.extbean.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

// Conversion methods that turn SDK-side objects (notes, rooms, tasks, messages, users,
// organizations, upgrade data) into app-side beans and back again.
class ModelConvert {

    /**
     * Returns null for null input. Otherwise every element is converted before the vector is
     * closed, since the elements are read from it.
     */
    static List<NoteInfo> noteInfoVector2Model(VimService.BaseNoteInfoVector cppVector) {
        if (cppVector == null) {
            return null;
        } else {
            // The long size is narrowed to int. This assumes the vector holds no more than
            // Integer.MAX_VALUE entries.
            int size = (int) cppVector.size();
            List<NoteInfo> jInfos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                jInfos.add(noteInfo2Model(cppVector.get(i)));
            }
            CallBackHelper.closeService(cppVector);
            return jInfos;
        }
    }

    /**
     * cppInfo must not be null. Most fields are wrapped values that are unwrapped with
     * value().get(), while content, key and title take value() directly.
     */
    private static NoteInfo noteInfo2Model(VimService.BaseNoteInfo cppInfo) {
        NoteInfo jInfo = new NoteInfo();

        jInfo.setContent(cppInfo.content().value());
        jInfo.setID(cppInfo.id().value().get());
        jInfo.setIsArchive(cppInfo.isArchive().value().get());
        jInfo.setIsReminder(cppInfo.isReminder().value().get());
        jInfo.setKey(cppInfo.key().value());
        jInfo.setLastChgTime(cppInfo.lastChgTime().value().get());
        jInfo.setRmdTime(cppInfo.rmdTime().value().get());
        jInfo.setSendID(cppInfo.sendUserId().value().get());
        jInfo.setTargetID(cppInfo.targetId().value().get());
        jInfo.setTitle(cppInfo.title().value());
        jInfo.setType(cppInfo.type().value().get());

        return jInfo;
    }

    /**
     * Returns null for null input, unlike orgAndUserSearchIn2Service, which always returns an
     * object.
     */
    static VimService.EnterpriseUserQueryInfo enterpriseUserQueryInfo2Service(
            EnterpriseUserQueryInfo info) {
        if (info == null) {
            return null;
        } else {
            VimService.EnterpriseUserQueryInfo cppInfo =
                    new VimService.EnterpriseUserQueryInfo();
            cppInfo.entID(info.getEntID());
            cppInfo.entOrgID(info.getEntOrgID());
            cppInfo.entUserID(info.getEntUserID());
            cppInfo.pageNo(info.getPageNo());
            cppInfo.pageSize(info.getPageSize());
            cppInfo.username(info.getUsername());
            cppInfo.bizStatus(info.getBizStatus());
            cppInfo.status(info.getStatus());
            return cppInfo;
        }
    }

    static List<EnterpriseUserInfo> enterpriseUserInfoVector2Model(
            VimService.EntpriseUserInfoVector cppVector) {

        if (cppVector == null) {
            return null;
        } else {

            int size = (int) cppVector.size();
            List<EnterpriseUserInfo> jInfoVector = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Adding at index i appends, because i always equals the list's current size.
                jInfoVector.add(i, enterpriseUserInfo2Model(cppVector.get(i)));
            }
            CallBackHelper.closeService(cppVector);

            return jInfoVector;
        }
    }

    /**
     * Null input gives null output. The converted organization is logged on success.
     */
    static OrganizationInfo organizationInfo2Model(VimService.OrganizationInfo cppInfo) {
        OrganizationInfo info = null;
        if (cppInfo == null) {
            info = null;
        } else {
            info = new OrganizationInfo();
            info.setAreaID(cppInfo.areaID());
            info.setAreaName(cppInfo.areaName());
            info.setBranchID(cppInfo.branchID());
            info.setCityID(cppInfo.cityID());
            info.setCityName(cppInfo.cityName());
            info.setDepartID(cppInfo.departID());
            info.setDepartLevel(cppInfo.departLevel());
            info.setEnterpriseID(cppInfo.enterpriseID());
            info.setIsHidden(cppInfo.isHidden());
            info.setLeaf(cppInfo.leaf());
            info.setOrderNum(cppInfo.orderNum());
            info.setOrgCode(cppInfo.orgCode());
            info.setOrgID(cppInfo.orgID());
            info.setOrgName(cppInfo.orgName());
            info.setOrgNamePinyin(cppInfo.orgNamePinyin());
            info.setParentOrgID(cppInfo.parentOrgID());
            info.setProvinceID(cppInfo.provinceID());
            info.setProvinceName(cppInfo.provinceName());
            info.setRemark(cppInfo.remark());
            info.setSubOrgNum(cppInfo.subOrgNum());
            info.setSubUserNum(cppInfo.subUserNum());
            log("organization:" + info);
        }
        return info;
    }

    /**
     * Null input gives null output. Every organization is converted before the vector is closed.
     */
    static List<OrganizationInfo> organizationInfo2Model(VimService.OrganizationInfoVector infoVector) {
        List<OrganizationInfo> orgInfoVector = null;
        if (infoVector == null) {
            orgInfoVector = null;
        } else {
            int size = (int) infoVector.size();
            orgInfoVector = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                orgInfoVector.add(i, organizationInfo2Model(infoVector.get(i)));
            }
            CallBackHelper.closeService(infoVector);
        }
        return orgInfoVector;
    }

    /**
     * Never returns null. A null searchIn gives a default-constructed request with no fields set.
     */
    static VimService.OrgAndUserSearchIn orgAndUserSearchIn2Service(OrgAndUserSearchIn searchIn) {
        VimService.OrgAndUserSearchIn cppIn = new VimService.OrgAndUserSearchIn();
        if (searchIn != null) {
            cppIn.type(searchIn.getType());
            cppIn.userID(searchIn.getUserID());
            cppIn.name(searchIn.getName());
            cppIn.pageNum(searchIn.getPageNum());
            cppIn.pageSize(searchIn.getPageSize());
            cppIn.orgIDs(longVector2Service(searchIn.getOrgIDs()));
        }
        return cppIn;
    }

    static List<OrgSearchUserInfo> orgSearchUserInfoVector2Model(
            VimService.OrgSearchUserInfoVector infoVector) {

        List<OrgSearchUserInfo> orgSearchUserInfoVector = null;

        if (infoVector == null) {
            orgSearchUserInfoVector = null;
        } else {
            int size = (int) infoVector.size();
            orgSearchUserInfoVector = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                orgSearchUserInfoVector.add(i,
                        orgSearchUserInfo2Model(infoVector.get(i)));
            }
            CallBackHelper.closeService(infoVector);

        }
        return orgSearchUserInfoVector;
    }

    /**
     * info must not be null. A null uBean leaves the user info null, because
     * enterpriseUserInfo2Model maps null to null.
     */
    static OrgSearchUserInfo orgSearchUserInfo2Model(VimService.OrgSearchUserInfo info) {
        OrgSearchUserInfo userInfo = new OrgSearchUserInfo();
        userInfo.setUserInfo(enterpriseUserInfo2Model(info.uBean()));
        userInfo.setoPower(info.oPower());
        return userInfo;
    }

    static List<Room> room2Model(VimService.RoomVector roomVector) {

        if (roomVector == null) {
            return null;
        } else {
            List<Room> rooms;
            int size = (int) roomVector.size();
            rooms = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                Room room = room2Model(roomVector.get(i));
                rooms.add(room);
            }
            // Each room was already closed inside room2Model. This call closes only the enclosing
            // vector, after every element has been copied.
            CallBackHelper.closeService(roomVector);
            return rooms;
        }
    }

    /**
     * Converts one room and then closes it. The member vector is read and copied before
     * closeService, so any new field must also be read above that call.
     */
    private static Room room2Model(VimService.room cppRoom) {
        Room room = new Room();
        room.setID(cppRoom.roomID());
        room.setName(cppRoom.roomName());
        room.setAvatar(cppRoom.portraitURL());
        room.setTop(cppRoom.top());
        room.setMember(cppRoom.roomMember());
        VimService.LongVector roomMember = cppRoom.vt_roomMember();
        room.setMembers(longVector2Model(roomMember));
        log("Room:" + room.toString());
        CallBackHelper.closeService(cppRoom);
        return room;
    }

    /**
     * Null input gives null output. Each task's msgProperties is dereferenced without a check, so
     * the SDK must supply it for every task.
     */
    static List<Task> task2Model(VimService.TaskVector tasks) {
        List<Task> jTasks;
        if (tasks == null) {
            jTasks = null;
        } else {
            int size = (int) tasks.size();
            jTasks = new ArrayList<>(size);
            Task jTask;
            VimService.Task cppTask;
            for (int i = 0; i < size; i++) {
                jTask = new Task();
                cppTask = tasks.get(i);
                jTask.setBody(cppTask.body());
                jTask.setFromID(cppTask.fromeUserID());
                jTask.setMsgID(cppTask.msgID());

                VimService.MsgProperties cppMsgProperties = cppTask.msgProperties();
                MsgProperties jMsgProperties = new MsgProperties();
                jMsgProperties.setIsFinish(cppMsgProperties.isFinish());
                jMsgProperties.setIsRead(cppMsgProperties.isRead());
                jMsgProperties.setIsTask(cppMsgProperties.isTask());
                jMsgProperties.setTimeTask(cppMsgProperties.timeTask());
                jMsgProperties.setTimeZone(cppMsgProperties.timeZone());
                jTask.setMsgProperties(jMsgProperties);

                jTask.setRelatedUser(cppTask.relatedUsers());
                VimService.LongVector longVector = cppTask.vt_relatedUsers();

                jTask.setRelatedUsers(longVector2Model(longVector));
                jTask.setSendTime(cppTask.sendTime());
                jTask.setTargetID(cppTask.targetID());
                jTask.setTop(cppTask.top());

                // The bad-word list is copied by stringVector2List, and the vector is not closed
                // here.
                jTask.setBadWord(stringVector2List(cppTask.vt_badword()));
                jTask.setBadWordType(cppTask.badwordType());

                jTasks.add(jTask);
            }

            // The task vector is closed once, after every task's fields have been copied out.
            CallBackHelper.closeService(tasks);
        }
        return jTasks;
    }

    /**
     * Null input gives null output. Otherwise the values are copied and the vector is closed.
     */
    static List<Integer> integerVector2Model(VimService.IntegerVector cppVector) {
        List<Integer> JInts;

        if (cppVector == null) {
            JInts = null;
        } else {
            int size = (int) cppVector.size();
            JInts = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                JInts.add(cppVector.get(i));
            }
            CallBackHelper.closeService(cppVector);
        }

        return JInts;
    }

    /**
     * Null input gives null output. The vector is not closed in this method.
     */
    static List<AppNodeInfo> appNodeVector2Model(VimService.AppNodeInfoVector cppVector) {
        if (cppVector == null) {
            return null;
        } else {
            int size = (int) cppVector.size();
            List<AppNodeInfo> jInfoList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                jInfoList.add(appNodeInfo2Model(cppVector.get(i)));
            }
            return jInfoList;
        }
    }

    /**
     * A null element still yields an AppNodeInfo, just with no fields set.
     */
    private static AppNodeInfo appNodeInfo2Model(VimService.AppNodeInfo cppInfo) {
        AppNodeInfo jInfo = new AppNodeInfo();
        if (cppInfo != null) {
            jInfo.setNodeID(cppInfo.nodeID());
            jInfo.setNodeName(cppInfo.nodeName().value());
            jInfo.setProductType(cppInfo.productType().value());
        }
        return jInfo;
    }

    /**
     * Null input gives null output. The message status is set after either branch, so it overrides
     * whatever the factory or setChatMsg produced.
     */
    static ChatMsg msg2Model(VimService.Msg cppMsg) {
        ChatMsg jChatMsg;
        if (cppMsg == null) {
            jChatMsg = null;
        } else {
            int sdkMsgType = cppMsg.msgType();
            int msgType = reCalculateMsgType(sdkMsgType);
            jChatMsg = new ChatMsg();
            // The SDK type is kept in sdkMsgType before anything else runs, because the
            // non-original branch overwrites cppMsg's type. The status below must still be worked
            // out from the untouched SDK value.
            if (cppMsg.isOri()) {//service 中返回的原始类型的msg
                jChatMsg.setMsgType(msgType);
                setChatMsg(jChatMsg, cppMsg);
            } else {
                // The recalculated type is written back into the SDK message so that factoryMsg
                // builds from the converted type rather than the raw one.
                cppMsg.msgType(msgType);
                jChatMsg = factoryMsg(cppMsg);
            }

            jChatMsg.setMsgStatus(calculateMsgStatus(sdkMsgType));
            log("ChatMsg:" + jChatMsg.toString());
        }
        return jChatMsg;
    }

    private static <T extends ChatMsg, E extends VimService.Msg> void setChatMsg(T jChatMsg, E cppMsg) {
        jChatMsg.setBody(cppMsg.body());
        jChatMsg.setMsgProperties(cppMsg.msgProperties());
        jChatMsg.setTimeZone(cppMsg.timeZone());
        jChatMsg.setDeviceType(cppMsg.deviceType());
        jChatMsg.setActiveType(cppMsg.activeType());
        jChatMsg.setBurn(cppMsg.isBurn());
        jChatMsg.setMsgType(cppMsg.msgType());
        jChatMsg.setNoStore(cppMsg.noStore());
        jChatMsg.setPrivateMsg(cppMsg.isPrivateMsg());
        jChatMsg.setMsgID(cppMsg.msgId());
        jChatMsg.setTargetID(cppMsg.targetId());
        // A local ID of 0 counts as unset, and the message ID is used as the local ID instead.
        if (cppMsg.localId() != 0) {
            jChatMsg.setLocalID((cppMsg.localId()));
        } else {
            jChatMsg.setLocalID(cppMsg.msgId());
        }
        jChatMsg.setFromID(cppMsg.fromId());
        jChatMsg.setToID(cppMsg.toId());
        jChatMsg.setRelatedMsgID(cppMsg.relatedMsgId());
        jChatMsg.setLastMsgID(cppMsg.lastMsgId());
        jChatMsg.setTime(cppMsg.time());
        jChatMsg.setDeal(cppMsg.deal());
        jChatMsg.setSourceID(cppMsg.sourceId());
        jChatMsg.setFormat(cppMsg.format());
        jChatMsg.setRelatedUsers(longVector2Model(cppMsg.relatedUsers()));
        jChatMsg.setLimitRange(longVector2Model(cppMsg.limitRange()));
        jChatMsg.setName(cppMsg.userName());
        // Both avatarUrl and avatar take the same userPic value.
        jChatMsg.setAvatarUrl(cppMsg.userPic());
        jChatMsg.setAvatar(cppMsg.userPic());

        jChatMsg.setRemindMode(cppMsg.msgRemindMode());
        jChatMsg.setOrigin(cppMsg.isOri());
        jChatMsg.setFeather(cppMsg.isFeather());

        jChatMsg.setLanguageType(cppMsg.languageType());
        jChatMsg.setPreDefined(cppMsg.preDefined());
    }

    static List<ChatMsg> chatMsgVector2Model(VimService.MsgVector cppVector) {
        List<ChatMsg> jChatMsgVector;
        // A null or empty vector gives an empty list, never null, so callers can iterate without a
        // check. The vector is closed only on the non-empty path.
        if (cppVector != null && cppVector.size() > 0) {
            int size = (int) cppVector.size();
            jChatMsgVector = new ArrayList<>(size);
            VimService.Msg cppChatMsg;
            for (int i = 0; i < size; i++) {
                cppChatMsg = cppVector.get(i);
                jChatMsgVector.add(ModelConvert.msg2Model(cppChatMsg));
            }
            CallBackHelper.closeService(cppVector);
        } else {
            jChatMsgVector = new ArrayList<>();
        }
        return jChatMsgVector;
    }

    static List<ChatMsg> msgSharedVector2Model(VimService.MsgPtrVector cppVector) {
        List<ChatMsg> jChatMsgVector;
        // Same contract as chatMsgVector2Model: null or empty input gives an empty list, and the
        // vector is closed only after its elements are converted.
        if (cppVector != null && cppVector.size() > 0) {
            int size = (int) cppVector.size();
            jChatMsgVector = new ArrayList<>(size);
            VimService.Msg cppChatMsg;
            for (int i = 0; i < size; i++) {
                cppChatMsg = cppVector.get(i);
                jChatMsgVector.add(ModelConvert.msg2Model(cppChatMsg));
            }
            CallBackHelper.closeService(cppVector);
        } else {
            jChatMsgVector = new ArrayList<>();
        }
        return jChatMsgVector;
    }

    static VimService.MsgPtrVector chatMsgList2Service(List<ChatMsg> jVector) {
        VimService.MsgPtrVector cppVector;
        // Null or empty input gives an empty, default-built vector rather than null. Otherwise the
        // vector is created with the list's size and filled by index, so position i matches list
        // element i.
        if (jVector != null && jVector.size() > 0) {
            int size = jVector.size();
            cppVector = new VimService.MsgPtrVector(jVector.size());
            for (int i = 0; i < size; i++) {
                cppVector.put(i, chatMsg2Service(jVector.get(i)));
            }
        } else {
            cppVector = new VimService.MsgPtrVector();
        }
        return cppVector;
    }

    static Map<String, List<EnterpriseUserInfo>> strEntpriseUserInfoVectorMap2Model(
            VimService.StrEntpriseUserInfoVectorMap map) {
        Map<String, List<EnterpriseUserInfo>> jMap = null;
        if (map == null) {
            jMap = null;
        } else {
            int size = (int) map.size();
            jMap = new HashMap<>(size);
            // The loop walks exactly size() entries from begin(). increment() returns the advanced
            // iterator, so it has to be reassigned each time.
            VimService.StrEntpriseUserInfoVectorMap.Iterator iterator = map.begin();
            for (int i = 0; i < size; i++) {
                String first = iterator.first();
                VimService.EntpriseUserInfoVector vector = iterator.second();
                // entpriseUserInfoVector2Model closes each inner vector. The map itself is closed
                // only after every entry has been read.
                jMap.put(first, entpriseUserInfoVector2Model(vector));

                iterator = iterator.increment();
            }
            // Keys come from the SDK map and are put straight into a HashMap. A repeated key would
            // keep only the last list.
            CallBackHelper.closeService(map);

        }
        return jMap;
    }

    /**
     * Null input gives null output. The vector is closed after all users are converted.
     */
    static List<EnterpriseUserInfo> entpriseUserInfoVector2Model(VimService.EntpriseUserInfoVector euiv) {
        List<EnterpriseUserInfo> vector;
        int size;
        if (euiv == null) {
            vector = null;
        } else {
            size = (int) euiv.size();
            vector = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                VimService.EntpriseUserInfo entpriseUserInfo = euiv.get(i);
                vector.add(enterpriseUserInfo2Model(entpriseUserInfo));
            }
            CallBackHelper.closeService(euiv);
        }
        return vector;
    }

    /**
     * Null input gives null output. The converted user is logged.
     */
    static EnterpriseUserInfo enterpriseUserInfo2Model(
            VimService.EntpriseUserInfo cppEntpriseUserInfo) {
        EnterpriseUserInfo jInfo;
        if (cppEntpriseUserInfo == null) {
            jInfo = null;
        } else {
            jInfo = new EnterpriseUserInfo();
            jInfo.setUserID(cppEntpriseUserInfo.userID());
            jInfo.setUserHead(cppEntpriseUserInfo.userHead());
            jInfo.setUserHeadUrl(cppEntpriseUserInfo.userHeadUrl());
            jInfo.setStatus(cppEntpriseUserInfo.status());
            jInfo.setRoleID(cppEntpriseUserInfo.roleID());
            jInfo.setOrgName(cppEntpriseUserInfo.orgName());
            jInfo.setOrgID(cppEntpriseUserInfo.orgID());
            jInfo.setOrderNum(cppEntpriseUserInfo.orderNum());
            jInfo.setAccountName(cppEntpriseUserInfo.accountName());
            jInfo.setBizStatus(cppEntpriseUserInfo.bizStatus());
            jInfo.setDuty(cppEntpriseUserInfo.duty());
            jInfo.setEnMail(cppEntpriseUserInfo.enMail());
            jInfo.setEnMobile(cppEntpriseUserInfo.enMobile());
            jInfo.setEnName(cppEntpriseUserInfo.enName());
            jInfo.setEnNamePy(cppEntpriseUserInfo.enNamePy());
            jInfo.setEnterpriseID(cppEntpriseUserInfo.enterpriseID());
            jInfo.setExtend(cppEntpriseUserInfo.extend());
            jInfo.setNewOrgID(cppEntpriseUserInfo.newOrgID());
            log("entUser:" + jInfo);
        }
        return jInfo;
    }

    /**
     * Null input gives null output. upAddr is assumed non-null, since size() is called on it
     * directly.
     */
    static UpgradeInfo upgradeInfo2Model(VimService.UpgradeInfo upgradeInfo) {
        UpgradeInfo ui;
        if (upgradeInfo == null) {
            return null;
        } else {
            ui = new UpgradeInfo();
            ui.setDesc(upgradeInfo.desc());
            ui.setHasCode(upgradeInfo.hasCode());
            ui.setType(upgradeInfo.gradeType());
            ui.setUrl(upgradeInfo.updateAddr());
            ui.setVersion(upgradeInfo.version());
            ui.setClientInfo(upgradeInfo.clientInfo());
            int size = (int) upgradeInfo.upAddr().size();
            // The address list is set only when upAddr has entries. With zero entries, the bean's
            // up-address field is left untouched.
            if (size >0){
                List<UpdateInfo> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(updateInfo2Model(upgradeInfo.upAddr().get(i)));
                }
                ui.setUpAddress(list);
            }
        }
        return ui;
    }

    /**
     * upAddr must not be null.
     */
    static UpdateInfo updateInfo2Model(VimService.stupdateInfo upAddr) {
        UpdateInfo upinfo = new UpdateInfo();
        upinfo.setNocache(upAddr.nocache());
        upinfo.setUrl(upAddr.url());
        upinfo.setDesc(upAddr.descr());
        upinfo.setFileSize(upAddr.fileSize());
        upinfo.setSignCode(upAddr.signCode());
        upinfo.setHtmlDownload(upAddr.htmlDowmload());
        upinfo.setExt(upAddr.ext());
        return upinfo;
    }

    /**
     * Never returns null. A null oauth gives an empty request. The account and password are
     * wrapped by string2OptString rather than set as plain strings.
     */
    public static VimService.oauthReq oauth2Service(Oauth oauth) {
        VimService.oauthReq oauthReq = new VimService.oauthReq();
        if (oauth != null) {
            oauthReq.appID(oauth.getAppID());
            oauthReq.userID(oauth.getUserID());
            oauthReq.accountType(oauth.getAccountType());
            oauthReq.account(ModelConvert.string2OptString(oauth.getAccount()));
            oauthReq.password(ModelConvert.string2OptString(oauth.getPassword()));
        }

        return oauthReq;
    }
}

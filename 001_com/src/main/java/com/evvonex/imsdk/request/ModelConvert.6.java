package com.evvonex.imsdk.request;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.AuthUserBean;
import com.evvonex.imsdk.bean.BaseRoleInfo;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.CloudUploadFileInfo;
import com.evvonex.imsdk.bean.OfflineMsg;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.bean.VerifyCodes;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.chatbean.MsgUnknown;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.ChannelRequest;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.extbean.EnterpriseInfo;
import com.evvonex.imsdk.extbean.GetConference;
import com.evvonex.imsdk.extbean.JoinChannel;
import com.evvonex.imsdk.extbean.P2PServerInfo;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.extbean.SetConference;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * This class holds static converters between the VimService native types and the SDK beans.
 * Methods named 2Model go from service to bean, and methods named 2Service go from bean to
 * service. How null and empty input are handled differs per method, so check each one.
 */
class ModelConvert {

    /**
     * A null argument still yields a fresh request object with no fields set, never null. The same
     * pattern holds for ymd2Service, the cloud*2Service methods, baseRoleInfo2Service and
     * teamMemberInfo2Service.
     */
    public static VimService.qVerifyCodes verifyCodes2Service(VerifyCodes codes) {
        VimService.qVerifyCodes v = new VimService.qVerifyCodes();
        if (codes != null) {
            v.type(byte2OptByte(codes.getType()));
            v.userIDs(longVector2Service(codes.getUserIDs()));
        }
        return v;
    }

    /**
     * A null info gives an empty bean rather than null, so callers need not null-check the result.
     */
    public static AuthUserBean authUserBean2Model(VimService.AuthUserBean info) {
        AuthUserBean bean = new AuthUserBean();
        if (info != null) {
            bean.setUserID(info.userID());
            bean.setName(info.name());
            bean.setSex(info.sex());
            bean.setArea(info.area());
            bean.setYear(info.year());
            bean.setMonth(info.month());
            bean.setDay(info.day());
            bean.setSchool(info.school());
            bean.setPortraitURL(info.portraitURL());
            bean.setPhoneNums(stringVector2List(info.phoneNums()));
            bean.setEmails(stringVector2List(info.emails()));
        }
        return bean;
    }

    /**
     * A null or empty vector gives null, not an empty list. The native vector is closed only after
     * every element has been copied out, because each element is read from it by index.
     */
    static List<OfflineMsg> offlineMsgVector2List(VimService.OfflineMsgVector list) {
        List<OfflineMsg> jOfflineMsgList = null;
        if (list != null && list.size() > 0) {
            // size() is narrowed to int, so the count is only exact up to Integer.MAX_VALUE.
            int len = (int) list.size();
            jOfflineMsgList = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                VimService.OfflineMsg msg = list.get(i);
                OfflineMsg offlineMsg = offlineMsg2Model(msg);
                jOfflineMsgList.add(offlineMsg);
            }
            CallBackHelper.closeService(list);
        }
        return jOfflineMsgList;
    }

    /**
     * A null message gives null. Otherwise the single contained message is wrapped in a
     * one-element list. count comes from the service separately and is not the size of that list.
     */
    static OfflineMsg offlineMsg2Model(VimService.OfflineMsg msg) {
        OfflineMsg offlineMsg = null;
        if (msg != null) {
            offlineMsg = new OfflineMsg();
            offlineMsg.setCount(msg.count());
            List<ChatMsg> msgList = new ArrayList<>();
            msgList.clear();
            msgList.add(msg2Model(msg.msg()));
            offlineMsg.setMsg(msgList);
            offlineMsg.setType(msg.offline_type());
        }
        return offlineMsg;
    }

    /**
     * Unlike offlineMsgVector2List, an empty vector gives an empty list. Only a null vector gives
     * null. The vector is closed after the copy loop, so the elements are not read after closing.
     */
    static List<EnterpriseInfo> enterpriseInfoVector2Model(VimService.EntpriseInfoVector request) {
        List<EnterpriseInfo> ret = null;
        if (request != null) {
            int len = (int) request.size();
            ret = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                EnterpriseInfo info = enterprise2Model(request.get(i));
                ret.add(info);
            }
            CallBackHelper.closeService(request);
        }
        return ret;
    }

    /**
     * result must not be null. Each field is copied as is, with no defaults for missing values.
     */
    private static EnterpriseInfo enterprise2Model(VimService.entpriseInfo result) {
        EnterpriseInfo enterpriseInfo = new EnterpriseInfo();
        enterpriseInfo.setType(result.type());
        enterpriseInfo.setAddress(result._address());
        enterpriseInfo.setAreaID(result.areaID());
        enterpriseInfo.setCityID(result.cityID());
        enterpriseInfo.setCreationDate(result.creationDate());
        enterpriseInfo.setEmail(result.email());
        enterpriseInfo.setEnterpriseID(result.enterpriseID());
        enterpriseInfo.setFax(result.fax());
        enterpriseInfo.setFullName(result.fullName());
        enterpriseInfo.setHomepage(result.homepage());
        enterpriseInfo.setIntroduction(result.introduction());
        enterpriseInfo.setKeyWords(result.keyWords());
        enterpriseInfo.setLogUrl(result.logUrl());
        enterpriseInfo.setPhone(result.phone());
        enterpriseInfo.setPostcode(result.postcode());
        enterpriseInfo.setProvinceID(result.provinceID());
        enterpriseInfo.setSector(result.sector());
        enterpriseInfo.setSectorDetail(result.sectorDetail());
        enterpriseInfo.setShortName(result.shortName());
        enterpriseInfo.setStatus(result.status());
        enterpriseInfo.setUpdatedDate(result.updatedDate());
        return enterpriseInfo;
    }

    /**
     * This closes result itself after reading every field, so the caller must not touch result
     * afterwards. result must not be null.
     */
    static ChannelEvent channelEvent2Model(VimService.channelEvent result) {
        ChannelEvent event = new ChannelEvent();
        event.setChannelId(result.channelId());
        event.setFileName(result.fileName());
        event.setMembers(longVector2Model(result.members()));
        event.setSdp(result.sdp());
        event.setType(result.type());
        event.setUserId(result.userId());
        event.setVideoType(result.videoType());
        event.setVersion(result.version());
        CallBackHelper.closeService(result);
        return event;
    }

    /**
     * request must not be null. getOptType feeds the service's operType field.
     */
    static VimService.channelRequest channelRequest2Service(ChannelRequest request) {
        VimService.channelRequest ret = new VimService.channelRequest();
        ret.reject(request.isReject());
        ret.targetId(request.getTargetId());
        ret.videoType(request.getVideoType());
        ret.firstSdp(request.getFirstSdp());
        ret.operType(request.getOptType());
        return ret;
    }

    /**
     * request must not be null, since every field is read without a check.
     */
    static VimService.rejectOrAccept rejectOrAccept2Service(RejectOrAccept request) {

        VimService.rejectOrAccept rejectOrAccept = new VimService.rejectOrAccept();
        rejectOrAccept.targetId(request.getTargetId());
        rejectOrAccept.type(request.getType());
        rejectOrAccept.channelId(request.getChannelId());
        rejectOrAccept.videoType(request.getVideoType());
        rejectOrAccept.sdps(request.getSdps());
        return rejectOrAccept;
    }

    /**
     * Unlike the other 2Service converters, a null request gives null rather than a default
     * object.
     */
    static VimService.joinChl joinChl2Service(JoinChannel jr) {
        if (jr == null)
            return null;
        VimService.joinChl joinChl = new VimService.joinChl();
        joinChl.channelId(jr.getChannelId());
        joinChl.addition(jr.getAddition());
        return joinChl;
    }

    /**
     * Every id is wrapped as an optional value, in list order. A null or empty list gives an empty
     * vector, never null.
     */
    static VimService.OptionaVectorInt64 longList2OptVector(List<Long> list) {
        VimService.OptionaVectorInt64 optionaVectorInt64 = new VimService.OptionaVectorInt64();
        if (list != null && list.size() > 0) {
            for (Long ids : list) {
                VimService.OptionalLong optional = long2OptLong(ids);
                optionaVectorInt64.put(optional);
            }
        }
        return optionaVectorInt64;
    }

    /**
     * Only the first member is sent. For example, members [7, 9] sets m_vtMembers to 7 and 9 is
     * not sent. With no members, or a null list, the field is left unset. info must not be null.
     */
    static VimService.setConfer setConfer2Service(SetConference info) {
        VimService.setConfer setConfer = new VimService.setConfer();
        List<Long> members = info.getMembers();
        if (members != null && members.size() > 0) {
            setConfer.m_vtMembers(members.get(0));
        }
        return setConfer;
    }

    /**
     * A null info gives null. Through getConference2Model, this means GetConference.getInfo() may
     * be null.
     */
    static P2PServerInfo p2PServerInfo2Model(VimService.p2pServerInfo info) {
        P2PServerInfo p2PServerInfo = null;
        if (info != null) {
            p2PServerInfo = new P2PServerInfo();
            p2PServerInfo.setAccount(info.account());
            p2PServerInfo.setPassword(info.password());
            p2PServerInfo.setStunAddr(info.stunAddr());
            p2PServerInfo.setStunPort(info.stunPort());
            p2PServerInfo.setTurnAddr(info.turnAddr());
            p2PServerInfo.setTurnPort(info.turnPort());
        }
        return p2PServerInfo;
    }

    /**
     * info must not be null. Its nested server info may be absent, in which case the conference
     * carries a null info.
     */
    static GetConference getConference2Model(VimService.getConfer info) {
        GetConference getConference = new GetConference();
        getConference.setMembers(longVector2Model(info.m_vtMembers()));
        getConference.setInfo(p2PServerInfo2Model(info.info()));
        getConference.setStrTheme(info.m_strTheme());
        return getConference;
    }

    /**
     * A null vector gives null and an empty one gives an empty list. The vector is closed only
     * after all YMD elements are copied.
     */
    static List<DateTimeInfo> ymdList2Model(VimService.ymdVector list) {
        List<DateTimeInfo> dateTimeInfos = null;
        if (list != null) {
            int count = (int) list.size();
            dateTimeInfos = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                VimService.YMD ymd = list.get(i);
                DateTimeInfo dateTimeInfo = ymd2Model(ymd);
                dateTimeInfos.add(dateTimeInfo);
            }
            CallBackHelper.closeService(list);
        }
        return dateTimeInfos;
    }

    /**
     * Each element must not be null, as its fields are read directly.
     */
    private static DateTimeInfo ymd2Model(VimService.YMD ymd) {
        DateTimeInfo dateTimeInfo = new DateTimeInfo();
        dateTimeInfo.setYear(ymd.year());
        dateTimeInfo.setMonth(ymd.month());
        dateTimeInfo.setDay(ymd.day());
        return dateTimeInfo;
    }

    static VimService.YMD ymd2Service(DateTimeInfo netInfo) {
        VimService.YMD ymd = new VimService.YMD();
        if (netInfo != null) {
            ymd.year(netInfo.getYear());
            ymd.month(netInfo.getMonth());
            ymd.day(netInfo.getDay());
        }
        return ymd;
    }


    public static VimService.CloudUploadFileInfo cloudUploadFileInfo2Service(CloudUploadFileInfo info) {
        VimService.CloudUploadFileInfo ret = new VimService.CloudUploadFileInfo();
        if (info != null) {
            ret.pid(info.getPID());
            ret.fileCode(info.getFileCode());
            ret.fileSize(info.getFileSize());
            ret.encryptKey(info.getEncryptKey());
            ret.localPath(info.getLocalPath());
            ret.isResume(info.isResume());
            ret.localId(info.getLocalID());
        }
        return ret;
    }

    public static VimService.CloudAddFileInfo cloudAddFileInfo2Service(CloudAddFileInfo info) {
        VimService.CloudAddFileInfo ret = new VimService.CloudAddFileInfo();
        if (info != null) {
            ret.pid(info.getPID());
            ret.ownerId(info.getOwnerID());
            ret.uploaderId(info.getUploaderID());
            ret.uploaderName(info.getUploaderName());
            ret.encryptFileSize(info.getEncryptFileSize());
            ret.fileCode(info.getFileCode());
            ret.fileName(info.getFileName());
            ret.filePath(info.getFilePath());
            ret.fileRemark(info.getFileRemark());
            ret.fileClass(info.getFileClass());
            ret.fileSize(info.getFileSize());
            ret.fileSuffix(info.getFileSuffix());
            ret.fileType(info.getFileType());
            ret.md5Hash(info.getMd5Hash());
            ret.encryptKey(info.getEncryptKey());
        }
        return ret;
    }

    /**
     * Entries whose fileId is zero or negative are dropped, so the result can be shorter than the
     * vector, and it is an empty list rather than null when every entry is dropped. Null comes
     * back only for a null vector. The vector is closed only after the loop, because every element
     * is read through files.get(i).
     */
    public static List<CloudFileInfo> cloudFileInfos2List(VimService.CloudFileVector files) {
        List<CloudFileInfo> infos = null;
        if (files != null) {
            int len = (int) files.size();
            infos = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                CloudFileInfo rr = cloudFileInfo2Model(files.get(i));
                //非法id过滤
                if (rr != null)
                    infos.add(cloudFileInfo2Model(files.get(i)));
            }
            CallBackHelper.closeService(files); // 关闭底层资源
        }
        return infos;
    }

    /**
     * The argument must not be null, since fileId() is read first. A fileId of 0 or below yields
     * null instead of a bean, so callers other than cloudFileInfos2List must check the result.
     */
    public static CloudFileInfo cloudFileInfo2Model(VimService.CloudFileInfo r) {
        if (r.fileId() <= 0) //如果为非法id,返回null
            return null;
        CloudFileInfo info = new CloudFileInfo();
        info.setPID(r.pid());
        info.setOwnerID(r.ownerId());
        info.setUploaderID(r.uploaderId());
        info.setUploaderName(r.uploaderName());
        info.setEncryptFileSize(r.encryptFileSize());
        info.setFileCode(r.fileCode());
        info.setFileName(r.fileName());
        info.setFilePath(r.filePath());
        info.setFileRemark(r.fileRemark());
        info.setFileClass(r.fileClass());
        info.setFileSize(r.fileSize());
        info.setFileSuffix(r.fileSuffix());
        info.setFileType(r.fileType());
        info.setMd5Hash(r.md5Hash());
        info.setEncryptKey(r.encryptKey());
        info.setCreateTime(r.createTime());
        info.setUpdateTime(r.updateTime());
        info.setFileID(r.fileId());
        info.setImage(r.image());
        info.setValidity(r.validity());
        info.setRoleID(r.roleId());
        return info;
    }

    public static VimService.CloudFileInfo cloudFileInfo2Service(CloudFileInfo info) {
        VimService.CloudFileInfo r = new VimService.CloudFileInfo();
        if (info != null) {
            r.pid(info.getPID());
            r.ownerId(info.getOwnerID());
            r.uploaderId(info.getUploaderID());
            r.uploaderName(info.getUploaderName());
            r.encryptFileSize(info.getEncryptFileSize());
            r.fileCode(info.getFileCode());
            r.fileName(info.getFileName());
            r.filePath(info.getFilePath());
            r.fileRemark(info.getFileRemark());
            r.fileClass(info.getFileClass());
            r.fileSize(info.getFileSize());
            r.fileSuffix(info.getFileSuffix());
            r.fileType(info.getFileType());
            r.md5Hash(info.getMd5Hash());
            r.encryptKey(info.getEncryptKey());
            r.createTime(info.getCreateTime());
            r.updateTime(info.getUpdateTime());
            r.fileId(info.getFileID());
            r.image(info.isImage());
            r.validity(info.getValidity());
        }
        return r;
    }

    /**
     * This does not close the vector, so the caller keeps ownership of it and must release it. A
     * null vector gives null and an empty one gives an empty list.
     */
    static List<CloudRoleInfo> cloudRoleInfoList2Model(VimService.CloudRoleInfoVector infos) {
        List<CloudRoleInfo> ret = null;
        if (infos != null) {
            int len = (int) infos.size();
            ret = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                ret.add(cloudRoleInfo2Model(infos.get(i)));
            }
        }
        return ret;
    }

    static CloudRoleInfo cloudRoleInfo2Model(VimService.CloudRoleInfo cloudRoleInfo) {
        CloudRoleInfo info = new CloudRoleInfo();
        info.setCreateTime(cloudRoleInfo.createTime());
        info.setRoleID(cloudRoleInfo.roleId());
        info.setRoleType(cloudRoleInfo.roleType());
        info.setStatus(cloudRoleInfo.status());
        info.setUpdatedTime(cloudRoleInfo.updatedTime());
        info.setShow(cloudRoleInfo.isShow());
        info.setName(cloudRoleInfo.name());
        info.setOrderNum(cloudRoleInfo.orderNum());
        info.setPermission(cloudRoleInfo.permission());
        info.setTotalSize(cloudRoleInfo.totalSize());
        info.setUploadSize(cloudRoleInfo.uploadSize());
        return info;
    }

    static VimService.BaseRoleInfo baseRoleInfo2Service(BaseRoleInfo info) {
        VimService.BaseRoleInfo baseRoleInfo = new VimService.BaseRoleInfo();
        if (info != null) {
            baseRoleInfo.isShow(info.getShow());
            baseRoleInfo.name(info.getName());
            baseRoleInfo.orderNum(info.getOrderNum());
            baseRoleInfo.permission(info.getPermission());
            baseRoleInfo.totalSize(info.getTotalSize());
            baseRoleInfo.uploadSize(info.getUploadSize());
        }
        return baseRoleInfo;
    }

    static CloudPermission cloudPermission2Model(VimService.CloudPermission permission) {
        CloudPermission info = new CloudPermission();
        info.setCreateTeam(permission.isCreateTeam());
        info.setDelete(permission.isDelete());
        info.setDownLoad(permission.isDownLoad());
        info.setManager(permission.isManager());
        info.setReName(permission.isReName());
        info.setRead(permission.isRead());
        info.setUpload(permission.isUpload());
        info.setRoleID(permission.roleId());
        info.setTotalSize(permission.totalSize());
        info.setUploadSize(permission.uploadSize());
        return info;
    }

    /**
     * As with cloudRoleInfoList2Model, the vector is not closed here and stays owned by the
     * caller. A null vector gives null.
     */
    static List<TeamMemberInfo> teamMemberInfoList2Model(VimService.TeamMemberInfoVector teamMemberInfoVector) {
        List<TeamMemberInfo> ret = null;
        if (teamMemberInfoVector != null) {
            int len = (int) teamMemberInfoVector.size();
            ret = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                ret.add(teamMemberInfo2Model(teamMemberInfoVector.get(i)));
            }
        }
        return ret;
    }

    static TeamMemberInfo teamMemberInfo2Model(VimService.TeamMemberInfo info) {
        TeamMemberInfo teamMemberInfo = new TeamMemberInfo();
        teamMemberInfo.setFileID(info.fileId());
        teamMemberInfo.setHeadImg(info.headImg());
        teamMemberInfo.setCreateTime(info.createTime());
        teamMemberInfo.setUpdateTime(info.updateTime());
        teamMemberInfo.setUserID(info.userId());
        teamMemberInfo.setUserName(info.userName());
        teamMemberInfo.setRoleID(info.roleId());
        teamMemberInfo.setRoleName(info.roleName());
        return teamMemberInfo;
    }
    /**
     * The vector is resized up front so that put(index, ...) always writes within bounds. Slots
     * keep the list's iteration order. A null element becomes a default TeamMemberInfo rather than
     * being skipped, so sizes match. A null or empty list gives an empty vector.
     */
    static VimService.TeamMemberInfoVector teamMemberInfoVector2Service(List<TeamMemberInfo> teamMemberInfos) {
        VimService.TeamMemberInfoVector ret = new VimService.TeamMemberInfoVector();
        if (teamMemberInfos != null && teamMemberInfos.size() > 0) {
            ret.resize(teamMemberInfos.size());
            int index = 0;
            for (TeamMemberInfo teamMemberInfo : teamMemberInfos) {
                ret.put(index, teamMemberInfo2Service(teamMemberInfo));
                index++;
            }
        }
        return ret;
    }

    private static VimService.TeamMemberInfo teamMemberInfo2Service(TeamMemberInfo info) {
        VimService.TeamMemberInfo teamMemberInfo = new VimService.TeamMemberInfo();
        if (info != null) {
            teamMemberInfo.fileId(info.getFileID());
            teamMemberInfo.headImg(info.getHeadImg());
            teamMemberInfo.createTime(info.getCreateTime());
            teamMemberInfo.updateTime(info.getUpdateTime());
            teamMemberInfo.userId(info.getUserID());
            teamMemberInfo.userName(info.getUserName());
            teamMemberInfo.roleId(info.getRoleID());
            teamMemberInfo.roleName(info.getRoleName());
        }
        return teamMemberInfo;
    }

    /**
     * This dispatches on the numeric msgType to the matching typed converter. Type 13 is built by
     * the chat service, not by a converter in this class. Any unlisted type becomes a MsgUnknown
     * that keeps the raw type, so the message is not lost. info must not be null.
     */
    private static ChatMsg factoryMsg(VimService.Msg info) {
        final ChatMsg baseBean;
        int msgType = info.msgType();
        switch (msgType) {
            case 2: // text
                baseBean = msg2Txt(VimService.toMsgText(info));
                break;
            case 3: // audio
                baseBean = msg2Audio(VimService.toMsgAudio(info));
                break;
            case 16: // voice
                baseBean = msg2Voice(VimService.toMsgVoice(info));
                break;
            case 14: // video
                baseBean = msg2Video(VimService.toMsgVedio(info));
                break;
            case 5: // image
                baseBean = msg2Image(VimService.toMsgImg(info));
                break;
            case 6: // file
                baseBean = msg2File(VimService.toMsgFile(info));
                break;
            case 7: // card
                baseBean = msg2Card(VimService.toMsgCard(info));
                break;
            case 4: // position
                baseBean = msg2Position(VimService.toMsgPosition(info));
                break;
            case 19: // dynamic expression
                baseBean = msg2DynExpression(VimService.toMsgDynExpression(info));
                break;
            case 27: // dynamic expression 2
                baseBean = msg2DynExpression2(VimService.toMsgDynExpression2(info));
                break;
            case 18: // revoke
                baseBean = msg2Revoke(VimService.toMsgRevoke(info));
                break;
            case 8: // tip
                baseBean = msg2Tip(VimService.toMsgTip(info));
                break;
            case 9: // web
                baseBean = msg2Web(VimService.toMsgWeb(info));
                break;
            case 17: // task
                baseBean = msg2Task(VimService.toMsgTask(info));
                break;
            case 31: // mail
                baseBean = msg2Mail(VimService.toMsgMail(info));
                break;
            case 88: // red packet
                baseBean = msg2RedPacket(VimService.toMsgRedPacket(info));
                break;
            case 26: // masterplate
                baseBean = msg2Masterplate(VimService.toMsgMasterplate(info));
                break;
            case 12: // picture with text
                baseBean = msg2News(VimService.toMsgPicWithText(info));
                break;
            case 13: // combined message
                baseBean = ClientManager.getDefault().getChatService().toCombineMsg(info);
                break;
            case 15: // conference
                baseBean = msg2Conference(VimService.toMsgConference(info));
                break;
            case 89: // mini video
                baseBean = msg2MiniVedio(VimService.toMsgMsgMiniVedio(info));
                break;
            case 28: // nine-block image
                baseBean = msg2NineBlock(VimService.toMsgNineBlock(info));
                break;
            // The original type number is stored so callers can still tell unknown kinds apart.
            default:
                MsgUnknown msgUnknown = new MsgUnknown();
                baseBean = msgUnknown;
                msgUnknown.setMsgType(msgType);
                setChatMsg(baseBean, info);
                break;
        }
        return baseBean;
    }

    private static MsgWeb msg2Web(VimService.MsgWeb info) {
        MsgWeb web = new MsgWeb();
        web.setDesc(info.desc());
        web.setImg(info.img());
        web.setTitle(info.title());
        web.setUrl(info.url());
        setChatMsg(web, info);
        return web;
    }

    private static MsgText msg2Txt(VimService.MsgText info) {
        MsgText msgText = new MsgText();
        msgText.setDelay(info.isDelay());
        msgText.setRbtMsg(info.isRbtMsg());
        msgText.setReceipt(info.isReceipt());
        msgText.setReceiptAll(info.isReceiptAll());

        msgText.setDelayTime(info.delayTime());
        msgText.setFontSize(info.fontSize());
        msgText.setBadWordType(info.bwdType());
        msgText.setBadWords(stringVector2List(info.bwds()));

        setChatMsg(msgText, info);
        return msgText;
    }

    /**
     * The flags arrive as strings, and only the exact string "1" counts as true. "0", "true", an
     * empty string and null all give false, and null does not throw because equals is called on
     * the literal.
     */
    private static MsgTask msg2Task(VimService.MsgTask info) {
        MsgTask msgTask = new MsgTask();
        msgTask.setTimeTask(info.timeTask());
        msgTask.setFinish("1".equals(info.isFinish()));
        msgTask.setTask("1".equals(info.isTask()));
        msgTask.setRead("1".equals(info.isRead()));
        msgTask.setFontSize(info.fontSize());
        setChatMsg(msgTask, info);
        return msgTask;
    }

}

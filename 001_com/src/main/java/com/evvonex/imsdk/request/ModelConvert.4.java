package com.evvonex.imsdk.request;

import android.text.TextUtils;
import com.evvonex.imsdk.bean.DownloadFileInfo;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.EmoticonResult;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.FeedBackParam;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.P2PUser;
import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.bean.UploadFileProperty;
import com.evvonex.imsdk.bean.UploadShareImageProperty;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.extbean.SearchNoteInfo;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * @desc 数据转换处理类
 */
class ModelConvert {

    /**
     * Converts a native sub-server vector into a list of models. A null vector gives null rather
     * than an empty list, so callers must check for null. An empty vector gives an empty list.
     */
    static List<SubServerInfo> subServerInfoVector2Model(VimService.SubServerInfoVector info) {
        List<SubServerInfo> subServerInfos;
        if (info == null) {
            subServerInfos = null;
        } else {
            // The native size is a long. The cast assumes fewer than 2^31 entries, and the size
            // also presizes the ArrayList so it never grows while filling.
            int size = (int) info.size();
            subServerInfos = new ArrayList<SubServerInfo>(size);
            for (int index = 0; index < size; index++) {
                subServerInfos.add(subServerInfo2Model(info.get(index)));
            }
            // This runs only on the non-null path and only after every element has been copied
            // out. Calling it before the loop would hand the vector over while it is still being
            // read.
            CallBackHelper.closeService(info);
        }
        return subServerInfos;
    }

    /**
     * Unlike the 2Model direction, null or empty input yields an empty native vector, never null.
     */
    static VimService.SubServerInfoVector subServerInfoList2Service(List<SubServerInfo> info) {
        VimService.SubServerInfoVector service = new VimService.SubServerInfoVector();
        if (info != null && info.size() > 0) {
            // resize sets the slot count first so put(index, ...) can address slots 0 to size-1.
            // For three servers it makes slots 0, 1 and 2, and index ends at 3.
            service.resize(info.size());
            int index = 0;
            for (SubServerInfo sub : info) {
                service.put(index, subServerInfo2Service(sub));
                index++;
            }
        }
        return service;
    }

    static VimService.SubServerInfo subServerInfo2Service(SubServerInfo info) {
        VimService.SubServerInfo vimInfo;
        if (info == null) {
            vimInfo = null;
        } else {
            vimInfo = new VimService.SubServerInfo();
            vimInfo.addr(info.getServer());
            vimInfo.userId(info.getUserID());
            vimInfo.name(info.getName());
            vimInfo.avatar(info.getAvatar());
            vimInfo.account(info.getAccount());
            vimInfo.type(info.getType());
            vimInfo.remark(info.getRemark());
        }
        return vimInfo;
    }

    static SubServerInfo subServerInfo2Model(VimService.SubServerInfo info) {
        SubServerInfo subServerInfo;
        if (info == null) {
            subServerInfo = null;
        } else {
            subServerInfo = new SubServerInfo();
            subServerInfo.setServer(info.addr());
            subServerInfo.setUserID(info.userId());
            subServerInfo.setName(info.name());
            subServerInfo.setAvatar(info.avatar());
            subServerInfo.setAccount(info.account());
            subServerInfo.setType(info.type());
            subServerInfo.setRemark(info.remark());
        }
        return subServerInfo;
    }

    /**
     * Same contract as subServerInfoVector2Model: null gives null, and the vector is handed to
     * closeService only after all messages are copied.
     */
    static List<SystemMsg> systemMsg2Model(VimService.SysMsgVector sysMsgVector) {
        List<SystemMsg> systemMsgs;
        if (sysMsgVector == null) {
            systemMsgs = null;
        } else {
            int size = (int) sysMsgVector.size();
            systemMsgs = new ArrayList<SystemMsg>(size);
            for (int index = 0; index < size; index++) {
                systemMsgs.add(systemMsg2Model(sysMsgVector.get(index)));
            }
            CallBackHelper.closeService(sysMsgVector);
        }
        return systemMsgs;
    }

    static SystemMsg systemMsg2Model(VimService.SysMsg sysMsg) {
        SystemMsg systemMsg;
        if (sysMsg == null) {
            systemMsg = null;
        } else {
            systemMsg = new SystemMsg();
            // Both ID and msgID come from msgId, so the two always hold the same value.
            systemMsg.setID(sysMsg.msgId());
            systemMsg.setAvatar(sysMsg.avatar());
            systemMsg.setGroupID(sysMsg.groupId());
            systemMsg.setGroupName(sysMsg.groupName());
            systemMsg.setInfo(sysMsg.info());
            systemMsg.setIsRead(sysMsg.isRead());
            systemMsg.setIsResponse(sysMsg.isResponse());
            systemMsg.setMsgID(sysMsg.msgId());
            systemMsg.setMsgType(sysMsg.msgType());
            systemMsg.setOprType(sysMsg.operType());
            systemMsg.setSubType(sysMsg.subType());
            systemMsg.setTime(sysMsg.time());
            systemMsg.setUserID(sysMsg.userId());
            systemMsg.setUserName(sysMsg.userName());
            // Every converted message is logged with its full toString.
            log("SystemMsg:" + systemMsg.toString());
        }
        return systemMsg;
    }

    /**
     * Null input still yields a default-constructed native property. downloadFile2Service instead
     * returns null for null input.
     */
    static VimService.UploadFileProperty uploadFile2Service(UploadFileProperty file) {
        VimService.UploadFileProperty imFile = new VimService.UploadFileProperty();
        if (file != null) {
            imFile.targetid(file.getTargetID());
            imFile.localid(file.getLocalID());
            imFile.type(file.getType());
            imFile.localPath(file.getLocalPath());
            imFile.msg(file.getMsg());
            imFile.encryptKey(file.getEncryptKey());
            imFile.isP2p(file.getP2p());
            imFile.isJS(file.getJs());
            imFile.isResume(file.isResume());
            imFile.noStore(file.getNoStore());
        }
        return imFile;
    }

    static VimService.UploadShareImageProperty uploadShareImg2Service(UploadShareImageProperty property) {
        VimService.UploadShareImageProperty imFile = new VimService.UploadShareImageProperty();
        if (property != null) {
            imFile.thumbImg(property.getThumbImg());
            imFile.srcImg(property.getSrcImg());
            imFile.encryptkey(property.getEncryptKey());
        }
        return imFile;
    }

    static VimService.DownloadFileProperty downloadFile2Service(DownloadFileProperty file) {
        VimService.DownloadFileProperty imFile;
        if (file == null) {
            imFile = null;
        } else {
            imFile = new VimService.DownloadFileProperty();
            imFile.msgid(file.getMsgID());
            imFile.targetId(file.getTargetID());
            imFile.fromUserId(file.getFromUserID());
            imFile.fileName(file.getFileName());
            imFile.localPath(file.getLocalPath());
            imFile.url(file.getUrl());
            imFile.encryptKey(file.getEncryptKey());
            imFile.bisP2P(file.isP2p());
            imFile.bIsResume(file.isResume());
            imFile.localId(file.getLocalID());
            imFile.threadCount(file.getThreadCount());
        }
        return imFile;
    }

    /**
     * Null gives null. Otherwise each key is copied as is and each value goes through
     * fileInfo2Model.
     */
    static Map<Long, FileInfo> longFileInfo2Map(VimService.LongFileInfoMap info) {
        Map<Long, FileInfo> fileInfoMap;
        if (info == null) {
            fileInfoMap = null;
        } else {
            int size = (int) info.size();
            fileInfoMap = new HashMap<Long, FileInfo>(size);
            // The loop is bounded by the size read before iterating rather than by comparing
            // against an end iterator. Each pass reassigns the result of increment so the next
            // pass reads the next entry.
            VimService.LongFileInfoMap.Iterator iterator = info.begin();
            for (int i = 0; i < size; i++) {
                fileInfoMap.put(iterator.first(), fileInfo2Model(iterator.second()));
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(info);
        }
        return fileInfoMap;
    }

    static P2PUser p2pUser2Model(VimService.p2pUser info) {
        P2PUser user;
        if (info == null) {
            user = null;
        } else {
            user = new P2PUser();
            user.setUserID(info.userid());
            user.setFlag(info.flag());
        }
        return user;
    }

    static List<P2PUser> P2pUserVector2Model(VimService.P2pUserVector info) {
        List<P2PUser> p2PUsers;
        if (info == null) {
            p2PUsers = null;
        } else {
            int size = (int) info.size();
            p2PUsers = new ArrayList<P2PUser>(size);
            // The index is a long here while size is an int. The comparison widens size, so the
            // bound matches the other loops.
            for (long i = 0; i < size; i++) {
                p2PUsers.add(p2pUser2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return p2PUsers;
    }

    private static VimService.EntAppinfo entAppInfo2Service(EntAppInfo info) {
        VimService.EntAppinfo service;
        if (info == null) {
            service = null;
        } else {
            service = new VimService.EntAppinfo();
            service.appSign(info.getAppSign());
            service.appName(info.getAppName());
            service.appIcon(info.getAppIcon());
            service.appID(info.getAppID());
            service.appHomeUrl(info.getAppHomeUrl());
            service.entID(info.getEntID());
            service.entName(info.getEntName());
            service.configItems(str2Map2Service(info.getConfigItems()));
            service.appSecret(info.getAppSecret());
            service.appToken(info.getAppToken());
            service.appMenus(info.getAppMenus());
            service.openIDEncoded(info.getOpenIDEncoded());
            service.subAccount(info.getSubAccount());
        }
        return service;
    }

    /**
     * A null list gives an empty vector. An empty list still calls resize(0), unlike the other
     * list converters, which skip resize when the list is empty.
     */
    private static VimService.EntAppinfoVector entAppInfoList2Service(List<EntAppInfo> info) {
        VimService.EntAppinfoVector service = new VimService.EntAppinfoVector();
        if (info != null) {
            service.resize(info.size());
            int index = 0;
            for (EntAppInfo value : info) {
                service.put(index, entAppInfo2Service(value));
                index++;
            }
        }
        return service;
    }

    static VimService.downloadFileInfo downLoadInfo2Service(DownloadFileInfo info) {
        VimService.downloadFileInfo service = new VimService.downloadFileInfo();
        if (info != null) {
            service.fileType(info.getFileType());
            service.size(info.getSize());
            service.finished(info.getFinished());
            service.localPath(info.getLocalPath());
            service.remotePath(info.getRemoteUrl());
        }
        return service;
    }

    private static VimService.TinyGroup tinyGroup2Service(TinyGroup info) {
        VimService.TinyGroup tinyGroup;
        if (info == null) {
            tinyGroup = null;
        } else {
            tinyGroup = new VimService.TinyGroup();
            // Every field is wrapped in an optional type before it is stored in the native group.
            tinyGroup.level(int2OptInt(info.getLevel()));
            tinyGroup.cantExit(boolean2OptInt(info.isAllowExit()));
            tinyGroup.createrId(long2OptLong(info.getCreatorID()));
            tinyGroup.groupId(long2OptLong(info.getID()));
            tinyGroup.groupName(string2OptString(info.getName()));
            tinyGroup.avatar(string2OptString(info.getAvatar()));
            tinyGroup.avatarUrl(string2OptString(info.getAvatarUrl()));
            tinyGroup.pinyin(string2OptString(info.getPinyin()));
            tinyGroup.server(string2OptString(info.getServer()));
            tinyGroup.isHidden(boolean2OptInt(info.isHidden()));
            tinyGroup.groupType(string2OptString(info.getType()));
        }
        return tinyGroup;
    }

    private static VimService.TinyGroupVector tinyGroupList2Service(List<TinyGroup> info) {
        VimService.TinyGroupVector tinyGroupVector = new VimService.TinyGroupVector();
        if (info != null && info.size() > 0) {
            tinyGroupVector.resize(info.size());
            int index = 0;
            for (TinyGroup value : info) {
                tinyGroupVector.put(index, tinyGroup2Service(value));
                index++;
            }
        }
        return tinyGroupVector;
    }

    /**
     * Copies only fields that carry a value and skips sentinels. When vimUser is given it is
     * written in place, so skipped fields keep their earlier values. Null info ignores vimUser and
     * returns a fresh empty User.
     */
    private static VimService.User user2Service(User info, VimService.User vimUser) {
        VimService.User vimInfo;
        if (info == null) {
            vimInfo = new VimService.User();
        } else {
            if (vimUser == null) {
                vimInfo = new VimService.User();
            } else {
                vimInfo = vimUser;
            }
            // -1 marks an unknown gender and is not sent.
            if (info.getGender() != -1) {
                vimInfo.gender(int2OptInt(info.getGender()));
            }
            // A time zone of 0 counts as unset, so a real zero offset is never written from here.
            if (info.getTimeZone() != 0) {
                vimInfo.timeZone(int2OptInt(info.getTimeZone()));
            }
            // ID 0 counts as no ID and leaves any existing id untouched.
            if (info.getID() != 0) {
                vimInfo.id(long2OptLong(info.getID()));
            }
            // The name must be non-empty. Avatar, extend and source avatar below only need to be
            // non-null, so an empty string is still sent for those.
            if (!TextUtils.isEmpty(info.getName())) {
                vimInfo.name(string2OptString(info.getName()));
            }
            if (info.getAvatar() != null) {
                // The model's avatar maps to thumbAvatar, and its source avatar maps to avatar.
                vimInfo.thumbAvatar(string2OptString(info.getAvatar()));
            }
            if (info.getExtend() != null) {
                vimInfo._extends(string2OptString(info.getExtend()));
            }
            if(info.getSrcAvatar() != null){
                vimInfo.avatar(string2OptString(info.getSrcAvatar()));
            }
        }
        return vimInfo;
    }

    /**
     * Fills the given user in place and returns it, or a new User when user is null. Null info
     * returns null even if user was given, and that user is left untouched.
     */
    static User user2Model(VimService.User info,User user) {
        User user2;
        if (info == null) {
            user2 = null;
        } else {
            if(user == null)
            {
                user2 = new User();
            }else{
                user2 = user;
            }
            // Every field is overwritten from info with none skipped. This differs from
            // user2Service, which skips sentinel values.
            user2.setGender(info.gender().value().get());
            user2.setTimeZone(info.timeZone().value().get());
            user2.setID(info.id().value().get());
            user2.setName(info.name().value());
            user2.setAvatar(info.thumbAvatar().value());
            user2.setAvatarUrl(info.thumbAvatarUrl().value());
            user2.setExtend(info._extends().value());
            user2.setEntExtends(info.entExtends().value());
            user2.setSrcAvatar(info.avatar().value());
            user2.setSrcAvatarUrl(info.avatarUrl().value());
        }
        return user2;
    }

    static VimService.UserVector userList2Service(List<User> info) {
        VimService.UserVector userVector = new VimService.UserVector();
        if (info != null && info.size() > 0) {
            userVector.resize(info.size());
            int index = 0;
            for (User value : info) {
                // Null is passed so each element gets a fresh native User rather than sharing one.
                userVector.put(index, user2Service(value,null));
                index++;
            }
        }
        return userVector;
    }

    private static EmoticonResult emoticonResult2Model(VimService.EmoticonResult info) {
        EmoticonResult result;
        if (info == null) {
            result = null;
        } else {
            result = new EmoticonResult();
            result.setCode(info.resultCode());
            result.setMessage(info.resultMessage());
            result.setMdCode(info.mdCode());
            result.setOrderNum(info.orderNum());
        }
        return result;
    }

    /**
     * Null gives null. The vector is handed to closeService only after every result is copied.
     */
    static List<EmoticonResult> emoticonResultList2Model(VimService.EmoticonResultVector info) {
        List<EmoticonResult> result;
        if (info == null) {
            result = null;
        } else {
            int size = (int) info.size();
            result = new ArrayList<EmoticonResult>(size);
            for (int i = 0; i < size; i++) {
                result.add(emoticonResult2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return result;
    }

    /**
     * Null gives null. Keys and values are copied directly, bounded by the size read up front.
     */
    static Map<String, Long> strLongMap2Model(VimService.StrLongMap map) {
        Map<String, Long> res;
        if (map == null) {
            res = null;
        } else {
            int size = (int) map.size();
            res = new HashMap<String, Long>(size);
            VimService.StrLongMap.Iterator iterator = map.begin();
            for (int i = 0; i < size; i++) {
                res.put(iterator.first(), iterator.second());
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(map);
        }
        return res;
    }

    /**
     * Entries are put one by one with no resize. Null or empty input yields an empty native map,
     * not null.
     */
    static VimService.StringIntMap stringIntMap2Service(Map<String, Integer> map) {
        VimService.StringIntMap strIntMap = new VimService.StringIntMap();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                strIntMap.put(entry.getKey(), entry.getValue());
            }
        }
        return strIntMap;
    }

    /**
     * Same pattern as strLongMap2Model: null gives null, and the map is closed after copying.
     */
    static Map<String, String> strStrMap2Model(VimService.MapStr2 map) {
        Map<String, String> res;
        if (map == null) {
            res = null;
        } else {
            int size = (int) map.size();
            res = new HashMap<String, String>(size);
            VimService.MapStr2.Iterator iterator = map.begin();
            for (int i = 0; i < size; i++) {
                res.put(iterator.first(), iterator.second());
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(map);
        }
        return res;
    }

    /**
     * Same pattern as strLongMap2Model with long keys and string values.
     */
    static Map<Long, String> longStringMap2Model(VimService.LongStrMap map) {
        Map<Long, String> res;
        if (map == null) {
            res = null;
        } else {
            int size = (int) map.size();
            res = new HashMap<Long, String>(size);
            VimService.LongStrMap.Iterator iterator = map.begin();
            for (int i = 0; i < size; i++) {
                res.put(iterator.first(), iterator.second());
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(map);
        }
        return res;
    }

    /**
     * Each value vector is converted through longVector2Model before its key is stored. The outer
     * map is closed only after all values are read.
     */
    static Map<String, List<Long>> stringLongVectorMap2Model(VimService.StrLongVectorMap map) {
        Map<String, List<Long>> res;
        if (map == null) {
            res = null;
        } else {
            int size = (int) map.size();
            res = new HashMap<String, List<Long>>(size);
            VimService.StrLongVectorMap.Iterator iterator = map.begin();
            for (int i = 0; i < size; i++) {
                List<Long> dst = longVector2Model(iterator.second());
                res.put(iterator.first(), dst);
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(map);
        }
        return res;
    }

    /**
     * Null input still yields a default-constructed feedback object.
     */
    static VimService.IssueFeedBack feedBack2Service(FeedBackParam param) {
        VimService.IssueFeedBack info = new VimService.IssueFeedBack();
        if (param != null) {
            info.id(param.getID());
            info.questionID(param.getQuestionID());
            info.questionName(param.getQuestionName());
            info.questionDescription(param.getQuestionDescription());
            info.isNecessary(param.getIsNecessary());
            info.operatingSystem(param.getOperatingSystem());
            info.clientVersion(param.getClientVersion());
            info.feedbackPersonID(param.getPersonID());
            info.feedbackPersonName(param.getPersonName());
            info.feedbackPersonOrg(param.getPersonOrg());
            info.createDate(param.getCreateDate());
            info.screenPic(param.getScreenPic());
            info.logUrl(param.getLogUrl());
            info.operatingSystemVersion(param.getOperatingSystemVersion());
        }
        return info;
    }

    /**
     * Null gives null. The native flags are ints and become booleans here.
     */
    static LoginInfo loginInfo2Model(VimService.LoginInfo info) {
        LoginInfo jLoginInfo;
        if (info == null) {
            jLoginInfo = null;
        } else {
            jLoginInfo = new LoginInfo();
            jLoginInfo.setName(info.name());
            jLoginInfo.setLastTime(info.last_login_time());
            // Only 1 counts as true. Any other stored value reads as false.
            jLoginInfo.setRememberPass(info.isRemberPass() == 1);
            jLoginInfo.setAccount(info.account());
            jLoginInfo.setAutoLogin(info.isAutoLogin() == 1);
            jLoginInfo.setNation(info.nation());
            jLoginInfo.setPwd(info.pwd());
            jLoginInfo.setServer(info.server());
            jLoginInfo.setStatus(info.status());
            jLoginInfo.setUserIcon(info.user_icon());
            jLoginInfo.setUserID(info.userId());
            jLoginInfo.setUserType(info.userType());
            jLoginInfo.setPhone(info.phone());
            jLoginInfo.setEmail(info.email());
        }
        return jLoginInfo;
    }

    /**
     * Null gives null. The vector is closed after every entry is converted.
     */
    static List<LoginInfo> loginInfoVector2lList(VimService.LoginInfoVector loginInfoVector) {
        List<LoginInfo> loginInfos;
        if (loginInfoVector == null) {
            loginInfos = null;
        } else {
            int size = (int) loginInfoVector.size();
            loginInfos = new ArrayList<LoginInfo>(size);
            for (int index = 0; index < size; index++) {
                LoginInfo jLoginInfo = loginInfo2Model(loginInfoVector.get(index));
                loginInfos.add(jLoginInfo);
            }
            CallBackHelper.closeService(loginInfoVector);
        }
        return loginInfos;
    }

    static VimService.LoginInfo loginInfo2Service(LoginInfo loginInfo) {
        VimService.LoginInfo cppLoginInfo;
        if (loginInfo == null) {
            cppLoginInfo = null;
        } else {
            cppLoginInfo = new VimService.LoginInfo();
            cppLoginInfo.name(loginInfo.getName());
            cppLoginInfo.last_login_time(loginInfo.getLastTime());
            // Writes back 1 or 0, so a stored value other than 0 or 1 comes back as 0 after a
            // round trip through loginInfo2Model.
            cppLoginInfo.isRemberPass(loginInfo.isRememberPass() ? 1 : 0);
            cppLoginInfo.account(loginInfo.getAccount());
            cppLoginInfo.isAutoLogin(loginInfo.isAutoLogin() ? 1 : 0);
            cppLoginInfo.nation(loginInfo.getNation());
            cppLoginInfo.pwd(loginInfo.getPwd());
            cppLoginInfo.server(loginInfo.getServer());
            cppLoginInfo.status(loginInfo.getStatus());
            cppLoginInfo.user_icon(loginInfo.getUserIcon());
            cppLoginInfo.userId(loginInfo.getUserID());
            cppLoginInfo.userType(loginInfo.getUserType());
            cppLoginInfo.phone(loginInfo.getPhone());
            cppLoginInfo.email(loginInfo.getEmail());
        }
        return cppLoginInfo;
    }

    /**
     * Null input yields a default-constructed search object, never null.
     */
    static VimService.searchNoteInfo searchNoteInfo2Service(SearchNoteInfo info) {
        VimService.searchNoteInfo service = new VimService.searchNoteInfo();
        if (info != null) {
            service.beginID(info.getBeginID());
            service.offset(info.getOffset());
            service.offsetFlag(info.getFlag());
            service.type(info.getType());
            service.is_all(info.getIsAll());
            service.is_archive(info.getIsArchive());
            service.key(info.getKey());
        }
        return service;
    }

    /**
     * Every field is wrapped in an optional type. Null input gives null.
     */
    static VimService.BaseNoteInfo noteInfo2Service(NoteInfo noteInfo) {
        VimService.BaseNoteInfo cppBaseNoteInfo;
        if (noteInfo == null) {
            cppBaseNoteInfo = null;
        } else {
            cppBaseNoteInfo = new VimService.BaseNoteInfo();
            cppBaseNoteInfo.content(string2OptString(noteInfo.getContent()));
            cppBaseNoteInfo.id(long2OptLong(noteInfo.getID()));
            cppBaseNoteInfo.isArchive(byte2OptByte(noteInfo.getIsArchive()));
            cppBaseNoteInfo.isReminder(byte2OptByte(noteInfo.getIsReminder()));
            cppBaseNoteInfo.key(string2OptString(noteInfo.getKey()));
            cppBaseNoteInfo.lastChgTime(long2OptLong(noteInfo.getLastChgTime()));
            cppBaseNoteInfo.rmdTime(long2OptLong(noteInfo.getRmdTime()));
            cppBaseNoteInfo.sendUserId(long2OptLong(noteInfo.getSendID()));
            cppBaseNoteInfo.targetId(long2OptLong(noteInfo.getTargetID()));
            cppBaseNoteInfo.title(string2OptString(noteInfo.getTitle()));
            cppBaseNoteInfo.type(byte2OptByte(noteInfo.getType()));
        }
        return cppBaseNoteInfo;
    }
}

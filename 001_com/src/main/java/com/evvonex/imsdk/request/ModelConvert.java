/*
 * Converts data in both directions between the app-facing model beans (chats, contacts, groups,
 * accounts, files, emoticons, search results, chat messages and more) and the VimService request
 * and result structures. Writers that turn a model into a service object build a new VimService
 * object and copy fields into it. Many of them wrap a field in an Optional holder only when the
 * model holds a non-default value, so the service side receives a partial update. Readers copy
 * each service field into a new bean, recurse into nested vectors and maps, and usually pass each
 * consumed service object to CallBackHelper.closeService once everything has been read. Chat
 * messages go through a type switch in each direction: setMsg and setChatMsg copy the shared
 * header, and the message type carries upload and send status as bit flags above its low eight
 * bits.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;
import android.util.Log;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.GroupUpdate;
import com.evvonex.imsdk.bean.LocalPhoneBook;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.chatbean.MsgCard;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.chatbean.MsgConference;
import com.evvonex.imsdk.chatbean.MsgDynExpression;
import com.evvonex.imsdk.chatbean.MsgDynExpression2;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgMail;
import com.evvonex.imsdk.chatbean.MsgMasterplate;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.chatbean.MsgNews;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.chatbean.MsgPosition;
import com.evvonex.imsdk.chatbean.MsgRedPacket;
import com.evvonex.imsdk.chatbean.MsgRevoke;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.chatbean.MsgTip;
import com.evvonex.imsdk.chatbean.MsgVideo;
import com.evvonex.imsdk.chatbean.MsgVoice;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.AuthUserBean;
import com.evvonex.imsdk.bean.BadWord;
import com.evvonex.imsdk.bean.BaseRoleInfo;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.CloudUploadFileInfo;
import com.evvonex.imsdk.bean.DownloadFileInfo;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.EmoticonResult;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.EntInfo;
import com.evvonex.imsdk.bean.FeedBackParam;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.bean.InviteCodeUser;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.MsgAtSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchProperty;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.Oauth;
import com.evvonex.imsdk.bean.OfflineMsg;
import com.evvonex.imsdk.bean.OrgGroupInfo;
import com.evvonex.imsdk.bean.OrgUserInfo;
import com.evvonex.imsdk.bean.P2PUser;
import com.evvonex.imsdk.bean.PageQueryEmoticon;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.QueryMarketApplication;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.bean.SimpleSearchInfo;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.bean.TransferLocalData;
import com.evvonex.imsdk.bean.UpdateInfo;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.bean.UploadFileProperty;
import com.evvonex.imsdk.bean.UploadShareImageProperty;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.bean.VerifyCodes;
import com.evvonex.imsdk.chatbean.MsgUnknown;
import com.evvonex.imsdk.chatbean.NewsBean;
import com.evvonex.imsdk.chatbean.NineImgBean;
import com.evvonex.imsdk.extbean.AppNodeInfo;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.ChannelRequest;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.extbean.EnterpriseInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserQueryInfo;
import com.evvonex.imsdk.extbean.GetConference;
import com.evvonex.imsdk.extbean.JoinChannel;
import com.evvonex.imsdk.extbean.MsgProperties;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.extbean.OrgAndUserSearchIn;
import com.evvonex.imsdk.extbean.OrgSearchUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.extbean.P2PServerInfo;
import com.evvonex.imsdk.extbean.QueryTag;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.extbean.SearchNoteInfo;
import com.evvonex.imsdk.extbean.SetConference;
import com.evvonex.imsdk.extbean.SmallMarketAppType;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AccountType;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;
import java.util.HashMap;
import java.util.Map;
import vrv.imsdk.api.VimService.ImgMsgInner;
import vrv.imsdk.api.VimService.ImgMsgInnerVector;
import vrv.imsdk.api.VimService.MsgAudioVector;
import vrv.imsdk.api.VimService.MsgCardVector;
import vrv.imsdk.api.VimService.MsgDynExpression2Vector;
import vrv.imsdk.api.VimService.MsgDynExpressionVector;
import vrv.imsdk.api.VimService.MsgFileVector;
import vrv.imsdk.api.VimService.MsgImgVector;
import vrv.imsdk.api.VimService.MsgMasterplateVector;
import vrv.imsdk.api.VimService.MsgMiniVedioVector;
import vrv.imsdk.api.VimService.MsgNineBlockVector;
import vrv.imsdk.api.VimService.MsgPicWithTextVector;
import vrv.imsdk.api.VimService.MsgPositionVector;
import vrv.imsdk.api.VimService.MsgTaskVector;
import vrv.imsdk.api.VimService.MsgTextVector;
import vrv.imsdk.api.VimService.MsgWebVector;
import vrv.imsdk.api.VimService.PicTextBeanVector;
import vrv.imsdk.api.VimService.picTextBean;

/**
 * Holds only static converters and no fields, so every result depends only on the arguments and on
 * VIMClient's debug flag used by log.
 */
class ModelConvert {
    /**
     * Writes at error level under the tag ServiceConvert, but only when VIMClient reports debug
     * mode and the text is non-empty. The string each caller concatenates, including the toString
     * of whole beans, is built before this check runs, so that work also happens when nothing is
     * logged.
     */
    private static void log(String message) {
        if (!TextUtils.isEmpty(message) && VIMClient.isDebugMode()) {
            Log.e("ServiceConvert", message);
        }
    }

    // Model -> Service
    public static VimService.Chat chat2Service(Chat chat) {
        // The result is created before the null check, so a null chat yields an empty
        // VimService.Chat instead of null and callers can always pass the result on without
        // checking it.
        VimService.Chat recentContact = new VimService.Chat();
        if (chat == null) {
            return recentContact;
        }
        // The model type is cleaned with reCalculateMsgType before sending, so any status flag
        // bits left on it are dropped; for example 0x0102 becomes 0x02, while a plain type below
        // 0x100 passes through unchanged.
        recentContact.msgType(reCalculateMsgType(chat.getMsgType()));
        recentContact.chatType(chat.getChatType());
        recentContact.operType(chat.getOprType());
        recentContact.subType(chat.getSubType());
        recentContact.unreadCount(chat.getUnreadCount());
        recentContact.lastMsgId(chat.getLastMsgID());
        recentContact.lastAtMsgID(chat.getLastAtMsgID());

        recentContact.msgTime(chat.getMsgTime());
        recentContact.lastMsg(chat.getLastMsg());
        recentContact.whereFrom(chat.getWhereFrom());
        recentContact.msgProp(chat.getMsgProperties());
        recentContact.msgRemindMode(chat.getRemindMode());
        recentContact.disturbSet(chat.getDisturbSet());
        recentContact.memberIsVSign(chat.isMemberVSign());

        // Writes the inherited User fields (id, name, avatars, extend) into the same recentContact
        // object; user2Service returns that same object, so its return value can be ignored here.
        user2Service(chat, recentContact);

        return recentContact;
    }

    // Model -> Service
    static <E extends ChatMsg> VimService.Msg chatMsg2Service(E chatMsg) {
        // Messages flagged as origin skip the typed switch and fall to the generic VimService.Msg
        // at the end, which carries only the shared header fields set by setMsg.
        if (!chatMsg.isOrigin()) {
            //  消息转译
            switch (chatMsg.getMsgType()) {
                case ChatMsgApi.TYPE_TEXT:
                    return msg2Txt((MsgText) chatMsg);
                case ChatMsgApi.TYPE_AUDIO:
                    return msg2Audio((MsgAudio) chatMsg);
                case ChatMsgApi.TYPE_IMAGE:
                    return msg2Image((MsgImg) chatMsg);
                case ChatMsgApi.TYPE_VIDEO:
                    return msg2Video((MsgVideo) chatMsg);
                case ChatMsgApi.TYPE_FILE:
                    return msg2File((MsgFile) chatMsg);
                case ChatMsgApi.TYPE_CARD:
                    return msg2Card((MsgCard) chatMsg);
                case ChatMsgApi.TYPE_POSITION:
                    return msg2Position((MsgPosition) chatMsg);
                case ChatMsgApi.TYPE_WEAK_HINT:
                    return msg2Tip((MsgTip) chatMsg);
                case ChatMsgApi.TYPE_REVOKE:
                    return msg2Revoke((MsgRevoke) chatMsg);
                case ChatMsgApi.TYPE_MULTI:
                    return msg2Multi((MsgCombine) chatMsg);
                case ChatMsgApi.TYPE_DYNAMIC:
                    return msg2DynExpression((MsgDynExpression) chatMsg);
                case ChatMsgApi.TYPE_VIDEO_CONFERENCE:
                    return msg2Conference((MsgConference) chatMsg);
                case ChatMsgApi.TYPE_VOICE:
                    return msg2Voice((MsgVoice) chatMsg);
                case ChatMsgApi.TYPE_TASK:
                    return msg2Task((MsgTask) chatMsg);
                case ChatMsgApi.TYPE_MAIL:
                    return msg2Mail((MsgMail) chatMsg);
                case ChatMsgApi.TYPE_RED_ENVELOPE:
                    return msg2RedPacket((MsgRedPacket) chatMsg);
                case ChatMsgApi.TYPE_CUSTOM_DYNAMIC:
                    return msg2DynExpression2((MsgDynExpression2) chatMsg);
                case ChatMsgApi.TYPE_MINI_VIDEO:
                    return msg2MiniVideo((MsgMiniVideo) chatMsg);
                case ChatMsgApi.TYPE_TEMPL:
                    return msg2Masterplate((MsgMasterplate) chatMsg);
                case ChatMsgApi.TYPE_NEWS:
                    return msg2News((MsgNews) chatMsg);
                case ChatMsgApi.TYPE_WEB_LINK:
                    return msg2Web((MsgWeb) chatMsg);
                case ChatMsgApi.TYPE_IMAGE_MULTI:
                    return msg2NineBlock((MsgNineBlock) chatMsg);
                // Any type without a case here, for example a voice-only or unknown type value,
                // falls through to the generic conversion below instead of failing.
                default:
                    break;
            }
        }
        // Generic path: only the header fields that setMsg copies are sent, so any
        // subclass-specific content of chatMsg is not included in the result.
        VimService.Msg msg = new VimService.Msg();
        setMsg(msg, chatMsg);
        return msg;
    }

    /**
     * Null or empty input yields an empty LongVector, never null. Calling resize before put makes
     * indexes 0 to n-1 valid; for example [7, 9] gives resize(2), then put(0, 7) and put(1, 9).
     */
    static VimService.LongVector longVector2Service(List<Long> longs) {
        VimService.LongVector result = new VimService.LongVector();
        if (longs == null || longs.size() <= 0) {
            return result;
        }
        result.resize(longs.size());
        int i = 0;
        for (long l : longs) {
            result.put(i, l);
            i++;
        }
        return result;
    }

    /**
     * There is no null check, unlike most readers in this class, so callers must pass a non-null
     * vector or size() throws. The vector is closed once every value is copied; callers that pass
     * a field taken from a larger service object, such as a room's member list, close that field
     * object here.
     */
    static List<Long> longVector2Model(VimService.LongVector vector) {
        // The service-side size is narrowed to int for the ArrayList capacity and the loop bound;
        // the same narrowing is used by every vector reader in this class.
        int size = (int) vector.size();
        List<Long> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(vector.get(i));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * A null list leaves the optional without a value, while an empty list puts an empty
     * StringVector, so the caller chooses between not giving the field and giving it as empty.
     */
    static VimService.OptionalStringVector strList2Optvector(List<String> strings) {
        VimService.OptionalStringVector result = new VimService.OptionalStringVector();
        if (strings != null) {
            VimService.StringVector strVector = stringList2Vector(strings);
            result.put(strVector);
        }
        return result;
    }

    /**
     * Returns null only for a null holder; otherwise every string of the wrapped vector is copied
     * into a new list in index order and the holder is closed afterwards.
     */
    static List<String> optStrVector2List(VimService.OptionalStringVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.value().size();
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(vector.value().get(i));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Builds a partial update for a contact: the id is always set, and each other field is wrapped
     * only when the model holds a non-default value, leaving the remaining optionals unset.
     */
    static VimService.Contact contact2Service(Contact contact) {
        if (contact == null) {
            return null;
        }
        VimService.Contact result = new VimService.Contact();
        result.id(long2OptLong(contact.getID()));
        // Flags travel as three states: 0 means not given and is skipped, otherwise the boolean
        // picks 1 for true and 2 for false. A starred contact sends 1, an explicitly unstarred one
        // sends 2, and an untouched one sends nothing.
        if (contact.getIsStar() != 0) {
            result.isStar(byte2OptByte(contact.isStar() ? (byte) 1 : (byte) 2));
        }
        if (contact.getIsApp() != 0) {
            result.isApp(byte2OptByte(contact.isApp() ? (byte) 1 : (byte) 2));
        }
        if (contact.getIsHidden() != 0) {
            result.isHidden(byte2OptByte(contact.isHidden() ? (byte) 1 : (byte) 2));
        }
        // Remark and chat image are sent whenever they are non-null, so an empty string is passed
        // through as a value rather than treated as absent.
        if (contact.getRemark() != null) {
            result.remark(string2OptString(contact.getRemark()));
        }
        if (contact.getChatImg() != null) {
            result.chatImg(string2OptString(contact.getChatImg()));
        }
        // Only positive disturb settings are sent; zero and negative values leave the disturb
        // field unset.
        if (contact.getDisturbSet() > 0) {
            result.disturbSet(byte2OptByte(contact.getDisturbSet()));
        }

        return result;
    }

    /**
     * Each element goes through contact2Model, which closes that element after reading it, and the
     * vector itself is closed last, after the whole list has been built.
     */
    static List<Contact> contactVector2List(VimService.ContactSharedVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.size();
        List<Contact> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(contact2Model(vector.get(i)));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Converts one recent-chat entry and closes it. Status has to be derived from the raw type
     * before reCalculateMsgType strips the flags: a raw type of 0x0201 gives status 4 (send
     * failed) and type 0x01.
     */
    private static Chat chat2Model(VimService.Chat recentContact) {
        Chat recontact = new Chat();
        recontact.setMsgStatus(calculateMsgStatus(recentContact.msgType()));
        recontact.setMsgType(reCalculateMsgType(recentContact.msgType()));
        recontact.setChatType(recentContact.chatType());
        recontact.setOprType(recentContact.operType());
        recontact.setSubType(recentContact.subType());
        recontact.setUnreadCount(recentContact.unreadCount());
        recontact.setRealUnreadCount(recentContact.realUnReadCnt());
        recontact.setLastMsgID(recentContact.lastMsgId());
        recontact.setLastAtMsgID(recentContact.lastAtMsgID());
        recontact.setMsgTime(recentContact.msgTime());
        recontact.setLastMsg(recentContact.lastMsg());
        recontact.setWhereFrom(recentContact.whereFrom());
        recontact.setMsgProperties(recentContact.msgProp());
        recontact.setRemindMode(recentContact.msgRemindMode());
        recontact.setSendUserID(recentContact.sendUserId());
        recontact.setDisturbSet(recentContact.disturbSet());
        recontact.setMemberVSign(recentContact.memberIsVSign());

        // VimService.Chat is passed where a VimService.User is expected and the Chat model where a
        // User is expected, so the id, name, avatar and extend fields are filled from the same
        // objects in place.
        user2Model(recentContact, recontact);
        log("recontact:" + recontact.toAllString());
        // Closing comes after the log call and after every read, because the Chat model has been
        // fully filled by then and nothing touches recentContact afterwards.
        CallBackHelper.closeService(recentContact);

        return recontact;
    }

    /**
     * Null gives null. Each element is converted by chat2Model, which closes it, and the vector is
     * closed after the loop.
     */
    static List<Chat> chatVector2List(VimService.ChatSharedVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.size();
        List<Chat> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(chat2Model(vector.get(i)));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Unlike contact2Service, every optional is read unconditionally through value(). The three
     * booleans map only byte 1 to true, so the explicit false value 2 and any other byte become
     * false.
     */
    static Contact contact2Model(VimService.Contact result) {
        if (result == null) {
            return null;
        }
        Contact contact = new Contact();
        contact.setStar(result.isStar().value().get() == 1 ? true : false);
        contact.setApp(result.isApp().value().get() == 1 ? true : false);
        contact.setHidden(result.isHidden().value().get() == 1 ? true : false);
        contact.setTop(result.isTop().value().get());
        contact.setPinyin(result.pinyin().value());
        contact.setAccountName(result.acountName().value());
        contact.setRemark(result.remark().value());
        contact.setServer(result.server().value());
        contact.setBirthday(result.birthday().value().get());
        contact.setChatImg(result.chatImg().value());
        contact.setSign(result.sign().value());
        contact.setArea(result.area().value());
        contact.setPrivateMsgPwd(result.privateMsgPwd().value());
        // Emails and phones are copied by optStrVector2List, which returns null for a null holder
        // and closes the holder after copying.
        contact.setEmails(optStrVector2List(result.emails()));
        contact.setPhones(optStrVector2List(result.phones()));
        contact.setDisturbSet(result.disturbSet().value().get());
        // accountTypes2Model returns null when the accounts optional is null, otherwise a list
        // converted from the wrapped vector, which it closes.
        contact.setAccountTypes(accountTypes2Model(result.accounts()));
        user2Model(result, contact);
        log("contact:" + contact.toString());
        // The contact is closed only after every field, the nested lists and the inherited User
        // part have been read, and after it has been logged.
        CallBackHelper.closeService(result);

        return contact;
    }

    /**
     * Null gives null; otherwise the user id, connect id, device type and flag are copied and the
     * service object is closed.
     */
    static OnlineState onlineState2Model(VimService.OnlineState result) {
        if (result == null) {
            return null;
        }
        OnlineState onLineState = new OnlineState();
        onLineState.setUserID(result.userID());
        onLineState.setConnectID(result.connectID());
        onLineState.setDeviceType(result.deviceType());
        onLineState.setFlag(result.flag());
        CallBackHelper.closeService(result);
        return onLineState;
    }

    /**
     * Same conversion as the ContactSharedVector overload; Java picks between the two by the
     * static type of the vector argument.
     */
    static List<Contact> contactVector2List(VimService.ContactVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.size();
        List<Contact> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(contact2Model(vector.get(i)));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Null gives null; otherwise copies the user id and the verify type and closes the service
     * object.
     */
    static ContactVerifyType contactVerifyType2Model(VimService.ContactVerifyType result) {
        if (result == null) {
            return null;
        }
        ContactVerifyType contactVerifyType = new ContactVerifyType();
        contactVerifyType.setUserID(result.userid());
        contactVerifyType.setType(result.type());
        CallBackHelper.closeService(result);
        return contactVerifyType;
    }

    /**
     * Null gives null; every element is converted and closed by onlineState2Model, then the vector
     * is closed.
     */
    static List<OnlineState> onlineStateVector2List(VimService.OnlineStateVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.size();
        List<OnlineState> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(onlineState2Model(vector.get(i)));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Null gives null; copies extend, id, key, parent id and value, with dickey and dicValue
     * mapped to key and value, then closes the service object.
     */
    static EnterpriseDictionary enterpriseDictionary2Model(VimService.EnterpriseDictionary result) {
        if (result == null) {
            return null;
        }
        EnterpriseDictionary entDict = new EnterpriseDictionary();
        entDict.setExtend(result.extend());
        entDict.setId(result.id());
        entDict.setKey(result.dickey());
        entDict.setParentID(result.parentId());
        entDict.setValue(result.dicValue());
        CallBackHelper.closeService(result);
        return entDict;

    }

    /**
     * The loop index is a long to match the vector's get parameter, while the bound is the
     * narrowed int size; each element is closed by enterpriseDictionary2Model and the vector last.
     */
    static List<EnterpriseDictionary> enterpriseVector2List(VimService.EntDictVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.size();
        List<EnterpriseDictionary> enterpriseVector = new ArrayList<EnterpriseDictionary>(size);
        for (long i = 0; i < size; i++) {
            enterpriseVector.add(enterpriseDictionary2Model(vector.get(i)));
        }
        CallBackHelper.closeService(vector);
        return enterpriseVector;
    }

    /**
     * A null contact yields an empty service object rather than null. phoneBookContact2Model reads
     * back only phone, name and source, so area does not survive a round trip through these two
     * methods.
     */
    static VimService.PhoneBookContact phoneBookContact2Service(PhoneBookContact contact) {
        VimService.PhoneBookContact result = new VimService.PhoneBookContact();
        if (contact != null) {
            result.contactNum(contact.getPhone());
            result.name(contact.getName());
            result.source(contact.getSource());
            result.area(contact.getArea());
        }
        return result;
    }

    /**
     * Never returns null: a null service object gives an empty PhoneBookContact. The service
     * object is not closed here, which leaves that to whoever owns it.
     */
    static PhoneBookContact phoneBookContact2Model(VimService.PhoneBookContact service) {
        PhoneBookContact phoneBookContact = new PhoneBookContact();
        if (service != null) {
            phoneBookContact.setPhone(service.contactNum());
            phoneBookContact.setName(service.name());
            phoneBookContact.setSource(service.source());
        }
        return phoneBookContact;

    }

    /**
     * Null or empty input returns an empty vector. If any element fails to convert, the vector is
     * shrunk to zero and the exception is logged, so the caller receives an empty vector rather
     * than a partly filled one.
     */
    static VimService.PhoneBookContactVector phoneBookContactVector2Service(List<PhoneBookContact> phoneBookContactList) {
        VimService.PhoneBookContactVector result = new VimService.PhoneBookContactVector();
        if (phoneBookContactList == null || phoneBookContactList.size() <= 0) {
            return result;
        }
        int size = phoneBookContactList.size();
        result.resize(size);
        try {
            for (int i = 0; i < size; i++) {
                result.put(i, phoneBookContact2Service(phoneBookContactList.get(i)));
            }
        } catch (Exception e) {
            // resize(0) discards the elements already put, so no half-converted list is returned.
            result.resize(0);
            VIMLog.e("ModelConvert", "phoneBookContactVector2Service Exception:" + e.toString());
        }

        return result;
    }

    /**
     * Never returns null: a null service object gives an empty LocalPhoneBook. userHead maps to
     * Avatar and userName to Name; the service object is not closed.
     */
    static LocalPhoneBook localPhoneBook2Model(VimService.localPhoneBook service) {
        LocalPhoneBook localPhoneBook = new LocalPhoneBook();
        if (service != null) {
            localPhoneBook.setPhone(service.phone());
            localPhoneBook.setUserID(service.userId());
            localPhoneBook.setFlag(service.flag());
            localPhoneBook.setPhoneName(service.phoneName());
            localPhoneBook.setAvatar(service.userHead());
            localPhoneBook.setName(service.userName());
        }
        return localPhoneBook;
    }

    /**
     * The mirror of localPhoneBook2Model: a null model gives an empty service object, and Avatar
     * and Name go back to userHead and userName.
     */
    static VimService.localPhoneBook localPhoneBook2Service(LocalPhoneBook model) {
        VimService.localPhoneBook localPhoneBook = new VimService.localPhoneBook();
        if (model != null) {
            localPhoneBook.phone(model.getPhone());
            localPhoneBook.userId(model.getUserID());
            localPhoneBook.flag(model.getFlag());
            localPhoneBook.phoneName(model.getPhoneName());
            localPhoneBook.userName(model.getName());
            localPhoneBook.userHead(model.getAvatar());
        }
        return localPhoneBook;
    }


    /**
     * Null or empty input gives an empty vector; otherwise resize fixes the length and each index
     * is filled in order. There is no exception guard here, unlike phoneBookContactVector2Service.
     */
    static VimService.localPhoneBookVector localPhoneBookVector2Service(List<LocalPhoneBook> localPhoneBookList) {
        VimService.localPhoneBookVector result = new VimService.localPhoneBookVector();
        if (localPhoneBookList == null || localPhoneBookList.size() <= 0) {
            return result;
        }
        int size = localPhoneBookList.size();
        result.resize(size);

        for (int i = 0; i < size; i++) {
            result.put(i, localPhoneBook2Service(localPhoneBookList.get(i)));
        }

        return result;
    }

    /**
     * Null gives null; elements are converted without being closed and only the vector is closed
     * at the end.
     */
    static List<LocalPhoneBook> localPhoneBookVector2Model(VimService.localPhoneBookVector recommendContacts) {
        if (recommendContacts == null) {
            return null;
        }
        int size = (int) recommendContacts.size();
        List<LocalPhoneBook> result = new ArrayList<>(size);
        for (long i = 0; i < size; i++) {
            result.add(localPhoneBook2Model(recommendContacts.get(i)));
        }
        CallBackHelper.closeService(recommendContacts);
        return result;
    }

    /**
     * Null gives null. null is passed as the target to user2Model, so fresh User objects are
     * created for contact and recommend; either may be null when the service side returns null for
     * it.
     */
    static RecommendContact RecommendContact2Model(VimService.RecommendContact service) {
        if (service == null) {
            return null;
        }
        RecommendContact recommendContact = new RecommendContact();
        // phoneBookContact2Model never returns null, so PbContact is always set, possibly to an
        // empty object.
        recommendContact.setPbContact(phoneBookContact2Model(service.pbContact()));
        recommendContact.setContact(user2Model(service.contact(), null));
        recommendContact.setRecommend(user2Model(service.recommend(), null));
        recommendContact.setIsBuddy(service.isBuddy());
        return recommendContact;
    }

    /**
     * Null gives null; each element is converted by RecommendContact2Model, which does not close
     * it, and the vector is closed after the loop.
     */
    static List<RecommendContact> RecommendContactVector2Model(VimService.RecommendContactVector recommendContacts) {
        if (recommendContacts == null) {
            return null;
        }
        int size = (int) recommendContacts.size();
        List<RecommendContact> result = new ArrayList<>(size);
        for (long i = 0; i < size; i++) {
            result.add(RecommendContact2Model(recommendContacts.get(i)));
        }
        CallBackHelper.closeService(recommendContacts);
        return result;
    }


    /**
     * Null gives null. Every optional is read through value() and the nested info is converted by
     * tinyGroup2Model. The service object is not closed here, unlike member2Model and
     * contact2Model.
     */
    static Group group2Model(VimService.Group result) {
        if (result == null) {
            return null;
        }

        Group group = new Group();

        group.setBrief(result.brief().value());
        group.setBulletin(result.bulletin().value());
        group.setCreateTime(result.createTime().value().get());
        group.setExtend(result.extend().value());
        group.setInfo(tinyGroup2Model(result.info().value()));
        group.setMemberNum(result.memberNums().value().get());
        group.setMsgContentMode(result.groupMessageContentMode().value().get());
        group.setPersonalMsgContentMode(result.personalMessageContentMode().value().get());
        group.setPrivateMsgPwd(result.privateMsgPwd().value());
        group.setRelatedEntID(result.relatedEntId().value().get());
        group.setRelatedID(result.relatedGroupId().value().get());
        group.setSearch(result.isSearch().value().get());
        group.setChatImg(result.chatImage().value());
        log("Group:" + group.toString());

        return group;
    }

    /**
     * Null gives null. Builds a partial group update: name and icon are sent only when non-empty,
     * while brief, bulletin, background URL and extend properties are sent whenever non-null, so
     * an empty string is passed through for those four fields.
     */
    static VimService.GroupUpdate groupUpdate2Service(GroupUpdate groupUpdate) {
        if (groupUpdate == null) {
            return null;
        }

        VimService.GroupUpdate result = new VimService.GroupUpdate();

        if (!TextUtils.isEmpty(groupUpdate.getName())) {
            result.groupName(string2OptString(groupUpdate.getName()));
        }

        if (!TextUtils.isEmpty(groupUpdate.getIcon())) {
            result.groupIcon(string2OptString(groupUpdate.getIcon()));
        }

        if (groupUpdate.getBrief() != null) {
            result.groupBrief(string2OptString(groupUpdate.getBrief()));
        }

        if (groupUpdate.getBulletin() != null) {
            result.groupBulletin(string2OptString(groupUpdate.getBulletin()));
        }

        if (groupUpdate.getBackgroundURL() != null) {
            result.groupBackgroundURL(string2OptString(groupUpdate.getBackgroundURL()));
        }

        // Byte settings use 0 as not given: a search flag or content mode of 0 is skipped and any
        // other value is sent.
        if (groupUpdate.getSearch() != 0) {
            result.groupSearch(byte2OptByte(groupUpdate.getSearch()));
        }

        if (groupUpdate.getMsgContentMode() != 0) {
            result.groupMessageContentMode(byte2OptByte(groupUpdate.getMsgContentMode()));

        }

        if (groupUpdate.getExtendProperties() != null) {
            result.extendProperties(string2OptString(groupUpdate.getExtendProperties()));
        }

        return result;
    }


    /**
     * Wraps the string as given, with no null check of its own; callers decide beforehand whether
     * the field is set at all.
     */
    static VimService.OptionalString string2OptString(String str) {
        VimService.OptionalString optionalString = new VimService.OptionalString();
        optionalString.put(str);
        return optionalString;
    }

    /**
     * Takes a boxed Byte and unboxes it, so a null argument throws NullPointerException; callers
     * pass primitive bytes, which are boxed automatically.
     */
    static VimService.OptionalByte byte2OptByte(Byte b) {
        VimService.OptionalByte optionalByte = new VimService.OptionalByte();
        optionalByte.put(b.byteValue());
        return optionalByte;
    }

    /**
     * Wraps a primitive long; a null Long passed by a caller is unboxed before this runs and
     * throws there.
     */
    static VimService.OptionalLong long2OptLong(long l) {
        VimService.OptionalLong optionalLong = new VimService.OptionalLong();
        optionalLong.put(l);
        return optionalLong;
    }

    /**
     * Wraps a primitive int in a new OptionalInt holder.
     */
    static VimService.OptionalInt int2OptInt(int it) {
        VimService.OptionalInt optional = new VimService.OptionalInt();
        optional.put(it);
        return optional;
    }

    /**
     * Wraps a boolean in a new OptionalBool holder; tinyGroup2Service uses it for the exit and
     * hidden flags.
     */
    static VimService.OptionalBool boolean2OptInt(boolean it) {
        VimService.OptionalBool optional = new VimService.OptionalBool();
        optional.put(it);
        return optional;
    }

    // ---- from ModelConvert.2.java ----
    /**
     * 实体转换
     *
     */
    //@formatter:off

    // =================================== 实体转换（开始）================================ //
    static List<TinyGroup> tinyGroupVector2List(VimService.TinyGroupSharedVector swig) {
        // Null gives null. tinyGroup2Model does not close the elements, so only the shared vector
        // is closed, once the list is complete.
        if (swig == null) {
            return null;
        }

        int len = (int) swig.size();
        List<TinyGroup> list = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            list.add(tinyGroup2Model(swig.get(i)));
        }

        CallBackHelper.closeService(swig);
        return list;
    }

    /**
     * Null gives null. The id and group id are always sent; team, member type and remark only when
     * they are non-zero or non-null, so a zero team, a zero type or a null remark stays unset.
     */
    static VimService.Member member2Service(Member info) {
        if (info == null) {
            return null;
        }

        VimService.Member imMember = new VimService.Member();
        imMember.id(long2OptLong(info.getID()));
        imMember.groupId(long2OptLong(info.getGroupID()));

        if (info.getTeam() != 0) {
            imMember.team(int2OptInt(info.getTeam()));
        }

        if (info.getType() != 0) {
            imMember.memberType(byte2OptByte(info.getType()));
        }

        if (info.getRemark() != null) {
            imMember.remark(string2OptString(info.getRemark()));
        }

        return imMember;
    }

    /**
     * Null gives null. Member's own fields are filled first, then the inherited User fields
     * through user2Model writing into the same object, and the service object is closed before
     * logging.
     */
    static Member member2Model(VimService.Member imMember) {
        if (imMember == null) {
            return null;
        }

        Member member = new Member();
        member.setGroupID(imMember.groupId().value().get());
        member.setTeam(imMember.team().value().get());
        member.setType(imMember.memberType().value().get());
        member.setRemark(imMember.remark().value());
        member.setApp(imMember.isApp().value().get());
        member.setPinyin(imMember.pingyin().value());

        user2Model(imMember, member);

        CallBackHelper.closeService(imMember);
        log("Member:" + member.toString());
        return member;
    }

    /**
     * Null gives null; each element is converted and closed by member2Model, then the vector is
     * closed.
     */
    static List<Member> memberVector2List(VimService.MemberSharedVector vector) {
        if (vector == null) {
            return null;
        }

        int len = (int) vector.size();
        ArrayList<Member> list = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            list.add(member2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);

        return list;
    }

    /**
     * Null gives null; every element goes through fileInfo2Model, which closes it, then the vector
     * is closed.
     */
    static List<FileInfo> fileInfoVector2List(VimService.FileInfoVector files) {
        if (files == null) {
            return null;
        }

        int len = (int) files.size();
        List<FileInfo> fileInfos = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            fileInfos.add(fileInfo2Model(files.get(i)));
        }

        CallBackHelper.closeService(files);
        return fileInfos;
    }

    /**
     * Null gives null; path maps to LocalPath and the other eight fields copy across by name
     * before the service object is closed.
     */
    static FileInfo fileInfo2Model(VimService.Fileinfo swig) {
        if (swig == null) {
            return null;
        }

        FileInfo fileInfo = new FileInfo();
        fileInfo.setEncryptKey(swig.encrypt_key());
        fileInfo.setFileID(swig.fileid());
        fileInfo.setName(swig.name());
        fileInfo.setLocalPath(swig.path());
        fileInfo.setSize(swig.size());
        fileInfo.setTargetID(swig.targetid());
        fileInfo.setTime(swig.time());
        fileInfo.setUrl(swig.url());
        fileInfo.setUserID(swig.userid());
        CallBackHelper.closeService(swig);

        return fileInfo;
    }

    /**
     * Null gives null. The loop re-reads size() on each pass, and this reader does not close the
     * input vector, unlike the other vector readers in this class.
     */
    static List<Integer> floatVector2Model(VimService.FloatVector swig) {
        if (swig == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < swig.size(); i++) {
            list.add(swig.get(i));
        }
        return list;
    }

    /**
     * Null or empty input gives an empty vector; otherwise resize sets the length and each value
     * is put at the next index.
     */
    static VimService.FloatVector floatVector2Service(List<Integer> vector) {
        VimService.FloatVector floatVector = new VimService.FloatVector();
        if (vector == null || vector.size() <= 0) {
            return floatVector;
        }

        floatVector.resize(vector.size());
        int i = 0;
        for (Integer l : vector) {
            floatVector.put(i++, l);
        }
        return floatVector;
    }

    /**
     * Null gives null; copies the search, online, share and tip flags, including the three
     * multi-device flags, and does not close the service object.
     */
    static UserSetting userSetting2Model(VimService.UserSetting swig) {
        if (swig == null) {
            return null;
        }
        UserSetting setting = new UserSetting();
        setting.setOnline(swig.isonline());
        setting.setSearchByBean(swig.issearchbybean());
        setting.setSearchByPhone(swig.issearchbyphone());
        setting.setSearchByMail(swig.issearchbymail());
        setting.setSearchByNewFriend(swig.issearchbynewfriend());
        setting.setShareUpdate(swig.isshareupdate());
        setting.setNewMsgTip(swig.isnewmsgtip());
        //多端
        setting.setMultiSerMsgTip(swig.ismultiservmsgtip());
        setting.setMultiSerVTip(swig.ismultiservfrdtip());
        setting.setMultiSerPersonTip(swig.ismultiservpersontip());

        return setting;
    }

    /**
     * Null or empty input gives an empty StringVector, never null; otherwise resize plus put
     * copies each string in list order.
     */
    static VimService.StringVector stringList2Vector(List<String> vector) {
        VimService.StringVector stringVector = new VimService.StringVector();
        if (vector == null || vector.size() < 1) {
            return stringVector;
        }
        stringVector.resize(vector.size());
        int i = 0;
        for (String l : vector) {
            stringVector.put(i++, l);
        }
        return stringVector;
    }

    /**
     * Same pattern as stringList2Vector for integers: null or empty gives an empty vector,
     * otherwise values are put at indexes 0 to n-1.
     */
    static VimService.IntegerVector integerList2Vector(List<Integer> vector) {
        VimService.IntegerVector stringVector = new VimService.IntegerVector();
        if (vector == null || vector.size() < 1) {
            return stringVector;
        }
        stringVector.resize(vector.size());
        int i = 0;
        for (Integer l : vector) {
            stringVector.put(i++, l);
        }
        return stringVector;
    }

    /**
     * A null param yields an empty service object. The consume accounts go through
     * userContactVector2Service, which returns an empty vector for a null or empty list, so
     * consumeAccount is always set.
     */
    static VimService.InviteCodeParam inviteCodeParam2Service(InviteCodeParam param) {
        VimService.InviteCodeParam swig = new VimService.InviteCodeParam();
        if (param == null) {
            return swig;
        }
        swig.createUserID(param.getCreatorUserID());
        swig.digit(param.getDigit());
        swig.effectiveCount(param.getEffectiveCount());
        swig.effectiveSeconds(param.getEffectiveSeconds());
        swig.consumeAccount(userContactVector2Service(param.getConsumeAccount()));
        return swig;
    }

    /**
     * Null or empty gives an empty vector; each user is converted by userContact2Service, which
     * turns a null element into an empty UserContact instead of leaving a null entry.
     */
    static VimService.UserContactVector userContactVector2Service(List<InviteCodeUser> vector) {
        VimService.UserContactVector swig = new VimService.UserContactVector();
        if (vector == null || vector.size() < 1) {
            return swig;
        }
        swig.resize(vector.size());
        int i = 0;
        for (InviteCodeUser user : vector) {
            swig.put(i++, userContact2Service(user));
        }
        return swig;
    }

    /**
     * A null user yields an empty UserContact; otherwise type, name and status are copied.
     */
    static VimService.UserContact userContact2Service(InviteCodeUser user) {
        VimService.UserContact swig = new VimService.UserContact();
        if (user == null) {
            return swig;
        }

        swig.type(user.getType());
        swig.name(user.getName());
        swig.status(user.getStatus());
        return swig;
    }


    /**
     * Null gives null, so a null element in localSettingList2Vector puts null into that slot of
     * the vector.
     */
    static VimService.LocalSetting localSetting2Service(LocalSetting model) {
        if (model == null) {
            return null;
        }
        VimService.LocalSetting swig = new VimService.LocalSetting();
        swig.key(model.getKey());
        swig.val(model.getValue());
        return swig;
    }

    /**
     * Null or empty gives an empty vector; otherwise each setting is converted and put at the next
     * index in list order.
     */
    static VimService.LocalSettingVector localSettingList2Vector(List<LocalSetting> vector) {
        VimService.LocalSettingVector swig = new VimService.LocalSettingVector();
        if (vector == null || vector.size() < 1) {
            return swig;
        }
        swig.resize(vector.size());
        int i = 0;
        for (LocalSetting setting : vector) {
            swig.put(i++, localSetting2Service(setting));
        }
        return swig;
    }

    /**
     * Null gives null; the key and val fields map to Key and Value, and the service object is not
     * closed.
     */
    static LocalSetting localSetting2Model(VimService.LocalSetting swig) {
        if (swig == null) {
            return null;
        }
        LocalSetting model = new LocalSetting();
        model.setKey(swig.key());
        model.setValue(swig.val());
        return model;
    }

    /**
     * Returns null for both a null and an empty vector, so callers cannot tell the two apart; the
     * vector is not closed here.
     */
    static List<LocalSetting> localSettingVector2Model(VimService.LocalSettingVector vector) {
        if (vector == null || vector.size() < 1) {
            return null;
        }
        List<LocalSetting> list = new ArrayList<>();
        for (int i = 0; i < vector.size(); i++) {
            list.add(localSetting2Model(vector.get(i)));
        }
        return list;
    }

    /**
     * Null gives null; copies type and value into a new service object.
     */
    static VimService.PersonalData personalData2Service(PersonalData model) {
        if (model == null) {
            return null;
        }
        VimService.PersonalData swig = new VimService.PersonalData();
        swig.type(model.getType());
        swig.val(model.getValue());
        return swig;
    }

    /**
     * Null gives null; copies type and val into Type and Value without closing the service object.
     */
    static PersonalData personalData2Model(VimService.PersonalData swig) {
        if (swig == null) {
            return null;
        }
        PersonalData personalData = new PersonalData();
        personalData.setType(swig.type());
        personalData.setValue(swig.val());
        return personalData;
    }

    /**
     * Null or empty gives an empty vector; a null element turns into a null slot because
     * personalData2Service returns null for it.
     */
    static VimService.PersonalDataVector personalDataList2Vector(List<PersonalData> vector) {
        VimService.PersonalDataVector swig = new VimService.PersonalDataVector();
        if (vector == null || vector.size() < 1) {
            return swig;
        }
        swig.resize(vector.size());
        int i = 0;
        for (PersonalData data : vector) {
            swig.put(i++, personalData2Service(data));
        }
        return swig;
    }

    /**
     * Null or empty gives null; otherwise every element is converted and the vector is closed
     * after the loop.
     */
    static List<PersonalData> personalDataVector2Model(VimService.PersonalDataVector swig) {
        if (swig == null || swig.size() < 1) {
            return null;
        }
        int len = (int) swig.size();
        List<PersonalData> listData = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            listData.add(personalData2Model(swig.get(i)));
        }
        CallBackHelper.closeService(swig);
        return listData;
    }

    /**
     * Null gives null. Builds a partial account update: birthday is sent only when non-zero, the
     * nick id only when non-empty, and the other fields only when non-null. The User part is
     * written into the same object by user2Service last.
     */
    static VimService.Account account2Service(Account info) {
        VimService.Account imAccount;
        if (info == null) {
            return null;
        }
        imAccount = new VimService.Account();
        if (info.getBirthday() != 0) {
            imAccount.birthday(long2OptLong(info.getBirthday()));
        }
        if (!TextUtils.isEmpty(info.getNickID())) {
            imAccount.nickId(string2OptString(info.getNickID()));
        }
        if (info.getArea() != null) {
            imAccount.area(string2OptString(info.getArea()));
        }
        if (info.getSign() != null) {
            imAccount.sign(string2OptString(info.getSign()));
        }
        if (info.getEmails() != null) {
            // Email and phone lists go through strList2Optvector; because null lists are skipped
            // here, an empty list is the way to send an explicit empty set.
            imAccount.emails(strList2Optvector(info.getEmails()));
        }
        if (info.getPhones() != null) {
            imAccount.phones(strList2Optvector(info.getPhones()));
        }
        if (info.getAccounts() != null) {
            // Called only for a non-null list, because accountTypeVector2Service always puts a
            // value into the optional, even for an empty list.
            imAccount.accounts(accountTypeVector2Service(info.getAccounts()));
        }
        if (info.getEntExtends() != null) {
            imAccount.entExtends(string2OptString(info.getEntExtends()));
        }
        user2Service(info, imAccount);
        return imAccount;
    }

    /**
     * Always returns an optional that holds a vector: null or empty input puts an empty vector, so
     * the accounts field is always given once this is called.
     */
    private static VimService.OptionaAccountTypeVector accountTypeVector2Service(List<AccountType> accountTypeList) {
        VimService.OptionaAccountTypeVector optionaAccountTypeVector = new VimService.OptionaAccountTypeVector();
        VimService.acctTypeVector vector = new VimService.acctTypeVector();
        if (accountTypeList == null || accountTypeList.size() < 1) {
            optionaAccountTypeVector.put(vector);
        } else {
            int len = accountTypeList.size();
            vector.resize(len);
            for (int i = 0; i < len; i++) {
                vector.put(i, accountType2Service(accountTypeList.get(i)));
                // Logs each index when debug mode is on; the converted element was put just
                // before.
                log("put :" + i);
            }
            optionaAccountTypeVector.put(vector);
        }

        return optionaAccountTypeVector;
    }

    /**
     * A null type yields an empty service AccountType rather than null, so the vector never holds
     * a null slot.
     */
    private static VimService.AccountType accountType2Service(AccountType type) {
        VimService.AccountType imAccountType = new VimService.AccountType();
        if (type == null) {
            return imAccountType;
        }
        imAccountType.accounts(type.getAccounts());
        imAccountType.mark(type.getMark());
        imAccountType.type(type.getType());
        return imAccountType;
    }

    /**
     * Null gives null; copies the app name, paging, device type and user id into a new query.
     */
    static VimService.QueryMarketApplication queryMarketApp2Service(QueryMarketApplication model) {
        if (model == null) {
            return null;
        }

        VimService.QueryMarketApplication imApp = new VimService.QueryMarketApplication();
        imApp.appName(model.getAppName());
        imApp.pageNum(model.getPageNum());
        imApp.pageSize(model.getPageSize());
        imApp.deviceType(model.getDeviceType());
        imApp.userID(model.getUserID());

        return imApp;
    }

    /**
     * Null gives null; copies the same sixteen fields that emoticon2Model reads back from a
     * VimService.Emoticon.
     */
    static VimService.Emoticon emoticon2Service(Emoticon model){
        if(model==null){
            return null;
        }
        VimService.Emoticon imEmotion = new VimService.Emoticon();
        imEmotion.mdCode(model.getMdCode());
        imEmotion.depict(model.getDepict());
        imEmotion.userID(model.getUserID());
        imEmotion.createTime(model.getCreateTime());
        imEmotion.mainUrl(model.getMainUrl());
        imEmotion.property(model.getProperty());
        imEmotion.emoStatus(model.getEmoStatus());
        imEmotion.packageCode(model.getPackageCode());
        imEmotion.type(model.getType());
        imEmotion.category(model.getCategory());
        imEmotion.label(model.getLabel());
        imEmotion.thumbnailUrl(model.getThumbnailUrl());
        imEmotion.meaning(model.getMeaning());
        imEmotion.orderNum(model.getOrderNum());
        imEmotion.extendFiled(model.getExtendFiled());
        imEmotion.extendColumn(model.getExtendColumn());

        return imEmotion;
    }

    /**
     * Null gives null; copies the file path, version, year, month, day and type.
     */
    static VimService.transferLocalData transferLocalData2Service(TransferLocalData model){
        if(model==null){
            return null;
        }
        VimService.transferLocalData imData = new VimService.transferLocalData();
        imData.filePath(model.getFilePath());
        imData.version(model.getVersion());
        imData.year(model.getYear());
        imData.mon(model.getMon());
        imData.day(model.getDay());
        imData.type(model.getType());

        return imData;
    }

    /**
     * Null gives null. The page object itself is not closed, while its nested app list is
     * converted and closed inside smallMarketAppInfoVector2Model.
     */
    static SmallMarketAppPage smallMarketAppPage2Model(VimService.SmallMarketAppPage svrApp) {
        if (svrApp == null) {
            return null;
        }

        SmallMarketAppPage page = new SmallMarketAppPage();
        page.setPageNum(svrApp.pageNum());
        page.setPageSize(svrApp.pageSize());
        page.setCount(svrApp.count());
        page.setTotalPage(svrApp.totalPage());
        page.setAppList(smallMarketAppInfoVector2Model(svrApp.appInfoList()));

        return page;
    }

    /**
     * Null gives null; each element is converted and closed by smallMarketAppInfo2Model, then the
     * vector is closed.
     */
    static List<SmallMarketAppInfo> smallMarketAppInfoVector2Model(VimService.SmallMarketAppInfoVector vector) {
        if (vector == null) {
            return null;
        }
        int len = (int) vector.size();
        List<SmallMarketAppInfo> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(smallMarketAppInfo2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Null gives null. Copies every scalar field, converts the tags through queryTagList2Model,
     * which closes the tag vector, and closes the app after logging.
     */
    static SmallMarketAppInfo smallMarketAppInfo2Model(VimService.SmallMarketAppInfo svrApp) {
        if (svrApp == null) {
            return null;
        }

        SmallMarketAppInfo app = new SmallMarketAppInfo();
        app.setAppID(svrApp.appID());
        app.setEntID(svrApp.entID());
        app.setOwnerID(svrApp.ownerId());
        app.setStatus(svrApp.status());
        app.setAppType(svrApp.appType());
        app.setDefaultInstall(svrApp.defaultInstall());
        app.setShowInMy(svrApp.showInMy());
        app.setAppSign(svrApp.appSign());
        app.setAppName(svrApp.appName());
        app.setAppIcon(svrApp.appIcon());
        app.setAppFuncIntro(svrApp.appFunctintroduce());
        app.setVersion(svrApp.version());
        app.setMainUrl(svrApp.mainUrl());
        app.setAdminUrl(svrApp.adminUrl());
        app.setMyUrl(svrApp.myUrl());
        app.setPackageName(svrApp.packageName());
        app.setDownloadUrl(svrApp.downloadUrl());
        app.setUrlScheme(svrApp.urlScheme());
        app.setQuickUrl(svrApp.quickUrl());
        app.setExtend(svrApp.extend());
        app.setActivityName(svrApp.activityName());

        // tags
        app.setTags(queryTagList2Model(svrApp.tags()));
        app.setSourceType(svrApp.sourceType());
        app.setVestAppID(svrApp.vestAppID());
        app.setAppTypeID(svrApp.appTypeID());
        app.setAppTypeName(svrApp.appTypeName());
        log("SmallMarketApp:" + app.toString());
        CallBackHelper.closeService(svrApp);
        return app;
    }

    /**
     * Null gives null; tags are copied as key/value pairs and the vector is closed after the loop,
     * while the individual tags are not closed.
     */
    private static List<QueryTag> queryTagList2Model(VimService.queryVector vector) {
        if (vector == null) {
            return null;
        }
        int len = (int) vector.size();
        List<QueryTag> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(queryTag2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Null gives null; copies key and value into a new QueryTag.
     */
    private static QueryTag queryTag2Model(VimService.queryTag tag) {
        if (tag == null) {
            return null;
        }
        QueryTag qTag = new QueryTag();
        qTag.setKey(tag.key());
        qTag.setValue(tag.value());
        return qTag;
    }

    /**
     * Null gives null; each package is converted and closed by emoticonPackage2Model, then the
     * vector is closed.
     */
    static List<EmoticonPackage> emoticonPackageVector2Model(VimService.EmoticonPackageVector vector){

        if(vector==null){
            return null;
        }

        int len = (int) vector.size();
        List<EmoticonPackage> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(emoticonPackage2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Null gives null; each element goes through the VimService.Emoticon overload of
     * emoticon2Model, which closes it.
     */
    static List<Emoticon> emoticonVector2Model(VimService.EmoticonVector vector){
        if(vector==null){
            return null;
        }

        int len = (int) vector.size();
        List<Emoticon> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(emoticon2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Same loop for a SingleEmoticonVector; the emoticon2Model overload is chosen by the element
     * type this vector's get returns.
     */
    static List<Emoticon> emoticonVector2Model(VimService.SingleEmoticonVector vector){
        if(vector==null){
            return null;
        }

        int len = (int) vector.size();
        List<Emoticon> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            list.add(emoticon2Model(vector.get(i)));
        }

        CallBackHelper.closeService(vector);
        return list;
    }

    /**
     * Null gives null; copies all sixteen fields written by emoticon2Service and closes the
     * service object.
     */
    static Emoticon emoticon2Model(VimService.Emoticon info) {
        if (info == null) {
            return null;
        }
        Emoticon emoticon = new Emoticon();
        emoticon.setMdCode(info.mdCode());
        emoticon.setDepict(info.depict());
        emoticon.setUserID(info.userID());
        emoticon.setCreateTime(info.createTime());
        emoticon.setMainUrl(info.mainUrl());
        emoticon.setProperty(info.property());
        emoticon.setEmoStatus(info.emoStatus());
        emoticon.setPackageCode(info.packageCode());
        emoticon.setType(info.type());
        emoticon.setCategory(info.category());
        emoticon.setLabel(info.label());
        emoticon.setThumbnailUrl(info.thumbnailUrl());
        emoticon.setMeaning(info.meaning());
        emoticon.setOrderNum(info.orderNum());
        emoticon.setExtendFiled(info.extendFiled());
        emoticon.setExtendColumn(info.extendColumn());

        CallBackHelper.closeService(info);
        return emoticon;
    }

    // 表情包同步请求结果
    static Emoticon emoticon2Model(VimService.singleEmoticonResult info) {
        // Only four fields exist on this result type, so the rest of the Emoticon stays at its
        // defaults.
        if (info == null) {
            return null;
        }
        Emoticon emoticon = new Emoticon();
        emoticon.setMdCode(info.mdCode());
        emoticon.setMainUrl(info.mainUrl());
        emoticon.setType(info.type());
        emoticon.setMeaning(info.meaning());

        CallBackHelper.closeService(info);
        return emoticon;
    }
    /**
     * Also four fields, with the thumbnail URL instead of the type; the service object is closed
     * after copying.
     */
    static Emoticon emoticon2Model(VimService.singleEmoticon info){
        if (info == null) {
            return null;
        }
        Emoticon emoticon = new Emoticon();
        emoticon.setMdCode(info.mdCode());
        emoticon.setMainUrl(info.mainUrl());
        emoticon.setThumbnailUrl(info.thumbnailUrl());
        emoticon.setMeaning(info.meaning());

        CallBackHelper.closeService(info);
        return emoticon;
    }

    // ---- from ModelConvert.3.java ----


    static EmoticonPackage emoticonPackage2Model(
            VimService.EmoticonPackage serviceModel) {
        // Null gives null. The nested emoticon list is converted and closed before the package
        // itself is closed, so nested reads happen while the package is still open.
        EmoticonPackage targetModel=null;
        if(null!=serviceModel) {
            targetModel = new EmoticonPackage();
            targetModel.setMdCode(serviceModel.mdCode());
            targetModel.setDepict(serviceModel.depict());
            targetModel.setUserID(serviceModel.userID());
            targetModel.setCreateTime(serviceModel.createTime());
            targetModel.setMainUrl(serviceModel.mainUrl());
            targetModel.setProperty(serviceModel.property());
            targetModel.setPackStatus(serviceModel.packStatus());
            targetModel.setName(serviceModel.name());
            targetModel.setBannerUrl(serviceModel.bannerUrl());
            targetModel.setType(serviceModel.type());
            targetModel.setCategory(serviceModel.category());
            targetModel.setLabel(serviceModel.label());
            targetModel.setIconUrl(serviceModel.iconUrl());
            targetModel.setCoverUrl(serviceModel.coverUrl());
            targetModel.setInstruction(serviceModel.instruction());
            targetModel.setOrderNum(serviceModel.orderNum());
            targetModel.setExtendFiled(serviceModel.extendFiled());
            targetModel.setExtendColumn(serviceModel.extendColumn());
            targetModel.setEmoticonList(emoticonVector2Model(serviceModel.emoticonList()));

            CallBackHelper.closeService(serviceModel);
        }
        return targetModel;
    }

    static PageQueryEmoticon pageQueryEmoticon2Model(
            VimService.PageQueryEmoticon serviceModel) {
        // Null gives null; the page counters are copied, the item packages converted and closed
        // through emoticonPackageVector2Model, and the page closed last.
        PageQueryEmoticon targetModel=null;
        if(null!=serviceModel) {
            targetModel = new PageQueryEmoticon();
            targetModel.setPageNum(serviceModel.pageNum());
            targetModel.setPageSize(serviceModel.pageSize());
            targetModel.setTotalPage(serviceModel.totalPage());
            targetModel.setTotalItems(serviceModel.totalItems());
            List<EmoticonPackage> emoList = emoticonPackageVector2Model(serviceModel.emotItem());
            targetModel.setItems(emoList);
            CallBackHelper.closeService(serviceModel);
        }
        return targetModel;
    }


    /**
     * 帐号信息转化为业务对象结构
     *
     * @param serviceModel
     *            转化的对象对应的源结构
     * @return 转化的对应的业务对象结构
     */
    static Account account2Model(VimService.Account serviceModel) {
        // Null gives null. Reads the single phone and email as well as the phone and email lists,
        // then the User part into the same object. The service object is not closed here, unlike
        // contact2Model.
        Account targetModel = null;
        if (null != serviceModel) {
            targetModel = new Account();
            targetModel.setBirthday(serviceModel.birthday().value().get());
            targetModel.setNickID(serviceModel.nickId().value());
            targetModel.setPhone(serviceModel.phone().value());
            targetModel.setEmail(serviceModel.email().value());
            targetModel.setSign(serviceModel.sign().value());

            targetModel.setArea(serviceModel.area().value());
            targetModel.setPhones(optStrVector2List(serviceModel.phones()));
            targetModel.setEmails(optStrVector2List(serviceModel.emails()));
            targetModel.setEntExtends(serviceModel.entExtends().value());
            targetModel
                    .setAccounts(accountTypes2Model(serviceModel.accounts()));
            user2Model(serviceModel, targetModel);
            log("Account:" + targetModel.toString());
        }
        return targetModel;
    }

    private static List<AccountType> accountTypes2Model(
            VimService.OptionaAccountTypeVector serviceModel) {
        // Null holder or null wrapped vector both give null. The wrapped vector is closed after
        // its elements are copied; the outer holder is not closed.
        List<AccountType> targetModel = null;
        if (null != serviceModel) {
            VimService.acctTypeVector server = serviceModel.value();
            if (null != server) {
                int size = (int) server.size();
                targetModel = new ArrayList<AccountType>(size);
                for (int i = 0; i < size; ++i) {
                    targetModel.add(accountType2Model(server.get(i)));
                }
                CallBackHelper.closeService(server);
            }
        }
        return targetModel;
    }

    /**
     * Null gives null; copies mark, accounts and type.
     */
    private static AccountType accountType2Model(
            VimService.AccountType serviceModel) {
        AccountType targetModel = null;
        if (null != serviceModel) {
            targetModel = new AccountType();
            targetModel.setMark(serviceModel.mark());
            targetModel.setAccounts(serviceModel.accounts());
            targetModel.setType(serviceModel.type());
        }
        return targetModel;
    }


    /**
     * IMSDK对外结构转化为消息搜索信息
     */
    /*package*/
    static VimService.MsgSearchProperty msgSearch2Service(
            MsgSearchProperty msg) {
        // Returns null for null input, unlike the request builders in this class that return an
        // empty object.
        VimService.MsgSearchProperty imMsg = null;
        if (null != msg) {
            imMsg = new VimService.MsgSearchProperty();

            imMsg.msgtype(msg.getMsgType());
            imMsg.count(msg.getCount());
            imMsg.targetid(msg.getTargetID());
            imMsg.start_time(msg.getStartTime());
            imMsg.end_time(msg.getEndTime());
        }
        return imMsg;
    }

    /**
     * 信息转化为IMSDK对外关心的结构
     */
    /*package*/
    static MsgSearchProperty msgSearch2Model(VimService.MsgSearchProperty msg) {
        // Null gives null; the reverse of msgSearch2Service field by field, without closing the
        // service object.
        MsgSearchProperty imMsg = null;
        if(null != msg) {
            imMsg = new MsgSearchProperty();
            imMsg.setMsgType(msg.msgtype());
            imMsg.setCount(msg.count());
            imMsg.setTargetID(msg.targetid());
            imMsg.setStartTime(msg.start_time());
            imMsg.setEndTime(msg.end_time());
        }
        return imMsg;
    }

    /**
     * Null gives null. The result object is not closed here, while its info vector is closed
     * inside infoVector2List.
     */
    static MsgSearchResult msgSearchResult2Model(VimService.MsgSearchResult info) {
        MsgSearchResult msg = null;
        if(null != info) {
            msg = new MsgSearchResult();
            List<MsgSearchResult.MsgSearchInfo> list = infoVector2List(info.infos());

            msg.setInfos(list);

            msg.setNextTargetID(info.nextTargetId());
        }
        return msg;
    }

    /**
     * Null gives null; each element is converted and closed by msgSearchInfo2Model, then the
     * vector is closed.
     */
    static List<MsgSearchResult.MsgSearchInfo> infoVector2List(VimService.InfoVector info) {
        List<MsgSearchResult.MsgSearchInfo> list = null;
        if(null != info) {
            int size = (int) info.size();
            list = new ArrayList<MsgSearchResult.MsgSearchInfo>(size);
            for(int i = 0; i < size; ++i) {
                list.add(msgSearchInfo2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return list;
    }

    /**
     * MsgSearchInfo is an inner class, so a throwaway MsgSearchResult is created only to act as
     * its enclosing instance.
     */
    static MsgSearchResult.MsgSearchInfo msgSearchInfo2Model(VimService.MsgSearchResult.info msgInfo) {
        MsgSearchResult.MsgSearchInfo info = null;
        if(null != msgInfo) {
            info = (new MsgSearchResult()).new MsgSearchInfo();
            info.setTargetID(msgInfo.targetId());
            info.setCount(msgInfo.count());
            // The simple info is converted and closed before msgInfo itself is closed.
            SimpleSearchInfo simpleSearchInfo = simpleSearchInfo2Mode(msgInfo.simpleInfo());
            info.setSimpleInfo(simpleSearchInfo);
            CallBackHelper.closeService(msgInfo);
        }
        return info;
    }

    /**
     * Null gives null; copies avatar, flag, name and avatar URL and closes the service object.
     */
    static SimpleSearchInfo simpleSearchInfo2Mode(VimService.SimpleSearchInfo simIInfo) {
        SimpleSearchInfo info = null;
        if(null != simIInfo) {
            info = new SimpleSearchInfo();
            info.setAvatar(simIInfo.avatar());
            info.setFlag(simIInfo.flag());
            info.setName(simIInfo.name());
            info.setAvatarUrl(simIInfo.avatarUrl());
            CallBackHelper.closeService(simIInfo);
        }
        return info;
    }

    /**
     * Null gives null. Messages go through msgSharedVector2Model, which returns an empty list
     * rather than null, sender info becomes a Long-keyed map, and the outer result is closed last.
     */
    static MsgDetailSearchResult msgDetailSearchResult2Mode(
            VimService.MsgDetailSearchResult info) {
        MsgDetailSearchResult msg = null;
        if(null != info) {
            msg = new MsgDetailSearchResult();
            msg.setNextMsgID(info.nextMsgId());
            msg.setMsgs(msgSharedVector2Model(info.msgs()));
            msg.setInfoMap(intSearchMap2Model(info.senderInfos()));

            CallBackHelper.closeService(info);
        }
        return msg;
    }


    /**
     * 查询@消息信息
     **/
    /*package*/
    static VimService.getReqAtMsg msgAtSearch2Service(
            MsgAtSearchProperty property) {
        // Never returns null: a null property gives an empty request, otherwise group id, time
        // range, maximum count and at-type are copied.
        VimService.getReqAtMsg result;
        result=new VimService.getReqAtMsg();
        if(property!=null){
            result.groupID(property.getGroupID());
            result.beginTime(property.getBeginTime());
            result.endTime(property.getEndTime());
            result.maxCount(property.getMaxCount());
            result.atType(property.getAtType());
        }
        return result;
    }


    /**
     * 搜素结果信息转化为Model
     */
    private static Map<Long, SimpleSearchInfo> intSearchMap2Model(
            VimService.LongSearchMap info) {
        // Null gives null. Walks the native map from begin() exactly size() steps, advancing with
        // increment(), and closes the map once every entry has been converted.
        Map<Long, SimpleSearchInfo> map = null;
        if (info != null) {
            int size = (int) info.size();
            map = new HashMap<Long, SimpleSearchInfo>(size);
            VimService.LongSearchMap.Iterator ite = info.begin();
            for (int i = 0; i < size; ++i) {
                map.put(ite.first(), simpleSearchInfo2Mode(ite.second()));
                ite = ite.increment();
            }
            CallBackHelper.closeService(info);
        }
        return map;
    }

    /**
     * IMSDK对外结构转化为消息信息
     */
    static VimService.MsgDetailSearchProperty msgDetailSearch2Service(
            MsgDetailSearchProperty msg) {
        // Null gives null; copies type, target, message id, count and time range into a new
        // property.
        VimService.MsgDetailSearchProperty imMsg = null;
        if (null != msg) {
            imMsg = new VimService.MsgDetailSearchProperty();
            imMsg.msgtype(msg.getMsgType());
            imMsg.targetid(msg.getTargetID());
            imMsg.messageId(msg.getMsgID());
            imMsg.count(msg.getCount());
            imMsg.start_time(msg.getStartTime());
            imMsg.end_time(msg.getEndTime());
        }
        return imMsg;
    }

    /**
     * 搜索返回结果信息转化为IMSDK对外关心的结构
     */
    /*package*/
    static SearchResult searchResult2Model(VimService.SearchResult msg) {
        // Null gives null. The outer result is neither closed nor converted as a whole; each
        // sub-list converter closes its own vector or map.
        SearchResult info = null;
        if (null != msg) {
            info = new SearchResult();

            info.setUsers(userList2Model(msg.users()));
            info.setGroups(tinyGroupList2Model(msg.groups()));

            info.setEnterprises(entInfoList2Model(msg.vtent()));

            info.setOrgGroups(orgGroupinfoList2Model(msg.vtOrgroup()));

            info.setOrgUserMap(strVectorMap2Model(msg.mporgUser()));

            info.setEntApps(entAppInfoList2Model(msg.vtEntApp()));
        }
        return info;
    }

    /**
     * Null gives null. Each key's vector of organisation users is converted and closed by
     * orgUserInfoVector2Model before the map itself is closed.
     */
    static Map<String, List<OrgUserInfo>> strVectorMap2Model(
            VimService.StrVectorMap info) {
        Map<String, List<OrgUserInfo>> msg = null;
        if (null != info) {
            int size = (int) info.size();
            msg = new HashMap<String, List<OrgUserInfo>>(size);
            VimService.StrVectorMap.Iterator ite = info.begin();
            for (int i = 0; i < size; ++i) {
                String key = ite.first();
                List<OrgUserInfo> value = orgUserInfoVector2Model(ite.second());
                msg.put(key, value);
                ite = ite.increment();
            }

            CallBackHelper.closeService(info);
        }
        return msg;
    }

    /**
     * Null gives null; elements are converted without being closed and the vector is closed after
     * the loop.
     */
    static List<OrgUserInfo> orgUserInfoVector2Model(
            VimService.OrgVector info) {
        List<OrgUserInfo> msg = null;
        if (null != info) {
            int size = (int) info.size();
            msg = new ArrayList<OrgUserInfo>(size);
            for (int i = 0; i < size; ++i) {
                msg.add(orgUserInfo2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return msg;
    }

    /**
     * Null gives null; copies user id, name, org name and user head without closing the service
     * object.
     */
    static OrgUserInfo orgUserInfo2Model(VimService.OrgUserinfo info) {
        OrgUserInfo msg = null;
        if (null != info) {
            msg = new OrgUserInfo();
            msg.setUserID(info.userid());
            msg.setName(info.name());
            msg.setOrgName(info.orgname());
            msg.setUserHead(info.userHead());
        }
        return msg;
    }

    /**
     * Null gives null; otherwise copies each string in order and closes the vector, so a vector
     * taken from a field of a larger object is closed here.
     */
    static List<String> stringVector2List(VimService.StringVector info) {
        List<String> strs = null;
        if (null != info) {
            int size = (int) info.size();
            strs = new ArrayList<String>(size);
            for (int i = 0; i < size; ++i) {
                strs.add(info.get(i));
            }
            CallBackHelper.closeService(info);
        }
        return strs;
    }

    /**
     * Null gives null; keyWords maps to Key and the other four fields by name.
     */
    static EntInfo entInfo2Model(VimService.EntInfo info) {
        EntInfo model = null;
        if (null != info) {
            model = new EntInfo();
            model.setEntID(info.enterpriseID());
            model.setFullName(info.fullName());
            model.setShortName(info.shortName());
            model.setKey(info.keyWords());
            model.setPhone(info.phone());
        }

        return model;
    }

    /**
     * Null gives null; each enterprise is converted and the vector closed after the loop.
     */
    static List<EntInfo> entInfoList2Model(VimService.EntInfoVector info) {
        List<EntInfo> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<EntInfo>(size);
            for (int i = 0; i < size; i++) {
                infos.add(entInfo2Model((info.get(i))));
            }
            CallBackHelper.closeService(info);
        }

        return infos;
    }

    /**
     * Null gives null; orderid is copied into OrgID as the service names it.
     */
    static OrgGroupInfo orgGroupInfo2Model(VimService.OrGroupinfo info) {
        OrgGroupInfo model = null;
        if (null != info) {
            model = new OrgGroupInfo();
            model.setGroupID(info.groupid());
            model.setOrgID(info.orderid());
            model.setGroupName(info.groupname());
            model.setOrgName(info.orgname());
        }
        return model;
    }

    /**
     * Null gives null; each element is converted without being closed, then the vector is closed.
     */
    static List<OrgGroupInfo> orgGroupinfoList2Model(
            VimService.OrGroupinfoVector info) {
        List<OrgGroupInfo> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<OrgGroupInfo>(size);
            for (int i = 0; i < size; ++i) {
                infos.add(orgGroupInfo2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return infos;
    }

    /**
     * Null gives null; walks the map from begin() for size() steps and closes it after all pairs
     * are copied.
     */
    static Map<String, String> str2Map2Model(VimService.MapStr2 info) {
        Map<String, String> map = null;
        if (null != info) {
            int size = (int) info.size();
            map = new HashMap<String, String>(size);
            VimService.MapStr2.Iterator iterator = info.begin();
            for (int i = 0; i < size; ++i) {
                String key = iterator.first();
                String value = iterator.second();
                map.put(key, value);
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(info);
        }
        return map;
    }


    /**设置查询企业应用的请求**/
    static VimService.reqEntAppInfo entAppInfo2Service(ReqEntAppInfo info){
        // Never returns null: a null request gives an empty service request with default paging
        // and type.
        VimService.reqEntAppInfo service=new VimService.reqEntAppInfo();
        if(info!=null){
            service.pageNum(info.getPageNum());
            service.pageSize(info.getPageSize());
            service.type(info.getType());
        }
        return service;
    }

    /**查询企业应用返回的应用信息**/
    static EntAppInfo entAppInfo2Model(VimService.EntAppinfo info ){
        // Null gives null. Copies all scalar fields and converts configItems through
        // str2Map2Model, which closes that map; the app object itself is not closed.
        EntAppInfo model = null;
        if (info != null) {
           model=new EntAppInfo();
            model.setAppSign(info.appSign());
            model.setAppName(info.appName());
            model.setAppIcon(info.appIcon());
            model.setAppID(info.appID());
            model.setAppHomeUrl(info.appHomeUrl());
            model.setEntID(info.entID());
            model.setEntName(info.entName());
            model.setConfigItems(str2Map2Model(info.configItems()));
            model.setAppSecret(info.appSecret());
             model.setAppToken(info.appToken());
            model.setAppMenus(info.appMenus());
            model.setOpenIDEncoded(info.openIDEncoded());
            model.setSubAccount(info.subAccount());
            model.setAppSubType(info.appSubType());
            model.setRecommend(info.recommend());
            model.setDefaultInstall(info.defaultInstall());
            model.setExtend(info.extend());
            model.setDeviceTypes(info.deviceTypes());
            model.setMsgHistoryUrl(info.messageHistoryUrl());
            model.setMenuOpen(info.menuOpen());
            model.setReplyMenuOpen(info.replyMenuOpen());
            model.setAppType(info.appType());
            model.setStatus(info.status());
            model.setSubOrAppType(info.subOrAppType());
            model.setFuncIntroduce(info.appFunctintroduce());
            model.setAppDescription(info.appDescription());
            model.setOwnerID(info.ownerId());
            model.setForceGrant(info.forceGrant());
            model.setGrantIntroduce(info.grantIntroduce());
        }
        return model;
    }


    /*package*/static List<EntAppInfo> entAppInfoList2Model(VimService.EntAppinfoVector info){
        List<EntAppInfo> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                infos.add(entAppInfo2Model((info.get(i))));
            }
            CallBackHelper.closeService(info);
        }

        return infos;
    }


    /**
     * Null gives null; each type is converted, then the vector is closed.
     */
    static List<SmallMarketAppType> smallMarketAppTypeList2Model(VimService.marketAppVector info) {
        List<SmallMarketAppType> list=null;
        if(info!=null){
            int size= (int) info.size();
            list=new ArrayList<>(size);
            for(int i=0;i<size;i++){
                list.add(smallMarketAppType2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return list;
    }

    /**
     * Null gives null; copies the type id and name.
     */
    private static SmallMarketAppType smallMarketAppType2Model(VimService.smallMarketAppType info) {
        SmallMarketAppType item=null;
        if(info!=null){
            item=new SmallMarketAppType();
            item.setID(info.appTypeID());
            item.setName(info.appTypeName());
        }
        return item;
    }

    //群
    static TinyGroup tinyGroup2Model(VimService.TinyGroup info) {
        // Null gives null. Reads every optional through value() and does not close the service
        // object; tinyGroupList2Model closes the enclosing vector, while group2Model passes a
        // nested object.
        TinyGroup group = null;
        if (null != info) {
            group = new TinyGroup();
            group.setLevel(info.level().value().get());
            group.setTop(info.isTop().value().get());
            group.setVSign(info.isVSign().value().get());
            group.setAllowExit(info.cantExit().value().get());
            group.setCreatorID(info.createrId().value().get());
            group.setID(info.groupId().value().get());
            group.setName(info.groupName().value());
            group.setAvatar(info.avatar().value());
            group.setAvatarUrl(info.avatarUrl().value());
            group.setPinyin(info.pinyin().value());
            group.setServer(info.server().value());
            group.setHidden(info.isHidden().value().get());
            group.setType(info.groupType().value());
            log("TinyGroup:" + group.toString());
        }
        return group;
    }

    /**
     * Null gives null; groups are converted and the vector closed after the loop.
     */
    static List<TinyGroup> tinyGroupList2Model(VimService.TinyGroupVector info) {
        List<TinyGroup> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<TinyGroup>(size);
            for (int i = 0; i < size; ++i) {
                infos.add(tinyGroup2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return infos;
    }

    /**
     * Null gives null. user2Model receives null as target, so a fresh User is created for each
     * element, and the vector is closed after the loop.
     */
    static List<User> userList2Model(VimService.UserVector info) {
        List<User> infos = null;
        if (null != info) {
            int size = (int) info.size();
            infos = new ArrayList<User>(size);
            for (int i = 0; i < size; ++i) {
                infos.add(user2Model(info.get(i), null));
            }
            CallBackHelper.closeService(info);
        }
        return infos;
    }

    /**
     * Null gives null. Writes five lists back; searchResult2Model also reads an org-user map,
     * which has no counterpart written here.
     */
    static VimService.SearchResult searchResult2Service(SearchResult msg) {
        VimService.SearchResult info = null;
        if (null != msg) {
            info = new VimService.SearchResult();
            info.users(userList2Service(msg.getUsers()));
            info.groups(tinyGroupList2Service(msg.getGroups()));
            info.vtent(entInfoList2Service(msg.getEnterprises()));
            info.vtOrgroup(orgGroupinfoList2Service(msg.getOrgGroups()));
            info.vtEntApp(entAppInfoList2Service(msg.getEntApps()));
        }
        return info;
    }

    /**
     * Null gives null; the reverse of entInfo2Model.
     */
    private static VimService.EntInfo entInfo2Service(EntInfo info) {
        VimService.EntInfo entInfo = null;
        if (null != info) {
            entInfo = new VimService.EntInfo();
            entInfo.enterpriseID(info.getEntID());
            entInfo.fullName(info.getFullName());
            entInfo.shortName(info.getShortName());
            entInfo.keyWords(info.getKey());
            entInfo.phone(info.getPhone());
        }
        return entInfo;
    }

    /**
     * Null or empty gives an empty vector, otherwise each entry is put at the next index.
     */
    private static VimService.EntInfoVector entInfoList2Service(List<EntInfo> info) {
        VimService.EntInfoVector list = new VimService.EntInfoVector();
        if (null != info && info.size() > 0) {
            list.resize(info.size());
            int index = 0;
            for (EntInfo entity : info) {
                list.put(index, entInfo2Service(entity));
                ++index;
            }
        }
        return list;
    }

    /**
     * Null gives null; OrgID is written to the orderid field, mirroring orgGroupInfo2Model.
     */
    private static VimService.OrGroupinfo orgGroupInfo2Service(OrgGroupInfo info) {
        VimService.OrGroupinfo orGroupinfo = null;
        if (null != info) {
            orGroupinfo = new VimService.OrGroupinfo();
            orGroupinfo.groupid(info.getGroupID());
            orGroupinfo.orderid(info.getOrgID());
            orGroupinfo.groupname(info.getGroupName());
            orGroupinfo.orgname(info.getOrgName());
        }
        return orGroupinfo;
    }

    /**
     * Null or empty gives an empty vector, otherwise each group is converted and put in list
     * order.
     */
    private static VimService.OrGroupinfoVector orgGroupinfoList2Service(List<OrgGroupInfo> info) {
        VimService.OrGroupinfoVector list = new VimService.OrGroupinfoVector();
        if (null != info && info.size() > 0) {
            list.resize(info.size());
            int index = 0;
            for (OrgGroupInfo entity : info) {
                list.put(index, orgGroupInfo2Service(entity));
                ++index;
            }
        }
        return list;
    }

    /**
     * Returns null for a null map, while an empty map gives an empty MapStr2.
     */
    private static VimService.MapStr2 str2Map2Service(Map<String, String> info) {
        VimService.MapStr2 map2 = null;
        if (null != info) {
            map2 = new VimService.MapStr2();
            for(Map.Entry<String, String> entry : info.entrySet()) {
                map2.put(entry.getKey(), entry.getValue());
            }
        }
        return map2;
    }

    // ---- from ModelConvert.4.java ----
    /**
     * @desc 数据转换处理类
     */

    static List<SubServerInfo> subServerInfoVector2Model(VimService.SubServerInfoVector info) {
        // Null gives null; sub-servers are converted without being closed and the vector closed
        // after the loop.
        List<SubServerInfo> subServerInfos;
        if (info == null) {
            subServerInfos = null;
        } else {
            int size = (int) info.size();
            subServerInfos = new ArrayList<SubServerInfo>(size);
            for (int index = 0; index < size; index++) {
                subServerInfos.add(subServerInfo2Model(info.get(index)));
            }
            CallBackHelper.closeService(info);
        }
        return subServerInfos;
    }

    /**
     * Null or empty gives an empty vector; a null element becomes a null slot because
     * subServerInfo2Service returns null for it.
     */
    static VimService.SubServerInfoVector subServerInfoList2Service(List<SubServerInfo> info) {
        VimService.SubServerInfoVector service = new VimService.SubServerInfoVector();
        if (info != null && info.size() > 0) {
            service.resize(info.size());
            int index = 0;
            for (SubServerInfo sub : info) {
                service.put(index, subServerInfo2Service(sub));
                index++;
            }
        }
        return service;
    }

    /**
     * Null gives null; Server maps to addr and the other fields by name.
     */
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

    /**
     * Null gives null; the reverse of subServerInfo2Service, without closing the service object.
     */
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
     * Null gives null; each message is converted without being closed and the vector is closed
     * after the loop.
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

    /**
     * Null gives null. The service msgId is copied into both ID and MsgID, and operType maps to
     * OprType.
     */
    static SystemMsg systemMsg2Model(VimService.SysMsg sysMsg) {
        SystemMsg systemMsg;
        if (sysMsg == null) {
            systemMsg = null;
        } else {
            systemMsg = new SystemMsg();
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
            log("SystemMsg:" + systemMsg.toString());
        }
        return systemMsg;
    }

    /**
     * Never returns null: a null property gives an empty service property; otherwise the target,
     * local id, paths, encryption key and flags are copied.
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

    /**
     * Never returns null; copies the thumbnail, source image and encryption key when a property is
     * given.
     */
    static VimService.UploadShareImageProperty uploadShareImg2Service(UploadShareImageProperty property) {
        VimService.UploadShareImageProperty imFile = new VimService.UploadShareImageProperty();
        if (property != null) {
            imFile.thumbImg(property.getThumbImg());
            imFile.srcImg(property.getSrcImg());
            imFile.encryptkey(property.getEncryptKey());
        }
        return imFile;
    }

    /**
     * Returns null for null input, unlike uploadFile2Service, which returns an empty object.
     */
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
     * Null gives null. Walks the map for size() steps; each FileInfo value is closed by
     * fileInfo2Model, and the map is closed last.
     */
    static Map<Long, FileInfo> longFileInfo2Map(VimService.LongFileInfoMap info) {
        Map<Long, FileInfo> fileInfoMap;
        if (info == null) {
            fileInfoMap = null;
        } else {
            int size = (int) info.size();
            fileInfoMap = new HashMap<Long, FileInfo>(size);
            VimService.LongFileInfoMap.Iterator iterator = info.begin();
            for (int i = 0; i < size; i++) {
                fileInfoMap.put(iterator.first(), fileInfo2Model(iterator.second()));
                iterator = iterator.increment();
            }
            CallBackHelper.closeService(info);
        }
        return fileInfoMap;
    }

    /**
     * Null gives null; copies the user id and flag.
     */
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

    /**
     * Null gives null; uses a long loop index for get and closes the vector after the loop.
     */
    static List<P2PUser> P2pUserVector2Model(VimService.P2pUserVector info) {
        List<P2PUser> p2PUsers;
        if (info == null) {
            p2PUsers = null;
        } else {
            int size = (int) info.size();
            p2PUsers = new ArrayList<P2PUser>(size);
            for (long i = 0; i < size; i++) {
                p2PUsers.add(p2pUser2Model(info.get(i)));
            }
            CallBackHelper.closeService(info);
        }
        return p2PUsers;
    }

    /**
     * Null gives null. Writes thirteen fields, a subset of those entAppInfo2Model reads, so a
     * model round trip keeps only these.
     */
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
            // configItems is set to null when the model map is null, since str2Map2Service returns
            // null then.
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
     * A null list gives an empty vector. A non-null empty list still calls resize(0), which leaves
     * the vector empty as well.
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

    /**
     * Never returns null; copies type, size, finished count and paths when info is given, with
     * RemoteUrl going to remotePath.
     */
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

    /**
     * Never returns null: a null service object gives an empty DownloadFileInfo.
     */
    static DownloadFileInfo downLoadInfo2Model(VimService.downloadFileInfo service) {
        DownloadFileInfo info = new DownloadFileInfo();
        if (service != null) {
            info.setFileType(service.fileType());
            info.setSize(service.size());
            info.setFinished(service.finished());
            info.setLocalPath(service.localPath());
            info.setRemoteUrl(service.remotePath());
        }
        return info;
    }

    /**
     * Null gives null. Every optional is filled, unlike the partial-update writers; the top and
     * VSign flags that tinyGroup2Model reads are not written here.
     */
    private static VimService.TinyGroup tinyGroup2Service(TinyGroup info) {
        VimService.TinyGroup tinyGroup;
        if (info == null) {
            tinyGroup = null;
        } else {
            tinyGroup = new VimService.TinyGroup();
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

    /**
     * Null or empty gives an empty vector; a null element becomes a null slot because
     * tinyGroup2Service returns null for it.
     */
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
     * With a null model a fresh empty User is returned and vimUser is ignored. Otherwise fields
     * are written into vimUser when one is given, which is how subclass objects such as a
     * VimService.Chat or Account get their User part filled in place.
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
            // A gender of -1 and a time zone or id of 0 count as not given and stay unset; the
            // name needs to be non-empty, while the avatars and extend only need to be non-null.
            if (info.getGender() != -1) {
                vimInfo.gender(int2OptInt(info.getGender()));
            }
            if (info.getTimeZone() != 0) {
                vimInfo.timeZone(int2OptInt(info.getTimeZone()));
            }
            if (info.getID() != 0) {
                vimInfo.id(long2OptLong(info.getID()));
            }
            if (!TextUtils.isEmpty(info.getName())) {
                vimInfo.name(string2OptString(info.getName()));
            }
            if (info.getAvatar() != null) {
                // The model's Avatar goes to thumbAvatar and its SrcAvatar to avatar, mirroring
                // how user2Model reads them back.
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
     * With a null service object this returns null even when a target was supplied. Otherwise it
     * fills the supplied target, or a new User when none is given, returns it, and does not close
     * the service object.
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

    /**
     * Null or empty gives an empty vector; each user is written into a fresh service User because
     * null is passed as the target.
     */
    static VimService.UserVector userList2Service(List<User> info) {
        VimService.UserVector userVector = new VimService.UserVector();
        if (info != null && info.size() > 0) {
            userVector.resize(info.size());
            int index = 0;
            for (User value : info) {
                userVector.put(index, user2Service(value,null));
                index++;
            }
        }
        return userVector;
    }

    /**
     * Null gives null; copies the result code, message, md code and order number.
     */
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
     * Null gives null; each result is converted and the vector closed after the loop.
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
     * Null gives null; walks the map from begin() for size() steps, copying each key and value,
     * then closes it.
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
     * Never returns null; a null or empty map gives an empty StringIntMap, otherwise each entry is
     * put in the map's iteration order.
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
     * Null gives null; the same walk as strLongMap2Model for string values.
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
     * Null gives null; copies each Long key and string value, then closes the map.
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
     * Null gives null. Each value vector is closed by longVector2Model as it is read, and the map
     * is closed after the loop.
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
     * Never returns null: a null param gives an empty feedback object; otherwise every field is
     * copied, with the person fields prefixed by feedback on the service side.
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
     * Null gives null. isRemberPass and isAutoLogin are ints on the service side, and only 1 maps
     * to true.
     */
    static LoginInfo loginInfo2Model(VimService.LoginInfo info) {
        LoginInfo jLoginInfo;
        if (info == null) {
            jLoginInfo = null;
        } else {
            jLoginInfo = new LoginInfo();
            jLoginInfo.setName(info.name());
            jLoginInfo.setLastTime(info.last_login_time());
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
     * Null gives null; each login record is converted and the vector closed after the loop.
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

    /**
     * Null gives null. Booleans are written back as 1 or 0, so a round trip through
     * loginInfo2Model keeps them.
     */
    static VimService.LoginInfo loginInfo2Service(LoginInfo loginInfo) {
        VimService.LoginInfo cppLoginInfo;
        if (loginInfo == null) {
            cppLoginInfo = null;
        } else {
            cppLoginInfo = new VimService.LoginInfo();
            cppLoginInfo.name(loginInfo.getName());
            cppLoginInfo.last_login_time(loginInfo.getLastTime());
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
     * Never returns null; a null query gives an empty service query, otherwise offset, flag, type,
     * archive and key fields are copied.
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
     * Null gives null. Every field is wrapped unconditionally, so unlike the partial-update
     * writers each optional here holds a value, including zero and null.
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

    // ---- from ModelConvert.5.java ----
    // Conversion methods that turn SDK-side objects (notes, rooms, tasks, messages, users,
    // organizations, upgrade data) into app-side beans and back again.

    static List<NoteInfo> noteInfoVector2Model(VimService.BaseNoteInfoVector cppVector) {
        // Null gives null; notes are converted without being closed and the vector is closed after
        // the loop.
        if (cppVector == null) {
            return null;
        } else {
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
     * No null check: each optional is read immediately, so the elements of the vector need to be
     * present.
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
     * Null gives null; copies the enterprise, org and user ids, paging, user name and both status
     * fields.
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

    /**
     * Null gives null. add(i, ...) with i equal to the current size appends, so the list keeps the
     * vector's order; the vector is closed after the loop.
     */
    static List<EnterpriseUserInfo> enterpriseUserInfoVector2Model(
            VimService.EntpriseUserInfoVector cppVector) {

        if (cppVector == null) {
            return null;
        } else {

            int size = (int) cppVector.size();
            List<EnterpriseUserInfo> jInfoVector = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                jInfoVector.add(i, enterpriseUserInfo2Model(cppVector.get(i)));
            }
            CallBackHelper.closeService(cppVector);

            return jInfoVector;
        }
    }

    /**
     * Null gives null; copies the organisation fields one by one and logs the result, without
     * closing the service object.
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
     * Null gives null; this overload is chosen by the vector argument type and closes the vector
     * after converting every element.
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
     * Never returns null; the org id list goes through longVector2Service, which gives an empty
     * vector for a null or empty list.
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

    /**
     * Null gives null; each result is converted and the vector closed after the loop.
     */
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
     * No null check on info; the nested user bean goes through enterpriseUserInfo2Model, which
     * returns null for a null bean.
     */
    static OrgSearchUserInfo orgSearchUserInfo2Model(VimService.OrgSearchUserInfo info) {
        OrgSearchUserInfo userInfo = new OrgSearchUserInfo();
        userInfo.setUserInfo(enterpriseUserInfo2Model(info.uBean()));
        userInfo.setoPower(info.oPower());
        return userInfo;
    }

    /**
     * Null gives null; each room is converted and closed, then the vector is closed.
     */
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
            CallBackHelper.closeService(roomVector);
            return rooms;
        }
    }

    /**
     * The member id vector is closed by longVector2Model when it is read, and the room itself is
     * closed after logging.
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
     * Null gives null. Each Task is built inline with a fresh MsgProperties copy. The related-user
     * and bad-word vectors of each task are closed by their converters, and only the outer vector
     * is closed here.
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
                // longVector2Model has no null check, so each task has to carry a related-user
                // vector.
                VimService.LongVector longVector = cppTask.vt_relatedUsers();

                jTask.setRelatedUsers(longVector2Model(longVector));
                jTask.setSendTime(cppTask.sendTime());
                jTask.setTargetID(cppTask.targetID());
                jTask.setTop(cppTask.top());

                jTask.setBadWord(stringVector2List(cppTask.vt_badword()));
                jTask.setBadWordType(cppTask.badwordType());

                jTasks.add(jTask);
            }

            CallBackHelper.closeService(tasks);
        }
        return jTasks;
    }

    /**
     * Null gives null; copies each integer in order and closes the vector.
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
     * Null gives null. Neither the vector nor its elements are closed here; a null element becomes
     * an empty AppNodeInfo.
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
     * Never returns null; the node name and product type are read from optionals.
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
     * Null gives null. The raw type carries status bits: for raw 0x0103 the type becomes 0x03 and
     * the status 3 (upload failed). Origin messages become a plain ChatMsg with header fields, the
     * others are built by factoryMsg.
     */
    static ChatMsg msg2Model(VimService.Msg cppMsg) {
        ChatMsg jChatMsg;
        if (cppMsg == null) {
            jChatMsg = null;
        } else {
            int sdkMsgType = cppMsg.msgType();
            int msgType = reCalculateMsgType(sdkMsgType);
            jChatMsg = new ChatMsg();
            if (cppMsg.isOri()) {//service 中返回的原始类型的msg
                setChatMsg(jChatMsg, cppMsg);
                // setChatMsg copies the raw type, so it is overwritten afterwards with the
                // stripped value.
                jChatMsg.setMsgType(msgType);
            } else {
                // Changes the caller's service object: after this line cppMsg.msgType() returns
                // the stripped type, which factoryMsg then switches on.
                cppMsg.msgType(msgType);
                jChatMsg = factoryMsg(cppMsg);
            }

            // Status comes from sdkMsgType saved before the change, so the flag bits still count;
            // this overrides anything factoryMsg set.
            jChatMsg.setMsgStatus(calculateMsgStatus(sdkMsgType));
            log("ChatMsg:" + jChatMsg.toString());
        }
        return jChatMsg;
    }

    /**
     * Copies the shared header from any VimService.Msg subtype into any ChatMsg subtype; every
     * typed reader in this class ends by calling it.
     */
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
        // A zero local id falls back to the server message id, so LocalID is zero only when msgId
        // is zero as well.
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
        // longVector2Model closes these vectors and throws on null, so both have to be present on
        // the service message.
        jChatMsg.setRelatedUsers(longVector2Model(cppMsg.relatedUsers()));
        jChatMsg.setLimitRange(longVector2Model(cppMsg.limitRange()));
        jChatMsg.setName(cppMsg.userName());
        // The same userPic value is stored as both AvatarUrl and Avatar.
        jChatMsg.setAvatarUrl(cppMsg.userPic());
        jChatMsg.setAvatar(cppMsg.userPic());

        jChatMsg.setRemindMode(cppMsg.msgRemindMode());
        jChatMsg.setOrigin(cppMsg.isOri());
        jChatMsg.setFeather(cppMsg.isFeather());

        jChatMsg.setLanguageType(cppMsg.languageType());
        jChatMsg.setPreDefined(cppMsg.preDefined());
    }

    /**
     * Never null: null or empty input gives a new empty list, and only a non-empty vector is
     * closed, after every message is converted.
     */
    static List<ChatMsg> chatMsgVector2Model(VimService.MsgVector cppVector) {
        List<ChatMsg> jChatMsgVector;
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

    /**
     * Same as chatMsgVector2Model for a MsgPtrVector: an empty list for null or empty input,
     * otherwise convert each message and close.
     */
    static List<ChatMsg> msgSharedVector2Model(VimService.MsgPtrVector cppVector) {
        List<ChatMsg> jChatMsgVector;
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

    /**
     * A vector created with size n has indexes 0 to n-1 ready for put; each message goes through
     * chatMsg2Service's type switch. Null or empty gives an empty vector.
     */
    static VimService.MsgPtrVector chatMsgList2Service(List<ChatMsg> jVector) {
        VimService.MsgPtrVector cppVector;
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

    /**
     * Null gives null. Each key's user vector is converted and closed by
     * entpriseUserInfoVector2Model, then the map is closed.
     */
    static Map<String, List<EnterpriseUserInfo>> strEntpriseUserInfoVectorMap2Model(
            VimService.StrEntpriseUserInfoVectorMap map) {
        Map<String, List<EnterpriseUserInfo>> jMap = null;
        if (map == null) {
            jMap = null;
        } else {
            int size = (int) map.size();
            jMap = new HashMap<>(size);
            VimService.StrEntpriseUserInfoVectorMap.Iterator iterator = map.begin();
            for (int i = 0; i < size; i++) {
                String first = iterator.first();
                VimService.EntpriseUserInfoVector vector = iterator.second();
                jMap.put(first, entpriseUserInfoVector2Model(vector));

                iterator = iterator.increment();
            }
            CallBackHelper.closeService(map);

        }
        return jMap;
    }

    /**
     * Null gives null; each user is converted by enterpriseUserInfo2Model and the vector closed
     * after the loop.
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
     * Null gives null; copies the enterprise user fields and logs the bean, without closing the
     * service object.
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
     * Null gives null. The addresses are set only when upAddr holds at least one entry, leaving
     * UpAddress at its default otherwise; nothing is closed here.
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
     * No null check; copies the cache flag, URL, description, size, sign code, download page and
     * extension.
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
     * Never returns null. Account and password are wrapped in optionals even when null, because
     * string2OptString does not check.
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

    // ---- from ModelConvert.6.java ----

    public static VimService.qVerifyCodes verifyCodes2Service(VerifyCodes codes) {
        // Never returns null; the type is boxed for byte2OptByte and the ids go through
        // longVector2Service.
        VimService.qVerifyCodes v = new VimService.qVerifyCodes();
        if (codes != null) {
            v.type(byte2OptByte(codes.getType()));
            v.userIDs(longVector2Service(codes.getUserIDs()));
        }
        return v;
    }

    /**
     * Never returns null. Phone numbers and emails go through stringVector2List, which closes
     * those vectors.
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
     * Returns null for a null or empty vector, unlike chatMsgVector2Model; non-empty vectors are
     * closed after conversion.
     */
    static List<OfflineMsg> offlineMsgVector2List(VimService.OfflineMsgVector list) {
        List<OfflineMsg> jOfflineMsgList = null;
        if (list != null && list.size() > 0) {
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
     * Null gives null. Each offline entry carries one message, wrapped in a one-element list; the
     * list is new, so clear() finds nothing to remove.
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
     * Null gives null; each enterprise is converted and the vector closed after the loop.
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
     * No null check; copies every enterprise field, with _address mapped to Address.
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
     * No null check. The member vector is closed by longVector2Model, then the event itself is
     * closed.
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
     * No null check on request; optType maps to operType.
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
     * No null check on request; copies target, type, channel, video type and SDPs.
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
     * Null gives null; copies the channel id and addition.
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
     * Puts one OptionalLong per id in list order; a null element throws when it is unboxed for
     * long2OptLong.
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
     * info has to be non-null. Only the first member id is copied; an empty or null list leaves
     * m_vtMembers unset, and later ids are not sent.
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
     * Null gives null; copies the account, password and STUN and TURN addresses and ports.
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
     * No null check on info; the member vector is closed by longVector2Model and the server info
     * converted by p2PServerInfo2Model.
     */
    static GetConference getConference2Model(VimService.getConfer info) {
        GetConference getConference = new GetConference();
        getConference.setMembers(longVector2Model(info.m_vtMembers()));
        getConference.setInfo(p2PServerInfo2Model(info.info()));
        getConference.setStrTheme(info.m_strTheme());
        return getConference;
    }

    /**
     * Null gives null; each date is converted and the vector closed after the loop.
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
     * No null check; copies year, month and day.
     */
    private static DateTimeInfo ymd2Model(VimService.YMD ymd) {
        DateTimeInfo dateTimeInfo = new DateTimeInfo();
        dateTimeInfo.setYear(ymd.year());
        dateTimeInfo.setMonth(ymd.month());
        dateTimeInfo.setDay(ymd.day());
        return dateTimeInfo;
    }

    /**
     * Never returns null; a null input gives a service YMD with default values.
     */
    static VimService.YMD ymd2Service(DateTimeInfo netInfo) {
        VimService.YMD ymd = new VimService.YMD();
        if (netInfo != null) {
            ymd.year(netInfo.getYear());
            ymd.month(netInfo.getMonth());
            ymd.day(netInfo.getDay());
        }
        return ymd;
    }


    /**
     * Never returns null; copies the parent id, file code, size, key, path, resume flag and local
     * id.
     */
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

    /**
     * Never returns null; copies the owner, uploader and file descriptors field by field.
     */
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
     * Null gives null. Entries whose file id is zero or negative are left out because
     * cloudFileInfo2Model returns null for them, so the list can be shorter than the vector.
     */
    public static List<CloudFileInfo> cloudFileInfos2List(VimService.CloudFileVector files) {
        List<CloudFileInfo> infos = null;
        if (files != null) {
            int len = (int) files.size();
            infos = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                CloudFileInfo fileInfo = cloudFileInfo2Model(files.get(i));
                //非法id过滤
                if (fileInfo != null)
                    infos.add(cloudFileInfo2Model(files.get(i)));
            }
            CallBackHelper.closeService(files); // 关闭底层资源
        }
        return infos;
    }

    /**
     * r has to be non-null. An id of 0 or less is treated as invalid and yields null, as the
     * existing comment notes; otherwise every field is copied, including the role id.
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

    /**
     * Never returns null; writes the same fields cloudFileInfo2Model reads except the role id.
     */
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
     * Null gives null; neither the vector nor its elements are closed here.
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

    /**
     * No null check; copies the role fields and the show flag.
     */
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

    /**
     * Never returns null; copies show, name, order, permission and the two size limits.
     */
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

    /**
     * No null check; copies the permission flags, role id and sizes.
     */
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
     * Null gives null; members are converted without any closing.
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

    /**
     * No null check; copies every member field by name.
     */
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
     * Null or empty gives an empty vector; each member is written by teamMemberInfo2Service at the
     * next index.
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

    /**
     * Never returns null; a null member becomes an empty service object.
     */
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
     * Expects info.msgType() already stripped of status bits, as msg2Model does before calling.
     * Each case downcasts with the matching VimService.toMsg helper and passes the result to the
     * typed reader.
     */
    private static ChatMsg factoryMsg(VimService.Msg info) {
        final ChatMsg baseBean;
        int msgType = info.msgType();
        switch (msgType) {
            case ChatMsgApi.TYPE_TEXT: // text
                baseBean = msg2Txt(VimService.toMsgText(info));
                break;
            case ChatMsgApi.TYPE_AUDIO: // audio
                baseBean = msg2Audio(VimService.toMsgAudio(info));
                break;
            case ChatMsgApi.TYPE_VOICE: // voice
                baseBean = msg2Voice(VimService.toMsgVoice(info));
                break;
            case ChatMsgApi.TYPE_VIDEO: // video
                baseBean = msg2Video(VimService.toMsgVedio(info));
                break;
            case ChatMsgApi.TYPE_IMAGE: // image
                baseBean = msg2Image(VimService.toMsgImg(info));
                break;
            case ChatMsgApi.TYPE_FILE: // file
                baseBean = msg2File(VimService.toMsgFile(info));
                break;
            case ChatMsgApi.TYPE_CARD: // card
                baseBean = msg2Card(VimService.toMsgCard(info));
                break;
            case ChatMsgApi.TYPE_POSITION: // position
                baseBean = msg2Position(VimService.toMsgPosition(info));
                break;
            case ChatMsgApi.TYPE_DYNAMIC: // dynamic expression
                baseBean = msg2DynExpression(VimService.toMsgDynExpression(info));
                break;
            case ChatMsgApi.TYPE_CUSTOM_DYNAMIC: // dynamic expression 2
                baseBean = msg2DynExpression2(VimService.toMsgDynExpression2(info));
                break;
            case ChatMsgApi.TYPE_REVOKE: // revoke
                baseBean = msg2Revoke(VimService.toMsgRevoke(info));
                break;
            case ChatMsgApi.TYPE_WEAK_HINT: // tip
                baseBean = msg2Tip(VimService.toMsgTip(info));
                break;
            case ChatMsgApi.TYPE_WEB_LINK: // web
                baseBean = msg2Web(VimService.toMsgWeb(info));
                break;
            case ChatMsgApi.TYPE_TASK: // task
                baseBean = msg2Task(VimService.toMsgTask(info));
                break;
            case ChatMsgApi.TYPE_MAIL: // mail
                baseBean = msg2Mail(VimService.toMsgMail(info));
                break;
            case ChatMsgApi.TYPE_RED_ENVELOPE: // red packet
                baseBean = msg2RedPacket(VimService.toMsgRedPacket(info));
                break;
            case ChatMsgApi.TYPE_TEMPL: // masterplate
                baseBean = msg2Masterplate(VimService.toMsgMasterplate(info));
                break;
            case ChatMsgApi.TYPE_NEWS: // picture with text
                baseBean = msg2News(VimService.toMsgPicWithText(info));
                break;
            case ChatMsgApi.TYPE_MULTI: // combined message
                // Combined messages are converted by the chat service obtained from ClientManager,
                // not by msg2Multi in this class.
                baseBean = ClientManager.getDefault().getChatService().toCombineMsg(info);
                break;
            case ChatMsgApi.TYPE_VIDEO_CONFERENCE: // conference
                baseBean = msg2Conference(VimService.toMsgConference(info));
                break;
            case ChatMsgApi.TYPE_MINI_VIDEO: // mini video
                baseBean = msg2MiniVedio(VimService.toMsgMsgMiniVedio(info));
                break;
            case ChatMsgApi.TYPE_IMAGE_MULTI: // nine-block image
                baseBean = msg2NineBlock(VimService.toMsgNineBlock(info));
                break;
            // Unknown types keep their numeric type on a MsgUnknown and get only the shared
            // header; setChatMsg sets the same type again from info.
            default:
                MsgUnknown msgUnknown = new MsgUnknown();
                baseBean = msgUnknown;
                msgUnknown.setMsgType(msgType);
                setChatMsg(baseBean, info);
                break;
        }
        return baseBean;
    }

    /**
     * Copies the four link fields, then the shared header.
     */
    private static MsgWeb msg2Web(VimService.MsgWeb info) {
        MsgWeb web = new MsgWeb();
        web.setDesc(info.desc());
        web.setImg(info.img());
        web.setTitle(info.title());
        web.setUrl(info.url());
        setChatMsg(web, info);
        return web;
    }

    /**
     * Copies the delay, receipt and font settings and the bad words, whose vector
     * stringVector2List closes, before the header.
     */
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
     * Flags arrive as strings, and only exactly "1" counts as true, so "0", an empty string or
     * null give false.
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

    // ---- from ModelConvert.7.java ----

    private static MsgAudio msg2Audio(VimService.MsgAudio info){
        // Note the service field name meidaUrl, which maps to MediaUrl; the header is copied last.
        MsgAudio msg = new MsgAudio();
        msg.setMediaUrl(info.meidaUrl());
        msg.setEncryptKey(info.encryptKey());
        msg.setFileName(info.fileName());
        msg.setMediaTime(info.mediaTime());
        msg.setStatus(info.status());
        msg.setLocalPath(info.localPath());
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * The service name field holds the place text, which becomes Position.
     */
    private static MsgPosition msg2Position(VimService.MsgPosition info){
        MsgPosition msg = new MsgPosition();
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setLatitude(info.latitude());
        msg.setLongitude(info.longitude());
        msg.setPosition(info.name());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies image paths, size, delay and receipt, key, command flag, contents, buddy id, validity
     * and thumbnail binary before the header.
     */
    private static MsgImg msg2Image(VimService.MsgImg info){
        MsgImg msg = new MsgImg();
        msg.setFileName(info.fileName());
        msg.setMainUrl(info.mainUrl());
        msg.setThumbUrl(info.thumbUrl());
        msg.setMainPath(info.mainPath());
        msg.setThumbPath(info.thumbPath());
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setEncryptKey(info.encryptKey());
        msg.setHeight(info.height());
        msg.setWidth(info.width());
        msg.setCmd(info.isCmd());
        msg.setContent(info.imageContents());
        msg.setBuddyId(info.buddyId());
        msg.setValidity(info.validity());
        msg.setThumbBinary(info.thumBbinary());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * filePath maps to LocalPath; all other fields copy by name.
     */
    private static MsgFile msg2File(VimService.MsgFile info){
        MsgFile msg = new MsgFile();
        msg.setFileName(info.fileName());
        msg.setLocalPath(info.filePath());
        msg.setEncryptKey(info.encryptKey());
        msg.setUrl(info.url());
        msg.setFileID(info.fileId());
        msg.setSize(info.size());
        msg.setStates(info.states());
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setDocID(info.docID());
        msg.setFolder(info.isFolder());
        msg.setResume(info.isResume());
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies delay, receipt and media URL, then the header.
     */
    private static MsgCard msg2Card(VimService.MsgCard info){
        MsgCard msg = new MsgCard();
        msg.setDelay(info.isDelay());
        msg.setReceipt(info.isReceipt());
        msg.setDelayTime(info.delayTime());
        msg.setMediaUrl(info.mediaUrl());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies the tip fields, with operType and operUser mapped to OprType and OprUser.
     */
    private static MsgTip msg2Tip(VimService.MsgTip info){
        MsgTip msg = new MsgTip();
        msg.setFileInfo(info.fileInfo());
        msg.setOprType(info.operType());
        msg.setOprUser(info.operUser());
        msg.setTipTime(info.tipTime());
        msg.setTipType(info.tipType());
        msg.setUserInfo(info.userInfo());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Items are copied only when the vector is non-empty; otherwise the list stays at MsgNews's
     * default.
     */
    private static MsgNews msg2News(VimService.MsgPicWithText info){
        MsgNews msg = new MsgNews();
        VimService.PicTextBeanVector list = info.vtPtBean();
        if(list != null && list.size() > 0){
            long size = list.size();
            List<NewsBean> news = new ArrayList<>();
            for (int i = 0; i < size; i ++){
                VimService.picTextBean b = list.get(i);
                NewsBean nb = new NewsBean();
                nb.setIndex(b.index());
                nb.setUrl(b.url());
                nb.setTitle(b.title());
                nb.setDsc(b.dsc());
                nb.setPicUrl(b.picUrl());
                news.add(nb);
            }
            msg.setList(news);
        }
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Flattens the per-type vectors of a combined message into one list in a fixed order: text,
     * image, web, audio, position, file, card, news, custom dynamic, dynamic, task, template, mini
     * video and nine-block, so items are grouped by type.
     */
    static MsgCombine msg2Multi(VimService.MsgCombine info) {
        MsgCombine msg = new MsgCombine();
        List<ChatMsg> list = new ArrayList<>();

        VimService.MsgTextVector tVector = info.mVt_TextMsg();
        if(tVector != null && tVector.size() > 0){
            int size = (int) tVector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgText tInfo = tVector.get(i);
                MsgText txt = msg2Txt(tInfo);
                if(txt != null)
                    list.add(txt);
            }
        }

        VimService.MsgImgVector imgs = info.mVt_ImgMsg();
        if(imgs != null && imgs.size() > 0){
            int size = (int) imgs.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgImg ii = imgs.get(i);
                MsgImg img = msg2Image(ii);
                if(img != null)
                    list.add(img);
            }
        }

        VimService.MsgWebVector wvector = info.mVt_WebMsg();
        if(wvector != null && wvector.size() > 0){
            int size = (int) wvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgWeb wi = wvector.get(i);
                MsgWeb web = msg2Web(wi);
                if(web != null)
                    list.add(web);
            }
        }

        VimService.MsgAudioVector avector = info.mVt_AudMsg();
        if(avector != null && avector.size() > 0){
            int size = (int) avector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgAudio ai = avector.get(i);
                MsgAudio audio = msg2Audio(ai);
                if(audio != null)
                    list.add(audio);
            }
        }

        VimService.MsgPositionVector pvector = info.mVt_PosMsg();
        if(pvector != null && pvector.size() > 0){
            int size = (int) pvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgPosition pi = pvector.get(i);
                MsgPosition pos = msg2Position(pi);
                if(pos != null)
                    list.add(pos);
            }
        }

        VimService.MsgFileVector fvector = info.mVt_FileMsg();
        if(fvector != null && fvector.size() > 0){
            int size = (int) fvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgFile fi = fvector.get(i);
                MsgFile f = msg2File(fi);
                if(f != null)
                    list.add(f);
            }
        }

        VimService.MsgCardVector cvector = info.mVt_CardMsg();
        if(cvector != null && cvector.size() > 0){
            int size = (int) cvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgCard ci = cvector.get(i);
                MsgCard c = msg2Card(ci);
                if(c != null)
                    list.add(c);
            }
        }

        VimService.MsgPicWithTextVector mvector = info.mVt_PicTextMsg();
        if(mvector != null && mvector.size() > 0){
            int size = (int) mvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgPicWithText wi = mvector.get(i);
                MsgNews n = msg2News(wi);
                if(n != null)
                    list.add(n);
            }
        }

        VimService.MsgDynExpression2Vector evector = info.mVt_Dy2Msg();
        if(evector != null && evector.size() > 0){
            int size = (int) evector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgDynExpression2 di = evector.get(i);
                MsgDynExpression2 m = msg2DynExpression2(di);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgDynExpressionVector dvector = info.mVt_Dy1Msg();
        if(dvector != null && dvector.size() > 0){
            int size = (int) dvector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgDynExpression ei = dvector.get(i);
                MsgDynExpression m = msg2DynExpression(ei);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgTaskVector tavector = info.mVt_TaskMsg();
        if(tavector != null && tavector.size() > 0){
            int size = (int) tavector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgTask ti = tavector.get(i);
                MsgTask m = msg2Task(ti);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgMasterplateVector teVector = info.mVt_TemlMsg();
        if(teVector != null && teVector.size() > 0){
            int size = (int) teVector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgMasterplate ei = teVector.get(i);
                MsgMasterplate m =  msg2Masterplate(ei);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgMiniVedioVector mVector = info.mVt_MiniVedioMsg();
        if(mVector != null && mVector.size() > 0){
            int size = (int) mVector.size();
            for (int i = 0; i < size; i ++){
                VimService.MsgMiniVedio ei = mVector.get(i);
                MsgMiniVideo m =  msg2MiniVedio(ei);
                if(m != null)
                    list.add(m);
            }
        }

        VimService.MsgNineBlockVector nVector = info.mVt_NineMsg();
        if(nVector != null && nVector.size() > 0){
            int size = (int) nVector.size();
            for(int i = 0; i < size; i ++){
                VimService.MsgNineBlock ni = nVector.get(i);
                MsgNineBlock m = msg2NineBlock(ni);
                if(m != null)
                    list.add(m);
            }
        }

        // setChatMsg runs last, so the combined message's own header comes from info after all
        // items are collected.
        msg.setList(list);
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies channel, SIP flag, type, status, key, version, model and info, then the header.
     */
    private static MsgVideo msg2Video(VimService.MsgVedio info){
        MsgVideo msg = new MsgVideo();
        msg.setChannelID(info.channelID());
        msg.setIsSip(info.isSipChat());
        msg.setType(info.videoType());
        msg.setStatus(info.videostatus());
        msg.setKey(info.key());
        msg.setVersion(info.version());
        msg.setMsgModel(info.msgModel());
        msg.setMsgInfo(info.msgInfo());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies the extended type and session, then the header.
     */
    private static MsgVoice msg2Voice(VimService.MsgVoice info){
        MsgVoice msg = new MsgVoice();
        msg.setExtendMsgType(info.extendMsgType());
        msg.setSession(info.session());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies the id of the revoked message, then the header.
     */
    private static MsgRevoke msg2Revoke(VimService.MsgRevoke info){
        MsgRevoke msg = new MsgRevoke();
        msg.setRevokeMsgId(info.revokeMsgId());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Has no fields of its own, so only the header is copied.
     */
    private static MsgDynExpression msg2DynExpression(VimService.MsgDynExpression info){
        MsgDynExpression msg = new MsgDynExpression();
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies the template fields one by one, then the header.
     */
    private static MsgMasterplate msg2Masterplate(VimService.MsgMasterplate info){
        MsgMasterplate msg = new MsgMasterplate();
        msg.setContent(info.content());
        msg.setCreateTime(info.createTime());
        msg.setDetailUrl(info.detailUrl());
        msg.setTitle(info.title());
        msg.setToUsers(info.toUsers());
        msg.setStatus(info.status());
        msg.setStatColor(info.statColor());
        msg.setTitleColor(info.titleColor());
        msg.setType(info.type());
        msg.setTitleBGColor(info.titleBGColor());
        msg.setFields(info.fields());
        msg.setCreator(info.creator());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Copies the code, emoji, md code, meaning, type and text size, then the header.
     */
    private static MsgDynExpression2 msg2DynExpression2(VimService.MsgDynExpression2 info){
        MsgDynExpression2 msg = new MsgDynExpression2();
        msg.setCode(info.code());
        msg.setEmoji(info.emoji());
        msg.setMdCode(info.mdCode());
        msg.setMeaning(info.meaning());
        msg.setDyType(info.DyType());
        msg.setTextSize(info.textSize());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Images are copied only when the vector is non-empty, with mainPath and thumbPath mapped to
     * the local paths; validity and header follow.
     */
    private static MsgNineBlock msg2NineBlock(VimService.MsgNineBlock info){
        MsgNineBlock msg = new MsgNineBlock();

        VimService.ImgMsgInnerVector v = info.nine();
        if(v != null && v.size() > 0){
            long size = v.size();
            List<NineImgBean> list = new ArrayList<>();
            for(int i = 0; i < size; i ++){
                VimService.ImgMsgInner ii = v.get(i);
                NineImgBean n = new NineImgBean();
                n.setFileName(ii.fileName());
                n.setEncryptKey(ii.encryptKey());
                n.setHeight(ii.height());
                n.setWidth(ii.width());
                n.setMainUrl(ii.mainUrl());
                n.setThumbUrl(ii.thumbUrl());
                n.setBuddyId(ii.buddyId());
                n.setMainLocalPath(ii.mainPath());
                n.setThumbLocalPath(ii.thumbPath());
                n.setContent(ii.imageContents());
                list.add(n);
            }
            msg.setNine(list);
        }
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * myHongBaoId maps to PacketID and typeSendHongBao to PacketType.
     */
    private static MsgRedPacket msg2RedPacket(VimService.MsgRedPacket info){
        MsgRedPacket msg = new MsgRedPacket();
        msg.setPacketID(info.myHongBaoId());
        msg.setPacketType(info.typeSendHongBao());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Service names map onto model names: preImgPath to PreImgUrl, vedioFileName to FileUrl and
     * the local paths to their local fields.
     */
    private static MsgMiniVideo msg2MiniVedio(VimService.MsgMiniVedio info){
        MsgMiniVideo msg = new MsgMiniVideo();
        msg.setBuddyId(info.buddyId());
        msg.setBrustFlag(info.brustFlag());
        msg.setPreImgUrl(info.preImgPath());
        msg.setFileUrl(info.vedioFileName());
        msg.setLocalImgPath(info.localPreImgPath());
        msg.setLocalFilePath(info.localVedioPath());
        msg.setHeight(info.vedioHight());
        msg.setLength(info.vedioLenth());
        msg.setWidth(info.vedioWideth());
        msg.setSize(info.vedioSize());
        msg.setEncryptKey(info.encryptKey());
        msg.setDocID(info.docID());
        msg.setValidity(info.validity());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * conferType maps to Type; comment copies by name.
     */
    private static MsgConference msg2Conference(VimService.MsgConference info){
        MsgConference msg = new MsgConference();
        msg.setType(info.conferType());
        msg.setComment(info.comment());
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * Receivers are copied by stringVector2List, which closes that vector.
     */
    private static MsgMail msg2Mail(VimService.MsgMail info){
        MsgMail msg = new MsgMail();
        msg.setSenderName(info.senderName());
        msg.setSenderAddress(info.senderAddress());
        msg.setSubject(info.subject());
        msg.setContent(info.content());
        msg.setReceivers(stringVector2List(info.receivers()));
        setChatMsg(msg,info);
        return msg;
    }

    /**
     * The reverse of the MsgWeb reader: four link fields, then setMsg.
     */
    private static VimService.MsgWeb msg2Web(MsgWeb info){
        VimService.MsgWeb msg = new VimService.MsgWeb();
        msg.desc(info.getDesc());
        msg.img(info.getImg());
        msg.title(info.getTitle());
        msg.url(info.getUrl());
        setMsg(msg,info);
        return msg;
    }

    /**
     * Bad words are not written back; only the reader copies them.
     */
    private static VimService.MsgText msg2Txt(MsgText info){
        VimService.MsgText msg = new VimService.MsgText();
        msg.isDelay(info.isDelay());
        msg.delayTime(info.getDelayTime());
        msg.isRbtMsg(info.isRbtMsg());
        msg.isReceipt(info.isReceipt());
        msg.isReceiptAll(info.isReceiptAll());
        msg.fontSize(info.getFontSize());
        setMsg(msg,info);
        return msg;
    }

    /**
     * Only the header is written, since the model has no fields of its own.
     */
    private static VimService.MsgDynExpression msg2DynExpression(MsgDynExpression info){
        VimService.MsgDynExpression msg = new VimService.MsgDynExpression();
        setMsg(msg,info);
        return msg;
    }

    /**
     * Each boolean becomes "1" or "0", which the reader turns back into the same booleans.
     */
    private static VimService.MsgTask msg2Task(MsgTask info){
        VimService.MsgTask msg = new VimService.MsgTask();
        msg.timeTask(info.getTimeTask());
        // the service takes these flags as "1"/"0" strings
        msg.isFinish(info.isFinish() ? "1" : "0");
        msg.isTask(info.isTask() ? "1" : "0");
        msg.isRead(info.isRead() ? "1" : "0");
        msg.fontSize(info.getFontSize());
        setMsg(msg,info);
        return msg;
    }

    /**
     * The cast narrows the media time to int for the service field.
     */
    private static VimService.MsgAudio msg2Audio(MsgAudio info){
        VimService.MsgAudio msg = new VimService.MsgAudio();
        msg.meidaUrl(info.getMediaUrl());
        msg.localPath(info.getLocalPath());
        msg.encryptKey(info.getEncryptKey());
        msg.fileName(info.getFileName());
        msg.mediaTime((int)info.getMediaTime());
        msg.status(info.getStatus());
        setMsg(msg,info);
        return msg;
    }

    // ---- from ModelConvert.8.java ----

	private static VimService.MsgPosition msg2Position(MsgPosition msg) {
		// Position text goes back into the service name field.
		VimService.MsgPosition location = new VimService.MsgPosition();
		location.isDelay(msg.isDelay());
		location.isReceipt(msg.isReceipt());
		location.delayTime(msg.getDelayTime());
		location.latitude(msg.getLatitude());
		location.longitude(msg.getLongitude());
		location.name(msg.getPosition());
		setMsg(location, msg);
		return location;
	}

	/**
	 * The local paths go back to thumbPath and mainPath; validity is not written, unlike the
	 * reader.
	 */
	private static VimService.MsgImg msg2Image(MsgImg msg) {
		VimService.MsgImg image = new VimService.MsgImg();
		image.fileName(msg.getFileName());
		image.mainUrl(msg.getMainUrl());
		image.thumbUrl(msg.getThumbUrl());
		image.thumbPath(msg.getThumbLocalPath());
		image.mainPath(msg.getMainLocalPath());
		image.isDelay(msg.isDelay());
		image.isReceipt(msg.isReceipt());
		image.delayTime(msg.getDelayTime());
		image.encryptKey(msg.getEncryptKey());
		image.height(msg.getHeight());
		image.width(msg.getWidth());
		image.isCmd(msg.isCmd());
		image.imageContents(msg.getContent());
		image.buddyId(msg.getBuddyId());
		image.thumBbinary(msg.getThumbBinary());
		setMsg(image, msg);
		return image;
	}

	/**
	 * LocalPath goes back to filePath; validity is not written.
	 */
	private static VimService.MsgFile msg2File(MsgFile msg) {
		VimService.MsgFile file = new VimService.MsgFile();
		file.fileName(msg.getFileName());
		file.filePath(msg.getLocalPath());
		file.encryptKey(msg.getEncryptKey());
		file.url(msg.getUrl());
		file.fileId(msg.getFileID());
		file.size(msg.getSize());
		file.states(msg.getStates());
		file.isDelay(msg.isDelay());
		file.isReceipt(msg.isReceipt());
		file.delayTime(msg.getDelayTime());
		file.docID(msg.getDocID());
		// The folder flag is sent as byte 1 or 0.
		file.isFolder(msg.isFolder() ? (byte) 1 : (byte) 0);
		file.isResume(msg.isResume());
		setMsg(file, msg);
		return file;
	}

	/**
	 * Copies delay, receipt and media URL, then setMsg.
	 */
	private static VimService.MsgCard msg2Card(MsgCard msg) {
		VimService.MsgCard card = new VimService.MsgCard();
		card.isDelay(msg.isDelay());
		card.isReceipt(msg.isReceipt());
		card.delayTime(msg.getDelayTime());
		card.mediaUrl(msg.getMediaUrl());
		setMsg(card, msg);
		return card;
	}

	/**
	 * Copies the tip fields back to their service names.
	 */
	private static VimService.MsgTip msg2Tip(MsgTip msg) {
		VimService.MsgTip tp = new VimService.MsgTip();
		tp.fileInfo(msg.getFileInfo());
		tp.operType(msg.getOprType());
		tp.operUser(msg.getOprUser());
		tp.tipTime(msg.getTipTime());
		tp.tipType(msg.getTipType());
		tp.userInfo(msg.getUserInfo());
		setMsg(tp, msg);
		return tp;
	}

	/**
	 * The news items go through newsList2Service, which never returns null.
	 */
	private static VimService.MsgPicWithText msg2News(MsgNews msg) {
		VimService.MsgPicWithText picWithText = new VimService.MsgPicWithText();
		picWithText.vtPtBean(newsList2Service(msg.getList()));
		setMsg(picWithText, msg);
		return picWithText;
	}


	/**
	 * Null or empty gives an empty vector; otherwise a vector of the list's size is filled in
	 * order with one picture-text entry per item.
	 */
	private static PicTextBeanVector newsList2Service(List<NewsBean> info) {
		PicTextBeanVector infoVector;
		if (info == null || info.size() < 1) {
			infoVector = new PicTextBeanVector();
		} else {
			int size = info.size();
			infoVector = new PicTextBeanVector(size);
			for (int i = 0; i < size; i++) {
				NewsBean newsBean = info.get(i);
				picTextBean newBean = new picTextBean();
				newBean.index(newsBean.getIndex());
				newBean.url(newsBean.getUrl());
				newBean.title(newsBean.getTitle());
				newBean.dsc(newsBean.getDsc());
				newBean.picUrl(newsBean.getPicUrl());
				infoVector.put(i, newBean);
			}
		}

		return infoVector;
	}

	/**
	 * Rebuilds the per-type vectors from the model's type-keyed map. Each list is cast to the
	 * subclass for its key; keys with no case, such as voice or revoke, are skipped, and empty
	 * lists send no vector.
	 */
	private static VimService.MsgCombine msg2Multi(MsgCombine msg) {
		VimService.MsgCombine multi = new VimService.MsgCombine();
		Map<Integer, List> map = msg.getMap();
		if (map != null && map.size() > 0) {
			// keySet order does not matter, because each type writes only its own vector field.
			for (int type : map.keySet()) {
				List cacheList = map.get(type);
				if (cacheList != null && cacheList.size() > 0) {
					int size = cacheList.size();
					switch (type) {
						case ChatMsgApi.TYPE_TEXT: {
							MsgTextVector texts = new MsgTextVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgText info = msg2Txt((MsgText) cacheList.get(i));
								texts.put(i, info);
							}
							multi.mVt_TextMsg(texts);
							break;
						}
						case ChatMsgApi.TYPE_AUDIO: {
							MsgAudioVector textMsg = new MsgAudioVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgAudio info = msg2Audio((MsgAudio) cacheList.get(i));
								textMsg.put(i, info);
							}
							multi.mVt_AudMsg(textMsg);
							break;
						}
						case ChatMsgApi.TYPE_IMAGE: {
							MsgImgVector imgMsg = new MsgImgVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgImg info = msg2Image((MsgImg) cacheList.get(i));
								imgMsg.put(i, info);
							}
							multi.mVt_ImgMsg(imgMsg);
							break;
						}
						case ChatMsgApi.TYPE_POSITION: {
							MsgPositionVector posMsg = new MsgPositionVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgPosition info = msg2Position((MsgPosition) cacheList.get(i));
								posMsg.put(i, info);
							}
							multi.mVt_PosMsg(posMsg);
							break;
						}
						case ChatMsgApi.TYPE_CARD: {

							MsgCardVector cardMsg = new MsgCardVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgCard info = msg2Card((MsgCard) cacheList.get(i));
								cardMsg.put(i, info);
							}
							multi.mVt_CardMsg(cardMsg);
							break;
						}
						case ChatMsgApi.TYPE_FILE: {
							MsgFileVector fileMsg = new MsgFileVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgFile info = msg2File((MsgFile) cacheList.get(i));
								fileMsg.put(i, info);
							}
							multi.mVt_FileMsg(fileMsg);
							break;
						}
						case ChatMsgApi.TYPE_WEB_LINK: {

							MsgWebVector webMsg = new MsgWebVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgWeb info = msg2Web((MsgWeb) cacheList.get(i));
								webMsg.put(i, info);
							}
							multi.mVt_WebMsg(webMsg);
							break;
						}
						case ChatMsgApi.TYPE_NEWS:

							MsgPicWithTextVector picWithTextVector = new MsgPicWithTextVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgPicWithText info = msg2News((MsgNews) cacheList.get(i));
								picWithTextVector.put(i, info);
							}
							multi.mVt_PicTextMsg(picWithTextVector);
							break;

						case ChatMsgApi.TYPE_TASK:

							MsgTaskVector taskMsg = new MsgTaskVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgTask info = msg2Task((MsgTask) cacheList.get(i));
								taskMsg.put(i, info);
							}
							multi.mVt_TaskMsg(taskMsg);
							break;
						case ChatMsgApi.TYPE_DYNAMIC:

							MsgDynExpressionVector dyn1Msg = new MsgDynExpressionVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgDynExpression info = msg2DynExpression((MsgDynExpression) cacheList.get(i));
								dyn1Msg.put(i, info);
							}
							multi.mVt_Dy1Msg(dyn1Msg);
							break;

						case ChatMsgApi.TYPE_TEMPL:

							MsgMasterplateVector temlMsg = new MsgMasterplateVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgMasterplate info = msg2Masterplate((MsgMasterplate) cacheList.get(i));
								temlMsg.put(i, info);
							}
							multi.mVt_TemlMsg(temlMsg);
							break;

						case ChatMsgApi.TYPE_CUSTOM_DYNAMIC:

							MsgDynExpression2Vector dy2Msg = new MsgDynExpression2Vector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgDynExpression2 info = msg2DynExpression2((MsgDynExpression2) cacheList.get(i));
								dy2Msg.put(i, info);
							}
							multi.mVt_Dy2Msg(dy2Msg);
							break;

						case ChatMsgApi.TYPE_IMAGE_MULTI:

							MsgNineBlockVector nineMsg = new MsgNineBlockVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgNineBlock info = msg2NineBlock((MsgNineBlock) cacheList.get(i));
								nineMsg.put(i, info);
							}
							multi.mVt_NineMsg(nineMsg);
							break;

						case ChatMsgApi.TYPE_MINI_VIDEO:

							MsgMiniVedioVector minivideoMsg = new MsgMiniVedioVector(size);
							for (int i = 0; i < size; i++) {
								VimService.MsgMiniVedio info = msg2MiniVideo((MsgMiniVideo) cacheList.get(i));
								minivideoMsg.put(i, info);
							}
							multi.mVt_MiniVedioMsg(minivideoMsg);
							break;

					}
				}

			}

		}
		setMsg(multi, msg);
		return multi;
	}

	/**
	 * Copies video fields back to their service names, then setMsg.
	 */
	private static VimService.MsgVedio msg2Video(MsgVideo msg) {
		VimService.MsgVedio video = new VimService.MsgVedio();
		video.channelID(msg.getChannelID());
		video.isSipChat(msg.getIsSip());
		video.videoType(msg.getType());
		video.videostatus(msg.getStatus());
		video.key(msg.getKey());
		video.version(msg.getVersion());
		video.msgModel(msg.getMsgModel());
		video.msgInfo(msg.getMsgInfo());
		setMsg(video, msg);
		return video;
	}

	/**
	 * Copies the extended type and session, then setMsg.
	 */
	private static VimService.MsgVoice msg2Voice(MsgVoice msg) {
		VimService.MsgVoice voiceMsg = new VimService.MsgVoice();
		voiceMsg.extendMsgType(msg.getExtendMsgType());
		voiceMsg.session(msg.getSession());
		setMsg(voiceMsg, msg);
		return voiceMsg;
	}

	/**
	 * Copies the revoked message id, then setMsg.
	 */
	private static VimService.MsgRevoke msg2Revoke(MsgRevoke msg) {
		VimService.MsgRevoke reVoke = new VimService.MsgRevoke();
		reVoke.revokeMsgId(msg.getRevokeMsgId());
		setMsg(reVoke, msg);
		return reVoke;
	}

	/**
	 * Copies the template fields back, then setMsg.
	 */
	private static VimService.MsgMasterplate msg2Masterplate(MsgMasterplate msg) {
		VimService.MsgMasterplate msgMasterplate = new VimService.MsgMasterplate();
		msgMasterplate.content(msg.getContent());
		msgMasterplate.createTime(msg.getCreateTime());
		msgMasterplate.detailUrl(msg.getDetailUrl());
		msgMasterplate.title(msg.getTitle());
		msgMasterplate.toUsers(msg.getToUsers());
		msgMasterplate.status(msg.getStatus());
		msgMasterplate.statColor(msg.getStatColor());
		msgMasterplate.titleColor(msg.getTitleColor());
		msgMasterplate.type(msg.getType());
		msgMasterplate.titleBGColor(msg.getTitleBGColor());
		msgMasterplate.fields(msg.getFields());
		msgMasterplate.creator(msg.getCreator());
		setMsg(msgMasterplate, msg);
		return msgMasterplate;

	}

	/**
	 * Images are written only when the list is non-empty; validity is not written, unlike the
	 * reader.
	 */
	private static VimService.MsgNineBlock msg2NineBlock(MsgNineBlock msg) {
		VimService.MsgNineBlock ml = new VimService.MsgNineBlock();
		List<NineImgBean> list = msg.getNine();
		if (list != null && list.size() > 0) {
			int size = list.size();
			ImgMsgInnerVector imgInner = new ImgMsgInnerVector(size);
			for (int i = 0; i < size; i++) {
				NineImgBean info = list.get(i);
				ImgMsgInner nineImgBean = new ImgMsgInner();
				nineImgBean.fileName(info.getFileName());
				nineImgBean.mainUrl(info.getMainUrl());
				nineImgBean.thumbUrl(info.getThumbUrl());
				nineImgBean.thumbPath(info.getThumbLocalPath());
				nineImgBean.mainPath(info.getMainLocalPath());
				nineImgBean.encryptKey(info.getEncryptKey());
				nineImgBean.height(info.getHeight());
				nineImgBean.width(info.getWidth());
				nineImgBean.imageContents(info.getContent());
				nineImgBean.buddyId(info.getBuddyId());
				imgInner.put(i, nineImgBean);
			}
			ml.nine(imgInner);
		}
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * Validity is not written here, though msg2MiniVedio reads it back.
	 */
	private static VimService.MsgMiniVedio msg2MiniVideo(MsgMiniVideo msg) {
		VimService.MsgMiniVedio ml = new VimService.MsgMiniVedio();
		ml.buddyId(msg.getBuddyId());
		ml.brustFlag(msg.getBrustFlag());
		ml.preImgPath(msg.getPreImgUrl());
		ml.vedioFileName(msg.getFileUrl());
		ml.localPreImgPath(msg.getLocalImgPath());
		ml.localVedioPath(msg.getLocalVideoPath());
		ml.vedioHight(msg.getHeight());
		ml.vedioLenth(msg.getLength());
		ml.vedioWideth(msg.getWidth());
		ml.vedioSize(msg.getSize());
		ml.encryptKey(msg.getEncryptKey());
		ml.docID(msg.getDocID());
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * Packet type and id map back to typeSendHongBao and myHongBaoId.
	 */
	private static VimService.MsgRedPacket msg2RedPacket(MsgRedPacket msg) {
		VimService.MsgRedPacket ml = new VimService.MsgRedPacket();
		ml.typeSendHongBao(msg.getPacketType());
		ml.myHongBaoId(msg.getPacketID());
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * 新动态表情
	 */
	private static VimService.MsgDynExpression2 msg2DynExpression2(MsgDynExpression2 msg) {
		// Copies the custom dynamic expression fields back, then setMsg.
		VimService.MsgDynExpression2 ml = new VimService.MsgDynExpression2();
		ml.code(msg.getCode());
		ml.emoji(msg.getEmoji());
		ml.mdCode(msg.getMdCode());
		ml.meaning(msg.getMeaning());
		ml.DyType(msg.getDyType());
		ml.textSize(msg.getTextSize());
		setMsg(ml, msg);
		return ml;
	}

	/**
	 * 会议消息转换
	 */
	private static VimService.MsgConference msg2Conference(MsgConference msg) {
		// Copies comment and type back, then setMsg.
		VimService.MsgConference conference = new VimService.MsgConference();
		conference.comment(msg.getComment());
		conference.conferType(msg.getType());
		setMsg(conference, msg);
		return conference;
	}

	/**
	 * 邮件消息转换
	 */
	private static VimService.MsgMail msg2Mail(MsgMail msg) {
		// Null or empty receivers give an empty StringVector through stringList2Vector.
		VimService.MsgMail mail = new VimService.MsgMail();
		mail.senderName(msg.getSenderName());
		mail.senderAddress(msg.getSenderAddress());
		mail.subject(msg.getSubject());
		mail.content(msg.getContent());
		/* send to */
		mail.receivers(stringList2Vector(msg.getReceivers()));
		setMsg(mail, msg);
		return mail;
	}

	/*--------------------------转换敏感词model---------------------------*/
	protected static BadWord badWord2Model(VimService.BadWord service) {
		// Null gives null; the word list vector is closed by stringVector2List.
		BadWord badWord;
		if (service == null) {
			badWord = null;
		} else {
			badWord = new BadWord();

			badWord.setType(service.badWordType());
			badWord.setList(stringVector2List(service.badWordList()));
		}

		return badWord;
	}

	/**
	 * Copies the shared header into any service message. Resend status 4 adds 0x200 and status 3
	 * adds 0x100 to the type: a text message of type 0x01 that failed to send goes out as 0x201,
	 * which calculateMsgStatus later reads as status 4.
	 */
	private static <E extends VimService.Msg, T extends ChatMsg> void setMsg(E service, T chatMsg) {
		int msgType = chatMsg.getMsgType();
		// resend status 4: send failed, 3: upload failed
		if (chatMsg.getResendStatus() == 4) {
			msgType = chatMsg.getMsgType() | 0x00000200;
		} else if (chatMsg.getResendStatus() == 3) {
			msgType = chatMsg.getMsgType() | 0x00000100;
		}
		// A message without a server id (0) sends its local id as msgId, the reverse of the
		// fallback in setChatMsg; userPic is taken from AvatarUrl.
		service.isBurn(chatMsg.getBurn())
				.activeType(chatMsg.getActiveType())
				.msgType(msgType)
				.noStore(chatMsg.getNoStore())
				.isPrivateMsg(chatMsg.getPrivateMsg())
				.msgId(chatMsg.getMsgID() == 0 ? chatMsg.getLocalID() : chatMsg.getMsgID())
				.targetId(chatMsg.getTargetID())
				.localId(chatMsg.getLocalID())
				.fromId(chatMsg.getFromID())
				.toId(chatMsg.getToID())
				.relatedMsgId(chatMsg.getRelatedMsgID())
				.time(chatMsg.getTime())
				.timeZone(chatMsg.getTimeZone())
				.body(chatMsg.getBody())
				.msgProperties(chatMsg.getMsgProperties())
				.format(chatMsg.getFormat())
				.relatedUsers(longVector2Service(chatMsg.getRelatedUsers()))
				.limitRange(longVector2Service(chatMsg.getLimitRange()))
				.deal(chatMsg.isDeal())
				.userName(chatMsg.getName())
				.userPic(chatMsg.getAvatarUrl())
				.isOri(chatMsg.isOrigin())
				.isFeather(chatMsg.getFeather())
				.languageType(chatMsg.getLanguageType())
				.preDefined(chatMsg.getPreDefined());


	}

	//用于校验该ChatMsg是序列化数据还是返回异常数据
	private static boolean isExceptionMsg(int msgType) {
		// True when any bit above the low eight is set: 0x0105 counts, 0x0005 does not.
		return (msgType & 0xFFFFFF00) != 0;
	}

	//用于校验msmType是否是失败数据
	private static boolean isFailureMsg(int msgType) {
		// Tests the bits of 0x0F00; 0x0205 counts, 0x1005 does not.
		return (msgType & 0x00000F00) != 0;
	}

	//校验是否处于上传中(仅用于上传文件、图片、视频等)
	private static boolean isUploadingMsg(int msgType) {
		// Tests the bits of 0xF000; 0x1005 counts, 0x0105 does not.
		return (msgType & 0x0000F000) != 0;
	}

	//校验是否上传失败（仅用于上传文件、图片、视频等）
	private static boolean isUpLoadFailureMsg(int msgType) {
		// Tests the 0x100 bit alone; 0x0102 counts, 0x0202 does not.
		return (msgType & 0x00000100) == 0x00000100;
	}

	//校验是否发送失败 (非上传)
	private static boolean isSendFailureMsg(int msgType) {
		// Tests the 0x200 bit alone; 0x0202 counts, 0x0102 does not.
		return (msgType & 0x00000200) == 0x00000200;
	}

	//根据上传状态计算msgType
	private static int calculateUploadFailureMsgType(int msgType) {
		// Sets the 0x100 bit: 0x02 becomes 0x102.
		return msgType | 0x00000100;
	}

	//根据发送状态计算msgType
	private static int calculateSendFailureMsgType(int msgType) {
		// Sets the 0x200 bit: 0x02 becomes 0x202.
		return msgType | 0x00000200;
	}

	//重新计算一次msgType
	private static int reCalculateMsgType(int msgType) {
		//如果是异常类型则取低八位
		if (isExceptionMsg(msgType)) {
			// Keeps only the low eight bits: 0x0203 becomes 0x03.
			msgType = msgType & 0x000000FF;
		}
		return msgType;
	}

	//根据msgType计算status: 1 成功, 2 上传中, 3 上传失败, 4 发送失败
	private static int calculateMsgStatus(int msgType) {
		// Checks in order of priority: any 0xF000 bit means uploading (2) even when 0x100 is also
		// set. For example 0x1102 gives 2, 0x0102 gives 3, 0x0202 gives 4 and 0x0002 gives 1; any
		// other high bit, such as 0x10000, also gives 4.
		int status = 1;
		if (isExceptionMsg(msgType)) {
			if (isUploadingMsg(msgType)) {
				status = 2;
			} else if (isUpLoadFailureMsg(msgType)) {
				status = 3;
			} else {
				status = 4;
			}
		}
		return status;
	}
}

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

class ModelConvert {
    /**
     * Output appears only in debug mode and only for non-empty text. It is logged at error level
     * under the tag "ServiceConvert".
     */
    private static void log(String message) {
        if (!TextUtils.isEmpty(message) && VIMClient.isDebugMode()) {
            Log.e("ServiceConvert", message);
        }
    }

    // Model -> Service
    public static VimService.Chat chat2Service(Chat chat) {
        // A null chat yields an empty service Chat, not null, unlike contact2Service and
        // groupUpdate2Service, which return null.
        VimService.Chat recentContact = new VimService.Chat();
        if (chat == null) {
            return recentContact;
        }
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

        user2Service(chat, recentContact);

        return recentContact;
    }

    // Model -> Service
    static <E extends ChatMsg> VimService.Msg chatMsg2Service(E chatMsg) {
        // Only messages not marked as origin are converted per type; origin messages, and any type
        // not listed below, go through the generic setMsg path instead. Each cast assumes the
        // message object is the subclass that matches its type code, so a mismatch throws
        // ClassCastException here.
        if (!chatMsg.isOrigin()) {
            //  消息转译
            switch (chatMsg.getMsgType()) {
                case 2:
                    return msg2Txt((MsgText) chatMsg);
                case 3:
                    return msg2Audio((MsgAudio) chatMsg);
                case 5:
                    return msg2Image((MsgImg) chatMsg);
                case 14:
                    return msg2Video((MsgVideo) chatMsg);
                case 6:
                    return msg2File((MsgFile) chatMsg);
                case 7:
                    return msg2Card((MsgCard) chatMsg);
                case 4:
                    return msg2Position((MsgPosition) chatMsg);
                case 8:
                    return msg2Tip((MsgTip) chatMsg);
                case 18:
                    return msg2Revoke((MsgRevoke) chatMsg);
                case 13:
                    return msg2Multi((MsgCombine) chatMsg);
                case 19:
                    return msg2DynExpression((MsgDynExpression) chatMsg);
                case 15:
                    return msg2Conference((MsgConference) chatMsg);
                case 16:
                    return msg2Voice((MsgVoice) chatMsg);
                case 17:
                    return msg2Task((MsgTask) chatMsg);
                case 31:
                    return msg2Mail((MsgMail) chatMsg);
                case 88:
                    return msg2RedPacket((MsgRedPacket) chatMsg);
                case 27:
                    return msg2DynExpression2((MsgDynExpression2) chatMsg);
                case 89:
                    return msg2MiniVideo((MsgMiniVideo) chatMsg);
                case 26:
                    return msg2Masterplate((MsgMasterplate) chatMsg);
                case 12:
                    return msg2News((MsgNews) chatMsg);
                case 9:
                    return msg2Web((MsgWeb) chatMsg);
                case 28:
                    return msg2NineBlock((MsgNineBlock) chatMsg);
                // Unknown type codes are not an error: they fall through to the generic conversion
                // below.
                default:
                    break;
            }
        }
        VimService.Msg msg = new VimService.Msg();
        setMsg(msg, chatMsg);
        return msg;
    }

    static VimService.LongVector longVector2Service(List<Long> longs) {
        VimService.LongVector result = new VimService.LongVector();
        // A null or empty list yields an empty vector. Otherwise the vector is resized first,
        // because put(i, ...) writes by index into existing slots.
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
     * There is no null check, so a null vector throws. The vector is closed before returning, so
     * the caller must not use it afterwards.
     */
    static List<Long> longVector2Model(VimService.LongVector vector) {
        int size = (int) vector.size();
        List<Long> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(vector.get(i));
        }
        CallBackHelper.closeService(vector);
        return list;
    }

    static VimService.OptionalStringVector strList2Optvector(List<String> strings) {
        VimService.OptionalStringVector result = new VimService.OptionalStringVector();
        // A null list gives an optional with no value, which is "not set". An empty list gives an
        // optional holding an empty vector, which is a different thing.
        if (strings != null) {
            VimService.StringVector strVector = stringList2Vector(strings);
            result.put(strVector);
        }
        return result;
    }

    /**
     * A null input returns null, not an empty list. The input is closed after its values are
     * copied.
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

    static VimService.Contact contact2Service(Contact contact) {
        if (contact == null) {
            return null;
        }
        VimService.Contact result = new VimService.Contact();
        result.id(long2OptLong(contact.getID()));
        // The flag fields are tri-state. A getter value of 0 means "not set", and the optional
        // stays empty so the service leaves the field as it is. Otherwise true is sent as 1 and
        // false as 2, never as 0.
        if (contact.getIsStar() != 0) {
            result.isStar(byte2OptByte(contact.isStar() ? (byte) 1 : (byte) 2));
        }
        if (contact.getIsApp() != 0) {
            result.isApp(byte2OptByte(contact.isApp() ? (byte) 1 : (byte) 2));
        }
        if (contact.getIsHidden() != 0) {
            result.isHidden(byte2OptByte(contact.isHidden() ? (byte) 1 : (byte) 2));
        }
        // A null remark leaves the field unset. An empty string is still sent, so "" clears the
        // remark rather than skipping it.
        if (contact.getRemark() != null) {
            result.remark(string2OptString(contact.getRemark()));
        }
        if (contact.getChatImg() != null) {
            result.chatImg(string2OptString(contact.getChatImg()));
        }
        // Only positive disturb settings are sent; 0 or a negative value leaves the field unset.
        if (contact.getDisturbSet() > 0) {
            result.disturbSet(byte2OptByte(contact.getDisturbSet()));
        }

        return result;
    }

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

    private static Chat chat2Model(VimService.Chat recentContact) {
        Chat recontact = new Chat();
        // The status and the type are both derived from the raw service msgType, so the order of
        // these two lines does not matter. The type is passed through reCalculateMsgType here,
        // just as chat2Service does in the other direction.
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

        user2Model(recentContact, recontact);
        log("recontact:" + recontact.toAllString());
        // After closing, recentContact must not be read. The caller's vector is closed separately
        // in chatVector2List.
        CallBackHelper.closeService(recentContact);

        return recontact;
    }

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

    static Contact contact2Model(VimService.Contact result) {
        if (result == null) {
            return null;
        }
        Contact contact = new Contact();
        // Only 1 reads as true. Both 2 (the "false" value written by contact2Service) and any
        // other value read as false.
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
        contact.setEmails(optStrVector2List(result.emails()));
        contact.setPhones(optStrVector2List(result.phones()));
        contact.setDisturbSet(result.disturbSet().value().get());
        contact.setAccountTypes(accountTypes2Model(result.accounts()));
        user2Model(result, contact);
        log("contact:" + contact.toString());
        // The service object is closed only after every field has been read, including emails and
        // phones. Those two vectors are already closed inside optStrVector2List.
        CallBackHelper.closeService(result);

        return contact;
    }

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
     * This is the overload for the plain ContactVector; the one above takes ContactSharedVector.
     * Both close the vector and return null for null input.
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

    static List<EnterpriseDictionary> enterpriseVector2List(VimService.EntDictVector vector) {
        if (vector == null) {
            return null;
        }
        int size = (int) vector.size();
        List<EnterpriseDictionary> enterpriseVector = new ArrayList<EnterpriseDictionary>(size);
        // The index is a long only because of how get is called. size has already been narrowed to
        // int above, so a vector with more than Integer.MAX_VALUE entries would not be copied
        // correctly.
        for (long i = 0; i < size; i++) {
            enterpriseVector.add(enterpriseDictionary2Model(vector.get(i)));
        }
        CallBackHelper.closeService(vector);
        return enterpriseVector;
    }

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

    static PhoneBookContact phoneBookContact2Model(VimService.PhoneBookContact service) {
        // A null service object yields an empty PhoneBookContact, not null. The same holds for
        // localPhoneBook2Model and the two *2Service builders below.
        PhoneBookContact phoneBookContact = new PhoneBookContact();
        if (service != null) {
            phoneBookContact.setPhone(service.contactNum());
            phoneBookContact.setName(service.name());
            phoneBookContact.setSource(service.source());
        }
        return phoneBookContact;

    }

    static VimService.PhoneBookContactVector phoneBookContactVector2Service(List<PhoneBookContact> phoneBookContactList) {
        VimService.PhoneBookContactVector result = new VimService.PhoneBookContactVector();
        if (phoneBookContactList == null || phoneBookContactList.size() <= 0) {
            return result;
        }
        int size = phoneBookContactList.size();
        result.resize(size);
        // Any failure while filling leaves the vector resized to 0, so the caller gets an empty
        // vector instead of a partly filled one. The exception is logged and not rethrown.
        try {
            for (int i = 0; i < size; i++) {
                result.put(i, phoneBookContact2Service(phoneBookContactList.get(i)));
            }
        } catch (Exception e) {
            result.resize(0);
            VIMLog.e("ModelConvert", "phoneBookContactVector2Service Exception:" + e.toString());
        }

        return result;
    }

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


    static VimService.localPhoneBookVector localPhoneBookVector2Service(List<LocalPhoneBook> localPhoneBookList) {
        VimService.localPhoneBookVector result = new VimService.localPhoneBookVector();
        if (localPhoneBookList == null || localPhoneBookList.size() <= 0) {
            return result;
        }
        int size = localPhoneBookList.size();
        // Unlike phoneBookContactVector2Service, nothing is caught here, so an exception while
        // filling reaches the caller.
        result.resize(size);

        for (int i = 0; i < size; i++) {
            result.put(i, localPhoneBook2Service(localPhoneBookList.get(i)));
        }

        return result;
    }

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
     * Null input returns null. The contact and recommend users are built by user2Model with no
     * existing target passed in.
     */
    static RecommendContact RecommendContact2Model(VimService.RecommendContact service) {
        if (service == null) {
            return null;
        }
        RecommendContact recommendContact = new RecommendContact();
        recommendContact.setPbContact(phoneBookContact2Model(service.pbContact()));
        recommendContact.setContact(user2Model(service.contact(), null));
        recommendContact.setRecommend(user2Model(service.recommend(), null));
        recommendContact.setIsBuddy(service.isBuddy());
        return recommendContact;
    }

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
     * Each optional field is unwrapped with value(), and the numeric ones also with get(), so this
     * expects the service Group to carry every one of these fields.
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

    static VimService.GroupUpdate groupUpdate2Service(GroupUpdate groupUpdate) {
        if (groupUpdate == null) {
            return null;
        }

        VimService.GroupUpdate result = new VimService.GroupUpdate();

        // Name and icon are skipped when null or empty, so an empty value cannot clear them.
        // Brief, bulletin, background URL and extend properties are skipped only when null, so ""
        // is sent and clears the field.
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

        // 0 means "leave unchanged" for the search and message-content-mode settings; any other
        // byte is sent as given.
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


    static VimService.OptionalString string2OptString(String str) {
        VimService.OptionalString optionalString = new VimService.OptionalString();
        optionalString.put(str);
        return optionalString;
    }

    /**
     * byteValue() on a null Byte throws, so callers must pass a real value. The callers in this
     * class pass primitives that are boxed automatically.
     */
    static VimService.OptionalByte byte2OptByte(Byte b) {
        VimService.OptionalByte optionalByte = new VimService.OptionalByte();
        optionalByte.put(b.byteValue());
        return optionalByte;
    }

    static VimService.OptionalLong long2OptLong(long l) {
        VimService.OptionalLong optionalLong = new VimService.OptionalLong();
        optionalLong.put(l);
        return optionalLong;
    }

    static VimService.OptionalInt int2OptInt(int it) {
        VimService.OptionalInt optional = new VimService.OptionalInt();
        optional.put(it);
        return optional;
    }

    static VimService.OptionalBool boolean2OptInt(boolean it) {
        VimService.OptionalBool optional = new VimService.OptionalBool();
        optional.put(it);
        return optional;
    }

}

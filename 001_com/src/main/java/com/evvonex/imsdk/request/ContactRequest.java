/*
 * Forwards contact operations to a VimService.IContactService that the caller passes on every
 * call; the class itself keeps no state besides its log tag. Model objects go in through
 * ModelConvert, and ResultCallBack instances are wrapped by CallBackHelper into the service's
 * callback types. The reg* methods install listeners for events the service pushes, the
 * asynchronous requests answer once through the wrapped callback, and the synchronous queries fill
 * a fresh service container and then convert it. Many requests check their arguments first and
 * stop through paramErrorCallback from SDKRequest, so the service is not reached.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.bean.InviteCodeUser;
import com.evvonex.imsdk.bean.LocalPhoneBook;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimService;

public class ContactRequest extends SDKRequest {
    /**
     * Used as the tag for every VIMLog line below; it holds the simple class name,
     * "ContactRequest".
     */
    private static final String TAG = ContactRequest.class.getSimpleName();

    /**
     * 注册联系人头像变更回调
     */
    public static void regContactHeadImgUpdateCb(VimService.IContactService contact,
                                                 ResultCallBack<Long, String, Void> cb) {
        // The adapter delivers each head image update to cb as a Long and a String.
        contact.regContactHeadImgUpdateCb(CallBackHelper.cbLongStr(cb));
    }

    /**
     * method desc：注册联系人在线状态变更回调
     */
    public static void regPresentCb(VimService.IContactService contact,
                                    ResultCallBack<OnlineState, Void, Void> cb) {
        // The adapter delivers each online state change to cb as an OnlineState.
        contact.regPresentCb(CallBackHelper.cbOnlineState(cb));
    }

    public static void regOperateBuddyCb(VimService.IContactService contact,
                                         ResultCallBack<Integer, Contact, Void> cb) {
        // The adapter delivers each buddy operation event to cb as an Integer together with the
        // affected Contact.
        contact.regOperateBuddyCb(CallBackHelper.cbIntContact(cb));
    }

    /**
     * method desc：注册用户好友背景头像更新回调
     */
    public static void regContactBackImgUpdateCb(VimService.IContactService contact,
                                                 ResultCallBack<Long, String, Void> cb) {
        // Uses the same Long/String adapter as the head image registration, but it is registered
        // on the service's background image hook.
        contact.regContactBackImgUpdateCb(CallBackHelper.cbLongStr(cb));
    }

    /**
     * 注册获取联系人列表回调
     */
    public static void regBuddyListCb(VimService.IContactService contact,
                                      ResultCallBack<Integer, List<Contact>, Void> cb) {
        // The adapter converts the service's contact vector into a List<Contact> and passes it to
        // cb with an Integer.
        contact.regBuddyListCb(CallBackHelper.cbIntContactVector(cb));
    }

    /**
     * method desc：添加联系人申请
     */
    public static void addContact(VimService.IContactService contact, long userId,
                                  String remark, String reason,
                                  ResultCallBack cb) {
        // A null remark or reason is replaced with an empty string, so the service call always
        // receives non-null strings.
        if (remark == null) {
            remark = "";
        }
        if (reason == null) {
            reason = "";
        }
        VIMLog.i(TAG, "--->>>addContact<<<---");
        contact.addContact(userId, remark, reason, CallBackHelper.cbError(cb));
    }

    /**
     * Works like addContact, with the same null-to-empty normalization, but calls the service's
     * no-verify entry instead.
     */
    public static void addContactNoVerify(VimService.IContactService contact, long userId,
                                          String remark, String reason,
                                          ResultCallBack cb) {
        if (remark == null) {
            remark = "";
        }
        if (reason == null) {
            reason = "";
        }
        VIMLog.i(TAG, "--->>>addContactNoVerify<<<---");
        contact.addContactNoVerify(userId, remark, reason, CallBackHelper.cbError(cb));
    }

    public static void getVerifyType(VimService.IContactService contact, long userId,
                                     ResultCallBack<ContactVerifyType, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getVerifyType<<<---");
        // Answers asynchronously: the adapter hands cb a ContactVerifyType built from the service
        // result.
        contact.getVerifyType(userId, CallBackHelper.cbErrVerifyType(cb));
    }

    /**
     * method desc：删除联系人
     */
    public static void removeContact(VimService.IContactService contact, long userId,
                                     ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>removeContact<<<---");
        // Only an error or success outcome is reported, through the cbError adapter.
        contact.removeContact(userId, CallBackHelper.cbError(cb));
    }

    /**
     * method desc：联系人更新信息
     */
    public static void updateContactInfo(VimService.IContactService contact, Contact userContact,
                                         ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>updateContactInfo<<<---");
        // A null contact, or one whose ID ChatMsgApi.validTarget rejects, ends here: cb receives
        // the parameter error and the service is never called.
        if (userContact == null || !ChatMsgApi.validTarget(userContact.getID())) {
            VIMLog.e(TAG, "updateContactInfo param error!");
            paramErrorCallback(cb);
            return;
        }
        contact.updateContactInfo(ModelConvert.contact2Service(userContact), CallBackHelper.cbError(cb));
    }

    /**
     * method desc：获取朋友列表
     */
    public static List<Contact> getContactList(VimService.IContactService contact) {
        // This is a synchronous query. The service fills the new, empty vector in place, and the
        // filled vector is then converted to a List.
        VimService.ContactSharedVector vector = new VimService.ContactSharedVector();
        contact.getContactList(vector);
        return ModelConvert.contactVector2List(vector);
    }

    /**
     * method desc：查询朋友在线状态
     */
    public static void getContactOnline(VimService.IContactService contact, List<Long> userIds,
                                        ResultCallBack<List<OnlineState>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getContactOnline<<<---");
        // Only null is rejected here. An empty list still goes to the service, unlike in
        // addBlackList.
        if (userIds == null) {
            VIMLog.e(TAG, "getContactOnline param error!");
            paramErrorCallback(cb);
            return;
        }
        contact.getContactOnline(ModelConvert.longVector2Service(userIds), CallBackHelper.cbErrOnlineStateVector(cb));
    }


    /**
     * method desc：获取朋友信息
     */
    public static Contact getContactInfo(VimService.IContactService contact, long userId) {
        VIMLog.i(TAG, "--->>>getContactInfo/" + userId + "<<<---");
        // The service's return value is not checked. The model is built from whatever the service
        // left in info.
        VimService.Contact info = new VimService.Contact();
        contact.getContactInfo(userId, info);
        return ModelConvert.contact2Model(info);
    }

    public static void getContactInfoFromNet(VimService.IContactService contact, long userId,
                                             ResultCallBack<Contact, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getContactInfoFromNet<<<----");
        // Unlike getContactInfo, this asks the service's getBuddyInfoFromNet and delivers the
        // Contact through cb instead of returning it.
        contact.getBuddyInfoFromNet(userId, CallBackHelper.cbErrContact(cb));
    }


    /**
     * method desc：查询联系人是否为好友
     */
    public static boolean contactIsBuddy(VimService.IContactService contact, long userId) {
        // The query comes first so that the log line can record both the ID and the answer.
        boolean isBuddy = contact.contactIsBuddy(userId);
        VIMLog.i(TAG, "--->>>contactIsBuddy<<<---" + userId + "/" + isBuddy);
        return isBuddy;
    }

    /**
     * method desc：查询是否为单向好友模式
     */
    public static boolean oneWayBuddy(VimService.IContactService contact) {
        // This is a synchronous pass-through of the service's boolean.
        return contact.oneWayBuddy();
    }

    /**
     * method desc：查找黑名单列表
     */
    public static void getBlackList(VimService.IContactService contact,
                                    ResultCallBack<List<Long>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getBlackList<<<---");
        // The adapter hands cb the blacklist as a List<Long>.
        contact.getBlackList(CallBackHelper.cbErrLongVector(cb));
    }

    /**
     * method desc：加入黑名单
     */
    public static void addBlackList(VimService.IContactService contact, List<Long> userIds,
                                    ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>addBlackList<<<---");
        // Both null and empty lists are refused before any conversion takes place.
        if (userIds == null || userIds.size() <= 0) {
            VIMLog.e(TAG, "addBlackList param error!");
            paramErrorCallback(cb);
            return;
        }
        contact.addBlackList(ModelConvert.longVector2Service(userIds), CallBackHelper.cbError(cb));
    }

    /**
     * method desc：移除黑名单
     */
    public static void removeBlackList(VimService.IContactService contact, List<Long> userIds,
                                       ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>removeBlackList<<<---");
        // No argument check happens here; userIds goes straight to longVector2Service.
        contact.removeBlackList(ModelConvert.longVector2Service(userIds), CallBackHelper.cbError(cb));
    }

    /**
     * method desc：查询获取扩展字段信息
     */
    public static void queryExtendedField(VimService.IContactService contact,
                                          String enterpriseDictionaryKey, long type,
                                          ResultCallBack<List<EnterpriseDictionary>, Void, Void> cb) {
        // A null key is replaced with an empty string before the asynchronous query.
        if (enterpriseDictionaryKey == null) {
            enterpriseDictionaryKey = "";
        }
        VIMLog.i(TAG, "--->>>queryExtendedField<<<---");
        contact.queryExtendedField(enterpriseDictionaryKey, type, CallBackHelper.cbErrEnterpriseVector(cb));
    }

    public static List<EnterpriseDictionary> queryExtendedField(VimService.IContactService contact,
                                                                String enterpriseDictionaryKey, long type) {
        // This synchronous overload normalizes a null key the same way as the asynchronous one.
        if (enterpriseDictionaryKey == null) {
            enterpriseDictionaryKey = "";
        }
        VIMLog.i(TAG, "--->>>queryExtendedField Sync<<<---");
        List<EnterpriseDictionary> result;
        VimService.EntDictVector info = new VimService.EntDictVector();
        boolean ret = contact.queryExtendedFieldSync(enterpriseDictionaryKey, type, info);
        // When queryExtendedFieldSync returns false, a new empty ArrayList is returned. Callers of
        // this overload therefore never receive null.
        if (ret) {
            result = ModelConvert.enterpriseVector2List(info);
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * method desc：提交手机通讯录信息到服务端
     */
    public static void postContact(VimService.IContactService contact, List<PhoneBookContact> contactList,
                                   ResultCallBack<List<RecommendContact>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>postContact<<<---");
        // A null or empty contact list is refused. Otherwise the recommendations come back through
        // cb as a List<RecommendContact>.
        if (contactList == null || contactList.size() <= 0) {
            VIMLog.e(TAG, "postContact param error!");
            paramErrorCallback(cb);
            return;
        }
        contact.postContact(ModelConvert.phoneBookContactVector2Service(contactList),
                CallBackHelper.cbErrrecommendVector(cb));
    }

    /**
     * method desc：获得本地通讯录
     */
    public static List<LocalPhoneBook> getLocalPhoneBook(VimService.IContactService contact) {
        VIMLog.i(TAG, "--->>>getLocalPhoneBook<<<---");
        List<LocalPhoneBook> result;
        VimService.localPhoneBookVector vector = new VimService.localPhoneBookVector();
        boolean ret = contact.getLocalPhoneBook(vector);
        // A false result from the service yields null, not an empty list, so callers must check
        // for null, unlike with the synchronous queryExtendedField.
        if (!ret) {
            result = null;
        } else {
            result = ModelConvert.localPhoneBookVector2Model(vector);
        }
        return result;
    }

    /**
     * method desc：批量添加本地通讯录人员
     */
    public static boolean addLocalPhoneBook(VimService.IContactService contact,
                                            List<LocalPhoneBook> localPhoneBooks) {
        VIMLog.i(TAG, "--->>>addLocalPhoneBook<<<---");
        boolean ret;
        // A null or empty list returns false without calling the service. Otherwise the service's
        // boolean is returned unchanged.
        if (localPhoneBooks == null || localPhoneBooks.size() <= 0) {
            VIMLog.e(TAG, "param is null or size = 0");
            ret = false;
        } else {
            ret = contact.addLocalPhoneBook(ModelConvert.localPhoneBookVector2Service(localPhoneBooks));
        }
        return ret;
    }

    /**
     * method desc：本地通讯录更新
     */
    public static boolean updateLocalPhoneBook(VimService.IContactService contact,
                                               List<LocalPhoneBook> localPhoneBooks) {
        VIMLog.i(TAG, "--->>>updateLocalPhoneBook<<<---");
        boolean ret;
        // Uses the same guard as addLocalPhoneBook: false for null or empty input, otherwise the
        // service's own result.
        if (localPhoneBooks == null || localPhoneBooks.size() <= 0) {
            VIMLog.e(TAG, "param is null or size = 0");
            ret = false;
        } else {
            ret = contact.updateLocalPhoneBook(ModelConvert.localPhoneBookVector2Service(localPhoneBooks));
        }
        return ret;
    }

    /**
     * method desc：删除本地通讯录人员
     */
    public static boolean deleteLocalPhoneBook(VimService.IContactService contact,
                                               List<String> agreements) {
        VIMLog.i(TAG, "--->>>deleteLocalPhoneBook<<<---");
        boolean ret;
        // The entries to delete are given as strings and converted by stringList2Vector. A null or
        // empty list returns false without calling the service.
        if (agreements == null || agreements.size() <= 0) {
            VIMLog.e(TAG, "param is null or size = 0");
            ret = false;
        } else {
            ret = contact.deleteLocalPhoneBook(ModelConvert.stringList2Vector(agreements));
        }
        return ret;
    }

    /**
     * 验证码类型，查看是否可以生成验证码
     */
    public static void canMakeVerifyCode(VimService.IContactService contact, ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>canMakeVerifyCode<<<---");
        // Carries no result payload; cb only learns success or error through cbError.
        contact.canMakeVerifyCode(CallBackHelper.cbError(cb));
    }

    /**
     * 生成验证码
     */
    public static void makeVerifyCode(VimService.IContactService contact, InviteCodeParam param,
                                      ResultCallBack<String, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>makeVerifyCode<<<---");
        // A null param is refused through paramErrorCallback. Otherwise the generated code reaches
        // cb as a String through cbErrStr.
        if (param == null) {
            paramErrorCallback(cb);
            return;
        }
        contact.makeVerifyCode(ModelConvert.inviteCodeParam2Service(param), CallBackHelper.cbErrStr(cb));
    }

    /**
     * 判断是否是邀请码
     */
    public static String isInviteCode(VimService.IContactService contact, String code) {
        VIMLog.i(TAG, "--->>>isInviteCode<<<---");
        // This is synchronous: a null or empty code returns null without calling the service, and
        // any other code returns the service's string.
        return TextUtils.isEmpty(code) ? null : contact.isInviteCode(code);
    }

    /**
     * 验证码生效，匹配用户信息是否有效
     */
    public static void verifyCodeValid(VimService.IContactService contact, String code, InviteCodeUser user,
                                       ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>verifyCodeValid<<<---");
        // Both a non-empty code and a non-null user are required. The user is converted with
        // userContact2Service before the call.
        if (TextUtils.isEmpty(code) || user == null) {
            paramErrorCallback(cb);
            return;
        }
        contact.verifyCodeValid(code, ModelConvert.userContact2Service(user), CallBackHelper.cbError(cb));
    }

    /**
     * 通过邀请码查询用户id
     * @param code 邀请码
     */
    public static void getUserIDByInviteCode(VimService.IContactService contact, String code,
                                             ResultCallBack<Long, Void, Void> cb) {
        // The code is logged before the check, so a null code appears in the log as "null".
        VIMLog.i(TAG, "--->>>getUserIDByInviteCode/" + code + "<<<---");
        // A null or empty code is refused. Otherwise the resolved ID reaches cb as a Long through
        // cbErrLong.
        if (TextUtils.isEmpty(code)) {
            paramErrorCallback(cb);
            return;
        }
        contact.getUserIdByInviteCode(code, CallBackHelper.cbErrLong(cb));
    }
}

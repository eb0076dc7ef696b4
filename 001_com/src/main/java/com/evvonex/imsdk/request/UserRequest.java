/*
 * Wraps the native user service behind static calls that cover account data, settings, hidden chat
 * targets, do-not-disturb and notification modes, local settings, personal data, market apps,
 * emoticons and push options. Each request logs its entry with TAG and checks its arguments where
 * needed. It then converts SDK beans to service types through ModelConvert, wraps the caller's
 * ResultCallBack with a matching CallBackHelper adapter, and forwards the call to the given
 * VimService.IUserService. Bad input stops at paramErrorCallback before the service is touched. A
 * few local-setting operations also have synchronous overloads that return a value instead of
 * using a callback.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.EmoticonResult;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.FeedBackParam;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.bean.PageQueryEmoticon;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.QueryMarketApplication;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.bean.TransferLocalData;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.extbean.SmallMarketAppType;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * Holds no instance state: every method is static and takes the IUserService explicitly, so
 * callers choose which service instance handles each request.
 */
public class UserRequest extends SDKRequest {
    /**
     * The simple class name, used as the log tag for every entry and error line in this class.
     */
    private static final String TAG = UserRequest.class.getSimpleName();

    /**
     * Registers a listener rather than issuing a request; cbLongStr adapts the service's
     * notifications into cb's Long and String slots, matching ResultCallBack<Long, String, Void>.
     */
    public static void regUserHeadImgUpdateCb(VimService.IUserService userService, final ResultCallBack<Long, String, Void> cb) {
        userService.regUserHeadImgUpdateCb(CallBackHelper.cbLongStr(cb));
    }

    /**
     * 注册账号通知回调
     *
     * @param cb
     */
    public static void regOperateUserCb(VimService.IUserService userService, ResultCallBack<Account, Void, Void> cb) {
        // Unlike the request methods below, the registration methods neither log nor validate; cb
        // is wrapped and handed to the service as given.
        userService.regOperateUserCb(CallBackHelper.cbAccount(cb));
    }

    /**
     * 注册当前登录帐号通知回调
     *
     * @param cb
     */
    public static void regGetMyselfCb(VimService.IUserService userService, ResultCallBack<Account, Void, Void> cb) {
        // Uses the same cbAccount adapter as regOperateUserCb, so both listeners deliver SDK
        // Account models.
        userService.regGetMyselfCb(CallBackHelper.cbAccount(cb));
    }

    /**
     * 注册朋友圈通知回调
     *
     * @param cb
     */
    public static void regCircleOfFriendCb(VimService.IUserService userService, ResultCallBack<Integer, String, Void> cb) {
        // The service method has a different name, regCircleOfFriendNotifyCb; cbIntStr fills cb's
        // Integer and String slots.
        userService.regCircleOfFriendNotifyCb(CallBackHelper.cbIntStr(cb));
    }

    /**
     * 取得账号缓存信息
     *
     * @return
     */
    public static Account getAccountInfo(VimService.IUserService userService) {
        VIMLog.i(TAG, "--->>>getAccountInfo<<<---");
        // The empty service Account is an out-parameter that getAccountInfo fills synchronously
        // before conversion.
        VimService.Account service_account = new VimService.Account();
        userService.getAccountInfo(service_account);
        // Converts the filled service object into the SDK model and returns it directly, with no
        // callback involved.
        return ModelConvert.account2Model(service_account);
    }

    /**
     * 更新账号信息
     *
     * @param account
     * @param resultCallBack
     */
    public static void updateAccountInfo(VimService.IUserService userService, Account account, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>updateAccountInfo<<<---");
        // A null account is rejected before account2Service runs, so the conversion never receives
        // null; the caller's callback goes to the parameter-error path instead.
        if (account == null) {
            VIMLog.e(TAG, "updateAccountInfo param error!");
            paramErrorCallback(resultCallBack);
            return;
        }
        VimService.Account service_account = ModelConvert.account2Service(account);
        // cbError is the adapter used by every call in this class whose callback carries no typed
        // result.
        userService.updateAccountInfo(service_account, CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 设置用户账户设置项
     */
    public static void setSetting(VimService.IUserService userService, byte type, int value, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>setSetting<<<---");
        // type and value are forwarded without any range check.
        userService.setSetting(type, value, CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 获取用户账号设置项
     */
    public static void getSetting(VimService.IUserService userService, int lastConfigVersion, ResultCallBack<UserSetting, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getSetting<<<---");
        // No validation here, so any lastConfigVersion, including zero or a negative number,
        // reaches the service; the UserSetting result arrives through cbErrUserSetting.
        userService.getSetting(lastConfigVersion, CallBackHelper.cbErrUserSetting(cb));
    }

    /**
     * 获取隐藏会话人列表
     *
     * @param verifyData
     * @param cb
     */
    public static void getHiddenTarget(VimService.IUserService userService, String verifyData, ResultCallBack<List<Long>, Boolean, Void> cb) {
        VIMLog.i(TAG, "--->>>getHiddenTarget<<<---");
        // TextUtils.isEmpty covers both null and ""; for example, verifyData "" calls
        // paramErrorCallback and returns without calling the service.
        if (TextUtils.isEmpty(verifyData)) {
            VIMLog.e(TAG, "getHiddenTarget param error!");
            paramErrorCallback(cb);
            return;
        }
        // The callback receives a List<Long> and a Boolean through cbErrListBoolean.
        userService.getHiddenTarget(verifyData, CallBackHelper.cbErrListBoolean(cb));
    }

    /**
     * 设置隐藏会话人
     *
     * @param verifyData
     * @param targetIds
     */
    public static void setHiddenTarget(VimService.IUserService userService, String verifyData, List<Long> targetIds, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>setHiddenTarget<<<---");
        // Needs a non-empty verifyData and a non-empty targetIds. For example, verifyData "x" with
        // an empty list is rejected, and so is a null list.
        if (TextUtils.isEmpty(verifyData) || targetIds == null || targetIds.size() <= 0) {
            VIMLog.e(TAG, "setHiddenTarget param error!");
            paramErrorCallback(resultCallBack);
            return;
        }
        userService.setHiddenTarget(verifyData, ModelConvert.longVector2Service(targetIds), CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 删除隐藏会话人列表中的项
     *
     * @param verifyData
     * @param targetIds
     */
    public static void delHiddenTarget(VimService.IUserService userService, String verifyData, List<Long> targetIds, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>delHiddenTarget<<<---");
        // Only verifyData is validated here; targetIds is passed to longVector2Service as given,
        // whereas setHiddenTarget also rejects an empty list.
        if (TextUtils.isEmpty(verifyData)) {
            VIMLog.e(TAG, "deleteHiddenTarget param error!");
            paramErrorCallback(resultCallBack);
            return;
        }
        userService.delHiddenTarget(verifyData, ModelConvert.longVector2Service(targetIds), CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 修改隐藏会话口令
     *
     * @param orgVerifyData
     * @param currentVerifyData
     */
    public static void changeHiddenPasswd(VimService.IUserService userService, String orgVerifyData, String currentVerifyData, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>changeHiddenPasswd<<<---");
        // Also rejects an unchanged password, e.g. ("abc", "abc") fails. Order matters: the
        // isEmpty checks run first, so equals is only reached with a non-empty orgVerifyData.
        if (TextUtils.isEmpty(orgVerifyData) || TextUtils.isEmpty(currentVerifyData) || orgVerifyData.equals(currentVerifyData)) {
            VIMLog.e(TAG, "changeHiddenPassword param error!");
            paramErrorCallback(resultCallBack);
            return;
        }
        userService.changeHiddenPasswd(orgVerifyData, currentVerifyData, CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 获取全局的免打扰状态
     *
     * @param cb
     */
    public static void getGlobalNoDisturbMode(VimService.IUserService userService, ResultCallBack<Integer, Integer, Boolean> cb) {
        VIMLog.i(TAG, "--->>>getGlobalNoDisturbMode<<<---");
        // The callback type has two Integer slots and a Boolean, the same shape as the parameters
        // of setGlobalNoDisturbMode.
        userService.getGlobalNoDisturbMode(CallBackHelper.cbErrInt2Boolean(cb));
    }

    /**
     * 设置全局的免打扰状态
     *
     * @param beginTime      起始时间
     * @param endTime        结束时间
     * @param notifyForatban 是否开启总开关
     */
    public static void setGlobalNoDisturbMode(VimService.IUserService userService, int beginTime, int endTime, boolean notifyForatban, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>setGlobalNoDisturbMode<<<---");
        // The times are forwarded unchecked; no ordering between beginTime and endTime is enforced
        // here.
        userService.setGolbalNoDisturbMode(beginTime, endTime, notifyForatban, CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 获取某个会话的个人免打扰状态
     *
     * @param targetId
     * @param cb
     */
    public static void getUserNoDisturbMode(VimService.IUserService userService, long targetId, ResultCallBack<Long, Byte, Void> cb) {
        VIMLog.i(TAG, "--->>>getUserNoDisturbMode<<<---");
        // Shares the cbErrLongByte adapter with getMsgNotifyMode, delivering a Long and a Byte.
        userService.getUserNoDisturbMode(targetId, CallBackHelper.cbErrLongByte(cb));
    }

    /**
     * 设置某个会话的个人免打扰状态
     *
     * @param targetId
     * @param noDisturbFlag
     */
    public static void setUserNoDisturbMode(VimService.IUserService userService, long targetId, byte noDisturbFlag, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>setUserNoDisturbMode<<<---");
        // noDisturbFlag is forwarded without any range check; the service decides what each byte
        // value means.
        userService.setUserNoDisturbMode(targetId, noDisturbFlag, CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 获取个人消息通知方式
     *
     * @param targetId
     * @param cb
     */
    public static void getMsgNotifyMode(VimService.IUserService userService, long targetId, ResultCallBack<Long, Byte, Void> cb) {
        VIMLog.i(TAG, "--->>>getMsgNotifyMode<<<---");
        // Same Long/Byte result shape as getUserNoDisturbMode.
        userService.getMsgNotifyMode(targetId, CallBackHelper.cbErrLongByte(cb));
    }

    /**
     * 设置个人消息通知方式
     *
     * @param targetId
     * @param notifyModeFlag
     */
    public static void setMsgNotifyMode(VimService.IUserService userService, long targetId, byte notifyModeFlag, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>setMsgNotifyMode<<<---");
        // notifyModeFlag is forwarded unchecked, like the do-not-disturb flag above.
        userService.setMsgNotifyMode(targetId, notifyModeFlag, CallBackHelper.cbError(resultCallBack));
    }

    /**
     * 取得服务器时间
     *
     * @param cb
     */
    public static void getServerTime(VimService.IUserService userService, ResultCallBack<Long, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getServerTime<<<---");
        // The time arrives asynchronously as a single Long through cbErrLong; nothing is returned
        // directly.
        userService.getServerTime(CallBackHelper.cbErrLong(cb));
    }

    /**
     * 添加用户本地配置
     */
    public static void addLocalSetting(VimService.IUserService userService, List<LocalSetting> lslist, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>addLocalSetting<<<---");
        // The asynchronous add needs a non-null, non-empty list; null or empty takes the
        // parameter-error path, otherwise localSettingList2Vector converts the list.
        if (lslist != null && lslist.size() > 0) {
            userService.addLocalSetting(ModelConvert.localSettingList2Vector(lslist), CallBackHelper.cbError(resultCallBack));
        } else {
            VIMLog.e(TAG, "addLocalSetting param error!");
            paramErrorCallback(resultCallBack);
        }
    }

    /**
     * Synchronous overload: it returns the result of addLocalSettingSync. Null or empty input
     * returns false with no callback, so a caller cannot tell a validation failure from a service
     * failure.
     */
    public static boolean addLocalSetting(VimService.IUserService userService, List<LocalSetting> lslist) {
        VIMLog.i(TAG, "--->>>addLocalSetting sync<<<---");
        if (lslist != null && lslist.size() > 0) {
            return userService.addLocalSettingSync(ModelConvert.localSettingList2Vector(lslist));
        } else {
            VIMLog.e(TAG, "addLocalSetting param error!");
        }
        // Reached only when the list was null or empty.
        return false;
    }

    /**
     * 获取用户本地配置
     */
    public static void getLocalSetting(VimService.IUserService userService, List<String> keyList, ResultCallBack<List<LocalSetting>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getLocalSetting<<<---");
        if (keyList != null && keyList.size() > 0) {
            // Keys are converted with stringList2Vector and results come back as a
            // List<LocalSetting> through cbErrLocalSettingList.
            userService.getLocalSetting(ModelConvert.stringList2Vector(keyList), CallBackHelper.cbErrLocalSettingList(cb));
        } else {
            VIMLog.e(TAG, "getLocalSetting param error!");
            paramErrorCallback(cb);
        }
    }

    /**
     * Synchronous overload: it returns converted settings, or null on invalid keys or when
     * getLocalSettingSync reports false.
     */
    public static List<LocalSetting> getLocalSetting(VimService.IUserService userService, List<String> keyList) {
        VIMLog.i(TAG, "--->>>getLocalSetting sync<<<---");
        if (keyList != null && keyList.size() > 0) {
            // The empty vector is an out-parameter that getLocalSettingSync fills.
            VimService.LocalSettingVector out = new VimService.LocalSettingVector();
            // The boolean result decides whether the filled vector is converted; on false, control
            // falls through to return null.
            if (userService.getLocalSettingSync(ModelConvert.stringList2Vector(keyList), out)) {
                return ModelConvert.localSettingVector2Model(out);
            }
        } else {
            VIMLog.e(TAG, "getLocalSetting param error!");
        }
        // null covers both an empty or null key list and a failed synchronous call.
        return null;
    }

    /**
     * 更新用户本地配置
     */
    public static void updateLocalSetting(VimService.IUserService userService, List<LocalSetting> lslist, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>updateLocalSetting<<<---");
        // Same validation as addLocalSetting: a null or empty list takes the parameter-error path.
        if (lslist != null && lslist.size() > 0) {
            userService.updateLocalSetting(ModelConvert.localSettingList2Vector(lslist), CallBackHelper.cbError(resultCallBack));
        } else {
            VIMLog.e(TAG, "updateLocalSetting param error!");
            paramErrorCallback(resultCallBack);
        }
    }

    /**
     * Synchronous update: it returns the service's boolean, and returns false without calling the
     * service on null or empty input.
     */
    public static boolean updateLocalSetting(VimService.IUserService userService, List<LocalSetting> lslist) {
        VIMLog.i(TAG, "--->>>updateLocalSetting sync<<<---");
        if (lslist != null && lslist.size() > 0) {
            return userService.updateLocalSettingSync(ModelConvert.localSettingList2Vector(lslist));
        } else {
            VIMLog.e(TAG, "updateLocalSetting param error!");
        }
        return false;
    }

    /**
     * 删除用户本地配置
     */
    public static void deleteLocalSetting(VimService.IUserService userService, List<String> keyList, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>deleteLocalSetting<<<---");
        // Unlike getLocalSetting, keyList is not validated here and goes straight to
        // stringList2Vector.
        userService.deleteLocalSetting(ModelConvert.stringList2Vector(keyList), CallBackHelper.cbError(resultCallBack));
    }

    public static boolean deleteLocalSetting(VimService.IUserService userService, List<String> keyList) {
        VIMLog.i(TAG, "--->>>deleteLocalSetting sync<<<---");
        // The synchronous delete also forwards keyList unchecked and returns the service's
        // boolean.
        return userService.deleteLocalSettingSync(ModelConvert.stringList2Vector(keyList));
    }

    /**
     * 设置个人信息
     */
    public static void setPersonalData(VimService.IUserService userService, List<PersonalData> pdlist, ResultCallBack resultCallBack) {
        VIMLog.i(TAG, "--->>>setPersonalData<<<---");
        // Needs a non-empty list; personalDataList2Vector converts it before the service call.
        if (pdlist != null && pdlist.size() > 0) {
            userService.setPersonalData(ModelConvert.personalDataList2Vector(pdlist), CallBackHelper.cbError(resultCallBack));
        } else {
            VIMLog.e(TAG, "setPersonalData param error!");
            paramErrorCallback(resultCallBack);
        }
    }

    /**
     * 获取个人信息
     */
    public static void getPersonalData(VimService.IUserService userService, List<Integer> typelist, ResultCallBack<List<PersonalData>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getPersonalData<<<---");
        if (typelist != null && typelist.size() > 0) {
            // The Integer type list is converted with floatVector2Service as it stands; the
            // results come back as List<PersonalData>.
            userService.getPersonalData(ModelConvert.floatVector2Service(typelist), CallBackHelper.cbErrPersonalList(cb));
        } else {
            VIMLog.e(TAG, "getPersonalData param error!");
            paramErrorCallback(cb);
        }
    }

    /**
     * 获取应用信息
     */
    public static void getAppInfo(VimService.IUserService userService, long poaAppId, ResultCallBack<EntAppInfo, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getAppInfo<<<---");
        // poaAppId is not checked, so zero or a negative id reaches the service.
        userService.getAppInfo(poaAppId, CallBackHelper.cbErrAppInfo(cb));
    }

    /**
     * 小市场应用查询接口
     *
     * @param query
     * @param cb
     */
    public static void queryMarketApplication(VimService.IUserService userService, QueryMarketApplication query, ResultCallBack<SmallMarketAppPage, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryMarketApplication<<<---");
        // Only a null query is rejected; its fields are not inspected before
        // queryMarketApp2Service converts it.
        if (query == null) {
            VIMLog.e(TAG, "queryMarketApplication param error!");
            paramErrorCallback(cb);
            return;
        }
        // The page of apps arrives as a SmallMarketAppPage through cbErrAppPage.
        userService.queryMarketApplication(ModelConvert.queryMarketApp2Service(query), CallBackHelper.cbErrAppPage(cb));
    }

    /**
     * 添加或者删除应用
     *
     * @param operation 操作类型
     * @param appId     应用id
     * @param cb        客户端回调
     */
    public static void addOrDeleteApplication(VimService.IUserService userService, byte operation, long appId, ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>addOrDeleteApplication<<<---");
        // operation selects add or delete and is forwarded unchecked, as is appId.
        userService.addOrDeleteApplication(operation, appId, CallBackHelper.cbError(cb));
    }

    /**
     * 获取已安装的应用
     *
     * @param type deviceType
     * @param cb   回调
     */
    public static void getInstalledApplication(VimService.IUserService userService, int type, ResultCallBack<List<SmallMarketAppInfo>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getInstalledApplication<<<---");
        // type is forwarded unchecked; the installed apps come back as List<SmallMarketAppInfo>.
        userService.getInstalledApplication(type, CallBackHelper.cbErrSmallAppInfoList(cb));
    }

    /**
     * 只根据标签查询对应的表情包
     *
     * @param search
     * @param cb
     */
    public static void queryEmoticonPackageByLabel(VimService.IUserService userService, String search, ResultCallBack<List<EmoticonPackage>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryEmoticonPackageByLabel<<<---");
        // Null or empty search text is rejected before the service call.
        if (TextUtils.isEmpty(search)) {
            VIMLog.e(TAG, "queryEmoticonPackageByLabel param error!");
            paramErrorCallback(cb);
            return;
        }
        // The service method name starts with a capital letter, QueryEmoticonPackageByLabel.
        userService.QueryEmoticonPackageByLabel(search, CallBackHelper.cbErrEmotionPackageList(cb));
    }


    /**
     * 查询已保存在本地的表情
     *
     * @param type 查询类型，类型为7时查询条件可为空
     */

    public static void queryEmoticon(VimService.IUserService userService, byte type, String search, ResultCallBack<List<Emoticon>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryEmoticon<<<---");
        // Only type 7 may have empty search text. Example: type 3 with "" is rejected, while type
        // 7 with null or "" reaches the service.
        if (type != 7 && TextUtils.isEmpty(search)) {
            VIMLog.e(TAG, "queryEmoticon param error!");
            paramErrorCallback(cb);
            return;
        }
        userService.queryEmoticon(type, search, CallBackHelper.cbErrEmotionList(cb));
    }

    /**
     * 单个查询表情包
     *
     * @param search 表情包code查询条件
     * @param cb
     */
    public static void singleQueryEmoticonPackage(VimService.IUserService userService, String search, ResultCallBack<EmoticonPackage, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>singleQueryEmoticonPackage<<<---");
        // An empty package code is rejected, so the service always gets non-empty text here.
        if (TextUtils.isEmpty(search)) {
            VIMLog.e(TAG, "queryEmoticonPackage param error!");
            paramErrorCallback(cb);
            return;
        }
        userService.singleQueryEmoticonPackage(search, CallBackHelper.cbErrEmotionPackage(cb));
    }

    /**
     * 分页查询表情
     *
     * @param pageNum  页数
     * @param pageSize 每页条数
     * @param cb       回调
     */
    public static void pageQueryEmoticon(VimService.IUserService userService, int pageNum, int pageSize, ResultCallBack<PageQueryEmoticon, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>pageQueryEmoticon<<<---");
        // pageNum and pageSize are not validated; zero or negative values are forwarded.
        userService.pageQueryEmoticon(pageNum, pageSize, CallBackHelper.cbErrPageQueryEmotion(cb));
    }

    /**
     * 查询表情包内单个表情
     *
     * @param emoticonPackageCode 表情包代码
     * @param emoticonName        表情代码
     * @param cb                  返回回调对象
     */
    public static void queryEmotionInPackage(VimService.IUserService userService, String emoticonPackageCode, String emoticonName, ResultCallBack<Emoticon, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryEmotionInPackage<<<---");
        // Unlike singleQueryEmoticonPackage, neither string is checked for emptiness before
        // forwarding.
        userService.queryEmotionInPackage(emoticonPackageCode, emoticonName, CallBackHelper.cbErrSgEmoticonResult(cb));
    }

    /**
     * 添加删除自定义表情
     *
     * @param operation 操作类型
     * @param emoticon  表情信息
     * @param cb        回调
     */
    public static void addOrDeleteCustomEmoticon(VimService.IUserService userService, byte operation, Emoticon emoticon, ResultCallBack<Integer, String, List<EmoticonResult>[]> cb) {
        VIMLog.i(TAG, "--->>>addOrDeleteCustomEmoticon<<<---");
        // Only the emoticon object is required; operation is forwarded unchecked.
        if (emoticon == null) {
            VIMLog.e(TAG, "addOrDeleteCustomEmoticon param error!");
            paramErrorCallback(cb);
            return;
        }
        // emoticon2Service converts the bean. cbErrIntStr2Vector fills an Integer, a String and an
        // array of List<EmoticonResult>.
        userService.addOrDeleteCustomEmoticon(operation, ModelConvert.emoticon2Service(emoticon), CallBackHelper.cbErrIntStr2Vector(cb));
    }

    /**
     * 中转传输本地数据
     *
     * @param transferLocalData
     * @param cb                回调
     * @param rateCb            状态回调
     */
    public static void transLocalData(VimService.IUserService userService, TransferLocalData transferLocalData, ResultCallBack cb, ResultCallBack<Integer, Integer, String> rateCb) {
        VIMLog.i(TAG, "--->>>transLocalData<<<---");
        // On null data only cb gets the parameter error; rateCb is never touched on this path.
        if (transferLocalData == null) {
            VIMLog.e(TAG, "transLocalData param error!");
            paramErrorCallback(cb);
            return;
        }
        // Two callbacks run separately: cb gets the outcome through cbError, and rateCb gets
        // status updates through cbInt2Str with Integer, Integer and String slots.
        userService.transLocalData(ModelConvert.transferLocalData2Service(transferLocalData), CallBackHelper.cbError(cb), CallBackHelper.cbInt2Str(rateCb));
    }

    /**
     * 接口概要：设置自定义来电铃声
     *
     * @param targetId 用户ID
     * @param mp3name  铃声名称
     */
    public static void setUserDefineVoice(VimService.IUserService userService, long targetId, String mp3name, ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>setUserDefineVoice<<<---");
        // mp3name is forwarded as given, without an empty check.
        userService.setUserDefineVoice(targetId, mp3name, CallBackHelper.cbError(cb));
    }

    /**
     * 接口概要：获取自定义来电铃声name
     *
     * @param targetId 用户ID
     * @param cb       返回用户的自定义铃声name
     */
    public static void getUserDefineVoice(VimService.IUserService userService, long targetId, ResultCallBack<String, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getUserDefineVoice<<<---");
        // The ringtone name comes back as a single String through cbErrStr.
        userService.getUserDefineVoice(targetId, CallBackHelper.cbErrStr(cb));
    }

    /**
     * 通过accounts 获取ID列表
     *
     * @param accounts account列表
     * @param cb
     */
    public static void getIDByAccount(VimService.IUserService userService, List<String> accounts, ResultCallBack<Map<String, Long>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getIDByAccount<<<---");
        // Needs a non-empty account list; otherwise it logs and takes the parameter-error path.
        if (accounts != null && accounts.size() > 0) {
            // The results map each account string to its Long id through cbErrStrLongMap.
            userService.getIdByAccount(ModelConvert.stringList2Vector(accounts), CallBackHelper.cbErrStrLongMap(cb));
        } else {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(cb);
        }
    }

    /**
     * 获取应用安装天数
     *
     * @param cb
     */
    public static void getInstallDays(VimService.IUserService userService, ResultCallBack<Integer, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getInstallDays<<<---");
        // No input; the day count arrives as an Integer through cbErrInt.
        userService.getInstallDays(CallBackHelper.cbErrInt(cb));
    }

    /**
     * 获取所属EntID和appID信息
     *
     * @param info
     * @param cb
     */
    public static void getEntAppInfo(VimService.IUserService userService, ReqEntAppInfo info, ResultCallBack<Long, Long, List<EntAppInfo>> cb) {
        VIMLog.i(TAG, "--->>>getEntAppInfo<<<---");
        // Only a null request is rejected before entAppInfo2Service converts it.
        if (info == null) {
            VIMLog.e(TAG, "request param is NULL");
            paramErrorCallback(cb);
            return;
        }

        // cbLongLongEntAppInfo fills two Long slots and a List<EntAppInfo>.
        userService.getEntAppInfo(ModelConvert.entAppInfo2Service(info), CallBackHelper.cbLongLongEntAppInfo(cb));
    }


    public static void circleOfFriend(VimService.IUserService userService, String request, ResultCallBack<String, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>circleOfFriend<<<---");
        // The service's second argument is fixed by this wrapper, so callers supply only the
        // request string.
        userService.circleOfFriend(request, "", CallBackHelper.cbErrStr(cb));
    }

    /**
     * 操作在线扩展信息
     *
     * @param type    操作类型
     * @param content 内容
     * @param cb
     */
    public static void operateOnlineExt(VimService.IUserService userService,byte type, String content, ResultCallBack<Void, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>operateOnlineExt<<<---");
        // The service method is named operOnlineExt; type and content are forwarded unchecked.
        userService.operOnlineExt(type,content, CallBackHelper.cbError(cb));
    }


    /**
     * 获取在线扩展信息 (key value)
     * @param cb
     */
    public static void queryOnlineExt(VimService.IUserService userService, ResultCallBack<Map<String, String>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryOnlineExt<<<---");
        // The key/value pairs arrive as a Map<String, String> through cbErrMapStrStr.
        userService.queryOnlineExt( CallBackHelper.cbErrMapStrStr(cb));
    }

    /**
     * json查询 (透传,json)
     *
     * @param requestJson
     * @param type
     * @param cb
     */
    public static void queryJson(VimService.IUserService userService, String requestJson,byte type, ResultCallBack<String, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryJson<<<---");
        // requestJson is passed through without parsing or an empty check; the reply comes back as
        // a String.
        userService.queryJson(requestJson, type,CallBackHelper.cbErrStr(cb));
    }

    /**
     * 通过accounts 获取ID列表
     *
     * @param accounts account列表
     * @param cb
     */
    public static void queryUserIDByAccount(VimService.IUserService userService, List<String> accounts, byte type, byte touchType,long sdkEntID, ResultCallBack<Map<String, Long>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>queryUserIDByAccount<<<---");
        // Validates accounts like getIDByAccount, but also forwards type, touchType and sdkEntID,
        // and reuses the same String-to-Long map adapter.
        if (accounts != null && accounts.size() > 0) {
            userService.queryUserIDByAccount(ModelConvert.stringList2Vector(accounts), type,touchType,sdkEntID, CallBackHelper.cbErrStrLongMap(cb));
        } else {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(cb);
        }
    }

    /**
     * 获取应用分类（仅记录日志）
     */
    public static void getMarketAppSort(VimService.IUserService userService, Map<String, String> info, ResultCallBack<List<SmallMarketAppType>, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>getMarketAppSort<<<---");
    }
    /**
    * @param appID
    * @param token
    * @param deviceID
    */
    public static void setTokens(VimService.IUserService userService, String appID, String token,String deviceID,ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>setTokens<<<---");
        // None of appID, token or deviceID is checked before forwarding.
        userService.setTokens( appID,  token,deviceID,CallBackHelper.cbError(cb));
    }

    /**
     * Set Push Switch
     *
     * @param isOpen
     * @param cb
     */
    public static void setPushSwitch(VimService.IUserService userService, boolean isOpen, ResultCallBack<Void, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>setPushSwitch<<<---");
        // The switch value is forwarded as given; only the outcome reaches cb.
        userService.setPushSwitch( isOpen,CallBackHelper.cbError(cb));
    }

    /**
     * Set Unread Count
     *
     * @param unreadCount
     * @param packageName
     * @param unDispose
     * @param entUnRead
     * @param cb
     */
    public static void setUnreadCount(VimService.IUserService userService, int unreadCount, String packageName, String unDispose,Map<String, Integer> entUnRead, ResultCallBack<Void, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>setUnreadCount<<<---");
        // Only entUnRead is converted, with stringIntMap2Service; the count and the two strings
        // are forwarded as given.
        userService.setUnReadCount( unreadCount,packageName,unDispose,ModelConvert.stringIntMap2Service(entUnRead),CallBackHelper.cbError(cb));
    }

    /**
     * Feed Back
     *
     * @param param
     */
    public static void feedBack(VimService.IUserService userService, FeedBackParam param, ResultCallBack<Void, Void, Void> cb) {
        VIMLog.i(TAG, "--->>>feedBack<<<---");
        // A null param is rejected before feedBack2Service converts it.
        if (param == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(cb);
            return;
        }
        userService.feedBack(ModelConvert.feedBack2Service(param),CallBackHelper.cbError(cb));
    }

    /**
     * Wake Up
     *
     * @param cb
     */
    public static void wakeUp(VimService.IUserService userService, ResultCallBack cb) {
        VIMLog.i(TAG, "--->>>WakeUp<<<---");
        // Takes no arguments besides the callback; the outcome arrives through cbError.
        userService.wakeUp(CallBackHelper.cbError(cb));
    }

}

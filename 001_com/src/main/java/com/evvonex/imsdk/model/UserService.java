/*
 * Wraps the native user service taken from the client's IM client and forwards account, settings,
 * hidden-target, no-disturb, local-setting, emoticon, market-app, friend-circle and push calls to
 * static UserRequest helpers, passing the stored handle each time. Most methods are one-line
 * pass-throughs, but the avatar update chains a file upload into an account update. Adding or
 * removing hidden targets wraps the callback so that, after success, cached groups and contacts
 * get their hidden flag flipped and their item listeners notified. Listener lists are created on
 * first registration, and package-private notify methods fan events out to them.
 */
package com.evvonex.imsdk.model;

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
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.extbean.SmallMarketAppType;
import com.evvonex.imsdk.listener.CircleOfFriendListener;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.listener.WakeUpListener;
import com.evvonex.imsdk.request.UserRequest;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * 个人账户相关业务
 *
 */

public final class UserService extends BaseService {

    /**
     * Fetched once in the constructor and never reassigned; every request method hands this same
     * handle to UserRequest.
     */
    private VimService.IUserService userService;

    /**
     * Null until the first observeHeadUpdateListener call; notifyHeadUpdate treats null and empty
     * alike and returns early.
     */
    private List<HeadUpdateListener> headUpdateListeners;

    /**
     * Created lazily like headUpdateListeners; notifyCircleOfFriend skips all work while it is
     * null or empty.
     */
    private List<CircleOfFriendListener> circleOfFriendListeners;

    /**
     * Holds at most one listener, unlike the list-based fields; each observeWakeupListener call
     * replaces it, and passing null clears it.
     */
    private WakeUpListener wakeUpListener;

    /**
     * Package-private, so only code in this package can create the service; the client's IM client
     * must already be available because userService() is read here.
     */
    UserService(SDKClient client) {
        super(client);
        this.userService = client.getIMClient().userService();
    }

    /**
     * Creates the list on first use so the inherited observeListener always gets a non-null list;
     * the observe flag chooses between adding and removing the listener.
     */
    public void observeHeadUpdateListener(boolean observe, HeadUpdateListener listener) {
        if (headUpdateListeners == null) {
            headUpdateListeners = new ArrayList<>();
        }
        observeListener(observe, listener, headUpdateListeners);
    }

    /**
     * Same lazy-create-then-delegate pattern as the head-update registration, applied to the
     * friend-circle listener list.
     */
    public void observeCirCleOfFriendListener(boolean observe, CircleOfFriendListener listener) {
        if (circleOfFriendListeners == null) {
            circleOfFriendListeners = new ArrayList<>();
        }
        observeListener(observe, listener, circleOfFriendListeners);
    }

    /**
     * Plain replacement with no list; only the last listener set here is called by wakeUp.
     */
    public void observeWakeupListener(WakeUpListener listener) {
        this.wakeUpListener = listener;
    }

    /**
     * 获取当前登录账号信息
     *
     * @return
     */
    public Account getAccountInfo() {
        // Synchronous: returns whatever UserRequest reads from the native service, with no
        // callback involved.
        return UserRequest.getAccountInfo(userService);
    }

    /**
     * 更新个人资料
     *
     * @param account 传入要更新的account，其余字段请清空或为默认值不传入。
     */
    public void updateAccountInfo(Account account, ResultCallBack callBack) {
        // Per the doc above, only the fields set on account should carry values;
        // updateAccountAvatar relies on this by sending an Account with just the two avatar
        // fields.
        UserRequest.updateAccountInfo(userService, account, callBack);
    }

    /**
     * 更新账号头像,上传成功后更新账号信息
     *
     * @param avatarPath
     */
    public void updateAccountAvatar(String avatarPath, final ResultCallBack callBack) {
        // Checks the path before any upload starts; on failure the caller gets code -1 with the
        // message and nothing is sent.
        if (!SDKFileUtils.isFilePathValid(avatarPath)) {
            VIMLog.e("update avatar path is invalid");
            if (callBack != null) {
                callBack.onError(-1, "update avatar path is invalid");
            }
            return;
        }
        // Two-step flow: upload the file, then on success issue an account update with the
        // returned addresses, so callBack finally reports the update result and not the raw upload
        // result.
        client.getFileService().uploadAvatar(avatarPath, new ResultCallBack<String, String, Void>() {
            @Override
            public void onSuccess(String srcAvatar, String avatar, Void unused) {
                // The upload result arrives as two strings: avatar is parsed with "tiny" and
                // srcAvatar with "main", and both parsed values must be non-empty before the
                // account is touched.
                String headTiny = ChatMsgApi.parseUploadHeadResult(avatar, "tiny");
                String headMain = ChatMsgApi.parseUploadHeadResult(srcAvatar, "main");
                if (!TextUtils.isEmpty(headTiny) && !TextUtils.isEmpty(headMain)) {
                    // A fresh Account leaves every other field at its default, so this update
                    // changes only the main and tiny avatar values.
                    Account accountInfo = new Account();
                    accountInfo.setSrcAvatar(headMain);
                    accountInfo.setAvatar(headTiny);
                    UserRequest.updateAccountInfo(userService, accountInfo, callBack);
                } else {
                    // Reached when either parsed value is empty; reported as code -1 without
                    // sending any account update.
                    if (callBack != null) {
                        callBack.onError(-1, "parse upload result invalid");
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // Upload failures are passed to the caller with their original code and message.
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        });
    }

    /**
     * 设置个人的好友验证规则、消息提示音等，由SettingKey确定要设置的属性
     *
     * @param config    配置内容
     * @param settingKey {@link SettingKey}
     */
    public void setSetting(byte config, int settingKey, ResultCallBack callBack) {
        // The meaning of the config byte depends on settingKey; it is passed through without
        // checks.
        UserRequest.setSetting(userService, config, settingKey, callBack);
    }

    /**
     * 获取个人配置属性
     */
    public void getSetting(ResultCallBack<UserSetting, Void, Void> callBack) {
        // Always requests with a fixed second argument of 0, so callers cannot choose which
        // settings are read.
        UserRequest.getSetting(userService, 0, callBack);
    }

    /**
     * 获取当前隐藏好友/重要分组中的所有id
     */
    public void getHiddenTarget(String hiddenConfigPsw, ResultCallBack<List<Long>, Boolean, Void> callBack) {
        UserRequest.getHiddenTarget(userService, hiddenConfigPsw, callBack);
    }

    /**
     * 将指定好友/重要分组添加至隐藏好友/重要分组
     *
     * @param hiddenConfigPsw 隐藏好友/重要分组中的密码
     * @param hiddenIDs       隐藏好友/重要分组的id
     */
    public void setHiddenTarget(String hiddenConfigPsw, final List<Long> hiddenIDs, final ResultCallBack callBack) {
        // Proxy callback: on server success it first reports success with all-null arguments, then
        // marks each listed ID as hidden in the local caches.
        ResultCallBack proxy = new ResultCallBack() {
            @Override
            public void onSuccess(Object o, Object o2, Object o3) {
                // The caller is told about success before any cached item's hidden flag changes,
                // so reading a cached contact or group inside that callback still shows the old
                // flag.
                if (callBack != null) {
                    callBack.onSuccess(null, null, null);
                }
                // Null or empty ID lists leave the caches untouched; the request itself has
                // already succeeded at this point.
                if (hiddenIDs == null || hiddenIDs.size() <= 0) {
                    return;
                }
                for (Long id : hiddenIDs) {
                    // Each ID is classified as group or user; an ID matching neither check, or one
                    // missing from the cache, is skipped without error.
                    if (ChatMsgApi.isGroup(id)) {
                        // Only the cached object is updated here; the notifyItemListener call with
                        // code 2 is what pushes the change to observers.
                        TinyGroup tinyGroup = client.getGroupService().findItemByID(id);
                        if (tinyGroup != null) {
                            //刷新agent数据
                            tinyGroup.setHidden(true);
                            //刷新UI
                            client.getGroupService().notifyItemListener(2, tinyGroup);
                        }
                    } else if (ChatMsgApi.isUser(id)) {
                        // Contact path mirrors the group path: change the cached flag, then notify
                        // with the same code 2.
                        Contact contact = client.getContactService().findItemByID(id);
                        if (contact != null) {
                            //刷新agent数据
                            contact.setHidden(true);
                            //刷新UI
                            client.getContactService().notifyItemListener(2, contact);
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        // The proxy, not the caller's callback, is given to the request, so the cache refresh
        // happens only on success.
        UserRequest.setHiddenTarget(userService, hiddenConfigPsw, hiddenIDs, proxy);
    }

    /**
     * 从隐藏好友/重要分组中剔除指定好友/重要分组
     *
     * @param hiddenConfigPsw 隐藏好友/重要分组中的密码
     * @param hiddenIDs       隐藏好友/重要分组的id
     */
    public void delHiddenTarget(String hiddenConfigPsw, final List<Long> hiddenIDs, final ResultCallBack callBack) {
        // Mirror of setHiddenTarget: same null-argument success report and same skip rules, but
        // cached items get their hidden flag cleared.
        ResultCallBack proxy = new ResultCallBack() {
            @Override
            public void onSuccess(Object o, Object o2, Object o3) {
                if (callBack != null) {
                    callBack.onSuccess(null, null, null);
                }
                if (hiddenIDs == null || hiddenIDs.size() <= 0) {
                    return;
                }
                for (Long id : hiddenIDs) {
                    if (ChatMsgApi.isGroup(id)) {
                        // Group IDs are looked up in the group cache and unhidden only if present.
                        TinyGroup tinyGroup = client.getGroupService().findItemByID(id);
                        if (tinyGroup != null) {
                            //刷新agent数据
                            tinyGroup.setHidden(false);
                            //刷新UI
                            client.getGroupService().notifyItemListener(2, tinyGroup);
                        }
                    } else if (ChatMsgApi.isUser(id)) {
                        // User IDs are looked up in the contact cache; unknown IDs are ignored.
                        Contact contact = client.getContactService().findItemByID(id);
                        if (contact != null) {
                            //刷新agent数据
                            contact.setHidden(false);
                            //刷新UI
                            client.getContactService().notifyItemListener(2, contact);
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        };
        // Errors reach the caller unchanged through the proxy's onError, and the caches are not
        // touched.
        UserRequest.delHiddenTarget(userService, hiddenConfigPsw, hiddenIDs, proxy);
    }

    /**
     * 设置隐藏分组密码
     *
     * @param oldPsn    旧密码
     * @param newPsn    新密码
     */
    public void changeHiddenPsw(String oldPsn, String newPsn, ResultCallBack callBack) {
        // Both the old and new passwords are passed as given; no local validation takes place.
        UserRequest.changeHiddenPasswd(userService, oldPsn, newPsn, callBack);
    }

    /**
     * 获取全局免打扰时间，包括免打扰生效的开始时间、结束时间
     *
     * @param callBack
     */
    public void getGlobalNoDisturbMode(ResultCallBack<Integer, Integer, Boolean> callBack) {
        // The callback receives two Integer values and a Boolean, matching the start hour, end
        // hour and enabled flag that setGlobalNoDisturbMode sends.
        UserRequest.getGlobalNoDisturbMode(userService, callBack);
    }

    /**
     * 设置全局免打扰时间
     *
     * @param start    夜间免打扰设置按开始的时间点，值为小时数，例如凌晨两点，值为2
     * @param end      免打扰模式按结束的时间点，值为小时数，例如晚上11点，值为23
     * @param isEnable
     * @param callBack
     */
    public void setGlobalNoDisturbMode(int start, int end, boolean isEnable, ResultCallBack callBack) {
        // Hours are not range-checked here; per the doc a start of 2 and an end of 23 mean two in
        // the morning and eleven at night.
        UserRequest.setGlobalNoDisturbMode(userService, start, end, isEnable, callBack);
    }

    /**
     * 获取用户免打扰配置（按用户）
     *
     * @param targetID
     * @param callBack
     */
    public void getUserNoDisturbMode(long targetID, ResultCallBack<Long, Byte, Void> callBack) {
        // Wraps the caller's callback so the returned mode byte can be adjusted before delivery.
        ResultCallBack<Long, Byte, Void> backCall = new ResultCallBack<Long, Byte, Void>() {
            @Override
            public void onSuccess(Long aLong, Byte aByte, Void aVoid) {
                if (callBack != null) {
                    // Values below 1 are raised to 1, so a returned 0 reaches the caller as 1,
                    // while 3 passes through as 3; the Void third argument is always null.
                    byte result = aByte >= 1 ? aByte : 1;
                    callBack.onSuccess(aLong, result, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        };
        // The wrapper, not the caller's callback, goes to the request, so every success passes
        // through the clamp above.
        UserRequest.getUserNoDisturbMode(userService, targetID, backCall);
    }

    /**
     * 设置用户免打扰（按用户）
     *
     * @param targetID
     * @param value    0 手机桌面 1 状态栏 2 右上角 3 免打扰
     * @param callBack
     */
    public void setUserNoDisturbMode(long targetID, byte value, ResultCallBack callBack) {
        // Per the doc, value ranges over 0 to 3; it is forwarded without checking.
        UserRequest.setUserNoDisturbMode(userService, targetID, value, callBack);
    }
    /**
     * 获取消息通知设置（按用户）
     *
     * @param targetID
     * @param callBack
     */
    public void getMsgNotifyMode(long targetID, ResultCallBack<Long, Byte, Void> callBack) {
        // Unlike getUserNoDisturbMode, the result byte reaches the caller without any clamping.
        UserRequest.getMsgNotifyMode(userService, targetID,callBack);
    }

    /**
     * 设置消息通知（按用户）
     *
     * @param targetID
     * @param value    0 接收消息并提示① 1 接收消息并提示② 2 接收消息不提示 3 屏蔽消息不提示(默认)
     * @param callBack
     */
    public void setMsgNotifyMode(long targetID, byte value, ResultCallBack callBack) {
        UserRequest.setMsgNotifyMode(userService, targetID, value, callBack);
    }

    /**
     * 获取服务器时间
     */
    public void getServerTime(ResultCallBack<Long, Void, Void> callBack) {
        UserRequest.getServerTime(userService, callBack);
    }

    /**
     * 保存本地json
     */
    public void addLocalSetting(List<LocalSetting> settings, ResultCallBack callBack) {
        // Asynchronous variant; the boolean overload below performs the same save synchronously.
        UserRequest.addLocalSetting(userService, settings, callBack);
    }

    /**
     * 保存本地json
     */
    public boolean addLocalSetting(List<LocalSetting> settings) {
        // Synchronous overload: returns the boolean from UserRequest instead of using a callback.
        return UserRequest.addLocalSetting(userService, settings);
    }

    /**
     * 查询本地json
     */
    public void getLocalSetting(List<String> keys, ResultCallBack<List<LocalSetting>, Void, Void> callBack) {
        // Async lookup by key list; the overload below returns the list directly.
        UserRequest.getLocalSetting(userService, keys, callBack);
    }

    /**
     * 查询本地json
     */
    public List<LocalSetting> getLocalSetting(List<String> keys) {
        return UserRequest.getLocalSetting(userService, keys);
    }

    /**
     * 更新本地json
     */
    public void updateLocalSetting(List<LocalSetting> settings, ResultCallBack callBack) {
        // Callback form of the update; the boolean overload below does the same update
        // synchronously.
        UserRequest.updateLocalSetting(userService, settings, callBack);
    }

    /**
     * 更新本地json
     */
    public boolean updateLocalSetting(List<LocalSetting> settings) {
        return UserRequest.updateLocalSetting(userService, settings);
    }

    /**
     * 删除本地json
     *
     * @param keys
     */
    public void deleteLocalSetting(List<String> keys, ResultCallBack callBack) {
        // Removes entries by key through the callback path; the overload below returns the result
        // as a boolean.
        UserRequest.deleteLocalSetting(userService, keys, callBack);
    }

    /**
     * 删除本地json
     *
     * @param keys
     */
    public boolean deleteLocalSetting(List<String> keys) {
        return UserRequest.deleteLocalSetting(userService, keys);
    }

    /**
     * 修改个人资料
     */
    public void setPersonalData(List<PersonalData> datas, ResultCallBack callBack) {
        UserRequest.setPersonalData(userService, datas, callBack);
    }

    /**
     * 获取个人资料（按类型）
     */
    public void getPersonalData(List<Integer> datas, ResultCallBack<List<PersonalData>, Void, Void> callBack) {
        UserRequest.getPersonalData(userService, datas, callBack);
    }

    /**
     * Looks up one application by appId and delivers it as an EntAppInfo.
     */
    public void getAppInfo(long appId, ResultCallBack<EntAppInfo, Void, Void> callBack) {
        UserRequest.getAppInfo(userService, appId, callBack);
    }

    /**
     * 查询微应用市场应用
     *
     * @param qData    查询条件
     * @param callBack
     */
    public void queryMarketApplication(QueryMarketApplication qData, ResultCallBack<SmallMarketAppPage, Void, Void> callBack) {
        // All filtering comes from qData; the result arrives as one SmallMarketAppPage.
        UserRequest.queryMarketApplication(userService, qData, callBack);
    }

    /**
     * 添加删除个人应用
     *
     * @param operate  添加删除标识
     * @param appID    应用ID
     * @param callBack
     */
    public void addOrDeleteApplication(byte operate, long appID, ResultCallBack callBack) {
        // The operate byte selects add or delete and is passed through unchecked.
        UserRequest.addOrDeleteApplication(userService, operate, appID, callBack);
    }

    /**
     * 获取所有已安装应用
     */
    public void getInstalledApplication(ResultCallBack<List<SmallMarketAppInfo>, Void, Void> callBack) {
        // Passes a fixed value of 3, so the caller cannot change this query parameter.
        UserRequest.getInstalledApplication(userService, 3, callBack);
    }

    /**
     * 表情反向查询
     *
     * @param emoticonName
     * @param callBack
     */
    public void queryEmoticonPackageByLabel(String emoticonName, ResultCallBack<List<EmoticonPackage>, Void, Void> callBack) {
        UserRequest.queryEmoticonPackageByLabel(userService, emoticonName, callBack);
    }

    /**
     * 根据表情包md5查询单个表情
     *
     * @param emopackageMD5
     * @param callBack
     */
    public void queryEmoticon(String emopackageMD5, ResultCallBack<List<Emoticon>, Void, Void> callBack) {
        // This method, queryEmoticonByPackageMd5 and queryMyEmoticon share one request and differ
        // only in the selector byte: 1 here, 6 and 7 below.
        UserRequest.queryEmoticon(userService, (byte) 1, emopackageMD5, callBack);
    }

    /**
     * 根据表情包md5查询此套表情包的所有表情
     *
     * @param emopackageMD5
     * @param callBack
     */
    public void queryEmoticonByPackageMd5(String emopackageMD5, ResultCallBack<List<Emoticon>, Void, Void> callBack) {
        // Same request as queryEmoticon with selector 6, returning every emoticon of the given
        // package per the doc.
        UserRequest.queryEmoticon(userService, (byte) 6, emopackageMD5, callBack);
    }

    /**
     * 查询个人收藏夹的所有表情
     *
     * @param callBack
     */
    public void queryMyEmoticon(ResultCallBack<List<Emoticon>, Void, Void> callBack) {
        // Selector 7 with an empty key, since the favourites query needs no package identifier.
        UserRequest.queryEmoticon(userService, (byte) 7, "", callBack);
    }

    /**
     * 查询表情包详情
     *
     * @param packageMd5
     * @param callBack
     */
    public void queryEmoticonPackage(String packageMd5, ResultCallBack<EmoticonPackage, Void, Void> callBack) {
        // Single-package detail lookup, separate from the selector-based queryEmoticon family.
        UserRequest.singleQueryEmoticonPackage(userService, packageMd5, callBack);
    }

    /**
     * 表情包列表查询
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void getEmoticonPackageList(int page, int pageSize, ResultCallBack<PageQueryEmoticon, Void, Void> callBack) {
        // Page and pageSize go straight to the paged query without bounds checks.
        UserRequest.pageQueryEmoticon(userService, page, pageSize, callBack);
    }

    /**
     * 单个表情查询
     *
     * @param packageCode
     * @param emotionCode
     * @param callBack
     */
    public void queryEmotionInPackage(String packageCode, String emotionCode, ResultCallBack<Emoticon, Void, Void> callBack) {
        // Looks up one emoticon by its package code and emoticon code.
        UserRequest.queryEmotionInPackage(userService, packageCode, emotionCode, callBack);
    }

    /**
     * 添加个人表情到个人收藏夹或删除
     *
     * @param isAdd    true 添加表情到个人收藏夹 false 将个人收藏的表情删除
     * @param callBack emoticonList
     */
    public void addOrDeleteCustomEmoticon(boolean isAdd, Emoticon customEmotion, ResultCallBack<Integer, String, List<EmoticonResult>[]> callBack) {
        // The boolean is mapped onto the same selector-byte scheme: true sends 4 for add, false
        // sends 5 for delete.
        UserRequest.addOrDeleteCustomEmoticon(userService, (byte) (isAdd ? 4 : 5), customEmotion, callBack);
    }

    /**
     * 转发数据
     */
    public void transLocalData(TransferLocalData data, final ResultCallBack callBack, ResultCallBack<Integer, Integer, String> statusCallBack) {
        // Two separate callbacks go to the request: callBack for the overall result and
        // statusCallBack with an Integer, Integer, String status triple.
        UserRequest.transLocalData(userService, data, callBack, statusCallBack);
    }

    /**
     * 设置指定联系人的自定义通知声音
     *
     * @param targetID
     * @param val      文件名，为空时则复原
     * @param callBack
     */
    public void setUserDefineVoice(long targetID, String val, ResultCallBack callBack) {
        // Per the doc, an empty val resets the contact's notification sound.
        UserRequest.setUserDefineVoice(userService, targetID, val, callBack);
    }

    /**
     * 获取联系人自定义通知声音
     *
     * @param targetID
     * @param callBack
     */
    public void getUserDefineVoice(long targetID, ResultCallBack<String, Void, Void> callBack) {
        UserRequest.getUserDefineVoice(userService, targetID, callBack);
    }

    /**
     * 根据帐号查ID(传送组织架构的id列表获取id)
     * @param callBack
     */
    public void getIDByAccount(List<String> accounts,ResultCallBack<Map<String, Long>,Void,Void> callBack) {
        // Results come back as a map from each account string to its ID.
        UserRequest.getIDByAccount(userService,accounts,callBack);
    }

    /**
     * 获取安装天数
     * @param callBack
     */
     public void getInstallDays(ResultCallBack<Integer,Void, Void> callBack){
         // Only needs the callback, which receives the day count as an Integer.
         UserRequest.getInstallDays(userService,callBack);
     }

    /**
     * 查询企业app详细信息
     */
     public void getEntAppInfo(ReqEntAppInfo info,ResultCallBack<Long, Long, List<EntAppInfo>> callBack){
         // The callback's two Long values and list are delivered by UserRequest as given.
         UserRequest.getEntAppInfo(userService,info,callBack);
     }

     /*====================================朋友圈相关接口=================================================*/

    /**
     * 查询非好友推荐
     *
     * @param callBack 0 获取成功，具体数据参考ImCircleRecommend
     *                 1 获取失败
     */
    public void circleOfFriend(String sign, ResultCallBack<String, Void, Void> callBack) {
        // Sign is forwarded unchanged; per the doc the returned string carries the recommendation
        // data.
        UserRequest.circleOfFriend(userService, sign, callBack);
    }

    /**
     * 操作非好友推荐
     *
     * @param operate  0 拉取一条可推荐的好友
     *                 1 不再提示并删除推荐列表中此人
     *                 2 隐藏推荐列表中此人
     * @param updateId 操作对象的ID
     * @param callBack
     */
    public void operateOnlineExt(byte operate, String updateId, ResultCallBack<Void, Void, Void> callBack) {
        // Operate codes 0 to 2 follow the doc above and are not validated here.
        UserRequest.operateOnlineExt(userService, operate, updateId, callBack);
    }

    /**
     * 查询推荐
     *
     * @param callBack
     */
    public void queryOnlineExt(ResultCallBack<Map<String, String>, Void, Void> callBack) {
        // The recommendations arrive as a string-to-string map.
        UserRequest.queryOnlineExt(userService, callBack);
    }

    /**
     * 上传微信/QQ好友json信息
     *
     * @param message
     * @param type
     * @param callBack
     */
    public void queryJson(String message, byte type, ResultCallBack<String, Void, Void> callBack) {
        // The type byte is forwarded unchanged alongside the JSON message.
        UserRequest.queryJson(userService, message, type, callBack);
    }

    /**
     * 可添加好友列表查询
     *
     * @param callBack
     */
    public void queryUserIDByAccount(List<String> accounts, byte type, byte status, long SDKID, ResultCallBack<Map<String, Long>, Void, Void> callBack) {
        // All filter values, including SDKID, are forwarded unchanged; results map account strings
        // to IDs.
        UserRequest.queryUserIDByAccount(userService, accounts, type, status, SDKID, callBack);
    }

    /**
     * @Description 获取微应用类型
     * @param filterCondition 获取条件
     * @param callBack 回调
     */
    private void getMarkAppSort(Map<String, String> filterCondition, ResultCallBack<List<SmallMarketAppType>, Void, Void> callBack)
    {
    	// Forwards the filter map unchanged to the market sort request.
    	UserRequest.getMarketAppSort(userService, filterCondition, callBack);
    }
    
    /*================================注册push消息===========================*/

    /**
     * 注册推送服务
     *
     * @param appName
     * @param deviceToken
     * @param deviceType
     * @param callBack
     */
    public void setTokens(String appName, String deviceToken, String deviceType, ResultCallBack callBack) {
        // All three token strings are forwarded without checks.
        UserRequest.setTokens(userService, appName, deviceToken, deviceType, callBack);
    }

    /**
     * 模拟开关推送按钮
     *
     * @param on       true:开 false：关
     * @param callBack
     */
    public void setPushSwitch(boolean on, ResultCallBack callBack) {
        // Sends only the on/off flag; no local push state is kept in this class.
        UserRequest.setPushSwitch(userService, on, callBack);
    }

    public void setUnreadCount(int count, String packageName, String token, Map<String, Integer> entUnread, ResultCallBack<Void, Void, Void> callBack) {
        // Sends the total count together with a per-key unread map.
        UserRequest.setUnreadCount(userService, count, packageName, token, entUnread, callBack);
    }

    /**
     * 提交反馈
     *
     * @param param
     * @param callBack
     */
    public void feedBack(FeedBackParam param, ResultCallBack<Void, Void, Void> callBack) {
        // The whole parameter object goes to the request as given.
        UserRequest.feedBack(userService, param, callBack);
    }

    public void wakeUp(ResultCallBack callBack) {
        // The request is only dispatched here; the wake-up listener below fires straight away on
        // the calling thread and does not wait for callBack's result.
        UserRequest.wakeUp(userService, callBack);
        if (wakeUpListener != null) {
            wakeUpListener.onCall();
        }
    }

    /**
     * Package-private: other code in this package reports avatar changes through here, and each
     * listener is called in registration order.
     */
    void notifyHeadUpdate(long targetID, String avatar) {
        if (headUpdateListeners == null || headUpdateListeners.isEmpty()) {
            return;
        }
        for (HeadUpdateListener listener : headUpdateListeners) {
            listener.onUpdate(targetID, avatar);
        }
    }

    /**
     * Returns before logging when no listener is registered, so the log line appears only when at
     * least one listener will be called.
     */
    void notifyCircleOfFriend(int count, String sign) {
        if (circleOfFriendListeners == null || circleOfFriendListeners.isEmpty()) {
            return;
        }
        VIMLog.i(TAG, "notifyCircleOfFriend");
        for (CircleOfFriendListener listener : circleOfFriendListeners) {
            listener.onReceive(count, sign);
        }
    }
}

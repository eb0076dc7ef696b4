/*
 * Gives the app's screens one static entry point into the messaging SDK. Nearly every method gets
 * the current SDKClient through IMAPPClientManager.getInstance().getIMAPPSDKClient(), picks one of
 * its services (account, auth, chat, contact, group, file, search, system message, user, face,
 * ext, AV or cloud) and forwards its arguments and callback. A few methods instead reach a given
 * account's client through ClientManager.indexByID, or work on an AuthService or SDKClient the
 * caller passes in, so sub-account logins and unread counts work without changing the current
 * client. The class declares no fields, so any state lives in the SDK, the caches it calls and the
 * callbacks it builds. Extra logic sits in the login callback wrapper, the account-switch
 * sequence, chat creation, time-zone stamping on send, sorted detail search, the
 * multi-organisation fan-out and the unread count, and several getters time their SDK call and
 * write it to TrackLog.
 */
package com.evvonex.im.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.common.CacheManager;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.notify.NotificationHelper;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.view.chat.ChatExtend;
import com.evvonex.im.ui.view.chat.ChatExtendUtil;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.CloudUploadFileInfo;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.EmoticonResult;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.GroupUpdate;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.bean.InviteCodeUser;
import com.evvonex.imsdk.bean.LocalPhoneBook;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.MsgAtSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchProperty;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.Oauth;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.bean.P2PUser;
import com.evvonex.imsdk.bean.PageQueryEmoticon;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.QueryMarketApplication;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.bean.TransferLocalData;
import com.evvonex.imsdk.bean.UploadFileProperty;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.bean.VerifyCodes;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.extbean.ChannelRequest;
import com.evvonex.imsdk.extbean.DateTimeInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserQueryInfo;
import com.evvonex.imsdk.extbean.GetConference;
import com.evvonex.imsdk.extbean.JoinChannel;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.extbean.P2PServerInfo;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.extbean.SearchNoteInfo;
import com.evvonex.imsdk.extbean.SetConference;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.listener.MsgInputStatusListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AuthService;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 接口请求帮助类
 */
public class RequestHelper {

    //帐号信息
    /*
     * 获取主帐号信息
     * @return Account
     */
    public static Account getMainAccount() {
        // Each call looks the client up again through the IMAPPClientManager singleton, so nothing
        // is cached here and the result is whatever account the SDK reports as current at that
        // moment.
        return IMAPPClientManager.getInstance().
                getIMAPPSDKClient()
                .getAccountService()
                .getCurrent();
    }

    /**
     * Same lookup chain as getMainAccount, but returns only the numeric ID. isInGroup and the
     * face-room creators below compare against or pass this value.
     */
    public static long getUserID(){
        return IMAPPClientManager.getInstance().
                getIMAPPSDKClient().getAccountService().getUserID();
    }

    public static long getUserID(long userId){
        // Looks the client up by account ID through ClientManager instead of using the current
        // client. The result of indexByID is not checked here, while getBackServerUnreadNum treats
        // an absent client as possible, so callers should pass the ID of an account that has a
        // client.
        return ClientManager.indexByID(userId).getAccountService().getUserID();
    }

    public static boolean isMyself(long targetID){
        // Delegates to isMySelf on the current client's account service, so the answer concerns
        // only the account that is current now.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().isMySelf(targetID);
    }

    public static boolean isMyPC(long targetID) {
        // Issues exactly the same isMySelf query as isMyself, so for any ID both methods return
        // the same value.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().isMySelf(targetID);
    }

    public static List<Account> getChildAccount(){
        // The start time is taken before the SDK call so the TrackLog line can record start, end
        // and elapsed milliseconds around getChild.
        long time_login_start = System.currentTimeMillis();
        List<Account> accountList = IMAPPClientManager.getInstance().
                getIMAPPSDKClient().getAccountService().getChild();
        // A null list is logged with size 0 but is still returned as null, so callers must handle
        // null as well as an empty list.
        int size =0;
        if (accountList!=null){
            size = accountList.size();
        }
        // System.currentTimeMillis is read twice in this expression, so the logged end time and
        // the logged duration can differ by a millisecond.
        TrackLog.save("getChildAccount Success:"+time_login_start+","+ System.currentTimeMillis()+","+(System.currentTimeMillis()-time_login_start)+ " size:"+size);
        return accountList;
    }

    public static Account getChildAccount(long targetUserID){
        // Fetches the full child list again on each call, which also writes a TrackLog entry;
        // nothing is cached between lookups.
        List<Account> list = getChildAccount();
        // Linear scan that returns the first account whose ID matches, so with duplicate IDs the
        // earliest in list order wins. A null list, an empty list or no match all give null; for
        // example, ID 7 against accounts 3 and 5 returns null.
        if(list!=null&&list.size()>0){
            for(Account account : list){
                if(account.getID()==targetUserID){
                    return account;
                }
            }
        }
        return null;
    }

    public static boolean hasChild(){
        // Timed the same way as getChildAccount, with the boolean result appended to the log line.
        long time_login_start = System.currentTimeMillis();
        boolean hasChild = IMAPPClientManager.getInstance().
                getIMAPPSDKClient().getAccountService().hasChild();
        TrackLog.save("hasChild Success:"+time_login_start+","+ System.currentTimeMillis()+","+(System.currentTimeMillis()-time_login_start)+" hasChild:"+hasChild);
        return hasChild;
    }

    public static void loginChild(AuthService authService,String user, String pwd, String server, byte userType, RequestCallBack<Long, Void, Void> callBack) {
        // Logs in on the AuthService the caller supplies rather than on the current client. The
        // callback is wrapped, so a successful login also runs ProfileManager.loginSuccess and
        // sets the notification listener on the client found for the returned user ID.
        authService.login(userType,user, pwd, server, reBuilderLoginCallBack(callBack));
    }

    public static void autoLoginChild(AuthService authService,long id, String server, RequestCallBack<Long, Void, Void> callBack){
        // Auto-login on a caller-supplied AuthService, with the same wrapped callback as
        // loginChild, so success has the same profile and notification side effects.
        authService.autoLogin(id, server, reBuilderLoginCallBack(callBack));
    }

    public static void logoutChild(AuthService authService, RequestCallBack<Void, Void, Void> callBack) {
        // The callback goes straight to the SDK. Unlike logout, this neither calls ProfileManager
        // nor cancels transfers nor resets UserInfoConfig.
        authService.logout(callBack);
    }

    public static void removeChild(long id){
        // Drops the client registered for the ID from ClientManager. No logout request is issued
        // here, so callers that need a server-side logout call logoutChild first.
        ClientManager.deleteClientByID(id);
    }

    public static void switchChild(Activity activity, long userID, boolean needClose){
        // The per-account flag is set to true only when no entry exists yet, so a value already
        // stored for this user, including false, is kept across switches.
        if(CloudConstant.isPreEntExtendsBooleanMap.get(userID) == null){
            CloudConstant.isPreEntExtendsBooleanMap.put(userID, true);
        }
        // The main activity's listener is detached before switchOver, so it is removed while the
        // previous account is still current.
        if(CacheManager.getInstance().getMainActivityListener() != null){
            CacheManager.getInstance().getMainActivityListener().removeListener();
        }
        // Switches ClientManager to the client of userID. Every step below runs after this call,
        // so the UI refresh, the reset and the broadcast all follow the switch.
        ClientManager.switchOver(userID);
        // 如果切换前有打开主界面则关闭所有页面打开新的主界面, 否则只刷新当前页面数据
        if(CacheManager.getInstance().getMainActivityListener() != null && !needClose){
            // Reached only when a listener is found again after the switch and needClose is false:
            // the page reloads its data in place. With no listener, or with needClose true, the
            // else branch starts MainActivity with its flag set to true.
            CacheManager.getInstance().getMainActivityListener().initDate();
        }else{
            MainActivity.start(activity, true);
        }
        // UserInfoConfig is reset, then the change-server broadcast is sent through the activity,
        // then the two Utils limits are set, in that order and after the UI step above.
        UserInfoConfig.resetData();
        Intent intent = new Intent("com.evvonex.sdk.CHANGE_SERVER");
        activity.sendBroadcast(intent);
        Utils.setFlawExceeding();
        Utils.setServerFlawLimit();
    }

    public static void switchChild(Context context,long userID, Intent intent){
        // Same flag seeding as the Activity overload: an entry that already exists for this user
        // is left untouched.
        if(CloudConstant.isPreEntExtendsBooleanMap.get(userID) == null){
            CloudConstant.isPreEntExtendsBooleanMap.put(userID, true);
        }
        // Both extras are read before the switch. getParcelableExtra returns null when the key is
        // absent, and such nulls are passed on to MainActivity.start unchanged.
        BaseInfoBean baseInfoBean = intent.getParcelableExtra("data");
        ChatExtBean chatExtBean = intent.getParcelableExtra("extra");
        // Unlike the Activity overload, this path detaches no main-activity listener, always
        // starts MainActivity and sends no change-server broadcast; it keeps the UserInfoConfig
        // reset and the two Utils calls.
        ClientManager.switchOver(userID);
        MainActivity.start(context, true, baseInfoBean, chatExtBean);
        UserInfoConfig.resetData();
        Utils.setFlawExceeding();
        Utils.setServerFlawLimit();
    }
    /*
     * 获取上次的登录有效信息
     * @return LoginInfo
     */
    public static LoginInfo getLastLoginInfo() {
        // Synchronous read from the current client's auth service; the LoginInfo is returned as
        // the SDK gives it.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getLastLoginInfo();
    }

    /*
    * 获取手动登录一次以上历史服务器登录信息
    * @return List<LoginInfo>
    */
    public static List<LoginInfo> getAllLoginInfo() {
        // The list is returned as the auth service gives it, without filtering here.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getAllLoginInfo();
    }

    /*
     * 获取注册码
     * @param server
     * @param user
     * @param callBack
     */
    public static void getRegCode(String server, String user, RequestCallBack<Integer, Void, Void> callBack) {
        // The constant byte 1 is passed as the first argument, so every registration-code request
        // from this helper uses the same type. The callback receives the SDK's Integer result.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getRegCode
                ((byte) 1, server, user, callBack);
    }

    public static void getRegCode(SDKClient sdkClient, String server, String user, RequestCallBack<Integer, Void, Void> callBack) {
        // Same request against a caller-supplied client, so it works with an SDKClient that is not
        // the current one.
        sdkClient.getAuthService().getRegCode
                ((byte) 1, server, user, callBack);
    }

    /*
     * 注册
     * @param code
     * @param username
     * @param pwd
     * @param callBack
     */
    public static void signUp(String code, String username, String pwd, RequestCallBack callBack) {
        // The raw-typed callback is passed to signUp unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().signUp(code, username, pwd, callBack);
    }

    public static void signUp(SDKClient sdkClient, String code, String username, String pwd, RequestCallBack callBack) {
        // Overload for an explicit client; the current client is not involved.
        sdkClient.getAuthService().signUp(code, username, pwd, callBack);
    }

    /*
     * 获取密码规则
     * @param callBack
     */
    public static void getPasswordRule(RequestCallBack<Integer, Void, Void> callBack) {
        // The rule arrives as the Integer of the callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getPasswordRule(callBack);
    }

    /*
     * 获取重置密码验证码
     * @param server
     * @param user
     * @param callBack
     */
    public static void getResetPasswordCode(String server, String user, RequestCallBack<Integer, Void, Void> callBack) {
        // Uses the same fixed byte 1 as getRegCode for the request type.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getResetPasswordCode
                ((byte) 1, server, user, callBack);
    }

    /*
     * 重置密码
     * @param concat
     * @param pwd
     * @param callBack
     */
    public static void resetPassword(String concat, String pwd, RequestCallBack callBack) {
        // concat and the new password are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().resetPassword(concat, pwd, callBack);
    }

    /*
     * prelogin关键帧操作
     * @param serAddr 传入服务器地址
     */
    public static String preLogin(String serAddr) {
        // Returns the SDK's string synchronously; serAddr is forwarded without any empty or null
        // check here.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getPreLogin(serAddr);
    }

    /*
     * 获取最后的prelogin关键帧
     * @param id
     */
    public static String getLastPreLogin(long id) {
        // Reads the stored prelogin value for the given ID from the current client's auth service.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getLastPreLogin(id);
    }

    /*
     * 用户登录
     * @param user
     * @param pwd
     * @param server
     * @param callBack
     */
    public static long login(byte type, String user, String pwd, String server, RequestCallBack<Long, Void, Void> callBack) {
        // When any of user, pwd or server is null or empty (TextUtils.isEmpty covers both), the
        // method returns -1 at once and the callback is not called, so callers must check the
        // return value as well as wait for the callback.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(server))
            return -1;

        // Otherwise the SDK's long result is returned unchanged, and the callback is wrapped so a
        // successful login runs the shared profile and notification steps. type is passed through
        // without checks.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService()
                .login(type,user, pwd, server, reBuilderLoginCallBack(callBack));
    }

    public static long autoLogin(long id, String server, RequestCallBack<Long, Void, Void> callBack){
        // No empty-input guard here, unlike login; the ID and server go to the SDK as given, with
        // the same callback wrapper.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().
                autoLogin(id,server,reBuilderLoginCallBack(callBack));
    }

    public static long offline2Login(String server,
                                     RequestCallBack<Long, Void, Void> callBack){
        // Also uses the login wrapper, so a success reported here has the same side effects as a
        // normal login.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().
                offline2Login(server,reBuilderLoginCallBack(callBack));
    }

    private static RequestCallBack<Long, Void, Void> reBuilderLoginCallBack(
            final RequestCallBack<Long, Void, Void> callBack) {
        // A new adapter is built for each call. The caller's callback may be null; the profile and
        // notification side effects still run on success.
        return new RequestCallBack<Long, Void, Void>() {
            @Override
            public void handleSuccess(Long userID, Void aVoid, Void aVoid2) {
                // Order on success: the caller's onSuccess runs first with the user ID and two
                // nulls, then ProfileManager.loginSuccess, then the notification listener is set
                // on the client ClientManager finds for that same user ID, which may not be the
                // current client when a child account logged in.
                if (callBack != null)
                    callBack.onSuccess(userID, null, null);
                ProfileManager.loginSuccess();
                //用户设置通知监听
                NotificationHelper.getInstance().setNotifyListener(ClientManager.indexByID(userID));
            }

            @Override
            public void handleFailure(int code, String message) {
                // A failure only forwards code and message; no profile or notification change is
                // made.
                if (callBack != null)
                    callBack.onError(code, message);
            }
        };

    }

    public static void offlineLogin(long userId,String pwd, String server,RequestCallBack callBack){
        // The callback is not wrapped here, so a success from offlineLogin calls neither
        // ProfileManager.loginSuccess nor the notification setup.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().offlineLogin(userId,pwd,server,callBack);
    }


    /*
     * 用户注销
     * @param callBack
     */
    public static void logout(RequestCallBack callBack) {
        // Order: profile logout, then cancelAllTransfer with no callback while the client is still
        // logged in, then the SDK logout, then UserInfoConfig.resetData.
        ProfileManager.logoutChild();
        cancelAllTransfer(null);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().logout(callBack);
        // The reset runs right after the logout request is issued, not inside its callback, so
        // cached user info is cleared even if the logout later reports an error.
        UserInfoConfig.resetData();
    }


    /*
    * 取消登录
    */
    public static void abortLogin(long operateID, RequestCallBack callBack){
        // The operation ID is forwarded unchanged; this helper does not track which logins are in
        // progress.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().abortLogin(operateID, callBack);
    }

    /*
    * 判断用户输入的验证码是否合法
    */
    public static void verifyImgCode(byte type, String user, String code, final RequestCallBack<String, Void, Void> callBack){
        // type, user and code are forwarded unchecked; the answer arrives as the String of the
        // callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().verifyImgCode(type,user,code,callBack);
    }

    public static void getSecUrl(String server, RequestCallBack<String, Void, Void> callBack){
        // The URL for the given server arrives asynchronously as a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getSecUrl(server,callBack);
    }

    /*
     * 用户修改密码
     * @param callBack
     */
    public static void changePassword(String oldPwd, String newPwd, RequestCallBack callBack) {
        // Old and new passwords are forwarded unchanged; no local comparison is made.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().changePassword(oldPwd, newPwd, callBack);
    }

    public static void getClientKey(RequestCallBack<String, Void, Void> callBack) {
        // The key arrives asynchronously as a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getClientKey(callBack);
    }

    public static String getLoginTicket() {
        // Synchronous read of the ticket held by the current client's auth service.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getLoginTicket();
    }

    public static void getLoginAuthCode(Oauth oauth, RequestCallBack<String, Void, Void> callBack) {
        // The Oauth object is forwarded as given; the code comes back as a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getLoginAuthCode(oauth,callBack);
    }

    public static void getVerifyCodes(VerifyCodes codes, RequestCallBack<Map<Long, String>, Void, Void> callBack) {
        // Results arrive as a map from a Long ID to a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getVerifyCodes(codes,callBack);
    }

    public static String getPrivateKey(){
        // Synchronous read from the current client's auth service.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getPrivateKey();
    }

    public static void getBindPhoneCode(String phone, String strLocal, RequestCallBack<Integer, Long, Void> callBack){
        // The reply carries an Integer and a Long; bindPhone takes a registryID of type long.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().getBindPhoneCode(phone, strLocal, callBack);
    }

    public static void bindPhone(String phone, String code, long registryID, RequestCallBack callBack){
        // phone, code and registryID are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().bindPhone(phone, code, registryID, callBack);
    }

    public static void bindMail(String mail, RequestCallBack callBack){
        // The mail address is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().bindMail(mail,callBack);
    }

    // 聊天相关函数
    /*
     * 获取消息列表
     */
    public static List<Chat> getChatList() {
        // Same timing pattern as getChildAccount: start, end, elapsed and list size go to
        // TrackLog, and a null list is returned as null with size 0 logged.
        long time_login_start = System.currentTimeMillis();
        List<Chat> chatList = IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getList();
        int size = 0;
        if (chatList != null) {
            size = chatList.size();
        }
        TrackLog.save("getChatList success:" + time_login_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_login_start) + " size:" + size);
        return chatList;
    }

    /*
     * 添加消息列表
     * @param id
     * @param callBack
     */
    public static void addChat(long id, RequestCallBack callBack) {
        Chat chat = null;
        // IDs are split by kind: ChatMsgApi.isGroup decides first, and only non-group IDs are
        // checked with isBuddy. An ID that is neither leaves chat null.
        if (ChatMsgApi.isGroup(id)) {
            Group group = RequestHelper.getGroupInfo(id);
            // A group not found locally also leaves chat null; the overload below then returns
            // without calling the callback.
            if (group != null) {
                TinyGroup tinyGroup = group.getInfo();
                chat = Chat.tinyGroup2Item(tinyGroup);
            }
        } else if (isBuddy(id)) {
            Contact contact = RequestHelper.getContactInfo(id);
            // A buddy whose contact record is not found ends the method here, and the callback is
            // not called.
            if (contact == null) {
                return;
            }
            chat = Chat.contact2Item(contact);
        }
        // Example: an ID that is neither a group nor a buddy reaches this call with chat null, so
        // nothing is added and callBack gets no reply.
        addChat(chat, callBack);
    }

    public static void addChat(Chat chat, RequestCallBack callBack) {
        // Null items and items with ID 0 are dropped without calling the callback, so callers get
        // no reply for those inputs.
        if (chat == null || chat.getID() == 0) {
            return;
        }
        IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getChatService().add(chat, callBack);
    }

    public static Chat queryChatById(long id) {
        // Looks up an existing list item by ID; it does not create one.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().findItemByID(id);
    }

    /*
     * 删除消息列表
     * @param id
     * @param callBack
     */
    public static void removeConversation(long id, RequestCallBack callBack) {
        // Removes only the chat-list item; the stored messages for the ID are left in place,
        // unlike removeChat.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().remove(id, callBack);
    }

    /*
     * 删除系统消息列表
     * @param id
     * @param callBack
     */
    public static void removeSysChat(long id, RequestCallBack callBack) {
        // The same callback is handed to both calls, so it can receive two replies.
        // deleteAllMessage is not limited to id: it clears all system messages of the current
        // client.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().remove(id, callBack);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().deleteAllMessage(callBack);
    }

    /**
     * 彻底删除聊天列表及会话
     *
     * @param id       目标ID
     * @param callBack 回调
     */
    public static void removeChat(long id, RequestCallBack callBack) {
        // First removes the list item with the caller's callback, then deletes the messages for id
        // with a null ID list and a null callback, so the caller hears only about the list
        // removal.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().remove(id, callBack);
        deleteMsgByID(id, null, null);
    }

    /**
     * 插入本地消息
     *
     * @param iMsg     消息
     * @param callBack 回调
     * @param <T>      继承ChatMsg类型
     */
    public static <T extends ChatMsg> void insertAdapterMsg(T iMsg, RequestCallBack<Void, Void, Void> callBack) {
        // A null callback is replaced by a do-nothing instance that overrides only handleSuccess,
        // so the SDK always receives a non-null callback.
        RequestCallBack iCallBack = callBack == null ? new RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {

            }
        } : callBack;
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().insertMsg(iMsg, iCallBack);
    }

    /*
     * 发送消息
     * @param msg
     * @param callBack
     * @param <T>
     */

    public static <T extends ChatMsg> void sendMsg(T msg, RequestCallBack<Void, Void, Void> callBack) {
        // When callback is null, a do-nothing adapter that overrides both success and failure is
        // used instead.
        RequestCallBack callBack0 = callBack == null ? new RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {

            }

            @Override
            public void handleFailure(int code, String error) {

            }
        } : callBack;
        // Before sending, the message's predefined extension is parsed into a ChatExtend, the
        // device's default time-zone ID (such as "Europe/Berlin") is stored in it, and the
        // re-serialized extension replaces the old one, so every message sent through this helper
        // carries the sender's zone. msg must not be null.
        ChatExtend chatExtend = ChatExtendUtil.getChatExtend(msg.getPreDefined());
        chatExtend.setTimeZoneId(TimeZone.getDefault().getID());//设置本地时区id
        msg.setPreDefined(ChatExtendUtil.addChatExtend(chatExtend));
        // The third argument of the SDK's sendMsg is passed as null.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().sendMsg(msg, callBack0,null);
    }

    public static <T extends ChatMsg> void insertMsg(T msg, RequestCallBack<Void, Void, Void> callBack) {
        // Same null-callback substitution as sendMsg, but the message is stored without the
        // time-zone step, so its predefined extension stays as given.
        RequestCallBack callBack0 = callBack == null ? new RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {

            }

            @Override
            public void handleFailure(int code, String error) {

            }
        } : callBack;
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().insertMsg(msg, callBack0);
    }

    /**
     * 消息转发
     *
     * @param targetID 转发目标ID
     * @param msg      被转发消息
     * @param callback 回调
     * @param <T>
     */
    public static <T extends ChatMsg> void transferMsg(long targetID, T msg, RequestCallBack<Void, Void, Void> callback) {
        // callback is forwarded as is, null included.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().transferMsg(targetID, msg, callback);
    }

    /*
     * 发送隐藏消息
     * @param msg
     * @param callBack
     * @param <T>
     */
    public static <T extends ChatMsg> void sendHiddenMsg(T msg,
                                                         RequestCallBack<Void, Void, Void> callBack) {
        // Unlike sendMsg, there is no null-callback substitution and no time-zone stamp.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().sendHiddenMsg(msg, callBack);
    }

    /*
     * 删除所有的消息
     * @param clearChatList
     * @param callBack
     */
    public static void deleteAllMsg(boolean clearChatList, RequestCallBack callBack) {
        // clearChatList is forwarded unchanged with the callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().deleteAllMsg(clearChatList, callBack);
    }

    /*
     * 根据会话id，删除指定的消息
     * @param id
     * @param ids 消息列表id集合
     * @param callBack
     */
    public static void deleteMsgByID(long id, List<Long> ids, RequestCallBack callBack) {
        // removeChat calls this with a null ids list and a null callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().deleteMsgByID(id, ids, callBack);
    }

    /*
     * 根据id的时间戳，删除指定间隔时间内的消息
     * @param id
     * @param start
     * @param end
     * @param callBack
     */
    public static void deleteMsgByTime(long id, long start, long end, RequestCallBack callBack) {
        // start and end are forwarded unchanged; no check of their order is made here.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().deleteMsgByTime(id, start, end, callBack);
    }

    /*
     * 根据msgID设置消息为已读消息
     * @param msgID 消息ID，sessionID，id
     */
    public static void setMsgRead(long sessionID, long msgID) {
        // Both IDs are forwarded; no callback is taken, so completion is not reported here.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().setMsgRead(sessionID, msgID);
    }

    /*
     * 设置所有消息已读消息
     */
    public static void setMsgReads() {
        // The SDK's setMsgReads receives null as its argument.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().setMsgReads(null);
    }

    /*
     * 设置未读消息
     * @param id
     * @param callBack
     */
    public static void setMsgUnread(long id, RequestCallBack callBack) {
        // The callback is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().setMsgUnread(id, callBack);
    }

    /*
     * 处理请求消息
     * @param id
     * @param currentMsgId
     * @param round
     * @param direction
     * @param callBack
     */
    public static void getMessages(long id, long currentMsgId, int round,
                                   int direction, long sendUserID,
                                   RequestCallBack<Long, List<ChatMsg>, Void> callBack) {
        // A sendUserID of zero or below means no sender filter, and the plain query is used. A
        // positive value is wrapped in a one-element list, for example 42 becomes [42], and the
        // filtered query runs with null message types.
        if (sendUserID <= 0) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService()
                    .getMessages(id, currentMsgId, round, direction, callBack);
        } else {
            List<Long> senderIds = new ArrayList<>();
            senderIds.add(sendUserID);
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService()
                    .getMessages(id, currentMsgId, round, direction, senderIds, null, callBack);
        }
    }

    /*
     * 根据条件，搜索消息
     * @param id
     * @param currentMsgId
     * @param round
     * @param direction
     * @param userIDs
     * @param msgTypes
     * @param callBack
     */
    public static void getMessages(long id, long currentMsgId, int round, int direction,
                                   List<Long> userIDs, List<Integer> msgTypes, RequestCallBack<Long, List<ChatMsg>, Void> callBack) {
        // The plain query is used only when both filters are null. If just one is null, the
        // filtered query receives that null as it is, so here an empty list and null take
        // different paths.
        if (userIDs == null && msgTypes == null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService()
                    .getMessages(id, currentMsgId, round, direction, callBack);
        } else {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getMessages(id, currentMsgId, round, direction, userIDs, msgTypes, callBack);
        }
    }

    /*
     * 获取所有消息的数量
     * @param id
     * @param callBack
     */
    public static void getAllMsgCount(long id, RequestCallBack<Integer, Void, Void> callBack) {
        // The count arrives as the Integer of the callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getAllMsgCount(id, callBack);
    }

    public static void getMsgDays(long targetId, int year, RequestCallBack<List<DateTimeInfo>, List<Integer>, Void> callback) {
        // The reply carries a list of DateTimeInfo and a list of Integers for the given year.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getMsgDays(targetId, year, callback);
    }

    public static void getMsgByDay(long targetId, DateTimeInfo day, RequestCallBack<List<ChatMsg>, Void, Void> callback) {
        // The three numbers between targetId and day are fixed to 0, 0 and 1 on every call from
        // this helper.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getMsgByDay(targetId, 0, 0, 1, day, callback);
    }

    public static void sendShortMessage(List<Long> tos, RequestCallBack<Map<Long, String>, Void, Void> callback) {
        // Results come back as a map from recipient ID to String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().sendShortMessage(tos, callback);
    }

    public static void getGroupMsgReadState(long groupID, long msgID, RequestCallBack<Map<String, List<Long>>, Void, Void> callback) {
        // Read state comes back as lists of user IDs grouped under String keys.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getGroupMsgReadState(groupID, msgID, callback);
    }

    public static int getUnreadMsgCountByType(int type) {
        // Synchronous count for one message type.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getUnreadMsgCountByType(type);
    }

    /*
     * 设置消息置顶
     * @param id
     * @param mode
     * @param callBack
     */
    public static void top(long id, boolean mode, RequestCallBack callBack) {
        // mode is forwarded unchanged with the ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().top(id, mode, callBack);
    }

    public static void getImgMsg(long id, RequestCallBack<List<ChatMsg>, Void, Void> callBack) {
        // Image messages arrive as a list of ChatMsg.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getImgMsg(id, callBack);
    }

    public static void getUrlInfo(String content, RequestCallBack<String[], Void, Void> callBack){
        // The content is forwarded unchanged; the reply is an array of Strings.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getUrlInfo(content, callBack);
    }

    public static void setPrivateKey(long id, String key, RequestCallBack callBack) {
        // The key is forwarded unchanged for the given ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().setPrivateKey(id, key, callBack);
    }

    public static void decryptMsg(long id, List<Long> msgIDs, RequestCallBack<Long, List<ChatMsg>, Void> callBack) {
        // The reply carries a Long and a list of ChatMsg.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().decryptMsg(id, msgIDs, callBack);
    }

    public static <E extends ChatMsg> void updateMsg(E e, RequestCallBack callback) {
        // Any ChatMsg subtype is accepted and forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().updateMsg(e, callback);
    }

    public static boolean isHidden(long id) {
        // Synchronous check against the current client's chat service; getBackServerUnreadNum uses
        // the contact's own isHidden flag instead.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getChatService().isHidden(id);
    }
    /*
     * 联系人操作
     * 直接添加
     * @param id
     * @param remarks
     * @param desc
     * @param callBack
     */
    public static void addContact(long id, String remarks, String desc, RequestCallBack callBack) {
        // remarks and desc are forwarded unchanged with the ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().add(id, remarks, desc, callBack);
    }

    public static void addContactNoVerify(long id, RequestCallBack callBack) {
        // Sends empty strings for the remarks and description, and goes through addNoVerify rather
        // than add.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().addNoVerify(id, "", "", callBack);
    }

    /*
     * 获取联系人验证类型
     * @param id
     * @param callBack
     */
    public static void getVerifyType(long id, RequestCallBack<ContactVerifyType, Void, Void> callBack) {
        // The verify type arrives as a ContactVerifyType.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getVerifyType(id, callBack);
    }

    /*
     * 移除联系人
     * @param id
     * @param callBack
     */
    public static void removeContact(long id, RequestCallBack callBack) {
        // The ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().remove(id, callBack);
    }

    /*
     * 更新制定的联系人信息
     * @param contact
     * @param callBack
     */
    public static void updateContactInfo(Contact contact, RequestCallBack callBack) {
        // The whole Contact object is sent; setContactNoDisturbMode uses this same updateInfo
        // call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().updateInfo(contact, callBack);
    }

    public static void setContactBackGround(long id, String localPath, RequestCallBack callback) {
        // localPath is forwarded unchanged with the ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().setBackground(id, localPath, callback);
    }

    /*
     * 获取联系人列表
     */
    public static List<Contact> getContactList() {
        long time_login_start = System.currentTimeMillis();
        // Timed like getChatList, with the contact count logged.
        List<Contact> contactList = IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getList();
        int size = 0;
        if (contactList != null) {
            size = contactList.size();
        }
        TrackLog.save("getContactList:" + time_login_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_login_start) + " size:" + size);
        return contactList;
    }

    /*
     * 获取联系人在线状态
     * @param ids
     * @param callBack
     */
    public static void getContactOnline(List<Long> ids, RequestCallBack<List<OnlineState>, Void, Void> callBack) {
        // Online states arrive as a list for the given IDs.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getOnline(ids, callBack);
    }

    /*
     * 获取联系人信息
     * @param id
     */
    public static Contact getContactInfo(long id) {
        // Synchronous lookup; addChat relies on it and ends early when it returns null.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getInfo(id);
    }

    public static void getContactInfo(long id, RequestCallBack<Contact, Void, Void> callBack) {
        // Asynchronous form of the same lookup.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getInfo(id, callBack);
    }

    public static void getContactInfoFromNet(long id, RequestCallBack<Contact, Void, Void> callBack) {
        // Asks for the contact through getInfoFromNet instead of getInfo.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getInfoFromNet(id, callBack);
    }

    public static void getUserInfoExtends(long id, RequestCallBack<Contact, Void, Void> callBack) {
        // Goes to the search service's getUserInfo, not the contact service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().getUserInfo(id, callBack);
    }

    /*
     * 判断是否为好友
     * @param id 联系人id
     */
    public static boolean isBuddy(long id) {
        // addChat uses this to choose the contact path for non-group IDs.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().isBuddy(id);
    }

    public static void getBlackList(RequestCallBack<List<Long>, Void, Void> callBack) {
        // The blacklist arrives as a list of user IDs.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getBlackList(callBack);
    }

    public static void addBlackList(List<Long> list, RequestCallBack callBack) {
        // The whole list is forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().addBlackList(list, callBack);
    }

    public static void removeBlackList(List<Long> list, RequestCallBack callBack) {
        // The whole list is forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().removeBlackList(list, callBack);
    }

    public static List<EnterpriseDictionary> queryLocalExtendedField(String key, long id) {
        // Synchronous form of queryExtendedField; the list is returned directly.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().queryExtendedField(key, id);
    }

    public static void queryExtendedField(String key, long id, RequestCallBack<List<EnterpriseDictionary>, Void, Void> callBack) {
        // Asynchronous form; results arrive through the callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().queryExtendedField(key, id, callBack);
    }

    public static void postContact(List<PhoneBookContact> phoneBooks, RequestCallBack<List<RecommendContact>, Void, Void> callBack) {
        // Posts phone-book entries and receives a list of RecommendContact in return.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().postContact(phoneBooks, callBack);
    }

    /**
     * 增加本地存储的手机通讯录信息
     *
     * @param add 通讯录信息items
     * @return 返回操作状态 true 是成功 false是 失败
     */
    public static boolean addLocalPhoneBook(List<LocalPhoneBook> add) {
        // The boolean from the contact service is returned as is.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getContactService().addLocalPhoneBook(add);
    }

    /**
     * 在数据库中提取当前已经存在的手机通讯录信息
     *
     * @return List<LocalPhoneBook>
     */
    public static List<LocalPhoneBook> getLocalPhoneBook() {
        // Synchronous read of the stored entries.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getContactService().getLocalPhoneBook();
    }

    /**
     * 更新本地存储的手机通讯录信息
     *
     * @param update 通讯录信息items
     * @return 返回操作状态 true 是成功 false是 失败
     */
    public static boolean updateLocalPhoneBook(List<LocalPhoneBook> update) {
        // The boolean from the contact service is returned as is.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getContactService().updateLocalPhoneBook(update);
    }

    /**
     * 删除本地存储的手机通讯录信息
     *
     * @param delete 需要删除通讯录的phone
     * @return 返回操作状态 true 是成功 false是 失败
     */
    public static boolean deleteLocalPhoneBook(List<String> delete) {
        // Entries are removed by phone string rather than by LocalPhoneBook object; the SDK method
        // called is deleteLocalPhone.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getContactService().deleteLocalPhone(delete);
    }

    // 群管理接口

    /*
     * 创建群组
     * @param tag
     * @param name
     * @param users
     * @param callBack
     */
    public static void createGroup(int tag, String name, List<Long> users, RequestCallBack<Long, Void, Void> callBack) {
        // tag, name and member IDs are forwarded unchanged; the result arrives as a Long.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().create(tag, name, users, callBack);
    }

    /*
     * 加入群组
     * @param id
     * @param msg
     * @param callBack
     */
    public static void addGroup(long id, String msg, RequestCallBack callBack) {
        // msg is forwarded unchanged with the group ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().add(id, msg, callBack);
    }

    /*
     * 删除群组
     * @param id
     * @param callback
     */
    public static void removeGroup(long id, RequestCallBack callBack) {
        // The group ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().remove(id, callBack);
    }

    /*
     * 转移群
     * @param groupID
     * @param userID
     * @param callBack
     */
    public static void transferGroup(long groupID, long userID, RequestCallBack callBack) {
        // Group and user IDs are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().transfer(groupID, userID, callBack);
    }

    /*
     * 获取群组的设置
     * @param groupID
     * @param callBack
     */
    public static void getGroupSet(long groupID, RequestCallBack<Byte, Byte, Void> callBack) {
        // Settings arrive as two bytes; setGroupSet writes two bytes named addGrant and
        // beFoundGrant.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().getSetting(groupID, callBack);
    }

    /*
     * 设置群组的设置
     * @param groupID
     * @param addGrant
     * @param beFoundGrant
     * @param callBack
     */
    public static void setGroupSet(long groupID, byte addGrant, byte beFoundGrant, RequestCallBack callBack) {
        // Both bytes are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().setSetting(groupID, addGrant, beFoundGrant, callBack);
    }

    /*
     * 查询群组信息
     * @param groupID
     */
    public static Group getGroupInfo(long groupID) {
        // Synchronous detail lookup used by addChat; a null result there leaves the chat item
        // null.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().
                getDetailInfo(groupID);
    }

    public static void getGroupInfo(long groupID, RequestCallBack<Group, Void, Void> callBack) {
        // Asynchronous form of the same lookup.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().
                getDetailInfo(groupID, callBack);
    }

    /*
     * 修改群组信息
     * @param groupID
     * @param info
     * @param callBack
     */
    public static void setGroupInfo(long groupID, GroupUpdate info, RequestCallBack callBack) {
        // The GroupUpdate is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().updateInfo(groupID,
                info, callBack);
    }

    /*
     * 上传并设置群头像
     * @param groupID
     * @param srcPath
     * @param callBack
     */
    public static void setGroupInfoAvatar(long groupID, String srcPath, RequestCallBack callBack) {
        // srcPath is forwarded unchanged to updateAvatar.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().updateAvatar(groupID,
                srcPath, callBack);
    }

    /*
     * 管理员修改组织背景图
     * @param groupID
     * @param srcPath
     * @param callBack
     */
    public static void setGroupBackgroundByAdmin(long groupID, String srcPath, RequestCallBack callBack) {
        // srcPath is forwarded unchanged to setBackgroundByAdmin.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService()
                .setBackgroundByAdmin(groupID, srcPath, callBack);
    }

    /*
     * 获取群组列表
     * @return List<TinyGroup>
     */
    public static List<TinyGroup> getGroupList() {
        // Returns the current client's group list directly.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().getList();
    }

    /*
     * 邀请成员
     * @param groupID
     * @param users
     * @param callBack
     */
    public static void inviteMember(long groupID, List<Long> users, RequestCallBack callBack) {
        // The member list is forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().inviteMember(groupID,
                users, callBack);
    }

    /*
     * 删除群聊的成员
     * @param groupID
     * @param users
     * @param callBack
     */
    public static void removeMember(long groupID, long users, RequestCallBack callBack) {
        // Single-member removal takes one long ID; removeMembers below takes a list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().removeMember(groupID,
                users, callBack);
    }

    /**
     * 删除成员
     *
     * @param groupID  群组ID
     * @param users    成员列表
     * @param callBack 回调
     */
    public static void removeMembers(long groupID, List<Long> users, RequestCallBack callBack) {
        // The list is forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().removeMembers(groupID,
                users, callBack);
    }

    /*
     * 群组具体信息
     * @param member
     * @param callBack
     */
    public static void setMemberInfo(Member member, RequestCallBack callBack) {
        // The Member object is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().setMemberInfo
                (member, callBack);
    }

    /*
     * 判断用户是否在群组里
     * @param groupID
     * @param users
     */
    public static boolean isInGroup(long groupID, long users) {
        // For the current user's own ID, membership is judged by whether the group is in the
        // client's own group list, that is, findItemByID is not null. Example: with getUserID() at
        // 100, isInGroup(g, 100) checks only the local list.
        if (users == getUserID()) {
            return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                    getGroupService().findItemByID(groupID) != null;
        }
        // For any other user, the group service's isInGroup gives the answer.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().
                isInGroup(groupID, users);
    }

    /*
     * 获取成员信息
     * @param groupID
     * @param users
     */
    public static Member getMemberInfo(long groupID, long users) {
        // Synchronous; returns the Member as the group service finds it.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient()
                .getGroupService().getMemberInfo(groupID, users);
    }

    /*
     * 获取组成员列表
     * @param groupID
     * @param callBack
     */
    public static void getMemberList(long groupID, RequestCallBack<List<Member>, Void, Void> callBack) {
        // The member list arrives through the callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient()
                .getGroupService().getMemberList(groupID, callBack);
    }

    /*
     * 获取群文件列表
     * @param groupID
     * @param beginID
     * @param round
     * @param direction
     * @param callBack
     */
    public static void getGroupFileList(long groupID, long beginID, int round,
                                        byte direction, RequestCallBack<List<FileInfo>, Void, Void> callBack) {
        // direction is a byte here, while getFileList takes an int.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService()
                .getFileList(groupID, beginID, round, direction, callBack);
    }

    /*
     * 删除文件列表
     * @param ids
     * @param callBack
     */
    public static void deleteGroupFile(List<Long> ids, RequestCallBack callBack) {
        // The file IDs are forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().deleteFile(ids, callBack);
    }

    /*
     * 获取入群个人图片
     * @param groupID
     * @param callBack
     */
    public static void getPersonalGroupImg(long groupID, RequestCallBack<String, Void, Void> callBack) {
        // The picture arrives as a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient()
                .getGroupService().getPersonalGroupImg(groupID, callBack);
    }

    /*
     * 设置入群个人图片
     * @param groupID
     * @param url
     * @param callBack
     */
    public static void setPersonalGroupImg(long groupID, String url, RequestCallBack callBack) {
        // url is forwarded unchanged with the group ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getGroupService().setPersonalGroupImg(groupID, url, callBack);
    }

    /*
     * 设置消息免打扰
     * @param groupID
     * @param mode
     * @param callBack
     */
    public static void setGroupMsgRemindType(long groupID, byte mode, RequestCallBack callBack) {
        // mode is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getGroupService().setGroupMsgRemindType(groupID, mode, callBack);
    }

    /*
     * 获取消息免打扰类型
     * @param groupID
     * @param callBack
     */
    public static void getGroupMsgRemindType(long groupID, RequestCallBack<Byte, Void, Void> callBack) {
        // The type arrives as a Byte.
        IMAPPClientManager.getInstance().getIMAPPSDKClient()
                .getGroupService().getGroupMsgRemindType(groupID, callBack);
    }

    /*
     * 设置群Verify
     * @param groupID
     * @param flag
     * @param callBack
     */
    public static void setGroupVSign(long groupID, boolean flag, RequestCallBack callBack) {
        // flag is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient()
                .getGroupService().setGroupVSign(groupID, flag, callBack);
    }

    /**
     * 设置群消息可见性
     *
     * @param groupID  群ID
     * @param mode     消息可见模式
     * @param callback 回调
     */
    public static void setGroupMsgContentMode(long groupID, byte mode, RequestCallBack callback) {
        // mode is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService()
                .setGroupMsgContentMode(groupID, mode, callback);
    }

    // 文件操作接口
    public static <T extends ChatMsg> long downloadChatFile(
            T data, byte flag, RequestCallBack<String, Long, Void> reqCallback,
            RequestCallBack<Integer, Integer, String> stateCallBack) {
        // The request callback's toast flag is turned on before the download starts; a null
        // callback skips this. The long returned by the SDK is passed back unchanged.
        if (reqCallback != null)
            reqCallback.setToast(true);
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().downloadFile(data, flag, reqCallback, stateCallBack);
    }

    public static void downloadChatImage(long targetID, long localID, String url, RequestCallBack<String, Long, Void> reqCallback, RequestCallBack<Integer, Integer, String> stateCallBack) {
        // This overload leaves the toast flag unchanged, unlike the MsgImg overload below.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().downloadImage(targetID, localID, url, reqCallback, stateCallBack);
    }

    public static void downloadChatImage(MsgImg imgData, boolean originImg, RequestCallBack<String, Long, Void> reqCallback, RequestCallBack<Integer, Integer, String> stateCallBack) {
        // Sets the toast flag when a callback is given, then forwards originImg to choose which
        // image to download.
        if (reqCallback != null)
            reqCallback.setToast(true);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().downloadImage(imgData, originImg, reqCallback, stateCallBack);
    }

    public static void downloadNineBoxImage(MsgNineBlock msgNineBlock, RequestCallBack<Long, String, Byte[]> reqCallback, RequestCallBack<Integer, Integer, String> stateCallBack) {
        // Same toast handling as downloadChatImage; the request callback's third type is a Byte
        // array.
        if (reqCallback != null)
            reqCallback.setToast(true);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().downloadNineBoxImage(msgNineBlock, reqCallback, stateCallBack);
    }

    public static long downloadFile(DownloadFileProperty property,
                                    final RequestCallBack<String, Long, Void> callback,
                                    RequestCallBack<Integer, Integer, String> stateCallBack) {
        // Goes through the file service rather than the chat service, leaves the toast flag alone
        // and returns the SDK's long result.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().downloadFile(property, callback, stateCallBack);
    }

    public static long downloadExternalFile(String localPath, String url, boolean isFullUrl,
                                            final RequestCallBack callback,
                                            RequestCallBack<Integer, Integer, String> stateCallBack) {
        // The raw-typed callback and isFullUrl are forwarded unchanged; the SDK's long result is
        // returned.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().downloadExternalFile(localPath, url, isFullUrl,
                        callback, stateCallBack);
    }

    public static void uploadImage(long targetID, long localID, String thumbPath,
                                   String srcPath, String key,
                                   RequestCallBack<Long, String, String> callback,
                                   RequestCallBack<Integer, Integer, String> stateCallBack) {
        // key is forwarded with both paths; progress goes to stateCallBack as two Integers and a
        // String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().uploadImage(targetID, localID, thumbPath, srcPath, key, callback, stateCallBack);
    }

    public static long uploadFile(UploadFileProperty fileProperty,
                                  final RequestCallBack<Long, String, Void> callback,
                                  RequestCallBack<Integer, Integer, String> stateCallBack) {
        // Returns the SDK's long result.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().uploadFile(fileProperty, callback, stateCallBack);
    }

    public static void downloadImage(long targetID, String fileKey, RequestCallBack<String, Long, Void> reqCallback, RequestCallBack<Integer, Integer, String> stateCallBack) {
        // Downloads through the file service by file key.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().downloadImage(targetID, fileKey, reqCallback, stateCallBack);
    }

    public static boolean decryptFile(String key, String sourcePath, String desPath) {
        // Decrypts into desPath and returns the SDK's success flag.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().decryptFile(key, sourcePath, desPath);
    }

    public static String decryptFile(String key, String sourcePath) {
        // The two-argument form returns a String from the SDK instead of a flag.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().decryptFile(key, sourcePath);
    }

    public static boolean decryptFileNoCache(String encryptKey,String cloudFilePath,String toPath){
        // Calls the same three-argument decryptFile as the method above, so it behaves like
        // decryptFile(key, sourcePath, desPath).
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().decryptFile(encryptKey, cloudFilePath, toPath);
    }

    public static void getFileList(long targetID, long beginID, int round, int direction,
                                   RequestCallBack<List<FileInfo>, Void, Void> callback) {
        // The paging arguments are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().getFileList(targetID, beginID, round, direction, callback);
    }

    public static Map<Long, FileInfo> getFilesInfo(List<Long> fileKey) {
        // Synchronous lookup that returns a map keyed by file key.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getFileService().getFilesInfo(fileKey);
    }

    public static boolean isTransmitting(long localID) {
        // Synchronous check by local ID; cancelTransfer uses it as a guard.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().
                isTransmitting(localID);
    }

    public static void cancelTransfer(long localID, int type, RequestCallBack callBack) {
        // Cancels only while the local ID is still transmitting; otherwise nothing is sent and
        // callBack is not called.
        if (isTransmitting(localID)) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().
                    cancelTransfer(localID, type, callBack);
        }
    }

    public static void cancelAllTransfer(RequestCallBack callBack) {
        // logout calls this with a null callback.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().
                cancelAllTransfer(callBack);
    }

    public List<P2PUser> getP2pUsers(){
        // An instance method, unlike the rest of the class, so it needs a RequestHelper instance.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().getP2pUsers();
    }

    public void p2pTransferCancel(long taskID){
        // Also an instance method; the task ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().p2pTransferCancel(taskID);
    }


    // 搜索接口

    /*
     * 获取搜索信息
     * @param msg
     * @param msgProperty
     * @param callBack
     */
    public static void searchMessage(String msg, MsgSearchProperty msgProperty, RequestCallBack<MsgSearchResult, Void, Void> callBack) {
        // The keyword and property are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().
                searchMessage
                (msg, msgProperty, callBack);
    }

    /*
     * 获取详细搜索消息
     * @param keyword
     * @param msgDetailProperty
     * @param callBack
     */
    public static void searchDetailMessage(String keyword, MsgDetailSearchProperty msgDetailProperty,
                                           final RequestCallBack<MsgDetailSearchResult, Void, Void> callBack) {
        // An adapter sits between the SDK and the caller so the result can be sorted before it is
        // delivered.
        ResultCallBack<MsgDetailSearchResult, Void, Void> callBack0 = new ResultCallBack<MsgDetailSearchResult, Void, Void>() {
            @Override
            public void onSuccess(final MsgDetailSearchResult msgDetailSearchResult, Void aVoid, Void aVoid2) {
                // A null caller callback drops the result without sorting.
                if (callBack != null) {
                    // With messages present, the list is sorted in place by its elements' natural
                    // ordering on a new thread, and the caller's onSuccess is then posted through
                    // AppUtils.forceRunOnUIThread, so the caller sees the sorted list on the UI
                    // thread.
                    if (msgDetailSearchResult != null &&
                            msgDetailSearchResult.getMsgs() != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Collections.sort(msgDetailSearchResult.getMsgs());
                                AppUtils.forceRunOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onSuccess(msgDetailSearchResult, null, null);
                                    }
                                });
                            }
                        }).start();
                    } else {
                        // A null result, or one without messages, skips the thread and is
                        // delivered at once on the thread the SDK used.
                        callBack.onSuccess(msgDetailSearchResult, null, null);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Errors are forwarded directly, without any thread hop.
                if (callBack != null)
                    callBack.onError(code, error);
            }
        };
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().searchDetailMessage
                (keyword, msgDetailProperty, callBack0);
    }

    // 通知系统消息

    /*
     *  回应加好友操作
     *  @param sendId
     *  @param msgID
     *  @param type
     *  @param remark
     *  @param desc
     *  @param callBack
     */
    public static void respToAddBuddy(long sendId, long msgID, int type, String remark, String desc,
                                      RequestCallBack<Long, Void, Void> callBack) {
        // type, remark and desc go to the system message service with the request's sender and
        // message IDs.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().
                respToAddBuddy(sendId, msgID, type, remark, desc, callBack);
    }

    /*
     *  回应加群操作
     *  @param sendId
     *  @param msgID
     *  @param type
     *  @param msg
     *  @param callBack
     */
    public static void respToEnterGroup(long sendId, long msgID, int type, String msg, RequestCallBack callBack) {
        // msg is forwarded unchanged with the sender and message IDs.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().
                respToEnterGroup(sendId, msgID, type, msg, callBack);
    }

    /*
     *  设置系统消息已读
     *  @param items
     */
    public static void setSysMsgRead(List<SystemMsg> items) {
        // Marks the given items read; no callback is taken.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().
                setMsgRead(items);
    }

    /*
     *  获取系统消息
     *  @param type
     *  @param round
     *  @param currentMsgId
     *  @param direction
     *  @param callBack
     */
    public static void getSysMessages(int type, int round, long currentMsgId,
                                      int direction, RequestCallBack<List<SystemMsg>, Void, Void> callBack) {
        // The paging arguments are forwarded in the order they are received.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().
                getMessages(type, round, currentMsgId, direction, callBack);
    }

    /*
     *  删除相关系统消息
     *  @param type
     *  @param ids
     *  @param callBack
     */
    public static void deleteMessageByType(int type, List<Long> ids, RequestCallBack callBack) {
        // Deletes the listed IDs for the given type.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().
                deleteMessageByType(type, ids, callBack);
    }

    /*
     *  删除全部的系统消息
     *  @param callBack
     */
    public static void deleteAllMessage(RequestCallBack callBack) {
        // Clears all system messages of the current client.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().
                deleteAllMessage(callBack);
    }


    // 用户接口

    /*
     *  获取账号相关信息
     */
    public static Account getAccountInfo() {
        // Alias for getMainAccount.
        return RequestHelper.getMainAccount();
    }

    /*
     *  更新相关信息
     *  @param info
     *  @param callBack
     */
    public static void updateAccountInfo(Account info, RequestCallBack callBack) {
        // The Account object is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().updateAccountInfo(info,
                callBack);
    }

    /*
     *  更改账号头像
     *  @param srcPath
     *  @param callBack
     */
    public static void updateAccountAvatar(String srcPath, RequestCallBack callBack) {
        // srcPath is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().updateAccountAvatar
                (srcPath, callBack);
    }

    /*
     *  消息设置
     * @param type
     * @param value
     * @param callBack
     */
    public static void setSetting(byte type, int value, RequestCallBack callBack) {
        // type and value are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().setSetting(type, value, callBack);
    }

    /*
     *  获取用户设置
     *  @param callBack
     */
    public static void getSetting(RequestCallBack<UserSetting, Void, Void> callBack) {
        // Settings arrive as a UserSetting.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getSetting(callBack);
    }

    /*
     *  获取隐藏对象
     *  @param psw
     *  @param callBack
     */
    public static void getHiddenTarget(String psw, RequestCallBack<List<Long>, Boolean, Void> callBack) {
        // The hidden-target list arrives with a Boolean alongside it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getHiddenTarget(psw, callBack);
    }

    /*
     *  设置隐藏对象
     *  @param psw
     *  @param callBack
     */
    public static void setHiddenTarget(String psw, List<Long> userIDs, RequestCallBack callBack) {
        // psw and the user IDs are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().setHiddenTarget
                (psw, userIDs, callBack);
    }

    /*
     *  删除隐藏对象
     *  @param psw
     *  @param callBack
     */
    public static void delHiddenTarget(String psw, List<Long> userIDs, RequestCallBack callBack) {
        // psw and the user IDs are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().delHiddenTarget(psw,
                userIDs, callBack);
    }

    /*
     *  更改隐藏密码
     *  @param oldPwd
     *  @param newPwd
     *  @param callBack
     */
    public static void changeHiddenPsw(String oldPwd, String newPwd, RequestCallBack callBack) {
        // Old and new passwords are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().changeHiddenPsw(oldPwd,
                newPwd, callBack);
    }

    /*
     *  获取免打扰信息
     *  @param callBack
     */
    public static void getGlobalNoDisturbMode(RequestCallBack<Integer, Integer, Boolean> callBack) {
        // The reply carries two Integers and a Boolean; setGlobalNoDisturbMode writes a start, an
        // end and a status.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().
                getGlobalNoDisturbMode(callBack);
    }

    /*
     *  设置免打扰
     *  @param startTime
     *  @param endTime
     *  @param status
     *  @param callBack
     */
    public static void setGlobalNoDisturbMode(int startTime, int endTime, boolean status, RequestCallBack callBack) {
        // The times and the status are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().setGlobalNoDisturbMode(startTime, endTime, status, callBack);
    }

    public static void setContactNoDisturbMode(Contact contact, RequestCallBack callBack) {
        // The whole contact is saved through the same updateInfo call as updateContactInfo.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().updateInfo(contact, callBack);
    }

    public static void getUserNoDisturbMode(long targetId,
                                            RequestCallBack<Long, Byte, Void> callBack) {
        // The per-target mode comes back as a Long and a Byte; setUserNoDisturbMode writes a byte.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().
                getUserNoDisturbMode(targetId, callBack);
    }

    public static void setUserNoDisturbMode(long targetId,byte value,
                                            RequestCallBack callBack) {
        // value is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().
                setUserNoDisturbMode(targetId, value, callBack);
    }

    public static void getMsgNotifyMode(long targetId,
                                            RequestCallBack<Long, Byte, Void> callBack) {
        // The reply carries a Long and a Byte.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().
                getMsgNotifyMode(targetId, callBack);
    }

    public static void setMsgNotifyMode(long targetId,byte value,
                                            RequestCallBack callBack) {
        // value is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().
                setMsgNotifyMode(targetId, value, callBack);
    }

    /*
     *  获取服务器时间
     *  @param callBack
     */
    public static void getServerTime(RequestCallBack<Long, Void, Void> callBack) {
        // Server time arrives as a Long.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getServerTime(callBack);
    }

    /*
     * 添加本地设置信息
     * @param items
     * @param callBack
     */
    public static void addLocalSetting(List<LocalSetting> items, RequestCallBack callBack) {
        // Asynchronous list form; the single-item overload below is synchronous.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().addLocalSetting(items,
                callBack);
    }

    public static void addWakeUpListener(final SharedPreferenceUtil sharedPreferenceUtil) {
        // On success, the device's own clock, not a value from the server, is stored under the
        // servertime preference key. Errors are ignored, so after a failed wake-up the stored time
        // keeps its previous value.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().wakeUp(new ResultCallBack() {
            @Override
            public void onSuccess(Object o, Object o2, Object o3) {
                sharedPreferenceUtil.putLong("servertime", System.currentTimeMillis());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /*
     * 添加本地设置信息
     * @param localSetting
     * @return 添加成功true, 失败false
     */
    public static boolean addLocalSetting(LocalSetting localSetting) {
        // A null setting returns false without calling the SDK.
        if (localSetting == null)
            return false;
        // Wrapped in a one-item list for the synchronous list-based addLocalSetting, whose boolean
        // is returned.
        List<LocalSetting> items = new ArrayList<>();
        items.add(localSetting);
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().addLocalSetting(items);
    }

    /*
     * 获取本地设置信息(私有)
     * @param key
     * @param callBack
     */
    public static void getLocalSetting(List<String> key, RequestCallBack<List<LocalSetting>, Void, Void> callBack) {
        // Asynchronous list form of the lookup.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getLocalSetting(key, callBack);
    }

    /*
     * 获取本地设置信息(私有)
     * @param key
     * @return 对应key的设置, 没有则为null
     */
    public static LocalSetting getLocalSetting(String key) {
        // A null or empty key returns null without a query.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        keys.add(key);
        // Synchronous query for the single key.
        List<LocalSetting> localSettings = IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getLocalSetting(keys);
        // The result is scanned for an item whose key equals the requested one, and the first
        // match is returned. Example: asking for "theme" returns the item keyed "theme" even if
        // other items came back, and null when none matches or the list is null or empty.
        if (localSettings != null && localSettings.size() > 0) {
            for (LocalSetting localSetting : localSettings) {
                if (localSetting.getKey().equals(key)) {
                    return localSetting;
                }
            }
        }
        return null;
    }

    /*
     * 更新本地设置信息(私有)
     * @param newItems
     * @param callBack
     */
    public static void updateLocalSetting(List<LocalSetting> newItems, RequestCallBack callBack) {
        // Asynchronous list form of the update.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().updateLocalSetting(newItems, callBack);
    }

    /*
     * 更新本地设置信息(私有)
     * @param localSetting
     * @return 更新成功true, 失败false
     */
    public static boolean updateLocalSetting(LocalSetting localSetting) {
        // Null returns false without calling the SDK; otherwise the one-item list goes to the
        // synchronous update, and its boolean is returned.
        if (localSetting == null)
            return false;
        List<LocalSetting> localSettings = new ArrayList<>();
        localSettings.add(localSetting);
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().updateLocalSetting(localSettings);
    }

    /*
     * 删除本地设置信息(私有)
     * @param keys
     * @param callBack
     */
    public static void deleteLocalSetting(List<String> keys, RequestCallBack callBack) {
        // Asynchronous list form of the delete.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().deleteLocalSetting(keys, callBack);
    }

    /*
     * 删除本地设置信息(私有)
     * @param key
     * @return 删除成功true, 失败false
     */
    public static boolean deleteLocalSetting(String key) {
        // A null or empty key returns false at once; otherwise one key goes to the synchronous
        // delete, and its boolean is returned.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        List<String> keys = new ArrayList<>();
        keys.add(key);
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().deleteLocalSetting(keys);
    }

    /*
     * 设置个人信息
     * @param items
     * @param callBack
     */
    public static void setPersonalData(List<PersonalData> items, RequestCallBack callBack) {
        // The items are forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().setPersonalData(items, callBack);
    }

    /*
     * 获取个人信息
     * @param types
     * @param callBack
     */
    public static void getPersonalData(List<Integer> types, RequestCallBack<List<PersonalData>, Void, Void> callBack) {
        // The types select which entries come back as a list of PersonalData.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getPersonalData(types, callBack);
    }

    /*
     * 获取应用信息
     * @param callBack
     */
    public static void getAppInfo(long id, RequestCallBack<EntAppInfo, Void, Void> callBack) {
        // The info arrives as an EntAppInfo.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getAppInfo(id, callBack);
    }

    public static void queryMarketApplication(QueryMarketApplication qData,
                                              RequestCallBack<SmallMarketAppPage, Void, Void> callBack) {
        // The query object is forwarded unchanged; the result is a SmallMarketAppPage.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getUserService().queryMarketApplication(qData, callBack);
    }

    /**
     *  添加或删除应用
     * @param operate
     * @param id
     * @param callback
     */
    public static void addOrDeleteApplication(byte operate, long id, RequestCallBack callback) {
        // operate and id are forwarded unchanged; one call serves both directions.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().
                addOrDeleteApplication(operate, id, callback);
    }

    /*
     * 获取已经安装的应用列表
     * @param callBack
     */
    public static void getInstalledApplication(RequestCallBack<List<SmallMarketAppInfo>, Void, Void> callBack) {
        // The installed list arrives as SmallMarketAppInfo items.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getInstalledApplication(callBack);
    }

    /*
     * 根据label查询表情包列表
     * @param pkgLabel
     * @param callBack
     */
    public static void queryEmoticonPackageByLabel(String pkgLabel,
                                                   RequestCallBack<List<EmoticonPackage>, Void, Void> callBack) {
        // The label is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().queryEmoticonPackageByLabel(pkgLabel, callBack);
    }

    /*
     * 根据标签查询表情
     * @param emotionCode
     * @param callBack
     */
    public static void queryEmoticon(String emotionCode, RequestCallBack<List<Emoticon>, Void, Void> callBack) {
        // The code is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().queryEmoticon(emotionCode, callBack);
    }

    /*
     * 根据表情包查询表情列表
     * @param packageCode
     * @param callBack
     */
    public static void queryEmoticonByPackageMd5(String packageCode,
                                                 RequestCallBack<List<Emoticon>, Void, Void> callBack) {
        // The package code is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().queryEmoticonByPackageMd5(packageCode, callBack);
    }

    /*
     * 获取自定义表情列表
     * @param callBack
     */
    public static void queryMyEmoticon(RequestCallBack<List<Emoticon>, Void, Void> callBack) {
        // The custom list arrives as Emoticon items.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().queryMyEmoticon(callBack);
    }

    /*
     * 根据表情包md5查询单个表情包
     * @param packageMd5
     * @param callBack
     */
    public static void queryEmoticonPackage(String packageMd5,
                                            RequestCallBack<EmoticonPackage, Void,
                                                    Void> callBack) {
        // One package arrives for the given value.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService()
                .queryEmoticonPackage(packageMd5, callBack);
    }

    /*
     * 分页查询表情商城的所有表情包
     * @param pageNo
     * @param pageSize
     * @param callBack
     */
    public static void getEmoticonPackageList(int pageNo, int pageSize,
                                              RequestCallBack<PageQueryEmoticon, Void,
                                                      Void> callBack) {
        // pageNo and pageSize are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService()
                .getEmoticonPackageList(pageNo, pageSize, callBack);
    }

    /*
	 * 根据packageMd5和标签查询单个表情
	 * @param packageMd5
	 * @param emotionCode
	 * @param callBack
	 */
    public static void queryEmotionInPackage(String packageMd5,
                                             String emotionCode,
                                             RequestCallBack<Emoticon, Void,
                                                     Void> callBack) {
        // One Emoticon arrives for the package and code.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService()
                .queryEmotionInPackage(packageMd5, emotionCode, callBack);
    }

    public static void addOrDeleteCustomEmoticon(boolean isAdd, Emoticon emoticon,
                                                 RequestCallBack<Integer, String, List<EmoticonResult>[]> callBack) {
        // isAdd selects the direction; the reply carries an Integer, a String and an array of
        // EmoticonResult lists.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService()
                .addOrDeleteCustomEmoticon(isAdd, emoticon, callBack);
    }

    /*
     * 本地数据迁移
     * @param data
     * @param callBack
     * @param stateCallBack
     */
    public static void transLocalData(TransferLocalData data, RequestCallBack callBack, RequestCallBack<Integer, Integer, String> stateCallBack) {
        // Progress goes to stateCallBack and the final result to callBack.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().transLocalData
                (data, callBack, stateCallBack);
    }

    /*
     * 根据账号模式获取到userID
     * @param accounts
     * @param callBack
     */
    public static void getIDByAccount(List<String> accounts, RequestCallBack<Map<String, Long>, Void, Void> callBack) {
        // Returns a map from each account string to its user ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getIDByAccount(accounts, callBack);
    }

    /*
     * 获取安装天数
     * @param callBack
     */
    public static void getInstallDays(RequestCallBack<Integer, Void, Void> callBack) {
        // The day count arrives as an Integer.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getInstallDays(callBack);
    }

    public static void getEntAppInfo(ReqEntAppInfo reqEntAppInfo,
                                     RequestCallBack<Long, Long, List<EntAppInfo>> callBack) {
        // The reply carries two Longs and a list of EntAppInfo.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().getEntAppInfo(reqEntAppInfo, callBack);
    }

    // 程序搜索接口

    /*
     * 从网络上查找数据信息
     * @param key
     * @param callBack
     */
    public static void searchFromNet(String key, RequestCallBack<SearchResult, Void, Void> callBack) {
        // Network search; results arrive as a SearchResult.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().searchFromNet(key, callBack);
    }

    /*
     * 从本地数据库查找信息
     * @param key
     * @param callBack
     */
    public static void searchFromLocal(String key, RequestCallBack<SearchResult, Void, Void> callBack) {
        // The same query against local data through searchFromLocal, with the same SearchResult
        // shape.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().searchFromLocal(key, callBack);
    }

    public static void getUserInfo(long id, RequestCallBack<Contact, Void, Void> callBack) {
        // Which getUserInfo runs depends on the static type of the callback: a RequestCallBack
        // argument selects this contact-service version, while the ResultCallBack overload further
        // down goes to the search service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getInfo(id, callBack);
    }

    public static void createBuddyRoom(double lon, double lat, RequestCallBack<String, Void, Void> callBack) {
        // The current user's ID from getUserID is passed as the first argument, with the
        // coordinates; the result arrives as a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().createBuddyRoom(getUserID(), lon, lat, callBack);
    }

    public static void createGroupRoom(double lon, double lat, RequestCallBack<String, Void, Void> callBack) {
        // Same pattern as createBuddyRoom, using createGroupRoom.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().createGroupRoom(getUserID(), lon, lat, callBack);
    }

    public static void enterBuddyRoom(long userId, double lon, double lat, String passwd, RequestCallBack<List<User>, Void, Void> callBack) {
        // The user ID comes from the caller rather than from getUserID; the users come back as a
        // list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().enterBuddyRoom(userId, lon, lat, passwd, callBack);
    }

    public static void enterGroupRoom(long userId, double lon, double lat, String passwd, RequestCallBack<List<User>, Void, Void> callBack) {
        // Same as enterBuddyRoom, using enterGroupRoom.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().enterGroupRoom(userId, lon, lat, passwd, callBack);
    }

    public static void exitBuddyRoom(long userId, String sessionId, RequestCallBack callBack) {
        // The session ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().exitBuddyRoom(userId, sessionId, callBack);
    }

    public static void eixtGroupRoom(long userId, String sessionId, RequestCallBack callBack) {
        // Calls the face service's exitGroupRoom.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().exitGroupRoom(userId, sessionId, callBack);
    }

    public static void addBuddysFromRoom(long userId, String roomId, String reqMsg, List<Long> ids, RequestCallBack callBack) {
        // The IDs are forwarded in one call with the room and message.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().addBuddysFromRoom(userId, roomId, reqMsg, ids, callBack);
    }

    public static void createGroupFromRoom(long userId, String roomId, byte flag, String name, List<Long> ids, RequestCallBack callBack) {
        // flag, name and IDs are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFaceService().createGroupFromRoom(userId, roomId, flag, name, ids, callBack);
    }

    //--------------------------------------企业版接口-----------------------------------------
    public static void getOrgInfo(long rootId, RequestCallBack<OrganizationInfo, Void, Void> callback) {
        // The root ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getOrgInfo(rootId, callback);
    }

    public static void getVisibleOrgUsers(long orgId,
                                          RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>> callback) {
        // The SaveLog entry is written right after the request is issued, before any answer, so it
        // records the request rather than its outcome.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService()
                .getVisibleOrgUsers(orgId, callback);
        SaveLog.save("组织架构更新信息, 当前组织ID是 ："+orgId,1);
    }

    public static void getVisibleOrgUsers(List<Long> orgIDs,
                                          final RequestCallBack<Map<Long, byte[]>,
                                                  Map<Long, List<OrganizationInfo>>,
                                                  Map<Long, List<EnterpriseUserInfo>>> callback) {
        // A null or empty list does nothing: no request is sent and callback is not called.
        if (orgIDs != null && orgIDs.size() > 0) {
            // 组织架构个数
            final List<Long> uniqueIDs = new ArrayList<>(new LinkedHashSet<>(orgIDs));
            // size counts the IDs after the LinkedHashSet copy removes repeats while keeping
            // first-seen order; each ID in uniqueIDs gets one request.
            final int size = uniqueIDs.size();

            // The three maps are shared by all per-ID callbacks and keyed by organisation ID, and
            // they are handed to the caller as they are.
            final Map<Long, byte[]> tagMap = new HashMap<>();
            final Map<Long, List<OrganizationInfo>> orgMap = new HashMap<>();
            final Map<Long, List<EnterpriseUserInfo>> entUserMap = new HashMap<>();
            for (final Long tag : uniqueIDs) {
                // Each request gets its own start time, so each TrackLog line shows the duration
                // of that single organisation's query.
                final long time_getVisibleOrgUsers_start = System.currentTimeMillis();
                getVisibleOrgUsers(tag, new RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>>() {
                    @Override
                    public void handleSuccess(byte[] bytes, List<OrganizationInfo> organizationInfos, List<EnterpriseUserInfo> enterpriseUserInfos) {
                        TrackLog.save(RequestHelper.class.getSimpleName()+"_RequestHelper.getVisibleOrgUsers()_handleSuccess:"+
                                time_getVisibleOrgUsers_start+","+ System.currentTimeMillis()
                                +","+(System.currentTimeMillis()-time_getVisibleOrgUsers_start));
                        // The ID's results go into all three maps under the same key before the
                        // completion check.
                        tagMap.put(tag, bytes);
                        orgMap.put(tag, organizationInfos);
                        entUserMap.put(tag, enterpriseUserInfos);
                        // Completion is counted by the number of distinct keys in orgMap. Duplicate
                        // IDs are requested once: for [5, 5, 7], size is 2, so the combined
                        // callback is invoked once both IDs have answered.
                        if (orgMap.size() >= size) {
                            // Uses handleSuccess directly on the caller's callback once the count
                            // is reached.
                            callback.handleSuccess(tagMap, orgMap, entUserMap);
                        }
                    }
                    @Override
                    public void handleFailure(int code, String error) {
                        TrackLog.save(RequestHelper.class.getSimpleName()+"_RequestHelper.getVisibleOrgUsers()"+
                                "handleFailure:"+time_getVisibleOrgUsers_start+","+ System.currentTimeMillis()
                                +","+(System.currentTimeMillis()-time_getVisibleOrgUsers_start)+","+code);
                        // A failure stores null under the ID in all three maps, so the failed ID
                        // still counts towards completion, and the caller must expect null values.
                        tagMap.put(tag, null);
                        orgMap.put(tag, null);
                        entUserMap.put(tag, null);
                        if (orgMap.size() >= size) {
                            // Even when every request fails, the combined result is reported
                            // through handleSuccess; this method never reports an error to the
                            // caller.
                            callback.handleSuccess(tagMap, orgMap, entUserMap);
                        }
                    }
                });
            }
        }
    }
    /*
     * 查询用户详细信息
     * @param info
     * @param callback
     */
    public static void queryEnterpriseUserList(EnterpriseUserQueryInfo info, RequestCallBack<Long, Long, Map<String, List<EnterpriseUserInfo>>> callback) {
        // The reply carries two Longs and a map from String keys to user lists.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEnterpriseUserList(info, callback);
    }


    /**
     * 查询全部的用户信息
     *
     * @param userIds  用户ID列表
     * @param callback 回调
     */
    public static void queryEntUserAll(List<Long> userIds, RequestCallBack<List<EnterpriseUserInfo>, Void, Void> callback) {
        // The ID list is forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEntUserAll(userIds, callback);
    }

    /**
     * 单独查询一个人的信息(ID)
     *
     * @param id 获取用户的ID
     * @param callback 回调
     */
    public static void queryEntUserOneById(long id, RequestCallBack<List<EnterpriseUserInfo>, Void, Void> callback) {
        // A lookup by one ID still returns a list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEntUserOneById(id, callback);
    }

    /**
     * 单独查询一个人的信息（姓名）
     *
     * @param name 获取用户的姓名
     * @param callback 回调
     */
    public static void queryEntUserOneByName(String name, RequestCallBack<List<EnterpriseUserInfo>, Void, Void> callback) {
        // A lookup by name returns a list, so several users can match.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().queryEntUserOneByName(name, callback);
    }

    // 任务消息

    /**
     * 根据会话ID获取消息数
     *
     * @param target   会话ID
     * @param callback 回调
     */
    public static void getMsgCountByTargetID(long target, RequestCallBack<Integer, Void, Void> callback) {
        // The count arrives as an Integer.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getMsgCountByTargetID(target, callback);
    }

    /**
     * 获取未读消息中at本人的群聊前N条会话
     *
     * @param topN     前n条
     * @param callback 回调
     */
    public static void getMsgTopNAtGroup(int topN, RequestCallBack<List<Long>, List<Integer>, Void> callback) {
        // topN is forwarded unchanged; IDs and Integers come back as two lists.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getMsgTopNAtGroup(topN, callback);
    }

    /**
     * 获取有未读消息的群聊前N条会话
     *
     * @param topN     前n条
     * @param callback 回调
     */
    public static void getMsgTopNGroup(int topN, RequestCallBack<List<Long>, List<Integer>, Void> callback) {
        // Same shape as getMsgTopNAtGroup.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getMsgTopNGroup(topN, callback);
    }

    /**
     * @param topN     前n条
     * @param callback 回调
     */
    public static void getMsgTopNSession(int topN, RequestCallBack<List<Long>, List<Integer>, Void> callback) {
        // Same shape as getMsgTopNAtGroup.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getMsgTopNSession(topN, callback);
    }

    /**
     * 获取消息集合
     *
     * @param type     消息类型
     * @param tag      消息ID
     * @param time     消息时间
     * @param count    分页条数
     * @param callback 回调
     */
    public static void getReceiveMsg(byte type, long tag, String time, int count, RequestCallBack<List<ChatMsg>, List<Task>, Void> callback) {
        // time is passed as a String, together with type, tag and the page size.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getReceiveMsg(type, tag, time, count, callback);
    }

    /**
     * 获取(当前)接收的计划任务
     *
     * @param callback 回调
     */
    public static void getReceiveTask(RequestCallBack<List<Task>, Void, Void> callback) {
        // Current tasks arrive as a list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getReceiveTask(callback);
    }

    /**
     * 置顶任务
     *
     * @param id       置顶ID
     * @param isTop    是否置顶 1置顶 0取消置顶
     * @param callback 回调
     */
    public static void topTask(long id, byte isTop, RequestCallBack callback) {
        // isTop is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().topTask(id, isTop, callback);
    }

    /**
     * 恢复任务
     *
     * @param taskId   任务ID
     * @param callBack 回调
     */
    public static void recoveryTask(long taskId, RequestCallBack callBack) {
        // The task ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().recoveryTask(taskId, callBack);
    }

    /**
     * 获取接收的历史任务
     *
     * @param callback 回调
     */
    public static void getHistoryTask(RequestCallBack<List<Task>, Void, Void> callback) {
        // History tasks arrive as a list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getHistoryTask(callback);
    }

    /**
     * 发送计划任务
     *
     * @param msg
     * @param callback
     */
    public static void sendTaskMsg(ChatMsg msg, RequestCallBack<Long, Long, Void> callback) {
        // The reply carries two Longs.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().sendTaskMsg(msg, callback);
    }

    /**
     * 获取(当前)发送的计划任务
     *
     * @param callback
     */
    public static void getApTask(RequestCallBack<List<Task>, Void, Void> callback) {
        // Sent tasks arrive as a list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getApTask(callback);
    }

    /**
     * 获取计划任务中具体任务
     *
     * @param taskId
     * @param callback
     */
    public static void getBodyTask(long taskId, RequestCallBack<String, Void, Void> callback) {
        // The task body arrives as a String.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getBodyTask(taskId, callback);
    }

    /**
     * 结束任务
     *
     * @param taskId
     * @param callback
     */
    public static void finishTask(long taskId, RequestCallBack callback) {
        // The task ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().finishTask(taskId, callback);
    }

    /**
     * 计划任务已读
     *
     * @param taskID
     * @param callback
     */
    public static void setTaskRead(long taskID, RequestCallBack callback) {
        // The task ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().setTaskRead(taskID, callback);
    }

    /**
     * 获取便签信息
     *
     * @param beginID  当前便签ID（含本条）
     * @param offset   获取条数
     * @param flag     获取方向标识（向前取 0 && 向后取 1）
     * @param callback 回调
     */
    public static void getNote(long beginID, int offset, byte flag, RequestCallBack<List<NoteInfo>, Void, Void> callback) {
        // beginID, offset and flag are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getNote(beginID, offset, flag, callback);
    }

    /**
     * 搜索便签
     *
     * @param info     查询条件
     * @param callback 回调
     */
    public static void searchNote(SearchNoteInfo info, RequestCallBack<List<NoteInfo>, Void, Void> callback) {
        // The search conditions are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().searchNote(info, callback);
    }

    /**
     * 置顶便签
     *
     * @param id       便签ID
     * @param isTop    false 取消置顶 true 置顶
     * @param callback
     */
    public static void topNote(long id, boolean isTop, RequestCallBack callback) {
        // isTop is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().topNote(id, isTop, callback);
    }

    /**
     * 删除便签
     *
     * @param id       便签id
     * @param callback
     */
    public static void delNote(List<Long> id, RequestCallBack callback) {
        // Forwards the ID list to the ext service's deleteNote.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().deleteNote(id, callback);
    }

    /**
     * 新建便签
     *
     * @param info     便签信息
     * @param callback
     */
    public static void addNote(NoteInfo info, RequestCallBack callback) {
        // The NoteInfo is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().addNote(info, callback);
    }

    /**
     * 归档便签
     *
     * @param id       便签ID
     * @param isAdd    0（归档）1（归档回去）
     * @param callback
     */
    public static void archiveNote(long id, byte isAdd, RequestCallBack callback) {
        // isAdd is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().archiveNote(id, isAdd, callback);
    }

    /**
     * 编辑便签
     *
     * @param info     便签信息
     * @param callback
     */
    public static void editNote(NoteInfo info, RequestCallBack callback) {
        // The NoteInfo is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().editNote(info, callback);
    }

    /**
     * 置顶圈子
     *
     * @param id
     * @param flag  false 取消置顶 true 置顶
     * @param callback
     */
    public static void topRoom(long id, boolean flag, RequestCallBack callback) {
        // flag is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().topRoom(id, flag, callback);
    }

    /**
     * 获取圈子信息
     *
     * @param roomID   圈子ID
     * @param callback
     */
    public static void getRoom(long roomID, RequestCallBack<List<Room>, Void, Void> callback) {
        // Returns a list even though one room ID is given.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getRoom(roomID, callback);
    }

    /**
     * 修改圈子图标
     *
     * @param roomID   圈子ID
     * @param path     网络文件地址
     * @param callback
     */
    public static void changRoomIcon(long roomID, String path, RequestCallBack callback) {
        // The path is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().changRoomIcon(roomID, path, callback);
    }

    /**
     * 修改圈子名称
     *
     * @param roomID   圈子ID
     * @param newName  圈子名称
     * @param callback
     */
    public static void changRoomName(long roomID, String newName, RequestCallBack callback) {
        // The new name is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().changRoomName(roomID, newName, callback);
    }

    /**
     * 创建圈子
     */
    public static void createRoom(String name, List<Long> id, byte flag, String ico, RequestCallBack<Integer, Void, Void> callback) {
        // The result arrives as an Integer.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().createRoom(name, id, flag, ico, callback);
    }

    /**
     * 删除圈子
     *
     * @param id
     * @param callback
     */
    public static void deleteRoom(long id, RequestCallBack callback) {
        // The room ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().deleteRoom(id, callback);
    }

    /**
     * 获取所有圈子
     *
     * @param callback
     */
    public static void getAllRoom(RequestCallBack<List<Room>, Void, Void> callback) {
        // All rooms arrive as a list.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().getAllRoom(callback);
    }

    /**
     * 往圈子中添加人员
     *
     * @param id       圈子ID
     * @param callback
     */
    public static void addRoomMember(long id, List<Long> member, RequestCallBack<Void, Void, Void> callback) {
        // The member list is forwarded in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().addRoomMember(id, member, callback);
    }

    /**
     * 往圈子中删除人员
     *
     * @param id       圈子ID
     * @param callback
     */
    public static void deleteRoomMember(long id, List<Long> member, RequestCallBack<Void, Void, Void> callback) {
        // Forwards to the ext service's delRoomMember.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getExtService().delRoomMember(id, member, callback);
    }

    /*
     * 音视频请求
     * @param value
     * @param callback
     */
    public static void createChannel(ChannelRequest value, RequestCallBack callback) {
        // The ChannelRequest is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().createChannel(value, callback);
    }

    /*
     * 请求视频或者回复拒绝或者接收（反馈消息视频或则语音）
     * @param value
     * @param callback
     */
    public static void acceptOrReject(RejectOrAccept value, RequestCallBack callback) {
        // The RejectOrAccept value is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().acceptOrReject(value,
                callback);
    }

    /*
     * 离开视屏或者音屏
     * @param callback
     */
    public static void leaveChannel(RequestCallBack callback) {
        // No channel argument is passed; only the callback goes to the AV service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().leaveChannel(callback);
    }

    /*
    * 加入音视频会议
    * @param value
    * @param callback
    */
    public static void joinChannel(JoinChannel value, RequestCallBack callback) {
        // The JoinChannel value is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().joinChannel(value,
                callback);
    }

    /*
    * 设置音视频会议信息
    * @param value
    * @param callback
    */
    public static void setConferenceInfo(SetConference value, RequestCallBack callback) {
        // The SetConference value is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().setConferenceInfo(
                value, callback);
    }

    /*
    * 获取音视频会议信息
    * @param callback
    */
    public static void getConferenceInfo(RequestCallBack<GetConference, Void, Void> callback) {
        // The info arrives as a GetConference.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().getConferenceInfo
                (callback);
    }

    /*
     * 切换音视频
     * @param value
     * @param callback
     */
    public static void switchChannel(int value, RequestCallBack callback) {
        // value is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().switchChannel(value,
                callback);
    }

    /*
     * 获取stun服务器地址
     * @param callback
     */
    public static void getStunServer(RequestCallBack<P2PServerInfo, Void, Void> callback) {
        // The server info arrives as a P2PServerInfo.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().getStunServer(callback);
    }


    /*
     * push服务器上传token和appid
     * @param appID
     * @param token
     * @param deviceType
     */
    public static void setTokens(String appID, String token, String deviceType, RequestCallBack callback) {
        // appID, token and deviceType are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().setTokens(appID, token, deviceType, callback);
    }

    public static int getBackServerUnreadNum(long userID) {
        // Counts unread messages for the account given by userID through ClientManager, whichever
        // client is current. The running sum is kept in roomUnread; unreadNum only receives it at
        // the end.
        int unreadNum = 0;
        int roomUnread = 0;
        boolean hidden = false;
        SDKClient sdkClient = ClientManager.indexByID(userID);
        // Iterates over a copy, so the chat service can change its own list during the loop
        // without affecting this count.
        // An account of the device that is signed out has no client, and no unread messages here.
        List<Chat> chats = sdkClient == null ? new ArrayList<Chat>() : new ArrayList<>(sdkClient.getChatService().getList());
        // The block runs only when there is at least one chat; otherwise the method returns 0.
        if (chats != null && chats.size() > 0) {
            // Each Chat is converted to a Conversation through chat2Item, and the tag, unread
            // counts and remind mode used below are read from these conversations.
            List<Conversation> conversations = new ArrayList<>(chats.size());
            for (Chat chat : chats) {
                Conversation conversation = new Conversation();
                conversation.chat2Item(chat);
                conversations.add(conversation);
            }
            // An exception anywhere in the loop ends the counting, and the sum reached so far is
            // kept.
            try {
                for (Conversation con : conversations) {
                    // hidden is reset for each conversation, so one hidden contact does not
                    // exclude the ones after it.
                    hidden = false;
                    // Tag 4 adds getRoomUnread, with no hidden or remind-mode check.
                    if (con.getTag() == 4) {
                        roomUnread += con.getRoomUnread();
                    } else {
                        // Tags 2 and 3 add nothing. Every other tag is looked up as a contact in
                        // the same client; a group has none and is not hidden.
                        if (con.getTag() != 2
                                && con.getTag() != 3) {
                            // The contact is read from this account's own client, not from the
                            // current one.
                            Contact contact = sdkClient.getContactService().getInfo(con.getID());
                            if (contact != null && contact.isHidden()) {
                                hidden = true;
                            }
                            // Counted only when the contact is not hidden and the remind mode is
                            // not 3. Example: tag 4 with room unread 2, a visible contact with
                            // mode 0 and 5 unread, a hidden contact with 7 unread and a tag 3
                            // entry with 9 unread give 2 + 5 = 7.
                            if (!hidden && con.getRemindMode() != 3) {
                                roomUnread += con.getUnreadCount();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // A total of zero or less becomes 0.
            if (roomUnread > 0) {
                unreadNum = roomUnread;
            } else {
                unreadNum = 0;
            }
        }
        return unreadNum;
    }

    public static void setPushSwitch(boolean isOn, RequestCallBack callback) {
        // isOn is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().setPushSwitch(isOn, callback);
    }

    public static void sendMsgInputStatus(long targetId, byte msgType,ResultCallBack callBack){
        // The target, the type byte and the callback are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().sendMsgInputStatus(targetId,msgType,callBack);
    }

    public static void observeMsgInputStatusListener(MsgInputStatusListener listener){
        // Registers the listener on the chat service of the client that is current when called.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeMsgInputStatusListener(listener);
    }

    /**********************云盘相关**************************/
    public static void addFile(CloudAddFileInfo addFileInfo, ResultCallBack<CloudFileInfo, Void, Void> callBack){
        // Cloud calls take ResultCallBack rather than the RequestCallBack used elsewhere, and hand
        // it to the SDK directly.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().addFile(addFileInfo,callBack);
    }

    public static void deleteFile(List<String> fileCodes, ResultCallBack callBack){
        // Files are deleted by file-code strings.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().deleteFile(fileCodes,callBack);
    }

    public static void getFileByID(long fileId,ResultCallBack callBack){
        // The file ID is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().getFileByID(fileId,callBack);
    }

    public static List<CloudFileInfo> getFilesByHash(String fileHash){
        // Synchronous; returns the cloud files that share the given hash.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().getFilesByHash(fileHash);
    }

    public static void queryFolder(long pId,long userId,ResultCallBack callBack){
        // The parent ID and user ID are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().queryFolder(pId, userId, callBack);
    }

    public static void renameFile(long fileId, String newName, ResultCallBack callBack){
        // The new name is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().renameFile(fileId, newName, callBack);
    }

    public static void searchFiles(long userId, String key, ResultCallBack<List<CloudFileInfo>,
            Void, Void> callBack){
        // Matches arrive as a list of CloudFileInfo.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().searchFiles(userId, key, callBack);
    }

    public static void uploadFile(CloudUploadFileInfo uploadFileInfo, ResultCallBack<String,
            Void, Void> callBack, ResultCallBack<Integer, Integer, String> statusCallBack){
        // The final result arrives as a String; progress goes to statusCallBack.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().
                getCloudService().uploadFile(uploadFileInfo, callBack, statusCallBack);
    }

    public static void getTeams(long userID, ResultCallBack<List<CloudFileInfo>,Void, Void> callBack){
        // Teams arrive as CloudFileInfo items.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().getTeams(userID, callBack);
    }

    public static void createTeam(CloudAddFileInfo info, ResultCallBack<CloudFileInfo, Void, Void> callBack){
        // Uses the same CloudAddFileInfo type as addFile.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().createTeam(info, callBack);
    }

    public static void teamMembers(long tId, ResultCallBack<List<TeamMemberInfo>, Void, Void> callBack){
        // Members arrive as TeamMemberInfo items.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().teamMembers(tId, callBack);
    }

    public static void teamResetMember(List<TeamMemberInfo> list, ResultCallBack callBack){
        // The whole member list is sent in one call.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().teamResetMember(list, callBack);
    }

    public static void getRoles(byte belongTo, ResultCallBack<List<CloudRoleInfo>, Void, Void> callBack){
        // belongTo is forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().getRoles(belongTo, callBack);
    }

    public static void getPermission(long rId, long fId, long userId,
                                     ResultCallBack<CloudPermission, Void, Void> callBack) {
        // The three IDs are forwarded unchanged; the result is a CloudPermission.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getCloudService().
                getPermission(rId, fId, userId, callBack);
    }

    /**
     * 获取@消息
     * @param property 查询条件
     * @param callback 回调
     */
    public static void getAtMessages(MsgAtSearchProperty property, ResultCallBack<Long, List<ChatMsg>, Void> callback) {
        // The query conditions are forwarded unchanged.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().getAtMessages(property, callback);
    }

    /**
     * 清除系统消息
     * @param callback 回调
     */
    public static void deleteSystemMessages(ResultCallBack<Boolean, Void, Void> callback) {
        // The same SDK call as deleteAllMessage, typed with a ResultCallBack that receives a
        // Boolean.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().deleteAllMessage(callback);
    }

    /***
     * 生成邀请码
     * @param inviteCodeBean
     * @param callback
     */
    public static void makeInviteCode(InviteCodeParam inviteCodeBean, ResultCallBack<String, Void, Void> callback) {
        // Uses the current client's contact service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().makeInviteCode(inviteCodeBean, callback);
    }

    /**
     * 使用被分享人ID 生成邀请码
     *
     * @param id           分享人ID
     * @param inviteParams 邀请码参数
     * @param callback     回调
     */
    public static void makeInviteCode(long id, InviteCodeParam inviteParams, ResultCallBack<String, Void, Void> callback) {
        // Uses the client of the account given by id; the result of indexByID is not null-checked
        // here.
        ClientManager.indexByID(id).getContactService().makeInviteCode(inviteParams, callback);
    }

    /***
     * 校验接受者输入的邀请码是否合法
     * @param inviteCode
     * @return 1 is invite code,otherwise not inviteCode
     */
    public static String isInviteCode(String inviteCode) {
        // Synchronous; the SDK's String answer is returned unchanged.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().isInviteCode(inviteCode);
    }

    /**
     * 获取企业成员邀请码可见分类列表
     *
     * @param userId
     * @param callback
     */
    public static void canMakeInviteCode(long userId, ResultCallBack callback) {
        // Runs on the client of userId, with no null check on the lookup.
        ClientManager.indexByID(userId).getContactService().canMakeInviteCode(callback);
    }

    /**
     * 查看一对一和群聊时是否允许未加好友则可以发送消息
     *
     * @return true 验证 false不验证
     */
    public static boolean getOneWayBuddy() {
        // Synchronous read of the current client's setting.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().oneWayBuddy();
    }

    /**
     * 验证接收者输入的邀请码是否合法
     *
     * @param managerID 接收者ID
     * @param inviteCode    接收者输入的邀请码
     * @param inviteUser   被分享者信息 类
     * @param callback  回调
     */
    public static void verifyInviteCodeValid(long managerID, String inviteCode, InviteCodeUser inviteUser, ResultCallBack<Void, Void, Void> callback) {
        // Verification runs on the client of managerID, not on the current one, with no null check
        // on the lookup.
        ClientManager.indexByID(managerID).getContactService().verifyInviteCodeValid(inviteCode, inviteUser, callback);
    }

    /**
     * 查询用户信息
     *
     * @param userId
     * @param callback
     */
    public static void getUserInfo(long userId, ResultCallBack<Contact, Void, Void> callback) {
        // The ResultCallBack overload goes to the search service, while the RequestCallBack
        // overload above uses the contact service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().getUserInfo(userId, callback);
    }

    /**
     * 获取用户的状态信息
     *
     * @param userId
     * @param scene    场景
     * @param callback
     */
    public static void getUserScene(long userId, byte scene, ResultCallBack<Contact, Void, Void> callback) {
        // scene is forwarded unchanged with the user ID.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSearchService().getUserScene(userId, scene, callback);
    }

    /**
     * 根据邀请码获取userId
     *
     * @param inviteCode
     * @param callback
     */
    public static void getUserIdByInviteCode(String inviteCode, ResultCallBack<Long, Void,Void> callback){
        // The user ID arrives as a Long.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getUserIDByInviteCode(inviteCode, callback);
    }
}

/*
 * Owns one native IM client instance and the service objects built around it. Construction copies
 * the bundled certificate into app storage, gathers app and device details and initialises the
 * native client; only a positive client id goes on to set the file root, start the response task
 * and create the services, each given this client. Services read the native client and user id
 * back through the getters and push notifications, channel events and upgrade info to the
 * listeners kept here. clear and reset drop and rebuild the services without releasing the native
 * client, while unInit logs out when needed, then stops the task and releases it.
 */
package com.evvonex.imsdk.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.core.ResponseTask;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.listener.NotificationListener;
import com.evvonex.imsdk.listener.UpgradeListener;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vrv.imsdk.api.VimService;

public class SDKClient {

    /**
     * Not final: after a successful init the client id is appended, so log lines from different
     * clients can be told apart.
     */
    private String TAG = SDKClient.class.getSimpleName();
    /**
     * Id returned by the native init; zero or negative marks a failed init, after which every
     * service getter returns null.
     */
    private int imClientID;
    private VimService.IMClient imClient;
    private ResponseTask responseTask;
    private long userID;
    private String server;
    private NotifyMsgListener notifyMsgListener;
    /**
     * Created on the first observe call as a copy-on-write list; null again after
     * cancelNotificationListener.
     */
    private List<NotificationListener> notificationListeners;
    private UpgradeListener upgradeListener;
    private AuthService auth;
    private AccountService accountService;
    private ChatService chatService;
    private ContactService contactService;
    private GroupService groupService;
    private ExtService extService;
    private Face2FaceService faceService;
    private SearchService searchService;
    private SysMsgService sysMsgService;
    private UserService userService;
    private FileService fileService;
    private GroupMemberService memberService;
    private RtcService avService;
    private CloudService cloudService;
    private GaInterService gaInterService;

    public SDKClient() {
        clientInit();
    }

    /**
     * The certificate path and AppInfo are built first because init takes both, together with the
     * database directory.
     */
    private void clientInit() {
        this.imClient = VimService.getClient();
        String dbDir = VIMClient.getDbDir();
        String cert = saveCertificate(VIMClient.getContext());
        VimService.AppInfo appInfo = buildInitInfo();
        imClientID = imClient.init(dbDir, cert, appInfo);
        if (imClientID > 0) {
            TAG = TAG + "/" + imClientID;
            VIMLog.i("init clientID:" + imClientID);
            String fileDir = VIMClient.getFileDir();
            // The native root path is changed only when the file directory differs from the
            // database directory.
            if (!dbDir.equals(fileDir)) {
                this.imClient.configService().setRootPath(fileDir);
            }
            // The response task starts before the services exist and survives reset and clear;
            // only unInit stops it.
            startRequestTask();
            init();
        } else {
            Log.e(TAG, "init ClientID :" + imClientID);
        }
    }

    private void init() {
        this.notifyMsgListener = new NotifyMsgListener(this);
        this.auth = new AuthService(this);
        this.accountService = new AccountService(this);
        this.chatService = new ChatService(this);
        this.contactService = new ContactService(this);
        this.groupService = new GroupService(this);
        this.extService = new ExtService(this);
        this.faceService = new Face2FaceService(this);
        this.searchService = new SearchService(this);
        this.sysMsgService = new SysMsgService(this);
        this.userService = new UserService(this);
        this.fileService = new FileService(this);
        this.memberService = new GroupMemberService(this);
        this.avService = new RtcService(this);
        this.cloudService = new CloudService(this);
        this.gaInterService = new GaInterService(this);
    }

    /**
     * Services are rebuilt only when imClient is set and its init succeeded (imClientID > 0).
     * userID and server are wiped only when this is the default client.
     */
    protected void reset() {
        // clear also drops the native notify callbacks, so the rebuilt services start without any
        // left by the old ones.
        clear();
        // Identity test: a client that is not the default keeps its userID and server across a
        // reset.
        if (ClientManager.getDefault() == this) {
            this.userID = 0;
            this.server = "";
        }
        if (imClient != null && imClientID > 0) {
            init();
        }
    }

    /**
     * Releases the services and native callbacks but leaves the native client, the response task,
     * the notification listeners and the upgrade listener in place, which lets reset rebuild on
     * the same instance.
     */
    protected void clear() {
        if (notifyMsgListener != null) {
            this.notifyMsgListener.destroyService();
            this.notifyMsgListener = null;
        }
        this.auth = null;
        this.accountService = null;
        this.chatService = null;
        this.contactService = null;
        this.contactService = null;
        this.groupService = null;
        this.extService = null;
        this.faceService = null;
        this.searchService = null;
        this.sysMsgService = null;
        this.userService = null;
        this.fileService = null;
        this.memberService = null;
        this.avService = null;
        this.cloudService = null;
        this.gaInterService = null;
        clearAllCallback();
    }

    public int getClientID() {
        return imClientID;
    }

    /**
     * Services such as RtcService reach the native services through this.
     */
    protected VimService.IMClient getIMClient() {
        return imClient;
    }

    public long getUserID() {
        return userID;
    }

    protected void setUserID(long userID) {
        this.userID = userID;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * Each service getter returns null before a successful init, and after clear until reset
     * rebuilds the services.
     */
    public AuthService getAuthService() {
        return auth;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public ChatService getChatService() {
        return chatService;
    }

    public ContactService getContactService() {
        return contactService;
    }

    public GroupService getGroupService() {
        return groupService;
    }

    public ExtService getExtService() {
        return extService;
    }

    public Face2FaceService getFaceService() {
        return faceService;
    }

    public SearchService getSearchService() {
        return searchService;
    }

    public SysMsgService getSysMsgService() {
        return sysMsgService;
    }

    public UserService getUserService() {
        return userService;
    }

    public FileService getFileService() {
        return fileService;
    }

    public GroupMemberService getMemberService() {
        return memberService;
    }

    public RtcService getAvService() {
        return avService;
    }

    public CloudService getCloudService() {
        return cloudService;
    }

    public GaInterService getGaInterService() {
        return gaInterService;
    }

    /**
     * A null listener is ignored; add skips a listener already present and removing an absent one
     * changes nothing. Example: adding A twice then removing A once leaves the list empty.
     */
    public void observeNotificationListener(NotificationListener listener, boolean add) {
        VIMLog.i(TAG, "notification :" + userID + "/" + add + "/" + imClientID);
        if (listener != null) {
            if (notificationListeners == null) {
                notificationListeners = new CopyOnWriteArrayList<>();
            }
            if (add) {
                if (!notificationListeners.contains(listener)) {
                    notificationListeners.add(listener);
                }
            } else {
                notificationListeners.remove(listener);
            }
        }
    }

    public void observeUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    /**
     * Drops every listener at once; the next observe call starts a new list.
     */
    public void cancelNotificationListener() {
        VIMLog.i(TAG, "cancel notification :" + userID + "/" + imClientID);
        this.notificationListeners = null;
    }

    void notifyNotification(long account, Chat chat) {
        // Chats sent by this client's own user raise no notification.
        if (chat != null && chat.getSendUserID() != this.userID) {
            VIMLog.i(TAG, "notification Msg:" + chat.getID() + "/" + chat.getLastMsgID() + "/" + chat.getMsgType() + "/" + account + "/" + imClientID);
            if (notificationListeners != null && !notificationListeners.isEmpty()) {
                // The list is copy-on-write, so listeners may add or remove themselves inside this loop.
                for (NotificationListener listener : notificationListeners) {
                    listener.onNotification(account, chat);
                }
            }
        }
    }

    /**
     * Unlike notifyNotification there is no sender filter: every registered listener gets the
     * event.
     */
    void notifyChannelEvent(long account, ChannelEvent channelEvent) {
        VIMLog.i(TAG, "notification channelEvent:" + channelEvent.getChannelId() + "/" + channelEvent.getType() + "/" + channelEvent.getUserId());
        if (notificationListeners != null && !notificationListeners.isEmpty()) {
            for (NotificationListener listener : notificationListeners) {
                listener.onEvent(account, channelEvent);
            }
        }
    }

    void notifyChannelExtraEvent(long account, byte eventType, String reserveJson, String info) {
        VIMLog.i(TAG, "notification channelExtraEvent:" + eventType + "/" + reserveJson + "/" + info);
        if (notificationListeners != null && !notificationListeners.isEmpty()) {
            for (NotificationListener listener : notificationListeners) {
                listener.onExtraEvent(account, eventType, reserveJson, info);
            }
        }
    }

    /**
     * Only one upgrade listener is kept; a null info is dropped.
     */
    void notifyUpgrade(UpgradeInfo info) {
        if (upgradeListener != null && info != null) {
            upgradeListener.upgrade(info);
        }
    }

    /**
     * With a logged-in account the teardown runs only from the logout success callback; onError
     * does nothing, so the task and the native client stay up. With no account service, no current
     * account or no login, teardown happens at once.
     */
    public void unInit() {
        VIMLog.e(TAG, "client unInit," + userID + "/" + server);
        Account current = accountService == null ? null : accountService.getCurrent();
        if (auth != null && current != null && current.isLogin()) {
            auth.logout(new ResultCallBack() {
                @Override
                public void onSuccess(Object debugInfo, Object list, Object result) {
                    // The response task, which was built on imClient, is stopped before the native
                    // client is released.
                    stopRequestTask();
                    if (imClient != null) {
                        imClient.uninit();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        } else {
            stopRequestTask();
            if (imClient != null) {
                imClient.uninit();
            }
        }
    }

    private void clearAllCallback() {
        if (imClient != null) {
            imClient.clearAllNotifyCb();
        }
    }

    /**
     * Levels outside 0..4 become 0, so 7 or -1 logs at level 0. A message is passed on only when
     * its default-charset byte length is under 1024; longer ones are dropped with a local error,
     * and null or empty ones are ignored.
     */
    public void log(int level, String msg) {
        if (imClient != null && !TextUtils.isEmpty(msg)) {
            if (level > 4 || level < 0) {
                level = 0;
            }
            if (msg.getBytes().length < 1024) {
                imClient.loglog(level, msg);
            } else {
                Log.e(TAG, "log.length > 1kB, not save");
            }
        }
    }

    /**
     * Looks for the sub-server entry whose user id matches this client's, removes it, writes a
     * list holding only that entry and then the remaining list; with no match the unchanged list
     * is written back. Either way the default client's account service is notified.
     */
    public void remove() {
        List<SubServerInfo> subServers = ConfigApi.getSubServerInfo();
        if (subServers != null) {
            for (SubServerInfo info : subServers) {
                if (info.getUserID() == userID) {
                    subServers.remove(info);
                    List<SubServerInfo> subServerInfos = new ArrayList<>();
                    subServerInfos.add(info);
                    ConfigApi.setSubServerInfo(subServerInfos);
                    // Leaving the loop right after remove keeps the for-each iterator from
                    // advancing over the changed list.
                    break;
                }
            }
            ConfigApi.setSubServerInfo(subServers);
            ClientManager.getDefault().getAccountService().notifyListener();
        }
    }

    /**
     * Device info and mark fall back to an SDKUtils value and "" when VIMClient supplies an empty
     * one.
     */
    private VimService.AppInfo buildInitInfo() {
        return new VimService.AppInfo()
                .appName(VIMClient.getContext().getPackageName())
                .appVersion(SDKUtils.getAppVersionName(VIMClient.getContext()))
                .deviceInfo(TextUtils.isEmpty(VIMClient.getDeviceInfo()) ? SDKUtils.getDeviceInfo() : VIMClient.getDeviceInfo())
                .deviceType((byte) 2)/*Android*/
                .netType(SDKUtils.getNetTypeName(VIMClient.getContext()))
                .mac(SDKUtils.getPhoneUniqueCode(VIMClient.getContext()))
                .mark(TextUtils.isEmpty(VIMClient.getMark()) ? "" : VIMClient.getMark());
    }

    /**
     * An existing task is reused; only stopRequestTask discards it.
     */
    private void startRequestTask() {
        if (responseTask == null) {
            responseTask = new ResponseTask(imClient);
        }
        responseTask.setRunning(true);
        responseTask.start();
    }

    /**
     * Nulling the field makes the next startRequestTask build a fresh task.
     */
    private void stopRequestTask() {
        if (responseTask != null) {
            responseTask.setRunning(false);
            responseTask.cancel();
            responseTask = null;
        }
    }

    private String saveCertificate(Context context) {
        String fileName = "vimsdk.crt";
        String filePath = context.getFilesDir() + File.separator + fileName;
        // flag bit 2 set means the stored certificate is kept as is
        boolean update = (VIMClient.getFlag() & 2) != 2;
        // Example: flag 2 with the file present keeps it; flag 0 copies the asset over it on every
        // init.
        if (!update && SDKFileUtils.isExist(filePath)) {
            Log.i(TAG, "certificate exist & !update");
        } else {
            try {
                InputStream inputStream = context.getAssets().open(fileName);
                Log.i(TAG, "certificate update or save");
                SDKFileUtils.save(inputStream, filePath);
            } catch (Exception e) {
                Log.e(TAG, "saveCertificate Exception:" + e.toString());
            }
        }
        // A failed copy is only logged; the path is still returned, so init may get a path with no
        // file behind it.
        return filePath;
    }
}

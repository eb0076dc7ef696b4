/*
 * Holds the signed-in Account, current, for one SDKClient and keeps it in step with the
 * bound-server list stored through ConfigApi. Login data arrives in two steps: notifyLoginCurrent
 * fills missing identity fields, and notifyAccount copies the full profile, marks the account
 * online, records the user ID on the client and rewrites the bound list. Services on non-main
 * clients report to the default client's AccountService through ClientManager.getDefault(). That
 * default service rebuilds the child account list and forwards child message callbacks. Network,
 * relogin, reconnect and child-message listeners are single slots, and network changes can also go
 * to a list.
 */
package com.evvonex.imsdk.model;

import android.text.TextUtils;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.listener.ChildNewMsgListener;
import com.evvonex.imsdk.listener.NetChangeListener;
import com.evvonex.imsdk.listener.ReConnectionListener;
import com.evvonex.imsdk.listener.ReLoginListener;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.List;

public final class AccountService extends BaseService {
    private Account current;// 登录帐号
    private NetChangeListener netChangeListener;
    private ReLoginListener reLoginListener;
    private ReConnectionListener reConnectionListener;
    private ChildNewMsgListener newMsgListener;
    /**
     * Created on first use by the two-argument observe method; notifyNetChange calls it after the
     * single netChangeListener.
     */
    private List<NetChangeListener> netChangeListeners;

    AccountService(SDKClient client) {
        super(client);
		// Gives current an empty, logged-out Account so callers have an object before login.
		this.current = new Account();
    }

    public void observeNetChangeListener(NetChangeListener listener) {
        this.netChangeListener = listener;
    }

    public void observeNetChangeListener(boolean isAdd, NetChangeListener listener) {
        // The list is created lazily, then it and the add flag are passed to observeListener.
        if (netChangeListeners == null) {
            netChangeListeners = new ArrayList<>();
        }
        observeListener(isAdd, listener, netChangeListeners);
    }

    public void observeReLoginListener(ReLoginListener reLoginListener) {
        this.reLoginListener = reLoginListener;
    }

    public void observeReConnectListener(ReConnectionListener reConnectionListener) {
        this.reConnectionListener = reConnectionListener;
    }

    public void observeChildNewMsgListener(ChildNewMsgListener msgListener) {
        this.newMsgListener = msgListener;
    }

    public Account getCurrent() {
        return current;
    }

    /**
     * Compares against current's ID and is false when current is null.
     */
    public boolean isMySelf(long userID) {
        return current != null && current.getID() == userID;
    }

    public long getUserID() {
        // Logs and returns 0 when no account object exists.
        if (current == null) {
            VIMLog.e("未登录");
            return 0;
        }
        return current.getID();
    }

    /**
     * Works only on the main client and returns null elsewhere or when no bound list is stored.
     * Builds one Account per bound entry other than this account. Where a child client has the
     * same positive user ID, it puts that client's live current Account at the same position,
     * refreshed from its bound entry, so the stored order is kept.
     */
    public List<Account> getChild() {
        if (!isMainClient()) {
            VIMLog.e(TAG, "use default client!!!");
            return null;
        }
        List<SubServerInfo> list = getBindServer();
        if (list == null) {
            return null;
        }
        List<Account> childList = new ArrayList<>();
        for (SubServerInfo serverInfo : list) {
            if (!isMySelf(serverInfo.getUserID())) {
                Account account = new Account();
                account.serverInfo2Item(serverInfo);
                childList.add(account);
            }
        }
        List<SDKClient> childClient = ClientManager.getAllChildClient();
        if (childClient != null && childClient.size() > 0) {
            // index follows the position in childList because the enhanced loop gives none; set
            // does not change the size, so the loop stays valid.
            int index = 0;
            for (Account account1 : childList) {
                for (SDKClient sdkClient : childClient) {
                    if (sdkClient.getUserID() > 0 && sdkClient.getUserID() == account1.getID()) {
                        Account account = sdkClient.getAccountService().getCurrent();
                        for (SubServerInfo info : list) {
                            if (info.getUserID() == account.getID()) {
                                account.serverInfo2Item(info);
                                break;
                            }
                        }
                        // Repeats the match against account1, so only the entry for that child is
                        // replaced.
                        if (account != null && account.getID() == account1.getID()) {
                            childList.set(index, account);
                        }
                    }
                }
                index++;
            }
        }
        return childList;
    }

    /**
     * Works only on the main client. Returns true when more than one child client exists and any
     * of them has a positive user ID, or when the stored bound list holds more than one entry. For
     * example, a list holding the main entry and one child entry returns true even when no child
     * client is running.
     */
    public boolean hasChild() {
        boolean has = false;
        if (!isMainClient()) {
            VIMLog.e(TAG, "use default client!!!");
            return false;
        }
        List<SDKClient> sdkClients = ClientManager.getAllChildClient();
        if (sdkClients != null && sdkClients.size() > 1) {
            for (SDKClient client : sdkClients) {
                if (client.getUserID() > 0) {
                    has = true;
                    break;
                }
            }
            if (has) {
                return true;
            }
        }
        List<SubServerInfo> infos = getBindServer();
        if (infos != null && infos.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no bound list is stored, even for this account's own ID. For this account,
     * current's remark changes at once and the default service is notified. If the ID also appears
     * in the list, that entry is updated, the list is saved and the default service is notified
     * again.
     */
    public void updateRemark(long userID, String remark) {
        if (current == null) {
            return;
        }
        List<SubServerInfo> list = getBindServer();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (userID == current.getID()) {
            current.setRemark(remark);
            ClientManager.getDefault().getAccountService().notifyListener();
        }
        int index = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            SubServerInfo serverInfo = list.get(i);
            if (serverInfo.getUserID() == userID) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.get(index).setRemark(remark);
            ConfigApi.setSubServerInfo(list);
            ClientManager.getDefault().getAccountService().notifyListener();
        }
    }

    /**
     * Returns the remark of the first matching non-null entry, or the empty string when the list
     * is missing or has no match.
     */
    private String getRemark(long userID) {
        List<SubServerInfo> list = getBindServer();
        if (list == null || list.isEmpty()) {
            return "";
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            SubServerInfo serverInfo = list.get(i);
            if (serverInfo == null) {
                continue;
            }
            if (serverInfo.getUserID() == userID) {
                return serverInfo.getRemark();
            }
        }
        return "";
    }

    private List<SubServerInfo> getBindServer() {
        return ConfigApi.getSubServerInfo();
    }

    /**
     * Reacts only to this account's own ID. It updates the avatar, fires the account's change
     * listener and rewrites its bound entry. On the main client it then notifies item listeners
     * with code 2 and refreshes the stored login info; otherwise it asks the default service to
     * notify.
     */
    protected void notifyHeadUpdate(long userID, String avatarUrl) {
        if (isMySelf(userID)) {
            current.setAvatar(avatarUrl);
            current.notifyChange();
            setSubServer();
            if (isMainClient()) {
                notifyItemListener(2, current);
                setMainLoginInfo();
            } else {
                ClientManager.getDefault().getAccountService().notifyListener();
            }
        }
    }

    public void notifyNetChange(int code) {
        // The single listener is called first, then every listener in the list, all with the same
        // code.
        if (netChangeListener != null) {
            netChangeListener.onChange(code);
        }
        if (netChangeListeners != null && !netChangeListeners.isEmpty()) {
            for (NetChangeListener listener : netChangeListeners) {
                listener.onChange(code);
            }
        }
    }

    /**
     * The listener hears first. The account is then marked OFFLINE, so isLogin still returns true,
     * and the auth service's logout config is applied.
     */
    void notifyReLogin(long userID) {
        if (reLoginListener != null) {
            reLoginListener.onReLogin(userID);
        }
        if (current != null) {
            current.setOnline(false);
        }
        client.getAuthService().setLogoutConfig();
    }

    void notifyReConnect(int status) {
        if (reConnectionListener != null) {
            reConnectionListener.onReConnect(status);
        }
    }

    // 用传入帐号的非空属性补全 current
    void notifyLoginCurrent(Account account) {
        if (account != null) {
            if (current == null) {
                current = new Account();
            }
            if (!TextUtils.isEmpty(account.getAccount())) {
                current.setAccount(account.getAccount());
            }
            if (!TextUtils.isEmpty(account.getServerInfo())) {
                current.setServerInfo(account.getServerInfo());
            }
            // Zero or negative user-type bytes leave the stored type alone.
            if (account.getUserType() > 0) {
                current.setUserType(account.getUserType());
            }
            // The ID is taken only while current has none, so a known ID is never overwritten.
            if (current.getID() == 0) {
                current.setID(account.getID());
            }
        }
    }

    /**
     * The first profile becomes current itself. Later profiles are copied field by field onto the
     * same object, so anyone holding current sees the change, and its listener fires. Account
     * string, server, user type and remark are not overwritten by this copy.
     */
    void notifyAccount(Account account) {
        if (account != null) {
            if (current == null) {
                current = account;
            } else {
                current.setID(account.getID());
                current.setName(account.getName());
                current.setAvatar(account.getAvatar());
                current.setAvatarUrl(account.getAvatarUrl());
                current.setGender(account.getGender());
                current.setTimeZone(account.getTimeZone());
                current.setSrcAvatar(account.getSrcAvatar());
                current.setSrcAvatarUrl(account.getSrcAvatarUrl());
                current.setExtend(account.getExtend());
                current.setBirthday(account.getBirthday());
                current.setNickID(account.getNickID());
                current.setPhone(account.getPhone());
                current.setEmail(account.getEmail());
                current.setSign(account.getSign());
                current.setArea(account.getArea());
                current.setEmails(account.getEmails());
                current.setPhones(account.getPhones());
                current.setEntExtends(account.getEntExtends());
                current.setAccounts(account.getAccounts());
				current.notifyChange();
            }
            // Fills only an empty remark, so a remark set through updateRemark survives a profile
            // refresh.
            if (TextUtils.isEmpty(current.getRemark())) {
                current.setRemark(getRemark(current.getID()));
            }
            current.setOnline(true);
            // The client's server fills in only when login did not supply one.
            if (TextUtils.isEmpty(current.getServerInfo())) {
                current.setServerInfo(client.getServer());
            }
            // The ID is recorded on the client before the bound list is rewritten and listeners
            // are told; the main-or-child split matches notifyHeadUpdate.
            client.setUserID(account.getID());
            setSubServer();
            if (isMainClient()) {
                notifyItemListener(2, current);
                setMainLoginInfo();
            } else {
                ClientManager.getDefault().getAccountService().notifyListener();
            }
        }
    }

    /**
     * Takes the chat at index 0 of ChatService's list, together with the unread total from
     * getTotalUnread called with 1 or 0 depending on notify. With notify set, it passes ID, chat
     * and total to the child-message listener registered on the default service. An empty list
     * leaves the earlier values.
     */
    void notifyLastChat(boolean notify) {
        ChatService service = client.getChatService();
        List<Chat> list = service.getList();
        if (list.size() > 0) {
            Chat chat = list.get(0);
            if (chat != null) {
                current.setLastChat(chat);
                current.setTotalUnread(service.getTotalUnread(notify ? 1 : 0));
                if (notify) {
                    ChildNewMsgListener msgListener = ClientManager.getDefault().getAccountService().getNewMsgListener();
                    if (msgListener != null) {
                        msgListener.onReceive(current.getID(), current.getLastChat(), current.getTotalUnread());
                    }
                }
            }
        }
    }

    /**
     * Updates name, avatar, phone and email in the stored login info only when that info belongs
     * to current's ID, then saves it.
     */
    private void setMainLoginInfo() {
        LoginInfo loginInfo = ConfigApi.getLoginInfo();
        if (loginInfo != null && loginInfo.getUserID() == current.getID()) {
            loginInfo.setName(current.getName());
            loginInfo.setUserIcon(current.getAvatar());
            loginInfo.setPhone(current.getPhone());
            loginInfo.setEmail(current.getEmail());
            ConfigApi.setLoginInfo(loginInfo);
        }
    }

    /**
     * Needs positive IDs for both current and the default service's account. With no stored list,
     * it seeds one with the default account's entry, then adds or refreshes current's entry and
     * saves. Example: default ID 10 with no list and current ID 20 gives entries 10 and 20. If
     * current is 10 itself, the seed already holds it and only name and avatar are refreshed.
     */
    protected void setSubServer() {
        if (current != null && current.getID() > 0) {
            long userID = current.getID();
            Account account = ClientManager.getDefault().getAccountService().getCurrent();
            if (account == null || account.getID() <= 0) {
                VIMLog.e(TAG, "main account userID invalid ! ");
                return;
            }
            List<SubServerInfo> list = getBindServer();
            if (list == null || list.size() <= 0) {
                list = new ArrayList<>();
                SubServerInfo mainInfo = new SubServerInfo();
                mainInfo.setUserID(account.getID());
                mainInfo.setServer(account.getServerInfo());
                mainInfo.setName(account.getName());
                mainInfo.setAvatar(account.getAvatar());
                mainInfo.setAccount(account.getAccount());
                mainInfo.setType(account.getUserType());
                mainInfo.setRemark(account.getRemark());
                list.add(mainInfo);
            }
            String server = current.getServerInfo();
            String name = current.getName();
            String mobile = current.getAccount();
            String icon = current.getAvatar();
            byte type = current.getUserType();
            String remark = current.getRemark();
            boolean isExist = false;
            for (SubServerInfo info : list) {
                // An existing entry gets only name and avatar; server, account, type and remark
                // keep their stored values.
                if (info.getUserID() == userID) {
                    isExist = true;
                    info.setName(name);
                    info.setAvatar(icon);
                    break;
                }
            }
            if (!isExist) {
                SubServerInfo info = new SubServerInfo();
                info.setUserID(userID);
                info.setServer(server);
                info.setName(name);
                info.setAvatar(icon);
                info.setAccount(mobile);
                info.setType(type);
                info.setRemark(remark);
                list.add(info);
            }
            ConfigApi.setSubServerInfo(list);
        } else {
            VIMLog.e(TAG, "set server userID invalid ! ");
        }
    }

    /**
     * Child services read this through ClientManager.getDefault(), so only the default service's
     * listener receives child messages.
     */
    private ChildNewMsgListener getNewMsgListener() {
        return newMsgListener;
    }
}

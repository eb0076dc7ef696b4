/*
 * Manages contacts for the SDK client. Most public calls pass straight to ContactRequest with the
 * IMClient's contact service. A local list of Contact objects is kept up to date by the
 * package-private notify methods, which then inform listeners through BaseService. getList sorts
 * that list by pinyin and hands out a copy. setBackground chains a file upload into a contact
 * update, and getInfo with a callback answers locally for buddies and asks the search service for
 * anyone else.
 */
package com.evvonex.imsdk.model;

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
import com.evvonex.imsdk.listener.OnlineStateListener;
import com.evvonex.imsdk.request.ContactRequest;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * 联系人的管理及操作
 */

public final class ContactService extends BaseService {
    /**
     * This is the contact cache. In this class it is changed by refreshList, refreshItem and
     * notifyOperate, and it is passed to notifyUpdateHead for avatar changes. refreshList and
     * refreshItem recreate it if it is ever null.
     */
    private List<Contact> list;
    /**
     * These are internal operation codes for refreshList, refreshItem and notifyOperate. They are
     * not the bit values that notifyList receives, where 1 means a full reload.
     */
    private final int TYPE_ADD = 1;
    private final int TYPE_UPDATE = 2;
    private final int TYPE_DELETE = 3;
    private final int TYPE_CLEAR_ALL = 4;
    /**
     * Only one listener is held, and each observeOnlineListener call replaces it. Setting it to
     * null makes notifyOnlineStatus drop every event.
     */
    private OnlineStateListener onlineListener;

    private VimService.IContactService contactService;

    ContactService(SDKClient client) {
        super(client);
        contactService = client.getIMClient().contactService();
        list = new ArrayList<>();
    }

    public void observeOnlineListener(OnlineStateListener onlineListener) {
        this.onlineListener = onlineListener;
    }


    /**
     * 获取联系人
     */
    public List<Contact> getList() {
        // 获取联系人列表
        try {
            // Sorts the cache itself in place with Contact.compareTo. If sorting throws, the error
            // is logged and the copy keeps the current order.
            Collections.sort(list);
        } catch (Exception e) {
            VIMLog.e("ContactService", "getList Exception:" + e.getMessage());
        }

        // Callers get a new list, so adding or removing entries leaves the cache alone, but the
        // Contact objects inside are still shared.
        List<Contact> copy = new ArrayList<>();
        copy.addAll(list);
        return copy;
    }

    /**
     * 获取联系人
     */
    public Contact findItemByID(long id) {
        return findItem(list, id);
    }

    public int indexByID(long id) {
        return findItemIndex(list, id);
    }

    /**
     * 加好友
     *
     * @param uID      好友ID
     * @param remark   好友备注
     * @param greeting 问候语
     * @param callBack 反馈
     */
    public void add(long uID, String remark,
                    String greeting, ResultCallBack callBack) {
        ContactRequest.addContact(contactService, uID, remark, greeting, callBack);
    }

    /**
     * 无需验证加好友
     */
    public void addNoVerify(long uID, String remark,
                            String greeting, ResultCallBack callBack) {
        ContactRequest.addContactNoVerify(contactService, uID, remark, greeting, callBack);
    }

    public void getVerifyType(long userID, ResultCallBack<ContactVerifyType, Void, Void> resultCallBack) {
        ContactRequest.getVerifyType(contactService, userID, resultCallBack);
    }

    /**
     * 删除联系人
     *
     * @param uID      好友ID
     * @param callBack 反馈
     */
    public void remove(long uID, ResultCallBack callBack) {
        ContactRequest.removeContact(contactService, uID, callBack);
    }

    /**
     * 更新联系人信息
     *
     * @param info     contact
     * @param callBack 回调
     */
    public void updateInfo(Contact info, ResultCallBack callBack) {
        ContactRequest.updateContactInfo(contactService, info, callBack);
    }

    // 设置背景图，先上传图片
    public void setBackground(final long targetID, String part,
                              final ResultCallBack callBack) {
        // A null or empty path skips the upload and sets the chat image to an empty string.
        if (TextUtils.isEmpty(part)) {
            postSetChatImage(targetID, "", callBack);
        } else if (!SDKFileUtils.isFilePathValid(part)) {
            VIMLog.e("update avatar path is invalid");
            if (callBack != null) {
                callBack.onError(-1, "update avatar path is invalid");
            }
        } else {
            client.getFileService().uploadBackground(part, new ResultCallBack<String, String, Void>() {
                @Override
                public void onSuccess(String s, String s2, Void aVoid) {
                    // The update runs only when the upload reply parses to a non-empty value. That
                    // parsed value, not the local path, becomes the chat image.
                    String result = ChatMsgApi.parseUploadBackgroundResult(s);
                    if (TextUtils.isEmpty(result)) {
                        if (callBack != null) {
                            callBack.onError(-1, "parse upload result invalid");
                        }
                    } else {
                        postSetChatImage(targetID, result, callBack);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }
            });
        }
    }

    private void postSetChatImage(long targetID, String path, ResultCallBack callBack) {
        // Sends a Contact that carries only the ID and chat image through updateInfo. Its other
        // fields stay at their defaults.
        Contact info = new Contact();
        info.setID(targetID);
        info.setChatImg(path);
        updateInfo(info, callBack);
    }


    private List<Contact> getSDKList() {
        return ContactRequest.getContactList(contactService);
    }

    /**
     * 获取联系人上下线状态
     *
     * @param ids      联系人ids
     * @param callBack 反馈
     */
    public void getOnline(List<Long> ids, ResultCallBack<List<OnlineState>, Void, Void> callBack) {
        ContactRequest.getContactOnline(contactService, ids, callBack);
    }

    /**
     * 获取联系人信息
     */
    public Contact getInfo(long uID) {
        Contact contact;
        // Group IDs are rejected with a log and null instead of being passed to ContactRequest.
        if (ChatMsgApi.isGroup(uID)) {
            VIMLog.e("ContactService", "getInfo(ID) is invalid");
            contact = null;
        } else {
            contact = ContactRequest.getContactInfo(contactService, uID);
        }
        return contact;
    }

    // 优先从缓存里获取，如需从接口获取，需要用 getInfoFromNet
    public void getInfo(long userID, ResultCallBack<Contact, Void, Void> callBack) {
        // With a null callback nothing is fetched. For a buddy the answer comes synchronously from
        // getInfo(long), which can still be null. Anyone else is looked up by the search service,
        // which calls the callback itself.
        if (callBack != null) {
            if (isBuddy(userID)) {
                callBack.onSuccess(getInfo(userID), null, null);
            } else {
                client.getSearchService().getUserInfo(userID, callBack);
            }
        }
    }

    /**
     * 获取联系人信息(net)
     */
    public void getInfoFromNet(final long userID, final ResultCallBack<Contact, Void, Void> callBack) {
        ResultCallBack<Contact, Void, Void> resultCallBack = new ResultCallBack<Contact, Void, Void>() {
            @Override
            public void onSuccess(Contact contact, Void aVoid, Void aVoid2) {
                if (callBack != null) {
                    // The returned contact's ID is overwritten with the requested userID before it
                    // is passed on, and a null contact is passed on as null.
                    if (contact != null) {
                        contact.setID(userID);
                    }
                    callBack.onSuccess(contact, null, null);
                }
            }

            @Override
            public void onError(int code, String des) {
                if (callBack != null) {
                    callBack.onError(code, des);
                }
            }
        };
        ContactRequest.getContactInfoFromNet(contactService, userID, resultCallBack);
    }

    /**
     * 是否是好友
     */
    public boolean isBuddy(long uID) {
        return ContactRequest.contactIsBuddy(contactService, uID);
    }

    public boolean oneWayBuddy() {
        return ContactRequest.oneWayBuddy(contactService);
    }

    public void getBlackList(ResultCallBack<List<Long>, Void, Void> callBack) {
        ContactRequest.getBlackList(contactService, callBack);
    }

    public void addBlackList(List<Long> idList, ResultCallBack callBack) {
        ContactRequest.addBlackList(contactService, idList, callBack);
    }

    public void removeBlackList(List<Long> idList, ResultCallBack callBack) {
        ContactRequest.removeBlackList(contactService, idList, callBack);
    }

    public void queryExtendedField(String key, long type,
                                   ResultCallBack<List<EnterpriseDictionary>, Void, Void> resultCallBack) {
        ContactRequest.queryExtendedField(contactService, key, type, resultCallBack);
    }

    public List<EnterpriseDictionary> queryExtendedField(String key, long type) {
        return ContactRequest.queryExtendedField(contactService, key, type);
    }

    public void postContact(List<PhoneBookContact> phoneBookContactList,
                            ResultCallBack<List<RecommendContact>, Void, Void> resultCallBack) {
        ContactRequest.postContact(contactService, phoneBookContactList, resultCallBack);
    }

    public boolean addLocalPhoneBook(List<LocalPhoneBook> localPhoneBookList) {
        return ContactRequest.addLocalPhoneBook(contactService, localPhoneBookList);
    }

    public List<LocalPhoneBook> getLocalPhoneBook() {
        return ContactRequest.getLocalPhoneBook(contactService);
    }

    public boolean updateLocalPhoneBook(List<LocalPhoneBook> localPhoneBookList) {
        return ContactRequest.updateLocalPhoneBook(contactService, localPhoneBookList);
    }

    public boolean deleteLocalPhone(List<String> phoneList) {
        return ContactRequest.deleteLocalPhoneBook(contactService, phoneList);
    }

    public void canMakeInviteCode(ResultCallBack resultCallBack) {
        ContactRequest.canMakeVerifyCode(contactService, resultCallBack);
    }

    public void makeInviteCode(InviteCodeParam inviteCodeParam, ResultCallBack<String, Void, Void> codeCallBack) {
        ContactRequest.makeVerifyCode(contactService, inviteCodeParam, codeCallBack);
    }

    public String isInviteCode(String keyword) {
        return ContactRequest.isInviteCode(contactService, keyword);
    }

    public void verifyInviteCodeValid(String keyword, InviteCodeUser inviteCodeUser, ResultCallBack<Void, Void, Void> resultCallBack) {
        ContactRequest.verifyCodeValid(contactService, keyword, inviteCodeUser, resultCallBack);
    }

    public void getUserIDByInviteCode(String keyword, ResultCallBack<Long, Void, Void> resultCallBack) {
        ContactRequest.getUserIDByInviteCode(contactService, keyword, resultCallBack);
    }

    /**
     * 联系人变化
     */
    void notifyList(int type, List<Contact> infoList) {
        if (infoList == null || infoList.size() < 0) return;
        // type 为位标志：1、2、4 全量加入（1 时先清空），8 更新，16 删除
        if ((type & 1) == 1
                || (type & 2) == 2
                || (type & 4) == 4) {
            // For example, type 3 has bit 1 set, so the cache is emptied and then filled from
            // infoList. Type 4 only adds, and refreshItem replaces contacts already present with
            // the same ID.
            if ((type & 1) == 1) {
                refreshList(TYPE_CLEAR_ALL, null);
            }
            refreshList(TYPE_ADD, infoList);
        } else {
            // This branch is reached only when bits 1, 2 and 4 are all clear. Here 8 and 16 must
            // match exactly, so a value such as 24 leaves the list unchanged.
            switch (type) {
                case 8:
                    refreshList(TYPE_UPDATE, infoList);
                    break;
                case 16:
                    refreshList(TYPE_DELETE, infoList);
                    break;
            }
        }
        // Runs for every non-null infoList, whether or not the cache changed.
        notifyListener();
    }

    /**
     * 操作
     */
    void notifyOperate(int type, Contact info) {
        // Null contacts and ID 0 are ignored, and no listener is called.
        if (info == null) return;
        if (info.getID() == 0) return;
        // type here uses TYPE_ADD, TYPE_UPDATE and TYPE_DELETE, not the bit values of notifyList.
        if (type == TYPE_ADD) {
            int index = indexByID(info.getID());
            // Only new IDs are appended. A contact already cached is left as it is, and listeners
            // are not told.
            if (index < 0 || index >= list.size()) {// 没有才添加
                list.add(info);
            } else {
                return;
            }
        } else if (type == TYPE_UPDATE) {
            int index = indexByID(info.getID());
            // Updates for contacts that are not in the cache are dropped without notification.
            if (index < 0 || index >= list.size()) {
                return;
            }
            // The caller's object is replaced by a fresh getInfo lookup, so the cache, the chat
            // service and the listeners all get that result rather than the incoming data.
            info = getInfo(info.getID());
            list.set(index, info);
            //更新消息
            client.getChatService().notifyByContactUpdate(info);
        } else if (type == TYPE_DELETE) {
            // Listeners are told about the delete even when the ID was not cached.
            Contact find = findItemByID(info.getID());
            if (find != null) {
                list.remove(find);
            }
        }
        notifyItemListener(type, info);
    }

    void notifyOnlineStatus(OnlineState onlineState) {
        // The event is dropped when no listener is set or the state is null.
        if (onlineListener == null || onlineState == null) return;
        VIMLog.i(TAG, "notifyOnlineStatus:" + onlineState);
        onlineListener.stateChange(onlineState);
    }

    /**
     * 头像
     */
    void notifyHeadUpdate(long targetID, String path) {
        // Only app and user IDs reach notifyUpdateHead with the cache, and every other ID is
        // ignored.
        if (ChatMsgApi.isApp(targetID) || ChatMsgApi.isUser(targetID)) {
            notifyUpdateHead(targetID, path, list);
        }
    }

    // 通过该方法来更新 list 中的数据
    private void refreshItem(int type, Contact info) {
        // A null entry or ID 0 is skipped for that item only, and the rest of the batch still
        // runs.
        if (info == null) return;
        if (info.getID() == 0) return;

        if (list == null) {
            list = new ArrayList<>();
        }

        // Any cached contact with the same ID is removed first. So adding twice replaces the entry
        // instead of duplicating it, and an added or updated contact ends up at the end of the
        // list.
        Contact find = findItemByID(info.getID());
        if (find != null) {
            list.remove(find);
        }

        // For TYPE_DELETE, only the removal above takes place.
        if (type == TYPE_ADD || type == TYPE_UPDATE) {
            list.add(info);
        }
    }

    // 该方法来处理 list
    private void refreshList(int type, List<Contact> infoList) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // TYPE_CLEAR_ALL ignores infoList. Other types apply each entry in turn, and a null or
        // empty infoList does nothing.
        if (type == TYPE_CLEAR_ALL) {
            list.clear();
        } else {
            if (infoList != null && infoList.size() > 0) {
                for (Contact info : infoList) {
                    refreshItem(type, info);
                }
            }
        }
    }


    /**
     * 聊天背景
     */
    protected void notifyBackground(long ID, String backgroundImage) {
        // Changes the cached object in place and notifies with TYPE_UPDATE. An ID that is not
        // cached is ignored, with no notification.
        Contact find = findItemByID(ID);
        if (find != null) {
            find.setChatImg(backgroundImage);
            notifyItemListener(TYPE_UPDATE, find);
        }
    }
}

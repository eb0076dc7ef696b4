package com.evvonex.im.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.Conversation;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.SystemMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation list of the main screen, built from the SDK's chat list and the rooms (folders
 * of conversations): a conversation in a room shows only through the room's item, and the
 * official accounts (chat type 3) through one item that opens their own list. Screens follow it
 * with setListener; observeSDKListener makes it follow the SDK.
 */
public class ConversationHelper {

    private static final List<Conversation> list = new CopyOnWriteArrayList<>();
    private static final List<Room> rooms = new CopyOnWriteArrayList<>();
    private static final List<ListChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Remind mode set on this device per chat (3 = no disturb), over the contact's own setting.
     */
    private static final Map<Long, Byte> remindModes = new ConcurrentHashMap<>();
    /**
     * Each account's newest system message as it came: answering it is no new notice and does not reword the row.
     */
    private static final Map<Long, SystemMsg> newestSysMsgs = new ConcurrentHashMap<>();

    private static final ListChangeListener sdkListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            restructure(false);
        }

        @Override
        public void notifyItemChange(int type, ItemModel itemModel) {
            restructure(false);
        }
    };

    /**
     * Follows the chat list of the account now active; a second call adds nothing.
     */
    public static void observeSDKListener() {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeListener(sdkListener, true);
    }

    public static void setListener(boolean isObserver, ListChangeListener listener) {
        if (isObserver) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            listeners.remove(listener);
        }
    }

    /**
     * Rebuilds the list from the SDK's chats and the rooms known; with reloadRooms the rooms are
     * fetched again first and the list is rebuilt once more when they come.
     */
    public static void restructure(boolean reloadRooms) {
        if (reloadRooms) {
            RequestHelper.getAllRoom(new RequestCallBack<List<Room>, Void, Void>() {
                @Override
                public void handleSuccess(List<Room> result, Void aVoid, Void aVoid2) {
                    rooms.clear();
                    if (result != null) {
                        rooms.addAll(result);
                    }
                    rebuild();
                }
            });
        }
        rebuild();
    }

    private static synchronized void rebuild() {
        List<Chat> chats = RequestHelper.getChatList();
        List<Conversation> items = new ArrayList<>();
        List<Long> inRooms = new ArrayList<>();
        for (Room room : rooms) {
            Conversation item = new Conversation();
            item.room2Item(room);
            items.add(item);
            inRooms.addAll(room.getMembers());
        }
        Conversation subscribe = null;
        int subscribeUnread = 0;
        if (chats != null) {
            for (Chat chat : chats) {
                if (inRooms.contains(chat.getID())) {
                    continue;
                }
                if (chat.getChatType() == Conversation.CHAT_TYPE_SUBSCRIBE) {
                    // chats come newest first, so the first one stands for all
                    subscribeUnread += chat.getUnreadCount();
                    if (subscribe == null) {
                        subscribe = toConversation(chat);
                        items.add(subscribe);
                    }
                    continue;
                }
                items.add(toConversation(chat));
            }
        }
        if (subscribe != null) {
            subscribe.setUnreadCount(subscribeUnread);
        }
        list.clear();
        list.addAll(items);
        for (ListChangeListener listener : listeners) {
            listener.notifyDataChange();
        }
    }

    private static Conversation toConversation(Chat chat) {
        final Conversation conversation = new Conversation();
        conversation.chat2Item(chat);
        if (conversation.getTag() == Conversation.FLAG_SYSTEM) {
            // the system row reads the brief of the account's newest system message, worded as it came
            final long userID = RequestHelper.getUserID();
            RequestHelper.getSysMessages(0, 1, 0, 0, new RequestCallBack<List<SystemMsg>, Void, Void>() {
                @Override
                public void handleSuccess(List<SystemMsg> result, Void aVoid, Void aVoid2) {
                    if (!result.isEmpty()) {
                        if (newestSysMsgs.get(userID) == null || newestSysMsgs.get(userID).getMsgID() != result.get(0).getMsgID()) {
                            newestSysMsgs.put(userID, result.get(0));
                        }
                        conversation.updateSysMsgBean(conversation.getUnreadCount(), newestSysMsgs.get(userID));
                        for (ListChangeListener listener : listeners) {
                            listener.notifyItemChange(2, conversation);
                        }
                    }
                }
            });
        }
        return conversation;
    }

    public static List<Conversation> getList() {
        return new ArrayList<>(list);
    }

    public static void clear() {
        list.clear();
        rooms.clear();
        remindModes.clear();
    }

    public static Room indexByRoomID(long roomID) {
        for (Room room : rooms) {
            if (room.getID() == roomID) {
                return room;
            }
        }
        return null;
    }

    /**
     * The conversations of a room, in the order of the chat list.
     */
    public static List<Conversation> getListByRoom(Room room) {
        List<Conversation> result = new ArrayList<>();
        List<Chat> chats = RequestHelper.getChatList();
        if (chats != null) {
            for (Chat chat : chats) {
                if (room.getMembers().contains(chat.getID())) {
                    result.add(toConversation(chat));
                }
            }
        }
        return result;
    }

    public static int getRoomUnread(List<Long> member) {
        int unread = 0;
        List<Chat> chats = RequestHelper.getChatList();
        if (chats != null && member != null) {
            for (Chat chat : chats) {
                if (member.contains(chat.getID())) {
                    unread += chat.getUnreadCount();
                }
            }
        }
        return unread;
    }

    /**
     * Unread messages of the active account that count for its badge.
     */
    public static int getUnreadNum() {
        return getBackServerUnreadNum(RequestHelper.getUserID());
    }

    public static int getBackServerUnreadNum(long userID) {
        return RequestHelper.getBackServerUnreadNum(userID);
    }

    public static byte getRemindByID(final long id) {
        Byte mode = remindModes.get(id);
        if (mode != null) {
            return mode;
        }
        if (!ChatMsgApi.isGroup(id)) {
            Contact contact = RequestHelper.getContactInfo(id);
            if (contact != null && contact.getDisturbSet() > 0) {
                return contact.getDisturbSet();
            }
        } else {
            // the group's own remind type, kept here once it comes
            RequestHelper.getGroupMsgRemindType(id, new RequestCallBack<Byte, Void, Void>() {
                @Override
                public void handleSuccess(Byte type, Void aVoid, Void aVoid2) {
                    setRemind(id, type);
                }
            });
        }
        return 1;
    }

    public static void setRemind(long id, byte mode) {
        remindModes.put(id, mode);
        rebuild();
    }

    public static void clearRemindById(long id) {
        remindModes.remove(id);
        rebuild();
    }

    /**
     * The swipe menu's actions come on a thread of their own: true when the action was handed to
     * the main looper, where the requests' dialogs and the list's listeners run.
     */
    private static boolean offMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(action);
        return true;
    }

    public static void deleteItem(Conversation conversation) {
        deleteItem(conversation, null);
    }

    /**
     * Removes the item from the list: a room is dissolved (its conversations come back), the
     * system messages are emptied, a chat is removed with its messages.
     *
     * @param activity where a failure is told, or null
     */
    public static void deleteItem(final Conversation conversation, final Activity activity) {
        if (offMain(new Runnable() {
            public void run() {
                deleteItem(conversation, activity);
            }
        })) {
            return;
        }
        RequestCallBack callBack = new RequestCallBack(activity != null, activity) {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                restructure(true);
            }
        };
        if (conversation.getTag() == Conversation.FLAG_ROOM) {
            RequestHelper.deleteRoom(conversation.getRoomID(), callBack);
        } else if (conversation.getTag() == Conversation.FLAG_SYSTEM) {
            RequestHelper.removeSysChat(conversation.getID(), callBack);
        } else {
            RequestHelper.removeChat(conversation.getID(), callBack);
        }
    }

    public static void top(final boolean isTop, final Conversation conversation) {
        if (offMain(new Runnable() {
            public void run() {
                top(isTop, conversation);
            }
        })) {
            return;
        }
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                restructure(true);
            }
        };
        if (conversation.getTag() == Conversation.FLAG_ROOM) {
            RequestHelper.topRoom(conversation.getRoomID(), isTop, callBack);
        } else {
            RequestHelper.top(conversation.getID(), isTop, callBack);
        }
    }

    public static void setMsgRead(final Conversation conversation) {
        if (offMain(new Runnable() {
            public void run() {
                setMsgRead(conversation);
            }
        })) {
            return;
        }
        if (conversation.getTag() == Conversation.FLAG_ROOM) {
            for (Conversation member : getListByRoom(indexByRoomID(conversation.getRoomID()))) {
                if (member.getUnreadCount() > 0) {
                    RequestHelper.setMsgRead(member.getID(), member.getLastMsgID());
                }
            }
        } else {
            RequestHelper.setMsgRead(conversation.getID(), conversation.getLastMsgID());
        }
        rebuild();
    }

    public static void setMsgUnRead(final Conversation conversation) {
        if (offMain(new Runnable() {
            public void run() {
                setMsgUnRead(conversation);
            }
        })) {
            return;
        }
        if (conversation.getTag() == Conversation.FLAG_ROOM) {
            for (Conversation member : getListByRoom(indexByRoomID(conversation.getRoomID()))) {
                RequestHelper.setMsgUnread(member.getID(), null);
            }
        } else {
            RequestHelper.setMsgUnread(conversation.getID(), null);
        }
        rebuild();
    }

    public static void modifyRoomName(long roomID, String name) {
        RequestHelper.changRoomName(roomID, name, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                restructure(true);
            }
        });
    }

    /**
     * A conversation dragged onto another: onto a room it joins the room, onto a conversation the
     * two make a new room.
     */
    public static void combineConversations(Context context, Conversation dragged, Conversation target) {
        if (dragged == null || target == null || dragged.getTag() == Conversation.FLAG_ROOM) {
            return;
        }
        RequestCallBack callBack = new RequestCallBack(true, context) {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                restructure(true);
            }
        };
        if (target.getTag() == Conversation.FLAG_ROOM) {
            RequestHelper.addRoomMember(target.getRoomID(), Arrays.asList(dragged.getID()), callBack);
        } else {
            RequestHelper.createRoom(context.getString(R.string.room_create), Arrays.asList(target.getID(), dragged.getID()),
                    (byte) 0, "", callBack);
        }
    }

    /**
     * A dialog showing the layout, found through dialog.findViewById.
     */
    public static AlertDialog showCustomDialog(Context context, int layout) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(layout);
        return dialog;
    }

    /**
     * The official accounts' conversations.
     */
    public static List<Conversation> getSubscribeList() {
        List<Conversation> result = new ArrayList<>();
        List<Chat> chats = RequestHelper.getChatList();
        if (chats != null) {
            for (Chat chat : chats) {
                if (chat.getChatType() == Conversation.CHAT_TYPE_SUBSCRIBE) {
                    result.add(toConversation(chat));
                }
            }
        }
        return result;
    }

    public static void setSubscribe2Read() {
        for (Conversation conversation : getSubscribeList()) {
            if (conversation.getUnreadCount() > 0) {
                RequestHelper.setMsgRead(conversation.getID(), conversation.getLastMsgID());
            }
        }
        rebuild();
    }

    public static void deleteSubscribe(Conversation conversation) {
        deleteItem(conversation);
    }

    /**
     * Unsubscribes from the official account.
     */
    public static void cancelAttention(Conversation conversation) {
        RequestHelper.removeContact(conversation.getID(), new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                restructure(false);
            }
        });
    }
}

/*
 * Extends the SDK Chat into a conversation-list item built from a room, a system message or a
 * chat. room2Item, chat2Item and sysMsgBean2Item fill the inherited Chat fields from their source.
 * updateChat and updateSysMsgBean refresh an existing item. The tag field records FLAG_ROOM from
 * rooms and FLAG_SYSTEM or FLAG_CHAT from chats, depending on whether the chat ID is the
 * system-message ID. For chats, the displayed time is taken from a saved draft when one exists.
 */
package com.evvonex.im.bean;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.util.JsonToolHelper;

import java.util.ArrayList;
import java.util.List;

public class Conversation extends Chat {
    private long roomID;
    private int tag;
    private List<Long> member;
    private int roomUnread;
    private boolean isHidden;// 是否折叠/隐藏

    private boolean isStar; //星标

    public static final int CHAT_TYPE_SUBSCRIBE = 3;
    public static final int CHAT_TYPE_APPLICATION = 9;
    public final static int FLAG_CHAT = 1;
    public final static int FLAG_SYSTEM = 2;
    public final static int FLAG_ROOM = 4;
    public final static long CONV_TYPE_NOTEID = 8888888888L;

    private boolean isUnread;   // 未读会话标记

    public long getRoomID() {
        return roomID;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<Long> getMember() {
        // The list is created lazily, so this never returns null. setMember(null) just brings back
        // the lazy empty list.
        if (member == null) member = new ArrayList<Long>();
        return member;
    }

    public void setMember(List<Long> member) {
        this.member = member;
    }

    public int getRoomUnread() {
        return roomUnread;
    }

    public void setRoomUnread(int roomUnread) {
        this.roomUnread = roomUnread;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean isStar) {
        this.isStar = isStar;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean isUnread) {
        this.isUnread = isUnread;
    }

    public void room2Item(Room room) {
        // A room item takes the room's ID, top flag, members, name and avatar. Its unread count is
        // computed from the member IDs, it is un-hidden, and its remind mode is forced to 1.
        tag = FLAG_ROOM;
        roomID = room.getID();
        setTop(room.isTop());
        member = room.getMembers();

        name = room.getName();
        avatar = room.getAvatar();
        roomUnread = ConversationHelper.getRoomUnread(member);   //新消息数目
        isHidden = false;
        setRemindMode((byte) 1);
    }

    public void chat2Item(Chat chat) {
        // The tag is chosen by whether the chat's ID is the system-message ID.
        if (ChatMsgApi.isSysMsg(chat.getID())) {
            tag = FLAG_SYSTEM;
        } else {
            tag = FLAG_CHAT;
        }
        setGender(chat.getGender());
        setID(chat.getID());
        setName(chat.getName());
        setAvatar(chat.getAvatar());
        setMsgType(chat.getMsgType());
        setChatType(chat.getChatType());
        setOprType(chat.getOprType());
        setSubType(chat.getSubType());
        setUnreadCount(chat.getUnreadCount());
        setRealUnreadCount(chat.getRealUnreadCount());
        setLastMsgID(chat.getLastMsgID());
        setLastAtMsgID(chat.getLastAtMsgID());
        // The time goes through getTime, so a saved draft's time overrides the last message time.
        setMsgTime(getTime(chat));
        setLastMsg(chat.getLastMsg());
        setWhereFrom(chat.getWhereFrom());
        setMsgProperties(chat.getMsgProperties());
        setSendUserID(chat.getSendUserID());
        setMsgStatus(chat.getMsgStatus());
        setHidden(false);
        // The remind mode comes from ConversationHelper by ID, not from the incoming chat.
        setRemindMode(ConversationHelper.getRemindByID(chat.getID()));
    }

    /**
     * 有草稿时取草稿的时间，否则取最后一条消息的时间
     *
     * @param chat
     * @return
     */
    private long getTime(Chat chat) {
        long msgTime = chat.getMsgTime();
        // Drafts are stored in SettingConfig under the chat ID as a string.
        String draft = SettingConfig.getConfig(IMApp.getAppContext(), String.valueOf(chat.getID()));   //  草稿判断
        // Only a non-empty draft containing '|' counts. The text after the last '|' is parsed as
        // the time, e.g. "abc|12345" gives 12345. Otherwise the chat's own message time is kept.
        if (!StringUtil.isEmpty(draft) && draft.lastIndexOf("|") != -1) {
            msgTime = StringUtil.toLong(draft.substring(draft.lastIndexOf("|") + 1));
        }
        return msgTime;
    }

    public void updateChat(Chat chat) {
        // Room items ignore the passed chat and only recompute unread from their members. Other
        // items are fully refilled from the chat.
        if (tag == FLAG_ROOM) {
            roomUnread = ConversationHelper.getRoomUnread(member);
        } else {
            chat2Item(chat);
        }
    }

    public void sysMsgBean2Item(int mrmberCount, SystemMsg callBack) {
        // The id is set to the fixed system-message ID and the avatar is cleared. tag is not
        // changed here.
        id = ChatMsgApi.getSysMsgID();
        name = callBack.getName();
        avatar = "";
        updateSysMsgBean(mrmberCount, callBack);
    }

    public void updateSysMsgBean(int mrmberCount, SystemMsg callBack) {
        setLastMsgID(callBack.getMsgID());
        // The last message becomes text JSON of the system message's brief, so the type is set to
        // TYPE_TEXT to match.
        setLastMsg(JsonToolHelper.buildTxtJson(ChatMsgUtil.sysMsgBrief(IMApp.getAppContext(),callBack,true)));
        setMsgType(ChatMsgApi.TYPE_TEXT);
        setMsgTime(callBack.getTime());
        // The caller's count sets both the unread and real-unread counts.
        setUnreadCount(mrmberCount);
        setRealUnreadCount(mrmberCount);
        TrackLog.save("Tamsin error updateSysMsgBean:"+callBack.toString()+" IMAPPClientManager.getInstance().getIMAPPSDKClient():"+IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer());
    }

    @Override
    public String toString() {
        return "Conversation{" +
                "roomID=" + roomID +
                ", tag=" + tag +
                ", member=" + member +
                ", roomUnread=" + roomUnread +
                ", isHidden=" + isHidden +
                "} " + super.toString();
    }
}

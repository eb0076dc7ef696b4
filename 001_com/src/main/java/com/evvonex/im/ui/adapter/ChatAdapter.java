/*
 * Feeds a RecyclerView with one conversation's chat messages. Each message gets a "from" or "to"
 * row layout, filled with a time header, avatar, sender time-zone label, message body, selection
 * checkbox and file-expiry note. The message and member lists are held by reference, so callers
 * change the list and then call updateChanged, insertInRange, insertInLast, updateMsgList or a
 * remove method to recompute which rows show a time header and refresh. Missing sender names and
 * avatars are written into the message at bind time from the account, the peer's base info, the
 * group member list, or a cache of contacts fetched on demand whose arrival redraws the list. Row
 * menu actions, clicks and multi-select go back to the hosting ChatActivity and the
 * MulSelectListener.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.ItemDataChangeListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.GroupMsgStatueActivity;
import com.evvonex.im.ui.activity.TransmitShareActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.task.TaskDetailsActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.chat.ChatExtend;
import com.evvonex.im.ui.view.chat.ChatExtendUtil;
import com.evvonex.im.ui.view.chat.ChatMessageToView;
import com.evvonex.im.ui.view.chat.ChatMessageView;
import com.evvonex.im.ui.view.chat.ChatTimeZoneView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ResourceUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgTask;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
    private Activity activity;
    private BaseInfoBean baseInfoBean;
    private List<ChatMsg> msgList;
    private List<Member> memberList;
    private MulSelectListener mulSelectListener;
    private boolean isShowCheckBox = false;
    /**
     * Messages ticked in selection mode, matched by equals. The list outlives rebinds so
     * setCheckBox can restore each box, and getSelectedMsg hands it out directly.
     */
    private ArrayList<ChatMsg> selectMsgList = new ArrayList<>();
    /**
     * MSG_TO is used only for messages whose sender is the signed-in user; every other row,
     * including own-PC rows, uses MSG_FROM.
     */
    private final int MSG_FROM = 1;
    private final int MSG_TO = 0;
    /**
     * Avatar URL prefix, built lazily from the server host the first time setServerFullUrl needs
     * it.
     */
    private String ServicePrefix;
    /**
     * True only while onBindViewHolder runs; insertInLast and updateNoMember check it so they do
     * not notify the RecyclerView in the middle of a bind.
     */
    private boolean bind;
    private Dialog dialog;
    /**
     * Maps a row position to the timestamp whose time header it shows; handleTime shows the header
     * only when this value equals the row's message time.
     */
    private Map<Integer, Long> showTimeMap = new HashMap<>();
    /**
     * Contacts for group senders missing from memberList. A null value marks an ID whose fetch was
     * already started, so it is not requested again.
     */
    private LongSparseArray<Contact> noMemberMap;
    private boolean showName = false;
    public static MaterialDialog materialDialog;
    /**
     * Conversation ID, taken once from baseInfoBean in the constructor; updateBaseInfoBean does
     * not change it.
     */
    private long targetID;

    public ChatAdapter(Activity activity, List<ChatMsg> msgList, List<Member> memberList, BaseInfoBean baseInfoBean) {
        this.activity = activity;
        this.msgList = msgList;
        this.memberList = memberList;
        this.baseInfoBean = baseInfoBean;
        this.targetID = baseInfoBean.getID();
        // targetID must be set first, because isShowName builds its setting key from it.
        this.showName = isShowName();
        updateShowTimeMap();
    }

    /**
     * Replaces the peer info used for names and avatars in one-to-one and app chats, then redraws
     * every row.
     */
    public void updateBaseInfoBean(BaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the header map by walking the messages in ascending order. compareShowTime clears
     * the map at index 0, so each rebuild starts fresh.
     */
    private void updateShowTimeMap() {
        if (msgList != null) {
            showTimeMap.clear();
            int len = msgList.size();
            for (int index = 0; index < len; index++) {
                compareShowTime(index, msgList.get(index).getTime());
            }
        }
    }

    /**
     * Only overwrites the timestamp of a position that already shows a header; other positions
     * stay without one.
     */
    public void updateShowTimeMap(int position, long currTime) {
        if (showTimeMap != null && showTimeMap.containsKey(position)) {
            showTimeMap.put(position, currTime);
        }
    }

    /**
     * Re-reads the show-name setting and redraws only when the value actually changed.
     */
    public void updateShowName() {
        boolean show = isShowName();
        if (show != showName) {
            showName = show;
            notifyDataSetChanged();
        }
    }

    /**
     * Only group chats can show sender names; the key is "show_name" plus the conversation ID,
     * defaulting to true.
     */
    private boolean isShowName() {
        return ChatMsgApi.isGroup(targetID) ? SettingConfig.getConfig(activity, "show_name" + targetID, true) : false;
    }

    /**
     * Call this after bulk changes to the shared list: headers are recomputed and all rows
     * redrawn.
     */
    public void updateChanged() {
        if (msgList.size() == 0) {
            showTimeMap.clear();
        } else {
            updateShowTimeMap();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces, in place, each stored message whose ID matches an incoming one and refreshes only
     * that row. Only the first stored match per incoming message is replaced; incoming messages
     * with no match are ignored.
     */
    public void updateMsgList(List<ChatMsg> msgs) {
        for (int i = 0; i < msgs.size(); i++) {
            for (int j = 0; j < msgList.size(); j++) {
                if (msgList.get(j).getMsgID() == msgs.get(i).getMsgID()) {
                    // Filling a one-element subList puts the new object at index j, the same as
                    // setting that index.
                    Collections.fill(msgList.subList(j, j + 1), msgs.get(i));
                    notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    /**
     * Expects msgList to already contain the count new messages starting at position. Headers are
     * recomputed from position to the end, then the range is announced. Nothing happens when count
     * is 0 or less.
     */
    public void insertInRange(int position, int count, List<ChatMsg> msgs) {
        if (count > 0) {
            if (msgs != null && msgList != null) {
                for (int i = position, len = msgList.size(); i < len; i++) {
                    compareShowTime(i, msgList.get(i).getTime());
                }
            }
            notifyItemRangeInserted(position, count);
        }
    }

    /**
     * Expects the new message to be already appended, so the new row is the last index. Headers
     * are recomputed for the whole list, and the insert is not announced while a bind is running.
     */
    public void insertInLast() {
        int position = msgList.size();
        updateShowTimeMap();
        if (!bind)
            notifyItemRangeInserted(position - 1, 1);
    }

    /**
     * Removes the last element equal to msg and animates its row away; time headers are not
     * recomputed here.
     */
    public void remove(ChatMsg msg) {
        if (msg != null && msgList != null) {
            int position = msgList.lastIndexOf(msg);
            if (position >= 0 && position <= msgList.size()) {
                msgList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Removes every stored message equal to one in msgList2 and redraws everything; headers are
     * not recomputed here.
     */
    public void remove(List<ChatMsg> msgList2) {
        if (msgList2 != null && !msgList2.isEmpty()) {
            if (msgList != null && !msgList.isEmpty()) {
                msgList.removeAll(msgList2);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * For each ID, collects the first message carrying it and removes them all afterwards, because
     * removing inside the for-each over msgList would throw ConcurrentModificationException. IDs
     * with no message are skipped.
     */
    public void removeByID(List<Long> arr) {
        if (arr != null && !arr.isEmpty()) {
            if (msgList != null && !msgList.isEmpty()) {
                List<ChatMsg> temp = new ArrayList<>();
                for (long id : arr) {
                    for (ChatMsg msg : msgList) {
                        if (msg.getMsgID() == id) {
                            temp.add(msg);
                            break;
                        }
                    }
                }
                msgList.removeAll(temp);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the shared list object itself, so the list the caller passed in is emptied too.
     */
    public void removeAll() {
        if (msgList != null) {
            msgList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Linear search by ID; returns null when the member list is null, empty or has no such member.
     */
    public Member getMemberBean(long fromId) {
        if (memberList != null && memberList.size() > 0) {
            for (Member member : memberList) {
                if (member.getID() == fromId) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Own-PC rows (see isMyPC) always get MSG_FROM, even though the user sent them; otherwise the
     * user's own messages get MSG_TO and everyone else's MSG_FROM.
     */
    @Override
    public int getItemViewType(int position) {
        int type = MSG_FROM;
        if (!isMyPC(msgList.get(position))) {
            long fromId = msgList.get(position).getFromID();
            type = (RequestHelper.isMyself(fromId) ? MSG_TO : MSG_FROM);
        }
        return type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // MSG_FROM inflates the "from" layout; any other type gets the "to" layout.
        return (MSG_FROM == viewType) ? new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.chat_item_from, parent, false))
                : new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.chat_item_to, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The time header is decided first for every row. Weak hints and revokes then take a short
        // path that hides the message block, while other messages get avatar, zone label, body,
        // listeners, checkbox and expiry note.
        bind = true;
        handleTime(position, holder.timeZone);
        ChatMsg curMsg = msgList.get(position);
        // Writes a missing name and avatar into the message object itself, so later binds find
        // them already set.
        curMsg = resetName2ChatMsg(curMsg);
        final int msgType = curMsg.getMsgType();
        final long fromID = curMsg.getFromID();
        if (msgType == ChatMsgApi.TYPE_WEAK_HINT || msgType == ChatMsgApi.TYPE_REVOKE) {
            handleWeakHintMsg(holder, curMsg);
        } else {
            holder.weakHint.setVisibility(View.GONE);
            holder.rlMsg.setVisibility(View.VISIBLE);
            // App news messages are shown without an avatar.
            if (curMsg.getMsgType() == ChatMsgApi.TYPE_NEWS && ChatMsgApi.isApp(curMsg.getFromID())) {
                holder.imgUserIcon.setVisibility(View.GONE);
            } else {
                holder.imgUserIcon.setVisibility(View.VISIBLE);
                handleHead(curMsg, holder.imgUserIcon);
            }
            handleChatZone(curMsg, holder.tvChatZone);
            if (holder.viewMessage instanceof ChatMessageToView) {
                ((ChatMessageToView) holder.viewMessage).setShowCountTime(false);
            }
            holder.viewMessage.setSessionType(ChatMessageView.SessionType.ChatSession);
            holder.viewMessage.setViews(curMsg, showName, memberList);
            // The listener sees msgType and fromID as captured at bind time. Clicks and
            // long-clicks are ignored for a file message whose status is not 1.
            holder.viewMessage.setItemListener(new ItemDataChangeListener(holder) {
                @Override
                public void onItemClick(ChatMsg msg) {
                    if (msg.getMsgType() != ChatMsgApi.TYPE_FILE || msg.getMsgStatus() == 1) {
                        // In selection mode a click toggles the checkbox. A task click hands the
                        // sender and task time to ChatActivity. Any other click goes to the
                        // message view.
                        if (isShowCheckBox) {
                            setItemClick(((MyViewHolder) holder).chMsg, msg);
                        } else if (msgType == ChatMsgApi.TYPE_TASK) {
                            // This path needs the message to be a MsgTask and the adapter to be
                            // hosted by ChatActivity.
                            String taskTime = ((MsgTask) msg).getTimeTask();
                            ((ChatActivity) activity).setTaskReply(fromID, taskTime);
                        } else {
                            ((MyViewHolder) holder).viewMessage.exeClick();
                        }
                    }
                }

                @Override
                public void onItemLongClick(ChatMsg msg) {
                    if (msg.getMsgType() != ChatMsgApi.TYPE_FILE || msg.getMsgStatus() == 1) {
                        // Long-press menus stay off while messages are being selected.
                        if (!isShowCheckBox) {
                            ((MyViewHolder) holder).viewMessage.exeLongClick();
                        }
                    }
                }

                @Override
                public void onItemOperation(int id, ChatMsg msg) {
                    operateMsg(id, msg, ((MyViewHolder) holder).chMsg);
                }
            });
            setCheckBox(holder.chMsg, curMsg);
            showFileTimeout(holder, curMsg);
        }
        bind = false;
    }

    /**
     * Acts only when both name and avatar are empty. Sources, in order: the signed-in account for
     * own messages; peer info when the message's target is a user or an app; for group targets,
     * the member list, then the no-member cache. A group sender not yet cached gets nothing now;
     * when the fetch succeeds the list redraws and this method runs again and fills the values.
     */
    private ChatMsg resetName2ChatMsg(ChatMsg chatMsg) {
        if (TextUtils.isEmpty(chatMsg.getName()) && TextUtils.isEmpty(chatMsg.getAvatarUrl())) {
            if (RequestHelper.isMyself(chatMsg.getFromID())) {
                Account account = RequestHelper.getMainAccount();
                chatMsg.setName(account.getName());
                chatMsg.setAvatarUrl(setServerFullUrl(account.getAvatarUrl()));
            } else if (ChatMsgApi.isUser(chatMsg.getTargetID()) || ChatMsgApi.isApp(chatMsg.getTargetID())) {
                chatMsg.setName(baseInfoBean.getName());
                chatMsg.setAvatarUrl(setServerFullUrl(baseInfoBean.getIcon()));
            } else if (ChatMsgApi.isGroup(chatMsg.getTargetID())) {
                long memberID = chatMsg.getFromID();
                Member member = getMemberBean(memberID);
                if (member != null) {
                    chatMsg.setName(member.getName());
                    chatMsg.setAvatarUrl(setServerFullUrl(member.getAvatarUrl()));
                } else {
                    Contact contact = getNoMemberInfo(memberID);
                    if (contact != null) {
                        chatMsg.setName(contact.getShowName());
                        chatMsg.setAvatarUrl(setServerFullUrl(contact.getAvatarUrl()));
                    }
                }
            }
        }
        return chatMsg;
    }

    private void showFileTimeout(MyViewHolder holder, ChatMsg msg) {
        // The cast to MsgFile follows from ChatMsgUtil reporting a file timeout for this message;
        // the note shows the expiry text plus the formatted validity.
        if (ChatMsgUtil.isFileTimeOut(msg, true)) {
            holder.filtTimeoutTv.setVisibility(View.VISIBLE);
            long validity = ((MsgFile) msg).getValidity();
            holder.filtTimeoutTv.setText(activity.getResources().getString(R.string.file_time_out) + DateTimeUtils.formatTime(activity, validity));
        } else {
            holder.filtTimeoutTv.setVisibility(View.GONE);
        }
    }

    /**
     * Prefixes a relative image path with host plus ":80/". Empty input gives an empty string, and
     * a path that already contains the prefix is returned unchanged. Example: host "h" and path
     * "a.png" give "h:80/a.png".
     */
    private String setServerFullUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        } else {
            if (TextUtils.isEmpty(ServicePrefix)) {
                final String SERVER_PORT = ":80/";
                ServicePrefix = UserInfoConfig.getServerHost() + SERVER_PORT;
            }
            if (!imgUrl.contains(ServicePrefix)) {
                imgUrl = ServicePrefix + imgUrl;
            }
        }
        return imgUrl;
    }

    /**
     * Only messages from other people are handled; the label shows the sender's local time and a
     * day marker when the sender's zone offset differs from the device's.
     */
    private void handleChatZone(ChatMsg curMsg, TextView tvChatZone) {
        if (!RequestHelper.isMyself(curMsg.getFromID())) {
            int msgTimeZone = curMsg.getTimeZone();
            int timezone = SDKUtils.getTimeZone();
            // Offsets count quarter hours, so a value not divisible by 4 is not a whole-hour zone.
            // Such values, a zero offset and an offset equal to the device's all hide the label.
            if (msgTimeZone % 4 != 0 || msgTimeZone == 0 || msgTimeZone == timezone) {
                tvChatZone.setVisibility(View.GONE);
                return;
            }
            tvChatZone.setVisibility(View.VISIBLE);
            long msgTime = curMsg.getTime();
            String tagetTimezoneid = "";
            ChatExtend mChatExtend = ChatExtendUtil.getChatExtend(curMsg.getPreDefined());
            tagetTimezoneid = mChatExtend.getTimeZoneId();
            // time zones are counted in quarter hours
            long chatzoneTime = msgTime + ((msgTimeZone - timezone) * 15 * 60 * 1000);
            String tagetime = DateTimeUtils.formatTime_noDay(activity, chatzoneTime, true, false);
            // If the shifted time is still today, no marker is added. Otherwise "-1" is appended
            // when the shift went backward and "+1" when it went forward. When the message
            // extension carries a timezone ID, the text is built from that ID and the original
            // time instead of the shifted one.
            if (DateUtils.isToday(chatzoneTime)) {
                if (!TextUtils.isEmpty(tagetTimezoneid)) {
                    tvChatZone.setText(DateTimeUtils.getTimeWithTimeZone(tagetTimezoneid, curMsg.getTime()));
                } else {
                    tvChatZone.setText(tagetime);
                }
            } else if ((chatzoneTime - curMsg.getTime()) < 0) {
                if (!TextUtils.isEmpty(tagetTimezoneid)) {
                    tvChatZone.setText(DateTimeUtils.getTimeWithTimeZone(tagetTimezoneid, curMsg.getTime()) + " " + "-1");
                } else {
                    tvChatZone.setText(tagetime + " " + "-1");
                }
            } else {
                if (!TextUtils.isEmpty(tagetTimezoneid)) {
                    tvChatZone.setText(DateTimeUtils.getTimeWithTimeZone(tagetTimezoneid, curMsg.getTime()) + " " + "+1");
                } else {
                    tvChatZone.setText(tagetime + " " + "+1");
                }
            }
        }
    }

    /**
     * Own-PC rows get the fixed PC icon and no listeners. Other rows take avatar and gender from
     * the account, the peer info (one-to-one or app chat; app chats are drawn as a robot), or the
     * group member list or no-member cache. A click opens the sender's profile, telling it whether
     * this is a group chat.
     */
    private void handleHead(final ChatMsg curMsg, CustomImageView imgUserIcon) {
        if (isMyPC(curMsg)) {
            UserInfoConfig.loadHead(null, imgUserIcon, R.mipmap.icon_pc);
        } else {
            final long userID = curMsg.getFromID();
            String icon = "";
            byte gender = 0;
            boolean isRobot = false;
            if (RequestHelper.isMyself(userID)) {
                icon = RequestHelper.getMainAccount().getAvatar();
                gender = (byte) RequestHelper.getMainAccount().getGender();
            } else if (ChatMsgApi.isUser(targetID)) {
                icon = baseInfoBean.getIcon();
                gender = baseInfoBean.getGender();
            } else if (ChatMsgApi.isApp(targetID)) {
                icon = baseInfoBean.getIcon();
                gender = baseInfoBean.getGender();
                isRobot = true;
            } else if (ChatMsgApi.isGroup(targetID)) {
                final Member member = getMemberBean(userID);
                if (member != null) {
                    icon = member.getAvatar();
                    gender = (byte) member.getGender();
                } else {
                    Contact contact = getNoMemberInfo(userID);
                    if (contact != null) {
                        icon = contact.getAvatar();
                        gender = (byte) contact.getGender();
                    }
                }
                // In groups, any sender whose ID is an app ID is drawn with the robot placeholder.
                isRobot = ChatMsgApi.isApp(userID);
                // Only in groups: a long-press on another person's avatar inserts an @mention of
                // them into ChatActivity's input. Returning false for the user's own avatar leaves
                // the event unconsumed.
                imgUserIcon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (RequestHelper.isMyself(userID)) {
                            return false;
                        } else {
                            // The numeric ID is the mention name when neither the member captured
                            // at bind time nor a cached contact is known.
                            String name = String.valueOf(userID);
                            if (member != null) {
                                name = member.getName();
                            } else {
                                Contact contact = getNoMemberInfo(userID);
                                if (contact != null) {
                                    name = contact.getName();
                                }
                            }
                            ((ChatActivity) activity).insertAT2Input(true, userID, name);
                            return true;
                        }
                    }
                });
            }
            if (isRobot) {
                ImageUtil.loadHead(imgUserIcon, icon, R.mipmap.icon_robot);
            } else {
                UserInfoConfig.loadHeadByGender(icon, imgUserIcon, gender);
            }
            imgUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoActivity.start(activity, userID, ChatMsgApi.isGroup(targetID));
                }
            });
        }
    }

    /**
     * Returns the cached contact for a sender outside the member list, or null. The first call for
     * an ID stores a null placeholder and starts one async fetch: app info for app IDs, contact
     * info otherwise. While the placeholder stands, calls return null. After a failure the
     * placeholder stays, so the ID is not fetched again for the life of this adapter.
     */
    private Contact getNoMemberInfo(final long userID) {
        if (noMemberMap == null) {
            noMemberMap = new LongSparseArray<>();
        }
        if (noMemberMap.indexOfKey(userID) < 0) {
            noMemberMap.put(userID, null);
            if (ChatMsgApi.isApp(userID)) {
                final long time_getAppInfo_start = System.currentTimeMillis();
                RequestHelper.getAppInfo(userID, new RequestCallBack<EntAppInfo, Void, Void>() {
                    @Override
                    public void handleSuccess(EntAppInfo entAppInfo, Void aVoid, Void aVoid2) {
                        // Logs the request's start time, end time and elapsed milliseconds.
                        TrackLog.save(ChatAdapter.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleSuccess:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start));
                        // App info is wrapped in a Contact so that apps and people share the cache
                        // and the lookups used when binding.
                        Contact contact = new Contact();
                        contact.setID(userID);
                        contact.setAvatar(entAppInfo.getAppIcon());
                        contact.setName(entAppInfo.getAppName());
                        updateNoMember(userID, contact);
                    }

                    @Override
                    public void handleFailure(int code, String desc) {
                        TrackLog.save(ChatAdapter.class.getSimpleName() + "_RequestHelper.getAppInfo()_handleFailure:" + time_getAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getAppInfo_start) + "," + code);
                        super.handleFailure(code, desc);
                    }
                });
            } else {
                final long time_getContactInfo_start = System.currentTimeMillis();
                RequestHelper.getContactInfo(userID, new RequestCallBack<Contact, Void, Void>() {
                    @Override
                    public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                        TrackLog.save(ChatAdapter.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));
                        updateNoMember(userID, contact);
                    }

                    @Override
                    public void handleFailure(int code, String desc) {
                        TrackLog.save(ChatAdapter.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + code);
                        super.handleFailure(code, desc);
                    }
                });
            }
        }
        return noMemberMap.get(userID);
    }

    /**
     * A null contact is ignored, which keeps the placeholder. A stored contact triggers a full
     * redraw, outside a bind, so waiting rows pick up the name and avatar.
     */
    private void updateNoMember(long userID, Contact contact) {
        if (contact != null) {
            if (noMemberMap == null) {
                noMemberMap = new LongSparseArray<>();
            }
            noMemberMap.put(userID, contact);
            if (!bind) {
                notifyDataSetChanged();
            }
        }
    }

    private boolean isMyPC(ChatMsg msg) {
        // True when the conversation is with the user's own ID and the message's device type is
        // not 2; such rows use MSG_FROM and the PC icon.
        return baseInfoBean != null && RequestHelper.isMyself(targetID) && msg.getDeviceType() != 2;
    }

    /**
     * Decides whether a position shows a time header, so positions must be fed in ascending order.
     * Position 0, or an empty map, resets the map to just this entry. Otherwise the latest stored
     * timestamp is found, and a header is added when this message is at least 5 minutes after it
     * or at least 2 minutes after the previous message. Example: header at 10:00 and previous
     * message at 10:03: a 10:04 message gets no header, a 10:05 message gets one.
     */
    private void compareShowTime(int position, long cTime) {
        if (position != 0 && showTimeMap.size() != 0) {
            // Starting below any real timestamp lets the first map value become the maximum.
            long lastShowTime = -100;
            Iterator<Integer> iterator = showTimeMap.keySet().iterator();
            while (iterator.hasNext()) {
                Long tempLong = showTimeMap.get(iterator.next());
                if (tempLong > lastShowTime) {
                    lastShowTime = tempLong;
                }
            }

            if (cTime - lastShowTime >= (5 * 60 * 1000)) {
                showTimeMap.put(position, cTime);
            }
            if (cTime - msgList.get(position - 1).getTime() >= 2 * 60 * 1000) {
                showTimeMap.put(position, cTime);
            }
        } else {
            showTimeMap.clear();
            showTimeMap.put(position, cTime);
        }
    }

    private void handleTime(int position, ChatTimeZoneView timeZoneView) {
        // The header shows only when the stored timestamp for this position equals this message's
        // time, so an entry left over for a position that now holds another message keeps it
        // hidden.
        boolean isShow = false;
        long currTime = msgList.get(position).getTime();
        Long mapTime = showTimeMap.get(position);
        if (mapTime != null && mapTime == currTime) {
            isShow = true;
        }
        timeZoneView.setViews(currTime, 8);
        timeZoneView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The message block is hidden and the parsed hint is shown in white 12sp text. An empty hint
     * hides the hint view too, leaving only a possible time header.
     */
    private void handleWeakHintMsg(MyViewHolder holder, ChatMsg curMsg) {
        String strWeakHint = ChatMsgUtil.parseWeakHint(activity, curMsg);
        if (!TextUtils.isEmpty(strWeakHint)) {
            holder.weakHint.setVisibility(View.VISIBLE);
        } else {
            holder.weakHint.setVisibility(View.GONE);
        }
        holder.weakHint.getLocalTextView().setText(strWeakHint);
        holder.rlMsg.setVisibility(View.GONE);
        holder.weakHint.getLocalTextView().setTextColor(activity.getResources().getColor(R.color.white));
        holder.weakHint.getLocalTextView().setTextSize(12);
    }

    /**
     * Burn-after-reading, news and template messages never show a checkbox; the rest show one only
     * in selection mode. The checked state is restored from selectMsgList on every bind because
     * row views are reused. A tap on a file message whose status is not 1 unticks the box instead
     * of selecting it.
     */
    private void setCheckBox(final CheckBox checkBox, final ChatMsg chatMsg) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatMsg.getMsgType() == ChatMsgApi.TYPE_FILE && chatMsg.getMsgStatus() != 1) {
                    checkBox.setChecked(false);
                } else {
                    setItemClick(checkBox, chatMsg);
                }
            }
        });
        if (!ChatMsgUtil.isBurnMsg(chatMsg) && chatMsg.getMsgType() != ChatMsgApi.TYPE_NEWS && chatMsg.getMsgType() != ChatMsgApi.TYPE_TEMPL) {
            checkBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            checkBox.setClickable(isShowCheckBox);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (selectMsgList.contains(chatMsg)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Toggles chatMsg in the selection. Selecting an expired file still succeeds but shows a toast
     * with its validity. A null message changes nothing but still refreshes the button state.
     */
    private void setItemClick(CheckBox checkBox, ChatMsg chatMsg) {
        if (chatMsg != null) {
            if (selectMsgList.contains(chatMsg)) {
                selectMsgList.remove(chatMsg);
                checkBox.setChecked(false);
            } else {
                if (ChatMsgUtil.isFileTimeOut(chatMsg, true)) {
                    long validity = ((MsgFile) chatMsg).getValidity();
                    ToastUtil.showShort(activity.getResources().getString(R.string.file_time_out) + DateTimeUtils.formatTime(activity, validity));
                }
                selectMsgList.add(chatMsg);
                checkBox.setChecked(true);
            }
        }
        setMoreClickEnable();
    }

    /**
     * With nothing selected, delete is off and forward on; otherwise delete is on and forward
     * follows ChatMsgUtil.isCanForward. mulSelectListener must already be set.
     */
    private void setMoreClickEnable() {
        boolean cbForward = true;
        boolean cbDelete = false;
        if (selectMsgList.size() > 0) {
            cbDelete = true;
            cbForward = ChatMsgUtil.isCanForward(selectMsgList);
        }
        mulSelectListener.enableForward(cbForward, cbDelete);
    }

    /**
     * Runs the row menu action chosen in the message view, identified by operate.
     */
    private void operateMsg(int operate, final ChatMsg chatMsg, CheckBox checkBox) {
        switch (operate) {
            case 309: //保存
                String savePath = FilePathUtil.FILEDIR + "collect";
                FileUtils.saveFileMsg(savePath, chatMsg);
                break;
            case 304: //转发
                // While IMApp.isFlawExceeding is set, only text messages may be forwarded; other
                // types get a toast.
                if (!IMApp.isFlawExceeding) {
                    TransmitShareActivity.start(activity, chatMsg);
                } else {
                    if (chatMsg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
                        TransmitShareActivity.start(activity, chatMsg);
                    } else {
                        ToastUtil.showShort(ResourceUtils.getString(R.string.flaw_exceeding));
                    }
                }
                break;
            case 305: //收藏
                ChatMsgUtil.saveMsg2Note(chatMsg);
                break;
            case 306: //删除
                // The dialog is kept in a field so the confirm click can dismiss it. Only the
                // confirm button acts: it deletes the message, then rebuilds headers and redraws.
                dialog = DialogUtil.deleteMsg(activity, ResourceUtils.getString(R.string.tips), ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok),
                        ResourceUtils.getString(R.string.msg_delete_hint), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.pop_remove_yes:
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ChatMsgUtil.deleteByMsg(chatMsg);
                                        updateChanged();
                                        break;
                                }
                            }
                        });
                break;
            case 307: //撤回
                // Success deletes the local copy and failure shows a toast. updateChanged below
                // runs right after the request is sent, not from these callbacks.
                ChatMsgUtil.sendWithdraw(targetID, chatMsg.getName(), chatMsg.getMsgID(), new RequestCallBack<Void, Void, Void>() {
                    @Override
                    public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                        ChatMsgUtil.deleteByMsg(chatMsg);
                    }

                    @Override
                    public void handleFailure(int i, String s) {
                        ToastUtil.showShort(R.string.message_revoke_failed);
                    }
                });
                updateChanged();
                break;
            case 308: //多选
                // Turns on selection mode: every row redraws with checkboxes, and the null
                // setItemClick pushes the starting button state (forward on, delete off) before
                // the host shows its selection bar.
                isShowCheckBox = true;
                notifyDataSetChanged();
                setItemClick(checkBox, null);
                mulSelectListener.showLayout();
                break;
            case 310: //任务详情
                final MsgTask msgTask = (MsgTask) chatMsg;
                // An unread task is marked read on the server, and the local flag is set only on
                // success. The details screen opens at once with request code 11, without waiting
                // for that reply.
                if (!msgTask.isRead()) {
                    final long time_setTaskRead_start = System.currentTimeMillis();
                    RequestHelper.setTaskRead(chatMsg.getMsgID(), new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save("ChatAdapter_RequestHelper.setTaskRead()_handleSuccess:" + time_setTaskRead_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setTaskRead_start));
                            msgTask.setRead(true);
                        }

                        @Override
                        public void handleFailure(int code, String desc) {
                            TrackLog.save("ChatAdapter_RequestHelper.setTaskRead()_handleFailure:" + time_setTaskRead_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setTaskRead_start)+","+code);
                            super.handleFailure(code, desc);
                        }
                    });
                }
                TaskDetailsActivity.startForResult(activity, chatMsg.getMsgID(), msgTask.getTimeTask(), 11);
                break;
            case 297:
                // For one-to-one messages, ChatActivity shows the status itself. For other
                // targets, GroupMsgStatueActivity is opened with the message and target IDs as
                // extras.
                if (ChatMsgApi.isUser(chatMsg.getTargetID())) {
                    if (activity instanceof ChatActivity) {
                        ((ChatActivity) activity).msgStatue(chatMsg.getMsgID());
                    }
                } else {
                    Intent intent = new Intent(activity, GroupMsgStatueActivity.class);
                    intent.putExtra("msgid", chatMsg.getMsgID());
                    intent.putExtra("targetid", chatMsg.getTargetID());
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (msgList == null) ? 0 : msgList.size();
    }

    /** The views of a call message row that com.norrodor.LocalTransferMessage sets. */
    public static class ChatHolder {
        public ImageView iv_transfer_message_icon;
    }

    /**
     * Views are looked up once per holder from either row layout, so both layouts must provide
     * these IDs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View lyRootView;
        public ChatTimeZoneView weakHint;
        public ChatTimeZoneView timeZone;
        public CustomImageView imgUserIcon;
        public ImageView imgPrivate;
        public ImageView imgActiveIcon;
        public TextView tvChatZone;
        public TextView filtTimeoutTv;
        public ChatMessageView viewMessage;
        public CheckBox chMsg;
        public RelativeLayout rlMsg;

        public MyViewHolder(View view) {
            super(view);
            this.lyRootView = view;
            weakHint = (ChatTimeZoneView) view.findViewById(R.id.view_chat_weakhint);
            timeZone = (ChatTimeZoneView) view.findViewById(R.id.view_chat_timezone);
            rlMsg = (RelativeLayout) view.findViewById(R.id.rl_msg_content_info);
            imgUserIcon = (CustomImageView) view.findViewById(R.id.img_chat_fromIcon);
            tvChatZone = (TextView) view.findViewById(R.id.id_tv_chatzone);
            filtTimeoutTv = (TextView) view.findViewById(R.id.view_chat_file_timeout);
            viewMessage = (ChatMessageView) view.findViewById(R.id.view_chat_message);
            chMsg = (CheckBox) view.findViewById(R.id.ch_chat_selectBox);
        }
    }

    /**
     * Only with a listener set: in selection mode a tap on the whole row reports the position
     * captured when this was attached, and the tapped view.
     */
    protected <VH extends BaseRecyclerViewHolder> void bindOnItemClickListener(MyViewHolder holder, final int position) {
        if (mulSelectListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowCheckBox) {
                        mulSelectListener.selectedItem(position, v);
                    }
                }
            });
        }
    }

    /**
     * Only sets the flag; rows change at the next redraw.
     */
    public void setShowCheckbox(boolean isShow) {
        this.isShowCheckBox = isShow;
    }

    public boolean isShowCheckBox() {
        return this.isShowCheckBox;
    }

    /**
     * Returns the live selection list, so changes by the caller affect which boxes are restored as
     * checked.
     */
    public ArrayList<ChatMsg> getSelectedMsg() {
        return selectMsgList;
    }

    public interface MulSelectListener {
        void selectedItem(int pos, View v);

        void showLayout();

        void enableForward(boolean enableForward, boolean enableDelete);
    }

    /**
     * A null argument is ignored and any earlier listener is kept.
     */
    public void setMulSelectListener(MulSelectListener mulSelectListener) {
        if (mulSelectListener != null) {
            this.mulSelectListener = mulSelectListener;
        }
    }

    /** The countdown of a burn-after-reading message ended: the server is told it was read and burns it. */
    public static void finishTime(com.evvonex.im.database.ChatMessage chatMessage, android.content.Context context) {
        // The server is told the message by its buddy ID together with its local ID, and an
        // IMHandler receives the reply.
        com.evvonex.im.biz.MessageBiz.viewBurnMessage(chatMessage.getBuddyID(), chatMessage.getLocalID(),
                new com.evvonex.im.net.handler.IMHandler());
    }
}

/*
 * Runs one chat screen: it reads the target and its options from the launching intent, pages
 * message history backwards into a list it shares with ChatAdapter, and appends live messages from
 * the chat service's listener for this target. Sending goes through WxKeyBoard and ChatMsgUtil.
 * Picked media, files, positions and members come back through onActivityResult, and permission
 * grants come back through doHave. The static `front` field decides which open chat screen owns
 * the receive listener. onResume registers that listener again and fetches anything above the
 * highest message id shown. Locating a searched message or the first unread one works by loading
 * older pages until enough are present.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.CountDownData;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityChatBinding;
import com.evvonex.im.keyboard.BaseKeyBoard;
import com.evvonex.im.keyboard.KeyBoardExtOption;
import com.evvonex.im.keyboard.WxKeyBoard;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.group.GroupChatSettingActivity;
import com.evvonex.im.ui.activity.search.SearchRelativeGroupActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PersonalSettingActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.ChatAdapter;
import com.evvonex.im.ui.widget.timeSelect.DelayMessage;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PlayUtil;
import com.evvonex.im.utils.SearchAtGroupUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.imsdk.listener.ProgressListener;
import com.evvonex.imsdk.listener.ReceiveMsgListener;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.util.SDKUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat with one contact, group or app: the messages (ChatAdapter), paged back in history by
 * pulling down, and the keyboard (WxKeyBoard) that sends what is typed or picked. Messages sent
 * and received reach the list through the chat service's listener for this target.
 */
public class ChatActivity extends BaseBindingActivity {
    /**
     * Passed as transitionType to the four-argument start to get the fade animation instead of the
     * default one.
     */
    public static final int TRANSITION_TYPE_GROUP_AT = 1;
    /**
     * Request code matched in onActivityResult; its result sends the photo at takePhotoPath to the
     * preview screen.
     */
    public static final int TAKE_PHOTO_CODE = 1101;
    /**
     * Static, so it is shared by every ChatActivity instance; doHave sets it when the camera
     * permission is granted, and clearCache resets it to empty.
     */
    public static String takePhotoPath = "";
    /** The chat that is open, for the code that needs its name. */
    private static BaseInfoBean baseInfo;
    /** Page size of the history; a shorter page ends it. */
    private final int MSG_OFFSET = 12;
    private ActivityChatBinding binding;
    private ChatExtBean extBean;
    /**
     * Id of the contact, group or app chatted with, copied from baseInfo; ChatMsgApi.isGroup,
     * isUser and isApp on it choose the behaviour throughout.
     */
    private long chatTargetID;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private WxKeyBoard keyboard;
    private ChatAdapter adapter;
    /**
     * Oldest first, so index 0 is the paging anchor; the same list object is handed to
     * ChatAdapter, so every change here must be followed by an adapter notification.
     */
    private List<ChatMsg> msgList = new ArrayList<>();
    /**
     * Filled only for groups, from RequestHelper.getMemberList, and shared with the adapter like
     * msgList.
     */
    private List<Member> memberList = new ArrayList<>();
    /**
     * True while a getHistory request is out; the pull-down and showUnread skip a new request
     * while it is set.
     */
    private boolean isLoading;
    /**
     * Cleared when a page comes back shorter than MSG_OFFSET, which is taken as the start of the
     * history.
     */
    private boolean canGetHistory = true;
    /**
     * File Uri of the camera photo, used in onActivityResult when the camera result carries no
     * data Uri.
     */
    private Uri takePhotoUri;
    /**
     * Controls the input text size; sendText and its variants send that size with each text.
     */
    private KeyBoardExtOption boardExtOption;
    /** The people @-mentioned in the input, by the "@name" put in it. */
    private Map<Long, String> atUsers = new HashMap<>();
    /** The members a flash goes to in a group (the group itself for all). */
    private List<Long> flashUsers = new ArrayList<>();
    /** The time of the task that is being replied to. */
    private String replyTaskTime = "";
    /** The message to show (found by a search or an @), until it is loaded. */
    private long locateMsgID;
    /** The unread messages to go back to, when the reminder is tapped. */
    private int unreadToShow;
    /** The chat screen in front, which holds the chat service's one scoped listener. */
    private static ChatActivity front;

    /**
     * Opens the chat with a freshly constructed ChatExtBean as its options.
     */
    public static void start(Context context, BaseInfoBean baseInfoBean) {
        start(context, baseInfoBean, new ChatExtBean());
    }

    public static void start(Context context, BaseInfoBean baseInfoBean, ChatExtBean chatExtBean) {
        context.startActivity(getIntent(context, baseInfoBean, chatExtBean));
    }

    /**
     * The chat opened from an @-mention fades in instead of sliding.
     */
    public static void start(Context context, BaseInfoBean baseInfoBean, ChatExtBean chatExtBean, int transitionType) {
        start(context, baseInfoBean, chatExtBean);
        // The animation override only works on an Activity context, so other contexts just start
        // the chat.
        if (transitionType == TRANSITION_TYPE_GROUP_AT && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * @param isHidden      the contact is hidden (the chat service keeps such chats out of the list)
     * @param showAddFriend a contact who is not a friend yet gets the add-friend reminder
     */
    public static void start(Context context, BaseInfoBean baseInfoBean, boolean isHidden, boolean showAddFriend) {
        Intent intent = getIntent(context, baseInfoBean, new ChatExtBean());
        // Read back in setViews, where the reminder also needs a user target that RequestHelper
        // does not report as a buddy.
        intent.putExtra("showAddFriend", showAddFriend);
        context.startActivity(intent);
    }

    /**
     * Builds the intent carrying baseInfo and extBean as parcelables, under the keys that
     * setToolBar and onResume read.
     */
    private static Intent getIntent(Context context, BaseInfoBean baseInfoBean, ChatExtBean chatExtBean) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("baseInfo", baseInfoBean);
        intent.putExtra("extBean", chatExtBean);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns the static baseInfo: the chat last set by setToolBar or onResume, or null after
     * clearCache.
     */
    public static BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public static void clearCache() {
        baseInfo = null;
        takePhotoPath = "";
    }

    @Override
    protected void setToolBar() {
        // Reads the launch extras; the intent must carry a baseInfo, because its id is taken right
        // away.
        baseInfo = getIntent().getParcelableExtra("baseInfo");
        extBean = getIntent().getParcelableExtra("extBean");
        // An intent without extBean gets an empty one, so the later extBean calls need no null
        // checks.
        if (extBean == null) {
            extBean = new ChatExtBean();
        }
        chatTargetID = baseInfo.getID();
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflated into the base class's contentLayout and attached at once (the last argument is
        // true).
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcChat;
        refreshLayout = binding.swipeRefreshLayout;
        keyboard = binding.ekBar;
    }

    @Override
    protected void setViews() {
        ((TextView) findViewById(R.id.id_tv_title_appname)).setText(baseInfo.getName());
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the msgList and memberList objects themselves, so the activity's edits
        // are what it draws.
        recyclerView.setAdapter(adapter = new ChatAdapter(activity, msgList, memberList, baseInfo));
        adapter.setMulSelectListener(mulSelectListener);
        keyboard.setTarget(chatTargetID);
        boardExtOption = new KeyBoardExtOption();
        // Links the send button and the input field to the text-size control.
        boardExtOption.setInputSizeControl(context, keyboard.getBtnSend(), keyboard.getEtChat());
        // A group gets the group keyboard and, asynchronously, its member list; the adapter
        // redraws when the members arrive.
        if (ChatMsgApi.isGroup(chatTargetID)) {
            keyboard.setGroupKeyboard();
            RequestHelper.getMemberList(chatTargetID, new RequestCallBack<List<Member>, Void, Void>() {
                @Override
                public void handleSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                    memberList.clear();
                    memberList.addAll(members);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        boolean showAddFriend = getIntent().getBooleanExtra("showAddFriend", false);
        // Visible only when the launcher asked for it, the target is a user, and that user is not
        // a buddy.
        binding.addFriendRemind.setVisibility(showAddFriend && ChatMsgApi.isUser(chatTargetID)
                && !RequestHelper.isBuddy(chatTargetID) ? View.VISIBLE : View.GONE);
        binding.setAddNoFriendOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the contact's page, where the friend request is made
                PersonalInfoActivity.start(context, chatTargetID);
            }
        });
        // a chat opened from the @-mentions of a group closes the chat behind them
        SearchAtGroupUtil.chatCreateOpera(this);
        // The stored chat row, read for its lastAtMsgID.
        Chat atChat = RequestHelper.queryChatById(chatTargetID);
        // The mention banner needs all four conditions: a group, unread messages passed in
        // extBean, a stored chat row, and an @ message id in that row.
        if (ChatMsgApi.isGroup(chatTargetID) && extBean.getRealUnread() > 0 && atChat != null && atChat.getLastAtMsgID() > 0) {
            // unread messages of the group among which one mentions me (the row's chat, not yet read)
            binding.llNewmsgReceive.setVisibility(View.VISIBLE);
            binding.setNewMsgTipsOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.llNewmsgReceive.setVisibility(View.GONE);
                    SearchRelativeGroupActivity.start(activity, chatTargetID);
                }
            });
        }
        // One start mode applies. A task reply prefills the input. Any type other than unread sets
        // the message to locate, which runs only when it is nonzero. An unread count above one
        // page shows the reminder: with 30 unread and MSG_OFFSET 12 it shows, while 10 unread fit
        // the first page.
        if (extBean.getType() == ChatExtBean.TYPE_TASK_REPLY) {
            setTaskReply(extBean.getSendUserID(), extBean.getTimeTask());
        } else if (extBean.getType() != ChatExtBean.TYPE_UNREAD) {
            locateMsgID = extBean.getStartID();
        } else if (extBean.getUnread() > MSG_OFFSET) {
            binding.unreadMsg.setText(getString(R.string.chat_unread_count, extBean.getUnread()));
            binding.unreadMsg.setVisibility(View.VISIBLE);
            binding.setUnreadOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.unreadMsg.setVisibility(View.GONE);
                    // Stores the count so that showUnread can keep loading; getHistory's success
                    // calls showUnread again while it is above 0.
                    unreadToShow = extBean.getUnread();
                    showUnread();
                }
            });
        }
        // The first page: msgList is still empty, so getHistory asks with id 0, the newest page.
        getHistory();
    }

    @Override
    protected void setListener() {
        // Live messages for this target; onResume registers again, and onDestroy clears the
        // listener only while this screen is front.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeReceiveListener(chatTargetID, receiveMsgListener);
        // The progress, change and countdown listeners registered here are each removed in
        // onDestroy.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().observeProgressListener(progressListener, true);
        ChatMsgUtil.setMsgChangeListener(msgChangeListener, true);
        CountDownData.getInstance().addListener(timeUpdateListener);
        keyboard.setKeyBoardListener(new BaseKeyBoard.KeyBoardClickListener() {
            @Override
            public void OnKeyBoardClickListener(int type) {
                if (type == BaseKeyBoard.MORE_FORWARD) {
                    forwardSelected();
                } else if (type == BaseKeyBoard.MORE_DELETE) {
                    // Deletes each selected message through ChatMsgUtil, then leaves multi-select.
                    for (ChatMsg msg : adapter.getSelectedMsg()) {
                        ChatMsgUtil.deleteByMsg(msg);
                    }
                    endMulSelect();
                }
            }
        });
        keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Touching the message list collapses the keyboard; returning false lets the RecyclerView
        // still scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.reset();
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down loads an older page only if more may exist and no request is out;
                // otherwise it just stops the spinner.
                if (canGetHistory && !isLoading) {
                    getHistory();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.id_iv_title_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right button opens the group settings (for a result, request code
                // 3), the app's public page, or the person's settings.
                if (ChatMsgApi.isGroup(chatTargetID)) {
                    GroupChatSettingActivity.startForResult(activity, 3, chatTargetID);
                } else if (ChatMsgApi.isApp(chatTargetID)) {
                    PublicInfoActivity.start(context, chatTargetID);
                } else {
                    PersonalSettingActivity.start(activity, baseInfo);
                }
            }
        });
    }

    /**
     * The page before the oldest message shown (the newest page first), scrolled to the end the
     * first time.
     */
    private void getHistory() {
        isLoading = true;
        final boolean first = msgList.isEmpty();
        // The anchor is 0 for the first load, otherwise one below the oldest shown message: with
        // oldest id 500, it asks from 499 for at most 12.
        long oldestMsgID = first ? 0 : msgList.get(0).getMsgID() - 1;
        RequestHelper.getMessages(chatTargetID, oldestMsgID, MSG_OFFSET, 0, senderID(), new RequestCallBack<Long, List<ChatMsg>, Void>() {
            @Override
            public void handleSuccess(Long targetID, List<ChatMsg> msgs, Void aVoid) {
                isLoading = false;
                refreshLayout.setRefreshing(false);
                // A full page of 12 means more may exist; 11 or fewer, or a null list, ends
                // paging.
                canGetHistory = msgs != null && msgs.size() >= MSG_OFFSET;
                if (msgs != null && !msgs.isEmpty()) {
                    // The older page goes in at the front, so msgList stays oldest first.
                    msgList.addAll(0, msgs);
                    adapter.updateChanged();
                    if (first) {
                        // The first load jumps to the newest message and marks it read. Later
                        // pages keep the former top row in view at index msgs.size(): after 12 are
                        // inserted, it sits at position 12.
                        recyclerView.scrollToPosition(msgList.size() - 1);
                        RequestHelper.setMsgRead(chatTargetID, msgList.get(msgList.size() - 1).getMsgID());
                    } else {
                        layoutManager.scrollToPositionWithOffset(msgs.size(), 0);
                    }
                }
                binding.noRecords.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
                // A pending locate comes before the unread jump; both may call getHistory again,
                // chaining page loads until they are done.
                if (locateMsgID != 0) {
                    locate();
                } else if (unreadToShow > 0) {
                    showUnread();
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                // Cleared on failure too; otherwise the pull-down and showUnread would never
                // request again.
                isLoading = false;
                refreshLayout.setRefreshing(false);
                super.handleFailure(code, message);
            }
        });
    }

    /**
     * Sends what is typed (nothing when it is blank): as a feather letter in feather mode, as a
     * task with the task order, else as a text; the burn, receipt and private orders are applied
     * by ChatMsgUtil. The people still @-mentioned in it are told.
     */
    private void sendText() {
        String text = keyboard.getEtChat().getText().toString();
        // Blank or whitespace-only text sends nothing and leaves the input as it is.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        List<Long> relatedUsers = new ArrayList<>();
        // Only names still present as "@name" count, so a mention deleted from the text drops out:
        // with atUsers {7:"Ann", 9:"Bo"} and the text "@Ann hi", relatedUsers is [7].
        for (Map.Entry<Long, String> atUser : atUsers.entrySet()) {
            if (text.contains("@" + atUser.getValue())) {
                relatedUsers.add(atUser.getKey());
            }
        }
        int fontSize = boardExtOption.getInputTextSize();
        int order = keyboard.getWhichOrder();
        if (order == BaseKeyBoard.FUNC_TYPE_FLASH) {
            // the receivers shake for the flash marker, in a group those it names
            text = "&:flash" + text;
            // flashUsers holds the ids picked in onActivityResult's member case; it is empty if
            // none were picked.
            relatedUsers.addAll(flashUsers);
        }
        // Feather mode is checked first, so it overrides the task and plain sends; a flash text is
        // still prefixed.
        if (ChatMsgUtil.isFeatherMode()) {
            ChatMsgUtil.sendFeatherTxtMsg(chatTargetID, text, null, relatedUsers, fontSize, keyboard.sendMsgCallBack);
        } else if (order == BaseKeyBoard.FUNC_TYPE_TASK || order == BaseKeyBoard.FUNC_TYPE_TASK_REPLY) {
            // A new task sends an empty reply time and true as the sixth argument; a task reply
            // sends replyTaskTime from setTaskReply. The time zone is cast to a byte.
            ChatMsgUtil.sendTask(chatTargetID, text, (byte) SDKUtils.getTimeZone(), order == BaseKeyBoard.FUNC_TYPE_TASK ? "" : replyTaskTime,
                    false, order == BaseKeyBoard.FUNC_TYPE_TASK, false, relatedUsers, fontSize, keyboard.sendMsgCallBack);
        } else if (order == BaseKeyBoard.FUNC_TYPE_DELAY) {
            // the time is picked first: the picker sends and clears the input
            DelayMessage.getInstance().sendMessageAfterSetDate(chatTargetID, text, relatedUsers, this, keyboard, fontSize, keyboard);
            // Returns before the clearing below, so atUsers and the keyboard cache are left as
            // they are here.
            return;
        } else {
            ChatMsgUtil.sendTxt(chatTargetID, text, null, relatedUsers, fontSize, keyboard.sendMsgCallBack);
        }
        // After a send, the mentions and the keyboard's cached state are dropped, so the next
        // message starts clean.
        atUsers.clear();
        keyboard.clearCache();
    }

    /**
     * Shows the message looked for, loading older pages until it comes.
     */
    private void locate() {
        // Linear scan of the loaded messages by id; a match is scrolled to the top and the target
        // cleared.
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).getMsgID() == locateMsgID) {
                locateMsgID = 0;
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // If the message is not loaded yet, an older page is fetched, and its success calls locate
        // again; when the history ends, the target is dropped without a message.
        if (canGetHistory) {
            getHistory();
        } else {
            locateMsgID = 0;
        }
    }

    /**
     * Shows the first unread message, loading older pages until it comes.
     */
    private void showUnread() {
        // Enough messages are loaded, or no more exist: scroll so that the first unread one is on
        // top. With 30 unread and 36 loaded, that is position 6; if history ends at 20 loaded,
        // max(0, -10) gives position 0.
        if (msgList.size() >= unreadToShow || !canGetHistory) {
            layoutManager.scrollToPositionWithOffset(Math.max(0, msgList.size() - unreadToShow), 0);
            unreadToShow = 0;
        } else if (!isLoading) {
            getHistory();
        }
    }

    private ReceiveMsgListener receiveMsgListener = new ReceiveMsgListener() {
        @Override
        public void receive(ChatMsg msg) {
            // In member-search mode, only that member's messages are appended; others are dropped.
            if (senderID() != 0 && msg.getFromID() != senderID()) {
                return;
            }
            // New messages go at the end, the newest last, and the list scrolls to them.
            msgList.add(msg);
            adapter.insertInLast();
            binding.noRecords.setVisibility(View.GONE);
            recyclerView.scrollToPosition(msgList.size() - 1);
            // Messages from others are marked read at once; the user's own are not.
            if (!RequestHelper.isMyself(msg.getFromID())) {
                RequestHelper.setMsgRead(chatTargetID, msg.getMsgID());
            }
        }

        @Override
        public void update(ChatMsg msg) {
            for (int i = 0; i < msgList.size(); i++) {
                ChatMsg shown = msgList.get(i);
                // A message matches by identity, by msgID, or by a nonzero local id, so it is
                // found even when its msgID differs from the shown copy's. Only the first match is
                // replaced, and an update with no match is ignored.
                if (shown == msg || shown.getMsgID() == msg.getMsgID() || (msg.getLocalID() != 0 && shown.getLocalID() == msg.getLocalID())) {
                    msgList.set(i, msg);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    };

    /** Messages deleted (by the user, a burn or an eraser) leave the list; a null list is all of the chat's. */
    private ChatMsgUtil.MsgChangeListener msgChangeListener = new ChatMsgUtil.MsgChangeListener() {
        @Override
        public void onUpdate(long targetID, List<ChatMsg> chatMsgList) {
            // Updates for another chat, or a null list, loop over an empty list and change
            // nothing.
            for (ChatMsg msg : targetID == chatTargetID && chatMsgList != null ? chatMsgList : new ArrayList<ChatMsg>()) {
                receiveMsgListener.update(msg);
            }
        }

        @Override
        public void onDelete(long targetID, List<Long> msgIDList) {
            if (targetID != chatTargetID) {
                return;
            }
            // Walks backwards, so a removal at i does not shift the entries still to be checked; a
            // null id list removes everything.
            for (int i = msgList.size() - 1; i >= 0; i--) {
                if (msgIDList == null || msgIDList.contains(msgList.get(i).getMsgID())) {
                    msgList.remove(i);
                }
            }
            adapter.updateChanged();
            binding.noRecords.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    /** The seconds left of the burn-after-reading messages shown, and their burning at 0. */
    private CountDownData.TimeUpdateListener timeUpdateListener = new CountDownData.TimeUpdateListener() {
        @Override
        public void notifyTimeUpdate(ChatMsg messageBean, int time) {
            // Finds the row through ChatMsg equality; only a row that is laid out gets the new
            // time, and rows off screen are skipped.
            int i = msgList.indexOf(messageBean);
            RecyclerView.ViewHolder holder = i < 0 ? null : recyclerView.findViewHolderForLayoutPosition(i);
            if (holder instanceof ChatAdapter.MyViewHolder) {
                ((ChatAdapter.MyViewHolder) holder).viewMessage.updateBurnTime(time);
            }
        }
    };

    private ChatAdapter.MulSelectListener mulSelectListener = new ChatAdapter.MulSelectListener() {
        @Override
        public void selectedItem(int pos, View v) {
            ((ChatAdapter.MyViewHolder) recyclerView.findViewHolderForLayoutPosition(pos)).chMsg.performClick();
        }

        @Override
        public void showLayout() {
            // On entering multi-select, the keyboard is collapsed and its state switched with
            // false; endMulSelect switches it back with true.
            keyboard.reset();
            keyboard.setChangeState(false);
        }

        @Override
        public void enableForward(boolean enableForward, boolean enableDelete) {
            // Passes on whether forwarding and deleting are allowed for the current selection.
            keyboard.setEnableForward(enableForward, enableDelete);
        }
    };

    /** The messages selected go to the chats picked, one by one or merged into one. */
    private void forwardSelected() {
        // Copied before the dialog, because endMulSelect clears the adapter's selected list.
        final ArrayList<ChatMsg> selected = new ArrayList<>(adapter.getSelectedMsg());
        DialogUtil.buildOperateDialog(context, new CharSequence[]{getString(R.string.chat_forward_one_by_one), getString(R.string.chat_forward_merged)},
                new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // `which` is the item index (0 one by one, 1 merged), passed on as the
                        // merge flag.
                        SelectChatListActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, selected, which == 1);
                        endMulSelect();
                    }
                }).show();
    }

    private void endMulSelect() {
        // Clears the selection, hides the checkboxes, redraws all rows, and returns the keyboard
        // to its normal state.
        adapter.getSelectedMsg().clear();
        adapter.setShowCheckbox(false);
        adapter.notifyDataSetChanged();
        keyboard.setChangeState(true);
    }

    /** The chat's background that the user set in its settings. */
    private void showBackground() {
        // The image name comes from the group info for a group, otherwise from the contact info;
        // missing info counts as no background.
        String chatImg = ChatMsgApi.isGroup(chatTargetID) ? (RequestHelper.getGroupInfo(chatTargetID) == null ? null : RequestHelper.getGroupInfo(chatTargetID).getChatImg())
                : (RequestHelper.getContactInfo(chatTargetID) == null ? null : RequestHelper.getContactInfo(chatTargetID).getChatImg());
        if (TextUtils.isEmpty(chatImg)) {
            // With no image set, any background shown earlier is cleared.
            binding.ivBackground.setImageDrawable(null);
            return;
        }
        // Fetched through RequestHelper.downloadImage; the file at the returned path is decoded
        // into the background view.
        RequestHelper.downloadImage(chatTargetID, chatImg, new RequestCallBack<String, Long, Void>() {
            @Override
            public void handleSuccess(String path, Long aLong, Void aVoid) {
                binding.ivBackground.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }, null);
    }

    private ProgressListener progressListener = new ProgressListener() {
        @Override
        public void progress(long localID, int progress, String url) {
            // Every message with that local id gets the progress on its view; rows that are not
            // laid out are skipped.
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getLocalID() == localID) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                    if (holder instanceof ChatAdapter.MyViewHolder && ((ChatAdapter.MyViewHolder) holder).viewMessage.getMsgItemView() != null) {
                        ((ChatAdapter.MyViewHolder) holder).viewMessage.getMsgItemView().setProgress(localID, progress);
                    }
                }
            }
        }
    };

    public List<ChatMsg> getMsgList() {
        // The live list itself, not a copy, so callers see and affect what the adapter shows.
        return msgList;
    }

    /**
     * Puts "@name " into the input. fromHead: the name comes from a long press on a member's
     * head; otherwise the name is looked up among the members.
     */
    public void insertAT2Input(boolean fromHead, long userID, String name) {
        // An empty name is filled from the group member, or else from the chat's own name.
        if (TextUtils.isEmpty(name)) {
            Member member = adapter.getMemberBean(userID);
            name = member != null ? member.getName() : baseInfo.getName();
        }
        // The name is remembered by id; sendText counts the user only if "@name" is still in the
        // text.
        atUsers.put(userID, name);
        // Inserted at the cursor; a selection start of -1 becomes 0, the start of the text.
        keyboard.getEtChat().getText().insert(Math.max(0, keyboard.getEtChat().getSelectionStart()), "@" + name + " ");
        if (fromHead) {
            // Only a long press on a head moves focus into the input.
            keyboard.getEtChat().requestFocus();
        }
    }

    /**
     * Replying to a task: the input gets the task-reply order and the sender's name.
     */
    public void setTaskReply(long fromID, String taskTime) {
        // Kept for sendText, which sends it with the task-reply order.
        replyTaskTime = taskTime;
        keyboard.setInputIcon(BaseKeyBoard.FUNC_TYPE_TASK_REPLY);
        insertAT2Input(false, fromID, null);
    }

    /**
     * Whether the other side read one's message.
     */
    public void msgStatue(long msgID) {
        RequestHelper.getGroupMsgReadState(chatTargetID, msgID, new RequestCallBack<Map<String, List<Long>>, Void, Void>() {
            @Override
            public void handleSuccess(Map<String, List<Long>> states, Void aVoid, Void aVoid2) {
                // The toast says read only if the chat's target id is in the "readCount" list; a
                // missing list counts as unread.
                List<Long> read = states.get("readCount");
                ToastUtil.showShort(read != null && read.contains(chatTargetID) ? R.string.hasread : R.string.unread);
            }
        });
    }

    public void cancleRecord() {
        // Cancels a voice recording running on the keyboard.
        keyboard.recordCancle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back in front, the listener is taken again, and what came while another chat screen held it is shown
        front = this;
        // baseInfo is static, so another chat screen may have replaced it; it is set back to this
        // chat's.
        baseInfo = getIntent().getParcelableExtra("baseInfo");
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeReceiveListener(chatTargetID, receiveMsgListener);
        // Before the first page there is nothing to catch up on; the first getHistory already
        // brings the newest.
        if (!msgList.isEmpty()) {
            catchUp();
        }
        SettingConfig.setTargetID(chatTargetID);
        // Read again on every resume, so a background changed in the settings screens shows on
        // return.
        showBackground();
    }

    /** What came after the highest id shown (a failed send's local id is lower), page by full page, none twice. */
    private void catchUp() {
        long newest = 0;
        for (ChatMsg shown : msgList) {
            newest = Math.max(newest, shown.getMsgID());
        }
        // Asks from one above the newest shown id, with 1 where getHistory passes 0: with newest
        // 800, it starts at 801.
        RequestHelper.getMessages(chatTargetID, newest + 1, MSG_OFFSET, 1, senderID(), new RequestCallBack<Long, List<ChatMsg>, Void>() {
            @Override
            public void handleSuccess(Long targetID, List<ChatMsg> msgs, Void aVoid) {
                // Shown ids are collected once, so a message that already arrived through the
                // listener is not added twice.
                List<Long> shown = new ArrayList<>();
                for (ChatMsg msg : msgList) {
                    shown.add(msg.getMsgID());
                }
                for (ChatMsg msg : msgs) {
                    if (!shown.contains(msg.getMsgID())) {
                        receiveMsgListener.receive(msg);
                    }
                }
                // A full page may have more behind it, so another round starts above the new
                // newest; a shorter page ends the loop.
                if (msgs.size() >= MSG_OFFSET) {
                    catchUp();
                }
            }
        });
    }

    /** The one member whose messages are shown, when searching by member (0: everyone's). */
    private long senderID() {
        // Search mode with startID 0 shows one member's messages; with a startID, setViews locates
        // that message instead and everyone's messages are shown.
        return extBean.getType() == ChatExtBean.TYPE_SEARCH && extBean.getStartID() == 0 ? extBean.getSendUserID() : 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the keyboard whenever the screen leaves the foreground.
        keyboard.reset();
    }

    @Override
    protected void onStop() {
        // Stops media playback before the screen stops.
        PlayUtil.stopMediaNoNext();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // While the keyboard reports it cannot go back, the back key goes to the keyboard; only
        // otherwise does the screen close.
        if (!keyboard.canBack()) {
            keyboard.onBackKeyClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with SearchAtGroupUtil.chatCreateOpera in setViews.
        SearchAtGroupUtil.removerActivity(this);
        // a chat screen closing behind another one leaves it the listener
        if (front == this) {
            front = null;
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeReceiveListener(chatTargetID, null);
        }
        // Undoes each remaining registration made in setListener.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().observeProgressListener(progressListener, false);
        ChatMsgUtil.setMsgChangeListener(msgChangeListener, false);
        CountDownData.getInstance().unRegisterListener(timeUpdateListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Every send below reports through the keyboard's callback.
        RequestCallBack callBack = keyboard.sendMsgCallBack;
        switch (requestCode) {
            case BaseKeyBoard.FUNC_TYPE_IMAGE: {
                List<String> imgList = data.getStringArrayListExtra("photoPathList");
                // One image is sent with its description, several as a nine-image message, and an
                // empty or missing list sends nothing.
                if (imgList != null && imgList.size() == 1) {
                    ChatMsgUtil.sendImg(chatTargetID, imgList.get(0), data.getStringExtra("desc"), callBack);
                } else if (imgList != null && imgList.size() > 1) {
                    ChatMsgUtil.sendNineImg(chatTargetID, imgList, false, callBack);
                }
                break;
            }
            case BaseKeyBoard.FUNC_TYPE_FILE: {
                String filePath = data.getStringExtra("file_data");
                // A missing path or a missing file only shows a toast.
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    ToastUtil.showShort(R.string.file_not_found);
                } else {
                    ChatMsgUtil.sendFile(chatTargetID, filePath, callBack);
                }
                break;
            }
            case BaseKeyBoard.FUNC_TYPE_POSITION: {
                LocationBean locationBean = data.getParcelableExtra("data");
                String address = locationBean.getAddress();
                // A blank address is replaced by the unidentified-location text before sending.
                if (TextUtils.isEmpty(address.trim())) {
                    address = getString(R.string.unidentified_location);
                }
                ChatMsgUtil.sendPosition(chatTargetID, address, locationBean.getLatitude(), locationBean.getLongitude(), callBack);
                break;
            }
            case BaseKeyBoard.FUNC_TYPE_CARD: {
                // The card intent goes through the permission check; doHave sends it when
                // permission is granted.
                PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                permissionExtBean.setExteralIntent(data);
                checkPermision(PermissionHelper.REQUEST_SEND_CARD, permissionExtBean);
                break;
            }
            case BaseKeyBoard.FUNC_TYPE_MINI_VEDIO: {
                // Missing extras fall back to a preview of 640 by 480 and a duration of 0.
                ChatMsgUtil.sendMiniVideo(chatTargetID, (byte) 0, data.getStringExtra("path"), data.getIntExtra("previewHeight", 640),
                        data.getIntExtra("previewWidth", 480), data.getLongExtra("dur", 0), callBack);
                break;
            }
            case BaseKeyBoard.FUNC_TYPE_CAMERA: {
                // Uses the result's data Uri if there is one, else the Uri stored in doHave; the
                // preview's result comes back under FUNC_TYPE_IMAGE.
                Uri uri = data != null && data.getData() != null ? data.getData() : takePhotoUri;
                if (uri != null) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(uri.getPath());
                    PhotosPreviewActivity.startForResult(activity, BaseKeyBoard.FUNC_TYPE_IMAGE, list, uri.getPath());
                }
                break;
            }
            case 12: {
                // members picked for an @, a task or receipt, a flash or the eraser of a group; "all" is the group itself
                List<Member> members = (List<Member>) data.getSerializableExtra("data");
                List<Long> ids = new ArrayList<>();
                for (Member member : members) {
                    ids.add(member.getID());
                }
                int order = keyboard.getWhichOrder();
                // The eraser orders send a marker text, "&:delete|all" or "&:delete|today", to the
                // picked ids.
                if (order == BaseKeyBoard.FUNC_TYPE_DELETE_TOADY || order == BaseKeyBoard.FUNC_TYPE_DELETE_ALL) {
                    ChatMsgUtil.sendTxt(chatTargetID, order == BaseKeyBoard.FUNC_TYPE_DELETE_ALL ? "&:delete|all" : "&:delete|today", null, ids, callBack);
                    keyboard.setInputIcon(order);
                } else if (order == BaseKeyBoard.FUNC_TYPE_FLASH) {
                    // Flash: the ids are kept for sendText, and the private-chat view is shown
                    // unless the group id itself was picked.
                    flashUsers = ids;
                    keyboard.setPrivateChatView(!ids.contains(chatTargetID), members);
                } else {
                    // Any other order @-mentions each picked member in turn.
                    for (Member member : members) {
                        insertAT2Input(false, member.getID(), member.getName());
                    }
                }
                break;
            }
            case BaseKeyBoard.FUNC_TYPE_PRIVATE: {
                keyboard.setPrivateChatView(true, (List<Member>) data.getSerializableExtra("data"));
                break;
            }
            case BaseKeyBoard.VIDEO_SELECT_MEMBER: {
                ArrayList<Long> ids = new ArrayList<>();
                for (Member member : (List<Member>) data.getSerializableExtra("data")) {
                    ids.add(member.getID());
                }
                // Starts a video conference with the picked members in this chat.
                VideoRequestHandler.startConferenceVideo(context, ids, true, chatTargetID);
                break;
            }
            case TAKE_PHOTO_CODE: {
                ArrayList<String> takePaths = new ArrayList<>();
                // Previews the path that doHave stored when the camera permission was granted.
                takePaths.add(takePhotoPath);
                PhotosPreviewActivity.startForResult(activity, BaseKeyBoard.FUNC_TYPE_IMAGE, takePaths);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void doHave(int requestCode, PermissionHelper.PermissionExtBean permissionExtBean) {
        super.doHave(requestCode, permissionExtBean);
        if (requestCode == PermissionHelper.REQUEST_AUDIO) {// 录音
            keyboard.switchRecordAudio();
        } else if (requestCode == PermissionHelper.REQUEST_VIDEO) {// 小视频
            RecorderVideoActivity.startForResult(activity, permissionExtBean.getResultCode());
        } else if (requestCode == PermissionHelper.REQUEST_SEND_CARD) {// 名片
            ChatMsgUtil.sendCard(context, permissionExtBean.getExteralIntent(), chatTargetID, false, keyboard.sendMsgCallBack);
        } else if (requestCode == PermissionHelper.REQUEST_SEND_POSITION) {// 位置
            // The version mark "inte" chooses the Google Maps location screen; any other mark uses
            // LocationActivity.
            if (IMApp.getInstance().getVersionMark().equals("inte")) {
                LocationGoogleMapActivity.startForResult(activity, permissionExtBean.getResultCode());
            } else {
                LocationActivity.startForResult(activity, permissionExtBean.getResultCode());
            }
        } else if (requestCode == PermissionHelper.REQUEST_CAMERA) {// 拍照
            // Keeps the path returned by ImageUtil.takePic, called with FUNC_TYPE_CAMERA, for the
            // camera's result.
            takePhotoPath = ImageUtil.takePic(activity, BaseKeyBoard.FUNC_TYPE_CAMERA);
            // Registers the photo's path in the MediaStore images table, with the current time as
            // its modified date.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, takePhotoPath);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // Stored as the fallback Uri for the FUNC_TYPE_CAMERA result.
            takePhotoUri = Uri.fromFile(new File(takePhotoPath));
        }
    }
}

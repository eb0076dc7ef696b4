package com.evvonex.im.ui.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.manager.Downloader;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.ListAdapter;
import com.evvonex.im.ui.plugin.PluginOperate;
import com.evvonex.im.ui.view.MyChatListView;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The old generation's chat screen: the messages with one contact or group (extra "chatId") and
 * the input bar. The other old screens reach the open one and the transfers of its files through
 * the static members.
 */
public class ChatActivity extends BaseActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();
    /** How many messages the list shows. */
    private static final int PAGE = 20;

    public static ChatActivity instansce;
    public static InputMethodManager imm;
    /** The addresses of a picture's uploads while its message is sent, by kind + local id. */
    public static Map<String, String> pic_url = new HashMap<String, String>();
    /** The downloads of the chat's files by address: thread, waiting messages, percent, running. */
    public static Map<String, Downloader.MyThread> downLoadThreadMap = new HashMap<String, Downloader.MyThread>();
    public static Map<String, ArrayList<Long>> downLoadUrlLinkId = new HashMap<String, ArrayList<Long>>();
    public static Map<String, Integer> pb_downloadMapValue = new HashMap<String, Integer>();
    public static Map<String, Boolean> isDownloadMap = new HashMap<String, Boolean>();
    /** The open chat is a group, and whether the group allows encrypted messages (0 no). */
    public static boolean isGroupChatFlag;
    public static int GroupAllowEntrypt;
    /** The count of messages in the list. */
    public static int num;

    public ChatInputControl mChatInputControl;
    public PluginOperate pluginOperate;
    public BuddyShow buddyShow;
    public long chatId;
    /** The group of a room's chat (extra "groupId"); 0 for other chats. */
    public long groupId;
    public int unReadNumber;
    public View rl_unread;
    public boolean isonCreat;
    /** The @-prompts typed in this chat. */
    public List<String> PromptList = new ArrayList<String>();

    private TextView tv_title;
    private MyChatListView lv_chat;
    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private ListAdapter mAdapter;

    @Override
    protected void loadViewLayout() {
        instansce = this;
        Global.chatActivity = this;
        isonCreat = true;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        pluginOperate = new PluginOperate(this);
        groupId = getIntent().getLongExtra("groupId", 0);
        setContentView(R.layout.activity_old_chat);
    }

    @Override
    protected void findViewById() {
        tv_title = (TextView) findViewById(R.id.tv_old_chat_title);
        rl_unread = findViewById(R.id.rl_unread);
        lv_chat = (MyChatListView) findViewById(R.id.lv_old_chat);
        mChatInputControl = new ChatInputControl(this, (EditText) findViewById(R.id.et_sendmessage),
                (TextView) findViewById(R.id.tv_msg_cmd_timestamp));
        mAdapter = new ListAdapter(this, messages);
        lv_chat.setAdapter(mAdapter);
        initChatBuddy(null, 0, getIntent().getLongExtra("chatId", 0), false);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.bt_old_chat_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_old_chat_send) {
            mChatInputControl.sendText();
        }
    }

    /** Opens the chat with the contact or group (looked up by id when none is given). */
    public void initChatBuddy(BuddyShow buddy, int type, long id, boolean refresh) {
        chatId = id;
        buddyShow = buddy;
        if (buddyShow == null) {
            try {
                buddyShow = BuddyShowDao.queryForUserID(id);
            } catch (SQLException e) {
                VrvLog.e(TAG, "chat " + id, e);
            }
        }
        if (buddyShow != null) {
            interFaceGroupOrRoom();
        }
    }

    /** Shows the partner's name and whether it is a group. */
    public void interFaceGroupOrRoom() {
        isGroupChatFlag = buddyShow.isGroup();
        tv_title.setText(buddyShow.getName(true));
        refresh();
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    /** The unread count is read once the newest messages are on screen. */
    public void setResetUnreadNum() {
        unReadNumber = 0;
    }

    /** A room of the group was left or dissolved: the chat is read again. */
    public void delRoomPanelData() {
        refresh();
    }

    public ListAdapter getChatAdapter() {
        return mAdapter;
    }

    /** Reads the newest messages of the chat again. */
    public void refresh() {
        messages.clear();
        List<ChatMessage> stored = MessageBiz.getMessageFrom(chatId, PAGE);
        if (stored != null) {
            messages.addAll(stored);
        }
        num = messages.size();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onReceiveNewMsg(long msgIdLong, long msgToUserId) {
        refresh();
    }

    @Override
    protected void NoticeRefreshView(int what) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instansce == this) {
            instansce = null;
            Global.chatActivity = null;
        }
    }
}

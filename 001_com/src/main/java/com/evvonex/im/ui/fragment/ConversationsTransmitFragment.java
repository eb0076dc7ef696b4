/*
 * Lets the user choose a conversation as the target of a forward or send; in the unread-list mode
 * it also opens the chat for the chosen row. onCreate reads back the arguments written by
 * newInstance and subscribes to ConversationHelper changes and a refresh broadcast. onCreateView
 * builds the view once, and initData then fills chatList through getList. getList rebuilds
 * chatList from the helper, using either the global list or one room's list, drops hidden rows
 * (and special rows in forward mode), and puts pinned rows first. It then posts a delayed message
 * to UpdateHandler, which refreshes the adapter through notifyData. A click is handled according
 * to the row and the mode; in forward mode showTransmitPop asks for confirmation, then forwards
 * locally or converts and sends the first message across servers.
 */
package com.evvonex.im.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.listener.AcrossServerListener;
import com.evvonex.im.listener.OnTaskCallbackListener;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.DdHelpWebActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.RoomActivity;
import com.evvonex.im.ui.activity.SubscribeActivity;
import com.evvonex.im.ui.activity.SysMsgActivity;
import com.evvonex.im.ui.adapter.ConversationsAdapter;
import com.evvonex.im.ui.adapter.SuperConversationsAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DdHelpUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ImageGeneralConversationUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NoDoubleClickListener;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.manager.DelayHitManager;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.ItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 转发-会话选择界面
 */
public class ConversationsTransmitFragment extends BaseFragment {
    private final String TAG = ConversationsTransmitFragment.class.getSimpleName();

    /**
     * Set from getActivity() in onCreate and used afterwards for adapters, dialogs and starting
     * activities.
     */
    private Context context;
    /**
     * 广播action
     */
    public static final String ACTION_REFRESH_CONVERSATION = "ACTION_REFRESH_CONVERSATION";
    private View rootView;
    private RecyclerView recyclerView;
    private ConversationsAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * When true, the next onScrolled call aligns the adapter's next unread row to the top of the
     * list and clears the flag.
     */
    private boolean move;
    /**
     * The list object handed to the adapter; getList clears and refills this same object, so the
     * adapter never needs a new reference. Copy-on-write means anyone iterating it sees a
     * snapshot, even while a rebuild runs.
     */
    private List<Conversation> chatList = new CopyOnWriteArrayList<>();
    /**
     * Holds the results of the last non-empty search. While it has entries, clicks index into it
     * instead of chatList. doSearch replaces the reference and resetAdapter empties it.
     */
    private List<Conversation> searchList = new CopyOnWriteArrayList<>();
    /**
     * Created lazily by notifyData and created again once it reports closed; notifyData calls
     * overlook() on it, and its callback runs notifyDataSetChanged.
     */
    private DelayHitManager delayHitManager;
    /**
     * Created in initData; getList posts its delayed refresh only when this is non-null, so
     * rebuilds that run before initData skip that step.
     */
    private UpdateHandler handler;

    private RelativeLayout quickAddLayout;
    /**
     * While true, onScrolled reports the first visible position to the adapter. It is set back to
     * true at the end of every scroll callback, so setting it to false suppresses one report only.
     */
    private boolean isTouchViewToScroll = true;

    // 当前聊天室(无 聊天室 为 null)
    private Room room;

    // 隐藏的会话列表
    private List<Long> hiddenList;

    // 转发的消息
    private List<ChatMsg> msgList;

    // 是否是合并转发的消息
    private boolean isCombineMsg;

    /**
     * The mode taken from the arguments and compared with TypeBean constants to pick the click
     * behaviour; in TYPE_FORWARD_MSG, getList also filters out special conversations. It stays
     * TYPE_SHOW_UNREAD when there are no arguments.
     */
    private int type = TypeBean.TYPE_SHOW_UNREAD;

    /**
     * Stores each value under the key that onCreate reads back. msgList is cast to ArrayList, so
     * the caller must pass an ArrayList or null; any other List type throws ClassCastException
     * here.
     */
    public static ConversationsTransmitFragment newInstance(int type, Room room, List<ChatMsg> msgList, boolean isCombineMsg, boolean isCloudFile) {
        ConversationsTransmitFragment fragment = new ConversationsTransmitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("room", room);
        bundle.putParcelableArrayList("msgList", (ArrayList) msgList);
        bundle.putBoolean("isCombine", isCombineMsg);
        bundle.putBoolean("isCloudFile", isCloudFile);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isCloudFile;
    /**
     * Read from the key userIdAcross, defaulting to 0, and passed on when a room row opens
     * RoomActivity.
     */
    private long acrossUserId;
    /**
     * Selects the cross-server send path in showTransmitPop; it stays false when the shorter
     * factory was used.
     */
    private boolean isAcrossServerFlag;

    /**
     * Same as the shorter factory, plus the cross-server user id and flag under the keys
     * userIdAcross and isAcrossServer.
     */
    public static ConversationsTransmitFragment newInstance(int type, Room room, List<ChatMsg> msgList, boolean isCombineMsg, boolean isCloudFile, long acrossUserId, boolean isAcrossServer) {
        ConversationsTransmitFragment fragment = new ConversationsTransmitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("room", room);
        bundle.putParcelableArrayList("msgList", (ArrayList) msgList);
        bundle.putBoolean("isCombine", isCombineMsg);
        bundle.putBoolean("isCloudFile", isCloudFile);
        bundle.putLong("userIdAcross", acrossUserId);
        bundle.putBoolean("isAcrossServer", isAcrossServer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if (null != bundle) {
            room = bundle.getParcelable("room");
            type = bundle.getInt("type");
            msgList = bundle.getParcelableArrayList("msgList");
            isCombineMsg = bundle.getBoolean("isCombine");
            isCloudFile = bundle.getBoolean("isCloudFile");
            // The shorter factory writes neither of these keys, so the defaults apply: 0 for the
            // user id and the field's current value, false, for the flag.
            acrossUserId = bundle.getLong("userIdAcross", 0);
            isAcrossServerFlag = bundle.getBoolean("isAcrossServer", isAcrossServerFlag);
        }


        // A rebuild of the helper is requested only in global mode; in room mode getList asks the
        // helper for that room's conversations instead.
        if (null == room) {
            // 不在聊天室时拉取全局会话列表
            ConversationHelper.restructure(true);
        }
        // The listener and the receiver registered here are both removed in onDestroy. Because
        // they are registered in onCreate and not in onCreateView, rebuilding the view does not
        // register them twice.
        setNotifyListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_CONVERSATION);
        getActivity().registerReceiver(conversationRefreshBR, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and initialised only once per fragment instance. Later calls reuse
        // rootView, so initView and initData do not run again when the view is recreated.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
            initView(rootView);
            initData();
        }
        // A reused rootView can still be attached to its previous container, and the framework
        // would throw IllegalStateException when adding it again; detaching it first avoids that.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    /**
     * handler must exist before getList runs, because getList schedules the delayed UpdateHandler
     * message only when handler is non-null; notifyData then asks for an immediate adapter
     * refresh.
     */
    private void initData() {
        if (null == handler) {
            handler = new UpdateHandler();
        }
        getList();
        notifyData();
    }

    /**
     * 设置界面数据
     */
    private void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc_conversation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter class depends on the activity in front: SuperConversationsAdapter when it is
        // MainActivity, plain ConversationsAdapter otherwise. The long-click handler checks which
        // one was chosen.
        Activity cur = ActivityCollector.getCurrentActivity();

        // Both lists are emptied before the adapter takes chatList, so the first display starts
        // empty until getList fills it.
        chatList.clear();
        searchConvList.clear();

        if (cur instanceof MainActivity) {
            mAdapter = new SuperConversationsAdapter(context, chatList, type);
        } else {
            mAdapter = new ConversationsAdapter(context, chatList, type);
        }
        recyclerView.setAdapter(mAdapter);

        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Second step of a jump to an unread row: the offset of the target from the first
                // visible row selects a child view, and the list scrolls by that child's top.
                // Example: next unread index 12 and first visible 9 give n=3; if child 3's top is
                // 240 px, the list scrolls by 240.
                if (move) {
                    move = false;
                    int n = mAdapter.getNextUnreadItemIndex() - mLinearLayoutManager.findFirstVisibleItemPosition();
                    // When n falls outside 0..childCount-1 the row is not laid out, getChildAt
                    // would return null, and no adjustment is made.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }

                if (isTouchViewToScroll) {
                    mAdapter.setShowTopIndex(mLinearLayoutManager.findFirstVisibleItemPosition());
                }
                isTouchViewToScroll = true;
            }
        });

        mAdapter.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final int position, View v) {
                // Positions refer to the list the adapter currently shows: searchList after a
                // search that found something, chatList otherwise.
                List<Conversation> templist;
                if (searchList.size() > 0) {
                    templist = searchList;
                } else {
                    templist = chatList;
                }
                // Returns without action on a stale position, for example when the list shrank
                // between layout and the click.
                if (null == templist || 0 >= templist.size() || position >= templist.size()) {
                    return;
                }
                Conversation conversation = templist.get(position);
                // The checks run in order. A room row (tag 4) opens the room in any mode, and
                // subscription and help rows open their pages before the mode is looked at. Only
                // the remaining rows reach the per-mode branches below.
                if (conversation.getTag() == 4) {
                    // 聊天室跳转
                    RoomActivity.start(context, conversation.getRoomID(), type, msgList, isCombineMsg, acrossUserId, isAcrossServerFlag);

                } else if (conversation.getChatType() == 3) {
                    // 公众号
                    SubscribeActivity.start(context);
                } else if (conversation.getID() == DdHelpUtil.helpid) {
                    // dd帮助助手
                    startActivity(new Intent(context, DdHelpWebActivity.class));
                } else if (type == TypeBean.TYPE_SHOW_UNREAD) {
                    // In the unread-list mode, note and system-message rows open their own
                    // screens; every other row opens ChatActivity with both of its unread counts.
                    if (ChatMsgApi.isNoteMsg(conversation.getID())) {
                        NoteActivity.start(context);
                    } else if (ChatMsgApi.isSysMsg(conversation.getID())) {
                        SysMsgActivity.start(context, conversation.getMsgTime());
                    } else {
                        ChatActivity.start(getActivity(), BaseInfoBean.chat2BaseInfo(conversation), ChatExtBean.buildUnreadExt(conversation.getUnreadCount(), conversation.getRealUnreadCount()));
                    }
                } else if (type == TypeBean.TYPE_SEND_MSG) {
                    // Send mode asks for confirmation first. The message is sent only when
                    // isCloudFile is set; in that case the first entry is cast to MsgFile and its
                    // target ID is changed in place, so msgList must hold a MsgFile at index 0.
                    // The activity finishes either way.
                    DialogUtil.buildSelectDialog(context, context.getString(R.string.transfer_to_target), conversation.getName(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            long targetID = conversation.getID();
                            if (isCloudFile) {
                                MsgFile msgFile = (MsgFile) msgList.get(0);
                                msgFile.setTargetID(targetID);
                                RequestHelper.sendMsg(msgFile, null);
                            }
                            getActivity().finish();
                        }
                    });
                } else if (type == TypeBean.TYPE_FORWARD_MSG) {
                    // 转发到对话框
                    if (msgList == null || msgList.size() < 1) {
                        // An empty or missing message list ignores the click without showing the
                        // popup.
                        return;
                    }
                    // 限制转发文件大小
                    if (IMApp.isServerFlawLimit) {
                        // With the server limit on, each file message is checked against the
                        // target conversation, and the first one that fails Utils.FileSizeNotOut
                        // ends the click without a popup. Messages that are not files are not
                        // checked.
                        for (int i = 0; i < msgList.size(); i++) {
                            if (msgList.get(i).getMsgType() == ChatMsgApi.TYPE_FILE) {
                                MsgFile file = (MsgFile) msgList.get(i);
                                double size = file.getSize();
                                if (!Utils.FileSizeNotOut(conversation.getID(), size)) // 检查文件大小
                                    return;
                            }
                        }
                        showTransmitPop(conversation);
                    } else {
                        showTransmitPop(conversation);
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(final int position, View view) {
                // 超级群适配器不处理长按
                if (mAdapter instanceof SuperConversationsAdapter) {
                    // Returning false leaves the long press unconsumed for the super-group
                    // adapter.
                    return false;
                }
                // Inside RoomActivity a long press offers to remove the row from the room.
                // Anywhere else the press is consumed and nothing happens.
                if (getActivity() instanceof RoomActivity) {
                    DialogUtil.buildSelectDialog(getActivity(), getString(R.string.tips), getString(R.string.room_remove_conv), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // The row is looked up when the dialog is confirmed, in whichever list
                            // is current at that moment.
                            Conversation conversation = searchList.size() > 0 ? searchList.get(position) : chatList.get(position);
                            // With one row or none left the host activity is finished, but the
                            // deletion and refresh below still run.
                            if (chatList.size() <= 1) {
                                getActivity().finish();
                            }
                            ConversationHelper.deleteItem(conversation, getActivity());
                            chatList.remove(conversation);
                            notifyData();
                        }
                    });
                    return true;
                }

                return true;
            }
        });

        quickAddLayout = (RelativeLayout) rootView.findViewById(R.id.layout_quick_add);
        quickAddLayout.setVisibility(View.GONE);
    }


    /**
     * function:设置通知监听
     */
    private void setNotifyListener() {
        // A failure in either call is only logged, so onCreate and update carry on.
        try {
            ConversationHelper.observeSDKListener();
            ConversationHelper.setListener(true, chatChangeListener);
        } catch (Exception e) {
            VrvLog.e(TAG, "conversationFragment exception:" + e.toString());
        }
    }


    /**
     * 刷新界面
     */
    private synchronized void getList() {
        // getList is synchronized so two rebuilds cannot interleave their clear and add steps on
        // chatList.
        SaveLog.save("ConversationsFragment getList()-1", 0);

        // 刷新前清理列表
        chatList.clear();
        // Pinned rows collect here, in source order, and are placed in front of chatList at the
        // end.
        List<Conversation> topChatList = new ArrayList<>();

        List<Conversation> convList = Collections.synchronizedList(new ArrayList<Conversation>());
        //如果为房间
        if (null != room && room.getID() > 0) {
            // A room with an ID above 0 limits the list to that room's conversations; otherwise
            // the global list is used.
            convList.addAll(ConversationHelper.getListByRoom(room));
        } else {
            convList.addAll(ConversationHelper.getList());
        }

        Conversation helpConversation = null;
        Iterator<Conversation> iterator = convList.iterator();
        Conversation conversation;
        while (iterator.hasNext()) {
            conversation = iterator.next();
            // The help entry is recorded before any filtering, so it can still be pinned below
            // outside forward mode.
            if (conversation.getID() == DdHelpUtil.helpid) {
                helpConversation = conversation;
            }
            // 转发时不显示系统消息等特殊会话
            if (type == TypeBean.TYPE_FORWARD_MSG && (ChatMsgApi.isSysMsg(conversation.getID())
                    || ChatMsgApi.isNoteMsg(conversation.getID()) || conversation.getID() == DdHelpUtil.helpid
                    || conversation.getChatType() == 3)) {
                continue;
            }
            // A room row is kept only while the room still has a visible conversation. When all of
            // its conversations are hidden, the room is deleted through RequestHelper and skipped,
            // and the helper is rebuilt on success. The local room shadows the field, which stays
            // unchanged.
            if (conversation.getTag() == 4) {
                // 会话隐藏的聊天室不显示
                Room room = ConversationHelper.indexByRoomID(conversation.getRoomID());
                if (null != room) {
                    List<Conversation> convs = ConversationHelper.getListByRoom(room);
                    boolean isHidden = AppUtils.isAllHiddenRoom(convs);
                    if (isHidden) {
                        // 删除会话全部隐藏的聊天室
                        RequestHelper.deleteRoom(conversation.getRoomID(), new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object requestPtl, Object result, Object extParam) {
                                ConversationHelper.restructure(true);
                            }
                        });
                        continue;
                    }
                }

            } else {
                // 隐藏的会话不显示
                if (AppUtils.isCurrentHidden(conversation.getID())) {
                    // For rows that are not rooms, a conversation reported hidden by AppUtils is
                    // left out.
                    continue;
                }
            }

            if (conversation.isTop()) {
                topChatList.add(conversation);
            } else {
                chatList.add(conversation);
            }
        }
        // Outside forward mode, and only when isOutFourHour() returns true, the help row is
        // removed from both lists and appended to the pinned block, so it appears once, just above
        // the unpinned rows. Example: pinned [A, B] with help unpinned gives [A, B, help, ...].
        if (helpConversation != null && type != TypeBean.TYPE_FORWARD_MSG && DdHelpUtil.getInstance().isOutFourHour()) {
            chatList.remove(helpConversation);
            topChatList.remove(helpConversation);
            topChatList.add(helpConversation);
        }
        // Puts the pinned rows in front, so the final order is pinned rows followed by the rest,
        // each group keeping its source order.
        chatList.addAll(0, topChatList);

        // searchConvList is the search source and is filled only while it is empty, so it keeps
        // its first non-empty snapshot until initView clears it.
        if (searchConvList.size() == 0) {
            searchConvList.addAll(chatList);
        }

        // The refresh is posted 200 ms later through a new Handler bound to the calling thread's
        // Looper, and it then reaches UpdateHandler. The calling thread must have a Looper, or the
        // Handler constructor throws.
        if (handler != null) {
            SaveLog.save("ConversationsFragment getList()-2", 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SaveLog.save("ConversationsFragment getList()-3", 0);
                    handler.sendEmptyMessage(0);
                }
            }, 200);
        }
    }


    /**
     * 会话列表有更新时候刷新界面
     */
    ListChangeListener chatChangeListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            SaveLog.save("ConversationsFragment chatChangeListener1", 0);
            // In room mode the room is looked up again to refresh the stored copy, and nothing
            // happens if it is gone. The rebuild runs only after initData has created handler, and
            // a message is sent at once in addition to the delayed one that getList posts.
            if (null != room) {
                Room room1 = ConversationHelper.indexByRoomID(room.getID());
                if (null != room1) {
                    room = room1;
                    if (null != handler) {
                        getList();
                        handler.sendEmptyMessage(0);
                    }
                }
            } else {
                // In global mode the rebuild is skipped while there is no current activity or a
                // ChatActivity is in front; those branches only log.
                Activity activity = ActivityCollector.getCurrentActivity();
                if (activity == null) {
                    SaveLog.save("ConversationsFragment chatChangeListener2", 0);
                } else if (activity instanceof ChatActivity) {
                    SaveLog.save("ConversationsFragment chatChangeListener3", 0);
                } else {
                    SaveLog.save("ConversationsFragment chatChangeListener4", 0);
                    VrvLog.d("listTag", "notifyDataChange---->" + System.currentTimeMillis() / 1000);
                    getList();
                }
            }
        }

        @Override
        public void notifyItemChange(int index, ItemModel model) {
            // The index and model are not used; any item change triggers the full UpdateHandler
            // refresh.
            if (null != handler) {
                handler.sendEmptyMessage(0);
                VrvLog.e("##########ConversationHelper notifyItemChange#######################");
            }
        }
    };

    /**
     * 刷新数据
     */
    @Override
    public void update() {
        // Clears the helper, asks it to rebuild, and restores room from the arguments, which drops
        // any copy the listener refreshed. It then rebuilds the list and registers the listeners
        // again.
        ConversationHelper.clear();
        ConversationHelper.restructure(true);
        Bundle bundle = getArguments();
        if (null != bundle) {
            room = bundle.getParcelable("room");
        }
        VrvLog.d("listTag", "update---->" + System.currentTimeMillis() / 1000);
        getList();
        setNotifyListener();
    }

    private void notifyData() {
        // A new manager is made only when none exists or the old one is closed. Each call then
        // goes through overlook(), and the callback calls notifyDataSetChanged once the adapter
        // exists.
        if (null == delayHitManager || delayHitManager.isClosed()) {
            delayHitManager = new DelayHitManager(new OnTaskCallbackListener() {
                @Override
                public void callback(Object output) {
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                        VrvLog.e("###########ConversationHelper notifyDataSetChanged#################");
                    }
                }
            }, true);
        }
        delayHitManager.overlook();
    }

    /**
     * 设置隐藏聊天列表
     */
    public void setHiddenList(List<Long> hiddenList) {
        // The incoming list is copied into this field, not kept by reference, so later changes to
        // the caller's list have no effect; a null or empty argument leaves the field empty.
        if (null == this.hiddenList) {
            this.hiddenList = new ArrayList<>();
        }
        this.hiddenList.clear();
        if (null != hiddenList && hiddenList.size() > 0) {
            this.hiddenList.addAll(hiddenList);
        }
        VrvLog.d("listTag", "setHiddenList---->" + System.currentTimeMillis() / 1000);
        // Asks the helper to rebuild without its argument set to true, then rebuilds chatList at
        // once.
        ConversationHelper.restructure(false);
        getList();
    }

    /**
     * Created in initData, on the thread running onCreateView, so handleMessage runs on that
     * thread and can touch the adapter. Each message refreshes at once, then runs VMarkService
     * over chatList and refreshes again when that service calls back.
     */
    private class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyData();
            new VMarkService(chatList, new OnTaskCallbackListener<Boolean>() {
                @Override
                public void callback(Boolean o) {
                    notifyData();
                }
            }).start();
            SaveLog.save("ConversationsFragment UpdateHandler ", 0);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the two registrations from onCreate. The receiver is unregistered on the same
        // activity it was registered with, because unregistering an unknown receiver throws.
        ConversationHelper.setListener(false, chatChangeListener);
        getActivity().unregisterReceiver(conversationRefreshBR);
        super.onDestroy();
    }

    /**
     * Reacts only to ACTION_REFRESH_CONVERSATION, and then only asks the helper to rebuild;
     * getList is not called from here.
     */
    private BroadcastReceiver conversationRefreshBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_REFRESH_CONVERSATION.equals(action)) {
                ConversationHelper.restructure(false);
            }
        }
    };

    /**
     * 重置适配器
     */
    public void resetAdapter() {
        // Points the adapter back at chatList and empties searchList, so clicks index chatList
        // again.
        mAdapter.updateAdapter(chatList);
        searchList.clear();
    }

    /**
     * 刷新适配器
     */
    public void refreshAdapter(String searchContent) {

        doSearch(searchContent);
    }

    private List<Conversation> searchConvList = new ArrayList<>();

    private void doSearch(String searchContent) {
        // Null or empty text changes nothing, so leaving search mode needs resetAdapter. Non-empty
        // text searches searchConvList, passing chatList as well, and shows the result, using an
        // empty list when the search returns null.
        if (!TextUtils.isEmpty(searchContent)) {
            searchList = SearchUtils.searchLocal(searchContent, searchConvList, chatList);

            if (null == searchList) {
                searchList = new ArrayList<>();
            }
            mAdapter.updateAdapter(searchList);
        }
    }

    /**
     * 转发对话框
     */
    private void showTransmitPop(final Conversation conversation) {
        // A null conversation shows no dialog.
        if (conversation == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create(); //创建菜单框
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show(); //菜单框加载自定义的显示样式
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The custom layout is set after show() so that it replaces the dialog's default content
        // in an already created window.
        window.setContentView(R.layout.transmit_pop);
        window.setWindowAnimations(R.style.anim_menu_bottombar);

        TextView tv_transContent = (TextView) window.findViewById(R.id.tv_transContent);
        //转发的群个人图片头像
        final CustomImageView tv_transContent_img = (CustomImageView) window.findViewById(R.id.tv_transContent_img);

        // Fills in the target's name and avatar before the buttons are wired, so they appear as
        // soon as the dialog shows.
        setNameIcon(conversation, tv_transContent, tv_transContent_img, context);

        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cross-server path: only the first message is converted and sent. Success,
                // failure and both empty or null results end in doAcrossFinish, which also
                // finishes the activity.
                if (isAcrossServerFlag) {
                    dialog.dismiss();
                    // 转发消息
                    if (null == msgList || 0 >= msgList.size()) {
                        // 错误: 转发消息为空
                        ToastUtil.showShort(R.string.transmit_message_null);
                        doAcrossFinish();
                        return;
                    }
                    final LinkdoodLoadingDialog linkdoodLoadingDialog = new LinkdoodLoadingDialog(getActivity(), getString(R.string.transmit_remind));
                    linkdoodLoadingDialog.show();
                    // The first message alone is handed to the converter; any further entries in
                    // msgList are not sent on this path.
                    ChatMsg chatMsg = msgList.get(0);
                    Utils.createAcrossServerChatMsg(chatMsg, new AcrossServerListener() {
                        @Override
                        public void onAcrossServerListener(ArrayList<ChatMsg> chatMsgList) {
                            // A null or empty converted list is reported as an empty forward and
                            // ends the cross-server flow.
                            if (null == chatMsgList || 0 >= chatMsgList.size()) {
                                //错误: 转发消息为空
                                linkdoodLoadingDialog.dismiss();
                                ToastUtil.showShort(R.string.transmit_message_null);
                                doAcrossFinish();
                                return;
                            }
                            ChatMsg tempMsg = chatMsgList.get(0);
                            if (null == tempMsg) {
                                linkdoodLoadingDialog.dismiss();
                                ToastUtil.showShort(R.string.transmit_message_yichang);
                                doAcrossFinish();
                                return;
                            }
                            // The converted message gets the chosen conversation as its target
                            // before it is sent.
                            tempMsg.setTargetID(conversation.getID());
                            // Start time for the timing logs. Each callback logs the start, the
                            // current time and the elapsed milliseconds; for example, a start of
                            // 1000 and a current time of 1350 give 350.
                            final long time_sendMsg_start = System.currentTimeMillis();
                            RequestHelper.sendMsg(tempMsg, new RequestCallBack() {
                                @Override
                                public void handleSuccess(Object requestPtl, Object result, Object extParam) {
                                    TrackLog.save(ConversationsTransmitFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_handleSuccess:"
                                            + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                    linkdoodLoadingDialog.dismiss();
                                    // 正确
                                    ToastUtil.showShort(R.string.forwoading_succed);
                                    getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                                    doAcrossFinish();
                                }

                                @Override
                                public void handleFailure(int handleId, String errorMsg) {
                                    TrackLog.save(ConversationsTransmitFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_handleFailure:"
                                            + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + handleId);
                                    // The parent's failure handling runs before the loading dialog
                                    // is closed and the flow finishes.
                                    super.handleFailure(handleId, errorMsg);
                                    // 错误
                                    linkdoodLoadingDialog.dismiss();
                                    doAcrossFinish();
                                }

                                @Override
                                public void onFinish(boolean success) {
                                    TrackLog.save(ConversationsTransmitFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_onFinish:"
                                            + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                }

                                @Override
                                public void onError(int taskFlag, String errorMsg) {
                                    TrackLog.save(ConversationsTransmitFragment.class.getSimpleName() + "_RequestHelper.sendMsg()_onError:"
                                            + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + taskFlag);
                                }
                            });
                        }
                    });
                } else {
                    // Local path: every message in msgList is forwarded with the combine flag,
                    // then a broadcast is sent and the activity finishes without waiting for a
                    // result.
                    dialog.dismiss();
                    ChatMsgUtil.transferMsg(conversation.getID(), msgList, isCombineMsg);
                    getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Sets the current user ID back to 0, broadcasts the across-server completion action and
     * finishes the activity. getActivity() must still return an activity here, or these calls
     * throw NullPointerException.
     */
    private void doAcrossFinish() {
        //跨服务转发操作结束后还原当前用ID
        IMAPPClientManager.getInstance().setCurrentUserId(0L);
        getActivity().sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
        getActivity().finish();
    }


    /**
     * 设置群 个人头像和名称
     */
    private void setNameIcon(Conversation bean, TextView tv_transContent, CustomImageView tv_transContent_img, Context contexts) {
        // The checks run in order, so a room row wins over the ID-based checks, followed by
        // system, own account, note, group, app, and finally a person shown by gender. Example: a
        // conversation whose ID is the current user's shows the computer icon with the PC label.
        if (bean.getTag() == 4) {
            ImageGeneralConversationUtil.showImages(bean, tv_transContent_img, contexts);
            tv_transContent.setText(bean.getName());
        } else if (ChatMsgApi.isSysMsg(bean.getID())) {
            tv_transContent.setText(R.string.checkingmsg_item_0);
            UserInfoConfig.loadHead(null, tv_transContent_img, R.mipmap.icon_verf_box);
        } else if (RequestHelper.isMyself(bean.getID())) {
            UserInfoConfig.loadHead(null, tv_transContent_img, R.mipmap.image_contact_computer);
            tv_transContent.setText(R.string.pc);
        } else if (ChatMsgApi.isNoteMsg(bean.getID())) {
            UserInfoConfig.loadHead(null, tv_transContent_img, R.mipmap.icon_note);
            tv_transContent.setText(R.string.chat_option_note);
        } else if (ChatMsgApi.isGroup(bean.getID())) {
            UserInfoConfig.loadHead(bean.getAvatar(), tv_transContent_img, R.mipmap.icon_group);
            tv_transContent.setText(bean.getName());
        } else {
            if (ChatMsgApi.isApp(bean.getID())) {
                ImageUtil.loadHead(tv_transContent_img, bean.getAvatar(), R.mipmap.icon_robot);
            } else {
                UserInfoConfig.loadHeadByGender(bean.getAvatar(), tv_transContent_img, (byte) bean.getGender());
            }
            tv_transContent.setText(bean.getName());
        }
    }

}

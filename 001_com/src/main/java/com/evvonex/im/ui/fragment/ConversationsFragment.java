/*
 * Shows a list of chat conversations, either all of them or only those of one room, and routes a
 * tap to a screen or to a send/forward action chosen by the `type` argument. `getList` rebuilds
 * the shared `chatList` in place: it drops hidden entries, moves pinned ones first, and then asks
 * `UpdateHandler` to refresh. `UpdateHandler` and the SDK callbacks in `chatChangeListener` both
 * end in `notifyData`, which drives the adapter redraw. The listener and the refresh receiver are
 * registered in `onCreate` and removed in `onDestroy`. `handler` exists only after the first
 * `onResume`, so list changes before that rebuild the data but post no redraw.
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
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evvonex.im.listener.UnreadChangeListener;
import com.evvonex.im.mail.activity.LinkdoodMailActivity;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.AddActivity;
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
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.ItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/***
 * 聊天列表的Fragment界面
 */
public class ConversationsFragment extends BaseFragment {

    /**
     * Action of the local broadcast that makes the fragment call
     * `ConversationHelper.restructure(false)`; anyone sending an intent with this action triggers
     * it.
     */
    public static final String ACTION_REFRESH_CONVERSATION = "ACTION_REFRESH_CONVERSATION";

    /**
     * Used only as the log tag when registering the conversation listener throws.
     */
    private final String TAG = ConversationsFragment.class.getSimpleName();

    private Context context;

    private View rootView;

    private RecyclerView recyclerView;

    /**
     * Set once in `initView`, as a `SuperConversationsAdapter` when `MainActivity` is on top and
     * as a plain `ConversationsAdapter` otherwise; long press is handled only for the plain one.
     */
    private ConversationsAdapter mAdapter;

    /**
     * The same list object is handed to the adapter, so `getList` must clear and refill it in
     * place rather than reassign it. The copy-on-write type lets the adapter or `VMarkService`
     * iterate while it is being rebuilt without a `ConcurrentModificationException`.
     */
    private List<Conversation> chatList = new CopyOnWriteArrayList<>();

    /**
     * Cleared by `moveToPosition` so that the scroll it causes does not update the adapter's top
     * index. Every `onScrolled` sets it back to true, so only one scroll event is skipped.
     */
    private boolean isTouchViewToScroll = true;

    private RelativeLayout quickAddLayout;

    /**
     * Created in `onResume`. While it is null, `getList` and `chatChangeListener` update the data
     * but post no redraw.
     */
    private UpdateHandler handler;

    /**
     * Decides what a tap does and what `getList` filters; it is overwritten from the arguments in
     * `onCreate`, where a missing "type" key reads as 0.
     */
    private int type = TypeBean.TYPE_SHOW_UNREAD;

    /**
     * When set, the list holds only this room's conversations and the quick-add bar stays hidden.
     * `chatChangeListener` replaces it with the fresh room object, and `update` resets it from the
     * arguments.
     */
    private Room room;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Target position for `move2Unread`; it is read again in `onScrolled` when the target was
     * below the visible range.
     */
    private int mMoveToIndex;
    /**
     * Set only when `moveToPosition` had to scroll downward first; the next `onScrolled` consumes
     * it to align the target item to the top.
     */
    private boolean move;

    /**
     * Created lazily by `notifyData` and replaced whenever it reports closed.
     */
    private DelayHitManager delayHitManager;

    /**
     * Starts true so the first `onResume` builds the list. `chatChangeListener` sets it false
     * after it has rebuilt the list itself, and true while `ChatActivity` is in front so that
     * returning here rebuilds it.
     */
    private boolean isNeedUpdate = true;

    /**
     * Replaced as a whole by `setHiddenList`.
     */
    private List<Long> hiddenList; //隐藏的会话列表

    /**
     * Read by both send paths and by `TYPE_FORWARD_MSG` taps; the cross-server paths use only its
     * first element.
     */
    private List<ChatMsg> msgList;//聊天界面跳转转发界面时的消息

    private boolean isCombineMsg;//用于标识转发的单天消息是否为组合消息

    /**
     * In `TYPE_SEND_MSG` mode, false means a confirmed tap just closes the activity without
     * sending.
     */
    private boolean isCloudFile;//是否为文件信息

    /**
     * Passed on only when a tag 4 entry opens `RoomActivity`; it defaults to 0 when built through
     * the shorter factory.
     */
    private long acrossUserId;

    /**
     * Chooses between rebuilding the first message with `Utils.createAcrossServerChatMsg` before
     * sending, and sending or transferring the stored messages directly.
     */
    private boolean isAcrossServerFlag;

    /**
     * Packs the arguments read back in `onCreate`. `msgList` is cast to `ArrayList`, so the caller
     * must pass an `ArrayList` or null, or a `ClassCastException` is thrown here.
     */
    public static ConversationsFragment newInstance(int type, Room room, List<ChatMsg> msgList, boolean
            isCombineMsg, boolean isCloudFile) {
        ConversationsFragment newFragment = new ConversationsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("room", room);
        bundle.putParcelableArrayList("msgList", (ArrayList<? extends Parcelable>) msgList);
        bundle.putBoolean("isCombine", isCombineMsg);
        bundle.putBoolean("isCloudFile", isCloudFile);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Same as the shorter factory plus the cross-server values. Fragments built by the other
     * factory read them back as 0 and false.
     */
    public static ConversationsFragment newInstance(int type, Room room, List<ChatMsg> msgList, boolean
            isCombineMsg, boolean isCloudFile, long acrossUserId, boolean isAcrossServerFlag) {
        ConversationsFragment newFragment = new ConversationsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("room", room);
        bundle.putParcelableArrayList("msgList", (ArrayList<? extends Parcelable>) msgList);
        bundle.putBoolean("isCombine", isCombineMsg);
        bundle.putBoolean("isCloudFile", isCloudFile);
        bundle.putLong("userIdAcross", acrossUserId);
        bundle.putBoolean("isAcrossServer", isAcrossServerFlag);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and reused by the adapters, dialogs and activity starts; it refers to the
        // hosting activity.
        this.context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            room = bundle.getParcelable("room");
            type = bundle.getInt("type");
            msgList = bundle.getParcelableArrayList("msgList");
            isCombineMsg = bundle.getBoolean("isCombine");
            isCloudFile = bundle.getBoolean("isCloudFile");
            acrossUserId = bundle.getLong("userIdAcross", 0);
            // The default is the field's current value, which is false on a fresh instance.
            isAcrossServerFlag = bundle.getBoolean("isAcrossServer", isAcrossServerFlag);
        }
        // Only the whole-list mode forces a rebuild of the helper's data here; room mode relies on
        // data that already exists.
        if (room == null) {
            ConversationHelper.restructure(true);//主动重构
        }
        // Registered before the receiver. Both are undone in `onDestroy`, so each `onCreate` must
        // be matched by one `onDestroy`.
        setNotifyListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_CONVERSATION);
        // Registered on the hosting activity, so `onDestroy` must unregister it from that same
        // activity while it is still attached.
        getActivity().registerReceiver(conversationRefreshBR, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and kept across `onCreateView` calls, so
        // `initView` and its listeners are not duplicated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
            initView(rootView);
        }
        // A cached view may still be attached to the previous container. It is detached first,
        // because adding a view that already has a parent throws `IllegalStateException`.
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        if (parentView != null) {
            parentView.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showNoMsgTip();
        // Created here rather than in `onCreate`, so its no-argument constructor binds it to the
        // main looper, and posts arrive only once the fragment has been resumed.
        if (handler == null) {
            handler = new UpdateHandler();
        }
        // Skipped when `chatChangeListener` already rebuilt the list while another screen was in
        // front.
        if (isNeedUpdate) {
            VrvLog.d("listTag", "onResumeIsNeedUpdate---->" + System.currentTimeMillis() / 1000);
            getList();
        }
        // Runs even when no rebuild happened, so that per-item state changed while paused is
        // redrawn.
        notifyData();
    }

    private BroadcastReceiver conversationRefreshBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_REFRESH_CONVERSATION.equals(action)) {
                // Only rebuilds the helper's data; the list is refreshed when the helper later
                // calls `chatChangeListener`.
                ConversationHelper.restructure(false);
            }
        }
    };

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_conversation);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Activity curActivity = ActivityCollector.getCurrentActivity();
        // Emptied before the adapter takes the reference, so the first frame shows no stale rows.
        chatList.clear();
        if (curActivity instanceof MainActivity) {
            mAdapter = new SuperConversationsAdapter(this.context, chatList, type);
        } else {
            mAdapter = new ConversationsAdapter(this.context, chatList, type);
        }
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // 滚动到目标item后将其对齐到顶部
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a jump started by `moveToPosition`. Example: target 12, first visible
                // 9, so n = 3; child 3's top offset is scrolled by and the item lands at the top.
                // If n falls outside the attached children, nothing is done.
                if (move) {
                    move = false;
                    // 目标item相对第一个可见item的偏移
                    int n = mMoveToIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        // 需要滑动的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        // 滚动使目标item显示在顶部
                        recyclerView.scrollBy(0, top);
                    }
                }
                // Keeps the adapter's notion of the top row in step with user scrolling, but skips
                // the one scroll caused by `moveToPosition`.
                if (isTouchViewToScroll) {
                    mAdapter.setShowTopIndex(mLinearLayoutManager.findFirstVisibleItemPosition());
                }
                isTouchViewToScroll = true;
            }
        });
        mAdapter.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final int position, View view) {
                // The list can be rebuilt between binding and the click, so a stale position is
                // ignored instead of throwing.
                if (chatList == null || chatList.size() <= 0 || position >= chatList.size()) {
                    return;
                }
                final Conversation conversation = chatList.get(position);
                {
                    // The branches are checked in order, so tag 4 entries, chat type 3, the help
                    // entry and the mail entry open their own screens in every mode. Only the
                    // remaining conversations depend on `type`.
                    if (conversation.getTag() == 4) {
                        RoomActivity.start(context, conversation.getRoomID(), type, msgList, isCombineMsg,
                                acrossUserId, isAcrossServerFlag);
                    } else if (conversation.getChatType() == 3) {
                        SubscribeActivity.start(context);
                    } else if (conversation.getID() == DdHelpUtil.helpid) {
                        startActivity(new Intent(context, DdHelpWebActivity.class));
                    } else if (conversation.getID() == CommeUtils.getLinkdoodMailId()) {
                        LinkdoodMailActivity.start(context);
                    } else if (type == TypeBean.TYPE_SHOW_UNREAD) {
                        if (ChatMsgApi.isNoteMsg(conversation.getID())) {
                            NoteActivity.start(context);
                        } else if (ChatMsgApi.isSysMsg(conversation.getID())) {
                            SysMsgActivity.start(context, conversation.getMsgTime());
                        } else {
                            // Passes both unread counters so that the chat screen can place its
                            // unread marker.
                            ChatActivity.start(getActivity(), BaseInfoBean.chat2BaseInfo(conversation),
                                    ChatExtBean.buildUnreadExt(conversation.getUnreadCount(), conversation
                                            .getRealUnreadCount()));
                        }
                    } else if (type == TypeBean.TYPE_SEND_MSG) {
                        // Asks for confirmation first; the target ID is read from the tapped
                        // conversation inside the callback.
                        DialogUtil.buildSelectDialog(context, context.getString(R.string.transfer_to_target),
                                conversation.getName(), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        long targetID = conversation.getID();
                                        if (isCloudFile) {
                                            if (isAcrossServerFlag) {
                                                // With no stored message, a toast is shown and the
                                                // screen is closed; otherwise the first message is
                                                // rebuilt asynchronously behind a loading dialog.
                                                if (msgList != null && msgList.size() > 0) {
                                                    final LinkdoodLoadingDialog linkdoodLoadingDialog = new
                                                            LinkdoodLoadingDialog(
                                                            getActivity(), "");
                                                    linkdoodLoadingDialog.show();
                                                    ChatMsg chatMsg = msgList.get(0);
                                                    Utils.createAcrossServerChatMsg(chatMsg, new AcrossServerListener() {
                                                        @Override
                                                        public void onAcrossServerListener(ArrayList<ChatMsg> createMsgList) {
                                                            if (createMsgList != null && createMsgList.size() > 0) {
                                                                ChatMsg chatMsg1 = createMsgList.get(0);
                                                                // A null rebuilt message dismisses the dialog and
                                                                // shows a toast but leaves the screen open, unlike
                                                                // the empty-list case below.
                                                                if (chatMsg1 == null) {
                                                                    linkdoodLoadingDialog.dismiss();
                                                                    ToastUtil.showShort(R.string.transmit_message_yichang);

                                                                } else {
                                                                    chatMsg1.setTargetID(targetID);
                                                                    final long time_sendMsg_start = System
                                                                            .currentTimeMillis();
                                                                    RequestHelper.sendMsg(chatMsg1, new RequestCallBack() {
                                                                        @Override
                                                                        public void handleSuccess(Object o, Object o2, Object o3) {
                                                                            TrackLog.save(ConversationsFragment
                                                                                    .class.getSimpleName() +
                                                                                    "_RequestHelper.sendMsg()_handleSuccess:"
                                                                                    + time_sendMsg_start + "," +
                                                                                    System.currentTimeMillis() + ","
                                                                                    + (System.currentTimeMillis()
                                                                                    - time_sendMsg_start));
                                                                            linkdoodLoadingDialog.dismiss();
                                                                            ToastUtil.showShort(R.string
                                                                                    .forwoading_succed);
                                                                            // Resets the client manager's current user ID to 0
                                                                            // after a successful send, before closing.
                                                                            IMAPPClientManager.getInstance()
                                                                                    .setCurrentUserId(0);
                                                                            getActivity().finish();
                                                                        }

                                                                        @Override
                                                                        public void handleFailure(int code, String
                                                                                message) {
                                                                            TrackLog.save(ConversationsFragment
                                                                                    .class.getSimpleName() +
                                                                                    "_RequestHelper.sendMsg()_handleFailure:"
                                                                                    + time_sendMsg_start + "," +
                                                                                    System.currentTimeMillis() + ","
                                                                                    + (System.currentTimeMillis()
                                                                                    - time_sendMsg_start) + "," + code);
                                                                            // Lets the base callback handle the failure first,
                                                                            // then closes the loading dialog and the screen.
                                                                            super.handleFailure(code, message);
                                                                            linkdoodLoadingDialog.dismiss();
                                                                            getActivity().finish();
                                                                        }

                                                                        // Only records timing: start time, end time, elapsed
                                                                        // ms.
                                                                        @Override
                                                                        public void onFinish(boolean isFinish) {
                                                                            TrackLog.save(ConversationsFragment
                                                                                    .class.getSimpleName() +
                                                                                    "_RequestHelper.sendMsg()_onFinish:"
                                                                                    + time_sendMsg_start + "," +
                                                                                    System.currentTimeMillis() + ","
                                                                                    + (System.currentTimeMillis()
                                                                                    - time_sendMsg_start));
                                                                        }

                                                                        @Override
                                                                        public void onError(int code, String message) {
                                                                            TrackLog.save(ConversationsFragment
                                                                                    .class.getSimpleName() +
                                                                                    "_RequestHelper.sendMsg()_onError:"
                                                                                    + time_sendMsg_start + "," +
                                                                                    System.currentTimeMillis() + ","
                                                                                    + (System.currentTimeMillis()
                                                                                    - time_sendMsg_start) + "," + code);
                                                                        }
                                                                    });
                                                                }
                                                            } else {
                                                                linkdoodLoadingDialog.dismiss();
                                                                ToastUtil.showShort(R.string.transmit_message_null);
                                                                getActivity().finish();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    ToastUtil.showShort(R.string.transmit_message_null);
                                                    getActivity().finish();
                                                }
                                            } else {
                                                // The direct path requires `msgList` to be non-empty
                                                // with a `MsgFile` first element. It sends with no
                                                // callback and closes at once without waiting for
                                                // the result.
                                                MsgFile msgFile = (MsgFile) msgList.get(0);
                                                msgFile.setTargetID(targetID);
                                                RequestHelper.sendMsg(msgFile, null);
                                                getActivity().finish();
                                            }
                                        } else {
                                            // Not a cloud file: the confirmation only closes the
                                            // screen.
                                            getActivity().finish();
                                        }
                                    }
                                });
                    } else if (type == TypeBean.TYPE_FORWARD_MSG) {
                        // Forwarding needs at least one message; otherwise the tap does nothing.
                        if (msgList == null || msgList.size() < 1) return;
                        showTransmitPop(conversation);
                    }

                }
            }

            @Override
            public boolean OnItemLongClick(final int position, View view) {
                // Returning false tells the caller the press was not consumed, so the main list
                // offers no delete.
                if (mAdapter instanceof SuperConversationsAdapter) {
                    return false;
                } else {
                    final Conversation conversation = chatList.get(position);
                    MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog
                            .SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // When this is the only row left, the screen is closed before
                            // deleting, but the deletion and local removal still run.
                            if (chatList.size() <= 1) {
                                getActivity().finish();
                            }
                            ConversationHelper.deleteItem(conversation, getActivity());
                            // 删除列表
                            chatList.remove(conversation);
                            notifyData();
                        }
                    };

                    DialogUtil.buildSelectDialog(getActivity(), getString(R.string.tips),
                            getString(R.string.room_remove_conv), positiveCallback);

                    return true;
                }
            }
        });

        quickAddLayout = (RelativeLayout) view.findViewById(R.id.layout_quick_add);
        quickAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddActivity.start(context);
            }
        });
        // Hides or shows the quick-add bar right away, based on the adapter's current count.
        showNoMsgTip();
    }

    /**
     * Receives the SDK change notifications registered in `setNotifyListener`; what it rebuilds
     * depends on room mode and on the activity in front.
     */
    ListChangeListener chatChangeListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            SaveLog.save("ConversationsFragment chatChangeListener1", 0);
            if (room != null) {
                // Looks the room up again so that changes to its conversations are picked up. If
                // the room no longer exists, or the fragment has not been resumed, nothing is
                // refreshed.
                Room update = ConversationHelper.indexByRoomID(room.getID());
                if (update != null) {
                    room = update;
                    if (handler != null) {
                        getList();
                        // `getList` also posts a delayed refresh, so the handler runs once now and
                        // again 200 ms later.
                        handler.sendEmptyMessage(0);
                    }
                }
            } else {
                Activity activity = ActivityCollector.getCurrentActivity();
                // With no activity in front, the change is only logged and `isNeedUpdate` keeps
                // its value.
                if (activity == null) {
                    SaveLog.save("ConversationsFragment chatChangeListener2", 0);
                } else {
                    if (activity instanceof ChatActivity) {
                        isNeedUpdate = true; //在聊天界面收到消息时，  走的是此方法
                        SaveLog.save("ConversationsFragment chatChangeListener3", 0);

                    } else {
                        isNeedUpdate = false;
                        SaveLog.save("ConversationsFragment chatChangeListener4", 0);
                        VrvLog.d("listTag", "notifyDataChange---->" + System
                                .currentTimeMillis() / 1000);
                        // Rebuilds immediately when any other screen is in front, and then skips
                        // the rebuild on the next resume.
                        getList();
                    }
                }
            }
        }

        @Override
        public void notifyItemChange(int type, ItemModel itemModel) {
            if (handler != null) {
                handler.sendEmptyMessage(0);
                VrvLog.e("##########ConversationHelper notifyItemChange#######################");
            }

        }
    };


    /**
     * Any exception is logged and swallowed, so the fragment can run without SDK notifications.
     * Called from `onCreate` and again from `update`.
     */
    private void setNotifyListener() {
        try {
            ConversationHelper.observeSDKListener();
            ConversationHelper.setListener(true, chatChangeListener);
        } catch (Exception e) {
            VrvLog.e(TAG, "conversationFragment exception:" + e.toString());
        }

    }

    private void notifyMsgUnread() {
        SaveLog.save("ConversationsFragment notifyMsgUnread()-1 ", 0);
        if (getActivity() instanceof MainActivity) {
            SaveLog.save("ConversationsFragment notifyMsgUnread()-2 ", 0);
            ((UnreadChangeListener) getActivity()).onChange(ConversationHelper.getUnreadNum());
        }
    }

    /**
     * Example: in whole-list `TYPE_SHOW_UNREAD` mode, 2 rows show the quick-add bar and 4 rows
     * hide it. Room mode and the other types always hide it. Before `initView` runs there is no
     * bar and nothing happens.
     */
    private void showNoMsgTip() {
        if (quickAddLayout == null) {
            return;
        }
        if (room != null) {
            quickAddLayout.setVisibility(View.GONE);
        } else {
            if (mAdapter != null && mAdapter.getItemCount() > 3) {
                quickAddLayout.setVisibility(View.GONE);
            } else {
                if (type == TypeBean.TYPE_SHOW_UNREAD) {
                    quickAddLayout.setVisibility(View.VISIBLE);
                } else {
                    quickAddLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 1  把room下的所有的conversation取出来
     * 2  根据隐藏状态做相应的过滤
     */
    private synchronized void getList() {
        SaveLog.save("ConversationsFragment getList()-1", 0);
        chatList.clear();
        List<Conversation> topChatList = new ArrayList<>();  // 置顶的chat列表
        List<Conversation> conversations = Collections.synchronizedList(new ArrayList<Conversation>());
        // A room whose ID is 0 or below falls back to the full list.
        if (room != null && room.getID() > 0) {
            conversations.addAll(ConversationHelper.getListByRoom(room));
        } else {
            conversations.addAll(ConversationHelper.getList());  // 全部会话列表
        }

        Conversation helpConversation = null;  // 帮助会话
        // The help entry is remembered before any filtering, so it can be re-added after the loop
        // even if a filter below skipped it.
        for (Conversation conversation : conversations) {
            if (conversation.getID() == DdHelpUtil.helpid) {
                helpConversation = conversation;
            }
            if (type == TypeBean.TYPE_FORWARD_MSG &&  // 转发时剔除系统消息、笔记、帮助和订阅号
                    (ChatMsgApi.isSysMsg(conversation.getID()) || ChatMsgApi.isNoteMsg(conversation.getID()) ||
                            conversation.getID() == DdHelpUtil.helpid || conversation.getChatType() == 3)) {
                continue;
            }
            if (conversation.getTag() == 4) {
                // The local `room` here shadows the field and refers to the room behind this row,
                // not the room being displayed.
                Room room = ConversationHelper.indexByRoomID(conversation.getRoomID());
                if (room != null) {
                    List<Conversation> conversationList = ConversationHelper.getListByRoom(room);
                    boolean isAllHiddle = AppUtils.isAllHiddenRoom(conversationList);  // 判断是否是全部都隐藏了
                    // The row is skipped at once; the deletion request runs in the background, and
                    // on success the helper data is rebuilt so that the room disappears for good.
                    if (isAllHiddle) {  // 房间内会话全部隐藏时删除该房间
                        RequestHelper.deleteRoom(conversation.getRoomID(), new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object o, Object o2, Object o3) {
                                ConversationHelper.restructure(true);  // 每次确保sdk最新的
                            }
                        });
                        continue; // filter 掉这个conversation
                    }
                }
            } else if (AppUtils.isCurrentHidden(conversation.getID())) {
                continue;
            }

            // Pinned rows are gathered apart and keep their source order within each group.
            if (conversation.isTop()) { // 置顶会话
                topChatList.add(conversation);
            } else {
                chatList.add(conversation);
            }
        }

        // When isOutFourHour holds, the help entry is moved to the end of the pinned group, so it
        // lands right after the pinned entries.
        if (type != TypeBean.TYPE_FORWARD_MSG && helpConversation != null && DdHelpUtil.getInstance().isOutFourHour()) {
            // Removed from both lists so that it ends up exactly once, whether or not it was
            // pinned.
            chatList.remove(helpConversation);
            topChatList.remove(helpConversation);
            topChatList.add(helpConversation); // 会话在置顶的下面一个
        }

        // Example: unpinned [C, D] and pinned [A, B] give [A, B, C, D].
        chatList.addAll(0, topChatList);  // 把所有置顶的放在前面

        // Same rule as `showNoMsgTip`, but applied to the rebuilt `chatList` size, which the
        // adapter count may not reflect yet.
        if (quickAddLayout != null && chatList != null && chatList.size() > 3) {
            // 条目数大于3 不给添加
            quickAddLayout.setVisibility(View.GONE);
        } else if (quickAddLayout != null) {
            if (room != null) {
                quickAddLayout.setVisibility(View.GONE);
                // Returning here in room mode with 3 or fewer rows also skips the delayed redraw
                // below.
                return;
            } else {
                if (type == TypeBean.TYPE_SHOW_UNREAD) {
                    quickAddLayout.setVisibility(View.VISIBLE);
                } else {
                    quickAddLayout.setVisibility(View.GONE);
                }
            }
        }
        if (handler != null) {
            SaveLog.save("ConversationsFragment getList()-2", 0);
            // The no-argument `Handler` binds to the calling thread's looper, so this must run on
            // a thread that has one. The 200 ms delay gives the helper's data time to settle
            // before redraw.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SaveLog.save("ConversationsFragment getList()-3", 0);
                    handler.sendEmptyMessage(0);
                }
            }, 200L);
        }
    }

    @Override
    public void update() {
        ConversationHelper.clear();
        ConversationHelper.restructure(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            room = (Room) bundle.getParcelable("room");
        }
        VrvLog.d("listTag", "update---->" + System.currentTimeMillis() / 1000);
        getList();
        setNotifyListener();
    }

    /**
     * 通知界面更新
     */
    private void notifyData() {
        // Keeps one manager until it reports closed; its callback redraws the whole adapter, and
        // `overlook()` is called on every request.
        if (delayHitManager == null || delayHitManager.isClosed()) {
            delayHitManager = new DelayHitManager(new OnTaskCallbackListener() {
                @Override
                public void callback(Object objects) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                        VrvLog.e("###########ConversationHelper notifyDataSetChanged#################");
                    }
                }
            }, true);
        }
        delayHitManager.overlook();
    }

    /**
     * Every message, whatever its `what`, redraws the list and starts `VMarkService` over
     * `chatList`. When that service reports back, the list is redrawn again, and then the
     * quick-add bar and the unread badge are updated.
     */
    private class UpdateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyData();
            new VMarkService(chatList, new OnTaskCallbackListener<Boolean>() {
                @Override
                public void callback(Boolean aBoolean) {
                    notifyData();
                }
            }).start();
            showNoMsgTip();
            notifyMsgUnread();
            SaveLog.save("ConversationsFragment UpdateHandler ", 0);
        }
    }

    /**
     * 滚动到下一未读消息
     */
    public void move2Unread() {
        // Does nothing before `initView`; the target comes from the adapter's next unread row.
        if (recyclerView != null && mAdapter != null) {
            mMoveToIndex = mAdapter.getNextUnreadItemIndex();
            moveToPosition(mMoveToIndex);
        }
    }

    /**
     * Example with rows 5 to 10 visible: for n = 3, `scrollToPosition` brings it in at the top;
     * for n = 7, child 2's top is scrolled by. For n = 15, it is first scrolled into view, and
     * `onScrolled` then aligns it using `move`.
     */
    private void moveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
            move = true;
        }
        // Makes the next `onScrolled` leave the adapter's top index unchanged.
        isTouchViewToScroll = false;
    }

    /**
     * 把所有未读消息置为已读
     */
    public void setTotalRead() {
        SaveLog.save("长按清除消息4：setTotalRead()", 0);
        // Marks every message read in one request; the list updates through the SDK notifications.
        RequestHelper.setMsgReads();
    }

    /**
     * 消息列表显示需要根据隐藏列表过来
     *
     * @param list
     */
    public void setHiddenList(List<Long> list) {
        // Copies the given values; a null or empty list simply empties it. The helper data is then
        // rebuilt and the list refreshed.
        if (hiddenList == null) hiddenList = new ArrayList<>();
        hiddenList.clear();
        if (list != null && list.size() > 0) hiddenList.addAll(list);
        VrvLog.d("listTag", "setHiddenList---->" + System.currentTimeMillis() / 1000);
        ConversationHelper.restructure(false);
        getList();

    }

    @Override
    public void onDestroy() {
        // Removes the SDK listener and the receiver before `super.onDestroy()`, while
        // `getActivity()` still returns the activity used to register.
        ConversationHelper.setListener(false, chatChangeListener);
        getActivity().unregisterReceiver(conversationRefreshBR);
        super.onDestroy();
    }

    /**
     * 转发弹窗
     */
    private void showTransmitPop(final Conversation conversation) {
        // The dialog is shown before its content is set, so the custom layout replaces what the
        // dialog installs on show. The -1 and -2 values are `MATCH_PARENT` width and
        // `WRAP_CONTENT` height.
        if (conversation == null) return;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(-1, -2);
        window.setContentView(R.layout.transmit_pop);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        TextView tv_transContent = (TextView) window.findViewById(R.id.tv_transContent);
        CustomImageView tv_transContent_img = (CustomImageView) window.findViewById(R.id.tv_transContent_img);
        setNameIcon(conversation, tv_transContent, tv_transContent_img, context);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cross-server path rebuilds the first message and sends it to this
                // conversation, the same way as the send flow above. The plain path hands every
                // stored message to `ChatMsgUtil.transferMsg`.
                if (isAcrossServerFlag) {
                    dialog.dismiss();
                    if (msgList != null && msgList.size() > 0) {
                        final LinkdoodLoadingDialog linkdoodLoadingDialog = new LinkdoodLoadingDialog(getActivity()
                                , "");
                        linkdoodLoadingDialog.show();
                        ChatMsg chatMsg = msgList.get(0);
                        Utils.createAcrossServerChatMsg(chatMsg, new AcrossServerListener() {
                            @Override
                            public void onAcrossServerListener(ArrayList<ChatMsg> createMsgList) {
                                if (createMsgList != null && createMsgList.size() > 0) {
                                    ChatMsg chatMsg1 = createMsgList.get(0);
                                    if (chatMsg1 == null) {
                                        linkdoodLoadingDialog.dismiss();
                                        ToastUtil.showShort(R.string.transmit_message_yichang);
                                    } else {
                                        chatMsg1.setTargetID(conversation.getID());
                                        final long time_sendMsg_start = System.currentTimeMillis();
                                        RequestHelper.sendMsg(chatMsg1, new RequestCallBack() {
                                            @Override
                                            public void handleSuccess(Object o, Object o2, Object o3) {
                                                TrackLog.save(ConversationsFragment.class.getSimpleName() +
                                                        "_RequestHelper.sendMsg()_handleSuccess:" + time_sendMsg_start
                                                        + "," + System.currentTimeMillis() + "," + (System
                                                        .currentTimeMillis() - time_sendMsg_start));
                                                linkdoodLoadingDialog.dismiss();
                                                ToastUtil.showShort(R.string.forwoading_succed);
                                                IMAPPClientManager.getInstance().setCurrentUserId(0);
                                                // Only this forward path also broadcasts the
                                                // cross-server action after a successful send.
                                                getActivity().sendBroadcast(new Intent(
                                                        "com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void handleFailure(int code, String message) {
                                                TrackLog.save(ConversationsFragment.class.getSimpleName() +
                                                        "_RequestHelper.sendMsg()_handleFailure:" + time_sendMsg_start
                                                        + "," + System.currentTimeMillis() + "," + (System
                                                        .currentTimeMillis() - time_sendMsg_start) + "," + code);
                                                super.handleFailure(code, message);
                                                linkdoodLoadingDialog.dismiss();
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void onFinish(boolean isFinish) {
                                                TrackLog.save(ConversationsFragment.class.getSimpleName() +
                                                        "_RequestHelper.sendMsg()_onFinish:" + time_sendMsg_start + ","
                                                        + System.currentTimeMillis() + "," + (System
                                                        .currentTimeMillis() - time_sendMsg_start));
                                            }

                                            @Override
                                            public void onError(int code, String message) {
                                                TrackLog.save(ConversationsFragment.class.getSimpleName() +
                                                        "_RequestHelper.sendMsg()_onError:" + time_sendMsg_start + ","
                                                        + System.currentTimeMillis() + "," + (System
                                                        .currentTimeMillis() - time_sendMsg_start) + "," + code);
                                            }
                                        });
                                    }
                                } else {
                                    linkdoodLoadingDialog.dismiss();
                                    ToastUtil.showShort(R.string.transmit_message_null);
                                    getActivity().finish();
                                }
                            }
                        });
                    } else {
                        ToastUtil.showShort(R.string.transmit_message_null);
                        getActivity().finish();
                    }
                } else {
                    dialog.dismiss();
                    // Closes the screen right after handing the messages over, without waiting for
                    // the result.
                    ChatMsgUtil.transferMsg(conversation.getID(), msgList, isCombineMsg);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 设置会话的名称和头像
     */
    private void setNameIcon(Conversation bean, TextView tvName, CustomImageView imgIcon, Context context) {
        // The checks run in order, so a tag 4 room row never reaches the ID-based tests. Users who
        // are neither an app nor the current user fall to the gender-based avatar.
        if (bean.getTag() == 4) {
            ImageGeneralConversationUtil.showImages(bean, imgIcon, context);
            tvName.setText(bean.getName());
        } else if (ChatMsgApi.isSysMsg(bean.getID())) {  // 系统消息
            tvName.setText(R.string.checkingmsg_item_0);
            UserInfoConfig.loadHead(null, imgIcon, R.mipmap.icon_verf_box);
        } else if (RequestHelper.isMyself(bean.getID())) {  //pc
            UserInfoConfig.loadHead(null, imgIcon, R.mipmap.image_contact_computer);
            tvName.setText(R.string.pc);
        } else if (ChatMsgApi.isNoteMsg(bean.getID())) { // 笔记
            UserInfoConfig.loadHead(null, imgIcon, R.mipmap.icon_note);
            tvName.setText(R.string.chat_option_note);
        } else if (ChatMsgApi.isGroup(bean.getID())) { // 群
            UserInfoConfig.loadHead(bean.getAvatar(), imgIcon, R.mipmap.icon_group);
            tvName.setText(bean.getName());
        } else {
            if (ChatMsgApi.isApp(bean.getID())) {
                ImageUtil.loadHead(imgIcon, bean.getAvatar(), R.mipmap.icon_robot);
            } else {
                UserInfoConfig.loadHeadByGender(bean.getAvatar(), imgIcon, (byte) bean.getGender());
            }
            tvName.setText(bean.getName());
        }
    }

}

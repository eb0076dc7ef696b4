/*
 * Pages system messages from the server into a list and adds pushed messages at its top.
 * requestSysMsg fetches up to OFFSET messages using the cursor time. On success it appends the
 * page, requests an avatar for each entry and moves time to just below the last item's time, or to
 * -1 once a short page shows there is no more. Scrolling idle onto the last row, or onRefresh,
 * asks again, and the loading flag keeps requests from overlapping. Avatars from the head-update
 * listener or the avatar requests are written into every entry whose group or user id matches. The
 * whole list is marked read on resume and on stop.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ViewSystemMsgListBinding;
import com.evvonex.im.ui.adapter.SysMsgAdapter;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.listener.ReceiveSysMsgListener;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.SystemMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心(系统消息).
 *
 */
public class SysMsgActivity extends BaseBindingActivity implements SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = SysMsgActivity.class.getSimpleName();
    private ViewSystemMsgListBinding viewListBinding;
    private RecyclerView recyclerView;
    private SysMsgAdapter adapter;

    private HeadUpdateListener headUpdateListener;
    /**
     * Cursor for the next page, read from the intent extra with a default of 0 and set to -1 after
     * the last page.
     */
    private long time;//时间戳
    /**
     * Page size: a page with fewer results than this ends paging.
     */
    private final int OFFSET = 30; //偏移量
    /**
     * True while a getSysMessages request is outstanding.
     */
    private boolean loading;

    private SparseArrayCompat<String> requestList;
    /**
     * Shared with the adapter. Pages are appended at the end and pushed messages are inserted at
     * index 0.
     */
    private List<SystemMsg> list = new ArrayList<>();

    /**
     * NEW_TASK lets a non-Activity context start the page, and CLEAR_TOP clears any activities
     * above an existing instance.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, SysMsgActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // time is read here, so setToolBar must run before setViews, whose requestSysMsg uses it.
        time = getIntent().getLongExtra("time", 0);
        toolbar.setTitle(R.string.checkingmsg_item_0);
        showToolBar(View.GONE);

    }


    @Override
    protected void loadContentLayout() {
        viewListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_system_msg_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = viewListBinding.rcList;
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.checkingmsg_item_0), 0);
        adapter = new SysMsgAdapter(context, list);
        recyclerView.setBackgroundResource(R.color.list_normal);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        requestSysMsg();

    }

    @Override
    protected void setListener() {
        setNotifyListener();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle check below can tell whether the last row is
            // showing.
            int lastVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the adapter's last item
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getItemCount() - 1) {
                    requestSysMsg();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

            }
        });
        // Writes the new avatar into every entry whose group or user id equals the id, then gives
        // the list to the adapter once.
        headUpdateListener = new HeadUpdateListener() {
            @Override
            public void onUpdate(long id, String avart) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getGroupID() == id || list.get(i).getUserID() == id) {
                        list.get(i).setAvatar(avart);
                    }
                }
                adapter.updateSysMsg(list);
            }
        };
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, headUpdateListener);
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 请求系统通知.
     */
    private void requestSysMsg() {
        // a negative time means there is no more data to load
        if (time >= 0 && !loading) {
            loading = true;
            // Start time used to log how long the request took.
            final long time_getSysMessages_start = System.currentTimeMillis();
            TrackLog.save("Brightwell error requestSysMsg IMAPPClientManager.getInstance().getIMAPPSDKClient():" + IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer());
            // Sends OFFSET as the page size and time as the cursor.
            RequestHelper.getSysMessages(0, OFFSET, time, 0, new RequestCallBack<List<SystemMsg>, Void, Void>() {
                @Override
                public void handleSuccess(List<SystemMsg> msgs, Void aVoid, Void aVoid2) {
                    TrackLog.save(SysMsgActivity.class.getSimpleName() + "_RequestHelper.getSysMessages()_handleSuccess:" + time_getSysMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSysMessages_start));
                    // loading is cleared before the empty check, so an empty result still allows
                    // later requests, and time stays the same for them.
                    loading = false;
                    if (msgs == null || msgs.isEmpty()) {
                        return;
                    }
                    int _num = msgs.size();
                    TrackLog.save("Brightwell error requestSysMsg result:" + _num + " _IMAPPClientManager.getInstance().getIMAPPSDKClient():" + IMAPPClientManager.getInstance().getIMAPPSDKClient().getServer());
                    list.addAll(msgs);
                    // Walks the whole list, earlier pages included, so each page requests avatars
                    // for every entry. The group id is used when it is nonzero, otherwise the user
                    // id.
                    for (SystemMsg systemMsg : list) {
                        long userId = systemMsg.getGroupID();
                        if (userId == 0) {
                            userId = systemMsg.getUserID();
                        }
                        getContactHeadAvatar(userId);
                    }
                    // Example: a list of 30 plus a page of 12 grows to 42, and the insert covers
                    // positions 30 to 41.
                    adapter.notifyItemRangeInserted(list.size() - _num, _num);
                    // Example: a page of 12 is fewer than 30, so time becomes -1 and requestSysMsg
                    // stops. A full page whose last item, as counted by the adapter, has time 1000
                    // makes the next request use 999.
                    if (_num < OFFSET) {
                        time = -1;
                    } else {
                        time = list.get(adapter.getItemCount() - 1).getTime() - 1;
                    }
                }

                @Override
                public void handleFailure(int errorResultCode, String errorResultMsg) {
                    TrackLog.save(SysMsgActivity.class.getSimpleName() + "_RequestHelper.getSysMessages()_handleFailure:" + time_getSysMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSysMessages_start) + "," + errorResultCode);
                    // Clears loading so a later scroll or refresh can retry with the same cursor.
                    loading = false;
                    super.handleFailure(errorResultCode, errorResultMsg);
                }
            });
        }

    }

    /**
     * Looks up a group or contact by id and stores its avatar through updateListAvatar. An id that
     * is neither a group nor a user triggers no request.
     */
    public void getContactHeadAvatar(final long userId) {
        if (ChatMsgApi.isGroup(userId)) {
            final long time_getGroupInfo_start = System.currentTimeMillis();
            RequestHelper.getGroupInfo(userId, new RequestCallBack<Group, Void, Void>() {
                @Override
                public void handleSuccess(Group group, Void aVoid, Void aVoid2) {
                    TrackLog.save(SysMsgAdapter.class.getSimpleName() +"_RequestHelper.getGroupInfo()_handleSuccess:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start));
                    updateListAvatar(userId, group.getAvatar());
                }
                @Override
                public void handleFailure(int errorResultCode, String errorResultMsg) {
                    TrackLog.save(SysMsgAdapter.class.getSimpleName() +"_RequestHelper.getGroupInfo()_handleFailure:" + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start) + "," + errorResultCode);
                    super.handleFailure(errorResultCode, errorResultMsg);
                }
            });
        } else if (ChatMsgApi.isUser(userId)) {
            final long time_getContactInfo_start = System.currentTimeMillis();
            RequestHelper.getContactInfo(userId, new RequestCallBack<Contact, Void, Void>() {
                @Override
                public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
                    TrackLog.save(SysMsgAdapter.class.getSimpleName() +"_RequestHelper.getContactInfo()_handleSuccess:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));
                    updateListAvatar(userId, contact.getAvatar());
                }
                @Override
                public void handleFailure(int errorResultCode, String errorResultMsg) {
                    TrackLog.save(SysMsgAdapter.class.getSimpleName() +"_RequestHelper.getContactInfo()_handleFailure:" + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + errorResultCode);
                    super.handleFailure(errorResultCode, errorResultMsg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks every message in the list read each time the page comes to the front.
        RequestHelper.setSysMsgRead(list);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RequestHelper.setSysMsgRead(list);
    }

    @Override
    public void onBackPressed() {
        // When the collector holds only this activity, going back opens MainActivity first.
        if (ActivityCollector.getAllActivity().size() == 1) {
            MainActivity.start(this);
        }
        super.onBackPressed();

    }

    @Override
    public void onRefresh() {
        requestSysMsg();
    }


    /**
     * A pushed message goes to the top of the list and the view scrolls to it. The count argument
     * is not used.
     */
    ReceiveSysMsgListener sysMsgListener = new ReceiveSysMsgListener() {
        @Override
        public void onReceive(SystemMsg msg, int count) {
            list.add(0, msg);
            adapter.notifyItemInserted(0);
            recyclerView.scrollToPosition(0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // headUpdateListener is only set in setListener, hence the null check.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().observeReceiveListener(sysMsgListener, false);
        if (headUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, headUpdateListener);
        }
    }

    private void setNotifyListener() {
        // Registers the push listener that onDestroy later removes with the same instance.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getSysMsgService().observeReceiveListener(sysMsgListener, true);
    }

    /**
     * Sets the url on every entry whose group or user id equals targetID, then refreshes the
     * adapter with the whole list.
     */
    public void updateListAvatar(long targetID, String url) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGroupID() == targetID || list.get(i).getUserID() == targetID) {
                list.get(i).setAvatar(url);
            }
        }
        adapter.updateSysMsg(list);
    }
}

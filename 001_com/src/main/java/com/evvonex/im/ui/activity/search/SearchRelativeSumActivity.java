/*
 * Lists related messages from the past month. A detail search runs from one month back to now, and
 * the hits are filtered down to plain text messages that are not private, flash, receipt or
 * deleted. Each hit becomes a BaseInfoBean row in infos, which the SearchLocalAdapter displays.
 * Rows whose target is a group get that group's icon and name, and an asynchronous member lookup
 * later prefixes the sender's name to the body. Listeners for deletes, revokes and group changes
 * either edit infos in place or rerun the whole search. Tapping a row opens the chat at that
 * message and marks an unhandled related-user row as handled.
 */
package com.evvonex.im.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.databinding.ActivitySearchRelativeSumBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.SearchLocalAdapter;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.listener.ReceiverChatListener;
import com.evvonex.imsdk.model.Chat;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchRelativeSumActivity extends BaseBindingActivity {
    private LinearLayout llRoot;
    private ActivitySearchRelativeSumBinding binding;
    /**
     * Kept in a field so onDestroy can unregister the same instance that deleteMsgListener
     * registered.
     */
    private ChatMsgUtil.MsgChangeListener msgChangeListener;
    private LinearLayout resultTip;
    private SearchLocalAdapter infoAdapter;
    /**
     * Handed to SearchLocalAdapter when it is built. Every later change to it here is followed by
     * a notify call on that adapter.
     */
    private List<BaseInfoBean> infos = new ArrayList<>();
    private RecyclerView listView;


    public static void start(Activity from){
        Intent intent = new Intent();
        intent.setClass(from,SearchRelativeSumActivity.class);
        // Suppresses the transition animation when the screen opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        from.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(8);
    }

    @Override
    protected void loadContentLayout() {
     binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.activity_search_relative_sum,contentLayout,true);
    }


    @Override
    protected void findViews() {
        llRoot = binding.llRoot;
        listView = binding.rcList;
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setBackgroundResource(R.color.white);
        resultTip = binding.searchEmpty.llEmpty;
    }

    @Override
    protected void setViews() {
        resetView();
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,SearchRelativeSumActivity.this.getString(R.string.seekmsgs_lv_type_group_relatvie_title), 0);
        // The list stays hidden until the search result decides between showing it and showing the
        // empty tip.
        listView.setVisibility(View.GONE);
        // The adapter is created once. Later getData calls from the listeners refill the same
        // infos and reuse this adapter.
        if (infoAdapter == null) {
            infoAdapter = new SearchLocalAdapter(context, infos, false);
            listView.setAdapter(infoAdapter);
        }
        getData();
    }

    private void resetView() {
        contentLayout.setBackgroundResource(R.color.base_bg_gray);
        llRoot.setBackgroundResource(R.color.base_bg_gray);
        listView.setBackgroundResource(R.color.base_bg_gray);
    }

    private void getData() {
        searchMessage();
    }

    /**
     * 搜索近一个月的消息
     */
    private void searchMessage() {

        // Sets the search window from getDate, one calendar month back, to the current time; the
        // empty keyword and type 255 are passed through unchanged.
        MsgDetailSearchProperty property = new MsgDetailSearchProperty();
        property.setStartTime(getDate());
        property.setEndTime(System.currentTimeMillis());
        property.setMsgType(255);
        // Start time for TrackLog: each callback logs the start, the end and the elapsed
        // milliseconds.
        final long time_searchDetailMessage_start = System.currentTimeMillis();
        RequestHelper.searchDetailMessage("", property, new RequestCallBack<MsgDetailSearchResult, Void, Void>() {
            @Override
            public void handleSuccess(MsgDetailSearchResult searchResult, Void aVoid, Void aVoid2) {
                TrackLog.save(SearchRelativeSumActivity.class.getSimpleName() + "_RequestHelper.searchDetailMessage()_handleSuccess:" + time_searchDetailMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_searchDetailMessage_start));
                // Clearing first makes a repeated search (after a full delete or a group change)
                // replace the rows instead of appending to them.
                infos.clear();
                if (searchResult != null) {
                    List<ChatMsg> chatMsgs = searchResult.getMsgs();
                    if (chatMsgs != null && chatMsgs.size() > 0) {
                        // A message becomes a row only if every condition holds: not private,
                        // active type not 1, text type, and neither flash, receipt nor deleted.
                        for (ChatMsg msg : chatMsgs) {
                            //收到普通消息
                            if(msg.getPrivateMsg() != 1 && msg.getActiveType() != 1 &&
                                    msg.getMsgType() == ChatMsgApi.TYPE_TEXT && !ChatMsgUtil.isContainsFlashMsg(msg.getBody()) && !ChatMsgUtil.isReceiptMsg(msg) && !ChatMsgUtil.isDeleteMsg(msg)){
                                BaseInfoBean info = new BaseInfoBean();
                                // The row ID is the message's target, and the sender ID is stored
                                // as a decimal string in button; the click handler parses it back
                                // with Long.valueOf.
                                info.setID(msg.getTargetID());
                                info.setMsgId(msg.getMsgID());
                                info.setButton(String.valueOf(msg.getFromID()));
                                info.setContent(msg.getBody());
                                info.setType((byte) 7);
                                // Gender is set to -1 first and overwritten with -2 when the
                                // message is already dealt. Rows without related users keep their
                                // default gender, so the click handler never marks them.
                                if (msg.getRelatedUsers() != null && msg.getRelatedUsers().size() > 0) {
                                    //群组相关人消息，已处理的置灰
                                    info.setGender((byte) -1);
                                    if (msg.isDeal()) {
                                        info.setGender((byte) -2);
                                    }
                                }
                                // The row is decorated before it is added, but the member lookup
                                // inside may finish later and change the content of a row that is
                                // already in infos.
                                getPathAndName(info, msg.getFromID());
                                infos.add(info);
                            }
                        }
                    }
                }
                // Exactly one of the list and the empty tip is visible, depending on whether any
                // row survived the filter.
                if (infos.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    resultTip.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int errCode, String desc) {
                TrackLog.save(SearchRelativeSumActivity.class.getSimpleName() + "_RequestHelper.searchDetailMessage()_handleFailure:" + time_searchDetailMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_searchDetailMessage_start) + "," + errCode);
                super.handleFailure(errCode, desc);
            }
        });
    }

    /**
     * 获取头像和名字
     *
     * @param info BaseInfoBean
     */
    private void getPathAndName(final BaseInfoBean info, final long userId) {
        // Only group targets are decorated. If the group lookup returns null, the row keeps no
        // icon or name and no member lookup runs.
        if (info != null) {
            long infoId = info.getID();
            if (ChatMsgApi.isGroup(infoId)) {
                Group group = RequestHelper.getGroupInfo(infoId);
                if (group != null) {
                    info.setIcon(group.getAvatar());
                    // An empty group name falls back to the numeric ID, e.g. ID 123 shows as
                    // "123".
                    info.setName(TextUtils.isEmpty(group.getName()) ? (infoId + "") : group.getName());
                    final long time_getMemberList_start = System.currentTimeMillis();
                    // Looks up the group's members asynchronously to find the sender, identified
                    // by userId.
                    RequestHelper.getMemberList(infoId, new RequestCallBack<List<Member>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<Member> users, Void aVoid, Void aVoid2) {
                            TrackLog.save(SearchRelativeSumActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
                            if (users != null && users.size() > 0) {
                                for (Member member : users) {
                                    if (member.getID() == userId) {
                                        // The first member whose ID equals the sender turns the
                                        // body into "name:body" and triggers a notify; if no
                                        // member matches, the body stays as it was and nothing is
                                        // notified.
                                        info.setContent(member.getName() + ":" + info.getContent());
                                        infoAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }

                        @Override
                        public void handleFailure(int errCode, String desc) {
                            TrackLog.save(SearchRelativeSumActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + errCode);
                            super.handleFailure(errCode, desc);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void setListener() {
        // itemClickListener attaches a handler only when infoAdapter already exists, so setViews
        // must have built the adapter before this runs.
        setGroupRefreshNotifyListener();
        deleteMsgListener();
        revokeMsgListener();
        itemClickListener();

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 删除消息刷新UI监听
     */
    private void deleteMsgListener() {
        msgChangeListener = new ChatMsgUtil.MsgChangeListener() {
            @Override
            public void onDelete(long msgID, List<Long> msgIDs) {
                // A null ID list means the search is rerun in full; otherwise only the rows whose
                // message IDs are in the list are removed.
                if(msgIDs == null) {
                    getData();
                }else {
                    int size = infos.size();
                    if (msgIDs != null && msgIDs.size() > 0) {
                        if (infos != null && infos.size() > 0) {
                            for (int i = 0; i < msgIDs.size(); i++) {
                                 for(int j=0;j<infos.size();j++){
                                     if(msgIDs.get(i) == infos.get(j).getMsgId()){
                                         // Decrementing j after a removal makes the loop check
                                         // again the element that shifted into slot j. For
                                         // example, with rows holding IDs [5, 5, 7] and 5 deleted,
                                         // both 5s go and 7 is kept.
                                         infos.remove(j--);
                                     }
                                 }
                            }
                        }
                    }
                    // Comparing against the size before removal means the adapter is notified only
                    // when something was actually removed.
                    if(size>infos.size()){
                        infoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onUpdate(long msgID, List<ChatMsg> msgIDs) {

            }
        };
        // Registered with true here and unregistered with false in onDestroy.
        ChatMsgUtil.setMsgChangeListener(msgChangeListener,true);
    }

    /**
     * item点击事件
     */
    private void itemClickListener() {
        if (infoAdapter != null) {
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View view) {
                    final BaseInfoBean bean = infoAdapter.getInfoBean(position);
                    if(bean != null) {
                        // Every tap opens the chat, using the row's message ID and the sender ID
                        // parsed back from button; only rows still at -1 go on to the marking
                        // below.
                        ChatActivity.start(activity, bean, ChatExtBean.buildAtMeExt(bean.getMsgId(),Long.valueOf(bean.getButton())));
                        // Only the first open of a not-yet-handled related-user row (-1) acts. The
                        // row greys at once, then the single message is fetched and its deal flag
                        // stored, so later searches return it as -2.
                        if (bean.getGender() == -1) {
                            //置灰相关人消息
                            bean.setGender((byte) -2);
                            infoAdapter.notifyItemChanged(position);
                            //查询聊天记录
                            final long time_getMessages_start = System.currentTimeMillis();
                            // The callback stores the deal flag only when the first returned
                            // message has the row's own ID. If the list is empty or the ID
                            // differs, nothing is stored, though the row has already been greyed
                            // on screen.
                            RequestHelper.getMessages(bean.getID(), bean.getMsgId(), 1, 1, 0, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                                @Override
                                public void handleSuccess(Long targetID, List<ChatMsg> chatMsgList, Void aVoid) {
                                    TrackLog.save(SearchRelativeSumActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleSuccess:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start));
                                    if (chatMsgList != null && chatMsgList.size() > 0) {
                                        ChatMsg chatMsg = chatMsgList.get(0);
                                        if (chatMsg != null && chatMsg.getMsgID() == bean.getMsgId()) {
                                            //置灰
                                            chatMsg.setDeal(true);
                                            // The null callback means the result of the update is
                                            // not observed here.
                                            RequestHelper.updateMsg(chatMsg, null);
                                        }
                                    }
                                }

                                @Override
                                public void handleFailure(int errCode, String desc) {
                                    TrackLog.save(SearchRelativeSumActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleFailure:" + time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start) + "," + errCode);
                                    super.handleFailure(errCode, desc);
                                }
                            });
                        }
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    return false;
                }
            });
        }
    }

    private void revokeMsgListener() {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService()
                .observeChatListener(receiverChatListener, true);
    }

    private ReceiverChatListener receiverChatListener = new ReceiverChatListener() {
        @Override
        public void onReceive(Chat chat) {
            // Matches by chat ID and the withdrawn message's ID, and removes at most one row per
            // notification. Returning right after remove keeps the for-each off the modified list.
            if (chat.getMsgType() == ChatMsgApi.TYPE_REVOKE) {
                if (infos != null && infos.size() > 0) {
                    for (BaseInfoBean bean : infos) {
                        if (bean.getID() == chat.getID() && bean.getMsgId() == ChatMsgUtil.parseWithdrawMsgProperties(chat.getMsgProperties())) {
                            infos.remove(bean);
                            // The whole dataset is notified because the removed row's position is
                            // not tracked in this loop.
                            infoAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }

            }
        }
    };

    /**
     * 群组相关人刷新通知
     */
    private void setGroupRefreshNotifyListener() {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().observeListener(groupUpdateListener, true);
    }

    /**
     * A full change always reruns the search. A single-item change reruns it only when the item is
     * a TinyGroup whose ID matches a row, and the return after the first match means at most one
     * reload per event.
     */
    private ListChangeListener groupUpdateListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            getData();
        }

        @Override
        public void notifyItemChange(int position, ItemModel item) {
            if (item != null && item instanceof TinyGroup && infos.size() > 0) {
                for (BaseInfoBean bean : infos) {
                    if (bean.getID() == ((TinyGroup) item).getID()) {
                        getData();
                        return;
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // All three listeners are unregistered before super.onDestroy; the message-change listener
        // is removed without a null check.
        if (groupUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().observeListener(groupUpdateListener, false);
        }
        if (receiverChatListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().observeChatListener(receiverChatListener, false);
        }
        ChatMsgUtil.setMsgChangeListener(msgChangeListener,false);
        super.onDestroy();
    }

    /**
     * 获取一个月前的时间戳
     */
    private long getDate(){
        // Calendar.add on MONTH keeps the time of day. When today's day of month does not exist in
        // the previous month, it clamps to that month's last day. The result is in epoch
        // milliseconds, matching the end time from System.currentTimeMillis.
        Date d = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.add(Calendar.MONTH, -1);
        return now.getTime().getTime();
    }
}

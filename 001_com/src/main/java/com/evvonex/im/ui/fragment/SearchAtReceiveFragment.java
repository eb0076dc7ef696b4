/*
 * Lists recent text messages from one group returned by the at-message query over the last month,
 * and opens the chat at a message when its row is tapped. onCreateView reads the group ID from the
 * arguments, builds the list views and adapter, then runs the search; the search callback fills
 * the shared baseInfoBeanList and switches between the list and the empty tip. The search kind
 * comes from the overridable setSearchType hook, which gives 0 here. That value also chooses which
 * pair of marker values is stored in each row's gender field to track whether the mention has been
 * handled. Tapping an unhandled row flips its marker and marks the stored message as dealt with.
 */
package com.evvonex.im.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.SearchLocalAdapter;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.MsgAtSearchProperty;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.ResultCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchAtReceiveFragment extends Fragment {

    private RecyclerView recyclerView;
    private View viewTitle;
    private LinearLayout llRoot;
    /**
     * The adapter shares this list by reference, so every add here shows after a notify call;
     * getBaseInfoBeanList returns this same list.
     */
    private List<BaseInfoBean> baseInfoBeanList = new ArrayList<>();
    private SearchLocalAdapter adapter;
    Context context;
    View view;
    private LinearLayout resultTip;
    /**
     * The group whose messages are searched, read from the arguments in onCreateView.
     */
    private long groupId;

    public SearchAtReceiveFragment() {
    }

    /**
     * Stores the group ID in the arguments Bundle under groupId, where onCreateView reads it back.
     */
    public SearchAtReceiveFragment(long groupId) {
        Bundle arguments = new Bundle();
        arguments.putLong("groupId", groupId);
        setArguments(arguments);
    }

    public List<BaseInfoBean> getBaseInfoBeanList() {
        return baseInfoBeanList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        groupId = getArguments().getLong("groupId");
        view = inflater.inflate(R.layout.activity_search_relative_sum, null);
        // The order matters: initView creates the adapter, list and empty tip that the search
        // callback and setListener use, so it must run first.
        initView();
        initData();
        setListener();
        return view;
    }

    /**
     * Returns the timestamp one calendar month before now, which starts the search window.
     * Calendar clamps the day, so when the previous month is shorter than today's day number, the
     * result falls on that month's last day.
     */
    private long getDate() {
        Date d = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.add(Calendar.MONTH, -1);
        return now.getTime().getTime();
    }

    /**
     * at搜索类型，子类可覆盖setSearchType来改变
     */
    private byte SearchType;

    /**
     * The base version returns its argument unchanged, so getSearchResult searches with type 0; a
     * subclass can return another value.
     */
    protected byte setSearchType(byte type) {
        return type;
    }

    public void getSearchResult() {
        // SearchType is reassigned on every search and later read by the click handler to choose
        // the handled marker.
        SearchType = setSearchType((byte) 0);
        MsgAtSearchProperty msgAtSearchProperty = new MsgAtSearchProperty();
        msgAtSearchProperty.setAtType(SearchType);
        msgAtSearchProperty.setGroupID(groupId);
        // The window runs from one month back to now and is capped at 1000 messages.
        msgAtSearchProperty.setBeginTime(getDate());
        msgAtSearchProperty.setEndTime(System.currentTimeMillis());
        msgAtSearchProperty.setMaxCount(1000);
        long time_getAtMessages_start = System.currentTimeMillis();
        RequestHelper.getAtMessages(msgAtSearchProperty, new ResultCallBack<Long, List<ChatMsg>, Void>() {
            @Override
            public void onSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                TrackLog.save("SearchAtReceiveFragment_RequestHelper.getAtMessages()_onSuccess:"
                        + time_getAtMessages_start + "," + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_getAtMessages_start));
                // Only text messages whose private flag and active type are both not 1 are kept.
                if (chatMsgs != null && chatMsgs.size() > 0) {
                    for (ChatMsg msg : chatMsgs) {
                        if (msg.getPrivateMsg() != 1 && msg.getActiveType() != 1 && msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
                            // Flash, receipt and delete messages are skipped even though they are
                            // text.
                            if(ChatMsgUtil.isContainsFlashMsg(msg.getBody())
                                    || ChatMsgUtil.isReceiptMsg(msg)
                                    || ChatMsgUtil.isDeleteMsg(msg)) {
                                continue;
                            }
                            BaseInfoBean bean = new BaseInfoBean();
                            bean.setID(msg.getTargetID());
                            bean.setMsgId(msg.getMsgID());
                            // The sender ID is stored as a string in the button field, and the row
                            // type is fixed to 7.
                            bean.setButton(String.valueOf(msg.getFromID()));
                            bean.setContent(msg.getBody());
                            bean.setType((byte) 7);
                            // Only messages with related users get a marker: -1 or -3 while
                            // unhandled and -2 or -4 once isDeal is true, using the first of each
                            // pair for search type 0 and the second for any other type. For
                            // example, a type 1 search over a handled message stores -4.
                            if (msg.getRelatedUsers() != null && msg.getRelatedUsers().size() > 0) {
                                bean.setGender(SearchType == 0 ? (byte) -1 : (byte) -3);
                                if(msg.isDeal()){
                                    bean.setGender(SearchType == 0 ? (byte) -2 : (byte) -4);
                                }
                            }
                            // The group name and icon are filled now; the sender name prefix
                            // arrives later from an asynchronous member lookup.
                            getPathAndName(bean, msg.getFromID());
                            // Rows are appended to the list without clearing it first.
                            baseInfoBeanList.add(bean);
                        }
                    }
                }

                // An empty result shows the empty tip instead of the list.
                if (baseInfoBeanList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    resultTip.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                // Errors are only logged, so the list and the tip keep their previous visibility.
                TrackLog.save("SearchAtReceiveFragment_RequestHelper.getAtMessages()_onError:"
                        + time_getAtMessages_start + "," + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_getAtMessages_start) + "," + s);
            }
        });
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        getSearchResult();
    }

    /**
     * Only group targets are handled. The group's avatar and name come from local group info, with
     * the numeric ID used as the name when it is empty, and then the member list is fetched so the
     * sender's name can be prefixed to the content; for example, sender name M and body hello
     * become M:hello. Non-group targets and unknown groups leave the bean unchanged.
     */
    private void getPathAndName(final BaseInfoBean bean, final long fromID) {
        if (bean != null) {
            final long targetId = bean.getID();
            if (ChatMsgApi.isGroup(targetId)) {
                Group group = RequestHelper.getGroupInfo(targetId);
                if (group != null) {
                    bean.setIcon(group.getAvatar());
                    bean.setName(TextUtils.isEmpty(group.getName()) ? targetId + "" : group
                            .getName());

                    long time_getMemberList_start = System.currentTimeMillis();
                    RequestHelper.getMemberList(targetId, new RequestCallBack<List<Member>, Void,
                            Void>() {
                        @Override
                        public void handleSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                            TrackLog.save(SearchAtReceiveFragment.class.getSimpleName()
                                    + "_RequestHelper.getMemberList()_handleSuccess:"
                                    + time_getMemberList_start + "," + System.currentTimeMillis()
                                    + "," + (System.currentTimeMillis()
                                    - time_getMemberList_start));
                            if (members != null && members.size() > 0) {
                                for (Member member : members) {
                                    if (member.getID() == fromID) {
                                        bean.setContent(member.getName() + ":" + bean.getContent
                                                ());
                                        // Only the first member with the sender's ID is used, and
                                        // the whole list is redrawn because this callback does not
                                        // know the row's position.
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void handleFailure(int i, String s) {
                            TrackLog.save(SearchAtReceiveFragment.class.getSimpleName()
                                    + "_RequestHelper.getMemberList()_handleFailure:"
                                    + time_getMemberList_start + "," + System.currentTimeMillis()
                                    + "," + (System.currentTimeMillis()
                                    - time_getMemberList_start) + "," + i);
                            super.handleFailure(i, s);
                        }
                    });
                }
            }
        }
    }

    private void initView() {
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        resultTip = (LinearLayout) view.findViewById(R.id.search_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundResource(R.color.base_bg_gray);
        // The adapter receives baseInfoBeanList itself, so later additions need only a notify
        // call.
        recyclerView.setAdapter(adapter = new SearchLocalAdapter(context, baseInfoBeanList, false));

        llRoot.setBackgroundResource(R.color.base_bg_gray);

        viewTitle = view.findViewById(R.id.view_title);
        // The layout's own title bar is hidden in this fragment.
        viewTitle.setVisibility(View.GONE);
    }

    private void setListener() {
        itemClickListener();
    }

    private void itemClickListener() {
        // initView must already have created the adapter; otherwise no listener is set.
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View itemView) {
                    BaseInfoBean baseInfoBean = baseInfoBeanList.get(position);
                    if (baseInfoBean != null) {
                        // Opens the chat positioned on this message by passing its message ID in
                        // the ext bean.
                        ChatActivity.start(getActivity(), baseInfoBean, ChatExtBean.buildSeniorExt(baseInfoBean.getMsgId()), ChatActivity.TRANSITION_TYPE_GROUP_AT);
                        // Any row not already carrying a handled marker (-2 or -4), including a
                        // row with no marker at all, is switched to the handled marker for the
                        // current SearchType and redrawn, and then the stored message is updated;
                        // a row that is already handled only opens the chat.
                        if (baseInfoBean.getGender() != -2 && baseInfoBean.getGender() != -4) {
                            baseInfoBean.setGender(SearchType == 0 ? (byte) -2 : (byte) -4);
                            adapter.notifyItemChanged(position);
                            long time_getMessages_start = System.currentTimeMillis();
                            // Fetches the single message by ID; it is marked dealt and saved only
                            // if the first returned message has the same ID.
                            RequestHelper.getMessages(baseInfoBean.getID(), baseInfoBean.getMsgId(), 1, 1, 0L, new RequestCallBack<Long, List<ChatMsg>, Void>() {
                                @Override
                                public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {
                                    TrackLog.save(SearchAtReceiveFragment.class.getSimpleName()
                                            + "_RequestHelper.getMessages()_handleSuccess:"
                                            + time_getMessages_start + "," + System.currentTimeMillis()
                                            + "," + (System.currentTimeMillis()
                                            - time_getMessages_start));
                                    if (chatMsgs != null && chatMsgs.size() > 0) {
                                        ChatMsg localChatMsg = chatMsgs.get(0);
                                        if (localChatMsg != null && localChatMsg.getMsgID() == baseInfoBean.getMsgId()) {
                                            localChatMsg.setDeal(true);
                                            RequestHelper.updateMsg(localChatMsg, null);
                                        }
                                    }

                                }

                                @Override
                                public void handleFailure(int i, String s) {
                                    TrackLog.save(SearchAtReceiveFragment.class.getSimpleName()
                                            + "_RequestHelper.getMessages()_handleFailure:"
                                            + time_getMessages_start + "," + System.currentTimeMillis()
                                            + "," + (System.currentTimeMillis()
                                            - time_getMessages_start) + "," + i);
                                    super.handleFailure(i, s);
                                }
                            });
                        }
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View itemView) {
                    // A long press is not consumed.
                    return false;
                }
            });
        }
    }
}

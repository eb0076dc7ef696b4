/*
 * Searches the text messages of one chat as the user types, lists the hits and opens the chat
 * scrolled to the chosen message. start puts the chat ID into the Intent and setToolBar reads it
 * back; setViews and setContactListener need that ID and the adapter, so the base class must call
 * setToolBar, findViews and setViews before setListener. Each keystroke runs search, which hands
 * searchDetail a callback; searchDetail sends one query per key, fills the shared infos list and
 * calls back once every key has answered. The searchSeq counter, shared by the text watcher and
 * all request callbacks, makes answers from older queries drop out.
 */
package com.evvonex.im.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.databinding.ActivityChatTalkSearchListBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.SearchLocalAdapter;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatTalkSearchListActivity extends BaseBindingActivity {
    private ActivityChatTalkSearchListBinding binding;
    private RecyclerView listView;
    /**
     * The rows the adapter shows; searchDetail clears and refills this list, and callers then call
     * notifyDataSetChanged.
     */
    private List<BaseInfoBean> infos = new ArrayList<BaseInfoBean>();
    /**
     * Query generation counter. Each new query and each emptying of the input raises it, and a
     * request callback acts only while its captured copy still matches.
     */
    private int searchSeq;
    private SearchLocalAdapter infoAdapter;
    private EditText et_search;
    private LinearLayout resultTip;
    private LinearLayout llRoot;
    /**
     * The ID of the chat being searched, or 0 when the Intent has no extra.
     */
    private long targetID;
    private ImageView iv_cleartext;
    private static final String KEY_TARGET_ID = "targetID";
    private LinearLayout ll_senior_search;
    private LinearLayout ll_search_member;
    private LinearLayout ll_search_date;

    public static void start(Activity activity, long targetID) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatTalkSearchListActivity.class);
        intent.putExtra(KEY_TARGET_ID, targetID);
        // Opens the search screen without a transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // Read here because setViews, the click handlers and getPathAndName all branch on this ID.
        targetID = getIntent().getLongExtra(KEY_TARGET_ID, 0);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat_talk_search_list,
                contentLayout, true);
    }

    @Override
    protected void findViews() {
        llRoot = binding.llRoot;
        listView = binding.rcList;
        listView.setLayoutManager(new LinearLayoutManager(context));
        resultTip = binding.searchEmpty.llEmpty;
        ll_senior_search = binding.llSeniorSearch;
        ll_search_member = binding.llSearchMember;
        ll_search_date = binding.llSearchDate;
        et_search = binding.searchTitle.etSearch;
        iv_cleartext = binding.searchTitle.ivCleartext;
    }

    @Override
    protected void setViews() {
        resetView();
        listView.setVisibility(View.GONE);
        resultTip.setVisibility(View.GONE);
        ll_senior_search.setVisibility(View.VISIBLE);
        // Only group chats offer search by member; the date search row stays as laid out.
        if (ChatMsgApi.isGroup(targetID)) {
            ll_search_member.setVisibility(View.VISIBLE);
        } else {
            ll_search_member.setVisibility(View.GONE);
        }

        // The adapter is built once, over the infos list, so later searches only change the list
        // and notify.
        if (infoAdapter == null) {
            infoAdapter = new SearchLocalAdapter(context, infos, false);
            listView.setAdapter(infoAdapter);
        }

        showInput();
    }

    @Override
    protected void setListener() {
        binding.setSearchDataOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                ChatTalkSearchByCalendarActivity.start(activity, targetID);
            }
        });
        binding.setSearchMemberOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                ChatTalkSearchByGroupMemberActivity.start(activity, targetID);
            }
        });
        // Each change to the text starts a new search, so a fast typist fires several overlapping
        // queries, and searchSeq keeps only the latest.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String sReccord = s.toString();
                if (!TextUtils.isEmpty(sReccord)) {
                    search(sReccord);
                } else {
                    // Raising the counter here makes any reply still in flight for the old text be
                    // ignored, so stale hits cannot reappear after the field is cleared.
                    searchSeq++;
                    infos.clear();
                    infoAdapter.notifyDataSetChanged();
                    resultTip.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    ll_senior_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text.
                String strCont = et_search.getText().toString();
                if (TextUtils.isEmpty(strCont)) {
                    iv_cleartext.setVisibility(View.GONE);
                } else {
                    iv_cleartext.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.setFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                finish();
            }
        });
        binding.setClearOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field held text, setText("") also runs the watcher's empty branch,
                // which raises searchSeq and brings back the advanced search panel.
                et_search.setText("");
                infos.clear();
                infoAdapter.notifyDataSetChanged();
            }
        });
        binding.searchTitle.setTitleClearOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                infos.clear();
                infoAdapter.notifyDataSetChanged();
            }
        });
        binding.searchTitle.setTitleFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                finish();
            }
        });
        // Does nothing unless setViews has already created the adapter.
        setContactListener();
    }

    private void clearFocus() {
        et_search.clearFocus();
        Utils.hideSoftInput(context, et_search);
    }

    private void showInput() {
        // The Handler is bound to the calling thread's looper, so focus and keyboard are requested
        // there 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.requestFocus();
                Utils.showSoftInput(context, null);
            }
        }, 300);
    }

    private void setContactListener() {
        if (infoAdapter != null) {
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View view) {
                    // Takes the message ID from the clicked row; the chat to open is built from
                    // targetID, not from the message's sender.
                    final long msgID = infoAdapter.getInfoBean(position).getMsgId();
                    clearFocus();
                    BaseInfoBean baseInfoBean = null;
                    if (ChatMsgApi.isGroup(targetID)) {
                        Group group = RequestHelper.getGroupInfo(targetID);
                        if (group != null) {
                            baseInfoBean = BaseInfoBean.group2BaseInfo(group);
                        }
                    } else {
                        Contact contact = RequestHelper.getContactInfo(targetID);
                        if (contact != null) {
                            baseInfoBean = BaseInfoBean.contact2BaseInfo(contact);
                        }
                    }
                    // If the group or contact lookup returns null, the click does nothing.
                    if (baseInfoBean != null) {
                        // The chat opens with a search extra built from the message ID and 0L.
                        ChatActivity.start(activity, baseInfoBean, ChatExtBean.buildSearchExt(msgID, 0L));
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    return false;
                }
            });
        }
    }

    private void resetView() {
        contentLayout.setBackgroundResource(R.color.base_bg_gray);
        llRoot.setBackgroundResource(R.color.base_bg_gray);
        listView.setBackgroundResource(R.color.base_bg_gray);
    }

    private void search(String sReccord) {
        searchDetail(sReccord, targetID, new RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                // Runs once all keys of the current query have answered. Either way the advanced
                // search panel is hidden, and the empty tip replaces the list when nothing
                // matched.
                if (infos.size() > 0) {
                    resultTip.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    ll_senior_search.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                    ll_senior_search.setVisibility(View.GONE);
                }
                infoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the key list, sends one searchDetailMessage request per key with the same property
     * object, and fills infos as replies arrive.
     */
    private void searchDetail(String inputKey, final long targetID, final RequestCallBack callBack) {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add(inputKey);
        // Typing part of the flash/eraser label also searches for the matching command markers
        if (context.getString(R.string.search_shark).contains(inputKey)) {
            keyList.add("&:flash");
        }
        if (context.getString(R.string.search_eraser).contains(inputKey)) {
            keyList.add("&:delete");
        }
        // inputKey is always added, so keySize is at least 1. If the text is part of the flash
        // label only, there are two keys and the callback fires after the second reply.
        final int keySize = keyList.size();
        if (keySize > 0) {
            // Records which keys have replied (true on success, false on failure); completion is
            // reached when its size reaches keySize.
            final Map<String, Boolean> searchMap = new HashMap<>();
            // Message IDs already added, so a message matched by both the typed text and a marker
            // key is listed once.
            final Map<Long, Boolean> searchMsgMap = new HashMap<>();
            // Raises the shared counter and keeps this query's value for its callbacks to compare
            // against.
            final int seq = ++searchSeq;
            // The old rows are removed at once, but the adapter is only notified when the
            // completion callback runs.
            infos.clear();
            MsgDetailSearchProperty property = new MsgDetailSearchProperty();
            property.setTargetID(targetID);
            property.setCount(0);
            property.setMsgType(ChatMsgApi.TYPE_TEXT);
            property.setMsgID(0);
            property.setStartTime(0);
            property.setEndTime(0);
            for (final String key : keyList) {
                final long time_searchDetailMessage_start = System.currentTimeMillis();
                // Replies may come back in any order; each one appends its own hits to infos.
                RequestHelper.searchDetailMessage(key, property, new RequestCallBack<MsgDetailSearchResult, Void, Void>() {
                    @Override
                    public void handleSuccess(MsgDetailSearchResult searchResult, Void t2, Void t3) {
                        TrackLog.save(ChatTalkSearchListActivity.class.getSimpleName() +
                                "_RequestHelper.searchDetailMessage()_handleSuccess:" +
                                time_searchDetailMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_searchDetailMessage_start));
                        // A newer query or an emptied field has raised searchSeq, so this reply is
                        // dropped and neither infos nor the UI is touched.
                        if (seq != searchSeq) {
                            return;
                        }
                        searchMap.put(key, true);
                        if (searchResult != null) {
                            List<ChatMsg> list = searchResult.getMsgs();
                            if (list != null && list.size() > 0) {
                                for (ChatMsg msg : list) {
                                    // Keeps only text messages whose private flag and active type
                                    // are not 1.
                                    if (msg.getPrivateMsg() != 1 && msg.getActiveType() != 1 && msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
                                        String msgBody = msg.getBody();
                                        // Skip command messages whose hit comes only from the marker itself
                                        if (!(context.getString(R.string.search_shark).contains(inputKey) || context.getString(R.string.search_eraser).contains(inputKey))) {
                                            // Runs only when the text is part of neither label.
                                            // Example: for the body "&:flash hello", the key
                                            // "hello" still matches " hello" after the marker is
                                            // stripped and is kept, while the key ":fl" no longer
                                            // matches and the message is skipped. Only the first
                                            // marker found is stripped.
                                            if (msgBody.contains("&:flash")) {
                                                String msgBody2;
                                                msgBody2 = msgBody.replace("&:flash", "");
                                                if (!msgBody2.contains(key)) {
                                                    continue;
                                                }
                                            } else if (msgBody.contains("&:delete|all")) {
                                                String msgBody2 = msgBody.replace("&:delete|all", "");
                                                if (!msgBody2.contains(key)) {
                                                    continue;
                                                }
                                            } else if (msgBody.contains("&:delete|today")) {
                                                String msgBody2 = msgBody.replace("&:delete|today", "");
                                                if (!msgBody2.contains(key)) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // Deduplicates across the replies of all keys of this
                                        // query.
                                        if (!searchMsgMap.containsKey(msg.getMsgID())) {
                                            searchMsgMap.put(msg.getMsgID(), true);
                                            BaseInfoBean bean = new BaseInfoBean();
                                            bean.setID(msg.getFromID());
                                            // The row content comes from
                                            // ChatMsgUtil.getChangeTextCmd instead of the raw
                                            // body.
                                            bean.setContent(ChatMsgUtil.getChangeTextCmd(msg, context));
                                            bean.setMsgId(msg.getMsgID());
                                            bean.setFeather(ChatMsgUtil.isFeathersMsg(msg));
                                            bean.setType((byte) 7);
                                            // Fills in the sender's avatar and name before the row
                                            // is listed.
                                            getPathAndName(bean);
                                            infos.add(bean);
                                        }
                                    }
                                }
                            }
                        }
                        // Only the reply that completes the key count notifies the caller.
                        if (searchMap.size() >= keySize) {
                            callBack.handleSuccess(null, null, null);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorInfo) {
                        TrackLog.save(ChatTalkSearchListActivity.class.getSimpleName() +
                                "_RequestHelper.searchDetailMessage()_handleFailure:" +
                                time_searchDetailMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_searchDetailMessage_start)
                        + "," + errorCode);
                        if (seq != searchSeq) {
                            return;
                        }
                        // A failed key still counts toward completion, so the UI updates with
                        // whatever the other keys found.
                        searchMap.put(key, false);
                        if (searchMap.size() >= keySize) {
                            // The caller learns of completion through handleSuccess even when this
                            // last reply was a failure.
                            callBack.handleSuccess(null, null, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Resolves the sender shown on a row from the bean's ID, which holds the message's fromID.
     * When no source is found, icon and name stay unset.
     */
    private void getPathAndName(BaseInfoBean bean) {
        if (bean != null) {
            long fromID = bean.getID();
            // In a group, the group member record is tried first.
            if (ChatMsgApi.isGroup(targetID)) {
                Member member = IMAPPClientManager.getInstance().
                        getIMAPPSDKClient().getMemberService().findItemByID(fromID);
                // With no member record, a contact lookup is made only when fromID is an app or
                // user ID; any other sender keeps a blank row.
                if (member != null || (!ChatMsgApi.isApp(fromID) && !ChatMsgApi.isUser(fromID))) {
                    if (member != null) {
                        bean.setIcon(member.getAvatar());
                        bean.setName(member.getName());
                    }
                } else {
                    Contact contact = RequestHelper.getContactInfo(fromID);
                    if (contact != null) {
                        bean.setIcon(contact.getAvatar());
                        String name = contact.getName();
                        if (TextUtils.isEmpty(name)) {
                            // An empty contact name falls back to the numeric ID, so a contact
                            // 10086 with no name shows "10086".
                            name = "" + fromID;
                        }
                        bean.setName(name);
                    }
                }
            } else {
                // In a one-to-one chat, the user's own messages take the avatar and name from the
                // account info.
                if (RequestHelper.isMyself(fromID)) {
                    bean.setIcon(RequestHelper.getAccountInfo().getAvatar());
                    bean.setName(RequestHelper.getAccountInfo().getName());
                } else {
                    Contact contact = RequestHelper.getContactInfo(fromID);
                    if (contact != null) {
                        bean.setIcon(contact.getAvatar());
                        String name = contact.getName();
                        if (TextUtils.isEmpty(name)) {
                            name = "" + fromID;
                        }
                        bean.setName(name);
                    }
                }
            }
        }
    }
}

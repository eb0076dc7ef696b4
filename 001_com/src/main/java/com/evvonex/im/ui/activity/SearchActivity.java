/*
 * Runs one search screen in one of five modes: local contact search, network contact search,
 * contact search started from a chat number, message search inside one conversation, and global
 * message search. The mode, query and conversation ID arrive as intent extras through the start
 * overloads and are read in setToolBar. The toolbar SearchView feeds typed or submitted text into
 * search, which clears the shared infos list and sends one RequestHelper query for the current
 * mode. Each callback refills infos and notifies the SearchAdapter. Tapping a row opens a profile
 * or chat, or switches a global result into a detail search of that conversation.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.databinding.ViewListBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.setting.GroupDataActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.SearchAdapter;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.EntInfo;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.MsgSearchProperty;
import com.evvonex.imsdk.bean.MsgSearchResult;
import com.evvonex.imsdk.bean.OrgGroupInfo;
import com.evvonex.imsdk.bean.OrgUserInfo;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.bean.SimpleSearchInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchActivity extends BaseBindingActivity {
    /**
     * These type values choose both which query search sends and how a tapped row is opened. A
     * caller passes one through start, and setToolBar falls back to TYPE_CONTACT_LOCAL_SEARCH when
     * none is given.
     */
    public static final int TYPE_CONTACT_LOCAL_SEARCH = 1;
    public static final int TYPE_CONTACT_NET_SEARCH = 2;
    public static final int TYPE_DETAIL_MSG_SEARCH = 3;
    public static final int TYPE_GLOBAL_MSG_SEARCH = 4;
    public static final int TYPE_CONTACT_FROM_CHAT_NUMBER = 9;

    /**
     * Intent extra keys that the start overloads write and that setToolBar and setListener read
     * back.
     */
    private static final String KEY_INFO = "key_info";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TARGET_ID = "targetID";
    private LinearLayout llRoot;
    private TextView resultTip, inputTip;
    private RecyclerView listView;
    private SearchAdapter infoAdapter;
    /**
     * The one list handed to the SearchAdapter. Each search clears it, and each callback appends
     * rows before calling notifyDataSetChanged.
     */
    private List<BaseInfoBean> infos = new ArrayList<>();

    /**
     * searchType changes while the screen is open: submitting switches local to global, typing
     * switches global back to local, and tapping a global row switches to detail.
     */
    private int searchType;
    private String key;
    private MenuItem searchMenu;
    private SearchView searchView;
    /**
     * The conversation a detail search covers. It comes from the intent extra (0 when absent) or
     * from a tapped global result.
     */
    private long targetID;
    /**
     * Cursor returned by the last global message search. search sets it back to 0 for every new
     * query.
     */
    private long nextTargetId;
    /**
     * Passed as the msgID of every detail search property.
     */
    private int nextMsgId;

    private ViewListBinding binding;

    /**
     * Sends no extras, so setToolBar falls back to local contact search and a null key, and
     * nothing is searched until the user types.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    /**
     * The key is searched at once in setListener and is also written into the search box by
     * searchViewInit.
     */
    public static void start(Activity activity, String key, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_INFO, key);
        activity.startActivity(intent);
    }

    /**
     * Sends no key, so a detail search of targetID runs only after the user types or submits text.
     */
    public static void start(Activity activity, int type, long targetID) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TARGET_ID, targetID);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    /**
     * Activity的启动过程：设置工具栏，并读取启动参数
     */
    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.action_search);
        Intent intent = getIntent();
        // An intent without the type extra gives local contact search.
        searchType = intent.getIntExtra(KEY_TYPE, TYPE_CONTACT_LOCAL_SEARCH);
        targetID = intent.getLongExtra(KEY_TARGET_ID, 0);
        // searchViewInit needs key to fill the search box later. setListener reads the same extra
        // again before starting the first search.
        key = getIntent().getStringExtra(KEY_INFO);
    }

    /**
     * Activity的启动过程：layout的填充
     */
    @Override
    protected void loadContentLayout() {
        // Passing true attaches the inflated list layout to contentLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_list, contentLayout, true);
    }

    /**
     * Activity的启动过程：find各种view
     */
    @Override
    protected void findViews() {
        llRoot = binding.llRoot;
        listView = binding.rcList;
        listView.setLayoutManager(new LinearLayoutManager(context));
        resultTip = binding.tvListTip;
        inputTip = binding.tvListSenior;
    }

    /**
     * Activity的启动过程：配置各种view的展示效果
     */
    @Override
    protected void setViews() {
        // Sets the background for the starting mode before any result arrives.
        resetView();
        // The tip text is set once here. The callbacks show the tip only when a search returns
        // nothing.
        resultTip.setText(R.string.fail_searchNull);
        // The null check keeps one adapter bound to infos, even if this step runs again.
        if (infoAdapter == null) {
            infoAdapter = new SearchAdapter(context, infos, searchType);
            listView.setAdapter(infoAdapter);
        }
    }

    /**
     * Activity的启动过程：监听事件
     */
    @Override
    protected void setListener() {
        // setContactListener does nothing while infoAdapter is null, so it needs setViews to have
        // created the adapter first.
        setContactListener();

        key = getIntent().getStringExtra(KEY_INFO);
        // Only a non-empty key from the intent starts a search at launch. Otherwise the list stays
        // empty until the user types.
        if (!TextUtils.isEmpty(key)) {
            search(key);
        }
    }


    /**
     * 列表项的点击监听
     **/
    private void setContactListener() {
        if (infoAdapter != null)
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void OnItemClick(int position, View view) {
                    // The row's mode comes from the adapter for that position, not from the
                    // activity's searchType.
                    int type = infoAdapter.getSearchType(position);
                    BaseInfoBean bean = infoAdapter.getInfoBean(position);
                    // searchView is set only in onCreateOptionsMenu, so this handler assumes the
                    // options menu has already been built.
                    searchView.clearFocus();
                    Utils.hideSoftInput(searchView.getContext(), searchView);
                    // For network and chat-number results, the kind of ID picks the page: user
                    // profile, public app page or group data. An ID that matches none of these
                    // opens nothing.
                    if (type == TYPE_CONTACT_NET_SEARCH
                            ||
                            TYPE_CONTACT_FROM_CHAT_NUMBER == type
                            ) {
                        if (ChatMsgApi.isUser(bean.getID())) {
                            PersonalInfoActivity.start(context, bean.getID());
                        } else if (ChatMsgApi.isApp(bean.getID())) {
                            PublicInfoActivity.start(context, bean.getID());
                        } else if (ChatMsgApi.isGroup(bean.getID())) {
                            GroupDataActivity.start(activity, bean.getID());
                        }

                    } else if (type == TYPE_CONTACT_LOCAL_SEARCH) {
                        // A local contact result opens the chat with that contact or group
                        // directly.
                        ChatActivity.start(activity, bean);
                    } else if (type == TYPE_DETAIL_MSG_SEARCH) {
                        // A message row opens its chat with a search extension built from that
                        // message's ID, with 0 as the second argument.
                        long msgId = infoAdapter.getMsgId(position);
                        ChatExtBean extBean = ChatExtBean.buildSearchExt(msgId, 0);
                        ChatActivity.start(activity, bean, extBean);
                    } else if (type == TYPE_GLOBAL_MSG_SEARCH) {
                        // Drill-down from global results: detail mode is set in both the activity
                        // and the adapter, and the background turns white. The tapped conversation
                        // ID becomes targetID, and the stored key is searched again for up to 40
                        // text messages. searchDetail clears infos itself, so the conversation
                        // list is replaced by matching messages.
                        searchType = TYPE_DETAIL_MSG_SEARCH;
                        resetView();
                        infoAdapter.resetSearchType(TYPE_DETAIL_MSG_SEARCH);
                        targetID = bean.getID();
                        searchDetail(key, targetID, nextMsgId, 40);
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    return false;
                }

            });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        searchMenu = menu.findItem(R.id.action_search);
        // Expands the search item at once, so the input field is open as soon as the screen shows.
        searchMenu.expandActionView();
        searchView = (SearchView) searchMenu.getActionView();
        MenuItemCompat.setOnActionExpandListener(searchMenu,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing the search view closes the whole activity instead of leaving
                        // a bare toolbar.
                        finish();
                        return true; // Return true to collapse actionBaseView
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand actionBaseView
                    }
                });
        // searchViewInit uses searchView, so it must run after getActionView has assigned it.
        searchViewInit();
        return true;
    }

    /**
     * 根据搜索类型设置背景色
     */
    private void resetView() {
        // Local contact and global message listings use transparent gray over a transparent
        // content layout. Network and detail listings use white, and the white branch leaves the
        // contentLayout background unchanged.
        if (searchType == TYPE_CONTACT_LOCAL_SEARCH || searchType == TYPE_GLOBAL_MSG_SEARCH) {
            contentLayout.setBackgroundResource(R.color.transparent);
            llRoot.setBackgroundResource(R.color.transparent_gray);
            listView.setBackgroundResource(R.color.transparent_gray);
        } else {
            llRoot.setBackgroundResource(R.color.white);
            listView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * 初始化编辑框的内容和监听
     */
    private void searchViewInit() {
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting in local mode widens the query to a global message search. Every
                // other mode keeps its type and just runs the query again.
                if (searchType == TYPE_CONTACT_LOCAL_SEARCH) {
                    searchType = TYPE_GLOBAL_MSG_SEARCH;
                    infoAdapter.resetSearchType(TYPE_GLOBAL_MSG_SEARCH);
                }

                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Network and chat-number modes never search while typing, only on submit.
                if (searchType != TYPE_CONTACT_NET_SEARCH
                        &&
                        searchType != TYPE_CONTACT_FROM_CHAT_NUMBER
                        ) {
                    // The threshold is two characters. For example, "a" empties the list and shows
                    // the input tip, while "ab" runs a search. A global mode drops back to local
                    // here, so editing after a submit returns to contact matches. Detail mode
                    // keeps its type and searches the same conversation.
                    if (newText.length() >= 2) {
                        inputTip.setVisibility(View.GONE);
                        if (searchType == TYPE_GLOBAL_MSG_SEARCH) {
                            searchType = TYPE_CONTACT_LOCAL_SEARCH;
                            infoAdapter.resetSearchType(TYPE_CONTACT_LOCAL_SEARCH);
                        }
                        search(newText);
                    } else {
                        infos.clear();
                        infoAdapter.notifyDataSetChanged();
                        inputTip.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });
        // Fills the box with the launch key, then drops focus and hides the keyboard so the
        // results are not covered.
        if (!TextUtils.isEmpty(key) && searchView != null) {
            SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            if (searchAutoComplete != null) {
                searchAutoComplete.setText(key);
            }
            searchView.clearFocus();
            Utils.hideSoftInput(searchView.getContext(), searchView);
        }
    }

    /**
     * 启动搜索
     */
    private void search(String key) {
        inputTip.setVisibility(View.GONE);
        // Clearing before the request means rows from the old query disappear while the new one is
        // pending.
        infos.clear();
        // A new query lists from the first conversation again, as the list is cleared.
        nextTargetId = 0;
        resultTip.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Stored so that the drill-down from a global row can search the same text inside the
        // chosen conversation.
        this.key = key;
        // Types 2 and 9 share the network contact query. A type outside the five constants leaves
        // the list cleared with no request sent.
        switch (searchType) {
            case TYPE_CONTACT_NET_SEARCH:
            case TYPE_CONTACT_FROM_CHAT_NUMBER:
                searchNetContact(key);
                break;
            case TYPE_CONTACT_LOCAL_SEARCH:
                searchContact(key);
                break;
            case TYPE_DETAIL_MSG_SEARCH:
                searchDetail(key, targetID, nextMsgId, 40);
                break;
            case TYPE_GLOBAL_MSG_SEARCH:
                searchGlobal(key, 40);
                break;
        }
    }

    private void searchNetContact(String key) {
        // The start time goes into a TrackLog line as start, end and elapsed milliseconds. The
        // failure line also appends the error code.
        final long time_searchFromNet_start = System.currentTimeMillis();
        RequestHelper.searchFromNet(key, new RequestCallBack<SearchResult, Void, Void>(true,
                context) {

            @Override
            public void handleSuccess(SearchResult result, Void reserved, Void reserved2) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchFromNet()_handleSuccess:" + time_searchFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchFromNet_start));
                final List<BaseInfoBean> infoList = searchResult2List(result);
                if (infoList != null && infoList.size() > 0) {

                    // Chat-number shortcut: when exactly one match is found, its page opens and
                    // this screen finishes, so the user never sees a one-row list. Two or more
                    // matches, or any count in plain network mode, are listed instead.
                    if (1 == infoList.size() && TYPE_CONTACT_FROM_CHAT_NUMBER == searchType) {//从发起聊天的地方搜索，并且结果只有一个
                        final BaseInfoBean bean = infoList.get(0);
                        if (ChatMsgApi.isUser(bean.getID())) {
                            PersonalInfoActivity.start(context, bean.getID());
                        } else if (ChatMsgApi.isApp(bean.getID())) {
                            PublicInfoActivity.start(context, bean.getID());
                        } else if (ChatMsgApi.isGroup(bean.getID())) {
                            GroupDataActivity.start(activity, bean.getID());
                        }
                        finish();
                        return;
                    }

                    infos.addAll(infoList);
                } else {
                    // An empty result hides the list and shows the "no result" tip set in
                    // setViews.
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchFromNet()_handleFailure:" + time_searchFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchFromNet_start) + "," + code);
                // Failure handling is left to RequestCallBack. The list stays as search cleared
                // it.
                super.handleFailure(code, msg);
            }

        });
    }

    private void searchDetail(String key, long targetID, int msgID, int count) {
        // Cleared again here because the drill-down from a global row calls searchDetail directly,
        // without going through search.
        infos.clear();
        MsgDetailSearchProperty property = new MsgDetailSearchProperty();
        property.setTargetID(targetID);
        property.setCount(count);
        // Only text messages are searched, and 0 is passed for both the start and end time.
        property.setMsgType(ChatMsgApi.TYPE_TEXT);
        property.setMsgID(msgID);
        property.setStartTime(0);
        property.setEndTime(0);

        final long time_searchDetailMessage_start = System.currentTimeMillis();
        RequestHelper.searchDetailMessage(key, property, new RequestCallBack<MsgDetailSearchResult, Void, Void>
                (true, context) {

            @Override
            public void handleSuccess(MsgDetailSearchResult result, Void reserved, Void reserved2) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchDetailMessage()_handleSuccess:" + time_searchDetailMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchDetailMessage_start));
                if (result != null) {
                    List<ChatMsg> chatMsgs = result.getMsgs();
                    for (ChatMsg chatMsg : chatMsgs) {
                        BaseInfoBean baseInfoBean = new BaseInfoBean();
                        // Each row takes the conversation ID from targetID and the text from the
                        // message body. The msgId is kept so a tap can jump to that message.
                        baseInfoBean.setID(chatMsg.getTargetID());
                        baseInfoBean.setContent(chatMsg.getBody());
                        baseInfoBean.setMsgId(chatMsg.getMsgID());
                        Map<Long, SimpleSearchInfo> infoMap = result.getInfoMap();
                        // The sender is looked up by fromID. A missing entry leaves name and icon
                        // unset, and an empty name falls back to the numeric sender ID, for
                        // example fromID 1024 shows "1024".
                        SimpleSearchInfo info = infoMap.get(chatMsg.getFromID());
                        if (info != null) {
                            baseInfoBean.setIcon(info.getAvatar());
                            baseInfoBean.setName(TextUtils.isEmpty(info.getName()) ? "" + chatMsg.getFromID() : info.getName());

                        }
                        infos.add(baseInfoBean);
                    }
                } else {
                    // Only a null result shows the tip. A non-null result with no messages leaves
                    // the list visible but empty.
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchDetailMessage()_handleFailure:" + time_searchDetailMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchDetailMessage_start) + "," + code);
                super.handleFailure(code, msg);
            }

        });
    }

    private void searchGlobal(String key, int count) {
        MsgSearchProperty property = new MsgSearchProperty();
        property.setMsgType(ChatMsgApi.TYPE_TEXT);
        property.setCount(count);
        // Passes the cursor kept from the previous global result; search resets it for each new
        // query.
        property.setTargetID(nextTargetId);
        property.setStartTime(0);
        property.setEndTime(0);
        final long time_searchMessage_start = System.currentTimeMillis();
        RequestHelper.searchMessage(key, property, new RequestCallBack<MsgSearchResult, Void, Void>(true,
                context) {

            @Override
            public void handleSuccess(MsgSearchResult result, Void reserved, Void reserved2) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchMessage()_handleSuccess:" + time_searchMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchMessage_start));
                if (result != null) {
                    // Stores the cursor the server returns for the current query. The next call to
                    // search resets it.
                    nextTargetId = result.getNextTargetID();
                    List<MsgSearchResult.MsgSearchInfo> list = result.getInfos();
                    for (MsgSearchResult.MsgSearchInfo info : list) {
                        SimpleSearchInfo simpleInfo = info.getSimpleInfo();
                        // Entries without summary info are skipped, so fewer rows than infos can
                        // be shown.
                        if (simpleInfo != null) {
                            BaseInfoBean baseInfoBean = new BaseInfoBean();
                            baseInfoBean.setID(info.getTargetID());
                            baseInfoBean.setIcon(simpleInfo.getAvatar());
                            baseInfoBean.setName(simpleInfo.getName());
                            // The row text is the match count followed by a localized suffix. For
                            // example, a count of 3 gives "3" plus the related_chats_num string.
                            baseInfoBean.setContent(info.getCount() + context.getString(R.string.related_chats_num));
                            infos.add(baseInfoBean);
                        }
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchMessage()_handleFailure:" + time_searchMessage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchMessage_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    private void searchContact(String key) {
        final long time_searchFromLocal_start = System.currentTimeMillis();
        // This local callback is built with false, while the network, detail and global callbacks
        // pass true.
        RequestHelper.searchFromLocal(key, new RequestCallBack<SearchResult, Void, Void>(false, context) {

            @Override
            public void handleSuccess(SearchResult result, Void reserved, Void reserved2) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchFromLocal()_handleSuccess:" + time_searchFromLocal_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchFromLocal_start));
                List<BaseInfoBean> infoList = searchResult2List(result);
                if (infoList != null && infoList.size() > 0) {
                    infos.addAll(infoList);
                } else {
                    listView.setVisibility(View.GONE);
                    resultTip.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(SearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchFromLocal()_handleFailure:" + time_searchFromLocal_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()
                        - time_searchFromLocal_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Flattens a contact search result into one list, tagging each row with a type byte in this
     * fixed order: users 1, groups 2, enterprises 3, organization groups 4, organization users 5,
     * enterprise apps 6. A null result or all-empty categories give an empty list, never null, so
     * callers take their "no result" branch.
     */
    private List<BaseInfoBean> searchResult2List(SearchResult result) {
        List<BaseInfoBean> list = new ArrayList<>();
        if (result != null) {
            List<User> users = result.getUsers();
            if (users != null && users.size() > 0) {
                BaseInfoBean baseInfoBean;
                for (User user : users) {
                    baseInfoBean = new BaseInfoBean();
                    baseInfoBean.setType((byte) 1);
                    baseInfoBean.setID(user.getID());
                    baseInfoBean.setName(user.getName());
                    baseInfoBean.setIcon(user.getAvatar());
                    list.add(baseInfoBean);
                }
            }

            List<TinyGroup> groups = result.getGroups();
            if (groups != null && groups.size() > 0) {
                BaseInfoBean baseInfoBean;
                for (TinyGroup group : groups) {
                    baseInfoBean = new BaseInfoBean();
                    baseInfoBean.setType((byte) 2);
                    baseInfoBean.setID(group.getID());
                    baseInfoBean.setName(group.getName());
                    baseInfoBean.setIcon(group.getAvatar());
                    list.add(baseInfoBean);
                }
            }

            List<EntInfo> entInfos = result.getEnterprises();
            if (entInfos != null && entInfos.size() > 0) {
                BaseInfoBean baseInfoBean;
                for (EntInfo entInfo : entInfos) {
                    baseInfoBean = new BaseInfoBean();
                    baseInfoBean.setType((byte) 3);
                    baseInfoBean.setID(entInfo.getEntID());
                    baseInfoBean.setName(entInfo.getFullName());
                    // Enterprise and organization-group rows carry an empty icon string.
                    baseInfoBean.setIcon("");
                    list.add(baseInfoBean);
                }
            }

            List<OrgGroupInfo> orgGroups = result.getOrgGroups();
            if (orgGroups != null && orgGroups.size() > 0) {
                BaseInfoBean baseInfoBean;
                for (OrgGroupInfo orgGroupInfo : orgGroups) {
                    baseInfoBean = new BaseInfoBean();
                    baseInfoBean.setType((byte) 4);
                    baseInfoBean.setID(orgGroupInfo.getOrgID());
                    baseInfoBean.setName(orgGroupInfo.getOrgName());
                    baseInfoBean.setIcon("");
                    list.add(baseInfoBean);
                }
            }

            // Organization users come grouped under string keys. Each group's users are appended
            // in the map's iteration order, and the key itself is not stored on the row.
            Map<String, List<OrgUserInfo>> orgUserMap = result.getOrgUserMap();
            if (orgUserMap != null && orgUserMap.size() > 0) {
                BaseInfoBean baseInfoBean;
                Set<Map.Entry<String, List<OrgUserInfo>>> entries = orgUserMap.entrySet();
                Iterator<Map.Entry<String, List<OrgUserInfo>>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<OrgUserInfo>> entry = iterator.next();
                    String key = entry.getKey();
                    List<OrgUserInfo> orgUserInfos = entry.getValue();

                    for (OrgUserInfo orgUserInfo : orgUserInfos) {
                        baseInfoBean = new BaseInfoBean();
                        baseInfoBean.setType((byte) 5);
                        baseInfoBean.setID(orgUserInfo.getUserID());
                        baseInfoBean.setName(orgUserInfo.getName());
                        baseInfoBean.setIcon(orgUserInfo.getUserHead());
                        list.add(baseInfoBean);
                    }
                }
            }

            List<EntAppInfo> apps = result.getEntApps();
            if (apps != null && apps.size() > 0) {
                BaseInfoBean baseInfoBean;
                for (EntAppInfo entAppInfo : apps) {
                    baseInfoBean = new BaseInfoBean();
                    // App rows use the app ID and name, so a tapped row's ID can be checked with
                    // ChatMsgApi.isApp in the click handler.
                    baseInfoBean.setType((byte) 6);
                    baseInfoBean.setID(entAppInfo.getAppID());
                    baseInfoBean.setName(entAppInfo.getAppName());
                    baseInfoBean.setIcon(entAppInfo.getAppIcon());
                    list.add(baseInfoBean);
                }
            }
        }
        // The returned list is new on every call, and callers copy its rows into infos with
        // addAll.
        return list;
    }
}

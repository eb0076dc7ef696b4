/*
 * Runs a full-screen search that, as the user types, looks up matching users, groups, organization
 * members and text messages and shows them in one list. Each edit calls searchData, which bumps
 * searchSeq and starts an asynchronous contact lookup and a message lookup. Every callback
 * compares the sequence number it captured with searchSeq and returns early when a newer edit has
 * started. The two lookups fill contactResult and msgResult, and each path ends in setSearchDate,
 * which merges them into the adapter's infos list, contacts first. Each section stops at three
 * real entries plus a "search more" entry, and enterTo turns a tapped entry into a chat, profile
 * or SearchMoreActivity screen based on the entry's type byte.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityMaintoolSearchBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.AddListActivity;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.setting.OrganizationInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.SearchLocalAdapter;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.MsgDetailSearchProperty;
import com.evvonex.imsdk.bean.MsgDetailSearchResult;
import com.evvonex.imsdk.bean.OrgGroupInfo;
import com.evvonex.imsdk.bean.OrgUserInfo;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MainToolSearchActivity extends BaseBindingActivity {

    private ActivityMaintoolSearchBinding binding;

    private RelativeLayout rl_overall_type; // 整体Type
    private LinearLayout llRoot;
    private TextView tv_overall_type_key; // 整体Type_Key
    private TextView tv_search_relative; //相关搜索

    private TextView tv_advance_search; // 高级搜索
    private ImageView iv_cleartext;

    private EditText et_search;
    private RecyclerView listView;
    private SearchLocalAdapter infoAdapter;
    /**
     * Backing list handed to the adapter once; it is only changed in place (clear/addAll) and then
     * notifyDataSetChanged is called, so the adapter keeps reading this same reference.
     */
    private List<BaseInfoBean> infos = new ArrayList<BaseInfoBean>();
    /**
     * Last non-empty typed text after StringUtil.removeSpace; every lookup uses it, and it is
     * passed on to SearchMoreActivity and AddListActivity.
     */
    private String inputKey;
    /**
     * Optional text from the "search_content" extra; showInput writes it into the search box,
     * which fires the TextWatcher and starts a search.
     */
    private String searchContent;

    /**
     * Opens the screen without a transition animation; the extra is only put when searchContent is
     * non-null, so setViews reads null otherwise and no prefill happens.
     */
    public static void start(Activity activity, String searchContent) {
        Intent intent = new Intent();
        intent.setClass(activity, MainToolSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (searchContent != null) {
            intent.putExtra("search_content", searchContent);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The base toolbar is hidden because the layout's searchTitle bar provides its own back
        // and clear buttons.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates straight into contentLayout (attach = true), so the binding's views are already
        // in the hierarchy when findViews runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_maintool_search, contentLayout, true);
    }

    @Override
    protected void findViews() {
        llRoot = binding.llRoot;
        listView = binding.rcList;
        // A RecyclerView lays nothing out without a layout manager, so it is set here, before the
        // adapter is attached in setViews.
        listView.setLayoutManager(new LinearLayoutManager(context));
        tv_search_relative = binding.tvSearchRelative;
        rl_overall_type = binding.rlOverallType;
        tv_overall_type_key = binding.tvOverallTypeKey;
        tv_advance_search = binding.tvAdvanceSearch;
        et_search = binding.searchTitle.etSearch;
        iv_cleartext = binding.searchTitle.ivCleartext;
    }

    @Override
    protected void setViews() {
        // Read before showInput posts its delayed runnable, which uses this value.
        searchContent = getIntent().getStringExtra("search_content");
        // The initial state shows only the "related search" entry; the result list, the advanced
        // row and the overall row stay hidden until a search returns something.
        resetView();
        tv_advance_search.setVisibility(View.GONE);
        rl_overall_type.setVisibility(View.GONE);
        tv_search_relative.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // The adapter is created only once and wraps infos itself, so later results reach the
        // screen by mutating infos rather than by replacing the adapter.
        if (infoAdapter == null) {
            // 相关result
            infoAdapter = new SearchLocalAdapter(context, infos, true);
            listView.setAdapter(infoAdapter);
        }
        showInput();
    }

    @Override
    protected void setListener() {
        // 高级搜索
        binding.setAdvanceSearchOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 高级本地搜索
                clearFocus();
                // Type byte 7 is the same value enterTo uses for message entries, so this opens
                // the message-result view for the current key; this screen then finishes.
                SearchMoreActivity.start(activity, inputKey,
                        (byte) 7, false);
                finish();
            }
        });
        // 整体Type
        binding.setOverallTypeOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearFocus();
                // Unlike the other entries, this screen is not finished, so returning from
                // AddListActivity comes back to the current results.
                AddListActivity.start(activity, inputKey);
            }
        });
        // 相关搜索
        binding.setSearchRelativeOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 进入相关搜索页面
                clearFocus();
                // Opens the related-search page and closes this screen; inputKey is not passed
                // here.
                SearchRelativeSumActivity.start(activity);
                finish();
            }
        });

        // 搜索监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves at least one character after removeSpace starts a fresh
                // search, so typing several characters fires several searches, and searchSeq
                // discards all but the last.
                String mInputContent = s.toString();
                String removeSpaceKey = StringUtil.removeSpace(mInputContent);
                if (removeSpaceKey.length() >= 1) {
                    rl_overall_type.setVisibility(View.VISIBLE);
                    // The overall row's title is the resource format string filled with the
                    // cleaned key.
                    tv_overall_type_key.setText(String.format(getString(R.string.seekmsgs_lv_type_overall_title), removeSpaceKey));
                    inputKey = removeSpaceKey;
                    searchData();
                } else {
                    // With nothing left to search, the list is cleared and every result row is
                    // hidden; no new search is started here.
                    infos.clear();
                    infoAdapter.notifyDataSetChanged();
                    rl_overall_type.setVisibility(View.GONE);
                    tv_overall_type_key.setText("");
                    tv_advance_search.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw text rather than the cleaned key, so the clear icon can be visible
                // while no search runs, for example when only spaces were typed.
                String bindDataStr = et_search.getText().toString();
                if (TextUtils.isEmpty(bindDataStr)) {
                    iv_cleartext.setVisibility(View.GONE);
                } else {
                    iv_cleartext.setVisibility(View.VISIBLE);
                }
            }
        });

        // Back button: the keyboard is hidden before finishing.
        binding.setFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                finish();
            }
        });
        binding.setClearOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires the TextWatcher, whose empty branch also hides the rows; the
                // explicit clear empties infos at once.
                et_search.setText("");
                infos.clear();
                infoAdapter.notifyDataSetChanged();
            }
        });
        // 头部监听
        binding.searchTitle.setTitleClearOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
                infos.clear();
                infoAdapter.notifyDataSetChanged();
            }
        });

        // Same back behaviour for the back button inside the search title bar.
        binding.searchTitle.setTitleFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocus();
                finish();
            }
        });
        setContactListener();
    }

    /**
     * Called before every navigation so the soft keyboard does not stay open over the next screen.
     */
    private void clearFocus() {
        et_search.clearFocus();
        Utils.hideSoftInput(context, et_search);
    }

    private void showInput() {
        // Focus, keyboard and prefill run 300 ms after setViews on a Handler; the context null
        // check skips the keyboard and prefill if context has become null by then. Setting
        // searchContent fires the TextWatcher, so a prefilled screen shows results without typing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.requestFocus();
                if (context != null) {
                    Utils.showSoftInput(context, null);
                    if (searchContent != null) {
                        et_search.setText(searchContent);
                    }
                }
            }
        }, 300);
    }

    /**
     * An entry whose ID is SEARCH_MORE_ID or whose name is SEARCH_MORE_NAME is a "search more"
     * marker. One is appended after the third real entry of a section, and tapping it opens that
     * section in SearchMoreActivity.
     */
    public static final String SEARCH_MORE_NAME = "search_more_item";
    public static final int SEARCH_MORE_ID = -1;
    /**
     * Number of real entries shown per section; the marker makes a full section four entries long.
     */
    public static final int SEARCH_MORE_MAX_COUNT = 3;

    /**
     * A tap hides the keyboard, then runs enterTo 200 ms later; the position is turned into a bean
     * only inside the runnable, so it reads whatever infos holds at that moment.
     */
    private void setContactListener() {
        if (infoAdapter != null) {
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void OnItemClick(final int position, View view) {
                    clearFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterTo(infoAdapter.getInfoBean(position));
                        }
                    }, 200);
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    // Long clicks are not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * A null bean, such as one the adapter returns for a position no longer present, does nothing.
     */
    private void enterTo(BaseInfoBean baseInfo) {
        if (baseInfo != null) {
            // 搜索更多
            if (baseInfo.getID() != SEARCH_MORE_ID
                    && !baseInfo.getName().equals(SEARCH_MORE_NAME)) {
                // Message entries carry the chat target as ID and the matching message ID, from
                // which the chat extension is built.
                if (baseInfo.getType() == 7) {
                    // 聊天记录
                    ChatActivity.start(activity, baseInfo, ChatExtBean.buildSeniorExt(baseInfo.getMsgId()));
                } else {
                    // An existing conversation wins over the entry type, so any user, group or
                    // member whose ID matches a conversation opens that chat directly.
                    List<Conversation> chatList = ConversationHelper.getList();
                    if (chatList != null) {
                        for (Conversation conversation : chatList) {
                            if (conversation.getID() == baseInfo.getID()) {
                                // 跳转到聊天界面
                                ChatActivity.start(activity, baseInfo);
                                return;
                            }
                        }
                    }
                    // Organization members (type 5) without a conversation open the organization
                    // profile; the two byte arguments are passed as they stand.
                    if (baseInfo.getType() == 5) {
                        // ENTERPRISE_TYPE_PERSON类型
                        OrganizationInfoActivity.start(context, baseInfo.getID(),
                                (byte) 0, (byte) 1);
                    } else if (ChatMsgApi.isApp(baseInfo.getID())) {
                        // 应用
                        PublicInfoActivity.start(context, baseInfo.getID());
                    } else {
                        // 联系人没有是陌生人
                        ChatActivity.start(activity, baseInfo);
                    }
                }
            } else {
                // 搜索更多
                SearchMoreActivity.start(activity, inputKey, baseInfo.getType(), false);
            }
        }
    }

    /**
     * The root and content use a semi-transparent grey while the list gets the solid base grey.
     */
    private void resetView() {
        contentLayout.setBackgroundResource(R.color.transparent_gray);
        llRoot.setBackgroundResource(R.color.transparent_gray);
        listView.setBackgroundResource(R.color.base_bg_gray);
    }

    /**
     * The counter is bumped before either lookup captures it. For example, typing "a" then "ab"
     * gives 1 then 2, and a late reply for "a" carries 1 and is ignored.
     */
    private void searchData() {
        searchSeq++;
        searchContact();
        searchMsg();
    }

    /**
     * Contact-side entries, in the order users, groups, organization members; cleared at the start
     * of each successful contact result.
     */
    private List<BaseInfoBean> contactResult = new ArrayList<BaseInfoBean>();
    /**
     * Message entries; cleared in searchMsg before its requests are issued.
     */
    private List<BaseInfoBean> msgResult = new ArrayList<BaseInfoBean>();
    /**
     * Search generation number shared by all callbacks; only callbacks whose captured value equals
     * it may touch the result lists.
     */
    private int searchSeq;

    private void searchContact() {
        SaveLog.save("MainToolSearchActivity searchContact begin", 0);
        // The start time is kept for the timing log lines in both callbacks.
        final long time_searchFromLocal_start = System.currentTimeMillis();
        final int seq = searchSeq;
        RequestHelper.searchFromLocal(inputKey, new RequestCallBack<SearchResult, Void, Void>() {
            @Override
            public void handleSuccess(SearchResult result, Void t1, Void t2) {
                TrackLog.save(MainToolSearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchFromLocal()_handleSuccess:"
                        + time_searchFromLocal_start + ","
                        + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_searchFromLocal_start));
                SaveLog.save("MainToolSearchActivity searchContact end", 0);
                // Stale results return before touching contactResult, so an older search cannot
                // overwrite a newer one.
                if (seq != searchSeq) {
                    return;
                }
                SearchResult2List(result);
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(MainToolSearchActivity.class.getSimpleName()
                        + "_RequestHelper.searchFromLocal()_handleFailure:"
                        + time_searchFromLocal_start + ","
                        + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_searchFromLocal_start) + ","
                        + code);
                if (seq != searchSeq) {
                    return;
                }
                // On failure the contacts are cleared but setSearchDate is not called, so the
                // shown list changes only when another path, such as the message search, refreshes
                // it.
                contactResult.clear();
            }
        });
    }

    /**
     * Builds contactResult from users, groups, organization-map members and then visible
     * organization-group users. Unless a newer search starts, every branch ends in one
     * setSearchDate call, either here or in the getVisibleOrgUsers callback.
     */
    private void SearchResult2List(SearchResult result) {
        // Cleared first, so each result replaces the previous contacts instead of appending to
        // them.
        contactResult.clear();
        // Captured again for the nested getVisibleOrgUsers callback; it equals the value the
        // caller has just checked.
        final int seq = searchSeq;
        SaveLog.save("MainToolSearchActivity SearchResult2List 001", 0);
        if (result == null) {
            setSearchDate();
        } else {
            // Hidden IDs, as judged by RequestHelper.isHidden, are skipped unless they also appear
            // in this list; messages use the same rule.
            List<Long> PasswordList = SettingConfig.getHiddenListByPassword();
            List<User> users = result.getUsers();
            // i walks the source list and j counts entries already added; each skip does j-- so
            // that the loop's j++ leaves j unchanged.
            int i = 0, j = 0;
            // 用户
            if (users != null && users.size() > 0) {
                // Example: users [A, null, B, C, D] give A (j 0), null skipped, B (j 1), C (j 2),
                // then D at j 3 becomes the marker, so the list reads A, B, C, more.
                for (i = 0, j = 0; i < users.size() && i >= 0; i++, j++) {
                    // Users without an object, a positive ID or a name are skipped and not
                    // counted.
                    if (users.get(i) == null
                            || users.get(i).getID() <= 0
                            || TextUtils.isEmpty(users.get(i).getName())) {
                        j--;
                        continue;
                    }
                    BaseInfoBean info = new BaseInfoBean();
                    // Hidden users are dropped before they can take one of the three slots.
                    if (RequestHelper.isHidden(users.get(i).getID())
                            && !PasswordList.contains(users.get(i).getID())) {
                        j--;
                        continue;
                    } else {
                        info.setType((byte) 1);
                        // j equal to 3 means three real users are already listed, so a fourth
                        // valid one becomes the type-1 marker and the loop ends; three or fewer
                        // valid users add no marker.
                        if (j == SEARCH_MORE_MAX_COUNT) {
                            info.setID(SEARCH_MORE_ID);
                            info.setName(SEARCH_MORE_NAME);
                            contactResult.add(info);
                            break;
                        }
                    }
                    info.setID(users.get(i).getID());
                    info.setName(users.get(i).getName());
                    info.setIcon(users.get(i).getAvatar());
                    info.setGender((byte) users.get(i).getGender());
                    contactResult.add(info);
                }
            }
            SaveLog.save("MainToolSearchActivity SearchResult2List 002", 0);
            List<TinyGroup> groups = result.getGroups();
            // 组
            if (groups != null && groups.size() > 0) {
                // Same counting for groups with type 2; i and j restart, so groups get their own
                // three slots.
                for (i = 0, j = 0; i < groups.size() && i >= 0; i++, j++) {
                    if (groups.get(i) == null
                            || groups.get(i).getID() <= 0
                            || TextUtils.isEmpty(groups.get(i).getName())) {
                        j--;
                        continue;
                    }
                    // Hidden groups follow the same password-list rule as users.
                    if (RequestHelper.isHidden(groups.get(i).getID())
                            && !PasswordList.contains(groups.get(i).getID())) {
                        j--;
                        continue;
                    }
                    BaseInfoBean info = new BaseInfoBean();
                    info.setType((byte) 2);
                    if (j == SEARCH_MORE_MAX_COUNT) {
                        info.setID(SEARCH_MORE_ID);
                        info.setName(SEARCH_MORE_NAME);
                        contactResult.add(info);
                        break;
                    }
                    info.setID(groups.get(i).getID());
                    info.setName(groups.get(i).getName());
                    info.setIcon(groups.get(i).getAvatar());
                    contactResult.add(info);
                }
            }
            SaveLog.save("MainToolSearchActivity SearchResult2List 003", 0);
            // orgUserCount counts valid members across all map values together, so one limit of
            // three applies to the whole organization section.
            Map<String, List<OrgUserInfo>> orgMap = result.getOrgUserMap();
            int orgUserCount = 0;
            if (orgMap != null && orgMap.size() > 0) {
                Set<Entry<String, List<OrgUserInfo>>> entry_org_set = orgMap.entrySet();
                Iterator<Entry<String, List<OrgUserInfo>>> iter_org = entry_org_set.iterator();
                while (iter_org.hasNext()) {
                    // The count only exceeds 3 after the marker was added, and this check then
                    // stops reading further map entries.
                    if (orgUserCount > SEARCH_MORE_MAX_COUNT) {
                        break;
                    }
                    Entry<String, List<OrgUserInfo>> entryGroup = iter_org.next();
                    List<OrgUserInfo> organizationInfos = entryGroup.getValue();
                    for (OrgUserInfo userInfo : organizationInfos) {
                        // Members without a positive user ID or a name are skipped before
                        // counting, so they never take a slot.
                        if (userInfo.getUserID() <= 0
                                || TextUtils.isEmpty(userInfo.getName())) {
                            continue;
                        }
                        orgUserCount++;

                        BaseInfoBean info = new BaseInfoBean();
                        info.setType((byte) 5);
                        // The fourth valid member becomes the type-5 marker, with an empty icon
                        // set, and ends this map entry's loop.
                        if (orgUserCount == SEARCH_MORE_MAX_COUNT + 1) {
                            info.setID(SEARCH_MORE_ID);
                            info.setName(SEARCH_MORE_NAME);
                            info.setIcon("");
                            contactResult.add(info);
                            break;
                        }
                        info.setID(userInfo.getUserID());
                        info.setName(userInfo.getName());
                        info.setIcon(userInfo.getUserHead());
                        contactResult.add(info);
                    }
                }
            }
            SaveLog.save("MainToolSearchActivity SearchResult2List 004", 0);
            // Only when the map did not fill the section. extOrgUserCount is the number of slots
            // left including the marker: for example 1 member found gives 3.
            if (orgUserCount <= SEARCH_MORE_MAX_COUNT) {
                int extOrgUserCount = 4 - orgUserCount;
                List<OrgGroupInfo> orgGroups = result.getOrgGroups();
                if (orgGroups != null && orgGroups.size() > 0) {
                    // Only groups with a positive ID and a non-empty organization name are
                    // queried.
                    List<Long> orgIds = new ArrayList<Long>();
                    for (i = 0; i < orgGroups.size(); i++) {
                        if (orgGroups.get(i).getGroupID() <= 0
                                || TextUtils.isEmpty(orgGroups.get(i).getOrgName())) {
                            continue;
                        }
                        orgIds.add(orgGroups.get(i).getGroupID());
                    }
                    if (orgIds.size() > 0) {
                        final long time_getVisibleOrgUsers_start = System.currentTimeMillis();
                        SaveLog.save("MainToolSearchActivity SearchResult2List 005", 0);
                        // Asynchronous; of the three maps returned only the per-group
                        // EnterpriseUserInfo lists are read.
                        RequestHelper.getVisibleOrgUsers(orgIds,
                                new RequestCallBack<Map<Long, byte[]>, Map<Long, List<OrganizationInfo>>, Map<Long, List<EnterpriseUserInfo>>>() {
                                    @Override
                                    public void handleSuccess(Map<Long, byte[]> t,
                                            Map<Long, List<OrganizationInfo>> t1, Map<Long, List<EnterpriseUserInfo>> data) {
                                        TrackLog.save(MainToolSearchActivity.class.getSimpleName()
                                                + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:"
                                                + time_getVisibleOrgUsers_start + ","
                                                + System.currentTimeMillis() + ","
                                                + (System.currentTimeMillis() - time_getVisibleOrgUsers_start));
                                        SaveLog.save("MainToolSearchActivity SearchResult2List 006", 0);
                                        // Stale replies stop here without touching contactResult
                                        // or the screen.
                                        if (seq != searchSeq) {
                                            return;
                                        }
                                        if (data != null && data.size() > 0) {
                                            // Flattens every group's users into one list, skipping
                                            // those without a positive ID or an English name.
                                            List<EnterpriseUserInfo> userSearchInfos = new ArrayList<EnterpriseUserInfo>();
                                            Set<Entry<Long, List<EnterpriseUserInfo>>> entry_user_set = data.entrySet();
                                            Iterator<Entry<Long, List<EnterpriseUserInfo>>> iter_user = entry_user_set.iterator();
                                            while (iter_user.hasNext()) {
                                                Entry<Long, List<EnterpriseUserInfo>> entryFa = iter_user.next();
                                                List<EnterpriseUserInfo> enserUserInfos = entryFa.getValue();
                                                if (enserUserInfos != null && enserUserInfos.size() > 0) {
                                                    for (EnterpriseUserInfo userInfo : enserUserInfos) {
                                                        if (userInfo.getUserID() <= 0
                                                                || TextUtils.isEmpty(userInfo.getEnName())) {
                                                            continue;
                                                        }
                                                        userSearchInfos.add(userInfo);
                                                    }
                                                }
                                            }
                                            if (userSearchInfos != null && userSearchInfos.size() > 0) {
                                                int i = 0, j = 0;
                                                for (i = 0, j = 0; i < userSearchInfos.size() && i >= 0; i++, j++) {
                                                    // Users without an email are skipped and, through
                                                    // j--, do not use a slot.
                                                    if (userSearchInfos.get(i) == null
                                                            || userSearchInfos.get(i).getUserID() <= 0
                                                            || TextUtils.isEmpty(userSearchInfos.get(i).getEnMail())) {
                                                        j--;
                                                        continue;
                                                    }
                                                    BaseInfoBean info = new BaseInfoBean();
                                                    info.setType((byte) 5);
                                                    // The marker replaces the entry that would reach the
                                                    // last slot. With orgUserCount 1 (ext 3) j 0 and 1
                                                    // are added and j 2 becomes the marker, giving three
                                                    // members plus more. With orgUserCount 3 (ext 1) the
                                                    // first valid user becomes the marker at once.
                                                    if (extOrgUserCount - j == 1) {
                                                        info.setID(SEARCH_MORE_ID);
                                                        info.setName(SEARCH_MORE_NAME);
                                                        contactResult.add(info);
                                                        break;
                                                    }
                                                    info.setID(userSearchInfos.get(i).getUserID());
                                                    info.setName(userSearchInfos.get(i).getEnName());
                                                    info.setIcon(userSearchInfos.get(i).getUserHead());
                                                    contactResult.add(info);
                                                }
                                            }
                                        }
                                        SaveLog.save("MainToolSearchActivity SearchResult2List 007", 0);
                                        // Refreshes with everything gathered, both when users were
                                        // found and when data was empty.
                                        setSearchDate();
                                    }

                                    @Override
                                    public void handleFailure(int code, String msg) {
                                        TrackLog.save(MainToolSearchActivity.class.getSimpleName()
                                                + "_RequestHelper.getVisibleOrgUsers()_handleFailure:"
                                                + time_getVisibleOrgUsers_start + ","
                                                + System.currentTimeMillis() + ","
                                                + (System.currentTimeMillis() - time_getVisibleOrgUsers_start) + ","
                                                + code);
                                        // The base failure handler runs before the stale check, so
                                        // it runs for stale replies too.
                                        super.handleFailure(code, msg);
                                        if (seq != searchSeq) {
                                            return;
                                        }
                                        SaveLog.save("MainToolSearchActivity SearchResult2List 007", 0);
                                        // A failed organization lookup still shows the users,
                                        // groups and members collected so far.
                                        setSearchDate();
                                    }
                                });
                    } else {
                        // No usable group IDs: show what was collected without a second request.
                        setSearchDate();
                    }
                } else {
                    setSearchDate();
                }
            } else {
                // The organization section is already full, so the group lookup is skipped.
                setSearchDate();
            }
        }
    }

    private void searchMsg() {
        SaveLog.save("MainToolSearchActivity searchMsg 001", 0);
        // Searches start with the typed key. When that key is a substring of the search_shark
        // string, the "&:flash" marker is searched too, and likewise "&:delete" for search_eraser,
        // so one to three requests are issued.
        ArrayList<String> keyList = new ArrayList<String>();
        keyList.add(inputKey);
        // 特殊关键字
        if (IMApp.getAppContext().getString(R.string.search_shark).contains(inputKey)) {
            keyList.add("&:flash");
        }
        if (context.getString(R.string.search_eraser).contains(inputKey)) {
            keyList.add("&:delete");
        }
        final int keySize = keyList.size();
        final int seq = searchSeq;
        // Cleared once before all requests; every key's callback appends to this same list.
        msgResult.clear();
        if (keySize > 0) {
            // searchMap records which keys have answered, true for success and false for failure;
            // when its size reaches keySize every request is done. searchMsgMap stops a message
            // that matches several keys from appearing twice.
            final Map<String, Boolean> searchMap = new HashMap<String, Boolean>();
            final Map<Long, Boolean> searchMsgMap = new HashMap<Long, Boolean>();
            MsgDetailSearchProperty BSearchProperty = new MsgDetailSearchProperty();
            // Every request uses the same property object with count 0 and text messages only.
            BSearchProperty.setCount(0);
            BSearchProperty.setMsgType(ChatMsgApi.TYPE_TEXT);// 文本消息
            SaveLog.save("MainToolSearchActivity searchMsg 002", 0);
            for (String key : keyList) {
                // The check runs as each request is issued; it only skips later keys if earlier
                // callbacks have already run and filled the section.
                if (msgResult.size() <= SEARCH_MORE_MAX_COUNT) {
                    SaveLog.save("MainToolSearchActivity searchMsg 003" + key, 0);
                    final long time_searchDetailMessage_start = System.currentTimeMillis();
                    RequestHelper.searchDetailMessage(key, BSearchProperty,
                            new RequestCallBack<MsgDetailSearchResult, Void, Void>() {
                                @Override
                                public void handleSuccess(MsgDetailSearchResult result, Void t1, Void t2) {
                                    TrackLog.save(MainToolSearchActivity.class.getSimpleName()
                                            + "_RequestHelper.searchDetailMessage()_handleSuccess:"
                                            + time_searchDetailMessage_start + ","
                                            + System.currentTimeMillis() + ","
                                            + (System.currentTimeMillis() - time_searchDetailMessage_start));
                                    SaveLog.save("MainToolSearchActivity searchMsg 004" + key, 0);
                                    if (seq != searchSeq) {
                                        return;
                                    }
                                    // The key is marked as answered before filtering, so even an
                                    // empty reply counts toward completion.
                                    searchMap.put(key, true);
                                    if (result != null) {
                                        List<ChatMsg> chatMsgList = result.getMsgs();
                                        if (chatMsgList != null && chatMsgList.size() > 0) {
                                            for (ChatMsg msg : chatMsgList) {
                                                // Messages whose target is hidden are dropped unless
                                                // the target is in the password list.
                                                List<Long> PasswordList = SettingConfig.getHiddenListByPassword();
                                                if (!(RequestHelper.isHidden(msg.getTargetID())
                                                        && !PasswordList.contains(msg.getTargetID()))) {
                                                    // Private messages and messages with activeType 1
                                                    // are never listed.
                                                    if (msg.getPrivateMsg() == 1
                                                            || msg.getActiveType() == 1) {
                                                        continue;
                                                    }
                                                    // 过滤消息类型
                                                    if (msg.getMsgType() == ChatMsgApi.TYPE_TEXT) {
                                                        String msgBody = msg.getBody();
                                                        // When the typed key is not part of either special
                                                        // word, a marker in the body is removed, and the
                                                        // message must still contain the key. For example
                                                        // "&:delete|allhi" searched with "del" becomes "hi"
                                                        // and is dropped, while "&:flashhello" with "hel" is
                                                        // kept. Only the first marker in the if/else order
                                                        // is removed.
                                                        if (!IMApp.getInstance().getString(R.string.search_shark).contains(inputKey)
                                                                && !context.getString(R.string.search_eraser).contains(inputKey)) {
                                                            if (msgBody.contains("&:flash")) {
                                                                msgBody = msgBody.replace("&:flash", "");
                                                                if (!msgBody.contains(key)) {
                                                                    continue;
                                                                }
                                                            } else if (msgBody.contains("&:delete|all")) {
                                                                msgBody = msgBody.replace("&:delete|all", "");
                                                                if (!msgBody.contains(key)) {
                                                                    continue;
                                                                }
                                                            } else if (msgBody.contains("&:delete|today")) {
                                                                msgBody = msgBody.replace("&:delete|today", "");
                                                                if (!msgBody.contains(key)) {
                                                                    continue;
                                                                }
                                                            }
                                                        }
                                                        // A message already added by another key's callback
                                                        // is skipped.
                                                        if (searchMsgMap.containsKey(msg.getMsgID())) {
                                                            continue;
                                                        }
                                                        searchMsgMap.put(msg.getMsgID(), true);
                                                        BaseInfoBean info = new BaseInfoBean();
                                                        info.setType((byte) 7);
                                                        // With three messages already listed, the next one
                                                        // becomes the type-7 marker.
                                                        if (msgResult.size() == SEARCH_MORE_MAX_COUNT) {
                                                            info.setID(SEARCH_MORE_ID);
                                                            info.setName(SEARCH_MORE_NAME);
                                                            msgResult.add(info);
                                                            break;
                                                        }
                                                        // After the marker is in place the size is 4, so a
                                                        // later key's callback reaches the else branch and
                                                        // stops at once.
                                                        if (msgResult.size() < SEARCH_MORE_MAX_COUNT) {
                                                            info.setID(msg.getTargetID());
                                                            // Content comes from ChatMsgUtil; the ID is the chat
                                                            // target, which getPathAndName then turns into a
                                                            // display name and icon.
                                                            info.setContent(ChatMsgUtil.getChangeTextCmd(msg, context));
                                                            info.setMsgId(msg.getMsgID());
                                                            info.setFeather(ChatMsgUtil.isFeathersMsg(msg));
                                                            getPathAndName(info);
                                                            msgResult.add(info);
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Refreshes when every key has answered or the section is full
                                    // (three plus marker). A full section on the first key and a
                                    // later final answer can therefore both call setSearchDate.
                                    if (searchMap.size() >= keySize
                                            || msgResult.size() == 4) {
                                        setSearchDate();
                                    }
                                }

                                @Override
                                public void handleFailure(int code, String msg) {
                                    TrackLog.save(MainToolSearchActivity.class.getSimpleName()
                                            + "_RequestHelper.searchDetailMessage()_handleFailure:"
                                            + time_searchDetailMessage_start + ","
                                            + System.currentTimeMillis() + ","
                                            + (System.currentTimeMillis() - time_searchDetailMessage_start) + ","
                                            + code);
                                    if (seq != searchSeq) {
                                        return;
                                    }
                                    // A failed key still counts as answered, so the remaining keys
                                    // can still complete the search.
                                    searchMap.put(key, false);
                                    if (searchMap.size() >= keySize
                                            || msgResult.size() == 4) {
                                        setSearchDate();
                                    }
                                }
                            });
                } else {
                    break;
                }
            }
        } else {
            setSearchDate();
        }
    }

    /**
     * Fills name and icon from the target ID in this order: the user's own PC, then app, then
     * group, then contact. App, group and contact fall back to the ID as text when the name is
     * empty; a missing contact or group leaves the fields unset.
     */
    private void getPathAndName(BaseInfoBean info) {
        if (info != null) {
            long targetId = info.getID();
            if (RequestHelper.isMyPC(targetId)) {
                info.setName(getString(R.string.pc));
            } else if (ChatMsgApi.isApp(targetId)) {
                Contact contact = RequestHelper.getContactInfo(targetId);
                if (contact != null) {
                    info.setIcon(contact.getAvatar());
                    String nickName = TextUtils.isEmpty(contact.getName()) ?
                            (targetId + "") : contact.getName();
                    info.setName(nickName);
                }
            } else if (ChatMsgApi.isGroup(targetId)) {
                Group group = RequestHelper.getGroupInfo(targetId);
                if (group != null) {
                    info.setIcon(group.getAvatar());
                    String nickName = TextUtils.isEmpty(group.getName()) ?
                            (targetId + "") : group.getName();
                    info.setName(nickName);
                }
            } else {
                Contact contact = RequestHelper.getContactInfo(targetId);
                if (contact != null) {
                    info.setGender((byte) contact.getGender());
                    info.setIcon(contact.getAvatar());
                    String nickName = TextUtils.isEmpty(contact.getName()) ?
                            (targetId + "") : contact.getName();
                    info.setName(nickName);
                }
            }
        }
    }

    /**
     * The two result lists are copied now, contacts before messages, and only the copy reaches the
     * UI. For example, four contact entries and two messages give six rows.
     */
    private void setSearchDate() {
        SaveLog.save("MainToolSearchActivity dismissLoadingDialog 001", 0);
        final List<BaseInfoBean> searchList = new ArrayList<BaseInfoBean>();
        if (contactResult != null && contactResult.size() > 0) {
            searchList.addAll(0, contactResult);
        }
        if (msgResult != null && msgResult.size() > 0) {
            searchList.addAll(msgResult);
        }
        // new Handler() uses the calling thread's Looper, so the swap runs as a later message on
        // that thread, after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // infos is replaced as a whole each time, so a refresh never mixes old and new
                // results.
                infos.clear();
                if (searchList != null && searchList.size() > 0) {
                    infos.addAll(searchList);
                    tv_advance_search.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                    // The advanced row stays hidden in both branches; only the list's visibility
                    // depends on whether anything was found.
                    tv_advance_search.setVisibility(View.GONE);
                }
                SaveLog.save("MainToolSearchActivity notifyDataSetChanged 001", 0);
                infoAdapter.notifyDataSetChanged();
            }
        });

    }

}

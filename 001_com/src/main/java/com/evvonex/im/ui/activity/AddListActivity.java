/*
 * Runs a network search for users, groups, enterprises, organisations, organisation members and
 * enterprise apps, shows every hit in one list, and opens a detail screen when an entry is tapped.
 * A search term can arrive in the start intent: setToolBar reads it and setViews searches it at
 * once. Later searches come from the keyboard's search action. searchNetContact calls
 * RequestHelper.searchFromNet and flattens the SearchResult with searchResult2List into the shared
 * infos list that SearchAdapter draws, then switches between the list and the no-result tip. A
 * head-update listener is registered in setListener and removed in onDestroy, and it keeps avatars
 * in that list current.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.ActivityAddListBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.setting.GroupDataActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.SearchAdapter;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.EntInfo;
import com.evvonex.imsdk.bean.OrgGroupInfo;
import com.evvonex.imsdk.bean.OrgUserInfo;
import com.evvonex.imsdk.bean.SearchResult;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddListActivity extends BaseBindingActivity {

    private LinearLayout llRoot;

    private ImageView ivCleartext;
    /**
     * Search term from the KEY_INFO extra; it is null or empty when the screen is opened without
     * one, and then no search starts on entry.
     */
    private String key;
    private EditText etFriendSearch;
    private RecyclerView listView;
    /**
     * This single list instance is handed to SearchAdapter, so every change is made in place and
     * followed by notifyDataSetChanged rather than by assigning a new list.
     */
    private List<BaseInfoBean> infos;
    private SearchAdapter infoAdapter;
    private LinearLayout resultTip;
    /**
     * Held in a field so the same instance can be passed to the unregister call in onDestroy.
     */
    private HeadUpdateListener headUpdateListener;
    private static final String KEY_INFO = "key_info";
    private TextView tvFriendCancel;
    private TextView tvSearchResult;
    private ActivityAddListBinding binding;
    public static final int TYPE_CONTACT_NET_SEARCH = 2;   // 网络查找


    /**
     * infos is created here so that it already exists when setViews passes it to the adapter.
     */
    public AddListActivity() {
        infos = new ArrayList<>();
    }

    /**
     * Pass null or an empty string to open an empty search box without searching.
     */
    public static void start(Activity activity, String info) {
        Intent intent = new Intent();
        intent.setClass(activity, AddListActivity.class);
        intent.putExtra(KEY_INFO, info);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        key = getIntent().getStringExtra(KEY_INFO);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates with attachToRoot true, so the layout is added to contentLayout directly and
        // binding exposes its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        llRoot = binding.llRoot;
        listView = binding.rcList;
        // A RecyclerView lays out nothing without a layout manager.
        listView.setLayoutManager(new LinearLayoutManager(context));

        resultTip = binding.llFriendNoResult;

        etFriendSearch = binding.etFriendSearch;
        ivCleartext = binding.ivCleartext;

        tvFriendCancel = binding.tvFriendCancel;
        tvSearchResult = binding.tvSearchResult;

    }

    @Override
    protected void setViews() {
        llRoot.setBackgroundResource(R.color.white);
        listView.setBackgroundResource(R.color.white);

        // The adapter is created only once, and setContactListener attaches the click handler only
        // when this adapter already exists.
        if (infoAdapter == null) {
            infoAdapter = new SearchAdapter(context,
                    infos, TYPE_CONTACT_NET_SEARCH);
            listView.setAdapter(infoAdapter);
        }
        // A prefilled term is put in the box with the cursor at its end, the clear icon is shown,
        // the search runs, and the keyboard is dismissed.
        if (!TextUtils.isEmpty(key)) {
            etFriendSearch.setText(key);
            etFriendSearch.setSelection(key.length());
            ivCleartext.setVisibility(View.VISIBLE);
            searchNetContact(key);
            clearFocus();
        }
    }

    @Override
    protected void setListener() {
        setSearchListener();
        setContactListener();
        setHeadListener();

        // Clear resets the screen: the result list is emptied and hidden, the text and clear icon
        // go, and the no-result tip is shown.
        binding.setClearOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infos.clear();
                tvSearchResult.setVisibility(View.GONE);
                etFriendSearch.setText("");
                ivCleartext.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.GONE);
                resultTip.setVisibility(View.VISIBLE);
            }
        });
        // The keyboard is hidden before the activity finishes.
        binding.setCancelOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                finish();
            }
        });


    }

    private void setHeadListener() {
        // Scans for the first entry whose ID matches and replaces its icon; the scan stops there,
        // so a later entry with the same ID keeps its old icon. The adapter is refreshed even when
        // nothing matched.
        headUpdateListener = new HeadUpdateListener() {
            @Override
            public void onUpdate(long targetId, String avart) {
                for (int i = 0; i < infos.size(); i++) {
                    if (infos.get(i).getID() == targetId) {
                        infos.get(i).setIcon(avart);
                        break;
                    }
                }
                infoAdapter.notifyDataSetChanged();
            }
        };
        // Registered with true; onDestroy passes false with the same instance to stop the updates.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, headUpdateListener);
    }

    private void setSearchListener() {
        etFriendSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware search key; event can be null
                // for IME actions, hence the null check. Empty text still consumes the action but
                // starts no search, and any other action returns false so default handling goes
                // on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    String searchContent = etFriendSearch.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        searchNetContact(searchContent);
                    }
                    return true;
                }
                return false;
            }
        });
        etFriendSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only toggles the clear icon; a search starts only from the search action
                // or a prefilled term.
                String searchContent = etFriendSearch.getText().toString();

                if (TextUtils.isEmpty(searchContent)) {
                    ivCleartext.setVisibility(View.INVISIBLE);
                } else {
                    ivCleartext.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setContactListener() {
        // Nothing is attached if the adapter has not been created yet.
        if (infoAdapter != null) {
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View view) {
                    BaseInfoBean info = infoAdapter.getInfoBean(position);
                    clearFocus();
                    // The tapped ID is tested as user, then app, then group, opening the matching
                    // detail screen; an ID none of the three checks accepts opens nothing, though
                    // the keyboard is still hidden.
                    if (ChatMsgApi.isUser(info.getID())) {
                        PersonalInfoActivity.start(context, info.getID());

                    } else if (ChatMsgApi.isApp(info.getID())) {
                        PublicInfoActivity.start(context, info.getID());

                    } else if (ChatMsgApi.isGroup(info.getID())) {
                        GroupDataActivity.start(activity, info.getID());
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }

    private void clearFocus() {
        etFriendSearch.clearFocus();
        Utils.hideSoftInput(context, etFriendSearch);
    }

    private void searchNetContact(String key) {
        // The start time is captured so that both callbacks can log start, end and elapsed
        // milliseconds, e.g. a start at 1000 and a reply at 1350 logs "...:1000,1350,350".
        long time_searchFromNet_start=System.currentTimeMillis();
        RequestHelper.searchFromNet(
                key,
                new RequestCallBack<SearchResult, Void, Void>(true, context, getString(R.string.add_friend_or_group_loading)) {
                    @Override
                    public void handleSuccess(SearchResult searchResult, Void aVoid, Void aVoid2) {
                        TrackLog.save(AddListActivity.class.getSimpleName()+"_RequestHelper.searchFromNet()_handleSuccess:" + time_searchFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()-time_searchFromNet_start));
                        // Each successful search replaces the earlier results instead of appending
                        // to them.
                        infos.clear();

                        List<BaseInfoBean> infoList = searchResult2List(searchResult);
                        // Any hits show the result header and list and hide the tip; no hits do
                        // the reverse.
                        if (infoList != null && infoList.size() > 0) {
                            infos.addAll(infoList);
                            tvSearchResult.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            resultTip.setVisibility(View.GONE);
                        } else {
                            tvSearchResult.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            resultTip.setVisibility(View.VISIBLE);
                        }

                        infoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(AddListActivity.class.getSimpleName()+"_RequestHelper.searchFromNet()_handleFailure:" + time_searchFromNet_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()-time_searchFromNet_start) + "," + code);
                        super.handleFailure(code, msg);
                        // On failure the previous results stay in the list and remain visible.
                        // With no previous results, the no-result tip is shown instead.
                        infoAdapter.notifyDataSetChanged();
                        boolean hasResults = !infos.isEmpty();
                        listView.setVisibility(hasResults ? View.VISIBLE : View.GONE);
                        resultTip.setVisibility(hasResults ? View.GONE : View.VISIBLE);
                    }
                });
    }

    /**
     * Flattens the result into one list in a fixed order, users, groups, enterprises, org groups,
     * org members, apps, tagging each with type 1 to 6 by source. A null result or null or empty
     * sublists add nothing, so the returned list is never null. Example: two users and one app
     * give types [1, 1, 6].
     */
    private List<BaseInfoBean> searchResult2List(SearchResult list) {

        List<BaseInfoBean> result = new ArrayList<>();
        BaseInfoBean info = null;

        if (list != null) {

            List<User> users = list.getUsers();

            if (users != null && users.size() > 0) {

                for (User userBean : users) {
                    info = new BaseInfoBean();
                    info.setType((byte) 1);
                    info.setID(userBean.getID());
                    info.setName(userBean.getName());
                    info.setIcon(userBean.getAvatar());
                    result.add(info);
                }
            }

            List<TinyGroup> groups = list.getGroups();

            if (groups != null && groups.size() > 0) {

                for (TinyGroup groupBean : groups) {
                    info = new BaseInfoBean();
                    info.setType((byte) 2);
                    info.setID(groupBean.getID());
                    info.setName(groupBean.getName());
                    info.setIcon(groupBean.getAvatar());
                    result.add(info);
                }

            }

            List<EntInfo> entInfos = list.getEnterprises();

            if (entInfos != null && entInfos.size() > 0) {

                for (EntInfo entInfo : entInfos) {
                    info = new BaseInfoBean();
                    info.setType((byte) 3);
                    info.setID(entInfo.getEntID());
                    info.setName(entInfo.getFullName());
                    // Enterprise entries, like org-group entries below, get an empty icon.
                    info.setIcon("");
                    result.add(info);
                }
            }

            List<OrgGroupInfo> orgGroups = list.getOrgGroups();

            if (orgGroups != null && orgGroups.size() > 0) {

                for (OrgGroupInfo orgGroupInfo : orgGroups) {
                    info = new BaseInfoBean();
                    info.setType((byte) 4);
                    info.setID(orgGroupInfo.getOrgID());
                    info.setName(orgGroupInfo.getOrgName());
                    info.setIcon("");
                    result.add(info);
                }
            }

            Map<String, List<OrgUserInfo>> orgUserMap = list.getOrgUserMap();

            if (orgUserMap != null && orgUserMap.size() > 0) {

                // Map keys are not used; the members of every entry are appended in the map's
                // iteration order.
                for (Map.Entry<String, List<OrgUserInfo>> entry : orgUserMap.entrySet()) {

                    String key = entry.getKey();
                    List<OrgUserInfo> orgUserInfos = entry.getValue();

                    for (OrgUserInfo orgUser : orgUserInfos) {
                        info = new BaseInfoBean();
                        info.setType((byte) 5);
                        info.setID(orgUser.getUserID());
                        info.setName(orgUser.getName());
                        info.setIcon(orgUser.getUserHead());
                        result.add(info);
                    }
                }
            }

            List<EntAppInfo> apps = list.getEntApps();

            if (apps != null && apps.size() > 0) {

                for (EntAppInfo entApp : apps) {
                    info = new BaseInfoBean();
                    info.setType((byte) 6);
                    info.setID(entApp.getAppID());
                    info.setName(entApp.getAppName());
                    info.setIcon(entApp.getAppIcon());
                    result.add(info);
                }
            }
        }

        return result;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the head-update listener registered in setHeadListener.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, headUpdateListener);
    }
}

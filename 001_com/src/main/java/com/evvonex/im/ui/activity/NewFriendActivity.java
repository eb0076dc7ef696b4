/*
 * Shows contact recommendations built from the phone book and lets the user filter them, open a
 * chat, view a profile or start an add-friend check. initDate sets up the adapter and registers a
 * ProfileManager listener. If no query is running, it posts the cached phone list through
 * RequestHelper.postContact, or asks ProfileManager for a new list when the cache is empty. Server
 * results replace recommendContactsList, which is the full list; searches give the adapter
 * separate filtered lists and leave the full list as it is. Contact-change and avatar listeners
 * are registered in setListener and removed in onDestroy. Returning from a profile with the
 * success code posts the phone list again, then scrolls to the added user or runs the current
 * search again.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ActivityNewFriendBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.adapter.ContactAdapter;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.NewFriendUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.listener.HeadUpdateListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * " 新的好友" 界面
 */
public class NewFriendActivity extends BaseBindingActivity {

    /**
     * Holds the inflated layout; findViews reads every child view from it, so the layout must be
     * inflated before findViews runs.
     */
    private ActivityNewFriendBinding binding;
    private RecyclerView lv_contact;
    private LinearLayout no_recommend;
    /**
     * The full recommendation list. Each server result replaces it as a whole; clearing the search
     * or refreshing shows this list again.
     */
    private List<RecommendContact> recommendContactsList = new ArrayList<>();
    private ContactAdapter adapter;
    /**
     * Verification type from the last getVerifyType success, or 0 before any. notifyItemChange
     * reads it to choose the local status value.
     */
    private byte verifyType;
    /**
     * Kept so onDestroy can unregister it; each initDate call replaces it with a new instance.
     */
    private ProfileManager.IQueryListener queryListener;
    private EditText search_et;
    private ImageView img_clearText;
    /**
     * SEARCH_ALL matches phone or name and is used on submit; SEARCH_NUMBER matches only the phone
     * and is used while typing.
     */
    private final int SEARCH_ALL = 1;
    private final int SEARCH_NUMBER = 2;
    private TextView tv_empty_tips;
    /**
     * The last text in the box; doNewFriendDataReFresh uses it to run the search again on fresh
     * data.
     */
    private String searchContent = "";
    /**
     * Used both as the request code for the profile screen and as the result code onActivityResult
     * expects.
     */
    public static final int ADD_FRIEND_SUCCEED_VERIFY_CODE = 1;

    public NewFriendActivity() {
    }

    public static void start(Context context) {
        Intent sIntent = new Intent(context, NewFriendActivity.class);
        context.startActivity(sIntent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates straight into the base class's contentLayout, because the last argument is
        // true.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_new_friend, contentLayout, true);
    }


    @Override
    protected void findViews() {
        lv_contact = binding.idLvContact;
        no_recommend = binding.resultEmpty.llEmpty;
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        tv_empty_tips = binding.resultEmpty.tvEmptyTips;
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.string_contact_new_friend), 0);
    }

    @Override
    protected void setListener() {
        // Creates the adapter before the clear button and search handlers below use it.
        initDate();
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also fires the text watcher, and with empty text doSearch already shows
                // the full list again. The lines after set the same state directly.
                search_et.setText("");
                adapter.setRecommends(recommendContactsList);
                if (recommendContactsList.size() > 0) {
                    showEmptyTip(false);
                } else {
                    showEmptyTip(true);
                }

            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions usually arrive with a null event, so the null check lets either the
                // IME search action or a hardware search key start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                    NewFriendActivity.this.searchContent = search_et.getText().toString();
                    // A submitted search matches names as well as phone numbers.
                    doSearch(searchContent, SEARCH_ALL);
                    // Returning true consumes the action, so the IME does not handle it too.
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters by phone number only. For example, typing "138" keeps
                // only rows whose phone contains "138"; a name containing it shows only after
                // submitting.
                NewFriendActivity.this.searchContent = search_et.getText().toString();
                doSearch(searchContent, SEARCH_NUMBER);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_et.getText().toString().equals("")) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the edit box does not
                    // resize.
                    img_clearText.setVisibility(View.INVISIBLE);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });
        //添加 返回事件
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftInput(context, search_et);
                finish();
            }
        });
        // Registered with true; onDestroy calls the same methods with false.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().observeListener(listChangeListener, true);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, listenerHead);
    }

    /**
     * 头像更新监听
     */
    private HeadUpdateListener listenerHead = new HeadUpdateListener() {
        // Updates the first recommendation whose contact ID matches. The adapter is given the list
        // again even if nothing matched.
        @Override
        public void onUpdate(long targetId, String avart) {
            for (int i = 0; i < recommendContactsList.size(); i++) {
                if (recommendContactsList.get(i).getContact().getID() == targetId) {
                    recommendContactsList.get(i).getContact().setAvatar(avart);
                    break;
                }
            }
            adapter.setRecommends(recommendContactsList);
        }
    };

    /**
     * 用户信息更新监听模块；
     */
    private ListChangeListener listChangeListener = new ListChangeListener() {
        @Override
        public void notifyItemChange(int type, ItemModel itemModel) {
            // Maps change type to a local status: type 1 stores 3 when verifyType is 1 and 1
            // otherwise, type 3 stores 2. Other types store nothing but still reload.
            if (type == 1) {
                if (verifyType == 1) {
                    NewFriendUtils.upDateLocal((byte) 3, itemModel.getID());
                } else {
                    NewFriendUtils.upDateLocal((byte) 1, itemModel.getID());
                }
            } else if (type == 3) {
                NewFriendUtils.upDateLocal((byte) 2, itemModel.getID());
            }
            if (adapter != null) {
                //可以进行优化，不必每次都添加；
                initDate();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void notifyDataChange() {

        }
    };

    private void initDate() {
        // The same adapter is kept across calls; only its listeners are installed again.
        if (adapter == null) {
            adapter = new ContactAdapter(this);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Reads the adapter's current list, which may be a search result, so the position
                // matches the row actually shown.
                List<RecommendContact> recommendContacts = adapter.getRecommends();
                if (recommendContacts != null && recommendContacts.size() > 0) {
                    if (recommendContacts.size() > position) {
                        RecommendContact recommendContact = recommendContacts.get(position);
                        // Friends (getIsBuddy() == 1) whose ID is not hidden open a chat. Every
                        // other case opens the profile screen and waits for its result.
                        if (recommendContact != null && recommendContact.getIsBuddy() == 1 && !AppUtils.isCurrentHidden(recommendContact.getContact().getID())) {
                            Contact contact = RequestHelper.getContactInfo(recommendContact.getContact().getID());
                            if (contact != null) {
                                ChatActivity.start(activity, BaseInfoBean.contact2BaseInfo(contact));
                            }
                        } else {
                            Intent intent = new Intent(NewFriendActivity.this, PersonalInfoActivity.class);
                            intent.putExtra("userID", recommendContact.getContact().getID());
                            // The result comes back in onActivityResult, which refreshes the list
                            // when the friend was added.
                            startActivityForResult(intent, ADD_FRIEND_SUCCEED_VERIFY_CODE);
                        }
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_contact.setLayoutManager(layoutManager);
        lv_contact.setItemAnimator(new DefaultItemAnimator());
        // An adapter is attached only after the first call, so the divider is added once;
        // addItemDecoration would otherwise add another divider on each reload.
        if (lv_contact.getAdapter() == null) {
            lv_contact.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        }
        lv_contact.setAdapter(adapter);
        adapter.setiContact(new ContactAdapter.IContact() {
            @Override
            public void addFriend(RecommendContact recommendContact) {
                // Start time for the TrackLog line, which records start, end and elapsed
                // milliseconds.
                final long time_getVerifyType_start = System.currentTimeMillis();
                RequestHelper.getVerifyType(recommendContact.getContact().getID(), new RequestCallBack<ContactVerifyType, Void, Void>(true, context) {
                    @Override
                    public void handleSuccess(ContactVerifyType contactVerifyType, Void aVoid, Void aVoid2) {
                        TrackLog.save(NewFriendActivity.class.getSimpleName()+"_RequestHelper.getVerifyType()_handleSuccess:"+time_getVerifyType_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getVerifyType_start));
                        if (contactVerifyType != null) {
                            // A null response keeps the previous verifyType.
                            verifyType = contactVerifyType.getType();
                        }
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(NewFriendActivity.class.getSimpleName()+"_RequestHelper.getVerifyType()_handleFailure:"+time_getVerifyType_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getVerifyType_start+","+code));
                        // Passes the failure on to the callback's default handling.
                        super.handleFailure(code, msg);
                    }
                });
            }
        });


        queryListener = new ProfileManager.IQueryListener() {
            @Override
            public void querySuccess(List<PhoneBookContact> phoneList) {
                if (phoneList != null && phoneList.size() <= 0) {
                }
            }

            @Override
            public void saveToFile(List<PhoneBookContact> targetList) {

            }

            @Override
            public void saveSuccess(String str) {

            }

            @Override
            public void postContactResult(List<RecommendContact> recommendList) {
                // A null list becomes empty. Unlike in initData, this list is shown as delivered:
                // it is not sorted or saved, and the user's own account is not removed.
                recommendContactsList = recommendList != null ? recommendList : new ArrayList<RecommendContact>();
                adapter.setRecommends(recommendContactsList);
                //判断是否有推荐列表；
                if (recommendContactsList.size() > 0) {
                    showEmptyTip(false);
                } else {
                    showEmptyTip(true);
                }
            }
        };
        // Registers before the check below so the listener is in place for results ProfileManager
        // delivers later.
        ProfileManager.registerPhoneListener(queryListener);
        // While a query is running nothing more is done here. When idle, a non-empty cached list
        // is posted, and a null or empty cache starts a new phone-list request.
        if (!ProfileManager.getBeingQuery()) {
            List<PhoneBookContact> phoneBookContacts = ProfileManager.phoneList;
            if (phoneBookContacts != null && phoneBookContacts.size() > 0) {
                initData(phoneBookContacts);
            } else {
                ProfileManager.requestPhoneList();
            }
        }
    }

    /**
     * Switches between the list and the empty view. The message depends on whether the search box
     * has text, so an empty search result and having no recommendations read differently.
     */
    private void showEmptyTip(boolean show) {
        no_recommend.setVisibility(show ? View.VISIBLE : View.GONE);
        lv_contact.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            if (!TextUtils.isEmpty(search_et.getText())) {
                tv_empty_tips.setText(R.string.no_result_search_enterprise_user);
            } else {
                tv_empty_tips.setText(R.string.no_friend_recommend);
            }
        }
    }

    /**
     * 过滤自己
     */
    private void filterMe() {
        Account mainAccount = RequestHelper.getAccountInfo();
        // -1 means no match. The loop keeps the index of the last entry whose contact ID equals
        // the signed-in account's ID, so at most one entry is removed.
        int filterId = -1;
        if (mainAccount != null) {
            for (int i = 0; i < recommendContactsList.size(); i++) {
                if (mainAccount != null && recommendContactsList.get(i).getContact() != null
                        && recommendContactsList.get(i).getContact().getID() == mainAccount.getID()) {
                    filterId = i;
                }
            }
        }
        if (filterId != -1) {
            // filterId is an int, so this calls remove by index, not remove(Object).
            recommendContactsList.remove(filterId);
        }
    }

    private void initData(final List<PhoneBookContact> targetList) {
        final long time_postContact_start = System.currentTimeMillis();
        RequestHelper.postContact(targetList, new RequestCallBack<List<RecommendContact>, Void, Void>(true, context) {
            @Override
            public void handleSuccess(List<RecommendContact> recommondContactList, Void aVoid, Void aVoid2) {
                TrackLog.save(NewFriendActivity.class.getSimpleName() + "_RequestHelper.postContact()_handleSuccess:" + time_postContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_postContact_start));

                // A null or empty result only shows the empty view; recommendContactsList keeps
                // its previous contents.
                if (recommondContactList != null && recommondContactList.size() > 0) {
                    //存储本地未读推荐列表
                    NewFriendUtils.addOrUpDateLocalNewFriend(recommondContactList);
                    // The list is sorted first, then the user's own account is removed, before it
                    // reaches the adapter.
                    recommendContactsList = NewFriendUtils.sortRecommendContactList(recommondContactList);
                    filterMe();
                    adapter.setRecommends(recommendContactsList);
                    showEmptyTip(false);
                } else {
                    showEmptyTip(true);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewFriendActivity.class.getSimpleName() + "_RequestHelper.postContact()_handleFailure:" + time_postContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_postContact_start + "," + code));
                super.handleFailure(code, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_FRIEND_SUCCEED_VERIFY_CODE:
                // Both the request code and the result code must equal 1. A missing userID extra
                // gives 0, which doGetPosition turns into a scroll to the top.
                if (resultCode == ADD_FRIEND_SUCCEED_VERIFY_CODE && data != null) {
                    long userId = data.getLongExtra("userID", 0);
                    doNewFriendDataReFresh(userId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 当添加好友成功后 进行 新好友数据刷新；
     *
     * @param userID 添加成功 推荐人的 ID；
     */
    public void doNewFriendDataReFresh(final long userID) {
        final long time_postContact_start = System.currentTimeMillis();
        // Posts ProfileManager's cached phone list again, using the callback's no-argument
        // constructor rather than the (true, context) one that initData uses.
        RequestHelper.postContact(ProfileManager.phoneList, new RequestCallBack<List<RecommendContact>, Void, Void>() {
            @Override
            public void handleSuccess(List<RecommendContact> recommondContactList, Void aVoid, Void aVoid2) {
                if (recommondContactList != null && recommondContactList.size() > 0) {
                    TrackLog.save(NewFriendActivity.class.getSimpleName() + "_RequestHelper.postContact()_handleSuccess:" + time_postContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_postContact_start));
                    //存储本地未读推荐列表
                    NewFriendUtils.addOrUpDateLocalNewFriend(recommondContactList);
                    recommendContactsList = NewFriendUtils.sortRecommendContactList(recommondContactList);
                    filterMe();
                    adapter.setRecommends(recommendContactsList);
                    showEmptyTip(false);
                    // Only this refresh path clears NewFriendUtils.unReadLocalPhoneBooksMap, after
                    // the new results are stored.
                    NewFriendUtils.unReadLocalPhoneBooksMap.clear();
                    // With no search text, the list scrolls to the added user. With text, the
                    // search is run again as a full search, so the new data shows filtered as
                    // before.
                    if (TextUtils.isEmpty(searchContent)) {
                        lv_contact.scrollToPosition(doGetPosition(recommendContactsList, userID));
                    } else {
                        doSearch(searchContent, SEARCH_ALL);
                    }
                } else {
                    showEmptyTip(true);
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(NewFriendActivity.class.getSimpleName() + "_RequestHelper.postContact()_handleFailure:" + time_postContact_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_postContact_start + "," + code));
                super.handleFailure(code, msg);
            }
        });

    }

    /**
     * 获取指定推荐人在列表中的位置，找不到时返回 0
     */
    private int doGetPosition(List<RecommendContact> recommendContactList, long recommenId) {
        // Returns the first matching index; entries with a null contact are skipped. Returning 0
        // when nothing matches makes the caller scroll to the top.
        for (int i = 0; i < recommendContactList.size(); i++) {
            if (recommendContactList.get(i).getContact() != null && recommendContactList.get(i).getContact().getID() == recommenId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Empty input shows the full list again. Otherwise matching uses case-sensitive contains. For
     * example, "Li" with SEARCH_ALL keeps rows whose phone or name contains "Li"; with
     * SEARCH_NUMBER it checks only the phone.
     */
    private void doSearch(String str, int type) {
        List<RecommendContact> searchListRecomend = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            for (RecommendContact recommendContact : recommendContactsList) {
                // The phone is checked first, so a row matching both phone and name is added once.
                if (recommendContact.getPbContact().getPhone().contains(str)) {
                    searchListRecomend.add(recommendContact);
                } else {
                    if (type == SEARCH_ALL) {
                        if (recommendContact.getPbContact().getName().contains(str)) {
                            searchListRecomend.add(recommendContact);
                        }
                    }
                }
            }
            if (searchListRecomend.size() > 0) {
                // Only the adapter gets the filtered list; recommendContactsList stays whole for
                // later restores.
                adapter.setRecommends(searchListRecomend);
                showEmptyTip(false);
            } else {
                showEmptyTip(true);
            }
        } else {
            adapter.setRecommends(recommendContactsList);
            if (recommendContactsList.size() > 0) {
                showEmptyTip(false);
            } else {
                showEmptyTip(true);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations made in setListener and initDate.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().observeListener(listChangeListener, false);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, listenerHead);
        ProfileManager.unRegisterListener(queryListener);
        super.onDestroy();
    }
}

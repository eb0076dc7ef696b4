/*
 * Shows the user's contacts as a checkbox list to pick from, with a letter side bar and a local
 * search box. getContactList fills contactList from RequestHelper, drops hidden contacts that have
 * not been unlocked by password, and moves app contacts into robotList while service accounts are
 * off. The adapter is built over that same contactList in onCreate and is refreshed through
 * notifyUpdate. Typing in the search box swaps the shown rows for matches from contactList, and
 * clearing the box hands contactList back. The select listener must be set before onCreate, since
 * it is passed to the adapter only there.
 */
package com.evvonex.im.ui.fragment.agora;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.FragmentContactsBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.agora.SelectContactListAdapter;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人列表
 */
public class SelectContactsFragment extends BaseFragment {
    /** Told of the people ticked and unticked, by the screen that holds the page. */
    private SelectChangeListener<BaseModel> listener;

    /**
     * Only stores the listener; onCreate is the one place it is handed to the adapter, so a call
     * made after onCreate does not reach the list.
     */
    public void setSelectListener(SelectChangeListener<BaseModel> listener) {
        this.listener = listener;
    }

    private final String TAG = SelectContactsFragment.class.getSimpleName();

    /**
     * Replaced on each fetch in getContactList by whatever RequestHelper returns, which may be
     * null or empty.
     */
    private List<Contact> allList = new ArrayList<>();
    /**
     * Holds the app contacts split off when showRobot is false; emptied at the start of every
     * fetch.
     */
    private List<Contact> robotList = new ArrayList<>();
    /**
     * Cleared and refilled in place on each fetch; it is the list the adapter is built with, the
     * pool doSearch filters, and the list restored when the search is cleared.
     */
    private List<Contact> contactList = new ArrayList<>();
    private FragmentContactsBinding binding;

    //搜索框
    private EditText search_et;
    private ImageView img_clearText;
    private MaterialDialog settingDialog;

    private Context context;
    private Activity activity;
    private SelectContactListAdapter adapter;
    private boolean showMyPc;//是否显示我的设备
    private boolean showRobot;//是否显示服务号，默认隐藏
    private boolean showCheckbox;//是否显示复选框

    public static SelectContactsFragment newInstance() {
        SelectContactsFragment contactsFragment = new SelectContactsFragment();

        return contactsFragment;
    }

    /**
     * Rebuilds contactList, keeping a hidden contact only if its ID is in the password-unlocked
     * hidden list. Example with showRobot false: A normal, B hidden and not unlocked, C an app
     * gives contactList [A] and robotList [C]; with showRobot true, C stays in contactList
     * instead.
     */
    public void getContactList() {
        // Both lists are emptied first, so a null or empty result from RequestHelper leaves an
        // empty list on screen.
        contactList.clear();
        robotList.clear();

        allList = RequestHelper.getContactList();
        if (allList != null && allList.size() > 0) {
            if (showRobot) {//获取所有联系人好友列表，包括服务号
                for (Contact contact : allList) {//跳过未解锁的隐藏联系人
                    if (!contact.isHidden() || SettingConfig.getHiddenListByPassword().contains(contact.getID())) {
                        contactList.add(contact);
                    }
                }
            } else {//获取普通好友列表，服务号单独添加至robotList
                for (Contact contact : allList) {//跳过未解锁的隐藏联系人
                    if (!contact.isHidden() || SettingConfig.getHiddenListByPassword().contains(contact.getID())) {
                        if (contact.isApp()) {//过滤app列表
                            robotList.add(contact);
                        } else {
                            contactList.add(contact);
                        }
                    }
                }
            }
        }
        // Skipped when no adapter has been built yet, that is, before onCreate.
        if (adapter != null) {
            adapter.notifyUpdate(contactList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        activity = getActivity();
        // The flags are fixed before the adapter is built and the list is fetched, because the
        // adapter takes showCheckbox at construction and getContactList reads showRobot.
        showMyPc = false;//默认不显示我的设备
        showRobot = false;//默认不显示服务号
        showCheckbox = true;//默认显示checkbox
        // The adapter wraps contactList itself, and getContactList runs after this so its
        // notifyUpdate reaches the new adapter.
        adapter = new SelectContactListAdapter(context, contactList, showCheckbox);

        adapter.setSelectListener(listener);
        getContactList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;

        initViews();
        setListener();

        // A root that already has a parent is detached, because the returned view is added to the
        // container and a view can have only one parent.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    private void initViews() {
        //联系人列表头部view
        //我的电脑
        if (showMyPc) {
            // Only reached when showMyPc is on, and onCreate sets it false; when on, tapping the
            // row opens a chat whose ID is the user's own.
            UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsPc, R.mipmap.icon_pc);
            binding.viewContactHead.llContactsPc.setVisibility(View.VISIBLE);
            binding.viewContactHead.driverPc.setVisibility(View.VISIBLE);

            binding.viewContactHead.setLlContactsPcOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseInfoBean bean = new BaseInfoBean();
                    bean.setID(RequestHelper.getUserID());
                    ChatActivity.start(activity, bean);
                }
            });
        } else {
            binding.viewContactHead.llContactsPc.setVisibility(View.GONE);
            binding.viewContactHead.driverPc.setVisibility(View.GONE);
        }

        //群组屏蔽
        binding.viewContactHead.llContactsGroup.setVisibility(View.GONE);
        binding.viewContactHead.driverGroup.setVisibility(View.GONE);

        // The header and the side bar are bound to the same RecyclerView that shows the adapter,
        // so index touches scroll this list.
        RecyclerView listView = binding.lvContact;
        listView.setLayoutManager(new LinearLayoutManager(context));
        binding.header.attachTo(listView);
        listView.setAdapter(adapter);
        binding.sideBar.setListView(listView);
    }

    private void setListener() {
        //取消搜索
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also fires the TextWatcher below, whose afterTextChanged hides
                // this button and shows contactList again.
                search_et.setText("");
                adapter.notifyUpdate(contactList);
            }
        });

        search_et.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as typing, after hiding the
                // keyboard; any other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // 搜索功能在此处理
                    // 隐藏软键盘
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                    String searchContent = search_et.getText().toString();
                    doSearch(searchContent);
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches on every edit; doSearch ignores empty text, so the reset to the full
                // list is left to afterTextChanged, which runs after this.
                String searchContent = search_et.getText().toString();
                doSearch(searchContent);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.notifyUpdate(contactList);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Toggles selection at the position in whatever rows the adapter currently shows,
                // search results included.
                adapter.updateSelectStatus(position);
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });

        binding.sideBar.setOnTouchingChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used; -1 means no section
                // matches, so the list is not moved.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    binding.lvContact.scrollToPosition(position);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any open dialog is dismissed and its reference cleared when the page stops.
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
    }

    /**
     * Refetches contacts; the search text stays as typed, but the rows shown become the full
     * contactList.
     */
    @Override
    public void update() {
        getContactList();
    }

    /**
     * 本地搜索联系人
     *
     * @param searchContent
     */
    private void doSearch(String searchContent) {
        // Empty text does nothing here. Matches come only from contactList, so locked hidden
        // contacts, and app contacts while showRobot is false, are never found; a null result
        // becomes an empty list so the adapter shows no rows.
        if (!TextUtils.isEmpty(searchContent)) {
            List<Contact> result = SearchUtils.searchLocal(searchContent, contactList);
            if (result == null) {
                result = new ArrayList<>();
            }
            adapter.notifyUpdate(result);
        }
    }
}

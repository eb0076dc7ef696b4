/*
 * Shows the phone-book contacts held by ProfileManager in a list, with a search box that filters
 * them by phone or name. contactlist holds the full list: it is filled from the cached
 * ProfileManager.phoneList or, when that is empty, from the querySuccess callback after a fresh
 * request. doSearch builds a filtered copy in searchListphone, and every change of list goes to
 * the adapter through setRecommends. loadContentLayout, findViews, setViews and setListener each
 * use fields set by the one before, so they must run in that order. The query listener is
 * registered in setListener and removed in onDestroy.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ViewListSidebarBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.PhoneContactAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录联系人
 */
public class PhoneContactActivity extends BaseBindingActivity
{
    private static final String TAG = "ContactActivity";

    private ViewListSidebarBinding binding;
    private RecyclerView recyclerView;
    private IndexSideBar sideBar;
    private ImageView id_bt_title_leftbutton;
    /**
     * The full contact list last received. It is replaced by reference in querySuccess and
     * initData, never merged, and doSearch always filters from it.
     */
    private List<PhoneBookContact> contactlist = new ArrayList<PhoneBookContact>();
    /**
     * A single filter buffer that is cleared on each search. The adapter is handed this same
     * instance, so it changes whenever the next search runs.
     */
    private List<PhoneBookContact> searchListphone = new ArrayList<PhoneBookContact>();
    private PhoneContactAdapter adapter;
    private String serverName = "";
    private long userId = 0;
    private EditText search_et;
    private ImageView img_clearText;

    public static void start(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PhoneContactActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar()
    {
        toolbar.setTitle(R.string.phone_contact);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout()
    {
       binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_list_sidebar,contentLayout,true);
    }

    @Override
    protected void findViews()
    {
        sideBar = binding.sideBar;
        sideBar.setVisibility(View.INVISIBLE);
        recyclerView = binding.rcList;
        id_bt_title_leftbutton = (ImageView)binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setViews()
    {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.phone_contact), 0);
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        // userId stays 0 without its extra.
        serverName = getIntent().getStringExtra("serverName");
        userId = getIntent().getLongExtra("userId", 0);
        adapter = new PhoneContactAdapter(this);
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener()
    {
        img_clearText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clearing the text also fires the TextWatcher below. This call then makes sure
                // the full list is shown rather than an empty search result.
                search_et.setText("");
                adapter.setRecommends(contactlist);
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // IME actions can arrive with a null KeyEvent, so the event is checked before its
                // key code is read. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))
                {
                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString());
                    return true;
                }
                return false;
            }
        });
        search_et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                //根据搜索框的内容做相应的处理
                doSearch(search_et.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // An empty key makes doSearch produce an empty list. afterTextChanged runs after
                // onTextChanged, so this restores the full list, and the full list is what stays
                // on screen.
                if (search_et.getText().toString().equals(""))
                {
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.setRecommends(contactlist);
                }
                else
                {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }

        });
        queryListener = new ProfileManager.IQueryListener()
        {
            @Override
            public void querySuccess(List<PhoneBookContact> phoneContacts)
            {
                // A null or empty result is ignored, which keeps the list already shown.
                if (phoneContacts != null && phoneContacts.size() > 0)
                {
                    contactlist = phoneContacts;
                    adapter.setRecommends(phoneContacts);
                }
            }

            @Override
            public void postContactResult(List<RecommendContact> moreContacts)
            {

            }

            @Override
            public void saveSuccess(String path)
            {

            }

            @Override
            public void saveToFile(List<PhoneBookContact> phoneContacts)
            {

            }
        };
        // Registering before the check means a query already in progress still reports to this
        // screen. When no query is running, the cached list is used if it is non-empty; otherwise
        // a request is made and its result arrives through querySuccess.
        ProfileManager.registerPhoneListener(queryListener);
        if (!ProfileManager.getBeingQuery())
        {
            List<PhoneBookContact> list = ProfileManager.phoneList;
            if (list.size() > 0)
            {
                initData(list);
            }
            else
            {
                ProfileManager.requestPhoneList();
            }
        }
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void OnItemClick(int pos, View view)
            {
            }

            @Override
            public boolean OnItemLongClick(int position, View view)
            {
                return false;
            }
        });
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    private void initData(List<PhoneBookContact> list)
    {
        this.contactlist = list;
        adapter.setRecommends(list);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the listener so ProfileManager stops calling back into this destroyed activity.
        ProfileManager.unRegisterListener(queryListener);
    }

    private ProfileManager.IQueryListener queryListener;

    private void doSearch(String key)
    {
        searchListphone.clear();
        if (!TextUtils.isEmpty(key))
        {
            for (PhoneBookContact phoneBookContact : contactlist)
            {
                // Case-sensitive substring match, phone first and then name. The else-if adds a
                // contact at most once even when both match. For example, key "Li" matches the
                // name "Li Ming" but not "li ming".
                if (phoneBookContact.getPhone().contains(key))
                {
                    searchListphone.add(phoneBookContact);
                }
                else if (phoneBookContact.getName().contains(key))
                {
                    searchListphone.add(phoneBookContact);
                }

            }
        }
        adapter.setRecommends(searchListphone);
        // setRecommends may not refresh the adapter by itself, so this forces a redraw with the
        // filtered list.
        adapter.notifyDataSetChanged();
    }
}

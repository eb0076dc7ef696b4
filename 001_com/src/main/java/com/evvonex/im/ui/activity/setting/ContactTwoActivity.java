/*
 * Shows the phone-book contacts held by ProfileManager in a searchable list, and on entry can also
 * run an invite-code or QR-invite flow. Contacts arrive through a ProfileManager.IQueryListener
 * that is registered in setListener and unregistered in onDestroy. The full list is kept in
 * contactlist, and search results are built from it into a separate buffer. The invite flows
 * resolve an inviter's user id, fetch that user's Contact, store the name in
 * CloudConstant.QrInviteUserName and show a reminder dialog. The static invite fields in
 * CloudConstant are shared with start() and are cleared when the screen is left or destroyed.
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

import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ViewListSidebarBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.ContactTwoAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactTwoActivity extends BaseBindingActivity {
    private static final String TAG = "ContactActivity";

    private RecyclerView recyclerView;
    private ViewListSidebarBinding binding;
    private EditText search_et;
    private ImageView img_clearText;

    private ContactTwoAdapter adapter;
    /**
     * The full contact list last received; clearing the search field or emptying the text hands
     * this back to the adapter.
     */
    private List<PhoneBookContact> contactlist = new ArrayList<>();
    /**
     * A single reused buffer for search results; doSearch clears and refills it on every call, and
     * the adapter is given this same instance.
     */
    private List<PhoneBookContact> searchListphone = new ArrayList<>();
    private ProfileManager.IQueryListener queryListener;
    /**
     * Read from the intent in setViews and passed to the ContactTwoAdapter constructor.
     */
    private String serverName = "";
    private long userId = 0;
    private long inviteUserId = 0;
    /**
     * Entry-mode flags read from the intent; when either is set, leaving the screen first opens
     * MainActivity.
     */
    private boolean isQrcode = false;
    private boolean isInviteCode = false;
    private ImageView id_bt_title_leftbutton;

    /**
     * The screen does not open at once: the inviter for CloudConstant.inviteCode is looked up
     * first. An id of 0 or -1 means nothing opens. An inviter who is already a buddy clears the
     * invite state and shows a toast. Any other inviter opens this screen with the isInviteCode
     * extra set.
     */
    public static void start(Activity activity, Boolean isInviteCode) {
        Intent intent = new Intent();
        intent.putExtra("isInviteCode", isInviteCode);
        intent.setClass(activity, ContactTwoActivity.class);
        RequestHelper.getUserIdByInviteCode(CloudConstant.inviteCode, new RequestCallBack<Long, Void, Void>() {

            @Override
            public void handleSuccess(final Long data, Void ext, Void ext2) {
                long userId = data.longValue();
                if (userId == 0 || userId == -1) {
                    return;
                }
                final long number = userId;
                RequestHelper.getUserInfo(userId, new RequestCallBack<Contact, Void, Void>() {

                    @Override
                    public void handleSuccess(final Contact t, Void ext, Void ext2) {

                        CloudConstant.QrInviteUserName = t.getName();
                        // The check uses the id resolved from the invite code, captured as number,
                        // so the nested callback can reach it.
                        if (RequestHelper.isBuddy(number)) {
                            CloudConstant.isInviteCode = false;
                            CloudConstant.inviteCode = "";
                            ToastUtil.showShort(String.format(IMApp.getAppContext().getString(R.string.invite_is_friend), CloudConstant.QrInviteUserName));
                        } else {
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        VrvLog.d("---->>>>>>>acontactTwoactivity>>>", errorCode + " " + errorMsg);
                        super.handleFailure(errorCode, errorMsg);
                    }

                });
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                // Only error code 100 shows the "add friend failed" toast; every failure still
                // goes to the default handler.
                if (errorCode == 100) {
                    ToastUtil.showShort(IMApp.getAppContext().getString(R.string.invite_add_friend_fail));
                }
                super.handleFailure(errorCode, errorMsg);
            }
        });

    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.phone_contact);
        showToolBar(View.GONE);

    }

    @Override
    protected void loadContentLayout() {
        // Inflating with attach set to true puts the layout inside contentLayout; findViews reads
        // its views through this binding, so this must run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.view_list_sidebar,
                contentLayout, true);
    }

    @Override
    protected void findViews() {
        sideBar = binding.sideBar;
        // INVISIBLE hides the index bar but keeps its space in the layout.
        sideBar.setVisibility(View.INVISIBLE);
        recyclerView = binding.rcList;
        // The back button lives in the included title layout, so it is looked up through
        // binding.llTitle.
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    private IndexSideBar sideBar;

    @Override
    protected void setViews() {
        userId = RequestHelper.getUserID();
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.phone_contact), 0);
        serverName = getIntent().getStringExtra("serverName");
        // The intent value replaces the id read just above, and falls back to 0 when the extra is
        // absent.
        userId = getIntent().getLongExtra("userId", 0);
        // The adapter is created here, and setListener relies on it existing.
        adapter = new ContactTwoAdapter(this, serverName, userId);

        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context,0,0));
        recyclerView.setAdapter(adapter);

        // Invite mode repeats the lookup done in start(). Here an id of 0 or -1, or any lookup
        // failure, sends the user on to MainActivity. A found inviter gets the QR reminder dialog,
        // which receives the inviter's name and id.
        isInviteCode = getIntent().getBooleanExtra("isInviteCode", false);
        isQrcode = getIntent().getBooleanExtra("isQrcode", false);
        if(isInviteCode){
            long time_getUserIdByInviteCode_start = System.currentTimeMillis();
            RequestHelper.getUserIdByInviteCode(CloudConstant.inviteCode, new RequestCallBack<Long, Void, Void>() {

                @Override
                public void handleSuccess(final Long data, Void ext, Void ext2) {
                    long userId =data.longValue();
                    if(userId == 0 || userId == -1){
                        MainActivity.startFromContactTwo(ContactTwoActivity.this);
                        return;
                    }
                    final long number = userId;
                    RequestHelper.getUserInfo(userId, new RequestCallBack<Contact, Void, Void>() {
                        @Override
                        public void handleSuccess(Contact t, Void ext, Void ext2) {
                            CloudConstant.QrInviteUserName =t.getName();
                            DialogUtil.showQRREMINDMessageDialog(ContactTwoActivity.this,CloudConstant.QrInviteUserName,number);
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            VrvLog.d("---->>>>>>>acontactTwoactivity>>>", errorCode + " " + errorMsg);
                            super.handleFailure(errorCode, errorMsg);
                        }
                    });
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    if (errorCode == 100) {
                        ToastUtil.showShort(ContactTwoActivity.this.getString(R.string.invite_add_friend_fail));
                    }
                    super.handleFailure(errorCode, errorMsg);
                    MainActivity.startFromContactTwo(ContactTwoActivity.this);
                }

            });

        }else if (isQrcode && !TextUtils.isEmpty(CloudConstant.QrInviteUserId)) {// 分享二维码
            // QR mode parses CloudConstant.QrInviteUserId. An unparsable value leaves number at 0,
            // and the method returns without a request or a dialog.
            long number = 0 ;
            try {
                number = Long.parseLong(CloudConstant.QrInviteUserId);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            if (number == 0) {
                return;
            }

            final long finalNumber = number;
            // The start time feeds the TrackLog entries below, each written as class name, start,
            // end and elapsed milliseconds, with the error code added on failure.
            long time_getUserInfo_start = System.currentTimeMillis();
            RequestHelper.getUserInfo(number, new RequestCallBack<Contact, Void, Void>() {

                @Override
                public void handleSuccess(final Contact t, Void ext, Void ext2) {
                    TrackLog.save(ContactTwoActivity.class.getSimpleName()+"_RequestHelper.getUserInfo()_handleSuccess:"+time_getUserInfo_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getUserInfo_start));
                    CloudConstant.QrInviteUserName = t.getName();
                    DialogUtil.showQRREMINDMessageDialog(ContactTwoActivity.this, CloudConstant.QrInviteUserName, finalNumber);
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    TrackLog.save(ContactTwoActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleFailure:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start) + "," + errorCode);
                    VrvLog.d("---->>>>>>>acontactTwoactivity>>>", errorCode + " " + errorMsg);
                    super.handleFailure(errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    protected void setListener() {
        // The clear button empties the field and restores the full list.
        img_clearText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                search_et.setText("");
                adapter.setRecommends(contactlist);
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware search key hides the keyboard and
                // runs the search; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    Utils.hideSoftInput(ContactTwoActivity.this.context, search_et);
                    doSearch(search_et.getText().toString());
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Searching on every text change gives live filtering.
                doSearch(search_et.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence cha, int a, int b, int c) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // doSearch("") leaves the result buffer empty, because its loop is skipped, so the
                // list would go blank. This step runs after onTextChanged and puts the full list
                // back.
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.setRecommends(contactlist);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }

            }
        });

        queryListener = new ProfileManager.IQueryListener() {

            @Override
            public void querySuccess(List<PhoneBookContact> queryList) {
                // A null or empty result is ignored, so an existing list is not wiped.
                if (queryList != null && queryList.size() > 0) {
                    contactlist = queryList;
                    adapter.setRecommends(queryList);
                }
            }

            @Override
            public void saveToFile(List<PhoneBookContact> queryList) {
            }

            @Override
            public void saveSuccess(String name) {
            }

            @Override
            public void postContactResult(List<RecommendContact> list) {
            }

        };
        // The listener is registered before the check, so a query already in progress still
        // delivers here. Otherwise the cached ProfileManager.phoneList is used if it is non-empty,
        // and if it is empty a new request is made.
        ProfileManager.registerPhoneListener(queryListener);
        if (!ProfileManager.getBeingQuery()) {
            List<PhoneBookContact> _list = ProfileManager.phoneList;
            if (_list.size() > 0) {
                initData(_list);
            } else {
                ProfileManager.requestPhoneList();
            }
        }

        // Item clicks do nothing, and long clicks are not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void OnItemClick(int postion, View convertView) {
            }

            @Override
            public boolean OnItemLongClick(int postion, View convertView) {
                return false;
            }
        });


        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title back button closes the screen, leading to the main screen first in QR
                // or invite mode.
                if ((isQrcode || isInviteCode)) {
                    MainActivity.startFromContactTwo(ContactTwoActivity.this);
                }
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Clearing the static invite state stops a later start() or screen from reusing this code.
        CloudConstant.isInviteCode = false;
        CloudConstant.inviteCode = "";
        if (isQrcode || isInviteCode) {
            MainActivity.startFromContactTwo(ContactTwoActivity.this);
        }
        super.onBackPressed();

    }

    /**
     * Stores the list as the full list and shows it.
     */
    private void initData(List<PhoneBookContact> phoneList) {
        contactlist = phoneList;
        adapter.setRecommends(contactlist);
    }

    @Override
    protected void onDestroy() {
        // The invite state is cleared here too, because the screen can close without a back press.
        // Unregistering stops ProfileManager from calling into this destroyed screen.
        CloudConstant.isInviteCode = false;
        CloudConstant.inviteCode = "";
        super.onDestroy();
        ProfileManager.unRegisterListener(queryListener);
    }

    /**
     * 搜索功能
     *
     * @param key
     */
    private void doSearch(String key) {
        // A contact matches if its phone or its name contains the key (String.contains, so
        // case-sensitive). The else-if adds each contact at most once even when both match. For
        // example, the key "an" matches the name "Hannah" but not "ANNA".
        searchListphone.clear();
        if (!TextUtils.isEmpty(key)) {
            for (PhoneBookContact p : contactlist) {
                if (p.getPhone().contains(key)) {
                    searchListphone.add(p);
                } else if (p.getName().contains(key)) {
                    searchListphone.add(p);
                }

            }
        }

        adapter.setRecommends(searchListphone);
        // notifyDataSetChanged redraws the list from the buffer passed just above.
        adapter.notifyDataSetChanged();

    }
}

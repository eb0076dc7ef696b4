/*
 * Lists the phone's address-book contacts together with the accounts RequestHelper.postContact
 * returns for them, and lets the user filter both lists, open a chat or a profile, and send a
 * friend request. Phone-book contacts come either from ProfileManager's cached phoneList, which
 * initData posts for recommendations, or from the registered query listener once ProfileManager
 * finishes its own query. Both paths fill contactlist and recommendContactsList, the full lists
 * the adapter returns to whenever the search text is cleared, while doSearch hands the adapter
 * filtered copies. Adding a friend first asks for the target's verification type, then sends the
 * request and marks the row. getPhoneList and PhoneBean read the device contact database
 * separately from the screen.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ViewListSidebarBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.ContactAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 *  Title : 手机通讯录联系人列表显示
 *  Description:  显示手机中所有的联系人，既包含了国我通用户也包含了非国我通用户。
 */
public class ContactActivity extends BaseBindingActivity {

    private static final String TAG = "ContactActivity";

    private ViewListSidebarBinding binding;

    private EditText search_et;                //搜索框
    private ImageView img_clearText;        //清除搜索
    private IndexSideBar sideBar;           //右侧索引条
    private RecyclerView recyclerView;      //详细列表
    private ContactAdapter adapter;
    private LinearLayout noDataLine;       //无数据提示

    /**
     * Full phone-book list. It is replaced by initData or by a non-empty query result and never
     * filtered in place, so it can be restored after a search.
     */
    private List<PhoneBookContact> contactlist = new ArrayList<>();            //手机通讯录联系人列表
    private FrameLayout listviewFrame;

    /**
     * Reused result buffers: doSearch clears and refills both on every call, so the adapter holds
     * these same list objects while a search is shown.
     */
    private List<PhoneBookContact> searchListphone = new ArrayList<>();            //通讯录联系人搜索结果
    private List<RecommendContact> searchListRecomend = new ArrayList<>();            //推荐联系人搜索结果
    private ImageView id_bt_title_leftbutton;           //左侧
    private ProfileManager.IQueryListener queryListener;

    /**
     * Full list from postContact, with the user's own entry removed by initData; a null result
     * from the listener becomes an empty list so doSearch can loop over it.
     */
    private List<RecommendContact> recommendContactsList=new ArrayList<>();

    public static void start(Activity context) {
        Intent i = new Intent();
        i.setClass(context, ContactActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.phone_contact);
        // The standard toolbar is hidden; the page uses the title row from its own layout, whose
        // back button is wired in setListener.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_list_sidebar, contentLayout, true);
    }

    @Override
    protected void findViews() {

        sideBar = binding.sideBar;     //右侧索引条

        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        sideBar.setVisibility(View.INVISIBLE);  //隐藏右侧索引条

        recyclerView = binding.rcList;
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setViews() {

        setSubPageTitle(true,true,false,R.drawable.title_back_btn,getString(R.string.phone_contact),0);

        adapter = new ContactAdapter(this);

        search_et = binding.searchEdit.idEtSearch;   //搜索框
        img_clearText = binding.searchEdit.idIvCleartext;     //删除按钮

        noDataLine = binding.nodataLine;
        listviewFrame = binding.listviewFrage;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the text watcher, but the explicit restore here
                // shows the full lists and the data view either way.
                search_et.setText("");
                showDataView(true);
                adapter.setRecommends(recommendContactsList,contactlist);
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search key can arrive as an IME action or as a key event, and both run the
                // search; returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString());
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
                // The search runs on every edit, not only when the user submits.
                doSearch(search_et.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trace for erasing the last character: onTextChanged first runs doSearch with an
                // empty string, which gives the adapter empty lists and shows the no-data view.
                // This branch then restores the full lists and the data view.
                if (search_et.getText().toString().equals("")) {
                    showDataView(true);
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.setRecommends(recommendContactsList,contactlist );
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setiContact(new ContactAdapter.IContact() {
            @Override
            public void addFriend(RecommendContact recommendContact) {
                VrvLog.i(TAG, "添加好友");    //我要加他,我(好友请求方)自己调用我自己的方法。
                getBuddyVerify(recommendContact);

            }

        });

        // 获取手机通讯录的监听
        queryListener = new ProfileManager.IQueryListener() {
            @Override
            public void querySuccess(List<PhoneBookContact> phoneBookContactList) {
                // A null or empty result leaves the previous list in place.
                if (phoneBookContactList != null && phoneBookContactList.size() > 0) {
                    contactlist = phoneBookContactList;
                }
            }

            @Override
            public void saveToFile(List<PhoneBookContact> phoneBookContactList) {

            }

            @Override
            public void saveSuccess(String filePath) {

            }

            @Override
            public void postContactResult(List<RecommendContact> recommendContacts) {
                recommendContactsList = recommendContacts != null ? recommendContacts : new ArrayList<RecommendContact>();
                // This replaces whatever is shown with the full lists, even while a search is
                // active.
                adapter.setRecommends(recommendContactsList,contactlist);
            }
        };

        // Registered before the query state is checked, so a query already running reports to this
        // screen; onDestroy unregisters it.
        ProfileManager.registerPhoneListener(queryListener);

        boolean isQuery = (ProfileManager.getBeingQuery());

        // While ProfileManager is already querying, nothing starts here and the listener delivers
        // the result. Otherwise the cached phone list is used if it has entries, or a new query is
        // requested.
        if (!isQuery) {
            List<PhoneBookContact> phoneList = ProfileManager.phoneList;
            if (phoneList.size() > 0) {
                initData(phoneList);
            } else {
                ProfileManager.requestPhoneList();
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                List<RecommendContact> recommendContacts = adapter.getRecommends();
                // Positions index only into the recommended list; a click at or beyond its size
                // does nothing.
                if (recommendContacts!=null&&recommendContacts.size() > 0 && recommendContacts.size() > position) {
                    RecommendContact recommendContact = recommendContacts.get(position);
                    // Only an accepted friend (isBuddy 1) who is not hidden opens a chat, and only
                    // if local contact info exists. Any other state, including the 3 that
                    // addFriend sets after a request needing verification, opens the profile.
                    if (recommendContact!=null && recommendContact.getIsBuddy() == 1 && !AppUtils.isCurrentHidden(recommendContact.getContact().getID())) {

                        Contact contactInfo = RequestHelper.getContactInfo(recommendContact.getContact().getID());
                        if (contactInfo != null) {
                            ChatActivity.start(activity, BaseInfoBean.contact2BaseInfo(contactInfo));
                        }

                    } else {

                        PersonalInfoActivity.start(activity, recommendContact.getContact().getID());
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }

        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules closing, so the focus and keyboard calls below still run
                // on live views.
                finish();
                search_et.clearFocus();
                Utils.hideSoftInput(context, search_et);
            }
        });
    }

    private void initData(final List<PhoneBookContact> phoneList) {

        // Start time for the TrackLog lines, which record start, end and elapsed milliseconds,
        // plus the error code on failure.
        final long time_postContact_start = System.currentTimeMillis();
        RequestHelper.postContact(phoneList,
                new RequestCallBack<List<RecommendContact>, Void, Void>(true, context) {
                    @Override
                    public void handleSuccess(List<RecommendContact> recommendContacts, Void aVoid, Void aVoid2) {
                        long time_postContact_end = System.currentTimeMillis();
                        TrackLog.save(ContactActivity.class.getSimpleName()+"_RequestHelper.postContact()_handleSuccess:"
                                +time_postContact_start+","+time_postContact_end+","+(time_postContact_end-time_postContact_start));
                        // contactlist is set only on success, so a failed post keeps the earlier
                        // list.
                        contactlist = phoneList;
                        recommendContactsList = recommendContacts;
                        RecommendContact contact=null;
                        for (RecommendContact recommendContact : recommendContactsList) {
                            // The first entry whose contact ID equals the signed-in account is
                            // removed. recommendContactsList is the same list object as
                            // recommendContacts, so the adapter below receives it without that
                            // entry.
                            if (recommendContact.getContact().getID()==RequestHelper.getMainAccount().getID()) { //将自己从联系人中移除
                                contact=recommendContact;
                                break;
                            }
                        }
                        if (contact!=null)
                            recommendContactsList.remove(contact);

                        adapter.setRecommends(recommendContacts,phoneList);
                    }

                    @Override
                    public void handleFailure(int errorCode, String reason) {
                        long time_postContact_end = System.currentTimeMillis();
                        TrackLog.save(ContactActivity.class.getSimpleName()+"_RequestHelper.postContact()_handleFailure:"
                                +time_postContact_start+","+time_postContact_end+","+(time_postContact_end-time_postContact_start)+","+errorCode);
                        super.handleFailure(errorCode, reason);
                    }
                });
    }

    /**
     * Title : 添加朋友需要的确认？
     * Description:   获取验证类型
     */
    private void getBuddyVerify(final RecommendContact recommendContact) {     //验证类型

        if (recommendContact == null) {
            return;
        }

        //如果id在屏蔽列表直接提示不允许添加
        if (AppUtils.isCurrentHidden(recommendContact.getContact().getID())) {
            ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
            return;
        }

        RequestHelper.getVerifyType(recommendContact.getContact().getID(), new RequestCallBack<ContactVerifyType, Void, Void>() {   //验证类型
            @Override
            public void handleSuccess(ContactVerifyType contactVerifyType, Void aVoid, Void aVoid2) {
                // A null answer ends silently, with no message to the user.
                if (null == contactVerifyType) {
                    return;
                }
                VrvLog.i(TAG, "验证状态 :" + contactVerifyType.getType());
                // With verification, the signed-in account's name is sent as the verify message;
                // without it, an empty message is sent. Any type other than 1, 2 or 3 does
                // nothing.
                byte bVerifyType = contactVerifyType.getType();
                //验证类型 1:需要验证 2:不允许添加 3:不需要验证
                if (bVerifyType == 2) {
                    ToastUtil.showShort(R.string.fail_notAllowAddBuddy);
                } else if (bVerifyType == 1) {
                    addFriend(true, RequestHelper.getMainAccount().getName(), recommendContact);                               //带验证的添加好友

                } else if (bVerifyType == 3) {
                    addFriend(false, "", recommendContact);                                           //不需要验证的添加好友
                }

            }
        });

    }

    private void addFriend(final boolean isVerify, String verifyMessage, final RecommendContact recommendContact) {             //申请添加好友
        final long time_addContact_start = System.currentTimeMillis();
        RequestHelper.addContact(recommendContact.getContact().getID(), "", verifyMessage, new RequestCallBack(true) {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                long time_addContact_end = System.currentTimeMillis();
                TrackLog.save(ContactActivity.class.getSimpleName()+"_RequestHelper.addContact()_handleSuccess:"
                        +time_addContact_start+","+time_addContact_end+","+(time_addContact_end-time_addContact_start));
                VrvLog.i(TAG, "添加好友信息发送成功 ");
                // The row changes locally once the request is sent: 3 after a request that needed
                // verification, 1 after one that did not. notifyDataSetChanged redraws it.
                if (isVerify) {
                    recommendContact.setIsBuddy((byte) 3);
                } else {
                    recommendContact.setIsBuddy((byte) 1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleFailure(int errorCode, String reason) {
                long time_addContact_end = System.currentTimeMillis();
                TrackLog.save(ContactActivity.class.getSimpleName()+"_RequestHelper.addContact()_handleFailure:"
                        +time_addContact_start+","+time_addContact_end+","+(time_addContact_end-time_addContact_start)+","+errorCode);
                super.handleFailure(errorCode, reason);
            }
        });
    }


    /**
     * Reads the device contacts directly through the ContentResolver, apart from the screen's
     * lists. Each contact gives one PhoneBean with its ID, its display name, and one phone number,
     * or an empty number if it has none. The calls need the contacts read permission.
     */
    public static List<PhoneBean> getPhoneList() {
        List<PhoneBean> phoneBeenList = new ArrayList<>();

        ContentResolver resolver = IMApp.getAppContext().getContentResolver();
        // 手机联系人数据库
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String ID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String cname = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The contact _ID parsed as a number; only positive IDs get a phone lookup.
                int haiPhone = Integer.parseInt(ID);
                String cnum = "";

                if (haiPhone > 0) {
                    // The selection joins the ID into the query text, matching the phone rows of
                    // this one contact.
                    Cursor c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ID, null, null);
                    // Each row overwrites cnum, so a contact with several numbers keeps only the
                    // last one the cursor returns. For phone rows, "data1" is the number column.
                    while (c.moveToNext()) {
                        cnum = c.getString(c.getColumnIndex("data1"));
                    }
                    c.close();
                }

                PhoneBean contact = new PhoneBean(ID, cname, cnum);
                phoneBeenList.add(contact);
            }
            cursor.close();
        }

        return phoneBeenList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops ProfileManager from calling this listener after the screen is gone.
        ProfileManager.unRegisterListener(queryListener);
    }

    private void doSearch(String searchContent) {
        // Both buffers are emptied first, so an empty search string hands the adapter two empty
        // lists.
        searchListphone.clear();
        searchListRecomend.clear();

        if (!TextUtils.isEmpty(searchContent)) {
            // 本地通讯录
            for (PhoneBookContact item : contactlist) {
                // Case-sensitive substring match on the phone, then on the name; the else-if adds
                // a contact only once even when both match. Example: searching 138 keeps every
                // contact whose number contains 138.
                if (item.getPhone().contains(searchContent)) {
                    searchListphone.add(item);
                } else if (item.getName().contains(searchContent)) {
                    searchListphone.add(item);
                }
            }

            //可能是国我通
            for (RecommendContact pbContact : recommendContactsList) {
                // Recommended contacts are matched on their phone-book side from getPbContact, not
                // on the account's own data.
                if (pbContact.getPbContact().getPhone().contains(searchContent)) {
                    searchListRecomend.add(pbContact);
                } else if (pbContact.getPbContact().getName().contains(searchContent)) {
                    searchListRecomend.add(pbContact);
                }
            }
        }
        adapter.setRecommends(searchListRecomend, searchListphone);   //联系人分显示
        // The no-data view appears when neither list has a match.
        showDataView(adapter.getItemCount() > 0);
    }

    private void showDataView(boolean visible) {
        if (!visible) {
            noDataLine.setVisibility(View.VISIBLE);
            listviewFrame.setVisibility(View.GONE);
        } else {
            noDataLine.setVisibility(View.GONE);
            listviewFrame.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Parcelable holder for one device contact as getPhoneList reads it. The setters turn null
     * into an empty string, so values built through the public constructor are never null.
     */
    public static final class PhoneBean implements Parcelable {
        private String ID;
        private String name;
        private String phone;

        public PhoneBean(String ID, String name, String phone) {
            setID(ID);
            setName(name);
            setPhone(phone);
        }

        /**
         * Reads fields in the order writeToParcel writes them (ID, name, phone), so the two must
         * change together. This constructor assigns fields directly, without the null-to-empty
         * step.
         */
        protected PhoneBean(Parcel in) {
            ID = in.readString();
            name = in.readString();
            phone = in.readString();
        }

        public static final Creator<PhoneBean> CREATOR = new Creator<PhoneBean>() {
            @Override
            public PhoneBean createFromParcel(Parcel in) {
                return new PhoneBean(in);
            }

            @Override
            public PhoneBean[] newArray(int size) {
                return new PhoneBean[size];
            }
        };

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            if (ID == null)
                this.ID = "";
            else
                this.ID = ID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            if (name == null)
                this.name = "";
            else
                this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            if (phone == null)
                this.phone = "";
            else
                this.phone = phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(name);
            dest.writeString(phone);
        }

    }

}

/*
 * Shows the phone's contacts in a list sorted by pinyin initial, with a side letter index, a
 * search filter and a section header that sticks to the top, and uploads the phone contacts to the
 * server in batches. Setup first fills the list from the device address book alone, then calls
 * timeExecute. For more than 50 contacts, timeExecute builds 50-contact ContactParam batches and
 * asks freshHandler to send them 2 seconds apart; for 50 or fewer it makes a single upload call. A
 * message with what 0 on buddyhandler, which is passed to every upload call, runs updateView.
 * updateView reloads recommended contacts from the database, merges in unmatched phone contacts,
 * re-sorts, rebuilds the adapter and counts replies, so the progress popup closes once the reply
 * count equals the batch count. smallContacts is shared by the adapter, the filter, the scroll
 * listener and both section lookups.
 */
package com.evvonex.im.ui.contacts.group;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.SmallContact;
import com.evvonex.im.database.dao.RecommendDao;
import com.evvonex.im.net.PostContacts;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.thrift.ContactParam;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.ui.adapter.ContacstListAdapter;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.SearchEditText;
import com.evvonex.im.ui.view.SideBar;
import com.evvonex.im.utils.ContactsUtil;
import com.evvonex.im.utils.PinyinComparator;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.Contact;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ContactsActivity extends BaseActivity {
    private String TAG = "ContactsActivity";

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private ContacstListAdapter adapte;
    private SearchEditText searchText;
    private PinyinComparator pinyinComparator;
    private UserProfile Profile;
    private LinearLayout titleLayout;
    private LinearLayout searchLayout;
    private TextView title;
    private TextView no_contacts;
    private TextView noFriend;
    private TextView viewContact;//查看通訊錄
    private Context mContext;
    Cursor c;
    /* 悬浮布局动画 */
    private PopWindowInterface imginter;
    /* 通知类 */
    private static final int POST_CONTACTS = 10;
    /**
     * Message code that makes freshHandler open the progress popup and schedule one POST_CONTACTS
     * message per entry of contactParamsList.
     */
    private static final int FOR_CONTACT_PARAM = 11;
    /*********************************************************/
    private int response = 0;// 返回
    /**
     * Handed to every PostContacts call in this class; a message with what 0 refreshes the list
     * from the database.
     */
    private IMHandler buddyhandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    updateView();
                    break;
            }
        }
    };
    private Handler handler = new Handler();
    /**
     * Bound to the thread that creates the activity, so batch scheduling and uploads run on that
     * thread's message queue in order.
     */
    private Handler freshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Carries one batch in msg.obj and uploads it with mode byte 2; buddyhandler
                // receives the result.
                case POST_CONTACTS:
                    VrvLog.i(TAG, " execute  post ");
                    ContactParam contactParam = (ContactParam) msg.obj;

                    VrvLog.i(TAG, "发送数据　" + contactParam.toString());
                    PostContacts.getPostContactsinstace().postContact(ContactsActivity.this, (byte) 2, buddyhandler, contactParam);
                    break;
                case FOR_CONTACT_PARAM:
                    VrvLog.i(TAG, " execute for param list");
                    // Any popup from an earlier run is dismissed first, so only one progress popup
                    // is held in imginter.
                    if (imginter != null) {
                        VrvLog.i(TAG, " imginter" + "" + "===========================>dismiss");
                        imginter.dismiss();
                    }
                    VrvLog.i(TAG, " imginter" + "===========================>start");
                    // 生成动画
                    imginter = new PopWindowInterface(
                            ContactsActivity.this,
                            getWindow().getDecorView(), R.string.sync_persion,
                            false);
                    // Batch i is delayed i * 2000 ms, so three batches go out at 0 s, 2 s and 4 s;
                    // onDestroy drops any that are still pending.
                    for (int i = 0; i < contactParamsList.size(); i++) {
                        Message message = Message.obtain();
                        message.what = POST_CONTACTS;
                        ContactParam contact_param = contactParamsList.get(i);
                        VrvLog.i(TAG, " 准备数据 " + contact_param.toString());
                        message.obj = contact_param;
                        // 每组间隔2秒发送
                        freshHandler.sendMessageDelayed(message, i * 2000);
                    }
                    break;
            }
        }
    };
    /**
     * Backs the adapter; getSectionForPosition, getPositionForSection, filterData and the header
     * text all index into this same list, so it must match what the adapter shows.
     */
    List<SmallContact> smallContacts;
    /**
     * Starts at -1, which no list position can equal, so the first onScroll call always sets the
     * header text.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Batch being filled by timeExecute; it is replaced by a new object each time a full batch is
     * moved into contactParamsList.
     */
    private ContactParam cParam = new ContactParam();
    /**
     * Batches waiting to be sent; its size is also the number of replies updateView waits for
     * before it dismisses the popup.
     */
    private ArrayList<ContactParam> contactParamsList = new ArrayList<>();
    /**
     * Returned by getSectionForPosition for an invalid position; it is negative, so it can never
     * equal a character code, and it differs from the -1 that getPositionForSection returns for a
     * missing letter.
     */
    private final static int ERROR_SECTION = -2;
    AlertDialog mAlertDialog;
    AlertDialog.Builder builder;
    private TextView selectedconfrim;
    private TextView selectedcancle;
    private TextView selectedalert;
    private TextView selectededition;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contacts_back:
                // In search mode the back button only leaves search and restores the title, search
                // bar and address-book link; a second press finishes the activity.
                if (searchText.getVisibility() == View.VISIBLE) {
                    searchText.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    viewContact.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.search:
                // Entering search shows the input field and hides the search bar and the
                // address-book link; the text watcher then filters on each edit.
                searchText.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                viewContact.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.contas_layout);
    }

    @Override
    protected void findViewById() {
        // Fields are set in this order because updateViewLocalContacts and timeExecute below need
        // mContext, the views and pinyinComparator to be ready.
        mContext = ContactsActivity.this;
        Profile = IMApp.getApp().getUserProfile();
        titleLayout = (LinearLayout) this.findViewById(R.id.title_layout);
        searchLayout = (LinearLayout) this.findViewById(R.id.search);
        title = (TextView) this.findViewById(R.id.title_layout_catalog);
        no_contacts = (TextView) this.findViewById(R.id.no_contacts);
        noFriend = (TextView) this.findViewById(R.id.search_no_friends);
        viewContact = (TextView) this.findViewById(R.id.view_contact);
        viewContact.setVisibility(View.VISIBLE);

        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) this.findViewById(R.id.sidrbar);
        dialog = (TextView) this.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        searchText = (SearchEditText) this.findViewById(R.id.search_contact);
        searchText.setVisibility(View.GONE);
        sortListView = (ListView) this.findViewById(R.id.contact_list);
        // 初始化数据
        updateViewLocalContacts();
        // The list is already filled from the address book before the upload starts, so contacts
        // appear without waiting for a server reply.
        timeExecute();

        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The sticky letter header only shows while the query is empty; a filtered list is
                // not grouped under a single header.
                titleLayout.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 侧边首拼音触动事件
         */
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                try {
                    // The section is the character code of the touched letter; -1 means the letter
                    // has no contacts, so the list is not moved. Exceptions from the lookup are
                    // logged and ignored.
                    int position = adapte.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e) {
                    VrvLog.i(TAG, "side bar on touch letter changed exception=" + e.toString());
                }

            }
        });
    }

    // 将手机联系人按每50个分组上传
    synchronized private void timeExecute() {
        // The work is posted to handler, not run inline, so it runs after the current setup
        // callback returns, on the same thread.
        Runnable timerRunnable = new Runnable() {

            @Override
            public void run() {
                // Both batch holders are emptied first, so a repeat run from onResume or the
                // confirm button does not send batches left from a previous run.
                cParam.clear();
                contactParamsList.clear();
                List<Contact> phoneContacts = ContactsUtil
                        .getPhoneContacts02(mContext);
                // 50 or fewer contacts go up in one postContacts call; contactParamsList stays
                // empty and no popup is shown for this path.
                if (phoneContacts.size() <= 50) {
                    PostContacts.getPostContactsinstace().postContacts((ContactsActivity) mContext,
                            (byte) 2, buddyhandler);

                } else {
                    int countContact = phoneContacts.size();
                    // Number of full 50-contact batches; for 120 contacts countPage is 2.
                    int countPage = countContact / 50;
                    VrvLog.i(TAG, " countPage=========>" + countPage + " ,countContact" + countContact);
                    for (int i = 0; i < phoneContacts.size(); i++) {
                        // At every nonzero multiple of 50 the full batch is stored and a new one
                        // is started. For 120 contacts, batches are stored at i = 50 (items 0 to
                        // 49) and i = 100 (50 to 99), and the last index stores 100 to 119, which
                        // makes 3 batches.
                        if (i != 0
                                && i % 50 == 0
                                && i <= countPage * 50) {
                            VrvLog.i(TAG, " contact param list add contact param" + i + "     , Param=========>" + cParam.toString());
                            contactParamsList.add(cParam);
                            cParam = new ContactParam();

                        }
                        // Each phone entry becomes a ContactBean of number, name and type byte 1
                        // before it goes into the current batch.
                        ContactBean contactBean = new ContactBean(
                                phoneContacts.get(i).getNumber(),
                                phoneContacts.get(i).getName(), (byte) 1);
                        cParam.addToCb(contactBean);
                        // The last contact closes the final, possibly partial, batch, and only
                        // then is sending started, so freshHandler sees the complete list.
                        if (i == countContact - 1) {
                            contactParamsList.add(cParam);
                            Message msg = Message.obtain();
                            msg.what = FOR_CONTACT_PARAM;
                            freshHandler.sendMessage(msg);
                        }

                    }
                }
            }

        };
        handler.post(timerRunnable);

    }

    // 从数据库读取联系人并更新视图
    synchronized private void updateView() {
        // If the query fails, smallContacts keeps the list from the earlier load and the rest of
        // the method works on that.
        try {
            smallContacts = RecommendDao.getAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        VrvLog.i(TAG, "smallContacts.size====================>" + smallContacts.size());
        // With no database rows the list is left as it was and no adapter is built, but the reply
        // is still counted below.
        if (smallContacts.size() > 0) {
            no_contacts.setVisibility(View.GONE);
            sortListView.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            // fillData sets each row's sort letter, A to Z or "#", before initListAdapter adds
            // phone contacts and sorts.
            smallContacts = fillData(smallContacts);//首先过滤获取a-z首字母
            initListAdapter();
        }
        VrvLog.i(TAG, " response====================> " + response + " ,contactParamsList.size=" + contactParamsList.size());
        // Counted on every call, including the refresh from the cancel button, so any call here
        // moves the popup count on.
        response++;
        // 当次数小于参数列表是，动画继续执行，当次数相等的时候动画结束
        if (response == contactParamsList.size()) {
            if (imginter != null) {
                imginter.dismiss();
                VrvLog.i(TAG, "### imginter" + "===========================>dismiss");
            }
            response = 0;
        }

    }

    // 用手机联系人更新视图
    private void updateViewLocalContacts() {
        VrvLog.i(TAG, "Load the contact of Local dataBase and update listView Adapter");
        // Shows the list at once, without reading the database; the data comes only from the
        // address book.
        no_contacts.setVisibility(View.GONE);
        sortListView.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        initListAdapterLocal();
    }

    /**
     * Adds the address-book entries that are not already in smallContacts. An entry counts as
     * present when its name equals a row's getContactNum() and its number equals that row's
     * getContact(), either as stored or with a leading "0086" removed; so a stored "0086" plus
     * digits matches the same digits without it.
     */
    synchronized private void getPhoneContact(List<SmallContact> smallContacts) { //加载本地联系人
        //加载本地联系人数据
        VrvLog.i(TAG, "Load the contact of Local dataBase remove the ");
        List<Contact> contactList = ContactsUtil.getPhoneContacts02(mContext);
        List<Contact> removeList = new ArrayList<>();//准备移除
        // Matches are gathered in removeList first, because removing from contactList while
        // looping over it would throw ConcurrentModificationException.
        for (Contact contact : contactList) {
            for (SmallContact smallContact : smallContacts) {
                if (contact.getName().equals(smallContact.getContactNum())) {
                    if (contact.getNumber().equals(smallContact.getContact())
                            || contact.getNumber().equals(smallContact.getContact().replaceFirst("^0086", ""))) {
                        removeList.add(contact);
                    }
                }
            }
        }
        //移除
        for (Contact contact : removeList) {
            // Each entry is removed once for each time it was found, so an entry that matches more
            // than one row is queued and removed more than once.
            contactList.remove(contact);
        }
        //跟新联系人列表
        for (Contact contact : contactList) {
            // isBuddy 4 marks rows that come from the address book rather than the database.
            SmallContact smallContact = new SmallContact();
            smallContact.setIsBuddy(4);
            smallContact.setName(contact.getName());
            smallContact.setContact(contact.getNumber());
            // The sort letter is the upper-case first character of the converted spelling; an
            // empty spelling makes substring(0, 1) throw. Unlike fillData, this code does not fold
            // other characters to "#".
            smallContact.setSortLetters(CountryCodeActivity.converterToFirstSpell(contact.getName()).substring(0, 1).toUpperCase(Locale.ROOT));
            smallContacts.add(smallContact);
        }
    }

    /**
     * Unlike getPhoneContact it does no matching: it appends every address-book entry to the given
     * list.
     */
    private void getPhoneContactLocal(List<SmallContact> smallContacts) { //加载本地联系人
        //加载本地联系人数据
        List<Contact> contactList = ContactsUtil.getPhoneContacts02(mContext);
        Log.d(TAG, "smallContacts.size=" + smallContacts.size());
        //跟新联系人列表
        for (Contact contact : contactList) {
            SmallContact smallContact = new SmallContact();
            smallContact.setIsBuddy(4);
            smallContact.setName(contact.getName());
            smallContact.setContact(contact.getNumber());
            smallContact.setSortLetters(CountryCodeActivity.converterToFirstSpell(contact.getName()).substring(0, 1).toUpperCase(Locale.ROOT));
            smallContacts.add(smallContact);
        }
    }

    /**
     * Adds phone contacts to smallContacts in place, sorts it with pinyinComparator and binds a
     * new adapter. The sort must come before the adapter and the section lookups, which scan this
     * same list from the top.
     */
    private synchronized void initListAdapter() {
        // 把本地联系人加入列表
        getPhoneContact(smallContacts);
        // 根据a-z进行排序源数据
        Collections.sort(smallContacts, pinyinComparator);
        adapte = new ContacstListAdapter(ContactsActivity.this,
                smallContacts);
        sortListView.setAdapter(adapte);
        // 滑动标题栏隐藏部分
        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // A section is the character code of a row's sort letter, for example 65 for "A".
                // The header logic runs only when both this row and the next one are valid.
                int section = getSectionForPosition(firstVisibleItem);
                Log.d(TAG, "onScroll section=================>" + section);
                if (ERROR_SECTION != section) {
                    /**
                     * 下个显示的item
                     */
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);
                    Log.d(TAG, "onScroll nextSection=================>" + nextSection);
                    if (ERROR_SECTION != nextSection) {
                        int nextSecPosition = getPositionForSection(nextSection);
                        // Only when the top row changes is the header reset to its normal place
                        // and given the letter of the first row in the current section.
                        if (firstVisibleItem != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(smallContacts.get(ContactsActivity.this
                                    .getPositionForSection(section)).getSortLetters());
                        }
                        // When the next row starts a new section, the header is pushed up by the
                        // incoming row instead of being overlapped.
                        if (nextSecPosition == firstVisibleItem + 1) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                if (bottom < titleHeight) {
                                    // The margin is the negative overlap. With a 40 px header and
                                    // a top row whose bottom is at 25 px, topMargin becomes -15,
                                    // so 15 px of the header slide out of view.
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }

                        // Stored only after a valid frame, so a frame that hits ERROR_SECTION is
                        // redrawn in full next time.
                        lastFirstVisibleItem = firstVisibleItem;
                    }
                }
            }
        });
    }

    /**
     * Startup version of initListAdapter: it replaces smallContacts with a new list of
     * address-book entries only. Its scroll listener works the same way.
     */
    private void initListAdapterLocal() {
        smallContacts = new ArrayList<>();
        // 把本地联系人加入列表
        getPhoneContactLocal(smallContacts);
        // 根据a-z进行排序源数据
        Collections.sort(smallContacts, pinyinComparator);
        adapte = new ContacstListAdapter(ContactsActivity.this,
                smallContacts);
        sortListView.setAdapter(adapte);
        // 滑动标题栏隐藏部分
        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int section = getSectionForPosition(firstVisibleItem);
                if (ERROR_SECTION != section) {
                    /**
                     * 下个显示的item
                     */
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);
                    if (ERROR_SECTION != nextSection) {
                        int nextSecPosition = getPositionForSection(nextSection);
                        if (firstVisibleItem != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(smallContacts.get(ContactsActivity.this
                                    .getPositionForSection(section)).getSortLetters());
                        }
                        if (nextSecPosition == firstVisibleItem + 1) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                        .getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }

                        lastFirstVisibleItem = firstVisibleItem;
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // ContactsUtil.isPause is set outside this class; when it is set, returning to the screen
        // clears it and runs the upload once more.
        if (ContactsUtil.isPause) {
            ContactsUtil.isPause = false;
            timeExecute();
        }

    }

    @Override
    protected void onDestroy() {
        // Pending delayed POST_CONTACTS messages are dropped, so no batch is sent after the
        // activity is destroyed.
        freshHandler.removeCallbacksAndMessages(null);
        if (imginter != null) {
            imginter.dismiss();
        }
        super.onDestroy();
    }


    /**
     * 取首字母作为排序键，非英文字母返回"#"
     */
    private static String getSortKey(String sortKeyString) {
        // Needs a non-empty string. Upper-cases the first character and keeps it only if it is a
        // Latin letter: "bob" gives "B", "1abc" gives "#".
        String key = sortKeyString.substring(0, 1).toUpperCase(Locale.ROOT);
        if (key.matches("[A-Z]")) {
            return key;
        } else {
            return "#";
        }
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<SmallContact> fillData(List<SmallContact> date) {
        // Returns a new list holding the same objects; their sort letters are changed in place.
        List<SmallContact> mSortList = new ArrayList<SmallContact>();
        for (SmallContact contacts : date) {

            // The first character of the converted name becomes the group letter; anything outside
            // A to Z is grouped under "#".
            String sortString = CountryCodeActivity.converterToFirstSpell(contacts.getName()).substring(0, 1).toUpperCase(Locale.ROOT);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                contacts.setSortLetters(sortString.toUpperCase());
            } else {
                contacts.setSortLetters("#");
            }
            mSortList.add(contacts);
        }

        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SmallContact> filterDateList = new ArrayList<SmallContact>();
        // An empty query shows the full shared list again and hides the "no friends" message.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = smallContacts;
            noFriend.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (SmallContact sc : smallContacts) {
                String name = sc.getName();
                // A row matches when the query appears in the name as typed or in its full pinyin.
                // The watcher lowercases the query and getFullSpell gives lowercase pinyin, so
                // "zhang" finds a name whose pinyin is "zhangsan".
                if (name.indexOf(filterStr.toString()) != -1
                        || getFullSpell(name).contains(filterStr.toString())) {
                    filterDateList.add(sc);
                }
            }

        }

        adapte.updateListView(filterDateList);
        if (filterDateList.size() == 0) {
            noFriend.setVisibility(View.VISIBLE);
        } else {
            noFriend.setVisibility(View.GONE);
        }

    }

    /**
     * 得到汉字转拼音全拼
     */
    public static String getFullSpell(String chinese) {
        // Characters above code 128 are replaced by the first pinyin reading from pinyin4j,
        // lowercase, with no tone mark and with ü written as v. Characters with no reading and all
        // ASCII characters are kept as they are.
        StringBuffer pybf = new StringBuffer();

        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (int i = 0; i < arr.length; i++) {
                // ASCII characters are kept as they are; only characters above code 128 are sent
                // to pinyin4j.
                if (arr[i] > 128) {
                    String[] temp = PinyinHelper
                            .toHanyuPinyinStringArray(arr[i], defaultFormat);
                    // A null result means the character has no pinyin reading, so the character
                    // itself is appended. For a character with several readings, only the first is
                    // used.
                    if (temp != null) {
                        pybf.append(temp[0]);
                    } else {
                        pybf.append(arr[i]);
                    }
                } else {
                    pybf.append(arr[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pybf.toString();
    }

    /**
     * 得到汉字转拼音首字母
     */
    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Only characters above code 128 add to the result, so Latin letters and digits in the
        // name are dropped: a name with one Chinese character followed by "Lee" yields just that
        // character's initial.
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            arr[(i)], defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    } else {
                        pybf.append(arr[i]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
        }
        // \W removes every character outside [A-Za-z0-9_], including the unconverted non-ASCII
        // characters appended above, so only the letters of the initials are left.
        return pybf.toString().replaceAll("\\W", "").trim();
    }

    /**
     * Returns the character code of the first sort letter at the position, or ERROR_SECTION for a
     * position past the end (every position when the list is empty), or when the lookup throws,
     * for example for a negative index.
     */
    public synchronized int getSectionForPosition(int position) {

        Log.d(TAG, "getSectionForPosition position==========>" + position);
        int positionInt = ERROR_SECTION;
        int length = smallContacts.size();
        int indexMax = length - 1;

        Log.d(TAG, "getSectionForPosition length==========>" + length + " , indexMax===============>" + indexMax);

        if (position <= indexMax) {
            try {
                // The char is widened to int, so the section number is its character code, 65 for
                // "A"; getPositionForSection compares against the same codes.
                positionInt = smallContacts.get(position).getSortLetters().charAt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return positionInt;
    }

    /**
     * 根据分类首字母的char值获取其第一次出现的位置
     *
     * @param section
     * @return
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so in a sorted list it returns the first row of the section;
        // -1 means no row has that letter.
        for (int i = 0; i < smallContacts.size(); i++) {
            String sortStr = smallContacts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    protected void dialog() {
        // Builds an upload-consent dialog from a custom layout; the confirm and cancel buttons are
        // handled by myListener.
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.pop_selected, null);

        selectedconfrim = (TextView) dialog.findViewById(R.id.confrim);
        selectedcancle = (TextView) dialog.findViewById(R.id.cancle);
        selectedalert = (TextView) dialog.findViewById(R.id.aletmsg);
        selectededition = (TextView) dialog.findViewById(R.id.edition);
        selectedalert.setText(R.string.pop_upload_contact_list);
        selectededition.setText(R.string.pop_warm_tip);
        builder = new AlertDialog.Builder(mContext);
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.show();
        // The custom layout is set on the dialog's window only after show(), so it replaces the
        // window's content instead of the builder's default content.
        mAlertDialog.getWindow().setContentView(dialog);
        mAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myListener listener = new myListener();
        selectedconfrim.setOnClickListener(listener);
        selectedcancle.setOnClickListener(listener);
    }

    /**
     * Handles the consent dialog's buttons and saves the choice in the user profile via
     * setPostContactsTag.
     */
    private class myListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Confirm closes the dialog, records consent and starts the batched upload.
                case R.id.confrim:
                    mAlertDialog.dismiss();
                    Profile.setPostContactsTag(true);
                    timeExecute();
                    break;
                // Cancel records refusal and refreshes the list from the database only, with no
                // upload.
                case R.id.cancle:
                    Profile.setPostContactsTag(false);
                    updateView();
                    mAlertDialog.dismiss();
                    break;
            }

        }

    }
}

/*
 * Shows and edits the per-contact chat settings for the user or app whose ID arrives as the
 * "chatId" extra. The screen covers the portrait and name, pinning, the V mark, an encryption
 * password, remind mode, notification detail, chat background, history and sharing an app card.
 * loadViewLayout loads the display record into buddyShow (and buddy for non-app IDs); findViewById
 * reads those fields to fill the views, so it depends on that load having happened, and
 * setListener binds views that findViewById found. Two inline panels act as dialogs: taps write a
 * pending value (msgsettingtemp, notify_typetemp), and OK copies it into msgsetting or notify_type
 * and sends it through UserSetBiz. A handler then relabels the row when the reply's arg1 is 0. The
 * V mark goes to BuddysBiz and is confirmed in buddyhandler, which flips starsign.
 */
package com.evvonex.im.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.biz.UserSetBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.EncChat;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.PrivateSetting;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EncChatDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.PrivateSettingDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.UserToTargetSwitch;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatMessageActivity;
import com.evvonex.im.ui.common.ListItemInfo;
import com.evvonex.im.ui.common.SelectContactActivity;
import com.evvonex.im.ui.common.for_third_app.ContactAdapter;
import com.evvonex.im.ui.common.for_third_app.For_Third_App;
import com.evvonex.im.ui.contacts.group.GroupChatSelectedActivity;
import com.evvonex.im.ui.photowings.ChatBackgroundActivity;
import com.evvonex.im.ui.photowings.PictureActivity;
import com.evvonex.im.ui.setting.PersonalDataActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopWindowInterface.SelectedPopinterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnCheckedChangeListener for the pin switch; cb_topswitch is the only view that
 * setListener registers with this checked-change callback.
 */
public class PersonalSettingActivity extends BaseActivity implements OnCheckedChangeListener {
    private final static String TAG = PersonalSettingActivity.class.getSimpleName();

    private LinearLayout groupsetting_back;
    /**
     * Display record for chatId, or null when no lookup finds one. For app IDs it may come from
     * EntAppInfoDao or BuddyDao instead of BuddyShowDao.
     */
    private BuddyShow buddyShow = null;
    private ImageView iv_forward;
    private TextView tv_pwd;
    private RelativeLayout rl_buddy_encrypt_set;
    private LinearLayout chat_information;
    private ImageView chat_information_icon, chat_information_add;
    private TextView chat_information_name;
    private RelativeLayout rl_log, rl_set_chatbg, rl_personal_shield, shield, rl_addv, rl_notify_hidden, rl_notify_resource, rl_notify_details,
            rl_personal_shield_son;
    Bitmap bitmap;
    RelativeLayout rl_privacy;
    RelativeLayout rl_clean_chathistory;
    private PopupWindowSafety ScorePop = null;
    private LinearLayout ll_personalset;
    private LinearLayout ll_notification_detailsset_dialog;
    private TextView mesgset, notify_pop_ok, notify_pop_cancle;
    private RelativeLayout remind, noremind;
    private ImageView remindpaint, noremindpaint, shieldpaint;
    private TextView cancle;
    private TextView ok;
    /**
     * User or app ID this screen is about, read from the extras. It keys every DAO query, server
     * request, preference entry and extra passed on to child screens.
     */
    private long chatId;
    /**
     * Read from the extras only to be forwarded to ChatMessageActivity.
     */
    private long currentId;
    private CheckBox cb_topswitch;
    private TextView tv_notification_details;
    private CheckBox rl_personal_shield_checkbox, cb_addv, cb_buddy_entry_switch;
    RelativeLayout rl_personal_for_third_app;
    View line_personal_for_third_app;
    ListView listView_personal_for_third_app;
    private ImageView iv_vip1;
    /**
     * Non-null only for non-app IDs that have a record, as a cast of buddyShow. The pin checkbox's
     * initial state and the pin write in onCheckedChanged use it.
     */
    private Buddy buddy;

    private RelativeLayout rl_personal_notification_details;
    /**
     * Rows for enterprise apps whose packages are installed on the device, rebuilt by Init.
     */
    private List<ListItemInfo> conlist;
    /**
     * Confirmation popup for clearing history, kept in a field so another tap while it is showing
     * does not build a second one.
     */
    private PopWindowInterface imginter;
    private List<ChatMessage> chatList = null;

    private ContactAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Global.personalSettingActivity == this) {
            Global.personalSettingActivity = null;
        }
        ImageUtil.Recycle_ImageView(chat_information_add);
        ImageUtil.Recycle_ImageView(chat_information_icon);
        ImageUtil.Recycle_ImageView(iv_forward);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contacts_personal_setting);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        chatId = bundle.getLong("chatId");
        currentId = bundle.getLong("currentId");
        try {
            buddyShow = BuddyShowDao.queryForUserID(chatId);
            // For non-app IDs the BuddyShowDao result is used as is and cast to Buddy, which needs
            // that record to be a Buddy or null. For app IDs, an empty result falls back first to
            // EntAppInfoDao by app ID and then to BuddyDao. A SQLException is only printed and
            // leaves whatever was assigned before it.
            if (!BuddyUtils.isApp(chatId)) {
                buddy = (Buddy) buddyShow;
            } else {
                if (buddyShow == null) {
                    buddyShow = EntAppInfoDao.queryAppID(chatId);
                    if (buddyShow == null) {
                        buddyShow = BuddyDao.queryForUserID(chatId);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Publishes this instance through Global; onDestroy removes it again.
        Global.personalSettingActivity = this;
    }

    @Override
    protected void onResume() {
        // Repeats the lookup from loadViewLayout so that changes made on child screens show when
        // the user comes back. It then redraws the V badge, the V checkbox and the rows that
        // depend on whether chatId is an app.
        super.onResume();
        try {
            buddyShow = BuddyShowDao.queryForUserID(chatId);
            if (!BuddyUtils.isApp(chatId)) {
                buddy = (Buddy) buddyShow;
            } else {
                if (buddyShow == null) {
                    buddyShow = EntAppInfoDao.queryAppID(chatId);
                    if (buddyShow == null) {
                        buddyShow = BuddyDao.queryForUserID(chatId);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // With no record, starsign keeps its previous value, which starts as 2 (FRIEND) or was
        // last set by buddyhandler.
        if (buddyShow != null) {
            starsign = buddyShow.getStarBuddy();
        }
        // Only FRIEND_V (1) shows the badge and checks the box; FRIEND and every other value
        // render the same unmarked state.
        if (starsign == FRIEND_V) {
            iv_vip1.setVisibility(View.VISIBLE);
            cb_addv.setChecked(true);
        } else if (starsign == FRIEND) {
            iv_vip1.setVisibility(View.GONE);
            cb_addv.setChecked(false);
        } else {
            iv_vip1.setVisibility(View.GONE);
            cb_addv.setChecked(false);
        }

        // App IDs hide the V row, the badge and the encryption row, and show the forward button
        // that shares the app as a card. Ordinary contacts get the reverse. The badge is hidden
        // for apps even when starsign is FRIEND_V.
        if (BuddyUtils.isApp(chatId)) {
            iv_vip1.setVisibility(View.GONE);
            rl_addv.setVisibility(View.GONE);
            rl_buddy_encrypt_set.setVisibility(View.GONE);
            iv_forward.setVisibility(View.VISIBLE);
        } else {
            rl_addv.setVisibility(View.VISIBLE);
            rl_buddy_encrypt_set.setVisibility(View.VISIBLE);
            iv_forward.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list of enterprise apps whose package exists on the device. Each row gets the
     * launcher icon and carries the package name as its intent string, which the item click passes
     * to For_Third_App.openApp.
     */
    private void Init() {
        conlist = new ArrayList<ListItemInfo>();
        conlist.clear();
        try {
            List<EntAppInfo> entApps = EntAppInfoDao.getAll(80000L);// 80000是企业应用
            // A SQLException while reading the apps leaves the rows collected so far.
            if (entApps.size() != 0) {
                for (int t = 0; t < entApps.size(); t++) {
                    if (For_Third_App.checkApkExist(entApps.get(t).getAppPackage().toString(), context)) {
                        ListItemInfo ItemInfo = new ListItemInfo();
                        ItemInfo.setImage(R.drawable.ic_launcher);
                        ItemInfo.setIntent(entApps.get(t).getAppPackage().toString());
                        conlist.add(ItemInfo);
                    }
                }
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        // With no installed app, the row, the divider and the list keep their layout defaults and
        // no adapter is set.
        if (conlist.size() != 0) {
            rl_personal_for_third_app.setVisibility(View.VISIBLE);
            line_personal_for_third_app.setVisibility(View.VISIBLE);
            adapter = new ContactAdapter(conlist, context);
            listView_personal_for_third_app.setAdapter(adapter);
        }
    }

    @Override
    protected void findViewById() {
        rl_clean_chathistory = (RelativeLayout) findViewById(R.id.rl_clean_chathistory);

        listView_personal_for_third_app = (ListView) findViewById(R.id.listView_personal_for_third_app);
        rl_personal_for_third_app = (RelativeLayout) findViewById(R.id.rl_personal_for_third_app);
        line_personal_for_third_app = findViewById(R.id.line_personal_for_third_app);
        // Init runs right after the list, its row and its divider are found, because it writes to
        // exactly those three fields.
        Init();
        chat_information = (LinearLayout) findViewById(R.id.chat_information);
        groupsetting_back = (LinearLayout) findViewById(R.id.ll_groupsetting_back);
        chat_information_icon = (ImageView) findViewById(R.id.chat_information_icon);
        chat_information_add = (ImageView) findViewById(R.id.chat_information_add);
        chat_information_name = (TextView) findViewById(R.id.chat_information_name);
        rl_log = (RelativeLayout) findViewById(R.id.rl_log);
        rl_privacy = (RelativeLayout) findViewById(R.id.rl_privacy);
        iv_forward = (ImageView) findViewById(R.id.iv_forward);
        // The header with portrait and name appears only when a record was found.
        if (buddyShow != null) {
            chat_information.setVisibility(View.VISIBLE);
            String url = buddyShow.getPortraitUrl();
            if (!TextUtils.isEmpty(url)) {
                IImageCallBack callBack = new ImageCallBackImpl(chat_information_icon);

                // The cached file name is the URL's last segment including its slash, appended to
                // the type-102 cache directory; for a URL ending in "p/42.jpg" the suffix is
                // "/42.jpg". The path is also set as the icon's tag.
                String imagePath = ImageUtil.getCachePath(102).concat(
                        url.substring(url.lastIndexOf("/")));
                chat_information_icon.setTag(imagePath);
                bitmap = ImageUtil.loadHdImage(imagePath, url, callBack);
                // A null result leaves the icon as it is here; the callback bound to the icon was
                // handed to loadHdImage with the path and URL.
                if (bitmap != null) {
                    chat_information_icon.setImageBitmap(bitmap);
                }
            } else {
                // Without a portrait URL the bundled default portrait is decoded and shown.
                bitmap = BitmapFactory.decodeResource(IMApp.getApp().getResources(), R.drawable.iv_personal_icon);
                chat_information_icon.setImageBitmap(bitmap);
            }
            chat_information_name.setText(buddyShow.getName());
        } else {
            chat_information.setVisibility(View.GONE);
        }

        tv_pwd = (TextView) findViewById(R.id.rl_buddy_encrypt_set_value);
        rl_buddy_encrypt_set = (RelativeLayout) findViewById(R.id.rl_buddy_encrypt_set);
        rl_buddy_encrypt_set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        cb_buddy_entry_switch = (CheckBox) findViewById(R.id.cb_buddy_entry_switch);
        try {
            // Any non-zero stored switch value shows encryption as on; 0 shows it off. A
            // SQLException leaves the checkbox at its layout default.
            int aSwitch = EncChatDao.getSwitch(chatId);
            if (aSwitch == 0) {
                cb_buddy_entry_switch.setChecked(false);
            } else {
                cb_buddy_entry_switch.setChecked(true);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        rl_personal_shield = (RelativeLayout) findViewById(R.id.rl_personal_shield);
        rl_personal_shield.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initGroupShieldsetDate();

            }
        });
        rl_personal_shield_checkbox = (CheckBox) findViewById(R.id.rl_personal_shield_checkbox);

        cb_topswitch = (CheckBox) findViewById(R.id.cb_topswitch);
        // Any non-zero TopLever counts as pinned. It is set here, before setListener attaches the
        // checked-change listener, so this initial state does not write anything back. App IDs
        // leave the checkbox at its layout default because buddy is null.
        if (buddy != null)
            cb_topswitch.setChecked(buddy.getTopLever() == 0 ? false : true);

        ll_personalset = (LinearLayout) findViewById(R.id.ll_personalset);
        mesgset = (TextView) findViewById(R.id.mesgset);// 信息提交提醒方式文字
        remind = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_remind);
        noremind = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_noremind);
        shield = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_shield);
        cancle = (TextView) findViewById(R.id.infosetting_pop_cancle);
        ok = (TextView) findViewById(R.id.infosetting_pop_ok);
        remindpaint = (ImageView) findViewById(R.id.infosetting_pop_remind_paint);
        noremindpaint = (ImageView) findViewById(R.id.infosetting_pop_noremind_paint);
        shieldpaint = (ImageView) findViewById(R.id.infosetting_pop_shield_paint);
        sv_personal_setting = (ScrollView) findViewById(R.id.sv_personal_setting);
        iv_personal_shield = (ImageView) findViewById(R.id.iv_personal_shield);// 屏蔽那一项后面的状态值
        rl_set_chatbg = (RelativeLayout) findViewById(R.id.rl_set_chatbg);// 默认聊天背景（个人）

        rl_topswitch = (RelativeLayout) findViewById(R.id.rl_topswitch);
        rl_personal_shield_son = (RelativeLayout) findViewById(R.id.rl_personal_shield_son);
        rl_addv = (RelativeLayout) findViewById(R.id.rl_addv);
        iv_vip1 = (ImageView) findViewById(R.id.iv_vip1);
        ll_chat_person_information = (LinearLayout) findViewById(R.id.ll_chat_person_information);
        rl_personal_notification_details = (RelativeLayout) findViewById(R.id.rl_personal_notification_details);
        ll_notification_detailsset_dialog = (LinearLayout) findViewById(R.id.ll_notification_detailsset_dialog);
        tv_notification_details = (TextView) findViewById(R.id.tv_notification_details);
        notify_pop_cancle = (TextView) findViewById(R.id.notify_pop_cancle);
        notify_pop_ok = (TextView) findViewById(R.id.notify_pop_ok);
        rl_notify_hidden = (RelativeLayout) findViewById(R.id.rl_notify_hidden);
        rl_notify_resource = (RelativeLayout) findViewById(R.id.rl_notify_resource);
        rl_notify_details = (RelativeLayout) findViewById(R.id.rl_notify_details);
        iv_notify_details = (ImageView) findViewById(R.id.iv_notify_details);
        iv_notify_resource = (ImageView) findViewById(R.id.iv_notify_resource);
        iv_notify_hidden = (ImageView) findViewById(R.id.iv_notify_hidden);
        rl_personal_notification_details.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initNotifyDialog();
            }
        });

        // Remind mode is the PrivateSetting with type 1 for this contact. A missing row or a
        // failed query gives 1, and msgsettingtemp starts as a copy for the panel.
        PrivateSetting privateSetting = null;
        try {
            privateSetting = PrivateSettingDao.queryForBuddyID(chatId, (byte) 1);
        } catch (Exception e) {
            VrvLog.e(TAG, "" + e);
            e.printStackTrace();
        }
        if (privateSetting != null) {
            this.msgsetting = privateSetting.getValue();
        } else {
            this.msgsetting = 1;
        }
        this.msgsettingtemp = msgsetting;

        // Stored 0 and 1 both show the remind label, 2 the no-remind-with-count label and 3 the
        // disturb label. Any other value leaves the label's layout text.
        switch (this.msgsetting) {
        case 0:
            this.msgsetting = 0;
            this.mesgset.setText(R.string.chat_buddy_setting_remind);
            break;
        case 1:
            this.mesgset.setText(R.string.chat_buddy_setting_remind);
            break;
        case 2:
            this.mesgset.setText(R.string.chat_buddy_setting_noremind_number);
            break;
        case 3:
            this.mesgset.setText(R.string.chat_buddy_setting_disturb);
            break;
        default:
            break;
        }
        // 通知详情默认值
        privateSetting = null;
        try {
            // Notification detail is the PrivateSetting with type 2, with 1 when absent. 0 and 1
            // show the details label, 2 resource and 3 hidden. notify_typetemp is not set here;
            // initNotifyDialog sets it when the panel opens.
            privateSetting = PrivateSettingDao.queryForBuddyID(chatId, (byte) 2);
        } catch (Exception e) {
            VrvLog.e(TAG, "" + e);
            e.printStackTrace();
        }
        if (privateSetting != null) {
            this.notify_type = privateSetting.getValue();
        } else {
            this.notify_type = 1;
        }

        switch (this.notify_type) {
        case 0:
            this.notify_type = 0;
            this.tv_notification_details.setText(R.string.chat_buddy_setting_notify_details);
            break;
        case 1:
            this.tv_notification_details.setText(R.string.chat_buddy_setting_notify_details);
            break;
        case 2:
            this.tv_notification_details.setText(R.string.chat_buddy_setting_notify_resource);
            break;
        case 3:
            this.tv_notification_details.setText(R.string.chat_buddy_setting_notify_hidden);
            break;
        default:
            break;
        }


        // Same badge and checkbox logic as in onResume, applied when the views are first set up.
        cb_addv = (CheckBox) findViewById(R.id.cb_addv);
        if (buddyShow != null) {
            starsign = buddyShow.getStarBuddy();
        }
        if (starsign == FRIEND_V) {
            iv_vip1.setVisibility(View.VISIBLE);
            cb_addv.setChecked(true);
        } else if (starsign == FRIEND) {
            iv_vip1.setVisibility(View.GONE);
            cb_addv.setChecked(false);
        } else {
            iv_vip1.setVisibility(View.GONE);
            cb_addv.setChecked(false);
        }

        cb_addv.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

                // The click has already toggled the checkbox, so these calls set the state it
                // already has. The checkbox therefore shows the requested state before the server
                // answers.
                if (!cb_addv.isChecked()) {
                    cb_addv.setChecked(false);

                } else {
                    cb_addv.setChecked(true);

                }

                // buddyhandler dismisses popgress when the reply arrives, so popgress has to be
                // assigned before the request goes out.
                popgress = new PopWindowInterface(PersonalSettingActivity.this, view);
                // The request asks for the opposite of the current starsign: FRIEND_V becomes
                // FRIEND, and FRIEND or any other value becomes FRIEND_V. The oper type reuses the
                // FRIEND value (2), with group 1.
                OperateBuddyBean operatorsgroupbean = new OperateBuddyBean();
                operatorsgroupbean.setOperType(FRIEND);
                operatorsgroupbean.setGroupID(1L);
                operatorsgroupbean.setUserID(chatId);
                operatorsgroupbean.setStarBuddy(FRIEND_V);
                // The intended state is written to the "PersonalVList" preferences, keyed by the
                // ID as a string, before any reply. For chatId 1001 with starsign 2 this stores
                // "1001" = true. starsign itself changes only in buddyhandler on success.
                if (starsign == FRIEND_V) {
                    operatorsgroupbean.setStarBuddy(FRIEND);
                    SharedPreferences VlistSharedPreferences = getSharedPreferences("PersonalVList", Context.MODE_PRIVATE);
                    Editor VlistEditor = VlistSharedPreferences.edit();
                    VlistEditor.putBoolean(Long.toString(chatId), false);
                    VlistEditor.commit();
                } else if (starsign == FRIEND) {
                    operatorsgroupbean.setStarBuddy(FRIEND_V);
                    SharedPreferences VlistSp = getSharedPreferences("PersonalVList", Context.MODE_PRIVATE);
                    Editor V = VlistSp.edit();
                    V.putBoolean(Long.toString(chatId), true);
                    V.commit();
                } else {
                    operatorsgroupbean.setStarBuddy(FRIEND_V);
                    SharedPreferences VlistS = getSharedPreferences("PersonalVList", Context.MODE_PRIVATE);
                    Editor VdForSimple = VlistS.edit();
                    VdForSimple.putBoolean(Long.toString(chatId), true);
                    VdForSimple.commit();
                }
                VrvLog.i(TAG, "BuddysBiz Operate remote service transmission 'staropbuddybean' param and 'buddyhandler'.");
                BuddysBiz.OperateBuddy(operatorsgroupbean, buddyhandler);

            }

        });

    }

    @Override
    protected void setListener() {
        groupsetting_back.setOnClickListener(this);
        chat_information_icon.setOnClickListener(this);
        chat_information_add.setOnClickListener(this);
        findViewById(R.id.rl_set_chatbg).setOnClickListener(this);
        rl_log.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        cb_buddy_entry_switch.setOnClickListener(this);
        rl_personal_shield_checkbox.setOnClickListener(this);
        cb_topswitch.setOnCheckedChangeListener(this);
        listView_personal_for_third_app.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Each row's intent string holds the package name that Init stored, so the tap
                // launches that installed app.
                ListItemInfo info = (ListItemInfo) listView_personal_for_third_app.getItemAtPosition(arg2);
                For_Third_App.openApp(info.getIntent(), PersonalSettingActivity.this.context);
            }
        });

        rl_clean_chathistory.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new confirmation popup is built only when none exists yet or the previous one
                // is no longer showing.
                if (imginter == null || !imginter.isshow()) {
                    List<String> listw = new ArrayList<String>();
                    // The four strings go in the positions PopWindowInterface reads, marked by the
                    // trailing index comments.
                    listw.add(getString(R.string.pop_delete_chat_record));// 0
                    listw.add(getString(R.string.pop_common_ok));// 1
                    listw.add(getString(R.string.pop_delete_tip));// 2
                    listw.add(getString(R.string.pop_common_cancel));// 3
                    imginter = new PopWindowInterface(IMApp.getApp(), listw, getWindow().getDecorView());

                    imginter.initSelectedPopView(new SelectedPopinterface() {

                        @Override
                        public void dealdata(boolean a) {
                            // On confirm, asks the server to limit history for this chat; handler
                            // ignores every reply. It then deletes the local messages for the
                            // conversation. On false nothing is done here, not even a dismiss.
                            if (a) {
                                imginter.dismiss();
                                MessageBiz.setLimitHistoryMessage(chatId, handler);
                                try {
                                    ConversationDao.deleteMsg(chatId);

                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                }

            }
        });
        iv_forward.setOnClickListener(this);
    }

    /*
     * 按钮和标签点击事件处理
     * 
     * @see com.evvonex.im.ui.BaseActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_groupsetting_back:// 返回按钮
                // finish does not return early, so the settings panel is still hidden afterwards.
                finish();
                ll_personalset.setVisibility(View.GONE);
                break;

            case R.id.iv_forward: {
                // Shares this app as a card through SelectContactActivity with message type 7. The
                // body is JSON whose mediaUrl is the ID as text, so chatId 1001 gives
                // {"mediaUrl":"1001"}, and the same ID goes in the VCARD extra. The third-party
                // share flag is 0.
                Intent transmit = new Intent(PersonalSettingActivity.this, SelectContactActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putByte("ThirdShareInLinkdood", (byte) 0);
                bundle4.putString("MESSAGEBODY", "{\"mediaUrl\":" + "\"" + Long.toString(chatId) + "\"" + "}");
                bundle4.putByte("MESSAGETYPE", (byte) 7);
                bundle4.putString("MESSAGETYPE_VCARD", Long.toString(chatId));
                transmit.putExtras(bundle4);
                startActivity(transmit);
                break;
            }
            case R.id.chat_information_icon// 头像
            : {
                Intent intent = new Intent(PersonalSettingActivity.this, PersonalDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("FromUserID", chatId);
                bundle.putLong("chatId", chatId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.chat_information_add// 添加成员
            : {
                // Opens group creation with this contact in the extras and both flags set to true.
                // This screen then finishes, so Back from the group screen does not come back
                // here.
                Intent intent01 = new Intent(PersonalSettingActivity.this, GroupChatSelectedActivity.class);
                Bundle bundle01 = new Bundle();
                bundle01.putLong("FromUserID", chatId);
                bundle01.putLong("chatId", chatId);
                bundle01.putBoolean("isPerSetSkip", true);
                bundle01.putBoolean("isCreat", true);
                intent01.putExtras(bundle01);
                startActivity(intent01);
                finish();
                break;
            }
            case R.id.rl_set_chatbg// 修改背景
            :
                ChatBackgroundActivity.start(PersonalSettingActivity.this, chatId, 1);
                break;
            case R.id.rl_log:// 查看聊天记录
            {
                Intent intent02 = new Intent(PersonalSettingActivity.this, ChatMessageActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putLong("FromUserID", chatId);
                bundle1.putLong("chatId", chatId);
                bundle1.putLong("currentId", currentId);
                intent02.putExtras(bundle1);
                startActivity(intent02);
                break;
            }
            case R.id.rl_privacy: {
                Intent intent03 = new Intent(PersonalSettingActivity.this, PictureActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putLong("chatId", chatId);
                intent03.putExtras(bundle3);
                startActivity(intent03);
                break;
            }
            // The click has already flipped the checkbox. Checked opens the password popup, which
            // turns the stored switch on only after a valid password is saved. Unchecked writes
            // switch 0 right away; this code does not remove any stored password.
            case R.id.cb_buddy_entry_switch:
                if (cb_buddy_entry_switch.isChecked()) {
                    showSetEntryptPop(v, tv_pwd);
                } else {
                    try {
                        EncChatDao.setSwitch(chatId, 0);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void showSetEntryptPop(View v, TextView tv) {
        // Inflated with no parent and shown as a full-screen, focusable popup centred over the
        // clicked view. Touches outside may dismiss it.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_item_setvalue, null);
        ScorePop = new PopupWindowSafety(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        ScorePop.setOutsideTouchable(true);
        ScorePop.setFocusable(true);
        ScorePop.showAtLocation(v, Gravity.CENTER, 0, 0);
        TextView selectedconfrim = (TextView) view.findViewById(R.id.pop_item_setvalue_confrim);
        TextView selectedcancle = (TextView) view.findViewById(R.id.pop_item_setvalue_cancel);
        final EditText entryptVaue = (EditText) view.findViewById(R.id.pop_item_setvalue_value);
        selectedconfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts passwords of 6 to 20 characters inclusive. With 5 characters a short
                // toast appears and the popup stays open; with 8 it closes, and the MD5 of the
                // text is stored as an EncChat row before the switch is set to 1. A SQLException
                // shows the error toast and unchecks the box.
                if (entryptVaue.length() >= 6 && entryptVaue.length() <= 20) {
                    ScorePop.dismiss();

                    try {
                        EncChatDao.insert(new EncChat(chatId, Utils.md5(entryptVaue.getText().toString())));
                        ToastUtil.showMessageLong(context, R.string.personalsetting_01);
                        EncChatDao.setSwitch(chatId, 1);
                    } catch (SQLException e) {
                        ToastUtil.showMessageLong(context, R.string.personalsetting_02);
                        VrvLog.i("dev_user", "error" + e.toString());
                        cb_buddy_entry_switch.setChecked(false);
                    }
                } else {
                    ToastUtil.showMessageShort(PersonalSettingActivity.this, R.string.personalsetting_03);
                }
            }
        });
        selectedcancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel unchecks the box again because the click that opened the popup had
                // checked it, and no password was saved.
                cb_buddy_entry_switch.setChecked(false);
                ScorePop.dismiss();

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            cb_topswitch.setChecked(true);
        } else {
            cb_topswitch.setChecked(false);
        }

        int top = 0;

        if (isChecked) {
            top = SPutil.getInstance().getSequence();
        }

        try {
            // The Buddy row is written only for non-app IDs; the Conversation row for chatId is
            // written in every case. Any exception is logged, and the checkbox keeps the clicked
            // state.
            if (buddy != null) {
                buddy.setTopLever(top);
                BuddyDao.insertOrUpdate(buddy);
            }
            Conversation conv = ConversationDao.queryForToUserID(chatId);
            conv.setTopLever(top);
            ConversationDao.insertOrUpdate(conv);
        } catch (Exception e) {
            VrvLog.e(TAG, "clickTopSwitch failed!", e);
        }
    }

    private RelativeLayout rl_topswitch;

    // //////////////设置聊天详细信息的状态///////////////////////

    private ScrollView sv_personal_setting;
    /**
     * Confirmed remind mode: 1 remind, 2 no remind with count, 3 disturb; stored 0 is also
     * accepted from the database.
     */
    private byte msgsetting = 1;
    private ImageView iv_personal_shield;
    private ImageView iv_notify_details;
    private ImageView iv_notify_resource;
    private ImageView iv_notify_hidden;
    /**
     * Progress popup for the V-mark request, created on each click and dismissed by buddyhandler.
     */
    private PopWindowInterface popgress;// 进度条
    /**
     * Current V state, starting as FRIEND until a record supplies a value; buddyhandler flips it
     * on success.
     */
    private byte starsign = 2;
    private byte FRIEND_V = 1;// V加标
    private byte FRIEND = 2;// 普通联系人
    /**
     * Mode picked in the remind panel but not yet confirmed; OK copies it into msgsetting.
     */
    private byte msgsettingtemp = 1;
    /**
     * Reply handler for the history-limit request; every arg2 value falls to an empty default.
     */
    private IMHandler handler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.arg2;
            switch (type) {
            default:
                break;

            }
        }
    };

    /**
     * Reply for the remind-mode change; arg1 of 0 means success. On failure only a toast appears,
     * and msgsetting keeps the value OK already assigned.
     */
    private IMHandler msgsettinghandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.arg1 == 0) {
                VrvLog.d(TAG, "SUCCESS---msgsetting--" + msgsetting);
                switch (msgsetting) {
                case 1:
                    mesgset.setText(R.string.chat_buddy_setting_remind);
                    break;
                case 2:
                    mesgset.setText(R.string.chat_buddy_setting_noremind_number);
                    break;
                case 3:
                    mesgset.setText(R.string.chat_buddy_setting_disturb);
                    break;
                default:
                    break;
                }

                try {
                    // The conversation's disturb flag mirrors the mode: 3 stores 1, while 1 or 2
                    // store 0. A failure here is only logged.
                    ConversationDao.updateDisturb(chatId, msgsetting == 3 ? 1 : 0);
                } catch (Exception e) {
                    VrvLog.d(TAG, "ConversationDao updateDisturb failed!", e);
                }
            } else {
                Toast.makeText(PersonalSettingActivity.this, getString(R.string.tip_modify_fail), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Reply for the notification-detail change; on arg1 of 0 the label follows notify_type (1
     * details, 2 resource, 3 hidden), otherwise a failure toast.
     */
    private IMHandler msgnotifyhandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 0) {
                VrvLog.d(TAG, "SUCCESS---notify_type--" + notify_type);
                switch (notify_type) {
                case 1:
                    tv_notification_details.setText(R.string.chat_buddy_setting_notify_details);
                    break;
                case 2:
                    tv_notification_details.setText(R.string.chat_buddy_setting_notify_resource);
                    break;
                case 3:
                    tv_notification_details.setText(R.string.chat_buddy_setting_notify_hidden);
                    break;
                default:
                    break;
                }
            } else {
                Toast.makeText(PersonalSettingActivity.this, getString(R.string.tip_modify_fail), Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Reply for the V-mark request. The progress popup is closed for every reply before arg1 is
     * checked: 152 means success, 153 shows a failure toast, and other codes do nothing more.
     */
    private IMHandler buddyhandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popgress.dismiss();
            switch (msg.arg1) {
            case 152:
                try {
                    // Reads a fresh Buddy from the database into a local variable. The field buddy
                    // is not changed, and a missing row skips the update silently.
                    Buddy buddy = BuddyDao.queryForUserID(chatId);
                    if(buddy!=null){
                        // Flips in the same direction as the request: FRIEND_V becomes FRIEND and
                        // hides the badge; any other value becomes FRIEND_V and shows it. The
                        // checkbox is not touched because the click already set it.
                        if (starsign == FRIEND_V) {
                            buddy.setStarBuddy(FRIEND);
                            ToastUtil.showMessageShort(PersonalSettingActivity.this, R.string.freoper_cancle_spercial_identify_success);
                            starsign = FRIEND;
                            iv_vip1.setVisibility(View.GONE);
                        } else { // 如果是普通联系人
                            buddy.setStarBuddy(FRIEND_V);
                            ToastUtil.showMessageShort(PersonalSettingActivity.this, R.string.freoper_spercial_identify_success);
                            starsign = FRIEND_V;
                            iv_vip1.setVisibility(View.VISIBLE);
                        }
                        BuddyDao.insertOrUpdate(buddy);
                    }
                } catch (Exception e) {
                    VrvLog.e(TAG,""+e);
                    e.printStackTrace();
                }

                break;
            case 153:
                ToastUtil.showMessage(PersonalSettingActivity.this, getString(R.string.tip_modify_fail), Toast.LENGTH_SHORT);
                break;
            }
        }

    };
    /**
     * Confirmed notification detail: 1 details, 2 resource, 3 hidden.
     */
    private int notify_type = 1;
    /**
     * Detail level picked in the notification panel, set by changenotifyindex and committed by its
     * OK.
     */
    private int notify_typetemp = 1;

    /*
     * 改变屏蔽的显示状态
     */
    private void changeTimeQuantum(byte index) {
        msgsettingtemp = index;
        remindpaint.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        iv_personal_shield.setVisibility(index == 3 ? View.VISIBLE : View.INVISIBLE);
        noremindpaint.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 初始化时段Dialog
     */
    private void initGroupShieldsetDate() {
        ll_personalset.setVisibility(View.VISIBLE);
        setEnable(false);
        changeTimeQuantum(msgsetting);
        remind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTimeQuantum((byte) 1);
            }
        });
        rl_personal_shield_son.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTimeQuantum((byte) 3);

            }
        });
        noremind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTimeQuantum((byte) 2);
            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnable(true);
                ll_personalset.setVisibility(View.GONE);

            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending mode is committed locally before the server answers. The request
                // carries mode type 1 and the value, and msgsettinghandler receives the reply.
                msgsetting = msgsettingtemp;
                // 修改提醒方式给服务器
                UserToTargetSwitch dataSwitch = new UserToTargetSwitch();
                dataSwitch.setTargetUserId(chatId);
                dataSwitch.setTypeValue(msgsetting);
                dataSwitch.setModeType((byte) 1);
                UserSetBiz.setUserToTargetSwitch(dataSwitch, msgsettinghandler);

                VrvLog.d(TAG, "ok---msgsetting--" + msgsetting);
                setEnable(true);
                ll_personalset.setVisibility(View.GONE);

            }
        });

    }

    private LinearLayout ll_chat_person_information;

    /**
     * Disables or enables the header items and rows under the panels. A disabled view does not
     * fire its click listener, so while a panel is open those rows cannot open another screen or
     * panel.
     */
    public void setEnable(boolean enable) {
        groupsetting_back.setEnabled(enable);
        sv_personal_setting.setEnabled(enable);
        rl_buddy_encrypt_set.setEnabled(enable);
        rl_clean_chathistory.setEnabled(enable);
        rl_privacy.setEnabled(enable);
        rl_log.setEnabled(enable);
        rl_set_chatbg.setEnabled(enable);
        rl_personal_shield.setEnabled(enable);
        rl_topswitch.setEnabled(enable);
        rl_addv.setEnabled(enable);
        rl_personal_notification_details.setEnabled(enable);
        ll_chat_person_information.setEnabled(enable);
        cb_buddy_entry_switch.setEnabled(enable);
        chat_information_icon.setEnabled(enable);
        chat_information_add.setEnabled(enable);
    }

    /**
     * 设置详情里面点击事件
     */
    private void initNotifyDialog() {
        ll_notification_detailsset_dialog.setVisibility(View.VISIBLE);
        setEnable(false);
        changenotifyindex(notify_type);
        rl_notify_details.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changenotifyindex(1);
            }
        });

        rl_notify_resource.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changenotifyindex(2);
            }
        });
        rl_notify_hidden.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changenotifyindex(3);
            }
        });
        notify_pop_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnable(true);
                ll_notification_detailsset_dialog.setVisibility(View.GONE);

            }
        });
        notify_pop_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PrivateSetting privateSetting01 = null;
                byte overal_notify;
                try {
                    // Asks the server for the global notification setting, discarding the reply,
                    // and right away reads the locally stored global value (buddy 0, type 7). The
                    // check below therefore uses what was stored before this request.
                    UserSetBiz.getPersonDataSwitch((byte) 7, new IMHandler());
                    privateSetting01 = PrivateSettingDao.queryForBuddyID(0l, (byte) 7);

                } catch (Exception e) {
                    VrvLog.e(TAG, "" + e);
                    e.printStackTrace();
                }
                if (privateSetting01 != null) {
                    overal_notify = privateSetting01.getValue();
                } else {
                    // Without a stored global value the floor is 2.
                    overal_notify = 2;// 默认是2
                }

                // A contact may not choose a level lower than the global one. With a global 2,
                // choosing 1 is refused with a toast naming the resource level, and the panel
                // stays open. Choosing 2 or 3 passes.
                if ((byte) notify_typetemp < overal_notify) {
                    switch (overal_notify) {
                    case 1:
                        Toast.makeText(PersonalSettingActivity.this,
                                getString(R.string.chat_buddy_setting_notify_tip, getString(R.string.chat_buddy_setting_notify_details)),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        Toast.makeText(PersonalSettingActivity.this,
                                getString(R.string.chat_buddy_setting_notify_tip, getString(R.string.chat_buddy_setting_notify_resource)),
                                Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        Toast.makeText(PersonalSettingActivity.this,
                                getString(R.string.chat_buddy_setting_notify_tip, getString(R.string.chat_buddy_setting_notify_hidden)),
                                Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                    }
                } else {
                    // Accepted values are committed locally before the reply and sent with mode
                    // type 2. The panel closes and the rows are enabled again.
                    notify_type = notify_typetemp;
                    // 修改消息通知详情给服务器
                    UserToTargetSwitch dataSwitch = new UserToTargetSwitch();
                    dataSwitch.setTargetUserId(chatId);
                    dataSwitch.setTypeValue((byte) notify_type);
                    dataSwitch.setModeType((byte) 2);
                    UserSetBiz.setUserToTargetSwitch(dataSwitch, msgnotifyhandler);
                    VrvLog.d(TAG, "ok---notify_type--" + notify_type);
                    setEnable(true);
                    ll_notification_detailsset_dialog.setVisibility(View.GONE);
                }

            }
        });

    }

    /*
     * 改变通知详情的显示状态
     */
    private void changenotifyindex(int index) {
        // Records the pending detail level and shows the mark of the matching row only; values
        // outside 1 to 3 hide all three.
        notify_typetemp = index;
        iv_notify_details.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        iv_notify_resource.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        iv_notify_hidden.setVisibility(index == 3 ? View.VISIBLE : View.INVISIBLE);
    }

}

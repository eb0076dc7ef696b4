/*
 * Shows a contact's name and phone number taken from the launching intent, together with one of
 * four controls chosen by buddy state: an add button, an added label, an awaiting-verification
 * label or an SMS invite button. During setup the contact is posted through PostContacts with
 * buddyhandler as the callback. When buddyhandler gets a message whose what is 0, it re-reads
 * RecommendDao, matches the normalized phone number and redraws the controls. Tapping add checks
 * the network and rejects the user's own id, then asks BuddysBiz for the add condition; the reply
 * opens VerifyMessageActivity, shows a refusal or sends a direct request. The SMS button opens a
 * one-option popup, and confirming it opens the SMS app with an invitation text.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.SmallContact;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.RecommendDao;
import com.evvonex.im.net.PostContacts;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ContactInfoActivity extends BaseActivity {

    private String TAG = "ContactInfoActivity";

    private LinearLayout ll_personaldata_iv_return;
    private ImageView iv_personaldata_icon;
    private TextView tv_personal_name, tv_personal_number;
    /**
     * These state codes are compared with the isBuddy extra and with SmallContact.getIsBuddy.
     */
    private final int BUDDY = 1, NO_BUDDY = 2, AWAITING_VERIFICATION = 3;
    /**
     * name and phone_number start empty but are overwritten from the extras in findViewById, and
     * become null if those keys are absent.
     */
    private String name = "", phone_number = "", iconurl;
    private TextView tvAddede, tvVerification;
    private long buddyID;
    private int isBuddy;
    private Button addBtn, sendSmsBtn;
    private PopWindowInterface popwContactSms = null;

    public ContactInfoActivity() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.contact_info);
    }

    @Override
    protected void findViewById() {

        Intent intent = getIntent();
        // The launching intent must carry extras: getExtras returns null otherwise, and the
        // getString call below would throw.
        Bundle bundle = intent.getExtras();
        name = bundle.getString("name");
        phone_number = bundle.getString("phone_number");
        // getLong and getInt return 0 when the key is missing, and 0 matches none of the state
        // codes, so the default branch is taken.
        buddyID = bundle.getLong("buddyID");
        iconurl = bundle.getString("iconurl");
        isBuddy = bundle.getInt("isBuddy");

        ll_personaldata_iv_return = (LinearLayout) findViewById(R.id.ll_personaldata_iv_return);
        iv_personaldata_icon = (ImageView) findViewById(R.id.iv_personaldata_icon);
        tv_personal_name = (TextView) findViewById(R.id.tv_personal_name);
        tv_personal_number = (TextView) findViewById(R.id.tv_personal_number);
        tvVerification = (TextView) findViewById(R.id.verification);
        tvAddede = (TextView) findViewById(R.id.added);
        addBtn = (Button) findViewById(R.id.add_friend);
        sendSmsBtn = (Button) findViewById(R.id.send_sms);

        tv_personal_name.setText(name);
        tv_personal_number.setText(phone_number);
        // In the initial display the default branch hides all four controls, including the SMS
        // button. In the refresh inside buddyhandler, an unmatched state shows the SMS button
        // instead.
        switch (isBuddy) {
            case BUDDY:
                addBtn.setVisibility(View.GONE);
                tvVerification.setVisibility(View.GONE);
                tvAddede.setVisibility(View.VISIBLE);
                sendSmsBtn.setVisibility(View.GONE);
                break;
            case NO_BUDDY:
                addBtn.setVisibility(View.VISIBLE);
                tvAddede.setVisibility(View.GONE);
                tvVerification.setVisibility(View.GONE);
                sendSmsBtn.setVisibility(View.GONE);
                break;
            case AWAITING_VERIFICATION:
                tvVerification.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.GONE);
                tvAddede.setVisibility(View.GONE);
                sendSmsBtn.setVisibility(View.GONE);
                break;
            default:
                tvVerification.setVisibility(View.GONE);
                addBtn.setVisibility(View.GONE);
                tvAddede.setVisibility(View.GONE);
                sendSmsBtn.setVisibility(View.GONE);
                break;
        }
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
                    ToastUtil.showMessageShort(ContactInfoActivity.this, R.string.network_interruption);
                } else {
                    // userid stays 0 if the self lookup throws a SQLException, and the self check
                    // below then blocks only a buddyID of 0.
                    long userid = 0;
                    try {
                        userid = AccountDao.getSelf().getUserID();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    VrvLog.e("BuddysBiz", "buddyID========" + buddyID);
                    VrvLog.e("BuddysBiz", "userid========" + userid);
                    // Adding yourself is refused with tip_not_add_self; otherwise the condition
                    // reply is handled in the arg2 17 branch of buddyhandler.
                    if (buddyID != userid) {
                        BuddysBiz.getAddReqBuddyCondition(buddyID, buddyhandler);
                    } else {
                        ToastUtil.showMessage(ContactInfoActivity.this,
                                ContactInfoActivity.this.getString(R.string.tip_not_add_self), 0);
                    }
                }
            }
        });

        sendSmsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopForSendSms();
            }
        });
        // buddyhandler is passed as the callback here, and its what 0 branch is where the controls
        // are redrawn from RecommendDao.
        PostContacts.getPostContactsinstace().postContact(this, (byte) 2, buddyhandler,
                new ContactBean(phone_number, name, (byte) 1));
    }

    private IMHandler buddyhandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The two switches are independent: arg2 selects the buddy-add replies and what
            // selects the contact refresh, so a message carrying arg2 17 and what 0 runs both.
            switch (msg.arg2) {
                case 17:// 添加好友条件查询结果
                    // A success reply needs arg1 0 and a non-null obj holding a Byte; any other
                    // reply shows cannot_add_buddy. Result values other than 1, 2 and 3 do
                    // nothing.
                    if (msg.arg1 == 0 && msg.obj != null) {
                        byte result = (Byte) (msg.obj);
                        ImLog.i(TAG, "IMHandler--ADD_BUDDY_REQ_CONDITION--返回值--->>>" + result);
                        switch (result) {
                            case 1:// 需要验证，跳转验证消息页面
                                Intent intent2 = new Intent(ContactInfoActivity.this, VerifyMessageActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putLong("buddyid", buddyID);
                                bundle2.putString("name", name);
                                bundle2.putString("iconurl", iconurl);
                                // phonenum carries the buddy ID as a string; for example 10025
                                // becomes "10025".
                                bundle2.putString("phonenum", "" + buddyID);
                                bundle2.putInt("code", 2);
                                intent2.putExtras(bundle2);
                                startActivity(intent2);
                                break;
                            case 2:// 不允许任何人添加为好友
                                ToastUtil.showMessage(ContactInfoActivity.this,
                                        ContactInfoActivity.this.getString(R.string.tip_refuse_anyone_add),
                                        0);

                                break;
                            case 3:// 直接添加好友
                                // The direct request passes 1L and two nulls as given, with
                                // buddyhandler again as the callback.
                                BuddysBiz.addBuddyRequest(buddyID, 1L, null, null, buddyhandler);
                                break;
                        }
                    } else {
                        ToastUtil.showMessage(ContactInfoActivity.this, R.string.cannot_add_buddy, 1);

                    }
                    break;
            }

            switch (msg.what) {

                case 0:
                    Log.d(TAG, "=======================================================================================");
                    try {
                        List<SmallContact> smallContacts = RecommendDao.getAll();
                        for (SmallContact smallContact_temp : smallContacts) {
                            // Both numbers are normalized by removing every "+86", space and
                            // hyphen before the comparison; for example "+86 123-4567" becomes
                            // "1234567".
                            String temp_num = smallContact_temp.getContact().replace("+86", "").replaceAll(" ", "")
                                    .replaceAll("-", "");
                            // The phone_number field itself is overwritten with the normalized
                            // form, so sendSms later uses that form too. Running this inside the
                            // loop repeats the same work on each pass.
                            phone_number = phone_number.replace("+86", "").replaceAll(" ", "").replaceAll("-", "");
                            Log.d(TAG, "smallContact.getNumber=" + smallContact_temp.getContact() + " ,temp_num="
                                    + temp_num + " ,phone_number=" + phone_number);
                            // If several entries match, the last one wins; if none match, isBuddy
                            // keeps its earlier value.
                            if (phone_number.equals(temp_num)) {
                                isBuddy = smallContact_temp.getIsBuddy();
                            }
                        }
                        switch (isBuddy) {
                            case BUDDY:
                                addBtn.setVisibility(View.GONE);
                                tvVerification.setVisibility(View.GONE);
                                tvAddede.setVisibility(View.VISIBLE);
                                sendSmsBtn.setVisibility(View.GONE);
                                break;
                            case NO_BUDDY:
                                addBtn.setVisibility(View.VISIBLE);
                                tvAddede.setVisibility(View.GONE);
                                tvVerification.setVisibility(View.GONE);
                                sendSmsBtn.setVisibility(View.GONE);
                                break;
                            case AWAITING_VERIFICATION:
                                tvVerification.setVisibility(View.VISIBLE);
                                addBtn.setVisibility(View.GONE);
                                tvAddede.setVisibility(View.GONE);
                                sendSmsBtn.setVisibility(View.GONE);
                                break;
                            // An unmatched state offers the SMS invite, for example state 0 when
                            // the extra was absent and no entry matched.
                            default:
                                tvVerification.setVisibility(View.GONE);
                                addBtn.setVisibility(View.GONE);
                                tvAddede.setVisibility(View.GONE);
                                sendSmsBtn.setVisibility(View.VISIBLE);
                                break;
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    // 手机联系人邀请
    private void showPopForSendSms() {
        // The popup is built with a single entry taken from string resources and is anchored to
        // the window's decor view.
        List<String> lists = new ArrayList<String>();
        lists.add(context.getString(R.string.send_sms_install_linkdood));
        View v = this.getWindow().getDecorView();
        Log.d(TAG, "init  sms send.");
        popwContactSms = new PopWindowInterface(this, lists, v);
        // PopinterFaceListener receives the user's choice; popwContactSms has already been
        // assigned by this point, so dealdata can dismiss it.
        popwContactSms.initSelectedPopView(new PopinterFaceListener());
    }

    private class PopinterFaceListener implements PopWindowInterface.SelectedPopinterface {

        @Override
        public void dealdata(boolean type) {
            Log.d(TAG, "chick sms send");
            popwContactSms.dismiss();
            // The SMS is sent only when the popup reports true; otherwise the popup just closes.
            if (type) {
                sendSms();
            }
        }

    }

    /**
     * The sender label prefers the account name, falls back to the nickname, and stays empty when
     * the user's own account cannot be loaded. For example, an account name "abc" gives the
     * personal_zhanghao string followed by abc.
     */
    private void sendSms() {
        Account account = null;
        try {
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String accountName = "";

        if (account != null) {
            if (account.getAccountName() != null) {
                accountName = getResources().getString(R.string.personal_zhanghao) + account.getAccountName();
            } else if (account.getName() != null) {
                accountName = getResources().getString(R.string.personal_xiangxi_nicheng) + ":" + account.getName();
            }
        }

        Log.d(TAG, "send sms start");
        Uri uri;
        try {
            // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to phone_number. The
            // sms_body extra pre-fills the text as sms_body_01, then the sender label, then
            // sms_body_02, then Global.SERVICE_URL. A failure to start the app, such as no app
            // handling the intent, is logged and ignored.
            uri = Uri.parse("smsto:" + phone_number);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body",
                    getResources().getString(R.string.sms_body_01) + accountName
                            + getResources().getString(R.string.sms_body_02) + Global.SERVICE_URL);
            startActivity(it);
        } catch (Exception e) {
            Log.d(TAG, "send sms end exception " + e.toString());
        }
        Log.d(TAG, "send sms end");

    }

    @Override
    protected void setListener() {
        // Only the back view uses the activity's onClick; the add and SMS buttons get their own
        // listeners in findViewById.
        ll_personaldata_iv_return.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_personaldata_iv_return:
                finish();
                break;
            default:
                break;
        }

    }

}

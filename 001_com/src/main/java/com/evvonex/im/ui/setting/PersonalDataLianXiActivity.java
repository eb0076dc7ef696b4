/*
 * Shows a contact's phone numbers and email addresses, which arrive as string lists in the "phone"
 * and "email" intent extras, in two lists that share one adapter class. onResume reads both extras
 * each time the screen resumes, hides any section whose list is empty, and wires item clicks.
 * Non-empty phone entries, and email entries of exactly 11 digits, open a dimmed popup offering
 * dial, SMS or copy. Other email entries open the external mail app when it is installed, or
 * otherwise start its download. The popup is rebuilt on each tap and stored in pop, which its
 * button handlers dismiss.
 */
package com.evvonex.im.ui.setting;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ent3app.DownLoadManager;
import com.evvonex.im.ent3app.StartApp;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.Global;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataLianXiActivity extends BaseActivity {

    private LinearLayout iv_lianxi_back;
    private RelativeLayout rl_phone;
    private ListView ls_phone;
    private RelativeLayout rl_email;
    private ListView ls_email;
    private PopupWindow pop;
    /**
     * Overwritten in onResume by the intent's lists; the click handlers read these fields at click
     * time, so they index the same list the adapter shows.
     */
    private List<String> phoneNumberLists = new ArrayList<String>();
    private List<String> emailLists = new ArrayList<String>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_friend_contact);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast expects a List<String>, and size() is called on the result directly, so the
        // caller must supply this extra.
        phoneNumberLists = (List<String>) getIntent().getSerializableExtra("phone");
        // An empty list hides both the section header and its list, so no phone section appears.
        if (phoneNumberLists.size() == 0) {
            rl_phone.setVisibility(View.GONE);
            ls_phone.setVisibility(View.GONE);
        } else {
            ls_phone.setAdapter(new PhoneNumberAdapter(phoneNumberLists));
            ls_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // A non-empty number gets the action popup; an empty entry falls through to
                    // opening or downloading the mail app.
                    if (!TextUtils.isEmpty(phoneNumberLists.get(position))) {
                        initPopuptWindow(phoneNumberLists.get(position));
                        // The clicked row only supplies the window token; the popup is centred in
                        // the window and shifted 15 px to the left.
                        pop.showAtLocation(view, Gravity.CENTER, -15, 0);
                    } else {
                        // The mail app's setup activity is started by an explicit component, and
                        // FLAG_ACTIVITY_NEW_TASK runs it in its own task.
                        if (StartApp.isInstall("com.evvonex.email", context)) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName componentName = new ComponentName("com.evvonex.email",
                                    "com.evvonex.email.activity.setup.VrvWelcomeMessage");
                            intent.setComponent(componentName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // When the mail app is not installed, an EntAppInfo with its display
                            // name, download URL and description is passed to DownLoadManager
                            // together with the back-button view.
                            EntAppInfo einfo = new EntAppInfo();
                            einfo.setAppName(getString(R.string.tv_mail));
                            einfo.setAppUrl("http://apps.example/at011/appfile/20150703/"
                                    + "1905/a_SH5F_499100000bf82a01.apk");
                            einfo.setAppSign(getString(R.string.mail_explain));
                            DownLoadManager.getInstance().downMain(einfo, context, iv_lianxi_back);
                        }
                    }
                }
            });
        }

        // The email extra is read the same way as the phone extra; PhoneNumberAdapter is reused
        // because it only renders plain strings.
        emailLists = (List<String>) getIntent().getSerializableExtra("email");
        if (emailLists.size() == 0) {
            rl_email.setVisibility(View.GONE);
            ls_email.setVisibility(View.GONE);
        } else {
            ls_email.setAdapter(new PhoneNumberAdapter(emailLists));
            ls_email.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    if (emailLists.get(position).matches("[0-9]{11}")) {
                        initPopuptWindow(emailLists.get(position));
                        pop.showAtLocation(view, Gravity.CENTER, -15, 0);
                    } else {
                        if (StartApp.isInstall("com.evvonex.email", context)) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName componentName = new ComponentName("com.evvonex.email",
                                    "com.evvonex.email.activity.setup.VrvWelcomeMessage");
                            intent.setComponent(componentName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            EntAppInfo einfo = new EntAppInfo();
                            einfo.setAppName(getString(R.string.tv_mail));
                            einfo.setAppUrl("http://apps.example/at011/appfile/20150703/"
                                    + "1905/a_SH5F_499100000bf82a01.apk");
                            einfo.setAppSign(getString(R.string.mail_explain));
                            DownLoadManager.getInstance().downMain(einfo, context, iv_lianxi_back);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void findViewById() {
        iv_lianxi_back = (LinearLayout) findViewById(R.id.ll_iv_lianxi_back);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        ls_phone = (ListView) findViewById(R.id.ls_phone);
        rl_email = (RelativeLayout) findViewById(R.id.rl_email);
        ls_email = (ListView) findViewById(R.id.ls_email);
    }

    @Override
    protected void setListener() {
        iv_lianxi_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_lianxi_back:
                finish();
                break;
        }
    }

    /**
     * Dims the whole activity window to 70% opacity while the popup is open; closePopupWindow sets
     * it back to full opacity.
     */
    private void setPopWindowBack() {
        /* 外部选中区域变暗 */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Builds a fresh focusable popup for one number on each call and assigns it to pop, replacing
     * any earlier one; the three button handlers capture phoneNumber and read this pop.
     */
    protected void initPopuptWindow(final String phoneNumber) {

        View view = getLayoutInflater().inflate(R.layout.operations, null);
        pop = new PopupWindowSafety(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup; colour 0
        // keeps it fully transparent.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);
        setPopWindowBack();
        // Any dismissal, including an outside tap or the back key, restores the window's opacity.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });

        final RelativeLayout rl_calling = (RelativeLayout) view.findViewById(R.id.rl_calling);
        final RelativeLayout rl_send_sms = (RelativeLayout) view.findViewById(R.id.rl_send_sms);
        final RelativeLayout rl_copy = (RelativeLayout) view.findViewById(R.id.rl_copy);

        rl_calling.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dismiss listener also calls closePopupWindow, so this second call only sets
                // alpha to 1 again.
                pop.dismiss();
                closePopupWindow();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri uri = Uri.parse("tel:" + phoneNumber);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        rl_send_sms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                closePopupWindow();
                sendSms(phoneNumber);
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                closePopupWindow();
                // Copies the entry text unchanged to the clipboard.
                ClipboardManager clipboarManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboarManager.setText(phoneNumber);
            }
        });
    }

    /**
     * Opens the SMS composer for phone with a prefilled body made of sms_body_01, the user's own
     * label, sms_body_02 and then Global.SERVICE_URL.
     */
    private void sendSms(String phone) {
        String personinfo_zhanghao = "";
        Account account = null;
        try {
            // A failed lookup is only logged; account stays null and the label stays empty.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The account name takes precedence over the display name. For example, accountName
        // "abc123" gives personal_zhanghao + "abc123", while a null accountName with name "nick"
        // gives personal_xiangxi_nicheng + ":nick". If neither is set, the label is empty.
        if (account != null) {
            if (account.getAccountName() != null) {
                personinfo_zhanghao = getResources().getString(R.string.personal_zhanghao) + account.getAccountName();
            } else if (account.getName() != null) {
                personinfo_zhanghao = getResources().getString(R.string.personal_xiangxi_nicheng) + ":"
                        + account.getName();
            }
        }
        // Exceptions from parsing or starting the SENDTO intent are caught with no action, so a
        // failure ends silently.
        try {
            Uri uri = Uri.parse("smsto:" + phone);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", getResources().getString(R.string.sms_body_01) + personinfo_zhanghao
                    + getResources().getString(R.string.sms_body_02) + Global.SERVICE_URL);
            startActivity(it);
        } catch (Exception e) {

        }
    }

    /**
     * A view holder cached in each row's tag, so recycled rows skip findViewById.
     */
    class PhonNumebrHolder {
        public TextView tv_personinfo_phonenumber;
    }

    /**
     * Read-only adapter over the list reference it is given; item ids are simply the positions.
     */
    class PhoneNumberAdapter extends BaseAdapter {
        private List<String> listnum;

        public PhoneNumberAdapter(List<String> list) {
            listnum = list;
        }

        @Override
        public int getCount() {
            return listnum.size();
        }

        @Override
        public Object getItem(int position) {
            return listnum.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhonNumebrHolder viewHolder;
            String entity = listnum.get(position);
            // New rows inflate the item layout and store a holder in the tag, while recycled rows
            // reuse it. In both cases the text is set again, so a row never shows an older value.
            if (convertView == null) {
                convertView = LayoutInflater.from(PersonalDataLianXiActivity.this)
                        .inflate(R.layout.personinfo_phonenumebr_popu_item, null);
                viewHolder = new PhonNumebrHolder();
                viewHolder.tv_personinfo_phonenumber = (TextView) convertView
                        .findViewById(R.id.tv_personinfo_phonenumber);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PhonNumebrHolder) convertView.getTag();
            }
            viewHolder.tv_personinfo_phonenumber.setText(entity);
            return convertView;
        }
    }
}

/*
 * Shows the signed-in account's security settings: the account name, the bound phone numbers and
 * emails, and switches for showing the gesture password trace and for offline login. findViewById
 * reads both stored switches and paints their icons. onResume reloads the Account from the
 * database each time and rebuilds the phone and mail rows, so edits made in the bind screens show
 * on return. onClick handles every tappable view, opening the password and gesture screens or
 * flipping a stored switch and repainting its icon. Turning offline login on goes through a
 * confirm popup that stores the switch and then logs the user out.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.privacy.LoginGesturePwd;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.offlinelogin.OffLineLoginSPutil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AccountSafeActivity extends BaseActivity
{
    /**
     * Reloaded on every onResume and passed serialized to the bind screens under "PassAccount", so
     * each bind screen gets the state read at the last resume.
     */
    Account account;
    private LinearLayout setting_iv_return;
    private RelativeLayout pwd;
    private RelativeLayout gesture_login_pwd;
    private TextView tv_personal_doudou;
    private TextView tv_personal_phonenumber;
    private TextView tv_personal_mail;
    private static final String TAG = "AccountSafeActivity";

    private ImageView iv_passshowline;
    private ImageView iv_offlinelogin;
    /**
     * Joins the profile account and server URL, so the offline login switch is stored separately
     * for each account on each server. It is built in findViewById before initOffLineLoginSwitch
     * reads it.
     */
    private String offLineLginKey = "";
    /**
     * Stored values of the gesture trace preference: 1 paints the on icon, and any other stored
     * value paints the off icon.
     */
    private int SHOWGESTUREPASSWORDLINE = 1;
    private int HIDEGESTUREPASSWORDLINE = 0;
    private LinearLayout personal_phone;

    private LinearLayout personal_mail;
    public static final String PASSACCOUNT = "PassAccount";

    public static String final_bind_code;
    private static String BindValue;
    private static String TempBindPhone;
    private static String TempBindMail;
    public static final int BIND_REQUSET = 1001;

    private String email;

    /**
     * Used as an extra key, not a value; both bind row listeners put 0 under it.
     */
    public static final String OperationType = "add_or_change";

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.activity_account_safe);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            // If the query throws, the exception is only printed and account keeps its earlier
            // value, which is null on the first resume.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        System.out.println(account.toString());
        // Concatenating with "" makes the text a String whatever getAccountName returns; a null
        // name would show as the text "null".
        tv_personal_doudou.setText("" + account.getAccountName());

        // Both row builders read the account just loaded, so they must run after the query.
        displayBindPhoneList();
        displayBindMailList();
        VrvLog.i(TAG, "initview，get user info from AccountDao.queryForUserID()");
    }

    @Override
    protected void findViewById()
    {

        setting_iv_return = (LinearLayout) findViewById(R.id.ll_iv_lianxi_back);
        pwd = (RelativeLayout) findViewById(R.id.pwd);
        gesture_login_pwd = (RelativeLayout) findViewById(R.id.gesture_login_pwd);
        tv_personal_doudou = (TextView) findViewById(R.id.tv_personal_doudou);
        tv_personal_phonenumber = (TextView) findViewById(R.id.tv_personal_phonenumber);
        tv_personal_mail = (TextView) findViewById(R.id.tv_personal_mail);
        iv_passshowline = (ImageView) findViewById(R.id.iv_passshowline);
        iv_offlinelogin = (ImageView) findViewById(R.id.iv_offlinelogin);
        offLineLginKey = IMApp.getApp().getUserProfile().getAccount()
                + IMApp.getApp().getUserProfile().getServerUrl();
        initShowGesturePasswordLine();
        initOffLineLoginSwitch();

    }

    /**
     * Called once at setup and again after every tap on the switch, so the icon always follows the
     * stored value.
     */
    private void initShowGesturePasswordLine()
    {
        iv_passshowline
                .setBackgroundResource(SPutil.getInstance()
                        .getShowGesturePasswordLine() == SHOWGESTUREPASSWORDLINE ? R.drawable.permission_but_press
                        : R.drawable.permission_but_noemal);
    }

    // @续航登录 设置是否打开离线登录
    private void initOffLineLoginSwitch()
    {
        // When the profile's offline value is 2, the stored switch is forced off before painting.
        // This is the same case in which onClick refuses to turn it on, so the icon cannot show on
        // there.
        if (IMApp.getApp().getUserProfile().getOffLine() == 2)
        {
            // 重置离线登录开关状态
            SPutil.getInstance().setOffLineLoginSwitch(offLineLginKey, false);
        }

        iv_offlinelogin.setBackgroundResource(SPutil.getInstance()
                .getOffLineLoginSwitch(offLineLginKey) ? R.drawable.permission_but_press
                : R.drawable.permission_but_noemal);
    }

    @Override
    protected void setListener()
    {
        setting_iv_return.setOnClickListener(this);
        pwd.setOnClickListener(this);
        gesture_login_pwd.setOnClickListener(this);
        findViewById(R.id.ll_personal_doudou).setOnClickListener(this);
        findViewById(R.id.ll_personal_mail).setOnClickListener(this);
        iv_passshowline.setOnClickListener(this);
        iv_offlinelogin.setOnClickListener(this);
    }

    /**
     * Single click handler for every view registered in setListener, chosen by view id.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ll_iv_lianxi_back:
            finish();
            break;
        case R.id.pwd:
            Intent intent = new Intent(this, ChangePwdActivity.class);
            startActivity(intent);
            break;
        case R.id.gesture_login_pwd:
            // Stays null if the lookup throws, so a failed read leads to the set prompt rather
            // than the reset prompt.
            String gesturePwd = null;
            Bundle bundle = new Bundle();
            try
            {
                gesturePwd = AccountDao.getSelf().getGesturePwd();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            // Only null counts as no saved gesture password. Any non-null value, even an empty
            // one, opens the reset prompt.
            if (gesturePwd == null)
            {
                bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_SET);
            }
            else
            {
                bundle.putInt("privacy_tag",
                        LoginGesturePwd.PRIVACY_PROMPT_RESET);
            }

            Intent intent2 = new Intent(this, LoginGesturePwd.class);
            intent2.putExtras(bundle);
            startActivity(intent2);
            break;
        case R.id.iv_passshowline:
            // Stored 1 becomes 0, and any other value becomes 1. The icon is then repainted from
            // the new stored value.
            if (SPutil.getInstance().getShowGesturePasswordLine() == SHOWGESTUREPASSWORDLINE)
            {
                SPutil.getInstance().setShowGesturePasswordLine(HIDEGESTUREPASSWORDLINE);
            }
            else
            {
                SPutil.getInstance().setShowGesturePasswordLine(SHOWGESTUREPASSWORDLINE);
            }
            initShowGesturePasswordLine();
            break;
        case R.id.iv_offlinelogin:
            // When offline login is barred, only a toast is shown; the switch was already reset to
            // off in initOffLineLoginSwitch.
            if (IMApp.getApp().getUserProfile().getOffLine() == 2)
            {
                // 不开启离线登录，显示提示语
                ToastUtil.showMessageShort(getApplicationContext(),
                        R.string.off_line_switch_forbidden_tips);
            }
            else if (SPutil.getInstance().getOffLineLoginSwitch(offLineLginKey))
            {
                // 关闭离线登录，清空记录的离线信息，下次进行正常登录
                OffLineLoginSPutil.getInstance().clear();
                // The stored offline data is cleared first, then the switch is turned off and the
                // icon repainted to the off state.
                SPutil.getInstance().setOffLineLoginSwitch(offLineLginKey,
                        false);
                initOffLineLoginSwitch();
            }
            else
            {
                // 开通离线登录
                showOffLineTipsDialog();
            }
        default:
            break;
        }
    }

    // 弹框提示
    private void showOffLineTipsDialog()
    {
        // Strings go in the order message, title, confirm label, cancel label.
        List<String> lists = new ArrayList<String>();

        lists.add(IMApp.getApp().getString(R.string.off_line_switch_open_tips));
        lists.add(IMApp.getApp().getString(R.string.prompt));
        lists.add(IMApp.getApp().getString(R.string.confirm));
        lists.add(IMApp.getApp().getString(R.string.cancel));

        PopWindowInterface pop = new PopWindowInterface(IMApp.getApp(), lists,
                getWindow().getDecorView());

        pop.initSelectedPopView(new PopWindowInterface.SelectedPopinterface()
        {

            @Override
            public void dealdata(boolean b)
            {
                // Only a true result stores the switch on and logs out. Otherwise nothing is
                // written and the icon stays off.
                if (b)
                {
                    // 打开离线登录，提示后出至登录页面
                    SPutil.getInstance().setOffLineLoginSwitch(offLineLginKey,
                            true);
                    Utils.settingLogout(AccountSafeActivity.this);// 注销
                }
            }
        });
    }

    /**
     * Rebuilds one row per phone number by splitting the trimmed phone string on ";". For example,
     * "111;222" gives rows "111" and "222", and only the first row gets the phone label. A null
     * phone string gives one empty row.
     */
    private void displayBindPhoneList()
    {
        if (personal_phone == null)
        {
            personal_phone = (LinearLayout) findViewById(R.id.ll_personal_phone);
        }
        // Clearing first stops repeated onResume calls from stacking duplicate rows.
        personal_phone.removeAllViews();
        // The default of one empty entry keeps a tappable row when no phone is bound. Splitting a
        // trimmed "" also gives this single empty entry.
        String[] phones = { "" };
        if (account.getPhoneNum() != null)
        {
            phones = account.getPhoneNum().trim().split(";");
        }
        for (int i = 0; i < phones.length; i++)
        {
            View view_phone = getLayoutInflater().inflate(
                    R.layout.personal_bind_item, personal_phone, false);
            final TextView bindphone = (TextView) view_phone
                    .findViewById(R.id.tv_personal_bind_value);
            // Only the first row is labelled, so the rows read as one group under one heading.
            if (i == 0)
            {
                ((TextView) view_phone.findViewById(R.id.tv_personal_bind_name))
                        .setText(R.string.tv_phonenum);
            }

            view_phone.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.setting_item_style));

            view_phone.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Intent bindPhone = new Intent();
                    // The row text is read at tap time. An empty row opens the BindActivity under
                    // ui.activity.setting with no "account" extra. A filled row opens this
                    // package's BindActivity with the number as "account".
                    if (TextUtils.isEmpty(bindphone.getText().toString()))
                    {
                        bindPhone
                                .setClass(context, com.evvonex.im.ui.activity.setting.BindActivity.class);
                    }
                    else
                    {
                        bindPhone.setClass(context, BindActivity.class);
                        bindPhone.putExtra("account",
                                bindphone.getText().toString());
                    }
                    Bundle bundle = new Bundle();
                    // The literal equals the PASSACCOUNT constant.
                    bundle.putSerializable("PassAccount", account);
                    bindPhone.putExtras(bundle);
                    // A type of 1 marks a phone row; mail rows send 2.
                    bindPhone.putExtra("type", 1);
                    bindPhone.putExtra(OperationType, 0);
                    startActivity(bindPhone);
                }
            });
            // The text is set after the listener is attached, which works because the listener
            // reads the text only when tapped.
            bindphone.setText(phones[i]);
            personal_phone.addView(view_phone);
        }
    }

    /**
     * Mirrors displayBindPhoneList, but uses the email string, the mail label and type 2. For
     * example, "a@x;b@y" gives two rows.
     */
    private void displayBindMailList()
    {
        if (personal_mail == null)
        {
            personal_mail = (LinearLayout) findViewById(R.id.ll_personal_mail);
        }
        personal_mail.removeAllViews();
        String[] mails = { "" };
        if (account.getEmail() != null)
        {
            mails = account.getEmail().trim().split(";");
        }
        for (int i = 0; i < mails.length; i++)
        {
            View view_mail = getLayoutInflater().inflate(
                    R.layout.personal_bind_item, personal_mail, false);
            final TextView bindMail = (TextView) view_mail
                    .findViewById(R.id.tv_personal_bind_value);
            if (i == 0)
            {
                ((TextView) view_mail.findViewById(R.id.tv_personal_bind_name))
                        .setText(R.string.tv_mail);
            }

            view_mail.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.setting_item_style));

            view_mail.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Intent bindmail = new Intent();
                    if (TextUtils.isEmpty(bindMail.getText().toString()))
                    {
                        bindmail.setClass(context, com.evvonex.im.ui.activity.setting.BindActivity.class);
                    }
                    else
                    {
                        bindmail.setClass(context, BindActivity.class);
                        bindmail.putExtra("account", bindMail.getText()
                                .toString());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PassAccount", account);
                    bindmail.putExtras(bundle);
                    bindmail.putExtra("type", 2);
                    bindmail.putExtra(OperationType, 0);
                    startActivity(bindmail);
                }
            });
            bindMail.setText(mails[i]);
            personal_mail.addView(view_mail);
        }
    }

}

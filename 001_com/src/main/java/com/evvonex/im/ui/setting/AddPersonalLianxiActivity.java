/*
 * Collects a new phone number or email for the Account passed in the "account" extra, chosen by
 * the "type" extra (1 for phone, anything else for email). On next, the value is appended with a
 * trailing comma to ext7 (phone, prefixed with a four-digit country code) or ext8 (email) and
 * saved locally. The related accounts are then uploaded once per session found for them. A success
 * message through the handler toasts and closes the screen. The country picker returns through
 * onActivityResult, which pads the picked code into courtrycode.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;

import java.sql.SQLException;
import java.util.Arrays;

public class AddPersonalLianxiActivity extends BaseActivity
{

    private final String TAG = AddPersonalLianxiActivity.class.getSimpleName();

    // 上一个界面传过来的数据
    private int type;
    private Account account;
    /**
     * Filled by upLoadAccountRelationship. Each entry's ext1 and user name are used to look up the
     * session for an upload.
     */
    private Account[] accounts = null;
    private LinearLayout phoneLl;
    private LinearLayout emailLl;
    private LinearLayout countryLl;
    private TextView codeTx;
    private TextView countryTx;
    private TextView tipsTx;
    private TextView titleTx;
    private EditText phoneEt;
    private EditText emailEt;
    private Button nextBt;

    private static String personalLianxi;

    /**
     * Created at field setup, so it is bound to the thread that builds the activity. An arg1 of 1
     * shows the phone success toast and any other value the email one; both then finish.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);

            if (msg.arg1 == 1)
            {
                Toast.makeText(context, R.string.save_personal_phone_success,
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(context, R.string.save_personal_email_success,
                        Toast.LENGTH_SHORT).show();
            }
            finish();
        };
    };
    /**
     * Four-digit code prefixed to the typed phone number. It defaults to "0086" to match the "+86"
     * shown at start.
     */
    private String courtrycode;
    private final int REQUESTCODE = 1;

    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.activity_add_personal_lianxi);
    }

    @Override
    protected void findViewById()
    {
        titleTx = (TextView) findViewById(R.id.tx_add_personal_lianxi_title);
        tipsTx = (TextView) findViewById(R.id.tx_add_personal_lianxi_tips);
        phoneLl = (LinearLayout) findViewById(R.id.ll_add_personal_lianxi_phone);
        emailLl = (LinearLayout) findViewById(R.id.ll_add_personal_lianxi_email);
        countryLl = (LinearLayout) findViewById(R.id.ll_add_personal_lianxi_coutry);
        codeTx = (TextView) findViewById(R.id.tx_add_personal_lianxi_code);
        countryTx = (TextView) findViewById(R.id.tx_add_personal_lianxi_country);
        phoneEt = (EditText) findViewById(R.id.et_add_personal_lianxi_phone);
        emailEt = (EditText) findViewById(R.id.et_add_personal_lianxi_email);
        nextBt = (Button) findViewById(R.id.bt_add_personal_lianxi_next);

        // A missing "type" gives 0, which takes the email layout.
        type = getIntent().getIntExtra("type", 0);
        account = (Account) getIntent().getSerializableExtra("account");

        if (type == 1)
        {
            titleTx.setText(R.string.activity_contact_information_2);
            phoneLl.setVisibility(View.VISIBLE);
            emailLl.setVisibility(View.GONE);
            codeTx.setText("+86");
            countryTx.setText(R.string.CC_0086);
        }
        else
        {
            titleTx.setText(R.string.add_mail);
            phoneLl.setVisibility(View.GONE);
            emailLl.setVisibility(View.VISIBLE);
        }
        tipsTx.setVisibility(View.GONE);
        courtrycode = "0086";
    }

    @Override
    protected void setListener()
    {
        findViewById(R.id.ll_add_personal_lianxi_back).setOnClickListener(this);
        findViewById(R.id.tx_add_personal_lianxi_getphonecode)
                .setOnClickListener(this);
        findViewById(R.id.tx_add_personal_lianxi_getemailcode)
                .setOnClickListener(this);
        findViewById(R.id.tx_add_personal_lianxi_again)
                .setOnClickListener(this);
        countryLl.setOnClickListener(this);
        nextBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.ll_add_personal_lianxi_back:
            // 回退
            finish();
            break;
        case R.id.ll_add_personal_lianxi_coutry:
            // 选择国家和地区
            Intent intent = new Intent(context, CountryCodeActivity.class);
            startActivityForResult(intent, REQUESTCODE);
            break;
        case R.id.bt_add_personal_lianxi_next:
            final Message message = Message.obtain();
            if (type == 1)
            {
                // The code is joined before the emptiness check, which therefore tests only the
                // typed part. For example, "0086" and " 138 " give "0086138".
                personalLianxi = courtrycode + phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim()))
                {
                    Toast.makeText(context,
                            R.string.personal_lianxi_no_phone_empty,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // ext7 holds a comma-terminated list, and a null or empty value starts as "". For
                // example, "0086111," plus "0086222" gives "0086111,0086222,". There is no
                // duplicate check, so entering the same number twice appends it twice.
                String n = account.getExt7();
                if (TextUtils.isEmpty(n))
                {
                    n = "";
                }
                account.setExt7(n + personalLianxi + ",");
                try
                {
                    // A failed local save is only printed; the flow still goes on to the upload.
                    AccountDao.insertOrUpdate(account);
                }
                catch (SQLException e1)
                {
                    e1.printStackTrace();
                }
                // 保存手机号到数据库并提交到服务器
                message.arg1 = 1;
                try
                {
                    // For each related account, a session is found by ext1 and user name, and the
                    // whole list is uploaded with that session's id and ticket, so the list is
                    // sent once per account. Any exception shows the failure toast and returns
                    // before the message is sent, so the screen stays open.
                    accounts = AccountDao.upLoadAccountRelationship(account);

                    for (Account related : accounts){
                        Session session = SessionDao.queryByExt(related.getExt1(), related.getUserName());
                        LoginBiz.upLoadAccount(Arrays.asList(accounts), Long.valueOf(session.getSessionID()), session.getTicket());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.fail_upload, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            else
            {
                // Same steps as the phone branch, but with ext8 and no country code. For example,
                // "a@x," plus "b@y" gives "a@x,b@y,".
                personalLianxi = emailEt.getText().toString().trim();
                if (TextUtils.isEmpty(personalLianxi))
                {
                    Toast.makeText(context,
                            R.string.personal_lianxi_no_email_empty,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String e = account.getExt8();
                if (TextUtils.isEmpty(e))
                {
                    e = "";
                }
                account.setExt8(e + personalLianxi + ",");
                try
                {
                    AccountDao.insertOrUpdate(account);
                }
                catch (SQLException e1)
                {
                    e1.printStackTrace();
                }
                // 保存邮箱到数据库并提交到服务器
                message.arg1 = 2;
                try
                {
                    accounts = AccountDao.upLoadAccountRelationship(account);

                    for (Account related : accounts){
                        Session session = SessionDao.queryByExt(related.getExt1(), related.getUserName());
                        LoginBiz.upLoadAccount(Arrays.asList(accounts), Long.valueOf(session.getSessionID()), session.getTicket());
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    Toast.makeText(context, R.string.fail_upload, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The message is sent in every path that gets here, so the toast and finish() follow
            // whatever the local save result was.
            handler.sendMessage(message);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes shorter than four digits are left-padded with zeros: "86" gives "0086", "1" gives
        // "0001", and "852" gives "0852". Codes of four or more digits are kept as they are. The
        // label shows the unpadded code, for example "+86".
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK && data != null)
        {
            String code = data.getStringExtra("code");
            String country = data.getStringExtra("country");
            // 获取国家地区号和国家
            if (code.length() < 4)
            {
                if (code.length() == 0)
                {
                    courtrycode = "0000";
                }
                if (code.length() == 1)
                {
                    courtrycode = "000" + code;
                }
                if (code.length() == 2)
                {
                    courtrycode = "00" + code;
                }
                if (code.length() == 3)
                {
                    courtrycode = "0" + code;
                }
            }
            else
            {
                courtrycode = code;
            }
            codeTx.setText("+" + code);
            countryTx.setText(country);
        }
    }

}

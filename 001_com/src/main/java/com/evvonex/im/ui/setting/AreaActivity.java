/*
 * Edits the user's area text, starting from the "area" extra, with the current Account loaded when
 * the layout is set. The country picker only fills the text field. Pressing back is the save
 * action: unless the field is empty with no account loaded, or holds emoji, it sends a UserBean
 * with only the area set to UserBiz.setMyself. The handler writes the account locally and closes
 * the screen only when the result code is 0; other codes show an error toast.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.UserBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;

/**
 * 
 * 地区activity
 * 
 */
public class AreaActivity extends BaseActivity
{

    private RelativeLayout countryLl;
    private TextView countryTx;
    private String area;
    private final int REQUESTCODE = 1;
    private Account account;
    private EditText et_area;
    private LinearLayout setting_iv_return;
    /**
     * Replaced with a fresh UserBean on each save, so the request carries only the area.
     */
    private UserBean myself = new UserBean();

    protected Context context;

    @Override
    protected void loadViewLayout()
    {

        setContentView(R.layout.activity_area);

        // 通过Intent接受上个界面传递过来的数据
        try
        {
            // A failed query leaves account null. Back then exits at once if the field is empty;
            // otherwise the area is still sent, but nothing is saved locally.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // The launching intent must carry extras; a missing "area" key leaves the field empty.
        area = getIntent().getExtras().getString("area");
    }

    @Override
    protected void findViewById()
    {

        setting_iv_return = (LinearLayout) findViewById(R.id.ll_iv_lianxi_back);
        et_area = (EditText) findViewById(R.id.et_area);
        et_area.setText(area);

        countryTx = (TextView) findViewById(R.id.tx_country);
        countryLl = (RelativeLayout) findViewById(R.id.rll_area);
    }

    @Override
    protected void setListener()
    {
        setting_iv_return.setOnClickListener(this);
        countryLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.ll_iv_lianxi_back:

            // Back exits without saving only when the field is empty and no account is loaded.
            // With an account loaded, an empty field is sent as "", which replaces the stored
            // area.
            if (TextUtils.isEmpty(et_area.getText().toString().trim())
                    && account == null)
            {
                finish();
            }

            else if (StringUtils.containsEmoji(et_area.getText().toString()
                    .trim()))
            {
                Toast.makeText(getApplicationContext(),
                        R.string.tip_change_fail_code, Toast.LENGTH_SHORT)
                        .show();
            }
            else
            {
                if (account != null)
                {
                    // The account changes only in memory here; it is written to the database in
                    // the handler after the server returns 0.
                    account.setArea(et_area.getText().toString().trim());
                }
                myself = new UserBean();
                myself.setArea(et_area.getText().toString().trim());
                UserBiz.setMyself(myself, handler);
            }
            break;

        case R.id.rll_area:
            // 选择国家和地区
            Intent intent = new Intent(this, CountryCodeActivity.class);
            startActivityForResult(intent, REQUESTCODE);
            break;
        default:
            break;
        }
    }

    /**
     * The server result arrives in arg1. Code 0 saves and finishes. Code 11100 shows its own
     * message followed by "(11100)". Any other code is appended to the generic failure text.
     * Failures leave the screen open for another try.
     */
    private IMHandler handler = new IMHandler()
    {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            if (msg.arg1 == 0)
            {
                try
                {
                    if (account != null)
                    {
                        AccountDao.insertOrUpdate(account);
                    }
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
                finish();
            }
            else if (msg.arg1 == 11100)
            {
                Toast.makeText(AreaActivity.this.getApplicationContext(),
                        getString(R.string.ERRORCODE_11100) + "(" + msg.arg1
                                + ")", Toast.LENGTH_SHORT).show();
            }
            else
            {
                ToastUtil.showMessage(
                        AreaActivity.this,
                        AreaActivity.this.getString(R.string.modification_fail)
                                + msg.arg1, Toast.LENGTH_SHORT);
            }
        };
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK
                && data != null)
        {
            // The picked country replaces both the typed area and the label; the returned "code"
            // extra is not read.
            String country = data.getStringExtra("country");
            // 获取国家

            et_area.setText(country);
            countryTx.setText(country);
        }
    }

}

/*
 * Edits the signed-in user's nickname. The current name is read from the local account row. On
 * confirm, the trimmed name is put on the account in memory and sent to the server through
 * UserBiz. The handler writes the account to the database and closes the screen only when the
 * reply's arg1 is 0. Any other reply shows the failure text with that code.
 */
package com.evvonex.im.ui.setting;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;

/**
 * 昵称: the signed-in user's nickname. The server gets it first; the stored account takes it when
 * the server accepts.
 */
public class PersonalNichengActivity extends BaseActivity {

    private Account account;
    private EditText et;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.info_modify);
        try {
            // Both findViewById and the handler read this account, so it has to be loaded first.
            // If the query throws, account stays null.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewById() {
        ((TextView) findViewById(R.id.title)).setText(R.string.personal_xiangxi_nicheng);
        et = (EditText) findViewById(R.id.et);
        et.setText(account.getBuddyName());
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.confrim).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.confrim:
                // Blank or whitespace-only input is ignored, with no message.
                String name = et.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // The change is made in memory before the server answers. It reaches the
                    // database only through the handler's success branch.
                    account.setBuddyName(name);
                    UserBiz.setMyself(new UserBean().setName(name), handler);
                }
                break;
            default:
                break;
        }
    }

    /**
     * arg1 is the result code: 0 saves and closes. Any other value, for example 3, is appended to
     * the failure text, and the screen stays open for another try.
     */
    private IMHandler handler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 0) {
                try {
                    // Runs only after the server accepts, so the stored name follows the server.
                    AccountDao.insertOrUpdate(account);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                ToastUtil.showMessage(PersonalNichengActivity.this,
                        getString(R.string.modification_fail) + msg.arg1, Toast.LENGTH_SHORT);
            }
        }
    };
}

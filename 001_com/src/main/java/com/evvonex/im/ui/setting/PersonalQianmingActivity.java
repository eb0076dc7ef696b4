/*
 * Edits the signed-in user's signature, which is kept only in the local account row. On confirm,
 * the trimmed text is saved with AccountDao and the screen closes. Nothing is sent to the server.
 */
package com.evvonex.im.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;

import java.sql.SQLException;

/**
 * 签名: the signed-in user's signature, kept with the stored account (the old protocol's UserBean
 * carries no signature).
 */
public class PersonalQianmingActivity extends BaseActivity {

    private Account account;
    private EditText et;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.info_modify);
        try {
            // findViewById reads this account, so it is loaded first. A failed query leaves it
            // null.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewById() {
        ((TextView) findViewById(R.id.title)).setText(R.string.sign);
        et = (EditText) findViewById(R.id.et);
        et.setText(account.getSign());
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
                // An empty entry is accepted and clears the signature.
                account.setSign(et.getText().toString().trim());
                try {
                    // The screen closes even if this save throws, so a failed write is only
                    // printed.
                    AccountDao.insertOrUpdate(account);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Also reached after a failed save.
                finish();
                break;
            default:
                break;
        }
    }
}

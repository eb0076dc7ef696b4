/*
 * Screen for finding a contact by account. It shows the user's own account name and QR code, opens
 * a QR scanner, and passes a typed search term to SearchAccountActivity. loadViewLayout sets the
 * layout, findViewById binds the views and loads the user's own Account from AccountDao, and
 * setListener wires the handlers. setListener uses the fields bound in findViewById, so it must
 * run after it. A search can start from the search icon or from the Enter key, and both paths
 * reject empty input before selfCompanySearch applies its length rule.
 */
package com.evvonex.im.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.contacts.group.ContactsActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.zxing.activity.CaptureActivity;

import java.sql.SQLException;

public class AddAccountsActivity extends BaseActivity {
    private TextView tv_my_account_id;
    private ImageView my_qr_code;
    private long my_account_id;
    private ImageView search;
    private EditText account_input;
    private ImageButton del;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(search);
        ImageUtil.Recycle_ImageView(my_qr_code);
    }

    @Override
    public void onClick(View v) {
        // Only the rl_xiangxi_qianming id is handled here, opening ContactsActivity; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.rl_xiangxi_qianming:
                Intent intent2 = new Intent(this, ContactsActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contacts_addaccounts);
    }

    @Override
    protected void findViewById() {
        tv_my_account_id = (TextView) findViewById(R.id.tv_my_account_id);
        my_qr_code = (ImageView) findViewById(R.id.my_qr_code_small);

        // 加载自己的账户
        Account account = null;
        try {
            // A SQLException leaves account null; in that case, or when the name is null, the
            // account id text keeps its layout default.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (account != null && account.getAccountName() != null) {
            tv_my_account_id.setText("" + account.getAccountName());
        }
        del = (ImageButton) findViewById(R.id.search_account_del);
        account_input = (EditText) findViewById(R.id.search_account);
        search = (ImageView) findViewById(R.id.search_account_ok);

    }

    @Override
    protected void setListener() {

        findViewById(R.id.ll_addcontacts_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finish so it does not stay open as the screen
                // closes; the back-right animations replace the default exit transition.
                imm.hideSoftInputFromWindow(findViewById(R.id.ll_addcontacts_back).getWindowToken(), 0);

                finish();
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
            }
        });

        findViewById(R.id.rl_xiangxi_nicheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddAccountsActivity.this, CaptureActivity.class);
                intent.putExtra("islogin", 0);
                startActivity(intent);
            }
        });
        my_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read again on each tap instead of reusing the one loaded at
                // setup. On a SQLException, QRCodeActivity gets a null "info" extra together with
                // the user id.
                Account account = null;
                try {
                    account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                Intent intentQRCode = new Intent();
                intentQRCode.setClass(AddAccountsActivity.this, QRCodeActivity.class);
                intentQRCode.putExtra("type", 0);
                intentQRCode.putExtra("info", account);
                intentQRCode.putExtra("userID", IMApp.getApp().getUserID());
                startActivity(intentQRCode);
            }
        });

        account_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text. The field is read
                // directly, which gives the same content as s.
                if (!account_input.getText().toString().equals("")) {
                    del.setVisibility(View.VISIBLE);
                } else {
                    del.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked first on this path: with no active network a toast is
                // shown and no search starts. The Enter-key path below has no such check.
                if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
                    ToastUtil.showMessageShort(AddAccountsActivity.this, R.string.network_interruption);
                } else {
                    if (!account_input.getText().toString().equals("")) {
                        selfCompanySearch();
                    } else {
                        ToastUtil.showMessageShort(AddAccountsActivity.this, R.string.account_search_input_null);
                    }
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher, which hides the clear button again.
                account_input.setText("");
            }
        });

        account_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean arg = false;
                // Only the ACTION_DOWN of Enter is handled, so one key press starts one search
                // instead of two (one for down and one for up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Context context = v.getContext();
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!account_input.getText().toString().equals("")) {
                        selfCompanySearch();
                    } else {
                        ToastUtil.showMessageShort(AddAccountsActivity.this, R.string.account_search_input_null);
                    }
                    // Returning true consumes Enter so the EditText does not also act on it.
                    arg = true;
                }
                return arg;
            }
        });
    }

    private void selfCompanySearch() {

        // Input made only of digits and at most 5 characters long is rejected with the
        // account_phone_short toast. For example "12345" is rejected, while "123456" and "ab1" go
        // on to search. Empty input never reaches here, because both callers filter it first.
        if (TextUtils.isDigitsOnly(account_input.getText().toString()) && account_input.getText().toString().length() <= 5) {
            ToastUtil.showMessageShort(this, R.string.account_phone_short);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("search_account", account_input.getText().toString());
            bundle.putInt("contact_search_type", 1);
            bundle.putInt("type", 1);
            Intent intent = new Intent(this, SearchAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}

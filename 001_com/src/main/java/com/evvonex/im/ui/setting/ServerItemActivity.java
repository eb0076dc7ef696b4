/*
 * Shows one account's details in a read-only panel and lets the user switch to an edit panel on
 * the same screen. The account arrives through the static field set by start, not through intent
 * extras, so start must run before the activity is created. findViewById finds the panels, closes
 * the screen when no account is set, and otherwise binds both panels. onClick swaps between them
 * using tv_edit's visibility as the mode flag.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.vo.MultiAccount;

public class ServerItemActivity extends BaseActivity {

	/**
	 * Shared by every instance and overwritten on each start call.
	 */
	private static MultiAccount account;
	private LinearLayout ll_back, ll_edit, ll_item;
	private TextView tv_name, tv_url, tv_nick, tv_edit;
	private CheckBox ch_systemlogin;
	private Button bt_setdefault, bt_loginorout, bt_login;
	private EditText et_name, et_url, et_password, et_accout;

	public static void start(Context context, MultiAccount account1) {
		account = account1;
		Intent intent = new Intent();
		intent.setClass(context, ServerItemActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_server_edit);
	}

	@Override
	protected void findViewById() {
		ll_back = (LinearLayout) findViewById(R.id.ll_return);
		tv_edit = (TextView) findViewById(R.id.tv_server_edit);
		ll_item = (LinearLayout) findViewById(R.id.ll_server_info);
		// Checked before the panel lookups, so a missing account never reaches the setters below,
		// which dereference it.
		if (account == null) {
			finish();
			return;
		}
		// Each find call must come before its set call, since the setters use the fields found
		// there.
		findEditViews();
		findItemViews();
		setEditViews();
		setItemViews();
	}

	private void findItemViews() {
		tv_name = (TextView) findViewById(R.id.tv_server_name);
		tv_url = (TextView) findViewById(R.id.tv_server_url);
		tv_nick = (TextView) findViewById(R.id.tv_server_nike);
		ch_systemlogin = (CheckBox) findViewById(R.id.ch_server_systemlogin);
		bt_setdefault = (Button) findViewById(R.id.bt_server_setdefault);
		bt_loginorout = (Button) findViewById(R.id.bt_server_login);
	}

	private void findEditViews() {
		ll_edit = (LinearLayout) findViewById(R.id.ll_server_edit);
		et_name = (EditText) findViewById(R.id.et_server_name);
		et_url = (EditText) findViewById(R.id.et_server_url);
	}

	private void setItemViews() {
		tv_name.setText(account.getName());
		// Both panels show the default server string rather than a value from the account.
		tv_url.setText(this.getString(R.string.default_server));
		tv_nick.setText(account.getNike());
	}

	private void setEditViews() {
		et_name.setText(account.getName());
		et_url.setText(this.getString(R.string.default_server));
	}

	@Override
	protected void setListener() {
		ll_back.setOnClickListener(this);
		tv_edit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_return:
			// A visible edit button means the read-only panel is showing, so back closes the
			// screen; in edit mode back returns to the read-only panel instead.
			if (tv_edit.getVisibility() == View.VISIBLE) {
				finish();
			} else {
				tv_edit.setVisibility(View.VISIBLE);
				ll_edit.setVisibility(View.GONE);
				ll_item.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_server_edit:
			tv_edit.setVisibility(View.GONE);
			ll_item.setVisibility(View.GONE);
			ll_edit.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}

/*
 * Shows the phone number or email bound to the account, chosen by the "type" extra, and offers
 * change, add and remove actions for it. Change and add pass the same account, type and
 * "PassAccount" extras on to the BindActivity in the ui.activity.setting package, with
 * add_or_change set to 1 or 0, and then close this screen. Remove first checks the network and
 * refuses if it would leave the account with neither a phone nor an email. Otherwise it sends the
 * request through VerifyCodeBiz and keeps removeBt disabled with a popup shown until handler
 * receives the reply.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.VerifyCodeBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

/**
 * 到绑定界面功能实现
 */
public class BindActivity extends BaseActivity {

	/**
	 * Any type value other than TYPE_PHONE is treated as email by every branch in this class.
	 */
	public static final int TYPE_EMAIL = 2;

	public static final int TYPE_PHONE = 1;

	/**
	 * onClick writes the literal keys "account" and "type", which match ACCOUNT_KEY and TYPE_KEY.
	 */
	public static final String ACCOUNT_KEY = "account";

	public static final String TYPE_KEY = "type";

	private final String TAG = BindActivity.class.getSimpleName();

	private Button addBt, changeBt, removeBt;

	private LinearLayout bind_Layout;

	private int type;

	private String account;

	private TextView contentTx, contentTitle, titleTx;

	/**
	 * Comes from the "PassAccount" extra; the remove branch reads its phone and email, so the
	 * extra must be present for removal to work.
	 */
	private Account passAccount;
	/**
	 * Progress popup created when an unbind request is sent, and dismissed by handler when a reply
	 * arrives.
	 */
	private PopWindowInterface pop;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_bind);
	}

	int width;

	/**
	 * Stores the default display width in pixels in width; the height is read and discarded.
	 */
	public void getWindowWidth() {
		WindowManager wm = (WindowManager) (this)
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
	}

	@Override
	protected void findViewById() {
		getWindowWidth();
		titleTx = (TextView) findViewById(R.id.tx_bind_title);
		bind_Layout = (LinearLayout) findViewById(R.id.bind_Layout);
		contentTx = (TextView) findViewById(R.id.tx_bind_number);
		contentTitle = (TextView) findViewById(R.id.tx_bind_number_text);
		changeBt = (Button) findViewById(R.id.bt_bind_change);
		removeBt = (Button) findViewById(R.id.bt_bind_remove);
		addBt = (Button) findViewById(R.id.bt_bind_add);

		Intent i = getIntent();
		// A missing type extra falls back to TYPE_PHONE.
		type = i.getIntExtra(TYPE_KEY, TYPE_PHONE);
		account = i.getStringExtra(ACCOUNT_KEY);
		passAccount = (Account) i.getSerializableExtra("PassAccount");
		// 显示当前绑定内容
		if (type == TYPE_PHONE) {
			contentTitle.setText(getString(R.string.current_bind_more_phone));
			contentTx.setText(account);
		} else {
			contentTitle.setText(getString(R.string.current_bind_more_email));
			contentTx.setText(account);
		}
		// 根据类型显示不同的文本内容
		if (type == TYPE_PHONE) {
			titleTx.setText(R.string.tv_bind_phonenum);
			changeBt.setText(R.string.tv_change_bind_phonenum);
			addBt.setText(R.string.tv_add_bind_phonenum);
		} else {
			titleTx.setText(R.string.tv_bind_mail);
			changeBt.setText(R.string.tv_change_bind_mail);
			addBt.setText(R.string.tv_add_bind_mail);
		}
	}

	@Override
	protected void setListener() {
		addBt.setOnClickListener(this);
		changeBt.setOnClickListener(this);
		removeBt.setOnClickListener(this);
		findViewById(R.id.ll_bind_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		// 页面跳转
		switch (v.getId()) {
		case R.id.bt_bind_change:
			// This targets a different class that has the same simple name, in another package.
			intent = new Intent(context, com.evvonex.im.ui.activity.setting.BindActivity.class);
			intent.putExtra("account", account);
			intent.putExtra("type", type);
			// add_or_change is 1 for change and 0 for add; the other extras are identical in both
			// branches.
			intent.putExtra("add_or_change", 1);
			Bundle bundle1 = new Bundle(); // 传递数据用Bundle存储数据。
			bundle1.putSerializable("PassAccount", passAccount);
			intent.putExtras(bundle1); // Intent传参数。

			startActivity(intent);
			// Finishing removes this screen from the back stack.
			finish();
			break;
		case R.id.bt_bind_add:
			intent = new Intent(context, com.evvonex.im.ui.activity.setting.BindActivity.class);
			intent.putExtra("account", account);
			intent.putExtra("type", type);
			intent.putExtra("add_or_change", 0);
			Bundle bundle = new Bundle(); // 传递数据用Bundle存储数据。
			bundle.putSerializable("PassAccount", passAccount);
			intent.putExtras(bundle); // Intent传参数。

			startActivity(intent);
			finish();
			break;
		case R.id.bt_bind_remove:// 解除绑定
			// Offline: show a toast and send nothing.
			if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
				ToastUtil.showMessageShort(context,
						R.string.network_interruption);
				break;
			}
			if (type == TYPE_PHONE) {

				// Numbers are ';'-separated, so "a;b" splits to 2 entries and removal goes ahead;
				// a single number with an empty email is refused so the account keeps one contact
				// method.
				String[] phoints = passAccount.getPhoneNum().split(";");
				if (phoints.length == 1
						&& TextUtils.isEmpty(passAccount.getEmail())) {
					ToastUtil.showMessage(context,
							R.string.unbind_fail_lack_tip, Toast.LENGTH_LONG);
				} else {
					// The reply is delivered to handler below.
					VerifyCodeBiz.userAccountOperation(false,
							(byte) 2,
							account, handler);
					// Disabled until handler re-enables it, which blocks repeated requests while
					// one is pending.
					removeBt.setEnabled(false);
					pop = new PopWindowInterface(context, v,
							R.string.unbinding, false);

				}
			} else {
				// Same rule as the phone branch, with email and phone swapped.
				String[] mails = passAccount.getEmail().split(";");
				if (mails.length == 1
						&& TextUtils.isEmpty(passAccount.getPhoneNum())) {
					ToastUtil.showMessage(context,
							R.string.unbind_fail_lack_tip, Toast.LENGTH_LONG);
				} else {
					System.out.println("account=" + account);
					VerifyCodeBiz.userAccountOperation(false,
							(byte) 2,
							account, handler);
					removeBt.setEnabled(false);
					pop = new PopWindowInterface(context, v,
							R.string.unbinding, false);
				}
			}
			break;
		case R.id.ll_bind_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 解除绑定处理
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply is dispatched on msg.arg2: 69 is handled as the unbind result, with
			// msg.what 0 meaning success; any other arg2 is shown as a failure.
			switch (msg.arg2) {
			case 69:
				// 解除绑定
				if (pop != null && pop.isshow()) {
					pop.dismiss();
				}
				// Re-enabled on both success and failure so the user can retry.
				removeBt.setEnabled(true);
				System.out.println("USER_OPERATE");
				if (msg.what == 0) {
					// 解除绑定成功
					ToastUtil.showMessageShort(context,
							R.string.unbind_success_tip);
					VrvLog.d(TAG, getString(R.string.unbind_success_tip,
							account));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					finish();
				} else {
					ToastUtil.showMessageShort(context,
							R.string.unbind_fail_tip);
					// 解除绑定失败
				}
				break;

			default:
				if (pop != null && pop.isshow()) {
					pop.dismiss();
				}
				ToastUtil.showMessageShort(context, R.string.unbind_fail_tip);
				break;
			}
		}
	};

}

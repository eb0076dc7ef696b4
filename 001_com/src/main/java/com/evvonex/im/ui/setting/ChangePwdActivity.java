/*
 * Screen where the user changes their password. Each of the three input boxes has a clear icon
 * that appears while the box has focus or holds text. The confirm button checks the input locally,
 * shows a progress popup and passes the old and new passwords to PasswordBiz.changePwd along with
 * the handler below. The handler reads the result code from arg1, closes the popup, shows a
 * message and usually closes the screen. setListener uses the views that findViewById binds, so it
 * must run after findViewById.
 */
package com.evvonex.im.ui.setting;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.PasswordBiz;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;

public class ChangePwdActivity extends BaseActivity {
	private LinearLayout ll_changepwd_iv_return;

	private EditText changepwd_old, changepwd_new, changepwd_new_again;

	private Button bt_changepwd_ok;

	private String oldpwd;

	// 显示进度条窗口
	private PopWindowInterface popprgress = null;
	// 原密码清除按钮
	private ImageView changepwd_old_delete_iv;
	// 新密码清除按钮
	private ImageView changepwd_new_delete_iv;
	// 重复新密码清除按钮
	private ImageView changepwd_new_again_delete_iv;
	// Intent传入的"changePwd"标志，决定成功提示文字
	private boolean isChangePwd = false;

	@Override
	protected void onDestroy() {
		// Releases the images of the three clear icons once the base class teardown has run; no
		// other views are recycled here.
		super.onDestroy();
		// 回收背景
		ImageUtil.Recycle_ImageView(changepwd_old_delete_iv);
		ImageUtil.Recycle_ImageView(changepwd_new_delete_iv);
		ImageUtil.Recycle_ImageView(changepwd_new_again_delete_iv);

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_change_pwd);
		try {
			// Reads the stored password of the user's own account. If a SQLException is thrown,
			// the stack trace is printed, oldpwd stays null and the screen still opens.
			oldpwd = AccountDao.getSelf().getPasswd();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		// If the extra is missing the flag is false. The flag picks the plain success message and
		// is also passed to PasswordBiz.changePwd.
		isChangePwd = getIntent().getBooleanExtra("changePwd", false);
	}

	@Override
	protected void findViewById() {
		ll_changepwd_iv_return = (LinearLayout) findViewById(R.id.ll_changepwd_iv_return);

		changepwd_old = (EditText) findViewById(R.id.changepwd_old);
		changepwd_new = (EditText) findViewById(R.id.changepwd_new);
		changepwd_new_again = (EditText) findViewById(R.id.changepwd_new_again);

		bt_changepwd_ok = (Button) findViewById(R.id.bt_changepwd_ok);

		changepwd_old_delete_iv = (ImageView) findViewById(R.id.changepwd_old_delete_iv);
		changepwd_new_delete_iv = (ImageView) findViewById(R.id.changepwd_new_delete_iv);
		changepwd_new_again_delete_iv = (ImageView) findViewById(R.id.changepwd_new_again_delete_iv);
	}

	@Override
	protected void setListener() {
		// 返回箭头按钮监听器
		ll_changepwd_iv_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 当原密码输入框，获取到焦点，出现导航右侧的清除按钮
		changepwd_old.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean isFocus) {
				// Visibility here depends only on focus, not on content, so focusing an empty box
				// still shows its icon until an edit leaves the box empty.
				if (isFocus) {
					changepwd_old_delete_iv.setVisibility(View.VISIBLE);
				} else {
					changepwd_old_delete_iv.setVisibility(View.GONE);
				}
			}
		});

		// 当新密码输入框，获取到焦点，出现导航右侧的清除按钮
		changepwd_new.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean isFocus) {
				if (isFocus) {
					changepwd_new_delete_iv.setVisibility(View.VISIBLE);
				} else {
					changepwd_new_delete_iv.setVisibility(View.GONE);
				}
			}
		});

		// 当重复新密码输入框，获取到焦点，出现导航右侧的清除按钮
		changepwd_new_again.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean isFocus) {
				if (isFocus) {
					changepwd_new_again_delete_iv.setVisibility(View.VISIBLE);
				} else {
					changepwd_new_again_delete_iv.setVisibility(View.GONE);
				}
			}
		});

		// 原密码输入框Text改变监听器，当不为空时，导航右侧的清除按钮出现，反之消失
		changepwd_old.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The two checks together show the icon after any edit that leaves text and hide
				// it when the box is empty. This also runs for setText("") calls from the clear
				// icons.
				if (s != null) {
					changepwd_old_delete_iv.setVisibility(View.VISIBLE);
				}
				if ("".equals(changepwd_old.getText().toString())) {
					changepwd_old_delete_iv.setVisibility(View.GONE);
				}
			}
		});

		// 新密码输入框Text改变监听器，当不为空时，导航右侧的清除按钮出现，反之消失
		changepwd_new.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					changepwd_new_delete_iv.setVisibility(View.VISIBLE);
				}
				if ("".equals(changepwd_new.getText().toString())) {
					changepwd_new_delete_iv.setVisibility(View.GONE);
				}
			}
		});

		// 重复新密码输入框Text改变监听器，当不为空时，导航右侧的清除按钮出现，反之消失
		changepwd_new_again.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					changepwd_new_again_delete_iv.setVisibility(View.VISIBLE);
				}
				if ("".equals(changepwd_new_again.getText().toString())) {
					changepwd_new_again_delete_iv.setVisibility(View.GONE);
				}
			}
		});

		// 原密码输入框右侧清除按钮监听器，当点击之后，清空文本框，再次隐藏清除按钮
		changepwd_old_delete_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText("") also fires the watcher, which already hides the icon. The explicit
				// GONE keeps the icon hidden either way.
				changepwd_old.setText("");
				changepwd_old_delete_iv.setVisibility(View.GONE);
			}
		});

		// 新密码输入框右侧清除按钮监听器，当点击之后，清空文本框，再次隐藏清除按钮
		changepwd_new_delete_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changepwd_new.setText("");
				changepwd_new_delete_iv.setVisibility(View.GONE);
			}
		});

		// 重复新密码输入框右侧清除按钮监听器，当点击之后，清空文本框，再次隐藏清除按钮
		changepwd_new_again_delete_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changepwd_new_again.setText("");
				changepwd_new_again_delete_iv.setVisibility(View.GONE);
			}
		});

		// 修改按钮监听器，验证原密码是否为空、新密码长度、两次新密码是否一致、新密码和原密码是否一致
		bt_changepwd_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network check comes before any validation, so while offline no field is
				// checked and no request is sent.
				if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
					ToastUtil.showMessageShort(context, R.string.network_interruption);
				} else {
					String messageerror;
					// The checks run in a fixed order and the first failure shows a toast and
					// returns. The user sees one message at a time and nothing is sent until every
					// check passes.
					if (changepwd_old.getText().toString().trim().equals("")) {
						// 检查旧密码不为空
						messageerror = getString(R.string.tip_oldpwd_null);
						ToastUtil.showMessage(ChangePwdActivity.this, messageerror, 0);
						return;
					}

					if (changepwd_old.getText().toString().trim() != null) {
						// Both sides are trimmed before comparing, so an old "abc12345" and a new
						// " abc12345 " count as equal and are rejected.
						if (changepwd_old.getText().toString().trim().equals(changepwd_new.getText().toString().trim())) {
							// 新旧密码不能相同
							messageerror = getString(R.string.tip_newpwd_oldpwd_equal);
							ToastUtil.showMessage(ChangePwdActivity.this, messageerror, 0);
							return;

						} else {
							// 检查新密码

							String newpassword = changepwd_new.getText().toString().trim();
							if (null == newpassword || "".equals(newpassword)) {
								messageerror = getString(R.string.tip_newpwd_null);
								ToastUtil.showMessage(ChangePwdActivity.this, messageerror, 0);
								return;
							}
							// 密码长度为8-32位
							else if (newpassword.length() < 8 || newpassword.length() > 32) {
								messageerror = getString(R.string.tip_pwd_size_4_16);
								ToastUtil.showMessage(getApplicationContext(), messageerror, 0);
								return;
							}
							// 密码不能包含空格
							else if (newpassword.contains(" ")) {
								messageerror = getString(R.string.tip_pwd_not_space);
								ToastUtil.showMessage(getApplicationContext(), messageerror, 0);
								return;
							}

							// The trimmed new password is compared with the repeat box's raw,
							// untrimmed text. For example, "abc12345" against "abc12345 " does not
							// match and shows the two-passwords message.
							if (newpassword.equals(changepwd_new_again.getText().toString())) {
								// 密码不允许有emoji
								if (StringUtils.containsEmoji(newpassword)
										|| StringUtils.containsEmoji(changepwd_new_again.getText().toString())) {
									Toast.makeText(context, R.string.regist_step2_no_emoji, Toast.LENGTH_SHORT).show();
									return;
								}
								// 显示popupWindow()
								popprgress = new PopWindowInterface(ChangePwdActivity.this, v);
								// 修改密码
								PasswordBiz.changePwd(changepwd_old.getText().toString().trim(),
										Utils.encryptPasswd(newpassword), handler, isChangePwd);
							} else {
								// 两次输入密码不同！
								messageerror = getString(R.string.tip_two_pwd_equal);
								ToastUtil.showMessage(ChangePwdActivity.this, messageerror, 0);
								return;
							}
						}
					} else {
						// 原密码错误！
						messageerror = getString(R.string.tip_oldpwd_error);
						ToastUtil.showMessage(ChangePwdActivity.this, messageerror, 0);
					}
				}
			}
		});
	}

	/**
	 * The result code arrives in arg1. The popup is dismissed before the switch, so it closes
	 * whatever the outcome.
	 */
	private IMHandler handler = new IMHandler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int result = msg.arg1;

			// 进度条消失
			if (popprgress != null && popprgress.isshow()) {
				popprgress.dismiss();
			}
			switch (msg.arg1) {
			// Code 0 means success. The message is chosen by isChangePwd, then the screen closes.
			case 0:
				// 修改密码 成功
				if (isChangePwd) {
					ToastUtil.showMessage(ChangePwdActivity.this,
							getString(R.string.tip_change_psd_success_code), 0);
				} else {
					ToastUtil.showMessage(ChangePwdActivity.this,
							getString(R.string.tip_change_psd_success), 0);
				}
				finish();
				break;
			// Code 543 means the old password was rejected. The screen closes here too, so the
			// user must reopen it to try again.
			case 543:
				// 原密码错误！
				ToastUtil.showMessage(ChangePwdActivity.this, getString(R.string.tip_oldpwd_error), 0);
				finish();
				break;
			// Any other code shows the failure message but leaves the screen and its typed fields
			// in place, so the user can press the button again.
			default:
				ToastUtil.showMessage(ChangePwdActivity.this, getString(R.string.tip_change_pwd_fail_code), 0);
				break;
			}
		}
	};
}

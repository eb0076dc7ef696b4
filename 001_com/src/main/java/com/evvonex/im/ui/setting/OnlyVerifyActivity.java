/*
 * Lets the user submit a verification code and then binds the number given as the bind_number
 * extra. A click checks the network and the input, then sends the code through VerifyCodeBiz with
 * the handler and shows a binding pop. The handler chains the bind request after a successful
 * check. Every ending path dismisses the pop and finishes.
 */
package com.evvonex.im.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.VerifyCodeBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;

public class OnlyVerifyActivity extends BaseActivity {

	private static String bindNum, unbindNum;
	private Button btn_verify;
	private EditText et_verify;
	private TextView titleTx;
	private PopWindowInterface pop;

	private IMHandler handler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 holds the result code and arg2 tells which reply arrived. An arg1 of 0 is the
			// only value handled as success.
			int code = msg.arg1;

			switch (msg.arg2) {
			case 68:
				// 校验成功后执行绑定操作

				if (code == 0) {

					// The bind request reuses this handler, so its reply comes back here with
					// another arg2 value, and the pop stays open until then.
					VerifyCodeBiz.userAccountOperation(true,
							(byte) 1, bindNum, handler);

				} else {
					ToastUtil.showMessage(context, R.string.ERRORCODE_103, 1);
					if (pop != null && pop.isshow()) {
						pop.dismiss();
					}
				}

				break;
			case 69:

				if (pop != null && pop.isshow()) {
					pop.dismiss();
				}

				if (code == 0) {
					ToastUtil.showMessage(context, R.string.bind_success_tip, 1);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					finish();
				} else {
					ToastUtil.showMessage(context, R.string.bind_fail_tip, 1);
					finish();
				}

				break;
			default:
				if (pop != null && pop.isshow()) {
					pop.dismiss();
				}
				ToastUtil.showMessage(context, R.string.bind_fail_tip, 1);
				finish();
				break;
			}

		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_bind_verify2);
		Intent intent = getIntent();
		bindNum = intent.getStringExtra("bind_number");
		unbindNum = intent.getStringExtra("unbind_number");
	}

	@Override
	protected void findViewById() {
		btn_verify = (Button) findViewById(R.id.bt_verify_bind_verify2);
		et_verify = (EditText) findViewById(R.id.et_verify_bind_verify2);
		titleTx = (TextView) findViewById(R.id.tx_verify_title_verify2);
		titleTx.setText(R.string.tv_verify);
		findViewById(R.id.ll_verify_back_verify2).setOnClickListener(this);
	}

	@Override
	protected void setListener() {
		btn_verify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.ll_verify_back_verify2:
			finish();
			break;
		case R.id.bt_verify_bind_verify2:
			// The network check comes first, so while offline no request is sent and no pop
			// appears.
			if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
				ToastUtil.showMessageShort(context,
						R.string.network_interruption);
				return;
			}

			// An empty field only shows a prompt. The text is not trimmed, so input made only of
			// spaces is sent as typed.
			if (!"".equals(et_verify.getText().toString())) {
				hideSoftInput(OnlyVerifyActivity.this);
				// 提交验证码校验
				VerifyCodeBiz.authenticationVerifyMessage(
						(byte) 1, et_verify.getText().toString(),
						handler);
				// The pop is created after the request is sent. Each handler path checks it with
				// isshow before dismissing it.
				pop = new PopWindowInterface(context, v, R.string.binding,
						false);
			} else {
				ToastUtil.showMessageShort(context, R.string.intput_authcode);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 隐藏键盘
	 * 
	 * @param context
	 */
	public void hideSoftInput(Context context) {
		// The keyboard is hidden only when the decor view exists and has a window token. The
		// activity's own input method service is used for this.
		View view = ((Activity) context).getWindow().peekDecorView();
		if (view != null && view.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}

}

/*
 * Lets the user recover hidden messages by entering three records, each a buddy ID, a sender ID
 * and a message text, and sending them through BuddyHideBiz.verifyHiddenInfo. The screen has two
 * panels, the input form in sl_retrieve and the result panel in rl_submitresult, and
 * submitResultDateView picks which one is shown from submitResult. onClick validates the form and
 * calls submitMsgList. The reply arrives in handler, which stores the outcome in submitResult and
 * redraws. The return and retry buttons set submitResult back to 0 to show the form again, while
 * the success button hands over to SettingPrivacyPromptActivity in reset mode.
 */
package com.evvonex.im.ui.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.HiddenAccountInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息找回界面
 */
public class PrivacyPromptRetrieveActivity extends BaseActivity {
	private LinearLayout ll_privacypromptretrieve_return;
	private ScrollView sl_retrieve;
	private RelativeLayout rl_submitresult;
	private EditText et_hide_buddyID_01;
	private EditText et_hide_senderID_01;
	private EditText et_msg_content_01;
	private EditText et_hide_buddyID_02;
	private EditText et_hide_senderID_02;
	private EditText et_msg_content_02;
	private EditText et_hide_buddyID_03;
	private EditText et_hide_senderID_03;
	private EditText et_msg_content_03;
	private Button bt_submit_button;
	private Button bt_help_button;
	private ImageView iv_submit_result;
	private TextView tv_submit_result;
	private TextView tv_fail_describe;
	private Button bt_button_01;
	private Button bt_button_02;
	private PopWindowInterface imginter;
	private int submitResult = 0;// 0为初始状态无结果，1为审核通过,2为审核不通过,3为提交延时

	/**
	 * Receives the reply of verifyHiddenInfo, because submitMsgList passes this handler as the
	 * callback. An arg2 other than 29, or a what other than 0 or 1, leaves submitResult and the
	 * panels unchanged.
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			if (imginter != null) {
				imginter.dismiss();
			}
			switch (msg.arg2) {
			// 29: result of verifyHiddenInfo; what 0 = passed, 1 = rejected
			case 29:
				switch (msg.what) {
				case 0:
					submitResult = 1;
					submitResultDateView();
					break;
				case 1:
					submitResult = 2;
					submitResultDateView();
					break;
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the bitmap shown in the result image once the activity is torn down.
		ImageUtil.Recycle_ImageView(iv_submit_result);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.privacyprompt_retrieve_activity);
		// Each newly loaded layout starts in form mode. findViewById later draws the panels from
		// this value.
		submitResult = 0;
	}

	@Override
	protected void findViewById() {
		ll_privacypromptretrieve_return = (LinearLayout) findViewById(R.id.ll_privacypromptretrieve_return);
		sl_retrieve = (ScrollView) findViewById(R.id.sl_retrieve);
		rl_submitresult = (RelativeLayout) findViewById(R.id.rl_submitresult);
		et_hide_buddyID_01 = (EditText) findViewById(R.id.et_hide_buddyID_01);
		et_hide_senderID_01 = (EditText) findViewById(R.id.et_hide_senderID_01);
		et_msg_content_01 = (EditText) findViewById(R.id.et_msg_content_01);
		et_hide_buddyID_02 = (EditText) findViewById(R.id.et_hide_buddyID_02);
		et_hide_senderID_02 = (EditText) findViewById(R.id.et_hide_senderID_02);
		et_msg_content_02 = (EditText) findViewById(R.id.et_msg_content_02);
		et_hide_buddyID_03 = (EditText) findViewById(R.id.et_hide_buddyID_03);
		et_hide_senderID_03 = (EditText) findViewById(R.id.et_hide_senderID_03);
		et_msg_content_03 = (EditText) findViewById(R.id.et_msg_content_03);
		bt_submit_button = (Button) findViewById(R.id.bt_submit_button);
		bt_help_button = (Button) findViewById(R.id.bt_help_button);
		iv_submit_result = (ImageView) findViewById(R.id.iv_submit_result);
		tv_submit_result = (TextView) findViewById(R.id.tv_submit_result);
		tv_fail_describe = (TextView) findViewById(R.id.tv_fail_describe);
		bt_button_01 = (Button) findViewById(R.id.bt_button_01);
		bt_button_02 = (Button) findViewById(R.id.bt_button_02);
		// This must run after the lookups above, because submitResultDateView uses these views.
		// With submitResult at 0 it shows the form and hides the result panel.
		submitResultDateView();
	}

	/**
	 * Maps submitResult to one panel. 0 shows the form only. 1 shows success with bt_button_01. 2
	 * shows rejection with bt_button_02 labelled to go back to input. 3 shows a delay notice with
	 * bt_button_02 labelled to resubmit. Any other value changes nothing.
	 */
	private void submitResultDateView() {
		switch (submitResult) {
		case 0:
			sl_retrieve.setVisibility(View.VISIBLE);
			rl_submitresult.setVisibility(View.GONE);
			break;
		case 1:
			sl_retrieve.setVisibility(View.GONE);
			rl_submitresult.setVisibility(View.VISIBLE);
			iv_submit_result.setImageResource(R.drawable.submit_success);
			tv_submit_result.setText(R.string.tv_review_success);
			tv_fail_describe.setVisibility(View.GONE);
			bt_button_01.setVisibility(View.VISIBLE);
			bt_button_02.setVisibility(View.GONE);
			break;
		case 2:
			sl_retrieve.setVisibility(View.GONE);
			rl_submitresult.setVisibility(View.VISIBLE);
			iv_submit_result.setImageResource(R.drawable.submit_fail);
			tv_submit_result.setText(R.string.tv_review_fail);
			tv_fail_describe.setVisibility(View.VISIBLE);
			tv_fail_describe
					.setText(R.string.privacyprompt_submit_fail_describe_01);
			bt_button_01.setVisibility(View.GONE);
			bt_button_02.setVisibility(View.VISIBLE);
			bt_button_02.setText(R.string.tv_back_input);
			break;
		case 3:
			sl_retrieve.setVisibility(View.GONE);
			rl_submitresult.setVisibility(View.VISIBLE);
			iv_submit_result.setImageResource(R.drawable.submit_tips);
			tv_submit_result.setText(R.string.tv_submit_delay);
			tv_fail_describe.setVisibility(View.VISIBLE);
			tv_fail_describe
					.setText(R.string.privacyprompt_submit_fail_describe_02);
			bt_button_01.setVisibility(View.GONE);
			bt_button_02.setVisibility(View.VISIBLE);
			bt_button_02.setText(R.string.tv_resubmit);
			break;
		}
	}

	@Override
	protected void setListener() {
		ll_privacypromptretrieve_return.setOnClickListener(this);
		bt_submit_button.setOnClickListener(this);
		bt_help_button.setOnClickListener(this);
		bt_button_01.setOnClickListener(this);
		bt_button_02.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_privacypromptretrieve_return:
			// While a result is on record, return switches back to the form panel instead of
			// leaving. submitResult is reset to 0.
			if (submitResult != 0) {
				submitResult = 0;
				sl_retrieve.setVisibility(View.VISIBLE);
				rl_submitresult.setVisibility(View.GONE);
			} else {
				// From the form, return opens the privacy password screen with no extras, so that
				// screen starts at its first step in plain setup mode.
				Intent chaIntent = new Intent(PrivacyPromptRetrieveActivity.this, SettingPrivacyPromptActivity.class);
				startActivity(chaIntent);
				finish();
			}
			break;
		case R.id.bt_submit_button:
			// The checks run in order: buddy IDs, then sender IDs, then message texts, then
			// length. Only the first failing group is reported by toast, and nothing is sent
			// unless all nine fields pass.
			if (!TextUtils.isEmpty(et_hide_buddyID_01.getText())
					&& !TextUtils.isEmpty(et_hide_buddyID_02.getText())
					&& !TextUtils.isEmpty(et_hide_buddyID_03.getText())) {
				if (!TextUtils.isEmpty(et_hide_senderID_01.getText())
						&& !TextUtils.isEmpty(et_hide_senderID_02.getText())
						&& !TextUtils.isEmpty(et_hide_senderID_03.getText())) {
					if (!TextUtils.isEmpty(et_msg_content_01.getText())
							&& !TextUtils.isEmpty(et_msg_content_02.getText())
							&& !TextUtils.isEmpty(et_msg_content_03.getText())) {

						// Length is counted in bytes of the platform charset, which is UTF-8 on
						// Android, and each text must exceed 5. "hello" is 5 bytes and is refused,
						// "hello!" is 6 and passes, and two Chinese characters take 6 bytes and
						// pass.
						if (et_msg_content_01.getText().toString().getBytes().length > 5
								&& et_msg_content_02.getText().toString()
										.getBytes().length > 5
								&& et_msg_content_03.getText().toString()
										.getBytes().length > 5) {
							submitMsgList();
						} else {
							ToastUtil.showMessage(PrivacyPromptRetrieveActivity.this,getString(R.string.tip_check_msg_leng_5), 0);
						}

					} else {
						ToastUtil.showMessage(PrivacyPromptRetrieveActivity.this,getString(R.string.tip_input_msg), 0);
					}
				} else {
					ToastUtil.showMessage(PrivacyPromptRetrieveActivity.this,getString(R.string.tip_input_msg_sendid), 0);
				}
			} else {
				ToastUtil.showMessage(PrivacyPromptRetrieveActivity.this,getString(R.string.tip_input_id), 0);
			}
			break;
		case R.id.bt_help_button:
			// The help screen opens on top without finishing this one, so its own finish returns
			// here.
			Intent intent = new Intent(PrivacyPromptRetrieveActivity.this,PrivacyPromptRetrieveHelpActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_button_01:
			// privacy_tag 3 makes SettingPrivacyPromptActivity set its changePwdType to
			// PRIVACY_RESETTTING_PWD. The next pattern drawn twice there is then sent with
			// resetHiddenPWD.
			Intent resetPrivacy = new Intent(PrivacyPromptRetrieveActivity.this, SettingPrivacyPromptActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("privacy_tag", 3);
			resetPrivacy.putExtras(bundle);
			startActivity(resetPrivacy);
			finish();
			break;
		case R.id.bt_button_02:
			// After a rejection (2), this button returns to the form and keeps the entered text.
			// In any other state it sends the current field values again.
			if (submitResult == 2) {
				submitResult = 0;
				submitResultDateView();
			} else {
				submitMsgList();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds one HiddenAccountInfo per form row, in row order 1 to 3, and sends the three-item
	 * list with handler as the reply target. ID fields are read as decimal longs, so "10023"
	 * becomes 10023L.
	 */
	public void submitMsgList() {
		List<HiddenAccountInfo> list = new ArrayList<HiddenAccountInfo>();

		HiddenAccountInfo h1 = new HiddenAccountInfo();
		h1.message = et_msg_content_01.getText().toString();
		h1.sendMsgUserID = Long.parseLong(et_hide_senderID_01.getText().toString());
		h1.targetID = Long.parseLong(et_hide_buddyID_01.getText().toString());
		list.add(h1);

		HiddenAccountInfo h2 = new HiddenAccountInfo();
		h2.message = et_msg_content_02.getText().toString();
		h2.sendMsgUserID = Long.parseLong(et_hide_senderID_02.getText().toString());
		h2.targetID = Long.parseLong(et_hide_buddyID_02.getText().toString());
		list.add(h2);

		HiddenAccountInfo h3 = new HiddenAccountInfo();
		h3.message = et_msg_content_03.getText().toString();
		h3.sendMsgUserID = Long.parseLong(et_hide_senderID_03.getText().toString());
		h3.targetID = Long.parseLong(et_hide_buddyID_03.getText().toString());
		list.add(h3);
		BuddyHideBiz.verifyHiddenInfo(list, handler);
	}
}

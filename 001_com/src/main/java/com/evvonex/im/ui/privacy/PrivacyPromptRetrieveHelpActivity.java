/*
 * Shows the help page for message retrieval. Both the return area and the help button only call
 * finish, which goes back to the screen below it, the retrieval form that opened it.
 */
package com.evvonex.im.ui.privacy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;

/**
 * 消息找回帮助界面
 */
public class PrivacyPromptRetrieveHelpActivity extends BaseActivity {
	private LinearLayout ll_privacypromptretrieve_help_return;
	private Button bt_help_button;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.privacyprompt_retrieve_help_activity);
	}

	@Override
	protected void findViewById() {
		ll_privacypromptretrieve_help_return = (LinearLayout) findViewById(R.id.ll_privacypromptretrieve_help_return);
		bt_help_button = (Button) findViewById(R.id.bt_help_button);
	}

	@Override
	protected void setListener() {
		ll_privacypromptretrieve_help_return.setOnClickListener(this);
		bt_help_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both clickable views do the same thing, and any other id is ignored.
		switch (v.getId()) {
		case R.id.bt_help_button:
			finish();
			break;
		case R.id.ll_privacypromptretrieve_help_return:
			finish();
			break;
		default:
			break;
		}
	}
}

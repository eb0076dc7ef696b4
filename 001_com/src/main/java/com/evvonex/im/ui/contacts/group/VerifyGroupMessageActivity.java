/*
 * Collects a verification message for joining the group whose ID arrives in the intent extra
 * groupID, and sends it through GroupReqBiz with grouphandler receiving the reply. A text watcher
 * keeps a live character counter against maxlength and disables confirm above it, while the delete
 * button shows only for non-blank text. On success the screen shows a toast and closes; on failure
 * it shows a toast and stays open for another try. A group notification that no longer finds the
 * group in the local database sends the user back to MainActivity.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.GroupVerifyRequestBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;

/**
 * 
 *	发送群申请
 *
 */
public class VerifyGroupMessageActivity extends BaseActivity {

	private LinearLayout back;
	private ImageView confrim;
	private EditText et;
	private ImageButton del;
	private TextView wordnumber;
	private long groupID;
	/**
	 * Checked against the raw text length, before the spaces and line breaks are stripped on send.
	 */
	private int maxlength = 80;
	private String TAG = "VerifyGroupMessageActivity";

	private IMHandler grouphandler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reply kind is read from arg2 and the result code from arg1; only arg1 == 0
			// counts as success.
			int type = msg.arg2;
			ImLog.i(TAG, "IMHandler--->>>" + type);
			switch (type) {
			case 162://提交群验证回调
				switch (msg.arg1) {
				case 0:
					ToastUtil.showMessage(VerifyGroupMessageActivity.this,
							getString(R.string.tip_apply_verify_success), Toast.LENGTH_SHORT);
					finish();
					break;
				default:
					ToastUtil.showMessage(VerifyGroupMessageActivity.this,
							getString(R.string.tip_apply_verify_fail), Toast.LENGTH_SHORT);
					break;
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.verify_message);
		// A missing extra reads as 0 from getLong.
		groupID = getIntent().getExtras().getLong("groupID");
		
	}

	@Override
	protected void findViewById() {

		confrim = (ImageView) findViewById(R.id.confrim);
		et = (EditText) findViewById(R.id.et);
		del = (ImageButton) findViewById(R.id.del);
		back = (LinearLayout) findViewById(R.id.ll_back);
		wordnumber = (TextView) findViewById(R.id.wordnumber);
		// Initial counter before any typing; afterTextChanged keeps it current afterwards.
		wordnumber.setText("0/"+ maxlength);
	}


	@Override
	protected void setListener() {
		et.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Blank or whitespace-only text hides the delete button, though the counter still
				// counts those characters.
				if (!et.getText().toString().trim().equals("")) {
					del.setVisibility(View.VISIBLE);
				}else {
					del.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = et.getText().toString().length();
				// For example, 85 characters show the ceiling string built from 85 and 80 in red
				// and disable confirm; 80 or fewer show "n/80" in black.
				if (length > maxlength){
					wordnumber.setText(getString(R.string.tv_words_ceilind, length, maxlength));
					wordnumber.setTextColor(getResources().getColor(R.color.red));
					confrim.setEnabled(false);
				}else{
					wordnumber.setText(length+"/"+maxlength);
					wordnumber.setTextColor(getResources().getColor(R.color.black));
					confrim.setEnabled(true);
				}
			}});
		

		del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Setting empty text fires the watcher again, which resets the counter to
						// 0/80, re-enables confirm and hides this button.
						et.setText("");
					}
				});
		
		confrim.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GroupVerifyRequestBean gvrb =new com.evvonex.im.thrift.GroupVerifyRequestBean();
						gvrb.setGroupID(groupID);
						// 去掉空格和换行
						String verifyInfo = et.getText().toString().trim().replaceAll(" ", "")
								.replaceAll("\n", "").replaceAll("\r", "");
						// Example: "  a b\r\nc " is trimmed to "a b\r\nc", then loses the inner
						// space, "\n" and "\r", giving "abc"; tabs and other characters stay.
						gvrb.setVerifyInfo(verifyInfo);
						// The reply arrives later on grouphandler; the screen stays open until
						// then, and each further tap sends another request.
						GroupReqBiz.groupVerifyRequest(gvrb, grouphandler);
					}
				});
		
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});

	}

	@Override
	protected void NoticeRefreshView(int ret) {
		switch (ret) {
			case Global.NOTIFY_GOURPID:

				try {
					Group groups = GroupDao.queryForGroupID(groupID);
					// Null means the group is gone from the local database, so the user is sent to
					// MainActivity on top of a cleared stack; if the group is found, nothing
					// happens.
					if (groups == null) {
						Intent chatIntent = new Intent(context,
								MainActivity.class);
						chatIntent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(chatIntent);
						finish();
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//回收头像資源
		ImageUtil.Recycle_ImageView(confrim);
	}

}

/*
 * Lets the user send feedback in one of three ways: as a chat message typed into the text box, by
 * opening a chat with the account whose id is 1, or through the system mail client. A submit click
 * checks the text and the network, then an AsyncTask saves the message with MessageDao and passes
 * it to MessageBiz on a background thread while a progress dialog shows. The send result later
 * reaches messhandler, which shows a success toast or the failure code.
 */
package com.evvonex.im.ui.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;

public class FeedBackActivity extends BaseActivity {

	private EditText et_feedback;
	private LinearLayout iv_feedback_back;
	private ImageView bt_submit;
	private TextView tv_feedback_title;
	/**
	 * Application context set in findViewById; every toast in this class uses it.
	 */
	private Context mContext;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so it stays up only while
	 * sendmessage runs; each submit replaces the reference.
	 */
	private ProgressDialog dialog;
	private Button to_IMteam;
	private Button to_email;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(bt_submit);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_feedback);
	}

	@Override
	protected void findViewById() {
		tv_feedback_title = (TextView) findViewById(R.id.tv_feedback_title);
	    iv_feedback_back=(LinearLayout) findViewById(R.id.ll_iv_feedback_back);
	    bt_submit=(ImageView) findViewById(R.id.bt_submit);
	    et_feedback=(EditText) findViewById(R.id.et_feedback);
	    mContext=getApplicationContext();
	    tv_feedback_title.setText(R.string.main_overflow_seek);
	    //意见与建议背包按钮
	    to_IMteam = (Button) findViewById(R.id.feedback_to_IM_team);
	    to_email = (Button) findViewById(R.id.feedback_to_email);
	}

	@Override
	protected void setListener() {
		iv_feedback_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		//意见与建议背包按钮
		to_IMteam.setOnClickListener(this);
		to_email.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			//发送意见与建议信息
			//隐藏键盘
			 InputMethodManager imm = 
	                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			 imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			//只有点击才提交
			String content = et_feedback.getText().toString().trim();
			// Empty or whitespace-only input (checked after trim) shows a prompt and sends
			// nothing, and a missing network also stops before any task starts.
			if(TextUtils.isEmpty(content)){
				ToastUtil.showMessageShort(mContext, R.string.input_your_idea);
				break;
			}
			if(!NetStatusUtil.havActiveNet(IMApp.getApp())){
				ToastUtil.showToastNetWorkInvalibe(mContext);
				break;
			}
			// 输入框随后被清空，先取出要发送的内容
			final String body = et_feedback.getText().toString();
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected void onPreExecute() {
					// The final true makes the dialog cancelable with back; cancelling only hides
					// the dialog, and the task keeps running.
					dialog = ProgressDialog.show(FeedBackActivity.this, "", getString(R.string.dataing), true, true);
					dialog.show();
				}

				@Override
				protected void onPostExecute(Void result) {
					dialog.dismiss();
				}
				@Override
				protected Void doInBackground(Void... params) {
					// Runs off the main thread, so both the database insert and the send call
					// inside sendmessage happen here; 2 is passed as the message type.
					sendmessage(2, body);
					return null;
				}
			}.execute();
			et_feedback.setText("");
			break;
		case R.id.ll_iv_feedback_back:
			finish();
			overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			break;
		case R.id.feedback_to_IM_team:
			//点击我们IM队进入聊天界面
			Bundle bundle = new Bundle();
			// chatId 1 is the same id that sendmessage sets as the receiver of submitted feedback.
			bundle.putLong("chatId", 1l);
			Intent intent2 = new Intent(this, ChatActivity.class);
			intent2.putExtras(bundle);
			startActivity(intent2);
			break;
		case R.id.feedback_to_email:
			//调用系统邮件客户端
			Intent data=new Intent(Intent.ACTION_SENDTO);
			data.setData(Uri.parse("mailto:feedback@mail.example"));
			startActivity(data);
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a ChatMessage from the current user to user 1 with status 2 and the given type, saves
	 * it locally, then sends it with messhandler to receive the reply. A failed insert is only
	 * printed, and the send still happens.
	 */
	private void sendmessage(int msgType, String body){
		ChatMessage chatmsg = new ChatMessage();
		chatmsg.setFromUserID(IMApp.getApp().getUserID());
		chatmsg.setToUserID(1l);
		chatmsg.setStatus((byte) 2);
		chatmsg.setMsgType((byte) msgType);
		//设置内容
		chatmsg.setBody(body);
		//将聊天内容存入数据库
		try {
			MessageDao.insertOrUpdate(chatmsg);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//发送聊天内容
		MessageBiz.sendMessage(chatmsg,messhandler);
	}
	/**
	 * Reply handler for MessageBiz.sendMessage: arg2 picks the reply kind and arg1 carries the
	 * result code, which is appended to the failure text, e.g. code 5 shows the send_fail string
	 * followed by 5.
	 */
	private IMHandler messhandler = new IMHandler() {

		public void handleMessage(Message msg) {

			switch (msg.arg2) {
			// arg2 49 is the reply to the send. Only arg1 0 shows the success toast.
			case 49:
				switch (msg.arg1) {

				case 0:
					ToastUtil.showMessageShort(mContext, R.string.dataing_success);
					break;

				default:
					ToastUtil.showMessage(mContext, getString(R.string.send_fail) + msg.arg1, 0);
					break;
				}
				break;
			default:
				break;
			}

		}
	};
}

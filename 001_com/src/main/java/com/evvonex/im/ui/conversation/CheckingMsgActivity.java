/*
 * Shows the verification inbox: it loads every VerifyBox row into a list adapter, marks buddy and
 * group request and response rows as read, and clears the verify conversation's unread count and
 * notification. The data is reloaded from findViewById, from every onResume, one second after a
 * matching refresh notice, and after the user confirms clearing. Leaving by the back button or
 * back key reports undealt entries to the server as read. Confirming the clear popup reports them
 * too and then deletes all VerifyBox rows before reloading. Every server call shares the one
 * IMHandler field.
 */
package com.evvonex.im.ui.conversation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.biz.GroupRespBiz;
import com.evvonex.im.biz.VerifyBoxReqBiz;
import com.evvonex.im.biz.VerifyBoxRespBiz;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.VerifyBox;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.GroupReqVerifyboxDao;
import com.evvonex.im.database.dao.GroupRespVerifyboxDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.database.dao.RespVerifyboxDao;
import com.evvonex.im.database.dao.VerifyBoxDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.CheckingMsgAdapter;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NotifyUtils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckingMsgActivity extends BaseActivity{

	private LinearLayout checkingmsg_back;
	private ImageView checkingmsg_clear;
	private ListView checkingmsg_listview;
	/**
	 * Replaced wholesale by initData with the DAO result; the adapter only sees a new list when
	 * initView builds a new adapter.
	 */
	private List<VerifyBox> checkingMsglist = new ArrayList<VerifyBox>();
	protected static final String TAG = "CheckingMsgActivity";
	protected MyPopWindow pop;
	private CheckingMsgAdapter checkMsgAdapter;
	private List<Long> reqIdList = new ArrayList<Long>();
	private List<Long> respIdList = new ArrayList<Long>();
	public static int nowHeigth = 0;
	/**
	 * Reassigned with a fresh Handler on each matching refresh notice.
	 */
	private Handler hd;
	

	/**
	 * Reloading here makes the list reflect changes made while the activity was in the background.
	 */
	@Override
	protected void onResume() {
		initData();
		initView();
		super.onResume();
	}
	/**
	 * If a SQLException is thrown, the exception is printed and not rethrown. If
	 * VerifyBoxDao.getAll throws, the list keeps its previous contents and the notification is not
	 * cancelled.
	 */
	private void initData() {

		try {
			checkingMsglist = VerifyBoxDao.getAll();
			IMApp.getApp().getNotifier().cancel(Global.BUDDY_VERIFY_USERID);
			update2Read();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the views again and builds a new adapter on each call instead of notifying the old
	 * one, so it must run after initData to pick up the reloaded list.
	 */
	private void initView() {
		checkingmsg_clear=(ImageView) findViewById(R.id.checkingmsg_clear);
		checkingmsg_back=(LinearLayout) findViewById(R.id.ll_checkingmsg_back);
		checkingmsg_listview=(ListView)findViewById(R.id.checkingmsg_listview);
		
		checkMsgAdapter = new CheckingMsgAdapter(this, checkingMsglist);
		checkingmsg_listview.setAdapter(checkMsgAdapter);
		
		
	}

	/*
	 * 刷新验证信息列表
	 */
	@Override
	public void NoticeRefreshView(int type) {
		// Accepts both NOTIFY_VERIFYID and the value one below it; any other type is only logged.
		if(type == Global.NOTIFY_VERIFYID || type == Global.NOTIFY_VERIFYID -1){
			// removeMessages only clears pending 10000 messages on this particular Handler, so a
			// burst of notices schedules one delayed reload per notice.
			hd = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					
					switch (msg.what) {
					case 10000:
						this.removeMessages(10000);
						initData();
						initView();
						break;
					default:
						break;
					}
				
				}
			};
			hd.sendEmptyMessageDelayed(10000, 1000);
			
		}else{
			VrvLog.i(TAG, "NoticeRefreshView 刷新类型不是验证消息 ："+type);
		}
	
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_checkingmsg);
		// The launching intent's extras go to NotifyUtils.switchServer before any data is read.
		Bundle extras = getIntent().getExtras();
		NotifyUtils.switchServer(extras);
		
	}

	@Override
	protected void findViewById() {
		initData();
		initView();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(checkingmsg_clear);
	}

	/**
	 * Each of the four verify tables is handled in two steps: fetch its unread ids, then mark
	 * those ids read. The conversation for BUDDY_VERIFY_USERID then gets an unread count of 0.
	 */
	private void update2Read(){
		try {
			List<Long> ids = RespVerifyboxDao.getAllUnreadRespID();
			RespVerifyboxDao.updateRespToRead(ids);
			ids = ReqVerifyboxDao.getAllUnreadReqID();
			ReqVerifyboxDao.updateRespToRead(ids);
			
			ids = GroupReqVerifyboxDao.getAllUnreadReqID();
			GroupReqVerifyboxDao.updateRespToRead(ids);
			ids = GroupRespVerifyboxDao.getAllUnreadRespID();
			GroupRespVerifyboxDao.updateRespToRead(ids);
			ConversationDao.updateUnread(Global.BUDDY_VERIFY_USERID, 0L);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each table's undealt entries are sent only when the query returned a non-empty result. Buddy
	 * requests are sent as full rows, the other tables as ids. Group requests also send the map
	 * from getAllUndealtVerify.
	 */
	private void sendRead2Server(){
		try {
			List<ReqVerifybox> reqs = ReqVerifyboxDao.getAllUndealt();
			if(reqs!=null&&reqs.size()>0)
				VerifyBoxReqBiz.buddyReqVerifyBoxForRead(reqs, handler);
			List<Long> ids = RespVerifyboxDao.getAllUndealt();
			if(ids!=null&&ids.size()>0)
			VerifyBoxRespBiz.buddyRespVerifyBoxForRead(ids, handler);
			
			ids = GroupRespVerifyboxDao.getAllUndealt();
			if(ids!=null&&ids.size()>0)
			GroupRespBiz.groupResponseForRead(ids, handler);
			
			ids = GroupReqVerifyboxDao.getAllUndealt();
			Map<Long, List<Long>> verifys = GroupReqVerifyboxDao.getAllUndealtVerify();
			if(ids!=null&&ids.size()>0)
			GroupReqBiz.groupRequestForRead(ids, verifys, handler);
			// Runs whether or not anything was sent and does not wait for the server's reply.
			VerifyBoxDao.deleteAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sends the same four reports as sendRead2Server but keeps the VerifyBox rows and resets the
	 * unread count instead.
	 */
	private void finishupdate(){
		try {
			List<ReqVerifybox> reqs = ReqVerifyboxDao.getAllUndealt();
			if(reqs!=null&&reqs.size()>0)
				VerifyBoxReqBiz.buddyReqVerifyBoxForRead(reqs, handler);
			List<Long> ids = RespVerifyboxDao.getAllUndealt();
			if(ids!=null&&ids.size()>0)
			VerifyBoxRespBiz.buddyRespVerifyBoxForRead(ids, handler);
			
			ids = GroupRespVerifyboxDao.getAllUndealt();
			if(ids!=null&&ids.size()>0)
			GroupRespBiz.groupResponseForRead(ids, handler);
			
			ids = GroupReqVerifyboxDao.getAllUndealt();
			Map<Long, List<Long>> verifys = GroupReqVerifyboxDao.getAllUndealtVerify();
			if(ids!=null&&ids.size()>0)
			GroupReqBiz.groupRequestForRead(ids, verifys, handler);
			ConversationDao.updateUnread(Global.BUDDY_VERIFY_USERID, 0L);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Receives the replies to every read report sent from this activity. On each message it marks
	 * the ids held in respIdList and reqIdList as read.
	 */
	private IMHandler handler = new IMHandler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				RespVerifyboxDao.updateRespToRead(respIdList);
				ReqVerifyboxDao.updateRespToRead(reqIdList);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	};
	@Override
	protected void setListener() {
		checkingmsg_clear.setOnClickListener(this);
		checkingmsg_back.setOnClickListener(this);
		checkingmsg_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items come from the adapter built over checkingMsglist, so each one is a
				// VerifyBox.
				VerifyBox vb = (VerifyBox)checkingmsg_listview.getItemAtPosition(position);
				VrvLog.i(TAG, "click vb == "+vb);
				// Opens the detail screen for buddy requests whose status is not 16 and for every
				// group request; clicks on any other entry do nothing.
				if((vb.getVerifyBoxType()==VerifyBox.VerifyType.REQUEST&&vb.getStatus()!=16)||vb.getVerifyBoxType()==VerifyBox.VerifyType.GROUPREQ){
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("vb", vb);
					// The request id is passed separately as well as inside the serialized
					// VerifyBox.
					bundle.putLong("ReqID", vb.getReqID());
					Intent intent = new Intent(getApplicationContext(),CheckingMsgStep2Activity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ll_checkingmsg_back:
			// Reports undealt entries before finishing, so the report starts while the activity is
			// still alive.
			finishupdate();
			finish();
			overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			break;
		case R.id.checkingmsg_clear:
			initPopuptWindow();
			// The popup is rebuilt on every click and shown centred, shifted 15 pixels left.
			pop.showAtLocation(v, Gravity.CENTER, -15, 0);
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same steps as the back button but without the custom transition; returning true consumes
		// the key so the default back handling does not also run.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishupdate();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void initPopuptWindow() {
		// 获取确认清空弹窗的视图
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.msg_delete_popu, null);
		// 创建全屏的PopupWindow实例
		pop = new MyPopWindow(popupWindow_view, -1, -1, true);

		// 设置点击窗口外边窗口消失
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setFocusable(true);
		TextView msg_delete_cacel = (TextView) popupWindow_view.findViewById(R.id.msg_delete_cacel);
		TextView msg_delete_ok = (TextView) popupWindow_view.findViewById(R.id.msg_delete_ok);
		TextView pop_content = (TextView) popupWindow_view.findViewById(R.id.pop_content);
		pop_content.setText(R.string.tv_empty_msg);
		msg_delete_cacel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		msg_delete_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses first, then reports and deletes, then reloads so the list is rebuilt
				// from the emptied VerifyBox table.
				pop.dismiss();
				sendRead2Server();
				initData();
				initView();

			}
		});

	}

}

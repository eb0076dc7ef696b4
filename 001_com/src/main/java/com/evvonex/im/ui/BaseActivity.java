/*
 * Every screen shares this lifecycle: onCreate adds the activity to IMApp, onResume marks it as
 * the current one, and onDestroy removes it. A receiver registered in onStart turns broadcasts
 * into calls to the empty hooks below, which subclasses override. onStop records, in a static flag
 * shared by all screens, that the app has left the foreground, and the next onResume of any screen
 * uses that flag to post the update check two seconds later. Screen-off in onPause and going to
 * the background in onStop both clear BuddyHideBiz.
 */
package com.evvonex.im.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.jni.FileHandler;
import com.evvonex.im.net.INetStatus;
import com.evvonex.im.upgrademodule.NormalUpdateUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.log.VrvLog;


/**
 * Base for the app's screens. onCreate builds the view via loadViewLayout, findViewById, then
 * setListener. While started, each screen listens for "com.evvonex.im.service2ui". A return from
 * background triggers an update check.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener,
		INetStatus {
	private static final String TAG = BaseActivity.class.getSimpleName();
	private static final boolean DEBUG = true;
	private TextView tv_status;
	/**
	 * Set in onCreate to the application context rather than to the activity itself.
	 */
	protected Context context;
	private ServcieDataReceiver dataReceiver;

	/**
	 * When false, the value initView sets, the receiver is registered in each onStart and
	 * unregistered in each onStop; when true it is registered once and unregistered only in
	 * onDestroy.
	 */
	private boolean isunregister = false;
	private IMApp mApplication;

	/**
	 * Static, so shared by all screens: set by whichever screen stops while the app is in the
	 * background and cleared by the next screen to resume.
	 */
	private static boolean isBacktoforeground = false;// 判断app 是否后台切换到前台

	// 从后台切回前台后检查更新
	private Handler showUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs 2000 ms after onResume; the update helper is bound to the activity that is
			// current when the message fires, which may not be the one that posted it.
			SPutil.setIsBackToFront(true);// 切换到前台
			NormalUpdateUtils uputil = NormalUpdateUtils.getupdateutils(IMApp
					.getApp().getCurActivity(), true);
			uputil.getUpdateConfig();
		}
	};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = IMApp.getApp();
		mApplication.addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
		// Assigned before initView so subclass findViewById code can already use context.
		context = getApplicationContext();

		initView();
		// Looked up after the layout is set; a layout without tv_status leaves it null, which
		// mNetStatusHandler checks.
		tv_status = (TextView) findViewById(R.id.tv_status);
		// Called after tv_status is found, so an override can show the initial status; the base
		// version does nothing.
		showNetStatus(null);
	}

	@Override
	protected void onStart() {
		// 注册广播接收器
		if (!isunregister || dataReceiver == null) {
			// With isunregister false a new receiver is registered on every start, matching the
			// unregister in onStop; with true this runs only while dataReceiver is still null.
			dataReceiver = new ServcieDataReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.evvonex.im.service2ui");
			this.registerReceiver(dataReceiver, filter);
		}
		super.onStart();
		// 上次未删除的文件，需再此删除
		if (FileUtil.DelayDeleteCacheFile.size() > 0) {
			// One FileHandler serves all queued paths; the static list is then cleared whatever
			// each delete returned, so each path is tried once here.
			FileHandler fileHandler = new FileHandler();
			for (String path : FileUtil.DelayDeleteCacheFile) {
				VrvLog.i("test", "onstart " + path);
				FileUtil.delFile(path, fileHandler);
			}
			FileUtil.DelayDeleteCacheFile.clear();
		}
	}

	@Override
	protected void onResume() {
		VrvLog.i(TAG, "onResume");
		mApplication = IMApp.getApp();
		// showUpdateHandler reads this current activity when its delayed message fires.
		mApplication.setCurActivity(this);
		super.onResume();

		// 从后台切回前台，延时检查更新
		if (isBacktoforeground) {
			// Cleared before posting, so only the first screen to resume after a background trip
			// schedules a check.
			isBacktoforeground = false;
			Message message = Message.obtain();
			message.what = 0;
			showUpdateHandler.sendMessageDelayed(message, 2000);
		}
	}
	PowerManager pm;


	@Override
	protected void onPause() {
		pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = pm.isScreenOn();
		if (!isScreenOn) {
			// 表示锁屏
			// 将多个账号转发的图片文件删除
			BuddyHideBiz.clear();
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onStop() {
		VrvLog.i(TAG, "stop");
		if (!isunregister && dataReceiver != null) {
			unregisterReceiver(dataReceiver);
		}
		// 判断app 是否在后台运行
		if (!isAppOnForeground()) {
			VrvLog.i(TAG, "删除文件");
			// 将多个账号转发的图片文件删除
			BuddyHideBiz.clear();
			isBacktoforeground = true;
		}

		super.onStop();
	}

	/**
	 * 判断app 是否在前台
	 * 
	 * @return
	 */
	public boolean isAppOnForeground() {
		return AppUtils.isAppOnForeground(this);
	}

	@Override
	protected void onDestroy() {
		VrvLog.i(TAG, "onDestroy");
		mApplication.removeActivity(this);
		// Only the true case unregisters here; in the false case onStop has already done it.
		if (isunregister && dataReceiver != null) {
			unregisterReceiver(dataReceiver);
		}
		super.onDestroy();
	}

	private void initView() {
		loadViewLayout();
		findViewById();
		setListener();
		// Resets the flag after the subclass hooks, so a subclass that wants its receiver kept
		// until onDestroy must call isunregister(true) after super.onCreate and before onStart.
		isunregister(false);
	}

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void loadViewLayout();

	/**
	 * Empty hooks called by ServcieDataReceiver; subclasses override the ones they need.
	 */
	protected void onReceiveNewMsg(long msgIdLong, long msgToUserId) {
	}
	// 处理状态
	protected void NoticeRefreshView(int what) {
	}
	
	protected void noticeMultiServerView() {
	}
	
	protected void NoticeRefreshConnect (boolean isconnect) {
		
	}
	
	protected void NotifyMyTaskView() {
	}

	/**
	 * 设置在onDestroy方法中是否注销当前的广播接收器
	 * 
	 * @param isunregister
	 */
	protected void isunregister(boolean isunregister) {
		this.isunregister = isunregister;
	}

	public class ServcieDataReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing type extra defaults to 1, which reaches NoticeRefreshView unless a Global
			// constant below equals 1.
			int type = intent.getIntExtra("type", 1);
			VrvLog.i("Msg_Process", "receiver new msg,type=" + type);
			// Only records that a message came in during an item click; the broadcast is still
			// dispatched below.
			if (IMApp.getApp().isClickItem()) {
				VrvLog.e("notifySendMessageisClickItem", "return");
				hasmessage = true;
			}
			// Type 2 is tested first, so it wins over any Global constant with the same value.
			if (type == 2) {
				boolean isconnect = intent.getBooleanExtra("isconnect", false);
				NoticeRefreshConnect(isconnect);
			} else if (type == Global.NOTIFY_CHATMSG) {
				long msgIdLong = intent.getLongExtra("msgIdLong", 0);
				long msgToUserId = intent.getLongExtra("msgToUserId", 0);
				// A chat notice with a missing or zero message id is dropped.
				if (msgIdLong > 0)
					onReceiveNewMsg(msgIdLong, msgToUserId);
			} else if(type == Global.NOTIFY_MULTI_SERVER_ONLINE){
				noticeMultiServerView();
			}else if (type == Global.NOTIFY_MYTASK_VIEW) {
				NotifyMyTaskView();
			}
			else {// 处理状态
				NoticeRefreshView(type);
			}

		}
	}

	public boolean hasmessage = false;
	/**
	 * Expects what 0 with the status text in the "key" bundle entry; other codes are ignored.
	 */
	public Handler mNetStatusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VrvLog.i(
					TAG,
					"public Handler mNetStatusHandler...public void handleMessage(Message msg) start");
			if (tv_status == null)
				return;
			if (msg.what == 0) {
				String title = msg.getData().getString("key");
				tv_status.setText(title);
			}
		}
	};

	@Override
	public void showNetStatus(String statusString) {
	}

}

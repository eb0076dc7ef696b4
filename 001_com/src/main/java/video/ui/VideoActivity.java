package video.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.videolib.AnswerInfo;
import com.evvonex.videolib.CallInfo;

import java.sql.SQLException;

import video.LocalAccess;
import video.VideoManager;

public class VideoActivity extends BaseActivity implements View.OnClickListener, VideoManager.IChatUIControl {

	public static final String EXTRA_USER_ID = "USER_ID";
	public static final String EXTRA_CALLER = "CALLER";
	public static final String EXTRA_VIDEO_CALL = "VIDEO_CALL";

	public static final int TIME_UPDATE = 1;

	private GLSurfaceView videoView;
	private ControlUIState actionState;

	//视频请求控制界面
	View video_control_invite;
	//视频聊天控制界面
	View video_control_chat;
	//显示对方头像控制界面
	View video_control_avatar;

	//对方头像
	ImageView avatar;
	//对方昵称
	TextView nick;
	//视频通话时间更新显示
	TextView video_time_update;
	//视频请求等待通话状态
	TextView waiting_status;

	private boolean exit = false;
	private int count;

	private boolean isCaller;//是否是请求方
	private String userId;//请求拨打的用户号码

	private void getIntentExtraData() {
		isCaller = getIntent().getBooleanExtra(EXTRA_CALLER, false);
		userId = getIntent().getStringExtra(EXTRA_USER_ID);
	}

	private void bindOnClickListener() {
		findViewById(R.id.hangup).setOnClickListener(this);
		findViewById(R.id.toggle_camera_chat).setOnClickListener(this);
		findViewById(R.id.hangup_chat).setOnClickListener(this);
		findViewById(R.id.camera_turn_chat).setOnClickListener(this);
	}

	private void bindUIObject() {
		videoView = (GLSurfaceView) findViewById(R.id.glview_call);
		video_control_invite = findViewById(R.id.video_control_invite);
		video_control_chat = findViewById(R.id.video_control_chat);
		video_control_avatar = findViewById(R.id.video_control_avatar);
		avatar = (ImageView) findViewById(R.id.avatar);
		nick = (TextView) findViewById(R.id.nick);
		video_time_update = (TextView) findViewById(R.id.video_time_update);
		waiting_status = (TextView) findViewById(R.id.waiting_status);
	}

	private void doAction() {
		if (isCaller) {
			try {
				VideoManager.call(userId, CallInfo.CallType.VIDEO, videoView);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {//接受别人的请求
			try {
				VideoManager.answer(userId, AnswerInfo.AnswerType.VIDEO, videoView);
				//直接聊天
				chatting();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void setBuddyAvatar() {
		try {
			LocalAccess.setBuddyAvatar(avatar, nick, Long.parseLong(userId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity_calling_chatting);
		VideoManager.registerVideoActivity(this);
		actionState = new ControlUIState();
		getIntentExtraData();
		bindUIObject();
		bindOnClickListener();
		setBuddyAvatar();
		waiting();
		switchState(null);
		doAction();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VideoManager.registerVideoActivity(null);
	}

	@Override
	public void onBackPressed() {
	}

	public static void actionAccept(String userId, Context context) {
		Intent intent = new Intent(context, VideoActivity.class);
		if (context instanceof Application) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(VideoActivity.EXTRA_VIDEO_CALL, true);
		intent.putExtra(VideoActivity.EXTRA_CALLER, false);
		intent.putExtra(VideoActivity.EXTRA_USER_ID, userId);
		context.startActivity(intent);
	}

	public static void actionRequest(String userId, Context context) {
		Intent intent = new Intent(context, VideoActivity.class);
		if (context instanceof Application) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(VideoActivity.EXTRA_VIDEO_CALL, true);
		intent.putExtra(VideoActivity.EXTRA_CALLER, true);
		intent.putExtra(VideoActivity.EXTRA_USER_ID, userId);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hangup:
				try {
					close(21);
					VideoManager.handup();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			case R.id.toggle_camera_chat:
				try {
					actionState.toggleCamera();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			case R.id.hangup_chat:
				try {
					close(23);
					VideoManager.handup();
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
				break;
			case R.id.camera_turn_chat:
				try {
					if (actionState.isCamera()) {
						VideoManager.switchCamera();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void finish() {
		exitTimeUpdate();
		super.finish();
	}

	/**
	 * 等待
	 */
	public void waiting() {
		video_control_invite.setVisibility(View.VISIBLE);
		video_control_chat.setVisibility(View.GONE);
		video_control_avatar.setVisibility(View.VISIBLE);
	}

	/**
	 * 开始聊天
	 */
	public void chatting() {
		video_control_invite.setVisibility(View.GONE);
		video_control_chat.setVisibility(View.VISIBLE);
		video_control_avatar.setVisibility(View.GONE);
		playMusic(false);
		mHandlerClock.sendEmptyMessageDelayed(1, 1000);
	}

	/**
	 * 关闭视频
	 */
	public void close(int process) {
		playMusic(false);
		recordHandupState(process);
		finish();
	}

	@Override
	public void switchState(String what) {
		what = TextUtils.isEmpty(what) && isCaller ? getString(R.string.video_talk_activity_1) : what;
		waiting_status.setText(what);
	}

	@Override
	public void recordHandupState(int process) {
		long id = Long.parseLong(userId);
		int stopType = process;
		CallInfo.CallType callType = CallInfo.CallType.VIDEO;
		String duration = null;

		if (21 == process) {
			// 不记录
		} else if (22 == process || 23 == process || 9 == process) {
			// 记录通话时长
			String time = video_time_update.getText().toString();
			duration = TextUtils.isEmpty(time) ? null : time;
			VideoManager.saveStopState(id, stopType, callType, duration);
		} else if (8 == process) {
			VideoManager.saveStopState(id, stopType, callType, duration);
		}
	}

	@Override
	public void startCall() {
		//开始拨号
		try {
			VideoManager.call(userId, CallInfo.CallType.VIDEO, videoView);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	// 计时更新
	private void updateView(String time) {
		if (video_time_update != null) {
			video_time_update.setText(time);
		}
	}

	private Handler mHandlerClock = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (!exit) {
				count = count + 1;
				String time = getTime();
				updateView(time);
				sendEmptyMessageDelayed(TIME_UPDATE, 1000);
				super.handleMessage(msg);
			}
		}
	};

	private String getTime() {

		String min;
		int miniTemp = count / 60;

		if (miniTemp < 10)
			min = "0" + String.valueOf(miniTemp);
		else
			min = String.valueOf(miniTemp);

		String sec;
		int secTemp = count % 60;
		if (secTemp < 10)
			sec = "0" + secTemp;
		else
			sec = String.valueOf(secTemp);

		return min + ":" + sec;
	}

	public void exitTimeUpdate() {
		exit = true;
	}
}

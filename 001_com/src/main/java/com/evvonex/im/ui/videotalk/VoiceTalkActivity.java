/*
 * Runs the call screen for an IM voice or video call through the application's shared MediaClient.
 * startAction packs the call direction, peer ID, call type and action type into the Intent;
 * findViewById reads them back and, when the peer is online, builds the surface views, buttons and
 * drag handling, while onStart sends the invite for outgoing calls. Call progress arrives through
 * OnStatusChanged from the app's StatusHandler, which swaps the incoming and in-call button
 * panels, starts a one-second Handler timer once connected, and on call end resets the client and
 * closes the screen. Leaving the foreground hangs up through onPause, and onDestroy stops the
 * timer and unregisters the status listener.
 */
package com.evvonex.im.ui.videotalk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodor.IMediaVrvIM;
import com.norrodor.MediaClient;
import com.norrodor.MediaUtils;
import com.norrodor.VrvIMUtils;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.service.IMWakeLock;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengine.VideoCaptureAndroid;

/**
 * 语音通话Activity
 */
public class VoiceTalkActivity extends BaseActivity implements StatusHandler.VideoStatusObserver, View.OnClickListener, IMediaVrvIM {

    /**
     * Instance field rather than a constant; used as the log tag and also as the name given to
     * IMWakeLock.
     */
    private String TAG = VoiceTalkActivity.class.getSimpleName();
    /**
     * Intent extra keys shared by startAction, which writes them, and getIntentExtra, which reads
     * them; both sides must use the same key and value type (boolean, long, byte, int) or the
     * reader falls back to its default.
     */
    public static final String ACTION_TYPE = "actionType";
    public static final String IS_CALL_IN = "isCallIn";
    public static final String CHAT_ID = "chatID";
    public static final String CHAT_TYPE = "chatType";

    /**
     * 空闲等待停止时，显示文本
     */
    public static final int WAITING_STOP = 0;
    /**
     * 空闲等待开始时，显示文本
     */
    public static final int WAITING_START = 1;
    /**
     * 挂断聊天，显示文本
     */
    public static final int HANGUP_CHAT = 0;
    /**
     * 挂断聊天，显示文本
     */
    public static final int HANGUP_DEFAULT = 1;
    /**
     * 时间更新Message
     */
    private static final int TIME_UPDATE = 1;
    /**
     * 通话是否是呼入
     */
    private boolean isCallIn = true;
    /**
     * Peer user ID; turned into a string as the invite target, checked by isOnline, and used to
     * look up the Buddy shown in the header. Zero, the default when the extra is missing, skips
     * the buddy lookup.
     */
    private long chatID;
    /**
     * 通话类型
     */
    private byte chatType;
    /**
     * Selects which hangup caption setHangupText shows; only 0 and 1 are handled, and the default
     * of 9 from getIntentExtra leaves the caption as laid out.
     */
    private int actionType;
    /**
     * 远程SurfaceView
     */
    private SurfaceView svRemote;
    /**
     * 本地SurfaceView
     */
    private SurfaceView svLocal;

    private SurfaceHolder srHolder;

    /**
     * Shared client taken from IMApp in loadViewLayout; every invite, answer, hangup and reset
     * goes through it.
     */
    private MediaClient mMClient;
    private LinearLayout llRemoteSurface;
    private LinearLayout llLocalSurface;

    /** 界面头像与昵称部分 */
    LinearLayout answer_wait;

    /** buddy头像 */
    ImageView answer_wait_photo;

    /** buddy名字 */
    TextView answer_wait_name;
    LinearLayout back_finish;
    ImageView camera_turn;

    /** 状态显示 */
    TextView tvStats;
    TextView tvStatus_min;
    TextView tvStatus_sec;

    /** 来电底部布局 ---start-- */
    LinearLayout controller1;
    ImageView send_info;
    ImageView hangup2;
    ImageView agree_answer;
    ImageView video_answer;
    /** 来电底部布局 ---end-- */

    /** 发话底部布局 ---start-- */
    LinearLayout controller2;
    ImageView sound_big;
    ImageView hangup;
    ImageView stop_speak;

    /** 发话底部布局 ---end-- */
    /** 等待对方接受 */
    TextView waiting_status;
    /** 挂断或取消通话 */
    TextView hangup_text;
    /** 唤醒锁 */
    IMWakeLock mWakeLock;

    /** 记录屏幕宽度的变量 */
    private int screenWidth;
    /** 记录屏幕高度的变量 */
    private int screenHeight;
    /** 记录小视图最后滑动的横坐标 */
    private int lastX;
    /** 记录小视图最后滑动的纵坐标 */
    private int lastY;
    /**
     * 显示本地视图
     */
    private LinearLayout include_llLocalView;
    /**
     * Elapsed call seconds, advanced once per tick while isPaused is false and zeroed when the
     * call ends; getMin and getSec format it.
     */
    private int timeUsedInsec;
    private String timeUsed;

    /**
     * Gates the timer: ticks keep being posted, but no second is counted while this is true. Set
     * when status 7 ends the call, cleared by startTime.
     */
    private boolean isPaused = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Outgoing calls only: re-attaches the local preview if the hangup in onPause detached it,
        // then sends the invite, so each return to the started state sends the invite again.
        if (!isCallIn) {
            if (svLocal != null && svLocal.getParent() == null) {
                llLocalSurface.addView(svLocal);
            }
            // 拨出语音
            if (16 == chatType) {
                mMClient.Invite(String.valueOf(chatID), chatType, null, null);
                // 视频通话
            } else {
                mMClient.Invite(String.valueOf(chatID), chatType, svRemote, svLocal);
            }
            VrvLog.i(TAG, "onstart svRemote == " + svRemote + "  svLocal == " + svLocal);
        }
        VrvLog.e(TAG, "onTID == " + Thread.currentThread().getId());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
   
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending tick ends the self-reposting timer chain in uiHandle; unregistering
        // stops status callbacks from reaching this screen.
        uiHandle.removeMessages(TIME_UPDATE);
        IMApp.getApp().getStatusHandler().unregisterListener();
        ImageUtil.Recycle_ImageView(answer_wait_photo);
        ImageUtil.Recycle_ImageView(send_info);
        ImageUtil.Recycle_ImageView(camera_turn);
        ImageUtil.Recycle_ImageView(stop_speak);
        ImageUtil.Recycle_ImageView(hangup);
        ImageUtil.Recycle_ImageView(sound_big);
        ImageUtil.Recycle_ImageView(video_answer);
        ImageUtil.Recycle_ImageView(agree_answer);
        ImageUtil.Recycle_ImageView(hangup2);
    }

    /**
     * 返回键不执行操作
     */
    @Override
    public void onBackPressed() {
        VrvLog.d(TAG, "onBack void");
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void loadViewLayout() {
        VrvLog.i("VoiceTalkActivity", "onCreate==================>");
        setContentView(R.layout.activity_voicetalk_relay);

        mMClient = IMApp.getApp().getMediaClient();

        mWakeLock = new IMWakeLock(this, TAG);
    }

    @Override
    protected void findViewById() {
        // Extras must be read first: the online check and every later step depend on chatID,
        // isCallIn, chatType and actionType.
        getIntentExtra();

        // 如果对方离线
        if (!isOnline(chatID)) {
            // When the peer is offline the views, surfaces and listeners are never set up, so
            // fields such as svLocal stay null while the activity finishes.
            noticeOffline(context);
            finish();
        } else {
            initViewById();
            // Both captions start in their waiting state; status 6 later switches them to the
            // connected state.
            setWaitingStatus(WAITING_START);
            setHangupText(WAITING_START);
            setSurfaceViews();
            setViewListener();
            setBuddyInfo();
            setLocalViewListener();
            // 设置不可见的置为隐藏
            setInvisible();
        }
    }

    /**
     * 获取所有传递过来的数据
     */
    private void getIntentExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when an extra is absent: outgoing call, peer 0, type 14 and action 9.
            // Because getBooleanExtra falls back to false, the field's initial true only survives
            // when there is no Intent.
            isCallIn = intent.getBooleanExtra(IS_CALL_IN, false);
            chatID = intent.getLongExtra(CHAT_ID, 0);
            chatType = intent.getByteExtra(CHAT_TYPE, (byte) 14);
            actionType = intent.getIntExtra(ACTION_TYPE, 9);
        }
        Log.v(TAG, "isCallIn=" + isCallIn + ";chatID=" + chatID + ";chatType=" + chatType + ";actionType=" + actionType + ";");
    }

    /**
     * 初始化控件
     */
    public void initViewById() {
        llRemoteSurface = (LinearLayout) findViewById(R.id.llRemoteView);
        include_llLocalView = (LinearLayout) findViewById(R.id.include_llLocalView);
        llLocalSurface = (LinearLayout) findViewById(R.id.llLocalView);
        answer_wait = (LinearLayout) findViewById(R.id.answer_wait);
        answer_wait_photo = (ImageView) findViewById(R.id.answer_wait_photo);
        answer_wait_name = (TextView) findViewById(R.id.answer_wait_name);
        back_finish = (LinearLayout) findViewById(R.id.back_finish);
        camera_turn = (ImageView) findViewById(R.id.camera_turn);
        tvStats = (TextView) findViewById(R.id.tvStatus);
        tvStatus_min = (TextView) findViewById(R.id.tvStatus_min);
        tvStatus_sec = (TextView) findViewById(R.id.tvStatus_sec);
        controller1 = (LinearLayout) findViewById(R.id.controller1);
        send_info = (ImageView) findViewById(R.id.send_info);
        hangup2 = (ImageView) findViewById(R.id.hangup2);
        agree_answer = (ImageView) findViewById(R.id.agree_answer);
        video_answer = (ImageView) findViewById(R.id.video_answer);
        controller2 = (LinearLayout) findViewById(R.id.controller2);
        sound_big = (ImageView) findViewById(R.id.sound_big);
        hangup = (ImageView) findViewById(R.id.hangup);
        stop_speak = (ImageView) findViewById(R.id.stop_speak);
        waiting_status = (TextView) findViewById(R.id.waiting_status);
        hangup_text = (TextView) findViewById(R.id.hangup_text);
    }

    /**
     * 设置空闲等待阶段
     */
    public void setWaitingStatus(int setting) {
        // WAITING_START picks the incoming or outgoing waiting caption by isCallIn and shows it;
        // WAITING_STOP hides it; any other value does nothing.
        if (WAITING_START == setting) {
            if (isCallIn) {
                waiting_status.setText(getString(R.string.voice_talk_activity_0));
            } else {
                waiting_status.setText(getString(R.string.voice_talk_activity_1));
            }
            waiting_status.setVisibility(View.VISIBLE);
        } else if (WAITING_STOP == setting) {
            waiting_status.setVisibility(View.GONE);
        }

    }

    /**
     * 设置挂断显示下面的文本信息
     */
    public void setHangupText(int setting) {
        // With actionType 0 the caption follows the setting; with 1 it is always the second
        // caption; other action types leave the text as it is. HANGUP_CHAT shares the value 0 with
        // WAITING_STOP, so setHangupText(HANGUP_CHAT) on connection takes the WAITING_STOP branch.
        if (actionType == 0) {
            if (setting == WAITING_START) {
                hangup_text.setText(getString(R.string.activity_voicetalk_relay_invite_0));
            } else if (setting == WAITING_STOP) {
                hangup_text.setText(getString(R.string.activity_voicetalk_relay_invite_1));
            }
        } else if (actionType == 1) {
            hangup_text.setText(getString(R.string.activity_voicetalk_relay_invite_1));
        }
    }

    /**
     * 根据通话类型显示或隐藏头像部分布局
     * @param chatType
     */
    public void hideHead(int chatType) {
        // Type 14 hides the whole avatar and name block once connected; type 16 keeps it with the
        // photo and hides the waiting caption; other types leave visibility untouched.
        if (chatType == 14) {
            answer_wait.setVisibility(View.GONE);
        } else if (chatType == 16) {
            answer_wait.setVisibility(View.VISIBLE);
            answer_wait_photo.setVisibility(View.VISIBLE);
            waiting_status.setVisibility(View.GONE);
        }

    }

    /**
     * 设置监听
     */
    public void setViewListener() {
        video_answer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                VrvLog.i(TAG, "Answer svRemote == " + svRemote + "  svLocal == " + svLocal);
                VrvLog.i(TAG, "sr == " + (svRemote == null));
                VrvLog.i(TAG, "lr == " + (svLocal == null));
                // A return of 0 from Answer means the call was accepted, and only then does the
                // screen switch from the incoming panel to the in-call panel and show the local
                // preview.
                if (0 == mMClient.Answer(svRemote, svLocal)) {
                    controller1.setVisibility(View.GONE);
                    controller2.setVisibility(View.VISIBLE);
                    include_llLocalView.setVisibility(View.VISIBLE);
                }
            }
        });

        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both hangup buttons share onHangup, which does not finish the activity; finish
                // happens in the status 7 branch of OnStatusChanged.
                onHangup();
            }
        });

        back_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 未实现
            }
        });

        camera_turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 未实现
            }
        });

        send_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 未实现
            }
        });

        hangup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onHangup();
            }
        });

        agree_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 未实现
            }
        });

        sound_big.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.showMessage(context, "免提设置", 1);
                // Each tap toggles speaker mode through MediaUtils; the toast text is the same
                // either way.
                MediaUtils.toggleSpeaker(VoiceTalkActivity.this);
            }
        });

        stop_speak.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.showMessage(context, "静音设置", 1);
                MediaUtils.setSilent(VoiceTalkActivity.this);
            }
        });

    }

    /**
     * 设置不可见
     */
    public void setInvisible() {
        // Views are looked up again by ID rather than through the fields, which also covers text
        // and back views that have no field.
        findViewById(R.id.camera_turn).setVisibility(View.GONE);
        findViewById(R.id.send_info).setVisibility(View.GONE);
        findViewById(R.id.textView1).setVisibility(View.GONE);
        findViewById(R.id.agree_answer).setVisibility(View.GONE);
        findViewById(R.id.textView10).setVisibility(View.GONE);
        findViewById(R.id.iv_back_finish2).setVisibility(View.GONE);
        findViewById(R.id.tv_back_finish2).setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 挂断通话
     */
    private void onHangup() {
        // Detaches the local preview before ending the call, then resets the client's state;
        // onStart re-attaches the preview for outgoing calls.
        clearViews();
        // 结束通话
        mMClient.Hangup();
        mMClient.Reset();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as another activity coming forward or the screen turning off, hangs the
        // call up and detaches the local preview.
        onHangup();
    }

    @Override
    protected void setListener() {
        // Registers this activity as the StatusHandler observer that receives OnStatusChanged;
        // onDestroy unregisters it.
        IMApp.getApp().getStatusHandler().registerListener(this);
    }

    /**
     * 设置surfaceview
     */
    private void setSurfaceViews() {
        // The preview is placed on top in Z-order with a transparent pixel format so it draws
        // above the remote video surface, and its holder is handed to VideoCaptureAndroid as the
        // camera preview target.
        svLocal = new SurfaceView(this);
        svLocal.setZOrderOnTop(true);
        svLocal.getHolder().setFormat(PixelFormat.TRANSPARENT);
        VideoCaptureAndroid.setLocalPreview(svLocal.getHolder());
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        svLocal.setLayoutParams(lps);
        llLocalSurface.addView(svLocal);
        VrvLog.e(
                TAG,
                "addedll llw == " + llLocalSurface.getWidth() + "   llh == " + llLocalSurface.getHeight() + "   svw == "
                        + svLocal.getWidth() + "  svh == " + svLocal.getHeight());
        // The remote renderer comes from WebRTC's ViERenderer and keeps the screen on while it is
        // shown.
        svRemote = ViERenderer.CreateRenderer(this, true);
        svRemote.setKeepScreenOn(true);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        svRemote.setLayoutParams(lp);
        llRemoteSurface.addView(svRemote);
        VrvLog.e(
                TAG,
                "added llw == " + llRemoteSurface.getWidth() + "   llh == " + llRemoteSurface.getHeight() + "   svw == "
                        + svRemote.getWidth() + "  svh == " + svRemote.getHeight());
    }

    /**
     * 返回不执行操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it so it does not leave the call screen; other
        // keys get the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * 通话状态回调
     * @param nStatus
     * @param msg
     * @return:int
     */
    @Override
    public int OnStatusChanged(int nStatus, String msg) {
        // Codes 0, 2, 4 and 5 only update the status text; unknown codes return -1 before that
        // text update, while every handled code returns 0.
        int result = 0;
        VrvLog.i(TAG, "OnStatusChanged nStatus == " + nStatus + "  msg == " + msg);

        switch (nStatus) {
            case 0:
            case 2:
            case 4:
            case 5:
                break;

            case 1:
                // Status 1 swaps the incoming panel for the in-call panel without starting the
                // timer.
                controller1.setVisibility(View.GONE);
                controller2.setVisibility(View.VISIBLE);
                break;

            case 3:
                // Status 3 acquires the wake lock, which the status 7 branch passes to finalize.
                mWakeLock.acquireWakeLock();
                break;

            case 6: // 已经成功建立起连接的消息
                // Connected: shows the in-call controls and local preview, sets the header by call
                // type, hides the waiting caption, switches the hangup caption and starts the call
                // timer.
                controller1.setVisibility(View.GONE);
                controller2.setVisibility(View.VISIBLE);
                hideHead(chatType);
                include_llLocalView.setVisibility(View.VISIBLE);
                setWaitingStatus(WAITING_STOP);
                setHangupText(HANGUP_CHAT);
                startTime();
                break;

            case 7: // 通话结束
                // Stops counting and zeroes elapsed time before teardown; updateStatus still runs
                // after finish because the case only breaks.
                isPaused = true;
                timeUsedInsec = 0;
                mWakeLock.finalize();
                // 清除views
                clearViews();
                // 底层初始化
                mMClient.Reset();
                finish();
                break;

            default:
                VrvLog.e(TAG, "Current Status is" + nStatus);
                return -1;
        }
        updateStatus(msg);
        return result;
    }

    private void clearViews() {
        // Only the local preview is detached; the remote renderer stays in its container. A null
        // svLocal, as after the offline path, is skipped.
        if (null != svLocal) {

            llLocalSurface.removeView(svLocal);
        }
    }

    /**
     * 设置通话状态
     * @param msg
     */
    private void updateStatus(String msg) {
        // Looks tvStats up again if initViewById never ran, as on the offline path.
        if (null == tvStats) {
            tvStats = (TextView) findViewById(R.id.tvStatus);
        }
        tvStats.setText(msg);
    }

    /**
     * 设置用户信息
     */
    public void setBuddyInfo() {
        // Peer 0 skips the database lookup; an unknown buddy or a SQLException leaves the header
        // as laid out.
        if (0 != chatID) {
            Buddy buddy;
            try {
                buddy = BuddyDao.queryForUserID(chatID);
                if (buddy != null) {
                    ImageUtil.setTaskImage(answer_wait_photo, buddy.getBuddyID(), R.drawable.moren_icon);
                    if (null != answer_wait_name) {
                        answer_wait_name.setText(buddy.getBuddyName());
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 开始计时
     */
    private void startTime() {
        // Swaps the status text for the minute and second fields; clearing any pending tick before
        // posting keeps a single tick chain even if status 6 arrives twice.
        tvStats.setVisibility(View.GONE);
        tvStatus_min.setVisibility(View.VISIBLE);
        tvStatus_sec.setVisibility(View.VISIBLE);
        uiHandle.removeMessages(TIME_UPDATE);
        uiHandle.sendEmptyMessageDelayed(TIME_UPDATE, 1000);
        isPaused = false;

    }

    /**
     * Created with the activity on the UI thread, so ticks run there and may touch views. Each
     * tick reposts itself one second later whether or not isPaused is set, so the chain runs until
     * onDestroy or startTime removes it.
     */
    private Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_UPDATE:
                    if (!isPaused) {
                        addTimeUsed();
                        updateClockUI();
                    }
                    uiHandle.sendEmptyMessageDelayed(TIME_UPDATE, 1000);
                    break;
            }
        }
    };

    /**
     * 更新时间UI
     */
    private void updateClockUI() {
        // Example: at 125 seconds the fields read "02:" and "05".
        tvStatus_min.setText(getMin() + ":");
        tvStatus_sec.setText(getSec());
    }

    public void addTimeUsed() {
        timeUsedInsec++;
        // timeUsed holds the same mm:ss text as the clock, e.g. "02:05" at 125 seconds.
        timeUsed = getMin() + ":" + getSec() + "";
    }

    public CharSequence getMin() {
        // Zero-pads minutes below 10; at 100 minutes or more the full number is shown, e.g. 6000
        // seconds gives "100".
        return (timeUsedInsec / 60 < 10) ? "0" + String.valueOf(timeUsedInsec / 60) : String.valueOf(timeUsedInsec / 60);
    }

    public CharSequence getSec() {
        // Seconds within the minute, zero-padded, e.g. 59 seconds gives "59" and 60 gives "00".
        return (timeUsedInsec % 60 < 10) ? "0" + String.valueOf(timeUsedInsec % 60) : String.valueOf(timeUsedInsec % 60);
    }

    /**
     * 设置本地视图监听，点击滑动本地视图位置，按照屏幕进行设置
     */
    public void setLocalViewListener() {
        // Screen bounds must be known before the first drag because the touch listener clamps
        // against them.
        initScreenSize();
        if (null == include_llLocalView) {
            include_llLocalView = (LinearLayout) findViewById(R.id.include_llLocalView);
        }
        include_llLocalView.setOnTouchListener(onTouchListener);
    }

    public void initScreenSize() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The drag area height is the display height less 50 pixels; the width uses the full
        // display width.
        screenHeight = dm.heightPixels - 50;
    }

    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Positions use raw screen coordinates, and lastX and lastY are refreshed after each
            // move, so dx and dy are the change since the previous event.
            int ea = event.getAction();

            switch (ea) {
                case MotionEvent.ACTION_DOWN:
                    // 获取触摸事件触摸位置的原始X坐标
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // New edges are the current layout shifted by the move; each clamp keeps the
                    // view's size by recomputing the opposite edge.
                    int l = view.getLeft() + dx;
                    int t = view.getTop() + dy;
                    int r = view.getRight() + dx;
                    int b = view.getBottom() + dy;
                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + view.getWidth();
                    }
                    // Example: width 200, left 950, dx 50 gives l 1000 and r 1200; r exceeds a
                    // screenWidth of 1080, so r becomes 1080 and l 880.
                    if (r > screenWidth) {
                        r = screenWidth;
                        l = r - view.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + view.getHeight();
                    }
                    if (b > screenHeight) {
                        b = screenHeight;
                        t = b - view.getHeight();
                    }
                    // Moves the view by laying it out directly; a later layout pass of the parent
                    // can put it back at its layout-param position.
                    view.layout(l, t, r, b);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
            }
            // Returning false lets the view's own touch handling also see each event.
            return false;
        }
    };

    /**
     * 启动VoiceTalkActivity
     * @param isCallIn
     * @param chatID
     * @param chatType
     * @param actionType
     * @param context
     */
    public static void startAction(boolean isCallIn, long chatID, byte chatType, int actionType, Context context) {
        // An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required
        // there; Activity contexts start the screen in their current task.
        Intent intent = new Intent(context, VoiceTalkActivity.class);
        intent.putExtra(IS_CALL_IN, isCallIn);
        intent.putExtra(CHAT_ID, chatID);
        intent.putExtra(CHAT_TYPE, chatType);
        intent.putExtra(ACTION_TYPE, actionType);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

	@Override
	public boolean isOnline(long buddyId) {
		// Online state comes from VrvIMUtils by buddy ID; findViewById finishes the screen when
		// this returns false.
		return VrvIMUtils.isOnlineByBuddyId(buddyId);
	}

	@Override
	public void noticeOffline(Context context) {
		// Shows the offline notice as a long toast on the supplied context.
		Toast.makeText(context,R.string.video_talk_activity_2,Toast.LENGTH_LONG).show();
	}
}

/*
 * Runs the video call screen for one peer. It reads the call direction, peer id, chat type and
 * action type from the launching intent. It builds a local preview surface and a remote render
 * surface and hands both to the shared MediaClient: in onStart for outgoing calls, or when the
 * answer button is pressed for incoming ones. Call progress arrives through OnStatusChanged from
 * the app's StatusHandler. Status 6 swaps the incoming-call controls for the in-call controls and
 * starts a once-per-second Handler timer; status 7 resets the client and finishes the screen.
 * Hanging up, from either hang-up button or in onPause, removes the local surface and then calls
 * Hangup and Reset on the client.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class VideoTalkActivity extends BaseActivity implements StatusHandler.VideoStatusObserver, View.OnClickListener, IMediaVrvIM {

    private String TAG = VideoTalkActivity.class.getSimpleName();

    /**
     * Intent extra keys written by startAction and read back by getIntentExtra; both sides must
     * use the same keys.
     */
    public static final String IS_CALL_IN = "isCallIn";
    public static final String CHAT_ID = "chatID";
    public static final String CHAT_TYPE = "chatType";
    public static final String ACTION_TYPE = "actionType";
    public static final int HANGUP_DEFAULT = 1;
    public static final int HANGUP_CHAT = 0;
    /**
     * Values passed to setWaitingStatus and setHangupText to pick the waiting layout or the
     * connected layout.
     */
    public static final int WAITING_START = 1;
    public static final int WAITING_STOP = 0;

    /**
     * True means the peer is calling in. The initializer only survives when there is no intent,
     * because getIntentExtra falls back to false.
     */
    private boolean isCallIn = true;
    private long chatID;
    /**
     * Decides the branches in onStart and hideHead: 16 invites without surfaces and keeps the
     * peer's photo shown, while 14 (the intent default) hides the head panel.
     */
    private byte chatType;
    /**
     * Chooses the hang-up label in setHangupText; only 0 and 1 change the text there.
     */
    private int actionType;

	/*
     * 是否暂停，用以显示通话计时
	 */

    private boolean isPaused = false;

    // -----------------------计时相关变量 --------------------------//
    private static final int TIME_UPDATE = 1;
    /**
     * Elapsed call seconds. addTimeUsed raises it once per unpaused tick, and status 7 resets it
     * to 0; startTime does not reset it.
     */
    private int timeUsedInsec;
    private String timeUsed;
    // -------------------------通话 相关变量---------------------------- /
    IMWakeLock mWakeLock;
    /**
     * Shared client taken from IMApp in loadViewLayout; Invite, Answer, Hangup and Reset all go
     * through it.
     */
    private MediaClient mMClient;
    // --------------------视频界面相关变量--------------------//
    private SurfaceHolder srHolder;

    private LinearLayout llRemoteSurface;
    private LinearLayout llLocalSurface;
    private LinearLayout include_llLocalView;
    //----------------surface view----------------------//
    private SurfaceView svRemote;
    /**
     * Built in setSurfaceViews and registered as the camera preview target. clearViews detaches
     * it, so onStart re-adds it before an outgoing invite if it has no parent.
     */
    private SurfaceView svLocal;
    //----------------------- 微信界面相关变量-----------------------------------//
    LinearLayout answer_wait;
    ImageView answer_wait_photo;
    TextView answer_wait_name;
    LinearLayout back_finish;
    ImageView camera_turn;
    //------------------------------顶部通话状态--------------------//
    TextView tvStats;
    TextView tvStatus_min;
    TextView tvStatus_sec;

    //--------------------- 对方发起通话时的控制键盘---------------------------//
    LinearLayout controller1;
    ImageView send_info;
    ImageView hangup2;
    ImageView agree_answer;
    ImageView video_answer;

    //--------------控制中的键盘----------------------//
    LinearLayout controller2;
    ImageView sound_big;
    ImageView hangup;
    ImageView stop_speak;
    // --------------------等待接听提示文字------------------------//
    TextView waiting_status;
    TextView hangup_text;

    /**
     *####################################  生命周期内使用的方法      ################################################
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Only outgoing calls invite here; incoming calls wait for the answer button. Because this
        // runs on every start, returning to the screen sends the invite again.
        if (!isCallIn) {
            if (svLocal != null && svLocal.getParent() == null) {
                llLocalSurface.addView(svLocal);
            }
            // Chat type 16 invites with no surfaces; every other type passes the remote renderer
            // and the local preview.
            if (16 == chatType) {
                mMClient.Invite(String.valueOf(chatID), chatType, null, null);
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
        // The timer Handler reschedules itself on every tick, so pending ticks must be removed or
        // they keep firing after the activity is gone.
        uiHandle.removeMessages(TIME_UPDATE);
        // Pairs with registerListener in setListener, so status changes no longer reach this
        // activity.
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

    @Override
    public void onBackPressed() {
        // Back does nothing here, and onKeyDown also consumes the back key. The call screen can be
        // left only through hang-up or a status 7.
        VrvLog.d(TAG, "onBack void");
    }

    /**
     * ####################################  基础功能实现      ################################################
     */

    @Override
    protected void loadViewLayout() {
        // mMClient and mWakeLock set here are used later by onStart, the button handlers and
        // OnStatusChanged.
        VrvLog.i("VideoTalkActivity", "onCreate==================>");
        setContentView(R.layout.activity_videotalk_relay);
        mMClient = IMApp.getApp().getMediaClient();
        mWakeLock = new IMWakeLock(this, TAG);

    }

    @Override
    protected void findViewById() {
        // The extras must be read first, because isOnline needs chatID and setWaitingStatus needs
        // isCallIn.
        getIntentExtra();
        // For an offline peer the screen shows a toast and finishes without looking up any views
        // or creating surfaces.
        if (!isOnline(chatID)) {
            noticeOffline(context);
            finish();
        } else {
            // View lookup comes first because each following step dereferences those views; for
            // example, setSurfaceViews adds children to llLocalSurface.
            initViewById();
            setWaitingStatus(WAITING_START);
            setHangupText(WAITING_START);
            setSurfaceViews();
            setViewListener();
            setBuddyInfo();
            setLocalViewListener();
            setInvisible();
        }

    }

    private void getIntentExtra() {
        // 获取extra
        Intent intent = getIntent();
        // Missing extras fall back to: outgoing, chat id 0, chat type 14, action type 9.
        if (intent != null) {
            isCallIn = intent.getBooleanExtra(IS_CALL_IN, false);
            chatID = intent.getLongExtra(CHAT_ID, 0);
            chatType = intent.getByteExtra(CHAT_TYPE, (byte) 14);
            actionType = intent.getIntExtra(ACTION_TYPE, 9);
        }
        Log.v(TAG, "isCallIn=" + isCallIn + ";chatID=" + chatID + ";chatType=" + chatType + ";actionType=" + actionType + ";");
    }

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
     * 更改视频等待接听提示
     * 状态一：显示视频等待接听状态
     * 状态二：视频通话已接通，隐藏等待提示
     */
    public void setWaitingStatus(int setting) {
        // The text depends on the call direction. Values other than the two constants change
        // nothing.
        if (WAITING_START == setting) {
            if (isCallIn) {
                waiting_status.setText(getString(R.string.video_talk_activity_0));

            } else {
                waiting_status.setText(getString(R.string.video_talk_activity_1));
            }
            waiting_status.setVisibility(View.VISIBLE);
        } else if (setting == WAITING_STOP) {
            waiting_status.setVisibility(View.GONE);
        }
    }

    /**
     * 挂断提示
     */

    public void setHangupText(int chatStatus) {
        // Action type 0 switches the label with the call state, and 1 always shows the connected
        // label. Any other value, such as the default 9, leaves the layout's text as it is.
        if (actionType == 0) {
            if (chatStatus == WAITING_START) {
                hangup_text.setText(getString(R.string.activity_voicetalk_relay_invite_0));
            } else if (chatStatus == WAITING_STOP) {
                hangup_text.setText(getString(R.string.activity_voicetalk_relay_invite_1));
            }
        } else if (actionType == 1) {
            hangup_text.setText(getString(R.string.activity_voicetalk_relay_invite_1));
        }
    }

    /**
     * The parameter shadows the field; OnStatusChanged passes the field itself. Types other than
     * 14 and 16 leave the head panel unchanged.
     */
    public void hideHead(int chatType) {
        if (chatType == 14) {
            answer_wait.setVisibility(View.GONE);

        } else if (chatType == 16) {
            answer_wait.setVisibility(View.VISIBLE);
            answer_wait_photo.setVisibility(View.VISIBLE);
            waiting_status.setVisibility(View.GONE);
        }

    }

    public void setViewListener() {
        //-----------------接通视频通话----------------------//
        video_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                VrvLog.i(TAG, "Answer svRemote == " + String.valueOf(svRemote) + "  svLocal == " + String.valueOf(svLocal));
                VrvLog.i(TAG, "sr == " + (svRemote == null));
                VrvLog.i(TAG, "lr == " + (svLocal == null));
                // Only a return of 0 from Answer swaps the incoming controls for the in-call
                // controls and shows the local preview box; otherwise the incoming controls stay
                // on screen.
                if (mMClient.Answer(svRemote, svLocal) == 0) {
                    controller1.setVisibility(View.GONE);
                    controller2.setVisibility(View.VISIBLE);
                    include_llLocalView.setVisibility(View.VISIBLE);
                }
            }
        });
        //-----------------取消视频通话接听----------------------//
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                onHangup();
            }
        });
        back_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭视频
            }
        });
        camera_turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转换摄像头

            }
        });
        send_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //sendIM
            }
        });
        hangup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //挂断通话按钮
                onHangup();
            }
        });
        agree_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改成语音接听

            }
        });
        sound_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扬声器
                ToastUtil.showMessage(context, "免提设置", Toast.LENGTH_LONG);
                MediaUtils.toggleSpeaker(VideoTalkActivity.this);

            }
        });
        stop_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //静音设置
                ToastUtil.showMessage(context, "静音设置", Toast.LENGTH_LONG);
                MediaUtils.setSilent(VideoTalkActivity.this);
            }
        });
    }

    /**
     * Hides the camera-switch, send, voice-answer and second back controls and their labels,
     * whatever the call state.
     */
    public void setInvisible() {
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
     * Detaches the local preview before ending the call, then Reset returns the client to its idle
     * state. Both hang-up buttons and onPause come here.
     */
    private void onHangup() {
        clearViews();
        mMClient.Hangup();
        mMClient.Reset();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Any pause, including the app moving to the background, ends the call.
        onHangup();
    }

    @Override
    protected void setListener() {
        // From here on the StatusHandler delivers call progress to OnStatusChanged until onDestroy
        // unregisters it.
        IMApp.getApp().getStatusHandler().registerListener(this);
    }

    private void setSurfaceViews() {
        svLocal = new SurfaceView(this);
        // Drawing on top with a transparent format lets the small local preview show above the
        // full-screen remote surface.
        svLocal.setZOrderOnTop(true);
        svLocal.getHolder().setFormat(PixelFormat.TRANSPARENT);
        VideoCaptureAndroid.setLocalPreview(svLocal.getHolder());
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        svLocal.setLayoutParams(lps);
        llLocalSurface.addView(svLocal);

        VrvLog.e(TAG, "addedll llw == " + llLocalSurface.getWidth() + "   llh == " + llLocalSurface.getHeight() + "   svw == " + svLocal.getWidth() + "  svh == " + svLocal.getHeight());

        // remote surfaceview.
        svRemote = ViERenderer.CreateRenderer(this, true);
        svRemote.setKeepScreenOn(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        svRemote.setLayoutParams(lp);
        llRemoteSurface.addView(svRemote);
        VrvLog.e(TAG, "added llw == " + llRemoteSurface.getWidth() + "   llh == " + llRemoteSurface.getHeight() + "   svw == " + svRemote.getWidth() + "  svh == " + svRemote.getHeight());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int OnStatusChanged(int nStatus, String msg) {
        // Handled statuses return 0 and write msg into the status line. Unknown statuses return -1
        // before updateStatus, so the line keeps its old text.
        int result = 0;
        VrvLog.i(TAG, "OnStatusChanged nStatus == " + nStatus + "  msg == " + msg);
        switch (nStatus) {
            case 0:
            case 2:
            case 4:
            case 5:
                break;
            case 1:
                controller1.setVisibility(View.GONE);
                controller2.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Status 3 only takes the wake lock; release happens in case 7.
                mWakeLock.acquireWakeLock();
                break;
            case 6:
                //设置视频通话框位置
                controller1.setVisibility(View.GONE);
                controller2.setVisibility(View.VISIBLE);
                // Status 6 is the connected layout: it hides the waiting hints, resizes the remote
                // view to 4:3 and starts the clock.
                hideHead(chatType);
                include_llLocalView.setVisibility(View.VISIBLE);
                setWaitingStatus(WAITING_STOP);
                setHangupText(WAITING_STOP);
                resetRemoteViewSize(llRemoteSurface);
                startTime();
                break;
            case 7:
                // Pausing stops counting, but ticks keep rescheduling until onDestroy removes
                // them.
                isPaused = true;
                timeUsedInsec = 0;
                mWakeLock.finalize();
                clearViews();

                mMClient.Reset();//reset MediaEngine
                finish();
                break;
            default:
                VrvLog.e(TAG, "Current Status is" + nStatus);
                return -1;
        }
        // Also runs after case 7 has called finish, so the final msg is still written.
        updateStatus(msg);
        return result;
    }

    private void clearViews() {
        // Only the local preview is detached; the remote surface stays in its layout.
        if (svLocal != null) {
            llLocalSurface.removeView(svLocal);
        }
    }

    private void updateStatus(String msg) {
        // Looks the view up again if the field is still null, for example when views were never
        // initialized.
        if (tvStats == null) {// 可能因为无此View造成的
            tvStats = (TextView) findViewById(R.id.tvStatus);
        }
        tvStats.setText(msg);
    }

    public void setBuddyInfo() {
        // With chat id 0 no query runs. On a SQLException the photo and name keep their layout
        // defaults.
        if (0 != chatID) {
            //本地数据库获取数据
            Buddy buddy = null;
            try {
                buddy = BuddyDao.queryForUserID(chatID);
                if (buddy != null) {
                    ImageUtil.setTaskImage(answer_wait_photo, buddy.getBuddyID(),R.drawable.moren_icon);
                    if (answer_wait_name != null) {
                        answer_wait_name.setText(buddy.getBuddyName());
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /** -------------------------------------------计时相关函数 ------------------------------------**/

    private void startTime() {
        tvStats.setVisibility(View.GONE);
        tvStatus_min.setVisibility(View.VISIBLE);
        tvStatus_sec.setVisibility(View.VISIBLE);
        // Removing pending ticks first keeps a repeated status 6 from starting a second tick chain
        // that would count twice as fast.
        uiHandle.removeMessages(TIME_UPDATE);
        uiHandle.sendEmptyMessageDelayed(TIME_UPDATE, 1000);

        // Clears the pause flag set by status 7; the first tick arrives one second later.
        isPaused = false;
    }

    private void updateClockUI() {
        tvStatus_min.setText(getMin() + ":");
        tvStatus_sec.setText(getSec());
    }


    public void addTimeUsed() {
        // The formatted string matches what updateClockUI shows, e.g. 125 seconds gives "02:05".
        timeUsedInsec++;
        timeUsed = getMin() + ":" + getSec();
    }


    /**
     * 获取通话用时 分钟信息
     */
    public CharSequence getMin() {
        // Whole minutes padded to two digits and never wrapped at an hour: 125 seconds gives "02",
        // and 3600 gives "60".
        return timeUsedInsec / 60 < 10 ? "0" + String.valueOf(timeUsedInsec / 60) : String.valueOf(timeUsedInsec / 60);
    }

    /**
     * 获取通话用时 秒信息
     */
    public CharSequence getSec() {
        // Remainder seconds padded to two digits: 125 seconds gives 5, shown as "05".
        final int sec = timeUsedInsec % 60;
        return sec < 10 ? "0" + sec : String.valueOf(sec);
    }

    /**
     * Created with the thread that builds the activity, so its ticks run on the main thread and
     * may touch views directly.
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
                    // Reschedules even while paused, so the chain runs until onDestroy removes it.
                    uiHandle.sendEmptyMessageDelayed(TIME_UPDATE, 1000);
                    break;

                default:
                    break;
            }
        }
    };


    /** ------------------------------- 本地view 移动，其 layout params 布局参数动态变化 -------------------**/
    private int lastX;
    private int lastY;
    private int screenWidth;
    private int screenHeight;

    public void setLocalViewListener() {
        // Screen bounds must be set before the first drag, because the touch listener clamps
        // against them.
        initScreenSize();
        if (include_llLocalView == null) {
            include_llLocalView = (LinearLayout) findViewById(R.id.include_llLocalView);
        }
        include_llLocalView.setOnTouchListener(onTouchListener);
    }

    public void initScreenSize() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Keeps a fixed 50-pixel margin off the bottom limit for the dragged preview box.
        screenHeight = dm.heightPixels - 50;
    }

    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the deltas stay correct while the view
                    // itself moves under the finger.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    final int dx = (int) event.getRawX() - lastX;
                    final int dy = (int) event.getRawY() - lastY;
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Each edge is clamped while the size is kept. For example, with screenWidth
                    // 1080, a 200-wide view and right at 1150, right becomes 1080 and left becomes
                    // 880.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }
                    // Moves the view by setting its bounds directly; its layout params are not
                    // changed.
                    v.layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                default:
                    break;
            }
            // The event is not consumed, so the view's own touch handling still runs.
            return false;
        }
    };

    public void resetRemoteViewSize(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width_y = dm.widthPixels;
        // Sizes the remote view to a 4:3 portrait box across the full width, e.g. width 1080 gives
        // height 1440.
        int height_x = width_y * 4 / 3;
        if(view!=null){

            // The cast requires the view's parent to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
            lp.width = width_y;
            lp.height = height_x;
            view.setLayoutParams(lp);
            view.invalidate();
        }

    }

    /**
     * The media type is stored under the action-type key read by getIntentExtra.
     */
    public static void startAction(boolean isCallIn, long markId, byte chatType, int mediaType, Context context) {
        Intent i = new Intent(context, VideoTalkActivity.class);
        i.putExtra(IS_CALL_IN, isCallIn);
        i.putExtra(CHAT_ID, markId);
        i.putExtra(CHAT_TYPE, chatType);
        i.putExtra(ACTION_TYPE, mediaType);
        // An Application context has no task of its own, so a new task flag is needed to start the
        // activity from it.
        if (context instanceof Application) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public boolean isOnline(long buddyId) {
        // Online check used by findViewById before any views are set up.
        return VrvIMUtils.isOnlineByBuddyId(buddyId);
    }

    @Override
    public void noticeOffline(Context context) {
        Toast.makeText(context, R.string.video_talk_activity_2, Toast.LENGTH_LONG).show();

    }

    public Activity getActivity() {
        return this;
    }
}

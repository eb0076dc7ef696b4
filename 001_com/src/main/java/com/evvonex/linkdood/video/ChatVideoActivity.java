/*
 * Drives the screen for one voice or video call: placing or answering it, showing connection
 * progress, running the call clock, and handling the speaker, microphone, camera, screen
 * recording, screen sharing and a floating window. The static start and replay methods build the
 * launch intent for either the one-to-one or the conference subclass. onCreate then runs
 * findViews, setViews, setListener and setActionAndStatus in that order, and setViews either
 * restores a running call through replay or begins a new one through initData. The shared
 * VIMVideoClient carries signalling and media, and calls back into public methods here to update
 * status, warnings and statistics. Before the activity finishes into a floating window, catchData
 * parks the timer, recorder and toggle states on the client, so a relaunched activity can pick
 * them up in reData, and onDestroy skips teardown that one time.
 */
package com.evvonex.linkdood.video;

import com.evvonex.im.utils.ImageUtil;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.linkdood.video.dood.ChatVideoState;
import com.evvonex.linkdood.video.dood.SingleVIMView;
import com.evvonex.linkdood.video.dood.StatsInfo;
import com.evvonex.linkdood.video.dood.VIMVideoClient;
import com.evvonex.linkdood.video.dood.VIMVideoView;
import com.evvonex.linkdood.video.dood.VideoConfig;
import com.evvonex.linkdood.video.dood.WarningMessage;
import com.evvonex.linkdood.video.record.ScreenRecorder;
import com.evvonex.linkdood.video.util.PermissionsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.bradarex.apprtc.PercentFrameLayout;

/**
 * Base activity for both call screens; it is its own click and long-click listener and routes
 * every button by view id in onClick and onLongClick.
 */
public class ChatVideoActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {

    protected static final String TAG = "ChatVideoActivity";
    /**
     * Request codes 1 and 1001 go to startActivityForResult for the screen-capture consent screen
     * (recording versus sharing), and codes 2, 3 and 4 go to requestPermissions; onActivityResult
     * and onRequestPermissionsResult branch on them.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    private static final int REQUEST_PERMISSIONS = 2;

    private static final int REQUEST_SHARE_SCREEN = 1001;

    private static final int REQUEST_PERMISSIONS_CAMERA_CALLING = 3;
    private static final int REQUEST_PERMISSIONS_CAMERA_ANSWER = 4;

    /**
     * Intent extra keys; start and replay write them, and initData and setViews read them back.
     */
    private static final String IS_CONFERENCE = "isConferenceModel";
    private static final String USER_LIST = "userList";
    private static final String IS_REQUEST = "isRequest";
    protected static final String SELECT_MEMBERS_WAY = "selectMemberWay";
    private static final String IS_VIDEOMODEL = "isVideoModel";
    private static final String IS_REPLAY = "replay";


    private boolean isConferenceModel;
    protected boolean isReplay;
    protected boolean isVideoModel;


    /**
     * True when this side placed the call and false when it is answering; it selects the request
     * or answer layout, the hint texts and the step strings in refreshLinkStatus.
     */
    public boolean isRequest;

    /**
     * Set when an audio-switch button is tapped before the call is connected, so the call is
     * accepted rather than switched.
     */
    public boolean isNeedSwitchAudio;

    /**
     * Process-wide client obtained through VIMVideoClient.getInstance; it outlives this activity
     * when the call moves into the floating window.
     */
    protected VIMVideoClient client;

    protected VIMVideoView vimVideo;

    public RelativeLayout renderLayout;

    protected SimpleDraweeView headView;

    protected TextView userName;

    protected TextView requestTime;

    protected TextView tvHint;

    protected ImageView tvState;

    protected ImageView decrease;

    protected ViewGroup avatarControl;

    protected LinearLayout recordOrScreen;

    private LinearLayout switch2Video;

    private MediaProjectionManager mMediaProjectionManager;

    private LinearLayout requestLayout;
    private ImageView requestCancel;
    private LinearLayout requestSwitchAudio;

    private LinearLayout answerLayout;
    private ImageView answerRefuse;
    private ImageView answerAccept;
    private LinearLayout answerSwitchAudio;

    private CheckBox connectSpeaker;
    private CheckBox connectMicrophone;

    /**
     * timer and task run the per-second call clock; startConversation creates them, or reData
     * takes them over from CatchStatus on replay.
     */
    private Timer timer;
    private CallTimer task;
    private LinkProgress linkProgress;

    public ArrayList<Long> userList;

    /**
     * When false, switchBetaInfo always forces the debug list hidden.
     */
    public static boolean isBeta = true;
    /**
     * The speaker default here is replaced in initData (on for video or conference calls); the
     * microphone starts enabled.
     */
    private boolean isSpeakerChecked = false;
    private boolean isMicChecked = true;
    private boolean isShareScreen = false;

    private BetaInfoView beta_info;
    private boolean isShowBeta = false;

    private AlertDialog recordOrScreenDialog;

    private File recordFile;
    /**
     * recorder is non-null from the moment a ScreenRecorder is built until stopRecorder clears it,
     * and the record button and recordAction branch on that.
     */
    private ScreenRecorder recorder;
    /**
     * Set by catchData so that the next onDestroy leaves the client and timer running for the
     * floating window.
     */
    private boolean catchingData;
    /**
     * Static, so the handler passed to start is still available to the new activity during
     * onCreate and to a later replay.
     */
    protected static RequestHandler requestHandler;

    public long lastTimeMillis = 0;

    private TextView warningView;

    private FrontCamera frontCamera;

    private SurfaceView frontSurface;

    private ImageView frontCoverImage;

    public static final String SELECT_RESULT_KEY = "select_result_key";
    public static final String SELECTED_ID_LIST_KEY = "selected_id_list_key";
    public static final int VIDEO_SELECT_MEMBER = 23;

    /**
     * Floating window created in switchFloatWindow after this activity has finished.
     */
    public FloatWindow floatWindow;

    /**
     * Launches a call screen unless the shared call state reports busy, in which case it only
     * shows a toast. FLAG_ACTIVITY_NEW_TASK lets the caller pass any Context, not only an
     * Activity, and CLEAR_TOP reuses an existing instance in the task. Conference calls open
     * ConferenceChatActivity and all others open SingleVideoActivity.
     */
    public static void start(Context currentActivityContext, RequestHandler requestHandler, Intent selectMemberWay,
                             boolean isRequest, boolean isVideoModel, boolean isConferenceModel, ArrayList<Long> userList) {
        if (ChatVideoState.getChatvideoState() == VideoConfig.VIDEOSTATE_BUSY) {
            Toast.makeText(currentActivityContext, currentActivityContext.getString(R.string.is_talking),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Stored before the activity exists, because initClient and initVideoView read it during
        // onCreate.
        ChatVideoActivity.requestHandler = requestHandler;
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(USER_LIST, userList);
        intent.putExtra(IS_REQUEST, isRequest);
        intent.putExtra(SELECT_MEMBERS_WAY, selectMemberWay);
        intent.putExtra(IS_VIDEOMODEL, isVideoModel);
        intent.putExtra(IS_CONFERENCE, isConferenceModel);

        if (isConferenceModel) {
            intent.setClass(currentActivityContext, ConferenceChatActivity.class);
        } else {
            intent.setClass(currentActivityContext, SingleVideoActivity.class);
        }
        currentActivityContext.startActivity(intent);
    }

    /**
     * Reopens the call screen for a call that is already running, carrying only the replay flag;
     * setViews then takes the replay path, which reads everything else from the client.
     */
    public static void replay(Context context, boolean isConferenceModel) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IS_REPLAY, true);

        if (isConferenceModel) {
            intent.setClass(context, ConferenceChatActivity.class);
        } else {
            intent.setClass(context, SingleVideoActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Rebuilds state from the client, then shows the conversation layout if media is already
     * connected or the connecting layout if it is not. Screen-share mode is re-entered only when
     * the cached state says sharing was on.
     */
    protected void replay() {
        reData();
        if (client.iceConnect) {
            enterConversationModel(isVideoModel);
            if (isShareScreen) {
                enterScreenShareMode(isShareScreen, client.isScreenShareIsActive());
            }
        } else {
            enterStartConnectModel();
        }
    }

    /**
     * Restores the call from the singleton client instead of from the intent. userList is copied
     * from the client's user set, and remove(0) then drops the element at index 0 (an int index,
     * not the id value 0), so an empty set makes it throw.
     */
    private void reData() {

        initClient();
        client.setActivity(this);
        Set<Long> userSet = client.getUserSet();

        userList = new ArrayList<>();
        userList.addAll(userSet);
        userList.remove(0);
        isVideoModel = client.isVideoModel();
        isConferenceModel = client.isConferenceModel();
        isRequest = client.isRequest;

        initVideoView();
        VideoLog.i(TAG, "RePlay Video userList :" + userList.size() + "isVideoModel  :" + isVideoModel + "  isRequest : "
                + isRequest);

        // Only a connected call has cached state from catchData. The running Timer and CallTimer
        // are reused, and the task is pointed at this activity's new TextView so that ticks land
        // on the visible screen.
        if (client.iceConnect) {
            CatchStatus catchStatus = client.getCatchStatus();
            requestTime.setVisibility(View.VISIBLE);
            timer = catchStatus.getTimer();
            task = (CallTimer) catchStatus.getTimerTask();
            task.setRequestTime(requestTime);
            isSpeakerChecked = catchStatus.isSpeakerChecked();
            isShareScreen = catchStatus.isShareScreen();
            recorder = catchStatus.getRecord();
            recordFile = catchStatus.getRecordFile();
            isMicChecked = catchStatus.isMicChecked();
            connectMicrophone.setChecked(isMicChecked);
            connectMicrophone.setBackgroundResource(isMicChecked ? R.drawable.mute_unchecked : R.drawable.mute);
        }
        // startConversation finds the non-null timer taken over above and does not schedule a
        // second one.
        startConversation();
    }

    /**
     * Snapshots the timer, toggles, recorder and record file into a CatchStatus stored on the
     * client, and marks this activity so that onDestroy keeps the call alive. It must run before
     * finish when the call is handed to the floating window.
     */
    public CatchStatus catchData() {
        catchingData = true;
        CatchStatus catchStatus = new CatchStatus();
        catchStatus.setTimer(timer);
        catchStatus.setTimerTask(task);
        catchStatus.setSpeakerChecked(isSpeakerChecked);
        catchStatus.setShareScreen(isShareScreen);
        catchStatus.setRecord(recorder);
        catchStatus.setMicChecked(isMicChecked);
        catchStatus.setRecordFile(recordFile);
        client.setCatchStatus(catchStatus);
        return catchStatus;
    }

    /**
     * Reads the launch extras for a new call, prepares the UI, and then either dials or rings. A
     * CallTimer is created here so that getCallTimeText and hangupCall have a task even before the
     * clock starts. Outgoing video calls show the render layout at once for the local preview.
     */
    private void initData() {
        userList = (ArrayList<Long>) getIntent().getSerializableExtra(USER_LIST);
        task = new CallTimer(requestTime);
        isVideoModel = getIntent().getBooleanExtra(IS_VIDEOMODEL, true);
        isRequest = getIntent().getBooleanExtra(IS_REQUEST, true);

        setViewVisible(isVideoModel && isRequest, renderLayout);

        linkProgress.initText(isRequest);
        isConferenceModel = getIntent().getBooleanExtra(IS_CONFERENCE, false);
        Log.i(TAG, " userList :" + userList.size() + "isVideoModel  :" + isVideoModel + "  isRequest : " + isRequest);

        // The speaker is on by default for video and conference calls and off for one-to-one audio
        // calls.
        isSpeakerChecked = isVideoModel || isConferenceModel;

        lastTimeMillis = System.currentTimeMillis();
        Date date = new Date();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sDateFormat.format(date);

        // The answering side skips the progress bar and marks step 0 as done straight away.
        if (!isRequest) {
            linkProgress.gone();
            refreshLinkStatus(0, LinkProgress.Status.OK_TO_NEXT);
        }

        initClient();

        initVideoView();
        // On Android M and later, if CAMERA or RECORD_AUDIO still needs granting, the dial is
        // deferred to onRequestPermissionsResult with REQUEST_PERMISSIONS_CAMERA_CALLING;
        // otherwise it dials at once.
        if (isRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!requestCameraAndAudio(REQUEST_PERMISSIONS_CAMERA_CALLING)) {
                    client.makeVideoCall(userList);
                }
            } else {
                client.makeVideoCall(userList);
            }
        } else {
            // Incoming calls start ringing after a 500 ms delay, posted through a Handler created
            // on the main thread during onCreate.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    client.startRing();
                }
            };
            new Handler().postDelayed(r, 500);
        }
    }

    /**
     * Binds the client's video view to renderLayout and lays out windows for the local user (taken
     * from requestHandler) and every remote user. userList can be null here, and then only the
     * local user gets a window.
     */
    protected void initVideoView() {
        vimVideo = client.getVIMVideo();
        vimVideo.setBigView(renderLayout);
        ArrayList<Long> hasJoinUsers = new ArrayList<>();
        hasJoinUsers.add(requestHandler.getUserID());
        if (userList != null) {
            hasJoinUsers.addAll(userList);
        }

        vimVideo.updateWindowLayout(false, hasJoinUsers);

        if (isReplay) {
            vimVideo.replay();
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Fresco must be initialized before setContentView inflates any SimpleDraweeView.
        // turnScreenON must also run first, because requestWindowFeature is only accepted before
        // content is added.
        Fresco.initialize(this);
        turnScreenON(this);
        setContentView(R.layout.activity_chatvideo);
        findViews();
        setViews();
        setListener();
        setActionAndStatus();
    }

    /**
     * Applies the initial speaker state and wires both toggles so that each change updates the
     * field, the button background and the client. The microphone listener is attached without
     * first applying isMicChecked; reData sets that separately on replay.
     */
    private void setActionAndStatus() {

        connectSpeaker.setChecked(isSpeakerChecked);

        connectSpeaker.setBackgroundResource(isSpeakerChecked ? R.drawable.loudspeaker : R.drawable.loudspeaker_unchecked);

        connectSpeaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isSpeakerChecked = isChecked;
                buttonView.setBackgroundResource(isChecked ? R.drawable.loudspeaker : R.drawable.loudspeaker_unchecked);
                client.enableSpeaker(isChecked);
            }
        });

        connectMicrophone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMicChecked = isChecked;
                client.enableMicPhone(isChecked);
                buttonView.setBackgroundResource(isChecked ? R.drawable.mute_unchecked : R.drawable.mute);
            }
        });
    }

    /**
     * Makes the call screen full screen without a title bar and lets it appear over the lock
     * screen, turning the screen on and keeping it on.
     */
    private void turnScreenON(Activity context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window win = context.getWindow();

        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    protected void findViews() {

        renderLayout = (RelativeLayout) findViewById(R.id.renderLayout);

        requestLayout = (LinearLayout) findViewById(R.id.requestLayout);
        requestCancel = (ImageView) findViewById(R.id.request_btn_cancel);
        requestSwitchAudio = (LinearLayout) findViewById(R.id.ll_request_switch_audio);

        answerLayout = (LinearLayout) findViewById(R.id.answerLayout);
        answerRefuse = (ImageView) findViewById(R.id.answer_btn_refuse);
        answerAccept = (ImageView) findViewById(R.id.answer_btn_accept);
        answerSwitchAudio = (LinearLayout) findViewById(R.id.ll_answer_switch_audio);

        connectSpeaker = (CheckBox) findViewById(R.id.btn_speaker);
        connectMicrophone = (CheckBox) findViewById(R.id.btn_microphone);

        avatarControl = (RelativeLayout) findViewById(R.id.avatarControl);
        headView = (SimpleDraweeView) findViewById(R.id.avatar);
        userName = (TextView) findViewById(R.id.nick);
        requestTime = (TextView) findViewById(R.id.tv_request_time);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        decrease = (ImageView) findViewById(R.id.decrease);
        recordOrScreen = (LinearLayout) findViewById(R.id.record_or_screen);

        tvState = (ImageView) findViewById(R.id.tv_state);

        ListView beta_infos = (ListView) findViewById(R.id.beat_infos);
        // The progress indicator wraps the link_progress layout; refreshLinkStatus,
        // enterStartConnectModel and enterConversationModel drive it.
        LinearLayout linkProgressLayout = (LinearLayout) findViewById(R.id.link_progress);
        linkProgress = new LinkProgress(this, linkProgressLayout);
        beta_info = new BetaInfoView(beta_infos);

        warningView = (TextView) findViewById(R.id.warning_view);

        // The debug list starts hidden; switchBetaInfo and hideBetaInfo change it later.
        setViewVisible(false, beta_infos);


        switch2Video = (LinearLayout) findViewById(R.id.screenshare_video);

    }

    /**
     * Sets every given view to VISIBLE or GONE, always on the UI thread, so callbacks from other
     * threads can use it. When called off the UI thread, the change happens later, after the call
     * returns.
     */
    protected void setViewVisible(final boolean isVisible, final View... views) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (isVisible) {
                    for (View view : views) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    for (View view : views) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Updates the hint text and progress indicator for connection step 0, 1 or 2. Any other step
     * is ignored, which keeps the string-array index in range. For example, refreshLinkStatus(1,
     * s) shows request_step_info[1] for the caller and response_step_info[1] for the callee.
     */
    public void refreshLinkStatus(final int step, final LinkProgress.Status status) {
        if (step <= 2 && step >= 0) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (isRequest) {
                        tvHint.setText(getResources().getStringArray(R.array.request_step_info)[step]);
                    } else {
                        tvHint.setText(getResources().getStringArray(R.array.response_step_info)[step]);
                    }
                    VideoLog.i(TAG, "step:" + step + "/" + tvHint.getText() + ",status:"
                            + String.valueOf(status));
                    linkProgress.refreshStatus(step, status);
                }
            });
        }
    }

    /**
     * Appends one debug line, with the given text size and colour applied to the whole string.
     */
    public void addBetaInfo(String info, int color, int size) {
        Spannable span = new SpannableString(info);
        span.setSpan(new AbsoluteSizeSpan(size), 0, info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        beta_info.append(span);
    }

    /**
     * Chooses between restoring a running call (the replay extra) and starting a new one. isReplay
     * is read first because initVideoView checks it on both paths.
     */
    protected void setViews() {

        isReplay = getIntent().getBooleanExtra(IS_REPLAY, false);

        if (isReplay) {
            replay();
        } else {
            initData();
            setView();
            enterStartConnectModel();
        }

    }

    /**
     * Only an incoming video call gets the front-camera preview before answering, plus an
     * answer-as-audio button in one-to-one mode. The camera opens only once the surface is
     * created, because the preview needs a ready surface.
     */
    protected void setView() {

        if (isRequest || !isVideoModel)
            return;

        if (!isConferenceModel)
            setViewVisible(true, answerSwitchAudio);

        frontSurface = (SurfaceView) findViewById(R.id.before_meting_render);

        SurfaceHolder holder = frontSurface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                frontCamera = new FrontCamera(frontSurface);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        frontCoverImage = (ImageView) findViewById(R.id.before_meting_render_cover);
        // The 0xaa alpha gives a semi-transparent black layer over the preview.
        frontCoverImage.setBackgroundColor(0xaa000000);

        setViewVisible(true, frontSurface, frontCoverImage);

    }

    /**
     * All buttons share this activity's onClick; the timer text also has a long click that toggles
     * the debug info.
     */
    protected void setListener() {

        requestCancel.setOnClickListener(this);
        answerRefuse.setOnClickListener(this);
        answerAccept.setOnClickListener(this);

        requestSwitchAudio.setOnClickListener(this);
        answerSwitchAudio.setOnClickListener(this);

        decrease.setOnClickListener(this);
        headView.setOnClickListener(this);
        recordOrScreen.setOnClickListener(this);
        tvState.setOnClickListener(this);

        switch2Video.setOnClickListener(this);
        requestTime.setOnLongClickListener(this);
    }

    /**
     * Points logging at the handler's log path when a handler is set, then fetches the shared
     * client and gives it the handler. Both new calls and replays go through here.
     */
    protected void initClient() {

        if (requestHandler != null) {
            VideoLog.setvideoLogRootPath(requestHandler.getLogRootPath());
        }

        client = VIMVideoClient.getInstance(this);

        client.setRequestHandler(requestHandler);
    }

    /**
     * Dispatches every button by view id. Call-control buttons disable themselves first, so
     * repeated taps cannot send the same command twice. Any Throwable during handling ends the
     * screen with an error toast and a one-second delay.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.request_btn_cancel) {
                v.setEnabled(false);
                cancelCall();
            } else if (id == R.id.answer_btn_refuse) {
                v.setEnabled(false);

                refuseCall();
            } else if (id == R.id.answer_btn_accept) {
                v.setEnabled(false);

                acceptCall();
            } else if (id == R.id.btn_video_hangup || id == R.id.btn_connect_hangup) {
                v.setEnabled(false);

                hangupCall();
            } else if (id == R.id.ll_request_switch_audio || id == R.id.ll_answer_switch_audio || id == R.id.ll_connect_switch_audio) {
                v.setEnabled(false);
                // Before the call is connected, switching to audio is done by accepting with
                // isNeedSwitchAudio set; once it is connected, the client switches the channel.
                if (!client.enterConnectModel) {
                    isNeedSwitchAudio = true;
                    acceptCall();
                } else {
                    switchAudio();
                }
            } else if (id == R.id.btn_switch_camera || id == R.id.ll_connect_switch_camera) {
                switchCamera();
            } else if (id == R.id.decrease) {
                switchFloatWindow();
            } else if (id == R.id.screenshare_video) {
                onShareScreenStop();
            } else if (id == R.id.record_or_screen) {
                // While a recorder exists, this button stops it through recordAction; otherwise it
                // opens the record-or-share chooser. Both paths need the MediaProjection API,
                // available from Lollipop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (recorder == null) {
                        showRecordOrScreen();
                    } else {
                        recordAction();
                    }
                } else

                {
                    toast(getString(R.string.system_not_support));
                }
            } else if (id == R.id.record) {
                // record and screenShare are the chooser dialog's own buttons, so
                // recordOrScreenDialog has been created whenever these ids arrive.
                recordOrScreenDialog.dismiss();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    recordAction();
                } else {
                    toast(getString(R.string.system_not_support));
                }
            } else if (id == R.id.screenShare) {
                recordOrScreenDialog.dismiss();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startCaptureIntent(REQUEST_SHARE_SCREEN);
                } else {
                    toast(getString(R.string.system_not_support));
                }

            } else if (id == R.id.tv_state) {
                switchBetaInfo();
            }
        } catch (Throwable e) {
            VideoLog.i(TAG, "--------点击异常----------- E：" + e);
            finishAndToast(getString(R.string.error_state));
        }

    }

    /**
     * Returning false reports the long click as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.tv_request_time) {
            switchBetaInfo();
        }
        return false;
    }

    /**
     * Leaves share mode in the UI first, then tells the client to stop capture.
     */
    private void onShareScreenStop() {
        enterScreenShareMode(false, client.isScreenShareIsActive());
        client.enableScreenCapture(false, null);
    }

    /**
     * Builds the chooser dialog around an inflated layout. The window attributes are changed after
     * show(), once the dialog window exists. A width of 300 dp becomes 600 px at density 2.0.
     */
    private void showRecordOrScreen() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.record_or_screen, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        recordOrScreenDialog = builder.create();
        recordOrScreenDialog.show();
        Window window = recordOrScreenDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x44444444));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dip2px(this, 300);
        window.setAttributes(params);
        ImageView record = (ImageView) contentView.findViewById(R.id.record);
        ImageView screenShare = (ImageView) contentView.findViewById(R.id.screenShare);

        record.setOnClickListener(this);
        screenShare.setOnClickListener(this);
    }

    /**
     * Toggles recording. If a recorder exists, it stops it and sends the file. Otherwise it asks
     * for screen-capture consent once RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are both granted, or
     * requests those permissions on M and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void recordAction() {
        if (recorder != null) {
            stopRecorder(true);
        } else {
            if (hasPermissions()) {
                startCaptureIntent(REQUEST_MEDIA_PROJECTION);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions();
                } else {
                    toast("No permission to write sd card");
                }
            }
        }
    }

    /**
     * Returns true when a permission request was started, false when the permissions are already granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestCameraAndAudio(int requestCode) {
        boolean needPermissionCheck = false;
        if (!PermissionsUtil.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            // The result comes back in onRequestPermissionsResult under the given requestCode.
            requestPermissions(permissions, requestCode);
            needPermissionCheck = true;
        }
        return needPermissionCheck;
    }

    /**
     * Requests the storage and audio permissions. When the system says a rationale should be
     * shown, it first explains the need in a dialog; choosing cancel there requests nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.system_need_write)).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
                        }
                    }).setNegativeButton(android.R.string.cancel, null).create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSIONS);
        }
    }

    /**
     * For REQUEST_PERMISSIONS, capture starts only when both permissions were granted. The two
     * camera codes resume dialing or answering once the permission dialog closes, without reading
     * grantResults.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startCaptureIntent(REQUEST_MEDIA_PROJECTION);
            }
        } else if (requestCode == REQUEST_PERMISSIONS_CAMERA_CALLING) {
            client.makeVideoCall(userList);
        } else if (requestCode == REQUEST_PERMISSIONS_CAMERA_ANSWER) {
            client.acceptCall();
        }
    }

    /**
     * checkPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the bitwise OR
     * is 0 only when both are granted: 0|0 = 0, while 0|-1 = -1.
     */
    public boolean hasPermissions() {
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        int granted = pm.checkPermission(Manifest.permission.RECORD_AUDIO, packageName)
                | pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName);
        return granted == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * mMediaProjectionManager is assigned in enterConversationModel, so this runs only after the
     * call has entered conversation mode.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startCaptureIntent(int requestCode) {
        Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
        startActivityForResult(captureIntent, requestCode);
    }

    /**
     * Formats the message only when args are given, then shows the toast on the UI thread, posting
     * it there if the caller is on another thread.
     */
    private void toast(final String message, final Object... args) {
        final Toast toast = Toast.makeText(this,
                args.length == 0 ? message : String.format(Locale.CHINA, message, args),
                Toast.LENGTH_LONG);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        } else {
            toast.show();
        }
    }

    private void switchBetaInfo() {
        VideoLog.i(TAG, "--------点击显示调试信息-----------");
        // Flips visibility when isBeta is true; when isBeta is false, the expression yields false
        // and the list stays hidden.
        isShowBeta = isBeta ? !isShowBeta : isBeta;
        setViewVisible(isShowBeta, beta_info.getBetaInfosList());
    }

    public void hideBetaInfo() {
        setViewVisible(false, beta_info.getBetaInfosList());
    }

    /**
     * Moves the call into a floating window when overlay drawing is allowed. State is cached and
     * the activity finished first, then the window is built from the application context, which
     * outlives this activity. One-to-one video moves the big render view into the window; other
     * calls get an audio view. Without permission, the settings page opens and a toast explains
     * why.
     */
    private void switchFloatWindow() {
        VideoLog.i(TAG, "--------点击切换悬浮窗-----------");

        if (checkOverWindowPermission()) {
            catchData();
            finish();

            floatWindow = new FloatWindow(getApplicationContext());
            floatWindow.createFloatView();
            VIMVideoView vimVideo = client.getVIMVideo();
            if (isVideoModel && !isConferenceModel) {
                ((SingleVIMView) vimVideo).onRenderViewClick(false);
                PercentFrameLayout bigRenderView = vimVideo.getBigView();
                floatWindow.putRenderView(bigRenderView);
            } else {
                floatWindow.setAudioView();
            }
            floatWindow.putTimerView(requestTime);

        } else {
            String message = getString(R.string.no_float_permission);
            toast(message);
            VideoLog.i(TAG, message);
        }
    }

    /**
     * For REQUEST_MEDIA_PROJECTION, a null projection (consent refused, or below Lollipop) ends
     * quietly. The file goes into the handler's directory and is named from the record_file
     * string, a yyyyMMdd-HHmmss stamp and .mp4. If ScreenRecorder construction throws, the UI is
     * reset and nothing records.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            MediaProjection mediaProjection = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            }
            if (mediaProjection == null) {
                VideoLog.i("@@", "media projection is null");
                return;
            }
            File dir = new File(requestHandler.getFilePath());
            // If the directory is missing and cannot be created, the record button is reset and no
            // file is made.
            if (!dir.exists() && !dir.mkdirs()) {

                stopRecorder(false);
                return;
            }
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            recordFile = new File(dir, getString(R.string.record_file) + sdf.format(new Date()) + ".mp4");
            VideoLog.i("@@", "Create recorder with :" + recordFile);
            try {
                recorder = new ScreenRecorder(mediaProjection, recordFile.getAbsolutePath());
                recorder.setCallback(new ScreenRecorder.Callback() {
                    @Override
                    public void onRecording(long presentationTimeUs) {
                    }

                    @Override
                    public void onStop(Throwable error) {
                        // A recording error resets the UI on the main thread and does not send the
                        // partial file.
                        if (null != error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast(getString(R.string.record_err));
                                    stopRecorder(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
            } catch (Exception e) {
                toast(getString(R.string.device_parameter_err));
                VideoLog.i(TAG, e.getMessage());
                e.printStackTrace();
                stopRecorder(false);
                return;
            }
            // Permissions can change while the consent screen is open, so they are checked again
            // before recording starts.
            if (hasPermissions()) {
                startRecorder();
            } else {
                cancelRecorder();
            }
        } else if (requestCode == REQUEST_SHARE_SCREEN && resultCode == Activity.RESULT_OK && data != null) {
            // For REQUEST_SHARE_SCREEN, only an accepted consent that carries data starts sharing.
            // The client is marked active before the UI switches, and capture receives the consent
            // intent.
            client.setScreenShareIsActive(true);
            enterScreenShareMode(true, true);
            if (null != client) {
                client.enableScreenCapture(true, data);
            }

        }
    }

    /**
     * The record button is hidden while sharing. The stop-share button changes only when isActive
     * is true, so calling with isActive false leaves it as it was.
     */
    public void enterScreenShareMode(boolean enterShareScreen, boolean isActive) {
        isShareScreen = enterShareScreen;
        setViewVisible(!isShareScreen, recordOrScreen);

        if (isActive) {
            setViewVisible(isShareScreen, switch2Video);
        }
    }

    private void cancelRecorder() {
        if (recorder != null) {
            Toast.makeText(this, getString(R.string.screen_recorder_cancel), Toast.LENGTH_SHORT).show();
            stopRecorder(false);
        }
    }

    /**
     * Switches the button to its recording look, then starts the recorder; nothing happens when no
     * recorder was built.
     */
    private void startRecorder() {
        if (recorder != null) {
            setRecordingView();

            recorder.start();
        }
    }

    private void setRecordingView() {
        TextView text = (TextView) recordOrScreen.findViewById(R.id.record_text);
        text.setText(getString(R.string.stop_recod));
        ImageView image = (ImageView) recordOrScreen.findViewById(R.id.rs_btn);
        image.setImageResource(R.drawable.recording);
    }

    /**
     * Quits and drops the recorder. When insertRecordFile is true, it waits 300 ms, encrypts the
     * file into a copy whose name replaces every ".mp4" with "cry.mp4" (a.mp4 becomes acry.mp4),
     * and sends that copy with its key to the first user in userList. The button is restored even
     * when no recorder existed. The Handler binds to the calling thread's looper.
     */
    public void stopRecorder(boolean insertRecordFile) {

        Log.i(TAG, "--------停止录制-----------");
        if (recorder != null) {
            recorder.quit();
            recorder = null;
            final String path = recordFile.getAbsolutePath();
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    String destPath = path.replace(".mp4", "cry.mp4");
                    String encryptKey = requestHandler.make16EncryptKey();
                    boolean encryptFileSuccess = requestHandler.encryptFile(encryptKey, path, destPath);

                    if (encryptFileSuccess) {
                        requestHandler.sendMessage(userList.get(0), encryptKey, destPath, (byte) 0);
                        toast(getString(R.string.file_save_success));
                    } else {
                        toast(getString(R.string.create_file_err));
                    }
                }
            };
            if (insertRecordFile) {
                new Handler().postDelayed(r, 300);
            }
        }
        stopRecorderView();
    }

    /**
     * Restores the idle label and icon on the record button.
     */
    private void stopRecorderView() {
        TextView text = (TextView) recordOrScreen.findViewById(R.id.record_text);
        text.setText(getString(R.string.record_or_screen));
        ImageView image = (ImageView) recordOrScreen.findViewById(R.id.rs_btn);
        image.setImageResource(R.drawable.record_or_screen);
    }

    /**
     * Re-enables both audio-switch buttons that onClick disabled.
     */
    public void setSwitchAudioBtnEnable() {
        requestSwitchAudio.setEnabled(true);
        answerSwitchAudio.setEnabled(true);
    }

    private void switchCamera() {
        VideoLog.i(TAG, "--------点击切换摄像头-----------");
        if (client != null) {
            client.switchCamera();
        }
    }

    public void switchAudio() {
        VideoLog.i(TAG, "--------点击切换音频-----------");
        if (client != null) {
            client.switchChannel();
        }
    }

    /**
     * Ends the call, reporting the displayed duration and the first listed user (0 when the list
     * is null or empty), then closes the screen.
     */
    protected void hangupCall() {
        VideoLog.i(TAG, "--------点击挂断-----------");
        long userID = 0;
        if (userList != null && userList.size() > 0) {
            userID = userList.get(0);
        }

        client.hungUp(task.getCallTimeText(),userID);
        finish();
    }

    /**
     * Switches the UI to conversation first, then answers. On M and later, with camera or audio
     * permission missing, the answer waits for onRequestPermissionsResult with
     * REQUEST_PERMISSIONS_CAMERA_ANSWER.
     */
    private void acceptCall() {
        VideoLog.i(TAG, "--------点击接听-----------");
        enterConversationModel(isVideoModel);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!requestCameraAndAudio(REQUEST_PERMISSIONS_CAMERA_ANSWER)) {
                client.acceptCall();
            }
        } else {
            client.acceptCall();
        }
    }

    private void refuseCall() {
        VideoLog.i(TAG, "--------点击拒绝接听-----------");
        client.refuseCall();
        finish();
    }

    /**
     * Cancels the outgoing call to the first listed user, or to 0 when there is none, then closes
     * the screen.
     */
    private void cancelCall() {
        VideoLog.i(TAG, "--------点击取消呼叫-----------");

        long userID = 0;
        if (userList != null && userList.size() > 0) {
            userID = userList.get(0);
        }
        client.cancelCall(userID);
        finish();
    }

    /**
     * Loads a name and avatar into the header asynchronously, and does nothing when userList is
     * null or empty. The caller of a conference sees their own details plus a row of participant
     * heads; every other case shows the first listed user. Audio-only calls also load a blurred
     * copy of the avatar as the background.
     */
    public void setUserHead() {
        if (userList != null && userList.size() > 0) {
            VideoLog.i(TAG, " 设置用户图像和名称 userList Size:" + userList.size());

            long userId;

            if (isRequest && isConferenceModel) {
                userId = requestHandler.getUserID();
                setChildHead();
            } else {
                userId = userList.get(0);
            }
            VideoLog.i("开始加载用户头像 ID:" + userId);
            requestHandler.getInfo(userId, new ResultCallBack<String, String>() {
                @Override
                public void onSuccess(String username, String path) {
                    VideoLog.i("加载用户头像成功 " + username + " path:" + path);
                    userName.setText(username);
                    ImageUtil.loadHead(headView, path, R.drawable.icon_contact);
                    if (!isVideoModel) {
                        SimpleDraweeView backimage = (SimpleDraweeView) findViewById(R.id.back_image);
                        ImageUtil.loadBlurImage(backimage, path, -101, 4);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    VideoLog.i("加载用户头像失败 code：" + i + " s:" + s);
                }
            });
        }
    }

    /**
     * Returns true below M. On M and later, when overlays are not allowed, it opens the overlay
     * settings page for this package and returns false, so the user has to tap again after
     * granting.
     */
    private boolean checkOverWindowPermission() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!Settings.canDrawOverlays(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                result = false;
            }
        }
        return result;
    }

    private boolean isSingleAudio() {
        return !isConferenceModel && !isVideoModel;
    }

    /**
     * Rebuilds the participant row. Each user gets a vertical column with a 40 dp avatar, a
     * marquee name and a 5 dp right margin. The columns are added at once and filled in when each
     * info callback arrives.
     */
    private void setChildHead() {
        ((LinearLayout) findViewById(R.id.ll_user_list_layout)).setVisibility(View.VISIBLE);
        LinearLayout childHeadLayout = (LinearLayout) findViewById(R.id.ll_user_head);
        childHeadLayout.removeAllViews();
        int size = userList.size();
        for (int i = 0; i < size; i++) {

            final SimpleDraweeView imageView = new SimpleDraweeView(this);
            final TextView textView = new TextView(this);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER;
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setLayoutParams(textParams);
            textView.setMarqueeRepeatLimit(6);
            // A marquee only scrolls while the view is selected; it repeats 6 times.
            textView.setSelected(true);
            textView.setFocusable(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(dip2px(this, 40), dip2px(this, 40)));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, dip2px(this, 5), 0);

            LinearLayout oneHeartLayout = new LinearLayout(this);
            oneHeartLayout.setOrientation(LinearLayout.VERTICAL);
            oneHeartLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            oneHeartLayout.setLayoutParams(lp);
            // The callback fills these final views later; a null user name leaves the placeholders
            // empty.
            requestHandler.getInfo(userList.get(i), new ResultCallBack<String, String>() {
                @Override
                public void onSuccess(String user, String avatar) {
                    VideoLog.i(TAG, "getChildInfo Success user:" + user + " avatar:" + avatar);
                    if (user != null) {
                        ImageUtil.loadHead(imageView, avatar, R.drawable.icon_contact);
                        textView.setText(user);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    VideoLog.i(TAG, "getChildInfo Error code:" + code + " message:" + message);
                }
            });
            oneHeartLayout.addView(imageView, 0);
            oneHeartLayout.addView(textView, 1);
            childHeadLayout.addView(oneHeartLayout);
        }
    }

    /**
     * Converts dp to px, rounding by adding 0.5 before the int cast truncates: 40 dp at density
     * 1.5 is 60.0 + 0.5, which gives 60, and 41 dp at 1.5 is 61.5 + 0.5, which gives 62.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sets up the layout before connection. A conference hides the render area and the progress
     * bar, and a one-to-one call shows the progress bar. The caller sees the cancel controls and a
     * calling hint; the callee sees the answer controls and a video or audio request hint.
     */
    protected void enterStartConnectModel() {
        tvHint.setVisibility(View.VISIBLE);
        if (isConferenceModel) {
            renderLayout.setVisibility(View.GONE);
            linkProgress.gone();
        } else {
            linkProgress.visible();
        }
        String str;
        if (isRequest) {
            str = getString(R.string.calling_please_later);
            requestLayout.setVisibility(View.VISIBLE);

            avatarControl.setVisibility(View.VISIBLE);
        } else {
            if (isVideoModel) {
                str = getString(R.string.request_video_call);
            } else {
                str = getString(R.string.request_audio_call);
            }
            answerLayout.setVisibility(View.VISIBLE);

            avatarControl.setVisibility(View.VISIBLE);
        }
        tvHint.setText(str);
        setUserHead();
    }

    /**
     * Sets the voice-call stream to half its maximum using integer division, so a maximum of 7
     * gives 3; FLAG_PLAY_SOUND plays a feedback tone.
     */
    public void setStreamVolume() {
        AudioManager mAudioManager;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max / 2, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Swaps the dialing or answering controls for the in-call layout. The record button appears
     * only for one-to-one video on Lollipop and later, and keeps its recording look on replay.
     * Video and conference calls show the render area at half volume; audio-only calls show the
     * avatar. The ringtone stops, and the preview camera from setView is released so the call can
     * use the camera.
     */
    public void enterConversationModel(boolean isVideoModel) {
        this.isVideoModel = isVideoModel;
        requestLayout.setVisibility(View.GONE);
        answerLayout.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaProjectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE);
            setViewVisible(isVideoModel && !isConferenceModel, recordOrScreen);
            if (recorder != null) {
                setRecordingView();
            }
        } else {
            setViewVisible(false, recordOrScreen);
        }

        if (isVideoModel && !isConferenceModel) {
            // Moves the progress bar to a fifth of the screen height, for example 1920 px gives
            // 384.
            int height = getWindowManager().getDefaultDisplay().getHeight();
            linkProgress.reSetLocation(0, height / 5);
        }

        if (isVideoModel || isConferenceModel) {
            setStreamVolume();
            avatarControl.setVisibility(View.GONE);
            linkProgress.gone();
            renderLayout.setVisibility(View.VISIBLE);
        } else {
            avatarControl.setVisibility(View.VISIBLE);
            renderLayout.setVisibility(View.GONE);
            setUserHead();
        }
        client.releaseRingTone();

        if (frontCamera != null) {
            frontCamera.release();
            setViewVisible(false, frontCoverImage, frontSurface);
            frontCamera = null;
        }
    }

    /**
     * Shows the minimize button, applies the speaker state, lets the video view respond, and sets
     * the in-call hint. The clock starts only when no timer exists; its first tick runs at once
     * and then every 1000 ms.
     */
    public void startConversation() {
        setViewVisible(true, decrease);
        client.enableSpeaker(isSpeakerChecked);

        if (isVideoModel) {
            vimVideo.setRespondAble(true);
        }
        tvHint.setText(getString(R.string.in_the_call));
        if (timer == null) {
            requestTime.setVisibility(View.VISIBLE);
            timer = new Timer();
            task = new CallTimer(requestTime);
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Shows the toast, then finishes one second later through a Handler on the calling thread's
     * looper.
     */
    public void finishAndToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Normally cancels the clock, stops the ringtone and destroys the client. After catchData, it
     * leaves all of these running for the floating window this once and clears the flag; after a
     * normal teardown, the toggle sets the flag instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoLog.i(TAG, "------onDestroy-------");
        if (!catchingData) {
            if (timer != null) {
                timer.cancel();
            }
            client.releaseRingTone();
            client.onDestroy();
        }
        catchingData = !catchingData;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The ringtone stops whenever the screen is no longer visible.
        client.releaseRingTone();
    }


    /**
     * The empty body makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public void updateStatsInfo(StatsInfo statsInfo) {
        beta_info.updateStatsInfo(statsInfo);
    }

    /**
     * Reads the message body on the caller's thread, then shows it on the UI thread.
     */
    public void showWarningMessage(final WarningMessage warningMessage) {
        final String messageBody = warningMessage.getMessageBody();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                setViewVisible(true, warningView);
                warningView.setText(messageBody);
            }
        };
        runOnUiThread(r);
    }

    /**
     * Hides the warning and the progress bar together on the UI thread.
     */
    public void hideWaringMessage() {
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                setViewVisible(false, warningView);
                linkProgress.gone();
            }
            
        });
    }

    /**
     * Returns the latest formatted duration; it is an empty string before the first tick.
     */
    public String getCallTimeText() {
        return task.getCallTimeText();
    }

    /**
     * TimerTask that counts whole seconds. Each tick posts the increment and formatting to the UI
     * thread, so callTime and callTimeText change only there. Under an hour the format is mm:ss,
     * so 125 gives "02:05"; from 3600 on it is h:mm:ss, so 3725 gives "1:02:05".
     */
    private class CallTimer extends TimerTask {

        private int callTime;
        private String callTimeText = "";
        private TextView requestTime;

        public CallTimer(TextView requestTime) {
            this.requestTime = requestTime;
        }

        public String getCallTimeText() {
            return callTimeText;
        }

        /**
         * Lets a replayed activity send ticks to its own TextView.
         */
        public void setRequestTime(TextView requestTime) {
            this.requestTime = requestTime;
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callTime++;
                    if (callTime >= 3600) {
                        callTimeText = String.format("%d:%02d:%02d", callTime / 3600, callTime % 3600 / 60,
                                callTime % 60);
                    } else {
                        callTimeText = String.format("%02d:%02d", callTime % 3600 / 60, callTime % 60);
                    }
                    requestTime.setText(callTimeText);
                }
            });
        }
    }
}

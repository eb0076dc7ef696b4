/*
 * Shows a full-screen incoming video call prompt that rings, shows the caller's name and avatar,
 * and waits for the user to answer or hang up. onCreate starts a one-second countdown and injects
 * the views. initData then reads the intent extras, fetches the caller's profile, binds the two
 * buttons and starts the ringtone. Answering, hanging up and the countdown running out each cancel
 * the timer, finish the screen and send a RejectOrAccept reply with a different type value; only
 * answering goes on to ChatActivity. The static callingId and inVideo fields, and
 * receivingInstance while the screen is resumed, expose the pending call to other code.
 */
package com.evvonex.im.ui.activity.agora;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.model.Contact;

import io.agora.openvcall.ui.BaseActivity;
import io.agora.openvcall.ui.ChatActivity;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 接收视频邀请的界面
 */
@ContentView(R.layout.activity_video_receive)
public class ReceiveVideoActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout ll_before_accept;
    private Ringtone ringtone;
    @ViewInject(R.id.ll_video_receive_hung_up)
    private LinearLayout ll_video_receive_hung_up;
    @ViewInject(R.id.ll_video_receive_answer)
    private LinearLayout ll_video_receive_answer;
    @ViewInject(R.id.iv_video_receive_prouil)
    private SimpleDraweeView iv_video_receive_prouil;
    @ViewInject(R.id.tv_video_receive_name)
    private TextView tv_video_receive_name;

    @ViewInject(R.id.answer_ll)
    private LinearLayout answer_ll;

    //邀请方ID
    public static long callingId;
    /**
     * Set in onResume and cleared in onPause, so getReceivingInstance returns null unless this
     * screen is in the foreground.
     */
    private static ReceiveVideoActivity receivingInstance;
    /**
     * Counts timer ticks, one per second, and is compared with the countTime extra in countDown.
     */
    private int waitTime = 0;
    /**
     * A single Timer drives the countdown. Once it is cancelled it cannot schedule again.
     */
    private final Timer waitTimer = new Timer();
    private String videoChannleID;
    private String businessKey;
    private String businessID;
    /**
     * 邀请方用户ID
     */
    public static final String CALLING_USER_ID = "calling_user_id";
    /**
     * business id
     */
    public static final String BUSINESS_ID = "business_id";
    public static final String VIDEO_CHANNLE_ID = "videoChannleID";

    /**
     * Set true in initData and false on hang-up or timeout. Answering leaves it true.
     */
    public static boolean inVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags turn the screen on, keep it on and show the prompt over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // The timer starts before view injection. Each tick is posted to the UI thread, so the
        // first one runs only after onCreate returns.
        countDown();
        // xUtils sets the layout from @ContentView and fills the @ViewInject fields, which
        // initData's callbacks rely on.
        x.view().inject(this);
        initData();
    }

    public void initData() {
        callingId = getIntent().getLongExtra(CALLING_USER_ID, 0);
        // Without the channel extra, the id falls back to callingId. For example, caller 1001 with
        // no channel extra gives the channel "1001".
        videoChannleID = String.valueOf(getIntent().getLongExtra(VIDEO_CHANNLE_ID, callingId));
        businessKey = getIntent().getStringExtra("xdL_encr_key_");
        businessID = getIntent().getStringExtra(BUSINESS_ID);
        inVideo = true;

        // The start time is captured so both callbacks can log the start, the end and the elapsed
        // milliseconds of the profile request.
        final long time_getUserInfo_start = System.currentTimeMillis();
        RequestHelper.getUserInfo(callingId, new RequestCallBack<Contact, Void, Void>() {
            @Override
            public void handleSuccess(Contact contact, Void result2, Void result3) {
                TrackLog.save(ReceiveVideoActivity.class.getSimpleName() + "_" +  "RequestHelper.getUserInfo()_" + "handleSuccess:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start));

                String friendName = contact.getName();
                tv_video_receive_name.setText(friendName);
                String avatar = contact.getAvatar();
                ImageUtil.loadAlbumImg(avatar, iv_video_receive_prouil, 4);

                tv_video_receive_name.getDrawingCache();
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(ReceiveVideoActivity.class.getSimpleName() + "_" +  "RequestHelper.getUserInfo()_" + "handleFailure:" + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
            }
        });
        bindListener();
        play();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Swallowing back means the screen can only be left by answering, hanging up or timing
            // out, and each of these sends a reply.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void bindListener() {
        // Looks the buttons up again by id, replacing the injected references with the same views.
        ll_video_receive_hung_up = (LinearLayout) findViewById(R.id.ll_video_receive_hung_up);
        ll_video_receive_hung_up.setOnClickListener(this);
        ll_video_receive_answer = (LinearLayout) findViewById(R.id.ll_video_receive_answer);
        ll_video_receive_answer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_video_receive_hung_up) {
            finish();

            inVideo = false;
            callingId = 0;
            // Cancelling here stops further ticks, so a timeout reply cannot follow the hang-up
            // reply.
            waitTimer.cancel();
            sendAcceptMessage((byte) 4);
        } else if (v.getId() == R.id.ll_video_receive_answer) {
            sendAcceptMessage((byte) 3);
            waitTimer.cancel();
            finish();
            // The business id is placed in static state on BaseActivity before ChatActivity
            // starts.
            BaseActivity.singleBusinessID = businessID;
            ChatActivity.start(this, callingId, businessKey, videoChannleID);
        }
    }

    private void sendAcceptMessage(byte typeAccept) {
        RejectOrAccept rejectOrAccept = new RejectOrAccept();
        long channleID = 0;
        try {
            // If videoChannleID is not numeric, the failure is logged and both ids below are sent
            // as 0.
            channleID = Long.parseLong(videoChannleID);
        } catch (NumberFormatException e) {
            VrvLog.e(ReceiveVideoActivity.class.getSimpleName(), e.getMessage());
        }
        // Target and channel both carry the channel id.
        rejectOrAccept.setTargetId(channleID);
        rejectOrAccept.setChannelId(channleID);
        rejectOrAccept.setType(typeAccept);
        rejectOrAccept.setVideoType((byte) 4);
        RequestHelper.acceptOrReject(rejectOrAccept, new RequestCallBack() {
            @Override
            public void handleSuccess(Object result, Object result2, Object result3) {

            }
        });
    }

    private void countDown() {
        // Timeout measured in ticks, 60 when the extra is absent.
        final int counntTime = getIntent().getIntExtra("countTime", 60) ;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        //*********countTime未响应等待时间*************
                        waitTime++;

                        // With a delay of 0 and a period of 1000 ms, the first tick is immediate.
                        // With the default of 60, the match happens on the 60th tick, about 59
                        // seconds in. Exact equality makes this branch run at most once.
                        if (waitTime == counntTime) {
                            waitTimer.cancel();
                            inVideo = false;
                            callingId = 0;
                            Toast.makeText(ReceiveVideoActivity.this,
                                    "您未响应对方的视频邀请！", Toast.LENGTH_SHORT).show();
                            finish();
                            waitTimer.cancel();
                            sendAcceptMessage((byte) 5);
                        }
                    }
                });
            }
        };

        waitTimer.schedule(task, 0, 1000);
    }

    /**
     * @Description:播放铃声
     * @Title:play
     */
    private void play() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(this, notification);
        setRingtoneRepeat(ringtone);
        ringtone.play();
    }

    /**
     * 循环播放响铃提示音
     *
     */
    private void setRingtoneRepeat(Ringtone ringtone) {
        // Reflection reaches the private mLocalPlayer MediaPlayer inside Ringtone to turn on
        // looping. If the field is missing, cannot be read or holds null, the exception is printed
        // and the ringtone is not set to loop.
        Class<Ringtone> ringtoneClass = Ringtone.class;
        try {
            Field mLocalPlayer = ringtoneClass.getDeclaredField("mLocalPlayer");
            mLocalPlayer.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) mLocalPlayer.get(ringtone);
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        waitTimer.cancel();
        // The ring is stopped in onPause, onStop and onDestroy alike, and the isPlaying check
        // skips the call when it is already silent.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    public static ReceiveVideoActivity getReceivingInstance() {
        return receivingInstance;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the static reference here pairs with onResume, so no paused screen is handed
        // out.
        receivingInstance = null;
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        receivingInstance = this;
    }
}

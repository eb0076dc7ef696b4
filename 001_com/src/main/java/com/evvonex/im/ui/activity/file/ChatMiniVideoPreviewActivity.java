/*
 * Full-screen player for one mini-video chat message received as a parcelable extra. On start,
 * `loadContentLayout` launches a background thread that every 500 ms posts the play position to
 * the seek bar and time labels. It also registers a receiver for screen-off events and for a
 * revoke broadcast. `showLocalVideo` picks a playable file: the local copy, or else a decrypted
 * download. It then builds a `MyMediaPlayer` whose start and complete callbacks drive the control
 * visibility. The flags `start`, `isStop`, `seekstart` and `isHomestop` link the lifecycle, the
 * user's dragging and the polling thread. `onDestroy` ends the loop, stops the player and
 * unregisters the receiver.
 */
package com.evvonex.im.ui.activity.file;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.AlertDialogUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.widget.MyMediaPlayer;
import com.evvonex.imsdk.chatbean.MsgMiniVideo;
import com.evvonex.imsdk.util.SDKFileUtils;

public class ChatMiniVideoPreviewActivity extends BaseBindingActivity implements
        View.OnClickListener {

    private AlertDialog dialog;
    private String encryptKey;
    private MsgMiniVideo msgVideo;
    private SurfaceView mVideoView;
    private MyMediaPlayer myMediaPlayer;
    private Button playerbtn;
    private ImageView playerpausebtn;
    private ImageView finishbtn;
    /**
     * True once playback has finished, or after the delayed pause that follows a return from
     * `onStop`. `onSurfaceClick` shows the large play button only while this is true.
     */
    private boolean isMediaPlayerComplete;
    private LinearLayout operateline;
    private TextView starttv;
    private TextView endtv;
    private SeekBar seekBar;
    /**
     * True while the user drags the seek bar; the polling thread skips its updates so they do not
     * fight the drag.
     */
    private boolean seekstart;
    /**
     * Written on the main thread and read by the polling thread as its loop condition; setting it
     * to false ends the thread after its current sleep.
     */
    private volatile boolean start;
    /**
     * Total duration in milliseconds, read from the player on the first start callback; it is the
     * seek bar maximum.
     */
    private int videolenght = 0;
    /**
     * Set in `onStop` and cleared by the next start callback, which then pauses playback shortly
     * after it resumes.
     */
    private boolean isHomestop;
    /**
     * True between `onStop` and `onResume`; the polling thread skips ticks while it is set.
     */
    private boolean isStop;
    private ScreenBroadcastReceiver mScreenReceiver;// 屏幕广播接收者

    /**
     * 启动该页面
     *
     * @param context
     * @param chatMsg
     */
    public static void start(Context context, MsgMiniVideo chatMsg) {
        Intent intent = new Intent();
        intent.setClass(context, ChatMiniVideoPreviewActivity.class);
        // The key must match `getParcelableExtra("chatMsg")` in `setToolBar`.
        intent.putExtra("chatMsg", chatMsg);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // `showLocalVideo` uses `msgVideo` without a null check, so the intent must carry a valid
        // message.
        msgVideo = getIntent().getParcelableExtra("chatMsg");
        toolbar.setVisibility(View.GONE);
        if (msgVideo != null) {
            encryptKey = msgVideo.getEncryptKey();
        }
    }

    @Override
    protected void loadContentLayout() {
        setContentView(R.layout.activity_chat_mini_video_preview);
        // Must be set before `runSeekBar` starts its thread, or the loop condition fails at once
        // and the thread exits.
        start = true;
        runSeekBar();
        //注册广播
        startScreenBroadcastReceiver();
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Together with `isHomestop`, this marks that the activity left the foreground, so polling
        // pauses and the next start callback pauses the video.
        isStop = true;
        isHomestop = true;
    }

    @Override
    protected void findViews() {
        mVideoView = (SurfaceView) findViewById(R.id.local_surface);
        playerbtn = (Button) findViewById(R.id.player_button);
        playerpausebtn = (ImageView) findViewById(R.id.player_pause_button);
        finishbtn = (ImageView) findViewById(R.id.finish_button);
        operateline = (LinearLayout) findViewById(R.id.button_line);
        starttv = (TextView) findViewById(R.id.start_tv);
        endtv = (TextView) findViewById(R.id.total_tv);
        seekBar = (SeekBar) findViewById(R.id.setting_view_bright_seekbar);
        // Seek bar units are milliseconds, because its maximum is the player duration.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekstart = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The drag is applied only when the finger lifts, jumping to the chosen
                // millisecond position; `seekstart` is then cleared so polling resumes.
                if (myMediaPlayer != null)
                    myMediaPlayer.mediaPlayer.seekTo(seekBar.getProgress());
                seekstart = false;
            }
        });
    }

    @Override
    protected void setViews() {
        showLocalVideo();
    }

    @Override
    protected void setListener() {
    }

    /**
     * 显示视频画面
     */
    private void showLocalVideo() {

        // An empty result means no playable file was found.
        String mp4Path = "";

        // Prefers the plain local file; the downloaded file is used only when an encryption key
        // exists and the file is present, and it is then decrypted to a new path.
        if (SDKFileUtils.isExist(msgVideo.getLocalVideoPath())) {
            mp4Path = msgVideo.getLocalVideoPath();
        } else if (!TextUtils.isEmpty(encryptKey)
                && SDKFileUtils.isExist(msgVideo.getVideoDownloadPath())) {
            //解密文件
            mp4Path = RequestHelper.decryptFile(encryptKey, msgVideo.getVideoDownloadPath());
        }

        // With no path, `myMediaPlayer` stays null and `onPlay` retries this method on the next
        // tap.
        if (TextUtils.isEmpty(mp4Path)) {
            ToastUtil.showShort(getString(R.string.microvideo_playback_failed));

        } else {

            myMediaPlayer = new MyMediaPlayer(ChatMiniVideoPreviewActivity.this,
                    mVideoView, msgVideo, (int) msgVideo.getWidth(),
                    (int)msgVideo.getHeight());
            myMediaPlayer.registMediaPlayerCallback(new MyMediaPlayer.MediaPlayerCallback() {
                @Override
                public void start() {
                    isMediaPlayerComplete = false;
                    // Duration is read only once; later start callbacks reuse the stored value.
                    if (videolenght <= 0)
                        videolenght = myMediaPlayer.mediaPlayer.getDuration();
                    seekBar.setMax(videolenght);
                    isMediaPlayerComplete = false;
                    playerbtn.setVisibility(View.GONE);
                    operateline.setVisibility(View.GONE);
                    finishbtn.setVisibility(View.GONE);
                    playerpausebtn.setImageResource(R.mipmap.icon_player_pause);
                    // Playback restarted after the activity was stopped is paused 500 ms later at
                    // `playtime`. The completion flag is set so a tap on the surface shows the
                    // play button again.
                    if (isHomestop) {
                        isHomestop = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                isMediaPlayerComplete = true;
                                if (myMediaPlayer != null && myMediaPlayer.mediaPlayer != null && myMediaPlayer.mediaPlayer.isPlaying()) {
                                    seekBar.setProgress(myMediaPlayer.playtime);
                                    myMediaPlayer.mediaPlayer.pause();
                                    playerpausebtn.setImageResource(R.mipmap.icon_player_start);
                                }
                            }
                        }, 500);
                    }
                }

                @Override
                public void pause() {

                }

                @Override
                public void complement() {
                    // Fills the bar to its end and sets both labels to the message length divided
                    // by 1000, so a length of 12000 shows as 12 seconds.
                    isMediaPlayerComplete = true;
                    playerbtn.setVisibility(View.VISIBLE);
                    seekBar.setProgress(videolenght);
                    starttv.setText(DateTimeUtils.timeToHms((int) (msgVideo.getLength() / 1000)));
                    endtv.setText(DateTimeUtils.timeToHms((int) (msgVideo.getLength() / 1000)));
                    playerpausebtn.setImageResource(R.mipmap.icon_player_start);
                }
            });
        }
    }

    // 启动屏幕锁屏、解锁广播接收器
    private void startScreenBroadcastReceiver() {
        mScreenReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // A custom action; the sender must use this exact string for revoke handling to run.
        filter.addAction("REVOKE_MINI_VIDEO_BROADCAST");
        registerReceiver(mScreenReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop so it posts no more updates after the views are gone.
        start = false;
        if (myMediaPlayer != null) {
            myMediaPlayer.stop();
        }
        //解锁注销广播
        if (mScreenReceiver != null)
            unregisterReceiver(mScreenReceiver);
    }

    public void onback(View view) {
        finish();
    }

    private void runSeekBar() {

        // The polling loop runs on its own thread, and every view or player access is posted back
        // to the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (start) {
                    try {
                        // One tick every 500 ms; an interrupt is only printed and the loop goes
                        // on.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Skips the update while stopped, but keeps looping so updates resume after
                    // `onResume`.
                    if (isStop)
                        continue;
                    if (!seekstart && myMediaPlayer != null && myMediaPlayer.mediaPlayer != null) {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Exceptions from the player or views are printed so a failed tick
                                // does not end the activity.
                                try {
                                    if (myMediaPlayer.mediaPlayer.isPlaying()) {
                                        // Positions are in milliseconds, so 65400 sets progress to
                                        // 65400 and passes 65 seconds to `timeToHms`.
                                        int starttime = myMediaPlayer.mediaPlayer.getCurrentPosition();
                                        seekBar.setProgress(starttime);
                                        starttv.setText(DateTimeUtils.timeToHms(starttime / 1000));
                                        endtv.setText(DateTimeUtils.timeToHms(videolenght / 1000));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }
            }
        }).start();
    }

    public void onSurfaceClick(View view) {
        // Each tap toggles the bottom controls, the finish button and the pause button together.
        if (operateline.getVisibility() == View.VISIBLE) {
            operateline.setVisibility(View.GONE);
            finishbtn.setVisibility(View.GONE);
            playerpausebtn.setVisibility(View.GONE);
        } else {
            operateline.setVisibility(View.VISIBLE);
            finishbtn.setVisibility(View.VISIBLE);
            playerpausebtn.setVisibility(View.VISIBLE);
        }

        // The large play button follows control visibility only after playback has completed.
        if (isMediaPlayerComplete) {
            if (operateline.getVisibility() == View.VISIBLE)
                playerbtn.setVisibility(View.VISIBLE);
            else
                playerbtn.setVisibility(View.GONE);
        }

    }

    public void onPlay(View view) {
        // Creates the player on demand, for example when the first attempt found no file.
        if (myMediaPlayer == null)
            showLocalVideo();

        isMediaPlayerComplete = false;

        // the player stays null when the video file could not be found
        if (myMediaPlayer != null && myMediaPlayer.mediaPlayer != null) {
            // Toggles between pause and play and updates the pause button icon to match.
            if (myMediaPlayer.mediaPlayer.isPlaying()) {
                myMediaPlayer.mediaPlayer.pause();
                playerpausebtn.setImageResource(R.mipmap.icon_player_start);
            } else {
                myMediaPlayer.mediaPlayer.start();
                playerbtn.setVisibility(View.GONE);
                playerpausebtn.setImageResource(R.mipmap.icon_player_pause);
            }
        }
    }

    /**
     * 屏幕锁屏解锁、撤销视频消息广播接收器
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                if (myMediaPlayer != null && myMediaPlayer.mediaPlayer != null && myMediaPlayer.mediaPlayer.isPlaying()) {
                    // Routes the pause through the pause button's own click handling rather than
                    // calling the player directly.
                    playerpausebtn.performClick();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            } else if ("REVOKE_MINI_VIDEO_BROADCAST".equals(action)) {//撤销视频消息
                // -1 when the broadcast carries no message id.
                Long chatMsgID = intent.getLongExtra("chatMsgID", -1);
                if (Long.valueOf(chatMsgID).equals(msgVideo.getMsgID())) {
                    // Kept in a field so the dialog's button listener can dismiss it before
                    // closing the screen.
                    dialog = AlertDialogUtil.showTipsFlagDialog(context, getString(R.string.tips), getString(R.string.revoke_video_message), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (myMediaPlayer != null) {
                                myMediaPlayer.stop();
                            }
                            dialog.dismiss();
                            // Stops the player and closes the preview once the user confirms the
                            // revoke notice.
                            ChatMiniVideoPreviewActivity.this.finish();
                        }
                    });
                }
            }
        }
    }
}

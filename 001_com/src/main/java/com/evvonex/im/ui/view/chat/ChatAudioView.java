/*
 * Shows a voice message in a chat list and plays it on tap. loadView inflates the bubble and
 * chooses the sent or received icon. handleData starts a download when no audio file is on disk,
 * and display sizes the bubble from the message duration. onClick collects the audio messages from
 * the ChatActivity list and plays this one through PlayUtil. PlayUtil reports status codes to a
 * handler that toggles isPlaying, runs the icon animation and drives a one-second countdown on the
 * time label through mHandler. When playback completes and no myGeneralListener is set, playback
 * moves on to the next audio message in that list.
 */
package com.evvonex.im.ui.view.chat;

import com.cydavio.vrv.util.DeviceParams;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.MyGeneralListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.CompositeDetailActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.PlayUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgAudio;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAudioView extends ChatMsgItemView {

    private static long playingMsgID = 0;//当前正在播放的消息ID
    /**
     * Whole seconds, from getMediaTime()/1000.
     */
    private long duration;//播放时长(秒)
    /**
     * Set in loadView to 15% and 35% of the display width.
     */
    private int minItemWidth;//最小播放条宽度
    private int maxItemWidth;//最大播放条宽度
    private View imgView;//播放动画
    private AnimationDrawable animationDrawable;
    private TextView tvTime;
    private LinearLayout rlAudioRoot;
    private View view;
    private MsgAudio msgAudio;
    /**
     * Rebuilt on each tap from the ChatActivity message list; playNext walks it.
     */
    private List<MsgAudio> autoPlayList = new ArrayList<>();
    /**
     * An int-truncated timestamp stamped into arg1 of each countdown message; a message whose arg1
     * differs belongs to an earlier playback and ends its chain.
     */
    private int currentTime;//记录当前时间
    /**
     * Full media time in milliseconds; the label is reset to it when playback stops.
     */
    private long voiceTime;//时间毫秒数
    private MyGeneralListener myGeneralListener;

    public final int MSG_TYPE_VOICE_PLAY = 0x01;
    public final int MSG_TYPE_VOICE_STOP = 0x02;
    public final int MSG_TYPE_VOICE_START = 0x03;
    /**
     * Cleared by doVoiceStop so that pending PLAY ticks stop updating the label; set again by
     * doVoicePlay.
     */
    private boolean isContinue = true;
    private boolean isPlaying = false;
    /**
     * Countdown loop: PLAY shows the remaining whole seconds and, if time remains, schedules START
     * one second later with 1000 ms less. START reposts PLAY at once if its stamp still matches
     * currentTime.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Message m = null;
            switch (msg.what) {
                case MSG_TYPE_VOICE_PLAY:
                    if (isContinue) {
                        tvTime.setText(((Long) msg.obj) / 1000 + "\"");
                        m = Message.obtain();
                        long t = ((Long) msg.obj) / 1000 - 1;
                        // With voiceTime 3500 the label shows 3, 2, 1 and then 0 once per second;
                        // at 500 ms, t becomes -1, so a STOP one second later restores the label
                        // to 3.
                        if (t < 0) {
                            //播放结束，时间复原
                            m.what = MSG_TYPE_VOICE_STOP;
                            m.obj = voiceTime;
                            mHandler.sendMessageDelayed(m, 1000);
                        } else {
                            // Only the chain started by the latest doVoicePlay keeps ticking.
                            if (msg.arg1 == currentTime) {
                                m.what = MSG_TYPE_VOICE_START;
                                m.obj = ((Long) msg.obj) - 1000;
                                m.arg1 = msg.arg1;
                                mHandler.sendMessageDelayed(m, 1000);
                            }
                        }
                    }
                    break;
                case MSG_TYPE_VOICE_STOP:
                    // STOP is not gated by isContinue, so it always restores the label.
                    tvTime.setText(((Long) msg.obj) / 1000 + "\"");
                    break;
                case MSG_TYPE_VOICE_START:
                    m = Message.obtain();
                    if (msg.arg1 == currentTime) {
                        m.what = MSG_TYPE_VOICE_PLAY;
                        m.obj = ((Long) msg.obj) - 0;
                        m.arg1 = msg.arg1;
                        mHandler.sendMessage(m);
                    }
                    break;

            }
        }
    };

    public ChatAudioView(Context context, ChatMsg msgBean) {
        super(context, msgBean);
    }

    @Override
    protected void loadView() {
        // Inflating with this as the root attaches the layout directly to this view.
        view = View.inflate(context, R.layout.view_chat_audio, this);
        tvTime = (TextView) view.findViewById(R.id.tv_audio_time);
        rlAudioRoot = (LinearLayout) view.findViewById(R.id.rl_audio_root);
        // Sent messages use the "to" icon with left-aligned time, and received messages use the
        // "from" icon. So does every message shown in CompositeDetailActivity. display and doPlay
        // repeat the same condition.
        if (fromMe && !(context instanceof CompositeDetailActivity)) {
            imgView = view.findViewById(R.id.img_audio_to);
            imgView.setBackgroundResource(R.mipmap.chat_audio_to0);
            tvTime.setTextColor(getResources().getColor(R.color.black));
            tvTime.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.findViewById(R.id.img_audio_to).setVisibility(VISIBLE);
        } else {
            imgView = view.findViewById(R.id.img_audio_from);
            imgView.setBackgroundResource(R.mipmap.chat_audio_from0);
            tvTime.setTextColor(getResources().getColor(R.color.black));
            tvTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            view.findViewById(R.id.img_audio_from).setVisibility(VISIBLE);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide display this gives a maximum of 378 and a minimum of 162.
        maxItemWidth = (int) (0.35f * width);
        minItemWidth = (int) (0.15f * width);
    }


    @Override
    protected void handleData() {
        msgAudio = (MsgAudio) msgBean;
        if (msgAudio != null) {
            // A download starts only when neither the local recording nor the downloaded file
            // exists.
            if (!SDKFileUtils.isExist(msgAudio.getLocalPath()) && !FileUtils.isExist(msgAudio.getDownloadPath())) {
                download();
            }
        }
    }

    @Override
    protected boolean display() {
        boolean isExist = false;
        if (msgAudio == null) {
            // With no audio message nothing is drawn and true is returned.
            return true;
        }
        duration = msgAudio.getMediaTime() / 1000;
        voiceTime = msgAudio.getMediaTime();
        // A fresh stamp makes any countdown left over from an earlier binding stop at its next
        // stamp check.
        currentTime = (int) System.currentTimeMillis();

        tvTime.setText(String.valueOf(duration) + "\"");//设置播放时常
        //设置语音播放条宽度
        int width = (int) (minItemWidth + (maxItemWidth / 60f * duration));
        int maxWidth = (int) (DeviceParams.screenWidth(context) * 0.6);//最大值为屏幕宽度的0.6
        if (width > maxWidth) {
            width = maxWidth;
        }
        ViewGroup.LayoutParams lp = rlAudioRoot.getLayoutParams();
        // The existing params are changed in place; the new width applies at the next layout pass.
        lp.width = width;

        if (fromMe && !(context instanceof CompositeDetailActivity)) {//消息来自自己
            imgView.setBackgroundResource(R.drawable.chat_audio_to);
        } else {
            imgView.setBackgroundResource(R.drawable.chat_audio_from);
        }
        // The cast needs these backgrounds to be AnimationDrawables; frame 0 is shown as the still
        // image.
        animationDrawable = (AnimationDrawable) imgView.getBackground();
        animationDrawable.selectDrawable(0);

        isExist = FileUtils.isExist(msgAudio.getDownloadPath());
        // This is true only when the downloaded file exists; a local recording alone returns
        // false.
        return isExist;
    }

    @Override
    protected void onClick() {
        if (msgAudio == null) {
            ToastUtil.showShort(R.string.fail_playAudio);
            return;
        }
        // The list is refreshed before playing, so playNext sees the current messages.
        getAutoList();
        playAudio(msgAudio);
        ChatMsgUtil.addFileCache(msgAudio);
    }

    @Override
    protected void onLongClick() {

    }

    @Override
    protected void burn() {
        FileUtils.deleteFile(msgAudio.getDownloadPath());
        PlayUtil.stopMedia();
    }


    /**
     * 获取语音播放状态
     */
    protected boolean audioIsPlaying() {
        return isPlaying;
    }


    private void playAudio(MsgAudio msgAudio) {
        String audioPath;
        // The local recording is preferred. Otherwise the downloaded file is decrypted with the
        // message's key and the decrypted path is played. If neither exists, a download starts and
        // nothing plays on this tap.
        if (SDKFileUtils.isExist(msgAudio.getLocalPath())) {
            audioPath = msgAudio.getLocalPath();
        } else if (SDKFileUtils.isExist(msgAudio.getDownloadPath())) {
            encryptKey = msgAudio.getEncryptKey();
            audioPath = RequestHelper.decryptFile(encryptKey, msgAudio.getDownloadPath());
        } else {
            download();
            return;
        }
        // The chosen path, which may be the decryption result, must exist on disk.
        if (!SDKFileUtils.isExist(audioPath)) {
            ToastUtil.showShort(R.string.fail_playAudio);
            return;
        }
        // A tap on the message PlayUtil is already playing stops it; any other tap starts this
        // message.
        if (PlayUtil.isPlaying) {
            if (msgAudio.getMsgID() == PlayUtil.getCurrentMsgID()) {
                animationDrawable.stop();
                PlayUtil.stopMedia(false);
                doVoiceStop();
                isPlaying = false;
            } else {
                doPlay(msgAudio, audioPath);
            }
        } else {
            doPlay(msgAudio, audioPath);
        }
    }

    private void doPlay(final MsgAudio audio, String audioPath) {
        // Playback starts only in these three activities; in any other context the tap plays
        // nothing.
        if (context instanceof ChatActivity || context instanceof NoteActivity || context instanceof CompositeDetailActivity) {
            PlayUtil.play(context, audio.getMsgID(), audioPath, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        switch (msg.what) {
                            // Marks the view as playing and calls listener.status(2) if the
                            // message is not yet dealt. It then restarts the animation on a fresh
                            // background and starts the countdown.
                            case 2001:
                                isPlaying = true;
                                if (!msgAudio.isDeal()) {
                                    if (listener != null) {
                                        listener.status(2);
                                    }
                                }
                                imgView.setBackgroundResource(fromMe && !(context instanceof CompositeDetailActivity) ? R.drawable.chat_audio_to : R.drawable.chat_audio_from);
                                animationDrawable = (AnimationDrawable) imgView.getBackground();
                                animationDrawable.start();
                                doVoicePlay();
                                break;
                            // Resets the icon and label. It moves on to the next message only when
                            // no myGeneralListener is waiting.
                            case 2002:
                                isPlaying = false;
                                doVoiceStop();
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                                if (myGeneralListener == null) {
                                    playNext(audio);
                                }
                                break;
                            case 2003:
                                isPlaying = false;
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                                doVoiceStop();
                                break;
                            case 2004:
                                // Runs the listener once and then clears it, so later completions
                                // auto-advance again.
                                if (myGeneralListener != null) {
                                    myGeneralListener.doStart();
                                    myGeneralListener = null;
                                }
                                break;
                            case 2005:
                                isPlaying = false;
                                doVoiceStop();
                                animationDrawable.stop();
                                animationDrawable.selectDrawable(0);
                                break;
                        }
                    }
                }
            });
        }
    }

    protected void setListener(MyGeneralListener listener) {
        try {
            this.myGeneralListener = listener;
        } catch (Exception e) {
        }
    }

    /**
     * 播放结束停止timer
     */
    private void doVoiceStop() {
        // Stops pending PLAY ticks from changing the label and restores the full duration at once.
        isContinue = false;
        Message m = new Message();
        m.what = MSG_TYPE_VOICE_STOP;
        m.obj = voiceTime;
        mHandler.sendMessage(m);
    }

    private void doVoicePlay() {
        Message m = Message.obtain();
        isContinue = true;
        // A new stamp makes earlier countdown chains stop at their next check.
        currentTime = (int) System.currentTimeMillis();
        m.what = MSG_TYPE_VOICE_PLAY;
        m.obj = voiceTime;
        m.arg1 = currentTime;
        mHandler.sendMessage(m);
    }

    private void playNext(MsgAudio msgAudio) {
        if (autoPlayList != null && autoPlayList.size() > 0) {
            // If the finished message is not in the list, indexOf gives -1 and the first entry is
            // tried next.
            int index = autoPlayList.indexOf(msgAudio);
            if (index + 1 < autoPlayList.size()) {
                MsgAudio nextAudio = autoPlayList.get(index + 1);
                // A next message that is already dealt is skipped without playing, which ends the
                // chain.
                if (!nextAudio.isDeal()) {
                    playAudio(nextAudio);
                    playAnimation(nextAudio, true);
                }
            } else {
                // After the last message, playback stops.
                PlayUtil.stopMedia(false);
            }
            refreshAdapter();
        } else {
            PlayUtil.stopMedia(false);
        }
    }

    private void playAnimation(MsgAudio msgAudio, boolean isPlaying) {
        if (isPlaying) {
            // The animation runs only if the given message is PlayUtil's current one; in every
            // other case it stops on frame 0.
            if (msgAudio.getMsgID() == PlayUtil.getCurrentMsgID()) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        } else {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    private void getAutoList() {
        autoPlayList.clear();
        // Outside ChatActivity the list stays empty, so playNext only stops the media.
        if (context instanceof ChatActivity) {
            List<ChatMsg> msgs = ((ChatActivity) context).getMsgList();
            if (msgs != null && msgs.size() > 0) {
                for (ChatMsg msg : msgs) {
                    // Audio messages are kept in the order the chat list holds them.
                    if (msg.getMsgType() == ChatMsgApi.TYPE_AUDIO) {
                        autoPlayList.add((MsgAudio) msg);
                    }
                }
            }
        }
    }

    private void download() {
        //语音下载
        final String url = msgAudio.getMediaUrl();
        // With no media URL, no download is attempted.
        if (!TextUtils.isEmpty(url)) {
            // The URL is stored in SettingConfig while its download is in flight, so repeated
            // binds and taps do not start duplicate downloads. It is removed on both success and
            // failure, so a later attempt can retry.
            if (!SettingConfig.hasKey(url)) {
                SettingConfig.addKey(url);
                final long time_downloadChatFile_start = System.currentTimeMillis();
                RequestHelper.downloadChatFile(msgAudio, (byte) 2, new RequestCallBack<String, Long, Void>() {

                    /**
                     * 处理成功
                     */
                    @Override
                    public void handleSuccess(String result, Long value, Void extra) {
                        // Logs the start time, end time and elapsed milliseconds.
                        TrackLog.save(ChatAudioView.class.getSimpleName() + "_RequestHelper.downloadChatFile()_handleSuccess:" + time_downloadChatFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatFile_start));
                        SettingConfig.removeKey(url);
                        notifyFinish();

                    }

                    /**
                     * 处理失败
                     */
                    @Override
                    public void handleFailure(int code, String message) {
                        TrackLog.save(ChatAudioView.class.getSimpleName() + "_RequestHelper.downloadChatFile()_handleFailure:" + time_downloadChatFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatFile_start) + "," + code);
                        SettingConfig.removeKey(url);
                    }

                }, null);
            }
        }
    }
}

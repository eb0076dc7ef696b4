/*
 * Press-and-hold voice recording button that drives AudioUtils for capture and AudioDialogUtils
 * for the on-screen dialog. A press sets the recording state, and if the finger is still down
 * after 300 ms, eventDown asks AudioUtils to start. Its wellPrepared callback reaches mHandler,
 * which shows the dialog and starts a thread that adds 0.1 to mTime every 100 ms and triggers
 * voice-level and countdown updates. On release, onTouchEvent chooses too-short, cancel, auto-send
 * or send from the elapsed time and how far the finger moved. send and cancel both end in reset,
 * which stops the sampling thread; mTime and isRecording are shared with that thread under this
 * object's lock.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evvonex.im.R;
import com.evvonex.im.listener.OnTaskCallbackListener;
import com.evvonex.im.ui.view.dialog.DialogController;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.AudioDialogUtils;
import com.evvonex.im.utils.AudioUtils;
import com.evvonex.im.utils.log.VrvLog;

/**
 * 录音自定义按钮控件
 */
public class AudioRecorderButton extends AppCompatRadioButton implements DialogController.OnDialogControllerListener {
    /**
     * States handled by changeState and compared on ACTION_UP; STATE_NORMAL is the idle state that
     * cancel returns to.
     */
    private static final int STATE_AUTO_SEND = 4;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Message codes for mHandler: audio prepared, voice level changed and dialog dismiss.
     */
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_LONG_CLICK = 0x113;
    private static final long LONG_CLICK_TIME = 400;

    public static final int STATE_NORMAL = 1;

    private int mCurrentState = STATE_NORMAL;
    /**
     * True from the prepared message until reset; the sampling loop runs only while it holds.
     */
    private boolean isRecording = false;
    /**
     * Set once the 300-second limit is passed; it makes send report -1 instead of mTime.
     */
    private boolean showDialog = false;
    /**
     * Set by the first rightward release swipe, so that a later one sends.
     */
    private boolean isAutoSend = false;
    /**
     * False between ACTION_DOWN and ACTION_UP; the delayed start, eventDown and MSG_AUDIO_PREPARED
     * all check it, so a quick tap never starts recording.
     */
    private boolean actionUp = true;


    /**
     * Pixel threshold for the cancel and auto-send swipes on both axes, and the vertical slack
     * used by wantToCancle.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private AudioDialogUtils mDialogManager;
    private AudioUtils audioUtils;
    private AudioUtils.AudioStateListener audioStateListener;
    private AudioFinishRecorderListener audioFinishRecorderListener;
    /**
     * Set only by eventDown, that is after the 300 ms hold; a release without it counts as too
     * short.
     */
    private boolean mReady;


    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDialogManager = new AudioDialogUtils(context, this);
        audioUtils = AudioUtils.getInstance();

    }
    /**
     * Elapsed recording time in seconds, advanced by 0.1 per 100 ms sample and cleared by reset.
     */
    private float mTime;
    /**
     * Makes onShouldStop fire only once after the limit is passed.
     */
    private boolean isStop ;
    /**
     * Runs on the UI thread after each sample. Up to 300 seconds it shows the remaining time: at
     * mTime 2.5, time is 298.5 and 298 is shown. Whole-number results are skipped, including the
     * first sample's 300.9, which is capped to 300. Past 300 it marks showDialog and asks the
     * listener to stop with the current file.
     */
    private void setDialogTime() {
        if(mTime<=300){
            isStop = false;
            double time = (300 - mTime) +1;
            if(time>300){
                time = 300;
            }
            if(time % 1 != 0){
                mDialogManager.setCurrentSaveTime((int)time);
            }

        }else{
            if(!isStop && audioFinishRecorderListener != null){
                showDialog = true;
                isStop = true;
                audioFinishRecorderListener.onShouldStop(audioUtils.getCurrentFilePath());
            }
        }
    }

    /**
     * Sampling thread; a previous one that is still alive is interrupted before a new one starts.
     */
    private Thread thread;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    /**
     * Sleeps 100 ms per step, then checks isRecording again under the lock, so a reset during the
     * sleep stops the loop before mTime moves. An interruption is only printed, and the loop goes
     * on while isRecording holds.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    synchronized (AudioRecorderButton.this) {
                        if (!isRecording) {
                            break;
                        }
                        mTime += 0.1f;
                    }
                    AppUtils.forceRunOnUIThread(new Runnable() {

                        @Override
                        public void run() {
                            setDialogTime();
                        }
                    });
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Called from the delayed ACTION_DOWN runnable. Creates the AudioUtils listener once but
     * registers it on the shared instance on every call, and starts recording only if the finger
     * is still down; wellPrepared is forwarded as MSG_AUDIO_PREPARED.
     */
    private void eventDown() {
        mReady = true;
        VrvLog.d("AudioRecorderButton onLongClick mCurrentState :" + mCurrentState);
        if (!isRecording()) {
            if (audioStateListener == null) {
                audioStateListener = new AudioUtils.AudioStateListener() {
                    @Override
                    public void wellPrepared() {
                        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                    }
                    @Override
                    public void checkPermission(boolean checkPermission) {
                    }
                };
            }
            audioUtils.setOnAudioStateListener(audioStateListener);
            if (!actionUp) {
                audioUtils.prepareAndStartRecord();
            }
        }
    }

    public void setAudioFinishRecorderListener(
            AudioFinishRecorderListener listener) {
        this.audioFinishRecorderListener = listener;
    }

    /**
     * Bound to the looper of the thread that constructs the view. MSG_AUDIO_PREPARED shows the
     * dialog and starts sampling only while the finger is still down.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    if (!actionUp) {
                        mDialogManager.showRecordingDialog();
                        // Stops an older sampling loop left from a previous press before
                        // isRecording is set again.
                        if (thread != null && thread.isAlive()) {
                            thread.interrupt();
                        }
                        isRecording = true;
                        thread = new Thread(mGetVoiceLevelRunnable);
                        thread.start();
                    }
                    break;
                case MSG_VOICE_CHANGED:
                    mDialogManager.updateVoiceLevel(audioUtils.getVoiceLevel(7));
                    break;

                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Press and release coordinates, compared on ACTION_UP to classify the swipe direction.
     */
    private float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                // Cleared here so the delayed runnable below, eventDown and MSG_AUDIO_PREPARED
                // know the finger is down.
                actionUp = false;
                changeState(STATE_RECORDING);
                // Waits 300 ms; a release before then sets actionUp, and the start is skipped.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AudioRecorderButton.this){
                            if (actionUp) {
                                return;
                            }
                        }
                        eventDown();
                    }
                }, 300);
                VrvLog.d("AudioRecorderButton ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                // Switches between recording and want-to-cancel only once audio is actually
                // running.
                if (isRecording) {
                    //自定义拖拽回撤的距离
                    if (wantToCancle(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                VrvLog.d("AudioRecorderButton ACTION_UP mReady:" + mReady);
               // Written under the same lock that the delayed start reads, so that start sees the
               // release.
               synchronized (this){
                   actionUp = true;
               }


                x2 = event.getX();
                y2 = event.getY();

                // Nothing to finish if the press never left the normal state.
                if (STATE_NORMAL != mCurrentState) {
                    // Under 0.6 s, the recording is dropped through tooShort if the dialog is up,
                    // and cancelled at once otherwise.
                    if (mTime < 0.6f) {
                        if(mDialogManager.isShowing()){
                            mDialogManager.tooShort(AudioRecorderButton.this, new OnTaskCallbackListener() {
                                @Override
                                public void callback(Object obj) {
                                    cancel();
                                }
                            });
                        }else{
                            cancel();
                        }

                    } else if (!isRecording
                            || mTime < 1.0f || !mReady) {
                        // Recording never became ready, the hold never reached eventDown, or it
                        // lasted under 1 s: show the too-short notice and cancel in its callback.
                        mDialogManager.tooShort(AudioRecorderButton.this, new OnTaskCallbackListener() {
                            @Override
                            public void callback(Object obj) {
                                cancel();
                            }
                        });
                        VrvLog.d("AudioRecorderButton ACTION_UP too short");
                    } else if (mCurrentState == STATE_RECORDING) {
                        // A left swipe or downward drag beyond 50 px cancels: a press at x 100 and
                        // a release at x 30 gives 70 > 50.
                        if(x1 - x2 > DISTANCE_Y_CANCEL || y2 - y1 > DISTANCE_Y_CANCEL){
                            cancel();
                            VrvLog.d("AudioRecorderButton ACTION_UP actionUp");
                            break;
                        }

                        // A right swipe over 50 px: the first one switches to STATE_AUTO_SEND and
                        // keeps recording; once isAutoSend is set, it sends.
                        if(x2 - x1 > DISTANCE_Y_CANCEL){
                            if(isAutoSend){
                                send();
                                VrvLog.d("AudioRecorderButton ACTION_UP Auto Send");
                            }else{
                                isAutoSend = true;
                                changeState(STATE_AUTO_SEND);
                                VrvLog.d("AudioRecorderButton ACTION_UP Auto");
                            }
                            break;
                        }

                        // A plain release within the thresholds sends.
                        send();
                        VrvLog.d("AudioRecorderButton ACTION_UP send");
                    } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                        cancel();
                        VrvLog.d("AudioRecorderButton ACTION_UP actionUp");
                    } else {
                        // Any other state, including STATE_AUTO_SEND, cancels.
                        cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                VrvLog.d("AudioRecorderButton ACTION_CANCEL");
                break;
        }
        // Every event is also passed on to the RadioButton handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void send() {
        mDialogManager.dimissDialog();
        audioUtils.release();
        if (audioFinishRecorderListener != null) {
            if(showDialog){
                audioFinishRecorderListener.onFinish(-1, audioUtils.getCurrentFilePath());
            }else{
                audioFinishRecorderListener.onFinish(mTime, audioUtils.getCurrentFilePath());
            }
        }
        cancel();
    }

    /**
     * isRecording and mTime change under the lock the sampling thread uses, so that thread exits
     * without adding to a cleared time.
     */
    private void reset() {

        synchronized (this) {
            isRecording = false;
            mTime = 0;
        }
        mReady = false;
        showDialog = false;
        isAutoSend =false;
    }

    /**
     * True when the finger leaves the button horizontally, or goes more than 50 px above or below
     * it; on a 100 px tall button, y -60 or 160 counts.
     */
    private boolean wantToCancle(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }

        return false;
    }

    /**
     * Acts only on a real change, updating the activated state, label and dialog; the dialog is
     * switched to recording only when audio is already running.
     */
    public void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setActivated(false);
                    setText(R.string.str_recorder_normal);
                    break;
                case STATE_RECORDING:
                    setActivated(true);
                    setText(R.string.str_recorder_recording);
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setActivated(true);
                    setText(R.string.str_recorder_want_cancel);
                    mDialogManager.wantToCancel();
                    break;
                case STATE_AUTO_SEND:
                    setActivated(false);
                    setText(R.string.str_recorder_normal);
                    mDialogManager.autoSend();
                    break;
            }
        }
    }


    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void cancel() {
        audioUtils.release();
        reset();
        if (mDialogManager != null) {
            mDialogManager.dimissDialog();
        }
        changeState(STATE_NORMAL);
        mHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
    }

    @Override
    public void dimiss() {
        if(isRecording){
            cancel();
        }
    }

    /**
     * Delegates to AudioUtils.cancel without touching this button's state.
     */
    public void cancelAudioUtils() {
        if (audioUtils != null) {
            audioUtils.cancel();
        }
    }

    /**
     * onFinish receives the elapsed seconds, or -1 when the time limit forced the stop;
     * onShouldStop fires once past 300 s with the current file path.
     */
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);

        void onShouldStop(String tempFilePath);
    }

}

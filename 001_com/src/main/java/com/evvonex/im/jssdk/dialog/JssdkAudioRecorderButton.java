/*
 * A button that drives a hold-to-record gesture. Pressing marks it as recording; if the finger is
 * still down about 300 ms later, it asks the shared AudioUtils to prepare and start recording.
 * When the recorder reports it is ready, the handler shows the recording dialog and starts a
 * worker thread that adds 0.1 s to mTime every 100 ms and refreshes the countdown and voice level.
 * On release, elapsed time, readiness and swipe distance decide between send, which reports the
 * file to AudioFinishRecorderListener, and cancel, which discards the take and resets every flag.
 */
package com.evvonex.im.jssdk.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.dialog.DialogController;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.AudioDialogUtils;
import com.evvonex.im.utils.AudioUtils;
import com.evvonex.im.utils.log.VrvLog;

public class JssdkAudioRecorderButton extends AppCompatRadioButton implements DialogController.OnDialogControllerListener {

    public static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final int STATE_AUTO_SEND = 4;
    /**
     * Written only by changeState; a release seen while still STATE_NORMAL skips the send/cancel
     * decision.
     */
    private int mCurrentState = STATE_NORMAL;
    private boolean isRecording = false;
    /**
     * Set once the 300 s limit passes, after which send reports -1 instead of mTime.
     */
    private boolean showDialog = false;
    /**
     * True whenever no finger is down, so a delayed start or prepared message that arrives after
     * release does nothing.
     */
    private boolean actionUp = true;
    private AudioDialogUtils mDialogManager;
    private AudioUtils audioUtils;
    private AudioUtils.AudioStateListener audioStateListener;

    private static final int DISTANCE_Y_CANCEL = 50;
    /**
     * Elapsed seconds, reset to 0 by reset and compared on release against the 0.6 s and 1 s
     * minimums.
     */
    private float mTime;
    // 是否触发OnLongClick事件
    private boolean mReady;
    /**
     * The start is scheduled at LONG_CLICK_TIME - 100, that is 300 ms after the press.
     */
    private static final long LONG_CLICK_TIME = 400;

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_LONG_CLICK = 0x113;
    
    private AudioFinishRecorderListener audioFinishRecorderListener;
    /**
     * isStop keeps onShouldStop to one call per overrun; recorderStarted lets cancel abort the
     * recorder only if eventDown started it.
     */
    private boolean isStop;
    private boolean recorderStarted;
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run()
        {
            // isRecording is checked again under the lock after each sleep, so a reset during the
            // sleep ends the loop without another tick. View updates go through the UI thread and
            // mHandler. An interrupt is caught and the loop goes on while isRecording stays true.
            while (isRecording)
            {
                try
                {
                    Thread.sleep(100);
                    synchronized (JssdkAudioRecorderButton.this)
                    {
                        if (!isRecording)
                        {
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
                } catch (InterruptedException e)
                {
                        e.printStackTrace();
                }
            }
        }
    };

    private void setDialogTime() {
        // At mTime 12.3 the remaining time is 300 - 12.3 + 1 = 288.7, shown as 288. The cap avoids
        // showing 301 near zero, and whole-number values skip the update. Past 300 s the listener
        // is asked once to stop, and recording itself keeps running.
        if (mTime <= 300) {
            isStop = false;
            double saveTime = 300 - mTime + 1;
            
            if (saveTime > 300) {
                saveTime = 300;
            }
            if (saveTime % 1 != 0) {
                mDialogManager.setCurrentSaveTime((int) saveTime);
            }
            
        } else {
            if (!isStop && audioFinishRecorderListener != null) {
                showDialog = true;
                isStop = true;
                audioFinishRecorderListener.onShouldStop(audioUtils.getCurrentFilePath());
            }
            
        }
    }

    private Thread thread;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // The prepared signal may arrive after release, and then nothing starts. An
                    // older timer thread is interrupted first, and isRecording must be set before
                    // start, otherwise the loop would exit at once.
                    if (!actionUp) {
                        mDialogManager.showRecordingDialog();
                        if (thread != null && thread.isAlive()) {
                            thread.interrupt();
                        }
                        // 需要开启一个线程来监听音量的大小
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
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Press and release positions in view-local pixels, compared on ACTION_UP to detect swipes.
     */
    private float x1 = 0, x2 = 0;
    private float y1 = 0, y2 = 0;

    public JssdkAudioRecorderButton(Context context) {
        this(context, null);
    }

    public JssdkAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This button is passed as the listener whose send, cancel and dimiss overrides are
        // defined below.
        mDialogManager = new AudioDialogUtils(context, this);
        audioUtils = AudioUtils.getInstance();

    }

    // 获取mReady标志位，防止长按时出现的一些问题
    
    private void eventDown() {
        // Returns early if a recording is running. It reuses one state listener that turns
        // wellPrepared into MSG_AUDIO_PREPARED, and starts recording only while the finger is
        // still down.
        mReady = true;
        
        VrvLog.d("AudioRecorderButton onLongClick mCurrentState :"+mCurrentState);
        if (isRecording()) {
            return;
        }
        
        if (audioStateListener == null) {
            audioStateListener = new AudioUtils.AudioStateListener() {

                @Override
                public void wellPrepared(){
                    mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                }

				@Override
				public void checkPermission(boolean isCorrect) {
				}
            };
        }
        audioUtils.setOnAudioStateListener(audioStateListener);
        if (!actionUp) {
            recorderStarted = true;
            audioUtils.prepareAndStartRecord();
        }

    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
        void onShouldStop(String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        audioFinishRecorderListener = listener;
    }

    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                actionUp = false;
                changeState(STATE_RECORDING);
                
                // actionUp is read under the lock, so a quick tap never reaches eventDown.
                postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        synchronized (JssdkAudioRecorderButton.this) {
                        if (actionUp) {
                            return;
                        }
                        }
                        eventDown();
                    }
                }, LONG_CLICK_TIME-100);
                VrvLog.d("AudioRecorderButton ACTION_DOWN");

                break;

            case MotionEvent.ACTION_UP:
                VrvLog.d("AudioRecorderButton ACTION_UP mReady:" + mReady);

                // Set under the lock so that the pending start sees the release.
                synchronized (this) {
                    actionUp = true;
				}
                x2 = event.getX();
                y2 = event.getY();
                
                // 不该触发这条消息
              if (STATE_NORMAL == mCurrentState)
              {
                  return super.onTouchEvent(event);
              }

                // The take is cancelled if it is under 0.6 s, if no recording is running, if it is
                // under 1 s, or if eventDown never ran; a release at mTime 0.8 with recording
                // running fails the second test.
                if (mTime < 0.6f) {
                    cancel();
                } else if (!isRecording || mTime < 1.0f || !mReady) {
                    cancel();

                    VrvLog.d("AudioRecorderButton ACTION_UP too short");

                } else if (mCurrentState == STATE_RECORDING) // 正常录制結束
                {
                    // A move of more than 50 px left or down cancels, and anything else is sent;
                    // for example, down at (100,40) and up at (30,45) gives x1-x2 = 70, which
                    // cancels.
                    boolean cancel = (x1 - x2) > DISTANCE_Y_CANCEL || (y2 - y1) > DISTANCE_Y_CANCEL;
                    if (cancel) {  //执行 取消
                        cancel();
                        VrvLog.d("AudioRecorderButton ACTION_UP actionUp");
                    } else if ((x2 - x1) > DISTANCE_Y_CANCEL) {   //自动发送
                        send();
                        VrvLog.d("AudioRecorderButton ACTION_UP Auto Send");
                    } else {    //执行 发送
                        send();
                        VrvLog.d("AudioRecorderButton ACTION_UP send");
                    }
                } else  // 取消
                {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (isRecording)
                {
                    changeState(STATE_RECORDING);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                VrvLog.d("AudioRecorderButton ACTION_CANCEL");

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 成功发送
     */
    @Override
    public void send()
    {
    	// The recorder is released before its path is read. recorderStarted is cleared before the
    	// closing cancel, so that cancel resets the flags and state without also cancelling the
    	// sent recording.
    	mDialogManager.dimissDialog();
    	audioUtils.release();
    	recorderStarted = false;
    	if (null != audioFinishRecorderListener)
    	{
    	    if (showDialog) {
    	        audioFinishRecorderListener.onFinish(-1, audioUtils.getCurrentFilePath());
    	    } else {
    	        audioFinishRecorderListener.onFinish(mTime, audioUtils.getCurrentFilePath());
    	    }
    	    
    	}
    	
    	cancel();
    	
    }
    /**
     * 恢复状态及标志位
     */
    private void reset()
    {
        // These fields are cleared under the worker's lock, so the loop sees the stop before its
        // next increment.
        synchronized (this)
        {
            isRecording = false;
            mTime = 0;
        }
        mReady = false;
        showDialog = false;
    }

    /**
     * 判断是否想要手动取消
     *
     * @param x
     * @param y
     * @return
     */
    private boolean wantToCancle(int x, int y) {
        // True when the view-local point lies left or right of the button, or more than 50 px
        // above or below it.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        // 超过按钮的高度
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }

        return false;
    }
    /**
     * 改变状态
     *
     * @param state
     */
    public void changeState(int state) {
        // Calls with the current state are ignored. The dialog switches to its recording look only
        // once the recorder is running.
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
        // Flags, the dialog and the button are reset in every case, and a dismissal is also queued
        // through the handler.
        if (recorderStarted) {
            recorderStarted = false;
            cancelAudioUtils();
        }
        reset();
        if (null != mDialogManager)
            mDialogManager.dimissDialog();
        changeState(STATE_NORMAL);
        mHandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
    }

    @Override
    public void dimiss() {
        if (isRecording) {
            cancel();
        }
    }
    
    public void cancelAudioUtils() {
    	if (null != audioUtils)
    	{
    		audioUtils.cancel();
    	

    	}
    }

}

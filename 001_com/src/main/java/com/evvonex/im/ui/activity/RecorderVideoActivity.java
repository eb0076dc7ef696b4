/*
 * Records a camera clip to an MP4 file and returns its path, duration and portrait-oriented size
 * as an activity result. The preview opens when the VideoView surface is created. Pressing the
 * RecorderButton builds a MediaRecorder over that camera and starts a thread that ticks every 200
 * ms, posting to MyHandler to move the progress bar. A take ends on release, when the ticks reach
 * realLength (10 s, or 60 s after recordChange), or on a cancel gesture. Saves go through a
 * confirm dialog, discards delete the file, and after each stop the camera reopens so the preview
 * resumes.
 */
package com.evvonex.im.ui.activity;

import com.cydavio.vrv.util.FilePathUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.RecorderButton;
import com.evvonex.im.ui.widget.BothWayProgressBar;
import com.evvonex.im.utils.AlertDialogUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.VedioUtils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * Implements the surface, recorder-error and progress-bar callbacks itself. isRecording,
 * mProgress, realLength and the camera and recorder fields are shared between the UI thread, the
 * tick thread and these callbacks.
 */
public class RecorderVideoActivity extends BaseBindingActivity implements View.OnClickListener, SurfaceHolder.Callback, MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener, View.OnTouchListener, BothWayProgressBar.OnProgressEndListener {
    /**
     * Tick interval of the progress thread in milliseconds. Durations are derived as ticks times
     * 200, so 5 ticks make one second.
     */
    private static final int LISTENER_START = 200;
    /**
     * Extra keys of the result Intent built by SendClickListener. Width and height carry the
     * recorded size, and the duration is in milliseconds.
     */
    public static final String KEY_VIDEO_PATH = "path";
    public static final String KEY_VIDEO_WIDTH = "previewWidth";
    public static final String KEY_VIDEO_HEIGHT = "previewHeight";
    public static final String KEY_VIDEO_DURATION = "dur";

    private final String TAG = RecorderVideoActivity.class.getSimpleName();
    /**
     * Recording size passed to setVideoSize. The 640x480 default holds only until
     * handleSurfaceChanged picks a size the open camera lists.
     */
    private int previewWidth = 640;
    private int previewHeight = 480;
    private SurfaceHolder mSurfaceHolder;
    private VideoView mVideoView;
    private TextView mTvTip, mLeftTip, mrightTip;
    private RecorderButton preebgtv;
    private MediaRecorder mediaRecorder;
    private File mTargetFile;
    private Camera mCamera;
    private ImageView backimg, btn_switch;
    /**
     * 0 opens camera id 0 and 1 opens camera id 1. switchCamera toggles it, and initRecorder uses
     * it to choose the orientation hint.
     */
    private int frontCamera = 0;
    private boolean isRecording;
    private ImageView minuteiv;
    /**
     * Tick count of the current take. The progress thread writes it, and MyHandler and onFinish
     * read it to derive elapsed time.
     */
    private int mProgress;
    private Thread mProgressThread;
    /**
     * Loop flag of the progress thread. Clearing it ends the thread after its current sleep.
     */
    private boolean isRunning;
    private BothWayProgressBar mProgressBar;
    // 自定义的Handler
    private MyHandler mHandler;
    /**
     * Parameters last fetched by the flash methods.
     */
    private Camera.Parameters mParameters;
    Camera.Parameters cameraParameters = null;
    /**
     * MediaRecorder 的帧率，与 Camera 的帧率匹配
     */
    int defaultVideoFrameRate = -1;
    private AlertDialog alertDialog;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Progress-bar units added per tick, chosen so the bar reaches half its width exactly when
     * realLength is reached. It is static so MyHandler can read it.
     */
    private static float seeklength;
    /**
     * Current take limit in milliseconds: 10 s for a normal take and MAX_LENGTH after
     * recordChange. stopRecordUnSave resets it to 10 s.
     */
    private long realLength = 10L * 1000l;
    private ImageView flashlightim;
    private boolean isFlashLightOpen = false;
    /**
     * Long-record limit of 60 s, the same value the recorder gets through setMaxDuration.
     */
    private static final long MAX_LENGTH = 1 * 60 * 1000;
    private AlertDialog dialog;
    /**
     * Tick count at which long recording started. MyHandler hides minuteiv 10 ticks (2 s) after
     * it.
     */
    private int showtimes = 0;
    /**
     * Duration held back when a save is requested in long mode while AlertDialogUtil's dialog is
     * showing. sendAutoRecord replays it.
     */
    private long perdur= 0;
    /**
     * Set by cancleRecord so the button's later release callbacks neither stop nor save the take
     * again.
     */
    public boolean isCancel;
    /**
     * Duration in milliseconds that the save branch of SendClickListener puts into the result.
     */
    private long mdur = 0l;

    /**
     * Starts the recorder for a result. On RESULT_OK the caller reads the KEY_VIDEO_* extras from
     * the returned Intent.
     */
    public static void startForResult(Activity activity, int requestcode) {
        Intent intent = new Intent();
        intent.setClass(activity, RecorderVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, requestcode);
    }


    /**
     * Discards any take and releases the recorder and camera before finishing. onBackPressed also
     * calls it, with a null view.
     */
    public void back(View view) {
        stopRecordUnSave();
        releaseRecorder();
        releaseCamera();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is null only after onPause has released it, so returning to the activity
        // takes a fresh one. The first lock comes from loadContentLayout.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
            mWakeLock.acquire();
        }
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
        toolbarLine.setVisibility(View.GONE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mHandler = new MyHandler(this);
    }

    @Override
    protected void loadContentLayout() {
        setContentView(R.layout.activity_recorder_view);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        mWakeLock.acquire();
        // 自定义的Handler
        mHandler = new MyHandler(this);
    }

    @Override
    protected void findViews() {
        btn_switch = (ImageView) findViewById(R.id.switch_btn);
        btn_switch.setOnClickListener(this);
        btn_switch.setVisibility(View.VISIBLE);
        mVideoView = (VideoView) findViewById(R.id.main_surface_view);//设置预览屏
        mSurfaceHolder = mVideoView.getHolder();//SurfaceView对应的SurfaceHolder
        // Opening the camera and starting the preview wait for surfaceCreated, which this callback
        // registration delivers.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置显示器类型，setType必须设置
        minuteiv = (ImageView) findViewById(R.id.minute_iv);
        mTvTip = (TextView) findViewById(R.id.main_tv_tip);
        mLeftTip = (TextView) findViewById(R.id.left_tv_tip);
        mrightTip = (TextView) findViewById(R.id.right_tv_tip);
        preebgtv = (RecorderButton) findViewById(R.id.pretv);
        backimg = (ImageView) findViewById(R.id.back_iv);//返回按钮
        flashlightim=(ImageView) findViewById(R.id.flash_light);
        backimg.setOnClickListener(this);
        flashlightim.setOnClickListener(this);
        mProgressBar = (BothWayProgressBar) findViewById(R.id.main_progress_bar);
        // The bar reports its end to onProgressEndListener, which does nothing here. Take limits
        // are enforced by the tick thread instead.
        mProgressBar.setOnProgressEndListener(this);
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void setListener() {
        // These gesture callbacks only update tips and the bar's cancel look. The recording itself
        // is driven by the RecorderListenter below.
        preebgtv.setGuestMoveListenter(new RecorderButton.GuestMoveListenter() {
            @Override
            public void moveTop(boolean totop) {
                // Sliding up marks the bar as cancelling. Sliding back restores the normal look
                // and tip.
                if (totop) {
                    mTvTip.setText(R.string.ReleaseCancel);
                    mProgressBar.setCancel(true);
                } else {
                    mTvTip.setText(R.string.SlideUp);
                    mProgressBar.setCancel(false);
                }
            }

            @Override
            public void moveLeft(boolean toleft) {
                if (toleft) {
                    mProgressBar.setCancel(true);
                    mLeftTip.setText(R.string.ReleaseCancel);
                } else {
                    mLeftTip.setText(R.string.left_slide);
                    mProgressBar.setCancel(false);
                }
            }

            @Override
            public void moveRight(boolean toright, boolean isLongRecord) {
                // Short takes and long takes show different right-slide tips, each with a pressed
                // and an unpressed text.
                if (!isLongRecord) {
                    if (toright) {
                        mrightTip.setText(R.string.release_record);
                    } else {
                        mrightTip.setText(R.string.right_slide_record);
                    }
                } else {
                    if (toright) {
                        mrightTip.setText(R.string.release_send);
                    } else {
                        mrightTip.setText(R.string.right_slide);
                    }
                }

            }

            @Override
            public void touch(boolean isLongRecord) {
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText(R.string.SlideUp);
                backimg.setVisibility(View.GONE);
                mLeftTip.setVisibility(View.VISIBLE);
                mLeftTip.setText(R.string.left_slide);
                mrightTip.setVisibility(View.VISIBLE);
                if (!isLongRecord) {
                    mrightTip.setText(R.string.right_slide_record);
                } else {
                    mrightTip.setText(R.string.right_slide);
                }
                mProgressBar.setCancel(false);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void uptouch(boolean isLongRecord) {
                mTvTip.setVisibility(View.GONE);
                backimg.setVisibility(View.VISIBLE);
                mLeftTip.setVisibility(View.GONE);
                mrightTip.setVisibility(View.GONE);
                // In long-record mode the progress bar stays visible after the finger lifts.
                if (!isLongRecord) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        preebgtv.setRecorderListenter(new RecorderButton.RecorderListenter() {
            @Override
            public void startRecord() {
                // Clears any earlier cancel so this take's stop callbacks act again.
                isCancel = false;
                // When the recorder fails to start, no timer runs and the bar stays still.
                if (!startRecording())
                    return;
                // Bar units per tick are 200 ms times half the width, divided by realLength. For a
                // 1000 px bar, half is 500, so 200*500/10000 gives 10 units per tick, and 50 ticks
                // (10 s) reach 500. A zero width, as before layout, keeps the previous value.
                long helfwidth = mProgressBar.getWidth() / 2;
                if (helfwidth != 0)
                    seeklength = (float) LISTENER_START * helfwidth / realLength;
                startTimeThread();
            }

            @Override
            public void recordCancle() {
                // Skipped when cancleRecord has already discarded the take.
                if (!isCancel){
                    stopRecordUnSave();
                }
            }

            @Override
            public void onFinish(float seconds) {
                if (!isCancel){
                    // mProgress * 200 is the elapsed milliseconds. Under 1000 ms (fewer than 5
                    // ticks) the take is discarded with a too-short toast; 12 ticks, for example,
                    // save a 2400 ms take.
                    if (mProgress * 200 < 1000) {
                        stopRecordUnSave();
                        Toast.makeText(RecorderVideoActivity.this, R.string.time_shote, Toast.LENGTH_SHORT).show();
                    } else {
                        stopRecordSave(mProgress * 200);
                    }
                }

            }

            @Override
            public void recordChange(boolean isLongRecord) {
                if (!isCancel){
                    // Switching to long recording keeps the running take and thread. The tick
                    // count at this point is remembered for hiding minuteiv, and the limit becomes
                    // 60 s.
                    showtimes = mProgress;
                    realLength = MAX_LENGTH;
                    long helfwidth = mProgressBar.getWidth() / 2;
                    // With the same 500 px half width, 200*500/60000 is about 1.67 units per tick.
                    // MyHandler multiplies the whole tick count by it, so the bar drops to the new
                    // scale at once.
                    if (helfwidth != 0)
                        seeklength = (float) LISTENER_START * helfwidth / realLength;
                }
            }
        });
    }


    @SuppressLint("NewApi")
    private boolean initCamera() {
        if (alertDialog == null || !alertDialog.isShowing()) {
            try {
                if (frontCamera == 0) {//0是后
                    mCamera = Camera.open(0);
                } else {//1是前
                    mCamera = Camera.open(1);
                }
                Camera.Parameters camParams = mCamera.getParameters();
                if (camParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    camParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                mCamera.setParameters(camParams);
                // Keeps the camera locked to this process. initRecorder unlocks it before handing
                // it to the MediaRecorder.
                mCamera.lock();
                mSurfaceHolder = mVideoView.getHolder();//SurfaceView对应的SurfaceHolder
                mSurfaceHolder.addCallback(this);
                mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置显示器类型，setType必须设置

                // The preview is rotated 90 degrees for both cameras. Recorded files get their own
                // orientation hint in initRecorder.
                mCamera.setDisplayOrientation(90);
                return true;
            } catch (RuntimeException ex) {
                VrvLog.e("video", "init Camera fail " + ex.getMessage());
                mVideoView.setBackgroundColor(getResources().getColor(R.color.black));
                Toast.makeText(context, getResources().getString(R.string.tip3), Toast.LENGTH_LONG).show();
                finish();
            }
        }

        return false;
    }


    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Chooses the frame rate and recording size for the open camera. It only sets fields that
     * initRecorder reads later, so it must run before a take starts. Without a camera the activity
     * finishes.
     */
    private void handleSurfaceChanged() {
        if (mCamera == null) {
            finish();
            return;
        }

        boolean hasSupportRate = false;
        List<Integer> supportedPreviewFrameRates = mCamera.getParameters().getSupportedPreviewFrameRates();
        if (supportedPreviewFrameRates != null && supportedPreviewFrameRates.size() > 0) {
            // The list is sorted ascending, so when 30 fps is absent, index 0 is the lowest rate
            // offered; [15, 24], for example, gives 15.
            Collections.sort(supportedPreviewFrameRates);
            for (int i = 0; i < supportedPreviewFrameRates.size(); i++) {
                int supportRate = supportedPreviewFrameRates.get(i);

                if (supportRate == 30) {
                    hasSupportRate = true;
                }
            }
            if (hasSupportRate) {
                defaultVideoFrameRate = 30;
            } else {
                defaultVideoFrameRate = supportedPreviewFrameRates.get(0);
            }
        }

        // ResolutionComparator decides the order, so which size sits in the middle depends on it.
        List<Camera.Size> resolutionList = VedioUtils.getResolutionList(mCamera);
        if (resolutionList != null && resolutionList.size() > 0) {
            Collections.sort(resolutionList, new VedioUtils.ResolutionComparator());
            Camera.Size previewSize = null;
            boolean hasSize = false;
            for (int i = 0; i < resolutionList.size(); i++) {
                Camera.Size size = resolutionList.get(i);
                // 640x480 is taken whenever it is listed. Otherwise the middle entry is used, such
                // as index 2 of 5 sizes or index 3 of 6.
                if (size != null && size.width == 640 && size.height == 480) {
                    previewSize = size;
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    hasSize = true;
                    break;
                }
            }
            if (!hasSize) {
                int mediumResolution = resolutionList.size() / 2;
                if (mediumResolution >= resolutionList.size()) {
                    mediumResolution = resolutionList.size() - 1;
                }
                previewSize = resolutionList.get(mediumResolution);
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Released on pause so the screen may sleep while the activity is hidden. onResume takes a
        // new lock.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_btn:
                // Camera switching and the flash toggle are ignored during a take, while the
                // camera is handed to the MediaRecorder.
                if (!isRecording) {
                    switchCamera();
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.flash_light:
                if (!isRecording) {
                    if (!isFlashLightOpen){
                        openFlashlight();
                    } else {
                        closeFlashlight();
                    }
                    isFlashLightOpen = !isFlashLightOpen;
                }
                break;
        }
    }

    /**
     * 打开闪光灯
     */
    void openFlashlight() {
        // Torch mode keeps the flash lit continuously for video. Errors, including a null camera,
        // are only printed.
        try {
            mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭闪光灯
     */
    void closeFlashlight() {
        try {
            if (mCamera != null){
                mParameters = mCamera.getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(mParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the holder is kept here. Size and rate are chosen by handleSurfaceChanged, which
        // runs from surfaceCreated and switchCamera.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview starts when a dialog is set, a camera is already open, or one can be opened
        // now. Any failure, including a null camera, is logged rather than thrown.
        if (alertDialog != null || mCamera != null || initCamera()) {

            try {

                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
                handleSurfaceChanged();
            } catch (Exception e) {
                VrvLog.e("video", "start preview fail " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        VrvLog.v("video", "surfaceDestroyed");
        // The camera is freed as soon as the surface goes, and surfaceCreated opens it again.
        releaseCamera();
    }


    /**
     * 开始录制
     */
    public boolean startRecording() {
        // Reuses an existing recorder, or builds one otherwise. A take already in progress makes
        // this return false.
        if (!isRecording && (mediaRecorder != null || initRecorder())) {
            try {
                mediaRecorder.setOnErrorListener(this);
                mediaRecorder.start();
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed start releases the recorder and restores the preview through
                // stopRecording. The false result tells the button listener not to start the
                // timer.
                stopRecording();
                return false;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private boolean initRecorder() {

        // Opens the camera first when none is open, and gives up with false if that fails.
        if (mCamera == null && !initCamera())
            return false;

        mVideoView.setVisibility(View.VISIBLE);

        // The preview stops and the camera is unlocked before setCamera, because MediaRecorder
        // needs an unlocked camera. The recorder then drives the preview surface set below.
        mCamera.stopPreview();
        mediaRecorder = new MediaRecorder();

        mCamera.unlock();
        mediaRecorder.setCamera(mCamera);
        // MediaRecorder needs this order: sources, then output format, then encoders, size, rate
        // and output file, then prepare. Moving a setter across setOutputFormat makes it throw
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Front camera frames are tagged 270 degrees and back camera frames 90, so players show
        // the file upright in portrait.
        if (frontCamera == 1) {

            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//设置录制的视频文件保存格式

        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码方式

        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//设置视频编码方式
        mediaRecorder.setVideoSize(previewWidth, previewHeight);//设置视频的分辨率

        // Video bit rate in bits per second.
        mediaRecorder.setVideoEncodingBitRate(921600);
        // -1 means handleSurfaceChanged found no rate list, so the encoder default is kept.
        if (defaultVideoFrameRate != -1) {
            mediaRecorder.setVideoFrameRate(defaultVideoFrameRate);
        }

        // Each take gets a new timestamped .mp4 file under the save directory.
        mTargetFile = new File(FileUtils.getSaveFilePath(), "video_" + DateTimeUtils.timeStamp2Date(System.currentTimeMillis(), 11) + ".mp4");//mp4格式

        if (!mTargetFile.exists()) {
            SDKFileUtils.createFile(mTargetFile.getAbsolutePath());
        }


        mediaRecorder.setOutputFile(mTargetFile.getAbsolutePath());//设置视频文件保存路径

        // The same 60 s as MAX_LENGTH.
        mediaRecorder.setMaxDuration(1 * 60 * 1000);

        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

        try {
            // A failed prepare returns false, so startRecording reports failure.
            mediaRecorder.prepare();
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 停止录制
    public void stopRecording() {
        // Listeners are removed first so stopping cannot call back into onError. stop throws when
        // no data has been recorded yet, for example right after start; that is logged and the
        // release still happens.
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                VrvLog.e("video", "stopRecording error:" + e.getMessage());
            }
        }
        releaseRecorder();

        // The camera is fully released, not just stopped, before it is reopened below.
        if (mCamera != null) {
            mCamera.stopPreview();
            releaseCamera();
        }

        // releaseRecorder has just set mediaRecorder to null, so the camera is reopened here,
        // when it can be, to resume the preview for the next take.
        if (mediaRecorder == null && initCamera()) {
            try {
                mCamera.lock();
                mCamera.setPreviewDisplay(mVideoView.getHolder());
                mCamera.startPreview();
            } catch (IOException e) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Nulling the field lets startRecording and stopRecording tell that no recorder exists.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * mCamera becomes null only when release succeeds. Later calls with a null camera do nothing,
     * and exceptions are swallowed.
     */
    protected void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
        }
    }


    @SuppressLint("NewApi")
    public void switchCamera() {
        if (Camera.getNumberOfCameras() >= 2) {
            isFlashLightOpen = false;
            btn_switch.setEnabled(false);
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }


            switch (frontCamera) {
                case 0:
                    mCamera = Camera.open(1);
                    frontCamera = 1;
                    //禁用闪光灯按钮
                    flashlightim.setImageResource(R.mipmap.lightning1);
                    flashlightim.setEnabled(false);
                    break;
                case 1:
                    mCamera = Camera.open(0);
                    frontCamera = 0;
                    //启用闪光灯按钮
                    flashlightim.setImageResource(R.mipmap.lightning);
                    flashlightim.setEnabled(true);
                    break;
            }
            Camera.Parameters camParams = mCamera.getParameters();
            if (camParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                camParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            try {
                mCamera.setParameters(camParams);
                mCamera.lock();
                mSurfaceHolder = mVideoView.getHolder();
                mSurfaceHolder.addCallback(this);
                // An IOException from setting the preview display releases the new camera and
                // leaves mCamera null.
                mCamera.setPreviewDisplay(mVideoView.getHolder());

                mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置显示器类型，setType必须设置
                mCamera.setDisplayOrientation(90);
                mCamera.startPreview();
                handleSurfaceChanged();
            } catch (IOException e) {
                mCamera.release();
                mCamera = null;
            }
            btn_switch.setEnabled(true);
        }
    }


    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        VrvLog.e("video", "recording onError:");
        stopRecording();
        Toast.makeText(this, "Recording error has occurred. Stopping the recording", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        // Releases the recorder and camera and ends the tick loop in case no earlier step did. A
        // running thread exits after its current sleep.
        super.onDestroy();
        releaseRecorder();
        releaseCamera();
        isRunning = false;
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }


    @Override
    public void onBackPressed() {
        back(null);
    }

    @Override
    public void onProgressEndListener() {

    }

    /**
     * Counts 200 ms ticks on a background thread and posts message 0 to MyHandler after each,
     * keeping view work on the main thread. Once ticks times 200 reach realLength, such as 50
     * ticks for 10 s, it saves on the UI thread with realLength as the duration and exits.
     * Clearing isRunning ends the loop instead. Either way, one more tick is posted and the field
     * is cleared in finally.
     */
    private void startTimeThread() {
        if (mProgressThread == null) {
            mProgressThread = new Thread() {
                public void run() {
                    super.run();
                    try {

                        mProgress = 0;
                        isRunning = true;
                        while (isRunning) {
                            mProgress++;
                            mHandler.obtainMessage(0).sendToTarget();
                            Thread.sleep(LISTENER_START);

                            // realLength is read on every tick, so a switch to long mode mid-take
                            // extends the same loop to 300 ticks.
                            if (mProgress * LISTENER_START >= realLength) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopRecordSave(realLength);
                                    }
                                });
                                break;
                            }
                        }
                        mProgress++;
                        mHandler.obtainMessage(0).sendToTarget();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Nulling the field lets the next take start a new thread.
                        mProgressThread = null;
                    }
                }
            };
            mProgressThread.start();
        } else {
            // A thread is already counting, so only its counter restarts, it is kept running, and
            // no second thread is started.
            mProgress = 0;
            isRunning = true;
        }
    }


    private void stopRecordSave(long dur) {
        // In long mode, while AlertDialogUtil's dialog is showing, nothing is stopped; the
        // duration is only stored in perdur for sendAutoRecord.
        if (realLength == MAX_LENGTH && AlertDialogUtil.alertDialog!=null &&AlertDialogUtil.alertDialog.isShowing()) {
            perdur=dur;

        }else {
            perdur = 0;
            // Otherwise the duration is kept for the result, the tick loop and the recording stop,
            // and a confirm dialog decides whether to send.
            mdur=dur;
            preebgtv.setBackgroundResource(R.mipmap.bg_movie_add_shoot);
            isRunning = false;
            stopRecording();
            isRecording = false;
            dialog = DialogUtil.showDialog(this, getString(R.string.tips), getString(R.string.send_video_or_not), getString(R.string.cancel), getString(R.string.sure), new SendClickListener());
            // Touching outside does not dismiss the dialog, so one of its two buttons must be
            // pressed.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Handles the confirm dialog: cancel finishes without a result, and save returns the path,
     * duration and size.
     */
    class SendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_btn_dialog_cancel:
                    dialog.dismiss();
                    finish();
                    break;
                case R.id.id_btn_dialog_save:
                    Intent intent = new Intent();
                    intent.putExtra(KEY_VIDEO_PATH, mTargetFile.getPath());
                    intent.putExtra(KEY_VIDEO_DURATION, mdur);
                    // Width is reported as the smaller side, matching the portrait orientation
                    // hint; a 640x480 recording returns width 480 and height 640.
                    if (previewHeight < previewWidth) {
                        intent.putExtra(KEY_VIDEO_WIDTH, previewHeight);
                        intent.putExtra(KEY_VIDEO_HEIGHT, previewWidth);
                    } else {
                        intent.putExtra(KEY_VIDEO_WIDTH, previewWidth);
                        intent.putExtra(KEY_VIDEO_HEIGHT, previewHeight);
                    }
                    setResult(RESULT_OK, intent);
                    dialog.dismiss();
                    finish();
                    break;
            }
        }
    }

    /**
     * 当主动调用取消录制时，不发送文件
     */
    public void cancleRecord() {
        // Acts only before long mode; once realLength is 60 s, this call does nothing.
        if (realLength < 1 * 60 * 1000) {
            isCancel = true;
            // The button's touch state is reset and the UI returns to its idle look before the
            // take is discarded.
            preebgtv.cancleTouche();
            mTvTip.setVisibility(View.GONE);
            backimg.setVisibility(View.VISIBLE);
            mLeftTip.setVisibility(View.GONE);
            mrightTip.setVisibility(View.GONE);
            mProgressBar.setCancel(false);
            mProgressBar.setVisibility(View.GONE);
            stopRecordUnSave();
        }
    }

    public void sendAutoRecord(){
        // Replays a save held back by stopRecordSave. With nothing held, perdur is 0 and nothing
        // happens.
        if (perdur > 0){
            stopRecordSave(perdur);
        }
    }
    /**
     * 当主动调用取消录制时，不发送文件
     */
    private void stopRecordUnSave() {
        // Resets for a fresh take: the loop stops, the counter clears and the limit returns to 10
        // s, so long mode ends here.
        isRunning = false;
        mProgress = 0;
        realLength = 10 * 1000l;
        stopRecording();
        isRecording = false;
        // The partial file is deleted and its path is then passed to
        // FilePathUtil.openOrCreateFile. Failures there are only printed.
        if (mTargetFile != null && mTargetFile.exists()) {
            mTargetFile.delete();
            try {
                FilePathUtil.openOrCreateFile(mTargetFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the thread that created it, the UI thread here, and applies the tick count to the
     * views. Message 0 is the only kind it handles.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RecorderVideoActivity> mReference;
        private RecorderVideoActivity mActivity;

        public MyHandler(RecorderVideoActivity activity) {
            this.mReference = new WeakReference<RecorderVideoActivity>(activity);
            mActivity = mReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // minuteiv is hidden once 10 ticks (2 s) have passed since showtimes.
                    // showtimes is 0 for a normal take and the switch tick in long mode.
                    if (mActivity.mProgress - mActivity.showtimes >= 10) {
                        mActivity.minuteiv.setVisibility(View.GONE);
                    }
                    // The bar value is the whole tick count times seeklength; 25 ticks at 10 units
                    // give 250, half of a 500 px half width.
                    mActivity.mProgressBar.setProgress(mActivity.mProgress * seeklength);
                    break;
            }
        }
    }

}

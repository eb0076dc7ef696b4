/*
 * Records AMR-NB voice clips from the microphone into uniquely named files under the configured
 * audio directory, and reports progress and outcome through a RecorderStateListener. A caller
 * takes a fresh instance from getInstance and calls prepareAndStartRecord. It then ends with
 * stopRecord, which keeps the file and returns the duration, or with cancel, which deletes the
 * file. While recording, two Timers post to Handlers: one reports elapsed time about every second,
 * and the other samples amplitude every 100 ms to spot a microphone that returns the same value
 * every time. Static members separately play a short cue sound through a SoundPool, and run a test
 * recording (checkFirstStep) whose result, held in MIC_Usable, gates later calls to
 * prepareAndStartRecord.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.evvonex.im.R;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public class AudioTool {
    private static final String TAG = AudioTool.class.getSimpleName();

    /**
     * Limit in milliseconds (60,000), handed to setMaxDuration on both recorders and compared
     * against the measured duration in stopRecord to decide whether limitTime fires.
     */
    public static final int MAX_DURATIONS = 60 * 1000;

    private MediaRecorder mRecorder = null;
    private boolean isRecording = false;
    private String mCurrentFilePath;
    private boolean ready;
    /**
     * Guards writes to isRecording; it is created only in getInstance, the one way to obtain an
     * instance.
     */
    private ReentrantLock reentrantLock;

    /**
     * Number of amplitude samples collected by checkMicrophone before it judges the microphone;
     * vocAuthority holds them and vocNum counts them.
     */
    private final int checkVocNum = 10;
    private int[] vocAuthority = new int[checkVocNum];
    private int vocNum = 0;
    /**
     * Set to false when all collected samples are identical, and that value is what the listener
     * receives.
     */
    private boolean checkPermission = true;
    private Timer lenTimer, checkTimer;
    private Handler updateHandler, checkHandler;
    private TimerTask lenTimerTask;
    private TimerTask checkTimerTask;
    /**
     * elapsedRealtime at the moment recording started; both the periodic lengths and the final
     * duration are measured from it.
     */
    private long startTime = 0;
    /**
     * True when starting the recorder threw; cleared at the start of each prepareAndStartRecord.
     */
    private boolean hasException = false;

    private RecorderStateListener recorderStateListener;

    private AudioTool() {
    }

    /**
     * Returns a new, independent instance on every call rather than a shared one.
     */
    public static AudioTool getInstance(RecorderStateListener recoderStateListener) {
        AudioTool audioTool = new AudioTool();
        audioTool.recorderStateListener = recoderStateListener;
        audioTool.reentrantLock=new ReentrantLock();
        return audioTool;
    }

    public interface RecorderStateListener {
        void wellPrepared();

        void notifyUpdateCurrentLen(long millis);

        void checkPermission(boolean hasPermission);

        void stop(boolean cancel);

        void limitTime();

        void innerError(int what, int extra, String message);
    }


    public void setOnRecorderStateListener(RecorderStateListener listener) {
        recorderStateListener = listener;
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    public boolean isRecording() {
        return mRecorder != null && isRecording;
    }

    public boolean isException() {
        return hasException;
    }

    /**
     * If checkFirstStep has marked the microphone unusable, only checkPermission(false) is
     * reported and no file or recorder is created.
     */
    public void prepareAndStartRecord() {
        if (!MIC_Usable) {
            if (recorderStateListener != null) {
                recorderStateListener.checkPermission(false);
            }
            return;
        }
        hasException = false;
        try {
            // Kept false until the recorder has started, so getVoiceLevel returns 1 during setup
            // or after a failed start.
            ready = false;

            File dir = new File(ConfigApi.getAudioPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String name = generateFileName();
            File file = new File(dir, name);
            // The path is stored before starting so cancel can later delete the file by it.
            mCurrentFilePath = file.getAbsolutePath();
            try {
                startRecord(mCurrentFilePath);
            } catch (Exception e) {
                hasException = true;
                if (mRecorder != null) {
                    mRecorder.release();
                    mRecorder = null;
                }
                VrvLog.e(TAG, "录音时捕获到异常msg: " + e.getMessage());
                if (recorderStateListener != null) {
                    recorderStateListener.innerError(0, 0, e.getMessage());
                }
                return;
            }
            // Amplitude checking starts only after startRecord succeeded, because its timer task
            // reads mRecorder.
            checkMicrophone();
            ready = true;
            if (recorderStateListener != null) {
                recorderStateListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaRecorder requires this order: source, then format, then encoder and output, then
     * prepare before start; otherwise it throws IllegalStateException. isRecording turns true only
     * after start returns, so a failed start leaves it false.
     */
    private void startRecord(String filePath) throws IOException {
        mRecorder = new MediaRecorder();
        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                // A recorder error tears down the timers and recorder through stopRecord, then
                // passes the recorder's own codes to the listener.
                stopRecord();
                if (recorderStateListener != null) {
                    recorderStateListener.innerError(what, extra, "");
                }
            }
        });
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
            }
        });

        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setMaxDuration(AudioTool.MAX_DURATIONS);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(filePath);
        mRecorder.prepare();
        mRecorder.start();
        reentrantLock.lock();
        isRecording = true;
        reentrantLock.unlock();
        startTime = SystemClock.elapsedRealtime();
        sendCurrentLen();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so notifyUpdateCurrentLen runs
     * there. Every second the timer thread computes elapsed milliseconds and posts them with a
     * further 1000 ms delay. For example, a value of 3000 taken three seconds in is delivered
     * about four seconds in. Once isRecording is false, the task cancels its own timer.
     */
    private void sendCurrentLen() {
        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (recorderStateListener != null) {
                    if (AudioTool.MAX_DURATIONS < msg.what) {
                    }
                    recorderStateListener.notifyUpdateCurrentLen(msg.what);
                    VrvLog.i(TAG, "通知录音时长" + msg.what / 1000 + "'s");
                }
            }
        };
        lenTimer = new Timer();
        lenTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecording && updateHandler != null) {
                    Message message = Message.obtain();
                    // Elapsed milliseconds fit in an int here, since recordings stop near 60,000
                    // ms.
                    message.what = (int) (SystemClock.elapsedRealtime() - startTime);
                    updateHandler.sendMessageDelayed(message, 1000);
                } else {
                    lenTimer.cancel();
                }
            }
        };
        lenTimer.schedule(lenTimerTask, 0, 1000);
    }

    /**
     * Dropping pending messages stops a stale length from reaching the listener after recording
     * ends; nulling the fields makes a second call do nothing.
     */
    private void cancelUpdateLen() {
        if (lenTimerTask != null) {
            lenTimerTask.cancel();
            lenTimerTask = null;
        }
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
        }
        if (lenTimer != null) {
            lenTimer.cancel();
            lenTimer = null;
        }
    }

    // Samples the amplitude several times; identical values suggest the microphone is not really recording
    private void checkMicrophone() {
        // The first ten messages fill vocAuthority, and the eleventh triggers the judgement. The
        // set keeps only distinct amplitudes, so size 1 means all ten were equal, for example ten
        // zeros.
        final HashSet<Integer> set = new HashSet<>();
        checkHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (vocNum >= checkVocNum) {
                    for (int i = 0; i < vocNum; i++) {
                        VrvLog.i(TAG, "i: " + vocAuthority[i]);
                        set.add(vocAuthority[i]);
                    }

                    if (set.size() == 1) {
                        // The buffer and count are reset only when a problem was found.
                        vocNum = 0;
                        vocAuthority = new int[checkVocNum];
                        checkPermission = false;
                        if (recorderStateListener != null) {
                            VrvLog.i(TAG, "通知录音权限存在问题！");
                            recorderStateListener.checkPermission(checkPermission);
                        }
                    }
                    // Sampling stops after one judgement whether or not a problem was found.
                    cancelCheckMIC();
                } else {
                    vocAuthority[vocNum] = msg.arg1;
                    vocNum++;
                }
            }
        };
        checkTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread every 100 ms; the null checks skip sampling once
                // cancelCheckMIC or stopRecord has cleared these fields.
                if (checkHandler != null && mRecorder != null) {
                    Message message = Message.obtain();
                    message.arg1 = mRecorder.getMaxAmplitude();
                    try {
                        checkHandler.sendMessageDelayed(message, 100);
                    } catch (Exception e) {
                        recorderStateListener.innerError(0, 0, "检测录音振幅时发生异常");
                    }
                }
            }
        };
        checkTimer = new Timer();
        // A 0 ms start and a 100 ms period give about ten samples per second, so the judgement
        // arrives after roughly a second.
        checkTimer.schedule(checkTimerTask, 0, 100);
    }

    private void cancelCheckMIC() {
        if (checkTimerTask != null) {
            checkTimerTask.cancel();
            checkTimerTask = null;
        }
        if (checkHandler != null) {
            checkHandler.removeCallbacksAndMessages(null);
            checkHandler = null;
        }
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * Timers are cancelled and stop(false) is sent before isRecording is checked, so calling this
     * while not recording notifies the listener and then throws IllegalStateException. A stop or
     * release failure is reported as innerError(Integer.MAX_VALUE, 0, ""), and finally clears the
     * recorder and flag either way. The file stays at getCurrentFilePath.
     */
    public long stopRecord() {
        cancelUpdateLen();
        cancelCheckMIC();
        if (recorderStateListener != null) {
            recorderStateListener.stop(false);
        }
        if (!isRecording) {
            throw new IllegalStateException("未开始录音就调用stop？？？");
        }

        try {
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            if (recorderStateListener != null) {
                recorderStateListener.innerError(Integer.MAX_VALUE, 0, "");
            }
        } finally {
            mRecorder = null;
            reentrantLock.lock();
            isRecording = false;
            reentrantLock.unlock();
        }
        // For example, a start at 10,000 ms and a stop at 72,500 ms give 62,500, which exceeds
        // 60,000 and triggers limitTime.
        long duration = SystemClock.elapsedRealtime() - startTime;
        VrvLog.i(TAG, "录音结束时长：" + duration / 1000 + "s");
        recorderStateListener.notifyUpdateCurrentLen(duration);
        if (duration > AudioTool.MAX_DURATIONS) {
            recorderStateListener.limitTime();
        }
        return duration;
    }

    private static String generateFileName() {
        // A random UUID gives each recording its own name, so earlier files are not overwritten.
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * Scales the peak amplitude (0 to 32767) into 1..maxLevel. For example, with maxLevel 7,
     * amplitude 16384 gives 16384*7/32768 = 3, plus 1 = 4, and 32767 gives 6 + 1 = 7. It returns 1
     * when the recorder is not ready or reading the amplitude throws.
     */
    public int getVoiceLevel(int maxLevel) {
        if (ready) {
            try {
                return (mRecorder.getMaxAmplitude()) * maxLevel / 0x8000 + 1;
            } catch (Exception e) {
            }
        }
        return 1;
    }

    private void release() {
        // A recorder that failed to start was already released and dropped.
        if (mRecorder == null) {
            return;
        }
        // stop throws IllegalStateException if the recorder is not in a recording state; that is
        // reported, and finally still resets, releases and clears the flag.
        try {
            mRecorder.stop();
        } catch (IllegalStateException e) {
            if (recorderStateListener != null) {
                recorderStateListener.innerError(0, 0, e.getMessage());
            }
        } finally {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            reentrantLock.lock();
            isRecording = false;
            reentrantLock.unlock();
        }
    }

    /**
     * Unlike stopRecord, this does not throw when nothing is recording. After the file is deleted,
     * getCurrentFilePath returns null.
     */
    public void cancel() {
        cancelUpdateLen();
        cancelCheckMIC();
        if (recorderStateListener != null) {
            recorderStateListener.stop(true);
        }
        release();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            file.delete();
            mCurrentFilePath = null;
        }
    }


    /**
     * Static cue-sound state shared by all instances: key 1 maps to the loaded sound ID, and
     * streamID holds the last played stream for stopAudio.
     */
    private static SoundPool soundPool;
    private static HashMap<Integer, Integer> hashMap = new HashMap<>();
    private static int streamID;

    /**
     * Any earlier pool is released before a new one with a single stream is created, so repeated
     * calls do not leak pools.
     */
    public static void preparePlayer(Context context) {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        hashMap.put(1, soundPool.load(context, R.raw.di, 1));
    }

    /**
     * Throws if preparePlayer was never called or stopAudio has since run. Otherwise it plays once
     * at full volume on both channels at normal rate.
     */
    public static void playAudio() {
        if (soundPool == null || hashMap.size() == 0) {
            throw new UnsupportedOperationException("相关变量未初始化");
        } else {
            streamID = soundPool.play(hashMap.get(1), 1, 1, 0, 0, 1);
        }
    }

    /**
     * Clearing the map and pool means playAudio throws until preparePlayer is called again.
     */
    public static void stopAudio() {
        if (soundPool != null) {
            if (hashMap.size() != 0) {
                soundPool.stop(streamID);
            }
            soundPool.release();
            soundPool = null;
        }
        hashMap.clear();
    }


    /**
     * Static, so one test result gates recording on every instance; it starts as true.
     */
    private static boolean MIC_Usable = true;

    private static File micCheckFile;
    private static MediaRecorder micCheckRecorder;

    // Records a short test file and, after the given delay, checks whether it contains audio data
    public static void checkFirstStep(long time) {
        // Reset to true at the start so only this test's outcome counts. The delayed message is
        // posted before setup, and the handler acts only if micCheckRecorder is still set, so a
        // failed setup leaves the flag false.
        MIC_Usable = true;
        try {
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (micCheckRecorder != null) {
                        micCheckRecorder.reset();
                        micCheckRecorder.release();
                        micCheckRecorder = null;

                        if (micCheckFile != null) {
                            // The microphone counts as usable only if the test file holds more
                            // than 6 bytes; the file is then deleted either way.
                            MIC_Usable = isCorrectAudioFile(micCheckFile.getAbsolutePath());

                            if (micCheckFile.exists()) {
                                micCheckFile.delete();
                            }
                            micCheckFile = null;
                        }
                    }
                }
            };

            Message message = Message.obtain();
            // handleMessage never reads msg.what; only the delivery time matters.
            message.what = Integer.MAX_VALUE;
            handler.sendMessageDelayed(message, time);

            String fileName = generateFileName();
            // The directory is not created here, unlike in prepareAndStartRecord.
            File dir = new File(ConfigApi.getAudioPath());
            micCheckFile = new File(dir, fileName);

            micCheckRecorder = new MediaRecorder();
            micCheckRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            micCheckRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            micCheckRecorder.setMaxDuration(AudioTool.MAX_DURATIONS);
            micCheckRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            micCheckRecorder.setOutputFile(micCheckFile.getAbsolutePath());
            micCheckRecorder.prepare();
            micCheckRecorder.start();
        } catch (Exception e) {
            // Any setup exception marks the microphone unusable. Cleanup swallows its own errors
            // so the test file is still removed.
            MIC_Usable = false;
            if (micCheckRecorder != null) {
                try {
                    micCheckRecorder.stop();
                    micCheckRecorder.release();
                } catch (Exception e1) {
                } finally {
                    micCheckRecorder = null;
                }
            }
            if (micCheckFile != null) {
                MIC_Usable = false;
                if (micCheckFile.exists()) {
                    micCheckFile.delete();
                }
                micCheckFile = null;
            }
        }
    }

    /**
     * Returns true only when the path exists, is a regular file, and available() reports more than
     * 6 bytes. Missing paths, directories, small files and read errors all give false.
     */
    public static boolean isCorrectAudioFile(String audioPath) {
        if (SDKFileUtils.isExist(audioPath)) {
            File file = new File(audioPath);
            if (file.isFile()) {
                try (FileInputStream audioStream = new FileInputStream(audioPath)) {
                    long fileLength = audioStream.available();
                    if (fileLength > 6) {
                        return true;
                    }
                } catch (IOException e) {
                    VrvLog.e(TAG, "AMR文件校验时出现异常");
                }
            }
            return false;
        } else {
            return false;
        }
    }
}

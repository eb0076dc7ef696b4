/*
 * Records microphone audio as AMR narrowband into a new timestamped file under the save folder,
 * using one shared instance. prepareAndStartRecord opens the recorder and reports success or
 * failure to the listener. getVoiceLevel samples the recorder while it runs. release stops it and
 * keeps the file; cancel also deletes the file. After release the path stays readable until cancel
 * clears it.
 */
package com.evvonex.im.utils;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records one voice message at a time into a new file of the app's save folder.
 */
public class AudioUtils {
    private static AudioUtils instance;
    private MediaRecorder recorder;
    private String currentFilePath;
    private AudioStateListener listener;

    public interface AudioStateListener {
        /** The recorder runs. */
        void wellPrepared();

        void checkPermission(boolean checkPermission);
    }

    public static synchronized AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        this.listener = listener;
    }

    public void prepareAndStartRecord() {
        File dir = new File(FileUtils.getSaveFilePath());
        dir.mkdirs();
        // Each call gets a new name, so a later recording does not overwrite an earlier file.
        currentFilePath = new File(dir, "audio_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.checkPermission(true);
                listener.wellPrepared();
            }
        } catch (Exception e) {
            // Any setup failure frees the recorder and reports checkPermission(false). The path
            // stays set, so cancel can still remove the file.
            release();
            if (listener != null) {
                listener.checkPermission(false);
            }
        }
    }

    /**
     * The voice level now, from 1 to maxLevel.
     */
    public int getVoiceLevel(int maxLevel) {
        if (recorder != null) {
            try {
                // getMaxAmplitude gives 0 to 32767, so the result runs from 1 to maxLevel: with
                // maxLevel 7 and amplitude 16384, 7*16384/32768 is 3, giving 4.
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    /**
     * Stops recording and keeps the file.
     */
    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // stopped before any sound was recorded: the file stays empty
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Stops recording and deletes the file.
     */
    public void cancel() {
        // The recorder is stopped and freed before its file is deleted.
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}

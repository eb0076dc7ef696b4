/*
 * Keeps one static MediaRecorder that records the microphone as AMR-NB to a file path. startRecord
 * always builds a new recorder and stopRecord tears it down; the static fields carry the state
 * between them, so only one recording exists at a time.
 */
package com.evvonex.im.utils;

import android.media.MediaRecorder;
import android.os.SystemClock;

public class RecorderUtils {
    private static final String TAG = RecorderUtils.class.getSimpleName();
    private static MediaRecorder mRecorder = null;
    private static boolean isRecording = false;
 private static long startTime;

    /**
     * The source, format, encoder and output file are set in the order MediaRecorder requires
     * before prepare. Recording ends itself after 60000 ms, and an error triggers stopRecord.
     */
    public static void initRecorder(String path) {
        mRecorder = new MediaRecorder();
 mRecorder.setMaxDuration(60000);
 mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
 @Override
 public void onError(MediaRecorder mr, int what, int extra) {
 RecorderUtils.stopRecord();
 }
 });
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {

 @Override
 public void onInfo(MediaRecorder mr, int what, int extra) {
 }
 });
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(path);

    }

    /**
     * Any earlier recorder is released first. If prepare or start fails, the new recorder is
     * released, the exception is rethrown, and isRecording stays false.
     */
    public static void startRecord(String path) throws Exception {
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
                isRecording = false;
            }
            initRecorder(path);
            try {
                mRecorder.prepare();
                mRecorder.start();
            } catch (Exception e) {
                mRecorder.release();
                mRecorder = null;
                throw e;
            }
            isRecording = true;
           startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the milliseconds since startRecord, for example 3500 for a start at 1000 and a stop
     * at 4500. It returns 0 when not recording or when stop failed; the failure path retries stop
     * and release after 100 ms pauses and swallows their errors.
     */
    public static long stopRecord() {
        if (isRecording) {
             try {
                 mRecorder.stop();
                 mRecorder.reset();
                 mRecorder.release();
                 mRecorder = null;
                 isRecording = false;
                return (SystemClock.elapsedRealtime() - startTime);
             } catch (Exception e) {
                 isRecording = false;
                 try {
                      Thread.sleep(100);
                 } catch (InterruptedException e1) {
                 }
                 try {
                      mRecorder.stop();
                 } catch (Exception e1) {
                 }
                try {
                     Thread.sleep(100);
                 } catch (InterruptedException e1) {
                 }
                 try {
                     mRecorder.reset();
                     mRecorder.release();
                     mRecorder = null;
                 } catch (Exception e1) {
 }
 }
 }
       return 0;
    }

    public static boolean isRecording() {
        return mRecorder == null? false : isRecording;
    }

    /**
     * Returns 0 instead of touching the recorder while not recording.
     */
    public static float getMaxAmplitude() {
        return isRecording ? mRecorder.getMaxAmplitude() : 0;
    }
}

/*
 * Runs a background thread that keeps pulling responses from an IMClient until a pull returns
 * false or throws. After start, run calls onResponse, which loops on getResponse while the shared
 * volatile running flag is true. Calling setRunning(false) from another thread ends the loop
 * before its next pull.
 */
package com.evvonex.imsdk.core;

import com.evvonex.imsdk.util.VIMLog;

import vrv.imsdk.api.VimService;

public class ResponseTask extends Thread {
    private static final String TAG = ResponseTask.class.getSimpleName();

    private VimService.IMClient imClient = null;
    /**
     * Volatile so that a setRunning call from another thread is seen by the loop at its next
     * check.
     */
    private volatile boolean running = true;

    public ResponseTask(VimService.IMClient imClient) {
        super();
        // A null client leaves the field null, so getResponse returns false at once and the loop
        // exits after one pass.
        if (imClient != null)
            this.imClient = imClient;
    }

    @Override
    public void run() {
        super.run();
        VIMLog.i(TAG, "task doInBackGround");
        onResponse();
    }

    private void onResponse() {
        VIMLog.i(TAG, "onResponse start");
        while (running) {
            boolean getData = getResponse();
            // A false result also clears running, so the flag reads false once the loop has ended.
            if (!getData) {
                running = false;
                break;
            }
        }
        VIMLog.i(TAG, "onResponse finish");
    }

    private boolean getResponse() {
        try {
            if (imClient != null) {
                return imClient.getReponse();
            }
        } catch (Exception e) {
            e.printStackTrace();
            VIMLog.e(TAG, "getResponse Exception:" + e.toString());
        }
        return false;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * 取消Response线程
     */
    public void cancel() {
        try {
            interrupt();
        } catch (Exception e) {
            VIMLog.e(TAG, "Exception:" + e.toString());
        }
        VIMLog.i(TAG, "response cancel:" + this.isInterrupted());
    }
}

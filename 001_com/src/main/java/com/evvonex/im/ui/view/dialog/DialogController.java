package com.evvonex.im.ui.view.dialog;

import android.view.View;

import com.evvonex.im.listener.OnTaskCallbackListener;

/**
 * What the voice recorder tells the dialog that shows the recording.
 */
public interface DialogController {

    void showRecordingDialog();

    void recording();

    void wantToCancel();

    void autoSend();

    /**
     * The recording is too short: said for a moment, then done is called.
     */
    void tooShort(View anchor, OnTaskCallbackListener done);

    void updateVoiceLevel(int level);

    /**
     * @param seconds seconds recorded so far
     */
    void setCurrentSaveTime(int seconds);

    boolean isShowing();

    void dimissDialog();

    /**
     * What the dialog tells the recorder.
     */
    interface OnDialogControllerListener {
        void send();

        void cancel();

        /** The dialog was closed by the user. */
        void dimiss();
    }
}

/*
 * Shows a plain dialog with one line of text that the recording screen updates while a voice
 * message is recorded. Each state method stores its text through show. The level and seconds
 * setters redraw using the stored text, so the line always joins the last state, the seconds and a
 * level bar. Until showRecordingDialog opens the dialog, calls only store values. dimissDialog
 * closes it and clears the counters for the next recording.
 */
package com.evvonex.im.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.listener.OnTaskCallbackListener;
import com.evvonex.im.ui.view.dialog.DialogController;

/**
 * The dialog over the chat while a voice message is recorded: the state, the seconds and the
 * voice level.
 */
public class AudioDialogUtils implements DialogController {
    private Context context;
    private OnDialogControllerListener listener;
    private Dialog dialog;
    private TextView tvState;
    /**
     * Kept so updateVoiceLevel and setCurrentSaveTime can redraw without passing a new state text.
     */
    private String state = "";
    private int seconds;
    private int level;

    public AudioDialogUtils(Context context, OnDialogControllerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void showRecordingDialog() {
        dialog = new Dialog(context);
        tvState = new TextView(context);
        dialog.setContentView(tvState);
        // Cancelling, as with the back key, is reported to the listener so the recording side can
        // react.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                listener.dimiss();
            }
        });
        dialog.show();
        recording();
    }

    @Override
    public void recording() {
        show(context.getString(R.string.str_recorder_recording));
    }

    @Override
    public void wantToCancel() {
        show(context.getString(R.string.audio_want_cancel));
    }

    @Override
    public void autoSend() {
        show(context.getString(R.string.audio_auto_send));
    }

    @Override
    public void tooShort(View anchor, final OnTaskCallbackListener done) {
        if (!isShowing()) {
            showRecordingDialog();
        }
        show(context.getString(R.string.time_shote));
        // The dialog stays open here; after one second the callback decides what follows.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                done.callback(null);
            }
        }, 1000);
    }

    @Override
    public void updateVoiceLevel(int level) {
        this.level = level;
        show(state);
    }

    @Override
    public void setCurrentSaveTime(int seconds) {
        this.seconds = seconds;
        show(state);
    }

    private void show(String state) {
        this.state = state;
        if (tvState != null) {
            // With state "Recording", 5 seconds and level 3, this gives Recording 5" |||: level
            // NUL chars, each turned into a bar.
            tvState.setText(state + " " + seconds + "\" " + new String(new char[level]).replace('\0', '|'));
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dimissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            tvState = null;
            // state is not cleared here; the next showRecordingDialog sets it again through
            // recording().
            seconds = 0;
            level = 0;
        }
    }
}

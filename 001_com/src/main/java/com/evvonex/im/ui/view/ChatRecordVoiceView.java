package com.evvonex.im.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.utils.ChatMsgUtil;

import java.io.File;

/**
 * The voice panel of the chat keyboard: holding its button records, and letting go sends the
 * recording to the chat. While the finger is down the screen above the panel is shaded (the
 * listener draws the shade).
 */
public class ChatRecordVoiceView extends FrameLayout {

    public interface ShadeListener {
        void notifyShade(boolean isShadeAdded, int shadeHeight);

        void addErrorDialog(String title, String errorStr);
    }

    private ShadeListener shadeListener;

    public ChatRecordVoiceView(final Context context, final long targetID) {
        super(context);
        AudioRecorderButton button = new AudioRecorderButton(context);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onShouldStop(String filePath) {
                send(context, targetID, filePath);
            }

            @Override
            public void onFinish(float seconds, String filePath) {
                // A negative length is a recording dropped at the time limit.
                if (seconds >= 0) {
                    send(context, targetID, filePath);
                }
            }
        });
        button.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (shadeListener != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        shadeListener.notifyShade(true, location[1]);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        shadeListener.notifyShade(false, 0);
                    }
                }
                return false;
            }
        });
    }

    public void setOnShadeListener(ShadeListener shadeListener) {
        this.shadeListener = shadeListener;
    }

    /** Sends the file, with its length in milliseconds as the player reads it. */
    private static void send(Context context, long targetID, String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, Uri.parse(filePath));
        if (player != null) {
            int playTime = player.getDuration();
            player.release();
            ChatMsgUtil.sendAudio(targetID, filePath, playTime, new RequestCallBack(true) {
                @Override
                public void handleSuccess(Object o, Object o2, Object o3) {
                }
            });
        }
    }
}

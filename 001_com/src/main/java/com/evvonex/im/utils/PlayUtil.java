package com.evvonex.im.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Plays one voice message at a time. The handler of the message playing is told 2001 when it
 * starts, 2002 then 2004 when it ends, 2003 when it is stopped and 2005 when it cannot play.
 */
public class PlayUtil {

    public static boolean isPlaying;
    private static MediaPlayer mediaPlayer;
    private static Handler playHandler;
    private static long currentMsgID;

    public static long getCurrentMsgID() {
        return currentMsgID;
    }

    /**
     * Stops what plays, then plays path for the message msgID.
     */
    public static void play(Context context, long msgID, String path, final Handler handler) {
        stopMedia();
        currentMsgID = msgID;
        playHandler = handler;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                    handler.sendEmptyMessage(2002);
                    handler.sendEmptyMessage(2004);
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
            handler.sendEmptyMessage(2001);
        } catch (Exception e) {
            release();
            handler.sendEmptyMessage(2005);
        }
    }

    public static void stopMedia() {
        stopMedia(true);
    }

    /**
     * @param notify the handler of the message playing is told it stopped
     */
    public static void stopMedia(boolean notify) {
        Handler handler = playHandler;
        boolean wasPlaying = mediaPlayer != null;
        if (wasPlaying) {
            mediaPlayer.stop();
        }
        release();
        if (notify && wasPlaying && handler != null) {
            handler.sendEmptyMessage(2003);
        }
    }

    /**
     * Stops without going on to the next voice message.
     */
    public static void stopMediaNoNext() {
        stopMedia(true);
    }

    private static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playHandler = null;
        isPlaying = false;
        currentMsgID = 0;
    }
}

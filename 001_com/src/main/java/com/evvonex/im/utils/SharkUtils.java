/*
 * Plays attention alerts: a vibration pattern after a one-second delay, and the default
 * notification sound looped for a given time. The singleton keeps the context of the first
 * getInstance call. voiceDevice saves the ringer mode into a static field and lifts silent or
 * vibrate mode to normal. ring then copies that saved mode and plays on a new thread, restoring
 * silent or vibrate and releasing the player once the time has passed.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;

public class SharkUtils {

    /**
     * 震动的次数
     */
    public static final int SHARK_TIME = 5;
    /**
     * 响铃的时间
     */
    public static final int VOICE_TIME = 5000;
    /**
     * Ringer mode seen at the start of the latest voiceDevice call.
     */
    private static int ringerMode;
    private Context context;
    /**
     * volatile so the double-checked lock in getInstance hands out a fully built object.
     */
    private static volatile SharkUtils instance;

    private SharkUtils(Context context) {
        this.context = context;
    }

    public static SharkUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SharkUtils.class) {
                if (instance == null) {
                    instance = new SharkUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * android设备震动
     *
     * @param times 震动的次数
     */
    public void sharkDevice(final int times) {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern alternates a 100 ms pause and a 400 ms vibration, starting with the
                // pause. A times of 5 gives 20 entries, which is ten 400 ms pulses, and a times of
                // 0 or less gives one pulse. Repeat index -1 plays the pattern once.
                int countTime = times > 0 ? times * 4 : 2;
                long[] pattern = new long[countTime];
                for (int i = 0; i < countTime; i += 2) {
                    pattern[i] = 100;
                }
                for (int i = 1; i < countTime; i += 2) {
                    pattern[i] = 400;
                }
                vibrator.vibrate(pattern, -1);
            }
        }, 1000);
    }

    /**
     * android设备响铃
     */
    public void voiceDevice(final long time) {
        final MediaPlayer player = new MediaPlayer();
        final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ringerMode = audio.getRingerMode();
        // A mode value other than these three leaves the switch without ringing.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                audio.setStreamVolume(AudioManager.STREAM_RING, 100, 0);
                try {
                    ring(player, audio, time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                audio.setStreamVolume(AudioManager.STREAM_RING, 100, 0);
                try {
                    ring(player, audio, time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                try {
                    ring(player, audio, time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 用mediaPlayer播放long时间的铃声
     */
    private void ring(final MediaPlayer player, final AudioManager audio, final long time) throws Exception {
        // Copied now because ringerMode is static and may be overwritten by another voiceDevice
        // call before this thread finishes.
        final int savedMode = ringerMode;
        new Thread() {
            @Override
            public void run() {
                try {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    player.setDataSource(context, uri);
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int volume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                    // With the notification stream muted nothing plays, but the thread still
                    // sleeps for time ms before restoring the mode.
                    if (volume != 0) {
                        player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        player.setLooping(true); // 设置是否循环
                        player.prepare();
                        player.start();
                    }
                    // time is in milliseconds; the looping sound stops only when release runs in
                    // finally.
                    sleep(time);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    //重置成原来的状态
                    switch (savedMode) {
                        case AudioManager.RINGER_MODE_SILENT:
                            audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                            break;
                        // A normal starting mode was never changed, so nothing is restored.
                        default:
                            break;
                    }
                    player.release();
                }

            }
        }.start();
    }
}

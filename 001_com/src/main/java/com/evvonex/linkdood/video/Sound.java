/*
 * Plays call sounds. An outgoing call loops a bundled ring through a SoundPool on the voice-call
 * stream, with the audio mode set to communication and the speaker off. An incoming call plays the
 * device's default ringtone instead. hungUp plays a bundled sound once on the music stream with
 * the speaker on. releaseRingTone puts audio back to normal mode with the speaker on, then stops
 * and frees whatever is playing. SoundPool playback starts only from the load-complete listener,
 * because a sample cannot play before it has loaded.
 */
package com.evvonex.linkdood.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;

/**
 * describe :播放铃声
 */
public class Sound {
    // 播放铃声
    private SoundPool soundPool;
    /**
     * Sample id returned by load, used to play; hungUp overwrites it with the hang-up sample.
     */
    private int newCall;// 新呼叫
    /**
     * Starts at 100 and then holds the stream id returned by the most recent play call.
     */
    private int soundID;
    private Context context;
    private boolean isRequest;
    private Ringtone ringtone;
    private AudioManager audioManager;

    public Sound(boolean isRequest, Context context) {
        this.soundID = 100;
        this.isRequest = isRequest;
        this.context = context;
    }

    public void start() {
        if (isRequest) {
            // The pool allows at most two streams at once.
            soundPool = new SoundPool(2, AudioManager.STREAM_VOICE_CALL, 0);
            newCall = soundPool.load(context, R.raw.ring_newcall, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    setAudioMode(false);
                    // Full volume on both channels, priority 1, loop -1 so the ring repeats until
                    // stopped, normal rate.
                    soundID = soundPool.play(newCall, 1, 1, 1, -1, 1);
                }
            });
        } else {
            // The default ringtone lookup can come back empty, so the ringtone is played only when
            // one was found.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null)
                ringtone.play();
        }
    }

    public void releaseRingTone(){
        // Normal mode and speaker are restored first, even when nothing was playing.
        setAudioMode(true);
        if (soundPool != null) {
            soundPool.stop(newCall);
            soundPool.release();
            // Clearing the field means a second release skips the pool instead of touching a
            // released one.
            soundPool = null;
        }
        if (ringtone != null){
            ringtone.stop();
        }
    }

    public void hungUp(){
        // Each call builds a new pool; loop 0 on play means the hang-up sound plays once.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC , 0);
        newCall = soundPool.load(context, R.raw.hung_up , 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                setAudioMode(true);
                soundID = soundPool.play(newCall, 1, 1, 1, 0, 1);
            }
        });
    }

    /**
     * 听筒模式或扬声器
     *
     * @param spk true为正常模式并打开扬声器
     */
    private void setAudioMode(boolean spk) {
        // Any exception from the audio service is swallowed, so a failed mode change never stops
        // the sound itself.
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (spk) {
                // 正常模式
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                // 通话模式
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            // 免提
            audioManager.setSpeakerphoneOn(spk);
        } catch (Exception e) {

        }
    }
}

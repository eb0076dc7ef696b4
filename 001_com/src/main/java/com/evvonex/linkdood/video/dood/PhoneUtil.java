/*
 * Reads the audio mode from AudioManager to tell whether the device is ringing or in a phone call.
 */
package com.evvonex.linkdood.video.dood;

import android.content.Context;
import android.media.AudioManager;

public class PhoneUtil {
    /**
     * True while a phone call rings or runs.
     */
    public static boolean phoneIsInUse(Context context) {
        int mode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE;
    }
}

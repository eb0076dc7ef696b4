/*
 * Toggles audio settings directly through AudioManager by reading each current value and writing
 * its opposite: the speakerphone, after forcing communication mode, and microphone mute.
 */
package com.norrodor;

import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {

	/**
	 * 切换为扬声器/切换为听筒
	 */
	public static void toggleSpeaker(Context context) {

		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Reads the live system state, so repeated calls alternate.
        am.setSpeakerphoneOn(!am.isSpeakerphoneOn());
	}

	/**
	 * 静音
	 */
	public static void setSilent(Context paramContext) {

		AudioManager mAudioManager = (AudioManager) paramContext.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setMicrophoneMute(!mAudioManager.isMicrophoneMute());
	}
}

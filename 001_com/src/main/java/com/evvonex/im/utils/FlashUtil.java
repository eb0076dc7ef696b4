/*
 * Alerts the user to a message by blinking the camera torch and playing the default notification
 * sound. Blinking runs on a dedicated handler thread, where two runnables that repost themselves
 * alternate and share the static camera and times fields. close() ends a sequence by removing both
 * runnables and releasing the camera. voiceDevice stores the ringer mode and forces normal mode
 * when needed, and ring restores that mode from its own thread after playback.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.ChatMessage;

public class FlashUtil {

	private static int ringerMode = 0;// 静音状态
	/**
	 * Shared by flashOpen, flashClose and close; opened on demand and set back to null by close,
	 * so the next sequence opens it again.
	 */
	private static Camera camera = null;
	private static Camera.Parameters parameters = null;

	/**
	 * 查看消息是否与自己相关且包含闪光标记
	 */
	public static boolean checkAboutMeFlash(ChatMessage cm) {
		if (cm == null || cm.getTaskBody() == null
				|| cm.getTaskBody().getBody() == null) {
			return false;
		}

		// True when the body contains "&:flash" and either the related users include the current
		// user or the recipient, or the message is addressed to the current user directly.
		if ((cm.getRelatedUsers() != null
				&& (cm.getRelatedUsers().contains(IMApp.getApp().getUserID()) || cm
						.getRelatedUsers().contains(cm.getToUserID())) && cm
				.getTaskBody().getBody().contains("&:flash"))
				|| (cm.getToUserID() == IMApp.getApp().getUserID() && cm
						.getTaskBody().getBody().contains("&:flash"))) {

			return true;
		} else {
			return false;
		}
	}

	// 剩余闪烁次数
	public static int times = 0;
	/**
	 * Each pass lights the torch for one second, turns it off, takes one from times and queues
	 * itself again; the pass that finds times at 0 calls close(). Because start() queues
	 * closeThread right after the first pass, the two alternate, so with times at 10 the torch
	 * lights ten times.
	 */
	static Runnable startThread = new Runnable() {
		@Override
		public void run() {
			if (times > 0) {
				flashOpen();
				try {
					Thread.sleep(1000);
					flashClose();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				times--;
				handler.post(startThread);
			} else {
				close();
			}
		}
	};

	/**
	 * Turns the torch off, waits 100 ms and queues itself again; the cycle ends only when close()
	 * removes it.
	 */
	static Runnable closeThread = new Runnable() {
		@Override
		public void run() {
			flashClose();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			handler.post(closeThread);
		}
	};

	// The passes sleep, so they run on a thread of their own, not on the caller's.
	static HandlerThread flashThread = new HandlerThread("FlashUtil");
	static {
		flashThread.start();
	}

	static Handler handler = new Handler(flashThread.getLooper()) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};

	/**
	 * 闪光灯启动激发
	 */
	public static void start() {
		close();
		times = 10;
		handler.post(startThread);
		handler.post(closeThread);
	}

	/**
	 * 关闭闪光灯方法
	 */
	public static synchronized void close() {
		// Synchronized with flashOpen and flashClose, so no pass reaches the camera while it is
		// being released.
		handler.removeCallbacks(startThread);
		handler.removeCallbacks(closeThread);
		flashClose();

		camera.stopPreview();
		camera.release();
		camera = null;
	}

	/**
	 * FlashLight Control
	 */
	private static synchronized void flashOpen() {
		if (camera == null) {
			// Camera.open() is static, so calling it through the null field opens the default
			// camera.
			camera = camera.open();
		}
		parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		camera.startPreview();
	}

	/**
	 * FlashLight Control
	 */
	private static synchronized void flashClose() {
		if (camera == null) {
			camera = camera.open();
		}
		parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}

	/**
	 * 设备发出声音的处理函数
	 */
	public static void voiceDevice(final long time) {

		final MediaPlayer player = new MediaPlayer();
		final AudioManager audio = (AudioManager) IMApp.getApp()
				.getSystemService(Context.AUDIO_SERVICE);

		ringerMode = audio.getRingerMode();

		// Silent and vibrate are both switched to normal, with the ring volume set to 100, before
		// playing; normal mode plays as it is.
		switch (ringerMode) {
		case AudioManager.RINGER_MODE_SILENT: // 1.静音模式下，先设置为正常模式，然后再设置一次音量
			audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			audio.setStreamVolume(AudioManager.STREAM_RING, 100, 0);
			try {
				ring(player, audio, time);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case AudioManager.RINGER_MODE_VIBRATE: // 1.震动模式下，先设置为正常模式，然后再设置一次音量
			audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			audio.setStreamVolume(AudioManager.STREAM_RING, 100, 0);
			try {
				ring(player, audio, time);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case AudioManager.RINGER_MODE_NORMAL: // 1.正常模式，直接响铃
			try {
				ring(player, audio, time);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Blocks the calling thread for 10 seconds, restores silent or vibrate mode from the latest
	 * voiceDevice call and resets the player; an interrupt skips both steps.
	 */
	public static void stopVoice(MediaPlayer player) {

		final AudioManager audio = (AudioManager) IMApp.getApp()
				.getSystemService(Context.AUDIO_SERVICE);
		try {
			Thread.sleep(10000);
			switch (ringerMode) {
			case AudioManager.RINGER_MODE_SILENT:// 1.静音模式
				audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:// 2.震动模式
				audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				break;
			}
			player.reset();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void ring(final MediaPlayer player, final AudioManager audio,
			final long time) throws Exception {
		// Copied now because ringerMode is static, and a later voiceDevice call could overwrite it
		// before this thread's finally block runs.
		final int savedMode = ringerMode;
		new Thread() {
			public void run() {
				try {
					Uri alert = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					player.setDataSource(IMApp.getApp(), alert);
					// A notification volume of 0 skips playback, but the wait and the mode restore
					// still happen.
					AudioManager mAudioManager = (AudioManager) IMApp.getApp()
							.getSystemService(Context.AUDIO_SERVICE);
					// 判断是否是静音模式
					if (mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
						player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
						player.setLooping(true);
						player.prepare();
						player.start();
					}
					// Runs whether or not playback started, so the ringer mode is restored either
					// way. The looping sound stops only at release().
					Thread.sleep(time);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Also runs when setDataSource or prepare throws; a call that began in normal
					// mode leaves the mode unchanged.
					switch (savedMode) {
					case AudioManager.RINGER_MODE_SILENT:// 1.静音模式
						audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
						break;
					case AudioManager.RINGER_MODE_VIBRATE:// 2.震动模式
						audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
						break;
					}
					player.release();
				}
			}
		}.start();
	}
}

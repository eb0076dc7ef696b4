/*
 * Static Java front end to a native media library that is loaded once, when the class initializes.
 * Init must run first: it stores the Context that ToggleSpeaker reuses, switches the audio system
 * to communication mode and then starts the native side. Most methods pass straight through to a
 * matching native function and return its integer result, and the transport methods identify a
 * transport by an integer id. Start and Stop only log and return -1. Speaker state is tracked on
 * the Java side instead of being read back from the system.
 */
package com.norrodor;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceView;

public class MediaEngine 
{
	/**
	 * Starts false and is flipped on each ToggleSpeaker call. It is never read back from
	 * AudioManager, so it reflects only the toggles made through this class.
	 */
	private static boolean bUseLoudspeaker = false;
	/**
	 * Set only by Init. ToggleSpeaker dereferences it, so calling ToggleSpeaker before Init throws
	 * NullPointerException.
	 */
	private static Context tx;

	public static int K_MEDIA_TYPE_NONE = 0;
    public static int K_MEDIA_TYPE_AUDIO = 1;
    public static int K_MEDIA_TYPE_VIDEO = 2;
    		
	static
	{
		// Runs on first use of the class. If the library cannot be found, UnsatisfiedLinkError is
		// thrown and the class fails to initialize.
		System.loadLibrary("ElfEngine");
	}
	
	public static int Init(Context context, String turnServerAddress)
	{
		tx = context;
		
		//设置通话模式
		AudioManager mAudioManager = (AudioManager)tx.getSystemService(Context.AUDIO_SERVICE);
		// Communication mode is set before the native engine starts, so audio is already routed
		// for a call when the engine begins.
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		
		return Init4Native(context, turnServerAddress);
	}
	
	public static int Release()
	{
		return Release4Native();
	}
	
	public static int Start(String strRemoteIP, int nRemotePort, int nLocalPort, SurfaceView svRemote, SurfaceView svLocal)
	{	
		// Only writes a log line and returns -1; no media is started. StartAudio and StartVideo do
		// the actual work.
		MediaEngine.OutputLog("MediaEngine", "MediaEngine::Start---Do Not Use This Function!");
		return -1;
	}
	
	public static int StartAudio(String strRemoteIP, int nRemotePort, int nLocalPort)
	{
		MediaEngine.OutputLog("MediaEngine", "MediaEngine::StartAudio---" + " Remote IP is " + strRemoteIP + " Remote Port is " + nRemotePort + " Local Port is " + nLocalPort);
		return StartAudio4Native(strRemoteIP, nRemotePort, nLocalPort);
	}
	
	public static int StartVideo(String strRemoteIP, int nRemotePort, int nLocalPort, SurfaceView svRemote, SurfaceView svLocal)
	{
		MediaEngine.OutputLog("MediaEngine", "MediaEngine::StartVideo---" + " Remote IP is " + strRemoteIP + " Remote Port is " + nRemotePort + " Local Port is " + nLocalPort);
		return StartVideo4Native(strRemoteIP, nRemotePort, nLocalPort, svRemote, svLocal);
	}
	
	public static int Stop()
	{
		// Likewise only logs and returns -1; StopAudio and StopVideo end the media.
		MediaEngine.OutputLog("MediaEngine", "MediaEngine::Stop---Do Not Use This Function!");
		return -1;
	}
	
	public static int StopAudio()
	{
		return StopAudio4Native();
	}
	
	public static int StopVideo()
	{
		return StopVideo4Native();
	}
	
	public static int ToggleCamera()
	{
		return ToggleCamera4Native();
	}
	
	public static int ToggleSpeaker()
	{
		// Flips the flag first and then applies it. From the initial false, the first call turns
		// the speakerphone on and returns 0, and the second call turns it off.
		bUseLoudspeaker = !bUseLoudspeaker;
		AudioManager mAudioManager = (AudioManager)tx.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setSpeakerphoneOn(bUseLoudspeaker);
		return 0;
	}
	
	/**
	 * Forwards to native code; the other transport methods take an integer nTransID to say which
	 * transport they act on.
	 */
	public static int CreateICETrans(int nTransType, int nCompCount)
	{
		return CreateICETrans4Native(nTransType, nCompCount);
	}
	
	public static int InitICETrans(int nTransID, int nRole)
	{
		return InitICETrans4Native(nTransID, nRole);
	}
	
	public static String GetTransInfo(int nTransID)
	{
		return GetTransInfo4Native(nTransID);
	}
	
	public static int SetRemoteInfo(int nTransID, String strRemoteInfo)
	{
		return SetRemoteInfo4Native(nTransID, strRemoteInfo);
	}
	
	public static int StartNegotiate(int nTransID)
	{
		return StartNegotiate4Native(nTransID);
	}
	
	public static int DestroyTrans(int nTransID)
	{
		return DestroyTrans4Native(nTransID);
	}
	
	public static int StartAudioWithTrans(int nTransID)
	{
		return StartAudioWithTrans4Native(nTransID);
	}
	
	public static int StartVideoWithTrans(int nTransID, SurfaceView svRemote, SurfaceView svLocal)
	{
		return StartVideoWithTrans4Native(nTransID, svRemote, svLocal);
	}
	
	public static int StopAudioWithTrans()
	{
		return StopAudioWithTrans4Native();
	}
	
	public static int StopVideoWithTrans()
	{
		return StopVideoWithTrans4Native();
	}
	
	public static int OpenLogFile(String strLogPath)
	{
		return OpenLogFile4Native(strLogPath);
	}
	
	public static int OutputLog(String strFlag, String strLog)
	{
		Log.d(strFlag, strLog);
		// Writes each line twice, first to logcat under strFlag and then to the native log, and
		// returns the native result.
		return OutputLog4Native(strLog);
	}
	
	private static native int    Init4Native(Context context, String turnServerAddress);
	private static native int    Release4Native();
	private static native int    Start4Native(String strRemoteIP, int nRemotePort, int nLocalPort, SurfaceView svRemote, SurfaceView svLocal);
	private static native int    StartAudio4Native(String strRemoteIP, int nRemotePort, int nLocalPort);
	private static native int    StartVideo4Native(String strRemoteIP, int nRemotePort, int nLocalPort, SurfaceView svRemote, SurfaceView svLocal);
	private static native int    Stop4Native();
	private static native int    StopAudio4Native();
	private static native int    StopVideo4Native();
	private static native int    EnumCamera4Native();
	private static native int    GetCurrentCamera4Native();
	private static native int    SetCamera4Native();
	private static native int    ToggleCamera4Native();
	private static native int    ToggleSpeaker4Native();
	
	private static native int    CreateICETrans4Native(int nTransType, int nCompCount);
	private static native int    InitICETrans4Native(int nTransID, int nRole);
	private static native String GetTransInfo4Native(int nTransID);
	private static native int    SetRemoteInfo4Native(int nTransID, String strRemoteInfo);
	private static native int    StartNegotiate4Native(int nTransID);
	private static native int    DestroyTrans4Native(int nTransID);
	
	private static native int    StartAudioWithTrans4Native(int nTransID);
	private static native int    StartVideoWithTrans4Native(int nTransID, SurfaceView svRemote, SurfaceView svLocal);
	private static native int    StopAudioWithTrans4Native();
	private static native int    StopVideoWithTrans4Native();
	
	private static native int    OpenLogFile4Native(String strLogPath);
	private static native int    OutputLog4Native(String strLog);
	
	public static native String SayHello(String strName);
}

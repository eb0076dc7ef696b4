/*
 * Receives the video library's callbacks and turns each one into an android.os.Message with a
 * fixed what code from 1 to 9. Each message is posted to a ProcessHandler, whose switch maps these
 * codes to its process methods. Callback arguments travel as follows: the peer's userId goes in
 * obj, and the video flag goes in arg1. Init must run after construction and before the first
 * callback, because until then processHandler is null.
 */
package video.service;

import android.content.Context;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.evvonex.videolib.IVideoSipLibCallback;

public class IVideoSipLibCallbackImpl extends 
		IVideoSipLibCallback.Stub {

	private static final String TAG = IVideoSipLibCallbackImpl.class.getSimpleName();
	private Context _context = null;
	private ProcessHandler processHandler = null;
	
	public IVideoSipLibCallbackImpl(Context context){
		_context = context;
	}
	
	/**
	 * Creates the handler on the context's main looper; without this call, every callback below
	 * fails when it calls sendMessage.
	 */
	public void Init(){
		processHandler = new ProcessHandler(_context);
	}
	
	@Override
	public IBinder asBinder() {
		return null;
	}

	@Override
	public void onRegisterResult(int status_code) throws RemoteException {
		// Only a 200 status is forwarded, as code 1 with the status in arg1; any other status is
		// dropped without notice.
		if(status_code == 200){
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = status_code ;

			processHandler.sendMessage(msg);
		}
	}

	@Override
	public void onReceiveCall(boolean videoCallEnabled,
			String userId) throws RemoteException {
		
		Log.v("CType", "videoCallEnabled = " + videoCallEnabled );

		Message msg = new Message();
		msg.what = 2;
		// The boolean is packed as 1 for true and 0 for false; process2 treats 1 as a video call
		// and 0 as an audio call.
		msg.arg1 = videoCallEnabled?1:0;
		msg.obj = userId;
		processHandler.sendMessage(msg);
	}

	@Override
	public void onUnavailable(String userId) throws RemoteException {
		
		Message msg = new Message();
		msg.what = 3;
		msg.obj = userId;
		processHandler.sendMessage(msg);
 
	}

	@Override
	public void onRing(String userId) throws RemoteException {
 
		Message msg = new Message();
		msg.what = 4;
		msg.obj = userId;
 		processHandler.sendMessage(msg);
	}

	@Override
	public void onAnswer(String userId) throws RemoteException {
 
		Message msg = new Message();
		msg.what = 5;
		msg.obj = userId;
		processHandler.sendMessage(msg);
	}

	@Override
	public void onNoAnswer(String userId) throws RemoteException {
 
		Message msg = new Message();
		msg.what = 6;
		msg.obj = userId;
		processHandler.sendMessage(msg);
	}

	@Override
	public void onCallCancelled(String userId) throws RemoteException {
 
		Message msg = new Message();
		msg.what = 7;
		msg.obj = userId;
		processHandler.sendMessage(msg);	
	}

	@Override
	public void onDecline(String userId) throws RemoteException {
		Message msg = new Message();
		msg.what = 8;
		msg.obj = userId;
		processHandler.sendMessage(msg);
	}

	@Override
	public void onCallClosed(String userId) throws RemoteException {
 		Message msg = new Message();
		msg.what = 9;
		msg.obj = userId;
		processHandler.sendMessage(msg);
	}
	

}

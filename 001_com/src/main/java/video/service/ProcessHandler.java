/*
 * Runs on the main thread and turns the numbered messages from IVideoSipLibCallbackImpl into call
 * actions in VideoManager. handleMessage dispatches codes 1 to 9 to the matching processN method
 * and ignores any other code. Most handlers show a long toast through
 * VideoManager.switchStateToast and then end the call, passing their own code to stopVideo or
 * stopRequest. Codes 1 and 4 arrive here but do nothing.
 */
package video.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.evvonex.videolib.CallInfo;

import video.VideoManager;

public class ProcessHandler extends Handler {
	
	private Context _context = null ; 
	
	public ProcessHandler(Context context) {
		
		// Binding to the main looper means handleMessage runs on the UI thread, even when the
		// binder callback was posted from another thread.
		super(context.getMainLooper());
		_context = context;
	}
	
	public void handleMessage(Message msg) {
		
		// The codes are those set by IVideoSipLibCallbackImpl: 2 incoming call, 3 unavailable, 5
		// answer, 6 no answer, 7 cancelled, 8 declined, 9 closed.
		switch (msg.what) {

			case 1:
				process1(msg);
				break;
			case 2:
				process2(msg);
				break;
			case 3:
				process3(msg);
				break;
			case 4:
				process4(msg);
				break;
			case 5:
				process5(msg);
				break;
			case 6:
				process6(msg);
				break;
			case 7:
				process7(msg);
				break;
			case 8:
				process8(msg);
				break;
			case 9:
				process9(msg);
				break;
			default:
				break;
	
			
		}
		
	}
	
	
	public void process1(Message msg){
		 
	}
	
	
	public void process2(Message msg){

		String userId = (String)msg.obj;

		Log.v("CType", "msg.what = " + msg.what +" *" );
		Log.v("CType", "msg.arg1 = " + msg.arg1 +" *" );
		Log.v("CType", "msg.obj = " + msg.obj +" *" );
		
		// arg1 is 1 for a video call and 0 otherwise; for example, onReceiveCall(false, id)
		// reaches the AUDIO branch.
		if(1 == msg.arg1){	 
			VideoManager.noticeReceive(userId,CallInfo.CallType.VIDEO,	_context);
		}else{	 
			VideoManager.noticeReceive(userId,CallInfo.CallType.AUDIO,	_context);
		}
	}
	

	
	public void process3(Message msg){
		
		VideoManager.switchStateToast(new Runnable() {
			public void run() {
				Toast.makeText(_context, "对方暂时无法接通，请稍后再试...", Toast.LENGTH_LONG).show();
		}});
		// If handup throws RemoteException, stopVideo is skipped, because both calls share one try
		// block.
		try {
			VideoManager.handup(  );
			// Passes the message code 3 so that VideoManager knows which event stopped the video.
			VideoManager.stopVideo(3);  
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	

	public void process4(Message msg){
		 		
	}
	
	
	/**
	 * The peer answered; the video starts without a toast.
	 */
	public void process5(Message msg){
		
		VideoManager.startVideo();
	}
	
	public void process6(Message msg){
		
		final String obj = (String) msg.obj;
		
		// A no-answer timeout shows a toast and nothing else, so unlike codes 3, 7, 8 and 9 it
		// does not stop the call here.
		VideoManager.switchStateToast(new Runnable() {
			public void run() {
				Toast.makeText(_context,"呼叫超时，对方没有及时处理...", Toast.LENGTH_LONG).show();
		}});
		
	}
	
	public void process7(Message msg){
		 
		final String obj = (String) msg.obj;
		
		VideoManager.switchStateToast(new Runnable() {
			public void run() {
				Toast.makeText(_context,"对方取消了呼叫请求...", Toast.LENGTH_LONG).show();
		}});
		 
		// 停止呼叫
		VideoManager.stopRequest(7);
	}
	
	public void process8(Message msg){
		final String obj = (String) msg.obj;
		VideoManager.switchStateToast(new Runnable() {
			public void run() {
				Toast.makeText(_context,"对方拒绝了呼叫请求...", Toast.LENGTH_LONG).show();
		}});
		// Code 8 is handed to stopVideo; code 7 above calls stopRequest instead.
		VideoManager.stopVideo(8);
		
	}
	
	 
	public void process9(Message msg){
		final String obj = (String) msg.obj;
		VideoManager.switchStateToast(new Runnable() {
			public void run() {
				Toast.makeText(_context,"通话已挂断", Toast.LENGTH_LONG).show();
		}});
		VideoManager.stopVideo(9);
		
	}
}

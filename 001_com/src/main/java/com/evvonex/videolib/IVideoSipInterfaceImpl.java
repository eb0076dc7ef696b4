/*
 * Links a SIP stack, eXosip, with the WebrtcClient singleton and a single UI callback to run audio
 * and video calls. Init has to run first: it creates the SIP stack and wires WebrtcClient to it,
 * with this object as the SIP listener. RegisterUser registers with the server and keeps the
 * server address, and Call uses that address to build the callee's SIP URI. Incoming SIP events go
 * to WebrtcClient first and are then reported to the registered callback. The callback always
 * receives the stored remote user id, not the id passed with the event.
 */
package com.evvonex.videolib;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.evvonex.videolib.exsip.eXosip;
import com.evvonex.videolib.exsip.eXosipOnListener;
import com.evvonex.videolib.utils.Loger;

public  class IVideoSipInterfaceImpl extends IVideoSipInterface.Stub  implements eXosipOnListener{

	private RemoteCallbackList<IVideoSipLibCallback> mCallbacks = new RemoteCallbackList<IVideoSipLibCallback>();

	private IVideoSipLibCallback _videoSipCallback = null;
	private  eXosip esip=null;
	private WebrtcClient webrtcClient=null;
    private  Context _context=null;
	private String _localUserId;
	private String _remoteUserId;
	private String _server_addr;
	/**
	 * True only after this side places a call, and reset in onCallClosed; onDecline uses it to
	 * decide whether to tell the UI.
	 */
	private boolean _is_caller=false;

    @Override
    public void RegisterUser(RegisterInfo regInfo) throws RemoteException {
		esip.Init(regInfo.get_sip_server_addr(),regInfo.get_sip_server_port());
		_localUserId=regInfo.get_user_id();
		// For user id 1001 this builds "sip:1001@" followed by the server address.
		String sipId="sip:"+regInfo.get_user_id()+"@"+regInfo.get_sip_server_addr();
		esip.Register(sipId,regInfo.get_user_id(),regInfo.get_user_pwd());
		_server_addr=regInfo.get_sip_server_addr();
    }

    @Override
    public void Call(CallInfo callInfo) throws RemoteException {
		if(callInfo.getVideoView()==null){
			Loger.e("eXosipOnListener", "SurfaceView 为空, 呼叫失败");
       	 return;
       }
		// The remote id is kept so that later SIP events can report it to the UI.
		_remoteUserId=callInfo.getTargetId();
		this._is_caller=true;
		// Uses the address saved by RegisterUser, so RegisterUser has to run before Call.
		String targetSipId="sip:"+callInfo.getTargetId()+"@"+_server_addr;
		webrtcClient.setTargetSipId(targetSipId);
		boolean EnableVideo=false;
		if(callInfo.getCallType()==CallInfo.CallType.VIDEO){
			EnableVideo=true;
		}
		// The calling side sends the SDP offer. Answer sets this to false, so the answering side
		// waits for one.
		webrtcClient.setIsSendOffer(true);
		// webrtcClient is the same singleton that Init took from getInstance.
		WebrtcClient.getInstance().connectToRoom(callInfo.getVideoView(),false,EnableVideo,true,30000);
    }

	@Override
    public void Answer(AnswerInfo answerInfo) throws RemoteException {
		if(answerInfo.getVideoView()==null){
			Loger.e("eXosipOnListener", "SurfaceView 为空， 应答没有成功");
        	 return;
        }
		boolean EnableVideo=false;
		if(answerInfo.getAnswerType()==AnswerInfo.AnswerType.VIDEO){
			EnableVideo=true;
		}
		WebrtcClient.getInstance().setIsSendOffer(false);
		WebrtcClient.getInstance().connectToRoom(answerInfo.getVideoView(),false,EnableVideo,true,30000);
    }
	@Override
	public void CallHangUp() throws RemoteException {
		// Behaves the same as onBackPressed below: the WebRTC side is torn down and the remote id
		// is cleared.
		webrtcClient.onBackPressed();
		_remoteUserId="";
	}

	@Override
	public void onBackPressed() throws RemoteException {
		webrtcClient.onBackPressed();
		_remoteUserId="";
	}
	@Override
	public void EnableDevice(DeviceInfo deviceinfo)	throws RemoteException {
		if(deviceinfo == null){
            Loger.e("eXosipOnListener", "参数为空，设备操作失败");
        	 return;
        }
		webrtcClient.EnableDevice(deviceinfo);
	}
	@Override
	public void SwitchCamera() throws RemoteException {
		webrtcClient.SwitchCamera();
	}
	@Override
	public void registerCallback(IVideoSipLibCallback callback) throws RemoteException {
		if(callback==null)
		{
		    return;
		}
		// Only the first non-null callback is kept. Later registrations are ignored until
		// unregisterCallback clears the slot.
		if(_videoSipCallback==null)
		{
			_videoSipCallback=callback;
		}
	}
	@Override
	public void unregisterCallback(IVideoSipLibCallback callback) throws RemoteException {
		if(callback==null)
		{
		    return;
		}
		// Clears the slot no matter which non-null callback is passed.
		if(_videoSipCallback!=null)
		{
			_videoSipCallback=null;
		}
	}
	@Override
	public void onRegisterResult(int status_code) {
		if(_videoSipCallback!=null)
		{
			try {
				_videoSipCallback.onRegisterResult(status_code);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void Unavailable(int did, int cid, String userId) {
		if(_videoSipCallback!=null)
		{
			try {
				// Reports the stored remote id and then clears it. The userId argument is not used
				// in the report.
				_videoSipCallback.onUnavailable(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		_remoteUserId="";
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
    public void onReceiveCall(int did, int cid, String type, String sdp,String userId) {
		// Set before anything else so that onRing, onAnswer and the other events report this
		// caller.
		_remoteUserId=userId;
    	//回调UI

		WebrtcClient.getInstance().onReceiveCall(did, cid,type, sdp);
		if(_videoSipCallback!=null)
		{
			try {
				// The video flag is read after WebrtcClient.onReceiveCall has processed the
				// incoming type and SDP.
				_videoSipCallback.onReceiveCall(WebrtcClient.getInstance().is_videoCallEnabled(),userId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
    }
	@Override
	public void onRing(int did, int cid,String userId) {
		WebrtcClient.getInstance().onRing(did, cid);
		if(_videoSipCallback!=null)
		{
			try {
				_videoSipCallback.onRing(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
	public void onAnswer(int did, int cid, String type, String sdp,String userId) {

		WebrtcClient.getInstance().onAnswer(did, cid, type,sdp);
		if(_videoSipCallback!=null)
		{
			try {
				_videoSipCallback.onAnswer(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
	public void onIceCandidate(int did, int cid, String Candidate,String userId) {
	}
	@Override
	public void onNoAnswer(int did, int cid,String userId) {
		WebrtcClient.getInstance().onNoAnswer(did, cid);
		if(_videoSipCallback!=null)
		{
			try {
				_videoSipCallback.onNoAnswer(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
	public void onCallCancelled(int did, int cid,String userId) {
    	//回调UI

		WebrtcClient.getInstance().onCallCancelled(did, cid);
		if(_videoSipCallback!=null)
		{
			try {
				_videoSipCallback.onCallCancelled(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
	public void onDecline(int did, int cid, String userId) {
    	//如果是主动方，回调UI
		WebrtcClient.getInstance().onDecline(did, cid);
		Loger.i("eXosipOnListener", "onDecline 拒绝， user:"+userId);
		if(_videoSipCallback!=null)
		{
			try {
				// Only the side that placed the call is told about the decline.
				if(_is_caller){

					_videoSipCallback.onDecline(_remoteUserId);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
	public void onCallClosed(int did, int cid,String userId) {
	    //回调UI
		_is_caller=false;
		WebrtcClient.getInstance().onCallClosed(did, cid);
		if(_videoSipCallback!=null)
		{
			try {
				_videoSipCallback.onCallClosed(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if(!userId.contentEquals(_remoteUserId))
		{
		}
	}
	@Override
	public void onCallRequestfailure(int did, int cid,String userId,int error_code) {
		// A failed request is torn down and reported like a closed call. The error code is only
		// logged, and only when a callback is registered.
		WebrtcClient.getInstance().onCallClosed(did, cid);
		if(_videoSipCallback!=null)
		{
			Loger.i("eXosipOnListener", "请求失败，错误码："+error_code);
			try {
				_videoSipCallback.onCallClosed(_remoteUserId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Has to run before any other method, because it creates esip and webrtcClient, which the
	 * other methods use. It always returns 0.
	 */
	public int Init(Context context)
	{
		_context=context;
		esip=new eXosip();
		webrtcClient=WebrtcClient.getInstance();
		webrtcClient.setContext(_context);
		webrtcClient.setEXosip(esip,this);
		return 0;
	}
}

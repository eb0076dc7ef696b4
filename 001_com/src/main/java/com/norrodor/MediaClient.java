/*
 * Runs one voice or video call at a time as a signalling state machine. Outgoing calls start in
 * Invite, answers go through Answer and hang-ups through Hangup. Every inbound text goes to
 * MSGIncoming, which splits it into a type word and a JSON body, checks it with CheckMSG and hands
 * it to one OnMSG handler. These methods share the role, status, peer ID, call ID and the audio
 * and video transport handles, and SetStatus reports each status change to the registered
 * observer. SendMessage writes outbound text as "TYPE JSON" and passes it to the observer, so an
 * observer must be registered before a call, and Reset must run between calls because Invite needs
 * the NULL status.
 */
package com.norrodor;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.SurfaceView;

import com.evvonex.im.database.ChatMessage;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaClient 
{
	/**
	 * Invite sets the caller role once its INVITE has been sent, and OnMSGInvite sets the callee
	 * role once RINGING has been sent. Reset puts NONE back.
	 */
	public static final int K_ROLE_CALLER = 0;
	public static final int K_ROLE_CALLEE = 1;
	public static final int K_ROLE_NONE = -1;
	
	/**
	 * Caller path: NULL, then CALLING (Invite), EARLY (RINGING received), CONFIRMED (OK received
	 * and ACK sent). Callee path: NULL, then INCOMING, EARLY (RINGING sent), CONNECTING (Answer),
	 * CONFIRMED (ACK received). Ending paths go to TERMINATED, which stays until Reset.
	 */
	public static final int K_STATUS_NULL = 0;
	public static final int K_STATUS_CALLING = 1;		//初始
	public static final int K_STATUS_INCOMING = 2;		//初始
	public static final int K_STATUS_EARLY = 3;			//协商
	public static final int K_STATUS_CONNECTING = 4;	//协商
	public static final int K_STATUS_CONNECTED = 5;		//传送
	public static final int K_STATUS_CONFIRMED = 6; 	//传送
	public static final int K_STATUS_TERMINATED = 7;	//结束
	
	/**
	 * SetTerminateReason stores one of these just before a switch to TERMINATED. Reset puts ERROR
	 * back.
	 */
	public static final int K_TERMINATE_ERROR = -1;
	public static final int K_TERMINATE_NORMAL = 0;
	public static final int K_TERMINATE_DECLINE = 1;
	public static final int K_TERMINATE_CANCEL = 2;
	public static final int K_TERMINATE_BUSY = 3;
	public static final int K_TERMINATE_NET_ERROR = 4;
	
	public static final int ACTION_TYPE_INVALID = 9;
	/**
	 * Invite records REQUEST and an incoming INVITE records RESPONSE. Reset sets the field to -1.
	 */
	public static final int ACTION_TYPE_REQUEST = 0;
	public static final int ACTION_TYPE_RESPONSE = 1;
	
	private static String TAG = "MediaClient";
	
	private int _nRole;
	private int _nStatus;
	private int _nTerminateReason;
	/**
	 * This client's address. SendMessage stamps it as CurrentID, and CheckMSG drops any message
	 * whose RemoteID does not equal it.
	 */
	private String _strCurrentID;
	/**
	 * Peer ID and call ID of the current call. Every non-INVITE message must carry both unchanged
	 * to pass CheckMSG.
	 */
	private String _strRemoteID;
	private String _strCallID;
	private boolean _bPureAudio;
	private byte _chatType = -1;
	private int _actionType = -1;
	
	/**
	 * Handles returned by MediaEngine.CreateICETrans, where -1 means creation failed. The video
	 * handle is used only when _bPureAudio is false.
	 */
	private int _nAudioTrans;
	private int _nVideoTrans;
	/**
	 * Fixed to 6666 and 6668 by the constructor, and sent to the peer in both the INVITE and the
	 * OK bodies.
	 */
	private int _nLocalAPort;
	private int _nLocalVPort;
	/**
	 * Both remote IP fields are filled from the one LocalIPAddress value in the peer's INVITE or
	 * OK.
	 */
	private String _strRemoteAIP;				//远端音频IP
	private String _strRemoteVIP;				//远端视频IP
	private int _nRemoteAPort;
	private int _nRemoteVPort;
	private Context _context;
	
	/**
	 * Kept from Invite or Answer until media starts, when they go to StartVideoWithTrans. Reset
	 * clears them.
	 */
	private SurfaceView _viewRemote;
	private SurfaceView _viewLocal;
	
	/**
	 * The only outlet for outbound messages and status notifications. While it is null, every send
	 * and notify fails.
	 */
	private MediaClientObserver _uObserver;
	
	//JSON Key
	public static final String K_MSG_STR_SEPARATOR = " ";
	/**
	 * CheckMSG rejects any message whose VERSION is not exactly this string.
	 */
	private static final String K_MSG_CONTENT_VALUE_VERSION = "1.0";
	private static final String K_MSG_CONTENT_KEY_VERSION = "VERSION";
	/**
	 * The sender always writes its own ID as CurrentID and the receiver's as RemoteID. On receipt
	 * the two swap: RemoteID is compared with our ID, and CurrentID with the stored peer ID.
	 */
	private static final String K_MSG_CONTENT_KEY_CURRENT_ID = "CurrentID";
	private static final String K_MSG_CONTENT_KEY_REMOTE_ID = "RemoteID";
	private static final String K_MSG_CONTENT_KEY_CALL_ID = "CallID";
	private static final String K_MSG_CONTENT_KEY_LOCAL_IP = "LocalIPAddress";
	private static final String K_MSG_CONTENT_KEY_LOCAL_V_PORT = "LocalVideoRTPPort";
	private static final String K_MSG_CONTENT_KEY_LOCAL_A_PORT = "LocalAudioRTPPort";
	private static final String K_MSG_CONTENT_KEY_AUDIO_SDP = "AudioSDP";
	private static final String K_MSG_CONTENT_KEY_VIDEO_SDP = "VideoSDP";
	private static final String K_MSG_CONTENT_KEY_DETAIL = "Detail";
	
	//Message Type
	private static final int K_MSG_TYPE_E_NONE = -1;
	/**
	 * These ints are used only inside this class. The first word of each message carries the
	 * matching string, and the response values follow the SIP response codes of the same meaning.
	 */
	private static final int K_MSG_TYPE_E_INVITE = 0;
	private static final int K_MSG_TYPE_E_CANCEL = 1;
	private static final int K_MSG_TYPE_E_BYE = 2;
	private static final int K_MSG_TYPE_E_ACK = 3;
	private static final int K_MSG_TYPE_E_RINGING = 180;
	private static final int K_MSG_TYPE_E_OK = 200;
	private static final int K_MSG_TYPE_E_BUSY = 486;
	private static final int K_MSG_TYPE_E_TERMINATED = 487;
	private static final int K_MSG_TYPE_E_DECLINE = 603;
	
	//Message String
	public  static final String K_MSG_TYPE_STR_NONE = "NONE";
	/**
	 * GetMSGTypeInt maps these exact, case-sensitive words back to the ints. Any other word
	 * becomes NONE.
	 */
	public  static final String K_MSG_TYPE_STR_INVITE = "INVITE";
	public  static final String K_MSG_TYPE_STR_CANCEL = "CANCEL";
	public  static final String K_MSG_TYPE_STR_BYE = "BYE";
	public  static final String K_MSG_TYPE_STR_ACK = "ACK";
	public  static final String K_MSG_TYPE_STR_RINGING = "RINGING";
	public  static final String K_MSG_TYPE_STR_OK = "OK";
	public  static final String K_MSG_TYPE_STR_BUSY = "BUSY";
	public  static final String K_MSG_TYPE_STR_TERMINATED = "REQUEST_TERMINATED";
	public  static final String K_MSG_TYPE_STR_DECLINE = "DECLINE";
	
	
	
	/**
	 * Sets up logging and the media engine, then calls Reset. The log file is named with the
	 * pattern %Y%m%d_%H%M%S, a fifteen-character stamp, so two clients built within the same
	 * second get the same file name.
	 */
	public MediaClient(String strCurrentID,Context context,String strTurnServerAddr)
	{
		//打开日志文件，用时间戳做文件名
		Time time = new Time("GMT+8");			//调整时区为北京
		time.setToNow();
		time.timezone = "GMT+8";
		
		String strTime = time.format("%Y%m%d_%H%M%S");
		String strFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		strFilePath += "/"+strTime+".txt";
		Log.d(TAG, "Current Path is "+strFilePath);
		// The log file is opened before the first OutputLog call, so that logging from here on is
		// written to it.
		MediaEngine.OpenLogFile(strFilePath);						//要在Java层保存Log，首先需要打开日志文件
		MediaEngine.OutputLog(TAG, "Current Path is "+strFilePath);
		
		//判断一下是否填写了自己的ID。这个ID作为寻址标志符，一定要填写
		if(null == strCurrentID){
			Log.e(TAG, "Must Set Current ID!");
		}
		
		// MediaEngine is initialised before any transport can be created by Invite or OnMSGInvite.
		MediaEngine.Init(context,strTurnServerAddr);
		
		_context = context;
		_strCurrentID = strCurrentID;
		_nLocalAPort = 6666;
		_nLocalVPort = 6668;
		// No observer can be registered yet, so the SetStatus inside Reset logs "Can Not Notify
		// Status!". Reset ignores that result.
		Reset();
	}
	
	
	/**
	 * Only one observer at a time. A second registration returns -1 and leaves the first in place
	 * until UnRegisterObserver.
	 */
	public int RegisterObserver(MediaClientObserver observer)
	{
		int nRtn = -1;
		if(null != _uObserver)
		{
			MediaEngine.OutputLog(TAG, "Current Observer Is Not Null, UnRegister First!");
		}
		else
		{
			_uObserver = observer;
			nRtn = 0;
		}		
		return nRtn;
	}
	
	/**
	 * Returns -1 when no observer is set, and 0 after clearing one.
	 */
	public int UnRegisterObserver()
	{
		int nRtn = -1;
		if(null == _uObserver)
		{
			MediaEngine.OutputLog(TAG, "Observer Is Null, UnRegister Needless!");
		}
		else
		{
			_uObserver = null;
			nRtn = 0;
		}	
		return nRtn;
	}
	
	/*
	 * 接收消息函数，需要用户把收到的Message传入该类进行解析。
	 */
	public int MSGIncoming(ChatMessage message,String strMSG,byte chatType)
	{
		// Splits at the first space. For "OK {...}", nFind is 2, strType is "OK" and strContent is
		// the text from index 3. Returns the handler's 0 or -1, and -1 for rejected or unknown
		// types.
		int nRtn = -1;
		int nFind = strMSG.indexOf(K_MSG_STR_SEPARATOR);
		String strType = nFind < 0 ? strMSG : strMSG.substring(0, nFind);
		
		Log.v("SCCP", "MSGIncoming = "+strType);
		
		// Without a space, nFind is -1, so substring(0) keeps the whole text as content. A bare
		// type word then fails the JSON parse in CheckMSG.
		String strContent = strMSG.substring(nFind+K_MSG_STR_SEPARATOR.length());
		MediaEngine.OutputLog(TAG, "Type Is " + strType);
		MediaEngine.OutputLog(TAG, "Content Is " + strContent);
		
		int nMSGType = GetMSGTypeInt(strType);
		// A failed check forces the type to NONE, so no handler runs and -1 is returned.
		if(0 != CheckMSG(strType, strContent))
		{
			MediaEngine.OutputLog(TAG, "Message Not Accepted!--"+strType);
			nMSGType = K_MSG_TYPE_E_NONE;
		}
		switch(nMSGType)
		{
		case K_MSG_TYPE_E_NONE:
			break;
		case K_MSG_TYPE_E_INVITE:
			nRtn = OnMSGInvite(strContent,chatType);
			break;	
		case K_MSG_TYPE_E_CANCEL:
			nRtn = OnMSGCancel(strContent);
			break;		
		case K_MSG_TYPE_E_BYE:
			nRtn = OnMSGBye(strContent);
			break;		
		case K_MSG_TYPE_E_ACK:
			nRtn = OnMSGACK(strContent);
			break;			
		case K_MSG_TYPE_E_RINGING:
			nRtn = OnMSGRinging(strContent);
			break;			
		case K_MSG_TYPE_E_OK:
			nRtn = OnMSGOK(strContent);
			break;			
		case K_MSG_TYPE_E_BUSY:
			nRtn = OnMSGBusy(strContent);
			break;			
		case K_MSG_TYPE_E_TERMINATED:
			nRtn = OnMSGTerminated(strContent);
			break;			
		case K_MSG_TYPE_E_DECLINE:
			nRtn = OnMSGDecline(strContent);
			break;								
		default:
			MediaEngine.OutputLog(TAG, "Unknown MSG Type!--"+strType);
			break;		
		}
		// The message is saved whether or not it was accepted and handled.
		LocalTransferMessage.save(message);
		return nRtn;
	}
	
	/*
	 * 拨号函数，用户把对端ID、Surface View传入该函数，该类会进行呼叫建立工作。
	 */
	public int Invite(String strRemoteID,byte chatType,SurfaceView viewRemote,SurfaceView viewLocal)
	{
		// Places an outgoing call, which is only possible from NULL status. chatType and REQUEST
		// are recorded even when the call is refused. Returns 0 once the INVITE is handed to the
		// observer.
		int nRtn = -1;
		
		set_chatType(chatType);
		set_actionType(ACTION_TYPE_REQUEST);
		
		// The audio-only switch lives in the else branch, so it happens only in NULL status. It
		// holds until Reset clears _bPureAudio.
		if(K_STATUS_NULL != _nStatus)
		{
			MediaEngine.OutputLog(TAG,"Current Status Is" + _nStatus + "Can Not Invite!");
		}
		else if(null == viewRemote || null == viewLocal)
		{
			MediaEngine.OutputLog(TAG,"Invite--Surface View Is NULL! Consider Pure AudioActivity!");
			_bPureAudio = true;
		}
		
		if(K_STATUS_NULL == _nStatus)
		{
			UUID callid = java.util.UUID.randomUUID();
			String strLocalIP = GetLocalIpAddress();
			
			// Peer and call IDs are set before sending, because SendMessage stamps the fields and
			// not its arguments. Without this the INVITE would carry the IDs left from the last
			// call.
			_strRemoteID = strRemoteID;
			_strCallID = callid.toString();
			
			_nAudioTrans = MediaEngine.CreateICETrans(MediaEngine.K_MEDIA_TYPE_AUDIO,2);
			if(!_bPureAudio)
			{
				_nVideoTrans = MediaEngine.CreateICETrans(MediaEngine.K_MEDIA_TYPE_VIDEO,2);
			}
			
			// Any failed transport ends the attempt with NET_ERROR and TERMINATED, and Invite
			// returns -1.
			if(-1 == _nAudioTrans || (!_bPureAudio && -1 == _nVideoTrans))
			{
				MediaEngine.OutputLog(TAG, "Can Not Create ICE Trans!");
				SetTerminateReason(K_TERMINATE_NET_ERROR);
				SetStatus(K_STATUS_TERMINATED);
			}
			else
			{
				// The caller passes 1 here, where the callee side in OnMSGInvite passes 0.
				MediaEngine.InitICETrans(_nAudioTrans, 1);
				String strAudioSDP = MediaEngine.GetTransInfo(_nAudioTrans);
				// Stays empty for audio-only calls. The callee treats an empty VideoSDP as
				// audio-only, so both ends agree.
				String strVideoSDP = "";
				
				if(!_bPureAudio)
				{
					MediaEngine.InitICETrans(_nVideoTrans, 1);
					strVideoSDP = MediaEngine.GetTransInfo(_nVideoTrans);
				}
				
				JSONObject jsonContent = new JSONObject();
				try 
				{
					jsonContent.put(K_MSG_CONTENT_KEY_LOCAL_IP, strLocalIP);
					jsonContent.put(K_MSG_CONTENT_KEY_LOCAL_V_PORT, _nLocalVPort);
					jsonContent.put(K_MSG_CONTENT_KEY_LOCAL_A_PORT, _nLocalAPort);
					jsonContent.put(K_MSG_CONTENT_KEY_AUDIO_SDP, strAudioSDP);
					jsonContent.put(K_MSG_CONTENT_KEY_VIDEO_SDP, strVideoSDP);
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				
				// Uses the chatType overload, so the observer gets the chat type with the INVITE.
				if(0 == SendMessage(strRemoteID, chatType, K_MSG_TYPE_STR_INVITE, jsonContent.toString()))
				{
					// Role and status change only after a successful send, so the caller's RINGING
					// handler sees CALLING.
					_nRole = K_ROLE_CALLER;
					_strRemoteID = strRemoteID;
					_strCallID = callid.toString();
					SetStatus(K_STATUS_CALLING);
					
					_viewRemote = viewRemote;
					_viewLocal = viewLocal;
					nRtn = 0;
				}
				else
				{
					// Status stays NULL, so Invite can be called again.
					_strRemoteID = null;
					_strCallID = null;
					MediaEngine.OutputLog(TAG, "Can Not Send Invite Message!");
				}
			}
		}
		return nRtn;
	}
	
	/*
	 * 应答函数，接受呼叫时需要调用该函数。
	 */
	public int Answer(SurfaceView viewRemote,SurfaceView viewLocal)
	{
		// Accepts the ringing call. Only the callee in EARLY may call it, and OnMSGInvite reaches
		// EARLY once RINGING is sent. Views are required unless the INVITE made the call
		// audio-only.
		int nRtn = -1;
		if(!_bPureAudio && (null == viewRemote || null == viewLocal))
		{
			MediaEngine.OutputLog(TAG,"Answer--Surface View Is NULL!");
		}
		else if(K_ROLE_CALLEE != _nRole || K_STATUS_EARLY != _nStatus)
		{
			MediaEngine.OutputLog(TAG,"Current Status Can Not Answer! Status is "+_nStatus + " Role is "+_nRole);
		}
		else
		{
			// Reads the local SDP from the transports that OnMSGInvite already created and loaded
			// with the caller's SDP.
			String strAudioSDP = MediaEngine.GetTransInfo(_nAudioTrans);
			String strVideoSDP = "";
			if(!_bPureAudio)
			{
				strVideoSDP = MediaEngine.GetTransInfo(_nVideoTrans);
			}
			
			JSONObject jsonResponse = new JSONObject();
			try 
			{
				jsonResponse.put(K_MSG_CONTENT_KEY_DETAIL, "accept!");
				jsonResponse.put(K_MSG_CONTENT_KEY_LOCAL_IP, GetLocalIpAddress());
				jsonResponse.put(K_MSG_CONTENT_KEY_LOCAL_A_PORT,_nLocalAPort);
				jsonResponse.put(K_MSG_CONTENT_KEY_LOCAL_V_PORT,_nLocalVPort);
				jsonResponse.put(K_MSG_CONTENT_KEY_AUDIO_SDP, strAudioSDP);
				jsonResponse.put(K_MSG_CONTENT_KEY_VIDEO_SDP, strVideoSDP);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			// The three-argument SendMessage goes through the observer's two-argument MSGNeedSend,
			// without a chat type.
			if(0 == SendMessage(_strRemoteID, K_MSG_TYPE_STR_OK, jsonResponse.toString()))
			{
				// CONNECTING waits for the caller's ACK, and OnMSGACK starts media only in this
				// status.
				SetStatus(K_STATUS_CONNECTING);
				_viewRemote = viewRemote;
				_viewLocal = viewLocal;
				nRtn = 0;
			}
			else
			{
				MediaEngine.OutputLog(TAG,"Can Not Send OK!");
			}
		}
		return nRtn;
	}
	
	/*
	 * 挂机函数，挂机后需要重新拨号。
	 */
	public int Hangup()
	{
		// Picks the ending message from the status: CANCEL for a caller before CONFIRMED, DECLINE
		// for a callee before CONFIRMED, BYE once CONFIRMED. Send results are ignored, so local
		// state moves to TERMINATED even when nothing was sent. Any other status, such as NULL,
		// CONNECTING or TERMINATED, returns -1.
		int nRtn = 0;
		JSONObject jsonContent = new JSONObject();
		try 
		{
			jsonContent.put(K_MSG_CONTENT_KEY_DETAIL, "Hangup");
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		switch(_nStatus)
		{
		case K_STATUS_CALLING:
			SendMessage(_strRemoteID, K_MSG_TYPE_STR_CANCEL, jsonContent.toString());
			SetTerminateReason(K_TERMINATE_CANCEL);
			SetStatus(K_STATUS_TERMINATED);
			break;
		// Only the callee is ever INCOMING, in the short span between OnMSGInvite's first
		// SetStatus and its RINGING send.
		case K_STATUS_INCOMING:
			SendMessage(_strRemoteID, K_MSG_TYPE_STR_DECLINE, jsonContent.toString());
			SetTerminateReason(K_TERMINATE_DECLINE);
			SetStatus(K_STATUS_TERMINATED);
			break;
		// Both roles pass through EARLY, so here the role decides between CANCEL and DECLINE.
		case K_STATUS_EARLY:
			if(K_ROLE_CALLER == _nRole)
			{
				SendMessage(_strRemoteID, K_MSG_TYPE_STR_CANCEL, jsonContent.toString());
				SetTerminateReason(K_TERMINATE_CANCEL);
				SetStatus(K_STATUS_TERMINATED);
			}
			else
			{
				SendMessage(_strRemoteID, K_MSG_TYPE_STR_DECLINE, jsonContent.toString());
				SetTerminateReason(K_TERMINATE_DECLINE);
				SetStatus(K_STATUS_TERMINATED);
			}
			break;
		case K_STATUS_CONFIRMED:
			SendMessage(_strRemoteID, K_MSG_TYPE_STR_BYE, jsonContent.toString());
			// Both stop calls run even for audio-only calls.
			MediaEngine.StopAudioWithTrans();
			MediaEngine.StopVideoWithTrans();
			SetTerminateReason(K_TERMINATE_NORMAL);
			SetStatus(K_STATUS_TERMINATED);
			break;
		default:
			MediaEngine.OutputLog(TAG, "Current Status is"+_nStatus+", Can Not Hang Up");
			nRtn = -1;
			break;
		}
		return nRtn;
	}
	
	public int GetRole()
	{
		return _nRole;
	}
	
	public int GetStatus()
	{
		return _nStatus;
	}
	
	public String GetLocalID()
	{
		return _strCurrentID;
	}
	
	public String GetRemoteID()
	{
		return _strRemoteID;
	}
	
	/**
	 * Returns the WiFi address when there is one. Otherwise it returns the last non-loopback
	 * address found on any interface, which may be IPv6. If none is found, or the scan throws, it
	 * returns "".
	 */
	private String GetLocalIpAddress()
	{
		String strIP = "";

		// Wifi Network
		WifiManager wifiManager = (WifiManager)this._context.getSystemService( Context.WIFI_SERVICE);
		WifiInfo wifiInfo;
		
		if (wifiManager == null)
			wifiInfo = null;
		else 
			wifiInfo = wifiManager.getConnectionInfo();
		
		if(wifiInfo != null) 
		{
			// Get WiFi ip
			int nIp = wifiInfo.getIpAddress();
			strIP = String.format("%d.%d.%d.%d",
					(nIp & 0xff), (nIp >> 8 & 0xff),
					(nIp >> 16 & 0xff), (nIp >> 24 & 0xff));
			MediaEngine.OutputLog(TAG, "getIP == "+ strIP);
			if(0 != nIp && !TextUtils.isEmpty(strIP)) 
			{
				return strIP;
			}
		}
		
		try 
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements())
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					// The loop does not stop early, so each match overwrites the last one.
					if (!inetAddress.isLoopbackAddress())
					{
						strIP = inetAddress.getHostAddress().toString();
					}
				}
			}
		} 
		catch (SocketException e) 
		{
			MediaEngine.OutputLog(TAG, "Unable to get local IP address. Not the end of the world!");
		}
		return strIP;
	}
	
	/**
	 * Exact, case-sensitive match, since compareTo returns 0 only for equal strings. Unknown words
	 * give K_MSG_TYPE_E_NONE.
	 */
	private int GetMSGTypeInt(String strMSGType)
	{
		int ans = K_MSG_TYPE_E_NONE;
		if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_INVITE)){
			ans = K_MSG_TYPE_E_INVITE;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_CANCEL)){
			ans = K_MSG_TYPE_E_CANCEL;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_BYE)){
			ans = K_MSG_TYPE_E_BYE;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_ACK)){
			ans = K_MSG_TYPE_E_ACK;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_RINGING)){
			ans = K_MSG_TYPE_E_RINGING;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_OK)){
			ans = K_MSG_TYPE_E_OK;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_BUSY)){
			ans = K_MSG_TYPE_E_BUSY;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_TERMINATED)){
			ans = K_MSG_TYPE_E_TERMINATED;
		}
		else if(0 == strMSGType.compareTo(K_MSG_TYPE_STR_DECLINE)){
			ans = K_MSG_TYPE_E_DECLINE;
		}
		return ans;
	}
	
	private String GetMSGTypeString(int nMSGType)
	{
		// Reverse of GetMSGTypeInt. Any int not listed maps to "NONE".
		String ans = K_MSG_TYPE_STR_NONE;
		switch(nMSGType)
		{
		case K_MSG_TYPE_E_NONE:
			ans = K_MSG_TYPE_STR_NONE;
			break;		
		case K_MSG_TYPE_E_INVITE:
			ans = K_MSG_TYPE_STR_INVITE;
			break;	
		case K_MSG_TYPE_E_CANCEL:
			ans = K_MSG_TYPE_STR_CANCEL;
			break;		
		case K_MSG_TYPE_E_BYE:
			ans = K_MSG_TYPE_STR_BYE;
			break;		
		case K_MSG_TYPE_E_ACK:
			ans = K_MSG_TYPE_STR_ACK;
			break;			
		case K_MSG_TYPE_E_RINGING:
			ans = K_MSG_TYPE_STR_RINGING;
			break;			
		case K_MSG_TYPE_E_OK:
			ans = K_MSG_TYPE_STR_OK;
			break;			
		case K_MSG_TYPE_E_BUSY:
			ans = K_MSG_TYPE_STR_BUSY;
			break;			
		case K_MSG_TYPE_E_TERMINATED:
			ans = K_MSG_TYPE_STR_TERMINATED;
			break;			
		case K_MSG_TYPE_E_DECLINE:
			ans = K_MSG_TYPE_STR_DECLINE;
			break;								
		}
		return ans;
	}
	
	/**
	 * Handles a new call. CheckMSG does not check peer or call ID on INVITE, so this is where they
	 * are first stored. Returns 0 after sending RINGING or BUSY, and -1 when a send or transport
	 * fails.
	 */
	private int OnMSGInvite(String strContent,byte chatType)
	{
		int nRtn = 0;
		
		set_chatType(chatType);
		set_actionType(ACTION_TYPE_RESPONSE);
		
		try 
		{
			JSONObject jsonContent = new JSONObject(strContent);
			String strRemoteID = jsonContent.getString(K_MSG_CONTENT_KEY_CURRENT_ID);
			
			// A call is refused only when both hold. Status TERMINATED with role NONE, left by an
			// Invite that failed before sending, still accepts the call.
			if(K_STATUS_NULL != _nStatus && K_ROLE_NONE != _nRole)
			{
				MediaEngine.OutputLog(TAG, "Can Not Receive New Call From " + strRemoteID + 
						"! Current status is "+_nStatus+" Role is "+_nRole);
				//告诉对端忙
				JSONObject jsonResponse = new JSONObject();
				jsonResponse.put(K_MSG_CONTENT_KEY_DETAIL, "Can Not Accept Here!");
				jsonResponse.put(K_MSG_CONTENT_KEY_VERSION, K_MSG_CONTENT_VALUE_VERSION);
				jsonResponse.put(K_MSG_CONTENT_KEY_CURRENT_ID, _strCurrentID);
				jsonResponse.put(K_MSG_CONTENT_KEY_REMOTE_ID, strRemoteID);
				jsonResponse.put(K_MSG_CONTENT_KEY_CALL_ID, jsonContent.getString(K_MSG_CONTENT_KEY_CALL_ID));
				String strBusyMSG = K_MSG_TYPE_STR_BUSY + K_MSG_STR_SEPARATOR + jsonResponse.toString();
				if(null != _uObserver && 0 == _uObserver.MSGNeedSend(strRemoteID, strBusyMSG))
				{
					nRtn = 0;
				}
				else
				{
					MediaEngine.OutputLog(TAG,"Can Not Send Response!");
					nRtn = -1;
				}
			}
			else
			{
				Log.d(TAG, "Received New Call!");
				
				// A missing key throws JSONException. The catch only prints it, so the method
				// returns its initial 0.
				String strRemoteAudioSDP = jsonContent.getString(K_MSG_CONTENT_KEY_AUDIO_SDP);
				String strRemoteVideoSDP = jsonContent.getString(K_MSG_CONTENT_KEY_VIDEO_SDP);
				// An empty video SDP from the caller makes this end audio-only as well.
				if(TextUtils.isEmpty(strRemoteVideoSDP))
				{
					_bPureAudio = true;
				}
				_nAudioTrans = MediaEngine.CreateICETrans(MediaEngine.K_MEDIA_TYPE_AUDIO,2);
				if(!_bPureAudio)
				{
					_nVideoTrans = MediaEngine.CreateICETrans(MediaEngine.K_MEDIA_TYPE_VIDEO,2);
				}
				
				if(-1 == _nAudioTrans || (!_bPureAudio && -1 == _nVideoTrans))
				{
					MediaEngine.OutputLog(TAG, "Can Not Create ICE Trans!");
					SetTerminateReason(K_TERMINATE_NET_ERROR);
					SetStatus(K_STATUS_TERMINATED);
					nRtn = -1;
				}
				else
				{
					//初始化传输
					MediaEngine.InitICETrans(_nAudioTrans, 0);
					MediaEngine.SetRemoteInfo(_nAudioTrans,strRemoteAudioSDP);
					if(!_bPureAudio)
					{
						MediaEngine.InitICETrans(_nVideoTrans, 0);
						MediaEngine.SetRemoteInfo(_nVideoTrans,strRemoteVideoSDP);
					}
					
					// Stored before sending, so SendMessage stamps them and the caller's CheckMSG
					// accepts RINGING.
					_strRemoteID = strRemoteID;
					_strCallID = jsonContent.getString(K_MSG_CONTENT_KEY_CALL_ID);

					// This overload also passes the caller's ID and chat type, so the observer can
					// show who is calling.
					SetStatus(K_STATUS_INCOMING, _strRemoteID,chatType);
					
					//告诉对端简单状态
					JSONObject jsonResponse = new JSONObject();
					jsonResponse.put(K_MSG_CONTENT_KEY_DETAIL, "180");
					
					// If RINGING cannot be sent, status stays INCOMING with role NONE.
					if(0==SendMessage(strRemoteID, K_MSG_TYPE_STR_RINGING, jsonResponse.toString()))
					{
						_nRole = K_ROLE_CALLEE;
						_strRemoteAIP = jsonContent.getString(K_MSG_CONTENT_KEY_LOCAL_IP);
						_strRemoteVIP = jsonContent.getString(K_MSG_CONTENT_KEY_LOCAL_IP);
						_nRemoteAPort = jsonContent.getInt(K_MSG_CONTENT_KEY_LOCAL_A_PORT);
						_nRemoteVPort = jsonContent.getInt(K_MSG_CONTENT_KEY_LOCAL_V_PORT);
						SetStatus(K_STATUS_EARLY);

						nRtn = 0;	
					}
					else
					{
						MediaEngine.OutputLog(TAG,"Can Not Send Ringing!");
						nRtn = -1;
					}
				}
			}		
		} 
		catch (JSONException e) 
		{	
			e.printStackTrace();
		}
		return nRtn;
	}
	
	/**
	 * The caller's reply to OK, accepted only in EARLY. It loads the callee's SDP, starts
	 * negotiation, sends ACK, then starts media. JSON errors return 0.
	 */
	private int OnMSGOK(String strContent)
	{
		int nRtn = -1;
		try
		{
			JSONObject jsonContent = new JSONObject(strContent);
			Log.d(TAG,"OnMSGOK--Receive MSG: "+jsonContent.toString());
			
			//这里我们假设媒体传输已经成功了
			if(K_STATUS_EARLY != _nStatus || K_ROLE_CALLER != _nRole)
			{
				MediaEngine.OutputLog(TAG,"Current Status Can Not Recv OK!"+
						"Current Status Is "+_nStatus+" Role Is "+_nRole);
			}
			else
			{
				_strRemoteAIP = jsonContent.getString(K_MSG_CONTENT_KEY_LOCAL_IP);
				_strRemoteVIP = jsonContent.getString(K_MSG_CONTENT_KEY_LOCAL_IP);
				_nRemoteAPort = jsonContent.getInt(K_MSG_CONTENT_KEY_LOCAL_A_PORT);
				_nRemoteVPort = jsonContent.getInt(K_MSG_CONTENT_KEY_LOCAL_V_PORT);
				
				String strRemoteAudioSDP = jsonContent.getString(K_MSG_CONTENT_KEY_AUDIO_SDP);
				String strRemoteVideoSDP = jsonContent.getString(K_MSG_CONTENT_KEY_VIDEO_SDP);
				
				//将对方的信息传递给本端传输对象并开始协商
				MediaEngine.SetRemoteInfo(_nAudioTrans, strRemoteAudioSDP);
				MediaEngine.StartNegotiate(_nAudioTrans);
				if(!_bPureAudio)
				{
					MediaEngine.SetRemoteInfo(_nVideoTrans, strRemoteVideoSDP);
					MediaEngine.StartNegotiate(_nVideoTrans);
				}
				
				//告诉对端好了
				JSONObject jsonResponse = new JSONObject();
				jsonResponse.put(K_MSG_CONTENT_KEY_DETAIL, "Everything Goes Well!");
				if (0 != SendMessage(_strRemoteID, K_MSG_TYPE_STR_ACK, jsonResponse.toString())) 
				{
					MediaEngine.OutputLog(TAG, "Can Not Send ACK!");
				}
				else
				{
					// CONFIRMED is set before media start. If audio or video then fails, both are
					// stopped but the status stays CONFIRMED and -1 is returned.
					SetStatus(K_STATUS_CONFIRMED);
					//开始传输
					int nRtnA = MediaEngine.StartAudioWithTrans(_nAudioTrans);
					int nRtnV = -1;
					if(!_bPureAudio)
					{
						nRtnV = MediaEngine.StartVideoWithTrans(_nVideoTrans,_viewRemote,_viewLocal);
					}
					
					// nRtnV starts at -1, but it is checked only when video is on.
					if(-1 == nRtnA || (!_bPureAudio && -1 == nRtnV))
					{
						MediaEngine.StopAudioWithTrans();
						if(!_bPureAudio)
						{
							MediaEngine.StopVideoWithTrans();
						}
						MediaEngine.OutputLog(TAG, "Start AudioActivity/Video Error!");
					}
					else
					{
						nRtn = 0;
					}
				}
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			nRtn = 0;
		}
		return nRtn;
	}
	
	/**
	 * The callee's last step, accepted only in CONNECTING after Answer. The callee starts
	 * negotiation here, after ACK, while the caller did so on OK.
	 */
	private int OnMSGACK(String strContent)
	{
		int nRtn = -1;	
		//这里我们假设媒体传输已经成功了
		if(K_STATUS_CONNECTING != _nStatus || K_ROLE_CALLEE != _nRole)
		{
			MediaEngine.OutputLog(TAG,"Current Status Can Not Recv ACK!"+
					"Current Status Is "+_nStatus+" Role Is "+_nRole);
		}
		else
		{
			SetStatus(K_STATUS_CONFIRMED);
			
			Log.v("OnMSGACK", "聊天信令交互完成！");
			MediaEngine.OutputLog(TAG,"聊天信令交互完成！");
			//开始传输
			MediaEngine.StartNegotiate(_nAudioTrans);
			int nRtnA = MediaEngine.StartAudioWithTrans(_nAudioTrans);
			int nRtnV = -1;
			if(!_bPureAudio)
			{
				MediaEngine.StartNegotiate(_nVideoTrans);
				nRtnV = MediaEngine.StartVideoWithTrans(_nVideoTrans,_viewRemote,_viewLocal);
			}
			
			if(-1 == nRtnA || (!_bPureAudio && -1 == nRtnV))
			{
				MediaEngine.StopAudioWithTrans();
				if(!_bPureAudio)
				{
					MediaEngine.StopVideoWithTrans();
				}
				MediaEngine.OutputLog(TAG, "Start AudioActivity/Video Error!");
			}
			else
			{
				nRtn = 0;
			}
		}
		return nRtn;
	}
	
	/**
	 * Moves the caller from CALLING to EARLY, which is the status OnMSGOK needs.
	 */
	private int OnMSGRinging(String strContent)
	{
		int nRtn = -1;
		if(K_STATUS_CALLING != _nStatus || K_ROLE_CALLER != _nRole)
		{
			MediaEngine.OutputLog(TAG,"Current Status Can Not Recv Ringing!"+
					"Current Status Is "+_nStatus+" Role Is "+_nRole);
		}
		else
		{
			SetStatus(K_STATUS_EARLY);
			nRtn = 0;
		}
		return nRtn;
	}
	
	/**
	 * Accepted by the callee in INCOMING or EARLY. The REQUEST_TERMINATED reply must be sent
	 * before the state moves to TERMINATED with reason CANCEL. If it is not sent, the state is
	 * unchanged and -1 is returned.
	 */
	private int OnMSGCancel(String strContent)
	{
		int nRtn = -1;
		if(		(K_STATUS_INCOMING != _nStatus && K_STATUS_EARLY != _nStatus) 
				|| K_ROLE_CALLEE != _nRole
		   )
		{
			MediaEngine.OutputLog(TAG,"Current Status Can Not Recv Cancel!"+
					"Current Status Is "+_nStatus+" Role Is "+_nRole);
		}
		else
		{
			//告诉对端请求已终止
			JSONObject jsonResponse = new JSONObject();
			try 
			{
				jsonResponse.put(K_MSG_CONTENT_KEY_DETAIL, "487");
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			if (0 == SendMessage(_strRemoteID, K_MSG_TYPE_STR_TERMINATED, jsonResponse.toString()))
			{
				SetTerminateReason(K_TERMINATE_CANCEL);
				SetStatus(K_STATUS_TERMINATED);
				nRtn = 0;
			}
		}
		return nRtn;
	}
	
	/**
	 * Accepted by the caller only in CALLING or EARLY. Hangup already set TERMINATED when it sent
	 * CANCEL, so a later REQUEST_TERMINATED reply is logged and returns -1.
	 */
	private int OnMSGTerminated(String strContent)
	{
		int nRtn = -1;
		if((K_STATUS_CALLING != _nStatus && K_STATUS_EARLY != _nStatus)
				|| K_ROLE_CALLER != _nRole
		  )
		{
			MediaEngine.OutputLog(TAG,"Current Status Can Not Recv Terminated!"+
					"Current Status Is "+_nStatus+" Role Is "+_nRole);
		}
		else
		{
			SetTerminateReason(K_TERMINATE_CANCEL);
			SetStatus(K_STATUS_TERMINATED);
			nRtn = 0;
		}
		return nRtn;
	}

	/**
	 * Accepted from either role, but only in CONFIRMED. It stops both streams and ends with reason
	 * NORMAL.
	 */
	private int OnMSGBye(String strContent)
	{
		int nRtn = 0;
		if(K_STATUS_CONFIRMED != _nStatus)
		{
			MediaEngine.OutputLog(TAG,"Current Status Can Not Recv BYE!"+
					"Current Status Is "+_nStatus+" Role Is "+_nRole);
			nRtn = -1;
		}
		else
		{
			MediaEngine.StopAudioWithTrans();
			MediaEngine.StopVideoWithTrans();
			SetTerminateReason(K_TERMINATE_NORMAL);
			SetStatus(K_STATUS_TERMINATED);
		}
		return nRtn;
	}
	
	/**
	 * Accepted only in CALLING, so a BUSY that arrives after RINGING is rejected.
	 */
	private int OnMSGBusy(String strContent)
	{
		int nRtn = -1;
		if(K_ROLE_CALLER != _nRole || K_STATUS_CALLING != _nStatus)
		{
			MediaEngine.OutputLog(TAG,"Current Status Should Not Recv BUSY!"+
					" Current Status Is "+_nStatus+" Role Is "+_nRole);
			nRtn = -1;
		}
		else
		{
			SetTerminateReason(K_TERMINATE_BUSY);
			SetStatus(K_STATUS_TERMINATED);
			nRtn = 0;
		}
		return nRtn;
	}
	
	/**
	 * Accepted by the caller in CALLING or EARLY, and ends with reason DECLINE.
	 */
	private int OnMSGDecline(String strContent)
	{
		int nRtn = -1;
		if ((K_STATUS_CALLING != _nStatus && K_STATUS_EARLY != _nStatus)
				|| K_ROLE_CALLER != _nRole) 
		{
			MediaEngine.OutputLog(TAG, "Current Status Can Not Recv BUSY!"
					+ "Current Status Is " + _nStatus + " Role Is " + _nRole);
			nRtn = -1;
		} 
		else 
		{
			SetTerminateReason(K_TERMINATE_DECLINE);
			SetStatus(K_STATUS_TERMINATED);
			nRtn = 0;
		}
		return nRtn;
	}
	
	/**
	 * The field is written before the observer is told, so a failed notify never rolls the status
	 * back, and callers ignore the result. The observer sees the new value if it calls GetStatus.
	 */
	private int SetStatus(int nStatus)
	{
		_nStatus = nStatus;
		
		int nRtn = -1;
		if(null != _uObserver && 0 == _uObserver.OnStatusChanged(_nStatus))
		{
			nRtn = 0;
		}
		else
		{
			MediaEngine.OutputLog(TAG,"Can Not Notify Status!");
		}	
		return nRtn;
	}
	
	/**
	 * Same as above, but also passes userId and chatType to the observer's three-argument
	 * OnStatusChanged.
	 */
	private int SetStatus(int nStatus,String userId,byte chatType)
	{
		_nStatus = nStatus;
		
		int nRtn = -1;
		if(null != _uObserver && 0 == _uObserver.OnStatusChanged(_nStatus,userId,chatType))
		{
			nRtn = 0;
		}
		else
		{
			MediaEngine.OutputLog(TAG,"Can Not Notify Status!");
		}	
		return nRtn;
	}
	
	/**
	 * Returns 0 only when all of these hold in order: the body parses, VERSION matches, RemoteID
	 * equals our ID, and, for non-INVITE types, CurrentID and CallID equal the stored ones. A
	 * missing key gives -1. For example, with peer "a" and call "x" stored, a BYE from "a" with
	 * CallID "y" is rejected.
	 */
	private int CheckMSG(String strMSGType,String strMSGContent)
	{
		int nRtn = -1;
		try 
		{
			JSONObject jsonMSGContent = new JSONObject(strMSGContent);
			if(0 != jsonMSGContent.getString(K_MSG_CONTENT_KEY_VERSION).compareTo(K_MSG_CONTENT_VALUE_VERSION))
			{
				MediaEngine.OutputLog(TAG,"Check MSG--Version Error!");	
			}
			else
			{
				String strCurrentID = jsonMSGContent.getString(K_MSG_CONTENT_KEY_REMOTE_ID);
				if(!strCurrentID.equals(_strCurrentID))
				{
					MediaEngine.OutputLog(TAG,"Check MSG--The Message Not Belongs To Me!\nCurrentID is:"
							+_strCurrentID+" Desired:"+strCurrentID);
				}
				else
				{
					String strRemoteID = jsonMSGContent.getString(K_MSG_CONTENT_KEY_CURRENT_ID);
					String strCallID = jsonMSGContent.getString(K_MSG_CONTENT_KEY_CALL_ID);
					/*
					 *  INVITE消息不检查CallID和RemoteID，
					 *  其它所有消息都需要检查是否与保存的CallID和RemoteID一致
					 */
					if(0 != strMSGType.compareTo(K_MSG_TYPE_STR_INVITE)
							&& (!strRemoteID.equals(_strRemoteID) 
									|| !strCallID.equals(_strCallID))
							)
					{
						MediaEngine.OutputLog(TAG, "Check MSG--Can Not Accept This Message!"
								+"Currnet RemoteID is:"+_strRemoteID+" Desired:"+strRemoteID
								+"\nCurrent CallID is:"+_strCallID+" Desired:"+strCallID
								);
					}
					else
					{
						nRtn = 0;
					}
				}
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			nRtn = -1;
		}
		return nRtn;
	}
	
	/**
	 * @deprecated 此方法已经过时~~~可以考虑改成下面的方法，也就是带有chatType参数
	 */
	@Deprecated
	private int SendMessage(String strRecvID,String strKey,String strContent)
	{
		// Turns strContent into JSON and adds VERSION, our ID, the stored peer ID and the call ID.
		// It then sends "KEY JSON" to strRecvID through the two-argument MSGNeedSend. If
		// strContent is not JSON, it is sent without those keys.
		Log.v("SCCP", "SendMessage = "+strKey);
		try 
		{
			JSONObject jsonContent = new JSONObject(strContent);
			jsonContent.put(K_MSG_CONTENT_KEY_VERSION, K_MSG_CONTENT_VALUE_VERSION);
			jsonContent.put(K_MSG_CONTENT_KEY_CURRENT_ID, _strCurrentID);
			jsonContent.put(K_MSG_CONTENT_KEY_REMOTE_ID, _strRemoteID);
			jsonContent.put(K_MSG_CONTENT_KEY_CALL_ID, _strCallID);
			strContent = jsonContent.toString();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
			
		String strMSG = strKey + K_MSG_STR_SEPARATOR + strContent;
		int nRtn = -1;
		if(null != _uObserver && 0 == _uObserver.MSGNeedSend(strRecvID,strMSG))
		{
			nRtn = 0;
		}
		else
		{
			MediaEngine.OutputLog(TAG,"Can Not Send Response!");
		}
		return nRtn;
	}
	
	/**
	 * 对应的发消息的方法，必须要有chatType参数
	 */
	private int SendMessage(String strRecvID,byte chatType,String strKey,String strContent)
	{
		// Same stamping as above, but sent through the three-argument MSGNeedSend with chatType.
		// Invite is its only caller here.
		Log.v("SCCP", "SendMessage = "+strKey);
		
		try 
		{
			JSONObject jsonContent = new JSONObject(strContent);
			jsonContent.put(K_MSG_CONTENT_KEY_VERSION, K_MSG_CONTENT_VALUE_VERSION);
			jsonContent.put(K_MSG_CONTENT_KEY_CURRENT_ID, _strCurrentID);
			jsonContent.put(K_MSG_CONTENT_KEY_REMOTE_ID, _strRemoteID);
			jsonContent.put(K_MSG_CONTENT_KEY_CALL_ID, _strCallID);
			strContent = jsonContent.toString();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
			
		String strMSG = strKey + K_MSG_STR_SEPARATOR + strContent;
		int nRtn = -1;
		if(null != _uObserver && 0 == _uObserver.MSGNeedSend(strRecvID,chatType,strMSG))
		{
			nRtn = 0;
		}
		else
		{
			MediaEngine.OutputLog(TAG,"Can Not Send Response!");
		}
		return nRtn;
	}
	
	private int SetTerminateReason(int nReason)
	{
		_nTerminateReason = nReason;
		return 0;
	}
	
	public int GetTerminateReason()
	{
		return _nTerminateReason;
	}
	
	/**
	 * Puts role NONE and status NULL back, so Invite and an incoming INVITE are accepted again.
	 * Call ID and transport handles are left as they are.
	 */
	public int Reset()
	{		
		_strRemoteID = "";
		_viewLocal = null;
		_viewRemote = null;
		_nRemoteAPort = -1;
		_nRemoteVPort = -1;
		_nRole = K_ROLE_NONE;
		// Runs before _bPureAudio is cleared, so an observer that calls isPureAudio during this
		// notify still sees the last call's value.
		SetStatus(K_STATUS_NULL);
		_bPureAudio = false;
		_nTerminateReason = K_TERMINATE_ERROR;
		
		_chatType = -1;
		_actionType = -1;
		return 0;
	}
	
	/**
	 * Hands back MediaEngine.Release's result unchanged.
	 */
	public int Release()
	{
		return MediaEngine.Release();
	}


	/**
	 * Set by Invite when a view is null, or by OnMSGInvite when VideoSDP is empty. Cleared only by
	 * Reset.
	 */
	public boolean isPureAudio() {
		return _bPureAudio;
	}


	public byte get_chatType() {
		return _chatType;
	}


	public void set_chatType(byte _chatType) {
		this._chatType = _chatType;
	}


	public int get_actionType() {
		return _actionType;
	}


	public void set_actionType(int _actionType) {
		this._actionType = _actionType;
	}
	
	
	
}

/*
 * Defines call-event message type codes and forwards video call messages through a RequestHandler,
 * choosing a flag byte from the video type.
 */
package com.evvonex.linkdood.video.util;

import com.evvonex.linkdood.video.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMsgUtil {
	
	
	
	public static final String MSG_TYPE_TIMEOUT = "1";  // 超时未接听
	public static final String MSG_TYPE_CANCEL = "2";   // 发起者取消
	public static final String MSG_TYPE_REFUSE = "3";   // 被邀请人拒绝
	public static final String MSG_TYPE_HUNGUP = "4";   // 挂断
	public static final String MSG_TYPE_CONNECTFAIL = "5";  //建立p2p连接失败 
	
	
    /**
     * Builds a JSON string with msgType and msgInfo keys; a JSONException is swallowed, so the
     * string holds whatever keys were added before it.
     */
    private static String createVideoMsgBody(String msgType, String msgInfo){
        JSONObject obj = new JSONObject();
        
        try {
            obj.put("msgType", msgType);
            obj.put("msgInfo", msgInfo);
        } catch (JSONException e) {
           
        }
        return obj.toString();
    }
    
    /**
     * 发送视频消息
     */
    public static void sendVideoMsg(RequestHandler handler, long targetID, String msgType, String msgInfo, boolean videoType) {
        // A null handler drops the message with no error.
        if(handler != null){
        	
            // true maps to 2 and false to 1; this byte is passed as the last argument of
            // sendMessage.
            byte to = videoType ? (byte)2 : (byte)1;
            
            handler.sendMessage(targetID, msgType, msgInfo, to);
        }
    }
}

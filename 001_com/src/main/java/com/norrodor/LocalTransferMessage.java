/*
 * Stores selected call-signalling chat messages and helps the chat list show them. save runs
 * checkMessage, which accepts a message only if the first word of its body is CANCEL and the
 * current user sent it. An accepted message is inserted or updated through MessageDao, and then
 * the registered RefreshChatListObserver is notified. The observer sits in one static slot shared
 * by all callers. getMessageDirection decides the sender side by comparing user ids, and
 * setImageIcon picks a stop icon from the message type.
 */
package com.norrodor;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.ui.adapter.ChatAdapter;

import java.sql.SQLException;

public class LocalTransferMessage {
	
	 public static final int TRANSFER_MESSAGE_FROM=0;
	 public static final int TRANSFER_MESSAGE_TO=1;
	 /**
	  * Only one observer is held: registering replaces any earlier one, and after unregister the
	  * save method notifies nothing.
	  */
	 private static RefreshChatListObserver refreshListener;
	 
	 /**
	  * 
	  * 功能描述: 情况未接，超时等情况保存消息
	  * @param message
	  */
	 public static void save(ChatMessage message){
		 try {
			 if(!checkMessage(message)){
					return;
				}
			MessageDao.insertOrUpdate(message, false);
			// The list is refreshed only after the write succeeds; if the write throws
			// SQLException, the refresh is skipped and the stack trace is printed.
			if(refreshListener!=null)
				refreshListener.refreshChatList();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	 }

	/**
	 * 
	 * 功能描述: 判断是否是需要转化的消息，
	 *         第一。需要user是会话的发送者，
	 *         第二。需要时对方主动取消，或者超时没有人接
	 * @param message
	 * @return
	 */
	private static boolean checkMessage(ChatMessage message) {
		int params=getMessageDirection(message);
		String strMSG=message.getTaskBody().getBody();
		int nIndex=strMSG.indexOf(" ");
		// Example: the body "CANCEL 42" gives "CANCEL", and a body with no space is taken whole.
		String strType=nIndex<0?strMSG:strMSG.substring(0, nIndex);
		boolean status=false;
		if(!TextUtils.isEmpty(strType)){
			if(strType.equals("INVITE")){
				
			}else if(strType.equals("CANCEL")){
				status=true;
			}else if(strType.equals("BYE")){
				
			}else if(strType.equals("ACK")){
				
			}else if(strType.equals("RINGING")){
				
			}else if(strType.equals("OK")){
				
			}else if(strType.equals("BUSY")){
				
			}else if(strType.equals("REQUEST_TERMINATED")){
				
			}else if(strType.equals("DECLINE")){
				
			}else if(strType.equals("NONE")){
				
			}
		}
		
		// Both conditions must hold, so a CANCEL sent by the other side still returns false.
		status&=(params==TRANSFER_MESSAGE_TO);
		
		return  status;
		
	}



	public static void setImageIcon(ChatMessage message,
			ChatAdapter.ChatHolder chatHolder) {
		int nType=message.getMsgType();
		// 14: 视频通话消息, 16: 语音通话消息
		if(nType==14){
			chatHolder.iv_transfer_message_icon.setImageDrawable(IMApp.getApp().getResources().getDrawable(R.drawable.video_chat_stop));
		}else if(nType==16){
			chatHolder.iv_transfer_message_icon.setImageDrawable(IMApp.getApp().getResources().getDrawable(R.drawable.voice_chat_stop));
		}
		
	}



	public static int getMessageDirection(ChatMessage message) {
		long myId=IMApp.getApp().getUserID();
		long userId=message.getFromUserID();
		// Returns TO (1) when the logged-in user is the sender; any other sender gives FROM (0).
		return myId==userId?TRANSFER_MESSAGE_TO:TRANSFER_MESSAGE_FROM;
	}
	
	
	 public interface RefreshChatListObserver{  
	        public void refreshChatList();
	    }
	 
	 
	 public static void registerChatListListener(RefreshChatListObserver observer){  
		 refreshListener= observer;
	    }    

	 public static void unregisterChatListListener() {  
		 refreshListener=null;
	    }
	
	 
	 
	 
}

/*
 * Builds an outgoing ChatMessage from a numeric type code and a Bundle of fields. It returns null
 * for an unhandled type, or for type 2 with empty text. Any message it returns is stamped with the
 * current user's ID and status 1.
 */
package com.evvonex.im.service.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.vo.jsonbody.MessageBody;

public class ChatMessageFactory {
	/**
	 * Type 2 wraps the text in a MessageBody set as the task body. Types 4, 6, 7, 8 and 13 copy
	 * non-empty text into the plain body and otherwise leave it unset. Type 5 falls back to file
	 * fields when text is empty. msgData is dereferenced for every handled type, so it must be
	 * non-null.
	 */
	public static ChatMessage create(int type,Bundle msgData){
		ChatMessage msg = new ChatMessage();
		String text;
		switch (type) {
		case 2:{
			msg.setMsgType((byte) 2);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(TextUtils.isEmpty(text))
				return null;
			MessageBody mb =new MessageBody();
			mb.setBody(text);
			msg.setTaskBody(mb);
			break;}
		case 4:{
			msg.setMsgType((byte) 4);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(!TextUtils.isEmpty(text))
				msg.setBody(text);
			break;}
		case 5:{
			msg.setMsgType((byte) 5);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(!TextUtils.isEmpty(text))
				msg.setBody(text);
			else{
				String fileName=msgData.getString("fileName");
				String thumbUrl=msgData.getString("thumbUrl");
				String mediaUrl=msgData.getString("mediaUrl");
				MessageBody mb2=new MessageBody();
				if(!TextUtils.isEmpty(fileName))
				mb2.setFileName(fileName);
				if(!TextUtils.isEmpty(thumbUrl))
					mb2.setThumbUrl(thumbUrl);
				if(!TextUtils.isEmpty(mediaUrl))
					mb2.setMediaUrl(mediaUrl);
				msg.setTaskBody(mb2);
			}
			break;}
		case 6:{
			msg.setMsgType((byte) 6);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(!TextUtils.isEmpty(text))
				msg.setBody(text);
			break;}
		case 7:{
			msg.setMsgType((byte) 7);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(!TextUtils.isEmpty(text))
				msg.setBody(text);
			break;}
		case 8:{
			msg.setMsgType((byte) 8);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(!TextUtils.isEmpty(text))
				msg.setBody(text);
			break;}
		case 13:{
			msg.setMsgType((byte) 13);
			text = msgData.getString("text");
			Log.e("SDKService","create text == "+text);
			if(!TextUtils.isEmpty(text))
				msg.setBody(text);
			break;}
		// An unhandled code such as 3 exits here, before the sender and status are set.
		default:
			return null;
		}
		// Set after the switch, so these apply to every message that is returned.
		msg.setFromUserID(IMApp.getApp().getUserID());
		msg.setStatus((byte) 1);
		return msg;
	}
	
}

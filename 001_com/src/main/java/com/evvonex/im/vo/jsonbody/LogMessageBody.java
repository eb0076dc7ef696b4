/*
 * Carries a batch of chat messages as the body of a log message, built with type code 4104 in the
 * base class. parseBody fills the list from the "messages" array by passing each element to
 * MessageStuct.parseJson. mediaJson writes the list back through MessageStuct.mediaJson, and
 * toJSON turns that object into a string.
 */
package com.evvonex.im.vo.jsonbody;

import com.evvonex.im.database.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogMessageBody extends MessageBody 
{
	public LogMessageBody()
	{
		super(4104);
	}
	
	protected static final String ITEMSTR_MESSAGES = "messages";
	
	private List<ChatMessage> mLogMsgs = new ArrayList<ChatMessage>();

	@Override
	public void parseJson(JSONObject jobj)
	{
		try {
			parseBody(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void parseBody(JSONObject jobj) throws JSONException
	{
		// Clearing first makes each parse replace the list rather than append to it; a missing or
		// empty array leaves it empty.
		mLogMsgs.clear();
		if (jobj.has(ITEMSTR_MESSAGES))
		{
			JSONArray jarr = jobj.getJSONArray(ITEMSTR_MESSAGES);
			if (jarr==null || jarr.length()==0)
			{
				return;
			}
			
			for (int k=0;k<jarr.length();k++)
			{
				ChatMessage msg = MessageStuct.parseJson(jarr.getJSONObject(k));
				// Elements that MessageStuct returns as null are dropped.
				if (msg!=null)
				{
					mLogMsgs.add(msg);
				}
			}
		}
	}
	
	@Override
	public String toJSON()
	{
		JSONObject json = null;
		try {
			json = mediaJson();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json != null ? json.toString() : null;
	}
	
	@Override
	public JSONObject mediaJson() throws JSONException
	{
		JSONObject json=new JSONObject();

		// With no messages the key is left out and the result is an empty object.
		if (mLogMsgs!=null && mLogMsgs.size()>0)
		{
			JSONArray jarr = new JSONArray();
			for (ChatMessage cmsg : mLogMsgs)
			{
				// only messages of type other than 13 with active type 0 are written
				if (cmsg.getMsgType() == 13 
						|| cmsg.getActiveType() != 0)
				{
					continue;
				}
				jarr.put(MessageStuct.mediaJson(cmsg));
			}
			json.put(ITEMSTR_MESSAGES, jarr);
		}
		
		return json;
	}

	public List<ChatMessage> getLogMsgs()
	{
		return mLogMsgs;
	}

	/**
	 * Keeps the given list itself, so later changes the caller makes to it show here.
	 */
	public void setLogMsgs(List<ChatMessage> msgs)
	{
		this.mLogMsgs = msgs;
	}
	
}

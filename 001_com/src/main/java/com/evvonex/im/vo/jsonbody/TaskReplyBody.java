/*
 * Reads a task reply payload, made of a message id and a reply count, from JSON; keys that are
 * missing leave the fields at 0. The class only parses: toJSON returns null, so this body produces
 * no JSON text.
 */
package com.evvonex.im.vo.jsonbody;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskReplyBody extends JsonBody {

	private long msgID = 0;
	private int replyNum = 0;

    public TaskReplyBody() {
        super(12288);
    }

    @Override
    public void parseJson(JSONObject jobj) {
        // A JSONException, such as a non-numeric msgID, is printed and swallowed; if msgID fails,
        // replyNum is not read.
        try {
            parseTaskReply(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseTaskReply(JSONObject jobj) throws JSONException {
        if (jobj.has("msgID"))
            setMsgID(jobj.getLong("msgID"));
        if (jobj.has("replyNum"))
            setReplyNum(jobj.getInt("replyNum"));
    }

    @Override
    public String toJSON() {
        return null;
    }

	public long getMsgID() {
		return msgID;
	}

	public void setMsgID(long msgID) {
		this.msgID = msgID;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	@Override
	public String toString() {
		return "TaskReplyBody [msgID=" + msgID + ", replyNum=" + replyNum + "]";
	}

}

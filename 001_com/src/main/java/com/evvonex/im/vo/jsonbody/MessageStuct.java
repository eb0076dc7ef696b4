/*
 * Converts between a ChatMessage and the flat JSON object whose keys are the constants below,
 * using static methods only. parseJson and parseBody copy each present key onto a new ChatMessage
 * through its setters. toJSON and mediaJson write a key only when the matching getter returns a
 * non-zero number or a non-null reference. mediaJson also looks up the sender in the local
 * BuddyShow table and adds the sender's name and portrait URL under userName and userPic, keys
 * that parseBody does not read back.
 */
package com.evvonex.im.vo.jsonbody;

import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageStuct {
    /*
    "{
            \"toID\": \"11111111111111111\",
  */
    protected static final String ITEMSTR_TOUSERID = "toID";
    /*
    \"fromID\": \"111111111111111111\",
  */
    protected static final String ITEMSTR_FORMUSERID = "fromID";
    /*
    \"body\": \"aaaaaaaaaaaaaaaaaaaaaaaaa\",
  */
    protected static final String ITEMSTR_BODY = "body";
    /*
    \"msgID\": \"11111111111111111\",
  */
    protected static final String ITEMSTR_MSGID = "msgID";
    /*
    \"time\": \"000000000000000\",
  */
    protected static final String ITEMSTR_TIME = "time";
    /*
    \"msgType\": 2,
  */
    protected static final String ITEMSTR_MSGTYPE = "msgType";
    /*
    \"lmtRange\": [
        {
            \"companyID\": 1,
            \"userID\":123456,
            \"groupID\":123456
        },
        {
            \"companyID\": 1,
            \"userID\":123456,
            \"groupID\":123456
        }
    ],
  */
    protected static final String ITEMSTR_LIMITRANGE = "lmtRange";
    /*
   compID，
userID，
groupID，
list

    \"rltUsers\":{
        \"compID\": 2,
        \"groupID\": [userID,(0 for all users of the company),userID ...],
        \"userID\": [userID,userID,userID]
    },
  */
    protected static final String ITEMSTR_RELATEDUSERS = "rltUsers";
    /*
    \"msgProp\": {
        \"companyID\": 1,
        \"userID\":123456,
        \"groupID\":123456
    },
  */
    protected static final String ITEMSTR_MSGPROP = "msgProp";
    /*
    \"actType\": 1,
  */
    protected static final String ITEMSTR_ACTIVETYPE = "actType";
    /*
    \"rltMsgID\": \"111111111111111111\"
  */
    protected static final String ITEMSTR_RELATEDMSGID = "rltMsgID";
    /*
    \"userName\": \"111111111111111111\"
  */
    protected static final String ITEMSTR_USERNAME = "userName";
    /*
    \"userPic\": \"111111111111111111\"
  */
    protected static final String ITEMSTR_USERPIC = "userPic";
    /**
     * Private, so the class is used only through its static methods.
     */
    private MessageStuct() {
    }

    /**
     * A JSONException here discards the whole message and returns null instead of a partly filled
     * ChatMessage. Callers must check for null even when the input is a valid JSON object with a
     * single mistyped field.
     */
    public static ChatMessage parseJson(JSONObject jobj) {
        ChatMessage ret = null;
        try {
            ret = parseBody(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * An absent key means its setter is never called on the new ChatMessage. lmtRange, msgProp and
     * rltUsers are read with getString, so those setters receive text rather than parsed
     * structures. toID, fromID, msgID, time and rltMsgID go through getLong, which throws on a
     * non-numeric value and ends the parse.
     */
    public static ChatMessage parseBody(JSONObject jobj) throws JSONException {
        ChatMessage msg = new ChatMessage();

        if (jobj.has(ITEMSTR_TOUSERID))
            msg.setToUserID(jobj.getLong(ITEMSTR_TOUSERID));
        if (jobj.has(ITEMSTR_FORMUSERID))
            msg.setFromUserID(jobj.getLong(ITEMSTR_FORMUSERID));
        if (jobj.has(ITEMSTR_BODY))
            msg.setBody(jobj.getString(ITEMSTR_BODY));
        if (jobj.has(ITEMSTR_MSGID))
            msg.setMsgID(jobj.getLong(ITEMSTR_MSGID));
        if (jobj.has(ITEMSTR_TIME))
            msg.setTime(jobj.getLong(ITEMSTR_TIME));
        if (jobj.has(ITEMSTR_MSGTYPE))
            msg.setMsgType((byte) jobj.getInt(ITEMSTR_MSGTYPE));
        if (jobj.has(ITEMSTR_LIMITRANGE)) {
            msg.setLimitRangeStr(jobj.getString(ITEMSTR_LIMITRANGE));
        }
        if (jobj.has(ITEMSTR_MSGPROP)) {
            msg.setMsgProperties(jobj.getString(ITEMSTR_MSGPROP));
        }
        if (jobj.has(ITEMSTR_MSGTYPE))
            msg.setMsgType((byte) jobj.getInt(ITEMSTR_MSGTYPE));
        if (jobj.has(ITEMSTR_LIMITRANGE)) {
            msg.setLimitRangeStr(jobj.getString(ITEMSTR_LIMITRANGE));
        }
        if (jobj.has(ITEMSTR_MSGPROP)) {
            msg.setMsgProperties(jobj.getString(ITEMSTR_MSGPROP));
        }
        if (jobj.has(ITEMSTR_ACTIVETYPE))
            msg.setActiveType((byte) jobj.getInt(ITEMSTR_ACTIVETYPE));
        if (jobj.has(ITEMSTR_RELATEDUSERS))
            msg.setRelatedUsersStr(jobj.getString(ITEMSTR_RELATEDUSERS));
        if (jobj.has(ITEMSTR_RELATEDMSGID))
            msg.setRelatedMsgID(jobj.getLong(ITEMSTR_RELATEDMSGID));

        return msg;
    }

    /**
     * Returns null when mediaJson throws.
     */
    public static String toJSON(ChatMessage msg) {
        JSONObject json = null;
        try {
            json = mediaJson(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json != null ? json.toString() : null;
    }

    /**
     * Zero ids and times and a zero msgType or actType are left out, so on the way back parseBody
     * never calls their setters and those values stay as a new ChatMessage holds them.
     */
    public static JSONObject mediaJson(ChatMessage msg) throws JSONException {
        JSONObject json = new JSONObject();

        if (msg.getToUserID() != 0)
            json.put(ITEMSTR_TOUSERID, msg.getToUserID());
        if (msg.getFromUserID() != 0) {
            json.put(ITEMSTR_FORMUSERID, msg.getFromUserID());
            // The sender lookup is best-effort. An SQLException is printed and the JSON is still
            // produced without userName and userPic, and a missing BuddyShow row likewise adds
            // neither key.
            BuddyShow bs = null;
            try {
                bs = BuddyShowDao.queryForUserID(msg.getFromUserID());
                if (bs != null) {
                    json.put(ITEMSTR_USERNAME, bs.getName());
                    json.put(ITEMSTR_USERPIC, bs.getPortraitUrl());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (msg.getBody() != null)
            json.put(ITEMSTR_BODY, msg.getBody());
        if (msg.getMsgID() != 0)
            json.put(ITEMSTR_MSGID, msg.getMsgID());
        if (msg.getTime() != 0)
            json.put(ITEMSTR_TIME, msg.getTime());
        if (msg.getMsgType() != 0)
            json.put(ITEMSTR_MSGTYPE, msg.getMsgType());
        if (msg.getLimitRangeStr() != null) {
            json.put(ITEMSTR_LIMITRANGE, msg.getLimitRangeStr());
        }
        if (msg.getMsgProperties() != null) {
            json.put(ITEMSTR_MSGPROP, msg.getMsgProperties());
        }
        if (msg.getActiveType() != 0)
            json.put(ITEMSTR_ACTIVETYPE, msg.getActiveType());
        if (msg.getRelatedUsersString() != null) {
            json.put(ITEMSTR_RELATEDUSERS, msg.getRelatedUsersString());
        }
        if (msg.getRelatedMsgID() != 0)
            json.put(ITEMSTR_RELATEDMSGID, msg.getRelatedMsgID());

        return json;
    }
}

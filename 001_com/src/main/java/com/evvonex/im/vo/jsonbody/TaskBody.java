/*
 * Carries a task message payload and converts it between a JSONObject and a JSON string. parseJson
 * reads each known key only when it is present and passes it through the setters. The setters for
 * validTime, isAllowIgnore and body keep a value only when the matching bit is set in the
 * inherited taskType. toJSON goes the other way, writing only non-zero or non-null fields, so
 * default values are left out of the output.
 */
package com.evvonex.im.vo.jsonbody;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskBody extends JsonBody {

    public TaskBody() {
        super(8388623);
    }

    private long startTime = 0;
    //1
    private long validTime = 0;
    //4
    private byte isAllowIgnore = 0;
    //8
    private String body = null;

    private byte taskLevel = 0;

    @Override
    public void parseJson(JSONObject jobj) {

        // A JSONException is printed and swallowed; keys read before the failing one keep their
        // new values and later keys are skipped.
        try {
            parseTask(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseTask(JSONObject jobj) throws JSONException {
        if (jobj.has("startTime"))
            setStartTime(jobj.getLong("startTime"));
        if (jobj.has("validTime"))
            setValidTime(jobj.getLong("validTime"));
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example 300 becomes
        // 44.
        if (jobj.has("isAllowIgnore"))
            setIsAllowIgnore((byte) jobj.getInt("isAllowIgnore"));
        if (jobj.has("body"))
            setBody(jobj.getString("body"));
        if (jobj.has("taskLevel"))
            setTaskLevel((byte) jobj.getInt("taskLevel"));

    }

    @Override
    public String toJSON() {
        JSONObject json = null;
        try {
            json = taskJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null, not an empty object, when building the JSON throws.
        return json != null ? json.toString() : null;
    }

    private JSONObject taskJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Zero counts as unset: a startTime of 0 is left out, so a reader of this JSON cannot tell
        // 0 from an absent key.
        if (startTime != 0)
            json.put("startTime", startTime);

        if (validTime != 0)
            json.put("validTime", validTime);
        if (isAllowIgnore != 0)
            json.put("isAllowIgnore", isAllowIgnore);
        if (body != null)
            json.put("body", body);
        if (taskLevel != 0)
            json.put("taskLevel", taskLevel);

        return json;
    }

    public long getValidTime() {
        // Returns 0 when bit 1 of taskType is clear, whatever the field holds; for example
        // taskType 12 (bits 4 and 8) yields 0.
        return (taskType & 1) != 0 ? validTime : 0;
    }

    public void setValidTime(long validTime) {
        if ((taskType & 1) != 0)
            this.validTime = validTime;
    }

    public byte getIsAllowIgnore() {
        return isAllowIgnore;
    }

    public void setIsAllowIgnore(byte isAllowIgnore) {
        // Ignored unless bit 4 is set: with taskType 5 the value is stored, with taskType 3 it is
        // dropped; the getter returns the field without this check.
        if ((taskType & 4) != 0)
            this.isAllowIgnore = isAllowIgnore;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        // Kept only when bit 8 of taskType is set, so with that bit clear body stays null and
        // toJSON omits it.
        if ((taskType & 8) != 0)
            this.body = body;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        // Unlike validTime, isAllowIgnore and body, startTime and taskLevel are stored whatever
        // taskType holds.
        this.startTime = startTime;
    }

    public byte getTaskLevel() {
        return taskLevel;
    }

    public void setTaskLevel(byte taskLevel) {
        this.taskLevel = taskLevel;
    }

    @Override
    public String toString() {
        return "TaskBody [" +
                "validTime=" + validTime +
                ", isAllowIgnore=" + isAllowIgnore +
                ", body=" + body +
                ", startTime=" + startTime +
                ", taskLevel=" + taskLevel +
                "]";
    }
}

package com.evvonex.imsdk.util;

import com.evvonex.imsdk.chatbean.ChatMsgApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON of a text body ({"body": text}) and of an upload result.
 */
public class JsonToolHelper {

    public static String buildTxtJson(String text) {
        try {
            return new JSONObject().put("body", text == null ? "" : text).toString();
        } catch (JSONException e) {
            return text;
        }
    }

    /**
     * The text of a body built by buildTxtJson; any other string is returned as it is.
     */
    public static String parseTxtJson(String json) {
        if (json == null || !json.trim().startsWith("{")) {
            return json == null ? "" : json;
        }
        try {
            return new JSONObject(json).optString("body", json);
        } catch (JSONException e) {
            return json;
        }
    }

    /**
     * The URL of the first file of an upload result.
     */
    public static String getUploadUrl(String uploadResult) {
        return ChatMsgApi.parseUploadBackgroundResult(uploadResult);
    }
}

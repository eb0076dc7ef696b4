package com.evvonex.im.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to one slice of a resumable upload (the upload reply of ImageCursor): the
 * file's burstFlag, 0 done, 1 send the next slice, 2 send this slice again, 3 failed.
 */
public class UploadFromBreakInfo {

    private final String json;

    public UploadFromBreakInfo(String json) {
        this.json = json;
    }

    public int getBurstFlag() throws JSONException {
        return new JSONObject(json).getJSONArray("files").getJSONObject(0).getInt("burstFlag");
    }
}

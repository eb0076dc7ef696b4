package com.evvonex.im.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to one slice of a resumable upload: 0 done, 1 send the next slice, 2 send
 * this slice again, 3 failed.
 */
public class UploadFromBreakInfo {

    private final int burstFlag;

    public UploadFromBreakInfo(String json) throws JSONException {
        burstFlag = new JSONObject(json).getInt("burstFlag");
    }

    public int getBurstFlag() {
        return burstFlag;
    }
}

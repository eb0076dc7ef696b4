package com.evvonex.im.bean.circle;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the moments server to a change: 0 when it was made, and its id or message.
 */
public class ShareResultBean {

    @SerializedName("code")
    private int resultCode;
    @SerializedName("result")
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}

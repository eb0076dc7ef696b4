package com.evvonex.im.bean.circle;

/**
 * The answer of the moments server to a change: 0 when it was made, and its id or message.
 */
public class ShareResultBean {

    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}

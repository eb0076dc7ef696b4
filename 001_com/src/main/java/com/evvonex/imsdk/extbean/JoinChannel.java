/*
 * Read-only holder of a channel ID string and an addition string.
 */
package com.evvonex.imsdk.extbean;

public class JoinChannel {
    private String channelId;
    private String addition;

    public String getChannelId() {
        return channelId;
    }

    public String getAddition() {
        return addition;
    }
}

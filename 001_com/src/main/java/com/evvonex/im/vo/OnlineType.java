package com.evvonex.im.vo;

import com.evvonex.im.ap.PresentBean;
import com.evvonex.im.thrift.OnlineBean;

/**
 * Whether a user is online (flag 1) and on which device, as BuddyShowDao caches it.
 */
public class OnlineType {

    private long userID;
    public byte flag;
    private byte deviceType;

    /** A user the server lists as online. */
    public OnlineType(OnlineBean ob) {
        userID = ob.getUserID();
        flag = 1;
        deviceType = ob.getDeviceType();
    }

    /** A user whose presence changed. */
    public OnlineType(PresentBean pb) {
        userID = pb.getUserID();
        flag = pb.getFlag();
    }

    public long getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        return "OnlineType [userID=" + userID + ", flag=" + flag + ", deviceType=" + deviceType + "]";
    }
}

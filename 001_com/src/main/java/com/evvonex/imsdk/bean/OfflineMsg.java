/*
 * Groups a byte type, a count and a list of ChatMsg entries. All three can only be set, and
 * nothing ties the count to the size of the list.
 */
package com.evvonex.imsdk.bean;

import com.evvonex.imsdk.chatbean.ChatMsg;
import java.util.List;

public class OfflineMsg {
    private byte type;
    private int count;
    private List<ChatMsg> msg;

    public void setType(byte type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsg(List<ChatMsg> msg) {
        this.msg = msg;
    }
}

package com.evvonex.im.vo;

import com.evvonex.im.service.MessageStorageCursor;

/**
 * Where a fetch of a chat's messages stands: messages after maxReadID up to maxUnreadID, size at a
 * time; in circle mode the fetch goes on, round after round, until the range is covered.
 */
public class MessageCursor {

    private long targetID;
    private long maxReadID;
    private long maxUnreadID = 268435455L;
    private short size;
    private boolean circle;

    public MessageCursor() {
    }

    public MessageCursor(MessageStorageCursor c) {
        targetID = c.getTargetID();
        maxReadID = c.getMaxReadID();
        maxUnreadID = c.getMaxUnreadID();
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public long getMaxReadID() {
        return maxReadID;
    }

    public void setMaxReadID(long maxReadID) {
        this.maxReadID = maxReadID;
    }

    public long getMaxUnreadID() {
        return maxUnreadID;
    }

    public void setMaxUnreadID(long maxUnreadID) {
        this.maxUnreadID = maxUnreadID;
    }

    public short getSize() {
        return size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    @Override
    public String toString() {
        return "MessageCursor [targetID=" + targetID + ", maxReadID=" + maxReadID + ", maxUnreadID=" + maxUnreadID
                + ", size=" + size + ", circle=" + circle + "]";
    }
}

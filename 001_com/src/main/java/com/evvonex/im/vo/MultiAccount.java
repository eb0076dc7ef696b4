package com.evvonex.im.vo;

/**
 * An account on one of the servers the user is signed in to: the account's name, the server,
 * the nickname, the remark and the count of unread messages.
 */
public class MultiAccount {

    private final String name;
    private final String server;
    private final String nike;
    private final String remark;
    private final int unreadCount;

    public MultiAccount(String name, String server, String nike, String remark, int unreadCount) {
        this.name = name;
        this.server = server;
        this.nike = nike;
        this.remark = remark;
        this.unreadCount = unreadCount;
    }

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    public String getNike() {
        return nike;
    }

    public String getRemark() {
        return remark;
    }
}

package com.evvonex.im.utils.log;

/**
 * The log of the old generation's network work; the number names the part that writes it
 * (1 login, 2 messages, 4 reconnect and heartbeat, 5 uploads).
 */
public class nLog {

    public static void writer(String tag, int part, String content) {
        VrvLog.i(tag, "[" + part + "] " + content);
    }
}

/*
 * Peer file callbacks: a user's online state, an incoming file offer with its sign and size, and
 * the reply result for a file sign.
 */
package com.evvonex.imsdk.listener;

public interface P2pListener extends IMListener {
    void onLine(long userID, byte type, byte flag);
    void onRequest(long localID, byte fileType, long sendUserID, long fileSign, long fileSize, String fileName);
    void onResponse(byte result, long fileSign);
}

/*
 * Callback reporting a group owner change: old and new owner IDs and names.
 */
package com.evvonex.imsdk.listener;

public interface GroupTransferListener extends IMListener {
    void transfer(long oldOwnerID, String oldOwnerName, long newOwnerID, String newOwnerName);
}

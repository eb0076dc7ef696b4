/*
 * Lazily creates a single instance that remembers the current user id and resolves the SDK client
 * for it.
 */
package com.evvonex.im;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.SDKClient;

public class IMAPPClientManager {

    private static IMAPPClientManager instance = null;
    /**
     * Zero means no user is selected.
     */
    private long mCurrentUserId = 0;

    private IMAPPClientManager() {

    }

    public static IMAPPClientManager getInstance() {
        if (instance == null) {
            instance = new IMAPPClientManager();
        }
        return instance;
    }

    /**
     * Looks up the client by id, and falls back to ClientManager.getDefault() when the id is 0 or
     * no client matches it.
     */
    public SDKClient getIMAPPSDKClient() {
        SDKClient client = null;
        if( mCurrentUserId == 0){
            client = ClientManager.getDefault();
        }else{
            client = ClientManager.indexByID(mCurrentUserId);
            if(client == null){
                client = ClientManager.getDefault();
            }
        }
        return client;
    }

    public void setCurrentUserId(long mCurrentUserId) {
        this.mCurrentUserId = mCurrentUserId;
    }

    public long getCurrentUserId() {
        return mCurrentUserId;
    }
}

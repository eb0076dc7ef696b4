/*
 * Callback through which peer results reach the app: onRTCSDKMessage gives the peer id, a type
 * code such as those declared here, and a text description.
 */
package com.evvonex.avsdk;

/**
 * WebRTC  内部处理结果，传会上层回调接口
 *
 */

public interface UserCallBack {
    String TAG = "UserCallBack";

    int MSG_CALLBACK_SDP_ANSWER = 101;
    int MSG_CALLBACK_SDP_OFFER = 102;
    int MSG_ICE_CONNECTION = 103;
    int MSG_ICE_DISCONNECTION = 104;
    int MSG_ICE_FAILES = 105;
    int MSG_PEERCONNECTION_ERROR = 106;
    int MSG_AUDIO_ERR = 107;

    void onRTCSDKMessage(String peerId, int type, String desc);

}

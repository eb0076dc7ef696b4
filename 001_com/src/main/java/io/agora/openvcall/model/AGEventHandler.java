/*
 * Declares the call events a handler receives: a successful channel join, the first decoded remote
 * video frame, a remote user going offline, and onExtraCallback, which carries an int type plus
 * untyped varargs data.
 */
package io.agora.openvcall.model;

/**
 * 远程用户各种事件的回调接口
 */
public interface AGEventHandler {

    int EVENT_TYPE_ON_SPEAKER_STATS = 8; //远程用户的音频流状态
    int EVENT_TYPE_ON_DATA_CHANNEL_MSG = 3;//消息通道
    int EVENT_TYPE_ON_AGORA_MEDIA_ERROR = 9;
    int EVENT_TYPE_ON_USER_VIDEO_STATS = 10;
    int EVENT_TYPE_ON_APP_ERROR = 13;
    int EVENT_TYPE_ON_USER_VIDEO_ENABLE = 6;
    int EVENT_TYPE_ON_USER_AUDIO_MUTED = 7; //音频静音
    int EVENT_TYPE_ON_AUDIO_ROUTE_CHANGED = 18; //音频路由

    void onJoinChannelSuccess(String channel, final int uid, int elapsed);//成功加入频道

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed); //远程视频首帧解码

    void onUserOffline(int uid, int reason); //远程用户掉线的事件回调

    void onExtraCallback(final int type, final Object... data);
}

package com.norrodor;

import android.content.Context;

/**
 * 设备间音视频相关同VRV聊天界面交互的接口
 *
 */
public interface IMediaVrvIM {
    /*
     * 判断对方是否在线
     * uid为对方用户id值
     */
    boolean isOnline(long uid);

    /**
     * 是对方离线提醒回调
     *
     */
    void noticeOffline(Context context);

}

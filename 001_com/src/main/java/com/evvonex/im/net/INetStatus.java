/*
 * Callback for screens that show a connection status title.
 */
package com.evvonex.im.net;

/**
 * 展示网络装填接口
 */
public interface INetStatus {
     void showNetStatus( String status) ;
}

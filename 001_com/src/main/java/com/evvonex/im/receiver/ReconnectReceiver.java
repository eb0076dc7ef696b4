/*
 * Decouples reconnect requests from their callers. sendReconnect broadcasts REC_ACTION_NAME with
 * an int "RECONNECT_TYPE", and onReceive forwards only types 2, 3 and 6 to ReConnectBiz.reConnect.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.biz.ReConnectBiz;

/**
 * 重连广播接收器，根据广播中的重连类型触发重连。
 * 
 * 
 */
public class ReconnectReceiver extends BroadcastReceiver {
    public final static String REC_ACTION_NAME = "com.evvonex.im.receiver.ReconnectReceiver";

    public ReconnectReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(REC_ACTION_NAME)) {
            int recType = intent.getIntExtra("RECONNECT_TYPE", 0);
            // Every other type is ignored, including a missing extra, which reads as 0.
            switch (recType) {
                case 2:
                case 3:
                case 6:
                    ReConnectBiz.reConnect(recType);
                    break;
            }
        }
    }

    /**
     * 发送重连广播通知
     * @param ctx
     * @param connectType 重连类型
     */
    public static void sendReconnect(Context ctx, int connectType) {
        Intent it = new Intent(REC_ACTION_NAME);
        it.putExtra("RECONNECT_TYPE", connectType);
        ctx.sendBroadcast(it);
    }
}

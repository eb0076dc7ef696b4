/*
 * Acts as the alarm target for shielded groups: it passes the alarm's "ShieldGroupIDs" string
 * extra, which may be null, to GroupShieldManager.timeToPullMsg so that messages for those groups
 * are pulled.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.manager.GroupShieldManager;
import com.evvonex.im.utils.log.VrvLog;

/**
 * 屏蔽群消息之后，定时拉消息的alarmManager.
 * 
 * 
 */
public class GroupShieldReceiver extends BroadcastReceiver {

    private static final String TAG = "groupshield";

    public GroupShieldReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String gids = intent.getStringExtra("ShieldGroupIDs");
        VrvLog.i(TAG, "onReceive gids == " + gids);
        GroupShieldManager.getInstance().timeToPullMsg(gids);
    }
}

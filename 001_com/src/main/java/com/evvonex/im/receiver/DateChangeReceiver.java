/*
 * On a time change, a date change or the app-defined date-change action, makes sure
 * GroupShieldManager is created. It then deletes the StampPage records stored with id -1 under
 * Global.PAGEKEY_PPWD_TRYNUMBER and Global.PAGEKEY_SET_PPWD_NUMBER, so both counters start empty
 * again.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.database.StampPage;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.manager.GroupShieldManager;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;

/**
 * 日期变化广播接收器
 * 
 * 
 */
public class DateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "groupshield";

    public DateChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action) || Global.DATE_CHANGED_ACTION.equals(action)) {
            ImLog.i(TAG, "onReceive DATE_CHANGED");
            try {
                // 确保群屏蔽管理器已初始化
                GroupShieldManager.getInstance();
            } catch (Exception e) {
                ImLog.i(TAG, "onReceive GroupShieldManager init failed");
            }

            // Each key is queried and deleted in its own try block, so a database failure on the
            // first key does not stop the second.
            try {
                StampPage page = StampPageDao
                        .queryForPage(Global.PAGEKEY_PPWD_TRYNUMBER, -1L);
                if (page != null) {
                    StampPageDao.delete(page);
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
            }

            try {
                StampPage page = StampPageDao
                        .queryForPage(Global.PAGEKEY_SET_PPWD_NUMBER, -1L);
                if (page != null) {
                    StampPageDao.delete(page);
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
    }
}

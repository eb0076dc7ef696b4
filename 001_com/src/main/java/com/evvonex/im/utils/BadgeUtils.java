package com.evvonex.im.utils;

import android.app.Notification;
import android.content.Context;

import com.evvonex.im.utils.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon. Xiaomi's launcher reads it from the notification itself.
 */
public class BadgeUtils {

    private static int badgeCount;

    public static void setBadgeCount(Context context, int count) {
        badgeCount = count;
        ShortcutBadger.applyCount(context, count);
    }

    /**
     * Puts the count set last into the notification, as Xiaomi's extraNotification.
     */
    public static void send2XiaoMi(Notification notification) {
        try {
            Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extraNotification, badgeCount);
        } catch (Exception e) {
            // not Xiaomi's framework: the launcher icon keeps the broadcast count
        }
    }
}

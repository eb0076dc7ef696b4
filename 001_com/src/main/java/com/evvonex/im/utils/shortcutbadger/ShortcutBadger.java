/*
 * Sets the launcher icon's count by sending a badge update broadcast that names the app's launch
 * activity. applyCount finds that activity, executeBadge sends the broadcast, and removeCount
 * sends a count of 0.
 */
package com.evvonex.im.utils.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

/**
 * The count on the app's launcher icon, set through the badge broadcast that launchers listen to.
 */
public class ShortcutBadger implements Badger {

    public static void applyCount(Context context, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launch activity has nothing to badge, so nothing is sent.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        try {
            new ShortcutBadger().executeBadge(context, launch.getComponent(), badgeCount);
        } catch (ShortcutBadgeException e) {
            // no launcher takes badges: nothing to show
        }
    }

    public static void removeCount(Context context) {
        applyCount(context, 0);
    }

    @Override
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", componentName.getPackageName());
        intent.putExtra("badge_count_class_name", componentName.getClassName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // A failed send surfaces as ShortcutBadgeException, which applyCount swallows.
            throw new ShortcutBadgeException(e.getMessage());
        }
    }

    @Override
    public List<String> getSupportLaunchers() {
        // No launchers are listed, and the broadcast is sent whatever the launcher.
        return Collections.emptyList();
    }
}

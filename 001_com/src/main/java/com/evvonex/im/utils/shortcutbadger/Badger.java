/*
 * Contract for setting an app icon badge count through a launcher-specific implementation, plus
 * the launchers it supports.
 */
package com.evvonex.im.utils.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}

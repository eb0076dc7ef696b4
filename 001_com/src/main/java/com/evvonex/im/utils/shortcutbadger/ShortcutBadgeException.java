package com.evvonex.im.utils.shortcutbadger;

/**
 * The launcher's badge could not be set.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }
}

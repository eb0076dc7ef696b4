/*
 * Declares an empty push receiver class with no fields or methods.
 */
package com.evvonex.im.utils.HwPush;

public class HwPushReceiver {
}

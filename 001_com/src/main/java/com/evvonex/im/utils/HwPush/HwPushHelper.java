package com.evvonex.im.utils.HwPush;

/**
 * 华为推送工具类
 *
 */
public class HwPushHelper {
}

package com.evvonex.im.utils;

/**
 * 常量类
 *
 */
public class Cst {
    /**
     * 群管理会话提醒设置 提醒
     */
    public static final byte SET_REMIND = 1;

    /**
     * 群管理会话提醒设置 静默
     */
    public static final byte SET_SILENCE = 2;

    /**
     * 群管理会话提醒设置 免打扰
     */
    public static final byte SET_DISTURB = 3;

    /**
     * 群管理设置 禁回
     */
    public static final byte SET_FORCE = 4;

    /**
     * 临时群
     */
    public static final int GROUP_LEVEL_TEMP = 1;
}

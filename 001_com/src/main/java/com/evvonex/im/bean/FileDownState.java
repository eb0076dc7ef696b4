/*
 * String constants tagging file download states: start, pause, fail-or-cancel, and finish.
 */
package com.evvonex.im.bean;

/**
 * 下载文件状态
 */
public class FileDownState {

    public static final String START = "file_start";
    /**下载暂停*/
    public static final String PAUSE = "file_pause";
    /**下载失败或者取消*/
    public static final String FAIL = "file_fail";
    /**完成重新下载*/
    public static final String FINISH = "file_finish";
}

/*
 * Holds the TimeZoneId property of a message's Extend JSON, which ChatExtendUtil reads and writes.
 */
package com.evvonex.im.ui.view.chat;

/**
 * 属性 Extend JSON 格式
 */
public class ChatExtend {
    private String TimeZoneId;

    public String getTimeZoneId() {
        return TimeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        TimeZoneId = timeZoneId;
    }
}

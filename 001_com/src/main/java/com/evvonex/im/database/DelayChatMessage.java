/*
 * Stores chat messages scheduled for later sending in the DELAYMESSAGE table, adding a creation
 * time, a send flag and receiver IDs to the ChatMessage columns.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 定时发送的消息数据库表
 */
@DatabaseTable(tableName = "DELAYMESSAGE")
public class DelayChatMessage extends ChatMessage {

    @DatabaseField
    private long createTime;

    /**
     * 0不可以 ,其他可以
     */
    @DatabaseField
    private byte sendStatus = 1;

    @DatabaseField
    private String receiverIDs;

}

/*
 * ExportLog maps the EXPORT table with one row per user, keyed by userId, and records in
 * isExportEnd whether that user's export finished. isFinish reports true only when the stored byte
 * equals FINISH_YES.
 */
package com.evvonex.im.export.LastDb.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "EXPORT")
public class ExportLog {
    /**
     * FINISH_YES and FINISH_NO are static but not final, so reassigning either one changes what
     * isFinish returns and what new objects store.
     */
    public static byte FINISH_YES = 1;
    public static byte FINISH_NO = 0;
    @DatabaseField(id = true)
    private long userId;
    //属性需要初始化
    @DatabaseField
    private byte isExportEnd = FINISH_NO;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public byte getIsExportEnd() {
        return isExportEnd;
    }

    public void setIsExportEnd(byte isExportEnd) {
        this.isExportEnd = isExportEnd;
    }

    public boolean isFinish() {
        return getIsExportEnd() == FINISH_YES;
    }
}

// Stand-in for the IM SDK's native SQLite library: DataSetHelper's native methods, on the Cursor of ShadowSQLiteHelper.exec.
package com.evvonex.imsdk.api;

import android.database.Cursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric sends DataSetHelper's methods here. Each call finds the Cursor in
 * ShadowSQLiteHelper.dataSets under the handle held in the real object's dataSetHandler field, so
 * every read follows the rows of the query that exec ran.
 */
@Implements(DataSetHelper.class)
public class ShadowDataSetHelper {

    @RealObject
    private DataSetHelper dataSet;

    private Cursor cursor() {
        return ShadowSQLiteHelper.dataSets.get(ReflectionHelpers.<Long>getField(dataSet, "dataSetHandler"));
    }

    /**
     * Column reads below act on the row this step moved to; the first call moves onto the first
     * row, and false means the rows are used up.
     */
    @Implementation
    protected boolean moveNext() {
        return cursor().moveToNext();
    }

    @Implementation
    protected int getInt(int colIndex) {
        return cursor().getInt(colIndex);
    }

    @Implementation
    protected long getLong(int colIndex) {
        return cursor().getLong(colIndex);
    }

    @Implementation
    protected String getString(int colIndex) {
        return cursor().getString(colIndex);
    }

    @Implementation
    protected String getColName(int colIndex) {
        return cursor().getColumnName(colIndex);
    }

    @Implementation
    protected void close() {
        // The entry is removed before the cursor closes, so the handle no longer resolves; a
        // second close finds nothing and does nothing.
        Cursor cursor = ShadowSQLiteHelper.dataSets.remove(ReflectionHelpers.<Long>getField(dataSet, "dataSetHandler"));
        if (cursor != null) {
            cursor.close();
        }
    }
}

// Stand-in for SQLCrypt: its query result, the same interface as Android's cursor.
package com.sqlcrypt.database;

public interface Cursor extends android.database.Cursor {
}

// Stand-in for SQLCrypt: the unchecked error of the encrypted database, thrown when Android's SQLite refuses a statement.
package com.sqlcrypt.database;

public class SQLException extends android.database.SQLException {

    public SQLException(String error, Throwable cause) {
        super(error, cause);
    }
}

package com.evlavik.manager.account.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A server this device has signed in to, found by its address.
 */
@DatabaseTable(tableName = "SERVER")
public class Server {

    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String serverUrl;

    public int get_id() {
        return _id;
    }
}

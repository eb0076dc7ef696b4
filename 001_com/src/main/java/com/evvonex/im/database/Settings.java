package com.evvonex.im.database;

import com.evvonex.im.IMApp;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The settings row of a user (SettingsDao keeps one per user).
 */
@DatabaseTable(tableName = "SETTINGS")
public class Settings {

    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private long userID = 0;

    public Settings() {
        userID = IMApp.getApp().getUserID();
    }

    public int getID() {
        return _id;
    }
}

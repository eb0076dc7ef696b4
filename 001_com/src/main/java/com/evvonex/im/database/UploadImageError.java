/*
 * Ties a failed image path and its description to a user in the UPLOADIMAGEERROR table. The
 * no-argument constructor, which ORMLite also uses for the rows it reads, stamps the current app
 * user's id. A loaded row's stored userID then replaces it, and setUserID can override it.
 */
package com.evvonex.im.database;

import com.evvonex.im.IMApp;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An image whose upload failed, kept (once per path) to be offered again.
 */
@DatabaseTable(tableName = "UPLOADIMAGEERROR")
public class UploadImageError {

    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private long userID = 0;
    @DatabaseField
    private String path;
    @DatabaseField
    private String description;

    /**
     * IMApp.getApp() must be ready whenever an instance is made, including while rows are being
     * read.
     */
    public UploadImageError() {
        userID = IMApp.getApp().getUserID();
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int get_id() {
        return _id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

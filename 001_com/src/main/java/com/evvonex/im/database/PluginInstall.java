/*
 * Maps one PLUGININSTALL row: the token and package name by which a plug-in is found, plus its
 * class name, manufacturer and description. getPackageName is the only getter here; the other
 * columns have setters only.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A plug-in app installed through the app, found by its package name or its token.
 */
@DatabaseTable(tableName = "PLUGININSTALL")
public class PluginInstall {

    /**
     * ORMLite fills _id on insert, and no method reads it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String token;
    @DatabaseField
    private String packageName;
    @DatabaseField
    private String className;
    @DatabaseField
    private String manufacturer;
    @DatabaseField
    private String desc;

    public void setToken(String token) {
        this.token = token;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

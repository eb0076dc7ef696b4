/*
 * Common view of files and teams, so one list can show, sort and type both.
 */
package com.evvonex.im.plugin.cloud.model;

public abstract class BaseCloudInfo {

    public abstract byte getStatus();

    public abstract String getName();

    public abstract long getTime();

    public abstract int getFileType();
}

/*
 * Holds an app type entry: a numeric ID and a name, set only.
 */
package com.evvonex.imsdk.extbean;

public class SmallMarketAppType {
    private long ID;
    private String name;

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        this.name = name;
    }
}

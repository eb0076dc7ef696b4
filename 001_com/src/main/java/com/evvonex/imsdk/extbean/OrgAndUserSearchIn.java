/*
 * Search input across organizations and users: the searching user ID, a name text, org IDs, a type
 * byte and page number and size. It exposes getters only.
 */
package com.evvonex.imsdk.extbean;

import java.util.List;

public class OrgAndUserSearchIn {
    private long userID;
    private String name;
    /**
     * Returned as stored, so a null list stays null; callers must check before iterating.
     */
    private List<Long> orgIDs;
    private byte type;
    private int pageNum;
    private int pageSize;

    public long getUserID() {
        return userID;
    }

    public String getName() {
        return name;
    }

    public List<Long> getOrgIDs() {
        return orgIDs;
    }

    public byte getType() {
        return type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}

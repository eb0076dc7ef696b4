/*
 * Local model of one team space, built from the same SDK CloudFileInfo bean by reading its file
 * fields as team fields, and stored through CloudTeamInfoDBHelper. Through BaseCloudInfo it always
 * reports itself as finished and of type FILE_TYPE_AUTH (3). This lets a team sit in the same list
 * as file entries while code that checks the type can tell them apart.
 */
package com.evvonex.im.plugin.cloud.model;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

public class CloudTeamInfo extends BaseCloudInfo {
    public static final int PUBLIC_TEAM_ID = 0;

    /**
     * Nullable Long primary key for the team table; cover2CloudTeamInfo never sets it.
     */
    private Long id;
    private long teamId;
    private String teamCode;
    private String teamName;
    private long createId;
    private long createdAt;
    private long updatedAt;
    /**
     * Not filled by the conversion, so it stays 0 unless set with setFileCount or the full
     * constructor.
     */
    private long fileCount;

    public CloudTeamInfo() {
    }

    public CloudTeamInfo(Long id, long teamId, String teamCode, String teamName, long createId, long createdAt, long updatedAt, long fileCount) {
        this.id = id;
        this.teamId = teamId;
        this.teamCode = teamCode;
        this.teamName = teamName;
        this.createId = createId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.fileCount = fileCount;
    }

    /**
     * The input list must be non-null; null elements are dropped and order is kept, so [a, null,
     * b] yields two teams in a new ArrayList.
     */
    public static List<CloudTeamInfo> cover2List(List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileInfoList) {
        List<CloudTeamInfo> infoList = new ArrayList<>();
        for (com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo : cloudFileInfoList) {
            CloudTeamInfo info = cover2CloudTeamInfo(cloudFileInfo);
            if (info != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * Returns null for null input. Mapping: file id to teamId, file code to teamCode, HTML-decoded
     * file name to teamName, owner id to createId, plus both timestamps.
     */
    public static CloudTeamInfo cover2CloudTeamInfo(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo) {
        if (cloudFileInfo == null) {
            return null;
        }

        CloudTeamInfo info = new CloudTeamInfo();

        info.teamId = cloudFileInfo.getFileID();
        info.teamCode = cloudFileInfo.getFileCode();
        // Decoded the same way as file names, so "a&amp;b" becomes "a&b".
        info.teamName = Html.fromHtml(cloudFileInfo.getFileName()).toString();

        info.createId = cloudFileInfo.getOwnerID();

        info.createdAt = cloudFileInfo.getCreateTime();
        info.updatedAt = cloudFileInfo.getUpdateTime();
        return info;
    }

    public long getCreateId() {
        return createId;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public long getFileCount() {
        return fileCount;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getName() {
        // Returns "" for a missing name, so mixed-list sorting by name never sees null.
        return teamName == null ? "" : teamName;
    }

    @Override
    public long getTime() {
        // Time used for shared sorting is the creation time, not updatedAt.
        return createdAt;
    }

    @Override
    public byte getStatus() {
        // Fixed at FILE_STATUS_FINISH (0), because a team has no upload state of its own.
        return CloudFileInfo.FILE_STATUS_FINISH;
    }

    @Override
    public int getFileType() {
        // Fixed at FILE_TYPE_AUTH (3), which separates teams from files (1) and folders (2) when
        // code checks the shared type.
        return CloudFileInfo.FILE_TYPE_AUTH;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }
}

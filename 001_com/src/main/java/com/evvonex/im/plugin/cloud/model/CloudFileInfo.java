/*
 * Local model of one cloud-drive entry, either a file or a folder. It is built from the SDK's
 * CloudFileInfo bean by cover2List and cover2CloudFileInfo, and stored through
 * CloudFileInfoDBHelper, which filters on its FileId, Pid and Status columns. The status byte,
 * progress and currentPoint are local fields that the SDK conversion never fills. Through
 * BaseCloudInfo it offers a name, a time and a type, so file entries can sit in the same list as
 * CloudTeamInfo entries.
 */
package com.evvonex.im.plugin.cloud.model;

import android.text.Html;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudFileInfo extends BaseCloudInfo implements Serializable {
    public static final long MY_ROOT_PID = 1;
    public static final long MY_ROOT_ROLE_ID = 3;
    public static final String MY_ROOT_FILE_CODE = "1001";

    public static final byte AUTH_OPEN = 1;

    /**
     * The type codes are split between byte and int constants: FILE_TYPE_FILE (1) is an int
     * further down, and FILE_TYPE_AUTH (3) is also the type that CloudTeamInfo reports for every
     * team.
     */
    public static final byte FILE_TYPE_FOLDER = 2;

    public static final byte FILE_TYPE_AUTH = 3;

    /**
     * Status codes held in the status field. FINISH (0) is the default, the value every converted
     * server entry gets, and the only status that deleteByPid removes.
     */
    public static final byte FILE_STATUS_FINISH = 0;
    public static final byte FILE_STATUS_WAITING = 1;
    public static final byte FILE_STATUS_UPLOADING = 2;
    public static final byte FILE_STATUS_FAILED = 3;
    public static final byte FILE_STATUS_UPLOAD_FAILED = 4;
    public static final byte FILE_STATUS_UPLOAD_SUCCESS = 5;

    /**
     * Written as a SQL-style ordering clause: updatedAt descending, which puts the most recently
     * updated entries first.
     */
    public static final String SORT_BY_TIME = "updatedAt desc";

    public static final int OWNER_TYPE_PERSONAL = 1;
    public static final int OWNER_TYPE_TEAM = 2;
    public static final int OWNER_ID_PUBLIC = 0;
    public static final int FILE_TYPE_FILE = 1;
    public static final int FILE_ROOT_PID = 0;

    public static final String FILE_CLASS_CLOUD = "cloudFile";

    public static final long PAGE_SIZE = 20;
    /**
     * Starts as FINISH, so an entry made with the no-argument constructor counts as finished until
     * setStatus changes it.
     */
    private byte status = FILE_STATUS_FINISH;

    /**
     * Nullable Long primary key for the BaseDbHelper<CloudFileInfo, Long> table; the converters
     * never set it, so converted entries leave it null.
     */
    private Long id;
    private long fileId;
    private String fileCode;
    private long pid;
    private long ownerId;
    private int ownerType;
    private String fileName;
    private int fileType;
    private String fileSuffix;
    private String filePath;
    private long fileSize;
    private long encryptFileSize;
    private String secretKey;
    private String uploadId;
    private long uploaderId;
    private String uploaderName;
    private String md5Hash;
    private String sha1Hash;
    private long createdAt;
    private long updatedAt;
    private long deletedAt;
    private long localId;
    /**
     * progress and currentPoint only change through their setters or the full constructor; the SDK
     * conversion never touches them.
     */
    private int progress = 0;
    private int currentPoint;

    public CloudFileInfo() {
    }

    /**
     * Takes every persisted field. Note that status comes after deletedAt here, not in the order
     * the fields are declared, so callers must follow this parameter order.
     */
    public CloudFileInfo(Long id, long fileId, String fileCode, long pid, long ownerId, int ownerType, String fileName, int fileType, String fileSuffix, String filePath, long fileSize, long encryptFileSize, String secretKey, String uploadId, long uploaderId, String uploaderName, String md5Hash, String sha1Hash, long createdAt, long updatedAt, long deletedAt, byte status, long localId, int progress, int currentPoint) {
        this.id = id;
        this.fileId = fileId;
        this.fileCode = fileCode;
        this.pid = pid;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileSuffix = fileSuffix;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.encryptFileSize = encryptFileSize;
        this.secretKey = secretKey;
        this.uploadId = uploadId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.md5Hash = md5Hash;
        this.sha1Hash = sha1Hash;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
        this.status = status;
        this.localId = localId;
        this.progress = progress;
        this.currentPoint = currentPoint;
    }

    /**
     * The input list must be non-null; null elements are skipped and order is kept, so [a, null,
     * b] becomes [a', b'] in a new ArrayList.
     */
    public static List<CloudFileInfo> cover2List(List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileInfoList) {
        List<CloudFileInfo> infoList = new ArrayList<>();
        for (com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo : cloudFileInfoList) {
            CloudFileInfo info = cover2CloudFileInfo(cloudFileInfo);
            if (info != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * Returns null for null input. ownerType, uploadId, sha1Hash, deletedAt, localId, progress,
     * currentPoint and id are not read from the bean and keep their defaults (0 or null).
     */
    public static CloudFileInfo cover2CloudFileInfo(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo) {
        if (cloudFileInfo == null) {
            return null;
        }

        CloudFileInfo info = new CloudFileInfo();

        info.fileId = cloudFileInfo.getFileID();
        info.fileCode = cloudFileInfo.getFileCode();
        info.pid = cloudFileInfo.getPID();
        info.ownerId = cloudFileInfo.getOwnerID();
        // fromHtml decodes entities and drops markup, so "a&amp;b" is stored as "a&b".
        info.fileName = Html.fromHtml(cloudFileInfo.getFileName()).toString();
        info.fileType = cloudFileInfo.getFileType();
        info.fileSuffix = cloudFileInfo.getFileSuffix();
        info.filePath = cloudFileInfo.getFilePath();

        info.fileSize = cloudFileInfo.getFileSize();
        info.encryptFileSize = cloudFileInfo.getEncryptFileSize();
        // The bean's encryption key is stored in the secretKey field.
        info.secretKey = cloudFileInfo.getEncryptKey();

        info.uploaderId = cloudFileInfo.getUploaderID();
        info.uploaderName = cloudFileInfo.getUploaderName();

        info.md5Hash = cloudFileInfo.getMd5Hash();

        info.createdAt = cloudFileInfo.getCreateTime();
        info.updatedAt = cloudFileInfo.getUpdateTime();
        // Entries that come from the server are always marked finished, whatever status was set
        // before.
        info.status = FILE_STATUS_FINISH;

        return info;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public String getName() {
        // Returns "" for a missing name, so name-based sorting and display never receive null.
        return fileName == null ? "" : fileName;
    }

    @Override
    public long getTime() {
        // Shared time is the creation time; updatedAt, which SORT_BY_TIME names, is only reachable
        // through getUpdatedAt.
        return createdAt;
    }

    @Override
    public int getFileType() {
        return fileType;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Any byte is accepted; the value is not checked against the FILE_STATUS constants.
     */
    public void setStatus(byte status) {
        this.status = status;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(long deletedAt) {
        this.deletedAt = deletedAt;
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

    public String getSha1Hash() {
        return sha1Hash;
    }

    public void setSha1Hash(String sha1Hash) {
        this.sha1Hash = sha1Hash;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getEncryptFileSize() {
        return encryptFileSize;
    }

    public void setEncryptFileSize(long encryptFileSize) {
        this.encryptFileSize = encryptFileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Maps CloudFileInfo objects to rows of the SQLite table CLOUD_FILE_INFO through greenDAO's
 * AbstractDao. Each field has one ordinal that is used in three places: the Properties entry, the
 * column position in createTable, and the offset read back from a Cursor. Writes bind ordinal + 1,
 * because statement parameters start at 1. The two bindValues overloads and the two readEntity
 * overloads are parallel copies and must change together. The long _id key is generated by the
 * database and copied back into the entity after each insert.
 */
package com.evvonex.im.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvonex.im.plugin.cloud.model.CloudFileInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOUD_FILE_INFO".
 */
public class CloudFileInfoDao extends AbstractDao<CloudFileInfo, Long> {

    /**
     * Bare table name; createTable and dropTable repeat it inside quoted SQL rather than reading
     * this constant, so a rename must touch both.
     */
    public static final String TABLENAME = "CLOUD_FILE_INFO";

    /**
     * Properties of entity CloudFileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, used as the cursor offset when
         * reading and as ordinal + 1 when binding; for example, FileCode is 2, read at offset + 2
         * and bound at 3. The boolean marks the primary key, which only Id sets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, long.class, "fileId", false, "FILE_ID");
        public final static Property FileCode = new Property(2, String.class, "fileCode", false, "FILE_CODE");
        public final static Property Pid = new Property(3, long.class, "pid", false, "PID");
        public final static Property OwnerId = new Property(4, long.class, "ownerId", false, "OWNER_ID");
        public final static Property OwnerType = new Property(5, int.class, "ownerType", false, "OWNER_TYPE");
        public final static Property FileName = new Property(6, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileType = new Property(7, int.class, "fileType", false, "FILE_TYPE");
        public final static Property FileSuffix = new Property(8, String.class, "fileSuffix", false, "FILE_SUFFIX");
        public final static Property FilePath = new Property(9, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileSize = new Property(10, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property EncryptFileSize = new Property(11, long.class, "encryptFileSize", false, "ENCRYPT_FILE_SIZE");
        public final static Property SecretKey = new Property(12, String.class, "secretKey", false, "SECRET_KEY");
        public final static Property UploadId = new Property(13, String.class, "uploadId", false, "UPLOAD_ID");
        public final static Property UploaderId = new Property(14, long.class, "uploaderId", false, "UPLOADER_ID");
        public final static Property UploaderName = new Property(15, String.class, "uploaderName", false, "UPLOADER_NAME");
        public final static Property Md5Hash = new Property(16, String.class, "md5Hash", false, "MD5_HASH");
        public final static Property Sha1Hash = new Property(17, String.class, "sha1Hash", false, "SHA1_HASH");
        public final static Property CreatedAt = new Property(18, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(19, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property DeletedAt = new Property(20, long.class, "deletedAt", false, "DELETED_AT");
        /**
         * Declared as byte, although the column is a plain SQLite INTEGER, so the entity can hold
         * only -128 to 127 even though wider values fit in storage.
         */
        public final static Property Status = new Property(21, byte.class, "status", false, "STATUS");
        public final static Property LocalId = new Property(22, long.class, "localId", false, "LOCAL_ID");
        public final static Property Progress = new Property(23, int.class, "progress", false, "PROGRESS");
        public final static Property CurrentPoint = new Property(24, int.class, "currentPoint", false, "CURRENT_POINT");
    }


    /**
     * Builds a DAO without a session; the session constructor below is the one DaoSession uses.
     */
    public CloudFileInfoDao(DaoConfig config) {
        super(config);
    }

    public CloudFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on an existing schema does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals and the bind and read indices, since
        // reads go by position rather than by name. Primitive fields get NOT NULL, while Long and
        // String fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_FILE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER NOT NULL ," + // 1: fileId
                "\"FILE_CODE\" TEXT," + // 2: fileCode
                "\"PID\" INTEGER NOT NULL ," + // 3: pid
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 4: ownerId
                "\"OWNER_TYPE\" INTEGER NOT NULL ," + // 5: ownerType
                "\"FILE_NAME\" TEXT," + // 6: fileName
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 7: fileType
                "\"FILE_SUFFIX\" TEXT," + // 8: fileSuffix
                "\"FILE_PATH\" TEXT," + // 9: filePath
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 10: fileSize
                "\"ENCRYPT_FILE_SIZE\" INTEGER NOT NULL ," + // 11: encryptFileSize
                "\"SECRET_KEY\" TEXT," + // 12: secretKey
                "\"UPLOAD_ID\" TEXT," + // 13: uploadId
                "\"UPLOADER_ID\" INTEGER NOT NULL ," + // 14: uploaderId
                "\"UPLOADER_NAME\" TEXT," + // 15: uploaderName
                "\"MD5_HASH\" TEXT," + // 16: md5Hash
                "\"SHA1_HASH\" TEXT," + // 17: sha1Hash
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 18: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 19: updatedAt
                "\"DELETED_AT\" INTEGER NOT NULL ," + // 20: deletedAt
                "\"STATUS\" INTEGER NOT NULL ," + // 21: status
                "\"LOCAL_ID\" INTEGER NOT NULL ," + // 22: localId
                "\"PROGRESS\" INTEGER NOT NULL ," + // 23: progress
                "\"CURRENT_POINT\" INTEGER NOT NULL );"); // 24: currentPoint
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_FILE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's Database
     * wrapper; the SQLiteStatement overload below must bind the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudFileInfo entity) {
        // Statements are reused, so clearing first makes every parameter skipped below, such as a
        // null string, bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which makes SQLite assign a fresh rowid for the
        // AUTOINCREMENT key; a set id writes to that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileId());

        // Nullable String fields are bound only when present and otherwise stay NULL after
        // clearBindings; each non-null primitive is always bound.
        String fileCode = entity.getFileCode();
        if (fileCode != null) {
            stmt.bindString(3, fileCode);
        }
        stmt.bindLong(4, entity.getPid());
        stmt.bindLong(5, entity.getOwnerId());
        stmt.bindLong(6, entity.getOwnerType());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
        stmt.bindLong(8, entity.getFileType());

        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(9, fileSuffix);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }
        stmt.bindLong(11, entity.getFileSize());
        stmt.bindLong(12, entity.getEncryptFileSize());

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(13, secretKey);
        }

        String uploadId = entity.getUploadId();
        if (uploadId != null) {
            stmt.bindString(14, uploadId);
        }
        stmt.bindLong(15, entity.getUploaderId());

        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(16, uploaderName);
        }

        String md5Hash = entity.getMd5Hash();
        if (md5Hash != null) {
            stmt.bindString(17, md5Hash);
        }

        String sha1Hash = entity.getSha1Hash();
        if (sha1Hash != null) {
            stmt.bindString(18, sha1Hash);
        }
        stmt.bindLong(19, entity.getCreatedAt());
        stmt.bindLong(20, entity.getUpdatedAt());
        stmt.bindLong(21, entity.getDeletedAt());
        // The byte status is widened to long, so -1 is stored as -1 and reads back unchanged
        // through the cast in readEntity.
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getLocalId());
        stmt.bindLong(24, entity.getProgress());
        stmt.bindLong(25, entity.getCurrentPoint());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
     * indices must stay identical between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudFileInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileId());

        String fileCode = entity.getFileCode();
        if (fileCode != null) {
            stmt.bindString(3, fileCode);
        }
        stmt.bindLong(4, entity.getPid());
        stmt.bindLong(5, entity.getOwnerId());
        stmt.bindLong(6, entity.getOwnerType());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(7, fileName);
        }
        stmt.bindLong(8, entity.getFileType());

        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(9, fileSuffix);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }
        stmt.bindLong(11, entity.getFileSize());
        stmt.bindLong(12, entity.getEncryptFileSize());

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(13, secretKey);
        }

        String uploadId = entity.getUploadId();
        if (uploadId != null) {
            stmt.bindString(14, uploadId);
        }
        stmt.bindLong(15, entity.getUploaderId());

        String uploaderName = entity.getUploaderName();
        if (uploaderName != null) {
            stmt.bindString(16, uploaderName);
        }

        String md5Hash = entity.getMd5Hash();
        if (md5Hash != null) {
            stmt.bindString(17, md5Hash);
        }

        String sha1Hash = entity.getSha1Hash();
        if (sha1Hash != null) {
            stmt.bindString(18, sha1Hash);
        }
        stmt.bindLong(19, entity.getCreatedAt());
        stmt.bindLong(20, entity.getUpdatedAt());
        stmt.bindLong(21, entity.getDeletedAt());
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getLocalId());
        stmt.bindLong(24, entity.getProgress());
        stmt.bindLong(25, entity.getCurrentPoint());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; offset lets the entity's
        // columns begin partway through a wider row, such as a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from consecutive columns starting at offset, in constructor-argument
     * order, which must match the column order in createTable.
     */
    @Override
    public CloudFileInfo readEntity(Cursor cursor, int offset) {
        // Only the Long id and the String columns are null-checked; the NOT NULL primitive columns
        // are read directly.
        CloudFileInfo entity = new CloudFileInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // fileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileCode
                cursor.getLong(offset + 3), // pid
                cursor.getLong(offset + 4), // ownerId
                cursor.getInt(offset + 5), // ownerType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileName
                cursor.getInt(offset + 7), // fileType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileSuffix
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // filePath
                cursor.getLong(offset + 10), // fileSize
                cursor.getLong(offset + 11), // encryptFileSize
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // secretKey
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // uploadId
                cursor.getLong(offset + 14), // uploaderId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uploaderName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // md5Hash
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sha1Hash
                cursor.getLong(offset + 18), // createdAt
                cursor.getLong(offset + 19), // updatedAt
                cursor.getLong(offset + 20), // deletedAt
                (byte) cursor.getShort(offset + 21), // status
                cursor.getLong(offset + 22), // localId
                cursor.getInt(offset + 23), // progress
                cursor.getInt(offset + 24) // currentPoint
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor instead of allocating one,
     * using the same offsets as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, CloudFileInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.getLong(offset + 1));
        entity.setFileCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.getLong(offset + 3));
        entity.setOwnerId(cursor.getLong(offset + 4));
        entity.setOwnerType(cursor.getInt(offset + 5));
        entity.setFileName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileType(cursor.getInt(offset + 7));
        entity.setFileSuffix(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileSize(cursor.getLong(offset + 10));
        entity.setEncryptFileSize(cursor.getLong(offset + 11));
        entity.setSecretKey(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUploadId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUploaderId(cursor.getLong(offset + 14));
        entity.setUploaderName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMd5Hash(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSha1Hash(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreatedAt(cursor.getLong(offset + 18));
        entity.setUpdatedAt(cursor.getLong(offset + 19));
        entity.setDeletedAt(cursor.getLong(offset + 20));
        // Reads STATUS as a short and narrows it to byte, so a stored 200 comes back as -56
        // because only the low 8 bits are kept.
        entity.setStatus((byte) cursor.getShort(offset + 21));
        entity.setLocalId(cursor.getLong(offset + 22));
        entity.setProgress(cursor.getInt(offset + 23));
        entity.setCurrentPoint(cursor.getInt(offset + 24));
    }

    /**
     * Called after an insert with the rowid SQLite produced; storing it on the entity makes later
     * hasKey and getKey calls see the new key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CloudFileInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one that has not been inserted yet.
     */
    @Override
    public Long getKey(CloudFileInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; a false result means no id is set, so an insert will let the
     * database assign the key.
     */
    @Override
    public boolean hasKey(CloudFileInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run updates against rows of this table by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
